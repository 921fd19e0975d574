/*
 * Shows a ship repair screen with a sized banner, a two-tab pager of list fragments, and a region
 * filter picked from province data. initViews sizes the banner and app bar and sends message 1 to
 * the handler. The handler starts one background thread running loadPickerData, which reads
 * province.json through parseProvinceJson, puts a reset entry first, builds the parallel city and
 * area lists, and then sends message 2 to set loadDone. A tap on the filter text builds the
 * picker, which is shown only once loadDone is true. A confirmed choice restyles the label and
 * posts the province name as a "province" event.
 */
package welnotec.com.cn.ui.square.view.ShipRepair;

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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.release.JsonBean;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.order.popup.TabPagerAdapter;
import welnotec.com.cn.shiprepair.MyShipRepairListFragment;
import welnotec.com.cn.shiprepair.ShipRepairListFragment;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ui.AssetReader;
import welnotec.com.cn.ui.base.BaseMyActivity;

public class ShipRepairActivity extends BaseMyActivity implements View.OnClickListener {

    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.activity_my_indent_tablayout)
    TabLayout activityMyIndentTablayout;
    @BindView(R.id.activity_my_indent_pager)
    ViewPager activityMyIndentPager;
    @BindView(R.id.serivce_banner)
    RoundedImageView serivce_banner;
    @BindView(R.id.service_screen_tv)
    TextView service_screen_tv;
    @BindView(R.id.serivce_rl)
    RelativeLayout serivce_rl;
    @BindView(R.id.appBar)
    AppBarLayout appBar;

    /**
     * Pager pages in tab order; the TabPagerAdapter built in initViews reads pages from this list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Tabs with item_tab_fav custom views that replace the plain tabs created by
     * setupWithViewPager.
     */
    private TabLayout.Tab repairTab;
    private TabLayout.Tab publishTab;

    ThrottleGuard clickUtil = new ThrottleGuard();

    /**
     * Parallel picker lists: index i of cityNames and areaNames belongs to province i of
     * provinceItems, and areaNames[i][j] belongs to city j of that province.
     */
    private ArrayList<JsonBean> provinceItems = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();
    /**
     * Set by the first message 1, so a repeated message 1 does not start a second loader.
     */
    private Thread loadThread;
    /**
     * Set only when message 2 arrives after loadPickerData has filled the lists; onClick will not
     * show the picker before then.
     */
    private boolean loadDone = false;
    /**
     * loadPickerData replaces this list, after which it is the same object as provinceItems.
     */
    ArrayList<JsonBean> jsonProvinces = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (loadThread == null) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 异步加载省市区联动数据
                                loadPickerData();
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case 2:
                    loadDone = true;
                    break;
            }
        }
    };
    OptionsPickerView pickerView;
    /**
     * First-column row last scrolled to, used as the initial selection when the picker opens;
     * reset to 0 after a confirmed choice.
     */
    int selectedProvinceIndex = 0;

    /**
     * Runs on the loader thread. After parsing, it inserts a "恢复默认" province holding one city of
     * the same name at index 0, so picker row 0 always means clearing the filter. A city with null
     * or empty areas gets a single "" area so its third-level list is never empty. For example,
     * cities A (areas x, y) and B (none) give city names [A, B] and areas [[x, y], [""]].
     */
    private void loadPickerData() {

        AssetReader reader = new AssetReader();
        // 解析数据
        jsonProvinces = parseProvinceJson(reader.readAsset(this, "province.json"));
        List<JsonBean.CityBean> cityBeans = new ArrayList<>();
        cityBeans.add(new JsonBean.CityBean("恢复默认"));
        JsonBean jsonBean = new JsonBean("恢复默认", cityBeans);
        jsonBean.setName("恢复默认");
        jsonProvinces.add(0,jsonBean);
        // provinceItems and jsonProvinces now refer to the same list.
        provinceItems = jsonProvinces;
        for (int i = 0; i < jsonProvinces.size(); i++) {//遍历省份
            ArrayList<String> _cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> _areaNames = new ArrayList<>();
            for (int j = 0; j < jsonProvinces.get(i).getCityList().size(); j++) {//遍历该省份的所有城市
                String cityName = jsonProvinces.get(i).getCityList().get(j).getName();
                _cityNames.add(cityName);
                ArrayList<String> _areas = new ArrayList<>();
                if (jsonProvinces.get(i).getCityList().get(j).getArea() == null
                        || jsonProvinces.get(i).getCityList().get(j).getArea().size() == 0) {
                    _areas.add("");
                } else {
                    _areas.addAll(jsonProvinces.get(i).getCityList().get(j).getArea());
                }
                _areaNames.add(_areas);
            }
            cityNames.add(_cityNames);
            areaNames.add(_areaNames);
        }
        // Hands completion back to the handler's thread, where loadDone is set.
        handler.sendEmptyMessage(2);
    }

    private void initPlaceholder() {

    }

    private void inflateHeaderView() {
        LayoutInflater.from(this).inflate(R.layout.fav_hander, null);
    }

    /**
     * Styles the filter label as active (dark text, down arrow, 5dp padding, bold) or inactive
     * (grey text, up arrow, no padding, normal weight). Bounds are set first because
     * setCompoundDrawables draws with each drawable's existing bounds.
     */
    private void setTabSelected(boolean isSelected, TextView textView) {
        Drawable uparrow = getResources().getDrawable(R.drawable.label_up_arrow);
        Drawable donwarrow = getResources().getDrawable(R.drawable.label_down_arrow);
        uparrow.setBounds(0, 0, uparrow.getMinimumWidth(), uparrow.getMinimumHeight());
        donwarrow.setBounds(0, 0, donwarrow.getMinimumWidth(), donwarrow.getMinimumHeight());
        //添加在右边
        if (isSelected) {
            textView.setTextColor(getResources().getColor(R.color.color_333333));
            textView.setCompoundDrawables(null, null, donwarrow, null);
            textView.setCompoundDrawablePadding(UiUtils.dp2px(this, 5));
            setBoldText(textView, true);
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_156));
            textView.setCompoundDrawables(null, null, uparrow, null);
            textView.setCompoundDrawablePadding(UiUtils.dp2px(this, 0));
            setBoldText(textView, false);
        }

    }

    /**
     * 设置指定textView的字体加粗
     **/

    public static void setBoldText(TextView textView, boolean bold) {
        // Uses fake bold on the paint rather than a typeface change, so the font family is kept. A
        // null view, or any error thrown, leaves the text unchanged, and postInvalidate allows a
        // call from any thread.
        if (textView == null) return;
        try {
            Paint tp = textView.getPaint();
            if (tp != null) {
                tp.setFakeBoldText(bold);
            }
            textView.postInvalidate();
        } catch (Throwable ignore) {
        }
    }

    /**
     * Builds a new picker on every call. The confirm callback shows and posts only the province
     * text of the chosen first-column row. The scroll callback records the first-column row so the
     * next opening restores it.
     */
    private void showPickerDialog() {

        // 条件选择器
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (options1, options2, options3, view) -> {
            //返回的分别是三个级别的选中位置
            String tx = provinceItems.get(options1).getPickerViewText()
                    + cityNames.get(options1).get(options2)
                    + areaNames.get(options1).get(options2).get(options3);

            service_screen_tv.setText(provinceItems.get(options1).getPickerViewText());
            // Row 0 is the reset entry added by loadPickerData, so choosing it returns the label
            // to the inactive style.
            if(options1==0){
                setTabSelected(false,service_screen_tv);
            }else{
                setTabSelected(true,service_screen_tv);
            }
            // Subscribers get the province name, or "恢复默认" for the reset row, under the "province"
            // tag.
            EventBusUtil.postEvent(new EventMessage<>(provinceItems.get(options1).getPickerViewText(), "province"));
            selectedProvinceIndex = 0;

        }, (options1, options2, options3) -> {
            //滚动到哪一个
            selectedProvinceIndex = options1;
        });

        builder.setTitleText("请选择服务区域");
        builder.setDividerColor(getResources().getColor(R.color.ppw_bgCancel));
        builder.setTextColorCenter(getResources().getColor(R.color.themeColor));
        builder.setContentTextSize(16);
        pickerView = builder.build();

        // Only the province list is passed, so the picker shows a single column.
        pickerView.setPicker(provinceItems);//picker绑定数据
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shiprepair_indent;
    }

    /**
     * Banner height is half of (screen height minus 48dp), and the app bar is 100dp taller than
     * the banner. Example at density 3 on a 1920px screen: bottom = 144, banner = (1920 − 144) ×
     * 0.5 = 888px, app bar = 888 + 300 = 1188px.
     */
    @Override
    protected void initViews() {

        importTitlebarMsgText.setText("船舶维修");
        initPlaceholder();
        inflateHeaderView();
        Drawable drawable=getResources().getDrawable(R.drawable.ic_service_banner);
        serivce_banner.setImageDrawable(drawable);
        int left = UiUtils.dp2px(this, 24);
        int top = UiUtils.dp2px(this, 84);
        float bottom = UiUtils.dp2px(this, 48);
        int heightOffset = UiUtils.dp2px(this, 100);
        int bannerHeight = (int) ((UiUtils.getScreenHeight(this) - bottom) * 0.5f);

       RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         layoutParams.height = bannerHeight;
        layoutParams.setMargins(left, top, left, 0);
        serivce_banner.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = bannerHeight + heightOffset;
        appBar.setLayoutParams(params);

        // Starts the background load early so the data is usually ready before the filter is
        // tapped.
        handler.sendEmptyMessage(1);

        fragments.add(ShipRepairListFragment.newInstance("船舶维修",1));
        fragments.add(MyShipRepairListFragment.newInstance("我的发布",2));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        activityMyIndentPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page; those tabs are replaced below.
        activityMyIndentTablayout.setupWithViewPager(activityMyIndentPager);
        repairTab = activityMyIndentTablayout.newTab();
        publishTab = activityMyIndentTablayout.newTab();

        View orderTabItem = View.inflate(getApplicationContext(), R.layout.item_tab_fav, null);
        repairTab.setCustomView(orderTabItem);
        TextView tab1Tv = orderTabItem.findViewById(R.id.tab_tv);
        View tabLine = orderTabItem.findViewById(R.id.tab_line);
        // The first tab starts in the selected style that onTabSelected applies.
        tab1Tv.setTextColor(getResources().getColor(R.color.blue_2F8DD8));
        tab1Tv.setText("船舶维修");
        tab1Tv.setTextSize(16);
        tabLine.setVisibility(View.VISIBLE);
        tab1Tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        View orderTabItem2 = View.inflate(getApplicationContext(),  R.layout.item_tab_fav, null);
        publishTab.setCustomView(orderTabItem2);
        TextView tab2Tv = orderTabItem2.findViewById(R.id.tab_tv);
        tab2Tv.setText("我的发布");


        // Removes index 1 before index 0 so the second index still exists when it is removed. The
        // custom tabs are then added in the same order as the fragments.
        activityMyIndentTablayout.removeTabAt(1);
        activityMyIndentTablayout.removeTabAt(0);
        activityMyIndentTablayout.addTab(repairTab);
        activityMyIndentTablayout.addTab(publishTab);



          // Switches the selected tab to 16sp bold blue with its line shown, and the unselected
          // tab to 14sp normal grey with its line hidden. Each tab must carry an item_tab_fav
          // custom view for these lookups to find tab_tv and tab_line.
          TabLayout.OnTabSelectedListener listerner = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View unableTabItem = tab.getCustomView();
                TextView tab_tv = unableTabItem.findViewById(R.id.tab_tv);
                View tab_line = unableTabItem.findViewById(R.id.tab_line);
                tab_line.setVisibility(View.INVISIBLE);
                tab_tv.setTextSize(14);
                tab_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab_tv.invalidate();
                tab_tv.setTextColor(getResources().getColor(R.color.color_156));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View unableTabItem = tab.getCustomView();
                TextView tab_tv = unableTabItem.findViewById(R.id.tab_tv);
                View tab_line = unableTabItem.findViewById(R.id.tab_line);
                tab_line.setVisibility(View.VISIBLE);
                tab_tv.setTextSize(16);
                tab_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab_tv.invalidate();
                tab_tv.setTextColor(getResources().getColor(R.color.blue_2F8DD8));
            }
        };
        activityMyIndentTablayout.addOnTabSelectedListener(listerner);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.back_btn, R.id.publish_btn,R.id.service_screen_tv})
    @Override
    public void onClick(View v) {
        // ThrottleGuard drops repeat clicks per view id before any branch runs.
        if (ThrottleGuard.shouldThrottle(v.getId())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.back_btn) {
            finish();
        }  else if (id == R.id.publish_btn) {
            navigateTo(ShipRepairReleaseActivity.class, false);
        }else if (id == R.id.service_screen_tv) {
            // The picker is rebuilt on every tap, but it is shown only after loadDone; before that
            // a toast asks the user to tap again later.
            showPickerDialog();
            // 非加载中才显示
            if (loadDone) {
                // Opens on the last scrolled province row.
                pickerView.setSelectOptions(selectedProvinceIndex);
                pickerView.show();
            }else{
                Toast.makeText(this,"请稍后再点击", Toast.LENGTH_SHORT).show();
            }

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


    /**
     * Parses a JSON array of province objects, turning each element into a JsonBean with Gson. On
     * any exception it logs the error, sends message 3 and returns the entries parsed so far. An
     * empty string, for example, fails in the JSONArray constructor and yields an empty list.
     */
    public ArrayList<JsonBean> parseProvinceJson(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JSONObject provinceObj = data.optJSONObject(i);
                JsonBean entity = gson.fromJson(provinceObj.toString(), JsonBean.class);
                detail.add(entity);
            }

        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
        return detail;
    }
}
