/*
 * Edits the user's emergency contact. initViews takes the user's own number and, when an existing
 * contact number is passed, fills both fields. The save click trims and checks the inputs in
 * order; only a non-empty name with a valid number other than the user's own reaches saveUrgent.
 * saveUrgent posts them and, on success, broadcasts refreshData and closes.
 */
package welnotec.com.cn.ui.user;

import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.manager.EmptyEntity;
import welnotec.com.cn.callback.ProgressCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.PhoneUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.StringUtils;

/**
 * 紧急联系人：已设置时带入姓名和电话，保存后通知个人中心刷新并关闭
 */
public class ContactsActivity extends BaseMyActivity {

    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.contacts_et1)
    EditText contacts_et1;
    @BindView(R.id.contacts_et2)
    EditText contacts_et2;
    @BindView(R.id.contacts_btn)
    Button contacts_btn;

    /**
     * 本人手机号，紧急联系人不能是本人
     */
    String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("紧急联系人");
        // May be null when the extra is absent; the self-number check below then never rejects.
        mobile = getIntent().getStringExtra("mobile");
        // The name is filled only together with the number, so a name passed without a number is
        // ignored.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("mobile2"))) {
            contacts_et1.setText(getIntent().getStringExtra("name"));
            contacts_et2.setText(getIntent().getStringExtra("mobile2"));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.back, R.id.contacts_btn})
    public void onClick(View view) {
        // Returns early when ThrottleGuard reports this view id should be throttled, for back as
        // well as save.
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.contacts_btn:
                // Trimmed, so a name of only spaces counts as empty and spaces around the number
                // don't fail the pattern.
                String name = contacts_et1.getText().toString().trim();
                String urgentMobile = contacts_et2.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    showToast("请输入紧急联系人姓名");
                } else if (!PhoneUtils.isValidPhone(urgentMobile)) {
                    showToast(getString(R.string.phone_regex_tip));
                } else if (urgentMobile.equals(mobile)) {
                    showToast("紧急联系人不能是本人");
                } else {
                    saveUrgent(name, urgentMobile);
                }
                break;
        }
    }

    private void saveUrgent(String name, String urgentMobile) {
        Map<String, String> params = new ArrayMap<>();
        params.put("urgentName", name);
        params.put("urgentMobile", urgentMobile);
        ApiClient.postWithParams(this, "/user/editUrgent", params, new ProgressCallback<BaseEntity<EmptyEntity>>(this, "正在保存") {
            @Override
            public void onSuccess(BaseEntity<EmptyEntity> entity, Call call, Response response) {
                showToast("保存成功");
                // Any registered subscriber gets this message; RetrievePasswordActivity, for one,
                // closes on it.
                EventBusUtil.postEvent(new EventMessage<>("refreshData", "refreshData"));
                finish();
            }
        });
    }
}
