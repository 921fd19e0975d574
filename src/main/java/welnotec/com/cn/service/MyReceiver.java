/*
 * Receives push-service callbacks. It logs registration, connection and notification events,
 * retries a failed alias binding after a delay, and turns each custom message into a system
 * notification. Tapping a pushed notification opens the main screen. Custom messages go from
 * onMessage, which parses the JSON extra into a string map, to showNotification, which picks the
 * target screen from that map and the stored user role and posts it on channel "1". The alias
 * retry carries the context inside messageHandler's Message, so the receiver keeps no per-event
 * fields.
 */
package welnotec.com.cn.service;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import welnotec.com.cn.R;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.util.UserInfoUtils;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.ui.main.ShipMainActivity;
import welnotec.com.cn.ui.message.MessageActivity;
import welnotec.com.cn.ui.order.view.OrderGoodsDetailsActivity2;
import welnotec.com.cn.ui.order.view.OrderShipDetailsActivity2;

public class MyReceiver  extends JPushMessageReceiver {


    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        Log.e("注册极光时的回调", "onRegister" + s);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.e("注册以及解除注册别名时回调", jPushMessage.toString());
        // Only error code 6002 schedules the delayed retry; any other result is just logged. The
        // retry's own result comes back through this callback, so a repeated 6002 schedules
        // another attempt each time.
        if (jPushMessage.getErrorCode() == 6002){
            //注册别名失败，延迟10秒重新注册别名
            Message message = Message.obtain();
            // The what value 100 is the tag handleMessage checks. The context rides in obj because
            // the handler has no other way to reach it.
            message.what = 100;
            message.obj = context;
            messageHandler.sendMessageDelayed(message,  10 * 1000);
        }else {
            Log.e("onAliasOperatorResult: ", jPushMessage.getErrorCode()+"");
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //注册别名
            if (msg.what == 100){
                // Rebuilds the alias from the stored userId on each retry with sequence 1; for
                // example, userId 42 gives alias "jpush42".
                JPushInterface.setAlias((Context) msg.obj, 1,
                        "jpush" + UserInfoUtils.getUserField("userId"));
            }
        }
    };

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
        //连接极光服务器
        Log.e("连接极光服务器", "onConnected");
    }

    @Override
    public void onMessage(Context context, CustomMessage cmess) {
        super.onMessage(context, cmess);

        Log.d("接收到推送下来的自定义消息", "onMessage: ");
        //接收到自定义消息
        Gson gson=new Gson();
        //json转hashmap
        String json = cmess.extra;
        // TypeToken keeps the generic Map<String,String> type so Gson produces string values; an
        // extra whose values are nested objects or arrays cannot be read into this type.
        Type type=new TypeToken<Map<String,String>>(){}.getType();
        Map<String,String> map=gson.fromJson(json, type);
        // Gson returns null for a null or empty extra, so this fallback lets showNotification call
        // extra.get without its own null check.
        if (map == null) {
            map = new HashMap<>();
        }
        //发送通知
        showNotification(context,cmess.message,cmess.title,map);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage mess) {
        super.onNotifyMessageArrived(context, mess);
        //通知被接收
        Log.e("接收到推送下来的通知", mess.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage mess) {
        super.onNotifyMessageOpened(context, mess);
        //打开通知

        Intent intent = new Intent(context, ShipMainActivity.class);
        // 从非Activity上下文启动页面需要新任务标记
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        Log.e("打开了通知", mess.notificationExtras);

    }

    /**
     * 发送通知
     * @param context 上下文对象
     * @param message 消息
     * @param title 通知标题
     * @param extra 附加信息[key:value]
     */
    private void showNotification(Context context, String message, String title, Map<String, String> extra) {
        Intent notificationIntent;
        // Messages without a username are order updates, carrying sourceId under "JgOrderId".
        // Messages with a username open the chat screen with chatId and userName, and also post a
        // "newsMessage" event on the event bus.
        if (StringUtils.isEmpty(extra.get("username"))) {
            // Role "1" opens the goods order details and any other role the ship order details;
            // equals is called on getRoleId's result, so the stored role must be non-null on this
            // path.
            if (UserInfoUtils.getRoleId().equals("1")){
                notificationIntent = new Intent(context, OrderGoodsDetailsActivity2.class);
            }else {
                notificationIntent = new Intent(context, OrderShipDetailsActivity2.class);
            }
            notificationIntent.putExtra("JgOrderId", extra.get("sourceId"));
        } else {
            notificationIntent = new Intent(context, MessageActivity.class);
            notificationIntent.putExtra("chatId", extra.get("chatId"));
            notificationIntent.putExtra("userName", extra.get("username"));
            EventBusUtil.postEvent(new EventMessage<>("newsMessage", "newsMessage"));
        }

        // The millisecond clock cast to int is the request code, so each notification gets its own
        // PendingIntent rather than one whose extras get replaced. FLAG_ONE_SHOT lets it fire
        // once, and an explicit mutability flag is required on Android 12 and later. The
        // notification id below also comes from the clock, so two messages in the same millisecond
        // replace each other.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //判断是否是8.0Android.O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            /*创建 通知通道 channel*/
            NotificationChannel mChannel = new NotificationChannel("1", "channel_name", NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.setShowBadge(true);
            // Re-creating channel "1" on later calls keeps an existing channel's importance and
            // light settings. The builder below must use the same id.
            mNotificationManager.createNotificationChannel(mChannel);
        }
        /*创建 通知*/
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "1");
        // Auto-cancel removes the notification once tapped, in step with the one-shot
        // PendingIntent.
        mBuilder.setAutoCancel(true);
        mBuilder.setContentText(message);
        mBuilder.setContentTitle(title);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        mBuilder.setWhen(System.currentTimeMillis());

        mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        mBuilder.setContentIntent(pendingIntent);
        // BigTextStyle repeats title and message so the expanded notification shows the full text
        // instead of one truncated line.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(title);//通知栏展开后的标题
        style.bigText(message);//通知栏展开后的内容文本
        mBuilder.setStyle(style);

        // 发出通知(通知的id：自定义，通知对象)
        mNotificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());
    }
}
