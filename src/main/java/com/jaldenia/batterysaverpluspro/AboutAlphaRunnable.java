package com.jaldenia.batterysaverpluspro;

class AboutAlphaRunnable implements Runnable {
    final AboutActivity activity;

    AboutAlphaRunnable(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Raises counter by one every 3 s until it passes 255. AboutCounterRunnable increments
        // the same field.
        while (this.activity.counter <= 255) {
            this.activity.mainHandler.post(new AlphaUpdateRunnable(this));

            try {
                Thread.sleep(3000L);
            } catch (InterruptedException exception) {
                exception.printStackTrace();
            }

            ++this.activity.counter;
        }

    }
}
