/*
 * Plain stand-in for the mobile ads SDK, an ad service that is not rebuilt here: it lets the
 * mudra screens run. No ad ever loads and nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty banner: it takes no room. */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }
}
