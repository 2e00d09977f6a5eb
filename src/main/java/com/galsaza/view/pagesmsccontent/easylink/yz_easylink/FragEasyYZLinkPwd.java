/*
 * The password step of the link flow: it shows the router the phone is connected to and fills in
 * the password last saved for that network from WifiPasswordStore. PasswordVisibilityListener lets
 * the user reveal what they typed. onNext saves the typed text under the unquoted SSID, hands it
 * to LinkDeviceAddActivity with setLinkKey and moves on to LINK_YZ_STEP2. onBack either leaves the
 * activity or returns to the device search step, depending on whether DeviceRegistry holds any
 * devices.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.storage.WifiPasswordStore;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStage;
import com.galsaza.youzhuan.R;

public final class FragEasyYZLinkPwd extends YzLinkBaseFragment {
    private View rootView = null;
    EditText pwdInput = null;
    private TextView currRouterHint = null;
    private ToggleButton pwdToggle = null;
    /**
     * Raw SSID from the last onCreateView, quotes included; it stays null when no connection info
     * was read, and onNext then does nothing.
     */
    private String ssid = null;

    private TextView routerPwdLabel = null;
    private TextView linkHint = null;

    /**
     * Created in onCreate, so it already exists when onCreateView reads a saved password.
     */
    WifiPasswordStore helper;

    public FragEasyYZLinkPwd() {
        super();
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        helper = new WifiPasswordStore( getActivity() );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        // The view is inflated once and reused; a reused view still attached to an old parent is
        // detached first, because a view can belong to only one parent.
        if ( rootView == null ) {
            rootView = inflater.inflate( R.layout.frag_yz_link_input_pwd, null );
        } else if ( rootView.getParent() != null ) {
            ((ViewGroup) rootView.getParent()).removeView( rootView );
        }

        pwdToggle = (ToggleButton) rootView.findViewById( R.id.pwd_shower );
        pwdInput = (EditText) rootView.findViewById( R.id.edit_router_pwd );
        currRouterHint = (TextView) rootView.findViewById( R.id.txt_hint_curr_router );
        routerPwdLabel = (TextView) rootView.findViewById( R.id.txt_router_pwd );
        linkHint = (TextView) rootView.findViewById( R.id.vhint5 );

        Button ediButton = (Button) rootView.findViewById( R.id.veasy_link_prev );
        ediButton.setText( getString( R.string.global_back ) );

        Button nextBtn = (Button) rootView.findViewById( R.id.veasy_link_next );
        nextBtn.setText( getString( R.string.global_next ) );

        pwdInput.requestFocus();

        ssid = null;
        WifiManager wManager = (WifiManager) WAApplication.instance.getSystemService( Context.WIFI_SERVICE );
        // Turning Wi-Fi on completes asynchronously, so the connection info read just below may
        // not yet name a network.
        if ( wManager.isWifiEnabled() == false ) {
            wManager.setWifiEnabled( true );
        }

        // getSSID usually returns the name wrapped in double quotes. The unquoted form is the
        // storage key, as the access-point dialogs use it.
        WifiInfo info = wManager.getConnectionInfo();
        if ( info != null ) {
            ssid = info.getSSID();
        }

        // Load cached password.
        if ( ssid != null ) {
            String value = helper.getValue( WAApplication.trimQuotes( ssid ) );
            pwdInput.setText( value );

            String router = WAApplication.trimQuotes( ssid );
            currRouterHint.setText( getString( R.string.dev_curr_hint_router ) + "  " + router );
        }

        OnCheckedChangeListener listener = new PasswordVisibilityListener( this );
        pwdToggle.setOnCheckedChangeListener( listener );

        FragEasyYZLinkPwd$NoUnderlineSpan span = new FragEasyYZLinkPwd$NoUnderlineSpan( this );
        CharSequence sequence = linkHint.getText();
        // The span can be attached only when the hint's text is Spannable; otherwise this step is
        // skipped and the text is left as it is.
        if ( sequence instanceof Spannable == true ) {
            Spannable sp = (Spannable) linkHint.getText();
            sp.setSpan( span, 0, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
        }

        linkHint.setMovementMethod( LinkMovementMethod.getInstance() );

        bindNavButtons( rootView );

        return rootView;
    }

    @Override
    public void onNext() {
        super.onNext();

        // The local ssid holds the typed password, not a network name; it may be empty, and an
        // empty value is saved all the same.
        String ssid = pwdInput.getText().toString();
        // Without a known network, neither the save nor the step change happens, so tapping Next
        // has no visible effect.
        if ( this.ssid != null ) {
            helper.putValue( WAApplication.trimQuotes( this.ssid ), ssid );

            ((LinkDeviceAddActivity) getActivity()).setLinkKey( ssid );
            ((LinkDeviceAddActivity) getActivity()).showStep( LinkStage.LINK_YZ_STEP2 );
        }
    }

    @Override
    public void onBack() {
        super.onBack();

        DeviceRegistry reg = DeviceRegistry.getInstance();
        // An empty registry finishes the whole activity; otherwise the device search step replaces
        // this one.
        if ( reg.isEmpty() == true ) {
            ActivityHelper.getInstance();

            Activity activity = getActivity();
            ActivityHelper.finishActivity( activity );
        } else {
            LinkDeviceAddActivity l = (LinkDeviceAddActivity) getActivity();
            l.replaceStep( LinkStage.LINK_YZ_DEVICES_SEARCH );
        }
    }
}
