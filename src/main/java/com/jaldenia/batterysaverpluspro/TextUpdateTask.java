package com.jaldenia.batterysaverpluspro;

class TextUpdateTask implements Runnable{

        final LevelUpdateRunnable owner;
        final int shown;

        TextUpdateTask(LevelUpdateRunnable owner) {
            this.owner = owner;
            this.shown = owner.owner.countedLevel;
        }

        /**
         * Posted through the owner's handler; shows the counter as it was when posted, followed by
         * a percent sign.
         */
        public void run()
        {
            owner.owner.activity.getLevelText().setText(shown + "% - ");
        }
    }
