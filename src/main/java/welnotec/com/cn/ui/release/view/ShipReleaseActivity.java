/*
 * Lets the user fill in and publish a ship source listing: contact name, phone, description, start
 * and end places, a date range and a ship picked on another screen, posted to
 * "/sourceShip/addShipSource". initViews prefills the form from republish intent extras and then
 * from a stored draft, starts loading province and city data from the "province.json" asset on a
 * background thread, and builds the date picker. The handler moves that data onto the main thread
 * and sets dataLoaded, which gates the address picker. Every edit funnels into updateSubmitState,
 * which keeps canSubmit and the publish button's background in step. Leaving the screen may offer
 * to save the filled fields as a draft through UserInfoUtils.
 */
package welnotec.com.cn.ui.release.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;

import welnotec.com.cn.R;
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.order.ship.OrderDetailsBean;
import welnotec.com.cn.bean.release.AddressListBean;
import welnotec.com.cn.bean.release.JsonBean;
import welnotec.com.cn.bean.release.ShipListBean;
import welnotec.com.cn.bean.release.ShipReleaseBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.KeyboardHeightObserver;
import welnotec.com.cn.util.PhoneUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.util.UserInfoUtils;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.AssetReader;
import welnotec.com.cn.util.ui.ProgressDialogUtils;
import welnotec.com.cn.widget.AgreementSpan;

/**
 * Form screen whose state lives in its view fields plus a handful of plain fields (shipId,
 * startDate/endDate, the prefill strings and the picker flags). Layout, view binding and the
 * initViews/initData call order come from BaseMyActivity.
 */
public class ShipReleaseActivity extends BaseMyActivity {

    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.end_ship_tv)
    TextView endTv;
    @BindView(R.id.start_ship_tv)
    TextView startTv;
    @BindView(R.id.ship_et1)
    EditText ship_et1;
    @BindView(R.id.ship_et2)
    EditText ship_et2;
    @BindView(R.id.ship_et3)
    EditText ship_et3;
    @BindView(R.id.ship_select_bt)
    Button ship_select_bt;
    @BindView(R.id.ship_name)
    TextView ship_name;
    @BindView(R.id.ship_load)
    TextView ship_load;
    @BindView(R.id.ship_type)
    TextView ship_type;
    @BindView(R.id.add_ship_ll)
    RelativeLayout add_ship_ll;
    @BindView(R.id.ship_info_rl)
    RelativeLayout ship_info_rl;
    @BindView(R.id.ship_agreement)
    TextView ship_agreement;


    /**
     * Ship chosen in ShipSelectActivity. It is assigned only in onActivityResult, and
     * updateSubmitState requires it to be non-empty before publishing is allowed.
     */
    private String shipId;
    @BindView(R.id.ship_release_btn)
    Button ship_release_btn;
    @BindView(R.id.time_ship_tv)
    TextView timeTv;
    @BindView(R.id.release_slv)
    ScrollView release_slv;
    @BindView(R.id.select_iv)
    CheckBox selectIv;

    ThrottleGuard clickGuard = new ThrottleGuard();
    /**
     * Background loader for the province data. It is created in handler case 1 and stays non-null
     * afterwards, so a repeated message 1 never starts a second load.
     */
    private Thread loadThread;

    public ShipReleaseActivity() {
        new ShipListBean.ShipBean();
    }

    /**
     * One handler for every bound click. Ship selection, address pickers, date picker, back and
     * publish are told apart by view id.
     */
    @OnClick({R.id.ship_select_bt
            , R.id.import_back_relayout
            , R.id.end_ship_rl
            , R.id.add_ship_ll
            , R.id.start_ship_rl
            , R.id.ship_time_rl
            , R.id.ship_release_btn})
    public void onClick(View view) {
        // Repeated taps on the same view are dropped whenever ThrottleGuard.shouldThrottle reports
        // true for its id.
        if (ThrottleGuard.shouldThrottle(view.getId())) return;
        switch (view.getId()) {
            case R.id.ship_select_bt:
            case R.id.add_ship_ll:
                // Request code 1 is shared with the common-address screen. onActivityResult
                // separates the two replies by result code: 1 carries places, 2 carries a ship.
                startActivityForResult(new Intent(this, ShipSelectActivity.class), 1);
                break;
            case R.id.import_back_relayout:
            {
                ShipReleaseBean shipReleaseBean = buildReleaseBean();
                // The save-draft prompt appears only when some field is filled, the intent has no
                // "shipLiaison" extra, and the end place is not "不限". In every other case the screen
                // closes without saving.
                if (!shipReleaseBean.isNull()&&StringUtils.isEmpty(getIntent().getStringExtra("shipLiaison"))&&!endTv.getText().toString().equals("不限")) {
                    showSaveDraftDialog(this,shipReleaseBean);
                } else {
                    finish();
                }
            }
                break;
            case R.id.start_ship_rl:
                // addressTarget must be set before showAddressPicker, because the builder reads it
                // for the title and the select listener reads it to choose the start or end text
                // view.
                addressTarget = 1;
                // The picker is rebuilt on every tap from the current province and city lists. It
                // therefore stays usable even if it was first built before loading had finished.
                showAddressPicker();
                // hasCommonAddress starts true and turns false only when the server reports an
                // address count of "0". Until that reply arrives, the common-address question is
                // asked first.
                if (hasCommonAddress){
                    showCommonAddressDialog(this);
                } else {
                    if (dataLoaded){
                        // optionIndex1/optionIndex2 hold the wheel positions from the last scroll
                        // without a confirm. A confirmed selection resets both to 0.
                        optionsPicker.setSelectOptions(optionIndex1,optionIndex2);
                        optionsPicker.show();
                    } else {
                        // dataLoaded becomes true only when handler message 2 arrives after the
                        // background load. Before that the picker would have empty lists, so the
                        // user is asked to try again.
                        Toast.makeText(this,"请稍后再点击",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.end_ship_rl:
                // Same flow as the start place, with addressTarget 2 routing the picked place to
                // the end text view.
                addressTarget = 2;
                showAddressPicker();
                if (hasCommonAddress){
                    showCommonAddressDialog(this);
                } else {
                    if (dataLoaded){
                        optionsPicker.setSelectOptions(optionIndex1,optionIndex2);
                        optionsPicker.show();
                    } else {
                        Toast.makeText(this,"请稍后再点击",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ship_release_btn:
                // The contract checkbox is checked first. Without it nothing else is validated and
                // no request is sent.
                if (!selectIv.isChecked()) {
                    ToastUtils.showToast(OshipApplication.getInstance(), "请勾选底部运输合同");
                    return;
                }
                // canSubmit was computed by the last updateSubmitState call. When it is false, an
                // invalid phone gets its own message; any other gap gets the generic one.
                if (!canSubmit) {
                    if (!PhoneUtils.isValidPhone(ship_et2.getText().toString())){
                        ToastUtils.showToast(OshipApplication.getInstance(), "请输入正确的联系电话");
                    } else {
                        ToastUtils.showToast(OshipApplication.getInstance(), "信息未填写完毕");
                    }
                } else {
                    submitRelease();
                }
                break;
            case R.id.ship_time_rl:
                // timePicker is built by initTimePicker at the end of initViews, so it exists
                // before any click can arrive.
                timePicker.show();
                break;
        }
    }
    /**
     * Rebuilt on every address tap by showAddressPicker.
     */
    OptionsPickerView optionsPicker;
    private TimePickerView timePicker;
    /**
     * startDateText/endDateText hold the wheel values in the year-month-day character format while
     * the date picker is open. startDate/endDate hold the confirmed "yyyy-MM-dd" values, which are
     * sent on publish and saved in drafts.
     */
    String startDateText;
    String endDateText;
    String startDate,endDate;

    /**
     * Snapshots the form for the draft. Each non-blank trimmed field is copied and clears the
     * bean's null flag, so a form with all seven sources blank keeps the bean's default flag.
     * Dates come from startDate/endDate rather than the shown time text. An end place of "不限"
     * still counts as filled, which is why callers test for it separately.
     */
    private ShipReleaseBean buildReleaseBean() {
        ShipReleaseBean bean = new ShipReleaseBean();
        if(!StringUtils.isEmpty(ship_et1.getText().toString().trim())) {
            bean.setLiaison(ship_et1.getText().toString().trim());
            bean.setNull(false);
        }
        if(!StringUtils.isEmpty(ship_et2.getText().toString().trim())) {
            bean.setLiaisonMobile(ship_et2.getText().toString().trim());
            bean.setNull(false);
        }
        if(!StringUtils.isEmpty(ship_et3.getText().toString().trim())) {
            bean.setDescription(ship_et3.getText().toString().trim());
            bean.setNull(false);
        }
        if(!StringUtils.isEmpty(startTv.getText().toString().trim())) {
            bean.setStartPlace(startTv.getText().toString().trim());
            bean.setNull(false);
        }
        if(!StringUtils.isEmpty(endTv.getText().toString().trim())) {
            bean.setEndPlace(endTv.getText().toString().trim());
            bean.setNull(false);
        }
        if(!StringUtils.isEmpty(startDate)) {
            bean.setStartDate(startDate);
            bean.setNull(false);
        }
        if(!StringUtils.isEmpty(endDate)) {
            bean.setEndDate(endDate);
            bean.setNull(false);
        }
        return bean;
    }

    private void updateSubmitState() {
        // The button is reset to inactive first. Each early return below then leaves it inactive
        // with canSubmit false.
        ship_release_btn.setBackground(getResources().getDrawable(R.drawable.inquiry_inactive));
        canSubmit = false;
        // Required fields are name, a phone that passes PhoneUtils.isValidPhone, the date range
        // text, the start place and a chosen ship. End place and description are optional; a blank
        // end place is sent as "不限".
        if (StringUtils.isEmpty(ship_et1.getText().toString())) return;
        if (StringUtils.isEmpty(ship_et2.getText().toString())||!PhoneUtils.isValidPhone(ship_et2.getText().toString())) return;
        if (StringUtils.isEmpty(timeTv.getText().toString())) return;
        if (StringUtils.isEmpty(startTv.getText().toString())) return;
        if (StringUtils.isEmpty(shipId)) return;
        canSubmit = true;
        ship_release_btn.setBackground(getResources().getDrawable(R.drawable.inquiry_active));
    }

    /**
     * Asks the server for saved addresses only to learn whether any exist. The reply sets
     * hasCommonAddress, which decides if the common-address dialog precedes the picker.
     */
    private void loadCommonAddress(int pageIndex){
        Map<String, String> params;
        params = new ArrayMap<>();
        // Passing 0 resets the page to 0. Any other argument ignores its own value and increments
        // the stored page, so with a stored page of 0, a call with 5 requests page 1.
        ShipReleaseActivity.this.pageIndex = pageIndex == 0 ? 0 : ++ShipReleaseActivity.this.pageIndex;
        params.put("page", "" + ShipReleaseActivity.this.pageIndex);
        ApiClient.postWithParams(ShipReleaseActivity.this, "/user/findCommonAddress", params, new JsonCallback<BaseEntity<AddressListBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<AddressListBean> clientBean, Call call, Response response) {
                // addressCount is compared as a string. Only the exact text "0" counts as no saved
                // addresses.
                if(clientBean.data.getAddressCount().equals("0")){
                    hasCommonAddress = false;
                }else {
                    hasCommonAddress = true;
                }
            }
        });
    }

    /**
     * Renders a date as year, month and day followed by their Chinese unit characters. This is the
     * display form used in the time text view.
     */
    private String formatChineseDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }
    /**
     * Inverse of formatChineseDate. It returns null when the text does not match, after printing
     * the exception. Unpadded numbers such as a single-digit month still parse, because each
     * number is followed by a literal character.
     */
    private Date parseChineseDate(String s) {
        Date date = null;
        DateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日" );
        try {
            date = formatter.parse(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * The "yyyy-MM-dd" form stored in startDate/endDate and sent to the server.
     */
    private String formatDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    /**
     * Used to turn extras and draft dates back into Date objects for display. It returns null on a
     * parse failure.
     */
    private Date parseDate(String s) {
        Date date = null;
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd" );
        try {
            date = formatter.parse(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * Builds the date-range picker. One wheel set serves both ends: the change listener writes the
     * scrolled date into startDateText or endDateText according to dateTarget, and the confirm
     * listener validates the pair.
     */
    private void initTimePicker() {
        startDateText = "";
        endDateText = "";
        // Wheel changes go to the start date until setDateTarget switches the target.
        dateTarget = 1;
        final Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The lower bound is today's year, month and day, so past dates cannot be picked. The
        // upper bound below is a fixed day in code; Calendar months are zero-based, so 11 is the
        // last month.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 31);

        // Calendar.MONTH is zero-based, hence the +1. Both ends start as today, so confirming
        // without scrolling gives a one-day range.
        startDateText = selectedDate.get(Calendar.YEAR)+"年"+(selectedDate.get(Calendar.MONTH)+1)+"月"+selectedDate.get(Calendar.DATE)+"日";
        endDateText = selectedDate.get(Calendar.YEAR)+"年"+(selectedDate.get(Calendar.MONTH)+1)+"月"+selectedDate.get(Calendar.DATE)+"日";
        //时间选择器
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Accepts the range only when the start is not after the end, an equal pair
                // included. Both texts are then converted to "yyyy-MM-dd" for startDate/endDate.
                if(parseChineseDate(startDateText).compareTo(parseChineseDate(endDateText))==-1||parseChineseDate(startDateText).compareTo(parseChineseDate(endDateText))==0) {
                    timeTv.setText(startDateText + "-" + endDateText);
                    timeTv.setTextColor(Color.BLACK);
                    ShipReleaseActivity.this.startDate = formatDate(parseChineseDate(startDateText));
                    ShipReleaseActivity.this.endDate = formatDate(parseChineseDate(endDateText));
                    updateSubmitState();
                    timePicker.dismiss();
                } else {
                    ToastUtils.showToast(OshipApplication.getInstance(), "开始日期不能大于结束日期");
                    timeTv.setText("");
                    ShipReleaseActivity.this.startDate = "";
                    ShipReleaseActivity.this.endDate = "";
                    updateSubmitState();
                }
            }

        }, date -> {
            // Reads the activity's dateTarget so a tab switch made while the picker is open takes
            // effect on the next scroll. 1 targets the start text; any other value targets the end
            // text.
            int dateTarget = ShipReleaseActivity.this.dateTarget;
            String text = formatChineseDate(date);
            if(dateTarget ==1) {
                startDateText = text;
            }else {
                endDateText = text;
            }
            parseChineseDate(startDateText).before(parseChineseDate(endDateText));
        });

        timePickerBuilder.setDate(selectedDate);
        timePickerBuilder.setRangDate(startDate, endDate);
        // Replaces the picker's built-in layout. The two tab listeners receive this activity plus
        // the submit and tab views, and the current-date label shows today's date.
        timePickerBuilder.setLayoutRes(R.layout.ship_time, v -> {
            final TextView submitTv = v.findViewById(R.id.timepickerview_submit);
            final ImageView closeIv = v.findViewById(R.id.timepickerview_iv_close);
            LinearLayout ll = v.findViewById(R.id.choseDateLl);
            TextView nowDate = v.findViewById(R.id.personal_data_time_submit);
            nowDate.setText(selectedDate.get(Calendar.YEAR)+"年"+(selectedDate.get(Calendar.MONTH)+1)+"月"+selectedDate.get(Calendar.DATE)+"日");
            final TextView tabOneTv = v.findViewById(R.id.front_date);
            final TextView tabTwoTv = v.findViewById(R.id.final_date);
            tabOneTv.setBackground(v.getResources().getDrawable(R.drawable.tab_white));
            tabTwoTv.setBackgroundColor(v.getResources().getColor(R.color.tab_bg_unselected));
            tabOneTv.setOnClickListener(new ShipReleaseTabOneClickListener(ShipReleaseActivity.this,submitTv,tabOneTv,tabTwoTv));
            tabTwoTv.setOnClickListener(new ShipReleaseTabTwoClickListener(ShipReleaseActivity.this,submitTv,tabOneTv,tabTwoTv));
            submitTv.setOnClickListener(v1 -> {
                // returnData delivers the wheel date to onTimeSelect, which performs the range
                // check. The picker is dismissed afterwards either way.
                timePicker.returnData();
                timePicker.dismiss();
            });

            closeIv.setOnClickListener(v12 -> timePicker.dismiss());
        });
        timePickerBuilder.setContentTextSize(18);
        // Only the year, month and day wheels are shown. The label and offset arrays still give
        // one entry for each of the six wheels.
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePickerBuilder.setLabel("年", "月", "日", "时", "分", "秒");
        timePickerBuilder.setLineSpacingMultiplier(1.8f);
        timePickerBuilder.setDividerColor(getResources().getColor(R.color.main_color));
        timePickerBuilder.setTextColorCenter(getResources().getColor(R.color.text_color_gray));
        timePickerBuilder.setTextXOffset(0, 0, -40, 40, 0, -40);
        timePickerBuilder.isCenterLabel(true);
        timePickerBuilder.setBgColor(getResources().getColor(R.color.line_color));
        timePicker = timePickerBuilder.build();
    }

    /**
     * Three parallel levels indexed the same way: provinces[p], cities[p][c], areas[p][c][a]. They
     * start empty so a picker built before loading finishes sees empty lists rather than null.
     */
    private ArrayList<JsonBean> provinces = new ArrayList<JsonBean>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<ArrayList<ArrayList<String>>>();

    /**
     * Runs on loadThread. It reads and parses the asset, then flattens each province's cities and
     * areas into name lists matching the three field levels.
     */
    private void loadProvinceData() {
        ArrayList<JsonBean> provinceList = parseProvinceJson(new AssetReader(). readAsset(this, "province.json"));
        ArrayList<ArrayList<String>> cityList = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();

        // The lists are built locally and handed to the main thread once complete. The loadThread
        // null check in the handler keeps this to one run per activity.
        for (int i = 0; i < provinceList.size(); i++) {
            ArrayList<String> cities1 = new ArrayList<>();
            ArrayList<ArrayList<String>> areas1 = new ArrayList<>();
            for (int k = 0; k < provinceList.get(i).getCityList().size(); k++) {
                cities1.add(provinceList.get(i).getCityList().get(k).getName());
                ArrayList<String> area = new ArrayList<>();
                // A city with no area list, or an empty one, gets a single "" entry. This keeps
                // areas[p][c].get(0) valid for the picker's select listener.
                if (provinceList.get(i).getCityList().get(k).getArea() == null || provinceList.get(i).getCityList().get(k).getArea().size() == 0) {
                    area.add("");
                } else {
                    area.addAll(provinceList.get(i).getCityList().get(k).getArea());
                }
                areas1.add(area);
            }
            cityList.add(cities1);
            areaList.add(areas1);
        }

        // The finished lists are swapped in on the handler's thread rather than from this worker.
        handler.post(() -> {
            provinces = provinceList;
            cities = cityList;
            areas = areaList;
        });
        // Queued after the post above on the same handler, so the runnable assigning the lists
        // runs before message 2 sets dataLoaded.
        handler.sendEmptyMessage(2);
    }
    /**
     * Name and phone watchers re-run updateSubmitState on every change. The description does not
     * affect submission and only manages scrolling and keyboard focus.
     */
    private void bindListeners() {

        ship_et1.addTextChangedListener(new TextWatcher() {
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
        ship_et2.addTextChangedListener(new TextWatcher() {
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

        // When the description gains focus, the form scrolls to the bottom, descFocused is
        // recorded and the keyboard is requested.
        ship_et3.setOnFocusChangeListener((view1, b) -> {
            if (b){
                release_slv.fullScroll(ScrollView.FOCUS_DOWN);
                descFocused = true;
                ShowKeyboard(ship_et3);
                Log.e("1111111111","获得焦点");
            } else {
                Log.e("1111111111","失去焦点");

                descFocused = false;
            }
        });

        // When the keyboard appears while descFocused is true, focus is requested again for the
        // description field.
        KeyboardHeightObserver.bindListener(this, new KeyboardHeightObserver.KeyboardHeightListener() {

            @Override
            public void onKeyboardHidden(final int keyboardHeight) {
            }

            @Override
            public void onKeyboardShown(final int keyboardHeight) {
                if (descFocused){
                    ship_et3.setFocusable(true);
                    ship_et3.setFocusableInTouchMode(true);
                    ship_et3.requestFocus();
                }
            }
        });

    }

    /**
     * Created without a Looper on the main thread during construction, so handleMessage and posted
     * runnables run on that thread. Message 1 starts the province loader once, 2 marks the data
     * loaded, 3 is sent after a parse failure and does nothing.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if(loadThread==null) {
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
                case 3:
                    break;
            }
        }
    };

    /**
     * Wheel positions from the address picker's change listener. They are restored when the picker
     * is shown again and reset to 0 after a confirmed selection.
     */
    int optionIndex1 = 0;
    int optionIndex2 = 0;

    /**
     * Builds a fresh two-level picker each time. Only provinces and cities are passed to
     * setPicker, so the selection text is "province-city"; for example province index 0 and city
     * index 2 yield the first province name, "-", and that province's third city.
     */
    private void showAddressPicker() {
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinces.get(options1).getPickerViewText()
                        + cities.get(options1).get(options2)
                        + areas.get(options1).get(options2).get(options3);
                // addressTarget 1 writes the start place; any other value writes the end place.
                // Either way the text turns black and submit state is re-checked.
                if (addressTarget ==1 ) {
                    startTv.setTextColor(Color.BLACK);
                    startTv.setText(provinces.get(options1).getPickerViewText() + "-" + cities.get(options1).get(options2));
                } else {
                    endTv.setTextColor(Color.BLACK);
                    endTv.setText(provinces.get(options1).getPickerViewText() + "-" + cities.get(options1).get(options2));
                }
                updateSubmitState();
                // Resetting the remembered positions makes the next picker open at the first
                // province and city.
                optionIndex1 = 0;
                optionIndex2 = 0;
            }
        }, new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                optionIndex1 = options1;
                optionIndex2 = options2;
            }
        });
        optionsPickerBuilder.setTitleText(addressTarget ==1?"请选择船舶始发地":"请选择船舶目的地");
        optionsPickerBuilder.setDividerColor(getResources().getColor(R.color.search_text_color));
        optionsPickerBuilder.setTextColorCenter(getResources().getColor(R.color.text_color_gray));
        optionsPickerBuilder.setContentTextSize(16);
        optionsPicker = optionsPickerBuilder.build();
        optionsPicker.setPicker(provinces, cities);

    }

    /**
     * Toggles the soft keyboard only when the input method manager reports that the view is not
     * already its active target.
     */
    public static void ShowKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!imm.isActive(v)) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ship_release;
    }

    /**
     * Converts each JSON array element to a JsonBean with Gson. On any exception it stops, returns
     * the entries parsed so far and sends message 3, which is safe from the loader thread.
     */
    public ArrayList<JsonBean> parseProvinceJson(String result) {
        ArrayList<JsonBean> detail = new ArrayList<JsonBean>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);

        }

        return detail;
    }

    /**
     * Shows a progress dialog, then posts the trimmed form values with shipId and the "yyyy-MM-dd"
     * dates. An error only dismisses the dialog and leaves the form as it is.
     */
    private void submitRelease() {
        final ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "正在提交");
        progressDialog.show();
        String liaison = ship_et1.getText().toString().trim();
        String liaisonMobile = ship_et2.getText().toString().trim();
        String startPlace = startTv.getText().toString().trim();
        String endPlace = endTv.getText().toString().trim();
        String description = ship_et3.getText().toString().trim();

        Map<String, String> params = new ArrayMap<>();
        params.put("shipId",shipId);
        params.put("liaison",liaison);
        params.put("liaisonMobile",liaisonMobile);
        params.put("startPlace",startPlace);
        // A blank end place is sent as "不限", which is why updateSubmitState does not require it.
        params.put("endPlace",StringUtils.isEmpty(endPlace)?"不限":endPlace);
        params.put("startDate",startDate);
        params.put("endDate",endDate);
        params.put("description",description);

        ApiClient.postWithParams(this, "/sourceShip/addShipSource", params, new JsonCallback<BaseEntity<OrderDetailsBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<OrderDetailsBean> clientBean, Call call, Response response) {
                ShipReleaseActivity.this.showToast("发布成功");
                EventMessage message;
                // The liaison field is filled only in initViews, from the intent extras of a
                // republish, never from the edit text or the draft. Empty means a fresh release: the stored
                // draft is cleared and the order details are opened. Otherwise an existing order
                // is asked to refresh.
                if (StringUtils.isEmpty(ShipReleaseActivity.this.liaison)) {
                    // Storing an empty bean overwrites any saved draft for a fresh release.
                    UserInfoUtils.saveShipRelease(new ShipReleaseBean());
                    message = new EventMessage(clientBean.data.getSourceShipId(),"jumpOrderDetails");
                } else {
                    message = new EventMessage(clientBean.data.getSourceShipId(),"refreshOrderId");
                }
                // The event carries the new source ship id. Its tag tells the receiver whether to
                // open the order details or refresh an existing order.
                EventBusUtil.postEvent(message);
                progressDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Sets up the title, the agreement link and the listeners, then prefills from extras and from
     * the draft. Loading and the date picker start last.
     */
    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("船源发布");
        // Adjust-pan keeps the focused field visible by shifting the window instead of resizing
        // the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        SpannableString span = new SpannableString("同意《水路货物运输合同》");
        // The span covers indices 2 to 12, everything after the first two characters of the
        // agreement text. LinkMovementMethod is what lets the clickable span receive taps.
        span.setSpan(new AgreementSpan(this,2),2,12,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ship_agreement.setText(span);
        ship_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Listeners are bound before the prefills, so filling the name and phone fields fires
        // their watchers and recomputes the submit state.
        bindListeners();
        // A non-empty "shipLiaison" extra marks a republish. The extras carry dates as
        // "yyyy-MM-dd", which are stored directly and shown in the year-month-day character
        // format.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("shipLiaison"))) {
            liaison = getIntent().getStringExtra("shipLiaison");
            liaisonMobile = getIntent().getStringExtra("shipLiaisonMobile");
            startPlace = getIntent().getStringExtra("startPlace");
            endPlace = getIntent().getStringExtra("endPlace");
            description = getIntent().getStringExtra("shipDescription");
            startTime = getIntent().getStringExtra("startTime");
            endTime = getIntent().getStringExtra("endTime");
            ship_et1.setText(liaison);
            ship_et2.setText(liaisonMobile);
            ship_et3.setText(description);
            startTv.setText(startPlace);
            endTv.setText(endPlace);
            startDate = startTime;
            endDate = endTime;
            timeTv.setText(formatChineseDate(parseDate(startTime))+"-"+formatChineseDate(parseDate(endTime)));
        }
        // A stored "isNullShip" value of "2" marks a saved draft. It is applied after the extras,
        // so a non-blank draft value overwrites the same field, and the time text is shown only
        // when both draft dates exist.
        if (UserInfoUtils.getUserField("isNullShip").equals("2")){
            if (!StringUtils.isEmpty(UserInfoUtils.getUserField("liaison"))) {
                ship_et1.setText(UserInfoUtils.getUserField("liaison"));
            }
            if (!StringUtils.isEmpty(UserInfoUtils.getUserField("liaisonMobile"))) {
                liaisonMobile = UserInfoUtils.getUserField("liaisonMobile");
                ship_et2.setText(liaisonMobile);
            }
            if (!StringUtils.isEmpty(UserInfoUtils.getUserField("description"))) {
                description = UserInfoUtils.getUserField("description");
                ship_et3.setText(description);
            }
            if (!StringUtils.isEmpty(UserInfoUtils.getUserField("startPlace"))) {
                startPlace = UserInfoUtils.getUserField("startPlace");
                startTv.setText(startPlace);
            }
            if (!StringUtils.isEmpty(UserInfoUtils.getUserField("endPlace"))) {
                endPlace = UserInfoUtils.getUserField("endPlace");
                endTv.setText(endPlace);
            }
            if (!StringUtils.isEmpty(UserInfoUtils.getUserField("startDate"))) {
                startDate = UserInfoUtils.getUserField("startDate");
            }
            if (!StringUtils.isEmpty(UserInfoUtils.getUserField("endDate"))) {
                endDate = UserInfoUtils.getUserField("endDate");
            }
            if (!StringUtils.isEmpty(startDate)&&!StringUtils.isEmpty(endDate)) {
                timeTv.setText(formatChineseDate(parseDate(startDate)) + "-" + formatChineseDate(parseDate(endDate)));
            }
        }
        // Message 1 starts the background province load. It is handled after initViews returns, so
        // the date picker below is built first.
        handler.sendEmptyMessage(1);
        initTimePicker();
    }

    /**
     * Requests the first page of saved addresses to set hasCommonAddress.
     */
    @Override
    protected void initData() {
        loadCommonAddress(0);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 comes from the common-address screen and sets both places. An absent end
        // extra therefore blanks the end text.
        if (resultCode == 1 && requestCode == 1) {
            startPlace = data.getStringExtra("startPlace");
            startTv.setText(startPlace);
            endPlace = data.getStringExtra("endPlace");
            endTv.setText(endPlace);
            updateSubmitState();
        }
        // This is the only place shipId is assigned, so the submit state is re-evaluated here.
        if (resultCode == 2 && requestCode == 1) {
            shipId = data.getStringExtra("shiId");
            ship_name.setText(data.getStringExtra("shiName"));
            // The load and type text are wrapped in fixed labels; a load of 500 is shown as the
            // load label followed by 500 and the ton unit.
            ship_load.setText("载重量：" + data.getStringExtra("shiLoad") + "（吨）");
            ship_type.setText("类型：" + data.getStringExtra("shiType"));
            add_ship_ll.setVisibility(View.GONE);
            ship_info_rl.setVisibility(View.VISIBLE);
            updateSubmitState();
        }
    }

    /**
     * Set by handler message 2 once the province lists are in place. It gates every attempt to
     * show the address picker.
     */
    private boolean dataLoaded = false;
    /**
     * Prefill values taken from republish extras or the draft. Only liaison is read later, by
     * submitRelease, to tell a republish from a fresh release.
     */
    String liaison = "";
    String liaisonMobile = "";
    String startPlace = "";
    String endPlace = "";
    String description = "";
    String startTime = "";
    String endTime = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued handler messages and posted runnables, including the list swap and
        // message 2 from a load still in progress.
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Selects which date text the wheel writes on scroll: 1 for the start, any other value for the
     * end.
     */
    public void setDateTarget(int dateTarget) {
        this.dateTarget = dateTarget;
    }

    private int dateTarget;
    /**
     * True while the description field has focus. It is read by the keyboard listener to
     * re-request focus.
     */
    private boolean descFocused = false;
    /**
     * Written only by updateSubmitState and read by the publish click.
     */
    boolean canSubmit = false;
    /**
     * 1 routes a picked address to the start place and sets the start title; any other value
     * routes it to the end place.
     */
    int addressTarget = 1;

    /**
     * Asks whether to keep the filled fields. Both buttons finish the activity: the one labelled
     * "不保存" stores an empty bean, which clears any draft, and the one labelled "保存" stores the
     * given snapshot. Touching outside only closes the dialog.
     */
    public AlertDialog showSaveDraftDialog(Context context, ShipReleaseBean shipReleaseBean) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.Dialog).create();
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.confirm_layout, null);
        dialog.setView(view);
        dialog.show();
        TextView textView = view.findViewById(R.id.confirm_text_btn);
        TextView fengGeTv = view.findViewById(R.id.line);
        Button sure_btn = view.findViewById(R.id.true_btn);
        Button notSubmit = view.findViewById(R.id.not_submit_btn);
        textView.setText("是否保存当前的信息？");
        fengGeTv.setVisibility(View.INVISIBLE);
        sure_btn.setText("不保存");
        notSubmit.setText("保存");
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfoUtils.saveShipRelease(new ShipReleaseBean());
                finish();
                dialog.dismiss();
            }
        });
        notSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfoUtils.saveShipRelease(shipReleaseBean);
                finish();
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            //设置对话框大小
            window.setGravity( Gravity.CENTER);
            // Full width and wrapped height, centred, so the confirm layout spans the screen
            // horizontally.
            window.setLayout( android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Starts true, so the common-address question is asked until the server reply says the count
     * is "0".
     */
    private boolean hasCommonAddress = true;
    private int pageIndex = 0;
    /**
     * Offers saved addresses before the province picker. "是" opens AddressActivity with request
     * code 1, whose reply is handled in onActivityResult with result code 1; "否" falls back to the
     * picker, subject to dataLoaded.
     */
    public AlertDialog showCommonAddressDialog(Context context) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.Dialog).create();
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.confirm_layout, null);
        dialog.setView(view);
        dialog.show();
        TextView textView = view.findViewById(R.id.confirm_text_btn);
        TextView fengGeTv = view.findViewById(R.id.line);
        Button sure_btn = view.findViewById(R.id.true_btn);
        Button notSubmit = view.findViewById(R.id.not_submit_btn);
        textView.setText("是否选择常用地址？");
        fengGeTv.setVisibility(View.INVISIBLE);
        sure_btn.setText("否");
        notSubmit.setText("是");
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (dataLoaded){
                    // Re-applies the current lists before showing, so the picker reflects data
                    // that finished loading after it was built.
                    optionsPicker.setPicker(provinces, cities);
                    optionsPicker.setSelectOptions(optionIndex1,optionIndex2);
                    optionsPicker.show();
                } else {
                    Toast.makeText(ShipReleaseActivity.this,"请稍后再点击",Toast.LENGTH_SHORT).show();
                }
            }
        });
        notSubmit.setOnClickListener(v -> {
            Intent intent = new Intent(ShipReleaseActivity.this,AddressActivity.class);
            startActivityForResult(intent,1);
            dialog.dismiss();
        });
        Window window = dialog.getWindow();
        if (window != null) {
            //设置对话框大小
            window.setGravity( Gravity.CENTER);
            window.setLayout( android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * The back key follows the same draft rule as the title-bar back button. The method returns
     * false for every key and never calls super.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ShipReleaseBean shipReleaseBean = buildReleaseBean();
            if (!shipReleaseBean.isNull()&&StringUtils.isEmpty(getIntent().getStringExtra("shipLiaison"))&&!endTv.getText().toString().equals("不限")) {
                showSaveDraftDialog(this,shipReleaseBean);
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Only delegates to the base class; the form is not refreshed on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
