/*
 * Holds a static debug flag that is set through setDebug.
 */
package com.gq.jsph.mobilehospital.rongcloudneed;

/**
 * 融云调试日志开关
 */
public class NLog {

    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
