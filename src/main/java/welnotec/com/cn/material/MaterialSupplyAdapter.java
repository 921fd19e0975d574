/*
 * Binds one material supply listing to each row of a recycler list. convert splits the item's
 * comma-separated cover string into up to three image slots and sizes every slot from imageWidth.
 * It then fills the type and spec, sail place and unit price labels. The mode given to the
 * constructor picks the row layout in getLayoutId. When mode is not 1, convert also drives status
 * views and a click that opens a ServiceDetailPopup for the item's supply id. The Host argument is
 * accepted but not kept.
 */
package welnotec.com.cn.material;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.square.material.MaterialSupplyListBean;
import welnotec.com.cn.ui.adapter.ServiceDetailPopup;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

/**
 * 物式集散
 */
public class MaterialSupplyAdapter extends BaseRecyclerAdapter<MaterialSupplyListBean.MaterialSupplyBean> {

    public MaterialSupplyAdapter(Host host, int mode,int imageWidth) {
        this.mode = mode;
        this.imageWidth = imageWidth;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(CommonViewHolder holder, MaterialSupplyListBean.MaterialSupplyBean item, int position) {
        // A cover with no comma yields one entry, "a,b" yields two, and String.split drops
        // trailing empty entries, so "a,b," also yields two.
        String[] stringArray = item.getCover().split(",");
        List<String> listString = new ArrayList<>(Arrays.asList(stringArray));
        RelativeLayout calendarLinear = (RelativeLayout) holder.getView(R.id.home_card_calendar2);
        RelativeLayout calendarLinear2 = (RelativeLayout) holder.getView(R.id.home_card_calendar3);


        // One URL hides the second and third frames, two URLs hide only the third, and three or
        // more show all three; only the first three URLs are ever loaded. INVISIBLE rather than
        // GONE keeps the row width the same whatever the count.
        switch (listString.size()){
            case 1:
                calendarLinear.setVisibility(View.INVISIBLE);
                calendarLinear2.setVisibility(View.INVISIBLE);
                ImageLoader.loadImage(holder.getContext(),listString.get(0),(ImageView)holder.getView(R.id.IV_comm_show_list));
                break;

            case 2:
                calendarLinear.setVisibility(View.VISIBLE);
                calendarLinear2.setVisibility(View.INVISIBLE);
                ImageLoader.loadImage(holder.getContext(),listString.get(0),(ImageView)holder.getView(R.id.IV_comm_show_list));
                ImageLoader.loadImage(holder.getContext(),listString.get(1),(ImageView)holder.getView(R.id.IV_comm_show_list2));
                break;

            case 3:
            default:
                calendarLinear.setVisibility(View.VISIBLE);
                calendarLinear2.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(holder.getContext(),listString.get(0),(ImageView)holder.getView(R.id.IV_comm_show_list));
                ImageLoader.loadImage(holder.getContext(),listString.get(1),(ImageView)holder.getView(R.id.IV_comm_show_list2));
                ImageLoader.loadImage(holder.getContext(),listString.get(2),(ImageView)holder.getView(R.id.IV_comm_show_list3));
                break;

        }
        // Height is imageWidth divided by 1.2, so 360 px gives (int)300.0 = 300 px. The first two
        // images share this params object and get a 6 dp right margin as the gap between them.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = imageWidth;
        params.height = (int)(imageWidth / 1.2);
        params.setMargins(0, 0, UiUtils.dp2px(holder.getContext(), 6.0F), 0);
        holder.getView(R.id.IV_comm_show_list).setLayoutParams(params);
        holder.getView(R.id.IV_comm_show_list2).setLayoutParams(params);
        // The third image is the last in the row, so it gets the same size with no margin.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.width = imageWidth;
        params2.height = (int)(imageWidth / 1.2);
        params2.setMargins(0, 0, 0, 0);
        holder.getView(R.id.IV_comm_show_list3).setLayoutParams(params2);



        // Shown as type followed by spec in parentheses, for example "A(B)"; the price gets a
        // per-ton suffix.
        holder.setText(R.id.tv_item_goods_type, item.getType() + "(" + item.getSpec()+ ")");
        holder.setText(R.id.tv_item_destination_port, item.getSailPlace());
        holder.setText(R.id.tv_item_card_price,item.getUnitPrice() + "元/吨");
        // Rows are recycled, so all three views are reset to their defaults before the status
        // switch changes any of them. Status 0 shows the comment text and hides the detail button,
        // status 2 also shows the edit view, and status 1 or any other value keeps the defaults.
        if (mode != 1){
            holder.setVisible(R.id.tv_item_goods_comment,false);
            holder.setVisible(R.id.RL_comm_home_card_service_edit,false);

            holder.setVisible(R.id.RL_comm_show_list,true);
            switch (item.getGoodsSupplyStatus()){
                case 0:
                    holder.setVisible(R.id.tv_item_goods_comment,true);
                    holder.setVisible(R.id.RL_comm_show_list,false);
                    break;
                case 1:
                    break;
                case 2:
                    holder.setVisible(R.id.RL_comm_home_card_service_edit,true);
                    break;
            }
            RelativeLayout serviceDetailPop = (RelativeLayout)holder.getView(R.id.RL_comm_show_list);
            // Type code 2 is passed with the supply id, and the popup is placed at fixed pixel
            // offsets from the detail button.
            holder.setOnClickListener(R.id.RL_comm_show_list, v ->
                    new ServiceDetailPopup(holder.getContext(), item.getGoodsSupplyId(), 2)
                            .showAsDropDown(serviceDetailPop, -460, -126));
        }
    }

    @Override
    public int getLayoutId() {
        // Mode 1 uses the service layout; every other mode uses the plain list layout, which must
        // hold the status view ids used in convert.
        if (mode ==1){
            return R.layout.square_material_supply_list_item_service;
        }
        return R.layout.square_material_supply_list_item;
    }

    public interface Host {

    }

    /**
     * Set only in the constructor; it fixes both the layout choice and whether status views and
     * popup clicks are bound.
     */
    private int mode;

    /**
     * Width in pixels applied to each cover image; the height is derived from it in convert.
     */
    private int imageWidth;



}
