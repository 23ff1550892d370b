package com.calvera.guess;

import android.view.View;

import com.umeng.fb.UMFeedbackService;

/**
 * The activity's feedback reward always runs before the feedback screen is opened from its
 * context.
 */
final class FeedbackClickListener implements View.OnClickListener {
    final GameActivity activity;

    FeedbackClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GameActivity.rewardFeedback(activity);
        UMFeedbackService.openUmengFeedbackSDK(activity.context);
    }
}
