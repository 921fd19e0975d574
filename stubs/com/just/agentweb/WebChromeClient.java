// Stand-in for AgentWeb 4.x's com.just.agentweb.WebChromeClient (AgentWeb is not served by any
// registry here): the chrome client the app subclasses, handed unchanged to the WebView.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
