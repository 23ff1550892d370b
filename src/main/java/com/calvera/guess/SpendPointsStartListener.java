/*
 * Unlocks a level on a dialog click: with enough points it unlocks the level, spends the points
 * and opens CalveraSelectActivity for it; otherwise it shows the not-enough-points dialog.
 */
package com.calvera.guess;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.aa.bb.AppConnect;

final class SpendPointsStartListener implements DialogInterface.OnClickListener {
    final LevelSelectActivity2 activity;
    private final int level;

    SpendPointsStartListener(LevelSelectActivity2 activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 60 is both the required balance and the amount spent, so change both together. The level
        // unlocks before the spend call.
        if (activity.points >= 60) {
            LevelSelectActivity2.unlockLevel(activity, level);
            AppConnect.getInstance(activity).spendPoints(60, activity);
            // The chosen level travels as the int extra "level", so for level 3 the started screen
            // receives level=3.
            Intent intent = new Intent(activity, CalveraSelectActivity.class);
            Bundle extras = new Bundle();
            extras.putInt("level", level);
            intent.putExtras(extras);
            activity.startActivity(intent);
        } else {
            // Reached with a balance of 59 or less, and nothing is unlocked or spent.
            LevelSelectActivity2.showNotEnoughPointsDialog(activity);
        }
    }
}
