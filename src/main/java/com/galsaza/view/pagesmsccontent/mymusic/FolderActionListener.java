/*
 * Handles delete and rename requests from the rows of MyMusicFragment's FolderEditAdapter. Delete
 * removes the entry from the list, redraws, removes the folder's albums and then the folder from
 * the store, and updates the empty label. Rename opens the shared input dialog and gives a
 * RenameFolderCallback the old name, the entry and its list so the result can be written back.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

import com.galsaza.adapter.FolderEditAdapter;
import com.galsaza.adapter.OnFolderEditListener;
import com.galsaza.model.ListEntry;
import com.galsaza.youzhuan.R;

import java.util.List;

final class FolderActionListener implements OnFolderEditListener{

	final MyMusicFragment fragment;
	final FolderEditAdapter adapter;

	@Override
	public void onDeleteFolder(int index, List<ListEntry> list) {
	      // The entry is read before it is removed because its name is still needed for the store
	      // calls below.
	      ListEntry localListEntry = (ListEntry)list.get(index);
	      list.remove(index);
	      adapter.notifyDataSetChanged();
	      fragment.folderStore.deleteAlbums(localListEntry.name);
	      fragment.folderStore.deleteFolder(localListEntry.name);
	      MyMusicFragment frag = fragment;
          int count = 0;
          if (list.size() > 0){
            count = 0;
          }
          else{
            count = 1;
          }
          // count is 1 only when the deletion left the list empty, which shows the empty label;
          // e.g. deleting the last of one folder shows it, deleting one of two hides it.
          if (count == 1){
        	  frag.emptyLabel.setVisibility(View.VISIBLE);
          }
          else{
        	  frag.emptyLabel.setVisibility(View.GONE);
          }

	}

	@Override
	public void onRenameFolder(int index, List<ListEntry> list) {
		final ListEntry item = (ListEntry)list.get(index);
		final List items = list;
		String str = ((ListEntry)list.get(index)).name;
		fragment.inputDialog.setDialogTitle(fragment.getString(R.string.my_music_updir));
		// Prefill the current folder name, or show the hint when it is empty
	    if (str.length() > 0){
	    	fragment.inputDialog.setAliasText(str);
	    }
	    else{
	    	fragment.inputDialog.setHintText(fragment.getString(R.string.my_music_mkdir_holder));
	    }
	    final String name = str;
	    // The old name becomes the callback's path, the key used to rename the folder in both
	    // stores.
	    fragment.inputDialog.listener = new RenameFolderCallback(this,
	          name,
	          item,
	          items);
	    fragment.inputDialog.show();
	}

	FolderActionListener(MyMusicFragment frag,
			FolderEditAdapter adapter){
		fragment = frag;
		this.adapter = adapter;
	}

}
