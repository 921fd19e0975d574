package welnotec.com.cn.ui.main;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.account.AccountBean;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.message.MessageInfoBean;
import welnotec.com.cn.bean.order.notread.NotRead;
import welnotec.com.cn.bean.release.JsonBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.service.JWebSocketClientService;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.message.MessageCenterActivity;
import welnotec.com.cn.ui.square.view.SquareActivity;
import welnotec.com.cn.ui.user.InvitationActivity;
import welnotec.com.cn.ui.user.MoreSettingsActivity;
import welnotec.com.cn.ui.user.UserInfoActivity;
import welnotec.com.cn.ui.user.WalletActivity;
import welnotec.com.cn.ui.useraccount.view.VerifyLoginActivity;
import welnotec.com.cn.util.ActivityStack;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.util.UserInfoUtils;
import welnotec.com.cn.util.ui.AssetReader;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.widget.ReleasePopup;

/**
 * 首页共同部分：地图与可上拉的列表、搜索、侧边栏用户信息、红点和首页事件。
 * 货主首页（MainActivity）列船源，船东首页（ShipMainActivity）列货源。
 */
public abstract class HomeActivity extends BaseMyActivity {

    /**
     * 这三个控件在两个首页的布局里 id 不同，由各自的 _ViewBinding 绑定
     */
    MapView mMapView;
    AppBarLayout appBarLayout;
    RelativeLayout floatRl;

    @BindView(R.id.fm_leftMenu)
    ImageView fm_leftMenu;
    @BindView(R.id.rad_tv)
    TextView rad_tv;
    @BindView(R.id.rad_tv2)
    TextView rad_tv2;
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
    protected int page = 0;
    protected String searchKey = "";
    protected AccountBean account;
    private boolean mapOpen = true;
    private boolean orderPrompted = false;
    /**
     * 省市列表（assets/province.json），给筛选弹窗的地区选择器
     */
    protected ArrayList<JsonBean> provinces = new ArrayList<>();
    protected ArrayList<ArrayList<String>> cities = new ArrayList<>();
    protected ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();

    /**
     * 列表第 page 页：第 0 页替换列表，其后追加
     */
    protected abstract void loadList(int page);

    /**
     * 地图上的位置标记
     */
    protected abstract void loadMarkers();

    /**
     * 身份验证后去发布页
     */
    protected abstract void openRelease();

    protected abstract void openOrders(String orderId);

    @Override
    protected void initViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        mMapView.showZoomControls(false);
        rv1.setLayoutManager(new LinearLayoutManager(this));
        main_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadList(page + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reload();
            }
        });
        main_search_et.setOnClickListener(v -> openSearch());
        main_search_iv.setOnClickListener(v -> {
            searchKey = "";
            main_search_et.setText("");
            reload();
        });
    }

    @Override
    protected void initData() {
        EventBusUtil.registerIfNotRegistered(this);
        // 登录后的首页连上聊天推送
        if (UserInfoUtils.isLoggedIn())
            startService(new Intent(this, JWebSocketClientService.class));
        loadProvinces();
        reload();
    }

    @Override
    protected void initListeners() {
    }

    protected void reload() {
        loadList(0);
        loadMarkers();
    }

    protected void openSearch() {
        Intent intent = new Intent(this, MainSearchActivity.class);
        intent.putExtra("searchText", searchKey);
        startActivityForResult(intent, 1);
    }

    /**
     * 列表请求的公共参数：页码和搜索词
     */
    protected Map<String, String> listParams(int page) {
        Map<String, String> params = new ArrayMap<>();
        params.put("page", String.valueOf(page));
        params.put("searchKey", searchKey);
        return params;
    }

    /**
     * 一页数据到达后结束刷新、记下页码
     */
    protected void pageLoaded(int page) {
        this.page = page;
        main_srl.finishRefresh();
        main_srl.finishLoadMore();
    }

    /**
     * 筛选弹窗显示时把窗口调暗，关闭后恢复
     */
    protected void restoreWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    protected void showMarkers(ArrayList<LatLng> positions) {
        mMapView.getMap().clear();
        for (LatLng position : positions) {
            // 0 表示位置未知，不画标记
            if (position.latitude == 0 && position.longitude == 0)
                continue;
            mMapView.getMap().addOverlay(new MarkerOptions().position(position)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_mark)));
        }
    }

    /**
     * 侧边栏用户信息，以及红点
     */
    protected void refreshUser() {
        if (!UserInfoUtils.isLoggedIn()) {
            account = null;
            user_number.setText("登录/注册");
            user_info_tv.setText("");
            user_Rl_tv3.setText("");
            user_iv.setImageResource(R.drawable.img_default_head);
            rad_tv.setVisibility(View.GONE);
            rad_tv2.setVisibility(View.GONE);
            return;
        }
        ApiClient.postWithParams(this, "/user/findUserInfo", new ArrayMap<>(), new JsonCallback<BaseEntity<AccountBean>>() {
            @Override
            public void onSuccess(BaseEntity<AccountBean> data, Call call, Response response) {
                account = data.data;
                String mobile = account.getMobile();
                user_number.setText(mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
                user_info_tv.setText(account.isCertifiCation() ? "已认证" : "未认证");
                user_Rl_tv3.setText("余额：" + account.getMoney() + "元");
                ImageLoader.loadImageWithListener(HomeActivity.this, account.getPortrait(), user_iv);
            }
        });
        loadRed();
    }

    /**
     * 红点：未读聊天与有更新的订单；订单有更新时提示去我的订单（每次启动一次）
     */
    protected void loadRed() {
        if (!UserInfoUtils.isLoggedIn())
            return;
        ApiClient.postWithParams(this, "/chat/findLatestChatInfo", new ArrayMap<>(), new JsonCallback<BaseEntity<MessageInfoBean>>() {
            @Override
            public void onSuccess(BaseEntity<MessageInfoBean> data, Call call, Response response) {
                int count = data.data.getChatCount();
                rad_tv2.setText(String.valueOf(count));
                rad_tv2.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                rad_tv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        });
        ApiClient.postWithParams(this, "/user/findNotRead", new ArrayMap<>(), new JsonCallback<BaseEntity<NotRead>>() {
            @Override
            public void onSuccess(BaseEntity<NotRead> data, Call call, Response response) {
                if (data.data.getAll() > 0) {
                    rad_tv.setVisibility(View.VISIBLE);
                    if (!orderPrompted) {
                        orderPrompted = true;
                        OrderChoicePopup popup = new OrderChoicePopup(HomeActivity.this);
                        popup.setBlackBgVisible(true);
                        popup.setOnDismissListener(() -> popup.setBlackBgVisible(false));
                        popup.showAtLocation(mainlayout, Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
    }

    /**
     * 未登录时去登录，返回 false
     */
    protected boolean checkLogin() {
        if (UserInfoUtils.isLoggedIn())
            return true;
        navigateTo(VerifyLoginActivity.class, false);
        return false;
    }

    /**
     * 发布、申请前的实名认证检查：未认证时弹出去认证（mode 1 发布，2 申请托运）
     */
    protected boolean checkCertification(int mode) {
        if (!checkLogin())
            return false;
        if (account != null && account.isCertifiCation())
            return true;
        new ReleasePopup(this, mode).showAtLocation(mainlayout, Gravity.BOTTOM, 0, 0);
        return false;
    }

    private void loadProvinces() {
        try {
            JSONArray array = new JSONArray(new AssetReader().readAsset(this, "province.json"));
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JsonBean province = gson.fromJson(array.optJSONObject(i).toString(), JsonBean.class);
                provinces.add(province);
                ArrayList<String> cityNames = new ArrayList<>();
                ArrayList<ArrayList<String>> areaNames = new ArrayList<>();
                for (JsonBean.CityBean city : province.getCityList()) {
                    cityNames.add(city.getName());
                    ArrayList<String> areas = new ArrayList<>();
                    if (city.getArea() == null || city.getArea().size() == 0)
                        areas.add("");
                    else
                        areas.addAll(city.getArea());
                    areaNames.add(areas);
                }
                cities.add(cityNames);
                districts.add(areaNames);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        if (ThrottleGuard.shouldThrottle(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.fm_leftMenu:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.main_onclick_rl:
                // 展开或收起地图
                mapOpen = !mapOpen;
                appBarLayout.setExpanded(mapOpen);
                main_open_iv.setVisibility(mapOpen ? View.VISIBLE : View.GONE);
                main_open_iv2.setVisibility(mapOpen ? View.GONE : View.VISIBLE);
                break;
            case R.id.main_fabu:
                if (checkCertification(1))
                    openRelease();
                break;
            case R.id.user_rl4:
                if (checkLogin())
                    navigateTo(UserInfoActivity.class, false);
                break;
            case R.id.user_Rl_tv2:
                if (checkLogin())
                    openOrders(null);
                break;
            case R.id.user_Rl_tv5:
                if (checkLogin()) {
                    Intent intent = new Intent(this, WalletActivity.class);
                    intent.putExtra("money", account == null ? 0 : account.getMoney());
                    startActivity(intent);
                }
                break;
            case R.id.user_Rl_tv6:
                navigateTo(SquareActivity.class, false);
                break;
            case R.id.user_Rl_tv7:
                navigateTo(MoreSettingsActivity.class, false);
                break;
            case R.id.user_Rl_tv:
            case R.id.message_rl:
                if (checkLogin())
                    navigateTo(MessageCenterActivity.class, false);
                break;
            case R.id.user_Rl_tv4:
            case R.id.user_Rl_tv9:
                if (checkLogin())
                    navigateTo(InvitationActivity.class, false);
                break;
        }
    }

    /**
     * 两个首页在 EventSubscriberIndex 里登记的 onMyEventMsg 都交给这里
     */
    protected void handleEvent(EventMessage event) {
        // 发布、申请成功后去订单：新货源（船源）的 id 在 tag 里
        if ("jumpOrderDetails".equals(event.getMessage())) {
            openOrders(event.getTag());
            return;
        }
        switch (event.getTag()) {
            case "login":
            case "refreshData":
                refreshUser();
                break;
            case "newsMessage":
            case "refreshRed":
                loadRed();
                break;
            case "release":
                openRelease();
                break;
            case "otherUserLogin":
                // 账号在别处登录：清掉本地登录信息，回到未登录的首页
                ToastUtils.showToast(this, "您的账号已在其他设备登录，请重新登录");
                UserInfoUtils.clearUserInfo();
                JPushInterface.deleteAlias(this, 1);
                startActivity(new Intent(this, ShipMainActivity.class));
                ActivityStack.getInstance().finishAll();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 搜索页以结果码 1 带回搜索词
        if (requestCode == 1 && resultCode == 1 && data != null) {
            searchKey = StringUtils.isEmpty(data.getStringExtra("search")) ? "" : data.getStringExtra("search");
            main_search_et.setText(searchKey);
            reload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // 每回到前台都重读账号：认证、余额可能已变
        refreshUser();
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
