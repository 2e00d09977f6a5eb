/*
 * Callback a host implements to learn when a row's more button is pressed.
 */
package com.galsaza.adapter2;

import com.galsaza.model.AlbumInfo;

import java.util.List;

public interface AnchorActionListener {
    void onMoreClicked(int position, List<AlbumInfo> list);
}
