/*
 * Lists the user's common routes, each with a delete button. Start and end places are shown
 * without the part before the first hyphen. Tapping delete shows a progress dialog and posts the
 * route's id to the delete endpoint. On a response code of 1 it redraws the adapter and posts a
 * refresh event.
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
import welnotec.com.cn.bean.release.AddressListBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.util.ui.ProgressDialogUtils;
import welnotec.com.cn.widget.recyclerview.BaseRecyclerAdapter;
import welnotec.com.cn.widget.recyclerview.CommonViewHolder;

public class CommonAddressAdapter extends BaseRecyclerAdapter<AddressListBean.AddressBean> {

    @Override
    public int getLayoutId() {
        return R.layout.common_address_item_view;
    }

    @Override
    public void convert(CommonViewHolder holder, AddressListBean.AddressBean address, int position) {
        int itemViewType = getItemViewType(position);
        //顺德-顺德机场
        String startProvince = address.getStartPlace().substring(0,address.getStartPlace().indexOf("-"));
        // Example: for "A-B" the prefix "A" has length 1, so substring(2) shows "B".
        holder.setText(R.id.start_address,address.getStartPlace().substring(startProvince.length()+1,address.getStartPlace().length()));
        // The unrestricted value "不限" is shown as is and never split.
        if (address.getEndPlace().equals("不限")){
            holder.setText(R.id.end_address,"不限");
        }else {
            //顺德-顺德机场
            String endProvince = address.getEndPlace().substring(0,address.getEndPlace().indexOf("-"));
            holder.setText(R.id.end_address,address.getEndPlace().substring(endProvince.length()+1,address.getEndPlace().length()));
        }

        holder.setOnClickListener(R.id.delete_address, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes from the item bound to this row when the listener was set.
                deleteCommonAddress(holder.getContext(),address.getCommonAddressId());
            }
        });
    }

    //删除常用航线
    private void deleteCommonAddress(Context context,String commonAddressId){
        ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(context, "正在删除，请稍后操作！");
        progressDialog.show();

        Map<String, String> params = new ArrayMap<>();
        params.put("commonAddressId", commonAddressId);
        // The id goes out as the only form parameter, commonAddressId.
        ApiClient.postWithParams(context, "/user/deleteCommonAddress", params, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The dialog is dismissed on the error path as well as the success path.
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<String> baseEntity, Call call, Response response) {
                // Any other code leaves the list alone and only closes the dialog.
                if(baseEntity.code == 1){
                    CommonAddressAdapter.this.notifyDataSetChanged();
                    // Posts refreshOshiList so subscribers can reload; the adapter itself only
                    // redraws the data it already holds.
                    EventBusUtil.postEvent(new EventMessage<>("refreshOshiList","refreshOshiList"));
                }
                progressDialog.dismiss();

            }
        });
    }

}
