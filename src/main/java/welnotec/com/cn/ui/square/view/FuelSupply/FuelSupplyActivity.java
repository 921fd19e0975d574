/*
 * Shows a screen with two tabs of list fragments under a header banner, and lets the user filter
 * by province through a picker. initViews sizes the banner and app bar, builds the tabs and sends
 * message 1 to the handler. The handler starts one background thread that reads province.json into
 * provinces, cityNames and areaNames, and that thread then sends message 2 to set dataReady.
 * Tapping the filter label builds a picker over provinces but shows it only once dataReady is
 * true. A confirmed choice updates the label and posts the province name on the event bus with the
 * tag "province".
 */
package welnotec.com.cn.ui.square.view.FuelSupply;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.release.JsonBean;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.order.popup.TabPagerAdapter;
import welnotec.com.cn.shiprepair.FuelSupplyListFragment;
import welnotec.com.cn.shiprepair.MyFuelSupplyListFragment;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ui.AssetReader;
import welnotec.com.cn.ui.base.BaseMyActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class FuelSupplyActivity extends BaseMyActivity implements View.OnClickListener {
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    /**
     * Tabs using the tab_item_layout custom view; they replace the tabs that setupWithViewPager
     * creates so each title can be restyled on selection.
     */
    private TabLayout.Tab tabOne;
    private TabLayout.Tab tabTwo;

    @BindView(R.id.activity_my_indent_tablayout)
    TabLayout activityMyIndentTablayout;
    @BindView(R.id.activity_my_indent_pager)
    ViewPager activityMyIndentPager;
    /**
     * Pager pages in tab order; the adapter and the tab-to-page link both index this list by
     * position.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.serivce_banner)
    RoundedImageView serivce_banner;
    @BindView(R.id.service_screen_tv)
    TextView service_screen_tv;

    ThrottleGuard clickUtil = new ThrottleGuard();;
    /**
     * First-wheel data for the picker. After loading, index 0 is the placeholder entry that
     * loadCityData prepends, and choosing it gives the label its unselected style.
     */
    private ArrayList<JsonBean> provinces = new ArrayList<>();
    /**
     * Parallel to provinces: cityNames.get(i) holds the city names of provinces.get(i), and
     * areaNames.get(i).get(j) holds the areas of that province's j-th city.
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();
    /**
     * Set to true only by message 2, after loadCityData has filled the lists; onClick shows the
     * picker only while this is true.
     */
    private boolean dataReady = false;
    /**
     * Raw parse result; loadCityData makes provinces refer to this same list.
     */
    ArrayList<JsonBean> provinceList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuel_supply;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("燃油供应");
        initPlaceholder();
        inflateHeader();
        serivce_banner.setImageDrawable(getResources().getDrawable(R.drawable.ordermakeup));
        // The banner spans the screen minus 24 dp on each side and is half as tall as it is wide.
        // If the screen is 1080 px and dp2px(this, 48) returns 144, width is 936 and height is
        // 468.
        int leftSpace = UiUtils.dp2px(this, 24);
        int topSpace = UiUtils.dp2px(this, 84);
        int heightSpace = UiUtils.dp2px(this, 100);
        float width = (UiUtils.getScreenWidth(this)- UiUtils.dp2px(this, 48)) ;
        int height = (int) (width * 0.5f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.height = height;
        params.setMargins(leftSpace,topSpace,leftSpace,0);
        serivce_banner.setLayoutParams(params);

        // The app bar is the banner height plus 100 dp. With the numbers above and dp2px(this,
        // 100) returning 300, that is 768 px.
        CoordinatorLayout.LayoutParams params2 = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        params2.height = height + heightSpace;

        appBar.setLayoutParams(params2);

        // Case 1 creates the loader thread only if none exists, so a repeated message does not
        // parse the file again.
        handler.sendEmptyMessage(1);

        fragments.add(FuelSupplyListFragment.newInstance("燃油供应", 1));
        fragments.add(MyFuelSupplyListFragment.newInstance("我的发布", 2));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        activityMyIndentPager.setAdapter(adapter);
        // Links tab and page selection by position and adds one tab per adapter page; those tabs
        // are swapped out below.
        activityMyIndentTablayout.setupWithViewPager(activityMyIndentPager);
        tabOne = activityMyIndentTablayout.newTab();
        tabTwo = activityMyIndentTablayout.newTab();

        // Tab one is styled as selected by hand because it becomes selected when added, before the
        // listener below is registered, so onTabSelected never runs for that first selection.
        View view = View.inflate(getApplicationContext(), R.layout.tab_item_layout, null);
        tabOne.setCustomView(view);
        TextView title = (TextView) view.findViewById(R.id.item_name);
        View viewBottom = view.findViewById(R.id.bottom_line);
        title.setTextColor(getResources().getColor(R.color.cl_2B68FF));
        title.setText("燃油供应");
        title.setTextSize(16f);
        viewBottom.setVisibility(View.VISIBLE);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


        // Tab two keeps the layout's default look until a tab change restyles it.
        View view2 = View.inflate(getApplicationContext(), R.layout.tab_item_layout, null);
        tabTwo.setCustomView(view2);
        TextView tv2 = (TextView) view2.findViewById(R.id.item_name);
        tv2.setText("我的发布");


        // Index 1 goes first; removing 0 first would shift the old second tab to index 0 and leave
        // nothing at index 1.
        activityMyIndentTablayout.removeTabAt(1);
        activityMyIndentTablayout.removeTabAt(0);

        // Adding a tab to the now empty layout selects it, so tabOne starts out selected.
        activityMyIndentTablayout.addTab(tabOne);
        activityMyIndentTablayout.addTab(tabTwo);
        // Keeps the custom views in step with selection: the selected tab gets a visible underline
        // and 16 sp bold blue text, and the other gets 14 sp normal grey text with its underline
        // hidden.
        activityMyIndentTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.item_name);
                View view = (View) tab.getCustomView().findViewById(R.id.bottom_line);
                view.setVisibility(View.INVISIBLE);
                tv.setTextSize(14);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv.invalidate();
                tv.setTextColor(getResources().getColor(R.color.cl_939699));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.item_name);
                View view = (View) tab.getCustomView().findViewById(R.id.bottom_line);
                view.setVisibility(View.VISIBLE);
                tv.setTextSize(16);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv.invalidate();
                tv.setTextColor(getResources().getColor(R.color.cl_2B68FF));
            }
        });


    }

    /**
     * Runs on the loader thread. It prepends a placeholder province whose one city has the same
     * name, flattens the beans into cityNames and areaNames, then sends message 2. Each call
     * appends to those lists, so it is meant to run once.
     */
    private void loadCityData() {
        AssetReader reader = new AssetReader();
        String json = reader.readAsset(this, "province.json");
        provinceList = parseJsonBeans(json);
        // 添加一个初始值
        List<JsonBean.CityBean> cityList = new ArrayList<>();
        cityList.add(new JsonBean.CityBean("恢复默认"));
        JsonBean defaultProvince = new JsonBean("恢复默认",  cityList);
        defaultProvince.setName("恢复默认");

        // Inserted at index 0, so picker position 0 is always the placeholder, which showPicker
        // styles as unselected.
        provinceList.add(0, defaultProvince);

        provinces = provinceList;

        // Example: a province with cities A (areas x, y) and B (no areas) adds [A, B] to cityNames
        // and [[x, y], [""]] to areaNames.
        for (int i = 0; i < provinceList.size(); i++) {
            ArrayList<String> cityName = new ArrayList<>();
            ArrayList<ArrayList<String>> areaNNames = new ArrayList<>();
            for (int j = 0; j < provinceList.get(i).getCityList().size(); j++) {
                cityName.add(provinceList.get(i).getCityList().get(j).getName());
                ArrayList<String> areaName = new ArrayList<>();
                // A city with a null or empty area list gets one empty string, so every city has
                // at least one third-level entry.
                if (provinceList.get(i).getCityList().get(j).getArea() == null
                        || provinceList.get(i).getCityList().get(j).getArea().size() == 0) {
                    areaName.add("");
                } else
                    areaName.addAll(provinceList.get(i).getCityList().get(j).getArea());
                areaNNames.add(areaName);
            }
            cityNames.add(cityName);
            areaNames.add(areaNNames);
        }
        // Reported through the handler so dataReady is set on the handler's thread, not on the
        // loader thread.
        handler.sendEmptyMessage(2);
    }
    private void initPlaceholder() {
    }
    private void inflateHeader() {
        View layout = LayoutInflater.from(this).inflate(R.layout.lyt_footer_all_order, null);
    }
    private Thread loadThread;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (loadThread == null) {  //如果已创建就不再重新创建子线程了
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //写子线程中的操作,解析省市区数据
                                loadCityData();
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case 2:
                    dataReady = true;
                    break;
            }
        }
    };
    /**
     * Position to preselect on the next open. It follows the first wheel as it scrolls and is
     * reset to 0 after a confirmed choice, so a cancelled scroll is remembered but a completed
     * choice reopens at the top.
     */
    int selectedIndex = 0;
    OptionsPickerView picker;
    /**
     * Builds a new picker over the current provinces list on every call; onClick calls it before
     * checking dataReady.
     */
    private void showPicker() {
        // 条件选择器初始化
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // 返回的分别是三个级别的选中位置
            String tx = provinces.get(options1).getPickerViewText()
                    + cityNames.get(options1).get(options2)
                    + areaNames.get(options1).get(options2).get(options3);
            // Only the province name is used: any real province gives the selected style, and the
            // placeholder at index 0 restores the unselected one.
            service_screen_tv.setText(provinces.get(options1).getPickerViewText());
            if (options1 == 0) {
                updateTabStyle(false, service_screen_tv);
            } else {
                updateTabStyle(true, service_screen_tv);
            }
            // The placeholder's own name is posted too when it is chosen.
            EventBusUtil.postEvent(new EventMessage<>(provinces.get(options1).getPickerViewText(), "province"));

            // The second lambda stores the first-wheel position on every scroll.
            selectedIndex = 0;
        }, (options1, options2, options3) -> selectedIndex = options1);

        pvOptions.setTitleText("请选择服务区域");
        pvOptions.setDividerColor(getResources().getColor(R.color.cl_btn_text));
        pvOptions.setTextColorCenter(getResources().getColor(R.color.cl_949ABC));
        pvOptions.setContentTextSize(16);
        picker = pvOptions.build();
        // Only the province list is passed, so the picker shows a single wheel.
        picker.setPicker(provinces);
    }

    /**
     * Selected means blue text, the angle_down_arror icon with 5 dp padding and fake bold.
     * Otherwise the label gets grey text, the down_arrow_dip icon with no padding and normal
     * weight.
     */
    private void updateTabStyle(boolean selected, TextView selectedTabTextView) {
        Drawable topDrawable = getResources().getDrawable(R.drawable.down_arrow_dip);
        Drawable topDrawableSelected = getResources().getDrawable(R.drawable.angle_down_arror);
        // setCompoundDrawables draws each drawable within its own bounds, so each icon is given
        // its minimum size first; with empty bounds it would not show.
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        topDrawableSelected.setBounds(0, 0, topDrawableSelected.getMinimumWidth(), topDrawableSelected.getMinimumHeight());
        if (selected) {
            selectedTabTextView.setTextColor(getResources().getColor(R.color.cl_0073FF));
            selectedTabTextView.setCompoundDrawables(null, null, topDrawableSelected, null); //设置右侧图标
            selectedTabTextView.setCompoundDrawablePadding(UiUtils.dp2px(this,5));
            setTextBold(selectedTabTextView, true);
        } else {
            selectedTabTextView.setTextColor(getResources().getColor(R.color.cl_939699));
            selectedTabTextView.setCompoundDrawables(null, null, topDrawable, null); //设置右侧图标
            selectedTabTextView.setCompoundDrawablePadding(UiUtils.dp2px(this,0));
            setTextBold(selectedTabTextView, false);
        }
    }
    /**
     * Emboldens through the Paint's fake-bold flag, which keeps the current typeface. A null view
     * is ignored and any Throwable is swallowed.
     */
    public static void setTextBold(TextView tv, boolean isBold) {
        if (tv != null) {
            try {
                Paint TP = tv.getPaint();
                if (TP != null) {
                    TP.setFakeBoldText(isBold);
                }
                // Schedules a redraw so the changed paint flag shows.
                tv.postInvalidate();
            } catch (Throwable e) {
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.activity_back, R.id.activity_use, R.id.service_screen_tv})
    @Override
    public void onClick(View v) {
        // A tap on an id that ThrottleGuard.shouldThrottle reports as throttled is dropped before
        // any action.
        if (ThrottleGuard.shouldThrottle(v.getId())) return;
        switch (v.getId()) {
            case R.id.activity_back://返回
                finish();
                break;
            case R.id.activity_use://发布
                navigateTo(FuelSupplyReleaseActivity.class, false);
                break;
            case R.id.service_screen_tv://筛选
                showPicker();
                // Until the loader finishes, a toast asks the user to try again instead of showing
                // the picker.
                if (dataReady) {
                    picker.setSelectOptions(selectedIndex);
                    picker.show();
                } else {
                    Toast.makeText(this, "请稍后再点击", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public void onStop() {
        super.onStop();

    }
    // 解析省市区数据
    public ArrayList<JsonBean> parseJsonBeans(String json) {  // Gson 解析
        ArrayList<JsonBean> beanList = new ArrayList<>();
        try {
            // Expects a JSON array of province objects; each element is turned back into a string
            // and mapped onto JsonBean by Gson.
            JSONArray array = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                JsonBean bean = gson.fromJson(object.toString(), JsonBean.class);
                beanList.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the trace is printed, message 3 is sent, and the beans parsed
            // before the failure are returned. Bad input therefore yields a partial or empty list,
            // not a thrown exception.
            handler.sendEmptyMessage(3);
        }
        return beanList;
    }

}
