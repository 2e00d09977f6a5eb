/*
 * Keeps a first-start flag in the private "app_status_shared" preferences. isFirstStart reads true
 * until markFirstStartDone writes false.
 */
package com.galsaza.media;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

final class FirstStartPrefs {

    /**
     * Created when the class first loads, so WAApplication.instance must exist by then.
     */
    static final SharedPreferences prefs = WAApplication.instance.getSharedPreferences("app_status_shared",
            Context.MODE_PRIVATE);

    public static void markFirstStartDone() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_start", false);
        // commit writes synchronously before returning.
        editor.commit();
    }

    public static boolean isFirstStart() {
        return prefs.getBoolean("first_start", true);
    }
}
