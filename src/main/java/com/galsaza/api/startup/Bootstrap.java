package com.galsaza.api.startup;

import android.content.Context;

/**
 * First step of the application's start. It runs before WAApplication.instance is set, so it
 * keeps the application context itself. init is idempotent.
 */
public final class Bootstrap {

    private static final Bootstrap INSTANCE = new Bootstrap();

    private Context context;

    private Bootstrap() {
    }

    public static Bootstrap getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context ctx) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }
}
