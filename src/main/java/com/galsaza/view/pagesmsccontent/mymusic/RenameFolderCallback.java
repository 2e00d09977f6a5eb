/*
 * Dialog callback that renames a folder chosen through FolderActionListener. A valid new name is
 * applied under the old name (path) in both the folder store and the track store. It is also
 * written into the list entry so the row shows it after the redraw, and then the dialog closes.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Dialog;
import android.view.View;

import com.galsaza.model.ListEntry;
import com.galsaza.view.dialog.TextInputCallback;

import java.util.List;

final class RenameFolderCallback implements TextInputCallback{

	final FolderActionListener owner;
	final String path;

	@Override
	public void onTextEntered(Dialog notifier, String newName){
	      // An empty or already-used name just closes the dialog, with no change and no message.
	      if (newName.length() > 0 && !owner.fragment.folderStore.folderExists(newName)){
	    	  owner.fragment.folderStore.renameFolder(path, newName);
	    	  owner.fragment.trackStore.renameFolder(path, newName);
	    	  // Changing the shared entry in place keeps its position and track count in the list.
	    	  item.name = newName;
	    	  owner.adapter.notifyDataSetChanged();
	    	  notifier.dismiss();
	    	  MyMusicFragment frag = owner.fragment;
	          int count = 0;
	          // A rename never changes the list size, so this only sets the label to match whether
	          // items is empty.
	          if (items.size() > 0){
	        	  count = 0;
	          }
	          else
	          {
	        	  count = 1;
	          }
	          if (count == 1) {
	        	  frag.emptyLabel.setVisibility(View.VISIBLE);
	          }
	          else {
	        	  frag.emptyLabel.setVisibility(View.GONE);
	          }


	      }
	      else
	        notifier.dismiss();
	}

	RenameFolderCallback(FolderActionListener listener,
			String name,
			ListEntry entry,
			List itemList) {
		owner = listener;
		path = name;
		item = entry;
		items = itemList;
	}

	final ListEntry item;
	final List items;

}
