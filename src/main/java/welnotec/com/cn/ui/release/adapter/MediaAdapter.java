/*
 * Shows picked images and videos as thumbnails, followed by an add slot while fewer items than the
 * maximum are present. Row type 1 is the add slot and type 2 a media item. The add image reports
 * action 0, and a media item's delete area reports action 1, each with the adapter position at tap
 * time. For media rows the displayed file is chosen from the cropped, compressed or original path,
 * then loaded without caching. An optional row-click listener is attached when holders are
 * created.
 */
package welnotec.com.cn.ui.release.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import welnotec.com.cn.R;
import welnotec.com.cn.image.ImageLoader;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder2> {

    private ItemActionListener actionListener;
    private List<LocalMedia> items = new ArrayList<>();
    private LayoutInflater inflater;
    private int maxCount = 10;
    /**
     * Receives whole-row taps, set through setClickListener; only holders created after it is set
     * get it.
     */
    protected ItemClickListener headerAdapter;

    public MediaAdapter(Context context, ItemActionListener actionListener) {
        this.inflater = LayoutInflater.from(context);
        this.actionListener = actionListener;
    }

    /**
     * 是否是添加图片的位置
     */
    private boolean isAddPosition(int position) {
        // Both branches give items.size(), so the add slot sits right after the last media item.
        int p = items.size() == 0 ? 0 : items.size();
        return position == p;
    }


    @Override
    public void onBindViewHolder(ViewHolder2 holder, int position) {
        LinearLayout deleteImg = holder.container;
        if (getItemViewType(position) == 1) {
            holder.image.setImageResource(R.drawable.ic_add_img);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onItemAction(0, holder.getAdapterPosition());
                }
            });
            // INVISIBLE hides the delete area on the add slot but keeps its layout space.
            deleteImg.setVisibility(View.INVISIBLE);
        } else {
            deleteImg.setVisibility(View.VISIBLE);
            deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onItemAction(1, holder.getAdapterPosition());
                }
            });
            // Only media rows reach here, so position is below items.size().
            LocalMedia media = items.get(position);
            int mediaType = media.getType();
            //1 图片 2 视频
            String path = "";
            // Result: cropped only gives the crop path; compressed, whether cropped or not, gives
            // the compress path; neither gives the original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }

            // Types other than 1 and 2 load nothing into the image view.
            switch (mediaType) {
                case 1:
                    media.isCompressed();
                    ImageLoader.loadImageNoCache(holder.itemView.getContext(),path,holder.image);
                    break;
                case 2:
                    Log.i("时长:", media.getDuration() + "");
                    // Videos are loaded through Glide with the memory cache skipped, no disk
                    // caching, and a thumbnail requested at half size.
                    RequestBuilder<Drawable> request = Glide.with(holder.itemView.getContext()).load(path);
                    request.skipMemoryCache(true);
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.thumbnail(0.5f);
                    request.into(holder.image);
                    break;
            }
        }
    }

    @Override
    public ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 1) {
            itemView = inflater.inflate(R.layout.certificate_button, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.certificate_item_view, parent, false);
        }
        ViewHolder2 holder = new ViewHolder2(itemView);
        // Attached only if the listener exists at creation time; unlike CertificateAdapter, no
        // clickable flag gates it.
        if (headerAdapter != null) {
            //绑定点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerAdapter.onItemClick(holder.getAdapterPosition(),v);
                }
            });
        }
        return holder;
    }

    public void setItems(List<LocalMedia> items) {
        // Keeps the caller's list itself and sends no change notification.
        this.items = items;
    }

    public void setClickListener(ItemClickListener headerAdapter) {
        this.headerAdapter = headerAdapter;
    }

    public void setMaxCount(int maxCount) {
        // A maxCount at or below the current item count removes the add slot on the next refresh.
        this.maxCount = maxCount;
    }

    @Override
    public int getItemCount() {
        // Example: with 4 items and maxCount 10 there are 5 rows, position 4 being the add slot;
        // at 10 items there are 10 rows.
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

    public class ViewHolder2 extends RecyclerView.ViewHolder {

        ImageView image;
        LinearLayout container;

        public ViewHolder2(View view) {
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
}
