/*
 * The failure step of the link flow: it shows the name of the network the phone is on and turns
 * the prev button into a retry button with a refresh icon. Its two texts are drawn in white.
 * onNext moves on to LINK_YZ_DEVICES_SETTING and onBack restarts at LINK_YZ_STEP1. Both are final,
 * so subclasses such as DefaultLinkFailedFragment keep this navigation, and the hosting activity
 * must be a LinkDeviceAddActivity.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStage;
import com.galsaza.youzhuan.R;

public class LinkFailedFragment extends YzLinkBaseFragment {
    private View rootView = null;

    private TextView wifiNameText = null;
    private String ssid = "";

    private TextView addFailedText = null;
    private TextView altLabel = null;

    public LinkFailedFragment() {
        super();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Inflated once and reused; a reused view is detached from its old parent first, because a
        // view can have only one parent.
        if ( rootView == null ) {
            rootView = inflater.inflate( R.layout.frag_yz_link_failed, null );
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if ( parent != null ) {
                parent.removeView( rootView );
            }
        }

        // Cleared before each read so the label follows the current connection; if no connection
        // info comes back it stays null, and the label is hidden.
        ssid = null;
        WifiManager wManager = (WifiManager) WAApplication.instance.getSystemService( Context.WIFI_SERVICE );
        // Turning Wi-Fi on completes asynchronously, so the read below may still find no network
        // right after this call.
        if ( wManager.isWifiEnabled() == false ) {
            wManager.setWifiEnabled( true );
        }

        WifiInfo info = wManager.getConnectionInfo();
        if ( info != null ) {
            ssid = info.getSSID();
        }

        wifiNameText = (TextView) rootView.findViewById( R.id.txt_dev_wifiname );
        if ( ssid != null ) {
            String router = WAApplication.trimQuotes( ssid );
            // Formatting with %s gives back the trimmed name itself.
            wifiNameText.setText( String.format( "%s", router ) );
            wifiNameText.setVisibility( View.VISIBLE );
        } else {
            wifiNameText.setVisibility( View.INVISIBLE );
        }

        Button prevBtn = (Button) rootView.findViewById( R.id.veasy_link_prev );
        prevBtn.setText( getString( R.string.global_retry ) );

        Button nextBtn = (Button) rootView.findViewById( R.id.veasy_link_next );
        nextBtn.setText( getString( R.string.global_next ) );

        nextBtn = (Button) rootView.findViewById( R.id.veasy_link_next );
        nextBtn.setVisibility( View.VISIBLE );

        addFailedText = (TextView) rootView.findViewById( R.id.txt_dev_add_failed );
        altLabel = (TextView) rootView.findViewById( R.id.txt_alternative_label );

        prevBtn = (Button) rootView.findViewById( R.id.veasy_link_prev );
        Resources r = getResources();
        Drawable d = r.getDrawable( R.drawable.icon_easy_link_refresh );
        // setCompoundDrawables needs explicit bounds.
        d.setBounds( 0, 0, d.getMinimumWidth(), d.getMinimumHeight() );
        prevBtn.setCompoundDrawables( d, null, null, null );

        addFailedText.setTextColor( Color.WHITE );
        altLabel.setTextColor( Color.WHITE );

        // Attaches the shared prev and next listeners; everything above only sets the buttons'
        // labels and icon, not their actions.
        bindNavButtons( rootView );

        return rootView;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
    }

    @Override
    public final void onNext() {
        super.onNext();

        LinkDeviceAddActivity l = ( (LinkDeviceAddActivity) getActivity() );
        l.showStep( LinkStage.LINK_YZ_DEVICES_SETTING );
    }

    @Override
    public final void onBack() {
        super.onBack();

        LinkDeviceAddActivity l = ( (LinkDeviceAddActivity) getActivity() );
        l.showStep( LinkStage.LINK_YZ_STEP1 );
    }
}
