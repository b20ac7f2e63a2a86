/*
 * Stand-in for the second native-ad template view of Google's nativetemplates sample (source
 * only, served by no registry): the same plain view as TemplateView.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;

public class TemplateView1 extends TemplateView {

    public TemplateView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
