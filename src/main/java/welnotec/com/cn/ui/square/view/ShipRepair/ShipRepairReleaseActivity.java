/*
 * Collects a ship-repair listing (type, title, region, address, service cities, contact, phone,
 * description, one license image and up to six cover images) and posts it to
 * /shipRepair/addShipRepair. Province, city and area data is parsed from an asset JSON on a
 * background thread that mainHandler message 1 starts; message 2 marks the data as loaded so the
 * region picker can open. Images are uploaded as soon as they are picked, and the server URLs
 * replace the local paths in imagePath and imageUrls. Each text change, pick, upload or delete
 * reruns updateSubmitState, which sets formValid, and the release button submits only when the
 * agreement box is checked and formValid is true. Service areas round-trip through
 * ServiceRegionActivity, and cityHandler copies the returned selection back onto provinces on a
 * worker thread.
 */
package welnotec.com.cn.ui.square.view.ShipRepair;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;

import welnotec.com.cn.R;
import welnotec.com.cn.ui.square.service.port.ImageGridAdapter;
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.order.ship.OrderDetailsBean;
import welnotec.com.cn.bean.release.ImgBean;
import welnotec.com.cn.bean.release.JsonBean;
import welnotec.com.cn.bean.square.SerializableMap;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.square.view.ServiceRegionActivity;
import welnotec.com.cn.util.KeyboardHeightObserver;
import welnotec.com.cn.util.PictureOptionsFactory;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.AssetReader;
import welnotec.com.cn.util.ui.ProgressDialogUtils;
import welnotec.com.cn.widget.AgreementSpan;

public class ShipRepairReleaseActivity extends BaseMyActivity {

    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    /**
     * Agreement checkbox; onClick refuses to submit while it is unchecked, before it checks
     * formValid.
     */
    @BindView(R.id.select_iv)
    CheckBox select_iv;
    @BindView(R.id.service_agreement)
    TextView service_agreement;
    /**
     * dialog_cb1 and dialog_cb2 form an either-or pair; submitRepair sends the first type string
     * only when dialog_cb1 is checked and the second one otherwise, including when neither box is
     * checked.
     */
    @BindView(R.id.dialog_cb1)
    CheckBox dialog_cb1;
    @BindView(R.id.dialog_cb2)
    CheckBox dialog_cb2;


    /**
     * Preview of the license image; it is cleared by passing null to ImageLoader on delete or on
     * upload failure.
     */
    @BindView(R.id.port_service_rl1_iv)
    ImageView port_service_rl1_iv;
    @BindView(R.id.port_service_rl1_tv)
    TextView port_service_rl1_tv;
    /**
     * Delete area for the license image, visible only while imagePath is non-empty;
     * updateSubmitState switches it and the add prompt.
     */
    @BindView(R.id.ll_del)
    LinearLayout ll_del;


    @BindView(R.id.port_service_et1)
    EditText port_service_et1;
    /**
     * et2 and et4 are TextViews filled by the region picker and by the ServiceRegionActivity
     * result, not by typing, so they have no TextWatcher and updateSubmitState is called after
     * they are set.
     */
    @BindView(R.id.port_service_et2)
    TextView port_service_et2;
    @BindView(R.id.port_service_et3)
    EditText port_service_et3;
    @BindView(R.id.port_service_et4)
    TextView port_service_et4;
    @BindView(R.id.port_service_et5)
    EditText port_service_et5;
    @BindView(R.id.port_service_et6)
    EditText port_service_et6;
    @BindView(R.id.port_service_et7)
    EditText port_service_et7;
    /**
     * Three-column grid of cover images, backed by imageAdapter and imageUrls.
     */
    @BindView(R.id.port_service_rl2_add)
    RecyclerView port_service_rl2_add;

    /**
     * Shows the description length as "n/120"; the counter only displays the length and sets no
     * limit.
     */
    @BindView(R.id.id_tv_input)
    TextView id_tv_input;

    /**
     * Shows the number of uploaded cover images as "n/6".
     */
    @BindView(R.id.image_num)
    TextView image_num;
    /**
     * Scrolled to the bottom when the keyboard opens while the description has focus.
     */
    @BindView(R.id.release_slv)
    NestedScrollView release_slv;


    @BindView(R.id.service_release_btn)
    TextView service_release_btn;
    //快速点击处理类
    ThrottleGuard utils = new ThrottleGuard();
    //获取地区
    private Thread citySelectThread;
    /**
     * Created at most once, by the first message 1 to mainHandler, and runs loadCityData.
     */
    private Thread loadThread;

    //创建地区数据对象
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * options2Items.get(i) lists the city names of province i, in the same order as options1Items.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * options3Items.get(i).get(c) lists the areas of city c in province i, or a single empty
     * string when the city has none.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    //地区是否加载完成
    private boolean dataLoaded = false;


    /**
     * License image: a local path right after picking, the server URL once uploadImage succeeds,
     * and empty when there is no image.
     */
    String imagePath = "";

    //图片选择配置
    private FunctionOptions pictureOptions;
    /**
     * The adapter displays imageUrls, and selectedMedia holds the picked files at the same
     * positions, which is why a delete removes the same index from both lists.
     */
    private ImageGridAdapter imageAdapter;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>(); // 存储上传后的图片URL
    /**
     * Options for the multi-select cover picker, built in initViews with a maximum of six.
     */
    private FunctionOptions albumOptions;


    /**
     * 比较两个数组的内容是否相同对于基本类型和String类型
     */
    private static boolean sameContent(List<String> first, List<String> second) {
        // Sorts both lists in place by hash code and then compares their toString text, so the
        // input order does not matter; for example ["b","a"] and ["a","b"] both become "[a, b]"
        // ("a" hashes to 97, "b" to 98) and the method returns true.
        first.sort(Comparator.comparing(String::hashCode));
        second.sort(Comparator.comparing(String::hashCode));
        String str1 = first.toString();
        String str2 = second.toString();
        return str1.equals(str2); // 比较排序后的内容
    }

    //表单校验
    private void updateSubmitState() {
        // Starts from invalid and the inactive button background, so any early return below leaves
        // the form unsubmittable.
        formValid = false;
        service_release_btn.setBackground(getResources().getDrawable(R.drawable.c_0a8dff_mian));

        // The license check runs first and also switches the delete area and the add prompt, so
        // those views are updated on every call even when validation stops here.
        if (StringUtils.isEmpty(imagePath)) {
            ll_del.setVisibility(View.GONE);
            port_service_rl1_tv.setVisibility(View.VISIBLE);
            return;
        } else {
            ll_del.setVisibility(View.VISIBLE);
            port_service_rl1_tv.setVisibility(View.GONE);
        }
        // The fields are checked in order and the first empty one ends validation, so e.g. an
        // empty title returns before the region is looked at.
        if (StringUtils.isEmpty(port_service_et1.getText().toString()))
            return;
        if (StringUtils.isEmpty(port_service_et2.getText().toString()))
            return;
        if (StringUtils.isEmpty(port_service_et3.getText().toString()))
            return;
        if (StringUtils.isEmpty(port_service_et4.getText().toString()))
            return;
        if (StringUtils.isEmpty(port_service_et5.getText().toString()))
            return;
        if (StringUtils.isEmpty(port_service_et6.getText().toString()))
            return;
        if (StringUtils.isEmpty(port_service_et7.getText().toString()))
            return;
        // At least one cover image must have been uploaded, that is, imageUrls must hold a server
        // URL.
        if (imageUrls == null || imageUrls.size() == 0)
            return;

        // Reached only when every check passed; the active background signals that the button will
        // submit.
        formValid = true;
        service_release_btn.setBackground(getResources().getDrawable(R.drawable.c_0a8dff_eight_mian));
    }


    /**
     * One shared watcher for et1, et3, et5, et6 and et7 that revalidates after each edit.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

    // 营业执照图片的选择配置
    private void initPictureOptions() {
        // Options for the single license image; showPhotoChooser uses them for both camera and
        // album, and the result goes to cameraCallback.
        FunctionOptions.Builder builder = new FunctionOptions.Builder();
        builder.setType(1);
        builder.setCompress(true);
        builder.setEnablePixelCompress(true);
        builder.setEnableQualityCompress(true);
        builder.setMinSelectNum(0);
        builder.setSelectMode(2);
        builder.setShowCamera(true);
        builder.setEnablePreview(true);
        builder.setEnableCrop(false);
        builder.setCircularCut(true);
        builder.setPreviewVideo(false);
        builder.setCheckedBoxDrawable(0);
        builder.setRecordVideoDefinition(1);
        builder.setCustomQQ_theme(0);
        builder.setGif(false);
        builder.setMaxB(819200);
        builder.setPreviewColor(ContextCompat.getColor(this, R.color.c_0275c8));
        builder.setCompleteColor(ContextCompat.getColor(this, R.color.c_0275c8));
        builder.setPreviewBottomBgColor(0);
        builder.setPreviewTopBgColor(ContextCompat.getColor(this, R.color.white));
        builder.setBottomBgColor(0);
        builder.setGrade(1);
        builder.setCheckNumMode(true);
        builder.setCompressQuality(100);
        builder.setImageSpanCount(3);
        builder.setCompressFlag(1);
        builder.setThemeStyle(ContextCompat.getColor(this, R.color.white));
        pictureOptions = builder.create();
    }


    private void loadCityData() {
        // Runs on loadThread; the same JSON is parsed twice so provinces, whose selection flags
        // cityHandler changes, and originalProvinces are separate object lists.
        String JsonData = new AssetReader().readAsset(this, "province.json");//获取assets目录下的json文件数据
        provinces = parseCityJson(JsonData);
        originalProvinces = parseCityJson(JsonData);

        // options1Items and provinces are the same list object, so picker positions index directly
        // into provinces.
        options1Items = provinces;

        for (int i = 0; i < provinces.size(); i++) {//遍历省份

            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            // For example, a province with cities A and B, where B has no areas, yields
            // options2Items entry [A, B] and options3Items entry [[areas of A], [""]].
            for (int c = 0; c < provinces.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = provinces.get(i).getCityList().get(c).getName();
                cityList.add(cityName);

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                // The empty-string placeholder keeps each city's area list present so
                // options3Items stays index-aligned with options2Items.
                if (provinces.get(i).getCityList().get(c).getArea() == null ||
                        provinces.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(provinces.get(i).getCityList().get(c).getArea());
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }
        // Posts back to mainHandler, which sets dataLoaded on the thread that created the handler
        // instead of on this worker thread.
        mainHandler.sendEmptyMessage(2);
    }

    OptionsPickerView pickerView;
    @SuppressLint("HandlerLeak")
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (loadThread == null) {  // 如果已创建就不再重新创建子线程了
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                loadCityData();
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case 2:
                    dataLoaded = true;
                    break;
            }
        }
    };

    /**
     * Last wheel positions seen while the picker was open; they are restored by setSelectOptions
     * when it is shown and reset to 0 after a confirm.
     */
    int pickerOption1 = 0;
    int pickerOption2 = 0;

    /**
     * Builds a new picker on every call; setPicker receives only two lists, so only province and
     * city are offered.
     */
    private void showRegionPicker() {
        //条件选择器
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(this,
                (options1, option2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    String opt3tx = options1Items.get(options1).getPickerViewText() + options2Items.get(options1).get(option2) + options3Items.get(options1).get(option2).get(options3);

                    port_service_et2.setTextColor(Color.BLACK);
                    port_service_et2.setText(options1Items.get(options1).getPickerViewText() + "-" + options2Items.get(options1).get(option2));
                    setArrowIndicator(false, port_service_et2);
                    updateSubmitState();
                    pickerOption1 = 0;
                    pickerOption2 = 0;
                },
                (options1, option2, options3) -> {
                    pickerOption1 = options1;
                    pickerOption2 = option2;
                });

        pvOptions.setTitleText("请选择所在地区");
        pvOptions.setCancelColor(getResources().getColor(R.color.c_666666));
        pvOptions.setSubmitColor(getResources().getColor(R.color.c_0a8dff_two));
        pvOptions.setContentTextSize(16);

        pickerView = pvOptions.build();
        pickerView.setPicker(options1Items, options2Items);//二级选择器
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        // Views are already bound when this runs, and it wires watchers, adapters, the agreement
        // link and starts the region data load.
        importTitlebarMsgText.setText("发布船舶维修");
        // 设置软键盘弹出模式为 adjustPan
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 为 TextView 设置合同协议的点击和样式
        SpannableString sp = new SpannableString("我已阅读并同意《服务条款》");
        // The span covers characters 7 to 12 (end 13 exclusive) of the 13-character text, which is
        // the bracketed terms title; LinkMovementMethod below is what makes the span clickable.
        sp.setSpan(new AgreementSpan(ShipRepairReleaseActivity.this, 1), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        service_agreement.setText(sp);
        service_agreement.setMovementMethod(LinkMovementMethod.getInstance());

        //地址选择
        mainHandler.sendEmptyMessage(1);
        //监听文本长度
        port_service_et7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 25 typed characters show "25/120".
                id_tv_input.setText(s.length() + "/120");
            }
        });


        // 初始化图片选择配置
        initPictureOptions();

        // Three columns, vertical; the same layout manager holds both the add tile and the
        // uploaded images.
        LinearLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        port_service_rl2_add.setLayoutManager(manager);

        //相册选择
        albumOptions = PictureOptionsFactory.buildPictureOptions(this);
        // Six matches the adapter's setMaxCount and the "/6" counters.
        albumOptions.setMaxSelectNum(6);

        //初始化图片适配器
        imageAdapter = new ImageGridAdapter(this, imageListener);
        // The adapter gets the current imageUrls list; uploadImages later replaces that reference
        // and has to call setItems again.
        imageAdapter.setItems(imageUrls);
        imageAdapter.setMaxCount(6);
        port_service_rl2_add.setAdapter(imageAdapter);


        // et2 and et4 are not watched because code sets their text and then calls
        // updateSubmitState directly.
        port_service_et1.addTextChangedListener(textWatcher);
        port_service_et3.addTextChangedListener(textWatcher);
        port_service_et5.addTextChangedListener(textWatcher);
        port_service_et6.addTextChangedListener(textWatcher);
        port_service_et7.addTextChangedListener(textWatcher);

        UiUtils.setLightStatusBar(this, false);


        port_service_et7.setOnFocusChangeListener((v, hasFocus) -> {
            // Tracked so the keyboard listener only scrolls when the description is being edited.
            descriptionFocused = hasFocus;
        });

        // 键盘高度监听
        KeyboardHeightObserver.bindListener(this, new KeyboardHeightObserver.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int height) {
                if (descriptionFocused) {
                    // 130 is View.FOCUS_DOWN, so the scroll view goes to its bottom; since
                    // fullScroll can move focus, focus is requested back on the description
                    // afterwards.
                    release_slv.fullScroll(130);
                    port_service_et7.setFocusable(true);
                    port_service_et7.setFocusableInTouchMode(true);
                    port_service_et7.requestFocus();
                }
            }

            @Override
            public void onKeyboardHidden(int height) {
                // Cleared on hide so a later keyboard opened from another field does not trigger
                // the scroll.
                descriptionFocused = false;
            }
        });
    }

    private boolean descriptionFocused = false;

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ship_repair_release;
    }


    @OnClick({R.id.service_release_btn, R.id.port_service_et2, R.id.port_service_et4, R.id.ll_del,
            R.id.port_service_rl1, R.id.click, R.id.dialog_cb1, R.id.dialog_cb2})
    public void onClick(View v) {
        // Repeated taps on the same view id within the guard's window are dropped before any
        // action runs.
        if (ThrottleGuard.shouldThrottle(v.getId())) {
            return;
        }
        switch (v.getId()) {
            // The agreement check comes before formValid, so with both failing only the agreement
            // toast is shown.
            case R.id.service_release_btn:
                if(!select_iv.isChecked()){
                    ToastUtils.showToast(OshipApplication.getInstance(),"请勾选底部服务条款");
                    return;
                }
                if (!formValid) {
                    ToastUtils.showToast(OshipApplication.getInstance(),"信息未填写完毕");
                    return;
                }
                submitRepair();
                break;
            // The picker is built every time, but it is shown only after message 2 has set
            // dataLoaded; before that a "try later" toast appears.
            case R.id.port_service_et2:
                showRegionPicker();
                if (dataLoaded) {
                    pickerView.setSelectOptions(pickerOption1, pickerOption2);
                    pickerView.show();
                } else {
                    Toast.makeText(ShipRepairReleaseActivity.this, "请稍后再点击", Toast.LENGTH_SHORT).show();
                }
                break;
            // Passes the flagged provinces, the untouched originalProvinces, the current selection
            // map and its count; request code 1 is what onActivityResult expects.
            case R.id.port_service_et4:
                //服务区域
                Intent intent = new Intent(ShipRepairReleaseActivity.this, ServiceRegionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("city", provinces);
                bundle.putSerializable("city2", originalProvinces);
                SerializableMap myMap = new SerializableMap();
                myMap.setMap(serviceMap); // 将map数据添加到封装的myMap中
                bundle.putSerializable("map", myMap);
                bundle.putInt("serviceNum", serviceCount);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_del:
                // Tapping delete clears the license image, and updateSubmitState then hides the delete
                // area and shows the add prompt again.
                imagePath = "";
                ImageLoader.loadImageNoCacheAlt(ShipRepairReleaseActivity.this, null, port_service_rl1_iv);
                updateSubmitState();
                break;
            // Opens the camera-or-album chooser for the license image.
            case R.id.port_service_rl1:
                showPhotoChooser();
                break;
            case R.id.click:
                finish();
                break;
            // Checking either box unchecks the other; tapping an already checked box unchecks it
            // and leaves neither checked.
            case R.id.dialog_cb1:
                dialog_cb2.setChecked(false);
                break;
            case R.id.dialog_cb2:
                dialog_cb1.setChecked(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request 1 is handled; any other result leaves the service-area
        // state untouched.
        switch (resultCode) {
            case 2:
                switch (requestCode) {
                    case 1:
                        // The map's keys are city names and its values are their provinces, as the
                        // two loops below use them.
                        serviceMap = ((SerializableMap) data.getExtras().get("map")).getMap();
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = serviceMap;
                        // The selection is also sent to cityHandler so the flags on provinces
                        // match it the next time ServiceRegionActivity opens.
                        cityHandler.sendMessage(msg);
                        // An empty selection clears the text, shows the arrow again and sets
                        // province to null.
                        if (serviceMap.isEmpty()) {
                            setArrowIndicator(true, port_service_et4);
                            port_service_et4.setText("");
                            province = null;
                            updateSubmitState();
                        } else {
                            // 使用一个包含所有值的StringBuffer
                            StringBuffer allValues = new StringBuffer();
                            // 获取map中的所有键并遍历，追加地区
                            for (String key1 : serviceMap.keySet()) {
                                allValues.append(key1 + " ");
                            }
                            // Keys are joined with spaces and the trailing space dropped, e.g.
                            // cities A and B give "A B " and then "A B".
                            port_service_et4.setText(allValues.toString().substring(0, allValues.length() - 1));
                            setArrowIndicator(false, port_service_et4);
                            updateSubmitState();


                            // 服务省份数据
                            StringBuffer allValues2 = new StringBuffer();
                            for (String key1 : serviceMap.values()) {
                                // provinceMap keys each province once, so values P, P, Q produce
                                // the province string "P Q".
                                provinceMap.put(key1, key1);
                            }
                            for (String key2 : provinceMap.keySet()) {
                                allValues2.append(key2 + " ");
                            }
                            province = allValues2.toString().substring(0, allValues2.length() - 1);
                        }
                        break;
                }
                break;
        }
    }


    /**
     * true puts the my_right drawable at the end of the text and false removes it; setBounds is
     * needed because setCompoundDrawables draws with the bounds already set.
     */
    private void setArrowIndicator(boolean isArrowUp, TextView textView) {
        Drawable drawable = getResources().getDrawable(R.drawable.my_right);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (isArrowUp) {
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    private void showPhotoChooser() {
        // Item 0 opens the camera and any other item opens the album; both use pictureOptions and
        // report to cameraCallback.
        new AlertDialog.Builder(ShipRepairReleaseActivity.this).setCancelable(true).setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The picker config is a shared instance, so it is reinitialised with
                // pictureOptions each time, since the cover grid initialises it with albumOptions.
                PictureConfig pictureSelector = PictureConfig.getInstance();
                switch (which) {
                    case 0:
                        pictureSelector.init(pictureOptions);
                        pictureSelector.startOpenCamera(ShipRepairReleaseActivity.this, cameraCallback);
                        break;
                    default:
                        pictureSelector.init(pictureOptions);
                        pictureSelector.openPhoto(ShipRepairReleaseActivity.this, cameraCallback);
                        break;
                }
            }
        }).show();
    }

    /**
     * Space-joined distinct provinces of the selected service cities, or null when none are
     * selected; sent as "province".
     */
    String province;
    /**
     * Number of cities flagged on provinces, recounted on citySelectThread after each service-area
     * result.
     */
    int serviceCount = 0; //服务数量
    /**
     * Ordered map keyed by city with the province as value, so the city text keeps the insertion
     * order of the returned map.
     */
    Map<String, String> serviceMap = new LinkedHashMap<String, String>();//服务城市
    Map<String, String> provinceMap = new LinkedHashMap<String, String>();//服务省份
    // 定义一个Handler来接收数据
    @SuppressLint("HandlerLeak")
    private Handler cityHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    citySelectThread = new Thread(() -> {
                        serviceCount = 0;
                        for (int i = 0; i < provinces.size(); i++) {//遍历省份
                            provinces.get(i).setSelectNum(0);
                            for (int a = 0; a < provinces.get(i).getCity().size(); a++) {//遍历市/区
                                provinces.get(i).getCityList().get(a).setSelect(false);
                                for (String city : map.keySet()) {
                                    if (provinces.get(i).getCityList().get(a).getName().equals(city)) {
                                        // For example, two selected cities in province i give it
                                        // selectNum 2 and add 2 to serviceCount.
                                        provinces.get(i).setSelectNum(provinces.get(i).getSelectNum() + 1);
                                        provinces.get(i).getCityList().get(a).setSelect(true);
                                        serviceCount++;
                                    }
                                }
                            }
                        }
                    });
                    citySelectThread.start();
                    break;

            }
        }
    };
    // 省市区数据
    ArrayList<JsonBean> provinces = new ArrayList<>();
    /**
     * Second parse of the same JSON; ServiceRegionActivity receives it as "city2" next to the
     * flagged list.
     */
    ArrayList<JsonBean> originalProvinces = new ArrayList<>();

    /**
     * 解析省市区Json数据
     */
    public ArrayList<JsonBean> parseCityJson(String result) {
        // Each array element is turned into a JsonBean by Gson; on an exception the entries parsed
        // before the failure are still returned.
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reported to mainHandler, where what 3 has no case.
            mainHandler.sendEmptyMessage(3);
        }
        return detail;
    }


    /**
     * Written only by updateSubmitState and read by onClick before submitting.
     */
    boolean formValid = false;//表单是否有效

    /**
     * 比较两组已选媒体的路径是否相同
     */
    public static boolean isSameMedia(List<LocalMedia> first, List<LocalMedia> second) {
        // 引用相同
        if (first == second) {
            // The same list, or both null, counts as equal.
            return true;
        }

        // 一个为null且另一个为空
        if ((first == null && second != null && second.size() == 0) || (second == null && first != null && first.size() == 0)) {
            return true;
        }

        // 尺寸不同
        if (first.size() != second.size()) {
            return false;
        }

        // Paths are compared regardless of order, e.g. [a.jpg, b.jpg] and [b.jpg, a.jpg] are the
        // same; albumCallback uses this to skip a re-upload when nothing changed.
        List<String> list1 = new ArrayList<>();
        List<String> list2 = new ArrayList<>();
        for (int i = 0; i < first.size(); i++) {
            list1.add(first.get(i).getPath());
            list2.add(second.get(i).getPath());
        }

        // 按路径比较
        if (sameContent(list1, list2)) return true;
        return false;
    }

    // 图片选择监听
    private ImageGridAdapter.OnItemActionListener imageListener = new ImageGridAdapter.OnItemActionListener() {
        // Action 0 is the add tile, which opens the album with the current selection; action 1
        // deletes the image at position.
        @Override
        public void onItemAction(int action, int position) {
            if (action == 0) {
                // 打开相册选择图片
                albumOptions.setSelectMedia(selectedMedia);
                PictureConfig pictureSelector = PictureConfig.getInstance();
                pictureSelector.init(albumOptions);
                pictureSelector.openPhoto(ShipRepairReleaseActivity.this, albumCallback);
            } else if (action == 1) {
                // 删除图片
                selectedMedia.remove(position);
                imageUrls.remove(position);
                imageAdapter.notifyItemRemoved(position);
                image_num.setText(imageUrls.size() + "/6");
                updateSubmitState();
            }
        }
    };

    private PictureConfig.OnSelectResultCallback albumCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia media) {
            // A single pick is appended, then the whole selection is uploaded again.
            selectedMedia.add(media);
            if (selectedMedia != null) {
                uploadImages();
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> selectedPhotos) {
            // A list result replaces the selection; if it has the same paths as before, nothing is
            // uploaded.
            if (isSameMedia(selectedPhotos, selectedMedia)) return;
            selectedMedia = selectedPhotos;
            if (selectedMedia != null) {
                // uploadImages sends every selected file, not only new ones, and its result
                // replaces imageUrls.
                uploadImages();
            }
        }
    };


    // 结果回调
    private PictureConfig.OnSelectResultCallback cameraCallback = new PictureConfig.OnSelectResultCallback() {

        // Only single results are used for the license image, so list results are ignored here.
        @Override
        public void onSelectSuccess(List<LocalMedia> medias) {
        }

        @Override
        public void onSelectSuccess(LocalMedia media) {
            if (media != null) {
                // The compressed file is preferred when the picker produced one; otherwise the
                // original path is shown and uploaded.
                if (media.isCompressed()) {
                    ImageLoader.loadImageNoCache(ShipRepairReleaseActivity.this, media.getCompressPath(), port_service_rl1_iv);
                    imagePath = media.getCompressPath();
                } else {
                    ImageLoader.loadImageNoCache(ShipRepairReleaseActivity.this, media.getPath(), port_service_rl1_iv);
                    imagePath = media.getPath();
                }
                // The local path is kept until the upload returns; on success it becomes the
                // server URL, and on error it is cleared.
                uploadImage(imagePath);
                updateSubmitState();
            }
        }
    };

    private void uploadImage(String filePath) {
        // The progress dialog stays up until one of the callbacks below dismisses it.
        ProgressDialog dialog = ProgressDialogUtils.showProgressDialog(this, "上传中");
        dialog.show();

        ArrayMap parmas = new ArrayMap<>();
        ApiClient.uploadImage(this, "/upload/uploadImg", new File(filePath),
                parmas, new JsonCallback<BaseEntity<ImgBean>>() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed upload clears the preview and the path and reruns validation,
                        // which hides the delete area again.
                        imagePath = "";
                        ImageLoader.loadImageNoCacheAlt(ShipRepairReleaseActivity.this, null, port_service_rl1_iv);
                        updateSubmitState();
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseEntity<ImgBean> result,
                                          Call call, Response response) {
                        showToast("上传成功");
                        // imagePath was already non-empty, so validation is not rerun here.
                        imagePath = result.data.getImgUrl();
                        dialog.dismiss();
                    }
                });
    }


    private void uploadImages() {
        ProgressDialog dialog = ProgressDialogUtils.showProgressDialog(this, "上传中");
        dialog.show();

        ArrayMap params = new ArrayMap<>();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size(); i++) {
            // Every selected media is sent by its compressed path, so the full selection is
            // uploaded in one request.
            files.add(new File(selectedMedia.get(i).getCompressPath()));
        }
        ApiClient.uploadFiles(this, "/upload/uploadImgs", files, params,
                new JsonCallback<BaseEntity<List<String>>>() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseEntity<java.util.List<java.lang.String>> result, Call call, Response response) {
                        // Only code 1 replaces the images; any other code leaves imageUrls as it
                        // was, but the dialog is still dismissed.
                        if (result.code == 1) {
                            showToast("上传成功");
                            // imageUrls now references the server's list, so the adapter is given
                            // the new reference before it is refreshed.
                            imageUrls = result.data;
                            updateSubmitState();
                            imageAdapter.setItems(imageUrls);
                            imageAdapter.notifyDataSetChanged();
                            if (imageUrls == null || imageUrls.size() == 0) {
                                image_num.setText("0/6");
                            } else {
                                image_num.setText(imageUrls.size() + "/6");
                            }
                        }
                        dialog.dismiss();
                    }
                });
    }


    /**
     * 提交维修信息
     */
    private void submitRepair() {
        ProgressDialog dialog = ProgressDialogUtils.showProgressDialog(this, "正在提交");
        dialog.show();
        // Type depends only on dialog_cb1, so both unchecked yields the second type.
        String type = dialog_cb1.isChecked() ? "维修设备" : "维修船厂";
        String title = port_service_et1.getText().toString().trim();
        String companyAddress = port_service_et2.getText().toString().trim();
        String address = port_service_et3.getText().toString().trim();
        String city = port_service_et4.getText().toString().trim();
        String linkMan = port_service_et5.getText().toString().trim();
        String phone = port_service_et6.getText().toString().trim();
        String description = port_service_et7.getText().toString().trim();
        String license = imagePath;
        // URLs are joined with commas, e.g. [u1, u2] becomes "u1,u2", and sent as "cover".
        String imgUrls = StringUtils.join(imageUrls, ",");

        // Keys are the server's field names; "province" comes from the service-area result and
        // "license" is the uploaded license URL.
        Map params = new ArrayMap<>();
        params.put("type", type); //类型维修设备/维修船厂
        params.put("title", title);//标题
        params.put("companyAddress", companyAddress); //所在地区
        params.put("address", address); //详细地址
        params.put("province", province);//服务的省份
        params.put("city", city);//省份下辖城市
        params.put("liaison", linkMan);//联系人
        params.put("liaisonMobile", phone);//电话
        params.put("description", description);//描述
        params.put("license", license); //营业执照
        params.put("cover", imgUrls); //封面图片

        ApiClient.postWithParams(this, "/shipRepair/addShipRepair", params, new JsonCallback<BaseEntity<OrderDetailsBean>>() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<OrderDetailsBean> result, Call call, Response response) {
                showToast("发布成功");
                // Posts a refresh event so that subscribers listening for "refreshServiceList" can
                // reload; the screen closes only after a successful publish.
                EventBusUtil.postEvent(new EventMessage<>("refreshServiceList", "refreshServiceList"));
                dialog.dismiss();
                finish();
            }

        });
    }


}
