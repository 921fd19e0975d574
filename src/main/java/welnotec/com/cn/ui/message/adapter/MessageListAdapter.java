/*
 * Binds one conversation bean to the single item_message_list row layout. convert fills the
 * avatar, the text fields and the unread badge for each position.
 */
package welnotec.com.cn.ui.message.adapter;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.message.MessageListBean;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

/**
 * 航程会话列表：对方头像、名字、最后一条消息、时间和未读数
 */
public class MessageListAdapter extends BaseRecyclerAdapter<MessageListBean.MessageBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_message_list;
    }

    @Override
    public void convert(CommonViewHolder holder, MessageListBean.MessageBean data, int position) {
        // The avatar is loaded by ImageLoader from the portrait address into the message_user
        // view.
        ImageLoader.loadImage(holder.getContext(), data.getPortrait(), holder.getView(R.id.message_user));
        holder.setText(R.id.message_name, data.getUsername());
        holder.setText(R.id.message_content, data.getContent());
        holder.setText(R.id.message_time, data.getEditTime());
        holder.setText(R.id.item_message_tv, String.valueOf(data.getReadCount()));
        // The badge is hidden for a count of 0 or less. For example, a count of 3 shows "3", and a
        // count of 0 shows nothing.
        holder.setVisible(R.id.item_message_tv, data.getReadCount() > 0);
    }
}
