/*
 * FrameLayout whose height is always its width times ratio, so images keep their aspect before
 * they load.
 */
package app.content;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class RoundedImageFrame extends FrameLayout {
    public final float ratio;

    public RoundedImageFrame(Context context, float ratio) {
        super(context);
        this.ratio = ratio;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(View.MeasureSpec.getSize(widthMeasureSpec) * ratio);
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
