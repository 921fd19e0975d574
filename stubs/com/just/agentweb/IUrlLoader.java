// Stand-in for AgentWeb 4.x's com.just.agentweb.IUrlLoader (AgentWeb is not served by any registry
// here).
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);
}
