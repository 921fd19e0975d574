// Stand-in for AgentWeb 4.x's com.just.agentweb.WebLifeCycle (AgentWeb is not served by any
// registry here).
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
