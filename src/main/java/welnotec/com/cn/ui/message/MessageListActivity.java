/*
 * Shows the user's chat sessions as a paged list with pull-to-refresh and load-more. loadChatList
 * posts the page number to /chat/findChat, then replaces or appends adapter items depending on
 * whether it is a reset or a next-page load. The shared pageIndex tracks the last page asked for.
 * The list reloads from page 0 on every onResume, on an EventBus "newsMessage" event, and after
 * /chat/readAllChat succeeds. Items open MessageActivity with the chat id and user name.
 */
package welnotec.com.cn.ui.message;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.message.MessageListBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.message.adapter.MessageListAdapter;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ui.LoadingLayout;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

public class MessageListActivity extends BaseMyActivity {


    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.title_right_tv2)
    TextView title_right_tv2;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    ThrottleGuard clickHelper = new ThrottleGuard();

    /**
     * Page last requested. It is 0 after a reset and goes up by one for each next-page load,
     * and goes back by one when a next-page load fails.
     */
    private int pageIndex = 0;
    /**
     * Item model handed to the generic adapter, which decides how each MessageBean row is drawn.
     */
    MessageListAdapter messageModel = new MessageListAdapter();
    private BaseRecyclerAdapter<MessageListBean.MessageBean> adapter;
    /**
     * Its loading view is the adapter's empty view, and it is switched to a network-error state
     * when a request fails.
     */
    private LoadingLayout emptyView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("航程会话");
        title_right_tv2.setVisibility(View.VISIBLE);

        // Registration is paired with the unregister in onDestroy. The "if not registered" form
        // keeps repeated initViews calls from registering twice.
        EventBusUtil.registerIfNotRegistered(this);

        adapter = new BaseRecyclerAdapter<>(messageModel);
        emptyView = new LoadingLayout(this);
        adapter.setEmptyView(emptyView.createLoadingView());
        recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycleView.setItemAnimator(new com.luck.picture.lib.widget.ListItemAnimator());
        recycleView.setAdapter(adapter);
    }

    /**
     * Sends an empty parameter map. On success it reloads page 0 so the read state shows. On error
     * it only runs the base callback handling, and the list stays as it was.
     */
    private void readAllChat() {
        Map<String, String> params = new ArrayMap<>();
        ApiClient.postWithParams(this, "/chat/readAllChat", params, new JsonCallback<BaseEntity<String>>() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<String> bean, Call call, Response response) {
                loadChatList(0);
            }
        });
    }

    /**
     * code 0 means reset to page 0 and replace the list; any other value means next page and
     * append. For example, after a refresh pageIndex is 0, a load-more sends page 1, and if that
     * fails pageIndex goes back to 0, so the next load-more asks for page 1 again.
     */
    private void loadChatList(int code) {

        Map<String, String> params = new ArrayMap<>();
        boolean showLoading = false;
        if (code == 0) {
            pageIndex = 0;
        } else {
            pageIndex++;
        }
        // The loading indicator shows only when the request is for page 1. Resets ask for page 0
        // and stay silent, as do later pages 2, 3 and so on.
        if (pageIndex == 1) {
            showLoading = true;
        } else {
            showLoading = false;
        }
        params.put("page", pageIndex + "");

        // code is captured by the callback, so the reply is handled as a reset or an append
        // depending on the call that made it, even if pageIndex has changed since.
        ApiClient.postWithParams(this, "/chat/findChat", params, new JsonCallback<BaseEntity<MessageListBean>>(showLoading) {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only a failed next-page load rolls the counter back; a failed reset leaves it at
                // 0.
                if (code != 0) {
                    pageIndex--;
                }
                finishRefresh();
                // The error state is shown on any failure. The user sees it only when the adapter
                // has no items to display.
                emptyView.showNetworkError();
            }

            @Override
            public void onSuccess(BaseEntity<MessageListBean> bean, Call call, Response response) {
                // A reply with no data ends the refresh animations and leaves the list untouched.
                if (bean.data == null) {
                    finishRefresh();
                    return;
                }
                // A reported chat count of 0 replaces the whole list even on a load-more. For
                // example, a page 2 reply with count 0 swaps the current rows for that reply's
                // chatArray.
                if (bean.data.getChatCount() == 0) {
                    adapter.getItemManager().replaceAllItems(bean.data.getChatArray());

                } else {
                    if (bean.data == null) {
                        return;
                    }
                    // A non-zero count with code 1 appends the page after the existing rows. With
                    // code 0 it replaces them.
                    if (code != 0) {
                        adapter.getItemManager().addItems(bean.data.getChatArray());

                    } else {
                        adapter.getItemManager().replaceAllItems(bean.data.getChatArray());

                    }
                }


                // Both refresh and load-more use this callback, so both indicators are stopped.
                finishRefresh();
            }
        });
    }


    /**
     * smartRefreshLayout is nulled when the bindings are cleared, so a reply arriving after that
     * skips the calls.
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Delivered on the main thread because it touches the adapter through loadChatList. Only the
     * "newsMessage" tag triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessage message) {
        if (message.getTag().equals("newsMessage")) {
            loadChatList(0);
        }
    }

    @Override
    protected void initListeners() {
        // position indexes adapter.getDatas(), so it must match the current list contents when the
        // tap is handled.
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(this, MessageActivity.class);
            intent.putExtra("chatId", adapter.getDatas().get(position).getChatId());
            intent.putExtra("userName", adapter.getDatas().get(position).getUsername());
            startActivity(intent);
        });
        // Both gestures go through loadChatList; only the code chooses between a reset and a next
        // page.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadChatList(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadChatList(0);
            }
        });


    }

    @OnClick({R.id.back, R.id.title_right_tv2})
    public void onClick(View v) {
        // Repeated clicks on the same view id within the guard's window are dropped before any
        // action runs.
        if (ThrottleGuard.shouldThrottle(v.getId())) return;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right_tv2: //全部已读
                readAllChat();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, including the first show, so page 0
        // is fetched again every time.
        loadChatList(0);
    }
}
