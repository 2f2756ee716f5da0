/*
 * Shows a vivo splash ad at launch, then opens LoadSoActivity and finishes itself. onCreate builds
 * SplashAdParams with a 3000 ms fetch timeout and loads the ad. The listener sends a dismissal
 * through next() and a load failure straight to toNextActivity(). The canJump flag is cleared in
 * onPause and set in onResume. It holds the move until the activity is in the foreground, so a
 * dismissal that arrives while paused waits for the next resume.
 */
package com.renlelia.pixel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VOpenLog;

public class SplashActivity extends Activity {
    // 标记当前activity是否可跳出
    public boolean canJump = false;
    protected VivoSplashAd vivoSplashAd;
    protected SplashAdParams.Builder builder;
    long start;
    private static final String TAG = "zzzz";
    private SplashAdListener mSplashAdListener = new SplashAdListener() {
        @Override
        public void onADPresent() {
            VOpenLog.d(TAG, "onADPresent");
            Log.e(TAG, "onADPresent: 广告展示成功");
            // start is set in loadAd, so this logs load-to-show time in milliseconds; with start
            // at 1000 and the ad shown at 1850, it logs 850.
            long time = System.currentTimeMillis() - start;
            Log.e("adkakdkad", time + "");
        }

        @Override
        public void onADClicked() {
            VOpenLog.d(TAG, "onADClicked");
        }

        @Override
        public void onADDismissed() {
            VOpenLog.d(TAG, "onADDismissed");
            next();
        }

        @Override
        public void onNoAD(AdError adError) {
            VOpenLog.d(TAG, "onNoAD:" + adError.getErrorMsg());
            Log.e(TAG, "onNoAD: 没有广告：" + adError.getErrorMsg() + " code=" + adError.getErrorCode());
            if (vivoSplashAd != null) {
                vivoSplashAd.close();
            }
            toNextActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doInit();
    }

    protected void doInit() {
        fetchSplashAd();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    protected void fetchSplashAd() {
        // builder must be filled in before loadAd, because loadAd calls builder.build().
        builder = new SplashAdParams.Builder(UnityPlayerActivity.Splash_ID);
        builder.setFetchTimeout(3000);
        builder.setAppTitle("逃出去");
        builder.setAppDesc("欢迎使用");
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test"));
        builder.setSplashOrientation(2);
        loadAd(SplashActivity.this, mSplashAdListener);

    }

    protected void loadAd(Activity activity, SplashAdListener splashAdListener) {
        vivoSplashAd = new VivoSplashAd(activity, splashAdListener, builder.build());
        //加载广告
        vivoSplashAd.loadAd();
        start = System.currentTimeMillis();
    }


    /**
     * 广告关闭时，只有页面处于可跳转状态才进入下一页面，否则先标记为可跳转，
     * 等待 onResume 时再跳转。
     */
    private void next() {
        // While resumed, canJump is true and the move happens now. While paused, the flag is set
        // instead, and onResume then finds it true and calls next() again, which navigates.
        if (this.canJump) {
            toNextActivity();
        } else {
            this.canJump = true;
        }
    }

    private void toNextActivity() {
        Log.e(TAG, "你不过来nmsl");
        // finish() takes the splash off the back stack, so Back from the next screen does not
        // return here.
        startActivity(new Intent(SplashActivity.this, LoadSoActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag makes a background dismissal only set canJump instead of starting the
        // next activity.
        this.canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.canJump) {
            next();
        }
        // After a resume with no pending dismissal, this lets a later dismissal move on at once.
        this.canJump = true;
    }


    /**
     * 开屏页面屏蔽返回键和 Home 键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home and Back are consumed by returning true; any other key goes to the default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK: {
                break;
            }
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
