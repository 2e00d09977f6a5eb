/*
 * A result screen of the link status flow, built on LinkStatusBaseFragment: its lifecycle
 * overrides only hand over to the Fragment superclass, and it gives onBack an empty body.
 */
package com.galsaza.view.pagesmsccontent.easylink.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class LinkResultFragment extends LinkStatusBaseFragment {

    private View rootView = null;
    private TextView titleText = null;
    private TextView subText = null;
    private ImageView iconLeft = null;
    private ImageView iconRight = null;
    private RelativeLayout layout = null;

    /**
     * Kept public and without arguments because the framework recreates fragments through this
     * constructor when it restores them.
     */
    public LinkResultFragment() {
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBack() {
    }
}
