/*
 * Opens a RongIM connection with the given token and reports the result. An incorrect token shows
 * a short toast asking the user to log in again, success logs the user id, and any other error
 * logs the caller's tag followed by the error code's value.
 */
package com.gq.jsph.mobilehospital.rongcloudneed;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class RongUtil {
    public void connect(String token,final String tag,final Context context) {

        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {
                Toast.makeText(context,"token失效请重新登录",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(String userId) {
                Log.e("Success", "Success " + "userID:" + userId);

            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

                Log.e("onError", "onError" + tag+errorCode.getValue());
            }
        });

    }
}
