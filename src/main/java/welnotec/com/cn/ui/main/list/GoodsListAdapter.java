/*
 * Binds each goods listing to an item_goods_list row: load dates, places, goods type and weight,
 * unit price with a computed fee, and the description. The bean's close flag decides whether
 * time_before_rl is shown, and the more button flips both the view and the flag. The call button
 * opens the dialer, and taps on the item area go to the ClickListener given to setLisner, but only
 * for rows bound after it was set.
 */
package welnotec.com.cn.ui.main.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.math.BigDecimal;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.goods.MainGoodsListBean;
import welnotec.com.cn.ui.release.adapter.ClickListener;
import welnotec.com.cn.util.NumberUtils;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

public class GoodsListAdapter extends BaseRecyclerAdapter<MainGoodsListBean.GoodsBean> implements View.OnClickListener {

    private ClickListener listener;

    /**
     * 乘法
     */
    public static String multiplyPrice(String num1, String num2) {
        // Multiplies the two decimal strings exactly with BigDecimal, then turns the product into
        // a double for NumberUtils.formatNumber. For example, "350.5" and "20" give 7010.0 before
        // formatting. A null or non-numeric argument makes the BigDecimal constructor throw.
        String price;
        BigDecimal bigDecimal1 = new BigDecimal(num1);
        BigDecimal bigDecimal2 = new BigDecimal(num2);
        double doubleNumber = bigDecimal1.multiply(bigDecimal2).doubleValue();
        price = NumberUtils.formatNumber(doubleNumber);
        return price;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_list;
    }

    @Override
    public void convert(CommonViewHolder holder, MainGoodsListBean.GoodsBean bean, int position) {
        holder.setText(R.id.ship_time_tv, "装载日期：" + bean.getLoadStartTime() + "至" + bean.getLoadEndTime());
        holder.setText(R.id.start_place_tv, bean.getStartPlace());
        holder.setText(R.id.end_place_tv, bean.getEndPlace());
        // Rows are recycled, so each optional view is set on both branches. Leaving a branch out
        // would keep the state of an item bound earlier.
        if (StringUtils.isEmpty(bean.getGoodsType())) {
            holder.setVisible(R.id.person_hand_car_tv, false);
        } else {
            holder.setVisible(R.id.person_hand_car_tv, true);
            holder.setText(R.id.person_hand_car_tv, bean.getGoodsType());
        }
        if (StringUtils.isEmpty("" + bean.getGoodsWeight())) {
            holder.setVisible(R.id.ship_model_tv, false);
        } else {
            holder.setVisible(R.id.ship_model_tv, true);
            holder.setText(R.id.ship_model_tv, bean.getGoodsWeight() + "吨");
        }
        // Only the exact string "0" counts as a price still to be agreed: the unit price then
        // reads 单价待议 and the fee 待议. Any other value is multiplied by the weight, so "100" with
        // weight "5" gives 500.0 before formatting.
        holder.setText(R.id.ship_load_tv, bean.getUnitPrice().equals("0") ? "单价待议" : bean.getUnitPrice() + "元/吨");
        holder.setText(R.id.start_address_tv, bean.getStartAddress());
        holder.setText(R.id.end_address_tv, bean.getEndAddress());
        holder.setText(R.id.fee_tv, bean.getUnitPrice().equals("0") ? "待议" : multiplyPrice(bean.getUnitPrice(), bean.getGoodsWeight()) + "元");
        if (StringUtils.isEmpty(bean.getCompany())) {
            holder.setVisible(R.id.company_tv, false);
        } else {
            holder.setVisible(R.id.company_tv, true);
        }
        holder.setText(R.id.other_demand_tv, StringUtils.isEmpty(bean.getDescription()) ? "无" : bean.getDescription());
        if (bean.isClose()) {
            holder.setVisible(R.id.time_before_rl, true);
        } else {
            holder.setVisible(R.id.time_before_rl, false);
        }
        // Sets visibility from the old flag and then flips the flag, so visible stays equal to
        // isClose() as in the branch above. Keeping it on the bean lets a recycled row show the
        // same state when rebound.
        holder.setOnClickListener(R.id.more_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.setVisible(R.id.time_before_rl, bean.isClose() ? false : true);
                bean.setClose(bean.isClose() ? false : true);
            }
        });
        holder.setOnClickListener(R.id.call_phone_bt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone("000-0000-0000", holder.getContext());
            }
        });

        if (listener != null) {
            // getLayoutPosition is read at tap time, so the reported position follows later moves
            // rather than the one passed to convert.
            holder.getView(R.id.item_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view, holder.getLayoutPosition());
                }
            });
        }
    }

    public void setLisner(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in. The user still places the call.
     */
    public void callPhone(String phoneNumber, Context context) {

        Intent intent = new Intent(Intent.ACTION_DIAL);

        Uri data = Uri.parse("tel:" + phoneNumber);

        intent.setData(data);
        context.startActivity(intent);
    }
}
