package com.galsaza.adapter2;

/**
 * Callback for a tap on a whole row, given that row's position.
 */
public interface ItemClickListener {
    void onItemClicked(int position);
}
