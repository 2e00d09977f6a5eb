/*
 * Receives the result of the item load started in IHeartRadioMainFragment.initViews. Success
 * replaces the adapter's groups and redraws the list; failure logs the throwable and shows a
 * load-failure toast. Both paths end loading and only then recheck the empty view, so the empty
 * state reflects the adapter after any change.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.app.WAApplication;
import com.galsaza.media.iheartradio.ItemsLoadCallback;
import com.galsaza.media.iheartradio.model.StationGroup;
import com.galsaza.youzhuan.R;

import java.util.List;

final class IHeartRadioMainLoadCallback implements ItemsLoadCallback {
    final IHeartRadioMainFragment fragment;

    IHeartRadioMainLoadCallback(IHeartRadioMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        fragment.onLoadFinished();
        fragment.updateEmptyView();
        WAApplication.instance.showToast(fragment.getActivity(), WAApplication.instance.getString(R.string.iheart_radio_loadfail));
    }

    @Override
    public void onLoaded(List<StationGroup> stationGroups) {
        fragment.adapter.setItems(stationGroups);
        fragment.adapter.notifyDataSetChanged();

        fragment.onLoadFinished();
        fragment.updateEmptyView();
    }
}
