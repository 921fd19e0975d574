/*
 * Shows up to maxCount image URLs, read-only, using the same picture cell as the editable grid.
 * The placeholder text and delete button are always hidden, and no click handlers are set. The
 * item count is capped by maxCount.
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

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageListViewHolder> {

    private List<String> items = new ArrayList<>();

    private LayoutInflater inflater;

    private int maxCount = 6;

    public ImageListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public class ImageListViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        LinearLayout deleteButton;
        public ImageListViewHolder(View v) {
            super(v);
            thumbnail = (ImageView) v.findViewById(R.id.iv_customer_recollection_picture_thumb);
            deleteButton = (LinearLayout) v.findViewById(R.id.ab_comm_pic_add_pic_delete);
        }
    }

    /**
     * Because getItemCount never exceeds items.size(), every bound position is below count, so
     * this returns false and every cell is treated as an image.
     */
    private boolean isAddPosition(int position) {
        int count = items.size();
        return position == (count == 0 ? 0 : count);
    }

    @Override
    public void onBindViewHolder(ImageListViewHolder holder, int position) {
        // The delete button is hidden in both branches; only the image branch loads a picture.
        if (getItemViewType(position) == 1) {
            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.INVISIBLE);
            ImageLoader.loadImage(holder.itemView.getContext(), items.get(position), holder.thumbnail);
        }
    }

    @Override
    public ImageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single view type is used, so the viewType argument is ignored and the placeholder text
        // is always hidden.
        View v = null;
            v = inflater.inflate(R.layout.comment_picture, parent, false);
        ((TextView)v.findViewById(R.id.tv_place_holder)).setVisibility(View.GONE);
        return new ImageListViewHolder(v);
    }

    /**
     * Keeps the caller's list reference, and nothing is redrawn until the owner notifies the
     * adapter.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // With nine URLs and maxCount 6, only the first six are shown; with fewer URLs than the
        // cap, all are shown and no extra slot is added.
        return Math.min(items.size(), maxCount);
    }

    @Override
    public int getItemViewType(int position) {
        return isAddPosition(position) ? 1 : 2;
    }

    public void onPositionSelected(int loc) {}

    /**
     * At most maxCount images are shown; the new limit applies from the next getItemCount call.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
