package com.calvera.guess;

import android.view.View;

final class DismissMenuDialogListener implements View.OnClickListener {
    final MainMenuActivity activity;

    DismissMenuDialogListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the help popup's OK button uses this, so helpPopup is set when it is clicked.
        activity.helpPopup.dismiss();
    }
}
