/*
 * Replacement (stubs/lib) for androidx.percentlayout's PercentRelativeLayout, which no Maven
 * registry serves. Written for this project from its callers: the layouts and bindings use it as a
 * plain RelativeLayout root or container and set no percent attributes, so only the three view
 * constructors are here and the layout is RelativeLayout's own.
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
