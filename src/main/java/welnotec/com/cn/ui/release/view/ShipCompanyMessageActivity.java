/*
 * Shows one ship's registration form, loads its saved details when the Intent carries a shipId,
 * and posts the edited values back to the server. initViews wires up the two horizontal
 * certificate lists, the ship-type picker, the photo options and the text watchers, and initData
 * then calls loadShipInfo, which fills the form and locks it according to the ship's status.
 * Single certificate photos go through showPhotoChooser, cameraCallback and uploadImage. Photo
 * lists go through the adapter listeners, the picture selector and uploadImages, which appends
 * server URLs. updateSubmitState re-checks every required value after each change and sets
 * canSubmit. The submit button opens createConfirmDialog, whose OK button calls submitEdit.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import java.util.Arrays;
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
import welnotec.com.cn.bean.release.ShipInfoBean;
import welnotec.com.cn.bean.release.ShipReleaseBean;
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
import welnotec.com.cn.util.UserInfoUtils;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.ProgressDialogUtils;

/**
 * The ButterKnife fields are bound from activity_ship_add, and the state fields further down are
 * shared by the loaders, the photo callbacks and submitEdit.
 */
public class ShipCompanyMessageActivity extends BaseMyActivity {
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;

    /**
     * rv_ship_add shows shipOwnList through shipImageAdapter, and rv_ship_add2 shows
     * shipNationList through shipNationAdapter, as set up in initViews.
     */
    @BindView(R.id.rv_ship_add)
    RecyclerView rv_ship_add;
    @BindView(R.id.rv_ship_add2)
    RecyclerView rv_ship_add2;
    /**
     * From how loadShipInfo and submitEdit use them, Et1 holds the ship name, Et2 the MMSI, Et3
     * the load, Et4 the full draft, Et5 the hatch length and Et6 the hatch width. Only Et1 to Et4
     * are required by updateSubmitState.
     */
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

    /**
     * ship_tv1 shows the type chosen in typePicker, and ship_tv2 shows the status summary built
     * from the five status flags. Both must be non-empty before the form can be submitted.
     */
    @BindView(R.id.ship_tv1)
    TextView ship_tv1;
    @BindView(R.id.ship_tv2)
    TextView ship_tv2;

    /**
     * add_id_iv1 shows the picture for pickTarget 1 (shipBusinessUrl), and add_id_iv3 shows the
     * one for pickTarget 3 (shipLicenseUrl).
     */
    @BindView(R.id.add_id_iv1)
    ImageView add_id_iv1;
    @BindView(R.id.add_id_iv2)
    ImageView add_id_iv2;
    @BindView(R.id.add_id_iv3)
    ImageView add_id_iv3;
    @BindView(R.id.add_id_iv4)
    ImageView add_id_iv4;

    @BindView(R.id.ship_add_btn)
    Button addBt;

    /**
     * title_bg is shown only while the scroll view is within 100 dp of its top; see the listener
     * in initViews.
     */
    @BindView(R.id.title_bg)
    ImageView title_bg;
    @BindView(R.id.ship_slv)
    ScrollView ship_slv;

    /**
     * These check boxes are not bound by ButterKnife. createSourceDialog assigns them each time it
     * inflates dialog_ship_card, so buildStatusText may only run after that dialog has been
     * created.
     */
    CheckBox battenCheck, frontCockpitCheck, partitionCheck, unloadCheck, rearCockpitCheck, crossbeamCheck;

    /**
     * rl_failReason and tv_failReason are shown for status 4 with the server's failure reason.
     * ll_failReason2 is shown only for status 0.
     */
    @BindView(R.id.rl_failReason)
    RelativeLayout rl_failReason;
    @BindView(R.id.ll_failReason2)
    LinearLayout ll_failReason2;
    @BindView(R.id.tv_failReason)
    TextView tv_failReason;


    /**
     * shipInfo stays null until loadShipInfo succeeds. While it is null, onClick applies no status
     * lock.
     */
    private ShipInfoBean shipInfo;
    /**
     * shipId is read from the Intent in initViews. If it is empty, initData loads nothing and the
     * form starts blank.
     */
    private String shipId;

    /**
     * Builds and shows a bottom-sheet dialog each time it is called. The dialog's Done button
     * writes the five status flags, the ship_tv2 summary and the submit state.
     */
    public androidx.appcompat.app.AlertDialog createSourceDialog(Context context) {
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.BottomSheetDialog)
                .create();
        dialog.setCanceledOnTouchOutside(true);//dialog点击外部关闭

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ship_card, null);
        dialog.setView(view);
        dialog.show();

        TextView btnDone = (TextView) view.findViewById(R.id.done);

        battenCheck = (CheckBox) view.findViewById(R.id.batten_check);
        frontCockpitCheck = (CheckBox) view.findViewById(R.id.front_cockpit_check);
        partitionCheck = (CheckBox) view.findViewById(R.id.partition_check);
        unloadCheck = (CheckBox) view.findViewById(R.id.unload_check);
        rearCockpitCheck = (CheckBox) view.findViewById(R.id.rear_cockpit_check);
        crossbeamCheck = (CheckBox) view.findViewById(R.id.crossbeam_check);


        // The two cockpit boxes exclude each other: clicking one clears the other. Both may still
        // end up unchecked.
        frontCockpitCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rearCockpitCheck.setChecked(false);
            }
        });
        rearCockpitCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frontCockpitCheck.setChecked(false);
            }
        });


        // 赋值操作
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each flag is 1 when its box is checked and 0 otherwise. cockpitStatus follows
                // only the front box, so "rear" and "neither" both give 0. Example: batten and
                // front checked gives battenStatus 1 and cockpitStatus 1, with the others 0.
                battenStatus = battenCheck.isChecked() ? 1 : 0;
                cockpitStatus = frontCockpitCheck.isChecked() ? 1 : 0;
                partitionStatus = partitionCheck.isChecked() ? 1 : 0;
                unloadStatus = unloadCheck.isChecked() ? 1 : 0;
                crossbeamStatus = crossbeamCheck.isChecked() ? 1 : 0;

                // Example for the case above: the text is "有封舱 前驾驶 ". ship_tv2 must be set before
                // updateSubmitState, because that method checks ship_tv2 is non-empty.
                ship_tv2.setText(buildStatusText());
                ship_tv2.setTextColor(Color.BLACK);
                updateSubmitState();
                dialog.dismiss();
            }
        });
        // 弹窗出现动画
        Window window = dialog.getWindow();
        // getWindow can return null, so the slide animation and bottom gravity are applied only
        // when a window exists.
        if (window != null) {
            window.setWindowAnimations(R.style.BottomDialog_Animation);
            window.setGravity(Gravity.BOTTOM);
        }

        return dialog;
    }

    /**
     * A centred yes/no dialog asks the user to confirm re-review. Cancel stores a fresh
     * ShipReleaseBean through UserInfoUtils and submits nothing. OK hands off to submitEdit, which
     * shows its own progress dialog.
     */
    public androidx.appcompat.app.AlertDialog createConfirmDialog(Context context) {
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.BottomSheetDialog)
                .create();
        dialog.setCanceledOnTouchOutside(true);//dialog点击外部关闭

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
        dialog.setView(view);
        dialog.show();

        TextView mDialogTitle = (TextView) view.findViewById(R.id.title);
        TextView mDialogMessage = (TextView) view.findViewById(R.id.msgG);
        Button mDialogCancel = (Button) view.findViewById(R.id.cancel);
        Button mDialogOk = (Button) view.findViewById(R.id.ok);

        mDialogTitle.setText("您已修改船舶信息，船舶将被重新审核，是否确定修改？");

        mDialogMessage.setVisibility(View.VISIBLE);
        mDialogMessage.setText("（审核通过前将不可使用！）");

        mDialogCancel.setText("不修改");
        mDialogOk.setText("确定");

        mDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShipReleaseBean shipRelease = new ShipReleaseBean();
                UserInfoUtils.saveShipRelease(shipRelease);
                dialog.dismiss();
            }
        });

        mDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submitEdit only starts the request and returns, so this dialog closes at once
                // while the progress dialog stays up until the server answers.
                submitEdit();
                dialog.dismiss();
            }
        });
        // 弹窗居中显示
        Window window = dialog.getWindow();
        // The window is centred and stretched to full width, with height wrapping the content.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        return dialog;
    }

    /**
     * Handles all the form's tap targets. The throttle check runs first, then the status lock,
     * then the per-view action.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.add_ship_rl2, R.id.start_ship_rl,
            R.id.add_id_ship_rl1, R.id.ship_add_btn, R.id.import_back_relayout, R.id.add_id_ship_rl2, R.id.add_id_ship_rl3, R.id.add_id_ship_rl4})
    public void onClick(View v) {
        // A repeated tap on the same view id is dropped here, as decided by
        // ThrottleGuard.shouldThrottle, before any state is read.
        if (ThrottleGuard.shouldThrottle(v.getId())) return;
        // 审核中或已通过的船舶只允许返回
        if (shipInfo != null && (shipInfo.getShipStatus() == 0 || shipInfo.getShipStatus() == 5) && v.getId() != R.id.import_back_relayout)
            return;
        // This switch is reached only when shipInfo is null or its status is neither 0 nor 5, or
        // when the tap is the back button.
        Intent intent;
        switch (v.getId()) {
            case R.id.import_back_relayout:
                finish();
                break;
            case R.id.add_id_ship_rl1:
                // pickTarget must be set before the chooser opens, because cameraCallback reads it
                // later to decide which image view and URL field to fill.
                pickTarget = 1;
                showPhotoChooser();
                break;
            case R.id.add_id_ship_rl2:
                // The rl2 and rl4 rows do not pick a photo. They open
                // PictureExternalPreviewActivity2 with type 1 or 2.
                intent = new Intent();
                intent.setClass(this, PictureExternalPreviewActivity2.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.add_id_ship_rl3:
                pickTarget = 3;
                showPhotoChooser();
                break;
            case R.id.add_id_ship_rl4:
                intent = new Intent();
                intent.setClass(this, PictureExternalPreviewActivity2.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.add_ship_rl2:
                createSourceDialog(this);
                break;
            case R.id.start_ship_rl:
                // typePicker is never null here, because initViews calls initShipTypes, which
                // builds it before any click can arrive.
                typePicker.show();
                break;
            case R.id.ship_add_btn: {
                // canSubmit reflects the last updateSubmitState call. When it is false, a toast is
                // shown and no dialog opens.
                if (!canSubmit) {
                    ToastUtils.showToast(OshipApplication.getInstance(), "信息未填写完毕");
                    return;
                }
                createConfirmDialog(this);
            }
            break;
        }
    }

    /**
     * Each certificate list has its own adapter, listener, URL list and media list, and these are
     * never shared between the two lists.
     */
    private CertificateAdapter shipImageAdapter;
    private CertificateAdapter shipNationAdapter;
    private OptionsPickerView typePicker;
    /**
     * selectOptions, from PictureOptionsFactory, drives the two multi-photo lists. cameraOptions,
     * from buildPhotoOptions, drives the single photos for pickTarget 1 and 3.
     */
    private FunctionOptions selectOptions;
    private FunctionOptions cameraOptions;
    ThrottleGuard clickGuard = new ThrottleGuard();
    private ArrayList<CardBean> cardList = new ArrayList<>();

    /**
     * Each of these holds a local file path while its upload runs, the server URL after success,
     * and "" after a failure or before any picture exists.
     */
    String shipBusinessUrl = "";
    String shipLicenseUrl = "";

    /**
     * The media lists mirror the picker's selection, and the string lists hold server URLs in the
     * same order. uploadImages relies on this: media at positions beyond the URL count are the
     * ones not yet uploaded.
     */
    private List<LocalMedia> shipOwnMedia = new ArrayList<>();
    private List<LocalMedia> shipNationMedia = new ArrayList<>();
    private List<String> shipOwnList = new ArrayList<>();
    private List<String> shipNationList = new ArrayList<>();

    /**
     * action 0 opens the picture selector for the owner list, and action 1 deletes the item at
     * position from both that list's media and its URLs.
     */
    private CertificateAdapter.ItemActionListener ownListListener = new CertificateAdapter.ItemActionListener() {
        @Override
        public void onItemAction(int action, int position) {
            if (action == 0) {
                // 在这里进行图片选择并上传处理
                selectOptions.setSelectMedia(shipOwnMedia);
                // The current selection is passed in so the selector starts with it. That is why
                // ownSelectCallback's list overload receives the whole selection, not only the new
                // items.
                PictureConfig picSelector = PictureConfig.getInstance();
                picSelector.init(selectOptions);
                picSelector.openPhoto(ShipCompanyMessageActivity.this, ownSelectCallback);
            } else if (action == 1) {
                // 在这里移除图片
                if (shipOwnMedia != null) {
                    // The same position is removed from the media list and, below, from the URL
                    // list, which keeps the two aligned for later uploads.
                    shipOwnMedia.remove(position);
                }
                // 通知适配器移除该项
                shipImageAdapter.notifyItemRemoved(position);
                // Removing a certificate can empty the list, so the submit state is checked again.
                shipOwnList.remove(position);
                updateSubmitState();
            }
        }
    };

    /**
     * This listener mirrors ownListListener for the nation certificates, using shipNationMedia,
     * shipNationList and shipNationAdapter.
     */
    private CertificateAdapter.ItemActionListener nationListListener = new CertificateAdapter.ItemActionListener() {
        @Override
        public void onItemAction(int action, int position) {
            if (action == 0) {
                selectOptions.setSelectMedia(shipNationMedia);
                PictureConfig picSelector = PictureConfig.getInstance();
                picSelector.init(selectOptions);
                picSelector.openPhoto(ShipCompanyMessageActivity.this, nationSelectCallback);
            } else if (action == 1) {
                if (shipNationMedia != null) {
                    shipNationMedia.remove(position);
                }
                shipNationAdapter.notifyItemRemoved(position);
                shipNationList.remove(position);
                updateSubmitState();
            }
        }
    };

    /**
     * The single-item overload appends the new media and uploads it. The list overload replaces
     * the media list only when its set of paths has changed, then uploads whatever lies past the
     * URL count.
     */
    private PictureConfig.OnSelectResultCallback ownSelectCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia results) {
            shipOwnMedia.add(results);
            if (shipOwnMedia != null) {
                uploadImages(1);
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> filesList) {
            if (!sameMedia(filesList, shipOwnMedia)) {
                // Example: shipOwnList has 2 URLs and the selector returns 3 media.
                // uploadImages(1) then sends only the file at index 2.
                shipOwnMedia = filesList;
                if (shipOwnMedia != null) {
                    uploadImages(1);
                }
            }
        }
    };

    /**
     * This callback mirrors ownSelectCallback for the nation list and uploads with type 2.
     */
    private PictureConfig.OnSelectResultCallback nationSelectCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia results) {
            shipNationMedia.add(results);
            if (shipNationMedia != null) {
                uploadImages(2);
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> filesList) {
            if (!sameMedia(filesList, shipNationMedia)) {
                shipNationMedia = filesList;
                if (shipNationMedia != null) {
                    uploadImages(2);
                }
            }
        }
    };

    /**
     * Compares two selections by path and ignores order. Example: paths [a, b] and [b, a] give
     * true, while [a] and [a, b] give false on size. A null list and an empty list count as equal.
     */
    public static boolean sameMedia(List<LocalMedia> n, List<LocalMedia> m) {
        if (n == m) return true; // 同一引用，认为内容相同
        if (n == null && m != null && m.size() == 0)
            return true; // 空列表和null认为相同
        if (m == null && n != null && n.size() == 0)
            return true; // 空列表和null认为相同
        // Lists of different sizes cannot hold the same set of paths, so there is no need to build
        // the path lists.
        if (n.size() != m.size()) return false;
        List<String> list1 = new ArrayList<>();
        List<String> list2 = new ArrayList<>();
        for (int i = 0; i < n.size(); i++) {
            list1.add(n.get(i).getPath());
            list2.add(m.get(i).getPath());
        }
        if (listsEqual(list1, list2)) {
            return true;
        }
        return false;
    }

    /**
     * Both lists are sorted in place by hash code, so two equal path sets end up in the same order
     * and print the same text. The arguments are the temporary lists built in sameMedia, so no
     * caller's list is reordered.
     */
    private static boolean listsEqual(List<String> list1, List<String> list2) {
        // 先按 hashCode 将两个列表排序，再转换为字符串进行比较
        list1.sort(Comparator.comparing(String::hashCode));
        list2.sort(Comparator.comparing(String::hashCode));
        return list1.toString().equals(list2.toString());
    }



    /**
     * canSubmit is written only by updateSubmitState and read by the submit button's click
     * handler.
     */
    boolean canSubmit = false;

    /**
     * Sends the whole form to /ship/editShip as string parameters. On success it posts the
     * approve-count event and closes the screen. On error it only closes the progress dialog and
     * leaves the form as it was.
     */
    private void submitEdit() {
        ProgressDialog dialog = ProgressDialogUtils.showProgressDialog(this, "正在修改");
        dialog.show();
        Map<String, String> params = new ArrayMap<>();

        // Every status flag and URL comes from fields, not from widgets, so values loaded from the
        // server are resent even if their dialog was never opened.
        params.put("shipId", shipId);
        params.put("load", addShipEt3.getText().toString());
        params.put("fullDraft", addShipEt4.getText().toString());
        // The type is whatever ship_tv1 shows, which is either the server's value or a picker
        // label with its trailing space trimmed.
        params.put("type", ship_tv1.getText().toString());
        params.put("battenStatus", battenStatus + "");
        params.put("cockpitStatus", cockpitStatus + "");
        params.put("partitionStatus", partitionStatus + "");
        params.put("unloadStatus", unloadStatus + "");
        params.put("crossbeamStatus", crossbeamStatus + "");
        // Blank hatch sizes are sent as "0.0". Example: an empty Et5 gives hatchLength "0.0",
        // while "12.5" is sent unchanged. loadShipInfo in turn shows a stored "0" as blank.
        if (StringUtils.isEmpty((addShipEt5.getText().toString())))
            params.put("hatchLength", "0.0");
        else
            params.put("hatchLength", addShipEt5.getText().toString());
        if (StringUtils.isEmpty((addShipEt6.getText().toString())))
            params.put("hatchWidth", "0.0");
        else
            params.put("hatchWidth", addShipEt6.getText().toString());
        // These hold server URLs once their uploads have succeeded, because uploadImage replaces
        // the local path on success and clears it on failure.
        params.put("shipBusiness", shipBusinessUrl);
        params.put("shipLicense", shipLicenseUrl);
        // The lists are joined with commas, which matches the split(",") in loadShipInfo. Example:
        // [u1, u2] is sent as "u1,u2".
        params.put("shipOwn", StringUtils.join(shipOwnList, ","));
        params.put("shipNation", StringUtils.join(shipNationList, ","));

        ApiClient.postWithParams(this, "/ship/editShip", params, new JsonCallback<BaseEntity<ImgBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<ImgBean> body, Call call, Response response) {
                showToast("上传成功");
                // The event uses the updateApproveNum string as both its fields, for any
                // subscriber registered through EventBusUtil.
                EventBusUtil.postEvent(new EventMessage<>(getString(R.string.updateApproveNum), getString(R.string.updateApproveNum)));
                dialog.dismiss();
                finish();
            }
        });
    }


    /**
     * Fills cardList with the six picker labels, each ending in a space, then builds the picker.
     * It is called once from initViews, and each further call would add the six entries again.
     */
    private void initShipTypes() {
        cardList.add(new CardBean(0, "平板船 "));
        cardList.add(new CardBean(0, "散货船 "));
        cardList.add(new CardBean(0, "集装箱船 "));
        cardList.add(new CardBean(0, "油船 "));
        cardList.add(new CardBean(0, "灌装船 "));
        cardList.add(new CardBean(0, "拖船 "));
        // initTypePicker must run after cardList is filled, because setPicker reads the list when
        // it is called.
        initTypePicker();
    }

    /**
     * Fetches the ship by id, then fills and locks the form on success. The progress dialog is
     * closed on both the success and the error path.
     */
    private void loadShipInfo(String id) {
        ProgressDialog dialog = ProgressDialogUtils.showProgressDialog(this, "正在查询");
        dialog.show();
        Map<String, String> map = new ArrayMap<>();
        map.put("shipId", id);
        // On error, shipInfo stays null, so the form stays blank and editable.
        ApiClient.postWithParams(this, "/ship/findShipInfo", map, new JsonCallback<BaseEntity<ShipInfoBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<ShipInfoBean> body, Call call, Response response) {
                dialog.dismiss();
                shipInfo = body.data;
                // Name and MMSI are always read-only once a ship has been loaded, whatever its
                // status.
                addShipEt1.setEnabled(false);
                addShipEt2.setEnabled(false);
                // For statuses 0 and 5 the text fields, both lists and the adapters are disabled,
                // and the submit button is hidden. onClick also blocks every tap except back for
                // these statuses.
                if (shipInfo.getShipStatus() == 0 || shipInfo.getShipStatus() == 5) {
                    addShipEt3.setEnabled(false);
                    addShipEt4.setEnabled(false);
                    addShipEt5.setEnabled(false);
                    addShipEt6.setEnabled(false);
                    rv_ship_add.setEnabled(false);
                    rv_ship_add2.setEnabled(false);
                    shipImageAdapter.setClickable(false);
                    shipNationAdapter.setClickable(false);
                    addBt.setVisibility(View.GONE);
                    if (shipInfo.getShipStatus() == 0) {
                        ll_failReason2.setVisibility(View.VISIBLE);
                    } else
                        ll_failReason2.setVisibility(View.GONE);
                }
                // Status 4 shows the server's failure reason above the form and leaves the form
                // editable.
                if (shipInfo.getShipStatus() == 4) {
                    rl_failReason.setVisibility(View.VISIBLE);
                    tv_failReason.setText(shipInfo.getFailReason());
                }
                if (!StringUtils.isEmpty(shipInfo.getShipName())) {
                    addShipEt1.setText(shipInfo.getShipName());
                    addShipEt1.setEnabled(false);
                }

                if (!StringUtils.isEmpty(shipInfo.getMMSI())) {
                    addShipEt2.setText(shipInfo.getMMSI());
                    addShipEt2.setEnabled(false);
                }
                // Appending "" turns whatever type getLoad and getFullDraft return into text for
                // the fields.
                addShipEt3.setText(shipInfo.getLoad() + "");
                addShipEt4.setText(shipInfo.getFullDraft() + "");
                // A stored hatch size of "0" is shown as an empty field. submitEdit sends an empty
                // field back as "0.0".
                if (!shipInfo.getHatchLength().equals("0"))
                    addShipEt5.setText(shipInfo.getHatchLength() + "");
                else addShipEt5.setText("");
                if (!shipInfo.getHatchWidth().equals("0"))
                    addShipEt6.setText(shipInfo.getHatchWidth() + "");
                else addShipEt6.setText("");

                if (!StringUtils.isEmpty(shipInfo.getType())) {
                    ship_tv1.setText(shipInfo.getType());
                    ship_tv1.setTextColor(Color.BLACK);
                }
                // The flags are copied so that a submit without reopening the status dialog
                // resends the server's values.
                battenStatus = shipInfo.getBattenStatus();
                cockpitStatus = shipInfo.getCockpitStatus();
                partitionStatus = shipInfo.getPartitionStatus();
                unloadStatus = shipInfo.getUnloadStatus();
                crossbeamStatus = shipInfo.getCrossbeamStatus();
                // The summary uses the same wording and order as buildStatusText. Example: batten
                // 1, cockpit 0 and the rest 0 gives "有封舱 后驾驶 ".
                StringBuffer sb = new StringBuffer();
                sb.append(shipInfo.getBattenStatus() == 0 ? "" : "有封舱 ");
                sb.append(shipInfo.getCockpitStatus() == 0 ? "后驾驶 " : "前驾驶 ");
                sb.append(shipInfo.getPartitionStatus() == 0 ? "" : "有隔舱 ");
                sb.append(shipInfo.getUnloadStatus() == 0 ? "" : "可自卸 ");
                sb.append(shipInfo.getCrossbeamStatus() == 0 ? "" : "有横梁 ");
                ship_tv2.setText(sb.toString());
                ship_tv2.setTextColor(Color.BLACK);

                // Keeping the server URLs here lets updateSubmitState count these certificates as
                // present, and lets submitEdit resend them unchanged.
                if (!StringUtils.isEmpty(shipInfo.getShipBusiness())) {
                    ImageLoader.loadImage(ShipCompanyMessageActivity.this.getHostActivity(), shipInfo.getShipBusiness(), add_id_iv1);
                    shipBusinessUrl = shipInfo.getShipBusiness();
                }
                if (!StringUtils.isEmpty(shipInfo.getShipLicense())) {
                    ImageLoader.loadImage(ShipCompanyMessageActivity.this.getHostActivity(), shipInfo.getShipLicense(), add_id_iv3);
                    shipLicenseUrl = shipInfo.getShipLicense();
                }
                if (!StringUtils.isEmpty(shipInfo.getShipOwn())) {
                    // The split result is copied into an ArrayList, because Arrays.asList is
                    // fixed-size and later add or remove calls on it would throw. The media list
                    // is built from the same URLs so that its count matches for uploadImages.
                    shipOwnList = new ArrayList<>(Arrays.asList(shipInfo.getShipOwn().split(",")));
                    shipOwnMedia = toLocalMedia(shipOwnList);
                    shipImageAdapter.setItems(shipOwnList);
                    shipImageAdapter.notifyDataSetChanged();
                }
                if (!StringUtils.isEmpty(shipInfo.getShipNation())) {
                    shipNationList = new ArrayList<>(Arrays.asList(shipInfo.getShipNation().split(",")));
                    shipNationMedia = toLocalMedia(shipNationList);
                    shipNationAdapter.setItems(shipNationList);
                    shipNationAdapter.notifyDataSetChanged();
                }
                // The form is now filled, so the submit state is checked once here; the text
                // watchers may already have called it several times while the fields were set.
                updateSubmitState();
            }
        });
    }

    /**
     * Starts each check from "not ready" with the disabled background and returns at the first
     * missing value, so the enabled background appears only when everything passes. Hatch length
     * and width are optional.
     */
    private void updateSubmitState() {
        canSubmit = false;
        addBt.setBackground(getResources().getDrawable(R.drawable.jbfc_disable_loginbt_bg));
        if (StringUtils.isEmpty((addShipEt1.getText().toString())))
            return;
        if (StringUtils.isEmpty((addShipEt2.getText().toString())))
            return;
        if (StringUtils.isEmpty((addShipEt3.getText().toString())))
            return;
        if (StringUtils.isEmpty((addShipEt4.getText().toString())))
            return;
        if (StringUtils.isEmpty((ship_tv1.getText().toString())))
            return;
        if (StringUtils.isEmpty((ship_tv2.getText().toString())))
            return;
        if (StringUtils.isEmpty(shipBusinessUrl))
            return;
        if (StringUtils.isEmpty(shipLicenseUrl))
            return;
        // Each certificate list needs at least one uploaded URL; a media item still waiting to be
        // uploaded does not count.
        if (shipOwnList == null || shipOwnList.size() == 0) return;
        if (shipNationList == null || shipNationList.size() == 0) return;
        canSubmit = true;
        addBt.setBackground(getResources().getDrawable(R.drawable.jbfc_enable_loginbt_bg));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ship_add;
    }

    /**
     * The order of steps matters here. Both adapters must exist before loadShipInfo fills them,
     * cameraOptions must be built before the photo chooser can be opened, and the text watchers
     * are added after the adapters.
     */
    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("船舶信息");
        // The shipId extra may be missing, in which case initData skips loading.
        shipId = getIntent().getStringExtra("shipId");
        addBt.setText("提交");
        // 船东证件的视图初始化
        LinearLayoutManager ownListLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        rv_ship_add.setLayoutManager(ownListLayoutManager);

        LinearLayoutManager nationListLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        rv_ship_add2.setLayoutManager(nationListLayoutManager);

        // The adapters start with the empty URL lists. The references they hold are passed again
        // through setItems whenever a list is replaced.
        selectOptions = PictureOptionsFactory.buildPictureOptions(this);

        // Each adapter allows at most 10 items, and its cert type (1 or 2) matches the type that
        // uploadImages uses for the same list.
        shipImageAdapter = new CertificateAdapter(this, ownListListener);
        shipImageAdapter.setItems(shipOwnList);
        shipImageAdapter.setMaxCount(10);
        shipImageAdapter.setCertType(1);
        rv_ship_add.setAdapter(shipImageAdapter);

        shipNationAdapter = new CertificateAdapter(this, nationListListener);
        shipNationAdapter.setItems(shipNationList);
        shipNationAdapter.setMaxCount(10);
        shipNationAdapter.setCertType(2);
        rv_ship_add2.setAdapter(shipNationAdapter);

        initShipTypes();
        buildPhotoOptions();
        addTextWatchers();
        // title_bg is shown while scrollY is at most 100 dp and hidden once the user scrolls
        // further down.
        ship_slv.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY <= UiUtils.dp2px(this, 100.0F)) {
                title_bg.setVisibility(View.VISIBLE);
            } else {
                title_bg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the chosen picture at once from its local path, preferring the compressed file, and
     * keeps that path as the URL until uploadImage replaces it with the server URL (or clears it
     * when the upload fails). pickTarget decides which slot is filled; the list overload is ignored.
     */
    private PictureConfig.OnSelectResultCallback cameraCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia results) {
            // A null result does nothing, and a pickTarget other than 1 or 3 is also ignored.
            if (results != null) {
                switch (pickTarget) {
                    case 1:
                        if (results.isCompressed()) {
                            ImageLoader.loadImageNoCache(ShipCompanyMessageActivity.this, results.getCompressPath(), add_id_iv1);
                            shipBusinessUrl = results.getCompressPath();
                        } else {

                            ImageLoader.loadImageNoCache(ShipCompanyMessageActivity.this, results.getPath(), add_id_iv1);
                            shipBusinessUrl = results.getPath();
                        }
                        // The path just chosen is uploaded, and uploadImage later swaps this field
                        // for the server URL or clears it.
                        uploadImage(pickTarget, shipBusinessUrl);
                        break;
                    case 3:
                        if (results.isCompressed()) {
                            ImageLoader.loadImageNoCache(ShipCompanyMessageActivity.this, results.getCompressPath(), add_id_iv3);
                            shipLicenseUrl = results.getCompressPath();
                        } else {
                            ImageLoader.loadImageNoCache(ShipCompanyMessageActivity.this, results.getPath(), add_id_iv3);
                            shipLicenseUrl = results.getPath();
                        }
                        uploadImage(pickTarget, shipLicenseUrl);
                        break;
                }
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> filesList) {

        }

    };

    /**
     * A ship is fetched only when an id was supplied; otherwise the form starts empty and shipInfo
     * stays null.
     */
    @Override
    protected void initData() {
        if (!StringUtils.isEmpty(shipId))
            loadShipInfo(shipId);
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Builds the ship-type wheel over cardList with a custom layout, whose finish button confirms
     * the choice.
     */
    @SuppressLint("ResourceAsColor")
    private void initTypePicker() {
        // 船舶类型选择器，使用自定义布局
        typePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes cardList. The label is trimmed, so "散货船 " is shown and later
                // submitted as "散货船".
                String type = cardList.get(options1).getPickerViewText();
                ship_tv1.setText(type.trim());
                updateSubmitState();
                ship_tv1.setTextColor(Color.BLACK);
            }
        })
                .setLayoutRes(R.layout.pickerview_welnotec_setting, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_finish);
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData reports the wheel's current position to
                                // onOptionsSelect, so tapping finish confirms the choice before
                                // the picker closes.
                                typePicker.returnData();
                                typePicker.dismiss();
                            }
                        });
                    }
                })
                .setDividerColor(getResources().getColor(R.color.picker_divider))
                .setTextColorCenter(getResources().getColor(R.color.picker_text_center))
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2.0f)
                .build();

        // The wheel's labels come from each CardBean's getPickerViewText.
        typePicker.setPicker(cardList);
    }

    /**
     * Watches only the four required text fields; hatch length and width have no watcher because
     * they are optional.
     */
    private void addTextWatchers() {
        addShipEt1.addTextChangedListener(new TextWatcher() {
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
        });
        addShipEt2.addTextChangedListener(new TextWatcher() {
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
        });
        addShipEt3.addTextChangedListener(new TextWatcher() {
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
        });
        addShipEt4.addTextChangedListener(new TextWatcher() {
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
        });
    }

    // 选择的证件目标：1 为 add_id_iv1，3 为 add_id_iv3
    int pickTarget = 1;
    /**
     * These are the flags sent by submitEdit. Until the status dialog's Done button or
     * loadShipInfo sets them, cockpitStatus defaults to 1 and the others to 0, but ship_tv2 stays
     * empty, so submitting is blocked.
     */
    int battenStatus = 0, cockpitStatus = 1, partitionStatus = 0, unloadStatus = 0, crossbeamStatus = 0;

    /**
     * Offers camera or album for a single certificate photo. Both choices use cameraOptions and
     * deliver to cameraCallback, which reads pickTarget.
     */
    private void showPhotoChooser() {
        AlertDialog dialog = new AlertDialog.Builder(ShipCompanyMessageActivity.this)
                .setCancelable(true)
                .setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PictureConfig picSelector = PictureConfig.getInstance();
                        // which is the item index: 0 means camera, and any other item opens the
                        // album.
                        if (which == 0) {
                            picSelector.init(cameraOptions);
                            picSelector.startOpenCamera(ShipCompanyMessageActivity.this, cameraCallback);
                        } else {
                            picSelector.init(cameraOptions);
                            picSelector.openPhoto(ShipCompanyMessageActivity.this, cameraCallback);
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Uploads one file. type 1 writes shipBusinessUrl and type 3 writes shipLicenseUrl; any other
     * type only shows the toast.
     */
    private void uploadImage(int type, String path) {
        ProgressDialog dialog = ProgressDialogUtils.showProgressDialog(this, "上传");
        dialog.show();
        ArrayMap<String, String> params = new ArrayMap<>();
        // The File is built from the local path stored by cameraCallback, either the compressed
        // path or the original one.
        ApiClient.uploadImage(this, "/upload/uploadImg", new File(path), params, new JsonCallback<BaseEntity<ImgBean>>() {
            @Override
            public void onSuccess(BaseEntity<ImgBean> body, Call call, Response response) {
                showToast("上传成功");
                switch (type) {
                    case 1:
                        // The local path in the field is replaced with the server URL, so
                        // submitEdit sends the URL.
                        shipBusinessUrl = body.data.getImgUrl();
                        updateSubmitState();
                        break;
                    case 3:
                        shipLicenseUrl = body.data.getImgUrl();
                        updateSubmitState();
                        break;
                }
                dialog.dismiss();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure the URL is cleared, so submitting stays blocked until a new picture
                // uploads, even though the image view still shows the local picture.
                switch (type) {
                    case 1:
                        shipBusinessUrl = "";
                        break;
                    case 3:
                        shipLicenseUrl = "";
                        break;
                }
                updateSubmitState();
                dialog.dismiss();
            }
        });
    }

    /**
     * Uploads only the media not yet backed by a URL, that is, the positions from the URL count
     * onward. Example: 2 URLs and 4 media send the files at indexes 2 and 3.
     */
    private void uploadImages(int type) {
        ProgressDialog dialog = ProgressDialogUtils.showProgressDialog(this, "上传中");
        dialog.show();
        ArrayMap<String, String> params = new ArrayMap<>();
        List<File> files = new ArrayList<>();
        // Each file is taken from getCompressPath of its media item.
        if (type == 1) {
            for (int i = shipOwnList.size(); i < shipOwnMedia.size(); i++) {
                files.add(new File(shipOwnMedia.get(i).getCompressPath()));
            }
        } else {
            for (int i = shipNationList.size(); i < shipNationMedia.size(); i++) {
                files.add(new File(shipNationMedia.get(i).getCompressPath()));
            }
        }

        // An empty file list still sends a request.
        ApiClient.uploadFiles(this, "/upload/uploadImgs", files, params, new JsonCallback<BaseEntity<List<String>>>() {
            @Override
            public void onSuccess(BaseEntity<List<String>> body, Call call, Response response) {
                // Only code 1 updates the lists; any other code just closes the progress dialog.
                if (body.code == 1) {
                    showToast("上传成功");
                    if (type == 1) {
                        // When the list is empty it is replaced by the returned list, and the
                        // adapter is given the new reference below. Otherwise the new URLs are
                        // appended in order, which keeps them aligned with the media list.
                        if (shipOwnList.size() == 0) {
                            shipOwnList = body.data;
                        } else {
                            shipOwnList.addAll(body.data);
                        }
                        shipImageAdapter.setItems(shipOwnList);
                        shipImageAdapter.notifyDataSetChanged();
                    } else if (type == 2) {
                        if (shipNationList.size() == 0) {
                            shipNationList = body.data;
                        } else {
                            shipNationList.addAll(body.data);
                        }
                        // The nation adapter gets the new list reference, since shipNationList may
                        // have just been replaced.
                        shipImageAdapter.setItems(shipOwnList);
                        shipNationAdapter.setItems(shipNationList);
                        shipNationAdapter.notifyDataSetChanged();
                    }
                    updateSubmitState();
                }
                dialog.dismiss();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dialog.dismiss();
            }
        });
    }

    /**
     * Wraps each URL in a LocalMedia so that sameMedia and the picture selector see the loaded
     * certificates as already selected.
     */
    private List<LocalMedia> toLocalMedia(List<String> list) {
        List<LocalMedia> medias = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LocalMedia m = new LocalMedia(list.get(i));
            medias.add(m);
        }
        return medias;
    }

    /**
     * Reads the dialog's check boxes directly. Example: with only the crossbeam box checked, the
     * text is "后驾驶 有横梁 ", because an unchecked front box prints the rear text.
     */
    private String buildStatusText() {
        StringBuffer sb = new StringBuffer();
        sb.append(battenCheck.isChecked() ? "有封舱 " : "");
        sb.append(frontCockpitCheck.isChecked() ? "前驾驶 " : "后驾驶 ");
        sb.append(partitionCheck.isChecked() ? "有隔舱 " : "");
        sb.append(unloadCheck.isChecked() ? "可自卸 " : "");
        sb.append(crossbeamCheck.isChecked() ? "有横梁 " : "");
        return sb.toString();
    }

    /**
     * Builds the options for the single certificate photos, which cameraOptions then holds. It
     * must run before showPhotoChooser, because the chooser passes cameraOptions to
     * PictureConfig.init.
     */
    private void buildPhotoOptions() {
        // 单张证件照片（相机/相册）的选择配置
        FunctionOptions.Builder builder = new FunctionOptions.Builder();

        builder.setType(1);
        builder.setCompress(true);
        builder.setEnableQualityCompress(true);
        builder.setMinSelectNum(0);
        builder.setEnablePixelCompress(true);
        builder.setEnablePreview(true);
        builder.setEnableCrop(false);
        builder.setSelectMode(2);
        // Compression is turned on, so the media returned usually carry a compress path, and
        // cameraCallback prefers that path when isCompressed is true.
        builder.setCompressQuality(100);
        builder.setCompressFlag(1);
        builder.setImageSpanCount(3);
        builder.setCompleteColor(ContextCompat.getColor(this, R.color.white));
        builder.setShowCamera(true);
        builder.setCircularCut(true);
        builder.setRecordVideoDefinition(1);
        builder.setCheckedBoxDrawable(0);
        builder.setPreviewVideo(false);
        builder.setCustomQQ_theme(0);
        builder.setGif(false);
        builder.setMaxB(200*4096);
        builder.setThemeStyle(ContextCompat.getColor(this, R.color.color_24CBFB));
        builder.setBottomBgColor(0);
        builder.setPreviewColor(ContextCompat.getColor(this, R.color.white));
        builder.setPreviewTopBgColor(ContextCompat.getColor(this, R.color.color_24CBFB));
        builder.setPreviewBottomBgColor(0);
        builder.setGrade(1);
        builder.setCheckNumMode(true);

        cameraOptions = builder.create();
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
