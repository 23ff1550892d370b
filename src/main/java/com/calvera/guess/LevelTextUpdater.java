package com.calvera.guess;

final class LevelTextUpdater implements Runnable {
    final LevelSelectActivity2 activity;

    LevelTextUpdater(LevelSelectActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing while pointsView is null. pointsText is read when this runs, not when it is
        // posted.
        if (activity.pointsView != null) {
            activity.pointsView.setText(activity.pointsText);
        }
    }
}
