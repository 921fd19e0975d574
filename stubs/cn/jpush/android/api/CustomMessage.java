// Stand-in for JPush's cn.jpush.android.api.CustomMessage (JPush is not served by any registry here):
// a custom (in-app) push message.
package cn.jpush.android.api;

public class CustomMessage {
    /** JSON object of the extra key/value pairs. */
    public String extra;
    public String message;
    public String title;
}
