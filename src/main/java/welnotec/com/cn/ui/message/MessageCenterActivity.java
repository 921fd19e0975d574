package welnotec.com.cn.ui.message;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import welnotec.com.cn.bean.message.MessageInfoBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.StringUtils;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseMyActivity {


    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.message_conter_rl1)
    RelativeLayout message_conter_rl1;
    @BindView(R.id.message_conter_content)
    TextView message_conter_content;
    @BindView(R.id.message_conter_time)
    TextView message_conter_time;
    @BindView(R.id.rad_tv)
    TextView rad_tv;
    @BindView(R.id.message_conter_rl2)
    RelativeLayout message_conter_rl2;
    @BindView(R.id.message_conter_rl3)
    RelativeLayout message_conter_rl3;

    ThrottleGuard clickHelper = new ThrottleGuard();



    /**
     * Message centre. Shows the latest chat summary with an unread badge and links to the chat
     * list and the service screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_conter;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("消息中心");
        smartRefreshLayout.setEnableLoadMore(false);
        // Paired with the unregister in onDestroy.
        EventBusUtil.registerIfNotRegistered(this);
    }

    /**
     * Fetches the latest chat summary with an empty parameter map. It is called from initData,
     * onResume, pull refresh and the newsMessage event, so requests may overlap, and each response
     * overwrites the row.
     */
    private void loadLatestChat() {
        Map<String, String> params = new ArrayMap<>();
        ApiClient.postWithParams(this, "/chat/findLatestChatInfo", params, new JsonCallback<BaseEntity<MessageInfoBean>>() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                finishRefresh();
            }

            @Override
            public void onSuccess(BaseEntity<MessageInfoBean> bean, Call call, Response response) {
                finishRefresh();
                // The row is hidden only when both content and edit time are empty. If either is
                // present the row shows, and the badge shows only for a count above 0. For
                // example, empty content with a time set and count 0 shows the row without the
                // badge.
                if (StringUtils.isEmpty(bean.data.getContent()) &&
                    StringUtils.isEmpty(bean.data.getEditTime())) {
                    message_conter_rl1.setVisibility(View.GONE);
                } else {
                    message_conter_rl1.setVisibility(View.VISIBLE);
                    if (bean.data.getChatCount() > 0) {
                        rad_tv.setVisibility(View.VISIBLE);
                    } else {
                        rad_tv.setVisibility(View.GONE);
                    }
                    message_conter_content.setText(bean.data.getContent());
                    message_conter_time.setText(bean.data.getEditTime());
                }
            }
        });

    }

    /**
     * Called from both callbacks. The null check covers a response that arrives after unbind has
     * cleared the bound field.
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void initData() {
        loadLatestChat();
    }

    /**
     * Runs on the main thread, so it may touch views. Only the "newsMessage" tag triggers a
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(EventMessage message) {
        if (message.getTag().equals("newsMessage")) {
            loadLatestChat();
        }
    }

    @Override
    protected void initListeners() {
        // Only e reloads. a is left empty.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadLatestChat();
            }
        });
    }


    @OnClick({R.id.back, R.id.message_conter_rl1, R.id.message_conter_rl3})
    public void onClick(View v) {
        // Throttled clicks return before any navigation.
        if (ThrottleGuard.shouldThrottle(v.getId())) return;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.message_conter_rl1:
                startActivity(new Intent(this, MessageListActivity.class));
                break;
            case R.id.message_conter_rl3:
                navigateTo(MessageServiceActivity.class, false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * Reloads each time the screen returns to the front, for example after coming back from
     * MessageListActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadLatestChat();
    }
}
