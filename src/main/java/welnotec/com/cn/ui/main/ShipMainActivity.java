package welnotec.com.cn.ui.main;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welnotec.com.cn.R;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.ui.base.BaseMyActivity;

/**
 * 船东首页（角色2），未登录时的首页
 */
public class ShipMainActivity extends BaseMyActivity {

    @BindView(R.id.fm_leftMenu)
    ImageView fm_leftMenu;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.rad_tv)
    TextView rad_tv;
    @BindView(R.id.rad_tv2)
    TextView rad_tv2;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.float_rl)
    RelativeLayout floatRl;
    @BindView(R.id.main_open_iv)
    ImageView main_open_iv;
    @BindView(R.id.main_open_iv2)
    ImageView main_open_iv2;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.main_srl)
    SmartRefreshLayout main_srl;
    @BindView(R.id.mainlayout)
    RelativeLayout mainlayout;
    @BindView(R.id.main_onclick_rl)
    RelativeLayout main_onclick_rl;
    @BindView(R.id.rl_black_bg)
    RelativeLayout rl_black_bg;
    @BindView(R.id.main_fabu)
    TextView main_fabu;
    @BindView(R.id.main_search_et)
    EditText main_search_et;
    @BindView(R.id.main_search_iv)
    ImageView main_search_iv;
    @BindView(R.id.main_tishi_ll)
    LinearLayout main_tishi_ll;
    @BindView(R.id.main_good_tv)
    TextView main_good_tv;
    @BindView(R.id.main_screen_tv)
    TextView main_screen_tv;
    @BindView(R.id.main_screen_close)
    TextView main_screen_close;
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.user_rl4)
    RelativeLayout user_rl4;
    @BindView(R.id.user_iv)
    ImageView user_iv;
    @BindView(R.id.user_info_iv)
    ImageView user_info_iv;
    @BindView(R.id.user_info_iv2)
    ImageView user_info_iv2;
    @BindView(R.id.user_info_iv3)
    ImageView user_info_iv3;
    @BindView(R.id.user_number)
    TextView user_number;
    @BindView(R.id.user_Rl_tv3)
    TextView user_Rl_tv3;
    @BindView(R.id.user_info_tv)
    TextView user_info_tv;

    private DrawerLayout drawerLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ship_main;
    }

    @Override
    protected void initViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        mMapView.showZoomControls(false);
    }

    @Override
    protected void initData() {
        EventBusUtil.registerIfNotRegistered(this);
    }

    @Override
    protected void initListeners() {
    }

    @OnClick({R.id.fm_leftMenu, R.id.main_onclick_rl, R.id.main_fabu, R.id.main_screen_tv, R.id.main_screen_close,
            R.id.user_rl4, R.id.bad, R.id.cat, R.id.user_Rl_tv2, R.id.user_Rl_tv5, R.id.user_Rl_tv6,
            R.id.user_Rl_tv7, R.id.user_Rl_tv8, R.id.user_Rl_tv9, R.id.message_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fm_leftMenu:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onMyEventMsg(EventMessage event) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        mMapView.onDestroy();
        super.onDestroy();
    }
}
