/*
 * Item click handler for MyMusicFragment's folder list. It reads the tapped row's name from
 * whichever adapter is installed. In pick mode it adds that name as a song to the fragment's
 * selectedFolder and pops back. Outside edit mode it opens a FavouriteQueueFragment for that
 * folder in place of this page.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.galsaza.adapter.FolderEditAdapter;
import com.galsaza.adapter.FolderListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ListEntry;
import com.galsaza.model.SongListItem;
import com.galsaza.youzhuan.R;

final class MyMusicItemClickListener implements AdapterView.OnItemClickListener{

	final MyMusicFragment fragment;

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view,
			int index,
			long id) {
		ListAdapter adapter = fragment.listView.getAdapter();
		String name = null;
		// The name comes from SongListItem.title in browse mode or ListEntry.name in edit mode.
		// Any other adapter leaves it null.
		if (adapter instanceof FolderListAdapter)
			name = ((SongListItem)((FolderListAdapter)adapter).getItems().get(index)).title;
		else if (adapter instanceof FolderEditAdapter)
			name = ((ListEntry)((FolderEditAdapter)adapter).getItems().get(index)).name;
		if(fragment.pickMode){
			// With no selectedFolder the tap does nothing and the page stays open.
			if(fragment.selectedFolder != null){
				// Both outcomes pop back and differ only in the toast, so a song already in the
				// folder is reported and not added again.
				if(!fragment.trackStore.containsSong(fragment.selectedFolder, name)){
					fragment.trackStore.addSong(fragment.selectedFolder, name);
					WAApplication.me.showToast(fragment.getActivity(), fragment.getString(R.string.my_music_addsong));
					fragment.getActivity().getSupportFragmentManager().popBackStack();
				}
				else {
					WAApplication.me.showToast(fragment.getActivity(), fragment.getString(R.string.my_music_existssong));
					fragment.getActivity().getSupportFragmentManager().popBackStack();
				}
			}
		}
		else{
			// In edit mode taps open nothing, leaving the rows to the edit adapter's own delete
			// and rename actions.
			if(!fragment.editMode && name != null && name != null){
				FavouriteQueueFragment newFragment = new FavouriteQueueFragment();
				newFragment.queueName = name;
				newFragment.detailTitle = name;
				newFragment.setListName(name);
				FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
				FragmentTransaction transaction = fm.beginTransaction();
				// replace swaps out this page, and the back stack entry brings it back when the
				// user returns.
				transaction.replace(R.id.vfrag, newFragment);
				transaction.addToBackStack(null);
				transaction.commit();
			}
		}
	}

	MyMusicItemClickListener(MyMusicFragment frag){
		fragment = frag;
	}

}
