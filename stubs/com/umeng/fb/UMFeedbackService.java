package com.umeng.fb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.umeng.fb.util.FeedBackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the feedback service. The form is a dialog with a text box and a send button.
 * There is no feedback server: sent feedback is kept in {@link #SENT}, each entry the text and the
 * contact map given to setContactMap.
 */
public class UMFeedbackService {
    public static final List<Map<String, Object>> SENT = new ArrayList<Map<String, Object>>();
    private static FeedBackListener listener;
    private static Map contactMap;

    /**
     * Empty here, so replies are never checked for or announced. The feedback service itself looks
     * for developer replies and announces them in the given way.
     */
    public static void enableNewReplyNotification(Context context, NotificationType type) {
    }

    public static void setFeedBackListener(FeedBackListener feedBackListener) {
        listener = feedBackListener;
    }

    public static void setContactMap(Map map) {
        contactMap = map;
    }

    public static void openUmengFeedbackSDK(final Context context) {
        final EditText input = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle("意见反馈")
                .setView(input)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null && context instanceof Activity) {
                            listener.onSubmitFB((Activity) context);
                        }
                        Map<String, Object> feedback = new HashMap<String, Object>();
                        feedback.put("text", input.getText().toString());
                        feedback.put("contact", contactMap);
                        SENT.add(feedback);
                    }
                })
                .show();
    }
}
