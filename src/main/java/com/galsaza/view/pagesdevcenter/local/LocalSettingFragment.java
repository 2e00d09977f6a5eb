package com.galsaza.view.pagesdevcenter.local;

import android.support.v4.app.Fragment;

/**
 * The content fragment of LocalSettingActivity (a page nothing in the app opens). Nothing in the
 * tree tells what it showed, so it adds no views of its own.
 */
public class LocalSettingFragment extends Fragment {
}
