/*
 * Checks the shop and ad list screens against two stores. GameProgress holds gold, notes and the
 * ad-removal flag, and the AppConnect stub acts as the points bank. Each test seeds these first
 * and then builds a screen, whose labels are asserted right after setup. The numbers pin the
 * prices: ad removal costs 50 points, and a note costs 10 points or 20 gold. One short of a price
 * opens a shortfall dialog, and that dialog leads on to the stub's offers toast.
 */
package com.calvera.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aa.bb.AdInfo;
import com.aa.bb.AppConnect;
import com.arbstudios.tsupermis.R;
import com.calvera.data.GameProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
    private final GameProgress progress = new GameProgress(RuntimeEnvironment.getApplication());
    /**
     * getInstance keys on the application context, and the screens here share the test's
     * application, so they reach this same bank. With a new application in every test, the bank
     * starts each test at 0 points and no ads.
     */
    private final AppConnect bank = AppConnect.getInstance(RuntimeEnvironment.getApplication());

    private static ShopActivity open() {
        return Robolectric.buildActivity(ShopActivity.class).setup().get();
    }

    private static void buy(ShopActivity shop, int row) {
        shop.findViewById(row).performClick();
        GameActivityTest.idle();
    }

    @Test
    public void showsPurchasesNotesGoldAndPoints() {
        progress.setItemCount(3);
        progress.setGold(12);
        bank.addPoints(8);
        ShopActivity shop = open();
        assertEquals("未购买", GameActivityTest.text(shop, R.id.buy1));
        // Both note rows show the item count after a full-width colon. The points label below uses
        // an ASCII colon and a space. The texts must match exactly.
        assertEquals("剩余：3", GameActivityTest.text(shop, R.id.buy2));
        assertEquals("剩余：3", GameActivityTest.text(shop, R.id.buy3));
        assertEquals("金币：12", GameActivityTest.text(shop, R.id.txt_mygold));
        assertEquals("积分: 8", GameActivityTest.text(shop, R.id.pointsTextView));

        progress.removeAds();
        // A second screen is opened to check the state after ad removal: the row shows as bought
        // and its layout is hidden.
        shop = open();
        assertEquals("已购买", GameActivityTest.text(shop, R.id.buy1));
        assertEquals(View.GONE, shop.findViewById(R.id.shoplayout1).getVisibility());
    }

    @Test
    public void pointsBuyAdRemovalAndNotes() {
        bank.addPoints(60);
        ShopActivity shop = open();
        // Ad removal costs 50 points, so 60 leaves 10. The label changes in the open screen,
        // without reopening.
        buy(shop, R.id.shoplayout1);
        assertTrue(progress.isAdRemoved());
        assertEquals("积分: 10", GameActivityTest.text(shop, R.id.pointsTextView));
        // A note costs 10 points, so the remaining 10 buys exactly one and leaves 0.
        buy(shop, R.id.shoplayout2);
        assertEquals(1, progress.getItemCount());
        assertEquals("积分: 0", GameActivityTest.text(shop, R.id.pointsTextView));
    }

    @Test
    public void goldBuysNotes() {
        progress.setGold(45);
        ShopActivity shop = open();
        // A note bought with gold costs 20, so 45 leaves 25, and the row's count label changes at
        // once.
        buy(shop, R.id.shoplayout3);
        assertEquals(25, progress.getGold());
        assertEquals(1, progress.getItemCount());
        assertEquals("剩余：1", GameActivityTest.text(shop, R.id.buy3));
    }

    @Test
    public void notEnoughOffersPoints() {
        // Each seed is one below a price: 19 gold against 20 for a gold note, and 49 points
        // against 50 for ad removal. The points-note row is left out because 49 covers its price
        // of 10.
        progress.setGold(19);
        bank.addPoints(49);
        ShopActivity shop = open();
        for (int row : new int[] {R.id.shoplayout1, R.id.shoplayout3}) {
            // Resetting makes the latest dialog the one this buy opened. Otherwise the second pass
            // could succeed on the first pass's dialog.
            ShadowAlertDialog.reset();
            buy(shop, row);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("金币或积分不足", shadowOf(dialog).getTitle().toString());
        }
        // Failed buys must change nothing stored.
        assertEquals(false, progress.isAdRemoved());
        assertEquals(19, progress.getGold());
        // The shortfall dialog's positive button must lead to the offers list, which the
        // AppConnect stub answers with this toast.
        GameActivityTest.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("暂无可用的积分任务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getPointsOpensOffersAndHelpOpensAdScreen() {
        ShopActivity shop = open();
        shop.findViewById(R.id.getJifen).performClick();
        assertEquals("暂无可用的积分任务", ShadowToast.getTextOfLatestToast());
        assertEquals("<无法获取积分？>", GameActivityTest.text(shop, R.id.jifenHelp));
        shop.findViewById(R.id.jifenHelp).performClick();
        assertEquals(ADScoreActivity.class.getName(), MainMenuActivityTest.started(shop));
    }

    @Test
    public void adScreenListsAdsAndClicksThem() {
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Ads and points go into the bank before the ad screen is built, since its list and points
        // label are checked right after setup.
        bank.addAdInfo(new AdInfo("a1", "成语词典", "查成语", icon));
        bank.addAdInfo(new AdInfo("a2", "诗词大全", "背唐诗", icon));
        bank.addPoints(30);
        ADScoreActivity ads = Robolectric.buildActivity(ADScoreActivity.class).setup().get();
        assertEquals("积分: 30", GameActivityTest.text(ads, R.id.PointsTextView));
        ListView list = (ListView) ads.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // getView at position 1 builds the row for the second ad added. Child 0 is the icon, and
        // child 1 is a group holding the name and then the text.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(1, null, list);
        assertNotNull(((ImageView) row.getChildAt(0)).getDrawable());
        ViewGroup texts = (ViewGroup) row.getChildAt(1);
        assertEquals("诗词大全", ((TextView) texts.getChildAt(0)).getText().toString());
        assertEquals("背唐诗", ((TextView) texts.getChildAt(1)).getText().toString());
        // Clicking position 1 must pass the second ad's id to clickAd, whose stub toast names it.
        list.performItemClick(row, 1, 1);
        assertEquals("已点击广告 a2", ShadowToast.getTextOfLatestToast());
    }
}
