/*
 * A popup that collects a star rating and a comment for an order and posts them to
 * "/order/evaluateOrder". The rating bar listener keeps score and its label up to date, a text
 * watcher shows the comment length, and the submit button refuses to send while score is 0. On a
 * reply code of 1, submitEvaluation closes both the progress dialog and the popup and posts a
 * "refreshOrder" event. type chooses the id key: 1 sends sourceShipId and any other value sends
 * sourceGoodsId.
 */
package welnotec.com.cn.order.popup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kaelli.niceratingbar.NiceRatingBar;

import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import welnotec.com.cn.R;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.application.OshipApplication;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.util.ToastUtils;
import welnotec.com.cn.util.ui.ProgressDialogUtils;

public class RatingPopupWindow extends PopupWindow {

    private Context context;
    private ViewGroup contentView;
    private TextView submitView, scoreText;
    private EditText commentInput;

    private TextView countText;
    /**
     * Stays 0 until the user picks a rating, and a score of 0 blocks submission.
     */
    private int score = 0;
    NiceRatingBar ratingBar;
    String sourceId;
    /**
     * The value 1 sends the id as sourceShipId; any other value sends it as sourceGoodsId.
     */
    private int type = 1;

    public RatingPopupWindow(Context context,String sourceId,int type) {
        this.context = context;
        this.sourceId = sourceId;
        this.type = type;
        initView();
    }

    private void initView() {
        contentView = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_window_rating, null);

        ratingBar = contentView.findViewById(R.id.rating_bar);
        submitView = contentView.findViewById(R.id.tv_submit);
        scoreText = contentView.findViewById(R.id.tv_rating_text);
        commentInput = contentView.findViewById(R.id.tv_input);
        countText = contentView.findViewById(R.id.comment_num);

        setContentView(contentView);
        setAnimationStyle(R.style.RatingStyle);
        // Lets the soft keyboard work with the popup so the comment can be typed.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setStatusBarTranslucent();
        setFocusable(true);


        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable e) {
                // Example: typing 23 characters shows "23/100".
                int len = e.length();
                //显示已输入字数
                countText.setText(len + "/100");
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no star chosen, only a toast is shown and nothing is sent.
                if (score == 0)
                {
                    ToastUtils.showToast(OshipApplication.getInstance(), "评价至少一颗星哦!");
                }
                else
                {
                    submitEvaluation();
                }
            }
        });


        ratingBar.setOnRatingChangedListener(rating -> {
            // The cast drops any fraction, so 3.5 becomes 3; values outside 1 to 5 match no case
            // and leave the label empty.
            score = (int)rating;
            String text = "";
            switch (score) {
                case 1:
                    text = "非常差";
                    break;
                case 2:
                    text = "差";
                    break;
                case 3:
                    text = "一般";
                    break;
                case 4:
                    text = "满意";
                    break;
                case 5:
                    text = "非常满意";
                    break;
            }

            scoreText.setText(text);
        });
    }

    private void submitEvaluation() {
        // The progress dialog stays open until the success branch or onError closes it.
        ProgressDialog dialog = ProgressDialogUtils.showProgressDialog(context, "正在提交");
        dialog.show();

        Map<String, String> param = new ArrayMap<>();

        String sourceKey;
        String id;
        // Both branches send the same sourceId; only the parameter name changes.
        if (type == 1)
        {
            sourceKey = "sourceShipId";
            id = sourceId;
        }
        else
        {
            sourceKey = "sourceGoodsId";
            id = sourceId;
        }
        param.put(sourceKey, id);
        param.put("score", score+"");
        // The comment is trimmed before sending and may be empty.
        param.put("content", commentInput.getText().toString().trim());
        ApiClient.postWithParams(context, "/order/evaluateOrder", param, new JsonCallback<BaseEntity<String>>() {
            @Override
            public void onSuccess(BaseEntity<String> response, Call call, Response response2) {
                if (response.code == 1)
                {
                    dialog.dismiss();
                    RatingPopupWindow.this.dismiss();
                    String eventTag = "refreshOrder";
                    EventBusUtil.postEvent(new EventMessage<>(eventTag,
                            "refreshOrder"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On error only the progress dialog is closed; the rating popup stays open so the
                // user can submit again.
                dialog.dismiss();

            }
        });

    }

    /**
     * 让状态栏透明，并让弹窗布局延伸到整个屏幕
     */
    private void setStatusBarTranslucent() {
        // From Lollipop on, the host window draws a transparent status bar behind full-screen
        // layout; older versions only get the translucent-status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = ((Activity)context).getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);

            //通过反射让弹窗布局在整个屏幕内
            try {
                // Sets a private PopupWindow field through reflection; if that fails, the stack
                // trace is printed and the popup is still shown, without that setting.
                Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                field.setAccessible(true);
                field.set(this, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }





    /**
     * Needs a view with id shadow_layout in the host activity; otherwise findViewById returns null
     * and setVisibility throws NullPointerException.
     */
    public void setMaskVisible(boolean visible) {
        RelativeLayout maskLayout = ((Activity) context).findViewById(R.id.shadow_layout);
        maskLayout.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    @Override
    public void showAsDropDown(View anchor) {
        // Before showing, dims the host window to 0.7 alpha unless the activity is finishing.
        if (context != null && !((Activity) context).isFinishing()) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.alpha = 0.7f;
            window.setAttributes(lp);
        }
        super.showAsDropDown(anchor);
    }
}
