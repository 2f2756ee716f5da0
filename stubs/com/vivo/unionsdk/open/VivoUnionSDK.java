// Stand-in for the vivo account SDK: no sign-in service is reached here. It has no accounts of its
// own, so a login is cancelled unless a test has set one, and it holds no real-name records.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static VivoAccountCallback accountCallback;
    private static String[] account;

    public static void initSdk(Context context, String appId, boolean debug) {
        // Only logs; the real SDK sets up its account service here, which this stub never does.
        Log.i(TAG, "initSdk " + appId + " debug=" + debug);
    }

    /** For tests only: the account that the next logins sign in, or null for none. */
    public static void setAccount(String userName, String openId, String authToken) {
        account = openId == null ? null : new String[] {userName, openId, authToken};
    }

    /** Answers on the main looper, to the callback registered by then. */
    public static void login(Activity activity) {
        MAIN.post(() -> {
            if (accountCallback == null) {
                return;
            }
            if (account == null) {
                accountCallback.onVivoAccountLoginCancel();
            } else {
                accountCallback.onVivoAccountLogin(account[0], account[1], account[2]);
            }
        });
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        Log.i(TAG, "getRealNameInfo");
        MAIN.post(callback::onGetRealNameInfoFailed);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
