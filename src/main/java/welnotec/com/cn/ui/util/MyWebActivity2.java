/*
 * Shows the page named by the "url" intent extra in an AgentWeb view placed inside the bound
 * WebView activity_my_web, with a title bar that follows page navigation. chromeClient records
 * each page title in titles and also switches off over-scroll on the web view. The back button and
 * back key both pop titles through restoreLastTitle once AgentWeb has gone back. Lifecycle calls
 * are forwarded to AgentWeb's web lifecycle. agentWeb and jsBridge come from initAgentWeb, so
 * every method using them depends on initViews having run first.
 */
package welnotec.com.cn.ui.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;

import java.util.ArrayList;
import java.util.List;

import welnotec.com.cn.R;
import welnotec.com.cn.util.UiUtils;
import welnotec.com.cn.util.ui.WebViewLongClickListener;
import welnotec.com.cn.ui.base.BaseMyActivity;

public class MyWebActivity2 extends BaseMyActivity {

    private AgentWeb agentWeb;
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    private WebViewLongClickListener jsBridge;
    /**
     * Stack of received titles; the last entry matches the page now shown.
     */
    private List<String> titles = new ArrayList<>();

    /**
     * 收到网页标题时显示在标题栏并记入标题列表，并关闭网页的越界滚动
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Both the display and the recording are skipped together, so a null title or missing
            // text view never puts the list out of step with the bar.
            if (title != null && importTitlebarMsgText != null && titles != null) {
                importTitlebarMsgText.setText(title);
                titles.add(title);
            }
            // Measuring with UNSPECIFIED in both directions lets the web view size itself without
            // a parent limit. This runs on every title event, not only the first, and turning off
            // over-scroll follows each time.
            view.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);


        }
    };
    /**
     * This WebView serves as the parent container handed to AgentWeb in initAgentWeb.
     */
    @BindView(R.id.activity_my_web)
    WebView activity_my_web;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_web2;
    }

    @Override
    protected void initViews() {
        initAgentWeb();
        String url = getIntent().getStringExtra("url");
        // This fixed heading stays until the first page title arrives through chromeClient.
        importTitlebarMsgText.setText("资讯详情");
        agentWeb.getUrlLoader().loadUrl(url);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * 初始化 AgentWeb
     */
    private void initAgentWeb() {

        // The -1 by -1 LayoutParams are MATCH_PARENT for width and height inside activity_my_web.
        AgentWeb.CommonBuilder cBuilder = AgentWeb.with(this)
                .setAgentWebParent(activity_my_web, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.product_other_color_E));
        cBuilder.setWebChromeClient(chromeClient);
        cBuilder.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK);
        AgentWeb.PreAgentWeb agent = cBuilder.createAgentWeb();
        agent.ready();

        // go gets no address here; initViews loads the real URL through getUrlLoader right after
        // this method returns.
        agentWeb = agent.go(null);
        WebSettings settings = agentWeb.getAgentWebSettings().getWebSettings();
        settings.setJavaScriptEnabled(true);
        agentWeb.getJsAccessEntrace().quickCallJs("callJS");
        //服务器web扩展用户代理浏览器字符串 ，标识请求来自这里
        settings.setUserAgentString(settings.getUserAgentString() + "/" + "AndroidSeagullApp");

        // Held in a field because both finish and onDestroy cancel its task.
        jsBridge = new WebViewLongClickListener(agentWeb, this);

    }

    @Override
    public void onBackPressed() {

        // Closes the screen when agentWeb.back() returns false. Otherwise it pops the title stack to
        // match the previous page.
        if (!agentWeb.back()) {
            finish();
        } else {
            restoreLastTitle();

        }

    }

    @Override
    public void finish() {
        // The back button, the back key with no history left, and onViewClicked all end here, so
        // the task is cancelled on each of these exits.
        jsBridge.cancelTask();
        super.finish();
        // 取消界面切换动画
        overridePendingTransition(0, 0);

    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }


    /**
     * 还原上一个title
     */
    private void restoreLastTitle() {
        // The first title is never popped. For example, [A, B] becomes [A] and shows A, while a
        // list holding only [A] is left untouched.
        if (titles.size() > 1) {
            titles.remove(titles.size() - 1);
            importTitlebarMsgText.setText(titles.get(titles.size() - 1));

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate, so the window already resizes for the keyboard when the
        // base class's onCreate runs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
        // Unlike the soft-input mode, the status-bar style is applied after super.onCreate.
        UiUtils.setLightStatusBar(this,false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Also cancelled here so destruction without finish still stops the task.
        jsBridge.cancelTask();
        agentWeb.clearWebCache();
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }


    /**
     * 点击返回按钮
     */
    @OnClick({R.id.backView})
    public void onViewClicked(View view) {
        // backView is the only id bound to this handler, so the default branch is never taken
        // through the binding.
        switch (view.getId()) {
            case R.id.backView:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key handled by agentWeb.handleKeyEvent restores the title and is consumed here, so default handling
        // is skipped.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            restoreLastTitle();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
