/*
 * Ads here close without any user action: a splash closes three seconds after getAdView, an
 * express ad removes itself after three seconds, and any other kind reports show and close in one
 * posted task.
 */
package com.bytedance.sdk.openadsdk;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for a loaded Pangle ad (not the real SDK). Its view is a placeholder, a yellow block
 * with the word "AD". A video plays at once; a splash or express ad ends by itself.
 */
public class TTAd {
    public interface InteractionListener {
        void onAdShow();

        void onRewardVerify(boolean rewardVerify);

        void onAdClose();
    }

    static final long SHOW_MILLIS = 3000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String kind;
    private final TextView view;
    private InteractionListener listener;

    TTAd(Context context, String kind) {
        this.kind = kind;
        view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.YELLOW);
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        if (kind.equals("splash")) {
            main.postDelayed(() -> listener.onAdClose(), SHOW_MILLIS);
        }
        return view;
    }

    public void show(Activity activity) {
        if (kind.equals("express")) {
            activity.addContentView(view, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            listener.onAdShow();
            main.postDelayed(() -> {
                ((ViewGroup) view.getParent()).removeView(view);
                listener.onAdClose();
            }, SHOW_MILLIS);
        } else {
            main.post(() -> {
                listener.onAdShow();
                if (kind.equals("reward video")) {
                    listener.onRewardVerify(true);
                }
                listener.onAdClose();
            });
        }
    }
}
