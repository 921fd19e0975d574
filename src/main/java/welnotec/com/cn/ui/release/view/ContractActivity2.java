/*
 * Shows a transport contract image in a WebView under a fixed title. The back control is the only
 * interaction, and it finishes the activity.
 */
package welnotec.com.cn.ui.release.view;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import welnotec.com.cn.R;
import welnotec.com.cn.http.ApiConfig;
import welnotec.com.cn.ui.base.BaseMyActivity;

public class ContractActivity2 extends BaseMyActivity {

    @BindView(R.id.contract_wv)
    WebView contract_wv;
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;

    @Override
    protected int getLayoutId() { return R.layout.activity_contract_two;  }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("水路货物运输合同");
        // The address goes through ApiConfig.pageUrl before it is loaded.
        contract_wv.loadUrl(ApiConfig.pageUrl("http://www.shipping.example/app/contract/contract.png"));
        WebSettings webSettings = contract_wv.getSettings();
        // A wide viewport with overview mode zooms the page out so that its content fits the
        // WebView's width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }
    @OnClick({
            R.id.import_back_relayout})
    public void onClick(View view) {
        // Only view R.id.import_back_relayout is handled, and it closes the screen.
        switch (view.getId()) {
            case R.id.import_back_relayout:
                finish();
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
