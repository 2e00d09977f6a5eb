/*
 * Hosts the bottom play area: a SlidingUpPanelLayout, a PlayControlFragment in R.id.vplayctrl and
 * a PlaylistFragment in R.id.vfrag. Panel state lives in static fields shared by every instance,
 * the receivers and the listeners: PanelSlideListener writes panelCollapsed and panelDragging,
 * ExpandSlideReceiver and ExpandPanelTask expand through slidingLayout, and handleBackPressed
 * collapses it. onCreate registers the expand receiver, onCreateView reuses the static root view
 * and runs setupViews, which creates missing child fragments and wires the panel, and onDestroy
 * unregisters both receivers.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.views.view.slideuplayout.SlidingUpPanelLayout;
import com.galsaza.view.pagesmsccenter.PlayControlFragment;
import com.galsaza.view.pagesmsccontent.browse.BrowseFragment;
import com.galsaza.youzhuan.R;

public final class BottomPlayFragment extends MusicFooterFragment {
    /**
     * Static, so it outlives instances; saved under "isSlidingUpPanelCollapsed" and restored in
     * onCreate, and read by handleBackPressed and ExpandSlideReceiver.
     */
    public static boolean panelCollapsed = true;

    /**
     * Set true on every onPanelSlide and cleared when the panel opens or closes.
     */
    public static boolean panelDragging = false;

    /**
     * Inflated once and handed out again by later onCreateView calls, so the view tree survives
     * fragment re-creation.
     */
    public static View rootView;

    /**
     * Null until setupViews runs; handleBackPressed, ExpandPanelTask and ExpandSlideReceiver all
     * check for null before using it.
     */
    public static SlidingUpPanelLayout slidingLayout;

    public RelativeLayout footer;

    final String leftMenuTag = "left menu";

    /**
     * Same string as the tag PlayControlFragment is added under in setupViews and looked up by in
     * setSlideFragmentVisible.
     */
    final String slidingUpTag = "sliding up";

    /**
     * Registered for the "expand slide" action in onCreate and unregistered in onDestroy.
     */
    BroadcastReceiver expandReceiver = new ExpandSlideReceiver(this);

    /**
     * Sets the user-visible hint on the PlayControlFragment tagged "sliding up"; does nothing for
     * a null activity or when no such fragment is found.
     */
    public static void setSlideFragmentVisible(FragmentActivity activity, boolean visible) {
        if (activity == null) {
            return;
        }

        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("sliding up");

        if ((fragment != null) && (fragment instanceof PlayControlFragment)) {
            ((PlayControlFragment) fragment).setUserVisibleHint(visible);
        }
    }

    /**
     * Any key code other than Back is never consumed.
     */
    public static boolean handleBackPressed(int keyCode) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed only to close an open panel; with the panel collapsed it is left
            // to the activity (the double-Back exit).
            if (slidingLayout == null || panelCollapsed) {
                return false;
            }
            slidingLayout.collapsePanel();
            return true;
        }
        return false;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // registerStatusReceiver is called again in onResume; onDestroy unregisters statusReceiver
        // only while receiverRegistered is true.
        registerStatusReceiver();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("vfrag", getClass().getSimpleName() + ",onCreate");

        if (savedInstanceState != null) {
            panelCollapsed = savedInstanceState.getBoolean("isSlidingUpPanelCollapsed");
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("expand slide");
        getActivity().registerReceiver(expandReceiver, filter);
    }

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        Log.v("vfrag", getClass().getSimpleName() + ",onCreateView==>" + rootView);
        // the root view is kept across instances and detached from its old parent
        if (rootView == null) {
            rootView = paramLayoutInflater.inflate(R.layout.frag_bottom_play_pager_layout, null);
        } else {
            ViewGroup localViewGroup = (ViewGroup) rootView.getParent();
            // A view can have only one parent, so it is detached before being returned again; after
            // its activity is gone it has none.
            if (localViewGroup != null)
                localViewGroup.removeView(rootView);
        }
        // Binding and setupViews run on every onCreateView, also when the root view is reused, so
        // setupViews must cope with child fragments that already exist.
        bindViews(rootView);
        setupViews();
        // The installed ExpandPanelTask expands the panel when its performAction runs.
        setClickListener(new ExpandPanelTask(this));
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; swallowing it lets onDestroy still reach the status receiver.
            getActivity().unregisterReceiver(expandReceiver);
        } catch (IllegalArgumentException notRegistered) {
            // already gone
        }
        if (receiverRegistered) {
            getActivity().unregisterReceiver(statusReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        registerStatusReceiver();
    }

    @Override
    public final void onSaveInstanceState(Bundle paramBundle) {
        super.onSaveInstanceState(paramBundle);
        // Read back in onCreate under the same key.
        paramBundle.putBoolean("isSlidingUpPanelCollapsed", panelCollapsed);
    }

    @Override
    public final void restoreSlideState() {
        // Reinstalls the same expand action that onCreateView sets.
        setClickListener(new ExpandPanelTask(this));
    }

    @Override
    public final void setupViews() {
        this.footer = ((RelativeLayout) rootView.findViewById(R.id.vfooter));
        FragmentActivity activity = getActivity();
        FragmentManager manager = activity.getSupportFragmentManager();
        // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the entry named after BrowseFragment and all
        // entries above it are popped.
        manager.popBackStack(BrowseFragment.class.getName(), 1);

        Fragment playCtrlFragment = manager.findFragmentById(R.id.vplayctrl);
        Fragment leftMenuFragment = manager.findFragmentById(R.id.vfrag);

        // Child fragments are created only when their containers are empty, so a reused root view
        // or recreated activity keeps the existing ones instead of stacking duplicates.
        if (playCtrlFragment == null) {
            playCtrlFragment = new PlayControlFragment();
            // commit only schedules the transaction, so a lookup by the "sliding up" tag can miss
            // this fragment until it has run.
            manager.beginTransaction().replace(R.id.vplayctrl, playCtrlFragment, "sliding up").commit();
        }

        if (leftMenuFragment == null) {
            leftMenuFragment = new PlaylistFragment();
            manager.beginTransaction().replace(R.id.vfrag, leftMenuFragment).commit();
        }

        slidingLayout = ((SlidingUpPanelLayout) rootView.findViewById(R.id.sliding_layout));
        slidingLayout.setPanelHeight(0);
        slidingLayout.setPanelSlideListener(new PanelSlideListener(this));
    }
}
