// Stand-in for the vivo ad SDK: no ad service is reached here.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InterstitialAdParams params;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        if (TextUtils.isEmpty(params.positionId)) {
            handler.post(() -> listener.onAdFailed(new VivoAdError(404, "no ad for an empty position id")));
        } else {
            handler.post(listener::onAdReady);
        }
    }

    /**
     * Posts show and close at once with no view, whereas the real SDK reports the close when the
     * user dismisses the ad.
     */
    public void showAd() {
        handler.post(listener::onAdShow);
        handler.post(listener::onAdClosed);
    }
}
