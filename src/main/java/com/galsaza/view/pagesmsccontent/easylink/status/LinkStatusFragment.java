/*
 * A status screen fragment that owns a LinkStatusHandler and a LinkStatusReceiver, each built with
 * this fragment as owner, along with a registered flag and view fields; its lifecycle overrides
 * forward to the Fragment superclass and do nothing more.
 */
package com.galsaza.view.pagesmsccontent.easylink.status;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.content.BroadcastReceiver;

public final class LinkStatusFragment extends LinkStatusBaseFragment {

    private View rootView = null;
    private TextView titleText = null;
    private TextView subText = null;
    private Button actionButton = null;
    private String deviceName = null;

    /**
     * Built while the fragment itself is constructed, so the handler binds to the Looper of the
     * thread that creates the fragment, and construction throws if that thread has none.
     */
    Handler statusHandler = new LinkStatusHandler( this );
    private boolean registered = false;

    BroadcastReceiver statusReceiver = new LinkStatusReceiver( this );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
