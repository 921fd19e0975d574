/*
 * Shows a paged list of wallet income and expense records fetched from "/draw/findMoneyLog".
 * initData does the first load, pull-to-refresh reloads from page 0 and load-more asks for the
 * next page, all through loadMoneyLog, which shares the pageNumber counter with its network
 * callbacks. Results replace or extend the rows held by the adapter's WalletRecordAdapter, and
 * every outcome ends the refresh and load-more indicators. The title bar's back and phone views
 * close the screen or open the system dialer.
 */
package welnotec.com.cn.ui.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import welnotec.com.cn.R;
import welnotec.com.cn.ui.account.adapter.WalletRecordAdapter;
import welnotec.com.cn.bean.account.WalleListBean;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.ui.LoadingLayout;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

public class WalletDetailedActivity extends BaseMyActivity {
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Holds the rows; the callbacks reach it again through adapter.getItemManager() when results
     * arrive.
     */
    private WalletRecordAdapter itemManager;
    private BaseRecyclerAdapter<WalleListBean.WalleBean> adapter;
    private LoadingLayout emptyState;
    /**
     * Zero-based page last requested: reset by a refresh, advanced by a load-more, and stepped
     * back when a load-more fails.
     */
    private int pageNumber = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_detailed;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("收支明细");
        itemManager = new WalletRecordAdapter();
        adapter = new BaseRecyclerAdapter<>(itemManager);
        emptyState = new LoadingLayout(this);
        // emptyState supplies the view shown for an empty list, and its messages later report
        // empty results or network errors.
        adapter.setEmptyView(emptyState.createLoadingView());
        recycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycleView.setItemAnimator(new com.luck.picture.lib.widget.ListItemAnimator());
        recycleView.setAdapter(adapter);
        emptyState.showMessage("");

    }

    @Override
    protected void initData() {
        loadMoneyLog(0);
    }

    @Override
    protected void initListeners() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMoneyLog(0);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoneyLog(1);
            }
        });
    }

    @OnClick({R.id.back, R.id.phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.phone:
                callPhone("010-0000-0000", this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadMoneyLog(int loadType) {
        Map<String, Object> params = new ArrayMap<>();

        // loadType 0 is a refresh and any other value is a load-more.
        if (loadType == 0) {
            pageNumber = 0;
        } else {
            pageNumber++;
        }

        params.put("page", pageNumber + "");

        ApiClient.postWithParams(this, "/draw/findMoneyLog", params, new JsonCallback<BaseEntity<WalleListBean>>(pageNumber == 1) {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (loadType != 0) {
                    // Rolling back keeps a retry on the same page. For example, after the first
                    // load and two load-mores pageNumber is 2; if that request fails it returns to
                    // 1, so the next load-more asks for page 2 again.
                    pageNumber--;
                }
                stopRefreshing();
                emptyState.showNetworkError();
            }

            @Override
            public void onSuccess(BaseEntity<WalleListBean> entity, Call call, Response response) {
                // With no data only the indicators are stopped; the rows and the empty view keep
                // their current state.
                if (entity.data == null) {
                    stopRefreshing();
                    return;
                }

                // A count of zero leaves the existing rows untouched and only sets the empty-view
                // message.
                if (entity.data.getMoneyLogCount() == 0) {
                    emptyState.showMessage("您当前暂无收支情况！");

                } else {
                    // A refresh replaces every row so records from earlier pages are dropped; a
                    // load-more appends the new page after them.
                    if (loadType == 0) {
                        adapter.getItemManager().replaceAllItems(entity.data.getMoneyLogArray());
                    } else {
                        adapter.getItemManager().addItems(entity.data.getMoneyLogArray());
                    }

                }
                stopRefreshing();

            }
        });
    }

    /**
     * 停止刷新状态
     */
    private void stopRefreshing() {
        // The binding sets this field to null when it is cleared, so a response that arrives
        // afterwards skips the calls. Both finish calls run because this method does not know
        // whether a refresh or a load-more started the request.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 调用系统拨号
     */
    public void callPhone(String phone, Context context) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }
}
