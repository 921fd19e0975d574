/*
 * Runs the form for publishing a fuel-supply listing: text fields, a province-city picker fed from
 * a bundled province JSON, service regions returned by ServiceRegionActivity, one license image
 * and up to six cover images. Each image is uploaded as soon as it is picked, and the server URLs
 * replace local paths in licensePath and uploadedImageUrls. After every field, image or region
 * change, updateSubmitState recomputes formValid and the button background. The release button
 * needs the agreement checkbox and formValid before submitRelease posts everything. Two Handlers
 * hand work between threads: one loads city data in the background and flags when it is done, the
 * other re-marks selected cities after a region result arrives.
 */
package welnotec.com.cn.ui.square.view.FuelSupply;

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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;

import welnotec.com.cn.R;
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.order.ship.OrderDetailsBean;
import welnotec.com.cn.bean.release.ImgBean;
import welnotec.com.cn.bean.release.JsonBean;
import welnotec.com.cn.bean.square.SerializableMap;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.ui.square.service.port.ImageGridAdapter;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.square.view.ServiceRegionActivity;
import welnotec.com.cn.util.KeyboardHeightObserver;
import welnotec.com.cn.util.PictureOptionsFactory;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.ui.AssetReader;
import welnotec.com.cn.util.ui.ProgressDialogUtils;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.widget.AgreementSpan;

/**
 * 燃油供应发布页面
 */
public class FuelSupplyReleaseActivity extends BaseMyActivity {
    @BindView(R.id.port_service_et4)
    TextView port_service_et4;
    @BindView(R.id.port_service_et2)
    TextView port_service_et2;
    @BindView(R.id.port_service_et1)
    EditText port_service_et1;
    @BindView(R.id.port_service_et3)
    EditText port_service_et3;
    @BindView(R.id.port_service_et5)
    EditText port_service_et5;
    @BindView(R.id.port_service_et6)
    EditText port_service_et6;
    @BindView(R.id.port_service_et7)
    EditText port_service_et7;
    ThrottleGuard commonHelper = new ThrottleGuard();
    @BindView(R.id.id_tv_input)
    TextView id_tv_input;
    /**
     * Three parallel levels filled by loadCityData: cityNames.get(i) lists the cities of province
     * i, and areaNames.get(i).get(c) lists the areas of city c in province i, so one picker index
     * pair addresses all three.
     */
    private ArrayList<JsonBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();
    /**
     * Set only through message 2 on the main thread, after loadCityData has filled every list;
     * onClick checks it before showing the picker.
     */
    private boolean cityDataLoaded = false;
    private FunctionOptions mediaOptions;
    /**
     * Holds the local file path right after a pick and the server URL after a successful upload;
     * an empty value means no license, which hides ll_del and keeps the form invalid.
     */
    String licensePath = "";
    /**
     * The picker's local selection; delete-by-position removes the same index here and from
     * uploadedImageUrls, so the two lists move together.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private FunctionOptions selectOptions;
    private ImageGridAdapter imageAdapter;
    /**
     * Server URLs of the cover images; the adapter displays this list and submitRelease joins it
     * into the cover parameter.
     */
    private List<String> uploadedImageUrls = new ArrayList<>();
    @BindView(R.id.select_iv)
    CheckBox select_iv;
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.port_service_rl2_add)
    RecyclerView port_service_rl2_add;
    @BindView(R.id.image_num)
    TextView image_num;
    @BindView(R.id.port_service_rl1_iv)
    ImageView port_service_rl1_iv;
    @BindView(R.id.port_service_rl1_tv)
    TextView port_service_rl1_tv;
    @BindView(R.id.ll_del)
    LinearLayout ll_del;
    @BindView(R.id.release_slv)
    NestedScrollView release_slv;
    @BindView(R.id.service_release_btn)
    TextView service_release_btn;
    @BindView(R.id.service_agreement)
    TextView service_agreement;
    /**
     * Two separate parses of the same JSON: selectableProvinces carries the selection flags and
     * counts that selectionHandler rewrites, while originalProvinces is only passed unchanged to
     * ServiceRegionActivity as city2.
     */
    ArrayList<JsonBean> selectableProvinces=new ArrayList<>();
    ArrayList<JsonBean> originalProvinces=new ArrayList<>();

    /**
     * Sorts both lists in place by String hash code, then compares their toString forms, so order
     * of entries does not matter. Example: ["b","a"] and ["a","b"] both become [a, b] (hash 97
     * before 98) and compare equal. Callers pass lists they do not reuse.
     */
    private static boolean equalsIgnoreOrder(List<String> first, List<String> second) {
        first.sort(Comparator.comparing(String::hashCode));
        second.sort(Comparator.comparing(String::hashCode));
        return first.toString().equals(second.toString());
    }

    /**
     * True while port_service_et7 has focus; the keyboard listener reads it to scroll only for the
     * description field and clears it when the keyboard hides.
     */
    private boolean descriptionFocused = false;

    /**
     * One watcher shared by the five EditTexts, so any typing re-runs validation; port_service_et2
     * and port_service_et4 are set from code and call updateSubmitState themselves.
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
            updateSubmitState();
        }
    };

    /**
     * Starts by forcing formValid false and the button to its off drawable, so every early return
     * leaves the form invalid. The checks run in order: license, seven text fields, then at least
     * one uploaded cover. Example: license and all texts filled but uploadedImageUrls empty
     * returns at the last check, and the button stays off.
     */
    private void updateSubmitState() {
        formValid=false;
        service_release_btn.setBackground(getResources().getDrawable(R.drawable.bg_service_release_off));
        // The license test comes first because it also switches between the delete control and the
        // hint text, which must update even when other fields are blank.
        if (StringUtils.isEmpty(licensePath)) {
            ll_del.setVisibility(View.GONE);
            port_service_rl1_tv.setVisibility(View.VISIBLE);
            return;
        } else {
            ll_del.setVisibility(View.VISIBLE);
            port_service_rl1_tv.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(port_service_et1.getText().toString())) return;
        if (StringUtils.isEmpty(port_service_et2.getText().toString())) return;
        if (StringUtils.isEmpty(port_service_et3.getText().toString())) return;
        if (StringUtils.isEmpty(port_service_et4.getText().toString())) return;
        if (StringUtils.isEmpty(port_service_et5.getText().toString())) return;
        if (StringUtils.isEmpty(port_service_et6.getText().toString())) return;
        if (StringUtils.isEmpty(port_service_et7.getText().toString())) return;


        // At least one cover URL from a finished upload is required; locally picked but not yet
        // uploaded images do not count.
        if (uploadedImageUrls == null || uploadedImageUrls.size() == 0) return;
        formValid = true;
        service_release_btn.setBackground(getResources().getDrawable(R.drawable.bg_service_release_on));
    }

    // 消息机制
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 starts the loading thread and what 2 marks loading done; any other value
            // falls through without effect.
            switch (msg.what) {
                case 1:
                    // 开启线程加载城市地址列表
                    if (cityDataThread == null) {
                        cityDataThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadCityData();
                            }
                        });
                        cityDataThread.start();
                    }
                    break;
                case 2:
                    // 设置数据加载为加载成功
                    cityDataLoaded = true;
                    break;
            }
        }
    };
    /**
     * Wheel positions remembered from the picker's scroll callback and restored the next time it
     * opens; a confirmed choice resets both to 0.
     */
    int selectedProvinceIndex = 0;
    int selectedCityIndex = 0;
    /**
     * Becomes true only at the end of updateSubmitState, after every check has passed.
     */
    boolean formValid = false;
    private Thread cityDataThread;

    /**
     * Builds mediaOptions, which is used only for the single license pick from camera or album;
     * the cover images use selectOptions instead. 200 * 4096 evaluates to 819200.
     */
    private void initPictureOptions() {
        FunctionOptions.Builder pictureOptionsBuilder = new FunctionOptions.Builder();
        pictureOptionsBuilder.setType(1);
        pictureOptionsBuilder.setCompress(true);
        pictureOptionsBuilder.setEnablePixelCompress(true);
        pictureOptionsBuilder.setEnableQualityCompress(true);
        pictureOptionsBuilder.setMinSelectNum(0);
        pictureOptionsBuilder.setSelectMode(2);
        pictureOptionsBuilder.setShowCamera(true);
        pictureOptionsBuilder.setEnablePreview(true);
        pictureOptionsBuilder.setEnableCrop(false);
        pictureOptionsBuilder.setCircularCut(true);
        pictureOptionsBuilder.setPreviewVideo(false);
        pictureOptionsBuilder.setCheckedBoxDrawable(0);
        pictureOptionsBuilder.setRecordVideoDefinition(1);
        pictureOptionsBuilder.setCustomQQ_theme(0);
        pictureOptionsBuilder.setGif(false);
        pictureOptionsBuilder.setMaxB(200 * 4096);
        pictureOptionsBuilder.setPreviewColor(ContextCompat.getColor(this, R.color.picture_bar_bg));
        pictureOptionsBuilder.setCompleteColor(ContextCompat.getColor(this, R.color.picture_bar_bg));
        pictureOptionsBuilder.setPreviewBottomBgColor(0);
        pictureOptionsBuilder.setPreviewTopBgColor(ContextCompat.getColor(this, R.color.picture_theme_text));
        pictureOptionsBuilder.setBottomBgColor(0);
        pictureOptionsBuilder.setGrade(1);
        pictureOptionsBuilder.setCheckNumMode(true);
        pictureOptionsBuilder.setCompressQuality(100);
        pictureOptionsBuilder.setImageSpanCount(3);
        pictureOptionsBuilder.setCompressFlag(1);
        pictureOptionsBuilder.setThemeStyle(ContextCompat.getColor(this, R.color.picture_theme_text));
        mediaOptions=pictureOptionsBuilder.create();

    }
    /**
     * Runs on the worker thread started by message 1. It parses province.json twice into two
     * independent lists, then builds the city and area name levels province by province and posts
     * message 2 when finished.
     */
    private void loadCityData() {
        String text = new AssetReader().readAsset(this, "province.json");
        selectableProvinces = parseCityJson(text);
        originalProvinces = parseCityJson(text);
        // provinceList is the same object as selectableProvinces, not a copy, so flags written by
        // selectionHandler are visible through both names.
        provinceList=selectableProvinces;
        for (int i = 0; i < selectableProvinces.size(); i++) {// 遍历省份
            ArrayList<String> cityList = new ArrayList<>();// 该省的城市列表（第二级）
            ArrayList<ArrayList<String>> areaList = new ArrayList<>();

            for (int c = 0; c < selectableProvinces.get(i).getCityList().size(); c++) {
                // 遍历该省份的所有城市
                String cityName = selectableProvinces.get(i).getCityList().get(c).getName();
                cityList.add(cityName);

                ArrayList<String> temp = new ArrayList<>();
                if (selectableProvinces.get(i).getCityList().get(c).getArea() == null
                        || selectableProvinces.get(i).getCityList().get(c).getArea().size() == 0) {

                    // A city with no areas still gets one empty entry, so area index 0 exists for
                    // every city and lookups by picker index never find an empty list.
                    temp.add("");
                } else {
                    temp.addAll(selectableProvinces.get(i).getCityList().get(c).getArea());
                }

                areaList.add(temp);
            }
            cityNames.add(cityList);
            areaNames.add(areaList);
            // 存(第一级是省份，第二级是城市，第三级是县城)
        }
        messageHandler.sendEmptyMessage(2);
    }

    /**
     * Treats the same reference, or null against an empty list, as equal; otherwise sizes must
     * match, and the media paths are compared ignoring order. Example: [x.jpg, y.jpg] against
     * [y.jpg, x.jpg] gives true, so selectCallback skips a re-upload.
     */
    public static boolean isSameMediaList(List<LocalMedia> list1, List<LocalMedia> list2) {
        if (list1 == list2) {
            return true;
        }
        if (list1 == null && list2 != null && list2.size() == 0) return true;
        if (list2 == null && list1 != null && list1.size() == 0) return true;
        if (list1.size() != list2.size()) return false;
        List<String> paths1 = new ArrayList<>();
        List<String> paths2 = new ArrayList<>();
        for (int i = 0; i < list1.size(); i++) {
            paths1.add(list1.get(i).getPath());
            paths2.add(list2.get(i).getPath());
        }
        return equalsIgnoreOrder(paths1, paths2);
    }

    /**
     * Item 0 opens the camera and any other item opens the album. Both re-init the shared
     * PictureConfig singleton with mediaOptions first, because the cover picker inits the same
     * instance with selectOptions. Both report to cameraCallback.
     */
    private void showPhotoSourceDialog() {
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PictureConfig pictureSelector = PictureConfig.getInstance();
                        if (which == 0) {
                            pictureSelector.init(mediaOptions);
                            pictureSelector.startOpenCamera(FuelSupplyReleaseActivity.this, cameraCallback);
                        } else {
                            pictureSelector.init(mediaOptions);
                            pictureSelector.openPhoto(FuelSupplyReleaseActivity.this, cameraCallback);
                        }
                    }
                })
                .show();
    }

    private PictureConfig.OnSelectResultCallback cameraCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia media) {//单张图片

            // Previews the compressed file when compression ran, otherwise the original. It stores
            // that local path at once, so the form counts a license while the upload is still
            // running, then starts the upload and revalidates.
            if (media != null) {
                ImageLoader.loadImageNoCache(FuelSupplyReleaseActivity.this, media.isCompressed() ? media.getCompressPath() : media.getPath(), port_service_rl1_iv);
                licensePath = media.isCompressed() ? media.getCompressPath() : media.getPath();
                uploadLicenseImage(licensePath);
                updateSubmitState();
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            //多张图片
        }
    };


    /**
     * Builds a fresh picker on each call. Confirming writes "province-city" into port_service_et2,
     * hides its arrow and revalidates, while the second listener tracks the wheel position as the
     * user scrolls.
     */
    private void showRegionPicker() {
        OptionsPickerBuilder builder= new OptionsPickerBuilder(FuelSupplyReleaseActivity.this, (optionsOneIndex, optionsTwoIndex, thirdIndex, v) -> {
            String tx = provinceList.get(optionsOneIndex).getPickerViewText()
                    + cityNames.get(optionsOneIndex).get(optionsTwoIndex)
                    + areaNames.get(optionsOneIndex).get(optionsTwoIndex).get(thirdIndex);

            port_service_et2.setTextColor(Color.BLACK);
            // Example: province index 2 and city index 0 show the name of provinceList item 2, a
            // dash, then cityNames.get(2).get(0).
            port_service_et2.setText(provinceList.get(optionsOneIndex).getPickerViewText() + "-" +
                    cityNames.get(optionsOneIndex).get(optionsTwoIndex));
            setArrowIndicator(false, port_service_et2);

            updateSubmitState();
            // Resetting after a confirm makes the next opening start at the first province and
            // city.
            selectedProvinceIndex=0;
            selectedCityIndex=0;
        },(index1, index2, index3)->{// 记住滚动停留的选项
            selectedProvinceIndex=index1;
            selectedCityIndex=index2;
        });

        builder.setTitleText("请选择所在地区");
        builder.setDividerColor(getResources().getColor(R.color.picker_divider));
        builder.setTextColorCenter(getResources().getColor(R.color.picker_text_center));
        builder.setContentTextSize(16);
        pickerView = builder.build();
        // Only the province and city levels are handed to the picker; areaNames is not passed.
        pickerView.setPicker(provinceList, cityNames);
    }
    OptionsPickerView pickerView;


    /**
     * 上传营业执照图片
     */
    private void uploadLicenseImage(String url) {
        // Shows a blocking progress dialog that each callback dismisses.
        ProgressDialog dialog = ProgressDialogUtils.showProgressDialog(this, "上传中");
        dialog.show();
        Map<String, String> params = new ArrayMap<>();
        ApiClient.uploadImage(this, "/upload/uploadImg", new File(url), params, new JsonCallback<BaseEntity<ImgBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed upload drops the license completely: it clears the path and the
                // preview, and revalidates so the button turns off.
                licensePath = "";
                ImageLoader.loadImageNoCacheAlt(FuelSupplyReleaseActivity.this, null, port_service_rl1_iv);
                updateSubmitState();
                dialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<ImgBean> baseMyResponse, Call call, Response response) {
                showToast("上传成功");
                // Swaps the local path for the server URL that submitRelease sends; the path stays
                // non-empty, so the validation result set in cameraCallback still applies.
                licensePath = baseMyResponse.data.getImgUrl();
                dialog.dismiss();
            }
        });
    }


    /**
     * Re-uploads every file in selectedMedia by its compressed path, not only the newly added
     * ones. When the response code is 1, the returned list replaces uploadedImageUrls wholesale
     * and refreshes the grid and the n/6 counter. On error the previous URLs stay as they were.
     */
    private void uploadImages() {
        ProgressDialog dialog = ProgressDialogUtils.showProgressDialog(this, "上传中");
        dialog.show();
        Map<String, String> params = new ArrayMap<>();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size(); i++) {
            files.add(new File(selectedMedia.get(i).getCompressPath()));
        }
        ApiClient.uploadFiles(this, "/upload/uploadImgs", files, params, new JsonCallback<BaseEntity<List<String>>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<List<String>> baseMyResponse, Call call, Response response) {
                if (baseMyResponse.code == 1) {
                    showToast("上传成功");
                    uploadedImageUrls = baseMyResponse.data;
                    updateSubmitState();
                    imageAdapter.setItems(uploadedImageUrls);
                    imageAdapter.notifyDataSetChanged();
                    // Example: three returned URLs show "3/6", and a null or empty list shows
                    // "0/6".
                    image_num.setText(uploadedImageUrls == null || uploadedImageUrls.size() == 0 ? "0/6" : uploadedImageUrls.size() + "/6");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Converts each element of the JSON array to a JsonBean with Gson. On any exception it logs
     * the error, posts what 3 and returns the beans parsed so far, which may be an empty list.
     */
    public ArrayList<JsonBean> parseCityJson(String jsonData) {
        ArrayList<JsonBean> detail = new ArrayList<>();

        try {
            JSONArray data = new JSONArray(jsonData);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);

            }

        } catch (Exception e) {
            e.printStackTrace();
            messageHandler.sendEmptyMessage(3);
        }

        return detail;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuel_supply_release;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("发布燃油供应");
        // Pan mode shifts the window above the keyboard instead of resizing the layout; the
        // keyboard listener below adds the scroll for the description field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        SpannableString sp = new SpannableString("我已阅读并同意《服务条款》");
        // Indices 7 to 13 cover the six characters of the bracketed terms title, which follow
        // seven leading characters; the whole string is 13 characters long.
        sp.setSpan(new AgreementSpan(this, 1), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        service_agreement.setText(sp);
        // Without LinkMovementMethod, the TextView would not pass taps to the clickable span.
        service_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Starts loading city data as soon as the screen opens, so it is likely ready before the
        // region field is tapped.
        messageHandler.sendEmptyMessage(1);
        port_service_et7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a live counter: 35 typed characters show "35/120".
                id_tv_input.setText(s.length() + "/120");
            }
        });

        // 初始化选择图片配置
        initPictureOptions();
        // A grid with three columns, matching the picker's span count of 3 set in
        // initPictureOptions.
        LinearLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        manager.setOrientation(RecyclerView.VERTICAL);
        port_service_rl2_add.setLayoutManager(manager);

        selectOptions = PictureOptionsFactory.buildPictureOptions(FuelSupplyReleaseActivity.this);
        // The cap of six matches the adapter's max count and the "/6" counter text.
        selectOptions.setMaxSelectNum(6);
        imageAdapter = new ImageGridAdapter(FuelSupplyReleaseActivity.this, mediaActionListener);
        imageAdapter.setItems(uploadedImageUrls);
        imageAdapter.setMaxCount(6);
        port_service_rl2_add.setAdapter(imageAdapter);
        port_service_et1.addTextChangedListener(inputWatcher);
        port_service_et3.addTextChangedListener(inputWatcher);
        port_service_et5.addTextChangedListener(inputWatcher);
        port_service_et6.addTextChangedListener(inputWatcher);
        // port_service_et7 has two watchers: the character counter above and validation here.
        port_service_et7.addTextChangedListener(inputWatcher);
        UiUtils.setLightStatusBar(this, false);
        port_service_et7.setOnFocusChangeListener((v, hasFocus) -> {
            descriptionFocused = hasFocus;
        });
        KeyboardHeightObserver.bindListener(this, new KeyboardHeightObserver.KeyboardHeightListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                descriptionFocused = false;
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // 当软键盘弹起时，若描述框有焦点则滚动到底部并保持焦点
                if (descriptionFocused) {
                    // 130 is the value of View.FOCUS_DOWN, so the scroll view jumps to its bottom,
                    // where the description field sits, before focus is requested again.
                    release_slv.fullScroll(130);
                    port_service_et7.setFocusable(true);
                    port_service_et7.setFocusableInTouchMode(true);
                    port_service_et7.requestFocus();
                }
            }
        });
    }

    /**
     * Action 0 opens the album with the current selection preset, so the picker returns the full
     * intended set instead of only additions. Action 1 removes one image at the given position.
     */
    private ImageGridAdapter.OnItemActionListener mediaActionListener = new ImageGridAdapter.OnItemActionListener() {
        @Override
        public void onItemAction(int action, int position) {//action 0增加，1删除
            if (action == 0) {
                selectOptions.setSelectMedia(selectedMedia);
                PictureConfig pictureSelector = PictureConfig.getInstance();
                pictureSelector.init(selectOptions);
                pictureSelector.openPhoto(FuelSupplyReleaseActivity.this, selectCallback);
            } else if (action == 1) {
                // The same index is removed from both lists to keep local files and server URLs
                // aligned, then the count and validation update.
                selectedMedia.remove(position);
                uploadedImageUrls.remove(position);
                imageAdapter.notifyItemRemoved(position);
                image_num.setText(uploadedImageUrls.size() + "/6");
                updateSubmitState();
            }
        }
    };

    /**
     * Both paths end in uploadImages, which sends the whole selection. A single result is appended
     * first, and a list result replaces the selection only when its paths differ from the current
     * ones.
     */
    private PictureConfig.OnSelectResultCallback selectCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia media) {//单张图片
            selectedMedia.add(media);
            if (selectedMedia != null) {
                uploadImages();
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            //多张图片
            if (!isSameMediaList(resultList, selectedMedia)) {
                selectedMedia = resultList;
                if (selectedMedia != null) {
                    uploadImages();
                }
            }
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }


    /**
     * Number of cities currently marked as selected; recounted on the selection thread and passed
     * to ServiceRegionActivity as serviceNum.
     */
    int selectedServiceCount = 0;
    /**
     * 存放用户选择的服务地区数据
     */
    Map<String, String> selectedServiceMap = new LinkedHashMap<>();
    /**
     * Used as an ordered set: each value is stored as both key and value. Example: values P, P, Q
     * leave keys P and Q, giving province "P Q".
     */
    Map<String, String> selectedAreaMap = new LinkedHashMap<>();
    @SuppressLint("HandlerLeak")
    private Handler selectionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Map<String, String> s = ((Map<String, String>) msg.obj);

                    // On a worker thread it clears every province count and city flag, then marks
                    // each city whose name is a map key, adding one to its province count and to
                    // selectedServiceCount. The cleared state is rebuilt fully on each result.
                    selectionThread = new Thread(() -> {
                        selectedServiceCount = 0;
                        for (int i = 0; i < selectableProvinces.size(); i++) {
                            selectableProvinces.get(i).setSelectNum(0);
                            for (int j = 0; j < selectableProvinces.get(i).getCity().size(); j++) {
                                selectableProvinces.get(i).getCityList().get(j).setSelect(false);
                                for (String s1 : s.keySet()) {

                                    if (selectableProvinces.get(i).getCityList().get(j).getName().equals(s1)) {
                                        selectableProvinces.get(i).setSelectNum(selectableProvinces.get(i).getSelectNum() + 1);
                                        selectableProvinces.get(i).getCityList().get(j).setSelect(true);
                                        selectedServiceCount++;
                                    }
                                }
                            }
                        }
                    });
                    selectionThread.start();
                    break;
            }
        }
    };
    private Thread selectionThread;
    String province;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 with request code 1, the code used when ServiceRegionActivity is
        // launched from onClick, is handled; any other result is ignored.
        if (resultCode == 2) {
            if (requestCode == 1) {// 选择服务地区
                selectedServiceMap = ((SerializableMap) data.getExtras().get("map")).getMap();
                Message message = new Message();
                message.what = 1;
                message.obj = selectedServiceMap;
                // The selection marks are rebuilt on the background thread while the field text is
                // updated below on the main thread.
                selectionHandler.sendMessage(message);
                // An empty selection shows the arrow again and clears the field and the province.
                if (selectedServiceMap.isEmpty()) {
                    setArrowIndicator(true, port_service_et4);
                    port_service_et4.setText("");
                    province = null;
                    updateSubmitState();
                } else {
                    StringBuffer buf = new StringBuffer();
                    Set<String> keys = selectedServiceMap.keySet();
                    Iterator<String> iterator = keys.iterator();
                    while (iterator.hasNext()) {
                        String value = iterator.next();
                        buf.append(value + " ");
                    }
                    // The loop leaves a trailing space that substring removes. Example: keys A and
                    // B build "A B " and display "A B". This branch runs only for a non-empty map,
                    // so the length is at least 2.
                    port_service_et4.setText(buf.toString().substring(0, buf.length() - 1));
                    setArrowIndicator(false, port_service_et4);
                    updateSubmitState();

                    StringBuffer buf1 = new StringBuffer();
                    // 提取省份名称
                    selectedAreaMap.clear();
                    Collection<String> values=selectedServiceMap.values();
                    for (String value:values){
                        selectedAreaMap.put(value,value);
                    }
                    Set<String> provinceKeys = selectedAreaMap.keySet();
                    Iterator<String> provinceIterator = provinceKeys.iterator();
                    while (provinceIterator.hasNext()) {
                        String value = provinceIterator.next();
                        buf1.append(value + " ");
                    }
                    // Same trimming as above, applied to the de-duplicated province values.
                    province=buf1.toString().substring(0, buf1.length() - 1);

                }
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.ll_del, R.id.port_service_et2, R.id.port_service_et4, R.id.port_service_rl1, R.id.service_release_btn})
    public void onClick(View view) {
        // Repeated taps on the same view id within the throttle window are dropped before any
        // action runs.
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close: // 返回按钮
                finish();
                break;
            case R.id.service_release_btn: // 发布按钮
                // The agreement checkbox is checked before form completeness, so its toast takes
                // priority.
                if(!select_iv.isChecked()){
                    ToastUtils.showToast(OshipApplication.getInstance(),"请勾选底部服务条款");
                    return;
                }
                if(!formValid){
                    ToastUtils.showToast(OshipApplication.getInstance(),"信息未填写完毕");
                    return;
                }
                submitRelease();
                break;
            case R.id.port_service_et4:// 选择服务地区
                // Sends both province lists, the current selection map and count, so the region
                // screen can open with the earlier choice; request code 1 is matched in
                // onActivityResult.
                Intent intent = new Intent(FuelSupplyReleaseActivity.this, ServiceRegionActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("city", selectableProvinces);
                bundle1.putSerializable("city2", originalProvinces);
                SerializableMap map = new SerializableMap();
                map.setMap(selectedServiceMap);
                bundle1.putSerializable("map", map);
                bundle1.putInt("serviceNum", selectedServiceCount);
                intent.putExtras(bundle1);
                startActivityForResult(intent, 1);
                break;

            case R.id.port_service_rl1:// 点击营业执照
                //选择图片
                showPhotoSourceDialog();
                break;

            case R.id.ll_del://删除营业执照

                // Same cleanup as a failed upload: clear the path, reset the preview, and
                // revalidate so ll_del hides and the button turns off.
                licensePath = "";
                ImageLoader.loadImageNoCacheAlt(this,null, port_service_rl1_iv);
                updateSubmitState();
                break;
            case R.id.port_service_et2://选择相关地区
                showRegionPicker();
                // If city data is still loading, only a toast asks the user to retry and the
                // picker stays hidden.
                if (!cityDataLoaded) {
                    Toast.makeText(FuelSupplyReleaseActivity.this, "请稍后再点击", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reopens the wheels at the last scrolled position, or at 0 after a confirmed
                // choice.
                pickerView.setSelectOptions(selectedProvinceIndex,selectedCityIndex);
                pickerView.show();
                break;
            default:
                break;
        }
    }


    /**
     * Sends trimmed field texts together with the license URL, the cover URLs and the province
     * text built from the region selection. Success shows a toast, posts a refreshServiceList
     * event, dismisses the dialog and closes the screen; an error only dismisses the dialog, so
     * the form stays filled for a retry.
     */
    private void submitRelease() {
        ProgressDialog dialog = ProgressDialogUtils.showProgressDialog(this, "正在提交");
        dialog.show();
        String title = port_service_et1.getText().toString().trim();
        String companyAddress = port_service_et2.getText().toString().trim();
        String address = port_service_et3.getText().toString().trim();
        String city = port_service_et4.getText().toString().trim();
        String liaison = port_service_et5.getText().toString().trim();
        String liaisonMobile = port_service_et6.getText().toString().trim();
        String description = port_service_et7.getText().toString().trim();
        String license = licensePath;
        // The uploaded URLs are joined with a comma separator into one cover parameter.
        String cover = StringUtils.join(uploadedImageUrls, ",");
        Map<String, String> params = new ArrayMap<>();
        params.put("title", title);
        params.put("companyAddress", companyAddress);
        params.put("address", address);
        params.put("province", province);
        params.put("city", city);
        params.put("liaison", liaison);
        params.put("liaisonMobile", liaisonMobile);
        params.put("description", description);
        params.put("license", license);
        params.put("cover", cover);
        ApiClient.postWithParams(this, "/fuelSupply/addFuelSupply", params, new JsonCallback<BaseEntity<OrderDetailsBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<OrderDetailsBean> entity, Call call, Response response) {
                showToast("发布成功");
                EventBusUtil.postEvent(new EventMessage<>("refreshServiceList", "refreshServiceList"));
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * setCompoundDrawables draws a drawable only inside its bounds, so the bounds are set to the
     * drawable's minimum size first. true puts the arrow on the right; false removes every
     * compound drawable from the view.
     */
    private void setArrowIndicator(boolean show, TextView target) {
        Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_small);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (show) {
            target.setCompoundDrawables(null, null, drawable, null);
        } else {
            target.setCompoundDrawables(null, null, null, null);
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
}
