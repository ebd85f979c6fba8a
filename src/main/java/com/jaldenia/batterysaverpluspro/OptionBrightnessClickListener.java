/*
 * Click listener that hands every click to OptionActivity.showBrightnessDialog and ignores which
 * view was clicked.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class OptionBrightnessClickListener implements View.OnClickListener {
    
    final OptionActivity activity;
    
    OptionBrightnessClickListener(OptionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        
        activity.showBrightnessDialog();
        
        
    }
}
