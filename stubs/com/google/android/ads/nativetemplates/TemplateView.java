// Stand-in for com.google.android.ads.nativetemplates.TemplateView, the native-ad template view of
// Google's "native templates" sample (no published artifact, and the ad service cannot be had
// here). A FrameLayout, inflatable from XML, that shows the headline of the native ad it is given.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        removeAllViews();
        TextView headline = new TextView(getContext());
        headline.setGravity(Gravity.CENTER);
        headline.setText(nativeAd.getHeadline());
        addView(headline, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void destroyNativeAd() {
        if (nativeAd != null) nativeAd.destroy();
        nativeAd = null;
        removeAllViews();
    }
}
