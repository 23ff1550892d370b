/*
 * Ends the game screen reached through its NextLevelListener owner: the activity is finished, and
 * then that activity's popup window is dismissed.
 */
package com.calvera.guess;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    final NextLevelListener owner;

    ExitDialogListener(NextLevelListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameActivity gameActivity = owner.activity;
        gameActivity.finish();
        gameActivity.popupWindow.dismiss();
    }
}
