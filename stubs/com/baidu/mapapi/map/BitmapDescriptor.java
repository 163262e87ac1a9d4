// Stand-in for the Baidu map SDK's BitmapDescriptor (the SDK is not served here), part of the
// plain renderer stand-in: an icon, either a ready bitmap or a resource id decoded with the map view's
// resources when first drawn.
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private final int resId;
    private Bitmap bitmap;

    BitmapDescriptor(int resId, Bitmap bitmap) {
        this.resId = resId;
        this.bitmap = bitmap;
    }

    /** The icon's bitmap, drawn from the resource (PNG or vector) on first use. */
    Bitmap getBitmap(Resources res) {
        if (bitmap == null) {
            Drawable d = res.getDrawable(resId, null);
            int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 48;
            int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 48;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, w, h);
            d.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
