// Stand-in for the vivo ad SDK: no ad service is reached here.
// A shown icon is a small solid square on the activity.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoFloatIconAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdParams params;
    private final UnifiedVivoFloatIconAdListener listener;
    private View iconView;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(params.positionId)) {
            handler.post(() -> listener.onAdFailed(new VivoAdError(404, "no ad for an empty position id")));
        } else {
            handler.post(listener::onAdReady);
        }
    }

    public void showAd(Activity activity) {
        removeIcon();
        iconView = new View(activity);
        iconView.setBackgroundColor(Color.rgb(33, 150, 243));
        iconView.setOnClickListener(v -> handler.post(listener::onAdClick));
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
        activity.addContentView(iconView, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
        handler.post(listener::onAdShow);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeIcon();
    }

    private void removeIcon() {
        if (iconView != null && iconView.getParent() != null) {
            ((ViewGroup) iconView.getParent()).removeView(iconView);
        }
    }
}
