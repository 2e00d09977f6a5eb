package com.galsaza.view.pagesmsccontent.ximalaya.genre;

import com.galsaza.api.json.SoundItemsCallback;
import com.galsaza.api.json.XimalayaClient;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.ximalaya.XmlyDetailFragment;
import com.galsaza.youzhuan.R;

/**
 * The hot albums of one tag of a Ximalaya category (zhubo.uid the category, zhubo.nickname the
 * tag); the genre tab's "all" entry lists the category's hot albums.
 */
public final class GenreDetailFragment extends XmlyDetailFragment {

	@Override
	protected void fetchAlbums(int page, SoundItemsCallback callback) {
		String all = WAApplication.instance.getResources().getString(R.string.txt_xmly_genre_all);
		if (zhubo.nickname.equals(all)) {
			XimalayaClient.fetchHotAlbums(zhubo.uid, page, callback);
		} else {
			XimalayaClient.fetchTagAlbums(zhubo.uid, zhubo.nickname, page, callback);
		}
	}
}
