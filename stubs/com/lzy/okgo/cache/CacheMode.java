// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry here serves. Written from the app's calls.
package com.lzy.okgo.cache;

/** Cache policy. The stand-in only stores it: every request goes to the network. */
public enum CacheMode {
    FIRST_CACHE_THEN_REQUEST
}
