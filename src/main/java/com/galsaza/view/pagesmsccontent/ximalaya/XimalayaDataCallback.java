/*
 * Receives the category list that XimalayaMenuFragment requests. Both outcomes first call
 * showProgressDialog with false. On error only the empty view is shown. On success the empty view
 * follows whether the result has items, and the adapter is given the result as it came, null or
 * empty included.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.galsaza.api.json.Zhubo;
import com.galsaza.api.json.ZhuboListCallback;
import com.galsaza.app.WAApplication;

import java.util.List;

final class XimalayaDataCallback implements ZhuboListCallback {
    final XimalayaMenuFragment ownerFragment;

    @Override
    public final void onError(Throwable throwable) {
        WAApplication.instance.showProgressDialog(ownerFragment.getActivity(), false, null);
        XimalayaMenuFragment.showEmptyOnError(ownerFragment);
    }

    @Override
    public final void onSuccess(List<Zhubo> result) {
        WAApplication.instance.showProgressDialog(ownerFragment.getActivity(), false, null);
        if (result == null || (result != null && result.size() <= 0)) {
            XimalayaMenuFragment.showEmpty(ownerFragment);
        }  else {
            XimalayaMenuFragment.hideEmpty(ownerFragment);
        }

        ownerFragment.adapter.setItems(result);
        ownerFragment.adapter.notifyDataSetChanged();
    }

    XimalayaDataCallback(XimalayaMenuFragment menuFrag) {
        ownerFragment = menuFrag;
    }
}
