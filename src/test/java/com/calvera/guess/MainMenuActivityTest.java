/*
 * Drives the main menu screen under Robolectric. Each test builds a new activity, then clicks its
 * buttons, menu items or the back key. It checks which screen the menu asked to start, which popup
 * or dialog is left showing, or what text the feedback form recorded. setChannel changes the
 * channel meta-data, and the channel decides whether the shop button or the help button shows.
 * started and sendFeedback are static, so the settings and shop tests reuse them for the same
 * checks.
 */
package com.calvera.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.arbstudios.tsupermis.R;
import com.umeng.fb.UMFeedbackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
    /** Puts the app on another channel, as a build for another store would be. */
    static void setChannel(String channelId) {
        // Robolectric builds a fresh application for each test, so this meta-data change lasts
        // only for the calling test. Call it before start, as otherChannelShowsHelpInsteadOfShop
        // does. metaData is non-null only when the manifest declares meta-data, and this line
        // relies on that.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.arbstudios.tsupermis")
                .applicationInfo.metaData.putString("UMENG_CHANNEL", channelId);
    }

    /**
     * Robolectric removes each recorded intent as it is read. Two clicks therefore need two calls,
     * read in click order. If the screen started nothing, the null intent ends in a
     * NullPointerException here.
     */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Types text into the open feedback form and sends it; gives what was kept. */
    static Map<String, Object> sendFeedback(String text) {
        // This is whichever dialog was shown last, so the feedback form must be the newest dialog
        // when this is called. Its set view is the form's text box.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(form).getView()).setText(text);
        GameActivityTest.click(form, DialogInterface.BUTTON_POSITIVE);
        // SENT is static and nothing here clears it, so entries from earlier sends may remain. The
        // last entry is the one just sent.
        return UMFeedbackService.SENT.get(UMFeedbackService.SENT.size() - 1);
    }

    private static MainMenuActivity start() {
        // setup takes the activity through create, start and resume, so the screen is built and
        // showing before any view is found or clicked.
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    @Test
    public void startInstallsDatabaseAndShowsVersionAndShopOnPaidChannel() {
        MainMenuActivity activity = start();
        // A missing file has length 0. This check therefore fails both when no database was
        // written and when an empty one was.
        assertTrue(activity.getFileStreamPath("calvera.db").length() > 0);
        assertEquals("ver 1.0", ((TextView) activity.findViewById(R.id.txt_ver)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_shop).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bt_help).getVisibility());
    }

    @Test
    public void otherChannelShowsHelpInsteadOfShop() {
        setChannel("other");
        MainMenuActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.bt_shop).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_help).getVisibility());
    }

    @Test
    public void startAndShopOpenTheirScreens() {
        MainMenuActivity activity = start();
        activity.findViewById(R.id.bt_start).performClick();
        assertEquals(LevelSelectActivity2.class.getName(), started(activity));
        activity.findViewById(R.id.bt_shop).performClick();
        // The level select intent was already taken by started above, so this reads only the
        // shop's intent.
        assertEquals(ShopActivity.class.getName(), started(activity));
    }

    @Test
    public void helpPopupClosesWithOkAndWithBack() {
        MainMenuActivity activity = start();
        activity.findViewById(R.id.bt_help).performClick();
        assertTrue(activity.helpPopup.isShowing());
        activity.helpPopup.getContentView().findViewById(R.id.help_ok).performClick();
        assertFalse(activity.helpPopup.isShowing());

        activity.findViewById(R.id.bt_help).performClick();
        // Back while the popup shows must be handled (true) and must only close the popup, leaving
        // the activity running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.helpPopup.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void feedbackFormKeepsSentText() {
        MainMenuActivity activity = start();
        activity.findViewById(R.id.bt_fankui).performClick();
        assertEquals("多出些题吧", sendFeedback("多出些题吧").get("text"));
    }

    @Test
    public void menuShowsVersionAndOpensSettings() {
        MainMenuActivity activity = start();
        // The argument is the id of the menu item clicked, not its position. Id 1 gives the
        // version dialog and id 2 the settings screen.
        shadowOf(activity).clickMenuItem(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The two leading spaces are part of the expected message, which must match exactly.
        assertEquals("  成语玩命猜1.0", shadowOf(dialog).getMessage().toString());
        shadowOf(activity).clickMenuItem(2);
        assertEquals(SettingActivity.class.getName(), started(activity));
    }
}
