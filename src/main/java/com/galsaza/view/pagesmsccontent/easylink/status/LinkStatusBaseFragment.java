/*
 * Base of the status fragments, adding an onBack hook that does nothing by default.
 */
package com.galsaza.view.pagesmsccontent.easylink.status;

import android.support.v4.app.Fragment;

public class LinkStatusBaseFragment extends Fragment {

    public LinkStatusBaseFragment() {
    }

    // Overridden by subclasses.
    public void onBack() {
    }
}
