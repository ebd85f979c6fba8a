package com.jaldenia.batterysaverpluspro;

// Sets the OS text view from the activity's stored GL vendor
class TextRefreshTask implements Runnable {
    final GlInfoRenderer owner;

    TextRefreshTask(GlInfoRenderer owner) {
        this.owner = owner;
    }

    /**
     * Sets a view, so it must run on the UI thread. glVendor is read when this runs.
     */
    @Override
    public void run() {
        owner.activity.textAndroidOsValue.setText(
                owner.activity.glVendor);
    }
}
