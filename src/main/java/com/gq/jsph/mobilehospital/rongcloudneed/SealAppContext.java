/*
 * Creates one instance on the first init and ignores later calls. It keeps the application context
 * rather than the caller's context, so no Activity is held.
 */
package com.gq.jsph.mobilehospital.rongcloudneed;

import android.content.Context;

/**
 * 融云相关的应用上下文，在主进程启动时初始化一次
 */
public class SealAppContext {

    private static SealAppContext instance;

    private final Context context;

    private SealAppContext(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new SealAppContext(context.getApplicationContext());
        }
    }
}
