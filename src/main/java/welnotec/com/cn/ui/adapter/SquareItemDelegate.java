/*
 * Fills each item_square row from a SquareBean, loading the head image through ImageLoader and
 * setting the title, source and publish time as plain text.
 */
package welnotec.com.cn.ui.adapter;

import android.widget.ImageView;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.square.SquareListBean;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

/**
 * 广场列表adapter
 */
public class SquareItemDelegate extends BaseRecyclerAdapter<SquareListBean.SquareBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_square;
    }

    @Override
    public void convert(CommonViewHolder holder, SquareListBean.SquareBean squareBean, int position) {
        // The image is loaded with the item view's context into the siv view, cast to ImageView;
        // the other fields are set as the bean returns them.
        ImageLoader.loadImage(holder.getItemView().getContext(), squareBean.getHeadImg(), (ImageView) holder.getView(R.id.siv_square_head_pic));
        holder.setText(R.id.tv_square_title, squareBean.getTitle());
        holder.setText(R.id.tv_square_resource, squareBean.getSource());
        holder.setText(R.id.tv_square_time, squareBean.getPublishTime());
    }
}
