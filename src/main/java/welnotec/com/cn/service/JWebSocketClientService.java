/*
 * Keeps a WebSocket connection to the chat server alive and turns incoming chat messages into
 * events and system notifications. connectWebSocket builds the client from a base URL plus the
 * user id and token, then connects on a background thread. Each received message is parsed with
 * Gson and posted on EventBus. It is shown as a notification unless the user is already in that
 * chat or in the message list; if the device is locked with the screen off, the screen is woken
 * first. A Handler heartbeat checks the client every 10 seconds and reconnects or rebuilds it.
 * onStartCommand resets the client and the heartbeat. The binder lets local components call
 * sendChatLogId. The chatId field is updated through EventBus events and shared with the message
 * handler.
 */
package welnotec.com.cn.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welnotec.com.cn.R;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.bean.message.MessageLogListBean;
import welnotec.com.cn.util.UserInfoUtils;
import welnotec.com.cn.ui.message.MessageActivity;
import welnotec.com.cn.ui.message.MessageListActivity;

/**
 * Must be started before the heartbeat runs, because only onStartCommand schedules it.
 */
public class JWebSocketClientService extends Service {

    /**
     * Shared by the connect, heartbeat, send and close paths. closeClient sets it to null, and the
     * heartbeat then builds a new client.
     */
    public WebSocketClient webSocketClient;

    /**
     * 唤醒屏幕相关
     */
    PowerManager.WakeLock wakeLock;
    /**
     * Returned from onBind so that a bound component can get this service instance and call its
     * public methods.
     */
    private JWebSocketClientBinder binder = new JWebSocketClientBinder();

    private final static int GRAY_SERVICE_ID = 1001;
    //灰色保活
    public static class GrayInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Enters the foreground with an empty Notification, then at once leaves the foreground
            // and stops itself. The service does no other work.
            startForeground(GRAY_SERVICE_ID, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            // Returning null means this inner service cannot be bound.
            return null;
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // A partial wake lock is created and acquired at most once while wakeLock is null. It
        // keeps the CPU running for the socket and is released in onDestroy.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    // 打开屏幕
    private void wakeScreenAndNotify(String content, String username, String chatId) {
        // Every branch ends in sendNotification. Only when the keyguard is showing and the screen
        // is off does it first wake the screen.
        KeyguardManager km = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
        boolean locked = km.inKeyguardRestrictedInputMode();
        if (locked) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn = pm.isScreenOn();

            if (!isScreenOn) {
                // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired. The lock is
                // released right away, so the screen can turn off again on its normal timeout.
                PowerManager.WakeLock sCpuWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
                sCpuWakeLock.acquire();
                sCpuWakeLock.release();
                sendNotification(content, username, chatId);
            } else {
                sendNotification(content, username, chatId);
            }
        } else {
            sendNotification(content, username, chatId);
        }
    }

    private void closeClient() {
        // close() errors are only printed. The finally block clears the field even then, so the
        // heartbeat's null check rebuilds the client.
        try {
            if (webSocketClient != null) {
                webSocketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            webSocketClient = null;
        }
    }

    //初始化websocket连接
    public void connectWebSocket() {

        // The URL is the "oship.ws" system property, or the default base URL when it is unset,
        // followed by userId, "_" and token. For userId 42 and token abc, the default gives
        // ".../app/chatWebsocket/42_abc".
        URI uri = URI.create(new StringBuffer()
                .append(System.getProperty("oship.ws", "ws://chat.example:8012/app/chatWebsocket/"))
                .append(UserInfoUtils.getUserField("userId"))
                .append("_")
                .append(UserInfoUtils.getUserField("token"))
                .toString());

        // A new client replaces the field each time this method runs. onMessage and onOpen are
        // overridden on that instance.
        webSocketClient = new WebSocketClient(uri) {
            @Override
            public void onMessage(String s) {
                Log.e("JWebSocketClientService", "收到的消息：" + s);
                // The message body must be a JSON object that maps to MessageLogBean. The parsed
                // bean goes to EventBus subscribers before the notification decision is made.
                com.google.gson.Gson gson = new com.google.gson.Gson();
                MessageLogListBean.MessageLogBean data = gson.fromJson(s, MessageLogListBean.MessageLogBean.class);
                EventBusUtil.postEvent(new EventMessage<>("newsMessage", "newsMessage2", data));
                // The page code comes from getCurrentPage: 1 is the chat screen, 2 is the message
                // list and 3 is anything else. Code 2 matches no case, so the user gets no
                // notification while in the list.
                switch (getCurrentPage(getApplicationContext())) {
                    case 1://聊天页面
                        // On the chat screen, a message for the open chat (or any message while
                        // chatId is still null) breaks without a notification. A message for
                        // another chat falls through to case 3 and is notified. Example: chatId
                        // "A" and a message for "B" gives a notification, while a message for "A"
                        // does not.
                        if (chatId == null || chatId.equals(data.getChatId())) break;
                    case 3:
                        wakeScreenAndNotify(data.getContent(), data.getUsername(), data.getChatId());
                        break;

                }
            }

            @Override
            public void onOpen(org.java_websocket.handshake.ServerHandshake serverHandshake) {
                super.onOpen(serverHandshake);
                Log.e("JWebSocketClientService", "websocket连接成功");
            }
        };

        // The connection is made off the calling thread because connectBlocking waits for the
        // handshake.
        connectInBackground();
    }

    // 后台连接
    private void connectInBackground() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The thread reads the field when it runs, so it connects whichever client the
                    // field holds at that moment.
                    webSocketClient.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    //实例本地服务返回自己
    public class JWebSocketClientBinder extends Binder {
        /**
         * Gives the exact running instance to a bound component, so it can call sendChatLogId
         * directly.
         */
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    /**
     * Created when the service is instantiated, so it posts to that thread's looper. The service's
     * own callbacks run on the main thread.
     */
    private Handler handler = new Handler();
    private Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("JWebSocketClientService","心跳包检测websocket连接状态");
            // A closed client is reconnected in place. A null client, for example after
            // closeClient, is rebuilt through connectWebSocket with a fresh URL.
            if (webSocketClient!=null){
                if (webSocketClient.isClosed()){
                    reconnect();
                }
            }else {
                webSocketClient=null;
                connectWebSocket();
            }
            // Reschedules itself every 10 seconds. reconnect() removes pending heartbeats, but
            // when called from here that removal happens before this repost, so the loop goes on.
            handler.postDelayed(this, 10000);
        }
    };

    // 创建前台服务通知
    @Override
    public void onCreate() {
        super.onCreate();
        // Registers for EventBus so that getMessage receives chatId updates. onDestroy unregisters
        // it.
        EventBusUtil.registerIfNotRegistered(this);
        // From Android O on, notifications need a channel. Channel "1" is created here and reused
        // by sendNotification. The foreground notification is removed again at once by
        // stopForeground(true).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("1", "消息通知", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), "1").build();
            startForeground(100, notification);
            stopForeground(true);
        } else {
            startForeground(100, new Notification());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command throws away the old client first, so repeated starts never leave two
        // live connections from this service.
        closeClient();
        // Any pending heartbeat is removed before a new one is posted, so only one 10-second loop
        // runs at a time.
        handler.removeCallbacks(heartbeatRunnable);
        connectWebSocket();
        handler.postDelayed(heartbeatRunnable, 10000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("1", "消息通知", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), "1").build();
            startForeground(100, notification);
            stopForeground(true);
        } else {
            startForeground(100, new Notification());
        }
        acquireWakeLock();

        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // then runs again and reconnects.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregisters first so that no EventBus event arrives during teardown. Then the client is
        // closed and every Handler callback is removed.
        EventBusUtil.unregister(this);
        closeClient();
        handler.removeCallbacksAndMessages(null);
        Log.e("JWebSocketClientService", "client1：" + webSocketClient);
        Log.e("JWebSocketClientService", "client2：" + webSocketClient);
        // The wake lock is released only if it is still held, then cleared so that a later
        // acquireWakeLock could create a new one.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
        super.onDestroy();
    }

    // 发送通知
    private void sendNotification(String message, String username, String chatId) {
        Intent intent = new Intent();                   // 点击后传入的intent
        intent.setClass(this, MessageActivity.class);//设置要启动的类
        // 添加要传给这个类的变量
        intent.putExtra("chatId", chatId);
        intent.putExtra("userName", username);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the chat id's hash, so each chat gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes that chat's extras. A null chatId uses request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, chatId == null ? 0 : chatId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This recreates channel "1" with lights and a badge. Settings on a channel that
            // already exists are mostly not changed by creating it again.
            NotificationChannel channel = new NotificationChannel("1", "channel_name", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder notification = new NotificationCompat.Builder(this,"1");
        notification.setAutoCancel(true);
        notification.setPriority(NotificationCompat.PRIORITY_MAX);
        // 标题
        notification.setContentText(message);
        // 摘要内容
        notification.setContentTitle(username);
        // 小图标
        notification.setSmallIcon(R.mipmap.ic_launcher);
        notification.setDefaults(NotificationCompat.DEFAULT_ALL);
        notification.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notification.setWhen(System.currentTimeMillis());
        notification.setDefaults(NotificationCompat.DEFAULT_ALL);
        // 自定义震动效果
        notification.setVibrate(new long[]{0, 1000, 1000, 1000});
        // 点击后弹出的窗口
        notification.setContentIntent(pendingIntent);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(username);
        style.bigText(message);
        notification.setStyle(style);
        // 生成通知ID，用于在Notification通知时标记状态是否需要更新
        Notification n = notification.build();
        // The id is the current Unix second, but always at least one more than the previous id.
        // Two messages in the same second therefore do not replace each other. Example: both at
        // second 1000 get ids 1000 and 1001.
        int notifyId = Math.max((int) (System.currentTimeMillis() / 1000), lastNotifyId + 1);
        lastNotifyId = notifyId;
        notificationManager.notify(notifyId, n);
    }

    /**
     * Starts at 0 and is kept only in memory, so it resets when the service is recreated.
     */
    private int lastNotifyId;

    /**
     * Id of the chat room currently open. It is written by getMessage on the main thread and read
     * in onMessage to suppress notifications for that chat.
     */
    String chatId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessage event) {
        // Only events whose message is "chatId" are used; their tag becomes the open chat id. Any
        // other event leaves chatId unchanged.
        String message = event.getMessage();
        // 获取当前聊天房间ID
        if (message.equals("chatId")) {
            chatId = event.getTag();
        }

    }

    //通过类名判断当前处于哪个页面
    public int getCurrentPage(Context context) {
        // Only the top task is requested. If the system reports no task, or a top activity other
        // than the two message screens, the result is 3.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
        if (rti == null || rti.isEmpty()) return 3;

        String cmpNameTemp = (rti.get(0).topActivity).getClassName();
        if (null != cmpNameTemp) {
            if (cmpNameTemp.equals(MessageActivity.class.getName())) return 1;
            if (cmpNameTemp.equals(MessageListActivity.class.getName())) return 2;
        }
        return 3;
    }

    //发送消息
    public void sendChatLogId(String chatLogId) {
        // With no client, the id is dropped without an error. Otherwise it is sent as a JSON
        // object such as {"chatLogId":"123"}.
        if (webSocketClient != null) {
            Log.e("JWebSocketClientService", "发送的消息ID：" + chatLogId);
            Map<String, Object> map = new HashMap<>();
            map.put("chatLogId", chatLogId);
            String json = JSON.toJSONString(map);
            Log.e("JSON字符串：", json);
            webSocketClient.send(json);
        }
    }

    public void reconnect() {
        // Removing the heartbeat here also stops the loop when reconnect is called from outside
        // the heartbeat, until onStartCommand posts it again.
        handler.removeCallbacks(heartbeatRunnable);
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.e("JWebSocketClientService","开启重连");
                    // reconnectBlocking waits for the new handshake, so it runs on its own thread.
                    // It assumes webSocketClient is not null.
                    webSocketClient.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
