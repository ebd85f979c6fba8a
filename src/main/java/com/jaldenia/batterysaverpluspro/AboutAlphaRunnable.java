package com.jaldenia.batterysaverpluspro;

class AboutAlphaRunnable implements Runnable {
    final AboutActivity activity;

    AboutAlphaRunnable(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Raises alphaValue by one every 3 s until it passes 255 or the screen is destroyed.
        while (!this.activity.destroyed && this.activity.alphaValue <= 255) {
            this.activity.mainHandler.post(new AlphaUpdateRunnable(this));

            try {
                Thread.sleep(3000L);
            } catch (InterruptedException exception) {
                exception.printStackTrace();
            }

            ++this.activity.alphaValue;
        }

    }
}
