/*
 * Handles a dialog button by opening the AppConnect offers screen, using the level-select activity
 * both to get the instance and as its host.
 */
package com.calvera.guess;

import android.content.DialogInterface;

import com.aa.bb.AppConnect;

final class AppOffersListener implements DialogInterface.OnClickListener {
    final LevelSelectActivity2 activity;

    AppOffersListener(LevelSelectActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppConnect.getInstance(activity).showAppOffers(activity);
    }
}
