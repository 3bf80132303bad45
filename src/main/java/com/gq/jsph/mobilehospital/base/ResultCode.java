package com.gq.jsph.mobilehospital.base;

/**
 * @Description:  结果代码
 */
public class ResultCode {
    // 服务返回成功
    public static final int SYSTEM_SUCCESS = 0;
    // 服务返回异常
    public static final int SYSTEM_ERROR = -1;
    // 网络请求成功
    public static final int NETWORK_SUCCESS = 64;
    // 网络请求异常
    public static final int NETWORK_ERROR = 65;

    // 网络连接失败
    public static final int NETWORK_CONNECT_FAILED = 66;
}
