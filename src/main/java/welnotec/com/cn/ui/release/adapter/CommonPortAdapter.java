/*
 * Lists the user's common ports, each with a delete button. Tapping delete shows a progress dialog
 * and posts the port's id to the port-delete endpoint. A response code of 1 redraws the list and
 * posts the refreshOshiList event, and the dialog closes on either outcome.
 */
package welnotec.com.cn.ui.release.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.ArrayMap;
import android.view.View;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.release.PortListBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.util.ui.ProgressDialogUtils;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

public class CommonPortAdapter extends BaseRecyclerAdapter<PortListBean.PortBean> {

    @Override
    public int getLayoutId() {
        return R.layout.common_port_item_view;
    }

    @Override
    public void convert(CommonViewHolder holder, PortListBean.PortBean portBean, int position) {
        int itemViewType = getItemViewType(position);
        holder.setText(R.id.port,portBean.getAddress());

        holder.setOnClickListener(R.id.delete_port, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes from the port bound to this row when the listener was set.
                deleteCommonPort(holder.getContext(),portBean.getCommonPortId());
            }
        });

    }

    //删除常用港口
    private void deleteCommonPort(Context context,String commonPortId){
        ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(context, "正在删除，请稍后操作！");
        progressDialog.show();

        Map<String, String> params = new ArrayMap<>();
        // Sent as the only form parameter, commonPortId.
        params.put("commonPortId", commonPortId);
        ApiClient.postWithParams(context, "/user/deleteCommonPort", params, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Closing here as well keeps the dialog from staying open after a failed request.
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<String> baseEntity, Call call, Response response) {
                // Any other code only closes the dialog and leaves the list as it is.
                if(baseEntity.code == 1){
                    CommonPortAdapter.this.notifyDataSetChanged();
                    EventBusUtil.postEvent(new EventMessage<>("refreshOshiList","refreshOshiList"));
                }
                progressDialog.dismiss();

            }
        });
    }

}
