/*
 * Shows one material supply record, fetched by the id passed in the intent, and lets the user edit
 * it and send it back for review. initViews sets up the text watchers and the cover-image grid,
 * and it starts a background load of the province/city list from an asset. initData then requests
 * the record and fills the fields. Each watched edit, image upload or picker choice calls
 * updateReleaseButton, which sets canSubmit. The release button checks the agreement box and
 * canSubmit, asks for confirmation, and then submitEdit posts every field. Images are uploaded as
 * soon as they are picked, so after a successful upload licensePath and coverUrls hold the URLs
 * the server returned, and those are what submitEdit sends.
 */
package welnotec.com.cn.ui.square.view.MaterialSupply;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;

import welnotec.com.cn.R;
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.order.ship.OrderDetailsBean;
import welnotec.com.cn.bean.release.ImgBean;
import welnotec.com.cn.bean.release.JsonBean;
import welnotec.com.cn.bean.square.material.MaterialSupplyDetails;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.ui.square.service.port.ImageGridAdapter;
import welnotec.com.cn.ui.square.service.port.ImageListAdapter;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.PictureOptionsFactory;
import welnotec.com.cn.util.KeyboardHeightObserver;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.ProgressDialogUtils;
import welnotec.com.cn.util.ui.AssetReader;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.widget.AgreementSpan;

public class MaterialSupplyDetailsMessageActivity extends BaseMyActivity implements View.OnClickListener {

    /**
     * Shows the description length as "n/120". It is updated by the watcher on port_service_et7.
     */
    @BindView(R.id.id_tv_input)
    TextView id_tv_input;
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.ll_del)
    LinearLayout ll_del;

    @BindView(R.id.port_service_et1)
    EditText port_service_et1;//物资类型
    /**
     * This is a TextView, not an EditText. It is filled only from the city picker or from the
     * loaded record, as "province-city".
     */
    @BindView(R.id.port_service_et2)
    TextView port_service_et2;//物资产地
    @BindView(R.id.port_service_et3)
    TextView port_service_et3;//物资港口
    @BindView(R.id.port_service_et4)
    EditText port_service_et4;//价格
    @BindView(R.id.port_service_et5)
    EditText port_service_et5;//联系人
    @BindView(R.id.port_service_et6)
    EditText port_service_et6;//联系电话
    @BindView(R.id.port_service_et7)
    EditText port_service_et7;//物资描述
    @BindView(R.id.port_service_et8)
    EditText port_service_et8;//物资规格
    /**
     * A prompt shown while no license image is set. updateReleaseButton shows it or hides it,
     * always as the opposite of ll_del.
     */
    @BindView(R.id.port_service_rl1_tv)
    TextView port_service_rl1_tv;//营业执照
    @BindView(R.id.port_service_rl2_add)
    RecyclerView port_service_rl2_add;//上传照片列表
    @BindView(R.id.service_release_btn)
    TextView service_release_btn;//提交按钮
    @BindView(R.id.service_agreement)
    TextView service_agreement;
    @BindView(R.id.select_iv)
    CheckBox select_iv;
    /**
     * Shows the number of uploaded covers out of the cap of 6, for example "2/6".
     */
    @BindView(R.id.image_num)
    TextView image_num;
    @BindView(R.id.port_service_failreason_rl)
    RelativeLayout port_service_failreason_rl;
    @BindView(R.id.port_service_failreason_tv)
    TextView port_service_failreason_tv;
    @BindView(R.id.release_slv)
    NestedScrollView release_slv;
    @BindView(R.id.port_service_rl1)
    RelativeLayout port_service_rl1;
    @BindView(R.id.port_service_rl1_iv)
    ImageView port_service_rl1_iv;

    ThrottleGuard utils = new ThrottleGuard();

    /**
     * Created at most once, by handler message 1. A non-null value means the city load has already
     * started.
     */
    private Thread cityLoadThread;
    /**
     * These three lists are parallel. For province i, cityNames.get(i).get(c) is the name of city
     * c, and areaNames.get(i).get(c) is that city's area list.
     */
    private ArrayList<JsonBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();
    /**
     * Set to true when message 2 is handled, after loadCityData has finished. Until then, a tap on
     * either place field shows the "wait" toast instead of the picker.
     */
    private boolean cityDataReady = false;

    /**
     * An empty string means no license image. After a pick it holds the local path, which a
     * successful upload replaces with the server URL. A loaded record puts its stored URL here.
     */
    String licensePath = "";

    /**
     * Index i lines up with coverUrls index i for images that are already uploaded. Entries from
     * coverUrls.size() onward are still waiting to be uploaded.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>(); // 图片、视频的数据源
    /**
     * The uploaded cover URLs. The two adapters, the counter and the submit payload all read this
     * list.
     */
    private List<String> coverUrls = new ArrayList<>();

    private ImageGridAdapter imageAdapter;
    private ImageListAdapter mediaAdapter;
    /**
     * albumOptions is used for picking covers. cameraOptions, built in initPictureOptions, is used
     * only for the license image.
     */
    private FunctionOptions albumOptions;
    private FunctionOptions cameraOptions;
    private MaterialSupplyDetails supplyDetails;
    private String supplyId;

    /**
     * Sorts both lists in place by hashCode, so the callers' lists are reordered, and then
     * compares their toString forms. For example, ["b","a"] and ["a","b"] both sort to [a, b],
     * because "a" hashes to 97 and "b" to 98, so the result is true.
     */
    private static boolean sameStrings(List<String> list1, List<String> list2) {
        // 排序，防止因为顺序不同导致toString不同
        list1.sort(Comparator.comparing(String::hashCode));
        list2.sort(Comparator.comparing(String::hashCode));

        return list1.toString().equals(list2.toString());
    }

    /**
     * One watcher shared by several fields. After any edit it re-runs the completeness check.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateReleaseButton();
        }
    };

    /**
     * Marks the button as not submittable first, then returns at the first requirement that is
     * missing. The license check comes first because it also switches the delete and prompt views,
     * so those update even while other fields are empty. Spec (et8) is not required. For example,
     * if every text field is filled but coverUrls is empty, the button stays on btn_no_selected.
     */
    private void updateReleaseButton() {
        canSubmit = false;
        service_release_btn.setBackground(getResources().getDrawable(R.drawable.btn_no_selected));
        if (StringUtils.isEmpty(licensePath)) {
            ll_del.setVisibility(View.GONE);
            port_service_rl1_tv.setVisibility(View.VISIBLE);
            return;
        } else {
            ll_del.setVisibility(View.VISIBLE);
            port_service_rl1_tv.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(port_service_et1.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(port_service_et2.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(port_service_et3.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(port_service_et4.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(port_service_et5.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(port_service_et6.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(port_service_et7.getText().toString())) {
            return;
        }
        // uploadCovers can replace coverUrls with the list from the response, which is why null is
        // checked here.
        if (coverUrls == null || coverUrls.size() == 0) {
            return;
        }
        canSubmit = true;
        service_release_btn.setBackground(getResources().getDrawable(R.drawable.btn_selected));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_supply_detail_message;
    }

    /**
     * Action 0 opens the album with the current selection preselected, so the picker returns the
     * whole list. Action 1 removes the entry at that position.
     */
    private ImageGridAdapter.OnItemActionListener imageActionListener = (action, position) -> {
        if (action == 0) { // 添加图片
            albumOptions.setSelectMedia(selectedMedia);
            PictureConfig instance = PictureConfig.getInstance();
            instance.init(albumOptions);
            instance.openPhoto(MaterialSupplyDetailsMessageActivity.this, MaterialSupplyDetailsMessageActivity.this.mediaCallback);
        } else if (action == 1) { // 删除图片
            if (selectedMedia != null) {
                // Removing from both lists keeps selectedMedia aligned with coverUrls by index,
                // and uploadCovers relies on that alignment.
                selectedMedia.remove(position);
            }
            coverUrls.remove(position);
            imageAdapter.notifyItemRemoved(position);
        }
    };
    /**
     * A single pick is appended and uploaded. A returned list replaces the selection only when its
     * paths differ, so confirming an unchanged selection uploads nothing.
     */
    private PictureConfig.OnSelectResultCallback mediaCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia localMedia) {
            selectedMedia.add(localMedia);
            if (selectedMedia != null) {
                uploadCovers();
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> medias) {
            if (!sameMediaList(medias, selectedMedia)) {
                selectedMedia = medias;
                if (selectedMedia != null) {
                    uploadCovers();
                }
            }
        }
    };

    /**
     * Message 1 starts the background city load once. Message 2 marks the city data as ready.
     * Message 3 is sent when parsing fails and is ignored. The Handler uses the looper of the
     * thread that creates it, so message 2, sent from the loader thread, is handled back on that
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    if (cityLoadThread == null) {
                        cityLoadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadCityData();
                            }
                        });
                        cityLoadThread.start();
                    }
                    break;
                case 2:
                    cityDataReady = true;
                    break;
                case 3:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A new picker is built on every tap. The two indexes track the wheel position, preselect it
     * when the picker opens next, and go back to 0 after a choice is made.
     */
    OptionsPickerView cityPicker;
    int pickerProvinceIndex = 0;
    int pickerCityIndex = 0;
    int pickerTarget = 1; // 1 填入 port_service_et2，2 填入 port_service_et3

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        importTitlebarMsgText.setText("物资供应详情");
        // The record id. initData skips the request when it is empty.
        supplyId = getIntent().getStringExtra("goodsSupplyId");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        SpannableString spannableString = new SpannableString("我已阅读并同意《服务条款》");
        AgreementSpan agreementSpan = new AgreementSpan(this, 1);
        // The span covers indices 7 to 13, exclusive, which is the 《服务条款》 part after the seven
        // leading characters. LinkMovementMethod makes that span clickable.
        spannableString.setSpan(agreementSpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        service_agreement.setText(spannableString);
        service_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Starts the city-data load off the main thread.
        handler.sendEmptyMessage(1);

        port_service_et7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 45 characters shows "45/120".
                id_tv_input.setText(s.length() + "/120");
            }
        });

        initPictureOptions();
        // A 3-column vertical grid. setOrientation(1) is VERTICAL, the same as the constructor
        // argument.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(1);

        port_service_rl2_add.setLayoutManager(layoutManager);
        albumOptions = PictureOptionsFactory.buildPictureOptions(this);
        // Both adapters are given coverUrls and capped at 6. imageAdapter is the editable grid,
        // and disableEditing swaps in mediaAdapter.
        imageAdapter = new ImageGridAdapter(this, imageActionListener);
        imageAdapter.setItems(coverUrls);
        imageAdapter.setMaxCount(6);
        port_service_rl2_add.setAdapter(imageAdapter);
        mediaAdapter = new ImageListAdapter(this);
        mediaAdapter.setItems(coverUrls);
        mediaAdapter.setMaxCount(6);

        // port_service_et2 has no watcher because the picker's select callback calls
        // updateReleaseButton itself.
        port_service_et1.addTextChangedListener(inputWatcher);
        port_service_et3.addTextChangedListener(inputWatcher);
        port_service_et5.addTextChangedListener(inputWatcher);
        port_service_et6.addTextChangedListener(inputWatcher);
        port_service_et7.addTextChangedListener(inputWatcher);
        UiUtils.setLightStatusBar(this, false);
        // Remembers whether the description has focus, so the keyboard callback scrolls only for
        // that field.
        port_service_et7.setOnFocusChangeListener((v, hasFocus) -> descriptionFocused = hasFocus);
        KeyboardHeightObserver.bindListener(this,
                new KeyboardHeightObserver.KeyboardHeightListener() {
                    @Override
                    public void onKeyboardShown(int height) {
                        // With SOFT_INPUT_ADJUST_PAN, scrolling to the bottom keeps the
                        // description field in view above the keyboard.
                        if (descriptionFocused) {
                            release_slv.fullScroll(View.FOCUS_DOWN);
                            port_service_et7.setFocusable(true);
                            port_service_et7.setFocusableInTouchMode(true);
                            port_service_et7.requestFocus();
                        }
                    }

                    @Override
                    public void onKeyboardHidden(int height) {
                        // Clearing the flag here stops the next keyboard, opened for another
                        // field, from scrolling.
                        descriptionFocused = false;

                    }
                });
    }

    @Override
    protected void initData() {
        if (!StringUtils.isEmpty(supplyId)) {
            loadSupplyDetails(supplyId);
        }
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.port_service_rl1, R.id.import_back_relayout, R.id.port_service_et2, R.id.port_service_et3, R.id.service_release_btn, R.id.ll_del})
    @Override
    public void onClick(View v) {
        // Taps that come too soon on the same view id are dropped.
        if (ThrottleGuard.shouldThrottle(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_del:
                // Clearing the path hides the delete button, shows the prompt and makes the button
                // unsubmittable again through updateReleaseButton.
                licensePath = "";
                ImageLoader.loadImageNoCacheAlt(this, null, port_service_rl1_iv);
                updateReleaseButton();
                return;
            case R.id.port_service_rl1:
                showPhotoChooser();
                return;
            case R.id.import_back_relayout:
                finish();
                return;
            case R.id.port_service_et2:
                pickerTarget = 1;
                // The picker is built even before the data is ready. It is shown only when ready.
                // Otherwise, break falls through to the toast at the end.
                showCityPicker();
                if (cityDataReady) {
                    cityPicker.setSelectOptions(pickerProvinceIndex, pickerCityIndex);
                    cityPicker.show();
                    return;
                }
                break;
            case R.id.port_service_et3:
                pickerTarget = 2;
                showCityPicker();
                if (cityDataReady) {
                    cityPicker.setSelectOptions(pickerProvinceIndex, pickerCityIndex);
                    cityPicker.show();
                    return;
                }
                break;
            case R.id.service_release_btn:
                // The agreement is checked first, then completeness. Only then does the
                // confirmation dialog open, and submitEdit runs from its "是" button.
                if (!select_iv.isChecked()) {
                    ToastUtils.showToast(OshipApplication.getInstance(), "请勾选底部服务条款");
                    return;
                }
                if (!canSubmit) {
                    ToastUtils.showToast(OshipApplication.getInstance(), "信息未填写完毕");
                    return;
                }
                showEditConfirmDialog(this);

                return;
            default:
                return;
        }
        // 城市数据尚未加载完成
        Toast.makeText(this, "请稍后再点击", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds cameraOptions, which showPhotoChooser uses for both the camera and the album when
     * choosing the license image. The values are passed to the picture library as it expects them.
     */
    private void initPictureOptions() {
        FunctionOptions.Builder options = new FunctionOptions.Builder();
        options.setType(1);
        options.setCompress(true);
        options.setEnablePixelCompress(true);
        options.setEnableQualityCompress(true);
        options.setMinSelectNum(0);
        options.setSelectMode(2);
        options.setShowCamera(true);
        options.setEnablePreview(true);
        options.setEnableCrop(false);
        options.setCircularCut(true);
        options.setPreviewVideo(false);
        options.setCheckedBoxDrawable(0);
        options.setRecordVideoDefinition(1);
        options.setCustomQQ_theme(0);
        options.setGif(false);
        options.setMaxB(819200);
        options.setPreviewColor(ContextCompat.getColor(this, R.color.white));
        options.setCompleteColor(ContextCompat.getColor(this, R.color.white));
        options.setPreviewBottomBgColor(0);
        options.setPreviewTopBgColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setBottomBgColor(0);
        options.setGrade(1);
        options.setCheckNumMode(true);
        options.setCompressQuality(100);
        options.setImageSpanCount(3);
        options.setCompressFlag(1);
        options.setThemeStyle(ContextCompat.getColor(this, R.color.colorPrimary));

        cameraOptions = options.create();
    }

    /**
     * Runs on cityLoadThread. It reads province.json from the assets, parses it, and flattens it
     * into the parallel name lists. It then sends message 2 so the picker can be used.
     */
    private void loadCityData() {
        AssetReader assetReader = new AssetReader();
        String json = assetReader.readAsset(this, "province.json");
        provinces = parseCityJson(json);
        parseCityJson(json);
        provinceList = provinces;
        // For example, a province with 2 cities adds one list of 2 names to cityNames and one list
        // of 2 area lists to areaNames.
        for (int i = 0; i < provinces.size(); i++) {
            ArrayList<String> cityNamesx = new ArrayList<>();
            ArrayList<ArrayList<String>> areaNamesx = new ArrayList<>();
            for (int c = 0; c < provinces.get(i).getCityList().size(); c++) {
                //添加城市
                cityNamesx.add(provinces.get(i).getCityList().get(c).getName());
                //区域列表
                ArrayList<String> areas = new ArrayList<>();
                //添加该城市所有地区数据
                if (provinces.get(i).getCityList().get(c).getArea() != null && provinces.get(i).getCityList().get(c).getArea().size() != 0) {
                    areas.addAll(provinces.get(i).getCityList().get(c).getArea());
                } else {
                    // A city without areas gets a single empty entry, so every city has at least
                    // one area and three-level indexes stay valid.
                    areas.add("");
                }
                areaNamesx.add(areas);
            }
            cityNames.add(cityNamesx);
            areaNames.add(areaNamesx);
        }
        handler.sendEmptyMessage(2);
    }

    /**
     * Returns true when both lists are the same object, or when one is null and the other is
     * empty. A size mismatch returns false. Otherwise it compares the paths, ignoring order.
     */
    public static boolean sameMediaList(List<LocalMedia> currentList, List<LocalMedia> selectedList) {
        if (currentList == selectedList) {
            return true;
        }
        if (currentList == null && selectedList != null && selectedList.size() == 0) {
            return true;
        }
        if (selectedList == null && currentList != null && currentList.size() == 0) {
            return true;
        }
        if (currentList.size() != selectedList.size()) {
            return false;
        }
        // For example, current paths [x, y] and selected paths [y, x] are treated as the same.
        List<String> list1 = new ArrayList<>();
        List<String> list2 = new ArrayList<>();
        for (int i = 0; i < currentList.size(); i++) {
            list1.add(currentList.get(i).getPath());
            list2.add(selectedList.get(i).getPath());
        }
        if (sameStrings(list1, list2)) {
            return true;
        }
        return false;
    }

    private boolean descriptionFocused = false;

    /**
     * The progress dialog is dismissed on both success and error. On success only non-empty values
     * are written, so empty fields keep their hints. The status then decides whether the record
     * can be edited.
     */
    private void loadSupplyDetails(String supplyId) {
        ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "正在查询");
        progressDialog.show();
        Map<String, String> map = new ArrayMap<>();
        map.put("goodsSupplyId", supplyId);
        ApiClient.postWithParams(this, "/goodsSupply/findGoodsSupplyInfo", map, new JsonCallback<BaseEntity<MaterialSupplyDetails>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(BaseEntity<MaterialSupplyDetails> result, Call call, Response response) {
                progressDialog.dismiss();
                supplyDetails = result.data;
                if (!StringUtils.isEmpty(supplyDetails.getType())) {
                    port_service_et1.setText(supplyDetails.getType());
                }
                if (!StringUtils.isEmpty(supplyDetails.getSpec())) {
                    port_service_et8.setText(supplyDetails.getSpec());
                }
                if (!StringUtils.isEmpty(supplyDetails.getProducePlace())) {
                    port_service_et2.setText(supplyDetails.getProducePlace());
                    // Once a place is known, the right arrow is removed from the field.
                    setArrowDrawable(false, port_service_et2);
                }
                if (!StringUtils.isEmpty(supplyDetails.getSailPlace())) {
                    port_service_et3.setText(supplyDetails.getSailPlace());
                    setArrowDrawable(false, port_service_et3);
                }
                if (!StringUtils.isEmpty(supplyDetails.getUnitPrice())) {
                    port_service_et4.setText(supplyDetails.getUnitPrice());
                }
                if (!StringUtils.isEmpty(supplyDetails.getLiaison())) {
                    port_service_et5.setText(supplyDetails.getLiaison());
                }
                if (!StringUtils.isEmpty(supplyDetails.getLiaisonMobile())) {
                    port_service_et6.setText(supplyDetails.getLiaisonMobile());
                }
                if (!StringUtils.isEmpty(supplyDetails.getDescription())) {
                    port_service_et7.setText(supplyDetails.getDescription());
                }

                if (!StringUtils.isEmpty(supplyDetails.getLicense())) {
                    ImageLoader.loadImage(MaterialSupplyDetailsMessageActivity.this.getHostActivity(), supplyDetails.getLicense(), port_service_rl1_iv);
                    licensePath = supplyDetails.getLicense();
                }
                if (!StringUtils.isEmpty(supplyDetails.getCover())) {
                    // For example, "u1,u2" gives coverUrls [u1, u2] and the counter "2/6".
                    String[] coverUrl = supplyDetails.getCover().split(",");
                    // Copied into an ArrayList because Arrays.asList is fixed-size, and coverUrls
                    // must support add and remove.
                    coverUrls = new ArrayList<>(Arrays.asList(coverUrl));

                    // The URLs are rebuilt as media so that selectedMedia lines up with coverUrls.
                    // uploadCovers then skips them as already uploaded.
                    selectedMedia = toLocalMedia(coverUrls);
                    // coverUrls was reassigned, so both adapters have to be given the new list.
                    imageAdapter.setItems(coverUrls);
                    imageAdapter.notifyDataSetChanged();
                    mediaAdapter.setItems(coverUrls);
                    mediaAdapter.notifyDataSetChanged();
                    image_num.setText(coverUrls.size() + "/6");
                } else {
                    image_num.setText("0/6");
                }
                // Runs after all fields are filled. The watchers fired during setText, before
                // licensePath and coverUrls were set.
                updateReleaseButton();
                // 0 hides submit and locks every field. 1 is editable. 2 is editable and shows the
                // rejection reason. Any other status leaves the layout as it is.
                switch (supplyDetails.getGoodsSupplyStatus()) {
                    case 0:
                        service_release_btn.setVisibility(View.GONE);
                        port_service_failreason_rl.setVisibility(View.GONE);
                        disableEditing();
                        break;
                    case 1:
                        service_release_btn.setVisibility(View.VISIBLE);
                        port_service_failreason_rl.setVisibility(View.GONE);
                        break;
                    case 2:
                        service_release_btn.setVisibility(View.VISIBLE);
                        port_service_failreason_rl.setVisibility(View.VISIBLE);
                        port_service_failreason_tv.setText("您的发布未通过，理由为：" + supplyDetails.getFailReason());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Reads the trimmed fields, joins the covers with commas (for example, [u1, u2] becomes
     * "u1,u2"), and posts them with the record id. On success it broadcasts a refresh event and
     * closes the screen.
     */
    private void submitEdit() {
        ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "正在提交");
        progressDialog.show();
        String type = port_service_et1.getText().toString().trim();
        String spec = port_service_et8.getText().toString().trim();
        String producePlace = port_service_et2.getText().toString().trim();
        String sailPlace = port_service_et3.getText().toString().trim();
        String unitPrice = port_service_et4.getText().toString().trim();
        String liaison = port_service_et5.getText().toString().trim();
        String liaisonMobile = port_service_et6.getText().toString().trim();
        String description = port_service_et7.getText().toString().trim();
        // Sends whatever licensePath holds at this moment.
        String license = licensePath;
        String cover = StringUtils.join(coverUrls, ",");
        Map<String, String> params = new ArrayMap<>();
        params.put("goodsSupplyId", supplyId);
        params.put("type", type);
        params.put("spec", spec);
        params.put("producePlace", producePlace);
        params.put("sailPlace", sailPlace);
        params.put("unitPrice", unitPrice);
        params.put("liaison", liaison);
        params.put("liaisonMobile", liaisonMobile);
        params.put("description", description);
        params.put("license", license);
        params.put("cover", cover);
        ApiClient.postWithParams(this, "/goodsSupply/editGoodsSupply", params, new JsonCallback<BaseEntity<OrderDetailsBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<OrderDetailsBean> result, Call call, Response response) {
                showToast("发布成功");
                // Any screen listening for "refreshServiceList" can reload its list.
                EventBusUtil.postEvent(new EventMessage<String>("refreshServiceList", "refreshServiceList"));
                progressDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * true puts right_arrow at the end of the text, and false clears all compound drawables. The
     * bounds must be set because setCompoundDrawables draws using the drawable's bounds.
     */
    private void setArrowDrawable(boolean myOrderList, TextView textView) {
        Drawable drawable = MaterialSupplyDetailsMessageActivity.this.getResources().getDrawable(R.drawable.right_arrow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (myOrderList) {
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Used for status 0. It stops editing and the license tap, hides the delete button and prompt,
     * and swaps the grid to mediaAdapter.
     */
    private void disableEditing() {
        port_service_et1.setEnabled(false);
        port_service_et2.setEnabled(false);
        port_service_et3.setEnabled(false);
        port_service_et4.setEnabled(false);
        port_service_et5.setEnabled(false);
        port_service_et6.setEnabled(false);
        port_service_et7.setEnabled(false);
        port_service_rl1.setEnabled(false);
        ll_del.setVisibility(View.GONE);
        port_service_rl1_tv.setVisibility(View.GONE);
        port_service_rl2_add.setAdapter(mediaAdapter);
    }

    /**
     * Makes one LocalMedia per URL, in the same order.
     */
    private List<LocalMedia> toLocalMedia(List<String> coverUrls) {
        List<LocalMedia> medias = new ArrayList<>();
        for (int i = 0; i < coverUrls.size(); i++) {
            medias.add(new LocalMedia(coverUrls.get(i)));
        }
        return medias;
    }

    /**
     * Prefers the compressed path when the library has compressed the image. It shows the preview,
     * starts the upload and re-runs the check. The list variant is not used for the license.
     */
    private PictureConfig.OnSelectResultCallback licenseCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia localMedia) {
            if (localMedia != null) {
                if (localMedia.isCompressed()) {
                    ImageLoader.loadImageNoCache(MaterialSupplyDetailsMessageActivity.this, localMedia.getCompressPath(), port_service_rl1_iv);
                    licensePath = localMedia.getCompressPath();
                } else {
                    ImageLoader.loadImageNoCache(MaterialSupplyDetailsMessageActivity.this, localMedia.getPath(), port_service_rl1_iv);
                    licensePath = localMedia.getPath();
                }
                // licensePath already holds the local path, so the check sees a license straight
                // away. The upload's success replaces the path with the URL.
                uploadLicense(licensePath);
                updateReleaseButton();
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> medias) {
        }
    };
    /**
     * Item 0 opens the camera and item 1 opens the album. Both use cameraOptions and send the
     * result to licenseCallback.
     */
    private void showPhotoChooser() {
        new AlertDialog.Builder(MaterialSupplyDetailsMessageActivity.this)
                .setCancelable(true)
                .setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        PictureConfig instance = PictureConfig.getInstance();
                        if (which == 0) {
                            instance.init(cameraOptions);
                            instance.startOpenCamera(MaterialSupplyDetailsMessageActivity.this, licenseCallback);
                        } else {
                            instance.init(cameraOptions);
                            instance.openPhoto(MaterialSupplyDetailsMessageActivity.this, licenseCallback);
                        }
                    }
                }).show();
    }

    /**
     * Builds the two-level picker over provinceList and cityNames. The select callback writes
     * "province-city" into the field chosen by pickerTarget, and the wheel-change callback records
     * the current position.
     */
    private void showCityPicker() {
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            final String tx = provinceList.get(options1).getPickerViewText()
                    + cityNames.get(options1).get(options2)
                    + areaNames.get(options1).get(options2).get(options3);
            TextView textView;
            if (pickerTarget == 1) {
                port_service_et2.setTextColor(Color.BLACK);
                // For example, province "A" and city "B" give "A-B".
                port_service_et2.setText(provinceList.get(options1).getPickerViewText() + "-" + cityNames.get(options1).get(options2));
                textView = port_service_et2;
            } else {
                port_service_et3.setTextColor(Color.BLACK);
                port_service_et3.setText(provinceList.get(options1).getPickerViewText() + "-" + cityNames.get(options1).get(options2));
                textView = port_service_et3;
            }
            setArrowDrawable(false, textView);

            updateReleaseButton();
            // Resetting the indexes means the picker opens at the first entries after a choice.
            pickerProvinceIndex = 0;
            pickerCityIndex = 0;
        }, (options1, options2, options3) -> {
            pickerProvinceIndex = options1;
            pickerCityIndex = options2;
        });
        pvOptions.setTitleText("请选择所在地区");
        pvOptions.setDividerColor(getResources().getColor(R.color.hong_t));
        pvOptions.setTextColorCenter(getResources().getColor(R.color.white_t));
        pvOptions.setContentTextSize(16);
        cityPicker = pvOptions.build();
        cityPicker.setPicker(provinceList, cityNames);
    }

    /**
     * Uploads the local file at path. On success it replaces licensePath with the returned URL. On
     * error licensePath keeps the local path.
     */
    private void uploadLicense(String path) {
        ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "上传中");
        progressDialog.show();
        ArrayMap<String, String> params = new ArrayMap<>();
        ApiClient.uploadImage(this, "/upload/uploadImg", new File(path), params, new JsonCallback<BaseEntity<ImgBean>>() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<ImgBean> imgBeanBaseEntity, Call call, Response response) {
                showToast("上传成功");
                licensePath = imgBeanBaseEntity.data.getImgUrl();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Uploads only the selectedMedia entries past coverUrls.size(), using their compressed paths.
     * For example, with 2 URLs and 5 selected, entries 2 to 4 are sent and the 3 returned URLs are
     * appended, giving 5. The list changes only when the response code is 1.
     */
    private void uploadCovers() {
        ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "上传中");
        progressDialog.show();
        ArrayMap<String, String> params = new ArrayMap<>();
        List<File> files = new ArrayList<>();
        for (int i = coverUrls.size(); i < selectedMedia.size(); i++) {
            files.add(new File(selectedMedia.get(i).getCompressPath()));
        }
        ApiClient.uploadFiles(this, "/upload/uploadImgs", files, params, new JsonCallback<BaseEntity<List<String>>>() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<List<String>> imgBeanBaseEntity, Call call, Response response) {
                if (imgBeanBaseEntity.code == 1) {
                    showToast("上传成功");
                    // When coverUrls is empty, the response list becomes coverUrls, so the adapter
                    // must be given the list again below.
                    if (coverUrls.size() == 0) {
                        coverUrls = imgBeanBaseEntity.data;
                    } else {
                        coverUrls.addAll(imgBeanBaseEntity.data);
                    }
                    imageAdapter.setItems(coverUrls);
                    imageAdapter.notifyDataSetChanged();
                    updateReleaseButton();
                    if (coverUrls == null || coverUrls.size() == 0) {
                        image_num.setText("0/6");
                    } else {
                        image_num.setText(coverUrls.size() + "/6");
                    }
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The parse result. provinceList refers to the same list after the load.
     */
    ArrayList<JsonBean> provinces = new ArrayList<>();

    /**
     * Parses a JSON array, turning each element into a JsonBean with Gson. On any exception it
     * prints the trace, sends message 3 and returns the beans parsed so far, which may be none.
     */
    public ArrayList<JsonBean> parseCityJson(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            handler.sendEmptyMessage(3);
        }
        return detail;
    }

    /**
     * Set only by updateReleaseButton and read by the release-button branch of onClick.
     */
    boolean canSubmit = false;

    /**
     * A custom confirmation dialog. "是" submits and dismisses, "否" only dismisses, and a tap
     * outside also closes it.
     */
    public androidx.appcompat.app.AlertDialog showEditConfirmDialog(Context context) {

        androidx.appcompat.app.AlertDialog mAlertDialog = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AppTheme_customDialog).create();
        mAlertDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.show_edit_ask_dialog, null);
        mAlertDialog.setView(view);
        mAlertDialog.show();
        TextView edit_ask_dialog_content = view.findViewById(R.id.edit_ask_dialog_content);
        TextView edit_ask_dialog_content_msg = view.findViewById(R.id.edit_ask_dialog_content_msg);
        Button edit_ask_dialog_cancel = view.findViewById(R.id.edit_ask_dialog_cancel);
        Button edit_ask_dialog_sure = view.findViewById(R.id.edit_ask_dialog_sure);
        edit_ask_dialog_content.setText("您已修改物资供应信息，物资供应信息将被重新审核，是否确定修改？？");
        edit_ask_dialog_content_msg.setVisibility(View.VISIBLE);
        edit_ask_dialog_content_msg.setText("（发布后工作人员将在一个工作日内进行审核！）");
        edit_ask_dialog_cancel.setText("否");
        edit_ask_dialog_sure.setText("是");
        edit_ask_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        edit_ask_dialog_sure.setOnClickListener(v -> {
            submitEdit();
            mAlertDialog.dismiss();
        });
        // Set after show so that the centered, full-width layout takes effect on the dialog's
        // window.
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return mAlertDialog;
    }

}
