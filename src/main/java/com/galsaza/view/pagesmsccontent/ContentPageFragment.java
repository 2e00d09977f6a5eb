/*
 * Starts playlist queue operations through QueueController and wraps each caller's callback so
 * that the result arrives on uiHandler, revealing the parent pager activity for two of the three
 * operations. It also drives a progress dialog with a 5 s auto-hide, toggles the empty layout, and
 * sends back navigation to the pager's left page or finishes the activity. Observers are
 * registered on the menu and cover notifiers in onCreate and removed in onDestroy; update ignores
 * their notifications here.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.update.CoverNotifier;
import com.galsaza.model.playback.MenuManager;
import com.galsaza.upnp.QueueController;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.youzhuan.R;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.c.a.b.PresetKey;
import org.teleal.cling.support.playlist.listinfo.ListInfoItem;

public class ContentPageFragment extends BaseContentFragment implements Observer
{

    /**
     * Null-safe for both the view and its emtpy_layout child: if either is missing nothing
     * happens. Hiding uses GONE, so the layout takes no space.
     */
    public static void setEmptyVisible(View view, boolean flag)
    {
        View view1;
        if(view != null && (view1 = view.findViewById(R.id.emtpy_layout)) != null)
            if(flag)
                view1.setVisibility(View.VISIBLE);
            else
                view1.setVisibility(View.GONE);
    }

    /**
     * Same navigation as goBack, bound to a click: inside the pager activity it returns to the
     * left page, and anywhere else it finishes the host activity.
     */
    protected final void bindBackClick(View view)
    {
        view.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view1)
            {
                if(getActivity() instanceof MusicContentPagersActivity)
                {
                    ((MusicContentPagersActivity)getActivity()).showLeftPage();
                    return;
                } else
                {
                    getActivity().finish();
                    return;
                }
            }
        }
);
    }

    protected final void bindScrollListener(final ListView listView)
    {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScroll(AbsListView abslistview, int i, int j, int k)
            {
            }

            public void onScrollStateChanged(AbsListView abslistview, int i)
            {
                // When scrolling stops the visible range is read, but not used yet
                if(i == 0)
                {
                    listView.getFirstVisiblePosition();
                    listView.getLastVisiblePosition();
                    listView.getAdapter().getCount();
                }
            }
        }
);
    }

    /**
     * Each of these three loaders hands QueueController a wrapper so that resultcallback runs on
     * uiHandler; resultcallback may be null.
     */
    public final void loadItems(ListInfoItem listinfoitem, List<PresetKey> list, ResultCallback resultcallback)
    {
        QueueController.setPlaylist(listinfoitem, list, new ContentCallback(this, resultcallback));
    }

    public final void loadItemsWithDetail(ListInfoItem listinfoitem, List<AlbumInfo> list, List<PresetKey> list1, ResultCallback resultcallback)
    {
        QueueController.setPlaylistWithTracks(listinfoitem, list, list1, new ContentListCallback(this, resultcallback));
    }

    public final void refreshItems(ListInfoItem listinfoitem, List<AlbumInfo> list, List<PresetKey> list1, ResultCallback resultcallback)
    {
        // Uses the wrapper that does not reveal the parent activity.
        QueueController.appendToPlaylist(listinfoitem, list, list1, new ContentMapCallback(this, resultcallback));
    }

    public final void goBack()
    {
        if(getActivity() instanceof MusicContentPagersActivity)
        {
            ((MusicContentPagersActivity)getActivity()).showLeftPage();
            return;
        } else
        {
            getActivity().finish();
            return;
        }
    }

    /**
     * Does nothing when detached (getActivity() is null) or when hosted by any other activity
     * type.
     */
    public final void notifyParentActivity()
    {
        FragmentActivity fragmentactivity = getActivity();
        if(fragmentactivity != null && ((fragmentactivity instanceof MusicContentPagersActivity)))
            ((MusicContentPagersActivity)fragmentactivity).delayedReveal();
    }

    public final void setEmptyVisible(boolean flag)
    {
        setEmptyVisible(contentView, flag);
    }

    /**
     * Needs uiHandler to exist. The 5000 ms runnable hides the dialog if no result arrives first;
     * hideLoading or any of the callback wrappers cancels it, because they all clear uiHandler.
     */
    public final void showLoading()
    {
        WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.pleasewait));
        uiHandler.postDelayed(new Runnable() {

            public final void run()
            {
                WAApplication.instance.showProgressDialog(getActivity(), false, null);
            }
        }
, 5000L);
    }

    /**
     * Hides the dialog that showLoading showed, and drops its pending timeout.
     */
    public final void hideLoading()
    {
        uiHandler.removeCallbacksAndMessages(null);
        WAApplication.instance.showProgressDialog(getActivity(), false, null);
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Paired with the removals in onDestroy; without either side the singletons would keep
        // this fragment referenced after it is destroyed.
        MenuManager.getInstance().addObserver(this);
        CoverNotifier.getInstance().addObserver(this);
    }

    public void onDestroy()
    {
        super.onDestroy();
        MenuManager.getInstance().deleteObserver(this);
        CoverNotifier.getInstance().deleteObserver(this);
    }

    public void onResume()
    {
        super.onResume();
    }

    public void update(Observable observable, Object obj)
    {
    }

    /**
     * On success the dialog is hidden and a confirmation toast is shown; onError does nothing.
     */
    final ResultCallback presetCallback = new ResultCallback() {

        public final void onError(Throwable throwable)
        {
        }

        public final void onSuccess(Map map)
        {
            if(uiHandler != null)
            {
                // Clearing first drops any pending loading timeout before the dialog is hidden
                // here.
                uiHandler.removeCallbacksAndMessages(null);
                uiHandler.post(new Runnable() {

                    public final void run()
                    {
                        WAApplication.instance.showProgressDialog(getActivity(), false, null);
                        WAApplication.instance.showToast(getActivity(), getString(R.string.preset_ok));
                    }
                }
);
            }
        }
    }
;

}
