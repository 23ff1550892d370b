/*
 * Dismisses its dialog and then starts ShopActivity from the level-select activity, so the shop
 * opens with the dialog already closed.
 */
package com.calvera.guess;

import android.content.DialogInterface;
import android.content.Intent;

final class ShopOpenListener implements DialogInterface.OnClickListener {
    final LevelSelectActivity2 activity;

    ShopOpenListener(LevelSelectActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity, ShopActivity.class);
        activity.startActivity(intent);
    }
}
