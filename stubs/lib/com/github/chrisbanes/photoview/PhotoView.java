/*
 * Replacement (stubs/lib) for PhotoView (com.github.chrisbanes.photoview), which is published only
 * outside Maven Central. Written for this project from its callers: the voice-command screens use
 * it as an image view and call the inherited setImageResource(int), so it is an AppCompatImageView
 * with the three view constructors (no pinch zoom).
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
