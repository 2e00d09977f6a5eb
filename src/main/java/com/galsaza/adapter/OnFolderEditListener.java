package com.galsaza.adapter;

import com.galsaza.model.ListEntry;

import java.util.List;

/**
 * Told which folder row of the editable folder list should be deleted or renamed.
 */
public interface OnFolderEditListener {

	void onDeleteFolder(int position, List<ListEntry> items);

	void onRenameFolder(int position, List<ListEntry> items);
}
