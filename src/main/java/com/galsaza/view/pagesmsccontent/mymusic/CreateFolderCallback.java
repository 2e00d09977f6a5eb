/*
 * Dialog callback that creates a folder from the name typed into MyMusicFragment's input dialog,
 * reaching the fragment through the AddFolderClickListener that opened it. On success it stores
 * the folder, appends an entry with zero tracks to the edit list, redraws the list and closes the
 * dialog. Otherwise it shows the already-exists toast and leaves the dialog open.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Dialog;
import android.view.View;

import com.galsaza.adapter.FolderEditAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ListEntry;
import com.galsaza.view.dialog.TextInputCallback;
import com.galsaza.youzhuan.R;

final class CreateFolderCallback implements TextInputCallback{

	final AddFolderClickListener owner;

	@Override
	public void onTextEntered(Dialog notifier, String newName) {
	      // An empty name also takes the else branch, so it gets the same already-exists toast.
	      if ((newName.length() > 0) && (!owner.fragment.folderStore.folderExists(newName))) {

	    	  owner.fragment.folderStore.addFolder(newName);
	    	  // folderItems is the list that loadEditAdapter built for the edit adapter, so adding
	    	  // here and then notifying is what makes the new row appear.
	    	  owner.fragment.folderItems.add(new ListEntry(newName, 0));
	    	  ((FolderEditAdapter)owner.fragment.listView.getAdapter()).notifyDataSetChanged();
	    	  notifier.dismiss();

	    	  	MyMusicFragment frag = owner.fragment;
		          int count;
		          // count is 1 only for an empty list. Right after an add the list has at least
		          // one entry, so this path hides the label.
		          if (frag.folderItems.size() > 0) {
		            count = 0;
		          } else {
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
	      {
	    	  WAApplication.me.showToast(owner.fragment.getActivity(), owner.fragment.getString(R.string.my_music_existsdir));
	      }

	}

	CreateFolderCallback(AddFolderClickListener afc) {
		owner = afc;
	}

}
