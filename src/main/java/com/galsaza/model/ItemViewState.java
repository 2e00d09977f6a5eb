/*
 * Holds the per-row UI state of a list entry: selection and expansion flags, the AlbumInfo shown,
 * and its View.
 */
package com.galsaza.model;

import android.view.View;

import java.io.Serializable;

public final class ItemViewState implements Serializable
{
    private boolean selected = false;
    private boolean expanded = false;
    /**
     * Transient, so serialization drops the View and a deserialized state returns null from
     * getView until setView is called again.
     */
    private transient View view = null;
    private AlbumInfo item = null;

    public void setView (View aView)
    {
        view = aView;
    }

    public void setItem(AlbumInfo aInfo)
    {
        item = aInfo;
    }

    public void setSelected (boolean aValue)
    {
        selected = aValue;
    }
    
    public boolean isSelected ( )
    {
		return selected;
	}

    public AlbumInfo getItem()
    {
        return item;
    }

    public void setExpanded (boolean aValue)
    {
        expanded = aValue;
    }
    
    public View getView ( )
    {
		return view;
	}

    public boolean isExpanded ( )
    {
    	return expanded;
	}
}
