/*
 * Stateless button handler that only dismisses the dialog it is attached to.
 */
package com.calvera.guess;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
