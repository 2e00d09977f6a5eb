/*
 * Runs a search screen for three result kinds (songs or singers, albums, song lists), each with
 * its own page counter, has-more flag and result cache. Each search entry point (startSearch,
 * access$3400, access$3500) follows the same steps. When the key changes it resets its own page to
 * 1 and clears the adapter. It refuses a blank key with a toast. Otherwise it sets searching,
 * shows the progress dialog and calls SearchApi with one of the three SearchListener fields. The
 * listener objects built in the constructor and in bindListeners get this fragment and act on it
 * through its package-private fields and helpers. The call order is onCreate (popups and strings),
 * then onCreateView (inflate or reuse rootView, then initViews, then bindListeners), then
 * onActivityCreated (attach the adapter and rerun the saved search).
 */
package com.galsaza.view.pagesmsccontent.preset;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.SearchApi;
import com.galsaza.media.SearchListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.playback.MenuEvent;
import com.galsaza.model.playback.MenuEventType;
import com.galsaza.upnp.QueueController;
import com.galsaza.view.dialog.EditorCallback;
import com.galsaza.view.dialog.MoreOptionsDialog;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.view.dialog.SearchHistoryPopup;
import com.galsaza.view.pagesmsccontent.BaseFavoriteFragment;
import com.galsaza.view.pagesmsccontent.mymusic.TabMusicRecentlyMgtActivity;
import com.galsaza.youzhuan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public final class TTPodSearchFragment extends BaseFavoriteFragment {
    private final int pageSize;
    int tabIndex;
    /**
     * Set in onCreate so that the next onActivityCreated reruns a search for keyword;
     * onActivityCreated clears it after that one use.
     */
    private boolean restoringQuery = false;
    TextView emptyHintView = null;
    RelativeLayout searchBox;
    EditorCallback listener;
    private String loadingText = "";
    private String noMoreText = "";
    View rootView;
    Button backButton;
    Button moreButton;
    PresetPopupWindow menuPopup;
    TextView titleView;
    /**
     * While true, every search entry point only hides the empty hint and returns; access$6700 sets
     * it back to false.
     */
    boolean searching = false;
    /**
     * Page numbers start at 1. A search resets only its own counter, and only when the key
     * changes; access$3600 resets all three.
     */
    int songPage = 1;
    int albumPage = 1;
    int songListPage = 1;
    /**
     * The last key searched. It starts empty, so the first non-empty key always counts as a
     * change.
     */
    String keyword = "";
    PTRListView listView;
    String noKeyHint = "";
    RadioGroup radioGroup;
    RadioGroup headerRadioGroup;
    RadioButton songRadio;
    RadioButton albumRadio;
    RadioButton songListRadio;
    TextView searchMsgView;
    LinearLayout tabHostLayout;
    boolean hasMoreSongs;
    boolean hasMoreAlbums;
    boolean hasMoreSongLists;
    MoreOptionsDialog searchPopup;
    SearchHistoryPopup searchHistory;
    int selectedTab;
    List<AlbumInfo> songs;
    List<AlbumInfo> albums;
    List<AlbumInfo> songLists;
    /**
     * These are built once in the constructor and passed to SearchApi on every request of their
     * kind: songCallback for songs or singers, albumCallback for albums, songListCallback for song
     * lists.
     */
    final SearchListener songCallback;
    final SearchListener albumCallback;
    final SearchListener songListCallback;
    View headerView;
    /**
     * Created in the constructor with no looper argument, so it posts to the looper of the thread
     * that built the fragment.
     */
    Handler handler;

    public TTPodSearchFragment() {
        this.pageSize = 50;
        this.selectedTab = 0;
        this.searchPopup = null;
        this.handler = new Handler();
        this.headerView = null;
        this.headerRadioGroup = null;
        this.radioGroup = null;
        this.songRadio = null;
        this.albumRadio = null;
        this.songListRadio = null;
        this.tabIndex = 0;
        this.songs = new ArrayList();
        this.albums = new ArrayList();
        this.songLists = new ArrayList();
        this.hasMoreSongs = false;
        this.hasMoreAlbums = false;
        this.hasMoreSongLists = false;
        // Each listener object gets this fragment and works on it through its package-private
        // fields and methods.
        this.listener = new PresetDialogListener(this);
        this.songCallback = new SearchLoadCallback(this);
        this.albumCallback = new AlbumLoadCallback(this);
        this.songListCallback = new SongLoadCallback(this);
    }

    /**
     * Shows list under itemType in the shared adapter and redraws it. Nothing happens before the
     * list view exists, because getAdapter2 then returns null.
     */
    static void access$3300(TTPodSearchFragment fragment, int itemType, List list) {
        SearchResultAdapter adapter = fragment.getAdapter2();
        if (adapter != null) {
            adapter.setItemType(itemType);
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
    }

    // Album search for the given key, paged by albumPage
    static void access$3400(TTPodSearchFragment fragment, String newKey) {
        // The hint is hidden even when a search is already running and the call then does nothing
        // else.
        fragment.emptyHintView.setVisibility(View.GONE);
        if (!fragment.searching) {
            // A new key restarts album paging at page 1. The same key keeps albumPage, so
            // repeating it requests whatever page the counter holds now.
            if (!newKey.equals(fragment.keyword)) {
                fragment.albumPage = 1;
                fragment.keyword = newKey;
                // Without a list view or an adapter, the new key is stored but no request is sent.
                if (fragment.listView == null) {
                    return;
                }
                SearchResultAdapter vp = fragment.getAdapter2();
                if (vp == null) {
                    return;
                }
                vp.getData().clear();
                vp.notifyDataSetChanged();
            }
            // A key of only spaces, such as "   ", trims to length 0 and is refused: a runnable is
            // posted for 100 ms later and the no-key toast is shown.
            if (fragment.keyword.trim().length() == 0) {
                fragment.handler.postDelayed(new LoaderRefreshRunnable(fragment), 100);
                WAApplication.instance.showToast(fragment.getActivity(), fragment.noKeyHint);
                return;
            }
            // The flag is set before the request, so a second tap cannot send a parallel album
            // request.
            fragment.searching = true;
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.searchMsgView.setVisibility(View.GONE);
            WAApplication.instance.showProgressDialog(fragment.getActivity(), true, fragment.getActivity().getString(R.string.pleasewait));
            SearchApi.searchAlbums(fragment.keyword, fragment.albumPage, fragment.albumCallback);
        }
    }

    // Song list search for the given key, paged by songListPage
    static void access$3500(TTPodSearchFragment fragment, String newKey) {
        // Same flow as access$3400, but with songListPage, SearchRefreshRunnable and
        // songListCallback.
        fragment.emptyHintView.setVisibility(View.GONE);
        if (!fragment.searching) {
            if (!newKey.equals(fragment.keyword)) {
                fragment.songListPage = 1;
                fragment.keyword = newKey;
                if (fragment.listView == null) {
                    return;
                }
                SearchResultAdapter vp = fragment.getAdapter2();
                if (vp == null) {
                    return;
                }
                vp.getData().clear();
                vp.notifyDataSetChanged();
            }
            if (fragment.keyword.trim().length() == 0) {
                fragment.handler.postDelayed(new SearchRefreshRunnable(fragment), 100);
                WAApplication.instance.showToast(fragment.getActivity(), fragment.noKeyHint);
                return;
            }
            fragment.searching = true;
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.searchMsgView.setVisibility(View.GONE);
            WAApplication.instance.showProgressDialog(fragment.getActivity(), true, fragment.getActivity().getString(R.string.pleasewait));
            SearchApi.searchSongLists(fragment.keyword, fragment.songListPage, fragment.songListCallback);
        }
    }

    // Resets paging, flags and cached results of all tabs
    static void access$3600(TTPodSearchFragment fragment) {
        // keyword is kept. A following search with the same key skips the change branch, yet it
        // still asks for page 1 because the counters were just reset.
        fragment.songPage = 1;
        fragment.albumPage = 1;
        fragment.songListPage = 1;
        fragment.hasMoreSongs = false;
        fragment.hasMoreAlbums = false;
        fragment.hasMoreSongLists = false;
        if (fragment.songs != null) {
            fragment.songs.clear();
        }
        if (fragment.albums != null) {
            fragment.albums.clear();
        }
        if (fragment.songLists != null) {
            fragment.songLists.clear();
        }
        if (fragment.listView != null) {
            SearchResultAdapter vp = fragment.getAdapter2();
            if (vp != null) {
                vp.getData().clear();
                vp.notifyDataSetChanged();
            }
        }
    }

    /**
     * Lets code outside the class start the song search, which is private.
     */
    static void access$4000(TTPodSearchFragment fragment, String newKey) {
        fragment.startSearch(newKey);
    }

    // Clears the searching flag; always returns false
    static boolean access$6700(TTPodSearchFragment fragment) {
        fragment.searching = false;
        return false;
    }

    /** The instance names the listeners call: song, album and song-list searches, and tab display. */
    final void searchSongs(String newKey) {
        startSearch(newKey);
    }

    final void searchAlbums(String newKey) {
        access$3400(this, newKey);
    }

    final void searchSongLists(String newKey) {
        access$3500(this, newKey);
    }

    final void displayTabItems(int itemType, List list) {
        access$3300(this, itemType, list);
    }

    /**
     * The song-or-singer search. It follows the same flow as access$3400, but with songPage,
     * PresetRefreshRunnable and songCallback.
     */
    private void startSearch(String newKey) {
        this.emptyHintView.setVisibility(View.GONE);
        if (!this.searching) {
            if (!newKey.equals(this.keyword)) {
                this.songPage = 1;
                this.keyword = newKey;
                if (this.listView == null) {
                    return;
                }
                SearchResultAdapter vp = getAdapter2();
                if (vp == null) {
                    return;
                }
                vp.getData().clear();
                vp.notifyDataSetChanged();
            }
            if (this.keyword.trim().length() == 0) {
                this.handler.postDelayed(new PresetRefreshRunnable(this), 100);
                WAApplication.instance.showToast(getActivity(), this.noKeyHint);
                return;
            }
            this.searching = true;
            this.listView.setVisibility(View.VISIBLE);
            this.searchMsgView.setVisibility(View.GONE);
            WAApplication.instance.showProgressDialog(getActivity(), true, getActivity().getString(R.string.pleasewait));
            SearchApi.searchSongsOrSingers(this.keyword, this.songPage, this.songCallback);
        }
    }

    /**
     * Finds the SearchResultAdapter that onActivityCreated attached, or returns null while the
     * list view is not found yet.
     */
    final SearchResultAdapter getAdapter2() {
        if (this.listView == null) {
            return null;
        }
        // initViews adds header views, so ListView wraps the adapter in a HeaderViewListAdapter;
        // the real adapter has to be unwrapped from it.
        if (this.listView.getRefreshableView().getAdapter() instanceof HeaderViewListAdapter) {
            return (SearchResultAdapter) ((HeaderViewListAdapter) this.listView.getRefreshableView().getAdapter()).getWrappedAdapter();
        }
        return (SearchResultAdapter) this.listView.getRefreshableView().getAdapter();
    }

    @Override
    public final void initViews() {
        this.backButton = (Button) this.rootView.findViewById(R.id.vback);
        this.listView = (PTRListView) this.rootView.findViewById(R.id.vlist);
        this.titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
        this.emptyHintView = (TextView) this.rootView.findViewById(R.id.vemptyHint);
        this.tabHostLayout = (LinearLayout) this.rootView.findViewById(R.id.tabhost_layout);
        this.tabHostLayout.setVisibility(View.GONE);
        this.emptyHintView.setVisibility(View.GONE);
        this.radioGroup = (RadioGroup) this.rootView.findViewById(R.id.songinfo_radiogroup);
        this.songRadio = (RadioButton) this.rootView.findViewById(R.id.radio_song);
        this.albumRadio = (RadioButton) this.rootView.findViewById(R.id.radio_album);
        this.songListRadio = (RadioButton) this.rootView.findViewById(R.id.radio_songlist);
        this.searchMsgView = (TextView) this.rootView.findViewById(R.id.vsearch_msg);
        this.moreButton = (Button) this.rootView.findViewById(R.id.vmore);
        this.moreButton.setBackgroundResource(R.drawable.icon_header_more_pressed);
        // The more button starts disabled with the pressed icon.
        this.moreButton.setEnabled(false);
        this.moreButton.setVisibility(View.VISIBLE);
        this.listView.setMode(com.pulltorefresh.library.view.p.PULL_FROM_END);
        this.listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(Color.WHITE));
        // Wi-Fi state is read once, when the views are built, and picks which message and icon the
        // search message view shows.
        if (((WifiManager) WAApplication.instance.getSystemService("wifi")).isWifiEnabled()) {
            // Html.fromHtml renders the <br> as a line break and colours the second string grey.
            this.searchMsgView.setText(Html.fromHtml(String.format("%s <br> %s", new Object[]{getString(R.string.music_search_available_head).toString(), "<font color=#999999>" + getString(R.string.music_search_available_end).toString() + "</font>"})));
            Drawable searchImg = getResources().getDrawable(R.drawable.icon_available_search);
            // setCompoundDrawables draws nothing without bounds; the minimum size keeps the
            // drawable's natural dimensions.
            searchImg.setBounds(0, 0, searchImg.getMinimumWidth(), searchImg.getMinimumHeight());
            this.searchMsgView.setCompoundDrawables(null, searchImg, null, null);
        } else {
            this.searchMsgView.setText(getString(R.string.music_search_not_available).toString());
            Drawable notAvailImg = getResources().getDrawable(R.drawable.icon_not_available_search);
            notAvailImg.setBounds(0, 0, notAvailImg.getMinimumWidth(), notAvailImg.getMinimumHeight());
            this.searchMsgView.setCompoundDrawables(null, notAvailImg, null, null);
        }
        // The search box is a list header, so it scrolls together with the results.
        View searchBoxView = View.inflate(getActivity(), R.layout.item_ttpod_search_box, null);
        this.searchBox = (RelativeLayout) searchBoxView.findViewById(R.id.vsearch_box);
        // Headers are added here, before onActivityCreated calls setAdapter; older Android
        // versions require that order.
        this.listView.getRefreshableView().addHeaderView(searchBoxView);
        this.headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_ttpodsearch_header, null);
        this.headerRadioGroup = (RadioGroup) this.headerView.findViewById(R.id.songinfo_radiogroup);
        // The tab header starts hidden.
        this.headerView.setVisibility(View.GONE);
        this.listView.getRefreshableView().addHeaderView(this.headerView);
        this.titleView.setText(getString(R.string.title_search).toUpperCase());
    }

    @Override
    public final void bindListeners() {
        bindBackClick(this.backButton);
        this.headerRadioGroup.setOnCheckedChangeListener(new TabCheckListener(this));
        this.radioGroup.setOnCheckedChangeListener(new TabSwitchListener(this));
        this.moreButton.setOnClickListener(new ShowPopupClickListener(this));
        this.searchHistory.setListener(new SearchHistoryListener(this));
        this.searchBox.setOnClickListener(new SearchBoxClickListener(this));
        this.listView.setOnRefreshListener(new ListRefreshListener(this));
        this.listView.getRefreshableView().setOnScrollListener(new ListScrollListener(this));
        this.menuPopup.setItemListener(new PresetSearchListener(this));
    }

    @Override
    public final void clearListeners() {
    }

    /**
     * Sends the adapter's current data to TabMusicRecentlyMgtActivity under recently_list, with
     * recently_key 1. The Serializable cast fails unless the adapter's list class is Serializable.
     */
    final void openRecentList() {
        SearchResultAdapter lAdapter = getAdapter2();
        if (lAdapter != null) {
            Intent intent = new Intent(getActivity(), TabMusicRecentlyMgtActivity.class);
            intent.putExtra("recently_key", 1);
            intent.putExtra("recently_list", (Serializable) lAdapter.getData());
            startActivity(intent);
        }
    }

    /**
     * Shows the progress dialog and asks QueueController for the current queue; PopupCallback
     * handles the reply. HideLoadingRunnable is posted to run after 10000 ms (10 s).
     */
    final void showPlaylistPopup() {
        this.menuPopup.setPresetTitle(this.keyword);
        WAApplication.instance.showProgressDialog(getActivity(), true, getResources().getString(R.string.pleasewait));
        this.handler.postDelayed(new HideLoadingRunnable(this), 10000);
        QueueController.fetchCurrentQueue(new PopupCallback(this));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.v("vfrag", getClass().getSimpleName() + ",onActivityCreated  ");
        PTRListView ls = this.listView;
        SearchResultAdapter vp = new SearchResultAdapter(getActivity());
        vp.setListItemCallback(new ListItemCallback(this));
        vp.setItemClickListener(new ItemClickListener(this));
        ls.setAdapter(vp);
        if (this.restoringQuery) {
            // The search is rerun only for a non-blank keyword. For " abc ", keyword becomes "abc"
            // before the call, so startSearch sees no change and keeps songPage.
            if (!(this.keyword == null || this.keyword.trim().length() <= 0 || this.keyword == null)) {
                this.keyword = this.keyword.trim();
                startSearch(this.keyword);
            }
            // Clearing the flag makes later calls skip the rerun.
            this.restoringQuery = false;
            return;
        }
        this.listView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("vfrag", getClass().getSimpleName() + ",onCreate  ");
        this.menuPopup = new PresetPopupWindow(getActivity());
        this.searchHistory = new SearchHistoryPopup(getActivity(), "ttpod_search");
        this.noKeyHint = getActivity().getString(R.string.msg_ttpod_search_no_key);
        this.loadingText = getActivity().getString(R.string.pleasewait);
        this.noMoreText = getActivity().getString(R.string.msg_ttpod_search_no_more_results);
        this.restoringQuery = true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v("vfrag", getClass().getSimpleName() + ",onCreateView cview=" + this.rootView);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_menu_search, null);
        } else {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        initViews();
        bindListeners();
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.v("vfrag", getClass().getSimpleName() + ",onDestroy  ");
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.v("vfrag", getClass().getSimpleName() + ",onPause  ");
        SearchResultAdapter lAdapter = getAdapter2();
        if (lAdapter != null) {
            lAdapter.getLoader().cancel();
            this.searchHistory.dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.v("vfrag", getClass().getSimpleName() + ",onResume  ");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores a fixed marker string under the key TTPodSearch.
        outState.putString("TTPodSearch", "TTPodSearch:saveKey");
        Log.v("vfrag", getClass().getSimpleName() + ",onSaveInstanceState  ");
    }

    @Override
    public final void update(Observable observable, Object data) {
        super.update(observable, data);
        if ((data instanceof MenuEvent) && ((MenuEvent) data).getType() == MenuEventType.TYPE_FRAGMENT_HIDE) {
            this.handler.post(new NotifyAdapterRunnable(this));
        }
    }
}
