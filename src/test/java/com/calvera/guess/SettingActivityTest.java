/*
 * Taps each button of the settings screen and checks its effect: finishing, the about message, the
 * update toast, clearing progress only after confirmation, the feedback form for answer help, and
 * a debug code prompt. A GameProgress over the same activity does two jobs: tests seed stored
 * progress through it before a tap and read the screen's changes through it afterwards. tap
 * returns the latest dialog, so a test can fill it in or answer it.
 */
package com.calvera.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;

import com.arbstudios.tsupermis.R;
import com.calvera.data.GameProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own freshly set-up screen
     * and a GameProgress built over it.
     */
    private final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    private final GameProgress progress = new GameProgress(activity);

    /**
     * This is the latest dialog of the whole test, not necessarily one opened by this click. It
     * stays null until some dialog has been shown.
     */
    private AlertDialog tap(int id) {
        activity.findViewById(id).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void backFinishes() {
        tap(R.id.btn_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsChannel() {
        assertEquals("成语玩命猜official", shadowOf(tap(R.id.btn_about)).getMessage().toString());
    }

    @Test
    public void updateAsksOfferWallService() {
        tap(R.id.btn_update);
        // The expected toast is the one the AppConnect stub's checkUpdate shows, so the button
        // must reach that call.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearResetsSolvedCountsAfterConfirmOnly() {
        for (int level = 1; level <= 9; level++) {
            progress.setLevelProgress(level, 40);
        }
        progress.setItemCount(3);
        progress.setGold(7);
        // Cancelling must leave progress unchanged. Level 9 is checked as a sample of the nine
        // levels set to 40.
        GameActivityTest.click(tap(R.id.btn_clear), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(40, progress.getSolvedCount(9));

        // tap opens a new confirm dialog, which becomes the latest. The positive click therefore
        // answers it, not the cancelled one.
        GameActivityTest.click(tap(R.id.btn_clear), DialogInterface.BUTTON_POSITIVE);
        for (int level = 1; level <= 9; level++) {
            assertEquals(0, progress.getSolvedCount(level));
        }
        // Clearing resets only solved counts: notes stay at 3 and gold at 7.
        assertEquals(3, progress.getItemCount());
        assertEquals(7, progress.getGold());
        assertEquals("数据清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpAnswersOpensFeedbackForm() {
        tap(R.id.btn_helpAns);
        // sendFeedback reads the latest dialog. That is the form here, since no other dialog is
        // opened in this test.
        assertEquals("这题怎么解", MainMenuActivityTest.sendFeedback("这题怎么解").get("text"));
    }

    private void enterCode(String code) {
        AlertDialog prompt = tap(R.id.btn_debugMode);
        ((EditText) prompt.findViewById(R.id.debugInput)).setText(code);
        GameActivityTest.click(prompt, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void debugCodeOpensDebugScreenAfterTenTaps() {
        for (int i = 0; i < 9; i++) {
            // The first nine taps open no dialog, so the latest stays null. The tenth tap, inside
            // the first enterCode, opens the code prompt, and every later tap opens it again.
            assertNull(tap(R.id.btn_debugMode));
        }
        enterCode("123");
        enterCode("");
        // getNextStartedActivity is used directly because started would throw on the null left by
        // a wrong or empty code.
        assertNull(shadowOf(activity).getNextStartedActivity());
        enterCode("9392896530");
        assertEquals(DebugModeActivity.class.getName(), MainMenuActivityTest.started(activity));

        assertFalse(progress.isAlwaysUnlocked());
        // Robolectric only records started intents and does not launch them, so the debug screen
        // is built here by hand. Its first test button must set the always-unlocked flag, which
        // progress then reads back.
        Robolectric.buildActivity(DebugModeActivity.class).setup().get().findViewById(R.id.btn_test1).performClick();
        assertTrue(progress.isAlwaysUnlocked());
    }

    @Test
    public void setupShowsBareWindow() {
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        // The content frame has no children, so the setup screen puts no layout of its own into
        // its window.
        assertEquals(0, ((ViewGroup) setup.findViewById(android.R.id.content)).getChildCount());
    }
}
