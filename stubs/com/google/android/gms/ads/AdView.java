// A plain stand-in for the ad SDK's AdView, which no registry serves: an empty view that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad, so it takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /**
     * This is empty here, whereas the real AdView fetches and shows an ad for the request; this
     * one never loads or reports anything.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
