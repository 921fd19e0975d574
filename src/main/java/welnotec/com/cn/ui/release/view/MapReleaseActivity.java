/*
 * Lets the user pick a port on a Baidu map, or register a new one, and returns the chosen port's
 * ID and name to the caller when type is 1. initViews reads province, city, district and type from
 * the launching Intent, sets up the map and search box, and creates the GeoCoder that searchPorts
 * falls back on, so it must run before a search completes. Port search results drive the markers
 * and the two labels. Dragging the map makes updateNearestPort pick the closest known port; when
 * none is within 1000 metres, the centre's street address is shown and the add button replaces the
 * select button. portList, selectedPort and currentLatLng are shared by these paths and the button
 * handlers.
 */
package welnotec.com.cn.ui.release.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.release.PortBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.ProgressDialogUtils;

/**
 * 百度地图地址选择
 */
public class MapReleaseActivity extends BaseMyActivity {
    /**
     * Filled from Intent extras in initViews, with district taken from the extra "qu". province
     * and city go with every port search and port addition, and city and district also form the
     * fallback geocode query.
     */
    String province; //省
    String city; //城市
    String district; //区
    /**
     * Set to the map centre after a gesture drag, or to the location of the last geocode result;
     * addPort posts these coordinates for the new port.
     */
    LatLng currentLatLng;
    private GeoCoder geoCoder;
    /**
     * MapView 是地图主控件
     */
    private MapView mapView = null;
    /**
     * 用于控制地图的各种状态
     */
    private BaiduMap baiduMap;
    /**
     * Per-view-ID throttle checked first in onClick, on top of the debouncing done by the view
     * binding.
     */
    ThrottleGuard clickFilter = new ThrottleGuard();
    /**
     * Replaced whole by a non-empty search result and appended to by a successful addPort.
     * updateNearestPort scans it for the closest port.
     */
    List<PortBean> portList = new ArrayList<>();//港口集合
    /**
     * Starts as a freshly constructed PortBean, so pressing select before any port is chosen
     * returns that bean's ID and name.
     */
    PortBean selectedPort = new PortBean();//当前选中的港口
    /**
     * Stays empty until the user submits a search from mapEt, so the search started in initData
     * sends an empty key.
     */
    String searchKey = "";
    @BindView(R.id.map_release_tv1)
    TextView mapTV1;                        //为了显示地点名称
    @BindView(R.id.map_release_tv2)
    TextView mapTV2;                        //为了显示地点详细地址
    @BindView(R.id.map_search_et)
    EditText mapEt;
    @BindView(R.id.map_btn2)
    TextView map_btn2;                        //选择地址
    @BindView(R.id.map_btn3)
    TextView map_btn3;                      //新增地址
    @BindView(R.id.iv_location)
        ImageView iv_location;              //自定义定位图标
    /**
     * Both icons are created at field initialisation and recycled in onDestroy; port markers use
     * portIcon and the chosen point uses selectedIcon.
     */
    private BitmapDescriptor portIcon = BitmapDescriptorFactory
            .fromResource(R.mipmap.map_mark_port);
    private BitmapDescriptor selectedIcon = BitmapDescriptorFactory
            .fromResource(R.mipmap.map_mark);
    private UiSettings uiSettings;
    /**
     * Read from the "type" extra with a default of 1. Only when it is 1 does the select button set
     * a result before finishing.
     */
    private int type=1;

    // 地理编码结果监听器
    OnGetGeoCoderResultListener geoResultListener = new OnGetGeoCoderResultListener() {
        // Handles the fallback query started by searchPorts. It recentres on the found point
        // without a marker, records that point as currentLatLng, labels it as an unknown area with
        // its street address, and shows the add button instead of the select button.
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if ((result != null) && (result.getLocation() != null)) {
                if ((result != null) && (result.error == SearchResult.ERRORNO.NO_ERROR)) {
                    double la = result.getLocation().latitude;
                    double lon = result.getLocation().longitude;
                    LatLng latLng = new LatLng(la, lon);
                    moveMapTo(latLng, 2);
                    currentLatLng = latLng;
                    // The E6 values are degrees times one million, and getAddressFromPoint divides
                    // by 1E6 again. For example, 31.2345678 becomes 31234567 after the int cast
                    // and 31.234567 after the division, dropping digits past the sixth decimal.
                    GeoPoint p = new GeoPoint((int) result.getLocation().latitudeE6,
                            (int) result.getLocation().longitudeE6);
                    mapTV1.setText("未知地区");
                    mapTV2.setText(getAddressFromPoint(p));
                    map_btn2.setVisibility(View.GONE);
                    map_btn3.setVisibility(View.VISIBLE);
                }
            }
        }

        // Only recentres the map on the result; it sets no marker, no labels and no currentLatLng.
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if ((result != null) && (result.getLocation() != null)) {
                if ((result != null) && (result.error == SearchResult.ERRORNO.NO_ERROR)) {
                    double la = result.getLocation().latitude;
                    double lon = result.getLocation().longitude;
                    LatLng latLng = new LatLng(la, lon);
                    moveMapTo(latLng, 2);
                }
            }
        }
    };
    /**
     * True while the current movement began with reason 1. A start with reason 3 clears it, and
     * any other reason leaves it as it was; it decides whether a finished movement triggers
     * updateNearestPort.
     */
    boolean userMoving = false;
    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus status) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus status, int reason) {
            // 1: 手势拖动, 3: 代码触发的动画
            if (reason == 1) {
                userMoving = true;
            } else if (reason == 3) {
                userMoving = false;
            }
        }

        @Override
        public void onMapStatusChange(MapStatus status) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            // The nearest port is computed only when a movement ends, not on every intermediate
            // status.
            if(userMoving) {
                updateNearestPort(status);
            }
        }
    };

    /**
     * Clearing first removes every overlay, including any selected marker, so only port markers
     * remain until a new selected marker is added.
     */
    private void addPortMarkers(List<PortBean> portBeans) {
        baiduMap.clear();
        for(int i=0;i<portBeans.size();i++) {
            LatLng latLng = new LatLng(portBeans.get(i).getLat(),portBeans.get(i).getLon());
            addPortMarker(latLng);
        }
    }

    private void addPort(String portName) {
        // The address is read from the label before the request. The new port therefore gets
        // whatever mapTV2 shows, which is the geocoded street address after the unknown-area
        // branch.
        String address = mapTV2.getText().toString().trim();
        //新增港口接口
        Map<String,String> paramsMap = new ArrayMap<>();
        paramsMap.put("portName",portName);
        paramsMap.put("province",province);
        paramsMap.put("city",city);
        paramsMap.put("address",address);
        // Coordinates are sent as decimal strings made by concatenating with an empty string.
        // currentLatLng must already be set by a geocode result or a map drag.
        paramsMap.put("lat",currentLatLng.latitude+"");
        paramsMap.put("lon",currentLatLng.longitude+"");
        ApiClient.postWithParams(this, "/port/addPort", paramsMap, new JsonCallback<BaseEntity<PortBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<PortBean> listBaseEntity, Call call, Response response) {
                // The returned port becomes both a list entry and the selection, so a later select
                // press returns its ID. The labels reuse the local name and address rather than
                // fields from the response.
                showToast("添加成功");
                portList.add(listBaseEntity.data);
                selectedPort = listBaseEntity.data;
                LatLng latLng = new LatLng(currentLatLng.latitude, currentLatLng.longitude);
                addSelectedMarker(latLng);
                moveMapTo(latLng, 1);
                mapTV1.setText(portName);                         //显示地点名称
                mapTV2.setText(address);                         //显示详细地点名称
                map_btn2.setVisibility(View.VISIBLE);
                map_btn3.setVisibility(View.GONE);
            }
        });
    }

    private void searchPorts() {
        ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "正在查询");
        progressDialog.show();
        //搜索港口
        Map<String,String> paramsMap = new ArrayMap<>();
        paramsMap.put("province", province);
        paramsMap.put("city",city);
        paramsMap.put("searchKey",searchKey);
        ApiClient.postWithParams(this, "/port/findPort", paramsMap, new JsonCallback<BaseEntity<List<PortBean>>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<List<PortBean>> listBaseEntity, Call call, Response response) {
                if(listBaseEntity.data!=null) {
                    progressDialog.dismiss();
                    // An empty list means no stored port matched, so a Baidu geocode of the
                    // district within the city is started. Its answer arrives asynchronously in
                    // geoResultListener.
                    if(listBaseEntity.data.size()==0) {
                        //仅省市区搜索
                        geoCoder.geocode(new GeoCodeOption()
                                .city(city)
                                .address(district));
                    } else {
                        // A non-empty result replaces portList, so nearest-port checks after a
                        // drag consider only this result set.
                        portList = listBaseEntity.data;
                        showPortList(portList);
                    }
                }
            }
        });
    }

    /**
     * Uses the platform Geocoder rather than Baidu's. It returns the first address line of the
     * single best match, or an empty string when there is no match or the lookup throws
     * IOException.
     */
    private String getAddressFromPoint(GeoPoint pt) {
        String addressStr = "";
        Geocoder geocoder = new Geocoder(getBaseContext(), Locale.getDefault());
        try {
            List<android.location.Address> listAddresses = geocoder
                    .getFromLocation(pt.getLatitudeE6() / 1E6,
                            pt.getLongitudeE6() / 1E6, 1);
            if (null != listAddresses && listAddresses.size() > 0) {
                int index = listAddresses.get(0).getMaxAddressLineIndex();
                Address address = listAddresses.get(0);
                addressStr = address.getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return addressStr;
    }

    /**
     * An isSelected of 1 also adds a selected marker at point. Any other value (2 at the call
     * sites) only recentres the map.
     */
    private void moveMapTo(LatLng point, int isSelected) {
        if(isSelected==1) {
            addSelectedMarker(point);
        }
        MapStatusUpdate mapStatusUpdate;
        MapStatus mapStatusZoom = new MapStatus.Builder()
                .target(point)
                .build();
        mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatusZoom);

        baiduMap.setMapStatus(mapStatusUpdate);
    }

    /**
     * Needs a non-empty list because it reads element 0; searchPorts calls it only after checking
     * the size. The first port is preselected and shown in the labels, but the map recentres on it
     * without a selected marker.
     */
    private void showPortList(List<PortBean> portBeans) {
        baiduMap.clear();
        for(int i=0;i<portBeans.size();i++) {
            LatLng latLng = new LatLng(portBeans.get(i).getLat(),portBeans.get(i).getLon());
            addPortMarker(latLng);
        }
        //默认选中第一个港口
        LatLng first = new LatLng(portBeans.get(0).getLat(), portBeans.get(0).getLon());
        selectedPort = portBeans.get(0);
        mapTV1.setText(portBeans.get(0).getPortName());
        mapTV2.setText(portBeans.get(0).getAddress());
        map_btn2.setVisibility(View.VISIBLE);
        map_btn3.setVisibility(View.GONE);
        moveMapTo(first, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_choice;
    }

    // 初始化
    @Override
    protected void initViews() {
        Intent intent = getIntent();
        province = intent.getStringExtra("province");
        city = intent.getStringExtra("city");
        district = intent.getStringExtra("qu");
        type = intent.getIntExtra("type",1);

        mapView = (MapView) findViewById(R.id.bmapView);
        // 获取到BaiduMap实例对象
        baiduMap = mapView.getMap();

        // 获取UiSettings实例
        uiSettings = baiduMap.getUiSettings();
        //设置地图俯视关闭
        uiSettings.setOverlookingGesturesEnabled(false);
        //设置地图旋转关闭
        uiSettings.setRotateGesturesEnabled(false);
        //地图不显示比例尺
        mapView.showScaleControl(false);
        //地图不显示缩放按钮
        mapView.showZoomControls(false);
        //设置自定义定位图标位置
        int screenHeight = UiUtils.getScreenHeight(this);
        // Example: a 1920 px screen with 225 dp at density 3 (675 px) gives (1920 - 675) / 2 - 80
        // = 622 - 80 = 542 px of top margin for the pin image. The 80 is applied as pixels, not
        // dp.
        int mapHeight = UiUtils.dp2px(this,225);
        int pinHeight = 80;
        int yOffset = (screenHeight - mapHeight) / 2 - pinHeight;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_location.getLayoutParams();
        layoutParams.setMargins(0,yOffset,0,0);
        iv_location.setLayoutParams(layoutParams);

        //设置地图缩放
        MapStatusUpdate mapStatusUpdate;
        // Sets only the zoom level. The centre changes once a search result, a geocode result or a
        // drag moves the map.
        MapStatus mapStatusZoom = new MapStatus.Builder().zoom(11)
                .build();
        mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatusZoom);
        baiduMap.setMapStatus(mapStatusUpdate);

        // 设置地图状态变化监听器
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);

        //搜索关键字监听
        mapEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query, and returning true consumes
                // it. Any other action falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(mapEt);
                    searchKey = mapEt.getText().toString();
                    searchPorts();
                    return true;
                }
                return false;
            }
        });
        // The empty-result branch of searchPorts uses this GeoCoder, so it has to exist before the
        // first search answers.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoResultListener);
    }

    @Override
    protected void initData() {
        //页面初始化
        searchPorts();
    }

    //隐藏键盘
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void initListeners() {
    }

    @OnClick({R.id.map_btn2, R.id.map_btn1, R.id.map_btn3})
    public void onClick(View v) {
        // A click that ThrottleGuard reports as too frequent for this view ID is ignored before
        // any action runs.
        if (clickFilter.shouldThrottle(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.map_btn1:
                finish();
                break;
            case R.id.map_btn2:
                //选择地址并返回
                Intent intent = new Intent();
                // Result code 2 carries the selected port's ID and name. With any type other than
                // 1, the activity finishes without setting a result.
                intent.putExtra("portId", selectedPort.getPortId());
                intent.putExtra("portName", selectedPort.getPortName());
                if(type == 1) {
                    setResult(2, intent);
                }
                finish();
                break;
            case R.id.map_btn3:
                //新增地址按钮
                showAddPortDialog(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the GeoCoder created in initViews and the marker bitmaps.
        geoCoder.destroy();
        portIcon.recycle();
        selectedIcon.recycle();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        // when activity is destroied,MapView should also be destroied.
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        // when activity is paused,MapView should also be paused.
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        // when activity is restart,MapView should also be restart.
        super.onResume();
        mapView.onResume();
    }

    public void addPortMarker(LatLng latLng) {
        // Only a position whose latitude and longitude are both non-zero gets a marker. The
        // yOffset of 60 lifts port icons less than the 80 used for the selected icon.
        if(latLng.latitude!=0.0 && latLng.longitude!=0.0) {
            MarkerOptions markerOption = new MarkerOptions()
                    .position(latLng)
                    .icon(portIcon)
                    .yOffset(60)
                    .perspective(true);
            Marker marker = (Marker) baiduMap.addOverlay(markerOption);
        }
    }

    public void addSelectedMarker(LatLng latLng) {
        // Uses the same 0.0 filter as addPortMarker. Each call adds another overlay; earlier
        // selected markers disappear only when addPortMarkers or showPortList clears the map.
        if(latLng.latitude!=0.0 && latLng.longitude!=0.0) {
            MarkerOptions markerOption = new MarkerOptions()
                    .position(latLng)
                    .icon(selectedIcon)
                    .yOffset(80)
                    .perspective(true);
            Marker marker = (Marker) baiduMap.addOverlay(markerOption);
        }
    }

    public void updateNearestPort(MapStatus status) {
        // The new map centre becomes currentLatLng, which addPort later uses for a new port's
        // coordinates.
        currentLatLng = status.target;
        //展示所有港口
        addPortMarkers(portList);
        //找到最近的港口
        double dst = 30000;
        for(int i=0;i<portList.size();i++) {
            LatLng port = new LatLng(portList.get(i).getLat(),portList.get(i).getLon());
            if(dst>DistanceUtil.getDistance(currentLatLng, port)) {
                dst = DistanceUtil.getDistance(currentLatLng, port);
                selectedPort = portList.get(i);
            }
        }
        //获取与最近港口距离，只有在距离范围区间内，显示港口，否则显示当前位置的地址
        if(dst>1000) {
            mapTV1.setText("未知地区");
            GeoPoint p = new GeoPoint((int) currentLatLng.latitudeE6,
                    (int) currentLatLng.longitudeE6);
            mapTV2.setText(getAddressFromPoint(p));
            map_btn2.setVisibility(View.GONE);
            map_btn3.setVisibility(View.VISIBLE);
        } else {
            mapTV1.setText(selectedPort.getPortName());
            mapTV2.setText(selectedPort.getAddress());
            map_btn2.setVisibility(View.VISIBLE);
            map_btn3.setVisibility(View.GONE);
            // Snaps the map to the port's exact position and adds a selected marker there.
            moveMapTo(new LatLng(selectedPort.getLat(),selectedPort.getLon()), 1);
        }
    }

    public AlertDialog showAddPortDialog(Context ctx) {
        // Uses the app's dialog style. The dialog closes on an outside touch, and after any
        // confirm press, including one with an empty name, which only shows a toast.
        final AlertDialog dialog = new AlertDialog.Builder(ctx, R.style.dialog).create();
        dialog.setCanceledOnTouchOutside(true);
        View inflate = LayoutInflater.from(ctx).inflate(R.layout.export_map_layout, null);
        dialog.setView(inflate);

        dialog.show();
        final EditText portNameEt = (EditText) inflate.findViewById(R.id.export_map_et);
        Button confirmBtn = (Button) inflate.findViewById(R.id.export_map_confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String port = portNameEt.getText().toString().trim().toString();
                if(StringUtils.isEmpty(port)) {
                    ToastUtils.showToast(OshipApplication.getInstance(),"新增港口名不能为空");
                } else {
                    addPort(port);
                }
                dialog.dismiss();
            }
        });

        // The window is configured after show(), giving a full-width, content-height dialog
        // centred on the screen.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
