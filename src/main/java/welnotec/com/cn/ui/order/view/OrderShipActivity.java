package welnotec.com.cn.ui.order.view;

import android.app.Activity;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welnotec.com.cn.R;
import welnotec.com.cn.bean.manager.BaseEntity;
import welnotec.com.cn.bean.order.notread.NotRead;
import welnotec.com.cn.callback.JsonCallback;
import welnotec.com.cn.order.popup.TabPagerAdapter;
import welnotec.com.cn.event.EventBusUtil;
import welnotec.com.cn.event.EventMessage;
import welnotec.com.cn.http.ApiClient;
import welnotec.com.cn.ui.base.BaseMyActivity;
import welnotec.com.cn.ui.order.view.list.OrderShipListFragment;
import welnotec.com.cn.util.ThrottleGuard;
import welnotec.com.cn.util.StringUtils;

public class OrderShipActivity extends BaseMyActivity {

    ThrottleGuard helper = new ThrottleGuard();

    @OnClick({R.id.title_back,R.id.title_right_ll2})
    public void onClick(View v) {
        if (ThrottleGuard.shouldThrottle(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_ll2:
                navigateTo(searchScreen(),false);
                break;
        }
    }

    private List<Fragment> fragments = new ArrayList<>();
    private TextView allCountView,pendingCountView,tradingCountView,completedCountView,invalidCountView;
    private TabLayout.Tab allTab,pendingTab,tradingTab,completedTab,invalidTab;
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    @BindView(R.id.title_right_ll2)
    LinearLayout title_right_ll2;
    @BindView(R.id.activity_my_indent_tablayout)
    TabLayout activityMyIndentTablayout;
    @BindView(R.id.activity_my_indent_pager)
    ViewPager activityMyIndentPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_ship;
    }

    @Override
    protected void initViews() {
        importTitlebarMsgText.setText("我的订单");
        EventBusUtil.registerIfNotRegistered(this);
        title_right_ll2.setVisibility(View.VISIBLE);
        //fragment列表，加入到ViewPage
        fragments.add(listFragment("全部",5));
        fragments.add(listFragment("待接单",1));
        fragments.add(listFragment("交易中",3));
        fragments.add(listFragment("已完成",4));
        fragments.add(listFragment("已失效",0));
        //new一个adapter
        TabPagerAdapter mAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);


        //把fragment添加到viewPage里面
        activityMyIndentPager.setAdapter(mAdapter);//给ViewPager设置适配器
        activityMyIndentTablayout.setupWithViewPager(activityMyIndentPager);//将TabLayout和ViewPager关联起来。

        allTab = activityMyIndentTablayout.newTab();
        pendingTab= activityMyIndentTablayout.newTab();
        tradingTab= activityMyIndentTablayout.newTab();
        completedTab= activityMyIndentTablayout.newTab();
        invalidTab= activityMyIndentTablayout.newTab();

        View allTabView = View.inflate(getApplicationContext(), R.layout.tab_order_title, null);
        allTab.setCustomView(allTabView);
        TextView allTiteView = (TextView) allTabView.findViewById(R.id.tv_job_title);
        allTiteView.setTextColor(getResources().getColor(R.color.tab_text_selected));
        allCountView = (TextView) allTabView.findViewById(R.id.tv_msg_num);
        allTiteView.setText("全  部");

        View pendingTabView = View.inflate(getApplicationContext(), R.layout.tab_order_title, null);
        pendingTab.setCustomView(pendingTabView);
        TextView pendingTiteView = (TextView) pendingTabView.findViewById(R.id.tv_job_title);
        pendingCountView = (TextView) pendingTabView.findViewById(R.id.tv_msg_num);
        pendingTiteView.setText("待接单");

        View tradingTabView = View.inflate(getApplicationContext(), R.layout.tab_order_title, null);
        tradingTab.setCustomView(tradingTabView);
        TextView tradingTiteView = (TextView) tradingTabView.findViewById(R.id.tv_job_title);
        tradingCountView = (TextView) tradingTabView.findViewById(R.id.tv_msg_num);
        tradingTiteView.setText("交易中");

        View completedTabView = View.inflate(getApplicationContext(), R.layout.tab_order_title, null);
        completedTab.setCustomView(completedTabView);
        TextView completedTiteView = (TextView)completedTabView.findViewById(R.id.tv_job_title);
        completedCountView = (TextView) completedTabView.findViewById(R.id.tv_msg_num);
        completedTiteView.setText("已完成");

        View invalidTabView = View.inflate(getApplicationContext(), R.layout.tab_order_title, null);
        invalidTab.setCustomView(invalidTabView);
        TextView invalidTiteView = (TextView)invalidTabView.findViewById(R.id.tv_job_title);
        invalidCountView = (TextView) invalidTabView.findViewById(R.id.tv_msg_num);
        invalidTiteView.setText("已失效");


        //移除默认标签，改用自定义布局的标签
        activityMyIndentTablayout.removeTabAt(4);
        activityMyIndentTablayout.removeTabAt(3);
        activityMyIndentTablayout.removeTabAt(2);
        activityMyIndentTablayout.removeTabAt(1);
        activityMyIndentTablayout.removeTabAt(0);

        activityMyIndentTablayout.addTab(allTab);
        activityMyIndentTablayout.addTab(pendingTab);
        activityMyIndentTablayout.addTab(tradingTab);
        activityMyIndentTablayout.addTab(completedTab);
        activityMyIndentTablayout.addTab(invalidTab);


        activityMyIndentTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tiltle = (TextView) customView.findViewById(R.id.tv_job_title);
                tiltle.setTextColor(getResources().getColor(R.color.tab_text_normal));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tiltle = (TextView) customView.findViewById(R.id.tv_job_title);
                tiltle.setTextColor(getResources().getColor(R.color.tab_text_selected));
            }
        });
        String orderId = getIntent().getStringExtra("orderId");
        if(!StringUtils.isEmpty(orderId)){
            Intent intent = new Intent(this, detailsScreen());
            intent.putExtra("orderId",getIntent().getStringExtra("orderId"));
            startActivity(intent);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
    }
    private void loadUnreadCounts() {
        Map params = new ArrayMap<>();
        ApiClient.postWithParams(this,"/user/findNotRead",params,new JsonCallback<BaseEntity<NotRead>>(){
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseEntity<NotRead> listBaseEntity, Call call, Response response) {
                if(listBaseEntity.data.getAll() == 0){
                    allCountView.setVisibility(View.GONE);
                }else{
                    allCountView.setVisibility(View.VISIBLE);
                    allCountView.setText(""+listBaseEntity.data.getAll()+"");
                }
                if(listBaseEntity.data.getWait() == 0){
                    pendingCountView.setVisibility(View.GONE);
                }else{
                    pendingCountView.setVisibility(View.VISIBLE);
                    pendingCountView.setText(""+listBaseEntity.data.getWait()+"");
                }
                if(listBaseEntity.data.getGoing() == 0){
                    tradingCountView.setVisibility(View.GONE);
                }else{
                    tradingCountView.setVisibility(View.VISIBLE);
                    tradingCountView.setText(""+listBaseEntity.data.getGoing()+"");
                }
                if(listBaseEntity.data.getComplete() == 0){
                    completedCountView.setVisibility(View.GONE);
                }else{
                    completedCountView.setVisibility(View.VISIBLE);
                    completedCountView.setText(""+listBaseEntity.data.getComplete()+"");
                }
                if(listBaseEntity.data.getInvalid() == 0){
                    invalidCountView.setVisibility(View.GONE);
                }else{
                    invalidCountView.setVisibility(View.VISIBLE);
                    invalidCountView.setText(""+listBaseEntity.data.getInvalid()+"");
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notFoundHouseHolder(EventMessage eventMessage){
        if ("refreshOshiList".equals(eventMessage.getTag())
                || "refreshOrderList".equals(eventMessage.getTag())
                || "refreshOrder".equals(eventMessage.getTag())
                || "refreshRed".equals(eventMessage.getTag())){
            loadUnreadCounts();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //页面销毁时取消事件订阅
        EventBusUtil.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUnreadCounts();
    }

    /**
     * 船东的订单列表、搜索和详情；货主的订单页（OrderGoodsActivity）换成货主的
     */
    protected Fragment listFragment(String title, int type) {
        return OrderShipListFragment.newInstance(title, type);
    }

    protected Class<? extends Activity> searchScreen() {
        return OrderShipSearchActivity.class;
    }

    protected Class<? extends Activity> detailsScreen() {
        return OrderShipDetailsActivity2.class;
    }
}
