/*
 * Shows the material-supply screen: a tab bar over a ViewPager with two list fragments, a banner
 * whose height follows the screen width, and a delivery-place filter that picks a province from
 * data read out of the province.json asset. initViews sizes the banner, posts message 1 to
 * loadHandler, and then builds the pages and custom tabs. Message 1 starts one background thread
 * running loadProvinceData, which fills provinceList, cityList and areaList and then posts message
 * 2, so dataLoaded changes on the main thread. Tapping service_screen_tv rebuilds the picker and
 * shows it only once dataLoaded is true. A confirmed pick restyles service_screen_tv and posts the
 * province name through EventBusUtil under the tag "province".
 */
package welnotec.com.cn.ui.square.view.MaterialSupply;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.release.JsonBean;
import welnotec.com.cn.order.popup.TabPagerAdapter;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.shiprepair.MaterialSupplyListFragment;
import welnotec.com.cn.shiprepair.MyMaterialSupplyListFragment;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ui.AssetReader;
import welnotec.com.cn.ui.base.BaseMyActivity;

public class MaterialSupplyActivity extends BaseMyActivity implements View.OnClickListener{
    @BindView(R.id.activity_my_indent_tablayout)
    TabLayout activityMyIndentTablayout;
    @BindView(R.id.activity_my_indent_pager)
    ViewPager activityMyIndentPager;
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.service_screen_tv)
    TextView service_screen_tv;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.serivce_banner)
    RoundedImageView serivce_banner;
    @BindView(R.id.serivce_rl)
    RelativeLayout serivce_rl;
    /**
     * Custom-view tabs that replace the tabs setupWithViewPager creates. Position 0 is the
     * material-supply page and position 1 is "我的发布", in the same order as the fragments list.
     */
    private TabLayout.Tab mIndicatorTab;
    private TabLayout.Tab mIndentTab;
    private List<Fragment> fragments = new ArrayList<>();
    ThrottleGuard clickGuard=new ThrottleGuard();
    /**
     * Parallel lists indexed by province position p: cityList.get(p) holds the city names of
     * provinceList.get(p), and areaList.get(p).get(c) holds the areas of city c. They are written
     * on the loading thread and read by the picker only after dataLoaded is set.
     */
    private ArrayList<JsonBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();
    /**
     * Set only when message 2 reaches the main thread. Until then, tapping the filter shows a
     * toast instead of the picker.
     */
    private boolean dataLoaded=false;
    /**
     * Replaced on every filter tap by showAddressPicker, and null before the first tap.
     */
    OptionsPickerView pickerView;
    ArrayList<JsonBean> provinceData = new ArrayList<>();
    /**
     * Non-null once a loader has started. This stops a repeated message 1 from starting a second
     * loader that would append duplicate rows to cityList and areaList.
     */
    private Thread dataLoadThread;
    @SuppressLint("HandlerLeak")
    private Handler loadHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

                case 1:
                    if (dataLoadThread==null){
                        dataLoadThread=new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadProvinceData();
                            }
                        }
                        );
                        dataLoadThread.start();
                    }
                    break;
                case 2:
                    dataLoaded=true;
                    break;
            }
        }
    };
    /**
     * Runs on dataLoadThread. It prepends a "恢复默认" entry with one city of the same name, so picker
     * position 0 means clearing the filter. It then builds a city list per province and an area
     * list per city. Example: a province with cities c1 (areas A, B) and c2 (no area data) yields
     * cities [c1, c2] and areas [[A, B], [""]].
     */
    private void loadProvinceData() {
        String JsonData = new AssetReader().readAsset(this,"province.json");//读取 province.json 数据

        provinceData = parseJsonBeans(JsonData);//用Gson 转成实体

        List<JsonBean.CityBean> citys = new ArrayList<>();
        citys.add(new JsonBean.CityBean("恢复默认"));

        JsonBean nullj=new JsonBean("恢复默认", citys);//最外层
        nullj.setName("恢复默认");//省级默认恢复默认

        // Inserted before provinceList is assigned and before the loop. As a result, index 0 of
        // all three lists is the reset entry, and every asset province sits one position later
        // than in the file.
        provinceData.add(0,nullj);

        provinceList=provinceData;

        for (int i = 0; i < provinceData.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < provinceData.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = provinceData.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //        无地区数据时添加空字符串
                if (provinceData.get(i).getCityList().get(c).getArea() == null
                        || provinceData.get(i).getCityList().get(c).getArea().size() == 0) {
                    // The placeholder keeps every city's area list non-empty, so area index 0 is
                    // always valid at the third level.
                    City_AreaList.add("");
                } else {

                    City_AreaList.addAll(provinceData.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            cityList.add(CityList);

            /**
             * 添加地区数据
             */
            areaList.add(Province_AreaList);
        }
        // Sent even when parsing failed. dataLoaded then becomes true, and the picker offers
        // whatever was parsed, which always includes at least the reset entry.
        loadHandler.sendEmptyMessage(2);
    }
    /**
     * Parses a JSON array text element by element with Gson into JsonBean objects. If anything
     * throws (bad JSON, a null text, a non-object element), the stack trace is printed, message 3
     * is posted, and the beans parsed before the error are returned. The result is never null.
     */
    public ArrayList<JsonBean> parseJsonBeans(String json) {//用Gson 转成实体
        ArrayList<JsonBean> parsedBeans = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);//转成数组
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                JsonBean jsonBean = gson.fromJson(jsonArray.optJSONObject(i).toString(), JsonBean.class);
                parsedBeans.add(jsonBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadHandler.sendEmptyMessage(3);
        }
        return parsedBeans;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_indent;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("物资供应");
        initEmptyState();
        inflateHeaderView();
        Drawable defaultBanner=getResources().getDrawable(R.mipmap.icon_banner_options_wz);
        serivce_banner.setImageDrawable(defaultBanner);
        // The banner's width is the screen width minus 24dp on each side (insetPx is 48dp), and
        // its height is half of that, giving a 2:1 box. The app bar is 100dp taller than the
        // banner. Example: with a 1080px screen and dp2px multiplying by 3, insetPx is 144,
        // bannerHeight is (1080-144)*0.5 = 468, the app bar is 468+300 = 768px, and the banner's
        // top margin is 252px.
        int screenWidth=UiUtils.getScreenWidth(this);
        int marginTop=UiUtils.dp2px(this,84);
        int marginSidePx=UiUtils.dp2px(this,24);
        int insetPx=UiUtils.dp2px(this,48);
        int bannerHeight=(int)((screenWidth-insetPx)*0.5f);
        int textPadDiff=UiUtils.dp2px(this,100);
        RelativeLayout.LayoutParams lp_rl_new = new RelativeLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_rl_new.height = bannerHeight;
        lp_rl_new.setMargins(marginSidePx, marginTop, marginSidePx,0);
        serivce_banner.setLayoutParams(lp_rl_new);
        CoordinatorLayout.LayoutParams lp_app= new CoordinatorLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_app.height=bannerHeight+textPadDiff;
        appBar.setLayoutParams(lp_app);
        // Starts the province data load. Until message 2 comes back, the filter tap only shows a
        // toast.
        loadHandler.sendEmptyMessage(1);
        fragments.add(MaterialSupplyListFragment.newInstance("物资供应", 1));
        fragments.add(MyMaterialSupplyListFragment.newInstance("我的发布", 2));
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        activityMyIndentPager.setAdapter(pagerAdapter);
        // setupWithViewPager fills the tab bar from the adapter. Those tabs are then swapped for
        // the custom-view tabs built below.
        activityMyIndentTablayout.setupWithViewPager(activityMyIndentPager);
        mIndicatorTab = activityMyIndentTablayout.newTab();
        mIndentTab = activityMyIndentTablayout.newTab();
        View indicationTv=View.inflate(getApplicationContext(),R.layout.item_tab,null);
        // The first tab is styled as selected by hand (black 16sp bold text, indicator view
        // visible) because the selection listener is added only afterwards and does not see the
        // initial selection. The second tab gets just its text and otherwise keeps item_tab's own
        // look.
        mIndicatorTab.setCustomView(indicationTv);
        TextView tvIndication=(TextView) indicationTv.findViewById(R.id.tab_text);
        View  viewIndication= indicationTv.findViewById(R.id.view);
        tvIndication.setTextColor(getResources().getColor( R.color.xnColorBlack));
        tvIndication.setText("物资供应");
        tvIndication.setTextSize(16);
        viewIndication.setVisibility(View.VISIBLE);
        tvIndication.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        View indentTv=View.inflate(getApplicationContext(),R.layout.item_tab,null);
        mIndentTab.setCustomView(indentTv);
        TextView tvIndent=(TextView) indentTv.findViewById(R.id.tab_text);
        tvIndent.setText("我的发布");
        // Index 1 is removed before index 0. Removing 0 first would shift the remaining tab down
        // to index 0 and leave no index 1 to remove.
        activityMyIndentTablayout.removeTabAt(1);
        activityMyIndentTablayout.removeTabAt(0);
        activityMyIndentTablayout.addTab(mIndicatorTab);
        activityMyIndentTablayout.addTab(mIndentTab);
        // getCustomView is non-null here because both tabs added above carry an item_tab view. The
        // selected and unselected styles mirror each other: 16sp bold black with the indicator
        // visible, versus 14sp normal gray with it invisible. A reselected tab keeps its style.
        activityMyIndentTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView  textView= (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                View view= tab.getCustomView().findViewById(R.id.view);
                view.setVisibility(View.INVISIBLE);
                textView.setTextSize(14);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.invalidate();
                textView.setTextColor(getResources().getColor(R.color.xnColorTextGray));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView  textView= (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                View view= tab.getCustomView().findViewById(R.id.view);
                view.setVisibility(View.VISIBLE);
                textView.setTextSize(16);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.invalidate();
                textView.setTextColor(getResources().getColor(R.color.xnColorBlack));
            }
        });
    }

    private void initEmptyState() {

    }

    private void inflateHeaderView() {
        LayoutInflater.from(this).inflate(R.layout.service_head_image_options_ports, null);
    }
    /**
     * A drawable's bounds start empty and setCompoundDrawables uses them as given, so both arrows
     * first get bounds from their minimum size. The selected style is blue text, an up arrow 5dp
     * from the text, and fake bold. Otherwise the text is gray with a down arrow, no padding and
     * no bold.
     */
    private void setTabSelectedStyle(boolean selected, TextView tabView) {
        Drawable arrow_down = getResources().getDrawable(R.mipmap.icon_arrow_down);
        Drawable arrow_up = getResources().getDrawable(R.mipmap.icon_arrow_up);

        arrow_down.setBounds(0, 0, arrow_down.getMinimumWidth(), arrow_down.getMinimumHeight());
        arrow_up.setBounds(0, 0, arrow_up.getMinimumWidth(), arrow_up.getMinimumHeight());
        if (selected) {
            tabView.setTextColor(getResources().getColor(R.color.colorBlueFont));
            tabView.setCompoundDrawables(null, null, arrow_up, null);
            tabView.setCompoundDrawablePadding(UiUtils.dp2px(this,5));
            setFakeBold(tabView, true);
        } else {
            tabView.setTextColor(getResources().getColor(R.color.xnColorTextGray));
            tabView.setCompoundDrawables(null, null, arrow_down, null);
            tabView.setCompoundDrawablePadding(UiUtils.dp2px(this,0));
            setFakeBold(tabView, false);
        }
    }
    /**
     * Toggles Paint's synthetic bold instead of the typeface, so it works with whatever font the
     * view uses. A null view is ignored and any Throwable is swallowed. postInvalidate lets
     * callers on any thread request the redraw.
     */
    public static void setFakeBold(TextView textView, boolean fakeBoldText) {
        if ( null != textView) {
            try {
                Paint paint = textView.getPaint();
                if (null != paint) {
                    paint.setFakeBoldText(fakeBoldText);
                }
                textView.postInvalidate();
            } catch (Throwable e) {
            }
        }
    }
    /**
     * Set from options1 by the second callback, reset to 0 after a confirmed pick, and passed to
     * pickerView.setSelectOptions when the picker is shown.
     */
    int pickedProvinceIndex=0;
    /**
     * Builds a fresh single-level picker over provinceList each time it is called. The first
     * callback handles a confirmed choice.
     */
    private void showAddressPicker() {//条件选择器

        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder ( this , ( options1 , option2 , options3 , v ) -> {
                //返回的分别是三个级别的选中位置
                String tx = provinceList.get ( options1 ).getPickerViewText ()
                        + cityList.get ( options1 ).get ( option2 )
                        + areaList.get ( options1 ).get ( option2 ).get ( options3 );

                service_screen_tv.setText(provinceList.get ( options1 ).getPickerViewText ());
                // Position 0 is the reset entry, so choosing it gives the unselected style.
                // Example: picking 0 leaves the text "恢复默认" in gray with a down arrow, while
                // picking 5 shows that province's name in blue, bold, with an up arrow.
                if(options1==0){
                    setTabSelectedStyle ( false,service_screen_tv );
                }else{
                    setTabSelectedStyle ( true,service_screen_tv );
                }
                // Subscribers receive the province's display text under the "province" tag,
                // including the reset entry's text when position 0 is chosen.
                EventBusUtil.postEvent ( new EventMessage<>(provinceList.get ( options1 ).getPickerViewText (),"province") );
                pickedProvinceIndex=0;
        } , ( options1 , option2 , options3 ) -> pickedProvinceIndex=options1 );
        pvOptions.setTitleText ( "请选择交货地" );
        pvOptions.setDividerColor(getResources().getColor(R.color.xnColorMainBg));
        pvOptions.setTextColorCenter(getResources().getColor(R.color.picker_text_center));
        pvOptions.setContentTextSize(16);

        pickerView = pvOptions.build ();
        pickerView.setPicker(provinceList);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {



    }

    @Override
    @OnClick({R.id.import_back_relayout,R.id.import_right_rl,R.id.service_screen_tv})

    public void onClick(View view) {

        // Returns early when ThrottleGuard.shouldThrottle reports this view id, before any
        // navigation or picker work.
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.import_back_relayout:
                finish ();
                break;
            case R.id.import_right_rl:
                navigateTo ( MaterialSupplyReleaseActivity.class,false );
                break;
            case R.id.service_screen_tv:
                // The picker is rebuilt before the dataLoaded check, so setPicker always receives
                // the current provinceList. It is shown only after loading has finished.
                showAddressPicker();

                if(dataLoaded){
                    // Puts the wheel at the last position it was moved to. After a confirmed pick
                    // this is 0, the reset entry.
                    pickerView.setSelectOptions ( pickedProvinceIndex );
                    pickerView.show ();
                }else{

                    // Shown while message 2 has not yet arrived, asking the user to tap again
                    // later.
                    Toast.makeText(this,"请稍后再点击",Toast.LENGTH_SHORT).show();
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
}
