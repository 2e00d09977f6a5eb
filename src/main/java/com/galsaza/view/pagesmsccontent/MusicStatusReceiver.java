/*
 * Reacts to the footer's four broadcast actions for the current device, and ignores all of them
 * while there is no current device. Album info sets the title to the device name and the second
 * line to title and artist. A cover update starts an async load, and CoverCallback blurs and posts
 * the result. Play status swaps the play button drawable and syncs a favourite fragment shown in
 * the content container. The placeholder action resets the content to a PlaylistFragment.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.media.ArtworkLoader;
import com.galsaza.cover.Request;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayerStatus;
import com.galsaza.model.playback.MenuManager;
import com.galsaza.utils.SystemInfo;
import com.galsaza.view.pagesmsccontent.mymusic.FavouriteQueueFragment;
import com.galsaza.youzhuan.R;

import org.teleal.cling.support.search.SearchSourceMatcher;

final class MusicStatusReceiver extends BroadcastReceiver {
	final MusicFooterFragment fragment;

	MusicStatusReceiver(MusicFooterFragment paramMusicFooterFragment) {
		this.fragment = paramMusicFooterFragment;
	}

	@Override
	public final void onReceive(Context paramContext, Intent paramIntent) {
		DeviceItem localDeviceItem = WAApplication.instance.currentDevice;
		if (localDeviceItem == null) {
			return;
		}
		PlayerStatus localPlayerStatus = localDeviceItem.player;
		String str = paramIntent.getAction();
		if (str.equals("album info update ")) {
			String localString2;
			DeviceItem localDeviceItem2 = WAApplication.instance.currentDevice;
			if (localDeviceItem2 != null) {
				localString2 = localDeviceItem2.name;
				// The title falls back from the device name to its ssid, then to empty; a value
				// that is blank after trimming counts as missing.
				if (localString2 == null || localString2.trim().length() == 0){ 
					localString2 = localDeviceItem2.ssid;
					if (localString2 == null || localString2.trim().length() == 0){
						localString2 = "";
					}
				}
				
			} else {
				localString2 = "";
			}
			fragment.titleView.setText(localString2);
			TextView str4 = fragment.singerView;
			StringBuilder localStringBuilder = new StringBuilder().append(
					localPlayerStatus.currentAlbum.title).append(" - ");
			String str5 = localPlayerStatus.getSourceTypeName();
			String str6 = localPlayerStatus.currentAlbum.artist;

			
			// For a TuneIn source in a Chinese locale, the artist is replaced by a fixed string
			// resource.
			if (SearchSourceMatcher.isTuneIn(str5)) {
				if (SystemInfo.isChineseLocale())
					str6 = fragment.getString(R.string.title_tune);
			}
			String str51 = localStringBuilder.append(str6).toString();
			// With title and artist both empty, the text is " - ", which trims to "-" and is
			// cleared. A title "Song" and artist "Band" give "Song - Band".
			if (str51.trim().equals("-"))
				str51 = "";
				
			str4.setText(str51);
			MenuManager.getInstance().notifyFragmentHide();
		} else if (str.equals("album cover update ")) {
			// Loads only once the album image has a width, that is after layout; CoverCallback
			// then scales to the footer's measured size.
			if ((fragment.albumImage != null)
					&& (fragment.albumImage.getWidth() > 0)) {
				DeviceItem localDeviceItem1 = WAApplication.instance.currentDevice;
				if (localDeviceItem1 != null) {
					AlbumInfo aalbumInfo = localDeviceItem1.player.currentAlbum;

					ArtworkLoader.cacheKey(aalbumInfo);
					fragment.albumImage.getTag();
					Log.d("cover_common", "#1--entry");
					if (fragment.coverLoader != null)
						fragment.coverLoader
								.loadBitmap(new Request(aalbumInfo),
										fragment.coverLoadListener);
				}
			}
		} else if (str.equals("play status update")) {
			String s = localPlayerStatus.getPlayStatus();
			// Same mapping as MusicFooterFragment.updatePlayState: STOPPED and PAUSED_PLAYBACK
			// show the pause drawable, PLAYING shows the play drawable, and any other status
			// leaves the button as it is.
			if (s.equals("STOPPED"))
				fragment.playButton
						.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
			else if (s.equals("PLAYING"))
				fragment.playButton
						.setBackgroundResource(R.drawable.select_icon_mymusic_play);
			else if (s.equals("PAUSED_PLAYBACK"))
				fragment.playButton
						.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
			FragmentManager fm= fragment.getActivity()
				.getSupportFragmentManager();

			// If the fragment in the content container is a favourite list, its own play button is
			// synced too.
			Fragment fgm = fm
				.findFragmentById(R.id.vfrag);
			if (fgm!=null) {
				if (fgm instanceof FavoriteFragment) {
					((FavoriteFragment) fgm).syncPlayButton();
				}else if (fgm instanceof FavouriteQueueFragment) {
					((FavouriteQueueFragment) fgm).syncPlayButton();
				} 
			}

		} else if (str.equals("update load place holder"))
			try {
				((MusicContentPagersActivity) fragment.getActivity())
						.clearBackStack();
				// Runs after the back stack is cleared, so the PlaylistFragment that replaces the
				// container content is left alone on screen. Any exception in this block, such as
				// a host that is not a MusicContentPagersActivity, is printed and skipped.
				FragmentActivity activity = fragment.getActivity();
				PlaylistFragment fragment = new PlaylistFragment();
				FragmentTransaction trans = activity
						.getSupportFragmentManager().beginTransaction();
				trans.replace(R.id.vfrag, fragment);
				trans.commit();
			} catch (Exception localException) {
				localException.printStackTrace();
			}
	}
}
