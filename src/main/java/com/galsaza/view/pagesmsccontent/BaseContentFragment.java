package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

/**
 * Base of the content pages. onCreateView inflates getLayoutId() once into rootView (a later view
 * creation reuses it, detached from its old parent), then runs the hooks initViews, bindListeners
 * and initData. On resume a refreshable page runs refreshOnResume. The loading state shows the
 * app's wait dialog. The pull-to-refresh list of BaseListFragment (refreshLayout, listView,
 * initViews(View)) comes with it for the pages built on such a list.
 */
public abstract class BaseContentFragment extends BaseListFragment
{

    /** The inflated page; kept across view re-creation. */
    public View rootView;
    /** The view the page's content lives in; the root view unless a subclass says otherwise. */
    public View contentView;
    /** Runs work on the main thread; its messages are cleared when the page is destroyed. */
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    public Handler handler = new Handler(Looper.getMainLooper());

    private boolean refreshEnabled = true;
    private boolean loading = false;
    private boolean active = false;

    /** The layout of the page; 0 means the subclass builds its view itself. */
    protected int getLayoutId()
    {
        return 0;
    }

    /** Looks up the views of rootView. */
    public void initViews()
    {
    }

    /** Sets the listeners on the views found by initViews. */
    public void bindListeners()
    {
    }

    /** Fills the page once its views and listeners are set. */
    public void initData()
    {
    }

    /** Called when a loading ends. */
    public void onLoaded()
    {
    }

    /** Called when a list of the page comes back empty. */
    public void onEmptyList()
    {
    }

    /** Reloads the page's data. */
    public void refreshData()
    {
    }

    /** Called when the page stops being shown (paused or hidden). */
    public void onPauseView()
    {
    }

    /** Shows the page's extra controls (the preset button) when a device is current. */
    public void showPresetButton()
    {
    }

    /** Takes the listeners off the views when the view goes away. */
    public void clearListeners()
    {
    }

    /** Puts the page's inputs back into their first state. */
    public void resetState()
    {
    }

    /** Whether the page offers a search. */
    public boolean isSearchEnabled()
    {
        return false;
    }

    /** A page is active while resumed; callbacks that arrive for an inactive page change no views. */
    public final void setActive(boolean flag)
    {
        active = flag;
    }

    public final boolean isActive()
    {
        return active;
    }

    /** Whether the page reloads on resume. */
    public boolean isRefreshable()
    {
        return refreshEnabled;
    }

    public final void setRefreshEnabled(boolean flag)
    {
        refreshEnabled = flag;
    }

    /** Called on resume when the page is refreshable; reloads the data by default. */
    public void refreshOnResume()
    {
        refreshData();
    }

    public final boolean isLoading()
    {
        return loading;
    }

    /** Shows (true) or hides (false) the wait dialog; ending a loading calls onLoaded. */
    public void setLoading(boolean flag)
    {
        boolean wasLoading = loading;
        loading = flag;
        FragmentActivity activity = getActivity();
        if (activity != null && WAApplication.instance != null)
        {
            WAApplication.instance.showProgressDialog(activity, flag, flag ? getString(R.string.pleasewait) : null);
        }
        if (wasLoading && !flag)
        {
            onLoaded();
        }
    }

    /** The same loading state, told from the other end: true once loading is done. */
    public final void setLoadComplete(boolean complete)
    {
        setLoading(!complete);
    }

    /** Shows the player of the main screen, when the page lives there. */
    public final void showPlayView()
    {
        FragmentActivity activity = getActivity();
        if (activity instanceof MusicContentPagersActivity)
        {
            ((MusicContentPagersActivity) activity).showPlayView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        if (rootView == null)
        {
            int layoutId = getLayoutId();
            if (layoutId == 0)
            {
                return super.onCreateView(inflater, container, bundle);
            }
            rootView = inflater.inflate(layoutId, container, false);
        } else if (rootView.getParent() instanceof ViewGroup)
        {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (contentView == null)
        {
            contentView = rootView;
        }
        initViews();
        bindListeners();
        initData();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        if (WAApplication.instance != null && WAApplication.instance.currentDevice != null)
        {
            showPresetButton();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (isRefreshable())
        {
            refreshOnResume();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        active = false;
        onPauseView();
    }

    @Override
    public void onDestroyView()
    {
        clearListeners();
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        uiHandler.removeCallbacksAndMessages(null);
        if (loading && getActivity() != null && WAApplication.instance != null)
        {
            WAApplication.instance.showProgressDialog(getActivity(), false, null);
        }
        loading = false;
    }
}
