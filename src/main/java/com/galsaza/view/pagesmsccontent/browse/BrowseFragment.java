package com.galsaza.view.pagesmsccontent.browse;

import com.galsaza.view.pagesmsccontent.ContentPageFragment;

/**
 * Page of a media-server browse. The main screen pops the back-stack entries named after this
 * class (and everything above them) when the player page is set up again.
 */
public class BrowseFragment extends ContentPageFragment {
}
