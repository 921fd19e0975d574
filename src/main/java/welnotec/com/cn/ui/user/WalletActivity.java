/*
 * Shows the wallet page. The balance starts from the double "money" intent extra, formatted to two
 * decimals into formattedMoney, and is re-read from /user/findUserInfo whenever a
 * "refreshOrderList" EventBus message arrives. Taps open withdrawal, which receives formattedMoney
 * as a String extra, or the wallet details, the phone dialer, or the finance screen from either of
 * two rows. EventBus registration in initViews pairs with unregistering in onDestroy.
 */
package welnotec.com.cn.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.DecimalFormat;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.account.AccountBean;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.ThrottleGuard;

public class WalletActivity extends BaseMyActivity {

    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.wallet_rl1)
    RelativeLayout wallet_rl1;
    @BindView(R.id.wallet_rl2)
    RelativeLayout wallet_rl2;
    @BindView(R.id.wallet_tv)
    TextView wallet_tv;
    @BindView(R.id.wallet_tv2)
    TextView wallet_tv2;
    /**
     * Holds the last displayed balance text; onClick forwards this string, not the double, to the
     * withdrawal screen.
     */
    String formattedMoney;
    /**
     * Starts as an empty bean and is replaced by each successful loadBalance response.
     */
    private AccountBean account = new AccountBean();

    ThrottleGuard throttle = new ThrottleGuard();

    double money;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("我的钱包");
        EventBusUtil.registerIfNotRegistered(this);

        // Falls back to 0.0 when the extra is absent, so the page then shows "0.00".
        money = getIntent().getDoubleExtra("money", 0.0);
        DecimalFormat df = new DecimalFormat("#0.00");
        // 格式化
        formattedMoney = df.format(money);
        wallet_tv.setText(formattedMoney);
        SpannableString spannableString = new SpannableString("小微企业金融服务");
        // The span covers indices 4 up to 6, exclusive, which colours the two characters "金融" of
        // the eight-character label.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6A29")), 4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wallet_tv2.setText(spannableString);


    }

    /**
     * Refreshes only the balance text from the same user-info endpoint. On error the previous
     * balance stays on screen.
     */
    private void loadBalance() {
        final Map<String, String> params = new ArrayMap<>();
        ApiClient.postWithParams(WalletActivity.this, "/user/findUserInfo", params, new JsonCallback<BaseEntity<AccountBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<AccountBean> accountBeanBaseEntity, Call call, Response response) {
                account = accountBeanBaseEntity.data;
                DecimalFormat df = new DecimalFormat("#0.00");
                // 格式化
                formattedMoney = df.format(account.getMoney());
                wallet_tv.setText(formattedMoney);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }


    @OnClick({R.id.wallet_rl1, R.id.wallet_rl2, R.id.market_shop_rl, R.id.market_shop_rl2, R.id.import_back2, R.id.import_phone})

    public void onClick(View view) {
        // Returns early when the guard reports this view id as throttled, dropping rapid repeat
        // taps.
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        Intent intent = null;
        switch (view.getId()) {
            case R.id.wallet_rl1:
                intent = new Intent(this, WithdrawalActivity.class);
                intent.putExtra("money", formattedMoney);
                startActivity(intent);
                break;
            case R.id.wallet_rl2:
                intent = new Intent(this, WalletDetailedActivity.class);
                startActivity(intent);
                break;

            case R.id.import_phone:
                // Opens the dialer with the number prefilled rather than placing the call.
                callPhone("010-5550-0100", this);
                break;
            case R.id.import_back2:
                finish();
                break;

            // Both shop rows fall through to the same navigation.
            case R.id.market_shop_rl:
            case R.id.market_shop_rl2:
                navigateTo(FinanceActivity.class,false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * ACTION_DIAL only fills in the dialer, so no call permission is needed; the number is
     * prefixed with "tel:" to form the Uri.
     */
    public void callPhone(String phoneNum,Context context){
        Intent i=new Intent(Intent.ACTION_DIAL);
        i.setData(Uri.parse("tel:"+phoneNum));
        context.startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread because loadBalance ends by setting text. Only "refreshOrderList"
     * triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOshiList(EventMessage eventMessage) {
        if ("refreshOrderList".equals(eventMessage.getMessage())) {
            loadBalance();
        }
    }
}
