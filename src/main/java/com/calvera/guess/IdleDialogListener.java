/*
 * Has an onClick with no body, so a click on its dialog button changes no game or activity state
 * here.
 */
package com.calvera.guess;

import android.content.DialogInterface;

final class IdleDialogListener implements DialogInterface.OnClickListener {
    final LevelSelectActivity2 activity;

    IdleDialogListener(LevelSelectActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
