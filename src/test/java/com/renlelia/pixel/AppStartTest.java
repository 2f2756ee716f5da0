/*
 * Checks the app's start-up under Robolectric. It covers the Application's SDK set-up, read back
 * from SDK log lines and UMConfigure's static fields. It then covers the splash screen, whose ad
 * callbacks are driven by advancing the main looper, and the hand-off through LoadSoActivity to
 * the game screen. Each step to the next screen is seen through nextScreen, which reads the intent
 * that the activity started.
 */
package com.renlelia.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Jobs 1 to 3: the app starts its SDKs, shows the splash ad and goes on to the game screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }

    /**
     * Returns the class name of the next activity that the given one started, or null if it
     * started none; Robolectric takes that intent out of its queue, so a second call sees the one
     * after it.
     */
    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void appStartsAccountAdAndUmengSdks() {
        // Robolectric creates the manifest's Application before the test, so its start-up work has
        // already run.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The SDKs must be set up with the ids kept on UnityPlayerActivity, and the account SDK
        // must have debug off.
        assertTrue(logged("VivoUnionSDK", "initSdk " + UnityPlayerActivity.AppID + " debug=false"));
        assertTrue(logged("VivoAdManager", "init " + UnityPlayerActivity.MediaID));
        assertEquals(UnityPlayerActivity.UmKey, UMConfigure.sAppkey);
        assertEquals(UnityPlayerActivity.Channel, UMConfigure.sChannel);
    }

    @Test
    public void splashAdIsShownThenDismissedIntoLoadSoActivity() {
        // setup() already runs the callbacks posted at once, so the ad is presented but no screen
        // is started before its countdown ends.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(logged("zzzz", "onADPresent"));
        assertNull(nextScreen(splash));
        // Five seconds outlast the ad's countdown; the dismissal then starts LoadSoActivity and
        // finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(LoadSoActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dismissalWhilePausedWaitsForResume() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The screen is paused before the dismissal fires: the dismissal arrives, but no screen is
        // started while the splash is paused.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(logged("zzzz", "onADDismissed"));
        assertNull(nextScreen(controller.get()));
        // Resuming alone, with no looper run, starts LoadSoActivity.
        controller.resume();
        assertEquals(LoadSoActivity.class.getName(), nextScreen(controller.get()));
    }

    @Test
    public void noAdGoesOnAtOnce() {
        String splashId = UnityPlayerActivity.Splash_ID;
        // An empty splash id brings a no-ad callback, which goes on to LoadSoActivity during
        // setup() with no wait.
        UnityPlayerActivity.Splash_ID = "";
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(LoadSoActivity.class.getName(), nextScreen(splash));
            assertTrue(splash.isFinishing());
        } finally {
            UnityPlayerActivity.Splash_ID = splashId;
        }
    }

    @Test
    public void backAndHomeAreSwallowedOnSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Both keys are reported as handled, and the splash neither finishes nor starts another
        // screen.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());
        assertNull(nextScreen(splash));
    }

    @Test
    public void loadSoActivityOpensTheGameScreen() {
        // LoadSoActivity starts the game screen and finishes at once.
        LoadSoActivity loadSo = Robolectric.buildActivity(LoadSoActivity.class).setup().get();
        assertEquals(UnityPlayerActivity.class.getName(), nextScreen(loadSo));
        assertTrue(loadSo.isFinishing());
    }
}
