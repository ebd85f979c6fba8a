package com.jaldenia.batterysaverpluspro;

//M: Sets the OS SDK text view from the activity's stored value
class TextRefreshTask implements Runnable {
    final ReportHolder owner;

    TextRefreshTask(ReportHolder owner) {
        this.owner = owner;
    }

    /**
     * Sets a view, so it must run on the UI thread. sharedCamera is read when this runs.
     */
    @Override
    public void run() {
        owner.activity.osSdkText.setText(
                owner.activity.sharedCamera);
    }
}
