/*
 * Shows a port-service screen with a banner sized from the screen width, a two-page ViewPager with
 * custom tab views, and a region filter. initViews sends message 1 to the handler, which starts
 * one background thread. That thread reads province.json from assets, builds parallel province,
 * city and area lists with an extra entry in front, and sends message 2 to set loaded. Tapping
 * service_screen_tv builds a three-wheel picker over those lists and shows it only once loaded is
 * true. Confirming a choice posts the province label on the event bus with the tag "province".
 */
package welnotec.com.cn.ui.square.view.PortService;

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
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.order.popup.TabPagerAdapter;
import welnotec.com.cn.shiprepair.MyPortServiceListFragment;
import welnotec.com.cn.shiprepair.PortServiceListFragment;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ui.AssetReader;
import welnotec.com.cn.ui.base.BaseMyActivity;

public class PortServiceActivity extends BaseMyActivity implements View.OnClickListener {
    @BindView(R.id.activity_my_indent_pager)
    ViewPager activityMyIndentPager;
    @BindView(R.id.activity_my_indent_tablayout)
    TabLayout activityMyIndentTablayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.serivce_banner)
    RoundedImageView serivce_banner;
    @BindView(R.id.serivce_rl)
    RelativeLayout serivce_rl;
    @BindView(R.id.service_screen_tv)
    TextView service_screen_tv;
    private TabLayout.Tab serviceTab;
    private TabLayout.Tab releaseTab;
    private List<Fragment> fragments = new ArrayList<>();
    ThrottleGuard clickGuard = new ThrottleGuard();
    /**
     * The three picker lists are parallel. cityNames[i] holds the city names of
     * pickerProvinces[i], and areaNames[i][j] holds the areas of city j there, so one (option1,
     * option2, option3) triple addresses all three lists.
     */
    private ArrayList<JsonBean> pickerProvinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();
    /**
     * Set on the main thread by message 2 after loadCityData has filled the lists; onClick checks
     * it before showing the picker.
     */
    private boolean loaded = false;
    /**
     * Becomes non-null once loading has started, which stops a repeated message 1 from starting a
     * second load.
     */
    private Thread loadThread;
    ArrayList<JsonBean> parsedProvinces = new ArrayList<>();
    // 1: load the region data on a background thread, 2: the region data is ready
    @SuppressLint({"HandlerLeak"})
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // Any other what, including the 3 that parseProvinceJson sends on a parse error, is
            // ignored. loadCityData still finishes and sends 2 with whatever was parsed.
            if (what != 1) {
                if (what == 2) {
                    PortServiceActivity.this.loaded = true;
                }
                return;
            }
            if (PortServiceActivity.this.loadThread == null) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PortServiceActivity.this.loadCityData();
                    }
                });
                PortServiceActivity.this.loadThread = thread;
                thread.start();
            }
        }
    };
    OptionsPickerView pickerView;
    /**
     * Province wheel position the picker opens at. The change callback updates it as the first
     * wheel moves, and a confirmed choice resets it to 0.
     */
    int selectedIndex = 0;

    /**
     * Runs on the loader thread. It fills the picker lists once and then reports completion
     * through message 2.
     */
    private void loadCityData() {
        ArrayList<JsonBean> parseProvinceJson = parseProvinceJson(new AssetReader().readAsset(this, "province.json"));
        this.parsedProvinces = parseProvinceJson;
        List<JsonBean.CityBean> arrayList = new ArrayList<>();
        arrayList.add(new JsonBean.CityBean("恢复默认"));
        JsonBean jsonBean = new JsonBean("恢复默认", arrayList);
        jsonBean.setName("恢复默认");
        // The extra entry goes at index 0, so picker option 0 is that entry, which the select
        // callback styles as unselected.
        this.parsedProvinces.add(0, jsonBean);
        // pickerProvinces and parsedProvinces now refer to the same list, so a change through one
        // shows in the other.
        this.pickerProvinces = this.parsedProvinces;
        for (int i = 0; i < this.parsedProvinces.size(); i++) {
            ArrayList<String> arrayList2 = new ArrayList<>();
            ArrayList<ArrayList<String>> arrayList3 = new ArrayList<>();
            for (int i2 = 0; i2 < this.parsedProvinces.get(i).getCityList().size(); i2++) {
                arrayList2.add(this.parsedProvinces.get(i).getCityList().get(i2).getName());
                ArrayList<String> arrayList4 = new ArrayList<>();
                // A city with null or empty areas gets a single empty string, so every city has at
                // least one third-wheel item. For example, cities with areas [a,b] and with none
                // yield [[a,b],[""]], and index 0 stays valid for both.
                if (this.parsedProvinces.get(i).getCityList().get(i2).getArea() == null || this.parsedProvinces.get(i).getCityList().get(i2).getArea().size() == 0) {
                    arrayList4.add("");
                } else {
                    arrayList4.addAll(this.parsedProvinces.get(i).getCityList().get(i2).getArea());
                }
                arrayList3.add(arrayList4);
            }
            this.cityNames.add(arrayList2);
            this.areaNames.add(arrayList3);
        }
        // Sent only after all three lists are complete, so loaded never becomes true over
        // half-built lists.
        this.handler.sendEmptyMessage(2);
    }

    private void initEmptyView() {
    }

    private void inflateHeaderView() {
        LayoutInflater.from(this).inflate(R.layout.item_service_header_view, (ViewGroup) null);
    }

    private void setTabTextStyle(boolean isSelected, TextView tab) {
        // setCompoundDrawables draws with each drawable's current bounds, so the bounds are set to
        // the minimum size first. Without this the arrows would have empty bounds and would not be
        // drawn.
        Drawable drawable = getResources().getDrawable(R.drawable.down_drawable_bold);
        Drawable drawable2 = getResources().getDrawable(R.drawable.up_drawable_bold);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        // The selected style is highlighted text, the up arrow with 5 dp padding, and bold.
        // Otherwise the text is grey with the down arrow, no padding and regular weight.
        if (isSelected) {
            tab.setTextColor(getResources().getColor(R.color.color_5584F7));
            tab.setCompoundDrawables(null, null, drawable2, null);
            tab.setCompoundDrawablePadding(UiUtils.dp2px(this, 5.0f));
            setTextBold(tab, true);
            return;
        }
        tab.setTextColor(getResources().getColor(R.color.color_898CA0));
        tab.setCompoundDrawables(null, null, drawable, null);
        tab.setCompoundDrawablePadding(UiUtils.dp2px(this, 0.0f));
        setTextBold(tab, false);
    }

    /**
     * Makes text bold by setting fake bold on the view's Paint rather than changing the typeface.
     * postInvalidate schedules the redraw that the Paint change alone does not trigger. Any
     * Throwable is swallowed, so a failure leaves the style as it was.
     */
    public static void setTextBold(TextView textView, boolean bold) {
        if (textView != null) {
            try {
                Paint paint = textView.getPaint();
                if (paint != null) {
                    paint.setFakeBoldText(bold);
                }
                textView.postInvalidate();
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Builds a fresh picker on every call over the current lists. onClick calls this on each tap
     * of service_screen_tv, before it checks loaded.
     */
    private void showRegionPicker() {
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, (option1, option2, option3, view) -> {
            String str = this.pickerProvinces.get(option1).getPickerViewText() + this.cityNames.get(option1).get(option2) + this.areaNames.get(option1).get(option2).get(option3);
            // The filter text shows only the province label. Choosing option 0 restores the grey
            // down-arrow style, and any other choice applies the highlighted one.
            this.service_screen_tv.setText(this.pickerProvinces.get(option1).getPickerViewText());
            if (option1 == 0) {
                setTabTextStyle(false, this.service_screen_tv);
            } else {
                setTabTextStyle(true, this.service_screen_tv);
            }
            // Other receivers get the chosen province label through EventBusUtil under the tag
            // "province". selectedIndex then goes back to 0, so the next opening starts at the
            // first entry.
            EventBusUtil.postEvent(new EventMessage<>(this.pickerProvinces.get(option1).getPickerViewText(), "province"));
            this.selectedIndex = 0;
        }, (option1, option2, option3) -> this.selectedIndex = option1);
        pickerBuilder.setTitleText("请选择服务区域");
        pickerBuilder.setDividerColor(getResources().getColor(R.color.picker_divider));
        pickerBuilder.setTextColorCenter(getResources().getColor(R.color.color_C7C9CE));
        pickerBuilder.setContentTextSize(16);
        this.pickerView = pickerBuilder.build();
        this.pickerView.setPicker(this.pickerProvinces);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_port_service;
    }

    @Override
    protected void initViews() {
        this.importTitlebarMsgText.setText("港口服务");
        initEmptyView();
        inflateHeaderView();
        this.serivce_banner.setImageDrawable(getResources().getDrawable(R.drawable.service_banner));
        int sideMargin = UiUtils.dp2px(this, 24.0f);
        int topMargin = UiUtils.dp2px(this, 84.0f);
        int extraHeight = UiUtils.dp2px(this, 100.0f);
        float horizontalMargins = UiUtils.dp2px(this, 48.0f);
        // The banner height is half of the screen width minus 48. For example, if dp2px gives 144
        // for 48 on a 1080 px wide screen, then (1080 - 144) * 0.5 = 468 px. The 48 equals the two
        // 24 side margins set below.
        int bannerHeight = (int) ((UiUtils.getScreenWidth(this) - horizontalMargins) * 0.5f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.height = bannerHeight;
        layoutParams.setMargins(sideMargin, topMargin, sideMargin, 0);
        this.serivce_banner.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams appBarParams = new CoordinatorLayout.LayoutParams(-1, -2);
        // The app bar is the banner height plus the 100 converted above. At the same density, with
        // 300 for 100, that is 468 + 300 = 768 px.
        appBarParams.height = bannerHeight + extraHeight;
        this.appBar.setLayoutParams(appBarParams);
        // Starts the region load here so the data is often ready by the time the filter is tapped.
        this.handler.sendEmptyMessage(1);
        this.fragments.add(PortServiceListFragment.newInstance("港口服务", 1));
        this.fragments.add(MyPortServiceListFragment.newInstance("我的发布", 2));
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this.fragments);
        this.activityMyIndentPager.setAdapter(tabPagerAdapter);
        // setupWithViewPager creates one tab per adapter page; these two are replaced below by the
        // custom-view tabs.
        this.activityMyIndentTablayout.setupWithViewPager(this.activityMyIndentPager);
        this.serviceTab = this.activityMyIndentTablayout.newTab();
        this.releaseTab = this.activityMyIndentTablayout.newTab();
        View serviceTabView = View.inflate(getApplicationContext(), R.layout.tab_custom_view, null);
        this.serviceTab.setCustomView(serviceTabView);
        TextView textView = (TextView) serviceTabView.findViewById(R.id.tab_custom_view_title);
        View lineView = serviceTabView.findViewById(R.id.tab_custom_view_line);
        // serviceTab gets the active look by hand because adding it to the emptied TabLayout
        // selects it before the listener below is registered, so onTabSelected never runs for it.
        textView.setTextColor(getResources().getColor(R.color.textColorBlackHeavy));
        textView.setText("港口服务");
        textView.setTextSize(16.0f);
        lineView.setVisibility(View.VISIBLE);
        textView.setTypeface(Typeface.defaultFromStyle(1));
        View releaseTabView = View.inflate(getApplicationContext(), R.layout.tab_custom_view, null);
        this.releaseTab.setCustomView(releaseTabView);
        ((TextView) releaseTabView.findViewById(R.id.tab_custom_view_title)).setText("我的发布");
        // replace the tabs created from the adapter with the custom-view tabs
        this.activityMyIndentTablayout.removeTabAt(1);
        // Index 1 is removed before 0. Removing 0 first would shift the other tab down, leaving
        // removeTabAt(1) out of range with one tab left.
        this.activityMyIndentTablayout.removeTabAt(0);
        // The layout is empty at this point, so addTab selects serviceTab, and releaseTab follows
        // at position 1.
        this.activityMyIndentTablayout.addTab(this.serviceTab);
        this.activityMyIndentTablayout.addTab(this.releaseTab);
        // onTabUnselected restores the inactive look (14sp, normal, line hidden, grey).
        // onTabSelected applies the active look used above for serviceTab.
        this.activityMyIndentTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // getCustomView() is non-null here because every tab left in the layout was given
                // a custom view above.
                TextView textView2 = (TextView) tab.getCustomView().findViewById(R.id.tab_custom_view_title);
                tab.getCustomView().findViewById(R.id.tab_custom_view_line).setVisibility(View.INVISIBLE);
                textView2.setTextSize(14.0f);
                textView2.setTypeface(Typeface.defaultFromStyle(0));
                textView2.invalidate();
                textView2.setTextColor(PortServiceActivity.this.getResources().getColor(R.color.color_898CA0));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView2 = (TextView) tab.getCustomView().findViewById(R.id.tab_custom_view_title);
                tab.getCustomView().findViewById(R.id.tab_custom_view_line).setVisibility(View.VISIBLE);
                textView2.setTextSize(16.0f);
                textView2.setTypeface(Typeface.defaultFromStyle(1));
                textView2.invalidate();
                textView2.setTextColor(PortServiceActivity.this.getResources().getColor(R.color.textColorBlackHeavy));
            }
        });
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }

    @Override
    @OnClick
    public void onClick(View view) {
        // Returns early when ThrottleGuard.shouldThrottle reports true for this view's id; this
        // check comes on top of the debouncing in the binding's listeners.
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back /* R.id.import_back_relayout */:
                finish();
                return;
            case R.id.review_publish /* R.id.import_right_rl */:
                // Opens PortServiceReleaseActivity through the base class's navigateTo, passing
                // false.
                navigateTo(PortServiceReleaseActivity.class, false);
                return;
            case R.id.service_screen_tv /* R.id.service_screen_tv */:
                showRegionPicker();
                // The picker is shown only after message 2 has set loaded, and it opens at
                // selectedIndex. Until then a short toast asks the user to tap again later.
                if (this.loaded) {
                    this.pickerView.setSelectOptions(this.selectedIndex);
                    this.pickerView.show();
                    return;
                }
                Toast.makeText(this, "请稍后再点击", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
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
     * Parses str as a JSON array and maps each element to a JsonBean with Gson. On any exception,
     * such as invalid JSON or a non-object element for which optJSONObject returns null, it prints
     * the trace and sends message 3. It then returns the elements converted so far, so the list
     * may be short or empty but is never null.
     */
    public ArrayList<JsonBean> parseProvinceJson(String str) {
        ArrayList<JsonBean> arrayList = new ArrayList<>();
        try {
            JSONArray jSONArray = new JSONArray(str);
            Gson gson = new Gson();
            for (int i = 0; i < jSONArray.length(); i++) {
                arrayList.add(gson.fromJson(jSONArray.optJSONObject(i).toString(), JsonBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.handler.sendEmptyMessage(3);
        }
        return arrayList;
    }
}
