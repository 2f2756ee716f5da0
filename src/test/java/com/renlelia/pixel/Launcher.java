package com.renlelia.pixel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app as Android does: the launcher activity inside the app's Application, then each
 * screen that the current one starts, until the game screen is up. Then it calls the methods named
 * in -Dcalls on the game activity, as the game's scripts do. It prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Logs written while the Application was created come before the stream is set, so they
        // are printed from the buffer first.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // Follows each started intent until the game screen exists. While a screen starts nothing,
        // for example during the splash countdown, it idles one second at a time.
        while (!(screen instanceof UnityPlayerActivity)) {
            if (intent != null) {
                Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(next, intent).setup().get();
                System.out.println("screen: " + next.getSimpleName());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            intent = shadowOf(screen).getNextStartedActivity();
        }
        // 25 s lets delayed work, such as the 20 s UMeng init, run before any call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        for (String name : System.getProperty("calls", "").split(",")) {
            if (!name.isEmpty()) {
                System.out.println("call: " + name);
                // getMethod finds only public methods with no arguments. A wrong name throws and
                // fails the run.
                UnityPlayer.currentActivity.getClass().getMethod(name).invoke(UnityPlayer.currentActivity);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
            }
        }
    }
}
