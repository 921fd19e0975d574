/*
 * A progress dialog that swaps the stock look for the dialog_loading layout, made of a message
 * text and a progress bar, and sized to wrap its content.
 */
package welnotec.com.cn.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import welnotec.com.cn.R;

public class LoadingDialog extends ProgressDialog {

    private TextView messageView;
    private ProgressBar progressBar;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    
    /**
     * Runs from onCreate, so the custom layout is set the first time the dialog is created, and
     * touching outside does not close it.
     */
    private void initLayout(Context context) {
        this.setCanceledOnTouchOutside(false);
        View layout = LayoutInflater.from(context)
                .inflate(R.layout.dialog_loading, null);
        messageView = layout.findViewById(R.id.tv_message);
        progressBar = layout.findViewById(R.id.progress_bar);
        setContentView(layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
    
    /**
     * messageView is assigned only in onCreate, so call this after the dialog has been shown.
     */
    public void setHintText(String hint) {
        messageView.setText(hint);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(getContext());
    }
}
