// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry here serves. Written from the app's calls.
package com.lzy.okgo.model;

/** Transfer progress in bytes; totalSize is -1 when the server sends no length. */
public class Progress {
    public long currentSize;
    public long totalSize;
}
