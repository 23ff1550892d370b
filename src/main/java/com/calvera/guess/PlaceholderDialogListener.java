/*
 * Takes the level-select activity but performs no action when the dialog button it is attached to
 * is clicked.
 */
package com.calvera.guess;

import android.content.DialogInterface;

final class PlaceholderDialogListener implements DialogInterface.OnClickListener {
    final LevelSelectActivity2 activity;

    PlaceholderDialogListener(LevelSelectActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
