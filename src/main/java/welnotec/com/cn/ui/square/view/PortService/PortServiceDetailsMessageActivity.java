/*
 * Lets the user view and edit one port service listing, fetched by the id in the launching intent,
 * and resubmit it for review. On start, initViews wires up the form and asks uiHandler to parse
 * the bundled province JSON on a background thread, while initData fetches the listing and fills
 * the fields, the license image and the cover images. Every edit leads to updateReleaseState,
 * which recomputes canSubmit. The license goes through singleMediaCallback and uploadSingleImage,
 * and covers go through mediaCallback and uploadMultipleImages, which keep imageUrls and
 * selectedMedia aligned by index. Region pickers fill the address and service-city fields, and the
 * release button checks the agreement box and canSubmit before a confirm dialog leads to
 * submitEdit.
 */
package welnotec.com.cn.ui.square.view.PortService;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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
import welnotec.com.cn.bean.square.portService.PortServiceDetails;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.square.service.port.ImageGridAdapter;
import welnotec.com.cn.ui.square.service.port.ImageListAdapter;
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

public class PortServiceDetailsMessageActivity extends BaseMyActivity implements View.OnClickListener {
    ThrottleGuard throttleGuard = new ThrottleGuard();
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.port_service_rl1)
    RelativeLayout port_service_rl1;
    @BindView(R.id.port_service_rl1_iv)
    ImageView port_service_rl1_iv;
    @BindView(R.id.ll_del)
    LinearLayout ll_del;
    @BindView(R.id.port_service_rl1_tv)
    TextView port_service_rl1_tv;
    @BindView(R.id.port_service_et1)
    EditText port_service_et1;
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
    @BindView(R.id.id_tv_input)
    TextView id_tv_input;
    @BindView(R.id.image_num)
    TextView image_num;
    @BindView(R.id.port_service_rl2_add)
    RecyclerView port_service_rl2_add;
    @BindView(R.id.service_agreement)
    TextView service_agreement;
    @BindView(R.id.select_iv)
    CheckBox select_iv;
    @BindView(R.id.service_release_btn)
    TextView service_release_btn;
    @BindView(R.id.port_service_failreason_rl)
    RelativeLayout port_service_failreason_rl;
    @BindView(R.id.port_service_failreason_tv)
    TextView port_service_failreason_tv;
    @BindView(R.id.release_slv)
    NestedScrollView release_slv;
    /**
     * portServiceId comes from the intent extra and is used both to load the listing and as its
     * key in submitEdit; when it is empty, initData skips loading and the form stays blank.
     */
    private String portServiceId;
    /**
     * portServiceDetails holds the last response from loadServiceDetails and is read only inside
     * that callback.
     */
    private PortServiceDetails portServiceDetails;
    /**
     * cityThread holds the latest background thread started by cityHandler; each new region result
     * replaces the reference.
     */
    private Thread cityThread;

    /**
     * Orders both lists by String.hashCode and compares their toString forms, so element order
     * does not matter: ["b","a"] and ["a","b"] sort to the same order and match. Both arguments
     * are sorted in place, so callers pass throwaway copies.
     */
    private static boolean compareStringLists(List<String> list1, List<String> list2) {
        // 按哈希值对两个列表排序
        list1.sort(Comparator.comparing(String::hashCode));
        list2.sort(Comparator.comparing(String::hashCode));

        // 比较排序后的列表
        return list1.toString().equals(list2.toString());
    }

    /**
     * Recomputes canSubmit from scratch. It starts false with the inactive button drawable, and
     * each check returns at the first empty value. Only a form with a license, all seven fields
     * non-empty and at least one cover image reaches the end and gets the active drawable. It runs
     * after each watched keystroke, picker choice, license change and image upload.
     */
    private void updateReleaseState() {
        canSubmit = false;
        service_release_btn.setBackground(this.getResources().getDrawable(R.drawable.btn_release_yellow));
        // The license check also drives the placeholder: with no license the delete control hides,
        // the hint text shows, and nothing else is checked.
        if (StringUtils.isEmpty(licenseUrl)) {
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
        // port_service_et2 and port_service_et4 are TextViews filled by pickers rather than by
        // typing, so no watcher covers them; changes to them are only picked up when this method
        // next runs.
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
        // Covers count as filled once imageUrls holds at least one entry.
        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }
        canSubmit = true;
        service_release_btn.setBackground(this.getResources().getDrawable(R.drawable.btn_release_yellow_1));
    }

    /**
     * Shows a progress dialog, posts the id to findPortServiceInfo and, on success, copies each
     * non-empty field into the form; an empty value leaves that field's current text. Errors only
     * close the dialog.
     */
    private void loadServiceDetails(String id) {
        ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "正在查询");
        progressDialog.show();
        Map<String, String> params = new ArrayMap<>();
        params.put("portServiceId", id);
        ApiClient.postWithParams(this, "/portService/findPortServiceInfo", params, new JsonCallback<BaseEntity<PortServiceDetails>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<PortServiceDetails> res, Call call, Response response) {
                progressDialog.dismiss();
                portServiceDetails = res.data;
                if (!StringUtils.isEmpty(portServiceDetails.getTitle())) {
                    port_service_et1.setText(portServiceDetails.getTitle());
                }
                if (!StringUtils.isEmpty(portServiceDetails.getCompanyAddress())) {
                    port_service_et2.setText(portServiceDetails.getCompanyAddress());
                    setArrowDrawable(false, port_service_et2);
                }
                if (!StringUtils.isEmpty(portServiceDetails.getAddress())) {
                    port_service_et3.setText(portServiceDetails.getAddress());
                }
                if (!StringUtils.isEmpty(portServiceDetails.getCity())) {
                    port_service_et4.setText(portServiceDetails.getCity());
                    setArrowDrawable(false, port_service_et2);
                    // province is set here only from the response; submitEdit resends it unless
                    // the user picks new service cities.
                    province = portServiceDetails.getProvince();
                }
                if (!StringUtils.isEmpty(portServiceDetails.getLiaison())) {
                    port_service_et5.setText(portServiceDetails.getLiaison());
                }
                if (!StringUtils.isEmpty(portServiceDetails.getLiaisonMobile())) {
                    port_service_et6.setText(portServiceDetails.getLiaisonMobile());
                }
                if (!StringUtils.isEmpty(portServiceDetails.getDescription())) {
                    port_service_et7.setText(portServiceDetails.getDescription());
                }
                if (!StringUtils.isEmpty(portServiceDetails.getLicense())) {
                    ImageLoader.loadImage(getHostActivity(), portServiceDetails.getLicense(), port_service_rl1_iv);
                    // licenseUrl keeps the server URL of the existing license, so an unchanged
                    // license is resubmitted as it is.
                    licenseUrl = portServiceDetails.getLicense();
                }
                if (!StringUtils.isEmpty(portServiceDetails.getCover())) {
                    // Cover is a comma-separated URL string: "u1,u2" becomes imageUrls [u1, u2],
                    // and the counter reads "2/6". Wrapping the result in a new ArrayList makes it
                    // resizable, so later uploads and deletions can change it.
                    imageUrls = new ArrayList<>(Arrays.asList(portServiceDetails.getCover().split(",")));
                    // Mirroring the URLs as LocalMedia keeps selectedMedia the same length as
                    // imageUrls. The gallery pre-selection and the start index in
                    // uploadMultipleImages both depend on this.
                    selectedMedia = toLocalMediaList(imageUrls);
                    imageGridAdapter.setItems(imageUrls);
                    imageGridAdapter.notifyDataSetChanged();
                    imageListAdapter.setItems(imageUrls);
                    imageListAdapter.notifyDataSetChanged();
                    image_num.setText(imageUrls.size() + "/6");
                } else {
                    image_num.setText("0/6");
                }
                // Runs after all fields are filled, so the button state reflects the loaded data.
                updateReleaseState();
                // Status 0 hides the release button and locks the form; 1 allows editing with no
                // reason panel; 2 allows editing and shows the server's failure reason. Any other
                // value leaves the layout's default visibility.
                switch (portServiceDetails.getPortServiceStatus()) {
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
                        port_service_failreason_tv.setText("您的发布未通过，理由为：" + portServiceDetails.getFailReason());
                        break;
                }
            }
        });
    }

    /**
     * Receives the cities chosen on the region screen (what 1) and rebuilds the selection flags in
     * cityList on a new background thread. Each province's count is reset to 0, and each city is
     * marked selected when its name is a key in the map; selectedServiceNum ends as the number of
     * matches. Example: keys {A, B}, both cities of one province, give that province a count of 2
     * and selectedServiceNum 2. These flags and the count are what the next visit to
     * ServiceRegionActivity receives.
     */
    @SuppressLint("HandlerLeak")
    private Handler cityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Map<String, String> selectedMap = (Map<String, String>) msg.obj;
                cityThread = new Thread(() -> {
                    selectedServiceNum = 0;
                    for (int i = 0; i < cityList.size(); i++) {
                        cityList.get(i).setSelectNum(0);
                        for (int j = 0; j < cityList.get(i).getCity().size(); j++) {
                            cityList.get(i).getCityList().get(j).setSelect(false);
                            for (String key : selectedMap.keySet()) {
                                if (cityList.get(i).getCityList().get(j).getName().equals(key)) {
                                    cityList.get(i).setSelectNum(cityList.get(i).getSelectNum() + 1);
                                    cityList.get(i).getCityList().get(j).setSelect(true);
                                    selectedServiceNum++;
                                }
                            }
                        }
                    }
                });
                cityThread.start();
            }
        }
    };


    /**
     * pictureOptions holds the options for the single license image; it is built once in initViews
     * and reused by both camera and gallery in showPhotoChooser.
     */
    private FunctionOptions pictureOptions;

    // 营业执照图片的选择参数
    private void initPictureOptions() {
        // Values go straight to the picture library; crop is off, GIFs are excluded, and the
        // camera entry and preview are on.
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
        builder.setPreviewColor(ContextCompat.getColor(this, R.color.white));
        builder.setCompleteColor(ContextCompat.getColor(this, R.color.white));
        builder.setPreviewBottomBgColor(0);
        builder.setPreviewTopBgColor(ContextCompat.getColor(this, R.color.black));
        builder.setBottomBgColor(0);
        builder.setGrade(1);
        builder.setCheckNumMode(true);
        builder.setCompressQuality(100);
        builder.setImageSpanCount(3);
        builder.setCompressFlag(1);
        builder.setThemeStyle(ContextCompat.getColor(this, R.color.black));
        pictureOptions = builder.create();
    }

    /**
     * Coordinates province loading. what 1 starts loadProvinceData on a background thread only if
     * none was started yet, so repeated requests parse the asset once. what 2, sent by that thread
     * when it finishes, sets dataLoaded so the address picker may open.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (loadThread == null) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadProvinceData();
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
     * loadThread is non-null once province parsing has started and serves only as a started-once
     * guard.
     */
    private Thread loadThread;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_port_service_details_message;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        importTitlebarMsgText.setText("港口服务详情");
        // Read before initData runs, which uses it to decide whether to load.
        portServiceId = getIntent().getStringExtra("portServiceId");
        // Pan mode moves the window instead of resizing it; the keyboard listener below brings the
        // description field into view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        SpannableString ss = new SpannableString("我已阅读并同意《服务条款》");
        // Offsets 7 to 13 cover the bracketed terms title at the end of the 13-character sentence,
        // so only that part is clickable; LinkMovementMethod is required for the span to receive
        // taps.
        ss.setSpan(new AgreementSpan(this, 1), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        service_agreement.setText(ss);
        service_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Starts province parsing off the main thread; the address picker stays unavailable until
        // it completes.
        uiHandler.sendEmptyMessage(1);
        port_service_et7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current description length out of 120.
                id_tv_input.setText(s.length() + "/120");
            }
        });
        initPictureOptions();
        // Three-column vertical grid; setOrientation(1) restates RecyclerView.VERTICAL.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(1);
        port_service_rl2_add.setLayoutManager(layoutManager);
        galleryOptions = PictureOptionsFactory.buildPictureOptions(this);
        // Editable grid capped at six images; its add and delete actions arrive in
        // itemActionListener.
        imageGridAdapter = new ImageGridAdapter(this, itemActionListener);
        imageGridAdapter.setItems(imageUrls);
        imageGridAdapter.setMaxCount(6);
        port_service_rl2_add.setAdapter(imageGridAdapter);
        // The list adapter is prepared here but is only attached by disableEditing for read-only
        // listings.
        imageListAdapter = new ImageListAdapter(this);
        imageListAdapter.setItems(imageUrls);
        imageListAdapter.onPositionSelected(6);

        // Only the typed fields are watched; each change re-runs updateReleaseState.
        port_service_et1.addTextChangedListener(inputWatcher);
        port_service_et3.addTextChangedListener(inputWatcher);
        port_service_et5.addTextChangedListener(inputWatcher);
        port_service_et6.addTextChangedListener(inputWatcher);
        port_service_et7.addTextChangedListener(inputWatcher);
        UiUtils.setLightStatusBar(this, false);

        // 监听描述输入框焦点状态
        port_service_et7.setOnFocusChangeListener((v, hasFocus) -> descriptionFocused = hasFocus);

        // 监听键盘高度变化
        KeyboardHeightObserver.bindListener(
                this,
                new KeyboardHeightObserver.KeyboardHeightListener() {
                    @Override
                    public void onKeyboardShown(int heightInPx) {
                        // 只有描述输入框获取焦点时，才处理滚动
                        if (descriptionFocused) {
                            // Scrolls the page to the bottom so the description field sits above
                            // the keyboard. fullScroll also moves focus to the bottom-most view,
                            // so focus is handed back to the description field.
                            release_slv.fullScroll(View.FOCUS_DOWN);
                            port_service_et7.setFocusable(true);
                            port_service_et7.setFocusableInTouchMode(true);
                            port_service_et7.requestFocus();
                        }
                    }

                    @Override
                    public void onKeyboardHidden(int lastHeightInPx) {
                        // 键盘隐藏时，重置状态
                        descriptionFocused = false;
                    }
                });
    }

    private boolean descriptionFocused = false;

    @Override
    protected void initData() {
        // Loads only with a non-empty id; otherwise the form stays empty and the release button
        // inactive.
        if (!StringUtils.isEmpty(portServiceId)) {
            loadServiceDetails(portServiceId);
        }
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.service_release_btn, R.id.back, R.id.ll_del, R.id.port_service_rl1, R.id.port_service_et2, R.id.port_service_et4})
    @Override
    public void onClick(View view) {
        // ThrottleGuard.shouldThrottle, keyed by the view id, can drop a click before any branch
        // runs, guarding against opening screens or submitting twice.
        if (ThrottleGuard.shouldThrottle(view.getId())) return;
        switch (view.getId()) {
            case R.id.port_service_et4:
                // Passes both province lists, the current selection map and the count to the
                // region screen under request code 1; onActivityResult handles its reply.
                Intent intent = new Intent(this, ServiceRegionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("city", cityList);
                bundle.putSerializable("city2", cityList2);
                SerializableMap serializableMap = new SerializableMap();
                serializableMap.setMap(selectedMap);
                bundle.putSerializable("map", serializableMap);
                bundle.putInt("serviceNum", selectedServiceNum);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
            case R.id.port_service_et2:
                // The picker is rebuilt on every tap, even before data is ready. It is shown only
                // once dataLoaded is true, restored to the last scrolled province and city.
                showRegionPicker();
                if (dataLoaded) {
                    optionsPickerView.setSelectOptions(selectedOption1, selectedOption2);
                    optionsPickerView.show();
                } else {
                    Toast.makeText(this, "请稍后再点击", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.port_service_rl1:
                showPhotoChooser();
                break;
            case R.id.ll_del:
                // Clearing the license and loading a null image blanks the preview;
                // updateReleaseState then disables submit and shows the upload hint again.
                licenseUrl = "";
                ImageLoader.loadImageNoCacheAlt(this, null, port_service_rl1_iv);
                updateReleaseState();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.service_release_btn:
                // The agreement checkbox is checked before completeness, so an incomplete form
                // with the box unticked gets the terms message first.
                if (!select_iv.isChecked()) {
                    ToastUtils.showToast(OshipApplication.getInstance(), "请勾选底部服务条款");
                    return;
                }
                if (!canSubmit) {
                    ToastUtils.showToast(OshipApplication.getInstance(), "信息未填写完毕");
                    return;
                } else {
                    // Nothing is sent here; only the dialog's positive button calls submitEdit.
                    showEditConfirmDialog(this);
                }
                break;
        }
    }

    /**
     * selectedMedia holds the local picks for the cover images, kept parallel to imageUrls by
     * position.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private FunctionOptions galleryOptions;
    /**
     * licenseUrl is empty when there is no license. It holds a local path right after picking,
     * then the server URL once uploaded.
     */
    String licenseUrl = "";//营业执照
    /**
     * imageUrls holds the server URLs of the cover images in display order; they are joined with
     * commas on submit.
     */
    private List<String> imageUrls = new ArrayList<>();
    private ImageGridAdapter imageGridAdapter;
    private ImageListAdapter imageListAdapter;
    /**
     * Action 0 opens the gallery with the current covers pre-selected, so the library returns the
     * full new selection. Action 1 deletes the cover at position from both parallel lists, keeping
     * them aligned by index.
     */
    private ImageGridAdapter.OnItemActionListener itemActionListener = new ImageGridAdapter.OnItemActionListener() {
        @Override
        public void onItemAction(int actionType, int position) {
            switch (actionType) {
                case 0:
                    galleryOptions.setSelectMedia(selectedMedia);
                    PictureConfig picture = PictureConfig.getInstance();
                    picture.init(galleryOptions);
                    picture.openPhoto(PortServiceDetailsMessageActivity.this, mediaCallback);
                    break;
                case 1:
                    if (selectedMedia != null) {
                        selectedMedia.remove(position);
                    }
                    imageUrls.remove(position);
                    imageGridAdapter.notifyItemRemoved(position);
                    break;
            }
        }
    };
    /**
     * Callback for cover images. A single result is appended and then uploaded. A list result
     * replaces selectedMedia and uploads only if its paths differ from the current set, so
     * confirming an unchanged selection uploads nothing.
     */
    private PictureConfig.OnSelectResultCallback mediaCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia media) {
            selectedMedia.add(media);
            if (selectedMedia != null)
                uploadMultipleImages();
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> medias) {
            if (!isSameMediaList(medias, selectedMedia)) {
                selectedMedia = medias;
                if (selectedMedia != null)
                    uploadMultipleImages();
            }
        }
    };

    /**
     * License callback: it prefers the compressed file, previews it at once and stores the local
     * path so the form counts as complete. uploadSingleImage then swaps in the server URL. The
     * list variant does nothing.
     */
    private PictureConfig.OnSelectResultCallback singleMediaCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia media) {
            if (media != null) {
                if (media.isCompressed()) {
                    ImageLoader.loadImageNoCache(PortServiceDetailsMessageActivity.this, media.getCompressPath(), port_service_rl1_iv);
                    licenseUrl = media.getCompressPath();
                } else {
                    ImageLoader.loadImageNoCache(PortServiceDetailsMessageActivity.this, media.getPath(), port_service_rl1_iv);
                    licenseUrl = media.getPath();
                }
                uploadSingleImage(licenseUrl);
                updateReleaseState();
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> medias) {
        }
    };

    /**
     * Treats two lists as equal when they are the same object, when both are null or empty, or
     * when they are the same size with the same paths regardless of order. Example: [p1,p2]
     * against [p2,p1] gives true, while [p1] against [p1,p2] fails on size. Paths are copied into
     * fresh lists, so the sort inside compareStringLists leaves the inputs untouched.
     */
    public static boolean isSameMediaList(List<LocalMedia> list1, List<LocalMedia> list2) {
        if (list1 == list2) {
            return true;
        }
        if ((list1 == null && (list2 == null || list2.size() == 0)) || (list2 == null && (list1 == null || list1.size() == 0))) {
            return true;
        }
        if (list1.size() != list2.size()) {
            return false;
        }
        List<String> paths1 = new ArrayList<>();
        List<String> paths2 = new ArrayList<>();
        for (int i = 0; i < list1.size(); i++) {
            paths1.add(list1.get(i).getPath());
            paths2.add(list2.get(i).getPath());
        }
        if (compareStringLists(paths1, paths2)) {
            return true;
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && requestCode == 1) {
            SerializableMap serializableMap = (SerializableMap) data
                    .getExtras().get("map");
            selectedMap = serializableMap.getMap();
            Message msg = new Message();
            msg.what = 1;// 消息(一个整型值)
            msg.obj = selectedMap;
            // The map is handed to cityHandler so the flags in cityList match this choice on the
            // next visit.
            cityHandler.sendMessage(msg);
            if (!selectedMap.isEmpty()) {
                StringBuffer stringBuffer = new StringBuffer();
                for (String value : selectedMap.keySet()) {
                    stringBuffer.append(value + " ");
                }
                // substring drops the trailing space added after the last name.
                port_service_et4.setText(stringBuffer.toString().substring(0, stringBuffer.length() - 1));
                setArrowDrawable(false, port_service_et4);
                StringBuffer sb = new StringBuffer();
                // 只保留本次所选城市的省份
                selectedNames.clear();
                for (String value : selectedMap.values()) {
                    selectedNames.put(value, value);
                }
                for (String key : selectedNames.keySet()) {
                    sb.append(key + " ");
                }
                province = sb.toString().substring(0, sb.length() - 1);
            } else {
                // An empty choice leaves the previous city text and province as they were and only
                // restores the arrow.
                setArrowDrawable(true, port_service_et4);
            }
        }
    }

    /**
     * The last scrolled positions in the address picker, used to reopen it there; both are reset
     * to 0 after a confirmed choice.
     */
    int selectedOption1 = 0;
    int selectedOption2 = 0;

    private void showRegionPicker() {
        // The first lambda runs on confirm: it writes "province-city" into the address field and
        // refreshes the submit state. The second fires as the wheels move and records the
        // positions. Only two columns go to setPicker, so options1 and options2 carry the choice.
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = provinces.get(options1).getPickerViewText()
                    + cities.get(options1).get(options2)
                    + areas.get(options1).get(options2).get(options3);
            port_service_et2.setTextColor(Color.parseColor("#000000"));
            port_service_et2.setText(provinces.get(options1).getPickerViewText() + "-" + cities.get(options1).get(options2));
            setArrowDrawable(false, port_service_et2);
            updateReleaseState();
            selectedOption1 = 0;
            selectedOption2 = 0;
        }, (option1, option2, options3) -> {
            //选中了哪个直接设置的值：1、2、3索引选中值
            selectedOption1 = option1;
            selectedOption2 = option2;
        });

        optionsPickerBuilder.setTitleText("请选择所在地区");
        optionsPickerBuilder.setDividerColor(getResources().getColor(R.color.color_text_four));
        optionsPickerBuilder.setTextColorCenter(getResources().getColor(R.color.color_bg_three));
        optionsPickerBuilder.setContentTextSize(16);
        optionsPickerView = optionsPickerBuilder.build();
        // Two levels: provinces and, for each province, its city names.
        optionsPickerView.setPicker(provinces, cities);
    }

    /**
     * province holds space-separated names sent with submitEdit; it stays null until it is loaded
     * or picked.
     */
    String province;

    /**
     * Runs on loadThread. It parses the asset twice, so cityList and cityList2 are separate object
     * graphs, and provinces aliases cityList. For province i, cities[i] lists its city names and
     * areas[i][j] the areas of city j, with a single empty string where a city has none, so every
     * column has an entry. It then signals uiHandler with 2.
     */
    private void loadProvinceData() {
        AssetReader reader = new AssetReader();
        String provinceJson = reader.readAsset(this, "province.json");
        cityList = parseProvinceJson(provinceJson);
        cityList2 = parseProvinceJson(provinceJson);
        provinces = cityList;
        for (int i = 0; i < cityList.size(); i++) {
            ArrayList<String> city = new ArrayList<>();
            ArrayList<ArrayList<String>> tmp = new ArrayList<>();
            for (int j = 0; j < cityList.get(i).getCityList().size(); j++) {
                city.add(cityList.get(i).getCityList().get(j).getName());
                ArrayList<String> county = new ArrayList<>();
                if (cityList.get(i).getCityList().get(j).getArea() == null ||
                        cityList.get(i).getCityList().get(j).getArea().size() == 0) {
                    county.add("");
                } else {
                    county.addAll(cityList.get(i).getCityList().get(j).getArea());
                }
                tmp.add(county);
            }
            cities.add(city);
            areas.add(tmp);
        }
        uiHandler.sendEmptyMessage(2);
    }

    //------------------------数据加载-----------------------//
    OptionsPickerView optionsPickerView;
    private ArrayList<JsonBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
    private boolean dataLoaded = false;

    ArrayList<JsonBean> cityList = new ArrayList<>();
    ArrayList<JsonBean> cityList2 = new ArrayList<>();

    /**
     * Parses a JSON array and converts each element with Gson into a JsonBean. On any failure it
     * logs the error, posts message 3 and returns whatever was parsed so far, which may be empty.
     */
    public ArrayList<JsonBean> parseProvinceJson(String json) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            uiHandler.sendEmptyMessage(3);
        }
        return detail;
    }

    /**
     * Wraps each URL in a LocalMedia so loaded covers can be pre-selected in the gallery and
     * counted like picks.
     */
    private List<LocalMedia> toLocalMediaList(List<String> imageUrls) {
        List<LocalMedia> result = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            result.add(new LocalMedia(imageUrls.get(i)));
        }
        return result;

    }

    /**
     * Offers camera (index 0) or gallery; both use pictureOptions and deliver the result to
     * singleMediaCallback.
     */
    private void showPhotoChooser() {
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PictureConfig picture = PictureConfig.getInstance();
                        if (which == 0) {
                            picture.init(pictureOptions);
                            picture.startOpenCamera(PortServiceDetailsMessageActivity.this, singleMediaCallback);
                        } else {
                            picture.init(pictureOptions);
                            picture.openPhoto(PortServiceDetailsMessageActivity.this, singleMediaCallback);
                        }
                    }
                }).show();
    }

    /**
     * Uploads one file with no extra params; on success licenseUrl becomes the server URL. Errors
     * only close the dialog.
     */
    private void uploadSingleImage(String photoPath) {
        ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "上传中");
        progressDialog.show();
        ArrayMap<String, String> params = new ArrayMap<>();
        File image = new File(photoPath);
        ApiClient.uploadImage(this, "/upload/uploadImg", image, params, new JsonCallback<BaseEntity<ImgBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<ImgBean> imgBeanBaseEntity, Call call, Response response) {
                showToast("上传成功");
                licenseUrl = imgBeanBaseEntity.data.getImgUrl();
                progressDialog.dismiss();
            }
        });
    }

    private void uploadMultipleImages() {
        ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "上传中");
        progressDialog.show();
        ArrayMap<String, String> params = new ArrayMap<>();
        List<File> files = new ArrayList<>();
        // Uploads only the newly added covers, from position imageUrls.size() up to
        // selectedMedia.size(). This assumes the already uploaded items lead selectedMedia in the
        // same order. Example: 2 uploaded and 5 selected sends indices 2, 3 and 4, using their
        // compressed paths.
        int start = imageUrls.size();
        int end = selectedMedia.size();
        for (int i = start; i < end; i++) {
            files.add(new File(selectedMedia.get(i).getCompressPath()));
        }
        ApiClient.uploadFiles(this, "/upload/uploadImgs", files, params, new JsonCallback<BaseEntity<List<String>>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<List<String>> res, Call call, Response response) {
                // Code 1 marks success; any other code only closes the dialog and leaves the lists
                // unchanged. When imageUrls is empty, it is replaced by the returned list;
                // otherwise the URLs are appended. The grid is given the list again because it may
                // now be a different object.
                if (res.code == 1) {
                    showToast("上传成功");
                    if (imageUrls.size() == 0) {
                        imageUrls = res.data;
                    } else {
                        imageUrls.addAll(res.data);
                    }
                    imageGridAdapter.setItems(imageUrls);
                    imageGridAdapter.notifyDataSetChanged();
                    updateReleaseState();
                    if (imageUrls != null && imageUrls.size() != 0) {
                        image_num.setText(imageUrls.size() + "/6");
                    } else {
                        image_num.setText("0/6");
                    }
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * selectedMap maps the chosen service cities to their values; LinkedHashMap keeps selection
     * order in the displayed text.
     */
    Map<String, String> selectedMap = new LinkedHashMap<>();
    /**
     * selectedNames is a scratch map for the distinct values, rebuilt on each region result.
     */
    Map<String, String> selectedNames = new LinkedHashMap<>();
    int selectedServiceNum = 0;//区域服务选择个数
    // 输入框监听器
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateReleaseState();
        }
    };
    /**
     * canSubmit is written only by updateReleaseState and read by the release button.
     */
    boolean canSubmit = false;

    /**
     * Sends every field trimmed, plus licenseUrl, province and the covers joined as "u1,u2", to
     * editPortService under the same id. On success it posts a refreshServiceList event and closes
     * the screen; errors only dismiss the progress dialog.
     */
    private void submitEdit() {
        ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "正在提交");
        progressDialog.show();
        String title = port_service_et1.getText().toString().trim();
        String companyAddress = port_service_et2.getText().toString().trim();
        String address = port_service_et3.getText().toString().trim();
        String city = port_service_et4.getText().toString().trim();
        String liaison = port_service_et5.getText().toString().trim();
        String liaisonMobile = port_service_et6.getText().toString().trim();
        String description = port_service_et7.getText().toString().trim();
        String license = licenseUrl;
        String cover = StringUtils.join(imageUrls, ",");
        Map<String, String> params = new ArrayMap<>();
        params.put("portServiceId", portServiceId);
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
        ApiClient.postWithParams(this, "/portService/editPortService", params, new JsonCallback<BaseEntity<OrderDetailsBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<OrderDetailsBean> res, Call call, Response response) {
                showToast("发布成功");
                EventBusUtil.postEvent(new EventMessage<>("refreshServiceList", "refreshServiceList"));
                progressDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * 自定义确认框
     *
     * @param context 上下文
     * @return AlertDialog
     */
    public androidx.appcompat.app.AlertDialog showEditConfirmDialog(Context context) {
        // Builds the confirm dialog from a custom layout. Only "是" triggers submitEdit; "否" or a
        // tap outside just closes it.
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context
                , R.style.alertDialogTheme).create();
        // 允许点击对话框之外的区域取消对话框
        dialog.setCanceledOnTouchOutside(true);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_edit_service_confirm_dialog, null);
        dialog.setView(dialogView);
        dialog.show();
        // 获取控件
        TextView message = dialogView.findViewById(R.id.dialog_msg);
        TextView message2 = dialogView.findViewById(R.id.dialog_msg2);
        Button negativeButton = dialogView.findViewById(R.id.dialog_negative_btn);
        Button positiveButton = dialogView.findViewById(R.id.dialog_positive_btn);

        // 设置默认显示
        message.setText("您已修改港口服务信息，港口服务信息将被重新审核，是否确定修改？？");
        message2.setVisibility(View.VISIBLE);
        message2.setText("（发布后工作人员将在一个工作日内进行审核！）");

        // 取消按钮点击
        negativeButton.setText("否");
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 确定按钮点击
        positiveButton.setText("是");
        positiveButton.setOnClickListener(v -> {
            submitEdit();
            dialog.dismiss();
        });

        // Applied after show(), this stretches the dialog to full width and centers it.
        Window window = dialog.getWindow();
        if (window != null) {
            // 设置居中
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        return dialog;
    }


    /**
     * down true sets the right arrow; false removes the right drawable. setBounds is needed
     * because setCompoundDrawables draws with the drawable's own bounds.
     */
    private void setArrowDrawable(boolean down, TextView tv) {
        Drawable right = this.getResources().getDrawable(R.drawable.arrow_right);
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        if (down) {
            tv.setCompoundDrawables(null, null, right, null);
        } else {
            tv.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Read-only mode for status 0: disables the inputs and the license area, hides delete and
     * hint, and swaps the grid for imageListAdapter so covers show without add or delete.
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
        port_service_rl2_add.setAdapter(imageListAdapter);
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
