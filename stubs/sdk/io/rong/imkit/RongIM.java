// Stand-in for the RongCloud chat SDK's entry point, which no registry serves. No chat service is
// reached: connect accepts any non-empty token, and since no server is here to look the token up,
// the connected user is named by the token itself. The conversation calls only log what a chat
// screen would do, under the tag "RongIM".
package io.rong.imkit;

import android.content.Context;
import android.util.Log;

import io.rong.imlib.RongIMClient;

public class RongIM {

    private static RongIM instance;

    private String connectedUser;

    public static void init(Context context) {
        instance = new RongIM();
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (instance == null) {
            callback.onError(RongIMClient.ErrorCode.NOT_INITIALIZED);
        } else if (token == null || token.isEmpty()) {
            callback.onTokenIncorrect();
        } else {
            instance.connectedUser = token;
            callback.onSuccess(token);
        }
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        Log.i("RongIM", "private chat with " + targetUserId + " (" + title + ") as " + connectedUser);
    }

    public void enableNewComingMessageIcon(boolean enabled) {
        Log.i("RongIM", "new message icon " + enabled);
    }

    public void enableUnreadMessageIcon(boolean enabled) {
        Log.i("RongIM", "unread message icon " + enabled);
    }

    public void disconnect() {
        Log.i("RongIM", "disconnected " + connectedUser);
        connectedUser = null;
    }

    public void logout() {
        Log.i("RongIM", "logged out " + connectedUser);
        connectedUser = null;
    }
}
