/*
 * Shows a contract page in a WebView and, when signing is allowed, opens ContractPopup from the
 * bottom of the window. initViews reads all extras once. The ids it stores are handed to the popup
 * when the sign button is tapped. The popup's toolbar is turned off while it is open and turned
 * back on when it closes. Both buttons check ThrottleGuard first.
 */
package welnotec.com.cn.ui.order.view;

import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import welnotec.com.cn.R;
import welnotec.com.cn.http.ApiConfig;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.widget.ContractPopup;

/**
 * 订单的运输合同：显示 extra "contract"（合同地址）；type 2 时底部可签订合同，
 * 在 ContractPopup 里手写签名，上传到 /order/signContract 后关闭本页。
 * goodsId（货主）或 shipId（船主）是签名时上传的订单号。
 */
public class ContractActivity extends BaseMyActivity {

    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.contract_wv)
    WebView contract_wv;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;

    private String goodsId;
    private String shipId;
    private ContractPopup contractPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("运输合同");
        goodsId = getIntent().getStringExtra("goodsId");
        shipId = getIntent().getStringExtra("shipId");
        // type 1 只看合同，type 2 可签订合同
        int type = getIntent().getIntExtra("type", 1);
        // A missing type extra defaults to 1. Any value other than 2 hides the sign bar.
        bottomLayout.setVisibility(type == 2 ? View.VISIBLE : View.GONE);

        WebSettings webSettings = contract_wv.getSettings();
        // A wide viewport with overview mode lets the page lay out at its own width and then zoom
        // out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        String contract = getIntent().getStringExtra("contract");
        // With no contract extra the WebView stays blank. Otherwise the value goes through
        // ApiConfig.pageUrl before loading.
        if (!StringUtils.isEmpty(contract)) {
            contract_wv.loadUrl(ApiConfig.pageUrl(contract));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.title_back, R.id.contract_sign_bt})
    public void onClick(View view) {
        // When ThrottleGuard.shouldThrottle reports this view id as throttled, the tap is ignored.
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.contract_sign_bt:
                // 签名板宽度占满屏幕（比例 1）
                contractPopup = new ContractPopup(ContractActivity.this, 1, goodsId, shipId);
                // Anchoring to the decor view places the popup at the bottom of the whole window.
                contractPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                contractPopup.setToolbarVisible(false);
                // The dismiss listener turns the popup's toolbar back on after it was turned off
                // just above.
                contractPopup.setOnDismissListener(() -> contractPopup.setToolbarVisible(true));
                break;
        }
    }
}
