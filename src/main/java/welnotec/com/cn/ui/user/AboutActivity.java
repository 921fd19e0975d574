/*
 * Shows a fixed title, the app name from resources and the installed version, and closes on the
 * back view; it loads no data.
 */
package welnotec.com.cn.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import welnotec.com.cn.R;
import welnotec.com.cn.application.ApkInstaller;
import welnotec.com.cn.ui.base.BaseMyActivity;

/**
 * 关于我们：应用名称和当前版本号
 */
public class AboutActivity extends BaseMyActivity {

    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.about_tv)
    TextView about_tv;
    @BindView(R.id.about_tv2)
    TextView about_tv2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("关于我们");
        about_tv.setText(R.string.app_name);
        // The version name gets a "V" prefix, so a name of 2.1.0 shows as V2.1.0.
        about_tv2.setText("V" + ApkInstaller.getVersionName(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        // Only the back id is bound here, so the switch has one case.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
