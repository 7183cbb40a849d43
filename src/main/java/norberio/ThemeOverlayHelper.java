/*
 * Wraps a view's context in the material theme overlay declared for it, then layers the view's own
 * theme attribute back on top. wrapContext reads the overlay style first. It wraps only when that
 * style is set and the context is not already a wrapper for that same style, which keeps the
 * overlay from being stacked twice.
 */
package norberio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public abstract class ThemeOverlayHelper {

    private static final int[] THEME_ATTRS  = {android.R.attr.theme, R.attr.theme};
    private static final int[] WRAPPER_ATTRS = {R.attr.materialThemeOverlay};

    /**
     * android:theme takes precedence over the library theme attribute; a result of 0 means neither
     * is set.
     */
    private static int readThemeResource(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int theme = a.getResourceId(0, 0);
        int customTheme = a.getResourceId(1, 0);
        a.recycle();
        return (theme != 0) ? theme : customTheme;
    }

    /**
     * Resolves the overlay from the XML attributes, then defStyleAttr, then defStyleRes, and
     * returns 0 when none of them sets it.
     */
    private static int readStyleResource(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, WRAPPER_ATTRS, defStyleAttr, defStyleRes);
        int style = a.getResourceId(0, 0);
        a.recycle();
        return style;
    }

    public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int wrapperStyle = readStyleResource(context, attrs, defStyleAttr, defStyleRes);
        boolean wrapperPresent = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper)context).getThemeResId() == wrapperStyle;
        if (wrapperStyle != 0 && !wrapperPresent) {
            Context wrapped = new ContextThemeWrapper(context, wrapperStyle);
            int themeId = readThemeResource(context, attrs);
            if (themeId != 0) {
                // Applied with force true after the overlay, so values from the view's explicit
                // theme override the overlay's.
                wrapped.getTheme().applyStyle(themeId, true);
            }
            return wrapped;
        }
        return context;
    }
}
