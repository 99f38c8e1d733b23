package com.ralviza.coumatdating.model;

import android.view.View;

/**
 * Callback a card adapter calls for a card's manager view, like and dislike actions, each keyed by
 * card position.
 */
public interface OnItemClickListener {
    void onItemManagerListener(int position, View view);

    void onItemLikedListener(int position);

    void onItemDisLikedListener(int position);

}
