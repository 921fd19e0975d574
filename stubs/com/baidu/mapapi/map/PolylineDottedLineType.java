// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.PolylineDottedLineType (the SDK is not
// served by any registry here).
package com.baidu.mapapi.map;

public enum PolylineDottedLineType {
    DOTTED_LINE_SQUARE
}
