/*
 * Filter popup in which the user picks a start place from a two-level picker, a start date, an end
 * date and a ship load, then confirms to hand a new GoodsPopBean to the FilterListener. The
 * constructor takes the picker lists and the previous filter, and initView fills the views from
 * that filter, builds the place picker once and routes clicks to onClick. Each date is held twice:
 * the display fields use the yyyy年MM月dd日 form and feed the start-not-after-end checks, while
 * startDate and endDate keep the yyyy-MM-dd form sent on confirm. setListener must be called
 * before the confirm button is tapped, and the context must be an Activity because several methods
 * cast it.
 */
package welnotec.com.cn.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import welnotec.com.cn.R;
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.bean.goods.GoodsPopBean;
import welnotec.com.cn.bean.release.JsonBean;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.util.StringUtils;

/**
 * 条件筛选弹出窗口
 */
public class FilterPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    /**
     * Built once by showPortPicker during initView and reused by every tap on the start place.
     */
    OptionsPickerView portPicker;
    /**
     * 绑定布局文件解析成view对象
     */
    private ViewGroup rootView;
    private ImageView closeButton;
    private TextView startPlaceText;
    private TextView startDateText;
    private TextView endDateText;
    private EditText shipLoadEdit;
    private TextView resetButton;
    private TextView confirmButton;
    /**
     * Supplied by the caller and attached only to the close button. onClick here has no case for
     * that button.
     */
    private View.OnClickListener clickListener;
    /**
     * Replaced by showDatePicker with a newly built picker on every date tap.
     */
    private TimePickerView datePicker;
    /**
     * Display-form dates. They are null until a date is echoed or picked and empty after reset. An
     * unset end lifts the ordering check for the other end.
     */
    private String startDateDisplay;
    private String endDateDisplay;
    /**
     * 港口实体列表
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * Indexed first by the first-level position and then by the second. Only options1Items and
     * options2Items are given to the picker as wheels.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private GoodsPopBean goodsFilter = new GoodsPopBean();
    /**
     * startPlace and shipLoad are overwritten from the views at each confirm.
     */
    String startPlace = "";
    /**
     * Hold the yyyy-MM-dd form. They are written when a date is picked or echoed, and cleared at
     * confirm only if the matching label is empty.
     */
    String startDate = "";
    String endDate = "";
    String shipLoad = "";
    /**
     * These are written by the picker's second callback and reset to 0 after a pick. They are
     * passed to portPicker.setSelectOptions before each show.
     */
    int option1Index = 0;
    int option2Index = 0;

    private FilterListener listener;

    /**
     * The lists and goodsFilter replace the field defaults. goodsFilter must be non-null, because
     * initView reads its getters right away.
     */
    public FilterPopupWindow(Context context, View.OnClickListener clickListener,
                             ArrayList<JsonBean> options1Items,
                             ArrayList<ArrayList<String>> options2Items,
                             ArrayList<ArrayList<ArrayList<String>>> options3Items,
                             GoodsPopBean goodsFilter) {
        this.context = context;
        this.clickListener = clickListener;
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.goodsFilter = goodsFilter;
        initView();
    }

    /**
     * Builds the place picker but does not show it; onClick shows it. The confirm callback writes
     * the first-level text, a dash and the second-level text, so level texts A and B appear as
     * A-B.
     */
    private void showPortPicker() {
        //条件选择器
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText() + options2Items.get(options1).get(option2) + options3Items.get(options1).get(option2).get(options3);
                startPlaceText.setText(options1Items.get(options1).getPickerViewText()+"-"+options2Items.get(options1).get(option2));
                //重置index值
                option1Index=0;
                option2Index=0;
            }
        },(option1,option2,option3)->{
            option1Index=option1;
            option2Index=option2;
        });
        builder.setTitleText("请选择船舶始发地");
        builder.setDividerColor(context.getResources().getColor(R.color.button_disable));
        builder.setTextColorCenter(context.getResources().getColor(R.color.text_black_3));
        builder.setContentTextSize(16);
        builder.setDecorView(rootView);

        portPicker = builder.build();
        // Only two levels are set, so the picker shows two wheels.
        portPicker.setPicker(options1Items, options2Items);
    }

    private void initView() {
        // 通过LayoutInflater获得布局文件
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //绑定布局
        rootView = (ViewGroup) inflater.inflate(R.layout.view_filter_pop,
                null);

        closeButton = rootView.findViewById(R.id.iv_close);
        startPlaceText = rootView.findViewById(R.id.tv_start_place);
        startDateText = rootView.findViewById(R.id.tv_start_date);
        endDateText = rootView.findViewById(R.id.tv_end_date);
        resetButton = rootView.findViewById(R.id.tv_reset);
        confirmButton = rootView.findViewById(R.id.tv_confirm);
        shipLoadEdit = rootView.findViewById(R.id.edit_ship_load);

        //加载回显数据
        if(!StringUtils.isEmpty(goodsFilter.getStartPlace())){
            startPlaceText.setText(goodsFilter.getStartPlace());
        }
        if(!StringUtils.isEmpty(goodsFilter.getStartDate())){
            // The stored yyyy-MM-dd string is parsed and reformatted for display. It must parse,
            // because parseDate returns null on failure and formatDisplayDate dereferences the
            // Date.
            startDateDisplay = formatDisplayDate(parseDate(goodsFilter.getStartDate()));
            startDateText.setText(startDateDisplay);
            startDate=goodsFilter.getStartDate();
        }
        if(!StringUtils.isEmpty(goodsFilter.getEndDate())){
            endDate=goodsFilter.getEndDate();
            endDateDisplay = formatDisplayDate(parseDate(goodsFilter.getEndDate()));
            endDateText.setText(endDateDisplay);
        }
        if(!StringUtils.isEmpty(goodsFilter.getShipLoad())){
            shipLoadEdit.setText(goodsFilter.getShipLoad());
        }


        //设置View
        setContentView(rootView);
        //设置动画
        setAnimationStyle(R.style.pop_filter_anim_style);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置Pop窗口大小，满屏
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置是否可以获取点击焦点  默认false  点击事件就无效了
        setFocusable(true);
        //关闭按钮监听
        closeButton.setOnClickListener(clickListener);
        //港口选择器
        showPortPicker();
        //点击空白监听
        rootView.setOnClickListener(this);
        //点击始发地事件
        startPlaceText.setOnClickListener(this);
        //点击开始日期事件
        startDateText.setOnClickListener(this);
        //点击结束日期事件
        endDateText.setOnClickListener(this);
        // Limits the load input to at most two decimals, prefixes a lone dot with 0, and lets a
        // leading 0 be followed only by a dot. Each setText here re-enters this watcher with the
        // corrected text, which then passes all three checks.
        shipLoadEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //限制输入值小数位数
                if (s.toString().contains(".")) {
                    // Counts the characters after the dot. For 12.345 the dot is at index 2, so
                    // 6-1-2 = 3 > 2, and the text is cut to indexOf+3 = 5 characters, giving 12.34
                    // with the cursor at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        shipLoadEdit.setText(s);
                        shipLoadEdit.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed text, so this matches only a lone dot. It
                // becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    shipLoadEdit.setText(s);
                    shipLoadEdit.setSelection(2);
                }

                // s may already hold "0." from the step above; that passes here because its second
                // character is a dot. Input such as 05 is cut back to 0.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        shipLoadEdit.setText(s.subSequence(0, 1));
                        shipLoadEdit.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs only when the field loses focus. Values longer than two characters, such as 12.,
        // are left as typed.
        shipLoadEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    //此处为失去焦点时的处理内容
                    String temp = shipLoadEdit.getText().toString().trim();
                    // A one-character value gives an empty substring(1) and is left alone. A
                    // two-character value ending in ".", such as "0." or "7.", gets "00" appended.
                    if (!StringUtils.isEmpty(temp) && temp.length() <= 2) {
                        if (temp.toString().trim().substring(1).equals(".")) {
                            shipLoadEdit.setText(temp + "00");
                        }
                    }
                }
            }
        });
        //重置按钮监听
        resetButton.setOnClickListener(this);
        //确定按钮监听
        confirmButton.setOnClickListener(this);
    }

    /**
     * Turns a Date into the label form using the default locale and time zone. The log line
     * dereferences the date, so it must not be null.
     */
    private String formatDisplayDate(Date date){
        Log.d("getTime()", "choice date millis: " + date.getTime());
        return new SimpleDateFormat("yyyy年MM月dd日").format(date);
    }

    /**
     * Inverse of formatDisplayDate. It prints the stack trace and returns null when the text does
     * not match, and because the pattern has no time part the result falls at midnight.
     */
    private Date parseDisplayDate(String displayDate){
        Date date = null;
        DateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            date = df.parse(displayDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * Produces the form carried in startDate, endDate and the confirmed bean.
     * formatDate(parseDisplayDate(label)) converts a label back to this form.
     */
    private String formatDate(Date date){
        Log.d("getTime()", "choice date millis: " + date.getTime());
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
    /**
     * Parses the yyyy-MM-dd form kept in GoodsPopBean and returns null on failure.
     */
    private Date parseDate(String Date){
        Date date = null;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = df.parse(Date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    //1为开始日期2为结束日期
    private void showDatePicker(final int pickType) {
        //时间选择器
        //控制时间范围
        Calendar now = Calendar.getInstance();
        // pickType 1 edits the start date and 2 the end date. The range runs from today to
        // maxDate, and the wheels open on now.
        Calendar minDate = Calendar.getInstance();
        // Only the year, month and day are copied, so minDate falls on today and keeps the current
        // time of day.
        minDate.set(now.get(Calendar.YEAR),now.get(Calendar.MONTH),now.get(Calendar.DAY_OF_MONTH));
        Calendar maxDate = Calendar.getInstance();
        // Calendar months count from 0, so 11 is the last month of the year.
        maxDate.set(2030,11,31);
        TimePickerBuilder datePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Both the picked date and the stored label are compared through parseDisplayDate.
                // This drops the time of day, so a start equal to the end is accepted.
                String nowDateDisplay = formatDisplayDate(date);
                if (pickType == 1) {//选择开始日期
                    //无结束日期时，随意选择开始日期
                    if (StringUtils.isEmpty(endDateDisplay)) {
                        startDateDisplay = nowDateDisplay;
                        startDateText.setText(startDateDisplay);
                        startDate=formatDate(parseDisplayDate(startDateDisplay));
                    } else { //有结束日期时，判断选择的日期是否有效
                        // Date.compareTo gives -1, 0 or 1, so this rejects only a start after the
                        // end. The toast shows and return leaves every field unchanged.
                        if (!(parseDisplayDate(nowDateDisplay).compareTo(parseDisplayDate(endDateDisplay)) == -1 || parseDisplayDate(nowDateDisplay).compareTo(parseDisplayDate(endDateDisplay)) == 0)) {
                            //选择的日期超过预定日期
                            ToastUtils.showToast(OshipApplication.getAppContext(), "开始日期不能大于结束日期");
                            return;
                        }
                        startDateDisplay = nowDateDisplay;
                        startDateText.setText(startDateDisplay);
                        startDate=formatDate(parseDisplayDate(startDateDisplay));
                    }
                } else {//选择结束日期
                    //无开始日期时，随意选择结束日期
                    if (StringUtils.isEmpty(startDateDisplay)) {
                        endDateDisplay = nowDateDisplay;
                        endDateText.setText(endDateDisplay);
                        endDate=formatDate(parseDisplayDate(endDateDisplay));
                    } else { //有开始日期时，判断选择的日期是否有效
                        // Mirror of the start check: the end is kept when the start compares -1 or
                        // 0 against it, so an end on the same day as the start is allowed.
                        if (parseDisplayDate(startDateDisplay).compareTo(parseDisplayDate(nowDateDisplay)) == -1 || parseDisplayDate(startDateDisplay).compareTo(parseDisplayDate(nowDateDisplay)) == 0) {
                            //选择的日期有效
                        } else {
                            ToastUtils.showToast(OshipApplication.getAppContext(), "开始日期不能大于结束日期");
                            return;
                        }
                        endDateDisplay = nowDateDisplay;
                        endDateText.setText(endDateDisplay);
                        endDate=formatDate(parseDisplayDate(endDateDisplay));
                    }

                }
            }
        });
        datePickerBuilder.setDate(now);
        datePickerBuilder.setRangDate(minDate,maxDate);
        datePickerBuilder.setLayoutRes(R.layout.pickerview_custom_start_end_time,
                new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        ImageView ivClose = v.findViewById(R.id.iv_cancel);
                        LinearLayout tabGroup=v.findViewById(R.id.ll_tab);
                        TextView yyyy = v.findViewById(R.id.tv_year_month_day);
                        // Calendar months count from 0, hence the +1 in this header showing
                        // today's date.
                        yyyy.setText(now.get(Calendar.YEAR)+"年"+(now.get(Calendar.MONTH)+1)+"月"+now.get(Calendar.DAY_OF_MONTH)+"日");
                        final TextView pickStart=v.findViewById(R.id.tv_tab_start);
                        final TextView pickEnd=v.findViewById(R.id.tv_tab_end);
                        pickStart.setBackground(v.getResources().getDrawable(R.drawable.bottom_border_shape_blue_time_picker));
                        pickEnd.setBackgroundColor(v.getResources().getColor(R.color.text_white));
                        //开始结束日期时间选择
                        pickEnd.setVisibility(View.GONE);
                        // Only the tab for the field being edited stays visible, and it carries
                        // the blue underline drawable.
                        if(pickType==1) {//选择的开始日期
                            pickStart.setVisibility(View.VISIBLE);
                            pickEnd.setVisibility(View.GONE);
                            pickStart.setBackground(v.getResources().getDrawable(R.drawable.bottom_border_shape_blue_time_picker));
                            pickEnd.setBackgroundColor(v.getResources().getColor(R.color.text_white));

                        }else if(pickType==2){//选择的结束日期
                            pickStart.setVisibility(View.GONE);
                            pickEnd.setVisibility(View.VISIBLE);
                            pickStart.setBackgroundColor(v.getResources().getColor(R.color.text_white));
                            pickEnd.setBackground(v.getResources().getDrawable(R.drawable.bottom_border_shape_blue_time_picker));
                        }
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheels' date before the
                                // picker closes. The close icon dismisses without it, so no field
                                // changes. datePicker is read at tap time, after build has
                                // assigned it.
                                datePicker.returnData();
                                datePicker.dismiss();
                            }
                        });

                        ivClose.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                datePicker.dismiss();
                            }
                        });

                    }
                });
        datePickerBuilder.setContentTextSize(18);
        //只显示年月日
        datePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        // Hour, minute and second labels are given, but setType hides those wheels.
        datePickerBuilder.setLabel("年", "月", "日", "时", "分", "秒");
        datePickerBuilder.setLineSpacingMultiplier(1.8f);
        datePickerBuilder.setDividerColor(context.getResources().getColor(R.color.navigation_color));
        datePickerBuilder.setTextColorCenter(context.getResources().getColor(R.color.text_black_3));
        datePickerBuilder.setTextXOffset(0,0,-40,40,0,-40);
        datePickerBuilder.isCenterLabel(true);
        datePickerBuilder.setBgColor(context.getResources().getColor(R.color.bg_gray));
        // As with the place picker, the date picker is added inside the popup's root view, so it
        // appears over the popup.
        datePickerBuilder.setDecorView(rootView);

        datePicker = datePickerBuilder.build();
    }

    public void resetPickerState(int type){

    }

    /**
     * heightDiff is the full decor view height, not a difference. The keyboard counts as shown
     * when the visible frame's bottom is under two thirds of it: with an 1800 px decor view the
     * threshold is 1200, so a bottom of 1000 means shown and 1800 means hidden.
     */
    private boolean isKeyboardShown() {
        int heightDiff = ((Activity)context).getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int visibleBottom = rect.bottom;
        /**
         * 阈值设置为屏幕高度的1/3
         * 原因：
         * 一般来说当键盘显示时，会使视图的高度减少1/3。
         * 而软键盘的高度一般不会小于这个值
         */
        boolean isKeyboardShown = heightDiff * 2 / 3 > visibleBottom;
        return isKeyboardShown;
    }


    /**
     * Receives a newly built GoodsPopBean on each confirm.
     */
    public interface FilterListener{
        void onConfirm(GoodsPopBean goodsFilter);
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * 处理全局点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        //隐藏输入框
        hideKeyboard(v);
        // Every click hides the keyboard first, including taps on the blank root area that match
        // no case.
        switch (v.getId()){
            case R.id.tv_start_place:
                //始发地选择
                portPicker.setSelectOptions(option1Index,option2Index);
                portPicker.show();
                break;
            case R.id.tv_start_date:
                //开始日期选择
                resetPickerState(1);
                // A new picker is built before each show, so the visible tab and the validation
                // follow this pickType.
                showDatePicker(1);
                datePicker.show();
                break;
            case R.id.tv_end_date:
                //结束日期选择
                resetPickerState(2);
                showDatePicker(2);
                datePicker.show();
                break;
            // Only the views are cleared. startDate and endDate are emptied at confirm because
            // their texts are empty, and startDateDisplay and endDateDisplay are cleared here.
            case R.id.tv_reset:
                //重置选择条件
                startPlaceText.setText("");
                startDateText.setText("");
                endDateText.setText("");
                startDateDisplay = "";
                endDateDisplay = "";
                shipLoadEdit.setText("");
                break;
            case R.id.tv_confirm:
                //确认筛选条件
                startPlace = startPlaceText.getText().toString().trim();
                shipLoad = shipLoadEdit.getText().toString().trim();
                if (StringUtils.isEmpty(startDateText.getText().toString().trim())) {
                    startDate="";
                }
                if (StringUtils.isEmpty(endDateText.getText().toString().trim())) {
                    endDate="";
                }
                // listener must already be set through setListener, since it is called here before
                // dismiss.
                listener.onConfirm(new GoodsPopBean(startPlace,startDate,endDate,shipLoad));
                //关闭弹窗
                dismiss();
                break;
        }
    }

    /**
     * 重写显示选择窗口
     * @param parent
     */
    @Override
    public void showAsDropDown(View parent) {
        // Same host dimming as in AddShipPopup: while the Activity is not finishing, its window
        // alpha drops to 0.7.
        if (context!=null&&!((Activity) context).isFinishing()){
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.width= WindowManager.LayoutParams.MATCH_PARENT;
            lp.height= WindowManager.LayoutParams.MATCH_PARENT;
            lp.alpha = 0.7f;
            ((Activity) context).getWindow().setAttributes(lp);
        }
        super.showAsDropDown(parent);
    }

    /**
     * 隐藏键盘方法
     * @param v
     */
    public void hideKeyboard(View v){
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果没有隐藏，则隐藏输入键盘，否则不做处理
        if(isKeyboardShown()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * 设置遮罩层状态
     *
     * @param isShow true or false
     */
    public void setMaskVisible(boolean isShow){
        // rl_mask is looked up in the host Activity's layout, which must contain it.
        RelativeLayout mask = ((Activity)context).findViewById(R.id.rl_mask);
        // When the mask is hidden the keyboard is closed too, using the popup's root view to reach
        // the input service.
        if(!isShow){
            hideKeyboard(rootView);
        }
        mask.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
