// Stand-in for the vivo ad SDK: no ad service is reached here.
// The banner loads when built; its view is a solid strip of banner height.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View adView;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        if (TextUtils.isEmpty(params.positionId)) {
            handler.post(() -> listener.onAdFailed(new VivoAdError(404, "no ad for an empty position id")));
            return;
        }
        adView = new View(activity);
        adView.setBackgroundColor(Color.rgb(255, 152, 0));
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        adView.setOnClickListener(v -> handler.post(listener::onAdClick));
        handler.post(listener::onAdReady);
        handler.post(listener::onAdShow);
    }

    public View getAdView() {
        return adView;
    }

    /** Stops the banner's callbacks. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (adView != null) {
            adView.setOnClickListener(null);
        }
    }
}
