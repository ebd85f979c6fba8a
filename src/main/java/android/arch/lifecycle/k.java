package android.arch.lifecycle;

class k implements Runnable {
    final LiveData a;

    k(LiveData data) {
        a = data;
    }

    @Override
    public void run() {
        Object pending;
        // Take the pending value under the lock and reset it before delivering it
        synchronized (a.b_3) {
            pending = a.f_3;
            a.f_3 = LiveData.a_4;
        }
        // The value is delivered after the lock is released, so the callback runs without holding
        // it.
        a.a(pending);
    }
}
