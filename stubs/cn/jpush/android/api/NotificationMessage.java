// Stand-in for JPush's cn.jpush.android.api.NotificationMessage (JPush is not served by any registry
// here): a notification push.
package cn.jpush.android.api;

public class NotificationMessage {
    /** JSON object of the extra key/value pairs. */
    public String notificationExtras;
}
