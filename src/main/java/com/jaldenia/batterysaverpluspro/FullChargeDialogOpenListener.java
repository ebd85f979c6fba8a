/*
 * Each click builds and shows a new untitled dialog with the full_charge layout on a transparent
 * background. Its later button is stored in the activity's boostLaterButton, replacing any earlier
 * reference, and closes that dialog.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

class FullChargeDialogOpenListener  implements View.OnClickListener {

        final ChargeScreenActivity activity;

        FullChargeDialogOpenListener(ChargeScreenActivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {

            Dialog dialog = new Dialog(activity);
            // The no-title feature must be requested before setContentView, or the dialog throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.full_charge);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            activity.boostLaterButton = (Button) dialog.findViewById(R.id.btnlater);
            activity.boostLaterButton.setOnClickListener(new DismissFullChargeDialogAltListener(this, dialog));
            dialog.show();

        }
    }
