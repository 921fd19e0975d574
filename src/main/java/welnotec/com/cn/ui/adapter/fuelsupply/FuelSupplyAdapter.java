/*
 * Binds fuel supply entries to one of two row layouts chosen by mode. Mode 1 is a plain listing
 * with a contact button; any other mode is a status report with pass or refuse markers and a more
 * button. Each row shows up to three cover images parsed from a comma-separated string, all sized
 * from the width given at construction, plus the title, address and city. In report mode the more
 * button opens a ServiceDetailPopup of type 3 for the entry's fuel supply id.
 */
package welnotec.com.cn.ui.adapter.fuelsupply;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.square.fuelSupply.FuelSupplyListBean;
import welnotec.com.cn.ui.adapter.ServiceDetailPopup;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

public class FuelSupplyAdapter extends BaseRecyclerAdapter<FuelSupplyListBean.FuelSupplyBean> {

    /**
     * 1 selects the listing layout and the contact action; every other value selects the status
     * report layout.
     */
    private int mode;
    /**
     * Pixel width of each cover image; the heights are derived from it.
     */
    private int width;

    public FuelSupplyAdapter(Listener listener, int mode, int width) {
        this.mode = mode;
        this.width = width;
    }

    @Override
    public int getLayoutId() {
        if (mode == 1) {
            return R.layout.item_fuel_supply;
        } else {
            return R.layout.item_fuel_supply_status_report;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(CommonViewHolder holder, FuelSupplyListBean.FuelSupplyBean entity, int position) {
        String imagesStr = entity.getCover();
        // For "a.jpg,b.jpg" the list has 2 entries; anything past the third is never loaded.
        List<String> images = new ArrayList<>(Arrays.asList(imagesStr.split(",")));
        RelativeLayout coverReOne = (RelativeLayout) holder.getView(R.id.re_cover_one);
        RelativeLayout coverReTwo = (RelativeLayout) holder.getView(R.id.re_cover_two);
        // One image hides both extra rows, two images hide only the second row, and three or more
        // show both. INVISIBLE keeps their space in the layout.
        if (images.size() == 1) {
            coverReOne.setVisibility(View.INVISIBLE);
            coverReTwo.setVisibility(View.INVISIBLE);
            ImageLoader.loadImage(holder.getContext(), images.get(0), (ImageView) holder.getView(R.id.iv_cover1));
        } else {
            coverReOne.setVisibility(View.VISIBLE);
            if (images.size() == 2) {
                coverReTwo.setVisibility(View.INVISIBLE);
                ImageLoader.loadImage(holder.getContext(), images.get(0), (ImageView) holder.getView(R.id.iv_cover1));
                ImageLoader.loadImage(holder.getContext(), images.get(1), (ImageView) holder.getView(R.id.iv_cover2));
            } else {
                coverReTwo.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(holder.getContext(), images.get(0), (ImageView) holder.getView(R.id.iv_cover1));
                ImageLoader.loadImage(holder.getContext(), images.get(1), (ImageView) holder.getView(R.id.iv_cover2));
                ImageLoader.loadImage(holder.getContext(), images.get(2), (ImageView) holder.getView(R.id.iv_cover3));
            }
        }
        // 封面图宽高比 1.2:1
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = width;
        // With width 360, the height is (int)(360 / 1.2) = 300.
        params.height = (int) ((double) width /  1.2);
        // The first two covers get a 6 dp right margin as spacing; the third uses a separate
        // params object with no margin.
        params.setMargins(0, 0, UiUtils.dp2px(holder.getContext(), 6), 0);
        holder.getView(R.id.iv_cover1).setLayoutParams(params);
        holder.getView(R.id.iv_cover2).setLayoutParams(params);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.width = width;
        params2.height = (int) ((double) width /  1.2);
        params2.setMargins(0, 0, 0, 0);
        holder.getView(R.id.iv_cover3).setLayoutParams(params2);
        holder.setText(R.id.tv_supplier_name, entity.getTitle());
        holder.setText(R.id.tv_address, "地址：" + entity.getAddress());
        holder.setText(R.id.tv_service_area, "服务区域：" + entity.getCity());
        if (mode == 1) {
            holder.setOnClickListener(R.id.iv_contact, v -> {
                UiUtils.dialPhone(entity.getLiaisonMobile(), holder.getContext());
            });
        } else {
            // Visibility is reset first because rows are recycled and may still show another
            // entry's markers.
            holder.setVisible(R.id.iv_pass, false);
            holder.setVisible(R.id.iv_refuse, false);
            holder.setVisible(R.id.iv_more, true);
            // Status 0 shows pass and hides more; status 2 shows refuse and keeps more; any other
            // status shows only more.
            switch (entity.getFuelSupplyStatus()) {
                case 0:
                    holder.setVisible(R.id.iv_pass, true);
                    holder.setVisible(R.id.iv_more, false);
                    break;
                case 2:
                    holder.setVisible(R.id.iv_refuse, true);
                    break;
            }
            RelativeLayout imageView = (RelativeLayout) holder.getView(R.id.iv_more);
            holder.setOnClickListener(R.id.iv_more, v -> {
                ServiceDetailPopup servicePopup = new ServiceDetailPopup(holder.getContext(), entity.getFuelSupplyId(), 3);
                // The offsets are raw pixels, so the popup opens left of and above the anchor by
                // the same pixel amount on every screen density.
                servicePopup.showAsDropDown(imageView, -460, -126);
            });
        }
    }

    public interface Listener {

    }
}
