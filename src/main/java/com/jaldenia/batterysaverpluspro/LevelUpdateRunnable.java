package com.jaldenia.batterysaverpluspro;

class LevelUpdateRunnable implements Runnable{

        final ChargeReceiver owner;
        final int limit;
        /**
         * Constructor
         * @param owner parent class
         * @param limit value the counter runs up to
         */
        LevelUpdateRunnable(ChargeReceiver owner,int limit){
            this.owner = owner;
            this.limit = limit;
        }
        /**
         * Counts owner.countedLevel up from its current value through limit inclusive, one step
         * per 25 ms, posting each value. From 0 to 50 takes 51 steps, about 1.3 s.
         */
        public void run()
        {
            while (owner.countedLevel <= limit)
            {
                // Post the text update to the handler
                owner.handler.post(new TextUpdateTask(this));
                try
                {
                    // Pause briefly between steps
                    Thread.sleep(25);
                }
                catch (InterruptedException e)
                {
                    // An interrupt only cuts the pause short; counting continues.
                    e.printStackTrace();
                }
                owner.countedLevel++;
            }
        }
    }
