/*
 * Shows a fuel-supply listing fetched by the id passed in the intent, lets the user edit it, and
 * posts the whole form back for review. Text watchers and pickers call updateSubmitState, which
 * turns the submit button on only when there is a license image, all seven fields are non-empty
 * and at least one cover URL exists. License and cover pictures are uploaded as soon as they are
 * picked. The URLs the server returns then replace local paths in licensePath and coverUrls, and
 * submitFuelSupply sends those two values. Province and city lists are parsed from a bundled asset
 * on a background thread; the region picker refuses to open until the main-thread handler marks
 * them ready.
 */
package welnotec.com.cn.ui.square.view.FuelSupply;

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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import welnotec.com.cn.R;
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.order.ship.OrderDetailsBean;
import welnotec.com.cn.bean.release.ImgBean;
import welnotec.com.cn.bean.release.JsonBean;
import welnotec.com.cn.bean.square.SerializableMap;
import welnotec.com.cn.bean.square.fuelSupply.FuelSupplyDetails;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.ui.square.service.port.ImageGridAdapter;
import welnotec.com.cn.ui.square.service.port.ImageListAdapter;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.square.view.ServiceRegionActivity;
import welnotec.com.cn.util.KeyboardHeightObserver;
import welnotec.com.cn.util.PhoneUtils;
import welnotec.com.cn.util.PictureOptionsFactory;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.ui.AssetReader;
import welnotec.com.cn.util.ui.ProgressDialogUtils;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.widget.AgreementSpan;

/**
 * Screen built on BaseMyActivity's hooks getLayoutId, initViews, initData and initListeners.
 * ButterKnife binds the views and routes the clicks listed on onClick. loadFuelSupplyDetails needs
 * initViews to have created both image adapters first, because its success callback fills them.
 */
public class FuelSupplyDetailsMessageActivity extends BaseMyActivity implements View.OnClickListener {
    /**
     * Two-level province/city picker. showRegionPicker builds a new one on every call, and onClick
     * shows it only once dataReady is true.
     */
    OptionsPickerView pv;
    @BindView(R.id.ll_del)
    LinearLayout ll_del;
    @BindView(R.id.id_tv_input)
    TextView id_tv_input;
    @BindView(R.id.image_num)
    TextView image_num;
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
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
    @BindView(R.id.port_service_failreason_rl)
    RelativeLayout port_service_failreason_rl;
    @BindView(R.id.port_service_failreason_tv)
    TextView port_service_failreason_tv;
    @BindView(R.id.port_service_rl1)
    RelativeLayout port_service_rl1;
    @BindView(R.id.port_service_rl1_iv)
    ImageView port_service_rl1_iv;
    @BindView(R.id.port_service_rl1_tv)
    TextView port_service_rl1_tv;
    @BindView(R.id.port_service_rl2_add)
    RecyclerView port_service_rl2_add;
    @BindView(R.id.release_slv)
    NestedScrollView release_slv;
    @BindView(R.id.select_iv)
    CheckBox select_iv;
    @BindView(R.id.service_agreement)
    TextView service_agreement;
    @BindView(R.id.service_release_btn)
    TextView service_release_btn;
    ThrottleGuard throttleGuard = new ThrottleGuard();
    /**
     * provinceOptions, cityOptions and areaOptions are parallel: index i in each refers to the
     * same province, and index j inside cityOptions[i] and areaOptions[i] refers to the same city.
     * loadProvinceData fills them on parseThread.
     */
    private ArrayList<JsonBean> provinceOptions = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityOptions = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaOptions = new ArrayList<>();
    /**
     * Created only when it is null, so repeated MSG_LOAD_DATA messages parse the asset at most
     * once per activity.
     */
    private Thread parseThread;
    /**
     * Set by the MSG_LOAD_SUCCESS message; until then tapping the company address field only shows
     * a wait toast.
     */
    private boolean dataReady = false;
    private FuelSupplyDetails fuelSupplyDetails;
    /**
     * Empty means no license. Right after a pick it holds a local file path; after uploadLicense
     * succeeds, or after details load, it holds the server URL. updateSubmitState shows either the
     * delete button or the hint depending on whether it is empty.
     */
    String licensePath = "";
    private FunctionOptions selectOptions; // 封面图片选择的基础配置
    private FunctionOptions pictureOptions;  //执照图片的选择配置
    /**
     * Kept index-aligned with coverUrls. Entries at positions at or beyond coverUrls.size() are
     * picks that have no uploaded URL yet, and uploadCoverImages uploads exactly those.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>(); //已选的图片
    /**
     * Server URLs of the cover images, passed to both adapters through setItems. On submit they
     * are joined with commas, and on load they are split on commas.
     */
    private List<String> coverUrls = new ArrayList<>();
    private ImageGridAdapter imageGridAdapter;
    /**
     * 已选择服务范围城市
     */
    ArrayList<JsonBean> cityData = new ArrayList<JsonBean>();
    /**
     * 城市数据备份
     */
    ArrayList<JsonBean> cityDataBackup = new ArrayList<JsonBean>();
    private ImageListAdapter imageListAdapter;
    /**
     * Set by the description field's focus listener and cleared when the keyboard hides. The
     * keyboard listener uses it to scroll only for that field.
     */
    private boolean descriptionFocused = false;

    /**
     * Shared watcher for the five EditText fields. The two TextView fields change through pickers
     * and activity results rather than typing.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

    /**
     * 封面图片操作监听
     */
    private ImageGridAdapter.OnItemActionListener itemActionListener = new ImageGridAdapter.OnItemActionListener() {
        // Action 0 opens the cover picker preloaded with the current selection so existing picks
        // stay ticked. Action 1 deletes the item at that position.
        @Override
        public void onItemAction(int action, int position) {
            switch (action) {
                case 0:
                    // 打开图片选择器
                    selectOptions.setSelectMedia(selectedMedia);
                    PictureConfig pictureSelector = PictureConfig.getInstance();
                    pictureSelector.init(selectOptions);
                    pictureSelector.openPhoto(FuelSupplyDetailsMessageActivity.this, selectCallback);
                    break;
                case 1:
                    // 删除图片
                    if (selectedMedia != null) {
                        selectedMedia.remove(position);
                    }
                    // Removed at the same position as in selectedMedia, so the two lists stay
                    // aligned; uploadCoverImages counts on that when it skips already-uploaded
                    // entries.
                    coverUrls.remove(position);
                    imageGridAdapter.notifyItemRemoved(position);
                    break;
            }
        }
    };

    /**
     * Order-insensitive comparison. Both lists are sorted in place by String.hashCode and their
     * toString forms are compared. For example, ["b","a"] and ["a","b"] both sort to "[a, b]" ("a"
     * hashes to 97, "b" to 98), so the result is true. Callers must pass lists they do not mind
     * reordering.
     */
    private static boolean sameContent(List<String> list1, List<String> list2)
    {
        // 按哈希值排序后比较两个列表的字符串形式
        list1.sort(Comparator.comparing(String::hashCode));
        list2.sort(Comparator.comparing(String::hashCode));
        String collect1 = list1.toString();
        String collect2 = list2.toString();
        return collect1.equals(collect2);
    }

    /**
     * 封面图片选择结果回调
     */
    private PictureConfig.OnSelectResultCallback selectCallback = new PictureConfig.OnSelectResultCallback() {
        // Single-pick result: the media is appended to selectedMedia and uploaded straight away.
        @Override
        public void onSelectSuccess(LocalMedia media) {
            // 单张回调里直接把媒体文件放到列表中
            selectedMedia.add(media);
            if(selectedMedia != null)
            {
                uploadCoverImages();
            }
        }
        // Multi-pick result: the returned list replaces selectedMedia only when its set of paths
        // differs from the current one. Because uploadCoverImages uploads from index
        // coverUrls.size() onward, new picks must come after the already-uploaded ones in the
        // returned list.
        @Override
        public void onSelectSuccess(List<LocalMedia> mediaList) {
            // 把内外数据做个对比
            if(!isSameMediaList(mediaList, selectedMedia))
            {
                selectedMedia = mediaList;
                if(selectedMedia != null)
                {
                    uploadCoverImages();
                }
            }
        }
    };

    /**
     * Returns true for the same instance, or when one list is null and the other is empty.
     * Otherwise, lists of different sizes differ, and lists of equal size are compared by their
     * getPath values ignoring order. Example: lists holding /x.jpg,/y.jpg and /y.jpg,/x.jpg are
     * the same.
     */
    public static boolean isSameMediaList(List<LocalMedia> list1,
                                          List<LocalMedia> list2) {
        if (list1 == list2) {
            return true;
        }


        if (( list1 == null && list2 != null && list2.size() == 0)
                || (list2 == null && list1 != null && list1.size() == 0)) {
            return true;
        }

        if (list1.size() != list2.size()) {
            return false;
        }

        // Paths are copied into fresh lists, so sameContent's in-place sort never reorders the
        // media lists themselves.
        List<String> srcList = new ArrayList<>(), dstList = new ArrayList<>();
        for (int i = 0; i < list1.size(); i++) {
            srcList.add(list1.get(i).getPath());
            dstList.add(list2.get(i).getPath());
        }
        boolean same = sameContent(srcList,dstList);
        if(same)
        {
            return true;
        }
        else
        {

            return false;
        }
    }

    /**
     * Reads every field trimmed, adds the record id, licensePath, the joined cover URLs and the
     * province field, and posts them to the edit endpoint. On success it broadcasts a
     * refreshServiceList event for the list screen and closes this screen.
     */
    private void submitFuelSupply()
    {
        final ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "正在提交");
        progressDialog.show();
        String title = port_service_et1.getText().toString().trim();
        String companyAddress = port_service_et2.getText().toString().trim();
        String address = port_service_et3.getText().toString().trim();
        String city = port_service_et4.getText().toString().trim();
        String liaison = port_service_et5.getText().toString().trim();
        String liaisonMobile = port_service_et6.getText().toString().trim();
        String description  = port_service_et7.getText().toString().trim();
        String license =  licensePath;
        // Joins cover URLs with commas, for example [u1, u2] becomes "u1,u2", which is the format
        // loadFuelSupplyDetails splits when it loads.
        String cover = StringUtils.join(coverUrls, ",");
        Map<String, Object> params = new ArrayMap<>();
        params.put("fuelSupplyId", fuelSupplyId);
        params.put("title", title);
        params.put("companyAddress", companyAddress);
        params.put("address", address);
        // Not read from a view: it is set when details load with a city, or from the values
        // returned by ServiceRegionActivity.
        params.put("province", province);
        params.put("city", city);
        params.put("liaison", liaison);
        params.put("liaisonMobile", liaisonMobile);
        params.put("description", description);
        params.put("license", license);
        params.put("cover", cover);

        // On error, JsonCallback's own handling runs and only the progress dialog is dismissed, so
        // the form stays filled and the user can submit again.
        ApiClient.postWithParams(this,  "/fuelSupply/editFuelSupply", params, new JsonCallback<BaseEntity<OrderDetailsBean>>() {
            @Override
            public void onSuccess(BaseEntity<OrderDetailsBean> baseEntity, Call call, Response response) {
                showToast("发布成功");
                // 通知列表页面更新
                EventBusUtil.postEvent(new EventMessage<>("refreshServiceList", "refreshServiceList"));
                progressDialog.dismiss();
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Read by onClick to decide between showing the confirm dialog and showing a toast.
     */
    boolean canSubmit = false;
    /**
     * Starts by turning the button off, so every early return leaves it off. The license check
     * also swaps the delete button and hint before any field is examined, so those two views
     * follow the license even while other fields are blank. After that, each field is checked only
     * for emptiness; the phone format is not checked here, and onClick tests it only to choose the
     * message shown when canSubmit is false.
     */
    private void updateSubmitState() {
        canSubmit = false;
        service_release_btn.setBackground(getResources().getDrawable(R.drawable.bg_service_release_off));
        if (StringUtils.isEmpty(licensePath)) {
            ll_del.setVisibility(View.GONE);
            port_service_rl1_tv.setVisibility(View.VISIBLE);
            return;
        }
        ll_del.setVisibility(View.VISIBLE);
        port_service_rl1_tv.setVisibility(View.GONE);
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
        // At least one uploaded cover URL is required; picks still being uploaded do not count.
        if (coverUrls == null || coverUrls.size() == 0) {
            return;
        }
        canSubmit = true;
        service_release_btn.setBackground(getResources().getDrawable(R.drawable.bg_service_release_on));
    }

    /**
     * Total number of selected service cities. selectHandler's worker thread recounts it, and it
     * is passed to ServiceRegionActivity.
     */
    int serviceNum = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuel_supply_details_message;
    }

    /**
     * Read from the intent in initViews; when it is empty, initData loads nothing and the form
     * starts blank.
     */
    private String fuelSupplyId;
    /**
     * Returned by ServiceRegionActivity. Its keys are matched against city names and shown in the
     * city field, and its values are joined into province. Being a LinkedHashMap, it keeps the
     * order in which entries were returned.
     */
    Map<String, String> selectedMap = new LinkedHashMap<>();
    /**
     * Used as an ordered set of the values of selectedMap, so each province name appears once. For
     * example, values P1, P1, P2 give the keys P1 and P2.
     */
    Map<String, String> selectedNames = new LinkedHashMap<>();
    /**
     * Fetches the record and copies each non-empty field into the form. Blank server values leave
     * the layout's defaults, including the arrow icons. It then lays out the buttons according to
     * the status code.
     */
    private void loadFuelSupplyDetails(String fuelSupplyId) {
        final ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "正在查询");
        progressDialog.show();
        Map<String, Object> params = new ArrayMap<>();
        params.put("fuelSupplyId", fuelSupplyId);
        ApiClient.postWithParams(this,  "/fuelSupply/findFuelSupplyInfo", params, new JsonCallback<BaseEntity<FuelSupplyDetails>>() {
            @Override
            public void onSuccess(BaseEntity<FuelSupplyDetails> baseEntity, Call call, Response response) {
                progressDialog.dismiss();
                fuelSupplyDetails = baseEntity.data;
                if (!StringUtils.isEmpty(fuelSupplyDetails.getTitle())) {
                    port_service_et1.setText(fuelSupplyDetails.getTitle());
                }
                if (!StringUtils.isEmpty(fuelSupplyDetails.getCompanyAddress())) {
                    port_service_et2.setText(fuelSupplyDetails.getCompanyAddress());
                    // The down-arrow is removed from the company address field once it holds a
                    // value.
                    setArrowIcon(false,port_service_et2);
                }
                if (!StringUtils.isEmpty(fuelSupplyDetails.getAddress())) {
                    port_service_et3.setText(fuelSupplyDetails.getAddress());
                }
                if (!StringUtils.isEmpty(fuelSupplyDetails.getCity())) {
                    port_service_et4.setText(fuelSupplyDetails.getCity());
                    setArrowIcon(false,port_service_et2);
                    // province is taken from the record only when a city is present, matching how
                    // province and city are set together in onActivityResult.
                    province = fuelSupplyDetails.getProvince();
                }
                if (!StringUtils.isEmpty(fuelSupplyDetails.getLiaison())) {
                    port_service_et5.setText(fuelSupplyDetails.getLiaison());
                }
                if (!StringUtils.isEmpty(fuelSupplyDetails.getLiaisonMobile())) {
                    port_service_et6.setText(fuelSupplyDetails.getLiaisonMobile());
                }
                if (!StringUtils.isEmpty(fuelSupplyDetails.getDescription())) {
                    port_service_et7.setText(fuelSupplyDetails.getDescription());
                }
                if (!StringUtils.isEmpty(fuelSupplyDetails.getLicense())) {
                    ImageLoader.loadImage(getHostActivity(), fuelSupplyDetails.getLicense(), port_service_rl1_iv);
                    // A server URL goes straight into licensePath, so no upload is needed and
                    // updateSubmitState shows the delete button.
                    licensePath = fuelSupplyDetails.getLicense();
                }
                if (!StringUtils.isEmpty(fuelSupplyDetails.getCover())) {
                    // Arrays.asList is fixed-size, so it is wrapped in an ArrayList to allow the
                    // later add and remove calls. For example, "u1,u2" becomes [u1, u2] and the
                    // counter shows "2/6".
                    coverUrls = new ArrayList<>(Arrays.asList(fuelSupplyDetails.getCover().split(",")));
                    // Builds media entries from the same URLs so both lists start aligned;
                    // uploadCoverImages will then upload only picks added after these.
                    selectedMedia = toLocalMedia(coverUrls);
                    imageGridAdapter.setItems(coverUrls);
                    imageGridAdapter.notifyDataSetChanged();

                    // The read-only list adapter receives the same list; it is only displayed if
                    // disableEditing swaps it into the RecyclerView.
                    imageListAdapter.setItems(coverUrls);
                    imageListAdapter.notifyDataSetChanged();
                    image_num.setText(coverUrls.size() + "/6");
                }
                else
                {
                    image_num.setText("0/6");
                }
                // License and covers are set after the watched text fields, and their watcher
                // calls ran before these values were known, so the state is recomputed once here.
                updateSubmitState();

                // Status 0 hides the submit button and locks the form, 1 shows submit, and 2 also
                // shows the failure reason. Any other value leaves the layout as inflated.
                // disableEditing runs after updateSubmitState, so the delete button that call may
                // have shown is hidden again.
                switch (fuelSupplyDetails.getFuelSupplyStatus())
                {
                    case 0:
                        service_release_btn.setVisibility(View.GONE);
                        port_service_failreason_rl.setVisibility(View.GONE);
                        disableEditing();
                        break;
                    case 1:
                        service_release_btn.setVisibility(View.VISIBLE);
                        port_service_failreason_rl.setVisibility(View.GONE);
                        break;
                    case 2: // 未通过
                        service_release_btn.setVisibility(View.VISIBLE);
                        port_service_failreason_rl.setVisibility(View.VISIBLE);
                        port_service_failreason_tv.setText("您的发布未通过，理由为：" + fuelSupplyDetails.getFailReason());
                        break;
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }
        });
    }
    /**
     * On message 0x01, starts a new thread that walks every province in cityData. For each one it
     * clears the city flags, then marks each city whose name is a key of the map and counts it in
     * the province's selectNum and in serviceNum. Example: keys X and Y, both in province 0, give
     * province 0 a selectNum of 2 and a serviceNum of 2.
     */
    @SuppressLint("HandlerLeak")
    private Handler selectHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0x01){
                Map<String, String> data = (Map<String, String>) msg.obj;
                selectThread = new Thread(() -> {
                    // Reset before recounting, so returning from the region screen several times
                    // does not add counts on top of each other.
                    serviceNum = 0;
                    for (int j = 0; j < cityData.size(); j++) {
                        cityData.get(j).setSelectNum(0);
                        for (int k = 0; k < cityData.get(j).getCity().size(); k++) {
                            cityData.get(j).getCityList().get(k).setSelect(false);
                            for(String keys: data.keySet()){
                                if(cityData.get(j).getCityList().get(k).getName().equals(keys)){
                                    cityData.get(j).setSelectNum(cityData.get(j).getSelectNum() + 1);
                                    cityData.get(j).getCityList().get(k).setSelect(true);
                                    serviceNum++;
                                }
                            }
                        }
                    }
                });
                selectThread.start();
            }
        }
    };
    private Thread selectThread;

    /**
     * Builds pictureOptions for the license picture, with compression on and no cropping. Both the
     * camera and the album choice in showPickDialog use it, and only cameraCallback's single-media
     * method acts on the result.
     */
    private void initPictureOptions() {
        FunctionOptions.Builder config = new FunctionOptions.Builder();
        config.setType(1);
        config.setCompress(true);
        config.setEnablePixelCompress(true);
        config.setEnableQualityCompress(true);
        config.setMinSelectNum(0);
        config.setSelectMode(2);
        config.setShowCamera(true);
        config.setEnablePreview(true);
        config.setEnableCrop(false);
        config.setCircularCut(true);
        config.setPreviewVideo(false);
        config.setCheckedBoxDrawable(0);
        config.setRecordVideoDefinition(1);
        config.setCustomQQ_theme(0);
        config.setGif(false);
        config.setMaxB(819200);
        config.setPreviewColor(ContextCompat.getColor(this, R.color.picture_bar_bg));
        config.setCompleteColor(ContextCompat.getColor(this, R.color.picture_bar_bg));
        config.setPreviewBottomBgColor(0);
        config.setPreviewTopBgColor(ContextCompat.getColor(this, R.color.picture_theme_text));
        config.setBottomBgColor(0);
        config.setGrade(1);
        config.setCheckNumMode(true);
        config.setCompressQuality(100);
        config.setImageSpanCount(3);
        config.setCompressFlag(1);
        config.setThemeStyle(ContextCompat.getColor(this, R.color.picture_theme_text));
        pictureOptions = config.create();
    }

    /**
     * Sets the title and reads the record id, sets up the clickable terms link, and queues
     * province parsing. It also configures the license and cover pickers, both image adapters and
     * the text watchers, and links the keyboard listener to the description field.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {

        importTitlebarMsgText.setText("燃油供应详情");

        this.fuelSupplyId = getIntent().getStringExtra("fuelSupplyId");

        // The window pans rather than resizes when the keyboard opens, so the keyboard listener
        // scrolls the description field into view itself.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);// 键盘弹出时平移窗口

        SpannableString spannableString = new SpannableString("我已阅读并同意《服务条款》");
        // Characters 7 to 12 are the bracketed terms title at the end of the 13-character
        // sentence, so only that part is clickable.
        spannableString.setSpan(new AgreementSpan(this, 1), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        service_agreement.setText(spannableString);
        // A ClickableSpan gets no taps unless the TextView uses LinkMovementMethod.
        service_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        //加载省市数据
        handler.sendEmptyMessage(MSG_LOAD_DATA);
        // Keeps the description counter in step with the text, for example 35 characters shows
        // "35/120".
        port_service_et7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                id_tv_input.setText(s.length() + "/120");
            }
        });


        //配置执照图片选择参数
        initPictureOptions();
        //配置选择列表布局
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        port_service_rl2_add.setLayoutManager(manager);
        //配置图片选择基础参数
        selectOptions = PictureOptionsFactory.buildPictureOptions(this);
        // The grid adapter supports adding and deleting covers through itemActionListener.
        // imageListAdapter below is only attached by disableEditing.
        imageGridAdapter = new ImageGridAdapter(this, itemActionListener);
        imageGridAdapter.setItems(coverUrls);
        // A cap of 6 covers, matching the "/6" counter text.
        imageGridAdapter.setMaxCount(6);
        port_service_rl2_add.setAdapter(imageGridAdapter);

        imageListAdapter = new ImageListAdapter(this);
        imageListAdapter.setItems(coverUrls);
        imageListAdapter.setMaxCount(6);
        port_service_et1.addTextChangedListener(inputWatcher);
        port_service_et3.addTextChangedListener(inputWatcher);
        port_service_et5.addTextChangedListener(inputWatcher);
        port_service_et6.addTextChangedListener(inputWatcher);
        port_service_et7.addTextChangedListener(inputWatcher);

        UiUtils.setLightStatusBar(this, false);

        // description 焦点变化时记录是否聚焦
        port_service_et7.setOnFocusChangeListener((v, hasFocus) -> descriptionFocused = hasFocus);

        // 130 is View.FOCUS_DOWN, so fullScroll moves the scroll view to its bottom, where the
        // description field sits. Focus is then requested again so typing continues there.
        KeyboardHeightObserver.bindListener(this, new KeyboardHeightObserver.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (descriptionFocused) {
                    release_slv.fullScroll(130);
                    port_service_et7.setFocusable(true);
                    port_service_et7.setFocusableInTouchMode(true);
                    port_service_et7.requestFocus();
                }
            }
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
              descriptionFocused = false;
            }
        });
    }

    @Override
    protected void initData() {
        // Loads only when an id was passed; otherwise the form stays empty and the status branch
        // never runs.
        if (!StringUtils.isEmpty(fuelSupplyId)) {
            loadFuelSupplyDetails(fuelSupplyId);
        }
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Last wheel positions of the region picker, used to reopen it where the user left it.
     * Confirming a choice resets them to 0, so only scrolling and then cancelling keeps a
     * position. For example, scrolling to province 3, city 1 and cancelling reopens at (3, 1).
     */
    int pickedProvinceIndex = 0;
    int pickedCityIndex = 0;

    /**
     * 执照图片选择回调
     */
    private PictureConfig.OnSelectResultCallback cameraCallback = new PictureConfig.OnSelectResultCallback() {
        // Shows the compressed file when one exists and the original otherwise, stores that local
        // path, and starts the upload. It then recomputes the button state right away, before the
        // upload finishes.
        @Override
        public void onSelectSuccess(LocalMedia media) {
            if (media != null) {
                if (media.isCompressed()) {
                    // 本地有压缩图
                    ImageLoader.loadImageNoCache(FuelSupplyDetailsMessageActivity.this, media.getCompressPath(), port_service_rl1_iv);
                    licensePath = media.getCompressPath();
                } else {
                    // 否则显示原图
                    ImageLoader.loadImageNoCache(FuelSupplyDetailsMessageActivity.this, media.getPath(), port_service_rl1_iv);
                    licensePath = media.getPath();
                }
                uploadLicense(licensePath);
                updateSubmitState();
            }
        }
        @Override
        public void onSelectSuccess(List<LocalMedia> mediaList) {
            // 多张结果不处理
        }
    };

    /**
     * Parses a JSON array, converting each object to a JsonBean with Gson. If an exception occurs
     * it sends MSG_LOAD_FAILED and returns the beans parsed so far, which is an empty list if the
     * text was not an array at all.
     */
    public ArrayList<JsonBean> parseJsonBeans(String json) {
        ArrayList<JsonBean> data = new ArrayList<>();
        try {
            JSONArray da = new JSONArray(json);
            Gson gs = new Gson();
            for (int i = 0; i < da.length(); i++) {
                JSONObject o = da.optJSONObject(i);
                data.add(gs.fromJson(o.toString(), JsonBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();

            handler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return data;
    }
    /**
     * what codes for the handler; the switch there handles only MSG_LOAD_DATA and
     * MSG_LOAD_SUCCESS.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Runs on parseThread. The asset is parsed twice so that cityData and cityDataBackup are
     * separate object graphs: selectHandler changes the selection flags on cityData while the
     * backup keeps its initial state. provinceOptions refers to the same list as cityData.
     */
    private void loadProvinceData() {
       String JsonData =  new AssetReader().readAsset(this,"province.json");//获取assets目录下的json文件数据

        cityData = parseJsonBeans(JsonData);
        cityDataBackup = parseJsonBeans(JsonData);
        provinceOptions = cityData;
        for (int i=0;i<cityData.size();i++){
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();

            for (int a=0;a<cityData.get(i).getCityList().size();a++){
                cityList.add(cityData.get(i).getCityList().get(a).getName());
                ArrayList<String> city_AreaList = new ArrayList<>();
                // A city without areas gets a single empty entry, so index 0 at the third level
                // always exists. For example, a city with no areas becomes [""].
                if (cityData.get(i).getCityList().get(a).getArea() == null||cityData.get(i).getCityList().get(a).getArea().size() ==0) {
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(cityData.get(i).getCityList().get(a).getArea());
                }
                province_AreaList.add(city_AreaList);

            }
            cityOptions.add(cityList);
            areaOptions.add(province_AreaList);

        }
        // Sent from the worker thread; the handler was created with the activity on the main
        // thread, so dataReady is set there.
        handler.sendEmptyMessage(MSG_LOAD_SUCCESS);


    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case MSG_LOAD_DATA:
                    if (parseThread == null) {
                        parseThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //子线程中解析省市区数据
                                loadProvinceData();
                            }
                        });
                        parseThread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    dataReady = true;
                    break;
            }
        }
    };

    /**
     * Offers camera or album. Both branches use the license configuration and cameraCallback, so
     * the result always lands in licensePath.
     */
    private void showPickDialog() {
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PictureConfig pictureSelector = PictureConfig.getInstance();
                        if (which == 0) {
                            // 相机
                            pictureSelector.init(pictureOptions);
                            pictureSelector.startOpenCamera(FuelSupplyDetailsMessageActivity.this, cameraCallback);
                        } else {
                            // 相册，同样使用执照图片的选择配置
                            pictureSelector.init(pictureOptions);
                            pictureSelector.openPhoto(FuelSupplyDetailsMessageActivity.this, cameraCallback);
                        }
                    }
                })
                .show();
    }

    /**
     * Builds a province/city picker over the parsed lists. Confirming writes "Province-City" into
     * the company address field, for example "P-C", then removes the arrow and recomputes the
     * button state. Scrolling the wheels records the positions for the next opening.
     */
    private void showRegionPicker() {
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = provinceOptions.get(options1).getPickerViewText()
                    + cityOptions.get(options1).get(options2)
                    + areaOptions.get(options1).get(options2).get(options3);
            port_service_et2.setTextColor(Color.BLACK);
            port_service_et2.setText(provinceOptions.get(options1).getPickerViewText() + "-"

                    + cityOptions.get(options1).get(options2));
            setArrowIcon(false,port_service_et2);
            updateSubmitState();
            // 重置选择位置，避免影响下次弹窗
            pickedProvinceIndex = 0;
            pickedCityIndex = 0;
        }, (options1, options2, options3) -> {
            // 记录滚轮实时变化时的选择位置
            pickedProvinceIndex = options1;
            pickedCityIndex = options2;
        });
        optionsPickerBuilder.setTitleText("请选择所在地区");
        optionsPickerBuilder.setDividerColor(getResources().getColor(R.color.picker_divider));
        optionsPickerBuilder.setTextColorCenter(getResources().getColor(R.color.picker_text_center));
        optionsPickerBuilder.setContentTextSize(16);

        pv = optionsPickerBuilder.build();
        // Only two levels are set, so the picker shows no area wheel even though areaOptions is
        // filled.
        pv.setPicker(provinceOptions, cityOptions);
    }

    /**
     * Confirmation dialog built from dialog_message. "No" only closes it; "Yes" starts
     * submitFuelSupply and then closes it. The dialog is also returned to the caller.
     */
    public androidx.appcompat.app.AlertDialog showSubmitConfirmDialog(final Context context) {

        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.CommonDialog).create();
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        dialog.setView(view);

        dialog.show();
        TextView textView1 = (TextView) view.findViewById(R.id.dialog_tips_title);
        TextView textView2 = (TextView) view.findViewById(R.id.dialog_tips_content);
        Button btn_cancel = (Button) view.findViewById(R.id.dialog_bt1);
        Button btn_ok = (Button) view.findViewById(R.id.dialog_bt2);
        textView1.setText("您已修改燃油供应信息，燃油供应信息将被重新审核，是否确定修改？？");
        textView2.setVisibility(View.VISIBLE);
        textView2.setText("（发布后工作人员将在一个工作日内进行审核！）");
        btn_cancel.setText("否");
        btn_ok.setText("是");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        btn_ok.setOnClickListener(v -> {
            submitFuelSupply();
            dialog.dismiss();
        });
        // Applied after show, making the dialog full width and as tall as its content.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
    /**
     * Every tap first passes the per-id throttle, so quick repeats on the same view are dropped.
     * The submit button needs the agreement box and canSubmit. The company address opens the
     * region picker, and the city field opens ServiceRegionActivity with request code 1. Close
     * finishes the screen, delete clears the license, and the license area opens the picture
     * chooser.
     */
    @Override
    @OnClick(
                {R.id.ll_del,
                    R.id.service_release_btn, R.id.iv_close, R.id.port_service_rl1,
                    R.id.port_service_et2, R.id.port_service_et4,})
    public void onClick(View view) {
        if (ThrottleGuard.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.service_release_btn:
                if (select_iv.isChecked() == false) {
                    ToastUtils.showToast(OshipApplication.getInstance(), "请勾选底部运输合同");
                    return;
                }
                // When the form is incomplete, an invalid phone gets its own message and anything
                // else gets the generic one. A valid-looking phone with another blank field shows
                // the generic message.
                if (canSubmit == false) {
                    if (!PhoneUtils.isValidPhone(port_service_et6.getText().toString())) {
                        ToastUtils.showToast(OshipApplication.getInstance(), "请输入正确的联系电话");
                    }
                    else
                    {
                        ToastUtils.showToast(OshipApplication.getInstance(), "信息未填写完毕");
                    }

                    return;
                }
                // 进行发布

                showSubmitConfirmDialog(this);
                break;
            case R.id.port_service_et2:

                //地址选择：
                showRegionPicker();
                // The picker is built before this check, but it is shown only after province data
                // is ready; otherwise a wait toast appears.
                if (dataReady) {
                        // 滚动至上次选中位置
                        pv.setSelectOptions(pickedProvinceIndex, pickedCityIndex);
                        pv.show();
                } else {
                    Toast.makeText(this, "请稍后再点击", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.port_service_et4:
                Intent intent1 = new Intent(FuelSupplyDetailsMessageActivity.this, ServiceRegionActivity.class);
                Bundle bundle1 = new Bundle();
                // Sends the working city list, its untouched backup, the current selection and the
                // count. The result comes back through onActivityResult with request code 1 and
                // result code 2.
                bundle1.putSerializable("city", cityData);
                bundle1.putSerializable("city2", cityDataBackup);
                SerializableMap map = new SerializableMap();
                map.setMap(selectedMap);
                bundle1.putSerializable("map", map);
                bundle1.putInt("serviceNum", serviceNum);
                intent1.putExtras(bundle1);
                startActivityForResult(intent1, 1);
                break;
            case R.id.iv_close:
                finish();
                break;
            // 点击删除后，清除执照图片
            case R.id.ll_del:
                // Clearing the path makes updateSubmitState hide the delete button, show the hint
                // and turn submit off.
                licensePath = "";
                ImageLoader.loadImageNoCacheAlt(this, null, port_service_rl1_iv);
                updateSubmitState();
                break;
            case R.id.port_service_rl1:
                //选择图片
                showPickDialog();
                break;
        }

    }


    String province;
    /**
     * Uploads one file. On success licensePath changes from the local path to the returned URL.
     * Until then submitFuelSupply would send whatever value licensePath holds.
     */
    private void uploadLicense(String path) {
        final ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "上传中");
        progressDialog.show();
        Map<String, Object> params = new ArrayMap<>();
        ApiClient.uploadImage(this,  "/upload/uploadImg", new File(path), params, new JsonCallback<BaseEntity<ImgBean>>() {
            @Override
            public void onSuccess(BaseEntity<ImgBean> baseEntity, Call call, Response response) {
                showToast("上传成功");
                licensePath = baseEntity.data.getImgUrl();
                progressDialog.dismiss();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Uploads the compressed files of selectedMedia from index coverUrls.size() onward, which are
     * the picks without URLs. For example, with 2 URLs and 5 media, indices 2 to 4 are sent. Only
     * when the response code is 1 are the returned URLs added and the grid, counter and button
     * refreshed; the dialog closes in every case.
     */
    private void uploadCoverImages() {
        final ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "上传中");
        progressDialog.show();
        Map<String, Object> params = new ArrayMap<>();
        List<File> fileList = new ArrayList<>();
        for (int i = coverUrls.size(); i < selectedMedia.size(); i++) {
            fileList.add(new File(selectedMedia.get(i).getCompressPath()));
        }
        ApiClient.uploadFiles(this,  "/upload/uploadImgs", fileList, params, new JsonCallback<BaseEntity<List<String>>>() {
            @Override
            public void onSuccess(BaseEntity<List<String>> baseEntity, Call call, Response response) {
                if (baseEntity.code == 1)
                {
                    showToast("上传成功");
                    if (coverUrls.size() == 0)
                    {
                        // With no existing URLs, the returned list is adopted as it is; otherwise
                        // it is appended so positions keep matching selectedMedia.
                        coverUrls = baseEntity.data;
                    }
                    else
                    {
                        coverUrls.addAll(baseEntity.data);
                    }
                    imageGridAdapter.setItems(coverUrls);
                    imageGridAdapter.notifyDataSetChanged();
                    updateSubmitState();
                    if (coverUrls != null && coverUrls.size() != 0)
                    {
                        image_num.setText(coverUrls.size() + "/6");
                    }
                    else
                    {
                        image_num.setText("0/6");
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Locks the form for status 0: every field and the license area are disabled, and the delete
     * button and hint are hidden. The editable grid is swapped for the list adapter, which holds
     * the same cover URLs.
     */
    private void disableEditing() {
        // EditText：设为不可编辑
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

    /**
     * Wraps each URL in a LocalMedia whose path is the URL. Preloading the picker with these lets
     * isSameMediaList compare them by path with later picks.
     */
    private List<LocalMedia> toLocalMedia(List<String> coverUrls) {
        List<LocalMedia> medias = new ArrayList<>();
        for (int i = 0; i< coverUrls.size(); i++)
        {
            medias.add(new LocalMedia(coverUrls.get(i)));
        }
        return medias;
    }
    /**
     * Acts only on request code 1 with result code 2. The returned map goes to selectHandler to
     * recompute the flags and counts off the main thread. An empty map restores the down-arrow and
     * leaves the city text unchanged. Otherwise the keys are joined with spaces into the city
     * field, and the distinct values into province. For example, {A:P1, B:P1} shows "A B" and sets
     * province to "P1".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && requestCode == 1) {
            selectedMap = ((SerializableMap) data.getExtras().get("map")).getMap();

            Message message = new Message();
            message.what = 0x01;
            message.obj = selectedMap;
            selectHandler.sendMessage(message);
        if(selectedMap.isEmpty()){
            setArrowIcon(true,port_service_et4);
        }else{
            StringBuffer stringBuffer = new StringBuffer();
            Iterator iterator = selectedMap.keySet().iterator();
            while (iterator.hasNext()) {
                stringBuffer.append(iterator.next() + " ");
            }
            // The trailing space added after the last key is cut off; the map is non-empty here,
            // so the length is at least 1.
            port_service_et4.setText(stringBuffer.toString().substring(0, stringBuffer.length() - 1));
            setArrowIcon(false,port_service_et4);
            StringBuffer stringBuffer1 = new StringBuffer();
            for (String value : selectedMap.values()) {
                selectedNames.put(value, value);
            }
            Iterator iterator1 = selectedNames.keySet().iterator();
            while (iterator1.hasNext()) {
                stringBuffer1.append(iterator1.next() + " ");
             }
            // Drops the trailing space in the same way; selectedNames received at least one value
            // just above.
            province = stringBuffer1.toString().substring(0, stringBuffer1.length() - 1);
        }
        }
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable's bounds are set, so the arrow is
     * sized to its intrinsic minimum first. When is_down is false, the right-hand icon is removed.
     */
    private void setArrowIcon(boolean is_down,TextView et){
        Drawable img_down= getResources().getDrawable(R.drawable.arrow_down_small);
        img_down.setBounds(0, 0, img_down.getMinimumWidth(), img_down.getMinimumHeight());
        if (is_down){
            et.setCompoundDrawables(null, null, img_down, null);
        }else {
            et.setCompoundDrawables(null, null, null, null);//去掉右侧图标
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
