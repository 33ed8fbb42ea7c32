package com.torriren.sslcommerzlibrary.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The library's text view, named by its layouts.
 */
public class SSLCCustomTextView extends TextView {

    /**
     * Only the two-argument constructor exists, which is the one layout inflation calls.
     */
    public SSLCCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
