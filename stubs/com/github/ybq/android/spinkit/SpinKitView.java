/*
 * Stand-in for SpinKit's SpinKitView (the library is not served here): a plain indeterminate
 * spinner, enough for the layouts that show one while a request is running.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    /**
     * The style and color attributes are ignored, whereas SpinKit draws the sprite they choose.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
