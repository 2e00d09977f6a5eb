/*
 * The step that waits for the device to join the network. It animates a searching hint through
 * dotsHandler, runs a ConnectWaitThread while resumed and listens for two custom Wi-Fi broadcasts
 * through WifiStateReceiver. The thread's readings reach dotsHandler as SearchProgressRunnables,
 * which show the device count, reveal the add button or leave the flow. updateButtons controls the
 * add button, the status hint and the Wi-Fi settings button together.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

public final class LinkAddFragment extends YzLinkBaseFragment {
    private View rootView = null;
    TextView searchHint = null;
    private TextView statusHint = null;
    private Button addBtn = null;
    /**
     * The hint's text as laid out, read in onCreateView; LinkAddDotsHandler appends the dots to
     * this base.
     */
    String hintText = null;
    TextView searchResults;

    Button wifiSettingBtn;
    /**
     * Non-null only between onResume and onPause; SearchProgressRunnable checks for null because a
     * post can still arrive after onPause.
     */
    ConnectWaitThread waitThread;

    Handler dotsHandler = new LinkAddDotsHandler( this );

    private boolean receiverRegistered = false;

    BroadcastReceiver wifiReceiver =  new WifiStateReceiver( this );

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // Registered once in onCreate and released in onDestroy, so the receiver covers the
        // fragment's whole lifetime and not just the time it is visible.
        if ( receiverRegistered == false ) {
            IntentFilter intent = new IntentFilter();
            // These action strings must match the ones WifiStateReceiver compares against,
            // character for character.
            intent.addAction( "wifi  connected" );
            intent.addAction( "wifi disconnected" );

            getActivity().registerReceiver( wifiReceiver, intent );
            receiverRegistered = true;
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        if ( rootView == null ) {
            rootView = inflater.inflate( R.layout.frag_yz_link_add, null );
        } else if ( rootView.getParent() != null ) {
            ((ViewGroup) rootView.getParent()).removeView( rootView );
        }

        searchHint = (TextView) rootView.findViewById( R.id.txt_search_hint );
        statusHint = (TextView) rootView.findViewById( R.id.txt_hint_dev_status );
        statusHint.setVisibility( View.VISIBLE );

        addBtn = (Button) rootView.findViewById( R.id.btn_dev_add );
        searchResults = (TextView) rootView.findViewById( R.id.txt_search_results );

        wifiSettingBtn = (Button) rootView.findViewById( R.id.btn_dev_wifi_setting );
        hintText = searchHint.getText().toString();

        dotsHandler.sendEmptyMessage( 0 );

        addBtn.setOnClickListener( new LinkAddBackListener( this ) );
        wifiSettingBtn.setOnClickListener( new LinkAddWifiSettingsListener( this ) );

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new thread on each resume also restarts the three-minute timer and both counters.
        if ( waitThread == null ) {
            waitThread = new ConnectWaitThread( this );
            waitThread.start();
        }

        ConnectivityManager mngr = (ConnectivityManager) WAApplication.instance.getSystemService( Context.CONNECTIVITY_SERVICE );
        NetworkInfo info = mngr.getNetworkInfo( ConnectivityManager.TYPE_WIFI );

        // Both branches hide the add button; only a disconnected Wi-Fi also shows the settings
        // button, and that must happen after updateButtons, because the call hides it.
        if ( info.getState() != NetworkInfo.State.DISCONNECTED ) {
            updateButtons( false );
        } else {
            updateButtons( false );
            wifiSettingBtn.setVisibility( View.VISIBLE );
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if ( waitThread != null ) {
            waitThread.cancel();
            waitThread = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if ( receiverRegistered == true ) {
            getActivity().unregisterReceiver( wifiReceiver );
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Passing null removes all pending messages and posted runnables, so neither the dot
        // animation nor queued search results touch the destroyed views.
        dotsHandler.removeCallbacksAndMessages( null );
    }

    void updateButtons( boolean flag ) {
        if ( flag == true ) {
            addBtn.setVisibility( View.VISIBLE );
            statusHint.setVisibility( View.VISIBLE );
        } else {
            addBtn.setVisibility( View.INVISIBLE );
            statusHint.setVisibility( View.INVISIBLE );
        }

        // Hidden on every call whatever the flag; callers that want it shown make it visible
        // afterwards.
        wifiSettingBtn.setVisibility( View.INVISIBLE );
    }
}
