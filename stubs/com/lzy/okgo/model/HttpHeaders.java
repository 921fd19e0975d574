// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry here serves. Written from the app's calls.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Ordered header names and values; putting a name again replaces its value. */
public class HttpHeaders {
    private final Map<String, String> headers = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public void put(String name, String value) {
        if (name != null && value != null) headers.put(name, value);
    }

    public String get(String name) {
        return headers.get(name);
    }

    public Set<String> getNames() {
        return headers.keySet();
    }
}
