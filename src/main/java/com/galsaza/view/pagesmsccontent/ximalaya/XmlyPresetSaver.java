package com.galsaza.view.pagesmsccontent.ximalaya;

import android.view.Gravity;

import com.galsaza.adapter.PresetSaveListener;
import com.galsaza.api.json.SoundItem;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.upnp.QueueController;
import com.galsaza.upnp.QueueListener;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.youzhuan.R;

import org.teleal.cling.support.c.a.b.PresetKey;
import org.teleal.cling.support.playlist.listinfo.ListInfoItem;

import java.util.List;
import java.util.Map;

/**
 * Saves the album a Ximalaya detail page shows to a preset key of the speaker: the key list is
 * fetched, the preset panel shows it, and the picked key gets the album (its tracks' page as the
 * search URL the speaker reads, its loaded tracks as the list).
 */
final class XmlyPresetSaver implements PresetSaveListener {

	static final String SOURCE = "Ximalaya";

	final XmlyDetailFragment page;
	final SoundItem album;
	final List<AlbumInfo> tracks;
	PresetPopupWindow panel;

	XmlyPresetSaver(XmlyDetailFragment page, SoundItem album, List<AlbumInfo> tracks) {
		this.page = page;
		this.album = album;
		this.tracks = tracks;
	}

	/** The page of the album's tracks, as XimalayaClient asks for it. */
	static String tracksUrl(SoundItem album) {
		return String.format("http://3rd.ximalaya.com/albums/%s/tracks?i_am=your_app_id&page=1&is_asc=false&per_page=50&uni=xxx",
				String.valueOf(album.id));
	}

	void open() {
		panel = new PresetPopupWindow(page.getActivity());
		panel.setPresetTitle(album.title);
		panel.setItemListener(this);
		page.showLoading();
		QueueController.fetchCurrentQueue(new QueueListener() {
			@Override
			public void onQueueLoaded(final List<PresetKey> keys) {
				page.uiHandler.post(new Runnable() {
					@Override
					public void run() {
						page.hideLoading();
						if (page.getActivity() != null && !panel.isShowing()) {
							panel.showAtLocation(page.rootView, Gravity.CENTER, 0, 0);
							panel.postPresetList(keys);
						}
					}
				});
			}

			@Override
			public void onError() {
				page.uiHandler.post(new Runnable() {
					@Override
					public void run() {
						page.hideLoading();
					}
				});
			}
		});
	}

	@Override
	public void onPresetClick(final int position, final List<PresetKey> keys) {
		// the album may sit on one key only; saving it again onto that key is allowed
		for (int i = 0; i < keys.size(); i++) {
			if (SOURCE.equals(keys.get(i).e) && album.title.equals(keys.get(i).a) && !album.title.equals(keys.get(position).a)) {
				WAApplication.instance.showToast(page.getActivity(), page.getString(R.string.preset_exists));
				return;
			}
		}
		final PresetKey key = keys.get(position);
		final String oldName = key.a;
		final String oldSource = key.c;
		ListInfoItem list = new ListInfoItem(album.title, SOURCE, tracksUrl(album));
		// the queue the key held is replaced, except an account queue (Douban, Pandora)
		boolean account = org.teleal.cling.support.search.SearchSourceMatcher.isDouban(key.e)
				|| org.teleal.cling.support.search.SearchSourceMatcher.isPandora(key.e);
		list.a(account ? "" : oldName);
		key.a = album.title;
		key.e = SOURCE;
		key.c = album.coverUrl;
		key.f = false;
		page.showLoading();
		page.loadItemsWithDetail(list, tracks, keys, new ResultCallback() {
			@Override
			public void onSuccess(Map result) {
				page.hideLoading();
				WAApplication.instance.showToast(page.getActivity(), page.getString(R.string.preset_ok));
				PresetPopupWindow.removeCachedList(oldName, oldSource);
				panel.replacePreset(key);
			}

			@Override
			public void onError(Throwable error) {
				page.hideLoading();
				WAApplication.instance.showToast(page.getActivity(), page.getString(R.string.preset_failed));
				key.a = "";
				key.c = "";
				key.e = "";
				key.f = false;
				panel.replacePresetAt(key, position);
			}
		});
	}
}
