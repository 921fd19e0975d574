// Stand-in for AgentWeb 4.x's com.just.agentweb.JsAccessEntrace (AgentWeb is not served by any
// registry here).
package com.just.agentweb;

public interface JsAccessEntrace {
    /** Calls the page's JavaScript function of that name, without arguments. */
    void quickCallJs(String method);
}
