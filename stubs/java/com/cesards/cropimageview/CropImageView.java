// Stand-in for the cropimageview library's com.cesards.cropimageview.CropImageView (not served): an ImageView
// that always fills its bounds, cropping the image around its centre.
package com.cesards.cropimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
