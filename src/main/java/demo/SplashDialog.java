/*
 * A full-screen dialog that cannot be cancelled; its views are looked up once from
 * R.layout.splash_dialog. Each setter changes those views in place, and dismissSplash closes the
 * dialog.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mglstudio.boyvsblocks.yyg002.mmy.R;

/**
 * The full-screen loading screen that the game's JavaScript drives through JSBridge while it
 * loads: a progress bar with its percent, and the game's tips.
 */
public class SplashDialog extends Dialog {
    private final View mRoot;
    private final ProgressBar mProgress;
    private final TextView mPercent;
    private final TextView mTips;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        setContentView(R.layout.splash_dialog);
        // Back cannot close the dialog, so only dismissSplash ends the loading screen.
        setCancelable(false);
        mRoot = findViewById(R.id.splash_root);
        mProgress = findViewById(R.id.splash_progress);
        mPercent = findViewById(R.id.splash_percent);
        mTips = findViewById(R.id.splash_tips);
    }

    public void setPercent(int percent) {
        mProgress.setProgress(percent);
        // The bar clamps the value to its range, but the text shows the raw number, so a value
        // above the bar's maximum is printed as given.
        mPercent.setText(percent + "%");
    }

    /** Shows every tip, one a line, in place of the previous ones. */
    public void setTips(String[] tips) {
        // An empty array clears the tips.
        mTips.setText(TextUtils.join("\n", tips));
    }

    public void showTextInfo(boolean show) {
        // GONE rather than INVISIBLE, so hidden texts take up no room.
        int visibility = show ? View.VISIBLE : View.GONE;
        mPercent.setVisibility(visibility);
        mTips.setVisibility(visibility);
    }

    public void setFontColor(int color) {
        mPercent.setTextColor(color);
        mTips.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    public void dismissSplash() {
        dismiss();
    }
}
