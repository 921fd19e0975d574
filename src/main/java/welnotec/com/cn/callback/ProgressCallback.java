/*
 * Wraps JsonCallback with a progress dialog that appears as soon as the callback is constructed,
 * is shown again in onStart if hidden, and is dismissed in onError and onFinish. The dialog
 * belongs to one callback instance and is created against the activity passed in.
 */
package welnotec.com.cn.callback;

import android.app.ProgressDialog;

import com.lzy.okgo.request.base.Request;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.util.ui.ProgressDialogUtils;
import welnotec.com.cn.ui.base.BaseMyActivity;

public abstract class ProgressCallback<T> extends JsonCallback<T> {
    private ProgressDialog progressDialog;

    public ProgressCallback(BaseMyActivity baseMyActivity, String msg) {
        // The dialog is up from construction onward, not from the moment OkGo starts the request.
        showDialog(baseMyActivity, msg);
    }

    private void showDialog(BaseMyActivity baseMyActivity, String msg) {
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.showProgressDialog(baseMyActivity, msg);
            // A user cancelling the dialog runs cancelRequests on the activity; the dismisses done
            // in onError and onFinish don't, so calls started from onSuccess go on.
            progressDialog.setOnCancelListener(dialog -> baseMyActivity.cancelRequests());
        } else {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // The parent shows its toast first; the dialog is then dismissed if it is still showing.
        super.onError(call, response, e);
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onFinish() {
        // OkGo calls onFinish after either outcome, so this dismissal also covers the success
        // path.
        super.onFinish();
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Shows the dialog again only if it was dismissed between construction and the start of
        // the request.
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }
}
