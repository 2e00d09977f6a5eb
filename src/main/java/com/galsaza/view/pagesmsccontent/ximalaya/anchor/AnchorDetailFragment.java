package com.galsaza.view.pagesmsccontent.ximalaya.anchor;

import com.galsaza.api.json.SoundItemsCallback;
import com.galsaza.api.json.XimalayaClient;
import com.galsaza.view.pagesmsccontent.ximalaya.XmlyDetailFragment;

/**
 * The albums of one Ximalaya anchor (zhubo.uid), and their tracks.
 */
public final class AnchorDetailFragment extends XmlyDetailFragment {

	@Override
	protected void fetchAlbums(int page, SoundItemsCallback callback) {
		XimalayaClient.fetchZhuboAlbums(zhubo.uid, page, callback);
	}
}
