package com.jaldenia.batterysaverpluspro;

class AboutCounterRunnable implements Runnable {
    final AboutActivity activity;

    AboutCounterRunnable(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs off the UI thread. Each step posts an update to updateHandler and waits 1.5 s. An
        // interrupt is only logged and does not stop the loop.
        while(!this.activity.destroyed && this.activity.counter <= 255) {
            this.activity.updateHandler.post(new AlphaUpdateTask(this));

            try {
                Thread.sleep(1500L);
            } catch (InterruptedException exception) {
                exception.printStackTrace();
            }

            this.activity.counter++;
        }

    }
}
