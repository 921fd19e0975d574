/*
 * Runs one chat conversation, identified by the chatId intent extra. History comes from
 * /chat/findChatLog, latest page first and older pages on pull-down, and is kept in both
 * messageList and the adapter. Messages that arrive over EventBus as newsMessage2 are appended
 * when they belong to this chat. Sending posts to /chat/addChatLog and, once the server accepts
 * the message, passes its id to the bound JWebSocketClientService. Each history response sets
 * canChat, which gates tap-sending and picks the bottom view. Touches on the input bar focus the
 * field and send, while touches elsewhere can hide the keyboard.
 */
package welnotec.com.cn.ui.message;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.MotionEventCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.message.MessageLogListBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.service.WebSocketClient;
import welnotec.com.cn.service.JWebSocketClientService;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.message.adapter.MessageLogAdapter;
import welnotec.com.cn.util.KeyboardHeightObserver;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.LoadingLayout;
import welnotec.com.cn.widget.recyclerview.BCRefreshHeader;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

public class MessageActivity extends BaseMyActivity {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rl_multi_and_send)
    RelativeLayout rl_multi_and_send;
    @BindView(R.id.btn_send)
    TextView btn_send;
    @BindView(R.id.title_right_ll3)
    LinearLayout title_right_ll3;
    @BindView(R.id.header)
    BCRefreshHeader header;
    @BindView(R.id.bottom_view1)
    View bottom_view1;
    @BindView(R.id.bottom_view2)
    View bottom_view2;
    /**
     * chatService, binder and webSocketService stay null until onServiceConnected runs.
     * sendMessage checks chatService before using webSocketService.
     */
    private WebSocketClient chatService;

    private JWebSocketClientService.JWebSocketClientBinder binder;
    private JWebSocketClientService webSocketService;


    /**
     * Read from the intent in initViews. getMessage compares each incoming message against it.
     */
    String chatId;
    String userName;


    private BaseRecyclerAdapter<MessageLogListBean.MessageLogBean> chatAdapter;

    private LoadingLayout emptyViewHelper;

    ThrottleGuard clickHelper = new ThrottleGuard();

    MessageLogAdapter messageAdapter = new MessageLogAdapter();

    /**
     * Mirrors the adapter's items in display order, oldest first. Its first entry's chatLogId is
     * the cursor for loading older history.
     */
    private List<MessageLogListBean.MessageLogBean> messageList = new ArrayList<>();

    private ServiceConnection serviceConnection = new ServiceConnection() {

        /***
         *
         * 服务与活动成功绑定
         *
         * **/

        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            Log.e("MainActivity", "服务与活动成功绑定");
            // Caches the service and its socket client so sendMessage can check whether the
            // connection is open.
            binder = (JWebSocketClientService.JWebSocketClientBinder) iBinder;
            webSocketService = binder.getService();
            chatService = webSocketService.webSocketClient;
        }

        /***
         *
         * 服务与活动成功断开
         *
         * **/
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("MainActivity", "服务与活动成功断开");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    /**
     * Read only when the history callback is built. Nothing in this class changes it from 0.
     */
    private int loadMode = 0;

    /**
     * Starts true and is overwritten by every successful history load that returns data.
     */
    private boolean canChat = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch point is compared with the bar's getLocationInWindow bounds. The comparisons
        // are strict, so edge pixels count as outside.
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int left = 0;
        int top = 0;
        int[] position = new int[]{0, 0};
        rl_multi_and_send.getLocationInWindow(position);
        left = position[0];
        top = position[1];
        int bottom = top + rl_multi_and_send.getHeight();
        int right = left + rl_multi_and_send.getWidth();
        // Touches outside the input bar go to dispatchTouchOutside, and this method returns false
        // whatever that returns.
        if (!(x > left && x < right && y > top && y < bottom)) {
            dispatchTouchOutside(ev);
            return false;
        }
        // An ACTION_UP anywhere inside the bar sends the current text, not only one on btn_send.
        String content = et_content.getText().toString();
        // Sends only when the masked action is ACTION_UP and canChat is set. Empty text just shows a
        // toast.
        if (MotionEvent.ACTION_UP == MotionEventCompat.getActionMasked(ev) && canChat) {

            if (StringUtils.isEmpty(content)) {
                showToast("消息不能为空哟");
            } else {
                // The field is cleared before the request, so a second tap finds it empty and
                // shows the toast rather than sending again.
                et_content.setText("");
                sendMessage(content);
            }
        }
        // Any touch inside the bar makes the field focusable again and gives it focus. This undoes
        // the focus drop done by isTouchOutsideEditText2.
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();
        et_content.findFocus();
        // Ends like the default activity dispatch: the window's views get the event first, and
        // onTouchEvent sees it only if none of them used it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    protected void initViews() {
        EventBusUtil.registerIfNotRegistered((Object) this);
        bindChatService();
        chatId = getIntent().getStringExtra("chatId");
        EventBusUtil.postEvent(new EventMessage<>(chatId, "chatId"));
        userName = getIntent().getStringExtra("userName");
        importTitlebarMsgText.setText(userName);
        title_right_ll3.setVisibility(View.VISIBLE);
        // The generic adapter wraps messageAdapter, which renders the rows. List changes go
        // through its item manager.
        chatAdapter = new BaseRecyclerAdapter<>(messageAdapter);
        emptyViewHelper = new LoadingLayout(this);
        // The loading view stays as the empty view until a history response fills the list or
        // onError switches it to the network error state.
        chatAdapter.setEmptyView(emptyViewHelper.createLoadingView());
        recycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecyclerView.ItemAnimator itemAnimator = new com.luck.picture.lib.widget.ListItemAnimator();
        recycleView.setItemAnimator(itemAnimator);
        recycleView.setAdapter(chatAdapter);
        // Load-more is turned off, and nothing in this class turns it back on, so only pull-down
        // refresh fires the listener.
        smartRefreshLayout.setEnableLoadMore(false);
        et_content.setOnEditorActionListener((view, i, keyEvent) -> {
            // For the keyboard's send action, empty text shows the toast; otherwise the field is
            // cleared and the text is sent. Only that action is consumed.
            if (i == EditorInfo.IME_ACTION_SEND) {
                if (!StringUtils.isEmpty(et_content.getText().toString())) {
                    String content = et_content.getText().toString();
                    et_content.setText("");
                    sendMessage(content);
                } else {
                    showToast("消息不能为空哟");
                }
                return true;
            }
            return false;
        });
        KeyboardHeightObserver.bindListener(this, new KeyboardHeightObserver.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int height) {
                // Keeps the newest message in view whenever the keyboard changes the visible
                // height.
                recycleView.scrollToPosition(chatAdapter.getDatas().size() - 1);
            }

            @Override
            public void onKeyboardHidden(int height) {
                recycleView.scrollToPosition(chatAdapter.getDatas().size() - 1);
            }
        });
        this.et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The send button gets the primary colour and border while the field has text, and
                // the gray style when it is empty. The early return stops the gray style from
                // overwriting the primary one.
                if (MessageActivity.this.et_content.getText().length() > 0) {
                    MessageActivity.this.btn_send.setTextColor(MessageActivity.this.getResources().getColor(R.color.colorPrimary));
                    MessageActivity.this.btn_send.setBackground(MessageActivity.this.getResources().getDrawable(R.drawable.btn_border_primary));
                    return;
                }
                MessageActivity.this.btn_send.setTextColor(MessageActivity.this.getResources().getColor(R.color.colorTextWhiteSecondary));
                MessageActivity.this.btn_send.setBackground(MessageActivity.this.getResources().getDrawable(R.drawable.btn_border_gray));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
    }

    @Override
    protected void initData() {
        // The first load asks for the latest page (mode 1).
        loadChatLog(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessage eventMessage) {
        // Only events tagged newsMessage2 are handled, and their data must be a MessageLogBean or
        // the cast throws.
        if (eventMessage.getMessage().equals("newsMessage2")) {
            MessageLogListBean.MessageLogBean data = (MessageLogListBean.MessageLogBean) eventMessage.getData();
            // A message for this chat goes into both messageList and the adapter, so paging and
            // display stay aligned. Messages for other chats are ignored.
            if (chatId.equals(data.getChatId())) {
                messageList.add(data);
                chatAdapter.getItemManager().addItem(data);
                recycleView.scrollToPosition(chatAdapter.getDatas().size() - 1);
            }
            // Marking the chat read also requires that this app's package owns the top task.
            if (isAppOnTop(this) && chatId.equals(data.getChatId())) {
                markChatRead();
            }
        }
    }

    @Override
    protected void initListeners() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the latest page, and refresh asks for the page before the
                // oldest loaded message.
                MessageActivity.this.loadChatLog(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                MessageActivity.this.loadChatLog(0);
            }
        });
    }

    @OnClick({R.id.back, R.id.title_right_ll3})
    public void onClick(View view) {
        // A click that shouldThrottle flags for this view id is dropped.
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.title_right_ll3) {
            showReportDialog(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister((Object) this);
    }

    public boolean isAppOnTop(Context context) {
        // Looks only at the top activity of the first running task and compares its package with
        // this app's.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
        return packageName != null && packageName.equals(context.getPackageName());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void callPhone(String phoneNumber, Context context) {

        Intent intent = new Intent(Intent.ACTION_DIAL);

        Uri data = Uri.parse("tel:" + phoneNumber);

        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * Builds the report dialog from dialog_warn_layout with the message line hidden. Cancel only
     * closes it, and the report button opens the dialer with the report number and then closes it.
     */
    public AlertDialog showReportDialog(Context activity) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.DialogTheme).create();
        alertDialog.setCanceledOnTouchOutside(true);
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_warn_layout, null);
        alertDialog.setView(v);
        alertDialog.show();
        TextView title_tv = (TextView) v.findViewById(R.id.dialog_title_tv);
        TextView message_tv = (TextView) v.findViewById(R.id.dialog_message_tv);
        Button cancelBtn = (Button) v.findViewById(R.id.dialog_button_cancel_btn);
        Button sureBtn = (Button) v.findViewById(R.id.dialog_button_sure_btn);
        title_tv.setText("您遇到了什么问题？");
        cancelBtn.setText("没有问题");
        sureBtn.setText("我要举报");
        message_tv.setVisibility(View.INVISIBLE);
        cancelBtn.setOnClickListener((View v1) -> {
            alertDialog.dismiss();
        });

        sureBtn.setOnClickListener((View v2) -> {
            callPhone("000-0000-0000", activity);
            alertDialog.dismiss();
        });
        // Gravity and width are applied after show(), once the dialog's window has been set up.
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return alertDialog;
    }

    private void bindChatService() {
        // The connection callback fills chatService asynchronously, so it can still be null when
        // sendMessage runs.
        bindService(new Intent(this, JWebSocketClientService.class), serviceConnection, Context.BIND_AUTO_CREATE); //绑定服务
    }

    private void loadChatLog(int mode) {
        ArrayMap<String, Object> kv = new ArrayMap<>();
        // Mode 0 pages backwards from the chatLogId of messageList's first (oldest) entry, so it
        // needs at least one loaded message.
        kv.put("chatId", getIntent().getStringExtra("chatId"));
        //lastChatLogId 填0表示加载最新消息。
        kv.put("lastChatLogId", mode == 1 ? "0" : messageList.get(0).getChatLogId());
        ApiClient.postWithParams(this, "/chat/findChatLog", kv, new JsonCallback<BaseEntity<MessageLogListBean>>(loadMode == 1) {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed request stops the refresh indicator and switches the empty view to its
                // network error state.
                finishRefresh();
                emptyViewHelper.showNetworkError();
            }

            @Override
            public void onSuccess(BaseEntity<MessageLogListBean> data, Call call, Response response) {
                // Both events are posted on every successful response, before the null check.
                EventBusUtil.postEvent(new EventMessage<>("newsMessage", "newsMessage"));
                EventBusUtil.postEvent(new EventMessage<>("refreshOrder", "refreshOrder"));
                if (data.data == null) {
                    finishRefresh();
                    return;
                }
                // canChat and the two bottom views change together: bottom_view1 shows when
                // chatting is allowed, bottom_view2 when it isn't.
                if (data.data.isCanChat()) {
                    canChat = true;
                    bottom_view1.setVisibility(View.VISIBLE);
                    bottom_view2.setVisibility(View.GONE);
                } else {
                    canChat = false;
                    bottom_view1.setVisibility(View.GONE);
                    bottom_view2.setVisibility(View.VISIBLE);
                }
                // A count of 0 replaces the adapter contents with the returned array in either
                // mode. messageList is left unchanged, and with nothing older to pull, pulling down
                // is turned off.
                if (data.data.getChatLogCount() == 0) {
                    chatAdapter.getItemManager().replaceAllItems(data.data.getChatLogArray());
                    smartRefreshLayout.setEnableRefresh(false);
                } else {
                    // 不超过20条表示数据已加载完
                    if (data.data.getChatLogCount() <= 20) {
                        smartRefreshLayout.setEnableRefresh(false);
                    }
                    if (data.data == null) {
                        return;
                    }

                    // Mode 1 makes the returned array the new messageList and shows only that
                    // array. Mode 0 puts the older page in front in both lists, so 20 older
                    // messages take indexes 0 to 19 and the former first message moves to index
                    // 20.
                    if (mode == 1) {
                        messageList = data.data.getChatLogArray();
                        chatAdapter.getItemManager().replaceAllItems(data.data.getChatLogArray());
                    } else {
                        messageList.addAll(0, data.data.getChatLogArray());
                        chatAdapter.getItemManager().insertItems(0, data.data.getChatLogArray());
                    }
                    // Scrolls to the last item of the returned batch. After a mode 1 load that is
                    // the newest message; after a mode 0 load it is the last of the older page,
                    // just above what was shown before.
                    recycleView.scrollToPosition((data.data.getChatLogArray().size() - 1));
                }
                finishRefresh();
            }

        });
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever one is running.
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 标记消息已读
     */
    private void markChatRead() {
        ArrayMap<String, Object> kv = new ArrayMap<>();
        kv.put("chatId", chatId);
        // The result of the read call is ignored, and errors get only the default JsonCallback
        // handling.
        ApiClient.postWithParams(this, "/chat/readChat", kv, new JsonCallback<BaseEntity<MessageLogListBean.MessageLogBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<MessageLogListBean.MessageLogBean> data, Call call, Response response) {
            }

        });
    }

    /**
     * 发送消息
     */
    private void sendMessage(String content) {
        // The message appears locally only after the server returns code 1, chatService is
        // non-null and chatService.isOpen() is true. Then its id is passed to the socket service.
        // Otherwise it shows up only on a later history load.
        ArrayMap<String, Object> kv = new ArrayMap<>();
        kv.put("content", content);
        kv.put("chatId", chatId);
        ApiClient.postWithParams(this, "/chat/addChatLog", kv, new JsonCallback<BaseEntity<MessageLogListBean.MessageLogBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<MessageLogListBean.MessageLogBean> data, Call call, Response response) {
                if (data.code == 1) {
                    if (chatService != null) {
                        if (chatService.isOpen()) {
                            webSocketService.sendChatLogId(data.data.getChatLogId());
                            messageList.add(data.data);
                            chatAdapter.getItemManager().addItem(data.data);
                            recycleView.scrollToPosition(chatAdapter.getDatas().size() - 1);
                            Log.e("11111111", "数据长度：" + chatAdapter.getDatas().size());
                        }
                    }
                }
            }
        });
    }

    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Returns true only for a focused EditText touched outside its window bounds. For a field at
     * (0, 1800) sized 1080×120, y=1900 is inside and y=1700 is outside. On an outside touch,
     * focusability is turned off to drop focus, then back on in touch mode so a later tap can
     * focus the field again.
     */
    public boolean isTouchOutsideEditText2(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] loc = {0, 0};
            v.getLocationInWindow(loc);
            int left = loc[0];
            int top = loc[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                v.setFocusable(false);
                v.setFocusableInTouchMode(true);
                return true;
            }
        }
        return false;
    }

    private boolean dispatchTouchOutside(MotionEvent event) {
        // Only ACTION_DOWN can hide the keyboard. It then goes to the superclass
        // dispatchTouchEvent, which skips this class's override and its send handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText2(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }

            return super.dispatchTouchEvent(event);
        }

        // Other actions go straight to the window and then to onTouchEvent, as at the end of the
        // override.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }

        return onTouchEvent(event);
    }


}
