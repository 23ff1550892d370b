/*
 * Ties an animation's end to the game screen: when the animation finishes, the activity's
 * showCorrectAnswer runs, while start and repeat events are ignored.
 */
package com.calvera.guess;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
    final GameActivity activity;

    AnimationEndListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        GameActivity.showCorrectAnswer(activity);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
