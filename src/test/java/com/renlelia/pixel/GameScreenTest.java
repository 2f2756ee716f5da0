/*
 * Builds UnityPlayerActivity under Robolectric and checks that it hosts the Unity player and
 * passes lifecycle, memory, focus and input calls to it, counting the player's log lines under the
 * Unity tag. It also checks that the activity stores the vivo account's open id and asks for
 * real-name info. Finally it checks that back opens an exit dialog whose buttons decide whether
 * the activity finishes. signOut clears the account after each test so that a signed-in state does
 * not carry into the next one.
 */
package com.renlelia.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Jobs 4 to 6: the game screen hosts the Unity player, logs in to vivo and exits through vivo. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    /**
     * Matches by prefix because the player's log lines add the call's argument after its name,
     * such as the focus flag or the event.
     */
    private static long unityLogs(String msg) {
        return ShadowLog.getLogsForTag("Unity").stream().filter(item -> item.msg.startsWith(msg)).count();
    }

    @After
    public void signOut() {
        VivoUnionSDK.setAccount(null, null, null);
    }

    @Test
    public void unityPlayerFillsTheScreenAndGetsLifecycleAndInput() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity game = controller.get();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The player is the first view in the content frame, and creating it made this activity
        // the player's current one.
        assertSame(game.mUnityPlayer, content.getChildAt(0));
        assertSame(game, UnityPlayer.currentActivity);
        // setup() resumes the activity once, so one resume reaches the player.
        assertEquals(1, unityLogs("resume"));

        // One pause and resume cycle reaches the player as one pause and a second resume.
        controller.pause().resume();
        assertEquals(1, unityLogs("pause"));
        assertEquals(2, unityLogs("resume"));
        // Only one of onLowMemory and a RUNNING_LOW trim reaches the player; a RUNNING_CRITICAL
        // trim does reach it, taking the count to 2.
        game.onLowMemory();
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertEquals(1, unityLogs("lowMemory"));
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(2, unityLogs("lowMemory"));
        game.onConfigurationChanged(new Configuration());
        assertEquals(1, unityLogs("configurationChanged"));
        game.onWindowFocusChanged(true);
        assertEquals(1, unityLogs("windowFocusChanged true"));

        // Four input paths each hand the player one event: a key up, a multi-character key event
        // through dispatchKeyEvent, a touch and a generic motion; each path returns true.
        long now = SystemClock.uptimeMillis();
        assertTrue(game.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertTrue(game.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0)));
        assertTrue(game.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(game.onGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, 1, 0)));
        assertEquals(4, unityLogs("injectEvent"));

        UMConfigure.isInit = false; // UMeng's state is static and outlives the tests before
        // UMeng's set-up is held back for 20 s after start: it is not done at 19 s and is done
        // after one more second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertFalse(UMConfigure.isInit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(UMConfigure.isInit);
        // Destroying the activity quits the player once.
        controller.destroy();
        assertEquals(1, unityLogs("quit"));
    }

    @Test
    public void signedInAccountLandsInUidAndRealNameIsAsked() {
        // The account's open id, not its name or token, ends up in mUid, and real-name info is
        // asked for once.
        VivoUnionSDK.setAccount("player", "open-42", "token");
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertEquals("open-42", game.mUid);
        assertEquals(1, ShadowLog.getLogsForTag("VivoUnionSDK").stream().filter(item -> item.msg.equals("getRealNameInfo")).count());
    }

    @Test
    public void cancelledLoginLeavesUidEmpty() {
        // With no account signed in, mUid stays the empty string rather than null.
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertEquals("", game.mUid);
    }

    @Test
    public void backOpensExitDialogThatConfirmOrCancelAnswers() {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back is reported as handled, is passed to the player as one event and opens the exit
        // dialog.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, unityLogs("injectEvent"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog and leaves the game running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());

        // A second back opens a new dialog, and its positive button finishes the activity.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }
}
