package com.calvera.guess;

import android.view.View;

final class DismissMenuDialogListener implements View.OnClickListener {
    final MainMenuActivity activity;

    DismissMenuDialogListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // menuDialog must already be set when this is clicked, or this throws a
        // NullPointerException.
        activity.menuDialog.dismiss();
    }
}
