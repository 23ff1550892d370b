package com.calvera.guess;

import android.content.DialogInterface;

/**
 * Any button using this listener makes the activity check its levels again, so that the next finished
 * level's reward shows.
 */
final class LevelSelectRefreshListener implements DialogInterface.OnClickListener {
    final LevelSelectActivity2 activity;

    LevelSelectRefreshListener(LevelSelectActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.checkLevelCompletion();
    }
}
