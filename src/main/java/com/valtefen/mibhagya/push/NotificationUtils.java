/*
 * Decides whether the app is in the background by looking for a foreground process that lists this
 * package. The push service uses the answer to choose between an in-app broadcast and a
 * full-screen call notification.
 */
package com.valtefen.mibhagya.push;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class NotificationUtils {

    /**
     * True unless a process of this app is running in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null process list skips the loop, so the method answers true, the same as being in the
        // background.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.pkgList != null) {
                    for (String packageName : process.pkgList) {
                        if (packageName.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }
}
