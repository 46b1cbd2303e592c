/*
 * Plain stand-in for the mobile ads SDK, an ad service that is not rebuilt here: it lets the
 * mudra screens run. No ad ever loads and nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
