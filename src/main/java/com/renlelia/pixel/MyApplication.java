/*
 * Initializes the vivo union SDK, the vivo ad manager and Umeng's pre-init when the process
 * starts, reading the app ID, media ID, Umeng key and channel from static fields of
 * UnityPlayerActivity. It then uses reflection on framework classes to set a hidden-API warning
 * flag. Each reflective step has its own try block, so a failure in one does not skip the other.
 */
package com.renlelia.pixel;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        VivoUnionSDK.initSdk(this, UnityPlayerActivity.AppID, false);
        VivoAdManager.getInstance().init(this, UnityPlayerActivity.MediaID);
        VOpenLog.setEnableLog(true);
        UMConfigure.preInit(this, UnityPlayerActivity.UmKey, UnityPlayerActivity.Channel);
        closeAndroidPDialog();
    }

    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            // The exception is printed and not rethrown, so onCreate still finishes.
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // A null receiver is passed, which works when currentActivityThread is static.
            Object activityThread = declaredMethod.invoke(null);
            Field declaredField = cls.getDeclaredField("mHiddenApiWarningShown");
            declaredField.setAccessible(true);
            // Sets mHiddenApiWarningShown to true on the ActivityThread object that was just
            // obtained.
            declaredField.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
