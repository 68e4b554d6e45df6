/*
 * Replacement (stubs/lib) for androidx.percentlayout's PercentFrameLayout, which no Maven registry
 * serves. Written for this project from its callers: the layouts use it as a plain FrameLayout
 * container (e.g. for the connect fragment) and set no percent attributes, so only the three view
 * constructors are here and the layout is FrameLayout's own.
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PercentFrameLayout extends FrameLayout {

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
