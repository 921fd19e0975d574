/*
 * Long-press handler for an AgentWeb WebView that swallows every long press.
 */
package welnotec.com.cn.util.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.just.agentweb.AgentWeb;

public class WebViewLongClickListener implements View.OnLongClickListener {

    private AgentWeb agentWeb;
    private Context context;
    private AsyncTask<Void, Void, String> loadTask;

    public WebViewLongClickListener(AgentWeb agentWeb, Context context) {
        this.agentWeb = agentWeb;
        this.context = context;
        // The constructor installs this listener on the WebView that AgentWeb created. Creating
        // the object is all that is needed to take effect.
        agentWeb.getWebCreator()
                .getWebView()
                .setOnLongClickListener(this);
    }

    public void cancelTask() {
        // cancel(true) may interrupt a running task. The call does nothing while loadTask is null.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    // 拦截长按事件
    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the event, so the WebView's default long-press behaviour, such
        // as text selection, does not start.
        return true;
    }
}
