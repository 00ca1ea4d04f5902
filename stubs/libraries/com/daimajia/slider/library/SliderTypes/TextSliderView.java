/* Stands in for AndroidImageSlider's TextSliderView: a slide showing its image (the app gives no description text). */
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView image = new ImageView(mContext);
        bindEventAndShow(image, image);
        return image;
    }
}
