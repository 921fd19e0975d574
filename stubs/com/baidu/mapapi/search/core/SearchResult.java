// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.core.SearchResult (the SDK is not served
// by any registry here).
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR,
        NETWORK_ERROR
    }

    public ERRORNO error;

    protected SearchResult(ERRORNO error) {
        this.error = error;
    }
}
