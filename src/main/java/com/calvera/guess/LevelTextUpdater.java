package com.calvera.guess;

final class LevelTextUpdater implements Runnable {
    final LevelSelectActivity2 activity;

    LevelTextUpdater(LevelSelectActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing while levelText is null. pendingText is read when this runs, not when it is
        // posted.
        if (activity.levelText != null) {
            activity.levelText.setText(activity.pendingText);
        }
    }
}
