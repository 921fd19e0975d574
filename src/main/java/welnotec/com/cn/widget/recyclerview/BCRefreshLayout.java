/*
 * Sets fixed defaults on SmartRefreshLayout when the layout is built from XML: a 300 ms rebound, a
 * gray primary colour and no automatic load-more at the end of the list.
 */
package welnotec.com.cn.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import welnotec.com.cn.R;

public class BCRefreshLayout extends SmartRefreshLayout {
    public BCRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults(context);
    }



    private void initDefaults(Context context) {
        setReboundDuration(300);
        setPrimaryColorsId(R.color.gray_label2);
        setEnableAutoLoadMore(false);

    }





}
