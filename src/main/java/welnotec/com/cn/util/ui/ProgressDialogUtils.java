/*
 * Creates and shows a LoadingDialog with an optional hint text and returns it, so the caller can
 * dismiss it later.
 */
package welnotec.com.cn.util.ui;

import android.app.ProgressDialog;
import android.content.Context;

import welnotec.com.cn.R;
import welnotec.com.cn.util.ActivityStack;
import welnotec.com.cn.widget.LoadingDialog;

public class ProgressDialogUtils {

    public static ProgressDialog showProgressDialog(Context context, String message) {
        if (context == null) {
            // A null context falls back to the Activity returned by
            // ActivityStack.getInstance().peek().
            context = ActivityStack.getInstance().peek();
        }
        LoadingDialog dialog = new LoadingDialog(context, R.style.LoadingDialogTheme);
        // The dialog is shown before the hint is set. A null message leaves the dialog's own hint
        // text in place.
        dialog.show();

        if (message != null)
        {
            dialog.setHintText(message);
        }
        // The dialog is returned as a ProgressDialog, so LoadingDialog must be a ProgressDialog
        // subclass for this to compile.
        return dialog;
    }
}
