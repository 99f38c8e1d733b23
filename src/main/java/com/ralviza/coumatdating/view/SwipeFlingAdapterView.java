package com.ralviza.coumatdating.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the card deck of the swipecards library, so layouts and fragments refer to
 * this package.
 */
public class SwipeFlingAdapterView extends com.lorentzos.flingswipe.SwipeFlingAdapterView {

    public SwipeFlingAdapterView(Context context) {
        super(context);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
