// Stand-in for the vivo ad SDK: no ad service is reached here.
// A video ad plays through before it closes.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        load(false);
    }

    public void loadVideoAd() {
        load(true);
    }

    private void load(boolean isVideo) {
        if (TextUtils.isEmpty(params.positionId)) {
            handler.post(() -> listener.onAdFailed(new VivoAdError(404, "no ad for an empty position id")));
        } else {
            handler.post(() -> listener.onAdReady(isVideo));
        }
    }

    public void showAd() {
        // Close follows show at once; the real SDK closes only when the player dismisses the ad.
        handler.post(listener::onAdShow);
        handler.post(listener::onAdClose);
    }

    public void showVideoAd(Activity activity) {
        handler.post(listener::onAdShow);
        if (mediaListener != null) {
            handler.post(mediaListener::onVideoStart);
            handler.post(mediaListener::onVideoCompletion);
        }
        handler.post(listener::onAdClose);
    }
}
