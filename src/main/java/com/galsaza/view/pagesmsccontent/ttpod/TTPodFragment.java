/*
 * Shows three tabs in one ListView: charts, song lists grouped by category, and singer groups. A
 * single TtpodAdapter serves all three, and its mode follows the checked radio button. Charts and
 * categories are fetched the first time their tab is shown and kept in fields, while the singer
 * groups are parsed from a string-array resource. Each fetch shows a progress dialog through load;
 * loaded hides it and calls update, which pushes all three data sets into the adapter. A tap adds
 * a detail fragment on top in the vfrag container, with a back-stack entry.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.adapter.TtpodPlaylistClickListener;
import com.galsaza.adapter.TtpodAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.media.playlist.ClassifyItem;
import com.galsaza.model.media.track.ChannelInfo;
import com.galsaza.model.media.playlist.PlaylistHolder;
import com.galsaza.model.ttpod.rank.RankItem;
import com.galsaza.onlinemusic.MusicApi;
import com.galsaza.onlinemusic.SongListListener;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.view.pagesmsccontent.search.callbacks.SongListFragment;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The TTPod home page: the charts (a tap opens the chart's songs in TtpodFragment), the song
 * lists grouped by their category (a tap opens presetsave.TtpodFragment for that list) and the
 * singer groups (a tap opens the group's singers in search.callbacks.SongListFragment).
 */
public final class TTPodFragment extends ContentPageFragment {

	/**
	 * These values are also passed to adapter.setMode, so they must match the modes the adapter
	 * understands.
	 */
	static final int MODE_RANK = 1;
	static final int MODE_SINGER = 2;
	static final int MODE_CLASSIFY = 3;

	TextView titleView;
	Button backButton;
	RadioGroup tabs;
	ListView listView;
	TtpodAdapter adapter;
	/**
	 * The page starts on the chart tab, so initData's first showMode call fetches the charts.
	 */
	int mode = MODE_RANK;
	List<RankItem> ranks;
	List<PlaylistHolder> groups;
	List<ChannelInfo> singerGroups;

	@Override
	protected int getLayoutId() {
		return R.layout.frag_ttpod_home;
	}

	@Override
	public void initViews() {
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		backButton = (Button) rootView.findViewById(R.id.vback);
		tabs = (RadioGroup) rootView.findViewById(R.id.vradio_group);
		listView = (ListView) rootView.findViewById(R.id.vlist);
		titleView.setText(getString(R.string.title_ttpod).toUpperCase());
		adapter = new TtpodAdapter(getActivity());
		listView.setAdapter(adapter);
	}

	@Override
	public void bindListeners() {
		bindBackClick(backButton);
		tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// radio_album selects the category mode, radio_singer the singer mode, and any
				// other id falls back to the charts.
				showMode(checkedId == R.id.radio_album ? MODE_CLASSIFY : checkedId == R.id.radio_singer ? MODE_SINGER : MODE_RANK);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ranks is still null while the charts are loading or after a failed fetch, so
				// taps are ignored until a list has arrived.
				if (mode == MODE_RANK && ranks != null && position < ranks.size()) {
					openRank(ranks.get(position));
				} else if (mode == MODE_SINGER && position < singerGroups.size()) {
					openSingers(singerGroups.get(position));
				}
			}
		});
		// Category rows are handled by the adapter's own listener instead of onItemClick. group
		// indexes the list built by groupByParent, and index picks an item inside that group.
		adapter.listener = new TtpodPlaylistClickListener() {
			@Override
			public void onClassifyClicked(int group, int index, List<PlaylistHolder> all) {
				openSongList(all.get(group).items.get(index));
			}
		};
	}

	@Override
	public void initData() {
		showMode(mode);
	}

	@Override
	public boolean isRefreshable() {
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pending image downloads are dropped when the page leaves the foreground.
		adapter.getImageLoader().cancelAll();
	}

	/** Shows one tab; its data is fetched the first time it is shown. */
	void showMode(int newMode) {
		if (newMode != mode) {
			// the adapter's rows differ by tab and cannot be reused across tabs: a fresh list
			mode = newMode;
			listView.setAdapter(adapter);
		}
		// The singer groups are parsed once, whichever tab is shown first.
		if (singerGroups == null) {
			singerGroups = singerGroups(getResources().getStringArray(R.array.ttpod_singer_groups));
		}
		// After a failed fetch ranks stays null, so showing the chart tab again retries the
		// request.
		if (mode == MODE_RANK && ranks == null) {
			load();
			RankListRequest.fetch(new RankListRequest.Listener() {
				@Override
				public void onSuccess(List<RankItem> items) {
					ranks = items;
					loaded();
				}

				@Override
				public void onError() {
					loaded();
				}
			});
		} else if (mode == MODE_CLASSIFY && groups == null) {
			load();
			MusicApi.getSongLists(new SongListListener() {
				@Override
				public void onSuccess(PlaylistHolder holder) {
					groups = groupByParent(holder == null ? new ArrayList<ClassifyItem>() : holder.items);
					loaded();
				}

				@Override
				public void onError() {
					loaded();
				}
			});
		}
		update();
	}

	private void load() {
		WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.pleasewait));
	}

	private void loaded() {
		// When the fragment was detached before the answer arrived, getActivity is null; the
		// dialog is then left alone and the adapter is not updated.
		if (getActivity() == null) {
			return;
		}
		WAApplication.instance.showProgressDialog(getActivity(), false, null);
		update();
	}

	private void update() {
		adapter.setMode(mode);
		// Missing data is replaced with empty lists, so the adapter always receives a list rather
		// than null.
		adapter.setRankItems(ranks == null ? new ArrayList<RankItem>() : ranks);
		adapter.setClassifyGroups(groups == null ? new ArrayList<PlaylistHolder>() : groups);
		adapter.setSingerItems(singerGroups);
		adapter.notifyDataSetChanged();
		// The empty view appears when the current mode has no rows, for example after a failed
		// fetch.
		setEmptyVisible(adapter.getCount() == 0);
	}

	/**
	 * One group per category (parentName), in the order the categories first appear.
	 */
	static List<PlaylistHolder> groupByParent(List<ClassifyItem> items) {
		List<PlaylistHolder> groups = new ArrayList<PlaylistHolder>();
		List<String> names = new ArrayList<String>();
		for (ClassifyItem item : items) {
			// Groups keep the order in which categories first appear. Parents A, B, A give two
			// groups, [A, A] and [B].
			int i = names.indexOf(item.parentName);
			if (i < 0) {
				groups.add(new PlaylistHolder());
				names.add(item.parentName);
				i = names.size() - 1;
			}
			groups.get(i).items.add(item);
		}
		return groups;
	}

	/** The singer groups as "id|page size|name" entries: id and type are what getSingerList takes. */
	static List<ChannelInfo> singerGroups(String[] entries) {
		List<ChannelInfo> list = new ArrayList<ChannelInfo>();
		for (String entry : entries) {
			// The limit of 3 keeps any further bars inside the name. "12|30|Pop|Rock" gives id 12,
			// type 30 and title "Pop|Rock". An entry with fewer than three parts, or with a
			// non-numeric id or type, throws and stops the parsing.
			String[] parts = entry.split("\\|", 3);
			ChannelInfo group = new ChannelInfo();
			group.id = Long.parseLong(parts[0]);
			group.type = Integer.parseInt(parts[1]);
			group.title = parts[2];
			list.add(group);
		}
		return list;
	}

	void openSingers(ChannelInfo group) {
		SongListFragment page = new SongListFragment();
		page.setChannel(group);
		open(page);
	}

	void openRank(RankItem rank) {
		TtpodFragment page = new TtpodFragment();
		// The chart's id becomes the channel id used to read that chart's songs.
		page.setChannelId(rank.id);
		page.setChannelName(rank.icon);
		page.setTitle(rank.title);
		open(page);
	}

	void openSongList(ClassifyItem item) {
		com.galsaza.view.pagesmsccontent.presetsave.TtpodFragment page = new com.galsaza.view.pagesmsccontent.presetsave.TtpodFragment();
		page.setDevice(item);
		open(page);
	}

	private void open(Fragment page) {
		// The page is added rather than replaced, so this page stays underneath. addToBackStack
		// lets back remove the new page again.
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.vfrag, page);
		transaction.addToBackStack(null);
		transaction.commit();
	}
}
