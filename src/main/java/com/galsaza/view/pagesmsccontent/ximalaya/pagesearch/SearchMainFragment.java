/*
 * Hosts the search page: a title, a back button, a search box and three result tabs. The album,
 * track and zhubo list fragments are added as children under fixed tags. Tapping the search box
 * opens a history popup, and choosing an entry calls search, which checks the keyword, passes it
 * to all three tabs and loads only the current one. TabCheckListener switches currentTag and the
 * shown child, and the list fragments show or hide the search box through pageVisibility.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import android.animation.Animator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.utils.TextValidator;
import com.galsaza.view.dialog.SearchHistoryPopup;
import com.galsaza.youzhuan.R;

public final class SearchMainFragment extends Fragment {
    
    /**
     * Tags under which the children are added and found. TabCheckListener compares currentTag
     * against them.
     */
    final String albumTag = "search album";
    final String trackTag = "search tracks";
    final String zhuboTag = "search zhubos";
    View rootView;
    View contentView;
    Button backButton = null;
    TextView titleView = null;
    View searchBox = null;
    RadioGroup tabGroup = null;
    
    AlbumFragment albumFragment = new AlbumFragment();
    TrackFragment trackFragment = new TrackFragment();
    ZhuboFragment zhuboFragment = new ZhuboFragment();
    /**
     * Tag of the shown tab; search loads only the fragment found under it.
     */
    String currentTag = albumTag;
    SearchHistoryPopup dialog;
    /**
     * Shared by every fade-in that pageVisibility starts.
     */
    Animator.AnimatorListener fadeListener = new FadeAnimatorListener(this);
    /**
     * Handed to all three tabs in onCreateView.
     */
    PageVisibilityListener pageVisibility = new FadeVisibilityController(this);
    
    public SearchMainFragment() {
    }
    
    /**
     * Hidden tabs use GONE and free their space, while the content area stays in place as
     * INVISIBLE.
     */
    void setTabsVisible(boolean vis) {
        if (vis) {
            tabGroup.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
        }
        else {
            tabGroup.setVisibility(View.GONE);
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    @Override public final void onCreate(Bundle sis) {
        super.onCreate(sis);
    }
   
    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle sis) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_xmly_pagesearch_main, container, false);
        }
        else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        
        tabGroup = (RadioGroup) rootView.findViewById(R.id.vxmly_search_tabs);
        
        // Any child already under these tags is removed before the three fragments are added again
        // below.
        Fragment tmp1 = getChildFragmentManager().findFragmentByTag(albumTag);
        Fragment tmp2 = getChildFragmentManager().findFragmentByTag(trackTag);
        Fragment tmp3 = getChildFragmentManager().findFragmentByTag(zhuboTag);
        if (tmp1 != null) {
            getChildFragmentManager()
            .beginTransaction()
            .remove(tmp1)
            .commit();
        }
        
        if (tmp2 != null) {
            getChildFragmentManager()
            .beginTransaction()
            .remove(tmp2)
            .commit();
        }
        
        if (tmp3 != null) {
            getChildFragmentManager()
            .beginTransaction()
            .remove(tmp3)
            .commit();
        }
        
        // The album tab is current after every view creation.
        currentTag = albumTag;
        // Adds all three children to the content container in one transaction and shows the album
        // fragment.
        getChildFragmentManager()
        .beginTransaction()
        .add(R.id.vxmly_searchpage_main, zhuboFragment, zhuboTag)
        .add(R.id.vxmly_searchpage_main, trackFragment, trackTag)
        .add(R.id.vxmly_searchpage_main, albumFragment, albumTag)
        .show(albumFragment)
        .commit();

        backButton = (Button) rootView.findViewById(R.id.vback);
        searchBox = rootView.findViewById(R.id.vsearch_box);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        contentView = rootView.findViewById(R.id.vxmly_searchpage_main);
        dialog = new SearchHistoryPopup(getActivity(), "xmly_search");
        
        titleView.setText(R.string.xmly_search_title);
        // Tabs and results stay hidden until a history entry is chosen.
        setTabsVisible(false);
        
        albumFragment.pageListener = pageVisibility;
        trackFragment.pageListener = pageVisibility;
        zhuboFragment.pageListener = pageVisibility;
        
        // Consumes every touch on the root, so touches do not reach views beneath the page.
        rootView.setOnTouchListener(new TouchConsumer(this));
        
        tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        searchBox.setOnClickListener(new SearchBoxClickListener(this));
        
        dialog.setListener(new SearchResultCallback(this));
        
        return rootView;
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public final void onPause() {
        // Closes the history popup when the page pauses.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onPause();
    }
    
    @Override
    public final void onSaveInstanceState(Bundle b) {
        super.onSaveInstanceState(b);
    } 
    
    /**
     * Example: "  abc " is trimmed to "abc", checked by TextValidator.isValidLength, then set on
     * all three tabs.
     */
    final void search(String keyword) {
        // Null or whitespace-only input shows a no-keyword toast.
        if (keyword == null || keyword.trim().length() == 0) {
            WAApplication.instance.showToast(getActivity(), WAApplication.instance.getString(R.string.msg_ttpod_search_no_key));
            return;
        }
        keyword = keyword.trim();
        if (!TextValidator.isValidLength(keyword)) {
            WAApplication.instance.showToast(getActivity(), WAApplication.instance.getString(R.string.msg_ttpod_search_key_length_error));
            return;
        }
    
        albumFragment.setKeyword(keyword);
        trackFragment.setKeyword(keyword);
        zhuboFragment.setKeyword(keyword);
        // The other tabs keep the keyword and load when they are selected.
        Fragment target = getChildFragmentManager().findFragmentByTag(currentTag);
        if (target instanceof SearchListFragment) {
            ((SearchListFragment) target).loadPage();
        } 
    }
}
