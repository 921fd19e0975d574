/*
 * Draws a custom pull-to-refresh header for the SmartRefreshLayout library. While the user drags,
 * onMoving picks one of ten arrow images by pull offset. Once the state becomes Refreshing, the
 * arrow is swapped for a looping frame animation that onFinish stops. The refreshing flag, set in
 * onStateChanged, is the shared state that keeps onMoving from overwriting the loading view during
 * a refresh. All three constructors build the same child views through initView, so the animation
 * and both image views exist before any library callback runs.
 */
package welnotec.com.cn.widget.recyclerview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import welnotec.com.cn.R;

public class BCRefreshHeader extends RelativeLayout implements RefreshHeader {

    /**
     * Loading frame animation taken from loadingView's background; onStartAnimator and
     * onStateChanged start it and onFinish stops it.
     */
    AnimationDrawable frameAnimation;

    private ImageView arrowView;
    private ImageView loadingView;
    /**
     * Pull distance in pixels that the ten arrow frames span; it is 50 dp, the same as the
     * header's minimum height.
     */
    int pullDistance = 0;
    private boolean refreshing = false;

    public BCRefreshHeader(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public BCRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public BCRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Converts dp to whole pixels by truncating the cast, e.g. 50 dp at density 2.0 gives 100 and
     * at density 1.5 gives 75.
     */
    private int dpToPx(Context context, float dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        setMinimumHeight(dpToPx(context, 50));
        pullDistance = dpToPx(context, 50);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Inflated without a root, so the centred params below decide where it sits inside this
        // header.
        View view = inflate(context, R.layout.default_header, null);
        loadingView = view.findViewById(R.id.loading_view);
        arrowView = view.findViewById(R.id.arrow_view);
        loadingView.setBackgroundResource(R.drawable.anim_loading_view);
        // The cast requires anim_loading_view to be an animation-list drawable; the view stays
        // hidden until a refresh starts.
        frameAnimation = (AnimationDrawable) loadingView.getBackground();
        loadingView.setVisibility(GONE);
        addView(view, params);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Tells the library to draw the header fixed in front of the content.
        return SpinnerStyle.FixedFront;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Ignores the colours passed in and always paints the gray_label2 background, the same
        // colour BCRefreshLayout sets as its primary colour.
        setBackgroundColor(getResources().getColor(R.color.gray_label2));
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        // 保持动画持续
        frameAnimation.setOneShot(false);
        frameAnimation.start();
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {


        // While refreshing the loading view stays; otherwise every call resets to the arrow.
        if (refreshing) {
            return;
        }
        loadingView.setVisibility(GONE);
        arrowView.setVisibility(VISIBLE);
        // integer division on purpose: the step is a whole number of pixels
        float scaleDistance = pullDistance / 10;
        //下拉位置小于刷新距离
        if (offset >= scaleDistance * 0 && offset <= scaleDistance * 1) {
            arrowView.setBackground(getResources().getDrawable(R.drawable.icon_drop_down_1));
        } else if (offset >= scaleDistance * 1 && offset <= scaleDistance * 2) {
            arrowView.setBackground(getResources().getDrawable(R.drawable.icon_drop_down_2));
        } else if (offset >= scaleDistance * 2 && offset <= scaleDistance * 3) {
            arrowView.setBackground(getResources().getDrawable(R.drawable.icon_drop_down_3));
        } else if (offset >= scaleDistance * 3 && offset <= scaleDistance * 4) {
            arrowView.setBackground(getResources().getDrawable(R.drawable.icon_drop_down_4));
        } else if (offset >= scaleDistance * 4 && offset <= scaleDistance * 5) {
            arrowView.setBackground(getResources().getDrawable(R.drawable.icon_drop_down_5));
        } else if (offset >= scaleDistance * 5 && offset <= scaleDistance * 6) {
            arrowView.setBackground(getResources().getDrawable(R.drawable.icon_drop_down_6));
        } else if (offset >= scaleDistance * 6 && offset <= scaleDistance * 7) {
            arrowView.setBackground(getResources().getDrawable(R.drawable.icon_drop_down_7));
        } else if (offset >= scaleDistance * 7 && offset <= scaleDistance * 8) {
            arrowView.setBackground(getResources().getDrawable(R.drawable.icon_drop_down_8));
        } else if (offset >= scaleDistance * 8 && offset <= scaleDistance * 9) {
            arrowView.setBackground(getResources().getDrawable(R.drawable.icon_drop_down_9));
        } else if (offset >= scaleDistance * 9 && offset <= scaleDistance * 10) {
            arrowView.setBackground(getResources().getDrawable(R.drawable.icon_drop_down_10));
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Any state other than Refreshing clears the flag, so the next onMoving call shows the
        // arrow again.
        refreshing = newState == RefreshState.Refreshing;
        switch (newState) {
                // 下拉刷新中
            case Refreshing:
                loadingView.setVisibility(VISIBLE);
                arrowView.setVisibility(GONE);
                frameAnimation.start();
                frameAnimation.setOneShot(false);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        frameAnimation.stop();
        // The library reads this as a delay in milliseconds before it closes the header after the
        // animation stops.
        return 100;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }



}
