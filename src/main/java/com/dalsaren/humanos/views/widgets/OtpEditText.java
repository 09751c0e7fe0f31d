/*
 * AppCompatEditText subclass that only forwards the three standard constructors, so it behaves
 * like a plain edit text.
 */
package com.dalsaren.humanos.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input box for the one-time password of the OTP login. Length and input type come from the
 * layout; the fragment reads the code with getText().
 */
public class OtpEditText extends AppCompatEditText {

    public OtpEditText(Context context) {
        super(context);
    }

    public OtpEditText(Context context, AttributeSet attrs) {
        // Used when the view is inflated from XML.
        super(context, attrs);
    }

    public OtpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
