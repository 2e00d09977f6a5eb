/*
 * Base for pages that show a song options popup. onCreate builds the popup and one option row for
 * each entry of the song_options string array. Each row carries a label, an action code, an icon
 * and two flags. Subclasses bind songs and a selection with setSongs or showSongOptions.
 * showOptionsDialog updates the add-to-queue row from the current device, shows the popup and
 * attaches an OptionSelectHandler. The favorite store, the Handler and searchResults are shared
 * with that handler and its callbacks.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.media.FavoriteStore;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlaybackState;
import com.galsaza.view.dialog.SongOptionsPopup;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

public abstract class SongOptionsFragment extends BaseFragment {	
	/**
	 * Created in onCreate only when attached; the favorite actions check and save through it.
	 */
	public FavoriteStore favoriteStore;
	
	protected SongOptionsPopup optionsDialog = null;
	
	/**
	 * A row's list position equals its array position, so get(5) is the row with action code 5.
	 * The fixed indices used here need at least eight entries.
	 */
	List<PlaybackState> optionItems = new ArrayList<PlaybackState>();
	
	/**
	 * Null makes addCurrentToFavorites save under the built-in default tag.
	 */
	private String favoriteTag = null;
	
	private String[] songOptions;
		
	public final void setFavoriteTag(String tag) {
		favoriteTag = tag;
	}
	
	/**
	 * Refilled by SongSearchCallback with the device queue entries each time add-to-queue runs.
	 */
	List<AlbumInfo> searchResults = new ArrayList<AlbumInfo>();
	
	/**
	 * Created with the fragment, so runnables posted by the queue callbacks run on the fragment's
	 * creating thread.
	 */
	Handler handler = new Handler();	

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    if (isAttached()) {
	        favoriteStore = new FavoriteStore();

	        if (isAttached()) {
    		songOptions = getActivity().getResources().getStringArray(R.array.song_options);
    		if (songOptions != null) {
    			for (int i = 0; i < songOptions.length; ++i) {
    				PlaybackState option = new PlaybackState();
    				option.mode = songOptions[i];    				
    				// Positions 1, 2 and beyond 7 get action code -1 and icon 0.
    				// OptionSelectHandler has no case for -1, so picking such a row does nothing.
    				switch (i) {
    				case 0: {
    					option.muted = false;
    					option.autoPlay = true;
    					option.state = 0;
    					option.position = R.drawable.icon_option0;
    				}
    				break;
    				    				
    				case 3: {
    					option.muted = true;
    					option.autoPlay = true;
    					option.state = 3;
    					option.position = R.drawable.icon_option1;
    				}
    				break;
    				    				
    				case 4: {
    					option.muted = true;
    					option.autoPlay = true;
    					option.state = 4;
    					option.position = R.drawable.icon_option2;
    				}
					break;
					
    				case 5: {
    					option.muted = true;
    					option.autoPlay = true;
    					option.state = 5;
    					option.position = R.drawable.icon_option3;
    				}
					break;
					
    				case 6: {
    					option.muted = true;
    					option.autoPlay = true;
    					option.state = 6;
    					option.position = R.drawable.icon_option4;
    				}
					break;
					
    				case 7: {
    					option.muted = true;
    					option.autoPlay = true;
    					option.state = 7;
    					option.position = R.drawable.icon_option5;
    				}
					break;
					
    				default: {
    					option.muted = false;
    					option.autoPlay = false;
    					option.state = -1;
    					option.position = 0;
    				}
    				}
    				optionItems.add(option);
    			}
    		}
	        }
	    	    
	        // If onCreate ran while detached, the popup, the store and the rows all stay unset.
	        optionsDialog = new SongOptionsPopup(getActivity());
	    }
	}

	public abstract boolean isAttached();

	/**
	 * Saves the selected song without checking whether it is already stored, unlike action 3, then
	 * toasts and closes the popup.
	 */
	public void addCurrentToFavorites() {
		if (!isAttached()) return;
		
		final AlbumInfo song = optionsDialog.items.get(optionsDialog.selectedIndex);
		
		if (favoriteTag == null) {
    		favoriteStore.save(song, "@Favorite5_@_2_@_0Default");
		}
		
		else {
			favoriteStore.save(song, favoriteTag);
		}
			
		WAApplication.instance.showToast(getActivity(), getString(R.string.collect_msc_none));
		
		optionsDialog.dismiss();
	}

	/**
	 * Copies enabled into row 0's muted flag; does nothing while detached.
	 */
	public final void setOption0Enabled(boolean enabled) {
	    if (isAttached()) {
	        if (true == enabled)
	            optionItems.get(0).muted = true;
	        else
	            optionItems.get(0).muted = false;
	    }
	}

	/**
	 * Copies enabled into row 6's muted flag, the singer row; does nothing while detached.
	 */
	public final void setOption6Enabled(boolean enabled) {
	    if (isAttached()) {
	        if (true == enabled)
	            optionItems.get(6).muted = true;
	        else
	            optionItems.get(6).muted = false;
	    }
	}

	/**
	 * Copies enabled into row 7's muted flag, the album row; does nothing while detached.
	 */
	public final void setOption7Enabled(boolean enabled) {
	    if (isAttached()) {
	        if (true == enabled)
	            optionItems.get(7).muted = true;
	        else
	            optionItems.get(7).muted = false;
	    }
	}

	/**
	 * Binding is skipped while detached; showOptionsDialog then checks attachment again and shows
	 * nothing.
	 */
	protected final void showSongOptions(View target, List<AlbumInfo> songs, int selection) {
	    if (isAttached()) {
	        optionsDialog.bindItem(songs, selection);
	    }
		
		showOptionsDialog(target);
	}

	/**
	 * Binds the songs and selection without showing the popup.
	 */
	public final void setSongs(List<AlbumInfo> songs, int selectedIndex) {
	    if (isAttached()) {
	        optionsDialog.bindItem(songs, selectedIndex);
	    }
	}

	/**
	 * Row 3 is muted only when the selected song is not yet stored. For a song already saved,
	 * muted becomes false.
	 */
	public final void refreshFavoriteOption() {
	    if (isAttached()) {
    		if (true == favoriteStore.contains(optionsDialog.items.get(optionsDialog.selectedIndex))) {
    			optionItems.get(3).muted = false;
    		} else {    			
    			optionItems.get(3).muted = true;
    		}
	    }
	}

	public final void showOptionsDialog(View target) {
	    if (isAttached()) {
    		if (isAttached()) {
                DeviceItem dv = WAApplication.instance.currentDevice;
                // Appending to the queue is only offered while a song list is playing
                if (dv != null && (dv.player.getTrackSource().contains("SONGLIST-NETWORK") || dv.player.getTrackSource().contains("SONGLIST-LOCAL"))) {
                    optionItems.get(5).autoPlay = true;            
                } else {
                    optionItems.get(5).autoPlay = false;
                }
            }
    		
    		// Rows are pushed before showing, so the popup reflects this row 5 update and earlier
    		// setOption calls.
    		optionsDialog.updateItems(optionItems);
    		optionsDialog.showAtLocation(target, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    		
    		// A new OptionSelectHandler is set each time the popup is shown.
    		optionsDialog.setItemListener(new OptionSelectHandler(this));
	    }
	}

	/**
	 * Sets muted (offered) on rows 0 and 3 to 7; the callers then narrow rows 6 and 7.
	 */
	public final void resetOptionStates() {
	    if (isAttached()) {
    		if (optionItems == null) {
    			optionItems.get(6).muted = false;
    			optionItems.get(7).muted = false;
    			optionItems.get(4).muted = false;
    			optionItems.get(0).muted = false;
    			optionItems.get(3).muted = false;
    			optionItems.get(5).muted = false;
    		} else {
                optionItems.get(6).muted = true;
                optionItems.get(7).muted = true;
                optionItems.get(4).muted = true;
                optionItems.get(0).muted = true;
                optionItems.get(3).muted = true;
                optionItems.get(5).muted = true;    		    
    		}
	    }
	}
}
