/*
 * Binds one wallet record per list row. The reason, time and amount go into their text views, and
 * the status code picks the amount colour and the status label.
 */
package welnotec.com.cn.ui.account.adapter;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.account.WalleListBean;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

public class WalletRecordAdapter extends BaseRecyclerAdapter<WalleListBean.WalleBean> {
    @Override
    public int getLayoutId() {
        return R.layout.wallet_item_layout;
    }

    @Override
    public void convert(CommonViewHolder holder, WalleListBean.WalleBean data, int position) {
        holder.setText(R.id.item_title, data.getReason());
        holder.setText(R.id.item_time, data.getCreateTime());
        holder.setText(R.id.item_money, data.getMoney());
        // Reset to green on every bind, because rows are recycled and a row last used for a
        // pending record would otherwise keep its red amount.
        holder.setTextColor(R.id.item_money, holder.getContext().getResources().getColor(R.color.colorGreen));
        if (data.getMoneyStatus() == 0) {
            holder.setText(R.id.item_tixian, "处理中");
            holder.setTextColor(R.id.item_money, holder.getContext().getResources().getColor(R.color.colorLightRed));
            holder.setVisible(R.id.item_tixian, true);
        } else {
            // Status 1 sets the credited label, but the label is then hidden; every status other
            // than 0 ends with the label hidden.
            if (data.getMoneyStatus() == 1) {
                holder.setText(R.id.item_tixian, "已到账");
            }
            holder.setVisible(R.id.item_tixian, false);
        }
    }
}
