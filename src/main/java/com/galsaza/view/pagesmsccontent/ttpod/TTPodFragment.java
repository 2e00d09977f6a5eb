package com.galsaza.view.pagesmsccontent.ttpod;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.adapter.ClassifyClickListener2;
import com.galsaza.adapter.TtpodAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.media.entry.TextPair;
import com.galsaza.model.media.playlist.ClassifyItem;
import com.galsaza.model.media.playlist.PlaylistHolder;
import com.galsaza.model.media.track.TrackInfo;
import com.galsaza.model.ttpod.playlist.PlaylistItem;
import com.galsaza.model.ttpod.rank.RankItem;
import com.galsaza.onlinemusic.MusicApi;
import com.galsaza.onlinemusic.PlaylistListener;
import com.galsaza.onlinemusic.SongListListener;
import com.galsaza.view.OnTabClickListener;
import com.galsaza.view.SegmentControlView;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The TTPod home page, opened from the side menu: the new song lists, each with its first
 * songs, or the music categories grouped under their parent category. A song list opens its
 * songs (TtpodFragment); a category opens the songs of that channel.
 */
public final class TTPodFragment extends ContentPageFragment {

	static final int TAB_LISTS = 0;
	static final int TAB_CATEGORIES = 1;

	TtpodAdapter adapter;
	ListView listView;
	SegmentControlView segments;
	int tab = TAB_LISTS;

	/** Rows of song lists, from MusicApi.getNewPlaylists. */
	final List<RankItem> lists = new ArrayList<RankItem>();

	/** The song lists themselves, in the order of the rows. */
	final List<PlaylistItem> listItems = new ArrayList<PlaylistItem>();

	/** Categories grouped by their parent, from MusicApi.getSongLists. */
	final List<PlaylistHolder> groups = new ArrayList<PlaylistHolder>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		if (rootView == null) {
			rootView = build(inflater.getContext());
			contentView = rootView;
			bindListeners();
			initData();
		} else if (rootView.getParent() instanceof ViewGroup) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	private int dp(Context context, int v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
	}

	private View build(Context context) {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(context.getResources().getColor(R.color.content_bg));

		RelativeLayout header = new RelativeLayout(context);
		header.setBackgroundColor(context.getResources().getColor(R.color.header_bg));
		Button back = new Button(context);
		back.setBackgroundResource(R.drawable.select_icon_menu_back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goBack();
			}
		});
		RelativeLayout.LayoutParams backLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		backLp.addRule(RelativeLayout.CENTER_VERTICAL);
		backLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		header.addView(back, backLp);
		TextView title = new TextView(context);
		title.setText(context.getString(R.string.title_ttpod).toUpperCase());
		title.setTextColor(context.getResources().getColor(R.color.white));
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		header.addView(title, titleLp);
		root.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 48)));

		segments = new SegmentControlView(context);
		segments.setTitles(new CharSequence[] { context.getString(R.string.ttpod_tab_lists),
				context.getString(R.string.ttpod_tab_categories) });
		segments.setGravity(Gravity.CENTER);
		root.addView(segments, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		listView = new ListView(context);
		adapter = new TtpodAdapter(context);
		listView.setAdapter(adapter);
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		return root;
	}

	@Override
	public void bindListeners() {
		segments.setOnTabClickListener(new OnTabClickListener() {
			public void onTabClick(int index, CharSequence title) {
				showTab(index);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (tab == TAB_LISTS && position >= 0 && position < listItems.size()) {
					PlaylistItem item = listItems.get(position);
					TtpodFragment page = new TtpodFragment();
					page.setChannelId(item.id);
					page.setChannelName(item.picUrl);
					open(page);
				}
			}
		});
		adapter.listener = new ClassifyClickListener2() {
			public void onClassifyClicked(int group, int index, List<PlaylistHolder> all) {
				ClassifyItem item = all.get(group).items.get(index);
				com.galsaza.view.pagesmsccontent.presetsave.TtpodFragment page = new com.galsaza.view.pagesmsccontent.presetsave.TtpodFragment();
				page.setDevice(item);
				open(page);
			}
		};
	}

	private void open(Fragment page) {
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		ft.add(R.id.vfrag, page);
		ft.addToBackStack(null);
		ft.commit();
	}

	@Override
	public void initData() {
		showTab(TAB_LISTS);
	}

	/** Shows a tab, loading it the first time. */
	void showTab(int index) {
		tab = index;
		if (index == TAB_LISTS) {
			adapter.setMode(1);
			adapter.setRankItems(lists);
			adapter.notifyDataSetChanged();
			if (lists.isEmpty()) {
				loadLists();
			}
		} else {
			adapter.setMode(3);
			adapter.setClassifyGroups(groups);
			adapter.notifyDataSetChanged();
			if (groups.isEmpty()) {
				loadCategories();
			}
		}
	}

	private void loadLists() {
		setLoading(true);
		MusicApi.getNewPlaylists(new PlaylistListener() {
			public void onSuccess(List<PlaylistItem> items) {
				lists.clear();
				listItems.clear();
				if (items != null) {
					listItems.addAll(items);
				}
				lists.addAll(toRankItems(items));
				finished(TAB_LISTS);
			}

			public void onError() {
				finished(TAB_LISTS);
			}
		});
	}

	private void loadCategories() {
		setLoading(true);
		MusicApi.getSongLists(new SongListListener() {
			public void onSuccess(PlaylistHolder holder) {
				groups.clear();
				groups.addAll(groupByParent(holder == null ? null : holder.items));
				finished(TAB_CATEGORIES);
			}

			public void onError() {
				finished(TAB_CATEGORIES);
			}
		});
	}

	private void finished(int loadedTab) {
		if (getActivity() == null) {
			return;
		}
		setLoading(false);
		if (tab == loadedTab) {
			showTab(loadedTab);
			if ((loadedTab == TAB_LISTS ? lists.size() : groups.size()) == 0) {
				WAApplication.instance.showToast(getActivity(), getString(R.string.txt_label_nothing));
			}
		}
	}

	/**
	 * A song list as a row: its title and picture, and its first three songs (a song list's
	 * preview pairs hold the singer as name and the song as url). Rows always carry three songs,
	 * blank ones when the list has fewer.
	 */
	static List<RankItem> toRankItems(List<PlaylistItem> items) {
		List<RankItem> rows = new ArrayList<RankItem>();
		if (items == null) {
			return rows;
		}
		for (PlaylistItem p : items) {
			RankItem r = new RankItem();
			r.title = p.title;
			r.icon = p.picUrl;
			for (TextPair song : p.songlist) {
				if (r.tracks.size() == 3) {
					break;
				}
				TrackInfo info = new TrackInfo();
				info.title = song.url;
				info.artist = song.name;
				r.tracks.add(info);
			}
			while (r.tracks.size() < 3) {
				r.tracks.add(new TrackInfo());
			}
			rows.add(r);
		}
		return rows;
	}

	/** Categories in groups of the same parent, in the order the parents first appear. */
	static List<PlaylistHolder> groupByParent(List<ClassifyItem> items) {
		Map<String, PlaylistHolder> byParent = new LinkedHashMap<String, PlaylistHolder>();
		if (items != null) {
			for (ClassifyItem c : items) {
				String parent = c.parentName == null ? "" : c.parentName;
				PlaylistHolder h = byParent.get(parent);
				if (h == null) {
					h = new PlaylistHolder();
					byParent.put(parent, h);
				}
				h.items.add(c);
			}
		}
		return new ArrayList<PlaylistHolder>(byParent.values());
	}
}
