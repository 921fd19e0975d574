package welnotec.com.cn.ui.order.view;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineDottedLineType;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.ship.ShipLocationBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;

/**
 * 地图
 */

public class OrderMapActivity extends BaseMyActivity {
    private MapView mapView = null;
    private BaiduMap baiduMap;
    private UiSettings uiSettings;

    private BitmapDescriptor startIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_start);
    private BitmapDescriptor endIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_end);
    private BitmapDescriptor shipIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_ship);
    LinearLayout infoWindowView;

    private double startLongitude = 0,startLatitude = 0,endLongitude = 0,endLatitude = 0,shipLongitude = 0,shipLatitude = 0;

    private int orderType = 0;
    private String orderId;
    int orderStatus,payStatus;
    private int type = 1;


    @OnClick({R.id.title_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }


    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_map;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("查看地图");
        startLongitude = getIntent().getDoubleExtra("startLon",0);
        startLatitude = getIntent().getDoubleExtra("startLat",0);
        endLongitude = getIntent().getDoubleExtra("endLon",0);
        endLatitude = getIntent().getDoubleExtra("endLat",0);
        shipLongitude = getIntent().getDoubleExtra("shipLon",0);
        shipLatitude = getIntent().getDoubleExtra("shipLat",0);
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getIntExtra("orderType", 0);
        type = getIntent().getIntExtra("type", 1);
        orderStatus = getIntent().getIntExtra("orderStatus", 0);
        payStatus = getIntent().getIntExtra("payStatus", 0);
        mapView = findViewById(R.id.mv);

        baiduMap = mapView.getMap();
        uiSettings = baiduMap.getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);

        LatLng current;
        if(shipLongitude == 0){
            if(type == 1){
                current = new LatLng(startLatitude, startLongitude);
            }else{
                current = new LatLng(endLatitude, endLongitude);
            }
        }else{
            current = new LatLng(shipLatitude, shipLongitude);
            addShipMarker(current,3);
        }
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(current).zoom(10)
                        .build());
        baiduMap.setMapStatus(mapStatusUpdate);

        infoWindowView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.order_map_info_window, null);

        LatLng startLatLng = new LatLng(startLatitude,startLongitude);        //定位位置参数
        LatLng endLatLng = new LatLng(endLatitude,endLongitude);        //定位位置参数
        addStartMarker(startLatLng,1);
        addEndMarker(endLatLng,2);


    }

    @Override
    protected void initData() {
        if(shipLatitude!= 0 && orderStatus >=8 && payStatus == 2)
            loadShipTrack();
    }



    @Override
    protected void initListeners() {
    }


    /**
     * 添加overlay
     */
    public void addStartMarker(LatLng point,int type) {
        if(point.latitude != 0 && point.longitude !=0){
            Bundle bundle = new Bundle();
            bundle.putInt("type",type);
            MarkerOptions options = new MarkerOptions().extraInfo(bundle).position(point)
                    .icon(startIcon).yOffset(120).perspective(true);
            Marker marker = (Marker)(baiduMap.addOverlay(options));
        }

    }
    public void addShipMarker(LatLng point,int type) {
        if(point.latitude != 0 && point.longitude !=0){
            Bundle bundle = new Bundle();
            bundle.putInt("type",type);
            MarkerOptions options = new MarkerOptions().extraInfo(bundle).position(point)
                    .icon(shipIcon).perspective(true).yOffset(145);
            Marker marker = (Marker)(baiduMap.addOverlay(options));
        }

    }
    public void addEndMarker(LatLng point,int type) {
        //构建MarkerOption，用于在地图上添加Marker
        if(point.latitude != 0 && point.longitude !=0){
            Bundle bundle = new Bundle();
            bundle.putInt("type",type);
            MarkerOptions options = new MarkerOptions().extraInfo(bundle).position(point)
                    .icon(endIcon).yOffset(120).perspective(true);
            //在地图上添加marker，并显示
            Marker marker = (Marker)(baiduMap.addOverlay(options));
        }
    }



    private void loadShipTrack() {
        ArrayMap params = new ArrayMap<>();
        String url = "";
        if(orderType ==1){
            url = "/order/findTrack";
            params.put("sourceShipId", orderId);
        }else if(orderType ==2){
            url = "/order/findTrack";
            params.put("sourceGoodsId", orderId);
        }
        ApiClient.postWithParams(this,url,params,new JsonCallback<BaseEntity<List<ShipLocationBean>>>(){
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<List<ShipLocationBean>> listBaseEntity, Call call, Response response) {
                if(listBaseEntity.data==null || listBaseEntity.data.size()<2)
                    return;
                drawTrack(listBaseEntity.data);
            }
        });
    }


    private Polyline trackPolyline;

    public void drawTrack(List<ShipLocationBean> locationBeen) {
        List<LatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < locationBeen.size(); i++) {
            latLngs.add(new LatLng(locationBeen.get(i).getShipLat(), locationBeen.get(i).getShipLon()));
        }
        PolylineOptions polylineOptions = new PolylineOptions().width(8)
                .color(getResources().getColor(R.color.order_track_line)).points(latLngs)
                .dottedLine(true).dottedLineType(PolylineDottedLineType.DOTTED_LINE_SQUARE);
        trackPolyline = (Polyline) baiduMap.addOverlay(polylineOptions);
        trackPolyline.setZIndex(3);
    }



    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        startIcon.recycle();
        endIcon.recycle();
        shipIcon.recycle();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

}
