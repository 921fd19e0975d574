/*
 * Drives the chat screens of a logged-in goods owner against the test server. chat() builds a
 * matched order between two new users and answers its chatId, and say() posts a message as either
 * side. The tests then open the message centre, the chat list or the chat screen and wait for the
 * server's data to appear. connect() must run before a chat screen opens: it starts the socket
 * service from the home screen and registers that service's binder for bindService. onTop() sets
 * which screen the system reports in front, which decides whether a new message shows in the open
 * chat, in the list or as a notification. JPush messages are handed straight to the receiver.
 */
package welnotec.com.cn.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import welnotec.com.cn.AppTestCase;
import welnotec.com.cn.R;
import welnotec.com.cn.service.JWebSocketClientService;
import welnotec.com.cn.service.MyReceiver;
import welnotec.com.cn.ui.main.MainActivity;
import welnotec.com.cn.ui.main.ShipMainActivity;
import welnotec.com.cn.ui.order.view.OrderGoodsDetailsActivity2;
import welnotec.com.cn.ui.user.FinanceActivity;
import welnotec.com.cn.util.UserInfoUtils;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

/**
 * The message centre, the chat list, an order's chat over REST and the WebSocket, JPush messages and 嘟嘟服务.
 */
public class MessageTest extends AppTestCase {

    /**
     * The name the screens show for the ship owner, a masked form of the mobile that chat()
     * registers it with; tests pass it as userName and expect it back as the title and in each
     * opened intent.
     */
    private static final String OTHER = "137****0002";
    /**
     * Robolectric's application, used as the context for intents and for the shadowed system
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by chat() from what newUser answers; the first two entries of goodsOwner are what
     * saveLoginInfo receives.
     */
    private String[] goodsOwner;
    private String[] shipOwner;
    /**
     * The goods source of the last chat() call, which the push test puts into an order push.
     */
    private String goodsId;

    /**
     * Reads one string member of a JSON object answer; for a missing key Gson's get answers null
     * and getAsString then throws a NullPointerException.
     */
    private static String get(JsonElement answer, String key) {
        return answer.getAsJsonObject().get(key).getAsString();
    }

    /** A goods source taken by a ship owner, the goods owner logged in: answers the order's chatId. */
    private String chat() throws IOException {
        // Two fresh users; the second is the one OTHER stands for on screen.
        goodsOwner = newUser("13700000001", "1");
        shipOwner = newUser("13700000002", "2");
        // The goods owner publishes 500 t of coal; port() calls as goodsOwner, so that field is
        // set on the line above first.
        goodsId = get(call(goodsOwner, "/sourceGoods/addGoodsSource", "goodsType", "煤炭", "goodsWeight", "500", "unitPrice", "20",
                "startPortId", port("苏州市", "太仓港"), "endPortId", port("武汉市", "阳逻港"), "loadStartDate", "2027-01-05",
                "loadEndDate", "2027-01-10", "unLoadDate", "2027-01-20", "liaison", "张三", "liaisonMobile", "13700000001",
                "consignee", "李四", "consigneeMobile", "13700000003"), "sourceGoodsId");
        call(shipOwner, "/ship/addShip", "shipName", "长江1号", "MMSI", "413000001", "type", "散货船", "load", "3000");
        // The ship just added is read as the first entry of shipArray, and the back office
        // approves it before it applies for the goods.
        String shipId = get(call(shipOwner, "/ship/findMyShip").getAsJsonObject().getAsJsonArray("shipArray").get(0), "shipId");
        server.approveShip(shipId);
        String shipSourceId = get(call(shipOwner, "/sourceShip/applyGoodsSource", "sourceGoodsId", goodsId, "shipId", shipId,
                "liaison", "王五", "liaisonMobile", "13700000002"), "sourceShipId");
        // The goods owner accepts the application before findOrderInfo is read for the chatId.
        call(goodsOwner, "/sourceGoods/agreeShipSource", "sourceGoodsId", goodsId, "sourceShipId", shipSourceId);
        // Logs the goods owner in on the device, so the screens the tests open load as that user.
        UserInfoUtils.saveLoginInfo(goodsOwner[0], goodsOwner[1], "1", "1");
        return get(call(goodsOwner, "/order/findOrderInfo", "sourceGoodsId", goodsId), "chatId");
    }

    private String port(String city, String name) throws IOException {
        // The first port the search answers for the city and name; an empty answer makes get(0)
        // throw.
        return get(call(goodsOwner, "/port/findPort", "city", city, "searchKey", name).getAsJsonArray().get(0), "portId");
    }

    private void say(String[] user, String chatId, String content) throws IOException {
        call(user, "/chat/addChatLog", "chatId", chatId, "content", content);
    }

    /**
     * The goods owner's unread count as the server reports it in chatCount; the IOException
     * becomes an AssertionError so callers, including await conditions, need not handle it.
     */
    private int unread(String[] user) {
        try {
            return call(user, "/chat/findLatestChatInfo").getAsJsonObject().get("chatCount").getAsInt();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The chat socket that the logged-in goods owner's home starts; bindService then hands out its binder. */
    private void connect() throws InterruptedException {
        // Setting up the home screen has to start the socket service; the intent it started is
        // reused to create that service by hand.
        Intent started = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedService();
        assertEquals(JWebSocketClientService.class.getName(), started.getComponent().getClassName());
        // After startCommand the client appears and connects in the background, so the wait covers
        // both its creation and isOpen.
        JWebSocketClientService service = Robolectric.buildService(JWebSocketClientService.class, started).create().startCommand(0, 1).get();
        await(() -> service.webSocketClient != null && service.webSocketClient.isOpen());
        assertTrue(service.webSocketClient.isOpen());
        // Later bindService calls for this component receive this instance's binder, so a chat
        // screen binds to the socket opened here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, JWebSocketClientService.class), service.onBind(null));
    }

    /** The screen the system reports on top of the running task. */
    private void onTop(Class<? extends Activity> screen) {
        // A single running task whose top activity is the given screen; setTasks replaces the list
        // set by an earlier call.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, screen);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
    }

    private MessageActivity openChat(String chatId) throws InterruptedException {
        // The chat screen is reported on top before it is built, as it would be for a user looking
        // at it.
        onTop(MessageActivity.class);
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, new Intent(app, MessageActivity.class)
                .putExtra("chatId", chatId).putExtra("userName", OTHER)).setup().get();
        // Returns only after the history shows a row, so this helper suits chats that already hold
        // a message; the empty-chat test builds the screen itself.
        await(() -> items(chat) > 0);
        return chat;
    }

    private static int items(MessageActivity chat) {
        // Counts the adapter's data list, not the views that are laid out.
        return ((BaseRecyclerAdapter<?>) chat.recycleView.getAdapter()).getDatas().size();
    }

    private static String text(RecyclerView list, int position, int id) {
        // Rows are bound only on layout, so the list is scrolled, measured and laid out at 480 ×
        // 1600 before the holder is looked up; without that, findViewHolderForAdapterPosition
        // answers null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        // A view that is not VISIBLE answers "(hidden)" instead of its stale text, so a test can
        // assert that a badge was cleared.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "(hidden)";
    }

    private List<Notification> notifications() {
        // Everything posted to the notification manager so far.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private static Intent opened(Notification notification) {
        // The intent the notification's PendingIntent would launch when tapped.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /** A finger lifted on the view, which the chat screen reads in dispatchTouchEvent. */
    private static void tap(Activity screen, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view in window coordinates, the frame the activity's touch dispatch
        // works in.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes at the same point and time as the down, a tap of zero length.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the touch handling posted to the main thread before the caller checks the
        // result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void messageCentreShowsTheLatestChatWithTheUnreadBadge() throws Exception {
        String chatId = chat();
        // The ship owner writes, and the goods owner logged in by chat() should see it as the
        // latest unread message.
        say(shipOwner, chatId, "明天早上八点装货");
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        await(() -> centre.message_conter_content.length() > 0);
        assertEquals("消息中心", centre.importTitlebarMsgText.getText().toString());
        assertEquals("明天早上八点装货", centre.message_conter_content.getText().toString());
        assertEquals(View.VISIBLE, centre.rad_tv.getVisibility());
        // The first row leads to the chat list.
        click(centre.message_conter_rl1);
        assertEquals(MessageListActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chatListShowsEachChatAndMarksAllRead() throws Exception {
        String chatId = chat();
        say(shipOwner, chatId, "船已到港");
        // Two messages in one chat give a single row with the later text and a badge of 2.
        say(shipOwner, chatId, "请安排装货");
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        await(() -> list.recycleView.getAdapter().getItemViewType(0) == R.layout.item_message_list);
        assertEquals(1, list.recycleView.getAdapter().getItemCount());
        assertEquals(OTHER, text(list.recycleView, 0, R.id.message_name));
        assertEquals("请安排装货", text(list.recycleView, 0, R.id.message_content));
        assertEquals("2", text(list.recycleView, 0, R.id.item_message_tv));

        // The title's right button marks every chat read: the badge hides and the server's count
        // drops to 0.
        click(list.title_right_tv2);
        await(() -> text(list.recycleView, 0, R.id.item_message_tv).equals("(hidden)"));
        assertEquals("(hidden)", text(list.recycleView, 0, R.id.item_message_tv));
        assertEquals(0, unread(goodsOwner));

        // Tapping the row hands the chatId and the other side's name on to the chat screen.
        click(list.recycleView.findViewHolderForAdapterPosition(0).itemView);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(chatId, open.getStringExtra("chatId"));
        assertEquals(OTHER, open.getStringExtra("userName"));
    }

    @Test
    public void chatShowsTheHistoryAndSendsWhatIsTyped() throws Exception {
        String chatId = chat();
        say(shipOwner, chatId, "货物几点到码头？");
        connect();
        // Opening the chat loads its history and clears the unread count on the server.
        MessageActivity chat = openChat(chatId);
        assertEquals(OTHER, chat.importTitlebarMsgText.getText().toString());
        // A message from the other side uses the left layout; one's own message uses the right
        // one, as row 1 shows below.
        assertEquals(R.layout.item_message_left, chat.recycleView.getAdapter().getItemViewType(0));
        assertEquals("货物几点到码头？", text(chat.recycleView, 0, R.id.item_message_content));
        assertEquals(0, unread(goodsOwner));

        chat.et_content.setText("下午两点");
        // The sent text becomes row 1 in the right layout, the input clears, and the server stores
        // the message.
        tap(chat, chat.btn_send);
        await(() -> items(chat) == 2);
        assertEquals(2, items(chat));
        assertEquals("", chat.et_content.getText().toString());
        assertEquals(R.layout.item_message_right, chat.recycleView.getAdapter().getItemViewType(1));
        assertEquals("下午两点", text(chat.recycleView, 1, R.id.item_message_content));
        // Read as the ship owner, the new entry is the second log and isMe is false, so the server
        // stored it as the goods owner's message.
        JsonObject seen = call(shipOwner, "/chat/findChatLog", "chatId", chatId, "lastChatLogId", "0")
                .getAsJsonObject().getAsJsonArray("chatLogArray").get(1).getAsJsonObject();
        assertEquals("下午两点", seen.get("content").getAsString());
        assertFalse(seen.get("isMe").getAsBoolean());

        // The title's call button asks for confirmation first, and the sure button then starts the
        // dial intent.
        click(chat.title_right_ll3);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_sure_btn));
        assertEquals("tel:000-0000-0000", shadowOf(chat).getNextStartedActivity().getData().toString());
    }

    @Test
    public void olderChatHistoryLoadsOnPullingDownAndAnEmptyMessageIsNotSent() throws Exception {
        String chatId = chat();
        // 25 messages are more than one page: the first load shows the newest 20, so row 0 is 消息6
        // (25 − 20 + 1), and a pull adds the 5 older ones above it.
        for (int i = 1; i <= 25; i++) say(shipOwner, chatId, "消息" + i);
        connect();
        MessageActivity chat = openChat(chatId);
        assertEquals(20, items(chat));
        assertEquals("消息6", text(chat.recycleView, 0, R.id.item_message_content));
        chat.smartRefreshLayout.autoRefresh();
        await(() -> items(chat) == 25);
        assertEquals(25, items(chat));
        assertEquals("消息1", text(chat.recycleView, 0, R.id.item_message_content));
        assertEquals("消息25", text(chat.recycleView, 24, R.id.item_message_content));

        // With the input empty the send is refused with a toast, and the server still holds 25
        // logs.
        tap(chat, chat.btn_send);
        assertEquals("消息不能为空哟", ShadowToast.getTextOfLatestToast());
        assertEquals(25, call(goodsOwner, "/chat/findChatLog", "chatId", chatId, "lastChatLogId", "0").getAsJsonObject().get("chatLogCount").getAsInt());
    }

    @Test
    public void aChatWithoutHistoryCannotBePulledForOlderMessages() throws Exception {
        String chatId = chat();
        connect();
        // Built directly rather than through openChat, which waits for a row that this chat never
        // gets.
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, new Intent(app, MessageActivity.class)
                .putExtra("chatId", chatId).putExtra("userName", OTHER)).setup().get();
        // awaitCalls lets the first load and then the pull finish before the list is checked, and
        // it is still empty.
        awaitCalls();
        chat.smartRefreshLayout.autoRefresh();
        awaitCalls();
        assertEquals(0, items(chat));
    }

    @Test
    public void aChatMessageArrivesLiveOnTheOpenChatOrTheListAndAsANotificationElsewhere() throws Exception {
        String chatId = chat();
        say(shipOwner, chatId, "您好");
        connect();
        MessageActivity chat = openChat(chatId);
        // With the chat on top, a new message is added live and marked read at once.
        say(shipOwner, chatId, "船已靠泊");
        await(() -> items(chat) == 2 && unread(goodsOwner) == 0);
        assertEquals(2, items(chat));
        assertEquals("船已靠泊", text(chat.recycleView, 1, R.id.item_message_content));
        assertEquals(0, unread(goodsOwner));

        // With the list on top, the message reloads the list instead and posts no notification.
        onTop(MessageListActivity.class);
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        // the list's first load ends before the next message, whose reload it could otherwise overtake
        awaitCalls();
        say(shipOwner, chatId, "已开始装货");
        await(() -> list.recycleView.getAdapter().getItemViewType(0) == R.layout.item_message_list
                && text(list.recycleView, 0, R.id.message_content).equals("已开始装货"));
        assertEquals("已开始装货", text(list.recycleView, 0, R.id.message_content));
        assertTrue(notifications().isEmpty());

        // With another screen on top, the same kind of message becomes a notification whose tap
        // opens this chat.
        onTop(ShipMainActivity.class);
        say(shipOwner, chatId, "请尽快确认");
        await(() -> !notifications().isEmpty());
        assertEquals("请尽快确认", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        Intent open = opened(notifications().get(0));
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(chatId, open.getStringExtra("chatId"));
        assertEquals(OTHER, open.getStringExtra("userName"));
    }

    @Test
    public void pushMessagesOpenTheChatOrTheOrderAndTappingAPushOpensTheHome() throws Exception {
        String chatId = chat();
        MyReceiver receiver = new MyReceiver();
        // A custom message whose extra names a user and a chatId is posted as a notification that
        // opens the chat.
        CustomMessage push = new CustomMessage();
        push.title = OTHER;
        push.message = "船已靠泊";
        push.extra = "{\"username\":\"" + OTHER + "\",\"chatId\":\"" + chatId + "\"}";
        receiver.onMessage(app, push);
        Intent chat = opened(notifications().get(0));
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(chatId, chat.getStringExtra("chatId"));

        push.message = "船东已申请装货";
        // An extra carrying a sourceId instead opens the order details, with the goods id passed
        // as JgOrderId.
        push.extra = "{\"sourceId\":\"" + goodsId + "\"}";
        receiver.onMessage(app, push);
        Intent order = null;
        // Two notifications exist by now, so the order one is picked out by its text.
        for (Notification n : notifications()) {
            if ("船东已申请装货".equals(n.extras.getString(Notification.EXTRA_TEXT))) order = opened(n);
        }
        assertEquals(OrderGoodsDetailsActivity2.class.getName(), order.getComponent().getClassName());
        assertEquals(goodsId, order.getStringExtra("JgOrderId"));

        // Opening any notification starts the home screen with FLAG_ACTIVITY_NEW_TASK, which
        // Android requires when the start comes from a non-activity context such as the
        // application.
        receiver.onNotifyMessageOpened(app, new NotificationMessage());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(ShipMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // an alias registration that timed out (6002) is made again 10 s later
        JPushInterface.deleteAlias(app, 1);
        // The alias is deleted first, so the assertion can pass only if the retry sets it again,
        // as jpush followed by the logged-in user id.
        receiver.onAliasOperatorResult(app, new JPushMessage(null, 1, 6002));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("jpush" + goodsOwner[0], JPushInterface.getAlias());
    }

    @Test
    public void serviceMessagesPageLeadsToTheFinancePage() throws Exception {
        // chat() is used here only for the goods owner it logs in.
        chat();
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        click(centre.message_conter_rl3);
        // The intent the centre started is used to build the service page.
        MessageServiceActivity service = Robolectric.buildActivity(MessageServiceActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        assertEquals("嘟嘟服务", service.importTitlebarMsgText.getText().toString());
        click(service.findViewById(R.id.finance));
        Intent finance = shadowOf(service).getNextStartedActivity();
        assertEquals(FinanceActivity.class.getName(), finance.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(FinanceActivity.class, finance).setup().get();
        assertEquals("小微企业金融服务", text(page.getWindow().getDecorView(), R.id.import_titlebar_msg_text));
    }
}
