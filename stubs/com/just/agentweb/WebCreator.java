// Stand-in for AgentWeb 4.x's com.just.agentweb.WebCreator (AgentWeb is not served by any registry
// here).
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
