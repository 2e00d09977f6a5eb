/*
 * Click handler for MyMusicFragment's back button, whose action depends on edit mode. In edit mode
 * it opens the shared text dialog to name a new folder. Otherwise it pops the fragment back stack.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.galsaza.youzhuan.R;

final class AddFolderClickListener implements View.OnClickListener{

	final MyMusicFragment fragment;

	@Override
	public void onClick(View v) {
		if(fragment.editMode)
		{
		      fragment.inputDialog.setDialogTitle(fragment.getString(R.string.my_music_mkdir));
		      fragment.inputDialog.setAliasText("");
		      fragment.inputDialog.setHintText(fragment.getString(R.string.my_music_mkdir_holder));
		      // The callback keeps this listener as its owner so it can reach the fragment's
		      // folder store and list once the name is entered.
		      fragment.inputDialog.listener = new CreateFolderCallback(this);
		      fragment.inputDialog.show();
		}
		else
		{
		      FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
		      fm.popBackStack();
		}
	}

	AddFolderClickListener(MyMusicFragment mmf){
		fragment = mmf;
	}

}
