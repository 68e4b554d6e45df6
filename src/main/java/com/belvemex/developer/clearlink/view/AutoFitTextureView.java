package com.belvemex.developer.clearlink.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A {@link TextureView} that can be adjusted to a specified aspect ratio.
 */
public class AutoFitTextureView extends TextureView {

    /**
     * Zero in either ratio field means no ratio is set, and the view takes the full measure spec
     * size.
     */
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public AutoFitTextureView(final Context context) {
        this(context, null);
    }

    public AutoFitTextureView(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AutoFitTextureView(final Context context, final AttributeSet attributeSet, final int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that
     * is, calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     *
     * @param ratioWidth The relative horizontal size.
     * @param ratioHeight The relative vertical size.
     */
    public void setAspectRatio(final int ratioWidth, final int ratioHeight) {
        // Zero is accepted and clears the ratio; only negative values are rejected.
        if (ratioWidth < 0 || ratioHeight < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        // Triggers a new measure pass so the ratio takes effect.
        requestLayout();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, height);
        } else {
            // Fits the largest box of the ratio inside the spec. For 4:3 and a 1080x1920 spec,
            // 1920*4/3 = 2560 exceeds 1080, so the size is 1080x810; a 1920x1080 spec gives
            // 1440x1080. Integer division truncates.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height);
            }
        }
    }

}
