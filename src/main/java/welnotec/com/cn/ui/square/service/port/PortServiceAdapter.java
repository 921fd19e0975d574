/*
 * Binds one port service listing to each row: it loads the first cover image and sets the title,
 * address and service-city labels. By mode it either wires a phone-dial button (mode 1) or shows
 * status views and a ServiceDetailPopup for the service id. getLayoutId uses the same mode, so
 * each branch's view ids must exist in the layout that mode selects.
 */
package welnotec.com.cn.ui.square.service.port;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.square.portService.PortServiceListBean;
import welnotec.com.cn.ui.adapter.ServiceDetailPopup;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

/**
 * 港口服务
 */
public class PortServiceAdapter extends BaseRecyclerAdapter<PortServiceListBean.PortServiceBean> {

    public PortServiceAdapter(Host host, int mode) {
        this.mode = mode;
    }

    @Override
    public void convert(CommonViewHolder holder, PortServiceListBean.PortServiceBean item, int position) {
        // Only the first comma-separated URL is used; a cover with no comma is used whole.
        String[] stringArray = item.getCover().split(",");
        ImageLoader.loadImage(holder.getContext(),stringArray[0], (ImageView) holder.getView(R.id.IV_port_service_list_item));

        holder.setText(R.id.tv_HomePage_port_service_item_title, item.getTitle());
        // The address and city values get fixed Chinese label prefixes.
        holder.setText(R.id.tv_HomePage_port_service_item_address, "地址：" + item.getAddress());
        holder.setText(R.id.tv_HomePage_port_service_item_city, "服务区域：" + item.getCity());
        if (mode == 1){

            // In mode 1 the row only offers dialing the liaison mobile number; no status views are
            // touched.
            holder.setOnClickListener(R.id.btn_port_service_list_phone, v -> {
                UiUtils.dialPhone(item.getLiaisonMobile(), holder.getContext());
            });

        } else {
            // Recycled rows may carry an earlier status, so the comment, edit and detail views are
            // reset before the switch. Status 0 swaps the detail button for the comment text,
            // status 2 adds the edit view, and other values keep the defaults.
            holder.setVisible(R.id.port_service_comment,false);
            holder.setVisible(R.id.RL_comm_topbar_service_edit,false);

            holder.setVisible(R.id.RL_port_service_show_list,true);
            switch (item.getPortServiceStatus()){
                case 0:
                    holder.setVisible(R.id.RL_port_service_show_list,false);
                    holder.setVisible(R.id.port_service_comment,true);
                    break;
                case 1:
                    break;
                case 2:
                    holder.setVisible(R.id.RL_comm_topbar_service_edit,true);
                    break;
            }
            RelativeLayout serviceDetailPop = (RelativeLayout)holder.getView(R.id.RL_port_service_show_list);
            // Type code 1 is passed with the port service id; the popup opens at fixed pixel
            // offsets from the detail button.
            holder.setOnClickListener(R.id.RL_port_service_show_list, v ->
                    new ServiceDetailPopup(holder.getContext(), item.getPortServiceId(), 1)
                            .showAsDropDown(serviceDetailPop, -460, -126));
        }

    }

    @Override
    public int getLayoutId() {
        // Mode 1 selects the service layout with the phone button; any other mode selects the list
        // layout with status views.
        if (mode ==1){
            return R.layout.square_port_service_list_item_service;
        }
        return R.layout.square_port_service_list_item;
    }

    public interface Host {

    }

    /**
     * Fixed at construction and read by both getLayoutId and convert, so one adapter instance
     * always uses one layout.
     */
    private int mode;

}
