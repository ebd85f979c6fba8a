/*
 * Handles both buttons of OptionActivity's exit confirmation dialog: cancel just closes the
 * dialog, while OK shows a thank-you toast and finishes the activity.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;
import android.widget.Toast;

class ExitDialogListener3 implements DialogInterface.OnClickListener {

	final OptionActivity activity;

	ExitDialogListener3(OptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Any other button id, such as a neutral button, matches no case and does nothing.
		switch (which) {
			case DialogInterface.BUTTON_NEGATIVE:

				dialog.cancel();
				break;

			case DialogInterface.BUTTON_POSITIVE:

				// Confirmed, so exit

				Toast.makeText(activity,
						activity.getString(R.string.thanksExit),
						Toast.LENGTH_SHORT).show();
				activity.finish();
				break;
		}

	}
}
