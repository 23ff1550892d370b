/*
 * Runs one puzzle screen of an idiom-guessing game. onCreate reads level and sub_level from the
 * launching intent, loads the Puzzle and GameProgress, sizes the puzzle image to the screen width
 * and sends every button click to onClick. The item button fills in the answer and spends an item,
 * the pause button saves a screenshot to the gallery, the share button opens the share panel with
 * that screenshot, and submit runs checkAnswer. A correct answer locks input and starts a delay
 * animation. Static helpers such as showCorrectAnswer and rewardFeedback take the activity as an
 * argument and update the shared progress. The screenshot and the popup with its views are created
 * once and then reused.
 */
package com.calvera.guess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.arbstudios.tsupermis.R;
import com.calvera.data.GameProgress;
import com.calvera.data.ImageLoader;
import com.calvera.data.PuzzleLoader;
import com.calvera.model.Puzzle;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.UMFeedbackService;
import com.umeng.fb.util.FeedBackListener;
import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.media.UMImage;

import channel.ChannelHelper;

public class GameActivity extends Activity implements View.OnClickListener {

    /**
     * 显示当前题号
     */
    private TextView sublevelText;
    /**
     * 显示提示次数
     */
    private TextView tishiNumText;
    /**
     * 显示小纸条条数
     */
    private TextView xiaozhitiaoNumText;
    /**
     * 显示输入提示
     */
    private TextView inputTipsText;
    /**
     * 保存截图到相册的按钮
     */
    private Button pauseButton;
    /**
     * 提示按钮
     */
    private Button tishiButton;
    /**
     * 小纸条按钮
     */
    private Button xiaozhitiaoButton;
    /**
     * 提交按钮
     */
    private Button submitButton;

    /**
     * 分享图按钮
     */
    private Button shotPicButton;
    /**
     * 题图
     */
    private ImageView calveraImage;

    /**
     * 背景图
     */
    private ImageView picBgImage;

    /**
     * 答案输入框
     */
    private EditText answerEdit;
    /**
     * 当前关卡
     */
    int level;
    /**
     * 当前题目
     */
    int subLevel;
    /**
     * 载入的进度
     */
    GameProgress progress;
    /**
     * 当前内容截图
     */
    Bitmap screenshot = null;

    /**
     * Decoded image of the current puzzle. On screens 240 px wide or less it is replaced by a copy
     * scaled to 240x183.
     */
    private Bitmap puzzleBitmap = null;

    /**
     * Set to this in onCreate. Used for the toast in rewardFeedback, for loading the delay
     * animation and for building the share image.
     */
    Context context;

    /**
     * 成语
     */
    TextView cyTitleText;
    /**
     * 成语解释
     */
    TextView cyContentText;

    /**
     * Background of the answer popup. It gets the same 1.04 × width minimum size as picBgImage.
     */
    ImageView contentBgImage;
    /**
     * 金币数量
     */
    TextView goldNumText;

    /**
     * These popup views stay null until the first showCorrectAnswer call inflates popup_bg.
     */
    Button pauseGoOnButton;
    Button pauseBackButton;
    TextView pauseTitleText;
    TextView errorFeedbackText;

    View popupView;

    /**
     * 将界面中所有的布局包括在内的布局
     */
    RelativeLayout pauseLayout;

    int defaultSize = 40;

    /**
     * Both entries are added to the share config on each share click. Their click listeners are
     * attached in onCreate.
     */
    CustomPlatform wechatPlatform = new CustomPlatform("微信", R.drawable.weixin_icon);
    CustomPlatform wechatCirclePlatform = new CustomPlatform("朋友圈", R.drawable.wxcircel);
    UMSocialService socialService = UMServiceFactory.getUMSocialService("SNS分享", RequestType.SOCIAL);
    /**
     * Stays null until the first correct answer. After that the same window is shown again, and
     * onDestroy dismisses it if it is still showing.
     */
    PopupWindow popupWindow = null;

    /**
     * 输入被锁了
     */
    private boolean inputLocked = false;

    /**
     * 生成带时间戳的请求标识
     */
    static String buildTransaction(String type) {
        // A null type gives only the current milliseconds. Otherwise the time is appended to the
        // type, so "text" at time 12345 gives "text12345".
        return type == null ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    private void refreshItemCount() {
        // Concatenating with "" turns the int into text. This runs on every resume and after each
        // item is spent, so the label follows the stored count.
        xiaozhitiaoNumText.setText(progress.getItemCount() + "");
    }

    /**
     * Lays the window's root view out at full display size and turns on its drawing cache. It then
     * stores a bitmap made from that cache in screenshot. Callers invoke it only while screenshot
     * is null, so the first capture serves all later save and share clicks.
     */
    final void captureScreen() {
        View screen = getWindow().getDecorView();
        Display d = getWindowManager().getDefaultDisplay();
        screen.layout(0, 0, d.getWidth(), d.getHeight());
        screen.setDrawingCacheEnabled(true);
        screenshot = Bitmap.createBitmap(screen.getDrawingCache());
    }

    /**
     * 检查答案
     */
    private boolean checkAnswer(String answer) {

        // Only ASCII a–z are upper-cased and every other character is kept, so "hxjj" becomes
        // "HXJJ" while Chinese text stays as typed. This lets lowercase pinyin initials match
        // upper-case stored answers.
        boolean result = false;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < answer.length(); i++) {
            char c = answer.charAt(i);
            if (c >= 'a' && c <= 'z') {
                sb.append(Character.toUpperCase(c));
            } else {
                sb.append(c);
            }
        }
        answer = sb.toString();
        // answerCount 1 checks answer and altAnswer1, and 2 checks four fields. Any other value
        // checks all six fields. A match is a substring test, so input that contains an accepted
        // answer anywhere, with extra text around it, counts as correct.
        if (puzzle.answerCount == 1) {
            if (answer.indexOf(puzzle.answer) != -1 || answer.indexOf(puzzle.altAnswer1) != -1) {
                result = true;
            }
        } else if (puzzle.answerCount == 2) {
            if (answer.indexOf(puzzle.answer) != -1 || answer.indexOf(puzzle.altAnswer1) != -1
                    || answer.indexOf(puzzle.altAnswer2) != -1 || answer.indexOf(puzzle.altAnswer3) != -1) {
                result = true;
            }
        } else {
            if (answer.indexOf(puzzle.answer) != -1 || answer.indexOf(puzzle.altAnswer1) != -1
                    || answer.indexOf(puzzle.altAnswer2) != -1 || answer.indexOf(puzzle.altAnswer3) != -1
                    || answer.indexOf(puzzle.altAnswer4) != -1 || answer.indexOf(puzzle.altAnswer5) != -1) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 反馈题目有误后，每关只奖励一次小纸条
     */
    static void rewardFeedback(GameActivity activity) {
        // The per-level flag means only the first report for a level adds a paper slip. Later
        // reports for the same level change nothing and show no toast.
        if (!activity.progress.isFeedbackRewarded(activity.level)) {
            activity.progress.setItemCount(activity.progress.getItemCount() + 1);
            activity.progress.setFeedbackRewarded(activity.level);
            Toast.makeText(activity.context, "衷心感谢您的反馈，赠送小纸条x1", 1000).show();
        }
    }

    /**
     * 答对后发放奖励，并弹出成语解释
     */
    static void showCorrectAnswer(GameActivity activity) {
        // A coin is paid only when this puzzle is the next unsolved one. For example, with 3
        // solved and subLevel 3, the level progress becomes 4 and gold rises by 1. Replaying
        // subLevel 1 changes no progress and only shows the praise toast.
        if (activity.subLevel == activity.progress.getSolvedCount(activity.level)) {
            activity.progress.setLevelProgress(activity.level, activity.progress.getSolvedCount(activity.level) + 1);
            activity.progress.setGold(activity.progress.getGold() + 1);
            Toast.makeText(activity, "奖励金币 x1", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "真聪明~", Toast.LENGTH_SHORT).show();
        }
        // The first call inflates the layout and looks up every popup view. Later calls skip this
        // block and reuse the same window and views.
        if (activity.popupWindow == null) {
            activity.popupView = LayoutInflater.from(activity).inflate(R.layout.popup_bg, null);
            activity.pauseLayout = (RelativeLayout) activity.popupView.findViewById(R.id.pause_layout_id);
            activity.pauseTitleText = (TextView) activity.popupView.findViewById(R.id.txt_pause_title);
            activity.goldNumText = (TextView) activity.popupView.findViewById(R.id.txt_pause_goldNum);
            activity.cyTitleText = (TextView) activity.popupView.findViewById(R.id.txt_cy_title);
            activity.cyContentText = (TextView) activity.popupView.findViewById(R.id.txt_cy_content);
            activity.errorFeedbackText = (TextView) activity.popupView.findViewById(R.id.txt_error_fankui);
            activity.cyContentText.setMovementMethod(ScrollingMovementMethod.getInstance());
            activity.pauseBackButton = (Button) activity.popupView.findViewById(R.id.btn_pause_back);
            activity.pauseGoOnButton = (Button) activity.popupView.findViewById(R.id.btn_pause_goon);
            activity.contentBgImage = (ImageView) activity.popupView.findViewById(R.id.img_content_bg);
            int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            // Height is 1.04 × width, so a 480 px screen gives 499. The minimum size is set only
            // on screens wider than 240 px.
            int h = (int) (screenWidth * 1.04);
            if (screenWidth > 240) {
                activity.contentBgImage.setMinimumWidth(screenWidth);
                activity.contentBgImage.setMinimumHeight(h);
            }
            activity.errorFeedbackText.setText("<此题有误？>");
            activity.popupWindow = new PopupWindow(activity.popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        // The window is shown centred over gameMainLayout. Texts, visibility and the three click
        // listeners are then set again on every call, so they reflect the current puzzle and gold
        // count.
        activity.popupWindow.showAtLocation((View) activity.findViewById(R.id.gameMainLayout), Gravity.CENTER_VERTICAL, 0, 0);
        activity.contentBgImage.setVisibility(View.VISIBLE);
        activity.cyTitleText.setVisibility(View.VISIBLE);
        activity.cyContentText.setVisibility(View.VISIBLE);
        activity.errorFeedbackText.setVisibility(View.VISIBLE);
        activity.pauseTitleText.setVisibility(View.GONE);
        activity.cyTitleText.setText(activity.puzzle.answer);
        activity.cyContentText.setText(activity.puzzle.explanation);
        activity.pauseTitleText.setText("回答正确");
        activity.goldNumText.setText("金币:" + activity.progress.getGold());
        activity.pauseBackButton.setOnClickListener(new CloseGameListener(activity));
        activity.pauseGoOnButton.setOnClickListener(new NextLevelListener(activity));
        activity.errorFeedbackText.setOnClickListener(new FeedbackClickListener(activity));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 64132 is passed on, and only when the share config has
        // an SSO handler.
        UMSsoHandler ssoHandler = socialService.getConfig().getSinaSsoHandler();
        if (ssoHandler != null) {
            if (requestCode == 64132) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Once a correct answer has set this flag, every button on the screen does nothing,
        // including save and share.
        if (inputLocked) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_game_xiaozhitiao:
                // Spending an item fills the answer into the input box but does not submit it. The
                // player still has to press submit.
                if (progress.getItemCount() > 0) {
                    answerEdit.setText(puzzle.answer);
                    progress.setItemCount(progress.getItemCount() - 1);
                    refreshItemCount();
                } else {
                    // On a paid channel the player gets a dialog that can open the shop. Otherwise
                    // only a toast suggests asking for help.
                    if (ChannelHelper.isPaidChannel(this)) {
                        new AlertDialog.Builder(this)
                                .setTitle("道具数量不足")
                                .setCancelable(false)
                                .setMessage("是否去商店购买一些？")
                                .setNeutralButton("稍后再说", new EmptyDialogListener(this))
                                .setPositiveButton("立即购买", new OpenShopListener(this)).show();
                    } else {
                        Toast.makeText(this, "小纸条用完啦,去微博求助试试看~", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_game_pause:
                // The screenshot is captured once and reused, so later saves store the same image
                // even if the screen has changed.
                if (screenshot == null) {
                    captureScreen();
                }
                MediaStore.Images.Media.insertImage(getContentResolver(), screenshot, "myPhoto", "this is a Photo");
                Toast.makeText(this, "图片已经保存到系统相册中!", Toast.LENGTH_SHORT).show();
                // Broadcasts a media-mounted intent for the external storage root so the gallery
                // picks up the new image.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                break;
            case R.id.btn_game_shot_pic:
                // A fresh config is built on every click with mail and SMS sharing turned off. The
                // two custom platforms are then added to it again.
                SocializeConfig config = new SocializeConfig();
                config.setShareMail(false);
                config.setShareSms(false);
                socialService.setConfig(config);
                socialService.getConfig().addCustomPlatform(wechatPlatform);
                socialService.getConfig().addCustomPlatform(wechatCirclePlatform);
                socialService.setShareContent("智商捉急啊,这是个什么成语,帮忙猜猜啊");
                if (screenshot == null) {
                    captureScreen();
                }
                UMImage shareImage = new UMImage(context, screenshot);

                socialService.setShareMedia(shareImage);
                socialService.openShare(this, false);
                break;
            case R.id.btn_submit:
                String answer = answerEdit.getText().toString();
                // On success, input is locked and the box shows the canonical answer. The delay
                // animation runs on the submit button, and its end is handled by
                // AnimationEndListener.
                if (checkAnswer(answer)) {
                    inputLocked = true;
                    answerEdit.setText(puzzle.answer);
                    Animation delayAnim = AnimationUtils.loadAnimation(context, R.anim.delay_anim);
                    submitButton.startAnimation(delayAnim);
                    delayAnim.setAnimationListener(new AnimationEndListener(this));
                } else {
                    // A wrong answer shows one of these messages, chosen by a random index from
                    // ChannelHelper.
                    String[] errors = {"不正确", "回答错误", "不对，再仔细想想吧", "不对哦", "冷静，再仔细想想", "错啦，再琢磨琢磨吧"};
                    int idx = ChannelHelper.randomInt(errors.length);
                    Toast.makeText(this, errors[idx], Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.game);
        context = this;
        sublevelText = (TextView) findViewById(R.id.tx_cur_sublevel);
        tishiNumText = (TextView) findViewById(R.id.txt_tishi_num);
        xiaozhitiaoNumText = (TextView) findViewById(R.id.txt_xiaozhitiao_num);
        inputTipsText = (TextView) findViewById(R.id.txt_input_tips);
        pauseButton = (Button) findViewById(R.id.btn_game_pause);
        tishiButton = (Button) findViewById(R.id.btn_game_tishi);
        xiaozhitiaoButton = (Button) findViewById(R.id.btn_game_xiaozhitiao);
        submitButton = (Button) findViewById(R.id.btn_submit);
        shotPicButton = (Button) findViewById(R.id.btn_game_shot_pic);
        calveraImage = (ImageView) findViewById(R.id.img_calvera_src);
        picBgImage = (ImageView) findViewById(R.id.game_pic_bg);
        answerEdit = (EditText) findViewById(R.id.edt_game_answer);
        pauseButton.setOnClickListener(this);
        tishiButton.setOnClickListener(this);
        xiaozhitiaoButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        shotPicButton.setOnClickListener(this);

        // The launching intent must carry extras. Bundle.getInt returns 0 for a missing key, so a
        // missing sub_level opens the first puzzle.
        Bundle bundle = getIntent().getExtras();
        level = bundle.getInt("level");
        subLevel = bundle.getInt("sub_level");

        PuzzleLoader loader = new PuzzleLoader(this);
        // The puzzle must be loaded before ImageLoader reads its imageName just below.
        puzzle = loader.load(level, subLevel);

        progress = new GameProgress(this);
        puzzleBitmap = ImageLoader.load(puzzle.imageName, this);
        Display d = getWindowManager().getDefaultDisplay();
        int screenWidth = d.getWidth();
        // On a 480 px screen the background minimum becomes 499 px high and the puzzle image 364
        // px (480 × 0.76 = 364.8, truncated).
        int bgHeight = (int) (screenWidth * 1.04);
        if (screenWidth > 240) {
            picBgImage.setMinimumWidth(screenWidth);
            picBgImage.setMinimumHeight(bgHeight);
        }

        int h = (int) (screenWidth * 0.76);
        // Small screens get a bitmap scaled to a fixed 240x183 instead of minimum view sizes.
        if (screenWidth <= 240) {
            puzzleBitmap = Bitmap.createScaledBitmap(puzzleBitmap, 240, 183, false);
        } else {
            calveraImage.setMinimumWidth(screenWidth);
            calveraImage.setMinimumHeight(h);
        }
        calveraImage.setImageBitmap(puzzleBitmap);
        // subLevel is zero-based, so subLevel 0 is shown as question 1.
        sublevelText.setText("第" + (subLevel + 1) + "题");
        inputLocked = false;

        // The API object is created and registered with the same app id, and then handles the
        // launching intent through WeChatResponseHandler.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        wxApi.registerApp("YOUR_WEIXIN_APP_ID");
        wxApi.handleIntent(getIntent(), new WeChatResponseHandler(this));

        // 添加自定义平台的点击监听器
        wechatPlatform.clickListener = new ShareCustomPlatformListener(this);
        // The two share targets use different listener classes.
        wechatCirclePlatform.clickListener = new WeChatShareListener(this);

        feedbackListener = new FeedbackListener(this);
        // The listener is kept in a field as well as registered with the feedback service.
        UMFeedbackService.setFeedBackListener(feedbackListener);

        String[] tips = new String[]{"提示：可以只输入[拼音首字母]",
                "使用小纸条可以直接显示答案",
                "每完成一期都有额外小纸条赠送",
                "如果您好有的点子可以投稿给我们",
                "求助时记得@几个好友哦",
                "拆字、谐音是解谜的常用手法",
                "如果觉得好玩，可以分享给朋友",
                "如果题目有争议,可以反馈给我们"};
        // Shows one of the tips, picked at random each time the screen is created.
        inputTipsText.setText(tips[ChannelHelper.randomInt(tips.length)]);
    }

    @Override
    public void onDestroy() {
        // The popup is dismissed before the activity goes away, so its window is not left attached
        // to a destroyed activity.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every branch returns the default key handling, so Back behaves the same whether or not
        // the popup exists or is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    return super.onKeyDown(keyCode, event);
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics session follows the activity's
        // visible time.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Re-reads the item count from progress each time the screen returns to the front.
        refreshItemCount();
    }

    /**
     * Set in onCreate. checkAnswer, onClick and showCorrectAnswer read it, so none of them may run
     * before onCreate.
     */
    Puzzle puzzle = null;

    //微信
    public IWXAPI wxApi;
    private FeedBackListener feedbackListener;
}
