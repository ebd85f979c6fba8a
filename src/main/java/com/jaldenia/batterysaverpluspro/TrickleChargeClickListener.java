/*
 * Each click builds and shows a fresh untitled dialog with the trickle_charge layout on a
 * transparent background. It stores the dialog's later button in the activity's boostLaterButton
 * and wires it to a DismissClickListener that closes that dialog.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

class TrickleChargeClickListener implements View.OnClickListener {

        final ChargeScreenActivity activity;
        TrickleChargeClickListener(ChargeScreenActivity activity) {
            this.activity = activity;
        }

        public void onClick(View arg0) {

            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.trickle_charge);
            // A transparent window background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            activity.boostLaterButton = (Button) dialog.findViewById(R.id.btnlater);
            activity.boostLaterButton.setOnClickListener(new DismissClickListener(this, dialog));
            dialog.show();

        }

    }
