/*
 * Lets the user pick up to ten service regions from a two-pane province and city list, then
 * returns the choice to the caller. initViews reads four Intent extras: the current count, a
 * city-to-province map and two province lists. It puts a nationwide ("全国") entry at the front of
 * both lists and marks the regions chosen earlier. The city pane's click handler keeps
 * selectedMap, serviceNum, each province's selected count and the confirm button in step. The
 * province pane only switches which province's cities the right pane shows, and records that index
 * in selectedProvinceIndex. Confirm returns the map with result code 2.
 */
package welnotec.com.cn.ui.square.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.release.JsonBean;
import welnotec.com.cn.bean.square.SerializableMap;
import welnotec.com.cn.ui.adapter.CityAdapter;
import welnotec.com.cn.ui.adapter.ProvinceAdapter;
import welnotec.com.cn.util.JsonBeanUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.StringUtils;

public class ServiceRegionActivity extends BaseMyActivity {

    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.import_titlebar_right_text)
    TextView import_titlebar_right_text;
    @BindView(R.id.leftRecyclerView)
    RecyclerView leftRecyclerView;
    @BindView(R.id.rightRecyclerView)
    RecyclerView rightRecyclerView;
    @BindView(R.id.service_select_btn)
    TextView service_select_btn;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;

    ThrottleGuard clickFilter = new ThrottleGuard();

    /**
     * Provinces shown in the left pane; this list is edited in place, and is replaced by a fresh
     * deep copy of allProvinces when nationwide is chosen.
     */
    private List<JsonBean> provinces = new ArrayList<>();
    /**
     * Template that the nationwide choice copies from; it is made unmodifiable after the
     * nationwide entry is prepended.
     */
    private List<JsonBean> allProvinces = new ArrayList<>();
    /**
     * Running count shown as "n/10" in the title bar; the city click handler refuses new picks
     * once it reaches 10.
     */
    private int serviceNum =0; //被选区域个数
    private int selectedProvinceIndex = 0; //当前选中的省份
    /**
     * Keyed by city name, with the owning province's name as value; LinkedHashMap keeps the order
     * cities were picked, and putting an existing key again keeps its place.
     */
    Map<String,String > selectedMap = new LinkedHashMap<>();   //已经选择服务区域孩子


    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_region;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("服务区域");
        import_titlebar_right_text.setVisibility(View.VISIBLE);

        // Count of regions already chosen before this page opened; it defaults to 0.
        serviceNum =  getIntent().getIntExtra("serviceNum",0);  //  确定选中个数

        // The caller must pass a "map" extra, because getMap() is called on it without a check.
        selectedMap = ((SerializableMap) getIntent().getSerializableExtra("map")).getMap();

        provinces = (ArrayList) getIntent().getSerializableExtra("city"); //已经选择服务区域全国城市
        allProvinces = (ArrayList) getIntent().getSerializableExtra("city2"); //全部城市

        // Builds a nationwide province holding one city of the same name. The same object goes to
        // index 0 of both lists, so the left pane starts on it and the right pane opens on its
        // single city.
        List<JsonBean.CityBean> cities = new ArrayList<>();
        JsonBean bean = new JsonBean();
        cities.add(new JsonBean.CityBean("全国"));
        JsonBean bean2 = new JsonBean("全国",cities);
        provinces.add(0,bean2);
        provinces.get(0).setSelect(true);
        allProvinces.add(0,bean2);
        allProvinces.get(0).setSelect(true);
        // Frozen after the insert, so later deep copies always start from this list.
        allProvinces = Collections.unmodifiableList(allProvinces);

        // Both adapters must exist before the restore block below, which notifies them.
        initLeftRecycler();
        initRightRecycler();

        // Sets each earlier choice's value to the province whose city list contains it; for
        // example, key "X" found under province "P" becomes "X" → "P". The nationwide city sits in
        // province 0, so a stored "全国" key gets the value "全国", which the next check relies on.
        if(!selectedMap.isEmpty()){  //把进入这个页面前选中的服务地区 反显
            for(int i = 0;i < provinces.size();i ++ ){
                for(int j = 0 ; j < provinces.get(i).getCity().size();j++){
                    for(String city : selectedMap.keySet()){
                        if(provinces.get(i).getCityList().get(j).getName().equals(city)){
                            selectedMap.put(city,provinces.get(i).getName());
                        }
                    }
                }
            }

            // A nationwide choice overrides the passed count: province 0 and its city are marked,
            // and serviceNum becomes 1.
            if(!StringUtils.isEmpty(selectedMap.get("全国"))){
                provinces.get(0).setSelectNum(1);
                provinces.get(0).getCityList().get(0).setSelect(true);
                serviceNum =1;
            }

            cityAdapter.notifyDataSetChanged();
            provinceAdapter.notifyDataSetChanged();
            // Any earlier choice lets the user confirm without changing anything.
            service_select_btn.setEnabled(true);
            service_select_btn.setBackground(getResources().getDrawable(R.drawable.kuang_lan));
        }
        import_titlebar_right_text.setText(serviceNum+"/10");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }

    @OnClick
    public void onClick(View view) {
        // Repeated taps on the same view id within the guard's window are dropped.
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Wraps selectedMap so it can travel as a Serializable extra and sets result code 2.
            // It then falls through to finish(), so the page closes after returning the result.
            case R.id.service_select_btn:
                Intent intent = new Intent();
                SerializableMap map = new SerializableMap();
                map.setMap(selectedMap);
                Bundle bundle = new Bundle();
                bundle.putSerializable("map",map);
                intent.putExtras(bundle);
                setResult(2,intent);
                // 返回结果后同样关闭页面
            case R.id.back_btn:
                finish();
                break;
        }
    }

    private void initRightRecycler() {
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new CityAdapter();
        // Starts on province 0, the nationwide entry, matching the initial selectedProvinceIndex.
        cityAdapter.setDatas(provinces.get(0).getCity());
        rightRecyclerView.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener((recyclerView, position) -> {
            // While nationwide is chosen, taps on any other city are ignored; only the nationwide
            // item itself can be toggled off.
            if(!StringUtils.isEmpty(selectedMap.get("全国"))
                    &&!cityAdapter.getDatas().get(position).getName().equals("全国")){
               return;
            }
            // Deselect path: the flag, the province's count, the map entry and serviceNum each
            // change by one, so they stay consistent.
            if(cityAdapter.getDatas().get(position).isSelect()){
                cityAdapter.getDatas().get(position).setSelect(false);
                provinces.get(selectedProvinceIndex).setSelectNum(provinces.get(selectedProvinceIndex).getSelectNum()-1);
                selectedMap.remove(cityAdapter.getDatas().get(position).getName());
                serviceNum--;
            }else{
                // The cap is checked before any new selection, nationwide included; with 10
                // chosen, only deselecting works.
                if(serviceNum>=10){
                    showToast("最多选择10个服务区域");

                }else{
                    // Nationwide clears every other choice. provinces becomes a deep copy of the
                    // template, both panes are rebound to it, and the map is reset to the single
                    // nationwide entry with serviceNum 1.
                    if(cityAdapter.getDatas().get(position).getName().equals("全国")){
                        provinces = new ArrayList<>();
                        provinces.clear();
                        provinces = JsonBeanUtils.deepCopy(allProvinces);
                        provinceAdapter.setDatas(provinces);
                        cityAdapter.setDatas(provinces.get(0).getCity());
                        selectedMap.clear();
                        selectedMap.put(cityAdapter.getDatas().get(position).getName(), provinces.get(selectedProvinceIndex).getName());
                        provinces.get(selectedProvinceIndex).setSelectNum(provinces.get(selectedProvinceIndex).getSelectNum()+1);
                        serviceNum =1;
                        cityAdapter.getDatas().get(position).setSelect(true);
                    }else{
                        // Ordinary pick: mark the city, add one to the current province's count
                        // and record city → province name. For example, with 3 chosen, one more
                        // pick makes serviceNum 4 and the label "4/10".
                        cityAdapter.getDatas().get(position).setSelect(true);
                        provinces.get(selectedProvinceIndex).setSelectNum(provinces.get(selectedProvinceIndex).getSelectNum()+1);
                        selectedMap.put(cityAdapter.getDatas().get(position).getName(), provinces.get(selectedProvinceIndex).getName());
                        serviceNum++;
                    }
                }
            }
            // The whole province list is refreshed because a province count changed, while only
            // the tapped city row is rebound.
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyItemChanged(position);
            import_titlebar_right_text.setText(serviceNum+"/10");

            // Confirm is enabled with the blue frame while at least one region is chosen, and
            // greyed out at zero.
            if(serviceNum>0){
                service_select_btn.setEnabled(true);
                service_select_btn.setBackground(getResources().getDrawable(R.drawable.kuang_lan));
            }else{
                service_select_btn.setEnabled(false);
                service_select_btn.setBackground(getResources().getDrawable(R.drawable.kuang_hui));
            }

        });
    }
    private void initLeftRecycler() {
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) leftRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        provinceAdapter = new ProvinceAdapter();
        provinceAdapter.setDatas(provinces);
        leftRecyclerView.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener((recyclerView, position) -> {
            // Highlights the tapped province, stores its index for the city handler's count
            // updates, and shows that province's cities on the right.
            provinceAdapter.selectItem(position);
            selectedProvinceIndex = position;
            cityAdapter.setDatas(provinces.get(position).getCity());
            cityAdapter.notifyDataSetChanged();
        });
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
