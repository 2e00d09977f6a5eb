/*
 * Shows the top-level Ximalaya category list in a FolderAdapter. A tapped category opens a
 * classify page, and the more button opens the search page. onActivityCreated shows the empty view
 * at once when the application has no listener. Otherwise it shows a progress dialog, schedules
 * HideLoadingTask 15 seconds later and requests the categories through XimalayaDataCallback.
 * initViews creates the views and adapter, and bindListeners then wires the back, pull, item and
 * search handlers to them.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.adapter2.FolderAdapter;
import com.galsaza.api.json.XimalayaClient;
import com.galsaza.api.json.ZhuboListCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.youzhuan.R;

import java.util.Timer;

public final class XimalayaMenuFragment extends ContentPageFragment
{

    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    /**
     * Filled by XimalayaDataCallback and read by XimalayaItemClickListener to find the tapped
     * category.
     */
    FolderAdapter adapter = null;
    Handler handler = new Handler();

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no application listener no request is made at all.
        if (WAApplication.instance.getListener() == null) {
            setEmptyVisible(true);
        }
        else {
            WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.pleasewait));
            Timer timer = new Timer();
            // 15000L milliseconds is 15 seconds. The task calls showProgressDialog with false
            // then, even if the request is still running, and the data callback does the same when
            // it returns.
            timer.schedule(new HideLoadingTask(this), 15000L);
            XimalayaClient.fetchCategories(loadCallback);
        }
    }

    /**
     * Field initializers run at construction, so loadCallback is set before onActivityCreated,
     * even though it is declared further down.
     */
    ZhuboListCallback loadCallback = new XimalayaDataCallback(this);

    /*
     * (non-Javadoc)
     *
     * @see com.galsaza.view.pagesmsccontent.ContentPageFragment#on
     * CreateView(android.view.LayoutInflater, android.view.ViewGroup,
     * android.os.Bundle)
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.galsaza.view.pagesmsccontent.ContentPageFragment#bindListeners()
     */
    @Override
    public final void bindListeners() {
        // Uses moreButton, which is assigned in initViews, so this must run after initViews.
        bindBackClick(backButton);
        // Refresh and load-more only end the gesture; no data is fetched again.
        refreshLayout.setOnRefreshListener(new XimalayaRefreshListener(this));
        listView.setOnItemClickListener(new XimalayaItemClickListener(this));
        moreButton.setOnClickListener(new XimalayaSearchClickListener(this));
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

        // The more button is shown with a search icon; XimalayaSearchClickListener opens the
        // search page from it.
        moreButton.setVisibility(View.VISIBLE);
        titleView.setText(WAApplication.instance.getResources().getString(R.string.title_ximalaya).toUpperCase());
        moreButton.setBackgroundResource(R.drawable.select_icon_search_make);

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
        // The empty view gets the "nothing" label but starts hidden until the category response
        // arrives.
        setEmptyVisible(false);
        // super.initViews(contentView) runs before listView is used; listView and refreshLayout
        // are inherited fields.
        super.initViews(contentView);
        // adapter is created here; onPause and the callbacks treat it as present only after
        // initViews.
        adapter = new FolderAdapter(getActivity());
        listView.setAdapter(adapter);

    }

    /**
     * Static wrappers that let XimalayaDataCallback toggle the empty view; showEmptyOnError does
     * the same as showEmpty.
     */
    static void showEmpty(XimalayaMenuFragment fragment) {
        fragment.setEmptyVisible(true);
    }

    static void hideEmpty(XimalayaMenuFragment fragment) {
        fragment.setEmptyVisible(false);
    }

    static void showEmptyOnError(XimalayaMenuFragment fragment) {
        fragment.setEmptyVisible(true);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.galsaza.view.pagesmsccontent.ContentPageFragment#refreshData()
     */
    @Override
    public final void refreshData() {
        // Only puts the page into its loading state; no request is made here.
        setLoading(true);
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
     * @see android.support.v4.app.Fragment#onResume()
     */
    @Override
    public final void onResume() {
        super.onResume();

    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onPause()
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Pending image requests are dropped when the page leaves the screen. adapter is null if
        // initViews has not run.
        if (adapter != null)  adapter.getImageLoader().cancelAll();
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.galsaza.view.pagesmsccontent.ContentPageFragment#getLayoutResId()
     */
    @Override
    protected final int getLayoutId() {
        return R.layout.frag_menu_xmly_main;
    }

}
