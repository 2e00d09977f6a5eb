/*
 * Runs after the selected menu item's link resolves, and rewrites the chosen preset slot in place
 * to hold the station. It then asks the fragment to save the whole list through loadItems. Before
 * overwriting, it keeps the slot's old a and c values for PresetResultCallback. It also builds a
 * ListInfoItem from the old a, or from an empty string when SearchSourceMatcher.isDouban or
 * isPandora accepts the old e. The slot's a, f, c, b, e and d fields are then filled from the item
 * text, the resolved link and an AlbumInfo.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.media.radio.NetRadioApi;
import com.galsaza.media.radio.ResolveCallback;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class PresetAddCallback implements ResolveCallback {
    final PresetCheckCallback owner;
    final List items;
    final int index;

    PresetAddCallback(PresetCheckCallback owner, List items, int index) {
        this.owner = owner;
        this.items = items;
        this.index = index;
    }

    @Override
    public final void onResolved(String content, AlbumInfo resolved) {
        org.teleal.cling.support.playlist.listinfo.ListInfoItem listInfo = new org.teleal.cling.support.playlist.listinfo.ListInfoItem();
        // These are read before the same entry is overwritten below; oldName and oldUrl become the
        // removeCachedList keys on success.
        String oldName = ((org.teleal.cling.support.c.a.b.PresetKey) this.items.get(this.index)).a;
        String oldUrl = ((org.teleal.cling.support.c.a.b.PresetKey) this.items.get(this.index)).c;
        String oldSource = ((org.teleal.cling.support.c.a.b.PresetKey) this.items.get(this.index)).e;
        if ((org.teleal.cling.support.search.SearchSourceMatcher.isDouban(oldSource)) || (org.teleal.cling.support.search.SearchSourceMatcher.isPandora(oldSource))) {
            listInfo.a("");
        } else {
            listInfo.a(oldName);
        }
        org.teleal.cling.support.c.a.b.PresetKey preset = (org.teleal.cling.support.c.a.b.PresetKey) this.items.get(this.index);
        preset.a = org.teleal.cling.support.c.a.d.XmlEscaper.a(this.owner.owner.owner.selectedItem.text);
        preset.f = true;
        preset.c = resolved.albumArtUri;
        preset.b = org.teleal.cling.support.c.a.d.XmlEscaper.a(resolved.playUri);
        preset.e = "TuneIn";
        // The chained assignments make creator, artist and album all "TuneIn", and playUri is
        // taken from the resolved link.
        AlbumInfo albumInfo = NetRadioApi.toAlbumInfo(this.owner.owner.owner.selectedItem);
        albumInfo.creator = "TuneIn";
        albumInfo.artist = albumInfo.creator;
        albumInfo.album = albumInfo.artist;
        albumInfo.playUri = resolved.playUri;
        albumInfo.sourceType = "TuneIn";
        preset.d = org.teleal.cling.support.c.a.d.DidlTrack.a(albumInfo);
        this.owner.owner.owner.showLoading();
        // The list passed here already holds the changed slot, so PresetResultCallback has to
        // blank it again if the save fails.
        this.owner.owner.owner.loadItems(listInfo, this.items, new PresetResultCallback(this, oldName, oldUrl));
    }
}
