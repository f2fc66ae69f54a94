/*
 * An ImageView sized MATCH_PARENT in both directions. It stretches its image with FIT_XY, so the
 * image's aspect ratio is not kept.
 */
package com.dranemex.helper.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The launcher's splash image, filling the screen.
 */
public class SplashView extends ImageView {

    public SplashView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setScaleType(ScaleType.FIT_XY);
    }
}
