/*
 * Builds a full-size empty-state view from layout_empty_view with a looping frame animation. It
 * then switches that view to an error or message state and stops the animation. The constructor
 * inflates the view and starts the animation on loadingIcon, or on extraIcon for the two-argument
 * constructor. Every show method relies on the views found there and on the shared
 * loadingAnimation.
 */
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
import welnotec.com.cn.R;

public class LoadingLayout {

    private Context context;
    private ImageView loadingIcon, secondIcon, extraIcon;
    private TextView titleText, subText, hintText, extraText;
    /**
     * Holds the AnimationDrawable of whichever icon the constructor chose. Every show method stops
     * it.
     */
    AnimationDrawable loadingAnimation;
    /**
     * Cached inflated view. Both create methods return it unchanged once it exists, so the
     * constructor's choice of animated icon stays fixed.
     */
    private View rootView;

    public LoadingLayout(Context context) {
        this.context = context;
        createLoadingView();
    }

    public LoadingLayout(Context context, int pageType) {
        this.context = context;
        // Starts the loading animation on extraIcon instead of loadingIcon. pageType is not read
        // here.
        createLoadingViewWithIcon();
    }

    public View createLoadingView() {
        // A second call returns the same view without inflating again or restarting the animation.
        if (rootView != null) {
            return rootView;
        }
        rootView = View.inflate(context, R.layout.layout_empty_view, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
        rootView.setLayoutParams(params);

        loadingIcon = rootView.findViewById(R.id.empty_view_iv_icon);
        titleText = rootView.findViewById(R.id.empty_view_tv_msg);
        secondIcon = rootView.findViewById(R.id.empty_view_iv_icon2);
        subText = rootView.findViewById(R.id.empty_view_tv_msg2);
        hintText = rootView.findViewById(R.id.empty_view_tv_msg3);
        extraIcon = rootView.findViewById(R.id.empty_view_iv_icon11);
        extraText = rootView.findViewById(R.id.empty_view_tv_msg22);
        // The animation is set as the background, and getBackground returns it as the
        // AnimationDrawable to start.
        loadingIcon.setBackgroundResource(R.drawable.anim_loading_view);
        loadingAnimation = (AnimationDrawable)loadingIcon.getBackground();

        // setOneShot(false) makes the frames loop until one of the show methods stops them.
        loadingAnimation.setOneShot(false);
        loadingAnimation.start();
        return rootView;
    }

    public View createLoadingViewWithIcon() {
        if (rootView != null) {
            return rootView;
        }
        rootView = View.inflate(context, R.layout.layout_empty_view, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
        rootView.setLayoutParams(params);

        loadingIcon = rootView.findViewById(R.id.empty_view_iv_icon);
        titleText = rootView.findViewById(R.id.empty_view_tv_msg);
        secondIcon = rootView.findViewById(R.id.empty_view_iv_icon2);
        subText = rootView.findViewById(R.id.empty_view_tv_msg2);
        hintText = rootView.findViewById(R.id.empty_view_tv_msg3);
        extraIcon = rootView.findViewById(R.id.empty_view_iv_icon11);
        extraText = rootView.findViewById(R.id.empty_view_tv_msg22);
        // Here the animation runs on extraIcon. loadingIcon keeps whatever the layout gives it.
        extraIcon.setBackgroundResource(R.drawable.anim_loading_view);

        loadingAnimation = (AnimationDrawable)extraIcon.getBackground();
        loadingAnimation.setOneShot(false);
        loadingAnimation.start();

        return rootView;
    }

    /**
     * Shows the fixed network-failure text and icon on the main slot and hides the secondary and
     * hint slots. The transparent background replaces loadingIcon's animated background.
     */
    public void showNetworkError() {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("网络连接失败，请重试...");

        subText.setVisibility(View.GONE);
        secondIcon.setVisibility(View.GONE);

        hintText.setVisibility(View.GONE);
        loadingIcon.setImageResource(R.drawable.img_network_error);
        loadingIcon.setBackgroundColor(Color.parseColor("#00000000"));
        loadingAnimation.stop();
    }

    /**
     * Only the hint text is shown and loadingIcon is hidden. The title, secondary and extra slots
     * keep their current state.
     */
    public void showTextMessage(String message) {
        hintText.setText(message);
        hintText.setVisibility(View.VISIBLE);

        loadingIcon.setVisibility(View.GONE);
        loadingAnimation.stop();
    }

    /**
     * Keeps loadingIcon visible but swaps the animation for the given icon and shows the message
     * as the title.
     */
    public void showErrorWithIcon(String message, Integer iconResId) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(message);
        loadingIcon.setImageResource(iconResId);
        loadingIcon.setBackgroundColor(Color.parseColor("#00000000"));
        loadingAnimation.stop();
    }

    /**
     * Hides the main title and icon and shows the message and icon in the secondary slot instead.
     */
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

    /**
     * Text only: the title shows the message and loadingIcon is hidden.
     */
    public void showMessage(String message) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(message);
        loadingIcon.setVisibility(View.GONE);
        loadingIcon.setBackgroundColor(Color.parseColor("#00000000"));
        loadingAnimation.stop();
    }

    /**
     * Puts the message and icon in the extra slot. A transparent background on extraIcon replaces
     * the animation set by the two-argument constructor.
     */
    public void showMessageWithIcon(String message, Integer iconResId) {
        extraText.setVisibility(View.VISIBLE);
        extraText.setText(message);
        extraIcon.setImageResource(iconResId);
        extraIcon.setBackgroundColor(Color.parseColor("#00000000"));

        loadingIcon.setVisibility(View.GONE);
        loadingAnimation.stop();
    }

}
