/*
 * Permission name constants for the messaging library's push and message receipt, kept in a nested
 * permission class.
 */
package com.gq.jsph.mobilehospital;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "cn.rongcloud.im.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "cn.rongcloud.im.permission.MIPUSH_RECEIVE";
    }
}
