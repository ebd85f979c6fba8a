package com.jaldenia.batterysaverpluspro;

/**
 * Re-posts itself on owner.handler until owner.level reaches target.
 */
class LevelStepper implements Runnable {
    final BatteryIconController owner;
    final int target;

    LevelStepper(BatteryIconController owner, int target) {
        this.owner = owner;
        this.target = target;
    }

    /**
     * Each call shows level*10 (level 3 gives the icon for 30), then re-posts after 150 ms.
     */
    @Override
    public void run() {
        // If we need to go higher and we're still in the animation stage
        if ((owner.level < target)) {
            // Update the image
            owner.updateIcon((owner.level * 10));
            // Increment the level so that we jump to the next one
            owner.level++;
            // Tell the handler to execute this runnable again in 150 ms
            owner.handler.postDelayed(this, 150);
        }
    }
}
