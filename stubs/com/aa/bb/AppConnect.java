package com.aa.bb;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the offer-wall ad service, which is also the bank of the points that buy things in
 * the game. There is no ad server: no offers or updates are known, the balance starts at 0 and
 * the ad list empty, and only a test's own addPoints and addAdInfo fill them. One instance serves
 * an application.
 */
public class AppConnect {
    public static final String CURRENCY = "积分";
    private static AppConnect instance;

    private final Context app;
    private final List<AdInfo> ads = new ArrayList<AdInfo>();
    private int balance = 0;

    private AppConnect(Context app) {
        this.app = app;
    }

    public static AppConnect getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new AppConnect(app);
        }
        return instance;
    }

    /** For tests: the points that offers would have earned. */
    public void addPoints(int points) {
        balance += points;
    }

    /** For tests: an ad that the ad server would have listed. */
    public void addAdInfo(AdInfo ad) {
        ads.add(ad);
    }

    public void getPoints(UpdatePointsNotifier notifier) {
        notifier.getUpdatePoints(CURRENCY, balance);
    }

    public void spendPoints(int points, UpdatePointsNotifier notifier) {
        if (points > balance) {
            notifier.getUpdatePointsFailed(CURRENCY + "不足");
            return;
        }
        balance -= points;
        notifier.getUpdatePoints(CURRENCY, balance);
    }

    public void showAppOffers(Context context) {
        Toast.makeText(context, "暂无可用的积分任务", Toast.LENGTH_SHORT).show();
    }

    public void checkUpdate(Context context) {
        Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
    }

    public void initAdInfo() {
    }

    public List<AdInfo> getAdInfoList() {
        return ads;
    }

    public void clickAd(String adId) {
        Toast.makeText(app, "已点击广告 " + adId, Toast.LENGTH_SHORT).show();
    }
}
