/*
 * Shows a list of local albums. The list comes from setAlbumInfos or, after recreation, from the
 * saved-state bundle, and refreshData hands it to AlbumAdapter once onCreate has run. The adapter
 * reports album taps to AlbumClickCallback, which opens the option dialog, and play taps to
 * AlbumPlayCallback, which replaces the play queue. A fragment-hide menu event makes the adapter
 * redraw through the handler.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.AlbumAdapter;
import com.galsaza.media.FavoriteStore;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.playback.MenuEvent;
import com.galsaza.model.playback.MenuEventType;
import com.galsaza.view.pagesmsccontent.BaseFavoriteFragment;
import com.galsaza.youzhuan.R;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;

public final class LocalAlbumDetailFragment extends BaseFavoriteFragment {
    private String itemTitle;
    ListView listView = null;
    TextView titleView;
    AlbumAdapter albumAdapter;
    ImageLoader imageLoader;
    FavoriteStore sampleAdapter = null;
    Button backButton;
    Button moreButton;
    /**
     * Tied to the looper of the thread that constructs the fragment; update uses it to post
     * adapter refreshes.
     */
    Handler handler = new Handler();

    private List<AlbumInfo> albumInfos;

    @Override
    protected final int getLayoutId() {
        return R.layout.frag_mymusic_localdetails;
    }

    @Override
    public final void initViews() {
        listView = (ListView) rootView.findViewById(R.id.vlist);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        titleView.setText(getString(R.string.my_music_phone).toUpperCase());
        // Hides the empty view at the start, before any album is set.
        this.setEmptyVisible(false);
        albumAdapter = new AlbumAdapter(getActivity());
        listView.setAdapter(albumAdapter);
        // imageLoader comes from onCreate, so onCreate must run before initViews.
        albumAdapter.setImageLoader(imageLoader);
    }

    /**
     * Call this before the fragment is shown; refreshData passes the list to the adapter and
     * onSaveInstanceState stores it.
     */
    public final void setAlbumInfos(final List<AlbumInfo> albums) {
        albumInfos = albums;
    }

    @Override
    public final void bindListeners() {
        backButton.setOnClickListener(new AlbumDetailBackListener(this));
        listView.setOnItemClickListener(new EmptyItemClickListener(this));
        albumAdapter.setAlbumClickListener(new AlbumClickCallback(this));
        albumAdapter.setAlbumPlayListener(new AlbumPlayCallback(this));
    }

    /**
     * False until onCreate runs; while it is false, refreshData skips the album update.
     */
    private boolean visible = false;
    @Override
    public final void refreshData() {
        super.refreshData();
        if (visible) {
            albumAdapter.setAlbums(albumInfos);
            albumAdapter.notifyDataSetChanged();
            setLoading(true);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onCreate(Bundle data) {
        super.onCreate(data);
        sampleAdapter = new FavoriteStore();
        // Set here so that any later refreshData fills the adapter.
        visible = true;
        if (data != null) {
            itemTitle = data.getString("itemtitle");
            // Restores the list saved in onSaveInstanceState; this replaces any list set by
            // setAlbumInfos.
            albumInfos = (List<AlbumInfo>) data.getSerializable("albumInfos");
        }
        imageLoader = new ImageLoader(getActivity());
        imageLoader.setImageSize(100, 100);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onPause() {
        super.onPause();
        imageLoader.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list must be Serializable because it is cast to that type; a null list is stored as
        // null.
        outState.putSerializable("albumInfos", (Serializable) albumInfos);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public final void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MenuEvent) {
            // Only TYPE_FRAGMENT_HIDE events act; the redraw is posted rather than run here, so it
            // happens on the handler's thread.
            if (((MenuEvent) data).getType() == MenuEventType.TYPE_FRAGMENT_HIDE) {
                if (handler != null) {
                    handler.post(new NotifyAlbumAdapterRunnable(this));
                }
            }
        }
    }
}
