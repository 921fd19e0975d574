/*
 * Shows an app update popup built from a VersionBean: the version name with a "V" prefix, release
 * notes with "___" turned into line breaks, a download button and a close button that can be
 * hidden. Tapping download hands the bean's URL and version to UpDataApkService through an Intent,
 * and the downloading flag blocks further starts. showAsDropDown dims the host activity window to
 * 0.7 alpha; like setBlackBgVisible, it needs the context to be an Activity.
 */
package welnotec.com.cn.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import welnotec.com.cn.R;
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.bean.manager.VersionBean;
import welnotec.com.cn.service.UpDataApkService;
import welnotec.com.cn.util.ToastUtils;

public class VersionUpdatePopup extends PopupWindow{

    private Context context;
    private ViewGroup contentView;
    TextView contentText;
    TextView versionText;
    ImageView closeButton;
    Button downloadButton;

    private VersionBean versionBean;
    /**
     * Set on the first download tap; nothing in this class clears it, so every later tap only
     * shows the waiting toast.
     */
    private boolean downloading=false;


    public VersionUpdatePopup(Context context,VersionBean versionBean) {
        super();
        this.context = context;
        this.versionBean=versionBean;
        initView();
    }

    private void initView() {
        contentView = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.version_update_popup, null);
        downloadButton=contentView.findViewById(R.id.download_button);
        closeButton=contentView.findViewById(R.id.main_order_close);
        contentText=contentView.findViewById(R.id.apk_content);
        versionText=contentView.findViewById(R.id.apk_version_name);

        // An update value of 2 hides the close button, leaving no way to dismiss the popup from
        // its own views; any other value shows the button.
        if (versionBean.getUpdate()==2){
            closeButton.setVisibility(View.GONE);
        }else{
            closeButton.setVisibility(View.VISIBLE);
        }

        versionText.setText("V"+versionBean.getVersionNumber());
        // Each run of three underscores becomes a newline: "Fix bugs___Faster" shows as two lines,
        // and "a______b" gets a blank line between. ScrollingMovementMethod below lets long notes
        // scroll inside the text view.
        String contentStr=versionBean.getContent().replace("___","\n");
        contentText.setText(contentStr);
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());

        setContentView(contentView);
        setAnimationStyle(R.style.AnimBottom);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Not focusable, unlike OrderChoicePopup, so the popup takes no key focus and the back key
        // goes to the activity.
        setFocusable(false);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(downloading){
                    ToastUtils.showToast(OshipApplication.getInstance(),"正在下载中，请稍等!");
                }else {
                    downloading=true;
                    //启动下载服务
                    startDownload(versionBean.getDownLoadUrl(),versionBean.getVersionNumber());
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void startDownload(String downLoadUrl,String versionNumber) {
        // The service receives the URL and the version only under these two extra keys, so the key
        // strings must match what the service reads.
        Intent intent=new Intent(context, UpDataApkService.class);
        intent.putExtra("newAppUrl",downLoadUrl);
        intent.putExtra("versionNumber",versionNumber);
        context.startService(intent);
    }

    public void setBlackBgVisible(boolean isShow) {

        RelativeLayout blackRelative = ((Activity) context).findViewById(R.id.rl_black_bg);
        blackRelative.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
    @Override
    public void showAsDropDown(View parent) {
        // When the activity is finishing, the window is left undimmed but the popup is still
        // shown.
        if (context != null && !((Activity) context).isFinishing()) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.alpha = 0.7f;
            window.setAttributes(lp);
        }
        super.showAsDropDown(parent);
    }
}
