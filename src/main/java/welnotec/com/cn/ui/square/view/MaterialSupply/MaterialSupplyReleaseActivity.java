/*
 * Builds and submits a material-supply listing form. The user fills eight text fields, picks
 * producing and sailing regions from a province/city picker, attaches one license image and up to
 * six gallery images, and posts everything to the server. Region data is parsed from a bundled
 * province.json on a background thread that the handler starts, and the handler marks the picker
 * usable once the lists are built. Images are uploaded as soon as they are chosen, so by submit
 * time the form holds server URLs rather than local files. Edits, picker choices, uploads and
 * removals call updateSubmitState, which decides whether the release button is enabled.
 */
package welnotec.com.cn.ui.square.view.MaterialSupply;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.view.View;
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
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.square.service.port.ImageGridAdapter;
import welnotec.com.cn.ui.base.BaseMyActivity;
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

/**
 * Views are bound by ButterKnife from the layout that getLayoutId returns. submitSupply maps the
 * numbered port_service_et fields to request parameters; for example, et1 becomes type and et8
 * becomes spec.
 */
public class MaterialSupplyReleaseActivity extends BaseMyActivity {
    /**
     * updateSubmitState recomputes this from scratch on each call. The release button reads it
     * only after the agreement box has been ticked.
     */
    boolean canSubmit = false;
    /**
     * The handler starts a loader thread only while this is null, so a second message 1 cannot
     * start a second province load.
     */
    private Thread provinceThread;
    @BindView(R.id.ll_del)
    LinearLayout ll_del;
    @BindView(R.id.port_service_et1)
    EditText port_service_et1;
    @BindView(R.id.port_service_et2)
    TextView port_service_et2;
    @BindView(R.id.port_service_et3)
    TextView port_service_et3;
    @BindView(R.id.port_service_et4)
    EditText port_service_et4;
    @BindView(R.id.port_service_et5)
    EditText port_service_et5;
    @BindView(R.id.port_service_et6)
    EditText port_service_et6;
    @BindView(R.id.port_service_et7)
    EditText port_service_et7;
    @BindView(R.id.port_service_et8)
    EditText port_service_et8;
    @BindView(R.id.port_service_rl1_iv)
    ImageView port_service_rl1_iv;
    @BindView(R.id.port_service_rl1_tv)
    TextView port_service_rl1_tv;
    @BindView(R.id.port_service_rl2_add)
    RecyclerView port_service_rl2_add;
    @BindView(R.id.service_release_btn)
    TextView service_release_btn;
    @BindView(R.id.select_iv)
    CheckBox select_iv;
    @BindView(R.id.service_agreement)
    TextView service_agreement;
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.release_slv)
    NestedScrollView release_slv;
    @BindView(R.id.id_tv_input)
    TextView id_tv_input;
    @BindView(R.id.image_num)
    TextView image_num;
    ThrottleGuard viewUtils = new ThrottleGuard();
    /**
     * provinceList, cityList and areaList are three picker levels that share one index:
     * provinceList[i] is a province, cityList[i][c] is one of its city names, and areaList[i][c]
     * holds that city's districts.
     */
    private ArrayList<JsonBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();
    /**
     * Handler message 2 sets this on the main thread after the lists are filled. Area clicks show
     * the picker only once it is true.
     */
    private boolean dataLoaded = false;
    OptionsPickerView pickerView;
    /**
     * Holds the picker's last scrolled position, so the picker reopens where it was left. It is
     * reset to 0 after a selection is confirmed.
     */
    int pickerIndex1 = 0;
    int pickerIndex2 = 0;
    /**
     * Selects the text view the picker writes into: 1 means port_service_et2, and any other value
     * means port_service_et3.
     */
    int areaTarget = 1;
    /**
     * An empty value means no license image. updateSubmitState then shows the placeholder and
     * stops before checking anything else.
     */
    String licensePath = "";
    private FunctionOptions pictureOptions;
    /**
     * selectedMedia and uploadedUrls are kept index for index: a delete by position removes the
     * same index from both lists.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private List<String> uploadedUrls = new ArrayList<>();
    ArrayList<JsonBean> parsedProvinces = new ArrayList<>();
    /**
     * True while the description field has focus. The keyboard listener reads it when the keyboard
     * appears.
     */
    private boolean descFocused = false;

    /**
     * Sorts both lists in place by hash code so that order does not matter, then compares their
     * string forms. For example, [b, a] and [a, b] sort identically and compare equal. Callers
     * pass freshly built path lists.
     */
    private static boolean compareStringLists(List<String> a, List<String> b) {
        a.sort(Comparator.comparing(String::hashCode));
        b.sort(Comparator.comparing(String::hashCode));
        return a.toString().equals(b.toString());
    }

    /**
     * Sets canSubmit and the button background. The license, all eight fields (including the
     * picker-filled et2 and et3) and at least one uploaded gallery URL must all be present.
     */
    private void updateSubmitState() {
        this.canSubmit = false;
        // The button starts disabled, so every early return below leaves it off.
        this.service_release_btn.setBackground(getResources().getDrawable(R.drawable.bg_service_release_off));
        // With no license, the delete control hides and the placeholder text shows. The form
        // fields are not evaluated in this case.
        if (StringUtils.isEmpty(this.licensePath)) {
            this.ll_del.setVisibility(View.GONE);
            this.port_service_rl1_tv.setVisibility(View.VISIBLE);
            return;
        }
        // A license is present, so the delete control replaces the placeholder text, whatever the
        // state of the other fields.
        this.ll_del.setVisibility(View.VISIBLE);
        this.port_service_rl1_tv.setVisibility(View.GONE);
        if (StringUtils.isEmpty(this.port_service_et1.getText().toString()) || StringUtils.isEmpty(this.port_service_et8.getText().toString()) || StringUtils.isEmpty(this.port_service_et2.getText().toString()) || StringUtils.isEmpty(this.port_service_et3.getText().toString()) || StringUtils.isEmpty(this.port_service_et4.getText().toString()) || StringUtils.isEmpty(this.port_service_et5.getText().toString()) || StringUtils.isEmpty(this.port_service_et6.getText().toString()) || StringUtils.isEmpty(this.port_service_et7.getText().toString())) {
            return;
        }
        // At least one gallery image must have come back from a successful upload. Local
        // selections that failed to upload do not count.
        List<String> list = this.uploadedUrls;
        if (list == null || list.size() == 0) {
            return;
        }
        this.canSubmit = true;
        this.service_release_btn.setBackground(getResources().getDrawable(R.drawable.bg_service_release_on));
    }

    /**
     * One watcher is shared by the plain text fields, and each change re-runs the completeness
     * check.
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
            MaterialSupplyReleaseActivity.this.updateSubmitState();
        }
    };
    private FunctionOptions pictureHelperOptions;
    private ImageGridAdapter mediaAdapter;
    /**
     * Action 0 comes from the grid's add tile and opens the album. Action 1 deletes the item at
     * position. Other action codes are ignored.
     */
    private ImageGridAdapter.OnItemActionListener mediaActionListener = new ImageGridAdapter.OnItemActionListener() {
        @Override
        public void onItemAction(int action, int position) {
            if (action == 0) {
                // The current selection is preloaded so the album opens with those images already
                // checked, and the limit of six covers them together with new picks.
                MaterialSupplyReleaseActivity.this.pictureHelperOptions.setSelectMedia(MaterialSupplyReleaseActivity.this.selectedMedia);
                PictureConfig helper = PictureConfig.getInstance();
                helper.init(MaterialSupplyReleaseActivity.this.pictureHelperOptions);
                helper.openPhoto(MaterialSupplyReleaseActivity.this, MaterialSupplyReleaseActivity.this.albumCallback);
            } else if (action != 1) {
            } else {
                // Removes the same index from the local list and the uploaded list, which relies
                // on both being in the same order. The counter and the submit state then follow
                // the new size; for example, removing one of four images shows 3/6.
                MaterialSupplyReleaseActivity.this.selectedMedia.remove(position);
                MaterialSupplyReleaseActivity.this.uploadedUrls.remove(position);
                MaterialSupplyReleaseActivity.this.mediaAdapter.notifyItemRemoved(position);
                MaterialSupplyReleaseActivity.this.image_num.setText(MaterialSupplyReleaseActivity.this.uploadedUrls.size() + "/6");
                MaterialSupplyReleaseActivity.this.updateSubmitState();
            }
        }
    };
    /**
     * Receives gallery picks. Each accepted change triggers a re-upload of the entire selection.
     */
    private PictureConfig.OnSelectResultCallback albumCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia localMedia) {
            // A single pick is appended, and then the whole selection is uploaded again, not just
            // the new image.
            MaterialSupplyReleaseActivity.this.selectedMedia.add(localMedia);
            if (MaterialSupplyReleaseActivity.this.selectedMedia != null) {
                MaterialSupplyReleaseActivity.this.uploadImages();
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> list) {
            // Skips the upload when the returned paths match the current ones in any order.
            // Reopening the album and confirming without changes therefore sends nothing.
            boolean isSame = MaterialSupplyReleaseActivity.isSameMediaList(list, MaterialSupplyReleaseActivity.this.selectedMedia);
            if (isSame) {
                return;
            }
            MaterialSupplyReleaseActivity.this.selectedMedia = list;
            if (MaterialSupplyReleaseActivity.this.selectedMedia != null) {
                MaterialSupplyReleaseActivity.this.uploadImages();
            }
        }
    };

    /**
     * Runs on the main thread. Message 1 starts the province loader, and message 2 marks the data
     * ready. Message 3, which parseJson sends on failure, matches no branch and has no effect.
     */
    @SuppressLint({"HandlerLeak"})
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int i = msg.what;
            if (i == 1) {
                if (MaterialSupplyReleaseActivity.this.provinceThread == null) {
                    MaterialSupplyReleaseActivity.this.provinceThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MaterialSupplyReleaseActivity.this.loadProvinceData();
                        }
                    });
                    MaterialSupplyReleaseActivity.this.provinceThread.start();
                }
            } else if (i != 2) {
            } else {
                MaterialSupplyReleaseActivity.this.dataLoaded = true;
            }
        }
    };

    /**
     * Runs on the loader thread. It reads province.json from assets, parses it, and flattens it
     * into cityList and areaList by province index. It then posts message 2 so that dataLoaded is
     * set on the main thread.
     */
    private void loadProvinceData() {
        String JsonData = new AssetReader().readAsset(this, "province.json");
        this.parsedProvinces = parseJson(JsonData);
        parseJson(JsonData);
        this.provinceList = this.parsedProvinces;
        for (int i = 0; i < this.parsedProvinces.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            for (int c = 0; c < this.parsedProvinces.get(i).getCityList().size(); c++) {
                CityList.add(this.parsedProvinces.get(i).getCityList().get(c).getName());
                ArrayList<String> City_AreaList = new ArrayList<>();
                // A city with no districts gets one empty entry, so index 0 still exists when the
                // picker's confirm callback reads the third level. For example, a province with
                // cities X (districts A, B) and Y (none) yields cityList [X, Y] and areaList [[A,
                // B], [""]].
                if (this.parsedProvinces.get(i).getCityList().get(c).getArea() != null && this.parsedProvinces.get(i).getCityList().get(c).getArea().size() != 0) {
                    City_AreaList.addAll(this.parsedProvinces.get(i).getCityList().get(c).getArea());
                    Province_AreaList.add(City_AreaList);
                } else {
                    City_AreaList.add("");
                    Province_AreaList.add(City_AreaList);
                }
            }
            // Appended in province order, so cityList and areaList indexes line up with
            // provinceList.
            this.cityList.add(CityList);
            this.areaList.add(Province_AreaList);
        }
        this.handler.sendEmptyMessage(2);
    }

    /**
     * Identical references count as the same, and so does a null list against an empty one.
     * Otherwise, lists of equal size are compared by their file paths, in any order, through
     * compareStringLists.
     */
    public static boolean isSameMediaList(List<LocalMedia> a, List<LocalMedia> b) {
        List<String> stringsA;
        List<String> stringsB;
        if (a == b) {
            return true;
        }
        if ((a != null || b == null || b.size() != 0) && (b != null || a == null || a.size() != 0)) {
            // Lists of different sizes cannot match, so the path comparison is skipped.
            if (a.size() != b.size()) {
                return false;
            }
            stringsA = new ArrayList<>();
            stringsB = new ArrayList<>();
            for (int i = 0; i < a.size(); i++) {
                stringsA.add(a.get(i).getPath());
                stringsB.add(b.get(i).getPath());
            }
            if (compareStringLists(stringsA, stringsB)) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Handles the license image for both camera and album picks from showImageSourceDialog. Only
     * the single-item overload acts; the list overload is empty.
     */
    private PictureConfig.OnSelectResultCallback cameraCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(LocalMedia localMedia) {
            if (localMedia == null) {
                return;
            }
            // Uses the compressed file when the picker produced one, so the preview and the
            // uploaded file are the same.
            if (localMedia.isCompressed()) {
                ImageLoader.loadImageNoCache(MaterialSupplyReleaseActivity.this, localMedia.getCompressPath(), MaterialSupplyReleaseActivity.this.port_service_rl1_iv);
                MaterialSupplyReleaseActivity.this.licensePath = localMedia.getCompressPath();
            } else {
                ImageLoader.loadImageNoCache(MaterialSupplyReleaseActivity.this, localMedia.getPath(), MaterialSupplyReleaseActivity.this.port_service_rl1_iv);
                MaterialSupplyReleaseActivity.this.licensePath = localMedia.getPath();
            }
            // licensePath holds the local path until uploadCover succeeds and swaps in the server
            // URL. If the upload fails, the license is cleared.
            MaterialSupplyReleaseActivity.this.uploadCover(MaterialSupplyReleaseActivity.this.licensePath);
            // Runs before the upload finishes, so the local path already counts as a license for
            // the button state.
            MaterialSupplyReleaseActivity.this.updateSubmitState();
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> list) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    protected void initViews() {
        this.importTitlebarMsgText.setText("发布物资供应");
        // 32 is SOFT_INPUT_ADJUST_RESIZE, so the window shrinks for the keyboard instead of being
        // covered by it.
        getWindow().setSoftInputMode(32);
        SpannableString spanContent = new SpannableString("我已阅读并同意《服务条款》");
        // Indexes 7 to 13 (end exclusive) cover 《服务条款》 at the end of the 13-character text. Flag
        // 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        spanContent.setSpan(new AgreementSpan(this, 1), 7, 13, 33);
        this.service_agreement.setText(spanContent);
        // Without LinkMovementMethod, the clickable span would not receive taps.
        this.service_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Starts the province load through the handler. The area picker stays unavailable until
        // message 2 arrives.
        this.handler.sendEmptyMessage(1);
        this.port_service_et7.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the description length against 120; for example, 45 characters reads
                // 45/120.
                MaterialSupplyReleaseActivity.this.id_tv_input.setText(editable.length() + "/120");
            }
        });
        configPictureOptions();
        // A three-column vertical grid; setOrientation(1) repeats the vertical orientation passed
        // to the constructor.
        LinearLayoutManager gl = new GridLayoutManager(this, 3, 1, false);
        gl.setOrientation(1);
        this.port_service_rl2_add.setLayoutManager(gl);
        // The gallery uses its own options, capped at six. The license picker uses pictureOptions
        // from configPictureOptions.
        this.pictureHelperOptions = PictureOptionsFactory.buildPictureOptions(this);
        this.pictureHelperOptions.setMaxSelectNum(6);
        this.mediaAdapter = new ImageGridAdapter(this, this.mediaActionListener);
        // uploadImages reassigns uploadedUrls after each successful upload and passes the new list
        // to setItems again.
        this.mediaAdapter.setItems(this.uploadedUrls);
        this.mediaAdapter.setMaxCount(6);
        this.port_service_rl2_add.setAdapter(this.mediaAdapter);
        // et2 and et3 get no watcher, because only the picker writes them and it calls
        // updateSubmitState itself. et4 has its own watcher below.
        this.port_service_et1.addTextChangedListener(this.textWatcher);
        this.port_service_et8.addTextChangedListener(this.textWatcher);
        this.port_service_et5.addTextChangedListener(this.textWatcher);
        this.port_service_et6.addTextChangedListener(this.textWatcher);
        this.port_service_et7.addTextChangedListener(this.textWatcher);
        // The price field's watcher limits decimals, rewrites leading zeros and dots, and re-runs
        // the completeness check.
        this.port_service_et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = MaterialSupplyReleaseActivity.this.port_service_et4.getText().toString().trim();
                if (!StringUtils.isEmpty(s) && s.toString().trim().substring(0).equals("0") && s.toString().trim().substring(1).equals(".")) {
                    MaterialSupplyReleaseActivity.this.port_service_et4.setText("0.00");
                }
                MaterialSupplyReleaseActivity.this.updateSubmitState();
            }

            // Keeps at most two decimals and normalizes a leading "." or "0"
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: for 12.345 the dot is at index 2 and three digits follow it, so the
                // text becomes subSequence(0, 5), that is 12.34, with the cursor at the end.
                if (s.toString().contains(".") && (s.length() - 1) - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    MaterialSupplyReleaseActivity.this.port_service_et4.setText(s);
                    MaterialSupplyReleaseActivity.this.port_service_et4.setSelection(s.length());
                }
                // Only a text that is exactly one dot matches; it becomes 0. with the cursor after
                // the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    MaterialSupplyReleaseActivity.this.port_service_et4.setText(s);
                    MaterialSupplyReleaseActivity.this.port_service_et4.setSelection(2);
                }
                // A leading zero followed by anything but a dot collapses to 0; for example, 07
                // becomes 0, while 0.5 is left alone. Each rewrite produces text that the same
                // rule no longer matches.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    MaterialSupplyReleaseActivity.this.port_service_et4.setText(s.subSequence(0, 1));
                    MaterialSupplyReleaseActivity.this.port_service_et4.setSelection(1);
                }
            }
        });
        // When the price field loses focus, a text of at most two characters whose second
        // character is a dot is completed. For example, 5. becomes 5.00, while 12. has three
        // characters and is left as it is.
        this.port_service_et4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                String s = MaterialSupplyReleaseActivity.this.port_service_et4.getText().toString().trim();
                if (!StringUtils.isEmpty(s) && s.length() <= 2 && s.toString().trim().substring(1).equals(".")) {
                    MaterialSupplyReleaseActivity.this.port_service_et4.setText(s + "00");
                }
            }
        });
        UiUtils.setLightStatusBar(this, false);
        // Tracks the description's focus, so the keyboard listener knows when to scroll.
        this.port_service_et7.setOnFocusChangeListener((view, hasFocus) -> this.descFocused = hasFocus);
        // When the keyboard appears while the description is focused, the form scrolls to the
        // bottom and the description keeps focus. Hiding the keyboard clears the flag.
        KeyboardHeightObserver.bindListener(this, new KeyboardHeightObserver.KeyboardHeightListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                MaterialSupplyReleaseActivity.this.descFocused = false;
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (MaterialSupplyReleaseActivity.this.descFocused) {
                    // 130 is View.FOCUS_DOWN, which scrolls to the end of the form. Focus is then
                    // put back on the description so typing continues there.
                    MaterialSupplyReleaseActivity.this.release_slv.fullScroll(130);
                    MaterialSupplyReleaseActivity.this.port_service_et7.setFocusable(true);
                    MaterialSupplyReleaseActivity.this.port_service_et7.setFocusableInTouchMode(true);
                    MaterialSupplyReleaseActivity.this.port_service_et7.requestFocus();
                }
            }
        });
    }

    /**
     * Builds the options the license picker uses for both camera and album: image type,
     * compression on, cropping and GIFs off, and a three-column grid. The gallery grid uses
     * separate options.
     */
    private void configPictureOptions() {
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
        builder.setPreviewColor(ContextCompat.getColor(this, R.color.picture_bar_bg));
        builder.setCompleteColor(ContextCompat.getColor(this, R.color.picture_bar_bg));
        builder.setPreviewBottomBgColor(0);
        builder.setPreviewTopBgColor(ContextCompat.getColor(this, R.color.picture_theme_text));
        builder.setBottomBgColor(0);
        builder.setGrade(1);
        builder.setCheckNumMode(true);
        builder.setCompressQuality(100);
        builder.setImageSpanCount(3);
        builder.setCompressFlag(1);
        builder.setThemeStyle(ContextCompat.getColor(this, R.color.picture_theme_text));
        this.pictureOptions = builder.create();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }

    /**
     * A repeat tap on the same view id, as judged by ThrottleGuard, is dropped before the switch
     * runs.
     */
    @OnClick
    public void onClick(View u) {
        if (ThrottleGuard.shouldThrottle(u.getId())) {
            return;
        }
        switch (u.getId()) {
            case R.id.back:
                finish();
                return;
            case R.id.ll_del:
                // Clearing the license also empties the preview and disables the button, because
                // updateSubmitState requires a license.
                this.licensePath = "";
                ImageLoader.loadImage(this, null, this.port_service_rl1_iv);
                updateSubmitState();
                return;
            case R.id.port_service_et2:
                // The picker is rebuilt on every open and restored to the last scrolled position.
                // Before the province data is ready, only a wait toast appears.
                this.areaTarget = 1;
                showAreaPicker();
                if (this.dataLoaded) {
                    this.pickerView.setSelectOptions(this.pickerIndex1, this.pickerIndex2);
                    this.pickerView.show();
                    return;
                }
                Toast.makeText(this, "请稍后再点击", Toast.LENGTH_SHORT).show();
                return;
            case R.id.port_service_et3:
                this.areaTarget = 2;
                showAreaPicker();
                if (this.dataLoaded) {
                    this.pickerView.setSelectOptions(this.pickerIndex1, this.pickerIndex2);
                    this.pickerView.show();
                    return;
                }
                Toast.makeText(this, "请稍后再点击", Toast.LENGTH_SHORT).show();
                return;
            case R.id.port_service_rl1:
                showImageSourceDialog();
                return;
            case R.id.service_release_btn:
                // The agreement box is checked before completeness, so an unticked box shows its
                // toast even when the form is full.
                if (!this.select_iv.isChecked()) {
                    ToastUtils.showToast(OshipApplication.getInstance(), "请勾选底部服务条款");
                    return;
                } else if (!this.canSubmit) {
                    ToastUtils.showToast(OshipApplication.getInstance(), "信息未填写完毕");
                    return;
                } else {
                    submitSupply();
                    return;
                }
            default:
                return;
        }
    }

    java.util.Map<String, String> typesMap = new LinkedHashMap<>();
    java.util.Map<String, String> typesIdMap = new LinkedHashMap<>();
    /**
     * Sends the form to /goodsSupply/addGoodsSupply behind a progress dialog. Field values are
     * trimmed, while image values are sent as stored.
     */
    private void submitSupply() {
        final ProgressDialog showProgressDialog = ProgressDialogUtils.showProgressDialog(this, "正在提交");
        showProgressDialog.show();
        String strType = this.port_service_et1.getText().toString().trim();
        String strPort = this.port_service_et8.getText().toString().trim();
        String strPlace = this.port_service_et2.getText().toString().trim();
        String strSend = this.port_service_et3.getText().toString().trim();
        String strPrice = this.port_service_et4.getText().toString().trim();
        String strRelevant = this.port_service_et5.getText().toString().trim();
        String strRelevant_Phone = this.port_service_et6.getText().toString().trim();
        String strNote = this.port_service_et7.getText().toString().trim();
        // license carries licensePath as it stands. cover is the uploaded gallery URLs joined by
        // commas; for example, URLs u1 and u2 become u1,u2.
        String strPhoto = this.licensePath;
        String structure = StringUtils.join(this.uploadedUrls, ",");
        Map<String, String> params = new ArrayMap<>();
        params.put("type", strType);
        params.put("spec", strPort);
        params.put("producePlace", strPlace);
        params.put("sailPlace", strSend);
        params.put("unitPrice", strPrice);
        params.put("liaison", strRelevant);
        params.put("liaisonMobile", strRelevant_Phone);
        params.put("description", strNote);
        params.put("license", strPhoto);
        params.put("cover", structure);
        // On success, a refreshServiceList event is posted through EventBusUtil and the screen
        // closes. On error, only the dialog is dismissed, so the filled form stays for another
        // attempt.
        ApiClient.postWithParams(this, "/goodsSupply/addGoodsSupply", params, new JsonCallback<BaseEntity<OrderDetailsBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showProgressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<OrderDetailsBean> responseBody, Call call, Response response) {
                MaterialSupplyReleaseActivity.this.showToast("发布成功");
                EventBusUtil.postEvent(new EventMessage<>("refreshServiceList", "refreshServiceList"));
                showProgressDialog.dismiss();
                MaterialSupplyReleaseActivity.this.finish();
            }
        });
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are first set to its minimum
     * size. hasData true shows the down arrow at the end, and false removes every compound
     * drawable. Both callers pass false once a region is chosen.
     */
    private void setEndDrawable(boolean hasData, TextView tv) {
        Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_small);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (hasData) {
            tv.setCompoundDrawables(null, null, drawable, null);
        } else {
            tv.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Item 0 opens the camera, and any other item opens the album. Both use pictureOptions and
     * report to cameraCallback, so either way the result becomes the license image.
     */
    private void showImageSourceDialog() {
        new AlertDialog.Builder(this).setCancelable(true).setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PictureConfig helper = PictureConfig.getInstance();
                if (which == 0) {
                    helper.init(MaterialSupplyReleaseActivity.this.pictureOptions);
                    helper.startOpenCamera(MaterialSupplyReleaseActivity.this, MaterialSupplyReleaseActivity.this.cameraCallback);
                    return;
                }
                helper.init(MaterialSupplyReleaseActivity.this.pictureOptions);
                helper.openPhoto(MaterialSupplyReleaseActivity.this, MaterialSupplyReleaseActivity.this.cameraCallback);
            }
        }).show();
    }

    /**
     * Builds a new two-level region picker on each call. Confirming writes "province-city" into
     * the text view chosen by areaTarget and re-runs updateSubmitState.
     */
    private void showAreaPicker() {
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, (options1, options2, options3, view) -> {
            String tx = this.provinceList.get(options1).getPickerViewText() + this.cityList.get(options1).get(options2) + this.areaList.get(options1).get(options2).get(options3);
            if (this.areaTarget == 1) {
                // -16777216 is 0xFF000000, which is opaque black, applied to the chosen text.
                this.port_service_et2.setTextColor(-16777216);
                // The text is the province, a dash, then the city; for example, indexes 0 and 0
                // give the first province and its first city. No district is written.
                this.port_service_et2.setText(this.provinceList.get(options1).getPickerViewText() + "-" + this.cityList.get(options1).get(options2));
                setEndDrawable(false, this.port_service_et2);
            } else {
                this.port_service_et3.setTextColor(-16777216);
                this.port_service_et3.setText(this.provinceList.get(options1).getPickerViewText() + "-" + this.cityList.get(options1).get(options2));
                setEndDrawable(false, this.port_service_et3);
            }
            updateSubmitState();
            // Reset so that the next open starts at the top of both wheels.
            this.pickerIndex1 = 0;
            this.pickerIndex2 = 0;
        }, (options1, options2, options3) -> {
            // Tracks the wheel position as it scrolls, so reopening before confirming starts from
            // there.
            this.pickerIndex1 = options1;
            this.pickerIndex2 = options2;
        });
        optionsPickerBuilder.setTitleText("请选择所在地区");
        optionsPickerBuilder.setDividerColor(getResources().getColor(R.color.picker_divider));
        optionsPickerBuilder.setTextColorCenter(getResources().getColor(R.color.picker_text_center));
        optionsPickerBuilder.setContentTextSize(16);
        this.pickerView = optionsPickerBuilder.build();
        // Only provinces and cities are given to the picker, so it shows two levels, and options3
        // stays at the first district entry.
        this.pickerView.setPicker(this.provinceList, this.cityList);
    }

    /**
     * Uploads the single file at img to /upload/uploadImg with no extra parameters. The dialog is
     * dismissed in both outcomes; on error, the preview image is also emptied and
     * updateSubmitState runs again.
     */
    private void uploadCover(String img) {
        final ProgressDialog showProgressDialog = ProgressDialogUtils.showProgressDialog(this, "上传中");
        showProgressDialog.show();
        Map<String, String> paraMap = new ArrayMap<>();
        ApiClient.uploadImage(this, "/upload/uploadImg", new File(img), paraMap, new JsonCallback<BaseEntity<ImgBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                MaterialSupplyReleaseActivity.this.licensePath = "";
                ImageLoader.loadImage(MaterialSupplyReleaseActivity.this, null, MaterialSupplyReleaseActivity.this.port_service_rl1_iv);
                MaterialSupplyReleaseActivity.this.updateSubmitState();
                showProgressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<ImgBean> responseBody, Call call, Response response) {
                MaterialSupplyReleaseActivity.this.showToast("上传成功");
                MaterialSupplyReleaseActivity.this.licensePath = responseBody.data.getImgUrl();
                showProgressDialog.dismiss();
            }
        });
    }

    /**
     * Uploads the compressed file of every selected image in one request, so each call resends the
     * whole selection. Only a response with code 1 replaces uploadedUrls, refreshes the grid and
     * updates the counter; for example, three returned URLs show 3/6. Other codes and errors keep
     * the previous URLs and just dismiss the dialog.
     */
    private void uploadImages() {
        final ProgressDialog showProgressDialog = ProgressDialogUtils.showProgressDialog(this, "上传中");
        showProgressDialog.show();
        Map<String, String> paraMap = new ArrayMap<>();
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < this.selectedMedia.size(); i++) {
            fileList.add(new File(this.selectedMedia.get(i).getCompressPath()));
        }
        ApiClient.uploadFiles(this, "/upload/uploadImgs", fileList, paraMap, new JsonCallback<BaseEntity<List<String>>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showProgressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<List<String>> responseBody, Call call, Response response) {
                if (responseBody.code == 1) {
                    MaterialSupplyReleaseActivity.this.showToast("上传成功");
                    MaterialSupplyReleaseActivity.this.uploadedUrls = responseBody.data;
                    MaterialSupplyReleaseActivity.this.updateSubmitState();
                    MaterialSupplyReleaseActivity.this.mediaAdapter.setItems(MaterialSupplyReleaseActivity.this.uploadedUrls);
                    MaterialSupplyReleaseActivity.this.mediaAdapter.notifyDataSetChanged();
                    // A null or empty result reads 0/6 instead of calling size() on null.
                    if (MaterialSupplyReleaseActivity.this.uploadedUrls == null || MaterialSupplyReleaseActivity.this.uploadedUrls.size() == 0) {
                        MaterialSupplyReleaseActivity.this.image_num.setText("0/6");
                    } else {
                        MaterialSupplyReleaseActivity.this.image_num.setText(MaterialSupplyReleaseActivity.this.uploadedUrls.size() + "/6");
                    }
                }
                showProgressDialog.dismiss();
            }
        });
    }

    /**
     * Parses a JSON array element by element with Gson into JsonBean objects. On any exception, it
     * prints the stack trace, sends message 3 and returns whatever beans were parsed before the
     * failure, possibly none.
     */
    public ArrayList<JsonBean> parseJson(String json) {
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
            this.handler.sendEmptyMessage(3);
        }
        return detail;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_supply_release;
    }
}
