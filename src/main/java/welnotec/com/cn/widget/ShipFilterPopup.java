/*
 * A bottom popup that collects cargo filter criteria: origin, destination, a loading date range,
 * and weight and price bounds. It is prefilled from a ShipPopBean, and on confirm it hands a new
 * ShipPopBean to the OnSubmitListener. Tapping a place or date field builds a fresh province/city
 * picker or date picker. Each picker is attached inside this popup's own view. The class keeps
 * dates twice: a Chinese-format display string for ordering checks, and a yyyy-MM-dd string for
 * submission. The constructor must run initViews last, and setResultListener must be called before
 * confirm is tapped, because onClick calls the listener directly.
 */
package welnotec.com.cn.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import welnotec.com.cn.R;
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.bean.release.JsonBean;
import welnotec.com.cn.bean.ship.ShipPopBean;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.util.StringUtils;

public class ShipFilterPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Dates in the "yyyy年MM月dd日" display form. showDatePicker compares them to keep start no later
     * than end, and reset sets both to null.
     */
    private String startDate, endDate;
    /**
     * Chooses which text view the place picker writes to: 1 for the start place, anything else for
     * the end place. onClick sets it before building the picker, because the select callback reads
     * it.
     */
    private int pickMode = 1;
    private OnSubmitListener resultListener;
    private ImageView backButton;
    private TextView startPlaceText, endPlaceText, loadStartDateText, loadEndDateText, resetButton, confirmButton;
    private EditText minWeightInput, maxWeightInput, minPriceInput, maxPriceInput;
    /**
     * Values for submission. loadStartDate and loadEndDate hold yyyy-MM-dd strings, while the
     * other fields are filled from the views on confirm.
     */
    String startPlace = "", endPlace = "", loadStartDate = "", loadEndDate = "", minWeight = "", maxWeight = "", minPrice = "", maxPrice = "";
    private Context context;
    private android.view.View.OnClickListener clickListener;
    /**
     * Parallel region lists. Index i of cities and districts belongs to province i. The
     * constructor replaces these initial empty lists with the caller's lists.
     */
    private ArrayList<JsonBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();

    private ViewGroup contentView;
    OptionsPickerView optionPicker;
    private TimePickerView datePicker;
    /**
     * Last scrolled wheel position of the place picker. It is reapplied before each show and reset
     * to 0 after a selection is made.
     */
    int provinceIndex = 0, cityIndex = 0;
    /**
     * Criteria used only to prefill the views. A submit creates a new bean and leaves this one
     * unchanged.
     */
    private ShipPopBean filter = new ShipPopBean();

    /**
     * The fields must be assigned before initViews, which reads filter, so filter must be
     * non-null.
     */
    public ShipFilterPopup(Context context, View.OnClickListener clickListener,
                           ArrayList<JsonBean> provinces,
                           ArrayList<ArrayList<String>> cities,
                           ArrayList<ArrayList<ArrayList<String>>> districts,
                           ShipPopBean filter) {
        this.context = context;
        this.clickListener = clickListener;
        this.provinces = provinces;
        this.cities = cities;
        this.districts = districts;
        this.filter = filter;

        initViews();
    }

    /**
     * Builds a new options picker on every call and replaces optionPicker. flag only picks the
     * title; pickMode decides which text is written. The scroll listener moves the city wheel back
     * to 0 whenever the province wheel changes, so the city index stays inside the new province's
     * city list.
     */
    private void pickAddress(int flag) {
        String title = "请选择货物目的地";
        if (flag == 1) title = "请选择货物始发地";
        // 城市选择器
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String address = provinces.get(options1).getPickerViewText()
                        + cities.get(options1).get(option2)
                        + districts.get(options1).get(option2).get(options3);
                // The text written is the province text, a hyphen, then the city. The district is
                // not shown.
                if (pickMode == 1) {
                    startPlaceText.setText(provinces.get(options1).getPickerViewText() + "-" + cities.get(options1).get(option2));
                } else {
                    endPlaceText.setText(provinces.get(options1).getPickerViewText() + "-" + cities.get(options1).get(option2));
                }
                // After a pick, the next open starts again at the first province and city.
                provinceIndex = 0;
                cityIndex = 0;
            }
        }, (options1, options2, options3) -> {
            //返回的分别是三个级别的选中位置
            if (options1 != provinceIndex)
                optionPicker.setSelectOptions(options1, 0);
            // Records the last scrolled position, which onClick hands back to setSelectOptions before the next show
            // call.
            provinceIndex = options1;
            cityIndex = options2;
        });
        optionsPickerBuilder.setTitleText(title);
        optionsPickerBuilder.setDividerColor(context.getResources().getColor(R.color.main));
        optionsPickerBuilder.setTextColorCenter(context.getResources().getColor(R.color.text_block1));
        optionsPickerBuilder.setLineSpacingMultiplier(1.8f);
        optionsPickerBuilder.setSubCalSize(15);
        optionsPickerBuilder.setContentTextSize(16);
        // Attaches the picker to the popup's own view hierarchy, so it appears inside this popup
        // rather than behind it.
        optionsPickerBuilder.setDecorView(contentView);

        optionPicker = optionsPickerBuilder.build();
        // Only two levels are passed, so the picker shows province and city wheels and options3
        // stays at its first position.
        optionPicker.setPicker(provinces, cities);
    }

    /**
     * Inflates the layout, copies each non-empty filter value into its view, installs input rules
     * on the two weight fields, configures the popup window and wires the clicks.
     */
    private void initViews() {
        android.view.LayoutInflater inflater = (android.view.LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        android.view.View view = inflater.inflate(R.layout.pop_ship_filter, null);

        contentView = (ViewGroup) view;
        backButton = contentView.findViewById(R.id.switch_type_bt);
        startPlaceText = contentView.findViewById(R.id.start_palce_tv);
        endPlaceText = contentView.findViewById(R.id.end_palce_tv);
        loadStartDateText = contentView.findViewById(R.id.load_start_date_tv);
        loadEndDateText = contentView.findViewById(R.id.load_end_date_tv);
        resetButton = contentView.findViewById(R.id.reset_bt);
        confirmButton = contentView.findViewById(R.id.confirm_bt);
        minWeightInput = contentView.findViewById(R.id.min_weight_et);
        maxWeightInput = contentView.findViewById(R.id.max_weight_et);
        minPriceInput = contentView.findViewById(R.id.min_price_et);
        maxPriceInput = contentView.findViewById(R.id.max_price_et);

        if(!StringUtils.isEmpty(filter.getStartPlace()))
            startPlaceText.setText(filter.getStartPlace());
        if(!StringUtils.isEmpty(filter.getEndPlace()))
            endPlaceText.setText(filter.getEndPlace());
        // The stored date must be in yyyy-MM-dd form. It is parsed and reformatted for display,
        // and the raw string is kept as the value to submit.
        if(!StringUtils.isEmpty(filter.getLoadStartDate())) {
            startDate = formatDateCn(parseDate(filter.getLoadStartDate()));
            loadStartDateText.setText(startDate);
            loadStartDate = filter.getLoadStartDate();
        }
        if(!StringUtils.isEmpty(filter.getLoadEndDate())) {
            endDate = formatDateCn(parseDate(filter.getLoadEndDate()));
            loadEndDateText.setText(endDate);
            loadEndDate = filter.getLoadEndDate();
        }
        if(!StringUtils.isEmpty(filter.getMinWeight()))
            minWeightInput.setText(filter.getMinWeight());
        if(!StringUtils.isEmpty(filter.getMaxWeight()))
            maxWeightInput.setText(filter.getMaxWeight());
        if(!StringUtils.isEmpty(filter.getMinPrice()))
            minPriceInput.setText(filter.getMinPrice());
        if(!StringUtils.isEmpty(filter.getMaxPrice()))
            maxPriceInput.setText(filter.getMaxPrice());

        // The rules run on every edit. Each setText inside them fires onTextChanged again, and the
        // second pass finds nothing left to change.
        minWeightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 小数点后只能输入两位
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    // Cutting at indexOf(".") + 3 keeps the dot and two digits: "12.345" has its
                    // dot at 2, 5 - 1 - 2 = 3 > 2, so it becomes "12.34".
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    minWeightInput.setText(s);
                    // Puts the caret back at the end, since setText would otherwise leave it at
                    // the start.
                    minWeightInput.setSelection(s.length());
                }
                // 如果只输入小数点，前面补0
                if (s.toString().trim().substring(0).equals(".")) {
                    // "." becomes "0.", and the caret goes after the dot at index 2.
                    s = "0" + s;
                    minWeightInput.setText(s);
                    minWeightInput.setSelection(2);
                }
                // 如果第一个数字为0，第二个不为点，就不允许输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // The second character decides: "05" is cut back to "0", while "0.5" stays. A
                    // lone "0" fails the length check and is kept.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        minWeightInput.setText(s.subSequence(0, 1));
                        minWeightInput.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        minWeightInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // On focus loss, a value of up to two chars whose second char is "." gets two
                // zero decimals (such as "0." becoming "0.00"). A single digit like "5" gives an
                // empty substring(1) and is left alone.
                if (focus == false) {

                    String summary = minWeightInput.getText().toString().trim();
                    if (!StringUtils.isEmpty(summary)){
                        if(summary.length()<=2) {
                            if (summary.toString().trim().substring(1).equals(".")) {
                                minWeightInput.setText(summary.substring(0, 1) + ".00");
                            }
                        }
                    }

                }
            }
        });

        // Applies the same two-decimal, leading-dot and leading-zero rules as the minimum weight
        // field, with the same traces.
        maxWeightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 小数点后只能输入两位
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    maxWeightInput.setText(s);
                    maxWeightInput.setSelection(s.length());
                }
                // 如果只输入小数点，前面补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    maxWeightInput.setText(s);
                    maxWeightInput.setSelection(2);
                }
                // 如果第一个数字为0，第二个不为点，就不允许输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        maxWeightInput.setText(s.subSequence(0, 1));
                        maxWeightInput.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        maxWeightInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // Applies the same rule on focus loss as the minimum weight field: a value like
                // "3." becomes "3.00".
                if (!focus) {
                    String summary = maxWeightInput.getText().toString().trim();
                    if (!StringUtils.isEmpty(summary)){
                        if(summary.length()<=2) {
                            if (summary.toString().trim().substring(1).equals(".")) {
                                maxWeightInput.setText(summary.substring(0, 1) + ".00");
                            }
                        }
                    }

                }
            }
        });




        // The popup spans the full width and wraps its height. setFocusable(true) lets its
        // EditTexts take input focus, and ADJUST_RESIZE lets the window resize when the keyboard
        // opens.
        this.setContentView(contentView);
        this.setAnimationStyle(R.style.AnimBottomWithOverlay);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);

        // The back button is handled by the caller's listener, and every other clickable view goes
        // to this class's onClick.
        backButton.setOnClickListener(clickListener);
        startPlaceText.setOnClickListener(this);
        endPlaceText.setOnClickListener(this);
        loadStartDateText.setOnClickListener(this);
        loadEndDateText.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * The display format used for the date texts and for the start/end comparisons. A new
     * formatter is made per call, using the default locale and time zone.
     */
    private String formatDateCn(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    /**
     * Returns null, and prints the trace, when the text does not match the display format.
     */
    private Date parseDateCn(String date) {
        SimpleDateFormat dff = new SimpleDateFormat("yyyy年MM月dd日");
        Date time = null;
        try {
            time = dff.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * The submission format, also used by parseDate to read the filter's stored dates.
     */
    private String formatDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Returns null, and prints the trace, when the text does not match yyyy-MM-dd.
     */
    private Date parseDate(String date) {
        SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd");
        Date time = null;
        try {
            time = dff.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Builds a new date picker on each call and stores it in datePicker. It opens on today, and
     * the range runs from today's date (current time of day kept) to the last day of 2030. type 1
     * edits the start date and type 2 the end date.
     */
    private void showDatePicker(int type) {
        Calendar selectedDate = Calendar.getInstance();

        Calendar rangeStart = Calendar.getInstance();
        rangeStart.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DATE));
        Calendar rangeEnd = Calendar.getInstance();
        rangeEnd.set(2030, Calendar.DECEMBER, 31);

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formatting and then reparsing the picked date in the day-only form drops the
                // time of day, so two picks on the same day compare as equal.
                String ymd = formatDateCn(date);
                if (type == 1) {
                    if (StringUtils.isEmpty(endDate))
                        startDate = ymd;
                    else {
                        // Date.compareTo gives -1, 0 or 1, so this condition means the new start
                        // is after the end. A start equal to the end is accepted.
                        if (parseDateCn(ymd).compareTo(parseDateCn(endDate)) != -1 && parseDateCn(ymd).compareTo(parseDateCn(endDate)) != 0) {
                            ToastUtils.showToast(OshipApplication.getInstance(), "开始日期不能大于结束日期");
                            return;
                        } else
                            startDate = ymd;
                    }
                    loadStartDateText.setText(startDate);
                    // The submission string is derived by parsing the display text back and
                    // formatting it as yyyy-MM-dd.
                    loadStartDate = formatDate(parseDateCn(startDate));
                } else {
                    if (StringUtils.isEmpty(startDate))
                        endDate = ymd;
                    else {
                        // An end date is accepted when the start is before or on it. Otherwise a
                        // toast shows and the old end is kept.
                        if (parseDateCn(startDate).compareTo(parseDateCn(ymd)) == -1 || parseDateCn(startDate).compareTo(parseDateCn(ymd)) == 0)
                            endDate = ymd;
                        else {
                            ToastUtils.showToast(OshipApplication.getInstance(), "开始日期不能大于结束日期");
                            return;
                        }
                    }
                    loadEndDateText.setText(endDate);
                    loadEndDate = formatDate(parseDateCn(endDate));
                }
            }
        });
        timePickerBuilder.setDate(selectedDate);
        timePickerBuilder.setRangDate(rangeStart, rangeEnd);
        // The custom layout's header shows today's date, and only the label for the edited side is
        // visible. datePicker is assigned once build returns at the end of this method, so it is
        // set before any of these buttons can be tapped.
        timePickerBuilder.setLayoutRes(R.layout.picker_date_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView confirmTV = v.findViewById(R.id.confirm_tv);
                ImageView cancelImg = v.findViewById(R.id.cancel_iv);
                LinearLayout layout = v.findViewById(R.id.start_end_layout);

                TextView conDateTV = v.findViewById(R.id.confirmed_date_tv);
                conDateTV.setText(selectedDate.get(Calendar.YEAR) + "年"
                        + (selectedDate.get(Calendar.MONTH) + 1) + "月"
                        + selectedDate.get(Calendar.DAY_OF_MONTH) + "日");

                TextView startTV = v.findViewById(R.id.start_tv);
                TextView endTV = v.findViewById(R.id.end_tv);

                startTV.setBackground(v.getResources().getDrawable(R.drawable.timestampdate_start));
                endTV.setBackgroundColor(v.getResources().getColor(R.color.gray_line3));
                endTV.setVisibility(View.GONE);

                if (type == 1) {
                    startTV.setVisibility(View.VISIBLE);
                    endTV.setVisibility(View.GONE);
                    startTV.setBackground(v.getResources().getDrawable(R.drawable.timestampdate_start));
                    endTV.setBackgroundColor(v.getResources().getColor(R.color.gray_line3));
                } else if (type == 2) {
                    startTV.setVisibility(View.GONE);
                    endTV.setVisibility(View.VISIBLE);
                    startTV.setBackgroundColor(v.getResources().getColor(R.color.gray_line3));
                    endTV.setBackground(v.getResources().getDrawable(R.drawable.timestampdate_start));
                }

                confirmTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onTimeSelect with the wheels' date, and the picker is
                        // then closed even when that callback rejects the date.
                        datePicker.returnData();
                        datePicker.dismiss();
                    }
                });
                cancelImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePicker.dismiss();
                    }
                });
            }
        });

        timePickerBuilder.setContentTextSize(18);
        // Only the year, month and day wheels are shown, so the hour, minute and second labels are
        // never seen.
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePickerBuilder.setLabel("年", "月", "日", "时", "分", "秒");
        timePickerBuilder.setLineSpacingMultiplier(1.8f);
        timePickerBuilder.setDividerColor(context.getResources().getColor(R.color.gray_text_line));
        timePickerBuilder.setTextColorCenter(context.getResources().getColor(R.color.text_block1));
        // Horizontal text offsets for the six wheels, in order.
        timePickerBuilder.setTextXOffset(0, 0, -40, 40, 0, -40);
        timePickerBuilder.isCenterLabel(true);
        timePickerBuilder.setBgColor(context.getResources().getColor(R.color.gray_background));
        timePickerBuilder.setDecorView(contentView);

        datePicker = timePickerBuilder.build();
    }

    /**
     * Treats the keyboard as shown when the visible frame ends above two thirds of the decor
     * height. For example, with a height of 1920 the limit is 1280, so a frame bottom of 1100
     * returns true.
     */
    private boolean isKeyboardShown() {
        int heightDiff = ((Activity) context).getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        if (heightDiff * 2 / 3 > r.bottom)
            return true;
        else
            return false;
    }

    public void onPickType(int type) {

    }

    /**
     * The context must be an Activity whose layout has a RelativeLayout with id activity_main. The
     * keyboard is hidden before that overlay is hidden.
     */
    public void setOverlayVisible(boolean visible) {
        RelativeLayout containerLayout = ((Activity)context).findViewById(R.id.activity_main);
        if(!visible) hideKeyboard(contentView);
        containerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setResultListener(OnSubmitListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onClick(View v) {
        // Runs first, so a keyboard left open from the EditTexts does not cover the picker about
        // to show.
        hideKeyboard(v);
        switch (v.getId()) {
            case R.id.start_palce_tv:
                // pickMode must be set before pickAddress builds the picker, because the select
                // callback reads it.
                pickMode = 1;
                pickAddress(1);
                optionPicker.setSelectOptions(provinceIndex, cityIndex);
                optionPicker.show();
                break;
            case R.id.end_palce_tv:
                pickMode = 2;
                pickAddress(2);
                optionPicker.setSelectOptions(provinceIndex, cityIndex);
                optionPicker.show();
                break;

            case R.id.load_start_date_tv:
                onPickType(1);
                // The date picker is rebuilt for this side, so the header label and validation
                // match the tapped field.
                showDatePicker(1);
                datePicker.show();
                break;

            case R.id.load_end_date_tv:
                onPickType(2);
                showDatePicker(2);
                datePicker.show();
                break;

            case R.id.reset_bt:
                // The views and the displayed picker dates are cleared. The stored submission date
                // strings survive, but confirm drops them when their text is empty.
                startDate = null;
                endDate = null;
                startPlaceText.setText("");
                endPlaceText.setText("");
                loadStartDateText.setText("");
                loadEndDateText.setText("");
                minWeightInput.setText("");
                maxWeightInput.setText("");
                minPriceInput.setText("");
                maxPriceInput.setText("");
                break;

            // Reads the current view texts. The place texts hold "province-city" or whatever
            // filter prefilled, and the dates are the stored yyyy-MM-dd strings.
            case R.id.confirm_bt:
                startPlace = startPlaceText.getText().toString().trim();
                endPlace = endPlaceText.getText().toString().trim();
                minWeight = minWeightInput.getText().toString().trim();
                maxWeight = maxWeightInput.getText().toString().trim();
                minPrice = minPriceInput.getText().toString().trim();
                maxPrice = maxPriceInput.getText().toString().trim();
                if (StringUtils.isEmpty(loadStartDateText.getText().toString().trim()))
                    loadStartDate = "";
                if (StringUtils.isEmpty(loadEndDateText.getText().toString().trim()))
                    loadEndDate = "";

                // Submits a new bean, then closes the popup.
                resultListener.onSubmit(new ShipPopBean(startPlace, endPlace, loadStartDate, loadEndDate, minWeight, maxWeight, minPrice, maxPrice));
                dismiss();
                break;
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // to dim the window
        if (context != null && !((Activity) context).isFinishing()) {
            Window window = ((Activity) context).getWindow();
            int windowWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            int windowHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = windowWidth;
            windowParams.height = windowHeight;
            windowParams.alpha = 0.70f;
            window.setAttributes(windowParams);
        }

        super.showAsDropDown(anchor);
    }

    /**
     * toggleSoftInput flips the keyboard state, so it is guarded by isKeyboardShown to toggle only
     * when the keyboard is judged open. v only supplies the context.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isKeyboardShown())
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * Receives the criteria built on confirm, with empty strings for unset fields and dates as
     * yyyy-MM-dd.
     */
    public interface OnSubmitListener {
        void onSubmit(ShipPopBean pb);
    }
}
