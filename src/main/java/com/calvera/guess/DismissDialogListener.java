/*
 * Closes the dialog this listener is attached to, whatever button index was pressed, and touches
 * no activity state.
 */
package com.calvera.guess;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final LevelSelectActivity2 activity;

    DismissDialogListener(LevelSelectActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
