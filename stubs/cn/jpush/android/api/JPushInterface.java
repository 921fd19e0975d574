// Stand-in for JPush's cn.jpush.android.api.JPushInterface (JPush is not served by any registry here).
// There is no push service: the alias is kept in memory and each alias request is answered with a
// success broadcast that JPushMessageReceiver turns into onAliasOperatorResult.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageReceiver;

public final class JPushInterface {
    private static String alias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        // Nothing to log: there is no push service.
    }

    public static void init(Context context) {
        // Nothing to start: there is no push service.
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        reportAlias(context, sequence, newAlias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        reportAlias(context, sequence, null);
    }

    /** The alias set last, or null after deleteAlias or before any setAlias. */
    public static String getAlias() {
        return alias;
    }

    private static void reportAlias(Context context, int sequence, String reported) {
        context.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_SEQUENCE, sequence)
                .putExtra(JPushMessageReceiver.EXTRA_ALIAS, reported));
    }
}
