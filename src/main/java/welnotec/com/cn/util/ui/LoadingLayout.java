package welnotec.com.cn.util.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class LoadingLayout {

    private Context context;
    private ImageView loadingIcon, secondIcon, extraIcon;
    private TextView titleText, subText, hintText, extraText;
    AnimationDrawable loadingAnimation;
    private View rootView;

    public LoadingLayout(Context context) {
        this.context = context;
        createLoadingView();
    }

    public LoadingLayout(Context context, int pageType) {
        this.context = context;
        createLoadingViewWithIcon();
    }

    public View createLoadingView() {
        if (rootView != null) {
            return rootView;
        }
        rootView = View.inflate(context, 2131427428, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
        rootView.setLayoutParams(params);

        loadingIcon = rootView.findViewById(2131230963);
        titleText = rootView.findViewById(2131230966);
        secondIcon = rootView.findViewById(2131230965);
        subText = rootView.findViewById(2131230967);
        hintText = rootView.findViewById(2131230969);
        extraIcon = rootView.findViewById(2131230964);
        extraText = rootView.findViewById(2131230968);
        loadingIcon.setBackgroundResource(2131165498);
        loadingAnimation = (AnimationDrawable)loadingIcon.getBackground();

        loadingAnimation.setOneShot(false);
        loadingAnimation.start();
        return rootView;
    }

    public View createLoadingViewWithIcon() {
        if (rootView != null) {
            return rootView;
        }
        rootView = View.inflate(context, 2131427428, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
        rootView.setLayoutParams(params);

        loadingIcon = rootView.findViewById(2131230963);
        titleText = rootView.findViewById(2131230966);
        secondIcon = rootView.findViewById(2131230965);
        subText = rootView.findViewById(2131230967);
        hintText = rootView.findViewById(2131230969);
        extraIcon = rootView.findViewById(2131230964);
        extraText = rootView.findViewById(2131230968);
        extraIcon.setBackgroundResource(2131165498);

        loadingAnimation = (AnimationDrawable)extraIcon.getBackground();
        loadingAnimation.setOneShot(false);
        loadingAnimation.start();

        return rootView;
    }

    public void showNetworkError() {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("网络连接失败，请重试...");

        subText.setVisibility(View.GONE);
        secondIcon.setVisibility(View.GONE);

        hintText.setVisibility(View.GONE);
        loadingIcon.setImageResource(2131165403);
        loadingIcon.setBackgroundColor(Color.parseColor("#00000000"));
        loadingAnimation.stop();
    }

    public void showTextMessage(String message) {
        hintText.setText(message);
        hintText.setVisibility(View.VISIBLE);

        loadingIcon.setVisibility(View.GONE);
        loadingAnimation.stop();
    }

    public void showErrorWithIcon(String message, Integer iconResId) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(message);
        loadingIcon.setImageResource(iconResId);
        loadingIcon.setBackgroundColor(Color.parseColor("#00000000"));
        loadingAnimation.stop();
    }

    public void showSecondaryMessage(String message, Integer iconResId) {
        titleText.setVisibility(View.GONE);
        loadingIcon.setVisibility(View.GONE);

        subText.setVisibility(View.VISIBLE);
        secondIcon.setVisibility(View.VISIBLE);
        subText.setText(message);
        secondIcon.setImageResource(iconResId);
        loadingIcon.setBackgroundColor(Color.parseColor("#00000000"));
        loadingAnimation.stop();
    }

    public void showMessage(String message) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(message);
        loadingIcon.setVisibility(View.GONE);
        loadingIcon.setBackgroundColor(Color.parseColor("#00000000"));
        loadingAnimation.stop();
    }

    public void showMessageWithIcon(String message, Integer iconResId) {
        extraText.setVisibility(View.VISIBLE);
        extraText.setText(message);
        extraIcon.setImageResource(iconResId);
        extraIcon.setBackgroundColor(Color.parseColor("#00000000"));

        loadingIcon.setVisibility(View.GONE);
        loadingAnimation.stop();
    }

}
