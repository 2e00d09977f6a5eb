/*
 * Handles a tap on preset slot index in pList by storing the activity's tagged title there. It
 * first rejects the save when another slot already holds the same tagged title. It then builds a
 * ListInfoItem, rewrites the chosen slot in place, raises a please-wait dialog together with a
 * five-second runnable, and hands the list to replaceSpotifyTrack.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.adapter.PresetSaveListener;
import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

import java.util.List;

final class PresetSaveCallback implements PresetSaveListener {
    final CurrPlayListActivity activity;

    PresetSaveCallback(CurrPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPresetClick(int index, List<org.teleal.cling.support.c.a.b.PresetKey> pList) {
        boolean checkSpotify = false;
        for (int i = 0; i < pList.size(); i++) {
            String itemSource = pList.get(i).e;
            if (org.teleal.cling.support.search.SearchSourceMatcher.isSpotify(itemSource)
            ) {
                String itemTitle = pList.get(i).a;
                // The tag is spotifyTitle plus "_#~spotify"; e.g. title "Mix" gives
                // "Mix_#~spotify". The save is rejected only when a slot that matches isSpotify
                // holds the tag and the target slot does not, so saving again into the slot that
                // already holds it goes ahead.
                checkSpotify = (activity.spotifyTitle + "_#~spotify").equals(itemTitle) && (!(activity.spotifyTitle + "_#~spotify").equals(pList.get(index).a));
                if (checkSpotify) {
                    WAApplication.instance.showToast(activity, activity.getString(R.string.preset_exists));
                    return;
                }
            }
        }

        org.teleal.cling.support.playlist.listinfo.ListInfoItem item = new org.teleal.cling.support.playlist.listinfo.ListInfoItem(activity.spotifyTitle + "_#~spotify", "SPOTIFY");

        // The chosen slot's a and c values are read before the slot is overwritten below, because
        // replaceSpotifyTrack is given these old values.
        String extratString = pList.get(index).a;
        String imgUrl = pList.get(index).c;

        String itemSource = pList.get(index).e;

        // For a slot whose source matches isDouban or isPandora, the item gets an empty string
        // through item.a; otherwise it gets the slot's previous a value.
        if (org.teleal.cling.support.search.SearchSourceMatcher.isDouban(itemSource)
                || org.teleal.cling.support.search.SearchSourceMatcher.isPandora(itemSource)
        ) {
            item.a("");
        } else {
            item.a(extratString);
        }

        // The slot is rewritten in place, so pList itself carries the new entry to
        // replaceSpotifyTrack.
        pList.get(index).a = activity.spotifyTitle + "_#~spotify";
        pList.get(index).e = "SPOTIFY";
        pList.get(index).c = "";
        pList.get(index).f = false;

        WAApplication.instance.showProgressDialog(activity, true, activity.getString(R.string.pleasewait));
        // PresetSaveHideLoadingRunnable runs 5000 ms later unless the handler's callbacks are
        // cleared before then.
        activity.handler.postDelayed(new PresetSaveHideLoadingRunnable(this), 5000);

        activity.replaceSpotifyTrack(pList, extratString, imgUrl, index);
    }
}
