package com.galsaza.app;

import android.app.Activity;

/** The activity stack under its short name: a() is getInstance(), a(activity) is addActivity. */
public class b extends ActivityHelper {

    public static ActivityHelper a() {
        return getInstance();
    }

    public static void a(Activity activity) {
        addActivity(activity);
    }
}
