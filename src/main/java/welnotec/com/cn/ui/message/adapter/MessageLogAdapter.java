/*
 * Binds chat-history rows. It picks a left or right layout for each message from isMe, then fills
 * the time, avatar and text in the same way for both sides.
 */
package welnotec.com.cn.ui.message.adapter;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.message.MessageLogListBean;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

/**
 * 聊天记录：自己发的在右边，对方的在左边；isShow 为 "1" 时在消息上方显示时间
 */
public class MessageLogAdapter extends BaseRecyclerAdapter<MessageLogListBean.MessageLogBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_message_left;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout ids serve as view types. A message with isMe true gets item_message_right, and
        // any other message gets item_message_left. Both layouts must therefore contain every id
        // that convert sets.
        return getDatas().get(position).isMe() ? R.layout.item_message_right : R.layout.item_message_left;
    }

    @Override
    public void convert(CommonViewHolder holder, MessageLogListBean.MessageLogBean data, int position) {
        holder.setText(R.id.item_message_time, data.getCreateTime());
        // Calling equals on the literal means a null isShow hides the time instead of failing.
        holder.setVisible(R.id.item_message_time, "1".equals(data.getIsShow()));
        ImageLoader.loadImage(holder.getContext(), data.getPortrait(), holder.getView(R.id.item_message_user));
        holder.setText(R.id.item_message_content, data.getContent());
    }
}
