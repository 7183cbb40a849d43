package com.mellavio.myttc.old.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A row of choices that scrolls sideways; the form layout holds one (FormBinding.horizontalPicker).
 */
public class HorizontalPicker extends HorizontalScrollView {

    public HorizontalPicker(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor, passing the XML attributes.
     */
    public HorizontalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
