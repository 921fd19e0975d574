/*
 * An Android screen that loads one ship's record by the "shipId" intent extra and lets the user
 * edit and resubmit it. The loaded data fills text fields, the type picker text, the status
 * summary, three single photos and two certificate image lists. Single photos go through a camera
 * or album dialog and uploadSingleImage; the certificate lists go through CertificateAdapter
 * callbacks and uploadMultiImages. Every input change calls updateSubmitState, which sets
 * allFilled and the button colour. The submit button opens a confirmation dialog whose confirm
 * button calls submitEdit, which posts everything to "/ship/editShip" and finishes the screen.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.model.FunctionOptions;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.ui.release.adapter.CertificateAdapter;
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.release.CardBean;
import welnotec.com.cn.bean.release.ImgBean;
import welnotec.com.cn.bean.release.ShipInfoBean;
import welnotec.com.cn.bean.release.ShipReleaseBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.PictureOptionsFactory;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.util.UserInfoUtils;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.ProgressDialogUtils;

public class ShipMessageActivity extends BaseMyActivity {
    ThrottleGuard clickUtil = new ThrottleGuard();

    @BindView(R.id.add_ship_et1)
    EditText addShipEt1;
    @BindView(R.id.add_ship_et2)
    EditText addShipEt2;
    @BindView(R.id.add_ship_et3)
    EditText addShipEt3;
    @BindView(R.id.add_ship_et4)
    EditText addShipEt4;
    @BindView(R.id.add_ship_et5)
    EditText addShipEt5;
    @BindView(R.id.add_ship_et6)
    EditText addShipEt6;
    @BindView(R.id.tv_failReason)
    TextView tv_failReason;
    @BindView(R.id.add_id_iv1)
    ImageView add_id_iv1;
    @BindView(R.id.add_id_iv2)
    ImageView add_id_iv2;
    @BindView(R.id.add_id_iv3)
    ImageView add_id_iv3;
    @BindView(R.id.add_id_iv4)
    ImageView add_id_iv4;
    @BindView(R.id.ship_tv1)
    TextView ship_tv1;
    @BindView(R.id.ship_tv2)
    TextView ship_tv2;
    @BindView(R.id.ship_add_btn)
    Button addBt;
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.ll_failReason2)
    LinearLayout ll_failReason2;
    @BindView(R.id.ship_slv)
    ScrollView ship_slv;
    @BindView(R.id.rl_failReason)
    RelativeLayout rl_failReason;
    @BindView(R.id.rv_ship_add)
    RecyclerView rv_ship_add;
    @BindView(R.id.rv_ship_add2)
    RecyclerView rv_ship_add2;
    @BindView(R.id.title_bg)
    ImageView title_bg;
    /**
     * Read from the intent in initViews; when it is empty, initData skips loadShipInfo and the
     * form starts blank.
     */
    private String shipId;
    /**
     * Stays null until loadShipInfo succeeds; onClick reads its status to decide whether the
     * screen is locked.
     */
    private ShipInfoBean shipInfo;

    OptionsPickerView pickerView;
    /**
     * Backing list for pickerView; the picker's first-level index is used directly as an index
     * into this list.
     */
    private ArrayList<CardBean> shipTypeCards = new ArrayList<>();
    // 添加 船舶 选择
    String shipBusinessPath = "";

    // 添加 证件 选择
    String idFrontPath = "";
    /**
     * Each of the three single-photo paths holds one of three things: the server URL from a load
     * or upload, the local file path between picking and upload success, or "" after a failed
     * upload. updateSubmitState only requires the path to be non-empty.
     */
    String idBackPath = "";

    /**
     * Picker settings for the two certificate lists, built in initViews; the single-photo dialog
     * uses pickerOptions instead.
     */
    private FunctionOptions mediaOptions;

    /**
     * The media lists hold what the picker knows about, while the name lists hold uploaded URLs
     * that the adapters show and submitEdit sends. uploadMultiImages treats media at index
     * names.size() and above as not yet uploaded, so the first names.size() media entries must
     * match the uploaded names.
     */
    private List<LocalMedia> ownMedia = new ArrayList<>();
    private List<LocalMedia> nationMedia = new ArrayList<>();
    private List<String> ownNames = new ArrayList<>();
    private List<String> nationNames = new ArrayList<>();
    private CertificateAdapter ownAdapter;
    private CertificateAdapter nationAdapter;
    /**
     * Action 0 opens the album with ownMedia passed as the current selection. Action 1 deletes the
     * item at position from both lists, then refreshes the adapter and the submit state.
     */
    private CertificateAdapter.ItemActionListener ownListener = new CertificateAdapter.ItemActionListener() {
        @Override
        public void onItemAction(int action, int position) {
            switch (action) {
                case 0:
                    // 新增一个, 跳转图片选择器
                    com.luck.picture.lib.model.PictureConfig pictureSelectionModels = com.luck.picture.lib.model.PictureConfig.getInstance();
                    // Because the current list is handed to the picker as already selected, the
                    // picker can return the full selection, which the list callback compares with
                    // isSameMedia.
                    mediaOptions.setSelectMedia(ownMedia);
                    pictureSelectionModels.init(mediaOptions);
                    pictureSelectionModels.openPhoto(ShipMessageActivity.this, ownPickCallback);
                    break;
                case 1:
                    // 删除一个
                    if (ownMedia != null) {
                        // The same index is removed from the media list and the name list, so the
                        // two stay aligned for the next upload.
                        ownMedia.remove(position);
                    }
                    ownAdapter.notifyItemRemoved(position);
                    ownNames.remove(position);
                    updateSubmitState();
                    break;
            }
        }
    };
    /**
     * Same contract as ownListener, but it works on the nation list and nationPickCallback.
     */
    private CertificateAdapter.ItemActionListener nationListener = new CertificateAdapter.ItemActionListener() {
        @Override
        public void onItemAction(int action, int position) {
            switch (action) {
                case 0:
                    // 新增一个, 跳转图片选择器
                    com.luck.picture.lib.model.PictureConfig pictureSelectionModels = com.luck.picture.lib.model.PictureConfig.getInstance();
                    mediaOptions.setSelectMedia(nationMedia);
                    pictureSelectionModels.init(mediaOptions);
                    pictureSelectionModels.openPhoto(ShipMessageActivity.this, nationPickCallback);
                    break;
                case 1:
                    // 删除一个
                    if (nationMedia != null) {
                        nationMedia.remove(position);
                    }
                    nationAdapter.notifyItemRemoved(position);
                    nationNames.remove(position);
                    updateSubmitState();
                    break;
            }
        }
    };
    /**
     * onSelectSuccess(LocalMedia) appends a single pick before uploading. onSelectSuccess(List) replaces the whole media list, but only when
     * the returned selection differs from the current one.
     */
    private com.luck.picture.lib.model.PictureConfig.OnSelectResultCallback ownPickCallback = new com.luck.picture.lib.model.PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia image) {
            // Appending puts the new pick at the end, so uploadMultiImages sends only that pick.
            // For example, with 3 names and now 4 media, only index 3 is uploaded.
            ownMedia.add(image);
            if (ownMedia != null) {
                uploadMultiImages(1);
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> images) {
            // 判断选择的图像是否已经上传
            if (!isSameMedia(images, ownMedia)) {
                // Replacing the whole list relies on already-uploaded entries staying at the front
                // of the returned list, because uploadMultiImages uploads only from index
                // ownNames.size() onward.
                ownMedia = images;
                if (ownMedia != null) {
                    uploadMultiImages(1);
                }
            }
        }
    };
    /**
     * Same handling as ownPickCallback, feeding nationMedia and uploadMultiImages(2).
     */
    private com.luck.picture.lib.model.PictureConfig.OnSelectResultCallback nationPickCallback = new com.luck.picture.lib.model.PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia image) {
            nationMedia.add(image);
            if (nationMedia != null) {
                uploadMultiImages(2);
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> images) {
            // 判断选择的图像是否已经上传
            if (!isSameMedia(images, nationMedia)) {
                nationMedia = images;
                if (nationMedia != null) {
                    uploadMultiImages(2);
                }
            }
        }
    };
    /**
     * Written only by updateSubmitState; the submit button reads it to choose between the warning
     * toast and the confirmation dialog.
     */
    boolean allFilled = false;
    private FunctionOptions pickerOptions;

    /**
     * Sorts both lists in place by String hash code, then compares their toString forms. For
     * example, ["b","a"] and ["a","b"] both become "[a, b]" and match. isSameMedia passes freshly
     * built lists, so the in-place sort does not disturb caller state.
     */
    private static boolean equalIgnoringOrder(List<String> l1, List<String> l2) {
        l1.sort(Comparator.comparing(String::hashCode));
        l2.sort(Comparator.comparing(String::hashCode));
        return l1.toString().equals(l2.toString());
    }

    /**
     * Resets to false and a grey button first, so any early return leaves submit disabled. The
     * button turns blue only after all eleven checks pass: four text fields, type, status text,
     * three photo paths and two non-empty certificate lists. Hatch length and width are not
     * checked because submitEdit sends "0.0" for them when empty.
     */
    private void updateSubmitState() {
        allFilled = false;
        addBt.setBackground(getResources().getDrawable(R.drawable.button_grey));
        if (StringUtils.isEmpty(addShipEt1.getText().toString())) return;
        if (StringUtils.isEmpty(addShipEt2.getText().toString())) return;
        if (StringUtils.isEmpty(addShipEt3.getText().toString())) return;
        if (StringUtils.isEmpty(addShipEt4.getText().toString())) return;
        if (StringUtils.isEmpty(ship_tv1.getText().toString())) return;
        if (StringUtils.isEmpty(ship_tv2.getText().toString())) return;
        if (StringUtils.isEmpty(shipBusinessPath)) return;
        if (StringUtils.isEmpty(idFrontPath)) return;
        if (StringUtils.isEmpty(idBackPath)) return;
        if (ownNames == null || ownNames.size() == 0) return;
        if (nationNames == null || nationNames.size() == 0) return;
        allFilled = true;
        addBt.setBackground(getResources().getDrawable(R.drawable.button_blue));
    }

    /**
     * Six type entries, all with id 0; each label carries a trailing space that the picker
     * callback trims before showing it.
     */
    private void initShipTypes() {
        shipTypeCards.add(new CardBean(0, "平板船 "));
        shipTypeCards.add(new CardBean(0, "散货船 "));
        shipTypeCards.add(new CardBean(0, "集装箱船 "));
        shipTypeCards.add(new CardBean(0, "油船 "));
        shipTypeCards.add(new CardBean(0, "灌装船 "));
        shipTypeCards.add(new CardBean(0, "拖船 "));
        initTypePicker();
    }

    /**
     * Shows a progress dialog and dismisses it on both success and error. The error path leaves
     * the form as it was.
     */
    private void loadShipInfo(String shipId) {
        ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(ShipMessageActivity.this, "正在查询");
        progressDialog.show();
        Map<String, String> map = new ArrayMap<>();
        map.put("shipId", shipId);
        ApiClient.postWithParams(this, "/ship/findShipInfo", map, new JsonCallback<BaseEntity<ShipInfoBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<ShipInfoBean> BaseEntity, Call call, Response response) {
                progressDialog.dismiss();
                shipInfo = BaseEntity.data;
                // Name and MMSI are locked whenever a record loads. Status 0 or 5 also locks every
                // other field and the lists, and hides submit; only status 0 shows ll_failReason2.
                // Status 4 shows the failure reason instead.
                addShipEt1.setEnabled(false);
                addShipEt2.setEnabled(false);
                if (shipInfo.getShipStatus() == 0 || shipInfo.getShipStatus() == 5) {
                    addShipEt3.setEnabled(false);
                    addShipEt4.setEnabled(false);
                    addShipEt5.setEnabled(false);
                    addShipEt6.setEnabled(false);
                    rv_ship_add.setEnabled(false);
                    rv_ship_add2.setEnabled(false);
                    ownAdapter.setClickable(false);
                    nationAdapter.setClickable(false);
                    addBt.setVisibility(View.GONE);
                    if (shipInfo.getShipStatus() == 0) {
                        ll_failReason2.setVisibility(View.VISIBLE);
                    } else ll_failReason2.setVisibility(View.GONE);
                }
                if (shipInfo.getShipStatus() == 4) {
                    rl_failReason.setVisibility(View.VISIBLE);
                    tv_failReason.setText(shipInfo.getFailReason());
                }
                if (!StringUtils.isEmpty(shipInfo.getShipName())) addShipEt1.setText(shipInfo.getShipName());
                if (!StringUtils.isEmpty(shipInfo.getMMSI()))
                    addShipEt2.setText(shipInfo.getMMSI());
                // Load and draft are always written, even when they are zero, unlike the hatch
                // fields below.
                addShipEt3.setText("" + shipInfo.getLoad());
                addShipEt4.setText("" + shipInfo.getFullDraft());
                // A hatch value of "0" shows as an empty field, and submitEdit sends an empty
                // field back as "0.0", so an unset hatch keeps a zero value on the server.
                if (!shipInfo.getHatchLength().equals("0")) addShipEt5.setText("" + shipInfo.getHatchLength());
                else addShipEt5.setText("");
                if (!shipInfo.getHatchWidth().equals("0")) addShipEt6.setText("" + shipInfo.getHatchWidth());
                else addShipEt6.setText("");
                if (!StringUtils.isEmpty(shipInfo.getType())) {
                    ship_tv1.setText(shipInfo.getType());
                    ship_tv1.setTextColor(Color.BLACK);
                }
                // The status ints are copied into fields so that submitEdit resends them unchanged
                // unless the status dialog confirms new values.
                battenStatus = shipInfo.getBattenStatus();
                cockpitStatus = shipInfo.getCockpitStatus();
                partitionStatus = shipInfo.getPartitionStatus();
                unloadStatus = shipInfo.getUnloadStatus();
                crossbeamStatus = shipInfo.getCrossbeamStatus();
                // Builds the same summary as buildStatusText. Cockpit 0 gives the rear label, any
                // other value gives the front label, and each other flag adds its label only when
                // nonzero. For example, batten 1, cockpit 0 and the rest 0 give the batten label
                // followed by the rear label.
                StringBuffer stringBuffer = new StringBuffer();
                String ss0 = (shipInfo.getBattenStatus() == 0 ? "" : "有封舱 ");
                String ss1 = (shipInfo.getCockpitStatus() == 0 ? "后驾驶 " : "前驾驶 ");
                String ss2 = (shipInfo.getPartitionStatus() == 0 ? "" : "有隔舱 ");
                String ss3 = (shipInfo.getUnloadStatus() == 0 ? "" : "可自卸 ");
                String ss4 = (shipInfo.getCrossbeamStatus() == 0 ? "" : "有横梁 ");
                stringBuffer.append(ss0);
                stringBuffer.append(ss1);
                stringBuffer.append(ss2);
                stringBuffer.append(ss3);
                stringBuffer.append(ss4);

                ship_tv2.setText(stringBuffer.toString());
                ship_tv2.setTextColor(Color.BLACK);
                // Storing the server URLs makes the loaded photos count as filled without
                // uploading them again.
                if (!StringUtils.isEmpty(shipInfo.getShipBusiness())) {
                    ImageLoader.loadImage(ShipMessageActivity.this, shipInfo.getShipBusiness(), add_id_iv1);
                    shipBusinessPath = shipInfo.getShipBusiness();
                }
                if (!StringUtils.isEmpty(shipInfo.getIdFront())) {
                    ImageLoader.loadImage(ShipMessageActivity.this, shipInfo.getIdFront(), add_id_iv3);
                    idFrontPath = shipInfo.getIdFront();
                }
                if (!StringUtils.isEmpty(shipInfo.getIdBack())) {
                    ImageLoader.loadImage(ShipMessageActivity.this, shipInfo.getIdBack(), add_id_iv4);
                    idBackPath = shipInfo.getIdBack();
                }
                if (!StringUtils.isEmpty(shipInfo.getShipOwn())) {
                    // Splits the comma-joined URLs and wraps the result in an ArrayList, because
                    // Arrays.asList is fixed-size and later adds and removes need a growable list.
                    // toLocalMedia then builds an aligned media list. For example, "u1,u2" gives
                    // two names and two media, so the next pick uploads from index 2.
                    ownNames = new ArrayList<>(Arrays.asList(shipInfo.getShipOwn().split(",")));
                    ownMedia = toLocalMedia(ownNames);
                    ownAdapter.setItems(ownNames);
                    ownAdapter.notifyDataSetChanged();
                }
                if (!StringUtils.isEmpty(shipInfo.getShipNation())) {
                    nationNames = new ArrayList<>(Arrays.asList(shipInfo.getShipNation().split(",")));
                    nationMedia = toLocalMedia(nationNames);
                    nationAdapter.setItems(nationNames);
                    nationAdapter.notifyDataSetChanged();
                }
                // Runs after every field is set, so the button reflects the loaded record.
                updateSubmitState();
            }
        });
    }

    /**
     * Options for the single-photo dialog, used for both the camera and the album. Compression is
     * turned on here, and photoCallback uses the compressed path whenever the picked image reports
     * isCompressed.
     */
    private void initPictureOptions() {
        FunctionOptions.Builder pictureOptionsBuilder = new FunctionOptions.Builder();
        pictureOptionsBuilder.setType(1)
                .setCompress(true).setEnablePixelCompress(true)
                .setEnableQualityCompress(true).setMinSelectNum(0).setSelectMode(2)
                .setShowCamera(true).setEnablePreview(true)
                .setEnableCrop(false).setCircularCut(true)
                .setPreviewVideo(false).setCheckedBoxDrawable(0)
                .setRecordVideoDefinition(1).setCustomQQ_theme(0)
                .setGif(false).setMaxB(819200).setPreviewColor(androidx.core.content.ContextCompat.getColor(this, R.color.cc))
                .setCompleteColor(androidx.core.content.ContextCompat.getColor(this, R.color.cc)).setPreviewBottomBgColor(0)
                .setPreviewTopBgColor(androidx.core.content.ContextCompat.getColor(this, R.color.white2)).setBottomBgColor(0).setGrade(1)
                .setCheckNumMode(true).setCompressQuality(100).setImageSpanCount(3).setCompressFlag(1).setThemeStyle(androidx.core.content.ContextCompat.getColor(this, R.color.white2));
        pickerOptions = pictureOptionsBuilder.create();
    }

    /**
     * Selecting an option writes the trimmed label into ship_tv1, turns it black and recomputes
     * the submit state. The custom layout's finish button gets a ShipMessageRetryClickListener.
     */
    @SuppressLint("ResourceAsColor")
    private void initTypePicker() {
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // 返回的分别是三个级别的选中位置
            String tx = shipTypeCards.get(options1).getPickerViewText();
            ship_tv1.setText(tx.trim());
            updateSubmitState();
            ship_tv1.setTextColor(Color.BLACK);
        });
        pvOptions.setLayoutRes(R.layout.pickerview_options, v -> {
            final TextView tvSubmit = v.findViewById(R.id.tv_finish);
            tvSubmit.setOnClickListener(new ShipMessageRetryClickListener(this));
        });
        pvOptions.setDividerColor(getResources().getColor(R.color.white));
        pvOptions.setTextColorCenter(getResources().getColor(R.color.divider));
        pvOptions.setContentTextSize(20);
        pvOptions.setLineSpacingMultiplier(2f);
        // Built once here with the six types; onClick shows it for start_ship_rl.
        pickerView = pvOptions.build();
        pickerView.setPicker(shipTypeCards);
    }

    /**
     * Watchers are attached only to the four required fields; the two optional hatch fields have
     * none because updateSubmitState ignores them.
     */
    private void addTextWatchers() {
        addShipEt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        addShipEt2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        addShipEt3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        addShipEt4.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
    }

    /**
     * Treats identical references, or one null list paired with an empty list, as the same.
     * Otherwise the sizes must match and the paths are compared ignoring order. For example,
     * [a.jpg, b.jpg] against [b.jpg, a.jpg] is the same, so the pick callbacks skip the upload.
     */
    public static boolean isSameMedia(List<LocalMedia> list1, List<LocalMedia> list2) {
        if (list1 == list2)
            return true;
        if (list1 == null && list2 != null && list2.size() == 0 ||
                list2 == null && list1 != null && list1.size() == 0)
            return true;

        if (list1.size() != list2.size()) {
            return false;
        }
        List<String> list11 = new ArrayList<>();
        List<String> list22 = new ArrayList<>();
        for (int i = 0; i < list1.size(); i++) {
            list11.add(list1.get(i).getPath());
            list22.add(list2.get(i).getPath());
        }
        if (equalIgnoringOrder(list11, list22)) return true;
        return false;
    }

    /**
     * Sends all editable values as form fields. Name and MMSI, which are locked after loading, are
     * not sent. On success it shows a toast, posts an event, dismisses the dialog and finishes; on
     * error it only dismisses, so the user stays on the form.
     */
    private void submitEdit() {
        ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "正在修改");
        progressDialog.show();
        Map<String, String> req_data = new ArrayMap<>();
        req_data.put("shipId", shipId);
        req_data.put("load", addShipEt3.getText().toString());
        req_data.put("fullDraft", addShipEt4.getText().toString());
        req_data.put("type", ship_tv1.getText().toString());
        req_data.put("battenStatus", "" + battenStatus);
        req_data.put("cockpitStatus", "" + cockpitStatus);
        req_data.put("partitionStatus", "" + partitionStatus);
        req_data.put("unloadStatus", "" + unloadStatus);
        req_data.put("crossbeamStatus", "" + crossbeamStatus);
        if (StringUtils.isEmpty(addShipEt5.getText().toString())) req_data.put("hatchLength", "0.0");
        else req_data.put("hatchLength", addShipEt5.getText().toString());
        if (StringUtils.isEmpty(addShipEt6.getText().toString())) req_data.put("hatchWidth", "0.0");
        else req_data.put("hatchWidth", addShipEt6.getText().toString());
        req_data.put("shipBusiness", shipBusinessPath);
        req_data.put("idFront", idFrontPath);
        req_data.put("idBack", idBackPath);
        // The lists are joined with commas, matching the split in loadShipInfo. For example,
        // ["u1","u2"] is sent as "u1,u2".
        req_data.put("shipOwn", StringUtils.join(ownNames, ","));
        req_data.put("shipNation", StringUtils.join(nationNames, ","));
        ApiClient.postWithParams(this, "/ship/editShip", req_data,
                new JsonCallback<BaseEntity<ImgBean>>() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseEntity<ImgBean> BaseEntity, Call call, Response response) {
                        showToast("上传成功");
                        // Uses the same string resource for both event fields, for listeners
                        // elsewhere that react to a completed edit.
                        EventBusUtil.postEvent(new EventMessage<String>(getString(R.string.edit_ship_scuess), getString(R.string.edit_ship_scuess)));
                        progressDialog.dismiss();
                        finish();
                    }
                });
    }

    /**
     * Wraps each path in a LocalMedia, in the same order, so index i of the result matches index i
     * of the input.
     */
    private List<LocalMedia> toLocalMedia(List<String> strings) {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            list.add(new LocalMedia(strings.get(i)));
        }
        return list;
    }

    /**
     * Item 0 starts the camera and any other item opens the album. Both use pickerOptions and
     * photoCallback, which routes the result by the photoType that onClick set before showing this
     * dialog.
     */
    private void showPickSourceDialog() {
        new AlertDialog.Builder(ShipMessageActivity.this)
                .setCancelable(true)
                .setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        com.luck.picture.lib.model.PictureConfig pictureSelectionModels = com.luck.picture.lib.model.PictureConfig.getInstance();
                        if (which == 0) {
                            pictureSelectionModels.init(pickerOptions);
                            pictureSelectionModels.startOpenCamera(ShipMessageActivity.this, photoCallback);
                        } else {
                            pictureSelectionModels.init(pickerOptions);
                            pictureSelectionModels.openPhoto(ShipMessageActivity.this, photoCallback);
                        }
                    }
                })
                .show();
    }

    /**
     * Only the single-image overload does work. It shows a preview with the compressed path when
     * available, stores that path, and uploads it. Only photoType 1, 3 and 4 are handled; 2 opens
     * a preview screen instead of this picker.
     */
    private com.luck.picture.lib.model.PictureConfig.OnSelectResultCallback photoCallback = new com.luck.picture.lib.model.PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia image) {
            if (image == null) return;
            switch (photoType) {
                case 1:
                    if (image.isCompressed()) {
                        ImageLoader.loadImageNoCache(ShipMessageActivity.this, image.getCompressPath(), add_id_iv1);
                        shipBusinessPath = image.getCompressPath();
                    } else {
                        ImageLoader.loadImageNoCache(ShipMessageActivity.this, image.getPath(), add_id_iv1);
                        shipBusinessPath = image.getPath();
                    }
                    // The local path is stored before the upload, so the field already counts as
                    // filled; uploadSingleImage later replaces it with the URL or clears it.
                    uploadSingleImage(photoType, shipBusinessPath);
                    break;
                case 3:
                    if (image.isCompressed()) {
                        ImageLoader.loadImageNoCache(ShipMessageActivity.this, image.getCompressPath(), add_id_iv3);
                        idFrontPath = image.getCompressPath();
                    } else {
                        ImageLoader.loadImageNoCache(ShipMessageActivity.this, image.getPath(), add_id_iv3);
                        idFrontPath = image.getPath();
                    }
                    uploadSingleImage(photoType, idFrontPath);
                    break;
                case 4:
                    if (image.isCompressed()) {
                        ImageLoader.loadImageNoCache(ShipMessageActivity.this, image.getCompressPath(), add_id_iv4);
                        idBackPath = image.getCompressPath();
                    } else {
                        ImageLoader.loadImageNoCache(ShipMessageActivity.this, image.getPath(), add_id_iv4);
                        idBackPath = image.getPath();
                    }
                    uploadSingleImage(photoType, idBackPath);
                    break;
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> images) {

        }
    };

    /**
     * 点击的哪个选择图片
     */
    int photoType = 1;

    /**
     * photoType is captured as a parameter, so the callback updates the field chosen when the
     * upload started, even if the field photoType changes before the response arrives.
     */
    private void uploadSingleImage(final int photoType, String path) {
        ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "上传");
        progressDialog.show();
        ArrayMap<String, String> req_data = new ArrayMap<>();
        ApiClient.uploadImage(ShipMessageActivity.this, "/upload/uploadImg", new File(path), req_data,
                new JsonCallback<BaseEntity<ImgBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<ImgBean> BaseEntity, Call call, Response response) {
                        showToast("上传成功");
                        // On success the local preview path is replaced with the server URL. Until
                        // then the field holds the local file path, which already counts as
                        // filled; a failed upload clears it.
                        switch (photoType) {
                            case 1:
                                shipBusinessPath = BaseEntity.data.getImgUrl();
                                updateSubmitState();
                                break;
                            case 3:
                                idFrontPath = BaseEntity.data.getImgUrl();
                                updateSubmitState();
                                break;
                            case 4:
                                idBackPath = BaseEntity.data.getImgUrl();
                                updateSubmitState();
                                break;
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed upload clears the matching path, so the photo no longer counts
                        // as filled and the button turns grey.
                        switch (photoType) {
                            case 1:
                                shipBusinessPath = "";
                                break;
                            case 3:
                                idFrontPath = "";
                                break;
                            case 4:
                                idBackPath = "";
                                break;
                        }
                        updateSubmitState();
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Uploads only media from index names.size() to the end, using each compressed path. For
     * example, with 2 names and 5 media, indexes 2, 3 and 4 are sent. The returned URLs are
     * appended in the order received, or assigned directly when the name list is empty.
     */
    private void uploadMultiImages(int type) {
        ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "上传中");
        progressDialog.show();
        ArrayMap<String, String> req_data = new ArrayMap<>();
        List<File> files = new ArrayList<>();
        if (type == 1) {
            for (int i = ownNames.size(); i < ownMedia.size(); i++)
                files.add(new File(ownMedia.get(i).getCompressPath()));
        } else {
            for (int i = nationNames.size(); i < nationMedia.size(); i++)
                files.add(new File(nationMedia.get(i).getCompressPath()));
        }
        ApiClient.uploadFiles(ShipMessageActivity.this, "/upload/uploadImgs", files, req_data,
                new JsonCallback<BaseEntity<List<String>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<String>> BaseEntity, Call call, Response response) {
                        // Only code 1 updates the lists. Any other code just dismisses the dialog
                        // and leaves the names unchanged, so those media are sent again on the
                        // next upload.
                        if (BaseEntity.code == 1) {
                            showToast("上传成功");
                            switch (type) {
                                case 1:
                                    if (ownNames.size() == 0) ownNames = BaseEntity.data;
                                    else ownNames.addAll(BaseEntity.data);
                                    ownAdapter.setItems(ownNames);
                                    ownAdapter.notifyDataSetChanged();
                                    break;
                                case 2:
                                    if (nationNames.size() == 0) nationNames = BaseEntity.data;
                                    else nationNames.addAll(BaseEntity.data);
                                    ownAdapter.setItems(ownNames);
                                    nationAdapter.setItems(nationNames);
                                    nationAdapter.notifyDataSetChanged();
                                    break;
                            }
                            updateSubmitState();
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
     * Defaults for a new record: front cockpit (1) and every other flag 0. submitEdit sends these
     * when no record was loaded and the status dialog was never confirmed.
     */
    int battenStatus = 0, cockpitStatus = 1, partitionStatus = 0, unloadStatus = 0, crossbeamStatus = 0;

    /**
     * Assigned each time showStatusDialog inflates its layout; buildStatusText reads them, so it
     * only works after that dialog has been shown.
     */
    CheckBox batten, frontCockpit, partition, unload, rearCockpit, crossbeam;

    /**
     * Each label ends in a space. The rear-cockpit box is not read: an unchecked front box alone
     * yields the rear label.
     */
    private String buildStatusText() {
        return new StringBuffer().
                append(batten.isChecked() ? "有封舱 " : "").
                append(frontCockpit.isChecked() ? "前驾驶 " : "后驾驶 ").
                append(partition.isChecked() ? "有隔舱 " : "").
                append(unload.isChecked() ? "可自卸 " : "").
                append(crossbeam.isChecked() ? "有横梁 " : "").toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ship_add;
    }

    /**
     * Each call inflates a fresh dialog. The shown code does not preset the checkboxes from the
     * current status fields. Clicking front or rear clears the other, but both can end up
     * unchecked, which confirms as cockpitStatus 0. Confirm writes 1 or 0 for each flag, refreshes
     * the summary and the submit state, then dismisses the dialog.
     */
    public androidx.appcompat.app.AlertDialog showStatusDialog(Context context) {
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCanceledOnTouchOutside(true);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_ship_status, null);
        dialog.setView(view);
        dialog.show();
        final TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        batten = view.findViewById(R.id.cb_1);
        frontCockpit = view.findViewById(R.id.cb_2);
        partition = view.findViewById(R.id.cb_3);
        unload = view.findViewById(R.id.cb_4);
        rearCockpit = view.findViewById(R.id.cb_5);
        crossbeam = view.findViewById(R.id.cb_6);
        frontCockpit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rearCockpit.setChecked(false);
            }
        });
        rearCockpit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frontCockpit.setChecked(false);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                battenStatus = (batten.isChecked() ? 1 : 0);
                cockpitStatus = (frontCockpit.isChecked() ? 1 : 0);
                partitionStatus = (partition.isChecked() ? 1 : 0);
                unloadStatus = (unload.isChecked() ? 1 : 0);
                crossbeamStatus = (crossbeam.isChecked() ? 1 : 0);
                ship_tv2.setText(buildStatusText());
                ship_tv2.setTextColor(Color.BLACK);
                updateSubmitState();
                dialog.dismiss();
            }
        });
        // The window can be null, so it is checked before the slide animation and bottom gravity
        // are applied.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.anim_dialog);
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    /**
     * Cancel saves an empty ShipReleaseBean through UserInfoUtils and closes the dialog. Confirm
     * calls submitEdit, which opens its own progress dialog, then closes this one.
     */
    public androidx.appcompat.app.AlertDialog showEditConfirmDialog(Context context) {
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.dialog).create();
        dialog.setCanceledOnTouchOutside(true);
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);
        //将自定义的布局文件设置给dialog
        dialog.setView(view);
        dialog.show();
        final TextView tv_msg1 = view.findViewById(R.id.tv_msg1);
        final TextView tv_msg2 = view.findViewById(R.id.tv_msg2);
        final Button bt_cancel = view.findViewById(R.id.bt_cancel);
        final Button bt_confirm = view.findViewById(R.id.bt_confirm);
        String msg1 = "您已修改船舶信息，船舶将被重新审核，是否确定修改？";
        tv_msg1.setText(msg1);
        tv_msg2.setVisibility(View.VISIBLE);
        tv_msg2.setText("（审核通过前将不可使用！）");
        bt_cancel.setText("不修改");
        bt_confirm.setText("确定");
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfoUtils.saveShipRelease(new ShipReleaseBean());
                dialog.dismiss();
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitEdit();
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Layout width is set after show so the dialog spans the screen width.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Sets up two horizontal certificate lists of at most 10 items each, with cert types 1 and 2.
     * It then builds the picker options, the type picker and the text watchers. The adapters start
     * on the empty name lists, and loadShipInfo later replaces those lists.
     */
    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("船舶信息");
        shipId = getIntent().getStringExtra("shipId");
        addBt.setText("提交");

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        rv_ship_add.setLayoutManager(mLayoutManager1);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        rv_ship_add2.setLayoutManager(mLayoutManager2);

        mediaOptions = PictureOptionsFactory.buildPictureOptions(this);
        ownAdapter = new CertificateAdapter(this, ownListener);
        ownAdapter.setItems(ownNames);
        ownAdapter.setMaxCount(10);
        ownAdapter.setCertType(1);
        rv_ship_add.setAdapter(ownAdapter);

        nationAdapter = new CertificateAdapter(this, nationListener);
        nationAdapter.setItems(nationNames);
        nationAdapter.setMaxCount(10);
        nationAdapter.setCertType(2);
        rv_ship_add2.setAdapter(nationAdapter);

        initShipTypes();
        initPictureOptions();
        addTextWatchers();
        // title_bg stays visible while the scroll offset is within 100dp of the top, converted to
        // pixels, and is hidden once the view scrolls past that.
        ship_slv.setOnScrollChangeListener((View v, int currentX, int currentY, int oldX, int oldY) -> {
            if (currentY <= UiUtils.dp2px(ShipMessageActivity.this, 100f)) {
                title_bg.setVisibility(View.VISIBLE);
            } else title_bg.setVisibility(View.GONE);
        });
    }

    @Override
    protected void initData() {
        // Loads only when an id was passed; otherwise the form stays blank.
        if (!StringUtils.isEmpty(shipId)) loadShipInfo(shipId);
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Checks run in a fixed order: throttling by view id first, then the lock check, then the
     * dispatch.
     */
    @OnClick({R.id.import_back_relayout, R.id.add_ship_rl2, R.id.ship_add_btn, R.id.start_ship_rl, R.id.add_id_ship_rl1, R.id.add_id_ship_rl3, R.id.add_id_ship_rl4, R.id.add_id_ship_rl2})
    public void onClick(View v) {
        if (ThrottleGuard.shouldThrottle(v.getId())) {
            return;
        }
        // Before a record loads, shipInfo is null, so nothing is locked. After a load with status
        // 0 or 5, only the back button gets through.
        if (shipInfo != null && (shipInfo.getShipStatus() == 0 || shipInfo.getShipStatus() == 5) && v.getId() != R.id.import_back_relayout) {
            return;
        }
        switch (v.getId()) {
            case R.id.import_back_relayout:
                finish();
                break;
            case R.id.add_ship_rl2:
                showStatusDialog(this);
                break;
            case R.id.ship_add_btn:
                // The warning toast uses the application instance rather than this activity.
                if (!allFilled) {
                    ToastUtils.showToast(OshipApplication.getInstance(), "信息未填写完毕");
                } else {
                    showEditConfirmDialog(this);
                }
                break;
            case R.id.start_ship_rl:
                pickerView.show();
                break;
            case R.id.add_id_ship_rl1:
                // photoType must be set before the dialog opens, because photoCallback reads it
                // when the picked image comes back.
                photoType = 1;
                showPickSourceDialog();
                break;
            case R.id.add_id_ship_rl3:
                photoType = 3;
                showPickSourceDialog();
                break;
            case R.id.add_id_ship_rl4:
                photoType = 4;
                showPickSourceDialog();
                break;
            case R.id.add_id_ship_rl2:
                // Opens PictureExternalPreviewActivity2 with no extras.
                Intent it = new Intent();
                it.setClass(this, PictureExternalPreviewActivity2.class);
                startActivity(it);
                break;
            default:
                break;
        }
    }

    /**
     * Both lifecycle overrides only delegate to the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
