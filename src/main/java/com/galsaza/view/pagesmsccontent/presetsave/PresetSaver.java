/*
 * Saves the page's current channel into a tapped preset slot. It refuses when another slot already
 * holds this channel. Otherwise it builds a paged list request and records the slot's old values.
 * It then overwrites the slot at once and starts the load, with PresetCallback reporting the
 * result and settling the slot.
 */
package com.galsaza.view.pagesmsccontent.presetsave;

import com.galsaza.adapter.PresetSaveListener;
import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

import java.util.List;

/**
 * The listener that is notified when save a preset in the popup list.
 */

final class PresetSaver implements PresetSaveListener {
    final TtpodFragment fragment;

    PresetSaver(TtpodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPresetClick(final int position,
            final List<org.teleal.cling.support.c.a.b.PresetKey> channels) {

        // 判断该电台是否已经在Preset中存在
        for (int i = 0; i < channels.size(); i++) {
            String webSource = channels.get(i).e;

            // Only slots whose source passes isTtpodOrSecondary are compared; any other slot is
            // skipped whatever its a value is.
            if (org.teleal.cling.support.search.SearchSourceMatcher.isTtpodOrSecondary(webSource)) {
                // The name is used as stored, so " Rock " gives " Rock _#~ttdt".
                final String sourceTag = fragment.deviceInfo.name + "_#~ttdt";

                // A match blocks the save only when it is some other slot. If slot 2 already holds
                // the tag and slot 5 is tapped, the toast shows and nothing changes; tapping slot
                // 2 itself passes on.
                if (sourceTag.equals(channels.get(i).a)
                        && !sourceTag.equals(channels.get(position).a)) {
                    // 提示已经在Preset中存在
                    WAApplication.instance.showToast(fragment.getActivity(),
                            fragment.getString(R.string.preset_exists));
                    return;
                }
            }
        }

        // Request URI for page searchPage of the channel identified by deviceInfo.id, asking for
        // 50 songs per page.
        String listuri = String.format("http://api.dongting.com/channel/channel/%s/songs?size=%s&page=%s",
                fragment.deviceInfo.id, 50, fragment.searchPage);

        final org.teleal.cling.support.playlist.listinfo.ListInfoItem info = new org.teleal.cling.support.playlist.listinfo.ListInfoItem(
                fragment.deviceInfo.name + "_#~ttdt",
                org.teleal.cling.support.search.SearchSourceNames.SECONDARY_SEARCH_SOURCE, listuri);

        // Set pagination information
        info.sortIndex = fragment.searchPage;
        info.itemType = fragment.totalCount;

        // Make a backup
        final String currId = channels.get(position).a;
        // Together with currId above, these are the slot's values before it is overwritten; currId
        // and currPic go to PresetCallback, which uses them to drop the cached list on success.
        final String currPic = channels.get(position).c;
        final String currSrc = channels.get(position).e;
        // When the old source passes isDouban or isPandora, info.a receives an empty string
        // instead of the old a value.
        if (org.teleal.cling.support.search.SearchSourceMatcher.isDouban(currSrc) || org.teleal.cling.support.search.SearchSourceMatcher.isPandora(currSrc)) {
            info.a("");
        } else {
            info.a(currId);
        }

        // Do an optimistic presetting.
        channels.get(position).a = fragment.deviceInfo.name + "_#~ttdt";
        channels.get(position).e = org.teleal.cling.support.search.SearchSourceNames.SECONDARY_SEARCH_SOURCE;
        channels.get(position).c = fragment.deviceInfo.smallPicUrl;
        channels.get(position).f = false;

        // The loading view is shown before the request starts; PresetCallback hides the progress
        // dialog on either outcome.
        fragment.showLoading();
        fragment.loadItemsWithDetail(info, fragment.adapter.getData(), channels,
                new PresetCallback(this, currId, currPic, channels, position));
    }
}
