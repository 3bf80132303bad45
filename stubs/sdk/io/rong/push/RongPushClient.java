// Stand-in for the RongCloud push SDK's client: no push service is reached. checkManifest fails
// when the app declares no receiver for the stand-in's notification broadcasts.
package io.rong.push;

import android.content.Context;
import android.content.Intent;

import io.rong.push.common.RongException;
import io.rong.push.notification.PushMessageReceiver;

public class RongPushClient {

    public static void checkManifest(Context context) throws RongException {
        Intent intent = new Intent(PushMessageReceiver.ACTION_ARRIVED).setPackage(context.getPackageName());
        if (context.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty()) {
            throw new RongException("no receiver for " + PushMessageReceiver.ACTION_ARRIVED);
        }
    }
}
