/*
 * Callback a host implements to learn which folder row was tapped, along with the full list.
 */
package com.galsaza.adapter2;

import com.galsaza.api.json.Zhubo;

import java.util.List;

public interface FolderActionListener {
    void onFolderClicked(int position, List<Zhubo> list);
}
