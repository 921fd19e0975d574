/*
 * Collects a consignment application against one ship source and posts it to
 * "/sourceGoods/applyShipSource". On start it parses the bundled province, city and area tree on a
 * background thread and reports back through loadHandler. It also asks the server whether
 * published orders and common ports exist. Text watchers rerun updateSubmitState after edits to
 * the required fields. Ports come back through onActivityResult, with request code 1 for the
 * origin and 2 for the destination. Dates are shown as "yyyy年MM月dd日" and stored for the server as
 * "yyyy-MM-dd".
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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

import androidx.appcompat.app.AlertDialog;

import welnotec.com.cn.R;
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.order.goods.OrderGoodsDetailsBean;
import welnotec.com.cn.bean.release.JsonBean;
import welnotec.com.cn.bean.release.OrderApplyListBean;
import welnotec.com.cn.bean.release.PortListBean;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.util.KeyboardHeightObserver;
import welnotec.com.cn.util.NumberUtils;
import welnotec.com.cn.util.PhoneUtils;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.util.StringUtils;
import welnotec.com.cn.util.ui.AssetReader;
import welnotec.com.cn.util.ui.ProgressDialogUtils;
import welnotec.com.cn.widget.AgreementSpan;

//申请托运发布
public class GoodsApplyReleaseActivity extends BaseMyActivity {
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;//标题
    @BindView(R.id.goods_release_btn)
    Button goods_release_btn;//申请按钮
    @BindView(R.id.goods_et1)
    EditText goods_et1;//联系人
    @BindView(R.id.goods_et2)
    EditText goods_et2;//联系电话
    @BindView(R.id.goods_et3)
    EditText goods_et3;//货物类型
    @BindView(R.id.goods_et4)
    EditText goods_et4;//货物重量
    @BindView(R.id.goods_et5)
    EditText goods_et5;//单价
    @BindView(R.id.goods_et6)
    EditText goods_et6;//货物描述
    /**
     * Shows weight times unit price. updateTotalPrice recomputes it after edits, and
     * onActivityResult sets it directly for an imported order.
     */
    @BindView(R.id.goods_tv_price)
    TextView goods_tv_price;//合计
    @BindView(R.id.start_tv)
    TextView startTv;//始发港
    /**
     * Despite its name, this label holds the chosen unloading date in display form, written by the
     * dateRangeMode 2 branch of the picker; updateSubmitState requires it to be non-empty.
     */
    @BindView(R.id.time_end_tv)
    TextView timeEndTv;//最晚日期
    @BindView(R.id.end_tv)
    TextView endTv;//目的港
    /**
     * Holds the loading range as two display-form dates joined by "-", or is blank after a
     * rejected range.
     */
    @BindView(R.id.time_tv)
    TextView timeTv;//时间选择
    @BindView(R.id.goods_et7)
    EditText goods_et7;//收货人
    @BindView(R.id.goods_et8)
    EditText goods_et8;//收货人电话
    @BindView(R.id.goods_agreement)
    TextView goods_agreement;//协议
    @BindView(R.id.select_iv)
    CheckBox selectIv;//选择协议
    @BindView(R.id.release_slv)
    ScrollView release_slv;//列表
    /**
     * Rebuilt by showAddressPicker on every origin or destination click. It only receives data if
     * dataLoaded was already true when it was built, which is why the dialog path sets the data
     * again before showing it.
     */
    OptionsPickerView pickerView;//数据选择器
    ThrottleGuard clickGuard = new ThrottleGuard();//点击是否生效
    /**
     * Created at most once, by message 1 on loadHandler; the null check there stops repeated
     * messages from starting a second parse.
     */
    private Thread cityLoadThread;//城市数据
    /**
     * Three parallel levels for the region picker: provinceList[i] lines up with cityList[i], and
     * areaList[i][j] holds the areas of city j in province i. Indexes chosen in the picker are
     * used directly on all three lists.
     */
    private ArrayList<JsonBean> provinceList = new ArrayList<>();//省
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();//城市
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();//县城
    /**
     * Flipped to true only by message 2, after loadCityData has filled the three lists. Every path
     * that hands the lists to a picker checks this first.
     */
    private boolean dataLoaded = false;//是否加在成功
    @SuppressLint("HandlerLeak")
    private Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://加载城市数据
                    if (cityLoadThread == null) {
                        cityLoadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadCityData();
                            }
                        });
                        cityLoadThread.start();
                    }
                    break;
                case 2://加载完成
                    // The write happens on the main thread, where every reader of dataLoaded runs,
                    // and only after the worker has finished filling the lists.
                    dataLoaded = true;
                    break;
            }
        }
    };
    /**
     * Remember the province and city wheel positions while the user scrolls, so reopening the
     * picker starts where it was left. Both are reset to 0 after a confirmed choice.
     */
    int selectedProvince = 0;//选中省信息
    int selectedCity = 0;//选中城市信息
    /**
     * Read from the "sourceShipId" intent extra in initViews and sent unchanged with the
     * application.
     */
    private String sourceShipId;//船源id
    /**
     * Decides which end of the range the picker's live wheel changes write: 1 writes startDate,
     * anything else writes endDate. The two tab views in the picker layout switch it through
     * setPickerMode.
     */
    private int pickerMode = 1;//1-选开始日期， 2-选结束日期
    /**
     * True while the description field goes_et6 holds focus. It lets the keyboard listener scroll
     * to the description only when that field is being edited.
     */
    private boolean descriptionFocused = false;
    /**
     * Looked up inside the picker's custom layout, so it is set only after showDatePicker has
     * built the picker.
     */
    private TextView dateTipView;//时间弹框提示文本框
    /**
     * Shared by checkPublishedOrders and loadCommonPorts. Each resets it to 0 when isLoadMore is 0
     * and otherwise increments it, so both requests move the same counter.
     */
    private int pageIndex = 0;//页数
    /**
     * Starts true, so a port click made before the server answers still offers the common-port
     * dialog first.
     */
    private boolean hasCommonPorts = true;//是否有常用地址
    /**
     * 1 makes a confirmed picker choice set the loading range and 2 makes it set the unloading
     * date. It is read both when the picker layout is built and inside onTimeSelect.
     */
    private int dateRangeMode = 1;//1-装载时间， 2-卸在时间
    /**
     * The picker's working values in display form. showDatePicker seeds both with today, and the
     * wheel-change listener and the tab clicks update them.
     */
    private String startDate, endDate;//时间选择
    private TimePickerView datePicker;//时间选择器
    /**
     * 1 for the origin and 2 for the destination. showPortChoiceDialog uses it as the request code
     * for PortActivity, so onActivityResult knows which label and id to fill.
     */
    int portPickRequest = 1;//港口选取
    boolean submitReady = false;//是否可以提交
    /**
     * Server-form "yyyy-MM-dd" strings sent as loadStartDate, loadEndDate and unLoadDate. An empty
     * string marks a value the picker rejected.
     */
    private String loadStartDate, loadEndDate, unloadDate;//装载时间、卸载时间
    private String startPortId, endPortId;//起始、目的港口id

    /**
     * Sets the disabled look first and returns at the first failing check, so the button shows
     * enabled only when all thirteen checks pass. They cover the contact and consignee names, both
     * phones (non-empty and valid per PhoneUtils), goods type, weight, price, both port ids and
     * both date labels. The description is not checked.
     */
    private void updateSubmitState() {//申请提交的按钮背景变化
        submitReady = false;
        goods_release_btn.setBackground(getResources().getDrawable(R.drawable.bg_submit_off));
        if (StringUtils.isEmpty(goods_et1.getText().toString()))
            return;
        if (StringUtils.isEmpty(goods_et2.getText().toString()))
            return;
        if (!PhoneUtils.isValid(goods_et2.getText().toString()))
            return;
        if (StringUtils.isEmpty(goods_et7.getText().toString()))
            return;
        if (StringUtils.isEmpty(goods_et8.getText().toString()))
            return;
        if (!PhoneUtils.isValid(goods_et8.getText().toString()))
            return;
        if (StringUtils.isEmpty(goods_et3.getText().toString()))
            return;
        if (StringUtils.isEmpty(goods_et4.getText().toString()))
            return;
        if (StringUtils.isEmpty(goods_et5.getText().toString()))
            return;
        if (StringUtils.isEmpty(startPortId))
            return;
        if (StringUtils.isEmpty(endPortId))
            return;
        if (StringUtils.isEmpty(timeTv.getText().toString()))
            return;
        if (StringUtils.isEmpty(timeEndTv.getText().toString()))
            return;
        submitReady = true;
        goods_release_btn.setBackground(getResources().getDrawable(R.drawable.bg_submit_on));
    }

    /**
     * Multiplies the trimmed weight by the trimmed unit price when both are non-empty, and
     * otherwise blanks the total. For example, weight "2.5" and price "4" go through multiplyPrice
     * as the BigDecimal product 10.0 before formatting.
     */
    private void updateTotalPrice() {
        String trim = goods_et4.getText().toString().trim();
        String s = goods_et5.getText().toString().trim();
        if (!StringUtils.isEmpty(trim) && !StringUtils.isEmpty(s)) {
            String str = multiplyPrice(trim, s);
            goods_tv_price.setText(str);

        } else {
            goods_tv_price.setText("");
        }
    }


    /**
     * 检查导入订单
     */
    private void checkPublishedOrders(final int isLoadMore) {
        Map<String, String> map = new ArrayMap<>();
        // When isLoadMore is 0, paging restarts at page 0; any other value advances the shared
        // pageIndex before it is sent.
        if (isLoadMore == 0) {
            pageIndex = 0;
        } else {
            pageIndex++;
        }
        map.put("page", pageIndex + "");
        ApiClient.postWithParams(this, "/sourceGoods/findPublishOrder", map, new JsonCallback<BaseEntity<OrderApplyListBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }

            @Override
            public void onSuccess(BaseEntity<OrderApplyListBean> response, Call call, Response response1) {
                OrderApplyListBean data = response.data;
                String goodsOrderCount = data.getGoodsOrderCount();
                if (!goodsOrderCount.equals("0")) {//是否加载出货物发布订单
                    showImportOrderDialog(GoodsApplyReleaseActivity.this);
                }
            }
        });
    }

    /**
     * 加载常用港口
     */
    private void loadCommonPorts(final int isLoadMore) {
        Map<String, String> map = new ArrayMap<>();
        if (isLoadMore == 0) {
            pageIndex = 0;
        } else {
            pageIndex++;
        }
        map.put("page", pageIndex + "");
        ApiClient.postWithParams(this, "/user/findCommonPort", map, new JsonCallback<BaseEntity<PortListBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }

            @Override
            public void onSuccess(BaseEntity<PortListBean> response, Call call, Response response1) {
                PortListBean data = response.data;
                String portCount = data.getPortCount();
                if (portCount.equals("0")) {//判断是否有常用港口
                    hasCommonPorts = false;
                } else {
                    hasCommonPorts = true;
                }
            }
        });
    }

    /**
     * 装载时间格式和协议转化
     */
    private String formatChineseDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy年MM月dd日");
        String dateStr = curFormater.format(date);
        return dateStr;
    }

    /**
     * 装载时间格式和协议转化
     */
    private Date parseChineseDate(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 加载时间协议格式转化
     */
    private String formatDashDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = curFormater.format(date);

        return dateStr;
    }

    /**
     * 加载时间协议格式转化
     */
    private Date parseDashDate(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 日期选择器
     */
    private void showDatePicker() {
        // Both ends are cleared and then reseeded with today, so a picker whose wheels are never
        // moved still yields a one-day range on today.
        startDate = "";
        endDate = "";
        pickerMode = 1;
        final Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar rangeStart = Calendar.getInstance();
        // The lower bound is today's date, taken from the same Calendar, so earlier days cannot be
        // scrolled to.
        rangeStart.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        Calendar rangeEnd = Calendar.getInstance();
        // Calendar months are zero-based, so month 11 with day 31 puts the upper bound on the last
        // day of that year.
        rangeEnd.set(2030, 11, 31);
        GoodsApplyReleaseActivity.this.startDate = selectedDate.get(Calendar.YEAR) + "年" + (selectedDate.get(Calendar.MONTH) + 1) + "月" + selectedDate.get(Calendar.DAY_OF_MONTH) + "日";//系统时间
        GoodsApplyReleaseActivity.this.endDate = selectedDate.get(Calendar.YEAR) + "年" + (selectedDate.get(Calendar.MONTH) + 1) + "月" + selectedDate.get(Calendar.DAY_OF_MONTH) + "日";
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Loading range. When an unloading date already exists, it must fall on or after
                // the range end. In every case the start must not come after the end. A failing
                // check clears timeTv and both load dates and shows a toast instead of committing
                // anything.
                if (dateRangeMode == 1) {//选装载时间
                    if (!StringUtils.isEmpty(unloadDate)) {
                        // Date.compareTo returns -1, 0 or 1, so "== 1 || == 0" means unloadDate is
                        // on or after endDate.
                        if (parseDashDate(unloadDate).compareTo(parseChineseDate(endDate)) == 1 || (parseDashDate(unloadDate).compareTo(parseChineseDate(endDate)) == 0)) {
                            if (parseChineseDate(startDate).compareTo(parseChineseDate(endDate)) == -1 || (parseChineseDate(startDate).compareTo(parseChineseDate(endDate)) == 0)) {
                                // The label joins the two display dates with "-", while the stored
                                // values are reformatted into server form.
                                timeTv.setText(GoodsApplyReleaseActivity.this.startDate + "-" + GoodsApplyReleaseActivity.this.endDate);
                                loadStartDate = formatDashDate(parseChineseDate(GoodsApplyReleaseActivity.this.startDate));
                                loadEndDate = formatDashDate(parseChineseDate(GoodsApplyReleaseActivity.this.endDate));
                            } else {
                                timeTv.setText("");
                                loadEndDate = "";
                                loadStartDate = "";
                                ToastUtils.showToast(OshipApplication.getInstance(), "最晚日期不能大于最早日期");
                            }
                        } else {
                            timeTv.setText("");
                            loadEndDate = "";
                            loadStartDate = "";
                            ToastUtils.showToast(OshipApplication.getInstance(), "最迟日期不能小于最晚日期");
                        }
                    } else {
                        if (parseChineseDate(startDate).compareTo(parseChineseDate(endDate)) == -1 || (parseChineseDate(startDate).compareTo(parseChineseDate(endDate)) == 0)) {
                            timeTv.setText(GoodsApplyReleaseActivity.this.startDate + "-" + GoodsApplyReleaseActivity.this.endDate);
                            loadStartDate = formatDashDate(parseChineseDate(GoodsApplyReleaseActivity.this.startDate));
                            loadEndDate = formatDashDate(parseChineseDate(GoodsApplyReleaseActivity.this.endDate));
                        } else {
                            loadEndDate = "";
                            loadStartDate = "";
                            ToastUtils.showToast(OshipApplication.getInstance(), "最晚日期不能大于最早日期");
                            timeTv.setText("");
                        }

                    }
                } else {
                    // Unloading date. The choice is rejected only when a load end exists and the
                    // chosen date falls strictly before it; the same day is accepted. The trip
                    // through formatDashDate and parseDashDate drops the time of day, so only
                    // calendar dates are compared.
                    if (!StringUtils.isEmpty(loadEndDate) && parseDashDate(formatDashDate(date)).before(parseDashDate(loadEndDate))) {
                        unloadDate = "";
                        timeEndTv.setText("");
                        ToastUtils.showToast(OshipApplication.getInstance(), "最迟日期不能小于最晚日期");
                    } else {
                        unloadDate = formatDashDate(date);
                        timeEndTv.setText(formatChineseDate(date));
                        timeEndTv.setTextColor(Color.BLACK);
                    }
                }
                // Runs after either branch, so the submit button reflects both cleared dates and
                // newly set ones.
                updateSubmitState();
            }
        }, date -> {
            if (pickerMode == 1) {
                startDate = formatChineseDate(date);
            } else {
                endDate = formatChineseDate(date);
            }
            parseChineseDate(startDate).before(parseChineseDate(endDate));
        });
        // The wheels open on today, the same value that seeded startDate and endDate.
        builder.setDate(selectedDate);
        builder.setRangDate(rangeStart, rangeEnd);
        builder.setLayoutRes(R.layout.pickerview_apply_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // Go by the code, not the local names: btnCancel (tv_finish) commits the selection
                // through returnData, while btnSubmit (iv_cancel) only dismisses the picker
                // without committing.
                final TextView btnCancel = (TextView) v.findViewById(R.id.tv_finish);
                final ImageView btnSubmit = (ImageView) v.findViewById(R.id.iv_cancel);
                final LinearLayout root = (LinearLayout) v.findViewById(R.id.timepicker);
                TextView today = (TextView) v.findViewById(R.id.tv_time);
                dateTipView = (TextView) v.findViewById(R.id.tv_title);
                String curDate = selectedDate.get(Calendar.YEAR) + "年" + (selectedDate.get(Calendar.MONTH) + 1) + "月" + selectedDate.get(Calendar.DAY_OF_MONTH) + "日";
                today.setText(curDate);
                root.setBackgroundColor(v.getResources().getColor(R.color.picker_bg));
                root.getBackground().setAlpha(120);
                final TextView startView = v.findViewById(R.id.dialog_time_bt1);
                final TextView endView = v.findViewById(R.id.dialog_time_bt2);
                // In loading mode the commit view starts hidden and appears only after switching
                // to the end tab, so a range must visit both tabs before it can be committed. In
                // unloading mode the start tab is hidden and the commit view is visible at once.
                if (dateRangeMode == 1) {
                    btnCancel.setVisibility(View.GONE);
                    startView.setBackground(v.getResources().getDrawable(R.drawable.tab_selected_bg));
                    endView.setBackgroundColor(v.getResources().getColor(R.color.tab_bg_unselected));
                } else {
                    startView.setBackgroundColor(v.getResources().getColor(R.color.tab_bg_unselected));
                    startView.setVisibility(View.GONE);
                    btnCancel.setVisibility(View.VISIBLE);
                    endView.setBackground(v.getResources().getDrawable(R.drawable.tab_selected_bg));
                }

                startView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Returning to the start tab copies the end values onto the start values,
                        // so the range collapses to the end date until the wheels move again.
                        setPickerMode(1);
                        loadStartDate = loadEndDate;
                        startDate = endDate;
                        btnCancel.setVisibility(View.GONE);
                        startView.setBackground(view.getResources().getDrawable(R.drawable.tab_selected_bg));
                        endView.setBackgroundColor(view.getResources().getColor(R.color.tab_bg_unselected));
                    }
                });
                endView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Switching to the end tab seeds endDate from startDate, so if the wheels
                        // are not scrolled the range is the single start day.
                        setPickerMode(2);
                        endDate = startDate;
                        loadEndDate = loadStartDate;
                        btnCancel.setVisibility(View.VISIBLE);
                        startView.setBackgroundColor(view.getResources().getColor(R.color.tab_bg_unselected));
                        endView.setBackground(view.getResources().getDrawable(R.drawable.tab_selected_bg));
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData makes the library deliver the current wheel date to
                        // onTimeSelect, and only then is the dialog closed.
                        datePicker.returnData();
                        datePicker.dismiss();
                    }
                });

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePicker.dismiss();
                    }
                });

            }
        });
        builder.setContentTextSize(18);
        // Only the year, month and day wheels are on. The hour, minute and second labels and
        // offsets set below therefore have no visible effect.
        builder.setType(new boolean[]{true, true, true, false, false, false});//显示年月日
        builder.setLabel("年", "月", "日", "时", "分", "秒");
        builder.setLineSpacingMultiplier(1.8f);
        builder.setDividerColor(getResources().getColor(R.color.picker_divider_light));
        builder.setTextColorCenter(getResources().getColor(R.color.picker_text_center));
        builder.setTextXOffset(0, 0, 0, 40, 0, 40);
        builder.isCenterLabel(true);
        builder.setBgColor(getResources().getColor(R.color.picker_bg));
        // Stored in the field so that the listeners above and the caller in onClick all reach the
        // same instance.
        datePicker = builder.build();
    }

    /**
     * 加载城市
     */
    private void loadCityData() {
        String innerCityJson = new AssetReader().readAsset(this, "province.json");
        ArrayList<JsonBean> jsonBean = parseProvinceJson(innerCityJson);//用Gson 转成实体
        // provinceList is replaced, while cityList and areaList are appended to. This holds only
        // because the method runs once, as enforced by the null check in loadHandler.
        provinceList = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int j = 0; j < jsonBean.get(i).getCityList().size(); j++) {//遍历该省份的所有城市
                String city_name = jsonBean.get(i).getCityList().get(j).getName();
                CityList.add(city_name);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                if ((jsonBean.get(i).getCityList().get(j).getArea() == null) || (jsonBean.get(i).getCityList().get(j).getArea().size() == 0)) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(j).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            cityList.add(CityList);

            /**
             * 添加地区数据
             */
            areaList.add(Province_AreaList);

        }
        loadHandler.sendEmptyMessage(2);
    }

    /**
     * Attaches a watcher to each required text field so that any edit reruns updateSubmitState.
     * The weight and price watchers also normalise the typed number and recompute the total.
     */
    private void bindInputWatchers() {//获取输入框信息
        goods_et7.addTextChangedListener(new TextWatcher() {//输入框输入变化接口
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

            // Normalises decimal input in three steps, each of which rewrites the field and so
            // fires this watcher again. More than two digits after the point are cut, so "3.456"
            // becomes "3.45". A lone "." becomes "0.". A leading zero not followed by "."
            // collapses to "0", so "05" becomes "0".
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // length - 1 - indexOf(".") counts the digits after the point. For "3.456"
                    // that is 5 - 1 - 1 = 3, which is above 2, so the text is cut.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        goods_et4.setText(s);
                        goods_et4.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed string, so this matches only input that is
                // exactly ".".
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    goods_et4.setText(s);
                    goods_et4.setSelection(2);
                }

                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        goods_et4.setText(s.subSequence(0, 1));
                        goods_et4.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after the normalisation above, so both the total and the submit check see
                // the field's final text.
                updateTotalPrice();
                updateSubmitState();
            }
        });
        goods_et4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String s = goods_et4.getText().toString().trim();
                    if (!StringUtils.isEmpty(s)) {
                        if (s.length() <= 2) {
                            if (s.toString().trim().substring(1).equals(".")) {
                                goods_et4.setText(s + "00");
                            }
                        }
                    }
                }
            }
        });
        // Price uses the same decimal normalisation and focus handling as weight, and likewise
        // reruns the total and the submit check after each edit.
        goods_et5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        goods_et5.setText(s);
                        goods_et5.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    goods_et5.setText(s);
                    goods_et5.setSelection(2);
                }

                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        goods_et5.setText(s.subSequence(0, 1));
                        goods_et5.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = goods_et5.getText().toString().trim();
                if (!StringUtils.isEmpty(s1)) {
                    if (s1.toString().trim().substring(0).equals("0")) {
                        if (s1.toString().trim().substring(1).equals(".")) {
                            goods_et5.setText("0.00");
                        }
                    }
                }
                updateTotalPrice();
                updateSubmitState();
            }
        });
        goods_et5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String s = goods_et5.getText().toString().trim();
                    if (!StringUtils.isEmpty(s)) {
                        if (s.length() <= 2) {
                            if (s.toString().trim().substring(1).equals(".")) {
                                goods_et5.setText(s + "00");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Checks whether the input method is active for this view and toggles the keyboard only when
     * it is not. toggleSoftInput flips the keyboard's state rather than forcing it to show.
     */
    public static void ShowKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive(v);
        if (!isOpen) {
            imm.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Exact BigDecimal product of two decimal strings, converted to double only for
     * NumberUtils.formatNumber. A string that is not a valid decimal makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    public static String multiplyPrice(String price1, String price2) {
        BigDecimal bigDecimal1 = new BigDecimal(price1);
        BigDecimal bigDecimal2 = new BigDecimal(price2);
        BigDecimal multiply = bigDecimal1.multiply(bigDecimal2);
        String formatNumber = NumberUtils.formatNumber(multiply.doubleValue());
        return formatNumber;
    }

    /**
     * 申请托运  全部完成
     */
    private void submitApply() {
        ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(this, "正在提交");
        progressDialog.show();
        Map<String, String> map = new ArrayMap<>();
        map.put("sourceShipId", sourceShipId);//船源id
        map.put("liaison", goods_et1.getText().toString().trim());//联系人
        map.put("liaisonMobile", goods_et2.getText().toString().trim());//联系人电话
        map.put("goodsType", goods_et3.getText().toString().trim());//货物类型
        map.put("goodsWeight", goods_et4.getText().toString().trim());//货物重量
        map.put("unitPrice", goods_et5.getText().toString().trim());//单价
        // Concatenating with "" turns a null id into the text "null" rather than putting a null
        // value into the map.
        map.put("startPortId", startPortId + "");//起始港口id
        map.put("endPortId", endPortId + "");//目的港口id
        map.put("loadStartDate", loadStartDate);//装载时间
        map.put("loadEndDate", loadEndDate);//装载时间
        map.put("unLoadDate", unloadDate);//卸载时间
        map.put("description", goods_et6.getText().toString().trim());//描述
        map.put("consignee", goods_et7.getText().toString().trim());//收货人
        map.put("consigneeMobile", goods_et8.getText().toString().trim());//收货人电话

        ApiClient.postWithParams(this, "/sourceGoods/applyShipSource", map, new JsonCallback<BaseEntity<OrderGoodsDetailsBean>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity<OrderGoodsDetailsBean> response, Call call, Response response1) {
                showToast("申请成功");
                EventBusUtil.postEvent(new EventMessage<>("refreshOrder", "refreshOrder"));
                EventBusUtil.postEvent(new EventMessage<>(response.data.getSourceGoodsId(), "jumpOrderDetails"));
                progressDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * 地址选择器
     */
    private void showAddressPicker(final boolean isStart) {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinceList.get(options1).getPickerViewText()
                        + cityList.get(options1).get(options2)
                        + areaList.get(options1).get(options2).get(options3);
                Intent intent = new Intent(GoodsApplyReleaseActivity.this, MapReleaseActivity.class);
                intent.putExtra("province", provinceList.get(options1).getPickerViewText().trim());
                intent.putExtra("city", cityList.get(options1).get(options2).trim());
                intent.putExtra("qu", areaList.get(options1).get(options2).get(options3));
                if (isStart) {
                    startTv.setTextColor(Color.BLACK);
                    String stBest = provinceList.get(options1).getPickerViewText() + "-" + cityList.get(options1).get(options2);
                    startTv.setText(stBest);
                    startActivityForResult(intent, 1);

                } else {
                    String edBest = provinceList.get(options1).getPickerViewText() + "-" + cityList.get(options1).get(options2);
                    endTv.setText(edBest);
                    startActivityForResult(intent, 2);
                    endTv.setTextColor(Color.BLACK);
                }
                // Resetting the remembered wheel positions makes the next picker open at the first
                // province.
                selectedProvince = 0;
                selectedCity = 0;
                intent.putExtra("type", 1);
            }
        }, new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                // Records the wheel position while scrolling, so a reopened picker can restore it
                // with setSelectOptions.
                selectedProvince = options1;
                selectedCity = options2;
            }
        });

        builder.setTitleText((isStart ? "请选择货物始发地地址" : "请选择货物目的地地址"));
        builder.setDividerColor(getResources().getColor(R.color.picker_divider));
        builder.setSubmitText("下一步");
        builder.setTextColorCenter(getResources().getColor(R.color.picker_text_center));
        builder.setContentTextSize(16);
        pickerView = builder.build();
        // Only the province and city levels are loaded. If data is not ready yet, the picker stays
        // empty, and the click handlers show a wait toast instead of showing it.
        if (dataLoaded) {
            pickerView.setPicker(provinceList, cityList);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_apply_release;
    }

    @Override
    protected void initViews() {
        //标题
        importTitlebarMsgText.setText("申请托运");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //选中协议
        SpannableString spannableString1 = new SpannableString("同意《水路货物运输合同》");
        AgreementSpan agreementSpan1 = new AgreementSpan(this, 2);
        // The span covers index 2 to the end, so the first two characters stay plain and only the
        // contract title is clickable through AgreementSpan. The LinkMovementMethod set below is
        // what lets the span receive clicks.
        spannableString1.setSpan(agreementSpan1, 2, spannableString1.length() - 0, spannableString1.SPAN_EXCLUSIVE_EXCLUSIVE);/*最后一位是flag ：标志，表示输入的新字符与起始/结束标记的包含关系,SPAN_EXCLUSIVE_EXCLUSIVE*/
        goods_agreement.setText(spannableString1);
        goods_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        // The parse is started through the handler, so cityLoadThread is only ever created inside
        // handleMessage.
        loadHandler.sendEmptyMessage(1);
        sourceShipId = getIntent().getStringExtra("sourceShipId");//获取传递过来的id
        bindInputWatchers();//设置输入框变化
        goods_et6.setOnFocusChangeListener((v, hasFocus) -> {//输入框焦点管理事件
            descriptionFocused = hasFocus;
        });
        // When the keyboard appears while the description is focused, the scroll view jumps to the
        // bottom and focus is reasserted on goods_et6 so the field stays visible. Hiding the
        // keyboard clears the flag.
        KeyboardHeightObserver.bindListener(GoodsApplyReleaseActivity.this, new KeyboardHeightObserver.KeyboardHeightListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                descriptionFocused = false;

            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (descriptionFocused) {
                    release_slv.fullScroll(View.FOCUS_DOWN);
                    goods_et6.setFocusable(true);
                    goods_et6.setFocusableInTouchMode(true);
                    goods_et6.requestFocus();
                }
            }
        });
    }

    @Override
    protected void initData() {
        checkPublishedOrders(0);//是否已加载货物发布的订单信息
        loadCommonPorts(0);//是否是常航港口
    }

    @Override
    protected void initListeners() {

    }

    /**
     * 解析地址
     */
    public ArrayList<JsonBean> parseProvinceJson(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadHandler.sendEmptyMessage(3);
        }
        return detail;
    }


    /**
     * Called from the tab views inside the date picker layout to choose which end of the range the
     * wheels edit.
     */
    public void setPickerMode(int mode) {
        pickerMode = mode;
    }

    /**
     * 船源载重不满足时候调用
     */
    public AlertDialog showWeightWarningDialog(Context context) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.CommonDialog).create();
        alertDialog.setCanceledOnTouchOutside(true);
        View messageView = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        alertDialog.setView(messageView);
        alertDialog.show();
        TextView message = (TextView) messageView.findViewById(R.id.dialog_tips_title);
        // The text goes into dialog_tips_title and dialog_tips_content is hidden; the local names
        // are crossed with the ids.
        TextView title = (TextView) messageView.findViewById(R.id.dialog_tips_content);
        Button cancel = (Button) messageView.findViewById(R.id.dialog_bt1);
        Button ok = (Button) messageView.findViewById(R.id.dialog_bt2);
        message.setText("您输入货物总重量已超过船舶载重量！确定向此船舶提出申请吗？");
        title.setVisibility(View.INVISIBLE);
        cancel.setText("确定");
        ok.setText("取消");
        cancel.setOnClickListener(v -> {
            submitApply();
            alertDialog.dismiss();
        });
        ok.setOnClickListener(view -> {
            alertDialog.dismiss();
        });
        //配置弹框样式及布局
        Window dialogWindow = alertDialog.getWindow();
        // The dialog is already showing at this point. Its window is centred and stretched to full
        // width with wrapped height, and the null check skips this step if no window is returned.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return alertDialog;
    }

    /**
     * 是否导入发布订单
     */
    public AlertDialog showImportOrderDialog(Context context) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.CommonDialog).create();
        alertDialog.setCanceledOnTouchOutside(true);
        View messageView = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        alertDialog.setView(messageView);
        alertDialog.show();
        TextView message = (TextView) messageView.findViewById(R.id.dialog_tips_title);
        TextView title = (TextView) messageView.findViewById(R.id.dialog_tips_content);
        Button cancel = (Button) messageView.findViewById(R.id.dialog_bt1);
        Button ok = (Button) messageView.findViewById(R.id.dialog_bt2);
        message.setText("发现您当前存在发布的订单，是否选择导入？");
        title.setVisibility(View.INVISIBLE);
        cancel.setText("否");
        ok.setText("是");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GoodsApplyReleaseActivity.this, GoodsApplyOrderListActivity.class);
                startActivityForResult(intent, 1);
                alertDialog.dismiss();
            }
        });
        Window dialogWindow = alertDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return alertDialog;
    }

    /**
     * 是否选择常用港口
     */
    public AlertDialog showPortChoiceDialog(Context context) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.CommonDialog).create();
        alertDialog.setCanceledOnTouchOutside(true);
        View messageView = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        alertDialog.setView(messageView);
        alertDialog.show();
        TextView message = (TextView) messageView.findViewById(R.id.dialog_tips_title);
        TextView title = (TextView) messageView.findViewById(R.id.dialog_tips_content);
        Button cancel = (Button) messageView.findViewById(R.id.dialog_bt1);
        Button ok = (Button) messageView.findViewById(R.id.dialog_bt2);
        message.setText("是否选择常用港口？");
        title.setVisibility(View.INVISIBLE);
        cancel.setText("否");
        ok.setText("是");
        cancel.setOnClickListener(v -> {
            alertDialog.dismiss();
            if (dataLoaded) {
                pickerView.setPicker(provinceList, cityList);
                pickerView.setSelectOptions(selectedProvince, selectedCity);
                pickerView.show();
            } else {
                Toast.makeText(this, "请稍后再点击", Toast.LENGTH_SHORT).show();
            }
        });
        ok.setOnClickListener(view -> {
            Intent intent = new Intent(GoodsApplyReleaseActivity.this, PortActivity.class);
            if (portPickRequest == 1) {
                startActivityForResult(intent, 1);
            } else {
                startActivityForResult(intent, 2);
            }
            alertDialog.dismiss();
        });
        Window dialogWindow = alertDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return alertDialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0) {
            switch (requestCode) {
                case 1:
                    startTv.setText("");
                    startPortId = "";
                    updateSubmitState();
                    break;
                case 2:
                    endTv.setText("");
                    endPortId = "";
                    updateSubmitState();
                    break;
            }
        }
        if (resultCode == 1) {
            switch (requestCode) {
                case 1:
                    startTv.setText(data.getStringExtra("portName"));
                    startPortId = data.getStringExtra("portId");
                    updateSubmitState();
                    break;
                case 2:
                    endTv.setText(data.getStringExtra("portName"));
                    endPortId = data.getStringExtra("portId");
                    updateSubmitState();
                    break;
            }
        }
        if (resultCode == 2) {
            switch (requestCode) {
                case 1:
                    String stString = startTv.getText().toString().trim();
                    startTv.setText(stString + "-" + data.getStringExtra("portName"));
                    startPortId = data.getStringExtra("portId");
                    updateSubmitState();
                    break;
                case 2:
                    String etString = endTv.getText().toString().trim();
                    endTv.setText(etString + "-" + data.getStringExtra("portName"));
                    endPortId = data.getStringExtra("portId");
                    updateSubmitState();
                    break;
            }
        }
        if (resultCode == 3) {
            if (1 == requestCode) {
                //如果是导入订单
                OrderApplyListBean.OrderApplyBean bean = new OrderApplyListBean.OrderApplyBean();
                // The Serializable extra replaces the freshly created bean. Setting weight and
                // price fires their watchers, and the total is then set explicitly from
                // NumberUtils.multiplyToString.
                bean = (OrderApplyListBean.OrderApplyBean) data.getSerializableExtra("orderApplyBean");
                goods_et1.setText(bean.getLiaison());
                goods_et2.setText(bean.getLiaisonMobile());
                goods_et7.setText(bean.getConsignee());//收货人
                goods_et8.setText(bean.getConsigneeMobile());//收货人电话
                goods_et3.setText(bean.getGoodsType());
                goods_et4.setText(bean.getGoodsWeight());
                goods_et5.setText(bean.getUnitPrice());
                String total = NumberUtils.multiplyToString(bean.getUnitPrice(), bean.getGoodsWeight());
                goods_tv_price.setText(total);
                goods_et6.setText(bean.getDescription());
                startPortId = bean.getStartPortId();
                endPortId = bean.getEndPortId();
                startTv.setText(bean.getStartPortName());
                endTv.setText(bean.getEndPortName());
                loadStartDate = bean.getLoadStartTime();
                loadEndDate = bean.getLoadEndTime();
                // Imported dates arrive in server form. They are converted to display form for the
                // labels, while the stored fields keep the server form.
                timeTv.setText(formatChineseDate(parseDashDate(loadStartDate)) + "-" + formatChineseDate(parseDashDate(loadEndDate)));
                unloadDate = bean.getUnloadTime();
                timeEndTv.setText(formatChineseDate(parseDashDate(unloadDate)));
                // A single submit check runs after every field and id has been set.
                updateSubmitState();
            }
        }
    }

    /**
     * Each click is throttled per view id before dispatch. Port clicks record which end is being
     * chosen and rebuild the region picker. They then either ask about common ports or show the
     * picker directly, or show a wait toast if the city data is not ready.
     */
    @OnClick({R.id.start_goods_rl, R.id.end_goods_rl, R.id.goods_start_time_rl, R.id.goods_end_time_rl, R.id.goods_release_btn, R.id.import_back_relayout})
    public void onClick(View view) {
        if (ThrottleGuard.shouldThrottle(view.getId())) return;
        switch (view.getId()) {
            case R.id.start_goods_rl://始发港
                portPickRequest = 1;
                showAddressPicker(true);
                if (hasCommonPorts) {
                    showPortChoiceDialog(this);
                } else {
                    if (dataLoaded) {
                        pickerView.setSelectOptions(selectedProvince, selectedCity);
                        pickerView.show();
                    } else {
                        Toast.makeText(this, "请稍后再点击", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.end_goods_rl://目的港
                portPickRequest = 2;
                showAddressPicker(false);
                if (hasCommonPorts) {
                    showPortChoiceDialog(this);
                } else {
                    if (dataLoaded) {
                        pickerView.setSelectOptions(selectedProvince, selectedCity);
                        pickerView.show();
                    } else {
                        Toast.makeText(this, "请稍后再点击", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.goods_start_time_rl://装载时间
                dateRangeMode = 1;
                // showDatePicker must run before datePicker.show and before dateTipView is used,
                // because it creates both.
                showDatePicker();
                datePicker.show();
                dateTipView.setText("请选择货物装载日期范围");
                break;
            case R.id.goods_end_time_rl://卸载时间
                dateRangeMode = 2;
                showDatePicker();
                datePicker.show();
                dateTipView.setText("请选择货物最迟卸载日期");
                break;
            case R.id.goods_release_btn://申请
                // The agreement box is checked first and the submit gate second. When the gate is
                // closed, the toast names the first invalid phone or otherwise reports the form as
                // incomplete.
                if (!selectIv.isChecked()) {
                    ToastUtils.showToast(OshipApplication.getInstance(), "请勾选底部运输合同");
                    return;
                }
                if (!submitReady) {
                    if (!PhoneUtils.isValid(goods_et2.getText().toString())) {
                        ToastUtils.showToast(OshipApplication.getInstance(), "请输入正确的联系电话");
                    } else if (!PhoneUtils.isValid(goods_et8.getText().toString())) {
                        ToastUtils.showToast(OshipApplication.getInstance(), "请输入正确的收货人电话");
                    } else {
                        ToastUtils.showToast(OshipApplication.getInstance(), "信息未填写完毕");
                    }
                    return;
                }
                // The ship's capacity comes from the "weight" intent extra and is compared with
                // the entered weight through NumberUtils.isGreaterThan. When that returns true the
                // application is posted at once; otherwise the weight warning dialog asks for
                // confirmation first.
                String stringExtra = getIntent().getStringExtra("weight");
                String et_weight = goods_et4.getText().toString().trim();
                if (NumberUtils.isGreaterThan(stringExtra, et_weight)) {
                    submitApply();
                } else {
                    //如果货物总重量大于船舶总重量
                    showWeightWarningDialog(this);
                }
                break;
            case R.id.import_back_relayout://返回
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears messages still queued on loadHandler, which stops a pending message 2 from being
        // handled after the screen is gone. The parse thread itself keeps running.
        if (loadHandler != null)
            loadHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
