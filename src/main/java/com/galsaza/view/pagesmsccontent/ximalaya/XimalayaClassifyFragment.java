/*
 * Shows one Ximalaya category, given as selectedItem, under two tabs: its genre tags (currentType
 * 0) and its hot anchors (currentType 1). Both tabs render through one FolderListAdapter whose
 * mode is switched to match. onActivityCreated seeds genreItems with an "all" entry and requests
 * the tags. The package's listener and callback classes handle radio changes, pulls, scrolling,
 * taps and responses by reading and writing this fragment's package-private fields directly.
 * isLoading allows one request at a time: loadGenres and loadAnchors set it and the two callbacks
 * clear it. Anchors are paged by pageIndex and accumulated in albumItems.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.adapter2.FolderListAdapter;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.api.json.XimalayaClient;
import com.galsaza.api.json.Zhubo;
import com.galsaza.api.json.ZhuboListCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.model.update.CoverNotifier;
import com.galsaza.model.playback.MenuManager;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜马拉雅分类页面
 *
 */
public final class XimalayaClassifyFragment extends ContentPageFragment
{
    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    /**
     * Must be set before the fragment is attached, because initViews and onActivityCreated
     * dereference it.
     */
    Zhubo selectedItem = null;
    /**
     * Set by loadGenres and loadAnchors and cleared by both callbacks on success and error; while
     * true, new load calls return without requesting.
     */
    boolean isLoading = false;
    private RadioGroup radioGroup = null;
    RadioButton songRadio = null;
    RadioButton albumRadio = null;
    /**
     * 0 selects the genre tab and 1 the anchor tab; ClassifyItemClickCallback,
     * ClassifyRefreshListener and ClassifyScrollListener branch on it, and other values match none
     * of their branches.
     */
    int currentType = 0;
    /**
     * Receives the "all" entry in onActivityCreated, then the tags from each genre response; this
     * page and its callbacks only append to it.
     */
    List<Zhubo> genreItems = new ArrayList<>();
    /**
     * Anchors accumulated across pages by appendAnchors; while it is empty, selecting the anchor
     * tab fetches instead of redisplaying.
     */
    List<Zhubo> albumItems = new ArrayList<>();
    private boolean unusedFlag = false;
    /**
     * True when the last anchor response held at least one item; ClassifyRefreshListener advances
     * pageIndex only while it is true.
     */
    boolean hasMoreData = false;
    private int unusedPage = 1;
    /**
     * Page number passed to fetchHotZhubos, starting at 1. Example: the tab's first load asks for
     * page 1; if it returns items, a load-more pull asks for page 2, and after another non-empty
     * page, page 3.
     */
    int pageIndex = 1;
    FolderListAdapter adapter;
    Handler handler = new Handler();
    ImageLoader imageLoader = null;
    private LinearLayout tabLayout;
    /**
     * The "all" genre entry; onActivityCreated fills in the category uid and the localized label,
     * marks it checked and puts it first in genreItems.
     */
    private Zhubo allItem = new Zhubo();
    /**
     * albumCallback serves loadAnchors and genreCallback serves loadGenres; both are built with
     * the fragment, so they exist before any request.
     */
    ZhuboListCallback albumCallback = new ClassifyAlbumCallback(this);
    ZhuboListCallback genreCallback = new ClassifyGenreCallback(this);

    /* (non-Javadoc)
     * @see com.galsaza.view.pagesmsccontent.ContentPageFragment#onPause()
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Pending image requests are cancelled whenever the page pauses.
        if (imageLoader != null) {
            imageLoader.cancelAll();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onResume()
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MenuManager.getInstance().deleteObserver(this);
        CoverNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.galsaza.view.pagesmsccontent.ContentPageFragment#
     * isSearchEnabled()
     */
    @Override
    public final boolean isSearchEnabled() {
        return false;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.galsaza.view.pagesmsccontent.ContentPageFragment#refreshData()
     */
    @Override
    public final void refreshData() {
    }

    /*
     * (non-Javadoc)
     *
     * @see com.galsaza.view.pagesmsccontent.ContentPageFragment#initViews()
     */
    @Override
    public final void initViews() {
        titleView = (TextView) contentView.findViewById(R.id.vtitle);
        backButton = (Button) contentView.findViewById(R.id.vback);
        moreButton = (Button) contentView.findViewById(R.id.vmore);
        // The tab bar is made visible for the two radio tabs, and the more button is hidden on
        // this page.
        tabLayout = (LinearLayout) contentView.findViewById(R.id.tabhost_layout);
        tabLayout.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.GONE);

        radioGroup = (RadioGroup) contentView.findViewById(R.id.vradio_group);
        songRadio = (RadioButton) contentView.findViewById(R.id.radio_song);
        albumRadio = (RadioButton) contentView.findViewById(R.id.radio_album);
        songRadio.setText(WAApplication.instance.getResources().getString(R.string.txt_xmly_genre));
        albumRadio.setText(WAApplication.instance.getResources().getString(R.string.txt_xmly_anchor));

        titleView.setText(selectedItem.nickname.toUpperCase());
        View parentView = contentView;
        String txtNoDevice = WAApplication.instance.getResources().getString(R.string.txt_label_nothing);
        if (parentView != null) {
            View emptyView = parentView.findViewById(R.id.emtpy_textview);
            if (emptyView != null) {
                TextView emptyTextView = (TextView) emptyView;
                if (txtNoDevice != null) {
                    emptyTextView.setText(txtNoDevice);
                }
            }
        }
        // The empty view gets the "nothing" label but starts hidden until a response decides.
        setEmptyVisible(false);

        // imageLoader is created before the adapter so it can be handed to it.
        // super.initViews(contentView) runs before listView is used; listView, refreshLayout and
        // contentView are inherited fields.
        imageLoader = new ImageLoader(getActivity());
        super.initViews(contentView);
        adapter = new FolderListAdapter(getActivity());
        // Taps on list items go to ClassifyItemClickCallback, which opens a genre or anchor detail
        // page.
        adapter.setListener(new ClassifyItemClickCallback(this));
        adapter.setImageLoader(imageLoader);
        listView.setAdapter(adapter);
    }

    /*
     * 加载主播列表
     */
    static void loadAnchors(XimalayaClassifyFragment fragment) {
        fragment.setEmptyVisible(false);
        // A call made while another load runs is dropped, not queued, though the empty view has
        // already been hidden.
        if (!fragment.isLoading) {
            fragment.isLoading = true;
            if (fragment.imageLoader != null) {
                fragment.imageLoader.cancelAll();
            }
            WAApplication.instance.showProgressDialog(fragment.getActivity(), true, fragment.getString(R.string.pleasewait));
            // Asks for the category's hot anchors at the current pageIndex; albumCallback appends
            // the result and clears isLoading.
            XimalayaClient.fetchHotZhubos(fragment.selectedItem.uid, fragment.pageIndex, fragment.albumCallback);
        }
    }

    /**
     * Puts a held list into the adapter under the given mode and shows the empty view when that
     * list is null or empty. With no adapter it only shows the empty view.
     */
    static void showItems(XimalayaClassifyFragment fragment, int mode, List<Zhubo> natists) {
        FolderListAdapter nadapter = fragment.adapter;
        if (nadapter == null) {
            fragment.setEmptyVisible(true);
        } else {
            if (natists == null || (natists != null && natists.size() <= 0)) {
                fragment.setEmptyVisible(true);
            } else {
                fragment.setEmptyVisible(false);
            }
            nadapter.setMode(mode);
            nadapter.setItems(natists);
            nadapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles one successful anchor page. hasMoreData records whether the page had items,
     * non-empty pages are added to albumItems, and the adapter is set to mode 1 with the whole
     * accumulated list. Example: with 20 anchors held, a page of 20 shows 40 and sets hasMoreData
     * true; an empty page keeps 20 and sets it false.
     */
    static void appendAnchors(XimalayaClassifyFragment fragment, List<Zhubo> result) {
        if (result == null || (result != null && result.size() == 0)) {
            fragment.hasMoreData = false;
        }  else {
            fragment.hasMoreData = true;
        }

        if (result != null && result.size() > 0) {
            fragment.albumItems.addAll(result);
        }
        FolderListAdapter nadapter = fragment.adapter;
        List<Zhubo> natists = fragment.albumItems;
        // The empty view is only turned on here, never off, so when items exist it stays as
        // loadAnchors left it, hidden.
        if (natists == null || (natists != null && natists.size() <= 0)) {
            fragment.setEmptyVisible(true);
        }

        if (nadapter != null) {
            nadapter.setMode(1);
            nadapter.setItems(natists);
            nadapter.notifyDataSetChanged();
        }
    }

    /**
     * Both loading helpers call setLoading(true); the error callbacks use them when their list is
     * still empty.
     */
    static void setLoadingForAnchors(XimalayaClassifyFragment fragment) {
        fragment.setLoading(true);
    }

    /**
     * Static wrappers that let the callback classes toggle the empty view.
     */
    static void showEmpty(XimalayaClassifyFragment fragment) {
        fragment.setEmptyVisible(true);
    }

    static void hideEmpty(XimalayaClassifyFragment fragment) {
        fragment.setEmptyVisible(false);
    }

    static void setLoadingForGenres(XimalayaClassifyFragment fragment) {
        fragment.setLoading(true);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.galsaza.view.pagesmsccontent.ContentPageFragment#
     * bindListeners()
     */
    @Override
    public final void bindListeners() {
        // Needs backButton and radioGroup from initViews, so this must run after initViews.
        backButton.setOnClickListener(new BackClickListener(this));
        refreshLayout.setOnRefreshListener(new ClassifyRefreshListener(this));
        listView.setOnScrollListener(new ClassifyScrollListener(this));
        radioGroup.setOnCheckedChangeListener(new ClassifyRadioListener(this));
    }

    /*
     * (non-Javadoc)
     *
     * @see com.galsaza.view.pagesmsccontent.ContentPageFragment#
     * getLayoutResId()
     */
    @Override
    protected final int getLayoutId() {
        return R.layout.frag_menu_xmly_classify;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // setLoading(true) puts the page into its loading state before the first tag request, and
        // each call appends allItem to genreItems.
        super.onActivityCreated(savedInstanceState);
        setLoading(true);
        if (allItem == null)
            allItem = new Zhubo();
        allItem.uid = selectedItem.uid;
        allItem.nickname = WAApplication.instance.getResources().getString(R.string.txt_xmly_genre_all);
        allItem.checked = true;
        genreItems.add(allItem);
        loadGenres();
    }

    /*
     * 加载genre列表
     */
    void loadGenres() {
        // Returns at once while another request is in flight; genreCallback clears isLoading in
        // both outcomes.
        if (isLoading) return;
        isLoading = true;
        if (imageLoader != null)  imageLoader.cancelAll();
        WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.pleasewait));
        XimalayaClient.fetchTags(selectedItem.uid, genreCallback);
    }
}
