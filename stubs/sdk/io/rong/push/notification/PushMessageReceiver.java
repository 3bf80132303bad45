// Stand-in for the RongCloud push SDK's receiver: it hands the stand-in's notification broadcasts
// to the app's subclass.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_ARRIVED = "io.rong.push.intent.NOTIFICATION_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.NOTIFICATION_CLICKED";

    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_CLICKED.equals(intent.getAction())) {
            // Every broadcast gets an empty message here, whatever the intent carries, unlike the
            // SDK, which passes the pushed notification.
            onNotificationMessageClicked(context, new PushNotificationMessage());
        } else {
            onNotificationMessageArrived(context, new PushNotificationMessage());
        }
    }
}
