// Stand-in for AgentWeb 4.x's com.just.agentweb.IAgentWebSettings (AgentWeb is not served by any
// registry here).
package com.just.agentweb;

import android.webkit.WebSettings;

public interface IAgentWebSettings {
    WebSettings getWebSettings();
}
