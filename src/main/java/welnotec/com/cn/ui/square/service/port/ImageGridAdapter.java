/*
 * Shows image URLs in a grid followed by one "add" cell while fewer than maxCount images are set.
 * getItemCount adds that extra slot, getItemViewType marks it as type 1, and onBindViewHolder
 * wires the add cell and each image's delete button to OnItemActionListener with action 0 or 1
 * plus the current adapter position. All three click paths check clickEnabled, and
 * itemClickListener is read only when a holder is created. After setItems or setMaxCount the owner
 * must call a notify method itself, since neither does.
 */
package welnotec.com.cn.ui.square.service.port;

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

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageGridViewHolder> {

    private List<String> items = new ArrayList<>();

    private OnItemActionListener actionListener;

    private LayoutInflater inflater;

    /**
     * Default cap of six images; once six items are set, the add slot disappears.
     */
    private int maxCount = 6;
    private boolean clickEnabled = true;

    public ImageGridAdapter(Context context, OnItemActionListener onItemActionListener) {
        inflater = LayoutInflater.from(context);
        actionListener = onItemActionListener;
    }

    public class ImageGridViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        LinearLayout deleteButton;

        public ImageGridViewHolder(View v) {
            super(v);
            thumbnail = (ImageView) v.findViewById(R.id.iv_customer_recollection_picture_thumb);
            deleteButton = (LinearLayout) v.findViewById(R.id.ab_comm_pic_add_pic_delete);
        }
    }

    /**
     * Both branches of the conditional give count, so the add slot is the index just past the last
     * image, for example position 3 when three images are set.
     */
    private boolean isAddPosition(int position) {
        int count = items.size();
        return position == (count == 0 ? 0 : count);
    }

    @Override
    public void onBindViewHolder(ImageGridViewHolder holder, int position) {
        // The add cell shows a fixed drawable and reports action 0; its delete button is made
        // INVISIBLE so the cell keeps the same size as image cells.
        if (getItemViewType(position) == 1) {
            holder.thumbnail.setImageResource(R.drawable.pic_test_add_pictures);
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickEnabled) {
                        // The position is read at click time rather than bind time so that it
                        // stays correct after items shift.
                        actionListener.onItemAction(0, holder.getAdapterPosition());
                    }
                }
            });
            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickEnabled) {
                        actionListener.onItemAction(1, holder.getAdapterPosition());
                    }
                }
            });
            // Safe to index because type 2 is returned only for positions below items.size().
            ImageLoader.loadImage(holder.itemView.getContext(), items.get(position), holder.thumbnail);
        }
    }

    @Override
    public ImageGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // Both view types inflate the same layout; only the placeholder text differs, shown on the
        // add cell and hidden on image cells.
        if (viewType == 1) {
            v = inflater.inflate(R.layout.comment_picture, parent, false);
            ((TextView)v.findViewById(R.id.tv_place_holder)).setVisibility(View.VISIBLE);
        } else {
            v = inflater.inflate(R.layout.comment_picture, parent, false);
            ((TextView)v.findViewById(R.id.tv_place_holder)).setVisibility(View.GONE);
        }
        final ImageGridViewHolder holder = new ImageGridViewHolder(v);
        // The listener is checked only here, so it must be set before holders are created to take
        // effect.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener((clickView)->{
                if (clickEnabled) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), clickView);
                }
            });
        }
        return holder;
    }

    /**
     * Stores the caller's list itself, so later changes to that list change what the grid shows.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // With maxCount 6, four images give five cells, the last being the add slot; six images
        // give six cells and no add slot.
        return items.size() < maxCount ? items.size() + 1 : items.size();
    }

    public interface OnItemActionListener {
        /**
         * Action 0 means the add cell was tapped and 1 means the delete button at that position
         * was tapped.
         */
        void onItemAction(int action, int position);
    }

    @Override
    public int getItemViewType(int position) {
        return isAddPosition(position) ? 1 : 2;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    protected OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
