/*
 * Stand-in for the style object of Google's nativetemplates sample (source only, served by no
 * registry): the template views take it, and this app sets no style values.
 */
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
