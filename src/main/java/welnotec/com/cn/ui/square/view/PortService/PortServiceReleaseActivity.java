/*
 * Runs the screen for publishing a port service: the user fills in text fields, picks and uploads
 * one cover image and up to six gallery photos, chooses a province and city, and chooses service
 * areas in a separate activity. Province, city and area data is parsed from a bundled asset on a
 * worker thread. The region picker opens only after mainHandler reports that this parsing has
 * finished. Each change to the form calls updateSubmitButton, which recomputes formValid. The
 * submit click checks formValid and the agreement checkbox before posting every field. The fields
 * imagePath, uploadedImageUrls, province and selectedServiceAreas carry state between the pickers,
 * the upload callbacks and the submit request.
 */
package welnotec.com.cn.ui.square.view.PortService;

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
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
 * Activity that owns the publish form; the base class supplies the layout id and calls initViews,
 * initListeners and initData.
 */
public class PortServiceReleaseActivity extends BaseMyActivity {

    ThrottleGuard clickGuard = new ThrottleGuard();
    @BindView(R.id.port_service_rl2_add) RecyclerView port_service_rl2_add;
    @BindView(R.id.port_service_rl1_tv) TextView port_service_rl1_tv;
    @BindView(R.id.port_service_rl1_iv) ImageView port_service_rl1_iv;
    @BindView(R.id.import_titlebar_msg_text) TextView importTitlebarMsgText;
    @BindView(R.id.service_agreement) TextView service_agreement;
    @BindView(R.id.id_tv_input) TextView id_tv_input;
    @BindView(R.id.select_iv) CheckBox select_iv;
    /**
     * Read-only field showing the chosen service-area names, joined with spaces; only
     * onActivityResult writes it, and it is sent as "city".
     */
    @BindView(R.id.port_service_et4) TextView port_service_et4;
    @BindView(R.id.port_service_et1) EditText port_service_et1;
    /**
     * Read-only field showing "province-city" from the region picker; it is sent as
     * "companyAddress".
     */
    @BindView(R.id.port_service_et2) TextView port_service_et2;
    @BindView(R.id.port_service_et3) EditText port_service_et3;
    @BindView(R.id.port_service_et5) EditText port_service_et5;
    @BindView(R.id.port_service_et6) EditText port_service_et6;
    @BindView(R.id.port_service_et7) EditText port_service_et7;
    @BindView(R.id.service_release_btn) TextView service_release_btn;
    @BindView(R.id.ll_del) LinearLayout ll_del;
    @BindView(R.id.release_slv) NestedScrollView release_slv;
    @BindView(R.id.image_num) TextView image_num;

    /**
     * Grid of uploaded gallery URLs; it reports add and delete taps through mediaListener.
     */
    private ImageGridAdapter mediaAdapter;
    /**
     * multiSelectOptions drives the gallery grid (max 6); cameraOptions drives the single cover
     * image and is built in initPictureOptions.
     */
    private FunctionOptions multiSelectOptions;
    private FunctionOptions cameraOptions;

    /**
     * Holds the most recent worker thread started by cityMarkHandler to re-mark selected cities.
     */
    private Thread cityThread;


    /**
     * Rebuilt on every click on the region field, so it always reads the current provinceList and
     * cityList.
     */
    OptionsPickerView cityPicker;
    /**
     * provinceList, cityList and areaList are parallel: cityList.get(i) holds the city names of
     * provinceList.get(i), and areaList.get(i).get(c) holds the areas of city c of that province.
     */
    private ArrayList<JsonBean> provinceList = new ArrayList<>();

    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();
    private Thread loadCityThread;
    /**
     * Set only when mainHandler receives message 2, which loadCityData sends after it has filled
     * the picker lists.
     */
    private boolean citiesLoaded = false;
    /**
     * Space-joined distinct province names from the last service-area result; null before any
     * selection and after an empty result.
     */
    String province;
    /**
     * Empty means no cover image; it holds the local file path while the upload runs, and
     * uploadCover replaces it with the server URL on success.
     */
    String imagePath = "";
    /**
     * selectedMedia and uploadedImageUrls are removed from by the same position on delete, so
     * their indexes are expected to line up.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private List<String> uploadedImageUrls = new ArrayList<>();
    //解析后的城市json数据
    ArrayList<JsonBean> provinceItems = new ArrayList<>();
    ArrayList<JsonBean> provinceItemsCopy = new ArrayList<>();

    /**
     * True while the description field has focus; it decides whether a keyboard-shown event
     * scrolls the form.
     */
    private boolean addressFocused = false;

    /**
     * Attached only to the typed fields; the picker-filled fields call updateSubmitButton
     * themselves after they change.
     */
    TextWatcher formWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s,int start,int count,int after) {}
        @Override public void onTextChanged(CharSequence s,int start,int before,int count) {}
        @Override public void afterTextChanged(Editable s) { updateSubmitButton(); }
    };

    /**
     * Action 0 opens the gallery with the current selection preselected; action 1 deletes one
     * image locally without re-uploading. Example: with 3 images, deleting position 1 leaves 2 and
     * the counter reads "2/6".
     */
    private ImageGridAdapter.OnItemActionListener mediaListener = new ImageGridAdapter.OnItemActionListener() {
        @Override public void onItemAction(int actionType, int position) {
            if(actionType == 0) {
                multiSelectOptions.setSelectMedia(selectedMedia); // 保留已选图片
                PictureConfig pictureConfig = PictureConfig.getInstance();
                pictureConfig.init(multiSelectOptions);
                pictureConfig.openPhoto(PortServiceReleaseActivity.this,pictureCallback);
            } else if(actionType == 1) {
                selectedMedia.remove(position);
                uploadedImageUrls.remove(position);
                mediaAdapter.notifyItemRemoved(position);
                image_num.setText(uploadedImageUrls.size() + "/6");
                updateSubmitButton();
            }
        }
    };

    /**
     * A list result replaces the selection and re-uploads every image only when its paths differ
     * from the current ones, ignoring order, so reconfirming the same images sends nothing.
     */
    private PictureConfig.OnSelectResultCallback pictureCallback = new PictureConfig.OnSelectResultCallback() {
        @Override public void onSelectSuccess(List<LocalMedia> medias) {
            if (!isSameMediaList(medias, selectedMedia)) {
                selectedMedia = medias;
                if (selectedMedia != null) {
                    uploadImages();
                }
            }
        }

        // A single result is appended, and then the whole list is uploaded again, so the server
        // response replaces every gallery URL.
        @Override
        public void onSelectSuccess(LocalMedia media) {
            selectedMedia.add(media);
            if (selectedMedia != null) {
                uploadImages();
            }
        }
    };

    /**
     * Created on the activity's thread, so handleMessage runs there. Message 1 starts the parse
     * thread, message 2 marks the data as ready, and message 3 comes from a parse failure and does
     * nothing.
     */
    @SuppressLint("HandlerLeak")
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The null check makes a repeated message 1 a no-op, so the parse runs once
                    // and the lists are not filled twice.
                    if(loadCityThread == null) {
                        loadCityThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //子线程中解析省市区数据
                                loadCityData();
                            }
                        });
                        loadCityThread.start();
                    }
                    break;

                case 2:
                    citiesLoaded = true;
                    break;
                case 3:
                    break;
            }
        }
    };
    /**
     * Last province and city positions scrolled in the picker; reopening preselects them, and
     * confirming a choice resets both to 0.
     */
    int cityIndex1 = 0,cityIndex2= 0;
    /**
     * Handles the cover image: it shows the compressed file when compression ran, otherwise the
     * original, then uploads that path.
     */
    private PictureConfig.OnSelectResultCallback photoResultListener = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> medias) {
        }

        @Override
        public void onSelectSuccess(LocalMedia selectedImg) {
            if(selectedImg != null) {
                if(selectedImg.isCompressed()) {
                    ImageLoader.loadImageNoCache(PortServiceReleaseActivity.this, selectedImg.getCompressPath(), port_service_rl1_iv);
                    imagePath = selectedImg.getCompressPath();
                } else {
                    ImageLoader.loadImageNoCache(PortServiceReleaseActivity.this, selectedImg.getPath(), port_service_rl1_iv);
                    imagePath = selectedImg.getPath();
                }
                // imagePath is already non-empty here, so the revalidation shows the delete
                // control while the upload is still running.
                uploadCover(imagePath);
                updateSubmitButton();
            }
        }
    };
    /**
     * True only when every check in updateSubmitButton passed; the submit click reads it instead
     * of checking the fields again.
     */
    boolean formValid = false;
    /**
     * Number of city entries that matched the last service-area result; it is passed back to the
     * region activity.
     */
    int serviceNum = 0;
    /**
     * Keys are the area names shown in the form and matched against city names; values are the
     * province names that are deduplicated into province.
     */
    Map<String, String> selectedServiceAreas = new LinkedHashMap<>();
    Map<String, String> uniqueProvinces = new LinkedHashMap<>();

    /**
     * On message 1 it starts a worker that clears every province count and city flag, then flags
     * each city whose name is a key of the map. Example: keys "A" and "B" that are both cities of
     * one province give that province selectNum 2 and serviceNum 2.
     */
    @SuppressLint("HandlerLeak")
    private Handler cityMarkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    Map<String, String> clearMap = (Map<String, String>) msg.obj;
                    cityThread = new Thread(() -> {
                    // serviceNum is reset here so the count reflects only the map just received.
                    serviceNum = 0;

                    for (int i = 0; i < provinceItems.size(); i++) {
                        provinceItems.get(i).setSelectNum(0);
                        for (int j = 0; j < provinceItems.get(i).getCity().size(); j++) {
                            provinceItems.get(i).getCityList().get(j).setSelect(false);
                            for (String k : clearMap.keySet()) {
                                if (provinceItems.get(i).getCityList().get(j).getName().equals(k)) {
                                    provinceItems.get(i).setSelectNum(provinceItems.get(i).getSelectNum() + 1);
                                    provinceItems.get(i).getCityList().get(j).setSelect(true);
                                    serviceNum++;
                                }
                            }
                        }
                    }

                    });
                    cityThread.start();
                }
            }
    };

    // 工具方法：比较两个List是否相同
    private static boolean sameElements(List<String> list1, List<String> list2) {
        list1.sort(Comparator.comparing(String::hashCode));
        list2.sort(Comparator.comparing(String::hashCode));
        return list1.toString().equals(list2.toString());
    }

    /**
     * Starts from the disabled background and returns at the first missing item, checked in this
     * order: cover, the seven fields, then at least one gallery URL. Only a complete form reaches
     * the enabled background.
     */
    private void updateSubmitButton() {
        formValid = false;
        service_release_btn.setBackground(getResources().getDrawable(R.drawable.btn_text_bg1));

        // The cover check runs first because it also switches between the delete control and the
        // hint, and that must happen even when later fields are empty.
        if(StringUtils.isEmpty(imagePath)) {
            ll_del.setVisibility(View.GONE);
            port_service_rl1_tv.setVisibility(View.VISIBLE);
            return;
        } else {
            ll_del.setVisibility(View.VISIBLE);
            port_service_rl1_tv.setVisibility(View.GONE);
        }
        if(StringUtils.isEmpty(port_service_et1.getText().toString())) {
            return;
        }
        if(StringUtils.isEmpty(port_service_et2.getText().toString())) {
            return;
        }
        if(StringUtils.isEmpty(port_service_et3.getText().toString())) {
            return;
        }
        if(StringUtils.isEmpty(port_service_et4.getText().toString())) {

            return;
        }
        if(StringUtils.isEmpty(port_service_et5.getText().toString())) {
            return;
        }
        if(StringUtils.isEmpty(port_service_et6.getText().toString())) {
            return;
        }
        if(StringUtils.isEmpty(port_service_et7.getText().toString())) {
            return;
        }

        // At least one gallery image must have uploaded; local selections alone do not count.
        if (null == uploadedImageUrls || 0 == uploadedImageUrls.size()) {
            return;
        }

        formValid = true;
        service_release_btn.setBackground(getResources().getDrawable(R.drawable.btn_text_bg));
    }

    /**
     * These options serve the cover image for both camera and gallery. The size limit is 800 *
     * 1024 = 819200.
     */
    private void initPictureOptions() {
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
        builder.setMaxB(800 * 1024);
        builder.setPreviewColor(androidx.core.content.ContextCompat.getColor(this, R.color.picture_bar_bg));
        builder.setCompleteColor(androidx.core.content.ContextCompat.getColor(this, R.color.picture_bar_bg));
        builder.setPreviewBottomBgColor(0);
        builder.setPreviewTopBgColor(androidx.core.content.ContextCompat.getColor(this, R.color.picture_theme_text));
        builder.setBottomBgColor(0);
        builder.setGrade(1);
        builder.setCheckNumMode(true);
        builder.setCompressQuality(100);
        builder.setImageSpanCount(3);
        builder.setCompressFlag(1);
        builder.setThemeStyle(androidx.core.content.ContextCompat.getColor(this, R.color.picture_theme_text));

        cameraOptions = builder.create();
    }

    /**
     * Runs on the worker thread from mainHandler. It parses the asset twice so that the two
     * province lists share no objects, then builds the parallel city and area lists and finally
     * signals message 2.
     */
    private void loadCityData() {

        // 解析数据
        String JsonData = new AssetReader().readAsset(this, "province.json");
        provinceItems = parseJsonBeans(JsonData);
        provinceItemsCopy = parseJsonBeans(JsonData);

        //添加省份数据
        provinceList = provinceItems;

        for (int i = 0; i < provinceItems.size(); i++) {// 遍历省份
            ArrayList<String> ProvinceCityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();

            for (int c = 0; c < provinceItems.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = provinceItems.get(i).getCityList().get(c).getName();
                ProvinceCityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (provinceItems.get(i).getCityList().get(c).getArea() == null
                        || provinceItems.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(provinceItems.get(i).getCityList().get(c).getArea());
                }

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            // 添加城市数据
            cityList.add(ProvinceCityList);

            // 添加地区数据
            areaList.add(Province_AreaList);

        }

        // Posting to mainHandler moves the ready flag onto the activity's thread.
        mainHandler.sendEmptyMessage(2);
    }

    /**
     * The same reference counts as equal, and so do null and an empty list. Otherwise the lists
     * must have equal length and the same paths in any order. Example: [x.jpg, y.jpg] and [y.jpg,
     * x.jpg] give true.
     */
    public static boolean isSameMediaList(List<LocalMedia> list1, List<LocalMedia> list2) {
        if (list1 == list2) return true;          // 同一个引用
        if (list1 == null && list2 != null && list2.size() == 0) {
            return true;
        } else if (list2 == null && list1 != null && list1.size() == 0) {
            return true;
        }
        if (list1.size() != list2.size()) return false; // 长度不同肯定不同
        List<String> paths1 = new ArrayList<String>();
        List<String> paths2 = new ArrayList<String>();

        for (int i = 0; i < list1.size(); i++) {
            paths1.add(list1.get(i).getPath());
            paths2.add(list2.get(i).getPath());
        }

        if (sameElements(paths1, paths2)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called only after the checkbox and formValid checks in onClick. The progress dialog stays up
     * until a callback dismisses it, and success closes the activity.
     */
    private void submitPortService() {
        final ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "正在提交");
        progressDialog.show();
        String title = port_service_et1.getText().toString().trim();
        String companyAddress = port_service_et2.getText().toString().trim();
        String address = port_service_et3.getText().toString().trim();
        // Note the mapping: the service-area names go out as "city", and the region text goes out
        // as "companyAddress".
        String city = port_service_et4.getText().toString().trim();
        String liaison = port_service_et5.getText().toString().trim();
        String liaisonMobile = port_service_et6.getText().toString().trim();
        String description = port_service_et7.getText().toString().trim();
        // license sends imagePath, which is the server URL once uploadCover has succeeded.
        String license = imagePath;
        // The gallery URLs are sent as one string: ["u1","u2"] becomes "u1,u2".
        String cover = StringUtils.join(uploadedImageUrls, ",");

        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("title", title);
        arrayMap.put("companyAddress", companyAddress);
        arrayMap.put("address", address);
        arrayMap.put("province", province);
        arrayMap.put("city", city);
        arrayMap.put("liaison", liaison);
        arrayMap.put("liaisonMobile", liaisonMobile);
        arrayMap.put("description", description);
        arrayMap.put("license", license);
        arrayMap.put("cover", cover);

        ApiClient.postWithParams(this, "/portService/addPortService", arrayMap, new JsonCallback<BaseEntity<OrderDetailsBean>>(){
            @Override
            public void onError(Call call, Response response, Exception e) {
                // On error only the dialog closes, so the form stays filled and the user can
                // submit again.
                super.onError(call,response,e);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<OrderDetailsBean> data, Call call, Response response) {
                showToast("发布成功");
                // The refreshServiceList event goes out before finish, so any listener gets it
                // while this screen is still closing.
                EventBusUtil.postEvent(new EventMessage<String>("refreshServiceList", "refreshServiceList"));
                progressDialog.dismiss();
                PortServiceReleaseActivity.this.finish();
            }
        });
    }

    /**
     * setBounds is needed because setCompoundDrawables draws a drawable at its own bounds; here
     * they are set to its minimum size.
     */
    private void setArrowDrawable(boolean isArrow,TextView tv) {
        Drawable drawable= getResources().getDrawable(R.drawable.arrow_right_ic);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (isArrow) {
            tv.setCompoundDrawables(null,null,drawable,null);//只 上下左右各需要设置drawable
        } else {
            tv.setCompoundDrawables(null,null,null,null);//只 上下左右各需要设置drawable
        }
    }

    /**
     * Item 0 opens the camera and item 1 opens the gallery; both use cameraOptions and report to
     * photoResultListener, so either way the cover gets uploaded.
     */
    private void showPhotoChooser() {
        new AlertDialog.Builder(this).setCancelable(true).setItems(new String[]{"相机","相册"}, new DialogInterface.OnClickListener() {
           @Override public void onClick(DialogInterface dlg,int which) {
                PictureConfig p = PictureConfig.getInstance();
                if(which == 0) {
                    p.init(cameraOptions);
                    p.startOpenCamera(PortServiceReleaseActivity.this,photoResultListener);
                } else {
                    p.init(cameraOptions);
                    p.openPhoto(PortServiceReleaseActivity.this,photoResultListener);
                }
            }
        }).show();
    }

    /**
     * Builds a picker with two linked columns, province then city. Confirming writes
     * "province-city" into the region field, for example "P-C", and removes its arrow.
     */
    private void showRegionPicker() {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this,(options1,options2,options3,v)->{
            String tx = provinceList.get(options1).getPickerViewText() + cityList.get(options1).get(options2) + areaList.get(options1).get(options2).get(options3);
            port_service_et2.setTextColor(Color.BLACK);
            port_service_et2.setText(provinceList.get(options1).getPickerViewText() + "-" + cityList.get(options1).get(options2));
            setArrowDrawable(false, port_service_et2);
            updateSubmitButton();
            cityIndex1 = 0;
            cityIndex2 = 0;
        },
        (options1,options2,options3)-> {cityIndex1 = options1;cityIndex2 = options2;});
        builder.setTitleText("请选择所在地区");
        builder.setDividerColor(getResources().getColor(R.color.picker_divider));
        builder.setTextColorCenter(getResources().getColor(R.color.picker_text_center));
        builder.setContentTextSize(16);
        cityPicker = builder.build();

        // 设置省市两级联动数据
        cityPicker.setPicker(provinceList,cityList);
    }

    /**
     * On success imagePath becomes the server URL. On error the cover is cleared.
     */
    private void uploadCover(String coverMedia) {
        // A single-file upload with no extra parameters; the dialog blocks the form until a
        // callback closes it.
        final ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "上传中");
        progressDialog.show();
        ArrayMap arrayMap = new ArrayMap();
        ApiClient.uploadImage(this, "/upload/uploadImg", new File(coverMedia), arrayMap, new JsonCallback<BaseEntity<ImgBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call,response,e);
                // A failed upload clears the cover and its preview, and the revalidation then
                // hides the delete control and disables submit.
                imagePath = "";
                ImageLoader.loadImageNoCacheAlt(PortServiceReleaseActivity.this, null, port_service_rl1_iv);
                updateSubmitButton();
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<ImgBean> data, Call call, Response response) {
                showToast("上传成功");
                imagePath = data.data.getImgUrl();
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Sends the compressed file of every selected image in one request. The returned list replaces
     * uploadedImageUrls only when the response code is 1, and the dialog closes either way.
     */
    private void uploadImages() {

        final ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "上传中");
        progressDialog.show();
        ArrayMap arrayMap = new ArrayMap();

        List<File> files = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size() ; i++) {
            files.add(new File(selectedMedia.get(i).getCompressPath()));
        }
        ApiClient.uploadFiles(this, "/upload/uploadImgs", files, arrayMap, new JsonCallback<BaseEntity<List<String>>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call,response,e);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<List<String>> data, Call call, Response response) {
                if(data.code == 1) {
                    showToast("上传成功");
                    uploadedImageUrls = data.data;
                    updateSubmitButton();

                    mediaAdapter.setItems(uploadedImageUrls);
                    mediaAdapter.notifyDataSetChanged();

                    // The counter shows the uploaded count against the limit, for example 4 URLs
                    // give "4/6".
                    if(null != uploadedImageUrls && 0 != uploadedImageUrls.size()) {
                        image_num.setText(uploadedImageUrls.size() + "/6");
                    } else {
                        image_num.setText("0/6");
                    }
                }
                progressDialog.dismiss();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_port_service_release;
    }

    /**
     * Sets the title and the agreement link, starts the city parse, wires the counters, the photo
     * grid and the form watchers, and keeps the description field visible when the keyboard opens.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("发布港口服务");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        SpannableString spannable = new SpannableString("我已阅读并同意《服务条款》");
        //使用AgreementSpan实现协议点击
        spannable.setSpan(new AgreementSpan(this,1), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        service_agreement.setText(spannable);
        service_agreement.setMovementMethod(LinkMovementMethod.getInstance());

        //获取城市数据
        mainHandler.sendEmptyMessage(1);

        //详细介绍 字数显示
        port_service_et7.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length against 120, for example "45/120"; this watcher only
                // displays the count.
                id_tv_input.setText(s.length() + "/120");
            }
        });

        initPictureOptions();
        // Three columns per row in the gallery grid.
        RecyclerView.LayoutManager ly = new GridLayoutManager(this,3,RecyclerView.VERTICAL,false);
        ((LinearLayoutManager)ly).setOrientation(1);
        port_service_rl2_add.setLayoutManager(ly);
        
        // The limit of 6 matches the adapter's max count and the "/6" counters.
        multiSelectOptions = PictureOptionsFactory.buildPictureOptions(this);
        multiSelectOptions.setMaxSelectNum(6);

        mediaAdapter = new ImageGridAdapter(this, mediaListener);
        mediaAdapter.setItems(uploadedImageUrls);
        mediaAdapter.setMaxCount(6);

        port_service_rl2_add.setAdapter(mediaAdapter);
        // The region and service-area fields are not watched because code sets their text and
        // revalidates directly.
        port_service_et1.addTextChangedListener(formWatcher);
        port_service_et3.addTextChangedListener(formWatcher);
        port_service_et5.addTextChangedListener(formWatcher);
        port_service_et6.addTextChangedListener(formWatcher);
        port_service_et7.addTextChangedListener(formWatcher);
        UiUtils.setLightStatusBar(this, false);
        port_service_et7.setOnFocusChangeListener((v, hasFocus) -> addressFocused = hasFocus);
        // When the keyboard opens while the description field has focus, the form scrolls and
        // focus is requested again so the field stays in view under ADJUST_PAN.
        KeyboardHeightObserver.bindListener(this, new KeyboardHeightObserver.KeyboardHeightListener(){
            @Override public void onKeyboardShown(int h){ 
                if(addressFocused){ 
                    release_slv.fullScroll(130); 
                    port_service_et7.setFocusable(true); 
                    port_service_et7.setFocusableInTouchMode(true); 
                    port_service_et7.requestFocus(); 
                }
            }
            @Override public void onKeyboardHidden(int h){ addressFocused=false; }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Acts only on result code 2 for request 1, the service-area screen. It hands the map to
     * cityMarkHandler for re-marking and then updates the area text and province.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(2 == resultCode) {
            if(1 == requestCode) {
                selectedServiceAreas = (Map<String, String>) ((SerializableMap)data.getExtras().get("map")).getMap();

                Message msg = new Message();
                msg.what = 1;
                msg.obj = selectedServiceAreas;
                cityMarkHandler.sendMessage(msg);

                // An empty result restores the arrow and clears the et4 text and province.
                if(selectedServiceAreas.isEmpty()) {
                    setArrowDrawable(true, port_service_et4);
                    port_service_et4.setText("");
                    province = null;
                    updateSubmitButton();
                } else {
                    StringBuffer content = new StringBuffer();
                    Iterator<String> it = selectedServiceAreas.keySet().iterator();
                    while(it.hasNext()) {
                        String key = it.next();
                        content.append(key + " ");
                    }
                    // Drops the trailing space: keys "A" and "B" give "A B".
                    port_service_et4.setText(content.toString().substring(0, content.length() - 1));
                    setArrowDrawable(false, port_service_et4);
                    updateSubmitButton();
                    StringBuffer p = new StringBuffer();
                    // 只保留本次所选区域对应的省份
                    uniqueProvinces.clear();
                    // Map keys remove duplicate provinces while keeping first-seen order: values
                    // "P", "P", "Q" give province "P Q".
                    for (String s : selectedServiceAreas.values()) {
                        uniqueProvinces.put(s, s);
                    }
                    Iterator<String> itp = uniqueProvinces.keySet().iterator();
                    while (itp.hasNext()) {
                        String pv = itp.next();
                        p.append(pv + " ");
                    }
                    province = p.toString().substring(0, p.length() - 1);
                }
            }
        }
    }

    /**
     * Taps within the throttle window for the same view id are ignored before the switch runs.
     */
    @OnClick({R.id.back, R.id.port_service_rl1, R.id.ll_del, R.id.port_service_et2, R.id.port_service_et4, R.id.service_release_btn})
    public void onClick(View view) {
        if (ThrottleGuard.shouldThrottle(view.getId())) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.port_service_rl1:
                showPhotoChooser();
                break;
            case R.id.ll_del:
                imagePath = "";
                ImageLoader.loadImageNoCacheAlt(PortServiceReleaseActivity.this, null, port_service_rl1_iv);
                updateSubmitButton();
                break;
            case R.id.port_service_et2:
                // The picker is built on every tap but shown only once the data is ready; before
                // that a toast asks the user to tap again later.
                showRegionPicker();

                if (citiesLoaded) {
                    cityPicker.setSelectOptions(cityIndex1, cityIndex2);
                    cityPicker.show();
                } else {
                    Toast.makeText(this, "请稍后再点击", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.port_service_et4:
                Intent intent=new Intent(PortServiceReleaseActivity.this, ServiceRegionActivity.class);
                Bundle b = new Bundle();

                // Sends both province lists, the current selection map and its count; request code
                // 1 is the one onActivityResult checks.
                b.putSerializable("city",provinceItems);
                b.putSerializable("city2",provinceItemsCopy);

                SerializableMap serializableMap = new SerializableMap();
                serializableMap.setMap(selectedServiceAreas);
                b.putSerializable("map",serializableMap);
                b.putInt("serviceNum",serviceNum);
                intent.putExtras(b);
                startActivityForResult(intent, 1);
                break;
                // The agreement checkbox is checked before formValid, so its toast takes priority
                // when both fail.
                case R.id.service_release_btn:
                    if (!select_iv.isChecked()) {
                        ToastUtils.showToast(OshipApplication.getInstance(), "请勾选底部服务条款");
                        return;
                    }

                    if (!formValid) {
                        ToastUtils.showToast(OshipApplication.getInstance(), "信息未填写完毕");
                        return;
                    }

                submitPortService();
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

    /**
     * Parses each array element separately with Gson. On any exception it logs, sends message 3
     * and returns whatever was parsed so far: invalid JSON gives an empty list, and a failure at
     * element 5 keeps elements 0 to 4.
     */
    public ArrayList<JsonBean> parseJsonBeans(String result) {//Gson 解析

        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson((data.optJSONObject(i)).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            mainHandler.sendEmptyMessage(3);

        }
        return detail;
    }

}
