// Stand-in for the vivo ad SDK: no ad service is reached here.
// The video plays through and rewards before it closes.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(params.positionId)) {
            handler.post(() -> listener.onAdFailed(new VivoAdError(404, "no ad for an empty position id")));
        } else {
            handler.post(listener::onAdReady);
        }
    }

    public void showAd(Activity activity) {
        handler.post(listener::onAdShow);
        if (mediaListener != null) {
            handler.post(mediaListener::onVideoStart);
            handler.post(mediaListener::onVideoCompletion);
        }
        handler.post(listener::onRewardVerify);
        handler.post(listener::onAdClose);
    }
}
