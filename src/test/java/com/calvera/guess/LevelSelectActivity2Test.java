/*
 * Tests the level select screen: its two pages of level buttons, the rules that open each level,
 * the points unlock of paid levels, the note rewards for finished levels and the puzzle grid that
 * a level opens. State is prepared through GameProgress, the AppConnect points balance and the
 * channel helper from MainMenuActivityTest before start() builds the screen. Each tap is judged by
 * the level extra of the intent it starts.
 */
package com.calvera.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.aa.bb.AppConnect;
import com.arbstudios.tsupermis.R;
import com.calvera.data.GameProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectActivity2Test {
    private static final String NEED_PREVIOUS = "需要先完成前面的关卡！";
    /**
     * Lock image ids for levels 1 to 9, indexed by level minus 1; levels 1 to 6 sit on page1 and 7
     * to 9 on page2.
     */
    private static final int[] LOCKS = {R.id.lock_level_1, R.id.lock_level_2, R.id.lock_level_3,
            R.id.lock_level_4, R.id.lock_level_5, R.id.lock_level_6, R.id.lock_level_7,
            R.id.lock_level_8, R.id.lock_level_9};

    /**
     * Built on the application context, the same store the screens read.
     */
    private final GameProgress progress = new GameProgress(RuntimeEnvironment.getApplication());

    private static LevelSelectActivity2 start() {
        return Robolectric.buildActivity(LevelSelectActivity2.class).setup().get();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** Taps a level's button; gives the level that the grid opened with, or 0. */
    private static int tapLevel(LevelSelectActivity2 activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        // This call also removes the started intent from the queue, so each tap sees only what it
        // started.
        Intent grid = shadowOf(activity).getNextStartedActivity();
        return grid == null ? 0 : grid.getIntExtra("level", 0);
    }

    /** Level 3 finished and its reward taken, so that level 4's own rule decides. */
    private LevelSelectActivity2 startWithLevel3Done() {
        progress.setLevelProgress(3, 40);
        progress.setLevelRewarded(3);
        return start();
    }

    @Test
    public void showsSolvedCountsLocksAndSpringsBackFromEdgePages() {
        // Level 1 is full and already rewarded, so no reward dialog covers the screen, while level
        // 2 is only partly done.
        progress.setLevelProgress(1, 40);
        progress.setLevelProgress(2, 7);
        progress.setLevelRewarded(1);
        LevelSelectActivity2 activity = start();
        assertEquals("40/40", ((TextView) activity.findViewById(R.id.tx_level_1)).getText().toString());
        assertEquals("7/40", ((TextView) activity.findViewById(R.id.tx_level_2)).getText().toString());
        assertEquals("0/40", ((TextView) activity.page2.findViewById(R.id.tx_level_9)).getText().toString());
        for (int level = 1; level <= 9; level++) {
            View lock = (level <= 6 ? activity.page1 : activity.page2).findViewById(LOCKS[level - 1]);
            // Only levels 1 and 2 are unlocked: level 1 always, and level 2 because level 1 has
            // all 40 solved; level 3 stays locked with level 2 at 7.
            assertEquals(level <= 2 ? View.GONE : View.VISIBLE, lock.getVisibility());
        }
        // The pager opens on page 1; pages 0 and 3 are edges that spring back to their neighbours,
        // 1 and 2.
        assertEquals(1, activity.pager.getCurrentItem());
        activity.pager.setCurrentItem(0);
        assertEquals(1, activity.pager.getCurrentItem());
        activity.pager.setCurrentItem(3);
        assertEquals(2, activity.pager.getCurrentItem());
    }

    @Test
    public void levelsOneToThreeOpenAfterThePreviousLevel() {
        LevelSelectActivity2 activity = start();
        assertEquals(1, tapLevel(activity, R.id.bt_level1));
        assertEquals(0, tapLevel(activity, R.id.bt_level2));
        assertEquals(NEED_PREVIOUS, message(ShadowAlertDialog.getLatestAlertDialog()));

        // Progress changes without restarting the screen, so each tap reads the stored state as it
        // is at that moment.
        progress.setLevelProgress(1, 40);
        assertEquals(2, tapLevel(activity, R.id.bt_level2));
        assertEquals(0, tapLevel(activity, R.id.bt_level3));
        // The always-unlocked flag opens level 3 even though level 2 has 0 solved.
        progress.setAlwaysUnlocked(true);
        assertEquals(3, tapLevel(activity, R.id.bt_level3));
    }

    @Test
    public void paidLevelOpensOnlyWithItsUnlockFlag() {
        progress.setAlwaysUnlocked(true);
        LevelSelectActivity2 activity = start();
        // The always-unlocked flag does not reach level 9, which opens only once its own unlock
        // flag is set.
        assertEquals(0, tapLevel(activity, R.id.bt_level9));
        progress.setLevelUnlocked(9, true);
        assertEquals(9, tapLevel(activity, R.id.bt_level9));
    }

    @Test
    public void unlockWithEnoughPointsSpendsThemAndOpensGrid() {
        // A balance of 70 that ends at 10 means the unlock costs 60; the positive button spends
        // the points, sets level 4's flag and opens its grid.
        AppConnect.getInstance(RuntimeEnvironment.getApplication()).addPoints(70);
        LevelSelectActivity2 activity = startWithLevel3Done();
        assertEquals(0, tapLevel(activity, R.id.bt_level4));
        GameActivityTest.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(progress.isLevelUnlocked(4));
        assertEquals(10, activity.points);
        assertEquals(4, shadowOf(activity).getNextStartedActivity().getIntExtra("level", 0));
    }

    @Test
    public void unlockWithoutEnoughPointsOffersThem() {
        // 59 is one below the 60 that the unlock takes, so the unlock is refused.
        AppConnect.getInstance(RuntimeEnvironment.getApplication()).addPoints(59);
        LevelSelectActivity2 activity = startWithLevel3Done();
        tapLevel(activity, R.id.bt_level4);
        GameActivityTest.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(false, progress.isLevelUnlocked(4));
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog notEnough = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("积分不足", shadowOf(notEnough).getTitle().toString());
        GameActivityTest.click(notEnough, DialogInterface.BUTTON_POSITIVE);
        // In this environment the positive button of the not-enough dialog only shows a toast.
        assertEquals("暂无可用的积分任务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unlockDialogShowsPointsInShop() {
        LevelSelectActivity2 activity = startWithLevel3Done();
        tapLevel(activity, R.id.bt_level4);
        // The neutral button of the unlock dialog opens ShopActivity.
        GameActivityTest.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(ShopActivity.class.getName(), MainMenuActivityTest.started(activity));
    }

    @Test
    public void otherChannelKeepsPaidLevelClosed() {
        // Outside the paid channels no points unlock is offered, so level 4 stays closed even with
        // level 3 done and shows the previous-level message.
        MainMenuActivityTest.setChannel("other");
        LevelSelectActivity2 activity = startWithLevel3Done();
        assertEquals(0, tapLevel(activity, R.id.bt_level4));
        assertEquals(NEED_PREVIOUS, message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void finishedLevelsGiveTwoNotesOnceEach() {
        progress.setLevelProgress(1, 40);
        progress.setLevelProgress(2, 40);
        start();
        // The dialogs come one at a time: level 2's appears only after level 1's positive button
        // is pressed, and each adds two notes, taking the count from 0 to 2 to 4.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("过关啦~", shadowOf(first).getTitle().toString());
        assertEquals("恭喜您完成第1期内容，奖励小纸条x2！", message(first));
        GameActivityTest.click(first, DialogInterface.BUTTON_POSITIVE);
        assertEquals("恭喜您完成第2期内容，奖励小纸条x2！", message(ShadowAlertDialog.getLatestAlertDialog()));
        assertEquals(4, progress.getItemCount());

        // Clearing the dialog record lets the second start show that the rewarded flags keep the
        // dialogs from coming back.
        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(4, progress.getItemCount());
    }

    @Test
    public void backButtonsFinish() {
        LevelSelectActivity2 activity = start();
        activity.findViewById(R.id.bt_back).performClick();
        assertTrue(activity.isFinishing());
        activity = start();
        // Each page has its own back button, and both finish the screen.
        activity.page2.findViewById(R.id.bt_back2).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gridOpensSolvedPuzzlesAndTheNextOne() {
        // Installs the database, which the game opened from the grid reads.
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        // Two solved means sub-levels 0 and 1 are done and 2 is the next, so cells 0 to 2 open and
        // cell 3 does not.
        progress.setLevelProgress(1, 2);
        ActivityController<CalveraSelectActivity> controller = Robolectric.buildActivity(CalveraSelectActivity.class,
                new Intent().putExtra("level", 1)).setup();
        CalveraSelectActivity grid = controller.get();
        GridView view = (GridView) grid.findViewById(R.id.myGridView);
        assertEquals(40, view.getAdapter().getCount());

        view.getAdapter().getView(3, null, view).performClick();
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertTrue(ShadowToast.shownToastCount() > 0);

        view.getAdapter().getView(2, null, view).performClick();
        Intent game = shadowOf(grid).getNextStartedActivity();
        assertEquals(1, game.getIntExtra("level", 0));
        assertEquals(2, game.getIntExtra("sub_level", -1));
        // Solving the newest puzzle raises the count to 3; pause and resume make the grid read it
        // again, so cell 3 then opens.
        GameActivityTest.submit(GameActivityTest.open(game), "对牛弹琴");
        controller.pause().resume();
        view.getAdapter().getView(3, null, view).performClick();
        assertEquals(3, shadowOf(grid).getNextStartedActivity().getIntExtra("sub_level", -1));

        grid.findViewById(R.id.bt_back).performClick();
        assertTrue(grid.isFinishing());
    }
}
