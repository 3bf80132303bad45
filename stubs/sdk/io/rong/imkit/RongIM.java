// Stand-in for the RongCloud chat SDK's entry point, which no registry serves. No chat service is
// reached: connect accepts any non-empty token, and since no server is here to look the token up,
// the connected user is named by the token itself.
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;

public class RongIM {

    private static RongIM instance;

    public static void init(Context context) {
        instance = new RongIM();
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (instance == null) {
            callback.onError(RongIMClient.ErrorCode.NOT_INITIALIZED);
        } else if (token == null || token.isEmpty()) {
            callback.onTokenIncorrect();
        } else {
            callback.onSuccess(token);
        }
    }
}
