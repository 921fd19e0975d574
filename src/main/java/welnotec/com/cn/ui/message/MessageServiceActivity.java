/*
 * A simple service screen: it sets the title, and its click handler either closes the screen or
 * opens FinanceActivity. Clicks are filtered by ThrottleGuard per view id before the switch.
 */
package welnotec.com.cn.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import welnotec.com.cn.R;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.user.FinanceActivity;
import welnotec.com.cn.util.ThrottleGuard;

public class MessageServiceActivity extends BaseMyActivity {


    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;


    ThrottleGuard clickHelper = new ThrottleGuard();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_server;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("嘟嘟服务");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }


    @OnClick({R.id.back, R.id.finance})
    public void onClick(View v) {
        // A repeat click on the same view id that falls inside the guard's window is ignored, so
        // FinanceActivity is not started twice.
        if (ThrottleGuard.shouldThrottle(v.getId())) return;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.finance:
                startActivity(new Intent(this, FinanceActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
