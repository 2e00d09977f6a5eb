package com.galsaza.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities. Everything is static; getInstance() and the other accessors only
 * hand back the one instance, so callers may keep their "getInstance(); action(arg)" pattern.
 * ActivityStack and b are the same class under other names.
 */
public class ActivityHelper {

    private static final ActivityHelper INSTANCE = new ActivityHelper();

    private static final List<Activity> activities = new ArrayList<Activity>();

    protected ActivityHelper() {
    }

    public static ActivityHelper getInstance() {
        return INSTANCE;
    }

    public static ActivityHelper init() {
        return INSTANCE;
    }

    public static ActivityHelper prepare() {
        return INSTANCE;
    }

    public static ActivityHelper prepareNavigation() {
        return INSTANCE;
    }

    public static ActivityHelper clearStack() {
        return INSTANCE;
    }

    public static ActivityHelper beforeExit() {
        return INSTANCE;
    }

    /**
     * Pushes an activity; one already on the stack is not added twice. A destroyed activity
     * leaves the stack by itself.
     */
    public static void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        synchronized (activities) {
            if (!watching.contains(activity.getApplication())) {
                watching.add(activity.getApplication());
                activity.getApplication().registerActivityLifecycleCallbacks(new DestroyWatcher());
            }
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }
    }

    private static final List<Application> watching = new ArrayList<Application>();

    private static final class DestroyWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityDestroyed(Activity activity) {
            removeActivity(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

    public static void attach(Activity activity) {
        addActivity(activity);
    }

    /** Takes an activity off the stack without finishing it. */
    public static void removeActivity(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    /** Takes an activity off the stack and finishes it. */
    public static void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        removeActivity(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void close(Activity activity) {
        finishActivity(activity);
    }

    /** Finishes every activity on the stack that is an instance of the given class. */
    public static void finishActivity(Class<?> cls) {
        List<Activity> matches = new ArrayList<Activity>();
        synchronized (activities) {
            for (Activity activity : activities) {
                if (cls.isInstance(activity)) {
                    matches.add(activity);
                }
            }
        }
        for (Activity activity : matches) {
            finishActivity(activity);
        }
    }

    public static void finishActivityByClass(Class<?> cls) {
        finishActivity(cls);
    }

    public static void navigateTo(Class<?> cls) {
        finishActivity(cls);
    }

    public static void open(Class<?> cls) {
        finishActivity(cls);
    }

    /** Finishes every activity on the stack, newest first, and empties it: the app closes. */
    public static void finishAll() {
        List<Activity> all;
        synchronized (activities) {
            all = new ArrayList<Activity>(activities);
            activities.clear();
        }
        for (int i = all.size() - 1; i >= 0; i--) {
            Activity activity = all.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

}
