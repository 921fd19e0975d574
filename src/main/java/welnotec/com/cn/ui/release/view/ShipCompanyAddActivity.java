/*
 * Collects a company-owned ship's details and sends them to the server as one form. The details
 * are text fields, a ship type from a wheel picker, facility flags from a bottom dialog, two
 * single license photos and two lists of certificate photos. Each photo is uploaded as soon as it
 * is picked, and the server's URL replaces the local path in shared fields and lists. After every
 * edit, pick or upload, updateSubmitState rereads that same state to set canSubmit, and submitShip
 * later reads it to build the request. The license picker relies on imageType being set by the
 * click handler before the chooser opens.
 */
package welnotec.com.cn.ui.release.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.release.CardBean;
import welnotec.com.cn.bean.release.ImgBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.release.adapter.CertificateAdapter;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.PictureOptionsFactory;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.ProgressDialogUtils;

/**
 * 添加船阜(公司管理)
 */
public class ShipCompanyAddActivity extends BaseMyActivity {
    @BindView(R.id.title_bg)
    ImageView title_bg;
    @BindView(R.id.ship_slv)
    ScrollView ship_slv;
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.add_ship_et1)
    EditText addShipEt1;//船阜名称
    @BindView(R.id.add_ship_et2)
    EditText addShipEt2;//MMSI
    @BindView(R.id.add_ship_et3)
    EditText addShipEt3;//载重
    @BindView(R.id.add_ship_et4)
    EditText addShipEt4;//满载吃水
    @BindView(R.id.add_ship_et5)
    EditText addShipEt5;//舱口长度
    @BindView(R.id.add_ship_et6)
    EditText addShipEt6;//舱口宽度
    /**
     * Displays the chosen ship type. updateSubmitState treats an empty text here as an unfinished
     * form.
     */
    @BindView(R.id.ship_tv1)
    TextView ship_tv1;//类型
    /**
     * Displays the facility summary built by buildCertText when the certificate dialog is
     * confirmed. An empty text here blocks submission.
     */
    @BindView(R.id.ship_tv2)
    TextView ship_tv2;//证件设施
    /**
     * Shows the business license preview when licenseCallback fills slot 1. add_id_iv3 plays the
     * same role for slot 3.
     */
    @BindView(R.id.add_id_iv1)
    ImageView add_id_iv1;//营业执照照
    @BindView(R.id.add_id_iv2)
    ImageView add_id_iv2;
    @BindView(R.id.add_id_iv3)
    ImageView add_id_iv3;
    @BindView(R.id.add_id_iv4)
    ImageView add_id_iv4;
    /**
     * Its background is switched between the disabled and enabled drawables by updateSubmitState
     * to mirror canSubmit.
     */
    @BindView(R.id.ship_add_btn)
    Button addBt;
    /**
     * Horizontal list of owner certificate thumbnails, driven by adapter1 over ownerUrls.
     * rv_ship_add2 does the same for nationUrls through adapter2.
     */
    @BindView(R.id.rv_ship_add)
    RecyclerView rv_ship_add;
    @BindView(R.id.rv_ship_add2)
    RecyclerView rv_ship_add2;

    /**
     * Built once in initShipTypePicker and shown from onClick. Its custom OK button reads it back
     * to return the selection.
     */
    private OptionsPickerView pickerView;

    ThrottleGuard throttleGuard = new ThrottleGuard();

    /**
     * Holds the picked type label with its trailing space trimmed. It is sent as the "type"
     * parameter.
     */
    String shipType = "";
    /**
     * Source rows for the type picker. The picked index from onOptionsSelect is looked up here.
     */
    private ArrayList<CardBean> cardList = new ArrayList<>();
    /**
     * Options for the single license photos, used for both camera and album in showPickerDialog.
     * selectOptions is used for the multi-photo certificate lists.
     */
    private FunctionOptions cameraOptions;
    private FunctionOptions selectOptions;
    /**
     * For each license, this holds the local file path while its upload runs. On success it is
     * replaced by the server URL, and on failure it is reset to empty, which keeps the form
     * unsubmittable.
     */
    String businessLicenseUrl = "";
    String shipLicenseUrl = "";

    /**
     * Local media picked for the owner and nation certificate lists. Each whole list is uploaded
     * again whenever the selection changes.
     */
    private List<LocalMedia> selectedImages1 = new ArrayList<>();
    private List<LocalMedia> selectedImages2 = new ArrayList<>();
    /**
     * Server URLs for the certificates, shown by the adapters and joined with commas on submit.
     * uploadImages replaces each list object, so the matching adapter must be given the new list
     * again.
     */
    private List<String> ownerUrls = new ArrayList<>();
    private List<String> nationUrls = new ArrayList<>();
    private CertificateAdapter adapter1;
    private CertificateAdapter adapter2;

    // type 0：添加图片，1：删除图片
    private CertificateAdapter.ItemActionListener itemListener1 = new CertificateAdapter.ItemActionListener() {
        @Override
        public void onItemAction(int type, int position) {
            if (type == 0) {
                selectOptions.setSelectMedia(selectedImages1);
                PictureConfig selector = PictureConfig.getInstance();
                selector.init(selectOptions);
                selector.openPhoto(ShipCompanyAddActivity.this, mediaCallback1);

            } else if (type == 1) {
                selectedImages1.remove(position);
                ownerUrls.remove(position);
                adapter1.notifyItemRemoved(position);
                updateSubmitState();
            }
        }
    };
    private CertificateAdapter.ItemActionListener itemListener2 = new CertificateAdapter.ItemActionListener() {
        @Override
        public void onItemAction(int type, int position) {
            if (type == 0) {
                selectOptions.setSelectMedia(selectedImages2);
                PictureConfig selector = PictureConfig.getInstance();
                selector.init(selectOptions);
                selector.openPhoto(ShipCompanyAddActivity.this, mediaCallback2);

            } else if (type == 1) {
                selectedImages2.remove(position);
                nationUrls.remove(position);
                adapter2.notifyItemRemoved(position);
                updateSubmitState();
            }
        }
    };
    /**
     * The list result replaces the whole owner selection and re-uploads every file. If the new
     * list has the same paths as the current one, in any order, nothing is uploaded again.
     */
    private PictureConfig.OnSelectResultCallback mediaCallback1 = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> media) {
            if (isSameMedia(media, selectedImages1))
                return;

            selectedImages1 = media;
            if (selectedImages1 != null) {
                uploadImages(1);
            }
        }

        // A single-item result is appended to the existing selection. Then the whole list is
        // uploaded again, not just the new item.
        @Override
        public void onSelectSuccess(LocalMedia media) {
            selectedImages1.add(media);
            if (selectedImages1 != null) {
                uploadImages(1);
            }
        }
    };
    private PictureConfig.OnSelectResultCallback mediaCallback2 = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> media) {
            if (isSameMedia(media, selectedImages2))
                return;

            selectedImages2 = media;
            if (selectedImages2 != null) {
                uploadImages(2);
            }
        }

        @Override
        public void onSelectSuccess(LocalMedia media) {
            selectedImages2.add(media);
            if (selectedImages2 != null) {
                uploadImages(2);
            }
        }
    };
    /**
     * Only single-item results are handled. imageType, set just before the chooser opened, decides
     * which preview and URL field the photo fills. A compressed file's path is preferred over the
     * original. The local path is stored first and then passed to uploadSingleImage, which
     * overwrites or clears it.
     */
    private PictureConfig.OnSelectResultCallback licenseCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> result) {
        }

        @Override
        public void onSelectSuccess(LocalMedia media) {
            if (media == null)
                return;

            switch (imageType) {
                case 1:
                    if (media.isCompressed()) {
                        ImageLoader.loadImageNoCache(ShipCompanyAddActivity.this, media.getCompressPath(), add_id_iv1);
                        businessLicenseUrl = media.getCompressPath();
                    } else {
                        ImageLoader.loadImageNoCache(ShipCompanyAddActivity.this, media.getPath(), add_id_iv1);
                        businessLicenseUrl = media.getPath();
                    }
                    uploadSingleImage(imageType, businessLicenseUrl);
                    break;
                case 3:
                    if (media.isCompressed()) {
                        ImageLoader.loadImageNoCache(ShipCompanyAddActivity.this, media.getCompressPath(), add_id_iv3);
                        shipLicenseUrl = media.getCompressPath();
                    } else {
                        ImageLoader.loadImageNoCache(ShipCompanyAddActivity.this, media.getPath(), add_id_iv3);
                        shipLicenseUrl = media.getPath();
                    }
                    uploadSingleImage(imageType, shipLicenseUrl);
            }
        }
    };

    /**
     * Selects the license slot for the next licenseCallback result. Only 1 (business license) and
     * 3 (ship license) are acted on.
     */
    int imageType = 1;
    /**
     * Recomputed by updateSubmitState. The submit button refuses to call submitShip while it is
     * false.
     */
    boolean canSubmit = false;
    /**
     * Facility flags sent with the form, each 0 or 1. The certificate dialog's confirm button
     * copies them from its checkboxes. cockpitStatus starts at 1, while the others start at 0.
     */
    int battenStatus = 0;
    int cockpitStatus = 1;
    int partitionStatus = 0;
    int unloadStatus = 0;
    int crossbeamStatus = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ship_add;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("船舶信息");

        // Both certificate rows lay out sideways, and canScrollHorizontally is forced to true so
        // the row keeps scrolling inside the vertical ScrollView.
        LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        rv_ship_add.setLayoutManager(manager1);
        LinearLayoutManager manager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        rv_ship_add2.setLayoutManager(manager2);

        // selectOptions must exist before a certificate tile is tapped, because both item
        // listeners pass it to the picker.
        selectOptions = PictureOptionsFactory.buildPictureOptions(this);

        // Each adapter is handed the live URL list plus its listener. A limit of 10 and a cert
        // type (1 owner, 2 nation) distinguish the two rows.
        adapter1 = new CertificateAdapter(this, itemListener1);
        adapter1.setItems(ownerUrls);
        adapter1.setMaxCount(10);
        adapter1.setCertType(1);
        rv_ship_add.setAdapter(adapter1);

        adapter2 = new CertificateAdapter(this, itemListener2);
        adapter2.setItems(nationUrls);
        adapter2.setMaxCount(10);
        adapter2.setCertType(2);
        rv_ship_add2.setAdapter(adapter2);

        //船阜类型选择
        initShipTypes();

        //图片选择
        initPictureOptions();

        //输入监听
        bindTextWatchers();

        // The title background stays visible while the page is scrolled no more than 100dp from
        // the top and is hidden past that.
        ship_slv.setOnScrollChangeListener(((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY <= UiUtils.dp2px(this, 100.0F))
                title_bg.setVisibility(View.VISIBLE);
            else
                title_bg.setVisibility(View.GONE);
        }));
    }

    /**
     * Builds the form from the current field values and shared state, then posts it to
     * /ship/addShip. Empty hatch length or width are sent as "0". The other text fields are sent
     * as typed. The status ints become strings such as "1". Certificate URL lists are joined with
     * commas, e.g. ["a","b"] becomes "a,b". On success a refresh event is posted and the screen
     * closes; on error only the dialog closes.
     */
    private void submitShip() {
        ProgressDialog pd = ProgressDialogUtils.showProgressDialog(ShipCompanyAddActivity.this, "正在提交");
        pd.show();

        Map<String, String> params = new ArrayMap<>();
        params.put("ownerType", "company");
        params.put("shipName", addShipEt1.getText().toString());
        params.put("MMSI", addShipEt2.getText().toString());
        params.put("load", addShipEt3.getText().toString());
        params.put("fullDraft", addShipEt4.getText().toString());
        params.put("type", shipType);
        params.put("battenStatus", battenStatus + "");
        params.put("cockpitStatus", cockpitStatus + "");
        params.put("partitionStatus", partitionStatus + "");
        params.put("unloadStatus", unloadStatus + "");
        params.put("crossbeamStatus", crossbeamStatus + "");
        if (StringUtils.isEmpty(addShipEt5.getText().toString())) {
            params.put("hatchLength", "0");
        } else {
            params.put("hatchLength", addShipEt5.getText().toString());
        }
        if (StringUtils.isEmpty(addShipEt6.getText().toString())) {
            params.put("hatchWidth", "0");
        } else {
            params.put("hatchWidth", addShipEt6.getText().toString());
        }
        params.put("shipBusiness", businessLicenseUrl);
        params.put("shipLicense", shipLicenseUrl);
        params.put("shipOwn", StringUtils.join(ownerUrls, ","));
        params.put("shipNation", StringUtils.join(nationUrls, ","));

        ApiClient.postWithParams(ShipCompanyAddActivity.this, "/ship/addShip", params,
                new JsonCallback<BaseEntity<ImgBean>>() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        pd.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseEntity<ImgBean> response, Call call, Response responseRaw) {
                        showToast("上传成功");
                        pd.dismiss();
                        //更新列表
                        EventBusUtil.postEvent(new EventMessage<>(getString(R.string.refresh_mine), "refreshOshiList"));
                        finish();
                    }
                });
    }

    //比较列表元素是否一致（忽略顺序）
    private static boolean listsEqualIgnoreOrder(List<String> list1, List<String> list2) {
        list1.sort(Comparator.comparing(String::hashCode));
        list2.sort(Comparator.comparing(String::hashCode));

        return list1.toString().equals(list2.toString());
    }

    //提交按钮开放
    private void updateSubmitState() {
        // Starts from the disabled state and returns at the first unmet requirement. The
        // requirements are four text fields, the type and facility labels, both license URLs, and
        // at least one URL in each certificate list. Only when all ten pass is canSubmit set and
        // the button drawn as enabled.
        canSubmit = false;
        addBt.setBackground(getResources().getDrawable(R.drawable.cirle_btn_unenable2));

        if (StringUtils.isEmpty(addShipEt1.getText().toString()))
            return;
        if (StringUtils.isEmpty(addShipEt2.getText().toString()))
            return;
        if (StringUtils.isEmpty(addShipEt3.getText().toString()))
            return;
        if (StringUtils.isEmpty(addShipEt4.getText().toString()))
            return;
        if (StringUtils.isEmpty(ship_tv1.getText().toString()))
            return;
        if (StringUtils.isEmpty(ship_tv2.getText().toString()))
            return;
        if (StringUtils.isEmpty(businessLicenseUrl))
            return;
        if (StringUtils.isEmpty(shipLicenseUrl))
            return;
        if (ownerUrls == null || ownerUrls.size() == 0)
            return;
        if (nationUrls == null || nationUrls.size() == 0)
            return;

        canSubmit = true;
        addBt.setBackground(getResources().getDrawable(R.drawable.cirle_btn_enable));
    }

    private void initShipTypes() {
        // Each label carries a trailing space. The picker shows it as-is, and onOptionsSelect
        // trims it before storing shipType.
        cardList.add(new CardBean(0, "平板船 "));
        cardList.add(new CardBean(0, "散货船 "));
        cardList.add(new CardBean(0, "集装箱船 "));
        cardList.add(new CardBean(0, "油船 "));
        cardList.add(new CardBean(0, "灌装船 "));
        cardList.add(new CardBean(0, "拖船 "));

        // The picker is built only after cardList is filled, because setPicker receives the list
        // at build time.
        initShipTypePicker();
    }

    /**
     * Builds cameraOptions for the license photos: images only, compression on, cropping off,
     * camera tile shown. setMaxB receives 800 * 1024 = 819200.
     */
    private void initPictureOptions() {
        FunctionOptions.Builder init = new FunctionOptions.Builder();
        init.setType(1);
        init.setCompress(true);
        init.setEnablePixelCompress(true);
        init.setEnableQualityCompress(true);
        init.setMinSelectNum(0);
        init.setSelectMode(2);
        init.setShowCamera(true);
        init.setEnablePreview(true);
        init.setEnableCrop(false);
        init.setCircularCut(true);
        init.setPreviewVideo(false);
        init.setCheckedBoxDrawable(0);
        init.setRecordVideoDefinition(1);
        init.setCustomQQ_theme(0);
        init.setGif(false);
        init.setMaxB(800 * 1024);
        init.setPreviewColor(ContextCompat.getColor(this, R.color.color_theme));
        init.setCompleteColor(ContextCompat.getColor(this, R.color.color_theme));
        init.setPreviewBottomBgColor(0);
        init.setPreviewTopBgColor(ContextCompat.getColor(this, R.color.white));
        init.setBottomBgColor(0);
        init.setGrade(1);
        init.setCheckNumMode(true);
        init.setCompressQuality(100);
        init.setImageSpanCount(3);
        init.setCompressFlag(1);
        init.setThemeStyle(ContextCompat.getColor(this, R.color.white));

        cameraOptions = init.create();
    }

    @SuppressLint("ResourceAsColor")
    private void initShipTypePicker() {
        // Only the first wheel is used. options1 indexes cardList, and its label sets both
        // shipType and the visible text before the submit state is rechecked.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardList.get(options1).getPickerViewText();

                shipType = tx.trim();
                ship_tv1.setText(tx);
                updateSubmitState();

                ship_tv1.setTextColor(Color.BLACK);
            }
        });
        // The custom layout's OK button calls returnData, which fires onOptionsSelect, and then
        // closes the picker. pickerView is read when the button is clicked, by which time build
        // has assigned it.
        builder.setLayoutRes(R.layout.picker_view_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = v.findViewById(R.id.btn_ok);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });

            }
        });

        //设置各种属性
        builder.setDividerColor(getResources().getColor(R.color.my_tv2));
        builder.setTextColorCenter(getResources().getColor(R.color.color_title));
        builder.setContentTextSize(20);
        builder.setLineSpacingMultiplier(2.0f);

        pickerView = builder.build();

        //设置数据
        pickerView.setPicker(cardList);
    }

    private void bindTextWatchers() {
        // For the first four fields, afterTextChanged rechecks the submit state on every edit.
        // Fields 5 and 6 are optional and do not.
        addShipEt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        addShipEt2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        addShipEt3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        addShipEt4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            // Three input rules for full draft. More than two decimals are cut: in "12.345" the
            // dot is at index 2, 6-1-2=3>2, so the text becomes subSequence(0,5)="12.34". A lone
            // "." becomes "0." with the cursor at 2. A leading 0 followed by a digit is cut back
            // to the 0, so "05" becomes "0". Each setText fires the watcher again on the corrected
            // text.
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                //判断小数点后只能输入两位
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        addShipEt4.setText(s);
                        addShipEt4.setSelection(s.length());
                    }
                }
                //如果"."在起始位置,则起始位置自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    addShipEt4.setText(s);
                    addShipEt4.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        addShipEt4.setText(s.subSequence(0, 1));
                        addShipEt4.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        // When focus leaves, a one-digit value ending in a dot is padded to two decimals, e.g.
        // "3." (length 2, substring(1) is ".") becomes "3.00". Longer values are left alone.
        addShipEt4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String rechargeMoneyStr = addShipEt4.getText().toString().trim();
                    if (!StringUtils.isEmpty(rechargeMoneyStr)) {
                        //保证小数点后面有2位小数
                        if (rechargeMoneyStr.length() <= 2) {
                            if (rechargeMoneyStr.toString().trim().substring(1).equals(".")) {
                                addShipEt4.setText(rechargeMoneyStr + "00");
                            }
                        }
                    }
                }
            }
        });
        // Hatch length gets the same decimal rules as full draft, but it does not recheck the
        // submit state, since submitShip sends "0" for it when empty.
        addShipEt5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                //判断小数点后只能输入两位
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        addShipEt5.setText(s);
                        addShipEt5.setSelection(s.length());
                    }
                }
                //如果"."在起始位置,则起始位置自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    addShipEt5.setText(s);
                    addShipEt5.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        addShipEt5.setText(s.subSequence(0, 1));
                        addShipEt5.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // On losing focus, a value such as "7." is padded to "7.00". Anything longer than two
        // characters is not changed.
        addShipEt5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String rechargeMoneyStr = addShipEt5.getText().toString().trim();
                    if (!StringUtils.isEmpty(rechargeMoneyStr)) {
                        //保证小数点后面有2位小数
                        if(rechargeMoneyStr.length() <= 2){
                            if(rechargeMoneyStr.toString().trim().substring(1).equals(".")){
                                addShipEt5.setText(rechargeMoneyStr + "00");
                            }
                        }
                    }
                }
            }
        });
        // Hatch width repeats the hatch length rules: at most two decimals, "." becomes "0.", and
        // a leading 0 is only kept before a dot.
        addShipEt6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                //判断小数点后只能输入两位
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        addShipEt6.setText(s);
                        addShipEt6.setSelection(s.length());
                    }
                }
                //如果"."在起始位置,则起始位置自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    addShipEt6.setText(s);
                    addShipEt6.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        addShipEt6.setText(s.subSequence(0, 1));
                        addShipEt6.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // On losing focus, a two-character value ending in "." gets "00" appended. Other values
        // are kept.
        addShipEt6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String rechargeMoneyStr = addShipEt6.getText().toString().trim();
                    if (!StringUtils.isEmpty(rechargeMoneyStr)) {
                        //保证小数点后面有2位小数
                        if(rechargeMoneyStr.length() <= 2){
                            if(rechargeMoneyStr.toString().trim().substring(1).equals(".")){
                                addShipEt6.setText(rechargeMoneyStr + "00");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * A selection is treated as unchanged when both arguments are the same object, or when one is
     * null and the other is empty. Otherwise sizes must match and the getPath values must be equal
     * ignoring order. Paths are copied into new lists so the sort inside listsEqualIgnoreOrder
     * does not reorder the callers' media lists.
     */
    public static boolean isSameMedia(List<LocalMedia> list1, List<LocalMedia> list2) {
        if (list1 == list2) {
            return true;
        } else if (list1 == null && list2 != null && list2.size() == 0 || list2 == null && list1 != null && list1.size() == 0) {
            return true;
        }

        if (list1.size() != list2.size()) {
            return false;
        }

        List<String> pathList1 = new ArrayList<>();
        List<String> pathList2 = new ArrayList<>();
        for (int i = 0; i < list1.size(); i++) {
            pathList1.add(list1.get(i).getPath());
            pathList2.add(list2.get(i).getPath());
        }

        if (!listsEqualIgnoreOrder(pathList1, pathList2)) {
            return false;
        }

        return true;
    }

    /**
     * Item 0 opens the camera, and any other item opens the album. Both use cameraOptions and
     * deliver to licenseCallback, whose imageType was set by the click that opened this dialog.
     */
    private void showPickerDialog() {
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PictureConfig selector = PictureConfig.getInstance();
                        switch (which) {
                            case 0:
                                selector.init(cameraOptions);
                                selector.startOpenCamera(ShipCompanyAddActivity.this, licenseCallback);
                                break;
                            default:
                                selector.init(cameraOptions);
                                selector.openPhoto(ShipCompanyAddActivity.this, licenseCallback);
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Uploads one license file to /upload/uploadImg. On success, type 1 stores the returned URL as
     * businessLicenseUrl and type 3 as shipLicenseUrl. On error the same field is emptied, so a
     * failed photo cannot satisfy updateSubmitState. The progress dialog closes on both outcomes.
     */
    private void uploadSingleImage(int type, String path) {
        ProgressDialog pd = ProgressDialogUtils.showProgressDialog(ShipCompanyAddActivity.this, "上传");
        pd.show();

        ArrayMap<String, String> params = new ArrayMap<>();
        ApiClient.uploadImage(this, "/upload/uploadImg", new File(path), params,
                new JsonCallback<BaseEntity<ImgBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<ImgBean> response, Call call, Response responseRaw) {
                        showToast("上传成功");
                        switch (type) {
                            case 1:
                                businessLicenseUrl = response.data.getImgUrl();
                                updateSubmitState();
                                break;
                            case 3:
                                shipLicenseUrl = response.data.getImgUrl();
                                updateSubmitState();
                                break;
                        }
                        pd.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        switch (type) {
                            case 1:
                                businessLicenseUrl = "";
                                break;
                            case 3:
                                shipLicenseUrl = "";
                                break;
                        }
                        updateSubmitState();
                        pd.dismiss();
                    }
                });
    }

    /**
     * Uploads the whole current selection for one certificate list to /upload/uploadImgs, reading
     * each item's compress path. Type 1 reads selectedImages1, and any other value reads
     * selectedImages2.
     */
    private void uploadImages(int type) {
        ProgressDialog pd = ProgressDialogUtils.showProgressDialog(ShipCompanyAddActivity.this, "上传中");
        pd.show();

        ArrayMap<String, String> params = new ArrayMap<>();
        List<File> files = new ArrayList<>();
        if (type == 1) {
            for (int i = 0; i < selectedImages1.size(); i++) {
                files.add(new File(selectedImages1.get(i).getCompressPath()));
            }
        } else {
            for (int i = 0; i < selectedImages2.size(); i++) {
                files.add(new File(selectedImages2.get(i).getCompressPath()));
            }
        }

        ApiClient.uploadFiles(this, "/upload/uploadImgs", files, params,
                new JsonCallback<BaseEntity<List<String>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<String>> response, Call call, Response responseRaw) {
                        // Only a response code of 1 replaces the URL list and rebinds the adapter.
                        // Any other code leaves the previous URLs in place but still closes the
                        // dialog.
                        if (response.code == 1) {
                            showToast("上传成功");
                            switch (type) {
                                case 1:
                                    ownerUrls = response.data;
                                    updateSubmitState();
                                    adapter1.setItems(ownerUrls);
                                    adapter1.notifyDataSetChanged();
                                    break;
                                case 2:
                                    nationUrls = response.data;
                                    updateSubmitState();
                                    adapter2.setItems(nationUrls);
                                    adapter2.notifyDataSetChanged();
                                    break;
                            }
                        }
                        pd.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        pd.dismiss();
                    }
                });
    }

    /**
     * Reads the dialog checkboxes, so it must run after showCertDialog has assigned them.
     * Unchecked options add nothing, except the cabin position: it falls back to "后驾驶 " when the
     * front box is unchecked. For example, cover and front checked gives "有封舱 前驾驶 ".
     */
    private String buildCertText() {
        StringBuffer sb = new StringBuffer();
        sb.append(coverCheck.isChecked() ? "有封舱 " : "");
        sb.append(frontCabinCheck.isChecked() ? "前驾驶 " : "后驾驶 ");
        sb.append(partitionCheck.isChecked() ? "有隔舱 " : "");
        sb.append(selfUnloadCheck.isChecked() ? "可自卸 " : "");
        sb.append(crossbeamCheck.isChecked() ? "有横梁 " : "");

        return sb.toString();
    }

    /**
     * Assigned from the dialog layout each time showCertDialog runs, so they always point at the
     * most recently opened dialog.
     */
    CheckBox coverCheck;//是否有封舱
    CheckBox frontCabinCheck;//是否前驾驶
    CheckBox partitionCheck;//是否有隔舱
    CheckBox selfUnloadCheck;//是否可自卸
    CheckBox rearCabinCheck;//是否后驾驶
    CheckBox crossbeamCheck;//是否有横梁

    /**
     * Builds a fresh bottom dialog on every call. The front and rear cabin boxes each uncheck the
     * other on click, so at most one stays checked through clicks. The confirm button copies the
     * checks into the status fields, cockpitStatus being 1 only for a front cabin. It then writes
     * the summary to ship_tv2, rechecks submission and closes.
     */
    public androidx.appcompat.app.AlertDialog showCertDialog(Context context) {
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.newDialog).create();
        dialog.setCanceledOnTouchOutside(true); // 点击屏幕外部关闭Dialog
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_cert, null);
        dialog.setView(dialogView);
        dialog.show();

        TextView tvSubmit = dialogView.findViewById(R.id.tv_submit);
        coverCheck = dialogView.findViewById(R.id.cb_has_cover);
        frontCabinCheck = dialogView.findViewById(R.id.cb_front_cabin);
        partitionCheck = dialogView.findViewById(R.id.cb_has_partition);
        selfUnloadCheck = dialogView.findViewById(R.id.cb_self_unload);
        rearCabinCheck = dialogView.findViewById(R.id.cb_rear_cabin);
        crossbeamCheck = dialogView.findViewById(R.id.cb_crossbeam);

        frontCabinCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rearCabinCheck.setChecked(false);
            }
        });
        rearCabinCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frontCabinCheck.setChecked(false);
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                battenStatus = coverCheck.isChecked() ? 1 : 0;
                cockpitStatus = frontCabinCheck.isChecked() ? 1 : 0;
                partitionStatus = partitionCheck.isChecked() ? 1 : 0;
                unloadStatus = selfUnloadCheck.isChecked() ? 1 : 0;
                crossbeamStatus = crossbeamCheck.isChecked() ? 1 : 0;
                ship_tv2.setText(buildCertText());
                ship_tv2.setTextColor(Color.BLACK);
                updateSubmitState();
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.bottom_dialog); // 添加动画
            window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        }

        return dialog;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.ship_add_btn,
              R.id.import_back_relayout,
              R.id.start_ship_rl,
              R.id.add_ship_rl2,
              R.id.add_id_ship_rl1,
              R.id.add_id_ship_rl2,
              R.id.add_id_ship_rl3,
              R.id.add_id_ship_rl4})
    public void onClick(View v) {
        // Taps on the same view id that ThrottleGuard reports as too close together are dropped
        // before any action runs.
        if (ThrottleGuard.shouldThrottle(v.getId())) {
            return;
        }

        Intent intent;
        switch (v.getId()) {
            case R.id.import_back_relayout:
                finish();
                break;
            case R.id.start_ship_rl:
                pickerView.show();
                break;
            case R.id.add_ship_rl2:
                showCertDialog(this);
                break;
            //营业执照
            case R.id.add_id_ship_rl1:
                imageType = 1;
                showPickerDialog();
                break;
            case R.id.add_id_ship_rl2:
                // Both preview rows open the same preview screen with type 1.
                intent = new Intent();
                intent.setClass(this, PictureExternalPreviewActivity2.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            //船阜证件
            case R.id.add_id_ship_rl3:
                imageType = 3;
                showPickerDialog();
                break;
            case R.id.add_id_ship_rl4:
                intent = new Intent();
                intent.setClass(this, PictureExternalPreviewActivity2.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            // The submit button only sends the form when updateSubmitState has set canSubmit.
            // Otherwise it shows a toast that the form is not finished.
            case R.id.ship_add_btn:
                if (!canSubmit) {
                    ToastUtils.showToast(OshipApplication.getInstance(), "信息未填写完毕");
                    return;
                }
                submitShip();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
