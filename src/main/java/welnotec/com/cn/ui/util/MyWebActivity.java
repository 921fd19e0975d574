/*
 * Shows the page named by the "url" intent extra inside an AgentWeb view and keeps the title bar
 * in step with the page being viewed. chromeClient pushes each received title onto titles. Both
 * back paths, onBackPressed and onKeyDown, pop that list through restoreLastTitle, but only when
 * AgentWeb reports it went back. agentWeb and jsBridge are created in initAgentWeb, so the
 * lifecycle, back and finish methods rely on initViews having run. finish and onDestroy cancel
 * jsBridge's task.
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
import welnotec.com.cn.util.ui.WebViewLongClickListener;
import welnotec.com.cn.ui.base.BaseMyActivity;

public class MyWebActivity extends BaseMyActivity{

    private AgentWeb agentWeb;
    @BindView(R.id.import_titlebar_msg_text)
    TextView importTitlebarMsgText;
    private WebViewLongClickListener jsBridge;
    /**
     * Used as a stack of page titles: the last entry is the title currently shown in the bar.
     */
    private List<String> titles = new ArrayList<>();

    /**
     * 收到网页标题时显示在标题栏并记入标题列表
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A null title or a missing text view skips both the display and the recording, so the
            // list and the bar stay in step.
            if (title != null && importTitlebarMsgText != null && titles != null) {
                importTitlebarMsgText.setText(title);
                titles.add(title);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_web;
    }

    @Override
    protected void initViews() {
        initAgentWeb();
        String url = getIntent().getStringExtra("url");
        int type = getIntent().getIntExtra("type", 1);
        // This fixed heading shows until the page reports its own title through chromeClient.
        importTitlebarMsgText.setText("海鸥航运用户协议");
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

        // LayoutParams of -1 by -1 mean MATCH_PARENT in both directions, so the web view fills the
        // LinearLayout found by id.
        AgentWeb.CommonBuilder cBuilder = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) findViewById(R.id.activity_my_web), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.product_other_color_E));
        cBuilder.setWebChromeClient(chromeClient);
        cBuilder.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK);
        AgentWeb.PreAgentWeb agent = cBuilder.createAgentWeb();
        agent.ready();

        // No address is passed to go. The page is loaded afterwards by initViews through
        // getUrlLoader.
        agentWeb = agent.go(null);
        WebSettings settings = agentWeb.getAgentWebSettings().getWebSettings();
        settings.setJavaScriptEnabled(true);
        agentWeb.getJsAccessEntrace().quickCallJs("callJS");
        //服务器web扩展用户代理浏览器字符串 ，标识请求来自这里
        settings.setUserAgentString(settings.getUserAgentString() + "/" + "AndroidSeagullApp");

        // Kept in a field so that finish and onDestroy can call cancelTask on it.
        jsBridge = new WebViewLongClickListener(agentWeb, this);

    }

    @Override
    public void onBackPressed() {

        // Closes the screen when agentWeb.back() returns false. Otherwise it pops the title stack so
        // the bar matches the previous page.
        if (!agentWeb.back()) {
            finish();
        } else {
            restoreLastTitle();

        }

    }

    @Override
    public void finish() {
        // finish is reached from the back button, from the back key when no history remains, and
        // from onViewClicked, so each of these paths cancels jsBridge's task.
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
        // Keeps at least one entry, so the first page's title is never removed. For example,
        // titles [A, B, C] drops C and shows B, while [A] stays as it is.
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
        // Set before super.onCreate, so the resize mode is already on the window when the base
        // class's onCreate runs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // cancelTask runs here as well as in finish, covering destruction that does not go through
        // finish.
        jsBridge.cancelTask();
        // The web cache is cleared before AgentWeb's lifecycle is told about the destroy.
        agentWeb.clearWebCache();
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }


    /**
     * 点击返回按钮
     */
    @OnClick({R.id.backView})
    public void onViewClicked(View view) {
        // Only backView is bound to this handler, so the default branch does nothing.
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
        // When agentWeb.handleKeyEvent handles the key, the title is restored and the event is consumed, so the
        // default key handling does not also run.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            restoreLastTitle();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
