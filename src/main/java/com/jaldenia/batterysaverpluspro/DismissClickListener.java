/*
 * Closes the given dialog when the view it listens on is clicked; TrickleChargeClickListener wires
 * it to its dialog's later button.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener{

        final TrickleChargeClickListener owner;
        final Dialog dialog;

        DismissClickListener(TrickleChargeClickListener owner, Dialog dialog) {
            this.owner = owner;
            this.dialog = dialog;
        }

        public void onClick(View v) {
            dialog.dismiss();
        }
    }
