/*
 * Reuses the ship-owner order screen and changes only what three overrides return: the cargo-owner
 * list fragment and the cargo-owner search and details screens.
 */
package welnotec.com.cn.ui.order.view;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import welnotec.com.cn.ui.order.view.list.OrderGoodsListFragment;

/**
 * 货主的“我的订单”：与船东的订单页（OrderShipActivity）相同的五个状态标签页、未读数和搜索，
 * 列表、搜索和详情是货主的；带 orderId 打开时直接进入该订单详情。
 */
public class OrderGoodsActivity extends OrderShipActivity {

    @Override
    protected Fragment listFragment(String title, int type) {
        // A new fragment per call, built from the tab's title and status type.
        return OrderGoodsListFragment.newInstance(title, type);
    }

    @Override
    protected Class<? extends Activity> searchScreen() {
        return OrderGoodsSearchActivity.class;
    }

    @Override
    protected Class<? extends Activity> detailsScreen() {
        return OrderGoodsDetailsActivity2.class;
    }
}
