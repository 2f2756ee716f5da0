/*
 * Builds the game activity before each test and calls its ad methods as the game's scripts would.
 * It then runs the main looper so the posted ad callbacks fire, and judges the result by counting
 * log lines and the views under the content frame. The ad objects and flags are static on
 * UnityPlayerActivity, so openGameScreen clears them, and restoreIds puts back any position id a
 * test blanked to force failures. Timed behaviour is checked by advancing the looper's clock, for
 * example 19 s and then 1 s more to test a 20 s delay.
 */
package com.renlelia.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** Jobs 7 to 14: the ads that the game's scripts ask the game screen for. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The ad classes here post every callback to the main Handler, so a callback runs only when a
     * test idles or steps this looper; runOneTask is used where a test must look between single
     * callbacks.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private String bannerId;
    private String interstitialId;
    private UnityPlayerActivity game;

    /**
     * Counts instead of testing for presence, so a second show of the same ad can be told from the
     * first.
     */
    private static long logs(String msg) {
        return logs(UnityPlayerActivity.TAG, msg);
    }

    private static long logs(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(msg)).count();
    }

    /**
     * Child 0 is the Unity player, so a count of 1 means no ad view is on screen, and each shown
     * ad adds one more child.
     */
    private ViewGroup content() {
        return game.findViewById(android.R.id.content);
    }

    @Before
    public void openGameScreen() {
        // Saved so that restoreIds can undo tests that set an id to the empty string.
        bannerId = UnityPlayerActivity.Banner_ID;
        interstitialId = UnityPlayerActivity.Interstitial_ID;
        // The ads are kept in static fields, which outlive the tests before.
        UnityPlayerActivity.mUnifiedNewInterstitialAd = null;
        UnityPlayerActivity.unifiedVivoFloaticonAd = null;
        UnityPlayerActivity.isVideoPlayComplete = false;
        // setup() takes the activity through create, start and resume, so each test starts on a
        // shown game screen.
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    @After
    public void restoreIds() {
        // Without this, the empty ids would stay in the static fields and make the ads of every
        // later test fail.
        UnityPlayerActivity.Banner_ID = bannerId;
        UnityPlayerActivity.Interstitial_ID = interstitialId;
    }

    @Test
    public void bannerShowsAtTheBottomNowOrIn20sAndDestroyStopsIt() {
        game.ShowBannerAD();
        looper.idle();
        // The first show adds a container as child 1 that holds rl_banner_bottom, with the banner
        // view as its only child.
        assertEquals(2, content().getChildCount());
        RelativeLayout banner = content().getChildAt(1).findViewById(R.id.rl_banner_bottom);
        assertEquals(1, banner.getChildCount());
        assertEquals(1, logs("onAdShow: banner"));

        // The delayed show does nothing for 19 s and shows at the 20th second, taking the count
        // from 1 to 2.
        game.ShowBannerADBy20s();
        looper.idleFor(Duration.ofSeconds(19));
        assertEquals(1, logs("onAdShow: banner"));
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(2, logs("onAdShow: banner"));
        assertEquals(2, content().getChildCount()); // the new banner takes the old one's place

        // Destroying before the looper runs drops the queued show, because the banner's destroy
        // removes its pending callbacks, so the count stays at 2.
        game.ShowBannerAD();
        game.DestoryBannerAD();
        looper.idle();
        assertEquals(2, logs("onAdShow: banner"));
    }

    @Test
    public void failedBannerLoadsAgain() {
        // An empty position id makes every banner load fail through a posted onAdFailed.
        UnityPlayerActivity.Banner_ID = "";
        game.ShowBannerAD();
        // Stepped one task at a time instead of idled, because each failure queues another load
        // and idle() would keep running them.
        for (int i = 0; i < 6; i++) {
            looper.runOneTask(); // each failure posts the next; frames of the added views run between
        }
        // More than two load log lines within six steps shows that the retries go on.
        assertTrue(logs("showBannerAD: ") > 2);
        // The retries add no further view: the frame holds the player and one more child.
        assertEquals(2, content().getChildCount());
    }

    @Test
    public void oldInterstitialShowsWhenReadyAndLoadsAgainOnFailure() {
        // With the default id the interstitial loads, becomes ready and shows, which gives one
        // show log.
        game.ShowInterstitial();
        looper.idle();
        assertEquals(1, logs("onAdShow 广告展示成功"));

        // With an empty id, the first step delivers the load failure and the second delivers the
        // failure of the load that the first one triggered, giving two failure logs.
        UnityPlayerActivity.Interstitial_ID = "";
        game.ShowInterstitial();
        looper.runOneTask();
        looper.runOneTask();
        // Matched with startsWith because the failure line goes on with the error's details.
        assertEquals(2, ShadowLog.getLogsForTag(UnityPlayerActivity.TAG).stream()
                .filter(item -> item.msg.startsWith("onAdFailed:广告加载失败 interstitial")).count());
    }

    @Test
    public void newInterstitialShowsAfterLoadAndItsCloseAllowsTheFloatIconAgain() {
        // Showing before any load finds no ad and logs no show.
        game.ShowNewInterstitialAD();
        looper.idle();
        assertEquals(0, logs(" 广告展示成功"));

        // Cleared first, so the assertTrue below can only come from this ad's close handling.
        game.isShowFloatIcon = false;
        game.LoadNewInterstitialAD();
        looper.idle();
        assertEquals(1, logs(" 广告展示成功"));
        assertTrue(game.isShowFloatIcon);
        // A second show needs no new load call and still logs a show, which takes the count to 2.
        game.ShowNewInterstitialAD();
        looper.idle();
        assertEquals(2, logs(" 广告展示成功"));
    }

    @Test
    public void videoInterstitialMarksCompletionUntilItCloses() {
        // Each runOneTask delivers one callback in the order the comments give, so the completion
        // flag can be read between completion and close.
        game.LoadInterstitialVideoAD();
        looper.runOneTask(); // ready, which shows it
        looper.runOneTask(); // shown
        looper.runOneTask(); // video start
        looper.runOneTask(); // video completion
        // The flag is set by completion and cleared again by close.
        assertTrue(UnityPlayerActivity.isVideoPlayComplete);
        looper.runOneTask(); // close
        assertFalse(UnityPlayerActivity.isVideoPlayComplete);
        assertEquals(1, logs("视频播放完成"));

        // Showing again plays a second video, so the completion log count goes to 2.
        game.ShowInterstitialVideoAD();
        looper.idle();
        assertEquals(2, logs("视频播放完成"));
    }

    @Test
    public void showInterstitialVideoRefusesRepeatsWithin1sAndLoadsTheIconOncePer2Minutes() {
        // Of two calls made together, only one plays a video within the first second.
        game.showInterstitialVideo();
        game.showInterstitialVideo();
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(1, logs("视频播放完成"));
        // The first call leaves the float icon unloaded.
        assertNull(UnityPlayerActivity.unifiedVivoFloaticonAd);
        // A call made after the 1 s gap plays again, and within 2 s the float icon is loaded and
        // shown once, adding one view to the frame.
        game.showInterstitialVideo();
        looper.idleFor(Duration.ofSeconds(2));
        assertEquals(2, logs("视频播放完成"));
        assertEquals(1, logs("onAdShow 广告曝光"));
        assertEquals(2, content().getChildCount());

        // Two more minutes turn the icon flag back on, but no new icon is shown, since the
        // exposure count stays at 1.
        looper.idleFor(Duration.ofMinutes(2));
        assertTrue(game.isShowFloatIcon);
        assertEquals(1, logs("onAdShow 广告曝光"));
    }

    @Test
    public void chaPingShowsIconBannerAndInterstitialOnlyWhileAllowed() {
        // With the flag off, ChaPing adds no view and leaves only the player.
        game.isShowFloatIcon = false;
        game.ChaPing();
        looper.idle();
        assertEquals(1, content().getChildCount());

        // With the flag on, ChaPing adds the icon and the banner container (3 children) and also
        // shows the new-style interstitial, with one log line for each.
        game.isShowFloatIcon = true;
        game.ChaPing();
        looper.idle();
        assertEquals(3, content().getChildCount());
        assertEquals(1, logs("onAdShow 广告曝光"));
        assertEquals(1, logs("onAdShow: banner"));
        assertEquals(1, logs(" 广告展示成功"));
    }

    @Test
    public void rewardVideosSendTheirRewardToUnity() {
        // No reward ad has been loaded yet, so the show logs nothing.
        game.ShowRewardAD();
        looper.idle();
        assertEquals(0, logs("有视频 展示"));

        // Three reward calls give only two UnitySendMessage lines, one to
        // MenuManager.LevelVideo_CallBack and one to LevelComplete.AddMoney, so one of the three
        // calls sends nothing.
        game.LevelVideo();
        looper.idle();
        game.TimeVideo();
        looper.idle();
        game.CoinVideo();
        looper.idle();
        assertEquals(2, ShadowLog.getLogsForTag("Unity").stream().filter(item -> item.msg.startsWith("UnitySendMessage")).count());
        assertEquals(1, logs("Unity", "UnitySendMessage MenuManager.LevelVideo_CallBack()"));
        assertEquals(1, logs("Unity", "UnitySendMessage LevelComplete.AddMoney()"));

        // A reward ad is now loaded, so ShowRewardAD shows it, and that show is the fourth
        // onAdShow success line of this test.
        game.ShowRewardAD();
        looper.idle();
        assertEquals(1, logs("有视频 展示"));
        assertEquals(4, logs("onAdShow 广告展示成功"));
    }

    @Test
    public void floatIconShowsReloadsOnClickAndIsDestroyed() {
        // Loading the icon also shows it, as child 1 of the frame.
        game.LoadVivoFloaticonAD();
        looper.idle();
        assertEquals(2, content().getChildCount());
        View icon = content().getChildAt(1);
        // A click logs once and reloads the icon, which is shown in place of the old view: two
        // exposures, but still two children.
        icon.performClick();
        looper.idle();
        assertEquals(1, logs("onAdClick 广告被点击"));
        assertEquals(2, logs("onAdShow 广告曝光"));
        assertEquals(2, content().getChildCount());

        // Destroy removes the view at once, without running the looper.
        game.DestoryVivoFloaticonAD();
        assertEquals(1, content().getChildCount());
        // After a destroy the icon can be shown again.
        game.ShowVivoFloaticonAD();
        looper.idle();
        assertEquals(2, content().getChildCount());
    }

    @Test
    public void noAdLoadsOrShowsWithTheAdSwitchOff() {
        // With isShowAD false, none of these calls adds a view or writes a single log line under
        // TAG.
        game.isShowAD = false;
        game.ShowBannerAD();
        game.ShowInterstitial();
        game.LoadNewInterstitialAD();
        game.LoadInterstitialVideoAD();
        game.LoadRewardAD();
        game.LoadVivoFloaticonAD();
        game.ShowNewInterstitialAD();
        game.ShowInterstitialVideoAD();
        game.ShowRewardAD();
        looper.idle();
        assertEquals(1, content().getChildCount());
        assertTrue(ShadowLog.getLogsForTag(UnityPlayerActivity.TAG).isEmpty());
    }
}
