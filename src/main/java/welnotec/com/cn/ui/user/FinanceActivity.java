/*
 * An introduction screen for small-business financial services: it sets the title and closes on
 * the back view, with no data loading or listeners.
 */
package welnotec.com.cn.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import welnotec.com.cn.R;
import welnotec.com.cn.ui.base.BaseMyActivity;

/**
 * 小微企业金融服务：介绍页，无接口
 */
public class FinanceActivity extends BaseMyActivity {

    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("小微企业金融服务");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            // back is the only id bound to onClick here.
            case R.id.back:
                finish();
                break;
        }
    }
}
