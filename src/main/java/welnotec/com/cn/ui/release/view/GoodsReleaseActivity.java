/*
 * Runs a form for publishing a goods source and posts it to /sourceGoods/addGoodsSource. The form
 * holds contacts, consignee, goods type, weight, unit price, start and end ports, a loading date
 * range, an unloading date and a description. Edits to the required fields, date confirms and port
 * results call updateSubmitState, which keeps canSubmit and the button background in step with the
 * inputs; weight and price edits also refresh the total through multiplyPrice. Ports come either
 * from PortActivity or from a province/city picker followed by MapReleaseActivity, and both return
 * through onActivityResult, where request code 1 means the start side and 2 the end side. Province
 * data is parsed on a worker thread started by uiHandler message 1, and message 2 marks it ready.
 * initViews prefills from intent extras or a saved draft, and leaving the screen can store a draft
 * built by collectBean.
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
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import com.google.gson.Gson;

import java.math.BigDecimal;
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
import welnotec.com.cn.bean.order.goods.OrderGoodsDetailsBean;
import welnotec.com.cn.bean.release.GoodsReleaseBean;
import welnotec.com.cn.bean.release.JsonBean;
import welnotec.com.cn.bean.release.PortListBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.util.KeyboardHeightObserver;
import welnotec.com.cn.util.NumberUtils;
import welnotec.com.cn.util.PhoneUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.util.UserInfoUtils;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.AssetReader;
import welnotec.com.cn.util.ui.ProgressDialogUtils;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.widget.AgreementSpan;

public class GoodsReleaseActivity extends BaseMyActivity {

    ThrottleGuard helper = new ThrottleGuard();
    @BindView(R.id.start_goods_tv)
    TextView startTv;
    @BindView(R.id.end_goods_tv)
    TextView endTv;
    @BindView(R.id.time_goods_tv)
    TextView timeTv;
    @BindView(R.id.time_end_tv)
    TextView timeEndTv;
    @BindView(R.id.goods_agreement)
    TextView goods_agreement;
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    /**
     * Rebuilt by initDatePicker on each click of a date field, so every opening starts from today.
     */
    TimePickerView timePicker;
    /**
     * Text of the two loading-range ends in the year/month/day style with Chinese unit characters.
     * initDatePicker resets both to today, and the wheel change callback overwrites one of them
     * according to pickMode.
     */
    String startDateText;
    String endDateText;
    /**
     * Unloading date in yyyy-MM-dd form, which is the form sent to the server; empty means none is
     * chosen.
     */
    private String unloadDate;
    /**
     * Assigned only inside the custom picker layout callback; onClick sets the picker title
     * through it.
     */
    private TextView pickerTitleView;
    /**
     * provinceList, cityList and areaList are parallel: cityList index i holds the city names of
     * province i, and areaList index i, j holds the area names of city j in province i.
     */
    private ArrayList<JsonBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();
    /**
     * Non-null once a load has started, so uiHandler starts at most one loading thread for each
     * activity instance.
     */
    private Thread loadThread;
    /**
     * Set on the main thread when loading finishes; the province picker is only filled or shown
     * when this is true.
     */
    private boolean portsLoaded = false;

    // 1: load the province/city/area data in the background; 2: that data is ready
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
                                loadCityData();
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case 2:
                    // handleMessage runs on the main thread, the looper uiHandler was created on.
                    // Message 2 is sent only after loadCityData has filled all three lists, so
                    // code that sees portsLoaded true also sees complete data.
                    portsLoaded = true;
                    break;
            }
        }
    };

    @BindView(R.id.goods_release_btn)
    Button goods_release_btn;
    @BindView(R.id.goods_et1)
    EditText goods_et1;
    @BindView(R.id.goods_et2)
    EditText goods_et2;
    @BindView(R.id.goods_et3)
    EditText goods_et3;
    @BindView(R.id.goods_et4)
    EditText goods_et4;
    @BindView(R.id.goods_et5)
    EditText goods_et5;
    @BindView(R.id.goods_et6)
    EditText goods_et6;
    @BindView(R.id.goods_et7)
    EditText goods_et7;
    @BindView(R.id.goods_et8)
    EditText goods_et8;
    @BindView(R.id.goods_tv_price)
    TextView goods_tv_price;
    @BindView(R.id.select_iv)
    CheckBox selectIv;
    /**
     * Values taken from intent extras or from the saved draft in initViews and pushed into the
     * views from there.
     */
    String liaison;
    String liaisonMobile;
    String goodsType;
    String goodsWeight;
    String unitPrice;
    String startPortName;
    String endPortName;
    /**
     * The three raw dates arrive in yyyy-MM-dd form and are copied unchanged into loadStartDate,
     * loadEndDate and unloadDate.
     */
    String loadStartDateRaw;
    String loadEndDateRaw;
    String unloadDateRaw;
    String description;
    String consignee;
    String consigneeMobile;
    /**
     * Last wheel positions of the province and city picker. They are restored when the picker is
     * shown again and reset to 0 after a selection.
     */
    int pickedIndex1 = 0;
    int pickedIndex2 = 0;
    private String startPortId;
    private String endPortId;
    /**
     * Loading range bounds in yyyy-MM-dd form; both are set to empty strings when a chosen range
     * is rejected.
     */
    String loadStartDate;
    String loadEndDate;
    /**
     * Selects which end of the loading range the wheel change callback writes: 1 writes
     * startDateText, any other value writes endDateText. initDatePicker resets it to 1, and
     * otherwise only setPickMode changes it.
     */
    private int pickMode = 1;
    OptionsPickerView pickerView;
    /**
     * True while the description field has focus, so a keyboard opening for it scrolls the form to
     * the bottom.
     */
    private boolean descriptionFocused = false;
    /**
     * Side the common-port dialog opens PortActivity for: 1 is the start side and anything else
     * the end side, mapped to request codes 1 and 2.
     */
    int portTarget = 1;
    /**
     * Result of the latest updateSubmitState run; the release button submits only when this is
     * true.
     */
    boolean canSubmit = false;
    @BindView(R.id.release_slv)
    ScrollView release_slv;
    /**
     * Starts true, so until the common-port request succeeds, a port click first asks whether to
     * use common ports.
     */
    private boolean hasCommonPorts = true;
    private int pageIndex = 0;
    /**
     * 1 means the date picker edits the loading range and 2 the unloading date. Both the confirm
     * callback and the layout callback read it.
     */
    private int datePickMode = 1;

    /**
     * Builds a draft from the current form. Each trimmed field is copied only when non-empty, and
     * every copy clears the bean's null flag, so a form with any content gives a draft whose
     * isNull() is false. Port names come from the visible text and are stored only together with
     * their ids. Dates come from the yyyy-MM-dd fields, not from the displayed text.
     */
    private GoodsReleaseBean collectBean() {
        GoodsReleaseBean draft = new GoodsReleaseBean();
        if (!StringUtils.isEmpty(goods_et1.getText().toString().trim())) {
            draft.setLiaison(goods_et1.getText().toString().trim());
            draft.setNull(false);
        }
        if (!StringUtils.isEmpty(goods_et2.getText().toString().trim())) {
            draft.setLiaisonMobile(goods_et2.getText().toString().trim());
            draft.setNull(false);
        }
        if (!StringUtils.isEmpty(goods_et7.getText().toString().trim())) {
            draft.setConsignee(goods_et7.getText().toString().trim());
            draft.setNull(false);
        }
        if (!StringUtils.isEmpty(goods_et8.getText().toString().trim())) {
            draft.setConsigneeMobile(goods_et8.getText().toString().trim());
            draft.setNull(false);
        }
        if (!StringUtils.isEmpty(goods_et3.getText().toString().trim())) {
            draft.setGoodsType(goods_et3.getText().toString().trim());
            draft.setNull(false);
        }
        if (!StringUtils.isEmpty(goods_et4.getText().toString().trim())) {
            draft.setGoodsWeight(goods_et4.getText().toString().trim());
            draft.setNull(false);
        }
        if (!StringUtils.isEmpty(goods_et5.getText().toString().trim())) {
            draft.setUnitPrice(goods_et5.getText().toString().trim());
            draft.setNull(false);
        }
        if (!StringUtils.isEmpty(startPortId)) {
            draft.setStartPortId(startPortId);
            draft.setStartPortName(startTv.getText().toString().trim());
            draft.setNull(false);
        }
        if (!StringUtils.isEmpty(endPortId)) {
            draft.setEndPortId(endPortId);
            draft.setEndPortName(endTv.getText().toString().trim());
            draft.setNull(false);
        }
        if (!StringUtils.isEmpty(loadStartDate)) {
            draft.setLoadStartDate(loadStartDate);
            draft.setNull(false);
        }
        if (!StringUtils.isEmpty(loadEndDate)) {
            draft.setLoadEndDate(loadEndDate);
            draft.setNull(false);
        }
        if (!StringUtils.isEmpty(unloadDate)) {
            draft.setUnLoadDate(unloadDate);
            draft.setNull(false);
        }
        if (!StringUtils.isEmpty(goods_et6.getText().toString().trim())) {
            draft.setDescription(goods_et6.getText().toString().trim());
            draft.setNull(false);
        }
        return draft;
    }

    /**
     * Resets canSubmit and gives the button the release_btn_bg look, then checks the required
     * inputs in order and returns at the first one missing. Only when all pass does it set
     * canSubmit and switch to jump_btn_bg. Required are both names, both phones (which must also
     * pass PhoneUtils.isValidPhone), goods type, weight, price, both port ids and both date texts.
     * The description is optional, and text is checked untrimmed, unlike in collectBean.
     */
    private void updateSubmitState() {
        canSubmit = false;
        goods_release_btn.setBackground(getResources().getDrawable(R.drawable.release_btn_bg));
        if (StringUtils.isEmpty(goods_et1.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(goods_et2.getText().toString())
                || !PhoneUtils.isValidPhone(goods_et2.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(goods_et7.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(goods_et8.getText().toString())
                || !PhoneUtils.isValidPhone(goods_et8.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(goods_et3.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(goods_et4.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(goods_et5.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(startPortId)) {
            return;
        }
        if (StringUtils.isEmpty(endPortId)) {
            return;
        }
        // Dates are judged by their displayed text, which the date callbacks clear whenever they
        // reject a choice.
        if (StringUtils.isEmpty(timeTv.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(timeEndTv.getText().toString())) {
            return;
        }
        canSubmit = true;
        goods_release_btn.setBackground(getResources().getDrawable(R.drawable.jump_btn_bg));
    }

    /**
     * Shows weight times unit price when both are non-empty and clears the total otherwise; weight
     * 2.5 and price 4 show the product 10 as formatted by NumberUtils.
     */
    private void updatePrice() {
        String weightText = goods_et4.getText().toString().trim();
        String priceText = goods_et5.getText().toString().trim();
        if (!StringUtils.isEmpty(weightText) && !StringUtils.isEmpty(priceText)) {
            goods_tv_price.setText(multiplyPrice(weightText, priceText));
        } else {
            goods_tv_price.setText("");
        }
    }

    private void loadCommonPorts(int page) {
        Map<String, String> params = new ArrayMap<>();
        // A call with 0 restarts at page 0, and each later call with any non-zero value asks for
        // the next page (1, 2 and so on), whatever number is passed.
        pageIndex = page == 0 ? 0 : pageIndex + 1;
        params.put("page", "" + pageIndex);
        ApiClient.postWithParams(this, "/user/findCommonPort"
                , params, new JsonCallback<BaseEntity<PortListBean>>(
                ) {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(BaseEntity<PortListBean> data, Call call, Response response) {
                        // Only the port count is used here: a count of "0" turns off the
                        // common-port dialog, so port clicks go straight to the province picker.
                        hasCommonPorts = !data.data.getPortCount().equals("0");
                    }
                });
    }

    /**
     * Formats as year, month and day with Chinese unit characters and zero-padded month and day,
     * using the default time zone. The logging call reads getTime first, so the date must be
     * non-null.
     */
    private String formatChineseDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format((Object) date);
    }

    /**
     * Inverse of formatChineseDate; it returns null when the text does not match. Literal
     * characters separate the numeric fields, so they parse whatever their width, and the unpadded
     * text built in initDatePicker, such as 3月5日 after the year, is accepted.
     */
    private Date parseChineseDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date parsed = null;
        try {
            parsed = format.parse(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsed;
    }

    /**
     * Gives the yyyy-MM-dd form kept in loadStartDate, loadEndDate and unloadDate and sent to the
     * server.
     */
    private String formatIsoDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        return new SimpleDateFormat("yyyy-MM-dd").format((Object) date);
    }

    /**
     * Returns null for text that does not parse. A parsed Date falls at midnight, which lets
     * callers compare whole days.
     */
    private Date parseIsoDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date parsed = null;
        try {
            parsed = format.parse(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsed;
    }

    /**
     * Builds a new date picker whose behaviour depends on datePickMode. Callers must set
     * datePickMode first, because both the confirm callback and the layout callback read it. The
     * wheels show only year, month and day, start at today and cannot go before today.
     */
    private void initDatePicker() {
        startDateText = "";
        endDateText = "";
        pickMode = 1;
        Calendar calendar = Calendar.getInstance();
        Calendar startDateValue = Calendar.getInstance();
        startDateValue.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Calendar endDateValue = Calendar.getInstance();
        // Calendar months are zero-based, so 11 is December; this is the latest selectable day.
        endDateValue.set(2030, 11, 31);
        // The month is shifted up by one from Calendar's zero-based value, and neither month nor
        // day is padded; parseChineseDate still reads this text. If the wheels are never moved,
        // both ends stay at today's text, giving a one-day range.
        startDateText = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        endDateText = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        // Confirm callback. In mode 1 it ignores the picked date and checks the range held in
        // startDateText and endDateText. In mode 2 it treats the picked date as the unloading
        // date.
        TimePickerBuilder builder = new TimePickerBuilder(this, (date, v) -> {
            if (datePickMode == 1) {
                // The two range branches below differ only in one step: once an unloading date
                // exists, an accepted range also turns the text black.
                if (!StringUtils.isEmpty(unloadDate)) {
                    // Date.compareTo returns -1, 0 or 1, so the test accepts a start on or before
                    // the end. For example, a start moved to day 10 and an end left on day 8 of
                    // the same month is rejected: both stored dates become empty and the field is
                    // cleared.
                    if (parseChineseDate(startDateText).compareTo(parseChineseDate(endDateText)) == -1 || parseChineseDate(startDateText).compareTo(parseChineseDate(endDateText)) == 0) {
                        timeTv.setText(startDateText + "-" + endDateText);
                        timeTv.setTextColor(Color.parseColor("#000000"));
                        loadStartDate = formatIsoDate(parseChineseDate(startDateText));
                        loadEndDate = formatIsoDate(parseChineseDate(endDateText));
                    } else {
                        ToastUtils.showToast(OshipApplication.getInstance(), "最晚日期不能大于最早日期");
                        loadStartDate = "";
                        loadEndDate = "";
                        timeTv.setText("");
                    }
                } else if (parseChineseDate(startDateText).compareTo(parseChineseDate(endDateText)) == -1 || parseChineseDate(startDateText).compareTo(parseChineseDate(endDateText)) == 0) {
                    timeTv.setText(startDateText + "-" + endDateText);
                    loadStartDate = formatIsoDate(parseChineseDate(startDateText));
                    loadEndDate = formatIsoDate(parseChineseDate(endDateText));
                } else {
                    loadStartDate = "";
                    loadEndDate = "";
                    ToastUtils.showToast(OshipApplication.getInstance(), "最晚日期不能大于最早日期");
                    timeTv.setText("");
                }
            } else if (!StringUtils.isEmpty(loadEndDate) && parseIsoDate(formatIsoDate(date)).before(parseIsoDate(loadEndDate))) {
                unloadDate = "";
                timeEndTv.setText("");
                ToastUtils.showToast(OshipApplication.getInstance(), "最迟日期不能小于最晚日期");
            } else {
                unloadDate = formatIsoDate(date);
                timeEndTv.setText(formatChineseDate(date));
                timeEndTv.setTextColor(Color.parseColor("#000000"));
            }
            // Runs after every confirm, so the button reflects dates that were accepted or
            // cleared.
            updateSubmitState();
        }, date -> {
            int currentPickMode = pickMode;
            String dateText = formatChineseDate(date);
            if (currentPickMode == 1) {
                startDateText = dateText;
            } else {
                endDateText = dateText;
            }
            parseChineseDate(startDateText).before(parseChineseDate(endDateText));
        });
        // The wheels start at today, and setRangDate applies the bounds built above.
        builder.setDate(calendar);
        builder.setRangDate(startDateValue, endDateValue);
        // Custom layout: the tab bar is drawn white at alpha 120 of 255, and which controls are
        // visible depends on datePickMode.
        builder.setLayoutRes(R.layout.item_pickerview_time, v -> {
            TextView title = (TextView) v.findViewById(R.id.time_picker_title);
            ImageView closeIcon = (ImageView) v.findViewById(R.id.time_picker_iv);
            LinearLayout tabBar = (LinearLayout) v.findViewById(R.id.pickerview_time_topbar);
            TextView dateText = (TextView) v.findViewById(R.id.time_picker_date);
            pickerTitleView = (TextView) v.findViewById(R.id.time_picker_title1);
            dateText.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
            tabBar.setBackgroundColor(v.getResources().getColor(R.color.white));
            tabBar.getBackground().setAlpha(120);
            TextView tab1 = (TextView) v.findViewById(R.id.pickerview_time_tab1);
            TextView tab2 = (TextView) v.findViewById(R.id.pickerview_time_tab2);

            // Range mode shows both tabs, highlights the first and hides the title. Unloading mode
            // hides the first tab, shows the title and highlights the second.
            if (datePickMode == 1) {
                title.setVisibility(View.GONE);
                tab1.setBackground(v.getResources().getDrawable(R.drawable.shape_orange_left));
                tab2.setBackgroundColor(v.getResources().getColor(R.color.pickerview_time_unselect));
            } else {
                tab1.setBackgroundColor(v.getResources().getColor(R.color.pickerview_time_unselect));
                tab1.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
                tab2.setBackground(v.getResources().getDrawable(R.drawable.shape_orange_left));
            }
            tab1.setOnClickListener(new GoodsTabOneClickListener(this, title, tab1, tab2));
            tab2.setOnClickListener(new GoodsTabTwoClickListener(this, title, tab1, tab2));
            title.setOnClickListener(new GoodsReloadClickListener(this));
            closeIcon.setOnClickListener(new GoodsRefreshClickListener(this));
        });
        builder.setContentTextSize(18);
        // Only the year, month and day columns are shown; the hour, minute and second labels below
        // belong to hidden columns.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setLabel("年", "月", "日", "时", "分", "秒");
        builder.setLineSpacingMultiplier(1.8f);
        builder.setDividerColor(getResources().getColor(R.color.pickerview_time_item));
        builder.setTextColorCenter(getResources().getColor(R.color.pickerview_time_leak));
        builder.setTextXOffset(0, 0, 0, 40, 0, 40);
        builder.isCenterLabel(true);
        builder.setBgColor(getResources().getColor(R.color.white));
        timePicker = builder.build();
    }

    /**
     * Runs on the loading thread. It parses province.json from the assets, then fills cityList and
     * areaList in step with provinceList. A city without areas gets a single empty entry, so every
     * city has an area at index 0 for showAddressPicker to read. It ends by sending message 2, so
     * uiHandler sets portsLoaded on the main thread.
     */
    private void loadCityData() {
        ArrayList<JsonBean> parsedJson = parseJsonBeans(new AssetReader().readAsset(this, "province.json"));
        provinceList = parsedJson;
        for (int i = 0; i < parsedJson.size(); i++) {
            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> areaNames = new ArrayList<>();
            for (int j = 0; j < parsedJson.get(i).getCityList().size(); j++) {
                String cityName = parsedJson.get(i).getCityList().get(j).getName();
                cityNames.add(cityName);
                ArrayList<String> areaItems = new ArrayList<>();
                if (parsedJson.get(i).getCityList().get(j).getArea() == null || parsedJson.get(i).getCityList().get(j).getArea().size() == 0) {
                    areaItems.add("");
                } else {
                    areaItems.addAll(parsedJson.get(i).getCityList().get(j).getArea());
                }
                areaNames.add(areaItems);
            }
            // The lists are appended to rather than rebuilt; this relies on uiHandler starting
            // only one loading thread.
            cityList.add(cityNames);
            areaList.add(areaNames);
        }
        uiHandler.sendEmptyMessage(2);
    }

    /**
     * Each watcher runs updateSubmitState after a change, and the weight and price watchers also
     * rewrite their text while typing and refresh the total. initViews attaches the watchers after
     * its prefill, so prefilled text goes through neither the input rules nor updateSubmitState
     * until the next edit.
     */
    private void addInputWatchers() {
        goods_et7.addTextChangedListener(new TextWatcher() {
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
        goods_et8.addTextChangedListener(new TextWatcher() {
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
        goods_et1.addTextChangedListener(new TextWatcher() {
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
        goods_et2.addTextChangedListener(new TextWatcher() {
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
        goods_et3.addTextChangedListener(new TextWatcher() {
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
        goods_et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keep at most two decimals, prefix a leading "." with 0 and drop leading zeros
                if (s.toString().contains(".") && (s.length() - 1) - s.toString().indexOf(".") > 2) {
                    // For example, 12.345 has three digits after the point, so it becomes 12.34
                    // with the cursor at the end. setText runs the watchers again, but the
                    // rewritten text meets all three rules, so the nesting stops after one level.
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    goods_et4.setText(s);
                    goods_et4.setSelection(s.length());
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    // A lone point becomes 0. with the cursor placed after the point.
                    s = "0" + s;
                    goods_et4.setText(s);
                    goods_et4.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    // A leading zero not followed by a point is cut back to that zero alone:
                    // typing 5 after 0 gives 05, which becomes 0.
                    goods_et4.setText(s.subSequence(0, 1));
                    goods_et4.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The total is refreshed before the button state, and both read the text as it
                // stands after any rewrite above.
                updatePrice();
                updateSubmitState();
            }
        });
        // setText in this listener goes through the text watcher, so the total and button state
        // update as well.
        goods_et4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String value = goods_et4.getText().toString().trim();
                    // Only two-character values ending in '.' are completed: "0." and "5."
                    // become "0.00" and "5.00" when focus leaves.
                    if (!StringUtils.isEmpty(value) && value.length() <= 2 && value.toString().trim().substring(1).equals(".")) {
                        goods_et4.setText(value + "00");
                    }
                }
            }
        });
        goods_et5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The price field uses the same three rules as the weight field, with the same
                // worked cases.
                if (s.toString().contains(".") && (s.length() - 1) - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    goods_et5.setText(s);
                    goods_et5.setSelection(s.length());
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    goods_et5.setText(s);
                    goods_et5.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    goods_et5.setText(s.subSequence(0, 1));
                    goods_et5.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = goods_et5.getText().toString().trim();
                if (!StringUtils.isEmpty(value) && value.toString().trim().substring(0).equals("0") && value.toString().trim().substring(1).equals(".")) {
                    goods_et5.setText("0.00");
                }
                updatePrice();
                updateSubmitState();
            }
        });
        // As with weight, a two-character value ending in a point gets 00 added when focus leaves,
        // so 7. becomes 7.00.
        goods_et5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String value = goods_et5.getText().toString().trim();
                    if (!StringUtils.isEmpty(value) && value.length() <= 2 && value.toString().trim().substring(1).equals(".")) {
                        goods_et5.setText(value + "00");
                    }
                }
            }
        });
    }

    /**
     * Toggles the soft keyboard only when the input method is not already active for v. The flags
     * are 0 for showing and 2, HIDE_NOT_ALWAYS, for hiding.
     */
    public static void ShowKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!imm.isActive(v)) {
            imm.toggleSoftInput(0, 2);
        }
    }

    /**
     * Multiplies exactly with BigDecimal, then passes the double to NumberUtils for display; 2.5
     * and 4 give 10.0 before formatting. Both arguments must be numeric text or BigDecimal throws
     * NumberFormatException; text such as 5. left by the input rules is valid.
     */
    public static String multiplyPrice(String weightText, String priceText) {
        return NumberUtils.formatNumber(new BigDecimal(weightText).multiply(new BigDecimal(priceText)).doubleValue());
    }

    /**
     * Shows a progress dialog and posts every form value, with dates in yyyy-MM-dd form, to
     * /sourceGoods/addGoodsSource. The dialog is dismissed on both error and success. On success
     * the stored draft is replaced by an empty bean, an event carrying the new source goods id is
     * posted, and the screen closes.
     */
    private void submitGoods() {
        ProgressDialog progress = ProgressDialogUtils.showProgressDialog(this, "正在提交");
        progress.show();
        Map<String, String> params = new ArrayMap<>();
        params.put("liaison", goods_et1.getText().toString().trim());
        params.put("liaisonMobile", goods_et2.getText().toString().trim());
        params.put("goodsType", goods_et3.getText().toString().trim());
        params.put("goodsWeight", goods_et4.getText().toString().trim());
        params.put("unitPrice", goods_et5.getText().toString().trim());
        params.put("startPortId", "" + startPortId);
        params.put("endPortId", "" + endPortId);
        params.put("loadStartDate", loadStartDate);
        params.put("loadEndDate", loadEndDate);
        params.put("unLoadDate", unloadDate);
        params.put("description", goods_et6.getText().toString().trim());
        params.put("consignee", goods_et7.getText().toString().trim());
        params.put("consigneeMobile", goods_et8.getText().toString().trim());
        ApiClient.postWithParams(this, "/sourceGoods/addGoodsSource"
                , params, new JsonCallback<BaseEntity<OrderGoodsDetailsBean>>(
                ) {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base onError runs first; the dialog is then dismissed and the form
                        // stays open with its values.
                        super.onError(call, response, e);
                        progress.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseEntity<OrderGoodsDetailsBean> data, Call call, Response response) {
                        showToast("发布成功");
                        UserInfoUtils.saveGoodsRelease(new GoodsReleaseBean());
                        // liaison is non-empty only when the screen opened with a liaison extra
                        // (a republish from an order), which posts "refreshOrderId". A fresh form,
                        // or one filled from the draft, posts "jumpOrderDetails". Both carry the
                        // new source goods id.
                        EventBusUtil.postEvent(StringUtils.isEmpty(liaison)
                                ? new EventMessage<>(data.data.getSourceGoodsId(), "jumpOrderDetails")
                                : new EventMessage<>(data.data.getSourceGoodsId(), "refreshOrderId"));
                        progress.dismiss();
                        finish();
                    }
                });
    }

    /**
     * Copies the extras read in initViews into the views. The dates must be in yyyy-MM-dd form;
     * they are kept as is for submission and shown in the Chinese style. Weight and price must
     * both be numeric text for the total. Port text comes from the name extras, while initViews
     * has already stored the ids.
     */
    private void fillFieldsFromIntent() {
        goods_et1.setText(liaison);
        goods_et2.setText(liaisonMobile);
        goods_et7.setText(consignee);
        goods_et8.setText(consigneeMobile);
        goods_et3.setText(goodsType);
        goods_et4.setText(goodsWeight);
        goods_et5.setText(unitPrice);
        goods_tv_price.setText(multiplyPrice(goodsWeight, unitPrice));
        startTv.setText(startPortName);
        endTv.setText(endPortName);
        loadStartDate = loadStartDateRaw;
        loadEndDate = loadEndDateRaw;
        unloadDate = unloadDateRaw;
        timeTv.setText(formatChineseDate(parseIsoDate(loadStartDateRaw)) + "-" + formatChineseDate(parseIsoDate(loadEndDateRaw)));
        timeEndTv.setText(formatChineseDate(parseIsoDate(unloadDateRaw)));
        goods_et6.setText(description);
    }

    /**
     * Builds a two-level province and city picker for one side and stores it in pickerView;
     * callers decide when to show it. Confirming writes province-city into that side's text and
     * opens MapReleaseActivity with the province, city and area. The request code is 1 for the
     * start side and 2 for the end side, and onActivityResult handles the result.
     */
    private void showAddressPicker(boolean isStart) {
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String address = (provinceList.get(options1)).getPickerViewText()
                        + ((ArrayList) cityList.get(options1)).get(options2)
                        + (String) ((ArrayList) ((ArrayList) areaList.get(options1)).get(options2)).get(options3);
                Intent intent = new Intent(GoodsReleaseActivity.this, MapReleaseActivity.class);
                intent.putExtra("province", (provinceList.get(options1)).getPickerViewText().trim());
                intent.putExtra("city", ((String) ((ArrayList) cityList.get(options1)).get(options2)).trim());
                // The area is read at options3; every city's area list has an entry at index 0,
                // possibly empty, because of loadCityData.
                intent.putExtra("qu", (String) ((ArrayList) ((ArrayList) areaList.get(options1)).get(options2)).get(options3));
                if (isStart) {
                    startTv.setTextColor(Color.parseColor("#000000"));
                    // The side's text becomes province-city now. A result code 2 from the map
                    // screen later appends -port to it, and a cancel clears it.
                    startTv.setText((provinceList.get(options1)).getPickerViewText() + "-" + ((ArrayList) cityList.get(options1)).get(options2));
                    startActivityForResult(intent, 1);
                } else {
                    endTv.setText((provinceList.get(options1)).getPickerViewText() + "-" + ((ArrayList) cityList.get(options1)).get(options2));
                    startActivityForResult(intent, 2);
                    endTv.setTextColor(Color.parseColor("#000000"));
                }
                // Positions are reset so the next opening of the picker starts at the first
                // province.
                pickedIndex1 = 0;
                pickedIndex2 = 0;
                intent.putExtra("type", 1);
            }
        }, new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
                // Tracks the wheels so that a reopened picker, through setSelectOptions, returns
                // to the last province and city viewed.
                pickedIndex1 = options1;
                pickedIndex2 = option2;
            }
        });
        pickerBuilder.setTitleText(isStart ? "请选择货物始发地地址" : "请选择货物目的地地址");
        pickerBuilder.setDividerColor(getResources().getColor(R.color.line_gray));
        pickerBuilder.setSubmitText("下一步");
        pickerBuilder.setTextColorCenter(getResources().getColor(R.color.pickerview_time_leak));
        pickerBuilder.setContentTextSize(16);
        pickerView = pickerBuilder.build();
        // Without loaded data the picker is built empty. Each show path checks portsLoaded first,
        // and the dialog path fills the picker again before showing it.
        if (portsLoaded) {
            pickerView.setPicker(provinceList, cityList);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_release;
    }

    /**
     * Parses a JSON array and converts each element to a JsonBean with Gson. Any failure, such as
     * bad JSON or a non-object element, stops parsing and returns the beans gathered so far, which
     * may be none.
     */
    public ArrayList<JsonBean> parseJsonBeans(String baseInfo) {
        ArrayList<JsonBean> result = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(baseInfo);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                result.add(gson.fromJson(jsonArray.optJSONObject(i).toString(), JsonBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
            uiHandler.sendEmptyMessage(3);
        }
        return result;
    }

    /**
     * Public so that code holding this activity, such as the picker tab listeners it is passed to,
     * can set which range end the wheels edit.
     */
    public void setPickMode(int mode) {
        pickMode = mode;
    }

    /**
     * Sets the title and fills the form, then wires the agreement link, starts province loading
     * and attaches the input watchers. Intent extras are applied first when a liaison extra is
     * present. A saved draft is applied next when the stored isNullGoods value is "2", overwriting
     * every field the draft holds.
     */
    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("货源发布");
        // The liaison extra switches on the intent prefill; onClick and onKeyDown also check it to
        // skip the save-draft prompt.
        liaison = getIntent().getStringExtra("liaison");
        if (!StringUtils.isEmpty(liaison)) {
            liaisonMobile = getIntent().getStringExtra("liaisonMobile");
            consignee = getIntent().getStringExtra("consignee");
            consigneeMobile = getIntent().getStringExtra("consigneeMobile");
            goodsType = getIntent().getStringExtra("goodsType");
            goodsWeight = getIntent().getStringExtra("goodsWeight");
            unitPrice = getIntent().getStringExtra("unitPrice");
            startPortId = getIntent().getStringExtra("startPortId");
            endPortId = getIntent().getStringExtra("endPortId");
            startPortName = getIntent().getStringExtra("startPortName");
            endPortName = getIntent().getStringExtra("endPortName");
            loadStartDateRaw = getIntent().getStringExtra("loadStartDate");
            loadEndDateRaw = getIntent().getStringExtra("loadEndDate");
            unloadDateRaw = getIntent().getStringExtra("unLoadDate");
            description = getIntent().getStringExtra("description");
            fillFieldsFromIntent();
        }
        if (UserInfoUtils.getUserField("isNullGoods").equals("2")) {
            // The draft's liaison sets only the text field; the liaison field keeps the extra, so
            // a draft never changes which event submitGoods posts.
            if (!StringUtils.isEmpty(UserInfoUtils.getUserField("liaison"))) {
                goods_et1.setText(UserInfoUtils.getUserField("liaison"));
            }
            if (!StringUtils.isEmpty(UserInfoUtils.getUserField("liaisonMobile"))) {
                liaisonMobile = UserInfoUtils.getUserField("liaisonMobile");
                goods_et2.setText(liaisonMobile);
            }
            if (!StringUtils.isEmpty(UserInfoUtils.getUserField("consignee"))) {
                consignee = UserInfoUtils.getUserField("consignee");
                goods_et7.setText(consignee);
            }
            if (!StringUtils.isEmpty(UserInfoUtils.getUserField("consigneeMobile"))) {
                consigneeMobile = UserInfoUtils.getUserField("consigneeMobile");
                goods_et8.setText(consigneeMobile);
            }
            if (!StringUtils.isEmpty(UserInfoUtils.getUserField("goodsType"))) {
                goodsType = UserInfoUtils.getUserField("goodsType");
                goods_et3.setText(goodsType);
            }
            if (!StringUtils.isEmpty(UserInfoUtils.getUserField("goodsWeight"))) {
                goodsWeight = UserInfoUtils.getUserField("goodsWeight");
                goods_et4.setText(goodsWeight);
            }
            if (!StringUtils.isEmpty(UserInfoUtils.getUserField("unitPrice"))) {
                unitPrice = UserInfoUtils.getUserField("unitPrice");
                goods_et5.setText(unitPrice);
            }
            // The total is recomputed only when both values are known, whichever source each came
            // from.
            if (!StringUtils.isEmpty(goodsWeight) && !StringUtils.isEmpty(unitPrice)) {
                goods_tv_price.setText(multiplyPrice(goodsWeight, unitPrice));
            }
            if (!StringUtils.isEmpty(UserInfoUtils.getUserField("startPortId"))) {
                startPortId = UserInfoUtils.getUserField("startPortId");
                startPortName = UserInfoUtils.getUserField("startPortName");
                startTv.setText(startPortName);
            }
            if (!StringUtils.isEmpty(UserInfoUtils.getUserField("endPortId"))) {
                endPortId = UserInfoUtils.getUserField("endPortId");
                endPortName = UserInfoUtils.getUserField("endPortName");
                endTv.setText(endPortName);
            }
            if (!StringUtils.isEmpty(UserInfoUtils.getUserField("loadStartDate"))) {
                loadStartDateRaw = UserInfoUtils.getUserField("loadStartDate");
                loadStartDate = loadStartDateRaw;
            }
            if (!StringUtils.isEmpty(UserInfoUtils.getUserField("loadEndDate"))) {
                loadEndDateRaw = UserInfoUtils.getUserField("loadEndDate");
                loadEndDate = loadEndDateRaw;
            }
            // The range text needs both ends, and they may come separately from the intent and
            // from the draft.
            if (!StringUtils.isEmpty(loadStartDateRaw) && !StringUtils.isEmpty(loadEndDateRaw)) {
                timeTv.setText(formatChineseDate(parseIsoDate(loadStartDateRaw)) + "-" + formatChineseDate(parseIsoDate(loadEndDateRaw)));
            }
            if (!StringUtils.isEmpty(UserInfoUtils.getUserField("unLoadDate"))) {
                unloadDateRaw = UserInfoUtils.getUserField("unLoadDate");
                timeEndTv.setText(formatChineseDate(parseIsoDate(unloadDateRaw)));
                unloadDate = unloadDateRaw;
            }
            if (!StringUtils.isEmpty(UserInfoUtils.getUserField("description"))) {
                description = UserInfoUtils.getUserField("description");
                goods_et6.setText(description);
            }
        }
        // 32 is SOFT_INPUT_ADJUST_PAN: the window pans to keep the focused field visible instead
        // of resizing.
        getWindow().setSoftInputMode(32);
        SpannableString agreementText = new SpannableString("同意《水路货物运输合同》");
        // The span covers indexes 2 to 12, the bracketed contract title after the first two
        // characters; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        agreementText.setSpan(new AgreementSpan(this, 2), 2, 12, 33);
        goods_agreement.setText(agreementText);
        // LinkMovementMethod passes touches on the text to the clickable spans in it.
        goods_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Message 1 is queued, so uiHandler starts the loading thread on a later turn of the main
        // looper.
        uiHandler.sendEmptyMessage(1);
        addInputWatchers();
        goods_et6.setOnFocusChangeListener((view, hasFocus) -> descriptionFocused = hasFocus);
        // scroll the description field into view when the keyboard opens for it
        KeyboardHeightObserver.bindListener(this, new KeyboardHeightObserver.KeyboardHeightListener() {
            @Override
            public void onKeyboardHidden(int h) {
                descriptionFocused = false;
            }

            @Override
            public void onKeyboardShown(int h) {
                if (descriptionFocused) {
                    release_slv.fullScroll(ScrollView.FOCUS_DOWN);
                    goods_et6.setFocusable(true);
                    goods_et6.setFocusableInTouchMode(true);
                    goods_et6.requestFocus();
                }
            }
        });
    }

    /**
     * Asks whether to keep the form. The cancel button replaces the stored draft with an empty
     * bean, the confirm button stores the given draft, and both close the screen. Touching outside
     * dismisses only the dialog and leaves the form open.
     */
    public AlertDialog showSaveDraftDialog(Context context, GoodsReleaseBean draft) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog_No_Padding).create();
        dialog.setCanceledOnTouchOutside(true);
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_two_mag, null);
        dialog.setView(content);
        dialog.show();
        TextView title = (TextView) content.findViewById(R.id.two_dialog_title);
        TextView message = (TextView) content.findViewById(R.id.two_dialog_optional);
        Button cancelButton = (Button) content.findViewById(R.id.two_dialog_cancel);
        Button confirmButton = (Button) content.findViewById(R.id.two_dialog_confirm);
        title.setText("是否保存当前的信息？");
        message.setVisibility(View.INVISIBLE);
        cancelButton.setText("不保存");
        confirmButton.setText("保存");
        cancelButton.setOnClickListener(view -> {
            UserInfoUtils.saveGoodsRelease(new GoodsReleaseBean());
            finish();
            dialog.dismiss();
        });
        confirmButton.setOnClickListener(view -> {
            UserInfoUtils.saveGoodsRelease(draft);
            finish();
            dialog.dismiss();
        });
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the dialog is full width, as tall as its
        // content, and centred.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(-1, -2);
        }
        return dialog;
    }

    /**
     * Requests the first page of common ports; its count decides hasCommonPorts.
     */
    @Override
    protected void initData() {
        loadCommonPorts(0);
    }

    /**
     * Asks whether to pick a common port. No opens the province picker that showAddressPicker has
     * just built, at the last wheel positions, or shows a wait toast while province data is still
     * loading. Yes opens PortActivity with request code 1 or 2, chosen from portTarget.
     */
    public AlertDialog showPortChoiceDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog_No_Padding).create();
        dialog.setCanceledOnTouchOutside(true);
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_two_mag, null);
        dialog.setView(content);
        dialog.show();
        TextView title = (TextView) content.findViewById(R.id.two_dialog_title);
        TextView message = (TextView) content.findViewById(R.id.two_dialog_optional);
        Button cancelButton = (Button) content.findViewById(R.id.two_dialog_cancel);
        Button confirmButton = (Button) content.findViewById(R.id.two_dialog_confirm);
        title.setText("是否选择常用港口？");
        message.setVisibility(View.INVISIBLE);
        cancelButton.setText("否");
        confirmButton.setText("是");
        cancelButton.setOnClickListener(view -> {
            dialog.dismiss();
            if (portsLoaded) {
                pickerView.setPicker(provinceList, cityList);
                pickerView.setSelectOptions(pickedIndex1, pickedIndex2);
                pickerView.show();
            } else {
                Toast.makeText(GoodsReleaseActivity.this, "请稍后再点击", Toast.LENGTH_SHORT).show();
            }
        });
        confirmButton.setOnClickListener(view -> {
            Intent intent = new Intent(GoodsReleaseActivity.this, PortActivity.class);
            if (portTarget == 1) {
                startActivityForResult(intent, 1);
            } else {
                startActivityForResult(intent, 2);
            }
            dialog.dismiss();
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(-1, -2);
        }
        return dialog;
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Request codes 1 and 2 stand for the start and end side. Result 0, Activity.RESULT_CANCELED,
     * clears that side's port entirely, including one chosen earlier. Result 1 replaces the text
     * with the returned port name, and result 2 appends the name to the province-city text. Every
     * branch ends with updateSubmitState.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 0) {
            if (requestCode == 1) {
                startPortName = "";
                startTv.setText("");
                startPortId = "";
                updateSubmitState();
            } else if (requestCode == 2) {
                endPortName = "";
                endTv.setText("");
                endPortId = "";
                updateSubmitState();
            }
        }
        if (resultCode == 1) {
            if (requestCode == 1) {
                // Only the text and the id change here; startPortName keeps its earlier value, and
                // collectBean reads the name from the view.
                startTv.setText(data.getStringExtra("portName"));
                startPortId = data.getStringExtra("portId");
                updateSubmitState();
            } else if (requestCode == 2) {
                endTv.setText(data.getStringExtra("portName"));
                endPortId = data.getStringExtra("portId");
                updateSubmitState();
            }
        }
        if (resultCode == 2) {
            if (requestCode == 1) {
                String prefix = startTv.getText().toString().trim();
                // For example, start text P-C with port name X becomes P-C-X.
                startTv.setText(prefix + "-" + data.getStringExtra("portName"));
                startPortId = data.getStringExtra("portId");
                updateSubmitState();
            } else if (requestCode == 2) {
                String prefix = endTv.getText().toString().trim();
                endTv.setText(prefix + "-" + data.getStringExtra("portName"));
                endPortId = data.getStringExtra("portId");
                updateSubmitState();
            }
        }
    }

    /**
     * Each bound view first passes through ThrottleGuard, and taps it reports as throttled are
     * dropped.
     */
    @OnClick({R.id.goods_release_btn, R.id.end_goods_rl, R.id.start_goods_rl, R.id.select_iv, R.id.goods_end_time_rl, R.id.goods_start_time_rl, R.id.import_back_relayout})
    public void onClick(View v) {
        if (ThrottleGuard.shouldThrottle(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.import_back_relayout:
                // Leaving goes straight out for an empty form or for a form opened with a liaison
                // extra; otherwise the save-draft dialog decides.
                GoodsReleaseBean draft = collectBean();
                if (draft.isNull() || !StringUtils.isEmpty(getIntent().getStringExtra("liaison"))) {
                    finish();
                    break;
                } else {
                    showSaveDraftDialog(GoodsReleaseActivity.this, draft);
                    break;
                }
            case R.id.select_iv:
                // updateSubmitState does not look at the checkbox; the submit branch below checks
                // it separately.
                updateSubmitState();
                break;
            case R.id.goods_release_btn:
                if (!selectIv.isChecked()) {
                    ToastUtils.showToast(OshipApplication.getInstance(), "请勾选底部运输合同");
                    break;
                } else if (!canSubmit) {
                    // The message names the first problem found: the liaison phone, then the
                    // consignee phone, otherwise a general message that the form is incomplete.
                    ToastUtils.showToast(OshipApplication.getInstance(), !PhoneUtils.isValidPhone(goods_et2.getText().toString()) ? "请输入正确的联系电话" : !PhoneUtils.isValidPhone(goods_et8.getText().toString()) ? "请输入正确的收货人电话" : "信息未填写完毕");
                    break;
                } else {
                    submitGoods();
                    break;
                }
            case R.id.goods_start_time_rl:
                // datePickMode must be set before initDatePicker, because the new picker's
                // callbacks and layout read it.
                datePickMode = 1;
                initDatePicker();
                timePicker.show();
                // pickerTitleView is assigned only inside the layout callback given to builder.setLayoutRes.
                // This line relies on that callback having run during initDatePicker or
                // timePicker.show().
                pickerTitleView.setText("请选择货物装载日期范围");
                break;
            case R.id.goods_end_time_rl:
                datePickMode = 2;
                initDatePicker();
                timePicker.show();
                pickerTitleView.setText("请选择货物最迟卸载日期");
                break;

            case R.id.start_goods_rl:
                portTarget = 1;
                // The picker is built before either path, so both the dialog's No button and the
                // direct path have a pickerView for this side.
                showAddressPicker(true);
                // When common ports are available the dialog chooses the path; otherwise the
                // province picker opens directly once its data has loaded.
                if (hasCommonPorts) {
                    showPortChoiceDialog(GoodsReleaseActivity.this);
                } else if (portsLoaded) {
                    pickerView.setSelectOptions(pickedIndex1, pickedIndex2);
                    pickerView.show();
                } else {
                    Toast.makeText(GoodsReleaseActivity.this, "请稍后再点击", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.end_goods_rl:
                portTarget = 2;
                showAddressPicker(false);
                if (hasCommonPorts) {
                    showPortChoiceDialog(GoodsReleaseActivity.this);
                } else if (portsLoaded) {
                    pickerView.setSelectOptions(pickedIndex1, pickedIndex2);
                    pickerView.show();
                } else {
                    Toast.makeText(GoodsReleaseActivity.this, "请稍后再点击", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages still queued for uiHandler so that none is handled after the activity is
        // gone.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KEYCODE_BACK; the system back key follows the same rule as the title bar back
        // button.
        if (keyCode == 4) {
            GoodsReleaseBean draft = collectBean();
            if (draft.isNull() || !StringUtils.isEmpty(getIntent().getStringExtra("liaison"))) {
                finish();
            } else {
                showSaveDraftDialog(GoodsReleaseActivity.this, draft);
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
