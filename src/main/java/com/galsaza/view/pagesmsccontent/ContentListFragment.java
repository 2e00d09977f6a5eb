package com.galsaza.view.pagesmsccontent;

import java.util.Observable;
import java.util.Observer;

/**
 * Base of the album pages that keep their list in step with the menu's notifications: the page
 * fills in its first state through initState and receives the app's Observable events.
 */
public abstract class ContentListFragment extends BaseContentFragment implements Observer
{

    /** Puts the controls of the page into their first state. */
    public void initState()
    {
    }

    @Override
    public void update(Observable observable, Object data)
    {
    }
}
