package com.jaldenia.batterysaverpluspro;

class TextUpdateTask implements Runnable{

        final LevelUpdateRunnable owner;

        TextUpdateTask(LevelUpdateRunnable owner) {
            this.owner = owner;
        }

        /**
         * Posted through the owner's handler; shows the current counter followed by a percent
         * sign.
         */
        public void run()
        {
            owner.owner.activity.getLevelText().setText(owner.owner.elapsedMinutes + "% - ");
        }
    }
