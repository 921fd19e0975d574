/*
 * Lets a user fill in a ship form, attach certificate and ID photos, and post everything to the
 * server's /ship/addShip endpoint. Text fields, a ship-type picker and a feature dialog supply the
 * plain values. Photos are uploaded before submission, the three single-image slots one file at a
 * time and the two certificate galleries as whole lists, so the form can carry the URLs the server
 * returns. Every input path ends in updateSubmitState, which recomputes canSubmit and the button
 * background; the submit click checks canSubmit before calling submitShip. The shared pickSource
 * field must be set before the camera/album dialog opens, because the single-image callback reads
 * it to decide which slot to fill.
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
import welnotec.com.cn.ui.release.adapter.CertificateAdapter;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.util.PictureOptionsFactory;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.image.ImageLoader;
import welnotec.com.cn.util.ui.ProgressDialogUtils;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.ui.base.BaseMyActivity;

/**
 * 添加船舶的界面
 */
public class ShipAddActivity extends BaseMyActivity {
    ThrottleGuard clickUtils = new ThrottleGuard();
    /**
     * Holds the picker label with its trailing space trimmed and is sent as "type"; it stays empty
     * until a type is chosen.
     */
    String shipType = "";

    @BindView(R.id.title_bg)
    ImageView title_bg;
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.add_ship_et1)
    EditText addShipEt1;
    @BindView(R.id.add_ship_et2)
    EditText addShipEt2;
    @BindView(R.id.add_ship_et3)
    EditText addShipEt3;
    @BindView(R.id.add_ship_et4)
    EditText addShipEt4;
    @BindView(R.id.ship_tv1)
    TextView ship_tv1;
    @BindView(R.id.add_ship_et5)
    EditText addShipEt5;
    @BindView(R.id.add_ship_et6)
    EditText addShipEt6;
    @BindView(R.id.ship_tv2)
    TextView ship_tv2;
    @BindView(R.id.ship_add_btn)
    Button addBt;

    // Picker components
    private OptionsPickerView cardPicker;
    /**
     * Filled once in initShipTypes; the picker's options1 index points straight into this list.
     */
    private ArrayList<CardBean> cardBeans = new ArrayList<>();

    @BindView(R.id.add_id_iv1)
    ImageView add_id_iv1;
    @BindView(R.id.add_id_iv3)
    ImageView add_id_iv3;
    @BindView(R.id.add_id_iv4)
    ImageView add_id_iv4;

    @BindView(R.id.rv_ship_add)
    RecyclerView rv_ship_add;
    @BindView(R.id.rv_ship_add2)
    RecyclerView rv_ship_add2;

    @BindView(R.id.add_id_iv2)
    ImageView add_id_iv2;


    @BindView(R.id.ship_slv)
    ScrollView ship_slv;
    /**
     * Each of these three holds a local file path right after selection, then the server URL once
     * uploadIdImage succeeds, and an empty string after a failed upload; submitShip sends whatever
     * value is here at that moment.
     */
    String shipBusinessPath = "";
    String idFrontPath = "";
    String idBackPath = "";

    //包含的证件附件
    private List<LocalMedia> ownMediaList = new ArrayList<>();
    /**
     * Kept index-aligned with nationImgUrls, just as ownMediaList is with ownImgUrls; the delete
     * branches remove the same position from both lists and depend on that alignment.
     */
    private List<LocalMedia> nationMediaList = new ArrayList<>();
    private CertificateAdapter ownImgAdapter;
    private CertificateAdapter nationImgAdapter;
    /**
     * Replaced wholesale by the list returned from each successful gallery upload, and joined with
     * commas when the form is submitted.
     */
    private List<String> ownImgUrls = new ArrayList<>();
    private List<String> nationImgUrls = new ArrayList<>();

    // actionType：0--添加图片，1--删除图片
    private CertificateAdapter.ItemActionListener ownImgListener = new CertificateAdapter.ItemActionListener() {
        @Override
        public void onItemAction(int actionType, int position) {
            // Action 0 reopens the gallery seeded with the current selection, so the user edits
            // the whole set; the result comes back through ownPicCallback.
            if (actionType == 0) {
                pictureConfig.setSelectMedia(ownMediaList);
                PictureConfig pictureSelector = PictureConfig.getInstance();
                pictureSelector.init(pictureConfig);
                pictureSelector.openPhoto(ShipAddActivity.this, ownPicCallback);
            } else if (actionType == 1) {
                // Removing the same index from the media list and the URL list keeps them aligned;
                // the submit state is then rechecked because an emptied list blocks submission.
                ownMediaList.remove(position);
                ownImgUrls.remove(position);
                ownImgAdapter.notifyItemRemoved(position);
                updateSubmitState();
            }
        }
    };

    private CertificateAdapter.ItemActionListener nationImgListener = new CertificateAdapter.ItemActionListener() {
        @Override
        public void onItemAction(int actionType, int position) {
            if (actionType == 0) {
                // Same flow as the owner gallery, but it edits nationMediaList and reports to
                // nationPicCallback, which uploads with type 2.
                pictureConfig.setSelectMedia(nationMediaList);
                PictureConfig pictureSelector = PictureConfig.getInstance();
                pictureSelector.init(pictureConfig);
                pictureSelector.openPhoto(ShipAddActivity.this, nationPicCallback);
            } else if (actionType == 1) {
                nationMediaList.remove(position);
                nationImgUrls.remove(position);
                nationImgAdapter.notifyItemRemoved(position);
                updateSubmitState();
            }
        }
    };

    /**
     * Created from PictureOptionsFactory in initViews and used only by the two certificate
     * galleries; pickerOptions serves the single-image slots.
     */
    private FunctionOptions pictureConfig;
    private PictureConfig.OnSelectResultCallback ownPicCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia media) {
            // A single picked image is appended, and then the whole owner list is uploaded again
            // as type 1.
            ownMediaList.add(media);
            if (ownMediaList != null) {
                uploadImageList(1);
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> list) {
            // A multi-select result triggers an upload only when its set of paths differs from the
            // current one; for example, an old list [a, b] and a new list [b, a] compare equal, so
            // no request is sent.
            if (!isSameMediaList(list, ownMediaList)) {
                // The callback's list replaces the field reference itself, so later removals
                // operate on that list.
                ownMediaList = list;
                if (ownMediaList != null) {
                    uploadImageList(1);
                }
            }
        }
    };

    private PictureConfig.OnSelectResultCallback nationPicCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia media) {
            // Mirrors the owner callback for the nationality gallery, uploading with type 2.
            nationMediaList.add(media);
            if (nationMediaList != null) {
                uploadImageList(2);
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> list) {
            if (!isSameMediaList(list, nationMediaList)) {
                nationMediaList = list;
                if (nationMediaList != null) {
                    uploadImageList(2);
                }
            }
        }
    };

    /**
     * Built in initPictureOptions and passed to the selector for the camera and album actions of
     * the single-image slots.
     */
    private FunctionOptions pickerOptions;
    private PictureConfig.OnSelectResultCallback idPicCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia media) {
            if (media != null) {
                // pickSource was set by onClick just before showPickDialog, so it names the slot
                // that was tapped.
                switch (pickSource) {
                    case 1:
                        // The preview shows the compressed file when one exists, and the original
                        // path otherwise.
                        if (media.isCompressed()) {
                            ImageLoader.loadImageNoCache(ShipAddActivity.this, media.getCompressPath(), add_id_iv1);
                        } else {
                            ImageLoader.loadImageNoCache(ShipAddActivity.this, media.getPath(), add_id_iv1);
                        }
                        shipBusinessPath = media.isCompressed() ? media.getCompressPath() : media.getPath();
                        break;
                    case 3:
                        if (media.isCompressed()) {
                            ImageLoader.loadImageNoCache(ShipAddActivity.this, media.getCompressPath(), add_id_iv3);
                        } else {
                            ImageLoader.loadImageNoCache(ShipAddActivity.this, media.getPath(), add_id_iv3);
                        }
                        idFrontPath = media.isCompressed() ? media.getCompressPath() : media.getPath();
                        break;
                    case 4:
                        if (media.isCompressed()) {
                            ImageLoader.loadImageNoCache(ShipAddActivity.this, media.getCompressPath(), add_id_iv4);
                        } else {
                            ImageLoader.loadImageNoCache(ShipAddActivity.this, media.getPath(), add_id_iv4);
                        }
                        idBackPath = media.isCompressed() ? media.getCompressPath() : media.getPath();
                        break;
                    // Any pickSource other than 1, 3 or 4 shows nothing and uploads nothing.
                    default:
                        return;
                }
                // The upload path follows pickSource: 1 uses shipBusinessPath, 3 uses idFrontPath
                // and anything else uses idBackPath, each of which was just set above to the
                // freshly picked file.
                uploadIdImage(pickSource, pickSource == 1 ? shipBusinessPath : (pickSource == 3 ? idFrontPath : idBackPath));
            }
        }

        // A list result is ignored, because the single-image slots read only the single-media
        // callback.
        @Override
        public void onSelectSuccess(List<LocalMedia> list) {
        }
    };


    // 选取图片的目标：1--shipBusiness，3--idFront，4--idBack
    int pickSource = 1;

    /**
     * Handles every bound click; a repeat on the same view id that ThrottleGuard reports as too
     * soon is dropped before any branch runs.
     */
    @OnClick({R.id.import_back_relayout, R.id.ship_add_btn, R.id.add_id_ship_rl1, R.id.add_id_ship_rl2, R.id.add_id_ship_rl3, R.id.add_id_ship_rl4,
            R.id.start_ship_rl, R.id.add_ship_rl2})
    public void onClick(View v) {
        if (ThrottleGuard.shouldThrottle(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.import_back_relayout:
                finish();
                break;
            // Opens the external preview screen without any extras.
            case R.id.add_id_ship_rl2: {
                Intent intent = new Intent();
                intent.setClass(this, PictureExternalPreviewActivity2.class);
                this.startActivity(intent);
                break;
            }
            case R.id.ship_add_btn:
                // canSubmit comes from the last updateSubmitState run; when the form is incomplete
                // a toast is shown and no request is sent.
                if (!canSubmit) {
                    ToastUtils.showToast(OshipApplication.getInstance(), "信息未填写完毕");
                    return;
                }
                submitShip();
                break;
            // Each photo slot records its target in pickSource before the dialog opens, because
            // idPicCallback reads it later.
            case R.id.add_id_ship_rl1:
                pickSource = 1;
                showPickDialog();
                break;
            case R.id.add_id_ship_rl3:
                pickSource = 3;
                showPickDialog();
                break;
            case R.id.add_id_ship_rl4:
                pickSource = 4;
                showPickDialog();
                break;
            case R.id.start_ship_rl:
                // cardPicker is built by initTypePicker during initViews, so it exists by the time
                // this click can arrive.
                cardPicker.show();
                break;
            case R.id.add_ship_rl2:
                showFeatureDialog(ShipAddActivity.this);
                break;
        }
    }


    /**
     * Reads the current field values into a form map, posts it, and on success broadcasts a
     * refresh event and closes the screen.
     */
    private void submitShip() {
        // The progress dialog is dismissed in both the error and success callbacks.
        final ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "正在提交");
        progressDialog.show();
        Map<String, String> map = new ArrayMap<>();
        // The owner type is fixed to "person" for every submission from this screen.
        map.put("ownerType", "person");
        map.put("shipName", addShipEt1.getText().toString());

        map.put("MMSI", addShipEt2.getText().toString());
        map.put("load", addShipEt3.getText().toString());
        map.put("fullDraft", addShipEt4.getText().toString());
        map.put("type", shipType);
        // The feature flags are ints joined with "" so that they travel as the strings "0" or "1".
        map.put("battenStatus", battenStatus + "");
        map.put("cockpitStatus", cockpitStatus + "");
        map.put("partitionStatus", partitionStatus + "");
        map.put("unloadStatus", unloadStatus + "");
        map.put("crossbeamStatus", crossbeamStatus + "");
        // Hatch length and width are optional; an empty field is sent as "0", so a blank width
        // arrives as hatchWidth "0".
        if (StringUtils.isEmpty(addShipEt5.getText().toString())) {
            map.put("hatchLength", "0");
        } else {
            map.put("hatchLength", addShipEt5.getText().toString());
        }
        if (StringUtils.isEmpty(addShipEt6.getText().toString())) {
            map.put("hatchWidth", "0");
        } else {
            map.put("hatchWidth", addShipEt6.getText().toString());
        }


        // These are sent as they stand; after a successful upload each one holds the returned URL
        // rather than a local path.
        map.put("shipBusiness", shipBusinessPath);
        map.put("idFront", idFrontPath);
        map.put("idBack", idBackPath);
        // The URL list becomes one comma-separated value; for example, ["u1", "u2"] becomes
        // "u1,u2".
        map.put("shipOwn", StringUtils.join(ownImgUrls, ","));
        map.put("shipNation", StringUtils.join(nationImgUrls, ","));

        ApiClient.postWithParams(this, "/ship/addShip", map, new JsonCallback<BaseEntity<ImgBean>>() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                progressDialog.dismiss();
                // On failure only the dialog is closed and the base callback runs, so the screen
                // stays open for another attempt.
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<ImgBean> model, Call call, Response response) {
                showToast("上传成功");
                progressDialog.dismiss();
                // The refresh event is posted before finish so that listening screens can reload
                // their ship list.
                EventBusUtil.postEvent(new EventMessage<>(getString(R.string.refresh_oship), "refreshOshiList"));
                finish();
            }
        });

    }


    /**
     * Compares two media lists by their file paths, ignoring order.
     */
    public static boolean isSameMediaList(List<LocalMedia> currentList, List<LocalMedia> local) {
        // Covers the same instance, including both being null.
        if (currentList == local) {
            return true;
        }

        // A null list and an empty list count as the same selection.
        if ((currentList == null && local != null && local.size() == 0) || (local == null && currentList != null && currentList.size() == 0)) {
            return true;
        }

        if (currentList.size() != local.size()) {
            return false;
        }

        // The paths are copied into fresh lists, so the in-place sort below does not reorder the
        // callers' media lists.
        List<String> s1 = new ArrayList<>();
        List<String> s2 = new ArrayList<>();

        for (int i = 0; i < currentList.size(); i++) {
            s1.add(currentList.get(i).getPath());
            s2.add(local.get(i).getPath());
        }

        if (isSameStringList(s1, s2)) {
            return true;
        }
        return false;

    }

    /**
     * Sorts both lists in place by string hash code and then compares their toString forms; two
     * lists that hold the same strings in different orders sort into the same sequence and match.
     */
    private static boolean isSameStringList(List<String> currentList, List<String> localList) {
        currentList.sort(Comparator.comparing(String::hashCode));
        localList.sort(Comparator.comparing(String::hashCode));
        return currentList.toString().equals(localList.toString());
    }

    /**
     * Shows a two-item chooser: index 0 opens the camera and any other index opens the album. Both
     * use pickerOptions and report to idPicCallback.
     */
    private void showPickDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PictureConfig pictureSelector = PictureConfig.getInstance();
                        if (which == 0) {
                            pictureSelector.init(pickerOptions);
                            pictureSelector.startOpenCamera(ShipAddActivity.this, idPicCallback);
                        } else {
                            pictureSelector.init(pickerOptions);
                            pictureSelector.openPhoto(ShipAddActivity.this, idPicCallback);
                        }
                    }
                });
        builder.show();
    }

    /**
     * Uploads one file with an empty parameter map. idType uses the same values as pickSource (1,
     * 3, 4) to decide which field receives the result.
     */
    private void uploadIdImage(int idType, String imgPath) {
        final ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "上传中");
        progressDialog.show();
        ArrayMap map = new ArrayMap();
        ApiClient.uploadImage(this, "/upload/uploadImg", new File(imgPath), map,
                new JsonCallback<BaseEntity<ImgBean>>() {

                    @Override
                    public void onSuccess(BaseEntity<ImgBean> model, Call call, Response response) {
                        showToast("上传成功");
                        // Success swaps the slot's local path for the server URL, and then the
                        // submit state is rechecked.
                        switch (idType) {
                            case 1:
                                shipBusinessPath = model.data.getImgUrl();
                                updateSubmitState();
                                break;
                            case 3:
                                idFrontPath = model.data.getImgUrl();
                                updateSubmitState();
                                break;
                            case 4:
                                idBackPath = model.data.getImgUrl();
                                updateSubmitState();
                                break;
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed upload clears the field, so no local path is submitted.
                        super.onError(call, response, e);
                        switch (idType) {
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
     * 批量上传证件图片
     *
     * @param type 1--shipOwn，2--shipNation
     */
    private void uploadImageList(int type) {
        // Rebuilds the file list from every media item of the chosen type, so each upload resends
        // the whole set rather than only the new picks.
        final ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "上传中");
        progressDialog.show();
        ArrayMap map = new ArrayMap();
        List<File> imgFiles = new ArrayList<>();
        if (type == 1) {
            for (int i = 0; i < ownMediaList.size(); i++) {
                // Each file is built from getCompressPath, not getPath.
                imgFiles.add(new File(ownMediaList.get(i).getCompressPath()));
            }
        } else {
            for (int i = 0; i < nationMediaList.size(); i++) {
                imgFiles.add(new File(nationMediaList.get(i).getCompressPath()));
            }
        }
        ApiClient.uploadFiles(this, "/upload/uploadImgs", imgFiles, map, new JsonCallback<BaseEntity<List<String>>>
                () {
            @Override
            public void onSuccess(BaseEntity<List<String>> model, Call call, Response response) {
                // Only code 1 updates anything; any other code leaves the URL list unchanged, and
                // the dialog is still dismissed below.
                if (model.code == 1) {
                    showToast("上传成功");
                    switch (type) {
                        case 1:
                            // The returned URL list replaces the field and is handed to the
                            // adapter before a full redraw, which keeps the displayed items and
                            // the submitted URLs in step.
                            ownImgUrls = model.data;
                            updateSubmitState();
                            ownImgAdapter.setItems(ownImgUrls);
                            ownImgAdapter.notifyDataSetChanged();
                            break;
                        case 2:
                            nationImgUrls = model.data;
                            updateSubmitState();
                            nationImgAdapter.setItems(nationImgUrls);
                            nationImgAdapter.notifyDataSetChanged();
                            break;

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
     * False until every required value is present; only the submit click reads it.
     */
    boolean canSubmit = false;

    /**
     * 更新提交状态
     */
    private void updateSubmitState() {
        // Resetting the flag and the button first means that any early return below leaves the
        // form disabled.
        canSubmit = false;
        addBt.setBackground(getResources().getDrawable(R.drawable.commit_red_unsure_bg));
        // The required inputs are the four text fields (name, MMSI, load, full draft), the type
        // and feature labels, the three single images, and at least one URL in each certificate
        // list; hatch length and width are not checked.
        if (StringUtils.isEmpty(addShipEt1.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(addShipEt2.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(addShipEt3.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(addShipEt4.getText().toString())) {
            return;
        }
        // These two TextViews receive text only from the type picker and the feature dialog.
        if (StringUtils.isEmpty(ship_tv1.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(ship_tv2.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(shipBusinessPath)) {
            return;
        }

        if (StringUtils.isEmpty(idFrontPath)) {
            return;
        }
        if (StringUtils.isEmpty(idBackPath)) {
            return;
        }
        if (ownImgUrls == null || ownImgUrls.size() == 0) {
            return;
        }
        if (nationImgUrls == null || nationImgUrls.size() == 0) {
            return;
        }
        canSubmit = true;
        addBt.setBackground(getResources().getDrawable(R.drawable.commit_red_bg));

    }

    /**
     * Reassigned each time showFeatureDialog inflates a new layout; buildShipFeatures reads them,
     * so it can only run after that dialog has been shown.
     */
    CheckBox checkCover, checkFrontDrive, checkPartition, checkUnload, checkRearDrive, checkCrossbeam;

    // 船舶特性，提交时以 0/1 传给服务端
    int battenStatus = 0;
    /**
     * cockpitStatus starts at 1 while the other flags start at 0; confirming the feature dialog
     * overwrites all five from the checkbox states.
     */
    int cockpitStatus = 1;
    int partitionStatus = 0;
    int unloadStatus = 0;
    int crossbeamStatus = 0;


    /**
     * 船舶特性
     *
     * @param context
     */
    public androidx.appcompat.app.AlertDialog showFeatureDialog(Context context) {

        // Each call inflates a fresh layout, so the checkboxes start from their layout defaults
        // rather than from the saved status fields.
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.CustomDialog).create();
        dialog.setCanceledOnTouchOutside(true);
        View inflate = LayoutInflater.from(context).inflate(R.layout.feature_dialog, null);
        dialog.setView(inflate);
        dialog.show();
        TextView sure_fb = inflate.findViewById(R.id.sure_fb);
        checkCover = inflate.findViewById(R.id.check_cover);
        checkFrontDrive = inflate.findViewById(R.id.check_front_drive);
        checkPartition = inflate.findViewById(R.id.check_partition);
        checkUnload = inflate.findViewById(R.id.check_unload);
        checkRearDrive = inflate.findViewById(R.id.check_rear_drive);
        checkCrossbeam = inflate.findViewById(R.id.check_crossbeam);

        // Front and rear drive are kept exclusive, since clicking one clears the other; both may
        // still end up unchecked.
        checkFrontDrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRearDrive.setChecked(false);
            }
        });
        checkRearDrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFrontDrive.setChecked(false);
            }
        });
        sure_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rear-drive box is not stored on its own; cockpitStatus is 1 only when the
                // front-drive box is checked and 0 otherwise.
                battenStatus = checkCover.isChecked() ? 1 : 0;
                cockpitStatus = checkFrontDrive.isChecked() ? 1 : 0;
                partitionStatus = checkPartition.isChecked() ? 1 : 0;
                unloadStatus = checkUnload.isChecked() ? 1 : 0;
                crossbeamStatus = checkCrossbeam.isChecked() ? 1 : 0;
                // The description is never empty, because a drive label is always appended, so
                // confirming the dialog fills the feature requirement in updateSubmitState.
                ship_tv2.setText(buildShipFeatures());
                ship_tv2.setTextColor(Color.BLACK);
                updateSubmitState();
                dialog.dismiss();
            }
        });

        // The window may be null, hence the check; when present it is anchored to the bottom with
        // the BottomDialog animation.
        Window mWindow = dialog.getWindow();
        if (mWindow != null) {
            mWindow.setWindowAnimations(R.style.BottomDialog);
            mWindow.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    // 根据勾选的特性拼出描述文字
    private String buildShipFeatures() {
        // Each checked box appends its label followed by a space, and the drive slot always adds
        // either the front or the rear label; for example, cover and partition checked with front
        // drive unchecked yields the cover, rear and partition labels in that order.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(checkCover.isChecked() ? "有封舱 " : "").
                append(checkFrontDrive.isChecked() ? "前驾驶 " : "后驾驶 ").
                append(checkPartition.isChecked() ? "有隔舱 " : "").
                append(checkUnload.isChecked() ? "可自卸 " : "").
                append(checkCrossbeam.isChecked() ? "有横梁 " : "");
        return stringBuffer.toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ship_add;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("船舶信息");

        // 设置Item左右排列
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            // Returns true unconditionally, so the certificate row can scroll sideways.
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        rv_ship_add.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        rv_ship_add2.setLayoutManager(linearLayoutManager2);
        // pictureConfig must exist before the gallery listeners fire, because they pass it to the
        // selector.
        pictureConfig = PictureOptionsFactory.buildPictureOptions(this);
        ownImgAdapter = new CertificateAdapter(this, ownImgListener);
        ownImgAdapter.setItems(ownImgUrls);
        // Both adapters use a limit of 10 items, and their cert types 1 and 2 match the type
        // numbers used by uploadImageList.
        ownImgAdapter.setMaxCount(10);
        ownImgAdapter.setCertType(1);
        rv_ship_add.setAdapter(ownImgAdapter);

        nationImgAdapter = new CertificateAdapter(this, nationImgListener);
        nationImgAdapter.setItems(nationImgUrls);
        nationImgAdapter.setMaxCount(10);
        nationImgAdapter.setCertType(2);
        rv_ship_add2.setAdapter(nationImgAdapter);

        // Builds the type picker here so that cardPicker is not null when the type row is clicked.
        initShipTypes();

        initPictureOptions();

        bindTextWatchers();

        // The title background is hidden once the scroll offset passes 100dp converted to pixels,
        // and shown again above that point.
        ship_slv.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> title_bg.setVisibility(scrollY > UiUtils.dp2px(ShipAddActivity.this, 100.0F) ? View.GONE : View.VISIBLE));


    }


    private void initShipTypes() {
        // Each of the six types has id 0 and a label ending in a space; the picker callback trims
        // that space before storing shipType.
        cardBeans.add(new CardBean(0, "平板船 "));
        cardBeans.add(new CardBean(0, "散货船 "));
        cardBeans.add(new CardBean(0, "集装箱船 "));
        cardBeans.add(new CardBean(0, "油船 "));
        cardBeans.add(new CardBean(0, "灌装船 "));
        cardBeans.add(new CardBean(0, "拖船 "));
        initTypePicker();
    }


    /**
     * Options for the three single-image slots, with compression enabled and crop disabled.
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

        // 800 * 1024 = 819200 is passed to setMaxB.
        builder.setMaxB(800 * 1024);
        builder.setPreviewColor(ContextCompat.getColor(this, R.color.colorAccent));
        builder.setCompleteColor(ContextCompat.getColor(this, R.color.colorAccent));
        builder.setPreviewBottomBgColor(0);
        builder.setPreviewTopBgColor(ContextCompat.getColor(this, R.color.mainGray));
        builder.setBottomBgColor(0);
        builder.setGrade(1);
        builder.setCheckNumMode(true);
        builder.setCompressQuality(100);
        builder.setImageSpanCount(3);
        builder.setCompressFlag(1);

        builder.setThemeStyle(ContextCompat.getColor(this, R.color.mainGray));

        pickerOptions = builder.create();
    }


    @SuppressLint("ResourceAsColor")
    private void initTypePicker() {

        // options1 indexes cardBeans; the untrimmed label is displayed, and the trimmed copy is
        // stored for submission.
        OptionsPickerBuilder cardPickerBuilder = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            String formatStr = cardBeans.get(options1).getPickerViewText();
            shipType = formatStr.trim();
            ship_tv1.setText(formatStr);
            updateSubmitState();
            ship_tv1.setTextColor(Color.BLACK);
        });

        cardPickerBuilder.setLayoutRes(R.layout.pickview_custom_options,
                v -> {
                    //自定义布局中的控件init和监听
                    final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    //确认按钮
                    tvSubmit.setOnClickListener(v1 -> {
                        // returnData delivers the current wheel position to the selection callback
                        // above, and then the picker closes.
                        cardPicker.returnData();
                        cardPicker.dismiss();
                    });
                });
        cardPickerBuilder.setDividerColor(getResources().getColor(R.color.bg_mine));
        cardPickerBuilder.setTextColorCenter(getResources().getColor(R.color.mainTextSecondColor));
        cardPickerBuilder.setContentTextSize(20);
        cardPickerBuilder.setLineSpacingMultiplier(2.0f);
        cardPicker = cardPickerBuilder.build();
        cardPicker.setPicker(cardBeans);

    }


    @Override
    protected void initData() {

    }


    /**
     * 输入框监听：刷新提交状态，并把数值限制为最多两位小数
     */
    private void bindTextWatchers() {
        // The first three fields only refresh the submit state and apply no formatting.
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
                // Limits the input to two decimals: for "12.345" the dot is at index 2, and 6 - 1
                // - 2 = 3 > 2, so the first 5 characters "12.34" are kept. setText re-enters this
                // watcher with the shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        addShipEt4.setText(s);
                        addShipEt4.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed text, so only a lone "." matches; it becomes
                // "0." with the cursor after both characters.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    addShipEt4.setText(s);
                    addShipEt4.setSelection(2);
                }

                // A leading zero followed by anything other than a dot collapses to "0", so "05"
                // becomes "0" while "0.5" is kept.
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
                // Full draft is a required field, so every edit rechecks the submit state.
                updateSubmitState();
            }
        });
        addShipEt4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When focus leaves, any two-character entry ending in a point gets two zeros,
                // so "5." becomes "5.00". A single character is left unchanged, because substring(1) is then
                // empty.
                if (!hasFocus) {
                    String temp = addShipEt4.getText().toString().trim();
                    if (!StringUtils.isEmpty(temp) && temp.length() <= 2) {
                        if (temp.toString().trim().substring(1).equals(".")) {
                            addShipEt4.setText(temp + "00");
                        }
                    }
                }
            }
        });

        // Applies the same two-decimal and leading-zero rules as the draft field, but the submit
        // state is not refreshed because hatch length is optional.
        addShipEt5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        addShipEt5.setText(s);
                        addShipEt5.setSelection(s.length());
                    }
                }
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
        // Pads on focus loss in the same way as the draft field; for example, "3." becomes "3.00".
        addShipEt5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String temp = addShipEt5.getText().toString().trim();
                    if (!StringUtils.isEmpty(temp) && temp.length() <= 2) {
                        if (temp.toString().trim().substring(1).equals(".")) {
                            addShipEt5.setText(temp + "00");
                        }
                    }
                }
            }
        });

        // Hatch width follows the hatch-length rules and is also not required for submission.
        addShipEt6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        addShipEt6.setText(s);
                        addShipEt6.setSelection(s.length());
                    }
                }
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
        addShipEt6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String temp = addShipEt6.getText().toString().trim();
                    if (!StringUtils.isEmpty(temp) && temp.length() <= 2) {
                        if (temp.toString().trim().substring(1).equals(".")) {
                            addShipEt6.setText(temp + "00");
                        }
                    }
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initListeners() {

    }


}
