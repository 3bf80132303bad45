// Stand-in for the RongCloud push SDK's notification message; the app reads none of its fields.
package io.rong.push.notification;

public class PushNotificationMessage {
}
