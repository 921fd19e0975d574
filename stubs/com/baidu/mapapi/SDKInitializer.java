// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer (the SDK is not served by any
// registry here). There is no map engine to start, so both calls do nothing.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }

    /** Every coordinate in this stand-in is taken as given, whatever the type. */
    public static void setCoordType(CoordType coordType) {
    }
}
