/*
 * Page showing the current device's play queue. setUserVisibleHint, which also runs on resume,
 * uses the source name to choose between the SPOTIFY header built by SpotifyHeaderRunnable, a
 * queue browse through refreshPlayQueue, and a cleared list. Browse results return through
 * ListLoadCallback and are applied on the handler. Tapping a row calls playItem, which skips the
 * device to that index.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.PlayQueueAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayQueueField;
import com.galsaza.model.PlayQueueMessage;
import com.galsaza.model.playback.MenuEvent;
import com.galsaza.model.playback.MenuEventType;
import com.galsaza.upnp.QueueController;
import com.galsaza.youzhuan.R;

import java.util.Observable;
import java.util.Timer;

import org.teleal.cling.support.search.SearchSourceMatcher;

public final class PlaylistFragment extends ContentPageFragment {
    Button backButton;
    /**
     * Replaced by createAdapter on each load and null before the first one, which
     * ClearListRunnable checks for.
     */
    PlayQueueAdapter adapter;
    /**
     * Header row that only SpotifyHeaderRunnable adds; ListUpdateRunnable removes it before it
     * shows a queue.
     */
    TextView headerView;
    TextView hintView;
    ListView listView;
    TextView titleView;

    /**
     * Filled in onCreate from a string resource; initViews joins it into hintView's text, with
     * each line followed by a newline.
     */
    String[] hintLines;

    public PlaylistFragment() {
        headerView = null;
        adapter = null;
        hintLines = new String[0];
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        int isListSource = 0;
        int showList = 1;
        super.setUserVisibleHint(isVisibleToUser);
        DeviceItem device = WAApplication.instance.currentDevice;
        int isSpotify;
        if (device != null) {
            // Posted whenever a device exists; the runnable checks for the SPOTIFY source itself
            // and otherwise only clears the loading indicator.
            handler.post(new SpotifyHeaderRunnable(this));
            if (device.player.getSourceName().toUpperCase().equals("SPOTIFY")) {
                isSpotify = 1;
            } else {
                isSpotify = 0;
            }
        } else {
            isSpotify = 0;
        }
        // Spotify sources are shown by SpotifyHeaderRunnable
        if (isSpotify == 0) {
            DeviceItem device2 = WAApplication.instance.currentDevice;
            if (device2 != null) {
                String sourceName = device2.player.getSourceName();
                // Exact, case-sensitive match for the two song-list source names.
                if (sourceName.equals("SONGLIST-LOCAL") || sourceName.equals("SONGLIST-NETWORK")) {
                    isListSource = 1;
                }
                if (device2.player.getSourceName().toUpperCase().equals("SPOTIFY")) {
                    isListSource = 1;
                }
                // When SearchSourceMatcher.isQplay(sourceName) is true showList stays 1 whatever the source; otherwise it
                // follows isListSource.
                if (!SearchSourceMatcher.isQplay(sourceName)) {
                    showList = isListSource;
                }
            } else {
                showList = 0;
            }
            // Example: source SONGLIST-LOCAL gives isListSource 1, so showList is 1 and the queue
            // is browsed; a source that matches neither name and fails isQplay gives showList 0,
            // so the list is cleared after 10 ms.
            if (showList == 0) {
                handler.postDelayed(new ClearListRunnable(this), 10);
            } else {
                refreshPlayQueue();
            }
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.frag_menu_content_placeholder;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hintView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);
        setLoading(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hintLines = new String[]{getString(R.string.my_music_current_none)};
    }

    @Override
    public final void onResume() {
        super.onResume();
        setUserVisibleHint(true);
    }

    @Override
    public final void update(Observable observable, Object data) {
        super.update(observable, data);
        // Play-queue messages are accepted either wrapped in a TYPE_PLAYQUEUE_CHANGED MenuEvent or
        // sent directly; other data gets only super.update.
        if (data instanceof MenuEvent) {
            MenuEvent event = (MenuEvent) data;
            if (event.getType() == MenuEventType.TYPE_PLAYQUEUE_CHANGED) {
                onPlayerStateChanged((PlayQueueMessage) event.getPayload());
            }
        } else if (data instanceof PlayQueueMessage) {
            onPlayerStateChanged((PlayQueueMessage) data);
        }
    }

    @Override
    public final void bindListeners() {
        backButton.setOnClickListener(new ContentPageBackClickListener(this));
    }

    /**
     * Stores the new adapter on the fragment and also returns it, so callers can pass it straight
     * to setAdapter.
     */
    static PlayQueueAdapter createAdapter(PlaylistFragment fragment) {
        fragment.adapter = new PlayQueueAdapter(fragment.getActivity());
        fragment.adapter.setOnItemPlayListener(new ItemPlayListener(fragment));
        return fragment.adapter;
    }

    static void playItem(PlaylistFragment fragment, int position) {
        // position must be a valid index into the adapter's items, because that row's sourceType
        // is read from it.
        QueueController.skipToIndex(((AlbumInfo) fragment.adapter.getItems().get(position)).sourceType, position);
        WAApplication.instance.showProgressDialog(fragment.getActivity(), true, fragment.getString(R.string.pleasewait));
        // A new Timer is created for each tap; DelayHideLoadingTask hides the dialog 1000 ms
        // later, whether or not the skip has finished.
        new Timer().schedule(new DelayHideLoadingTask(fragment), 1000);
    }

    private void onPlayerStateChanged(PlayQueueMessage message) {
        DeviceItem device = WAApplication.instance.currentDevice;
        if (device != null && message.getUuid().equals(device.uuid)) {
            PlayQueueField field = message.getType();
            // Only a change of current index or list name reloads the queue; messages for other
            // devices or other fields do nothing.
            if (field == PlayQueueField.CurrentIndex || field == PlayQueueField.CurretPlayListName) {
                refreshPlayQueue();
            }
        }
    }

    private void refreshPlayQueue() {
        DeviceItem device = WAApplication.instance.currentDevice;
        if (device != null) {
            if (!device.player.getSourceName().toUpperCase().equals("SPOTIFY")) {
                QueueController.browseCurrentQueue(new ListLoadCallback(this));
            }
        }
    }

    @Override
    public final void onLoaded() {
    }

    @Override
    public final void initViews() {
        backButton = (Button) rootView.findViewById(R.id.vback);
        hintView = (TextView) rootView.findViewById(R.id.vhint);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        listView = (ListView) rootView.findViewById(R.id.vlist);
        String text = "";
        // Example: hintLines {"A","B"} gives "A\nB\n", trailing newline included.
        for (int index = 0; index < hintLines.length; index++) {
            text = text + hintLines[index] + "\n";
        }
        hintView.setText(text);
        hintView.setVisibility(View.GONE);
        titleView.setText("");
    }
}
