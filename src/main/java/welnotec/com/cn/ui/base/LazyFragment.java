/*
 * Fragment base that defers the subclass's lazyLoad until the view exists and the fragment is
 * marked visible to the user. onCreateView and setUserVisibleHint both call lazyLoadIfNeeded,
 * since the visibility hint can arrive before or after the view is inflated. onDestroyView clears
 * both flags, so a re-created view loads again.
 */
package welnotec.com.cn.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 用来延迟加载网络请求的fragment
 *
 */

public abstract  class LazyFragment extends Fragment {
    //根视图
    private View rootView;

    //标记视图是否已经加载
    protected boolean isViewCreated = false;

    //标记数据是否已经加载
    protected boolean isDataLoaded = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        isViewCreated = true;
        lazyLoadIfNeeded();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isDataLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoadIfNeeded();
    }

    /**
     * 获取fragmentId：子类实现提供layoutId
     *
     * @return R.layout.***
     */
    protected abstract  int getLayoutId();

    /**
     * 查找并返回指定ID的View。
     *
     * @param id View的资源ID
     * @param <T> View的类型
     * @return 指定ID的View，类型为T
     */
    protected <T extends View> T findView(int id) {
        // Only valid after onCreateView has set rootView.
        return getRootView().findViewById(id);
    }

    protected View getRootView() {
        return rootView;
    }

    /**
     * 懒加载网络请求
     * -子类实现自行加载数据
     */
    protected abstract  void lazyLoad();

    protected void onInvisible() {

    }

    /**
     * 懒加载条件：
     * 1：fragment界面已显示
     * 2:fragment已经实例化（view不一定实例化）
     * 3：fragment数据没加载过
     */
    private void lazyLoadIfNeeded() {
        // Returns early while no view exists, so a hint that arrives first is acted on later from
        // onCreateView.
        if (!isViewCreated) {
            return;
        }
        if (getUserVisibleHint()) {
            lazyLoad();//加载数据
            isDataLoaded = true;
            // Clearing isViewCreated after loading keeps later visibility changes from loading
            // again for this view.
            isViewCreated = false;
        } else if (isDataLoaded) {
            onInvisible();
        }
    }

}
