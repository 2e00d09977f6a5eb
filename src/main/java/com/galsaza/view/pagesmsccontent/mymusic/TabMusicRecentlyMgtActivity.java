/*
 * Batch-edit screen for a recently played song list passed in the recently_list extra. Each song
 * gets an ItemViewState in selectableSongs, which RecentSongAdapter displays. The package-private
 * methods let the listener classes change the selection and then refresh the check icons, the
 * title, the select-all label and the remove/add buttons. removeSelectedSongs drops the selected
 * songs from the list, and from LastPlayedDao storage when sourceType is 0. It then rebuilds every
 * state as unselected. Scrolling records which states are on screen and binds their row views, so
 * icon refreshes touch only visible rows.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.RecentSongAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.LastPlayedDao;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.ItemViewState;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

public class TabMusicRecentlyMgtActivity extends Activity implements
		AbsListView.OnScrollListener {
	private TextView selectAllText = null;
	private TextView titleView = null;
	private TextView confirmView = null;
	TextView emptyLabel = null;
	private ListView listView = null;

	private Button removeButton = null;
	private Button downloadButton = null;
	private Button addedButton = null;

	RecentSongAdapter adapter = null;
	/**
	 * Holds one view state per entry in songs, in the same order. onScroll relies on list
	 * positions matching these indexes.
	 */
	List<ItemViewState> selectableSongs = null;
	List<AlbumInfo> songs = null;
	/**
	 * True once every item is selected. updateSelectionTitle sets it and swaps the select-all
	 * label to match.
	 */
	boolean allSelected = false;
	/**
	 * Read from recently_key. A value of 0 means removals are also written to LastPlayedDao.
	 */
	int sourceType = 0;

	@SuppressWarnings({ "unchecked" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tabmusic_recentlymgt);

		selectAllText = (TextView) this.findViewById(R.id.vselect_mgt);
		titleView = (TextView) this.findViewById(R.id.vselect_title);
		confirmView = (TextView) this.findViewById(R.id.vselect_confirm);

		emptyLabel = (TextView) this.findViewById(R.id.vempty_lable);
		listView = (ListView) this.findViewById(R.id.vlist);

		removeButton = (Button) this.findViewById(R.id.vbtnremove);
		downloadButton = (Button) this.findViewById(R.id.vbtndownload);
		addedButton = (Button) this.findViewById(R.id.vbtnadded);

		String title = titleView.getText().toString().trim().toUpperCase();
		titleView.setText(title);

		selectableSongs = new ArrayList<ItemViewState>();
		songs = (List<AlbumInfo>) getIntent().getSerializableExtra(
				"recently_list");
		sourceType = getIntent().getIntExtra("recently_key", 0);

		// Remove and add start disabled because nothing is selected yet.
		setButtonsEnabled(false);

		reloadSelectableSongs();
		if (0 == selectableSongs.size()) {
			emptyLabel.setVisibility(View.VISIBLE);
		} else {
			emptyLabel.setVisibility(View.GONE);
		}

		adapter = new RecentSongAdapter(this);
		adapter.setItems(selectableSongs);
		listView.setAdapter(adapter);

		selectAllText.setOnClickListener(new EditToggleListener(this));
		confirmView.setOnClickListener(new DoneClickListener(this));

		removeButton.setOnClickListener(new ClearClickListener(this));
		downloadButton.setOnClickListener(new NoopClickListener(this));
		addedButton.setOnClickListener(new AddToPlaylistClickListener(this));

		listView.setOnItemClickListener(new CheckItemClickListener(this));
		// The rows on screen are tracked (onScroll) so their check icons can be redrawn.
		listView.setOnScrollListener(this);

		adapter.setListener(new CheckBoxCallback(this));
	}

	void setAllSelected(boolean selected) {
		for (ItemViewState item : this.selectableSongs) {
			if (true == selected) {
				item.setSelected(true);
			} else {
				item.setSelected(false);
			}
		}
	}

	void removeSelectedSongs() {
		// The loop stops at the first null state. Songs are matched to states by reference (==),
		// and only the first match is removed.
		for (int i = 0; i < selectableSongs.size()
				&& selectableSongs.get(i) != null; i++) {
			ItemViewState item = selectableSongs.get(i);
			if (item.isSelected()) {
				for (int j = 0; j < songs.size(); j++) {
					AlbumInfo song = songs.get(j);
					if (item.getItem() == song) {
						songs.remove(song);
						break;
					}
				}
				// only the persisted recent list is updated in storage
				if (sourceType == 0) {
					AlbumInfo song = item.getItem();
					new LastPlayedDao().remove(song);
				}
			}
		}

		// Rebuilding creates new unselected states. After a removal nothing stays selected, and no
		// row view is bound until the next scroll.
		reloadSelectableSongs();
		if (0 == selectableSongs.size()) {
			emptyLabel.setVisibility(View.VISIBLE);
		} else {
			emptyLabel.setVisibility(View.GONE);
		}
		adapter.setItems(selectableSongs);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Only states that onScroll marked expanded have a bound row view, so all the others are
	 * skipped.
	 */
	final void refreshCheckIcons() {
		if (this.selectableSongs != null && this.selectableSongs.size() > 0) {
			for (ItemViewState item : this.selectableSongs) {
				if (!item.isExpanded()) {
					continue;
				}
				View view = item.getView();
				ImageView checkedImg = (ImageView) view
						.findViewById(R.id.item_checkedImg);
				if (true == item.isSelected()) {
					checkedImg
							.setImageResource(R.drawable.icon_music_checked_pressed);
				} else {
					checkedImg.setImageResource(R.drawable.icon_music_checked);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Disabled buttons draw their background and text at alpha 120 of 255. Enabled buttons get
	 * full alpha back, along with their colour lists.
	 */
	private void setButtonsEnabled(boolean enabled) {
		if (enabled) {
			this.removeButton.setEnabled(true);
			this.addedButton.setEnabled(true);
			this.removeButton.getBackground().setAlpha(255);
			this.removeButton.setTextColor(getResources().getColorStateList(
					R.color.color_icon_music_remove));
			this.addedButton.getBackground().setAlpha(255);
			this.addedButton.setTextColor(getResources().getColorStateList(
					R.color.color_icon_music_mgt));
		} else {
			this.removeButton.setEnabled(false);
			this.addedButton.setEnabled(false);
			this.removeButton.getBackground().setAlpha(120);
			this.removeButton.setTextColor(Color.argb(120, 255, 0, 0));
			this.addedButton.getBackground().setAlpha(120);
			this.addedButton.setTextColor(Color.argb(120, 0, 0, 0));
		}
	}

	final void updateSelectionTitle() {
		int selectCount = 0;
		for (ItemViewState item : this.selectableSongs) {
			if (item.isSelected()) {
				selectCount += 1;
			}
		}

		// All selected needs a non-empty selection that equals the list size. With 3 of 3
		// selected, allSelected is set and the not-all label shows. An empty list (0 of 0) never
		// counts.
		if (selectCount >= this.selectableSongs.size() && 0 != selectCount) {
			allSelected = true;
			selectAllText.setText(WAApplication.instance.getResources()
					.getString(R.string.txt_notall_select));
		} else {
			allSelected = false;
			selectAllText.setText(WAApplication.instance.getResources()
					.getString(R.string.txt_all_select));
		}

		// The buttons are enabled first and turned off again only for a zero count. A count of 1
		// uses the singular text and larger counts the plural, each with the count formatted in.
		this.setButtonsEnabled(true);
		if (selectCount == 0) {
			titleView.setText(WAApplication.instance.getResources()
					.getString(R.string.txt_batch_title).toUpperCase());
			this.setButtonsEnabled(false);
		} else if (selectCount == 1) {
			String txt = WAApplication.instance.getResources().getString(
					R.string.txt_select_one);
			titleView.setText(String.format(txt, String.valueOf(selectCount)));
		} else if (selectCount > 1) {
			String txt = WAApplication.instance.getResources().getString(
					R.string.txt_select_mult);
			titleView.setText(String.format(txt, String.valueOf(selectCount)));
		}

	}

	final void reloadSelectableSongs() {
		// When selectableSongs is null nothing happens. Otherwise its contents are replaced with a
		// fresh unselected state for each song.
		if (selectableSongs != null) {
			selectableSongs.clear();
			for (AlbumInfo song : songs) {
				ItemViewState itemState = new ItemViewState();
				itemState.setItem(song);
				itemState.setSelected(false);
				selectableSongs.add(itemState);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Redraws the icons and title each time the screen resumes, so they match the current
		// selection.
		refreshCheckIcons();
		updateSelectionTitle();
	}

	@Override
    public void onScroll(final AbsListView view,
            final int firstVisibleItem,
            final int visibleItemCount,
            final int totalItemCount) {
        // Every state is first marked off screen, then the visible child views are bound to states
        // from firstVisibleItem onward. With first 4 and 5 visible, children 0 to 4 bind to states
        // 4 to 8.
        int i = 0;
        for (i = 0; i < selectableSongs.size(); i++) {
            selectableSongs.get(i).setExpanded(false);
        }

        for (i = 0; i < visibleItemCount; i++) {
            final View item = view.getChildAt(i);
            selectableSongs.get(firstVisibleItem + i).setView(item);
            selectableSongs.get(firstVisibleItem + i).setExpanded(true);
        }

        refreshCheckIcons();
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
