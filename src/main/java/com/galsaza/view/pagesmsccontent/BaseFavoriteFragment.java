package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;

/**
 * Adds nothing to ContentPageFragment; its onCreate only calls super.
 */
public class BaseFavoriteFragment extends ContentPageFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
