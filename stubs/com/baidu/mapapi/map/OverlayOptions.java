// Stand-in for the Baidu map SDK's OverlayOptions (the SDK is not served here), part of the
// plain renderer stand-in: what addOverlay takes.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
