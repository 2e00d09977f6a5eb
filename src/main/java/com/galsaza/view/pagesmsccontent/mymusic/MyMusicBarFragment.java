/*
 * Shows the My Music menu page as a list of SongCategory rows for the phone, USB disk, network
 * servers, recent folders, all songs and last played, and rebuilds that list on every resume.
 * onCreate makes the data access objects, onCreateView builds the views and the adapter, which
 * shares the items list, and onResume refills that list and sets each row's count. The USB row's
 * songs arrive later through UsbLoadCallback, which posts an adapter refresh on the static
 * uiHandler. update() refreshes the network row's count on TYPE_MDS_CHANGED events, and row taps
 * reach MyMusicNavigator through the adapter.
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

import com.galsaza.adapter.MusicBarAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.FavoriteStore;
import com.galsaza.media.LastPlayedDao;
import com.galsaza.media.MusicFolderDao;
import com.galsaza.model.AlbumInfoCache;
import com.galsaza.model.DeviceListManager;
import com.galsaza.model.MusicSourceType;
import com.galsaza.model.SongCategory;
import com.galsaza.model.playback.MenuEvent;
import com.galsaza.model.playback.MenuEventType;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.utils.VerboseLogger;
import com.galsaza.view.dialog.AliasEditorDialog;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

public final class MyMusicBarFragment extends ContentPageFragment {
    /**
     * Static, so one handler serves every instance; UsbLoadCallback posts its list refreshes
     * through it.
     */
    static Handler uiHandler = new Handler();
    View rootView;
    ListView listView;
    TextView titleView;
    Button backButton;
    Button moreButton;
    /**
     * This same list object is handed to MusicBarAdapter in initViews, so it is cleared and
     * refilled in place and never replaced.
     */
    List<SongCategory> items = new ArrayList();
    MusicBarAdapter adapter = null;
    FavoriteStore pathResolver;
    LastPlayedDao countProvider;
    MusicFolderDao sourceManager;
    AliasEditorDialog loadingDialog;
    /**
     * The USB row is kept across resumes and saved in the instance state, so the object
     * UsbLoadCallback fills is the one shown in the list.
     */
    private SongCategory lastUsbBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.sourceManager = new MusicFolderDao();
        this.countProvider = new LastPlayedDao();
        this.pathResolver = new FavoriteStore();
        if (null != savedInstanceState) {
            // Restores the USB row saved by onSaveInstanceState; SongCategory must be Serializable
            // for this round trip.
            this.lastUsbBar = (SongCategory) savedInstanceState.getSerializable("lastUsbBar");
        }
        VerboseLogger.log("vfrag" + this.getClass().getSimpleName() + "  onCreate");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.frag_menu_mymusic_bar, (ViewGroup) null);
        // initViews must run before bindListeners, which uses the buttons and the adapter that
        // initViews creates.
        this.initViews();
        this.bindListeners();
        VerboseLogger.log("vfrag" + this.getClass().getSimpleName() + "  onCreateView");
        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        SongCategory firstCategory = new SongCategory(MusicSourceType.TYPE_LOCAL_PHONE, this.getString(R.string.my_music_phone), R.drawable.icon_mymusic_phone);
        SongCategory secondCategory = new SongCategory(MusicSourceType.TYPE_USB_DISK, this.getString(R.string.my_music_udisk), R.drawable.icon_mymusic_usb);
        SongCategory thirdCategory = new SongCategory(MusicSourceType.TYPE_WLAN, this.getString(R.string.title_upnp_server), R.drawable.icon_mymusic_wlan);
        SongCategory fourthCategory = new SongCategory(MusicSourceType.TYPE_EMPTY, "", R.drawable.icon_local_more_n);
        SongCategory firstPlaylist = new SongCategory(MusicSourceType.TYPE_DEFINED_SONG_LIST, this.getString(R.string.my_music_allsongs), R.drawable.icon_mymusic_define_song);
        SongCategory secondPlaylist = new SongCategory(MusicSourceType.TYPE_DEFINED_SONG_LIST, this.getString(R.string.my_music_allsongs), R.drawable.icon_mymusic_define_song);
        SongCategory defaultQueue = new SongCategory(MusicSourceType.TYPE_DEFINED_ALL, this.getString(R.string.my_music_allsongs), R.drawable.icon_mymusic_define_song);
        SongCategory favoritesLoader = new SongCategory(MusicSourceType.TYPE_EMPTY, "", R.drawable.icon_local_more_n);
        SongCategory recentSongsLoader = new SongCategory(MusicSourceType.TYPE_LAST_PLAYED, this.getString(R.string.my_music_recently_played), R.drawable.icon_mymusic_lastplayed);
        SongCategory historyFooterEntry = new SongCategory(MusicSourceType.TYPE_EMPTY, "", R.drawable.icon_local_more_n);
        this.items.clear();
        // The adapter is told the list is empty before it is refilled below.
        this.adapter.notifyDataSetChanged();
        // A USB row built on an earlier resume or restored from state is reused, so its loaded
        // songs and count survive.
        if (this.lastUsbBar == null) {
            this.lastUsbBar = secondCategory;
        }

        this.items.add(firstCategory);
        this.items.add(this.lastUsbBar);
        this.items.add(thirdCategory);
        fourthCategory.loaded = true;
        this.items.add(fourthCategory);
        List favoritePlaylists = this.sourceManager.getRecentFolders();
        // Zero or more than two recent folders add no folder rows, one folder adds one row and two
        // add two, so the list holds 8 to 10 rows, for example 10 with two folders.
        if (favoritePlaylists.size() == 1) {
            firstPlaylist.name = ((String) favoritePlaylists.get(0));
            // Each folder row's index comes from pathResolver.b applied to the folder name.
            firstPlaylist.index = this.pathResolver.b(firstPlaylist.name);
            firstPlaylist.loaded = true;
            this.items.add(firstPlaylist);
        } else if (favoritePlaylists.size() == 2) {
            firstPlaylist.name = ((String) favoritePlaylists.get(0));
            secondPlaylist.name = ((String) favoritePlaylists.get(1));
            firstPlaylist.index = this.pathResolver.b(firstPlaylist.name);
            secondPlaylist.index = this.pathResolver.b(secondPlaylist.name);
            firstPlaylist.loaded = true;
            secondPlaylist.loaded = true;
            this.items.add(firstPlaylist);
            this.items.add(secondPlaylist);
        }

        defaultQueue.loaded = true;
        favoritesLoader.loaded = true;
        this.items.add(defaultQueue);
        this.items.add(favoritesLoader);
        recentSongsLoader.loaded = true;
        historyFooterEntry.loaded = true;
        this.items.add(recentSongsLoader);
        this.items.add(historyFooterEntry);
        firstCategory.index = AlbumInfoCache.getInstance().getSelectedIndex();
        firstCategory.loaded = true;
        // These counts are set after the rows were added; they are the same objects, so the
        // adapter sees the values.
        defaultQueue.index = this.sourceManager.getFolders().size();
        recentSongsLoader.index = this.countProvider.count();
        thirdCategory.index = DeviceListManager.getInstance().getConnectedCount();
        // With no connected devices the network row is marked not loaded: a count of 0 gives
        // loaded false, and a count of 3 gives true.
        if (thirdCategory.index == 0) {
            thirdCategory.loaded = false;
        } else {
            thirdCategory.loaded = true;
        }

        this.adapter.refreshVisibleItems();
        SongCategory founditem = this.lastUsbBar;
        // Without a listener the USB row keeps the state it had; otherwise its queue is fetched
        // and UsbLoadCallback updates founditem, which is lastUsbBar.
        PlayQueueManager rendererListener = WAApplication.instance.getListener();
        if (rendererListener != null) {
            rendererListener.fetchCurrentQueueCallbacks(new UsbLoadCallback(this, founditem));
        }

        VerboseLogger.log("vfrag" + this.getClass().getSimpleName() + "  onResume");
    }

    @Override
    public final void initViews() {
        this.listView = (ListView) this.rootView.findViewById(R.id.vlist);
        this.titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
        this.backButton = (Button) this.rootView.findViewById(R.id.vback);
        this.moreButton = (Button) this.rootView.findViewById(R.id.vmore);
        this.titleView.setText(this.getString(R.string.title_mymusic).toUpperCase());
        this.loadingDialog = new AliasEditorDialog(this.getActivity());
        this.backButton.setBackgroundResource(0);
        this.moreButton.setText(R.string.my_music_edit);
        // The button is hidden but keeps its layout space.
        this.moreButton.setVisibility(View.INVISIBLE);
        this.backButton.setBackgroundResource(R.drawable.select_icon_menu_back);
        this.adapter = new MusicBarAdapter(this.getActivity(), this.items);
        this.listView.setAdapter(this.adapter);
    }

    @Override
    public final void onLoaded() {
    }

    @Override
    public final void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only MenuEvents of type TYPE_MDS_CHANGED act here. The first TYPE_WLAN row gets the
        // current connected-device count, and the method returns after one refresh, printing and
        // swallowing any exception from it.
        if (data instanceof MenuEvent) {
            MenuEvent se = (MenuEvent) data;
            if (se.getType() == MenuEventType.TYPE_MDS_CHANGED) {
                // The adapter is null until initViews runs, so events that arrive before the view
                // exists are ignored.
                if (this.adapter != null) {
                    List founditem = this.adapter.getAllItems();
                    Iterator e = founditem.iterator();

                    while (e.hasNext()) {
                        SongCategory item = (SongCategory) e.next();
                        if (item.type == MusicSourceType.TYPE_WLAN) {
                            item.index = DeviceListManager.getInstance().getConnectedCount();

                            try {
                                this.adapter.refreshVisibleItems();
                                return;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                return;
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public final void bindListeners() {
        this.backButton.setOnClickListener(new MyMusicBarBackClickListener(this));
        this.listView.setOnItemClickListener(new ItemClickListener(this));
        // The adapter gets the MyMusicNavigator that opens each row's page.
        this.adapter.setListener(new MyMusicNavigator(this, (byte) 0));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saved under the same "lastUsbBar" key that onCreate reads.
        outState.putSerializable("lastUsbBar", this.lastUsbBar);
        super.onSaveInstanceState(outState);
    }
}
