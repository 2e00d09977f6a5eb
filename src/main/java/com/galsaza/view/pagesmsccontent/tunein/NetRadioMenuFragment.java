/*
 * Shows one level of a browsable radio menu. Each instance either fetches its list from itemUrl
 * through NetRadioApi, or, in "show sections" mode, shows a child list handed over by the parent
 * instance. Tapping a row stacks a new instance on the back stack or starts audio, and picking a
 * section row opens a preset popup. Results come back through small callback and runnable classes
 * that read and write its package-private fields and post to its handler. The text, url, mode and
 * sections survive recreation through the saved instance state.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.p;
import com.galsaza.app.WAApplication;
import com.galsaza.media.radio.ItemsListener;
import com.galsaza.media.radio.NetRadioApi;
import com.galsaza.media.radio.menu.MenuItem;
import com.galsaza.media.radio.menu.NetRadioListAdapter;
import com.galsaza.model.playback.MenuEvent;
import com.galsaza.model.playback.MenuEventType;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.youzhuan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public final class NetRadioMenuFragment extends ContentPageFragment {

    Button backButton, moreButton;
    TextView titleView;
    PTRListView listView;
    /**
     * The adapter is read by ItemClickListener, ItemsUpdateRunnable and RefreshLoadRunnable; list
     * positions run one ahead of adapter indices.
     */
    NetRadioListAdapter adapter;

    /**
     * Compared with equals in refreshData. Only openSections sets "show sections"; every other
     * instance fetches from itemUrl.
     */
    String mode = "show links";
    /**
     * refreshData calls length on itemText, so itemText must be set before the fragment is shown.
     * itemUrl is the fetch address whenever the mode is not "show sections".
     */
    String itemText, itemUrl;
    /**
     * sections holds the child items copied by openSections. It is used only in "show sections"
     * mode and is written to the saved state as a Serializable.
     */
    List<MenuItem> sections = null;
    /**
     * selectedItem is the section row picked last. PresetCheckCallback checks it for null, and
     * PresetAddCallback builds the new preset from its text.
     */
    MenuItem selectedItem = null;
    /**
     * SectionSelectListener replaces popup on every selection. PopupRunnable shows it, and
     * PresetResultCallback updates its slots after a save.
     */
    PresetPopupWindow popup;

    /**
     * Set in onCreate; refreshData returns early until then.
     */
    private boolean created = false;
    /**
     * new Handler() binds to the looper of the thread that constructs the fragment. LoadCallback
     * clears all pending work on this handler, including work that other classes posted.
     */
    Handler handler = new Handler();

    /**
     * One listener instance is reused for every fetchItems call this fragment makes.
     */
    final ItemsListener itemsListener = new ItemsCallback(this);

    public final void setItemText(String text) {
        this.itemText = text;
    }

    public final void setItemUrl(String url) {
        this.itemUrl = url;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.frag_menu_netradio;
    }

    /**
     * Finds the views and attaches a new adapter, sets a default title and the empty-view text,
     * hides the more button and starts with the empty view hidden. refreshData later replaces the
     * title with itemText.
     */
    @Override
    public final void initViews() {
        listView = (PTRListView) rootView.findViewById(R.id.vlist);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        this.adapter = new NetRadioListAdapter(getActivity());
        listView.setAdapter(this.adapter);

        titleView.setText(getString(R.string.title_tune).toUpperCase());
        this.moreButton.setVisibility(View.GONE);
        listView.setMode(p.BOTH);
        listView.setJustScrolling(true);
        View root = rootView;
        // Each lookup is null-checked, so a layout without the empty text view just skips setting
        // its text.
        String emptyText = WAApplication.instance.getResources().getString(R.string.txt_label_nothing);
        if (root != null) {
            View emptyView = root.findViewById(R.id.emtpy_textview);
            if (emptyView != null && emptyText != null) {
                ((TextView) emptyView).setText(emptyText);
            }
        }
        setEmptyVisible(false);
    }

    @Override
    public final void refreshData() {
        if (!this.created)
            return;
        String title = this.itemText;
        // shorten long titles; text with multi-byte characters gets a shorter limit
        if (title.length() == title.getBytes().length) {
            // Example: a 20-character ASCII title becomes its first 10 characters plus "...", 13
            // characters in all. Titles of 11 to 15 characters are kept whole, because only
            // lengths over 15 are cut. The byte count uses the platform default charset.
            if (title.length() > 15)
                title = title.substring(0, 10) + "...";
        } else if (title.length() < title.getBytes().length) {
            // Example: an 8-character title containing multi-byte characters keeps 5 characters
            // plus "...". Titles of 5 characters or fewer are unchanged.
            if (title.length() > 5)
                title = title.substring(0, 5) + "...";
        }
        this.titleView.setText(title.toUpperCase());
        // Sections mode reuses the stored children without any network call, and a null sections
        // list leaves the adapter unchanged.
        if (this.mode.equals("show sections")) {
            if (this.sections != null)
                this.adapter.setItems(this.sections);
        } else {
            // The list is marked as loading before the asynchronous fetch, whose items come back
            // through itemsListener.
            setLoadComplete(false);
            NetRadioApi.fetchItems(this.itemUrl, this.itemsListener);
        }
    }

    /**
     * Pushes a child in the default "show links" mode, which fetches item.url when refreshed. It
     * is added, not replaced, into R.id.vfrag and placed on the back stack so that
     * BackClickListener can pop it.
     */
    void openLink(MenuItem item) {
        NetRadioMenuFragment frag = new NetRadioMenuFragment();
        frag.itemText = item.text;
        frag.itemUrl = item.url;
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.vfrag, frag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Resolution is asynchronous; LinkResolveCallback builds and starts the queue once the link is
     * resolved.
     */
    void playAudio(MenuItem item) {
        NetRadioApi.resolveLink(item, new LinkResolveCallback(this, item));
    }

    void openSections(MenuItem item) {
        String url;
        // Example: an item with url "" and text "Music" gives the child itemUrl "Music"; the same
        // happens for a null url.
        if (item.url != null && item.url.length() != 0)
            url = item.url;
        else
            url = item.text;
        NetRadioMenuFragment frag = new NetRadioMenuFragment();
        frag.mode = "show sections";
        List<MenuItem> items = new ArrayList<>();
        // Copying into an ArrayList gives the child a list that the Serializable cast in
        // onSaveInstanceState accepts.
        items.addAll(item.children);
        frag.sections = items;
        frag.itemText = item.text;
        frag.itemUrl = url;
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.vfrag, frag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Package-level wrappers so that ItemsUpdateRunnable can drive setEmptyVisible and
     * setLoadComplete.
     */
    void showEmptyView() {
        setEmptyVisible(true);
    }

    void hideEmptyView() {
        setEmptyVisible(false);
    }

    void finishLoading() {
        setLoadComplete(true);
    }

    /**
     * Each call creates new listener objects, and each holds a reference back to this fragment.
     */
    @Override
    public final void bindListeners() {
        this.moreButton.setOnClickListener(new EmptyClickListener(this));
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.listView.setOnItemClickListener(new ItemClickListener(this));
        this.adapter.setSectionsListener(new SectionSelectListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here on refreshData runs, and the restored values below use the same keys that
        // onSaveInstanceState writes.
        this.created = true;
        Log.v("vfrag", getClass().getSimpleName() + "  onCreate");
        if (savedInstanceState != null) {
            this.itemText = savedInstanceState.getString("itemtext");
            this.itemUrl = savedInstanceState.getString("itemurl");
            // The default argument keeps "show links" when the saved state has no mode.
            this.mode = savedInstanceState.getString("mode", this.mode);
            // This is an unchecked cast, and the result is null when no sections were saved.
            this.sections = (List<MenuItem>) savedInstanceState.getSerializable("sections");
            Log.v("vfrag", getClass().getSimpleName() + "  onCreate savedInstanceState "
                    + itemText + "," + itemUrl);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.v("vfrag", getClass().getSimpleName() + "  onDestroy");
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.v("vfrag", getClass().getSimpleName() + "  onPause");
        // Calls cancelAll on the adapter's loader whenever the fragment pauses.
        adapter.getLoader().cancelAll();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.v("vfrag", getClass().getSimpleName() + "  onResume");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("itemtext", this.itemText);
        outState.putString("itemurl", this.itemUrl);
        outState.putString("mode", this.mode);
        // The cast accepts the ArrayList that openSections builds, and it also accepts null.
        outState.putSerializable("sections", (Serializable) this.sections);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        System.out.println("setUserVisibleHint :" + isVisibleToUser);
    }

    /**
     * Only a TYPE_FRAGMENT_HIDE menu event posts RefreshPostRunnable, which posts again, so the
     * adapter is reset two handler turns later. Every other event goes only to super.update.
     */
    @Override
    public final void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MenuEvent) {
            if (((MenuEvent) data).getType() == MenuEventType.TYPE_FRAGMENT_HIDE) {
                handler.post(new RefreshPostRunnable(this));
            }
        }
    }
}
