/*
 * Drives GameActivity under Robolectric against the real puzzle database and the stored progress.
 * Before each test, building MainMenuActivity installs the database, and a GameProgress on the
 * application context sets up notes, solved counts and channel and then checks what the game
 * wrote. The static helpers open a game for a level and sub-level, type an answer, click buttons
 * and idle the main looper, so posted work and toasts have happened before the assertions;
 * LevelSelectActivity2Test reuses them.
 */
package com.calvera.guess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.arbstudios.tsupermis.R;
import com.calvera.data.GameProgress;
import com.calvera.data.PuzzleLoader;
import com.calvera.model.Puzzle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * The test accepts any one of these messages for a wrong answer rather than expecting one in
     * particular.
     */
    static final List<String> WRONG = Arrays.asList("不正确", "回答错误", "不对，再仔细想想吧", "不对哦",
            "冷静，再仔细想想", "错啦，再琢磨琢磨吧");

    private GameProgress progress;

    @Before
    public void installDatabase() {
        // This must run before any GameActivity opens, because the puzzles are read from the file
        // it installs.
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        progress = new GameProgress(RuntimeEnvironment.getApplication());
    }

    static GameActivity open(Intent intent) {
        // setup() runs create, start, resume and making the activity visible, so the puzzle is
        // already on screen when this returns.
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    static GameActivity open(int level, int subLevel) {
        return open(new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("level", level).putExtra("sub_level", subLevel));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void idle() {
        // Runs the main looper forward by one second, so delayed posts due within that time also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void submit(GameActivity activity, String answer) {
        ((EditText) activity.findViewById(R.id.edt_game_answer)).setText(answer);
        activity.findViewById(R.id.btn_submit).performClick();
        idle();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private GameActivity solved(int level, int subLevel) {
        GameActivity activity = open(level, subLevel);
        // Submits the puzzle's own stored answer, so the result is right whatever the puzzle is.
        submit(activity, activity.puzzle.answer);
        return activity;
    }

    @Test
    public void openingShowsPictureNumberTipAndNotes() {
        progress.setItemCount(3);
        GameActivity activity = open(1, 4);
        assertNotNull(((ImageView) activity.findViewById(R.id.img_calvera_src)).getDrawable());
        // Sub-levels start at zero while the label counts from one: sub-level 4 shows number 5.
        assertEquals("第5题", text(activity, R.id.tx_cur_sublevel));
        assertFalse(text(activity, R.id.txt_input_tips).isEmpty());
        assertEquals("3", text(activity, R.id.txt_xiaozhitiao_num));
    }

    @Test
    public void everyLevelHasFortyPuzzlesWithOneInitialPerCharacter() {
        PuzzleLoader loader = new PuzzleLoader(RuntimeEnvironment.getApplication());
        for (int level = 1; level <= 9; level++) {
            // Nine levels of 40 puzzles each, sub-levels 0 to 39, must all load.
            for (int subLevel = 0; subLevel < 40; subLevel++) {
                Puzzle puzzle = loader.load(level, subLevel);
                assertNotNull(level + "-" + subLevel, puzzle);
                // Each altAnswer1 must be capital letters, exactly one per character of the idiom;
                // a four-character idiom needs exactly four letters.
                assertTrue(puzzle.calvera, puzzle.altAnswer1.matches("[A-Z]{" + puzzle.calvera.length() + "}"));
            }
        }
    }

    @Test
    public void rightAnswerOnNewestPuzzleRewardsAndShowsPopup() {
        // On fresh progress, sub-level 0 is the newest puzzle, so solving it raises the level's
        // count from 0 to 1 and gold from 0 to 1.
        GameActivity activity = solved(1, 0);
        assertEquals("一石二鸟", text(activity, R.id.edt_game_answer));
        assertTrue(activity.popupWindow.isShowing());
        assertEquals("一石二鸟", activity.cyTitleText.getText().toString());
        assertEquals("比喻做一件事得到两种好处。", activity.cyContentText.getText().toString());
        assertEquals("金币:1", activity.goldNumText.getText().toString());
        assertEquals(1, progress.getSolvedCount(1));
        assertEquals(1, progress.getGold());
        assertEquals("奖励金币 x1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void initialsInLowerCaseOnOlderPuzzleAreRightWithoutReward() {
        // Five solved means sub-levels 0 to 4 are done, so sub-level 1 is an older puzzle: its
        // lower-case initials still count as right, but the count stays 5 and gold stays 0.
        progress.setLevelProgress(1, 5);
        GameActivity activity = open(1, 1);
        submit(activity, "hstz");
        assertEquals("画蛇添足", text(activity, R.id.edt_game_answer));
        assertTrue(activity.popupWindow.isShowing());
        assertEquals(5, progress.getSolvedCount(1));
        assertEquals(0, progress.getGold());
        assertEquals("真聪明~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rightAnswerLocksInput() {
        progress.setItemCount(1);
        GameActivity activity = open(1, 0);
        ((EditText) activity.findViewById(R.id.edt_game_answer)).setText("YSEN");
        activity.findViewById(R.id.btn_submit).performClick();
        activity.findViewById(R.id.btn_game_xiaozhitiao).performClick();
        assertEquals(1, progress.getItemCount());
    }

    @Test
    public void wrongOrEmptyAnswerChangesNothing() {
        GameActivity activity = open(1, 0);
        // Both a wrong idiom and empty input are tried on the same open game.
        for (String answer : new String[] {"画蛇添足", ""}) {
            submit(activity, answer);
            assertTrue(WRONG.contains(ShadowToast.getTextOfLatestToast()));
            // popupWindow stays null, so a wrong answer never creates the popup.
            assertNull(activity.popupWindow);
            assertEquals(0, progress.getSolvedCount(1));
        }
    }

    @Test
    public void noteFillsInAnswerAndTakesOne() {
        // Two notes at the start and one spent, so both the stored count and the label read 1.
        progress.setItemCount(2);
        GameActivity activity = open(1, 0);
        activity.findViewById(R.id.btn_game_xiaozhitiao).performClick();
        assertEquals("一石二鸟", text(activity, R.id.edt_game_answer));
        assertEquals(1, progress.getItemCount());
        assertEquals("1", text(activity, R.id.txt_xiaozhitiao_num));
    }

    @Test
    public void withoutNotesPaidChannelOffersShop() {
        // With no notes and the build's default channel, which this test treats as paid, the
        // dialog's positive button leads to ShopActivity.
        GameActivity activity = open(1, 0);
        activity.findViewById(R.id.btn_game_xiaozhitiao).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(ShopActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNotesOtherChannelShowsToast() {
        // This channel is outside the paid list, so no dialog appears and only a toast shows.
        MainMenuActivityTest.setChannel("other");
        GameActivity activity = open(1, 0);
        activity.findViewById(R.id.btn_game_xiaozhitiao).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("小纸条用完啦,去微博求助试试看~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveStoresScreenshotInGallery() {
        GameActivity activity = open(1, 0);
        activity.findViewById(R.id.btn_game_pause).performClick();
        // The pause button saves a screenshot, and its first insert goes to the external images
        // table.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
        assertEquals("图片已经保存到系统相册中!", ShadowToast.getTextOfLatestToast());
    }

    private Intent share(GameActivity activity, int entry) {
        activity.findViewById(R.id.btn_game_shot_pic).performClick();
        // The share list must have exactly two entries, with the second carrying the text checked
        // below.
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, list.getListView().getCount());
        assertEquals("朋友圈", list.getListView().getItemAtPosition(1));
        shadowOf(list).clickOnItem(entry);
        idle();
        // Gives null when nothing was started; each call takes the started intent off the queue,
        // so every pass of a loop sees only its own share.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareWithoutChatAppShowsToast() {
        // Without the chat app's package installed, sharing starts nothing and only a toast shows.
        assertNull(share(open(1, 0), 0));
        assertEquals("你还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsImageToChatAppWithScene() {
        PackageInfo chatApp = new PackageInfo();
        chatApp.packageName = "com.tencent.mm";
        // Installing a PackageInfo under that package name is enough for the game to find the chat
        // app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chatApp);
        GameActivity activity = open(1, 0);
        for (int scene = 0; scene < 2; scene++) {
            Intent sent = share(activity, scene);
            assertEquals("com.tencent.mm", sent.getPackage());
            // The scene extra equals the index of the list entry picked, 0 or 1.
            assertEquals(scene, sent.getIntExtra("scene", -1));
            assertTrue(sent.getStringExtra("transaction").startsWith("img"));
            assertTrue(sent.getByteArrayExtra("image").length > 0);
        }
    }

    @Test
    public void popupBackClosesAndLeaves() {
        GameActivity activity = solved(1, 0);
        // pauseBackButton belongs to the popup, which exists only after a right answer; solved
        // provides that answer.
        activity.pauseBackButton.performClick();
        assertFalse(activity.popupWindow.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void popupContinueOpensNextPuzzle() {
        GameActivity activity = solved(1, 0);
        activity.pauseGoOnButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The next puzzle keeps the level and adds one to the sub-level, and opening it confirms
        // that it loads the following puzzle.
        assertEquals(1, next.getIntExtra("level", 0));
        assertEquals(1, next.getIntExtra("sub_level", 0));
        assertEquals("画蛇添足", open(next).puzzle.answer);
    }

    @Test
    public void popupContinueOnLastPuzzleEndsPack() {
        // Sub-level 39 is the last of 40, so "continue" starts no game; it asks with a dialog
        // whose positive button closes both the popup and the game.
        GameActivity activity = solved(1, 39);
        activity.pauseGoOnButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertFalse(activity.popupWindow.isShowing());
    }

    @Test
    public void reportingErrorRewardsOncePerLevelAndSendsPuzzle() {
        GameActivity activity = solved(1, 2);
        // Two taps on the error link give one note in all: the count reads 1 after the first tap
        // and is still 1 after the second.
        for (int i = 0; i < 2; i++) {
            activity.errorFeedbackText.performClick();
            assertEquals(1, progress.getItemCount());
        }
        Map<String, Object> sent = MainMenuActivityTest.sendFeedback("图不对");
        assertEquals("图不对", sent.get("text"));
        // The contact map carries the puzzle's idiom and its id as text, here "3" for sub-level 2
        // of level 1.
        assertEquals("对牛弹琴", ((Map) sent.get("contact")).get("cy"));
        assertEquals("3", ((Map) sent.get("contact")).get("id"));
    }

    @Test
    public void responseFromChatAppReachesHandler() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a buffer so the printed response can be read, and the finally
        // block restores it even if opening fails.
        System.setOut(new PrintStream(printed));
        try {
            // This intent carries the response extra and no sub_level.
            open(new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                    .putExtra("level", 1).putExtra("wx_response", "分享成功"));
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("分享成功"));
    }
}
