/*
 * Hosts the Unity player as the Activity's whole content view, forwards lifecycle, focus, memory
 * and input events to it, and drives vivo account login plus several kinds of vivo ads for the
 * game. Unity-side code calls the public entry points such as showInterstitialVideo, ChaPing and
 * the reward-video methods. Each one moves work to the UI thread through the static act reference
 * and creates and loads an ad. That ad's listener then shows it in onAdReady and reloads it in
 * onAdFailed. isShowAD gates the ad loads, isTwice and isShowFloatIcon throttle repeated calls
 * through delayed Handler callbacks, and index2 remembers which reward video is running. Umeng
 * analytics is initialised 20 seconds after onCreate and receives onPause and onResume.
 */
package com.renlelia.pixel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * Must be the launched Activity before any ad method runs, because the ad code reaches the
 * Activity through the static act field, which only onCreate assigns.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
    /**
     * Holds the openId from the most recent successful vivo login, and stays empty until
     * onVivoAccountLogin runs.
     */
    public String mUid = "";
    /**
     * Gate for the float-icon cycle. showInterstitialVideo and ChaPing clear it. It turns true
     * again after the 120 s timer in showInterstitialVideo, or when the new-style interstitial
     * closes.
     */
    public boolean isShowFloatIcon = true;
    /**
     * Switch checked by every Load method, by ShowBannerAD, ShowInterstitial and most Show
     * methods. ShowVivoFloaticonAD does not check it.
     */
    public boolean isShowAD = true;
    /**
     * Double-call guard for showInterstitialVideo. It is true for one second after each accepted
     * call.
     */
    public boolean isTwice = false;
    /**
     * Set to 1, 2 or 3 by LevelVideo, TimeVideo and CoinVideo just before loading.
     * adListener.onRewardVerify reads it to decide which message goes back to Unity.
     */
    public int index2 = 0;
    public static  int num;
    public static  String t = "";

    public static String TAG = "vivo";//日志TAG
    /**
     * Static and replaced on every ShowBannerAD call, so it only ever refers to the container of
     * the latest banner.
     */
    private static RelativeLayout mRlBannerBottom;
    /**
     * Root of the latest inflated banner layout. ShowBannerAD uses it to detach the previous
     * layout before adding a new one.
     */
    private static RelativeLayout view;

    // -----------------------------------各类广告的ID--------------------------------
    public static String AppID = "YOUR_APP_ID";
    public static String UmKey = "YOUR_UMENG_APP_KEY";
    public static String Channel = "Vivo";

    public static String Splash_ID = "YOUR_SPLASH_AD_ID";//开屏广告位ID
    public static String Banner_ID = "YOUR_BANNER_AD_ID";//Banner广告位ID
    public static String Interstitial_ID = "YOUR_INTERSTITIAL_AD_ID";//平台旧插屏广告位ID
    public static String FloatIcon_ID = "YOUR_FLOAT_ICON_AD_ID";//浮icon广告位
    public AdParams imageAdParams;//新插屏图片参数
    public AdParams videoAdParams;//新插屏视频参数
    public static String InterstitialVideo_ID = "YOUR_INTERSTITIAL_VIDEO_AD_ID";//新渲染插屏广告位ID
    public static String Reward_ID = "YOUR_REWARD_AD_ID";//激励视频广告位
    public static String MediaID = "YOUR_MEDIA_ID";//媒体ID
    //------------------------------------------------------------------------------------
    private static VivoBannerAd mBottomVivoBannerAd;
    public static VivoInterstitialAd mVivoInterstitialAd;//旧插屏
    public static UnifiedVivoInterstitialAd mUnifiedNewInterstitialAd;//新插屏

    public UnifiedVivoInterstitialAd mUnifiedVivoInterstitialAd;//新渲染插屏
    public UnifiedVivoRewardVideoAd vivoRewardVideoAd;//激励视频

    public static UnifiedVivoFloatIconAd unifiedVivoFloaticonAd;//浮icon
    /**
     * Assigned in onCreate. Every runOnUiThread hop, showAd(act) call and listener uses it, so the
     * public methods must not run before onCreate.
     */
    public static UnityPlayerActivity act;
    /**
     * Set by interstitialVideoMediaListener when the interstitial video finishes, and cleared when
     * that ad closes.
     */
    public static boolean isVideoPlayComplete;//视频完播判断
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before any content is added, so this stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.RGBX_8888);


        // The Unity player becomes the entire content view. Banner layouts are later layered above
        // it with addContentView.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        act = this;
        //注册vivo账号登录回调监听器
        VivoUnionSDK.login(this);
        // After login succeeds, this callback stores the openId in mUid and triggers the real-name
        // query.
        VivoUnionSDK.registerAccountCallback(act, mAcccountCallback);

        // A Handler made here binds to the main looper, so the Umeng setup runs on the UI thread
        // 20000 ms after onCreate.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                //延时操作方法
                UMConfigure.init(act, UmKey, Channel, UMConfigure.DEVICE_TYPE_PHONE, null);
                // Switches Umeng to manual page tracking, while the session calls stay in onPause
                // and onResume.
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);//手动页面统计
                UMConfigure.setProcessEvent(true);
            }
        }, 20000);//延迟20s
    }

    /**
     * The Handler binds to the calling thread's Looper, so the delayed run happens on that thread.
     * runOnUiThread then moves ShowBannerAD onto the UI thread, where view changes are allowed.
     */
    public void ShowBannerADBy20s() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                //延时操作方法
                Log.e(TAG,"ShowBannerADBy20s");
                act.runOnUiThread(new Runnable() {
                    public void run() {
                        ShowBannerAD();
                    }
                });
            }
        }, 20000);//延迟20s
    }

    //视频广告
    public void showInterstitialVideo(){
        // Calls are dropped while the one-second guard is set. For example, with an accepted call
        // at 0 s, a call at 0.5 s returns here and a call at 1.2 s is accepted.
        if(isTwice)
            return;//防双击
        isTwice=true;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //1秒后执行该代码块
                isTwice=false;
            }
        }, 1000);
        // The float icon loads 2 s after an accepted call, at most once per 120 s window. With
        // calls at 0 s and 60 s, only the first loads an icon, but both load a video interstitial.
        if (isShowFloatIcon) {
            isShowFloatIcon = false;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    //延时操作方法

                    act.runOnUiThread(new Runnable() {
                        public void run() {
                            LoadVivoFloaticonAD();
                        }
                    });
                }
            }, 2000);//延迟2s

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //2分钟以后
                    isShowFloatIcon=true;
                }
            }, 120000);
        }
        // The video interstitial loads on every accepted call, whatever the float-icon gate says.
        // Its listener shows the video as soon as it is ready.
        act.runOnUiThread(new Runnable() {
            public void run() {
                LoadInterstitialVideoAD();
            }
        });
    }

    /**
     * Everything here sits inside the isShowFloatIcon gate, so while the gate is false the call
     * does nothing. The gate reopens when the new interstitial closes, or when a 120 s timer from
     * showInterstitialVideo fires.
     */
    public void ChaPing(){
        Log.e(TAG,"ChaPing");
        if (isShowFloatIcon) {
            isShowFloatIcon = false;

            act.runOnUiThread(new Runnable() {
                public void run() {
                    LoadVivoFloaticonAD();//浮ICON广告
                    ShowBannerAD();//横幅广告
                    LoadNewInterstitialAD();//新插屏广告
                }
            });
        }
    }

    /**
     * index2 is set before the load starts so that onRewardVerify can tell this reward apart.
     * TimeVideo and CoinVideo differ from this method only in the value they store.
     */
    public void LevelVideo(){
        index2 = 1;
        Log.e(TAG,"LevelVideo");
        act.runOnUiThread(new Runnable() {
            public void run() {
                LoadRewardAD();
            }
        });
    }

    /**
     * Stores 2. onRewardVerify has branches only for 1 and 3, so a reward from this video sends
     * nothing to Unity.
     */
    public void TimeVideo(){
        index2 = 2;
        Log.e(TAG,"LevelVideo");
        act.runOnUiThread(new Runnable() {
            public void run() {
                LoadRewardAD();
            }
        });
    }

    public void CoinVideo(){
        index2 = 3;
        Log.e(TAG,"LevelVideo");
        act.runOnUiThread(new Runnable() {
            public void run() {
                LoadRewardAD();
            }
        });
    }
    /**
     * On login, it records the openId and requests real-name info. Login cancel and logout are
     * ignored.
     */
    private VivoAccountCallback mAcccountCallback = new VivoAccountCallback() {
        @Override
        public void onVivoAccountLogin(String userName, String openId, String authToken) {
            mUid = openId;
            fillRealName();
        }
        @Override
        public void onVivoAccountLoginCancel() {

        }
        @Override
        public void onVivoAccountLogout(int retCode) {

        }
    };
    /**
     * Both result callbacks are empty, so the verification state and age are not stored anywhere.
     */
    private void fillRealName() {
        VivoUnionSDK.getRealNameInfo(this, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealNameVerify, int age) {

            }
            @Override
            public void onGetRealNameInfoFailed() {

            }
        });
    }

    /**
     * Listener for the legacy interstitial built by ShowInterstitial. onAdFailed calls
     * ShowInterstitial again, which builds a fresh ad with this same listener. Loading therefore
     * repeats until an ad is ready or isShowAD is false.
     */
    private IAdListener mIAdListener = new IAdListener() {
        @Override
        public void onAdShow() {
            VOpenLog.i(TAG, "onAdShow 广告展示成功");
        }
        @Override
        public void onAdFailed(VivoAdError reason) {
            VOpenLog.i(TAG, "reason: " + reason);
            Log.e(TAG, "onAdFailed:广告加载失败 interstitial:" + reason.getErrorMsg() + " code=" + reason.getErrorCode());
            ShowInterstitial();//重新加载插屏

        }
        @Override
        public void onAdReady() {
            VOpenLog.i(TAG, "onAdReady");
            // The field may still be null if a callback arrives before ShowInterstitial has
            // assigned it.
            if (mVivoInterstitialAd != null) {
                mVivoInterstitialAd.showAd();
            }
        }
        @Override
        public void onAdClick() {
            VOpenLog.i(TAG, "onAdClick 广告被点击");
        }
        @Override
        public void onAdClosed() {
            VOpenLog.i(TAG, "onAdClosed 广告关闭");
        }
    };

    /**
     * Each call builds a new banner ad and a new bottom container, and adds them to the window in
     * place of the previous ones.
     */
    public void ShowBannerAD(){
        if(!isShowAD) return;
        Log.e(TAG, "showBannerAD: ");
        // Destroying the previous banner does not remove its inflated view, so it is taken off the
        // window before the new layout is added.
        DestoryBannerAD();
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Inflating with a null parent ignores the root's layout attributes from XML. That is why
        // explicit FrameLayout params are supplied when the view is added below.
        view = (RelativeLayout) LayoutInflater.from(act).inflate(R.layout.activity_banner_bottom, null);
        //底部的
        mRlBannerBottom = view.findViewById(R.id.rl_banner_bottom);
        // The listener's onAdFailed calls ShowBannerAD again. That destroys this banner, removes
        // its layout and builds a replacement.
        mBottomVivoBannerAd = new VivoBannerAd(act, getBuilder().build(), new IAdListener() {
            @Override
            public void onAdReady() {
                Log.e(TAG, "onAdReady: banner");
            }
            @Override
            public void onAdShow() {
                Log.e(TAG, "onAdShow: banner");
            }
            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.e(TAG, "onAdFailed: banner code=" + vivoAdError.getErrorCode() + " msg:" + vivoAdError.getErrorMsg());
                ShowBannerAD();//重新加载横幅
            }
            @Override
            public void onAdClick() {
                Log.e(TAG, "onAdClick");

            }
            @Override
            public void onAdClosed() {
                Log.e(TAG, "onAdClosed");

            }
        });
        // If the SDK returns no ad view, the empty container is still added at the bottom of the
        // window.
        View bottomAdView = mBottomVivoBannerAd.getAdView();
        if(bottomAdView != null)
        {
            mRlBannerBottom.addView(bottomAdView);
        }



        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        // Layers the banner layout over the Unity view in the window's content FrameLayout, pinned
        // to the bottom edge.
        act.addContentView(view, layoutParams);
    }

    /**
     * Only destroys the SDK ad. Detaching its view is left to ShowBannerAD, and the static
     * reference stays set.
     */
    public void DestoryBannerAD(){
        if(mBottomVivoBannerAd !=null){
            mBottomVivoBannerAd.destroy();
        }
    }

    //创建Builder对象
    private BannerAdParams.Builder getBuilder() {
        BannerAdParams.Builder builder = new BannerAdParams.Builder(Banner_ID);
        // The banner rotates its creative every 15 seconds without further calls from this class.
        builder.setRefreshIntervalSeconds(15);//设置广告刷新间隔，单位为秒
        return builder;
    }

    /**
     * Builds and loads a legacy interstitial. Showing happens in mIAdListener.onAdReady once
     * loading completes.
     */
    public void ShowInterstitial(){
        if(!isShowAD) return;

        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(Interstitial_ID);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com","testabcdteststststststtsst"));
        mVivoInterstitialAd = new VivoInterstitialAd(this, builder.build(), mIAdListener);
        mVivoInterstitialAd.load();
    }

    /**
     * Uses the same Interstitial_ID as ShowInterstitial, but through the unified API.
     * newInterstitialAdListener shows the ad when it is ready and reloads it on failure.
     */
    public void LoadNewInterstitialAD(){
        if(!isShowAD) return;
        AdParams.Builder builder = new AdParams.Builder(Interstitial_ID);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com","testabcdteststststststtsst"));
        imageAdParams = builder.build();
        mUnifiedNewInterstitialAd = new UnifiedVivoInterstitialAd(this,  imageAdParams , newInterstitialAdListener);
        mUnifiedNewInterstitialAd.loadAd();
    }

    /**
     * Shows the most recently loaded new-style interstitial. The listener already shows it on
     * ready, so this only matters for a manual reshow.
     */
    public void ShowNewInterstitialAD(){
        if(mUnifiedNewInterstitialAd!=null&&isShowAD){
            mUnifiedNewInterstitialAd.showAd();
        }
    }

    /**
     * Each call replaces mUnifiedVivoInterstitialAd with a new instance. The media listener is
     * attached before loadVideoAd, so the completion callback can set isVideoPlayComplete.
     */
    public void LoadInterstitialVideoAD(){
        if(!isShowAD) return;
        AdParams.Builder builder = new AdParams.Builder(InterstitialVideo_ID);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com","testabcdteststststststtsst"));
        builder.setSplashOrientation(2);

        videoAdParams = builder.build();
        mUnifiedVivoInterstitialAd = new UnifiedVivoInterstitialAd(UnityPlayerActivity.this, videoAdParams, interstitialVideoAdListener);
        mUnifiedVivoInterstitialAd.setMediaListener(interstitialVideoMediaListener);
        mUnifiedVivoInterstitialAd.loadVideoAd();
    }

    public void ShowInterstitialVideoAD(){
        if(mUnifiedVivoInterstitialAd!=null&&isShowAD){
            mUnifiedVivoInterstitialAd.showVideoAd(act);
        }
    }

    /**
     * Creates a new reward ad on every call. adListener shows it when ready, retries on failure
     * and delivers the reward, while mediaListener only logs.
     */
    public void LoadRewardAD(){
        if(!isShowAD) return;
        AdParams.Builder adParamsBuilder = new AdParams.Builder(Reward_ID);
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(this, adParamsBuilder.build(), adListener);
        vivoRewardVideoAd.setMediaListener(mediaListener);
        vivoRewardVideoAd.loadAd();
    }

    public void ShowRewardAD(){

        if(vivoRewardVideoAd != null&&isShowAD){
            Log.e(TAG,"有视频 展示");
            vivoRewardVideoAd.showAd(act);
        }
    }

    /**
     * The previous icon is destroyed before the static reference is replaced, so only the newest
     * icon stays live.
     */
    public void LoadVivoFloaticonAD(){
        if(!isShowAD) return;
        DestoryVivoFloaticonAD();
        AdParams params = new AdParams.Builder(FloatIcon_ID).build();
        unifiedVivoFloaticonAd = new UnifiedVivoFloatIconAd(UnityPlayerActivity.this,
                params, floaticonListener);
        unifiedVivoFloaticonAd.loadAd();

    }

    /**
     * Unlike the other Show methods, this does not check isShowAD.
     */
    public void ShowVivoFloaticonAD(){
        if(unifiedVivoFloaticonAd != null)
            unifiedVivoFloaticonAd.showAd(act);
    }

    public void DestoryVivoFloaticonAD(){
        if(unifiedVivoFloaticonAd != null)
            unifiedVivoFloaticonAd.destroy();
    }

    /**
     * Shows the ad as soon as it is ready and reloads it on failure. Its onAdClose is the only
     * place in ChaPing's path that reopens isShowFloatIcon.
     */
    private UnifiedVivoInterstitialAdListener newInterstitialAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady(boolean b) {
            Log.i(TAG, " 广告加载成功");
            if(mUnifiedNewInterstitialAd!=null){
                mUnifiedNewInterstitialAd.showAd();
            }
        }
        @Override
        public void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
            Log.i(TAG, " 广告加载失败" + vivoAdError);
            LoadNewInterstitialAD();//重新加载插屏
            return;
        }
        @Override
        public void onAdClick() {
            Log.i(TAG, " 广告被点击了");
        }
        @Override
        public void onAdShow() {
            Log.i(TAG, " 广告展示成功");
        }
        @Override
        public void onAdClose() {
            Log.i(TAG, " 广告被关闭了");
            // Reopening the gate here lets the next ChaPing call load the icon, banner and
            // interstitial again.
            isShowFloatIcon = true;

        }
    };

    /**
     * Only onVideoCompletion changes state. The other callbacks log.
     */
    private MediaListener interstitialVideoMediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i(TAG, "视频开始播放");
        }
        @Override
        public void onVideoPause() {
            Log.i(TAG, "视频暂停播放");
        }
        @Override
        public void onVideoPlay() {
            Log.i(TAG, "视频播放");

        }

        @Override
        public void onVideoError(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
            Log.i(TAG, "视频播放错误" + vivoAdError);
        }
        @Override
        public void onVideoCompletion() {
            Log.i(TAG, "视频播放完成");
            isVideoPlayComplete = true;
        }
        @Override
        public void onVideoCached() {
        }
    };
    /**
     * Shows the video interstitial when it is ready and reloads it on failure. Closing the ad
     * resets the completion flag so the next video starts from false.
     */
    private UnifiedVivoInterstitialAdListener interstitialVideoAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady(boolean b) {
            Log.i(TAG, " 广告加载成功");
            if(mUnifiedVivoInterstitialAd!=null){
                mUnifiedVivoInterstitialAd.showVideoAd(act);
            }
        }
        @Override
        public void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
            Log.i(TAG, " 广告加载失败" + vivoAdError);
            LoadInterstitialVideoAD();//重新加载插屏
            return;
        }
        @Override
        public void onAdClick() {
            Log.i(TAG, " 广告被点击了");
        }
        @Override
        public void onAdShow() {
            Log.i(TAG, " 广告展示成功");
        }
        @Override
        public void onAdClose() {
            Log.i(TAG, " 广告被关闭了");
            if(isVideoPlayComplete){
                isVideoPlayComplete = false;
            }
        }
    };
    /**
     * Logging-only media listener for the reward video.
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.e(TAG,"onVideoStart");
        }
        @Override
        public void onVideoPause() {
            Log.e(TAG,"onVideoPause....");
        }
        @Override
        public void onVideoPlay() {
            Log.e(TAG,"onVideoPlay....");
        }
        @Override
        public void onVideoError(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
            Log.e(TAG,"onVideoError:"+vivoAdError.toString());
        }
        @Override
        public void onVideoCompletion() {
            Log.e(TAG,"onVideoCompletion");

        }
        @Override
        public void onVideoCached() {
            Log.e(TAG,"onVideoCached");
        }
    };

    /**
     * The reward ad is shown as soon as it is ready. A failed load triggers LoadRewardAD again,
     * which keeps the same index2.
     */
    private UnifiedVivoRewardVideoAdListener adListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.e(TAG,"onAdReady 广告加载成功");
            if (vivoRewardVideoAd != null) {
                vivoRewardVideoAd.showAd(act);
            }
        }
        @Override
        public void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
            Log.e(TAG,"onAdFailed:广告加载失败" + vivoAdError.toString());
            LoadRewardAD();//重新加载视频
        }
        @Override
        public void onAdClick() {
            Log.e(TAG,"onAdClick 广告被点击");
        }
        @Override
        public void onAdShow() {
            Log.e(TAG,"onAdShow 广告展示成功");
        }
        @Override
        public void onAdClose() {
            Log.e(TAG,"onAdClose 广告被关闭");
        }
        @Override
        public void onRewardVerify() {
            // UnitySendMessage takes a GameObject name, a method name and a string argument. Here
            // index 1 calls MenuManager.LevelVideo_CallBack and index 3 calls
            // LevelComplete.AddMoney, both with an empty argument.
            if(index2== 1){//关卡视频
                UnityPlayer.UnitySendMessage ("MenuManager","LevelVideo_CallBack","");
            }
            if(index2== 3){//加钱视频
                UnityPlayer.UnitySendMessage ("LevelComplete","AddMoney","");
            }
        }
    };


    /**
     * Load, show and reload all go through the single static icon instance. After a click or
     * close, loadAd is called again on that same instance, and onAdReady shows the new icon.
     */
    private UnifiedVivoFloatIconAdListener floaticonListener = new UnifiedVivoFloatIconAdListener() {

        @Override
        public void onAdShow() {
            Log.e(TAG, "onAdShow 广告曝光");
        }
        @Override
        public void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
            Log.e(TAG,"onAdFailed 广告加载失败:"+vivoAdError.toString());
            LoadVivoFloaticonAD();//重新加载浮icon
        }
        @Override
        public void onAdReady() {
            Log.e(TAG, "onAdReady 广告加载成功");
            if (unifiedVivoFloaticonAd != null) {
                unifiedVivoFloaticonAd.showAd(act);
            }
        }
        @Override
        public void onAdClick() {
            Log.e(TAG, "onAdClick 广告被点击");
            // Assumes the static icon is non-null, which holds because this listener is only
            // attached to an icon after it has been assigned.
            unifiedVivoFloaticonAd.loadAd();
        }
        @Override
        public void onAdClose() {
            Log.e(TAG, "onAdClose 广告被关闭");
            unifiedVivoFloaticonAd.loadAd();
        }
    };

    @Override protected void onNewIntent(Intent intent)
    {
        // Replaces the stored intent so that later getIntent calls return the newest one, not the
        // launch intent.
        setIntent(intent);
    }
    @Override protected void onDestroy ()
    {
        // Unity is shut down before the Activity's own teardown.
        mUnityPlayer.quit();
        super.onDestroy();
    }
    @Override protected void onPause()
    {
        super.onPause();
        // Unity pauses after the framework's onPause, and the Umeng session pause follows.
        mUnityPlayer.pause();
        //umeng
        MobclickAgent.onPause(this);
    }
    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        //umeng
        MobclickAgent.onResume(this);
    }
    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level is forwarded. Milder trim levels reach the framework
        // alone.
        if(level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events, which can carry a character string, go straight to Unity. All
        // other events take the normal dispatch path into onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onKeyDown (int keyCode, KeyEvent event) {
        // Back opens the vivo exit dialog, and only onExitConfirm finishes the Activity. The key
        // event is still passed to Unity afterwards either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //注册到开放平台 退出接口
            VivoUnionSDK.exit(this, new VivoExitCallback() {
                @Override
                public void onExitCancel() {

                }

                @Override
                public void onExitConfirm() {
                    finish();
                    return;
                }
            });
        }
        return mUnityPlayer.injectEvent(event);
    }
    /*API12*/ public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    /**
     * Touches not consumed by any view reach this method and are forwarded to Unity.
     */
    public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
}
