/*
 * Runs a paged search over goods orders. The keyboard's search action stores the typed text in
 * searchKey and requests page 0, pull-to-refresh requests page 0 again, and load-more requests the
 * next page, all through the same POST to /sourceGoods/searchGoodsOrder. Results feed two lists
 * kept side by side, the orders field and the adapter's item manager, which are replaced on a
 * first page and appended on later pages. page is shared across requests and is rolled back when a
 * later-page request fails. Tapping a row marks it read and opens the details screen with that
 * row's source goods id.
 */
package welnotec.com.cn.ui.order.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.order.popup.GoodsOrderBinder;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.order.goods.OrderGoodsList;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.ui.LoadingLayout;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;
import welnotec.com.cn.widget.recyclerview.adapter.BaseRecyclerAdapter;

public class OrderGoodsSearchActivity extends BaseMyActivity {
    /**
     * Renders rows with GoodsOrderBinder and shows the loading layout's view whenever it has no
     * items.
     */
    private BaseRecyclerAdapter<OrderGoodsList.OrderGoods> itemAdapter;
    private LoadingLayout emptyStateView;
    @BindView(R.id.order_search_et)
    EditText order_search_et;
    @BindView(R.id.order_search_iv)
    ImageView order_search_iv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Set only by the search action and cleared by the icon click. Clearing does not reload, so a
     * later refresh sends an empty key.
     */
    String searchKey = "";

    /**
     * Zero-based index of the last page requested. A first load resets it to 0, and each load-more
     * raises it by one before sending.
     */
    private int page = 0;

    /**
     * Mirrors the adapter's rows so a tapped position can be marked read. It must be replaced and
     * appended in step with the item manager.
     */
    private List<OrderGoodsList.OrderGoods> orders = new ArrayList<>();

    /**
     * Called after every response, success or error, so neither spinner stays visible. The null
     * check covers a response that arrives after the views were unbound.
     */
    private void finishRefreshAndLoad() {
        if (this.smartRefreshLayout != null) {
            this.smartRefreshLayout.finishRefresh();
            this.smartRefreshLayout.finishLoadMore();
        }
    }

    // 0 reloads from the first page, any other value loads the next page
    private void loadOrderGoods(final int i) {
        // page is sent as a string. For example, a first search sends "0", and two load-mores
        // after it send "1" and then "2".
        Map arrayMap = new ArrayMap<>();
        arrayMap.put("searchKey", this.searchKey);
        if (i == 0) {
            this.page = 0;
        } else {
            this.page++;
        }
        arrayMap.put("page", this.page + "");
        ApiClient.postWithParams(this, "/sourceGoods/searchGoodsOrder", arrayMap, new JsonCallback<BaseEntity<OrderGoodsList>>() {
            @Override
            public void onError(Call call, Response response, Exception exc) {
                super.onError(call, response, exc);
                // Undoes the increment from a failed load-more so a retry asks for the same page:
                // page 1 becomes 2 before the call and goes back to 1 here. A first-page failure
                // leaves page at 0.
                if (i != 0) {
                    OrderGoodsSearchActivity.this.page--;
                }
                OrderGoodsSearchActivity.this.finishRefreshAndLoad();
                // The error state is set on the loading layout, which the adapter shows as its
                // empty view.
                OrderGoodsSearchActivity.this.emptyStateView.showNetworkError();
            }

            @Override
            public void onSuccess(BaseEntity<OrderGoodsList> baseEntity, Call call, Response response) {
                // A zero count shows the empty state on a first page and on a later page alike;
                // on a first page it also removes the rows of the previous search.
                if (baseEntity.data.getGoodsOrderCount() > 0) {
                    if (i == 0) {
                        // On a first page, orders is pointed at the response list itself, so later
                        // addAll calls append to that same list.
                        OrderGoodsSearchActivity.this.orders = baseEntity.data.getGoodsOrderArray();
                        OrderGoodsSearchActivity.this.itemAdapter.getItemManager().replaceAllItems(baseEntity.data.getGoodsOrderArray());
                    } else {
                        // Later pages extend both lists with the same rows, keeping each position
                        // i aligned in both.
                        OrderGoodsSearchActivity.this.orders.addAll(baseEntity.data.getGoodsOrderArray());
                        OrderGoodsSearchActivity.this.itemAdapter.getItemManager().addItems(baseEntity.data.getGoodsOrderArray());
                    }
                } else {
                    // Both lists are cleared together so a stale row can no longer be tapped after
                    // an empty first page.
                    if (i == 0) {
                        OrderGoodsSearchActivity.this.orders.clear();
                        OrderGoodsSearchActivity.this.itemAdapter.getItemManager().replaceAllItems(new ArrayList<>());
                    }
                    OrderGoodsSearchActivity.this.emptyStateView.showErrorWithIcon("暂无订单", R.drawable.no_order_img);
                }
                OrderGoodsSearchActivity.this.finishRefreshAndLoad();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_goods_search;
    }

    @Override
    protected void initViews() {
        getWindow().setSoftInputMode(32);
        this.order_search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The trailing icon doubles as a clear button: it shows the clear image while the
                // field has text and the search image when the field is empty.
                if (OrderGoodsSearchActivity.this.order_search_et.getText().length() > 0) {
                    OrderGoodsSearchActivity.this.order_search_iv.setImageDrawable(OrderGoodsSearchActivity.this.getResources().getDrawable(R.drawable.clear_ic));
                } else {
                    OrderGoodsSearchActivity.this.order_search_iv.setImageDrawable(OrderGoodsSearchActivity.this.getResources().getDrawable(R.drawable.search_img));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        // Clearing empties the field and searchKey but sends no request, so the rows from the last
        // search stay on screen.
        this.order_search_iv.setOnClickListener(view -> {
            this.order_search_et.setText("");
            this.searchKey = "";
            this.order_search_iv.setImageDrawable(getResources().getDrawable(R.drawable.search_img));
        });
        // Only action id 3 starts a search. Any other id returns false, so the EditText handles it
        // as usual.
        this.order_search_et.setOnEditorActionListener((view, i, keyEvent) -> {
            if (i != 3) {
                return false;
            }
            hideKeyboard(this.order_search_et);
            this.searchKey = this.order_search_et.getText().toString();
            // The refresh layout is shown here, before the first request, so results and the empty
            // view have a visible area to appear in.
            this.smartRefreshLayout.setVisibility(View.VISIBLE);
            loadOrderGoods(0);
            this.page = 0;
            return true;
        });
        this.itemAdapter = new BaseRecyclerAdapter<>(new GoodsOrderBinder());
        this.emptyStateView = new LoadingLayout(this);
        // The loading layout's view becomes the adapter's empty view, so the network-error and
        // no-order states set in loadOrderGoods appear through the list.
        this.itemAdapter.setEmptyView(this.emptyStateView.createLoadingView());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.recyclerView.setItemAnimator(new com.luck.picture.lib.widget.ListItemAnimator());
        this.recyclerView.setAdapter(this.itemAdapter);
    }

    @Override
    public void initData() {
    }

    public void hideKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void initListeners() {
        // With auto load-more off, the next page is fetched only on an explicit pull-up gesture.
        this.smartRefreshLayout.setEnableAutoLoadMore(false);
        this.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                OrderGoodsSearchActivity.this.loadOrderGoods(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                OrderGoodsSearchActivity.this.loadOrderGoods(1);
            }
        });
        this.itemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommonViewHolder commonViewHolder, int i) {
                Intent intent = new Intent(OrderGoodsSearchActivity.this, OrderGoodsDetailsActivity2.class);
                // The id comes from the adapter's data while the read flag is set on orders at the
                // same index, so this relies on both lists holding the same rows in the same
                // order.
                intent.putExtra("orderId", ((OrderGoodsList.OrderGoods) OrderGoodsSearchActivity.this.itemAdapter.getDatas().get(i)).getSourceGoodsId());
                ((OrderGoodsList.OrderGoods) OrderGoodsSearchActivity.this.orders.get(i)).setIsRead(1);
                // Hides the unread marker on the visible row at once, without waiting for a
                // rebind.
                commonViewHolder.getView(R.id.iv_not_read).setVisibility(View.INVISIBLE);
                OrderGoodsSearchActivity.this.startActivity(intent);
            }
        });
    }

    @OnClick
    public void onClick(View view) {
        // Only the back view is handled; any other id is ignored.
        if (view.getId() == R.id.backView) {
            finish();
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
}
