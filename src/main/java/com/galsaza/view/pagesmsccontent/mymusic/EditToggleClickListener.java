/*
 * Toggles MyMusicFragment between browse and edit mode. Leaving edit mode restores the plain
 * folder adapter, the Edit label and the back icon. Entering it installs the editable adapter and
 * turns the back button into an add-folder button.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

import com.galsaza.youzhuan.R;

final class EditToggleClickListener implements View.OnClickListener{

	final MyMusicFragment fragment;

	@Override
	public void onClick(View v) {
		if(fragment.editMode)
		{

			fragment.loadFolderAdapter();
			fragment.backButton.setBackgroundResource(0);
			fragment.editButton.setText(R.string.my_music_edit);
			fragment.backButton.setBackgroundResource(R.drawable.select_icon_menu_back);
		}
		else
		{
			MyMusicFragment.loadEditAdapter(fragment);

			fragment.backButton.setBackgroundResource(R.drawable.select_icon_mymusic_edit_add);
			fragment.editButton.setText(R.string.my_music_done);
		}
		// The flag flips only after the views change, so the branch above tests the mode being
		// left.
		fragment.editMode = !fragment.editMode;
	}

	EditToggleClickListener(MyMusicFragment frag){
		fragment = frag;
	}

}
