/*
 * Carries out the action picked in the song options popup for the song at the popup's selected
 * index. It uses the picked row's action code. Code 0 saves to favorites, 3 adds to favorites
 * once, 4 opens a folder picker, 5 queues the song on the current device, 6 opens the singer's
 * songs, and 7 opens the song's album. When the song lacks a singer or album id, codes 6 and 7 run
 * a search first. They show a loading dialog, hidden by a 15-second timer task or by the reply,
 * and leave page opening to SingerResultsCallback or AlbumResultsCallback. Any other code does
 * nothing.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.FragmentTransaction;

import com.galsaza.app.WAApplication;
import com.galsaza.media.SearchApi;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlaybackState;
import com.galsaza.model.media.track.TrackInfo;
import com.galsaza.upnp.QueueController;
import com.galsaza.view.dialog.OptionSelectListener;
import com.galsaza.view.pagesmsccontent.preset.album.AlbumFragment;
import com.galsaza.view.pagesmsccontent.mymusic.MyMusicFragment;
import com.galsaza.view.pagesmsccontent.search.callbacks.TtpodSingerSongsFragment;
import com.galsaza.youzhuan.R;

import java.util.List;
import java.util.Timer;

final class OptionSelectHandler implements OptionSelectListener {
    final SongOptionsFragment owner;    
    OptionSelectHandler(SongOptionsFragment parent) {
        owner = parent;
    }
	@Override    
	public final void onOptionSelected(int index, List<PlaybackState> options) {
		// The action code is the row's state; SongOptionsFragment sets it equal to the row's
		// position, or to -1 for rows without an action.
		switch (options.get(index).state) {
		case 0: {
			owner.addCurrentToFavorites();
		}
		break;
		
		case 3: {
	        if (owner.isAttached()) {
        		// Checks the store first, so a song already saved only gets the "exists" toast and
        		// is not added again.
        		AlbumInfo ai = owner.optionsDialog.items.get(owner.optionsDialog.selectedIndex);
        		if (!owner.favoriteStore.contains(ai)) {
        			owner.favoriteStore.add(ai, "@Favorite5_@_2_@_0Default");    			
        			WAApplication.instance.showToast(owner.getActivity(), owner.getString(R.string.collect_msc_ok));
        		} else {
        			WAApplication.instance.showToast(owner.getActivity(), owner.getString(R.string.collect_msc_exists));
        		}
    		
    			owner.optionsDialog.dismiss();
	        }
		}
		break;
		
		case 4: {
		    if (owner.isAttached()) {
		        AlbumInfo ai = owner.optionsDialog.items.get(owner.optionsDialog.selectedIndex);
		        // Opens MyMusicFragment in pick mode with the selected song set, stacked above the
		        // current page so Back returns here.
		        FragmentTransaction ft = owner.getActivity().getSupportFragmentManager().beginTransaction();
	            MyMusicFragment mmf = new MyMusicFragment();
	            mmf.enablePickMode();
	            mmf.setSelectedFolder(ai);
	            ft.add(R.id.vfrag, mmf);
	            ft.addToBackStack(null);
	            ft.commit();
	            owner.optionsDialog.dismiss();
		    }
		}
		break;
		
		case 5: {
			if (owner.isAttached()) {
    			// showOptionsDialog sets this flag from the device's track source. The source is
    			// checked again below when the option is picked.
    			if (true == owner.optionItems.get(5).autoPlay) {
    				AlbumInfo ai = owner.optionsDialog.items.get(owner.optionsDialog.selectedIndex);
    				final DeviceItem dv = WAApplication.instance.currentDevice;
    				if (dv != null && (dv.player.getTrackSource().contains("SONGLIST-NETWORK") || dv.player.getTrackSource().contains("SONGLIST-LOCAL"))) {
        				AlbumInfo current_track = WAApplication.instance.currentDevice.player.currentAlbum;
        				// If the selected song is the device's current album by title, album and
        				// artist, it only toasts and returns. The popup stays open and no loading
        				// dialog appears.
        				if (current_track.title.equals(ai.title) && current_track.album.equals(ai.album) && current_track.artist.equals(ai.artist)) {
        					WAApplication.instance.showToast(owner.getActivity(), owner.getString(R.string.txt_msg_play_current));
        					return;
        				}
        				
        				WAApplication.instance.showProgressDialog(owner.getActivity(), true, owner.getString(R.string.pleasewait));
        				
        				// The six-second task hides the dialog even if the queue reply never
        				// comes. It runs on the Timer's thread.
        				new Timer().schedule(new HideLoadingTask(owner), 6000);
        				
    					// SongSearchCallback receives the current queue and decides whether to
    					// seek to the song or request its queue index.
    					QueueController.browseCurrentQueue(new SongSearchCallback(owner, ai));
    					
    			    	// The popup closes at once, before the queue reply arrives.
    			    	owner.optionsDialog.dismiss();
    				} else {
    					WAApplication.instance.showToast(owner.getActivity(), owner.getString(R.string.txt_msg_unable_append));
    				}
    			}
			}
		}
		break;
		
		case 6: {
			if (owner.isAttached()) {
    			AlbumInfo ai = owner.optionsDialog.items.get(owner.optionsDialog.selectedIndex);
    			long singerId = ai.singerId;
    			// A non-zero singer id opens the singer page directly. Zero falls back to
    			// searching page 1 by the artist name, and the reply arrives in
    			// SingerResultsCallback.onPagedResult.
    			if (singerId != 0) {
    				TrackInfo singerInfo = new TrackInfo();
    				// TrackInfo fields are reused here: duration carries the singer id, title the
    				// artist name and artist the album art address.
    				singerInfo.duration = ai.singerId;
    				singerInfo.title = ai.artist;
    				singerInfo.artist = ai.albumArtUri;
    			
    				TtpodSingerSongsFragment singerSongs = new TtpodSingerSongsFragment();
    				singerSongs.setSingerInfo(singerInfo);
    				FragmentTransaction ft = owner.getActivity().getSupportFragmentManager().beginTransaction();
    				ft.add(R.id.vfrag, singerSongs);
    				ft.addToBackStack(null);
    				ft.commit();

    				owner.optionsDialog.dismiss();
    			}
    			
    			else {
    				WAApplication.instance.showProgressDialog(owner.getActivity(), true, owner.getString(R.string.pleasewait));
    				new Timer().schedule(new HideLoadingTimeoutTask(owner), 15000);
					// The popup stays open during the search; the callback closes it on a match or
					// an error.
					SearchApi.searchSongsOrSingers(ai.artist, 1, new SingerResultsCallback(owner, ai));
    			}
			}
		}
		break;
		
		case 7: {
		    if (owner.isAttached()) {
                AlbumInfo ai = owner.optionsDialog.items.get(owner.optionsDialog.selectedIndex);
                long albumId = ai.albumId;
                // Only a positive album id opens the page directly; zero or negative searches page
                // 1 by album title, handled by AlbumResultsCallback.onResult.
                if (albumId > 0) {
                    AlbumFragment ts = new AlbumFragment();
                    StringBuilder sb = new StringBuilder();
                    sb.append(albumId);
                    ts.setAlbum(ai, true, String.format("http://api.dongting.com/song/album/%s", sb.toString()));
                    FragmentTransaction ft = owner.getActivity().getSupportFragmentManager().beginTransaction();
                    ft.add(R.id.vfrag, ts);
                    ft.addToBackStack(null);
                    ft.commit();

                    owner.optionsDialog.dismiss();
                } else {
                    WAApplication.instance.showProgressDialog(owner.getActivity(), true, owner.getString(R.string.pleasewait));
                    new Timer().schedule(new HideLoadingAlbumTask(owner), 15000);
                    SearchApi.searchAlbums(ai.album, 1, new AlbumResultsCallback(owner, ai));
                }
		    }
		}
		break;
		}
	}
}
