package com.galsaza.view.pagesmsccontent.ximalaya;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.OnRefreshListener;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListView;
import com.galsaza.adapter2.AnchorTrackAdapter;
import com.galsaza.adapter2.AnchorTrackListener;
import com.galsaza.api.json.SoundItem;
import com.galsaza.api.json.SoundItemsCallback;
import com.galsaza.api.json.XimalayaClient;
import com.galsaza.api.json.Zhubo;
import com.galsaza.app.WAApplication;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.QueueController;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A Ximalaya page of albums (of a tag or of an anchor, as the subclass fetches them), paged on
 * pull-up. Tapping an album shows its tracks on the same page (also paged); tapping a track plays
 * the album's loaded tracks on the speaker from that track. Back returns from the tracks to the
 * albums, then to the page below. While an album is open and a speaker is chosen, the preset
 * button saves the album to a preset key.
 */
public abstract class XmlyDetailFragment extends ContentPageFragment {

	/** The tag (uid: its category, nickname: its name) or the anchor the page shows. */
	protected Zhubo zhubo;

	PullToRefreshLayout pullLayout;
	PullableListView list;
	TextView titleView;
	Button backButton;
	Button presetButton;
	AnchorTrackAdapter adapter;
	ImageLoader imageLoader;

	final List<SoundItem> albums = new ArrayList<SoundItem>();
	final List<SoundItem> tracks = new ArrayList<SoundItem>();
	/** The album whose tracks are shown; null while the albums are shown. */
	SoundItem openAlbum;
	int albumPage = 1;
	int trackPage = 1;
	boolean loading = false;

	public final void setZhubo(Zhubo zhubo) {
		this.zhubo = zhubo;
	}

	/** Fetches one page of the page's albums. */
	protected abstract void fetchAlbums(int page, SoundItemsCallback callback);

	@Override
	protected int getLayoutId() {
		return R.layout.frag_xmly_detail;
	}

	@Override
	public void initViews() {
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		backButton = (Button) rootView.findViewById(R.id.vback);
		presetButton = (Button) rootView.findViewById(R.id.vmore);
		pullLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
		list = (PullableListView) rootView.findViewById(R.id.content_view);
		imageLoader = new ImageLoader(getActivity());
		adapter = new AnchorTrackAdapter(getActivity());
		adapter.setImageLoader(imageLoader);
		list.setAdapter(adapter);
		showList();
	}

	@Override
	public void bindListeners() {
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (openAlbum != null) {
					openAlbum = null;
					showList();
				} else if (getFragmentManager() != null) {
					getFragmentManager().popBackStack();
				}
			}
		});
		presetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (openAlbum != null && !tracks.isEmpty()) {
					new XmlyPresetSaver(XmlyDetailFragment.this, openAlbum, playItems()).open();
				}
			}
		});
		adapter.setListener(new AnchorTrackListener() {
			@Override
			public void onAnchorTrackSelected(int position, List<SoundItem> items) {
				if (openAlbum == null) {
					openAlbum(items.get(position));
				} else {
					playFrom(position);
				}
			}
		});
		pullLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout layout) {
				layout.refreshCompleted();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout layout) {
				loadMore();
			}
		});
	}

	@Override
	public void initData() {
		if (albums.isEmpty()) {
			loadMore();
		}
	}

	@Override
	public boolean isRefreshable() {
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (imageLoader != null) {
			imageLoader.cancelAll();
		}
	}

	final void openAlbum(SoundItem album) {
		openAlbum = album;
		tracks.clear();
		trackPage = 1;
		showList();
		loadMore();
	}

	/** Shows the albums, or the open album's tracks, with its title. */
	final void showList() {
		boolean showTracks = openAlbum != null;
		titleView.setText((showTracks ? openAlbum.title : zhubo == null ? "" : zhubo.nickname).toUpperCase());
		presetButton.setVisibility(showTracks && WAApplication.instance.currentDevice != null ? View.VISIBLE : View.GONE);
		adapter.setItems(new ArrayList<SoundItem>(showTracks ? tracks : albums));
		adapter.notifyDataSetChanged();
		setEmptyVisible(!loading && adapter.getCount() == 0);
	}

	/** Fetches the next page of what is shown; one request at a time. */
	final void loadMore() {
		if (loading) {
			pullLayout.loadmoreCompleted();
			return;
		}
		loading = true;
		setEmptyVisible(false);
		WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.pleasewait));
		final SoundItem album = openAlbum;
		SoundItemsCallback callback = new SoundItemsCallback() {
			@Override
			public void onSuccess(List<SoundItem> results) {
				// a page that comes back empty leaves the page number, so the next pull asks again
				if (results != null && !results.isEmpty()) {
					if (album == null) {
						albums.addAll(results);
						albumPage++;
					} else if (album == openAlbum) {
						tracks.addAll(results);
						trackPage++;
					}
				}
				loaded(album);
			}

			@Override
			public void onError(Throwable error) {
				loaded(album);
			}
		};
		if (album == null) {
			fetchAlbums(albumPage, callback);
		} else {
			XimalayaClient.fetchAlbumTracks(album.id, trackPage, callback);
		}
	}

	final void loaded(SoundItem album) {
		loading = false;
		if (getActivity() == null) {
			return;
		}
		WAApplication.instance.showProgressDialog(getActivity(), false, null);
		pullLayout.loadmoreCompleted();
		// an answer for an album that was left in the meantime changes nothing on screen
		if (album == openAlbum) {
			showList();
		} else if (openAlbum != null && tracks.isEmpty()) {
			loadMore();
		}
	}

	/** Plays the open album's loaded tracks on the speaker, starting at the tapped one. */
	final void playFrom(int position) {
		QueueController.replaceQueueFrom(openAlbum.title, "Ximalaya", "", playItems(), position);
		notifyParentActivity();
	}

	/** The open album's loaded tracks as the speaker plays them. */
	final List<AlbumInfo> playItems() {
		List<AlbumInfo> queue = new ArrayList<AlbumInfo>();
		for (SoundItem t : tracks) {
			queue.add(toPlayItem(t, openAlbum));
		}
		return queue;
	}

	static AlbumInfo toPlayItem(SoundItem track, SoundItem album) {
		AlbumInfo info = new AlbumInfo();
		info.title = track.title;
		info.album = album.title;
		info.creator = info.artist = track.nickname;
		info.albumArtUri = track.coverUrl.length() > 0 ? track.coverUrl : album.coverUrl;
		info.playUri = track.playUrl;
		info.sourceType = "Ximalaya";
		return info;
	}
}
