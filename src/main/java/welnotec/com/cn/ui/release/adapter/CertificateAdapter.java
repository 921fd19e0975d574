/*
 * Shows certificate pictures from a list of paths, followed by an add slot while the list is below
 * its maximum count. Row type 1 is the add slot and type 2 a picture. Tapping the add image
 * reports action 0, and tapping a picture's delete area reports action 1, each with the adapter
 * position at tap time. The clickable flag gates both of these and the optional item click. The
 * caller owns the list and must refresh the adapter after changing it.
 */
package welnotec.com.cn.ui.release.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import welnotec.com.cn.R;
import welnotec.com.cn.image.ImageLoader;

public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.ViewHolder> {

    private ItemActionListener actionListener;
    private List<String> items = new ArrayList<>();
    private LayoutInflater inflater;
    private int maxCount = 10;
    protected ItemClickListener clickListener;
    private boolean clickable = true;
    /**
     * Chooses the add-button label when an add-slot holder is inflated.
     */
    private int certType = 1;//1-所有权证书，2-国籍证书

    public CertificateAdapter(Context context, ItemActionListener actionListener) {
        this.inflater = LayoutInflater.from(context);
        this.actionListener = actionListener;
    }

    /**
     * 是否是添加图片的位置
     */
    private boolean isAddPosition(int position) {
        // Both branches yield items.size(), so the add slot is the position just past the last
        // picture.
        int p = items.size() == 0 ? 0 : items.size();
        return position == p;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LinearLayout container = holder.container;
        if (getItemViewType(position) == 1) {
            holder.image.setImageResource(R.drawable.ic_add_img);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickable)
                        actionListener.onItemAction(0, holder.getAdapterPosition());
                }
            });
            // INVISIBLE hides the delete area while keeping its layout space.
            container.setVisibility(View.INVISIBLE);
        } else {
            container.setVisibility(View.VISIBLE);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickable)
                        actionListener.onItemAction(1, holder.getAdapterPosition());
                }
            });
            // Only picture rows reach here, so position is below items.size().
            String path = items.get(position);
            ImageLoader.loadImage(holder.itemView.getContext(),path,holder.image);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 1) {
            itemView = inflater.inflate(R.layout.certificate_button, parent, false);
            TextView btn = (TextView) itemView.findViewById(R.id.btn);
            // The label is fixed at inflation, so a later setCertType does not relabel an add
            // button that was already created.
            btn.setText(certType == 1?"点击上传所有权证书":"点击上传国籍证书");
        } else {
            itemView = inflater.inflate(R.layout.certificate_item_view, parent, false);
        }
        ViewHolder holder = new ViewHolder(itemView);
        // The item click is wired only if a listener exists when the holder is created, and
        // holders created earlier never get it.
        if (clickListener != null) {
            //绑定点击事件
            holder.itemView.setOnClickListener(view -> {
                if (clickable) {
                    clickListener.onItemClick(holder.getAdapterPosition(), view);
                }
            });
        }
        return holder;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public int getItemCount() {
        // Example: with 3 paths and maxCount 10 there are 4 rows, the last being the add slot;
        // with 10 paths there are 10 rows and no add slot.
        int count = items.size();
        if (count < maxCount) {
            return count + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        LinearLayout container;

        public ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv);
            container = (LinearLayout) view.findViewById(R.id.delete_img);
        }

    }

    public interface ItemClickListener{
        /**
         * 被点击后的回调
         * @param position 被点击条目的位置
         * @param v 被点击条目的视图
         */
        void onItemClick(int position, View v);
    }

    public interface ItemActionListener {
        //type:0添加图片，1：删除图片
        //position:添加图片或删除图片的位置
        void onItemAction(int type, int position);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setItems(List<String> items) {
        // Keeps the caller's list itself and sends no change notification, so the caller must
        // notify after setting or editing it.
        this.items = items;
    }

    public void setCertType(int certType){
        this.certType = certType;
    }

}
