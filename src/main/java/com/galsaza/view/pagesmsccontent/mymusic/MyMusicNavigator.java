/*
 * Opens the page for each kind of My Music row. Every handler except onDefaultClick builds the
 * target fragment, gives it a title and replaces the R.id.vfrag container in one transaction added
 * to the back stack, so going back returns to MyMusicBarFragment. onDefaultClick only shows the
 * empty-playlist toast.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.support.v4.app.FragmentTransaction;

import com.galsaza.adapter.MusicBarActionListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.SongCategory;
import com.galsaza.youzhuan.R;

final class MyMusicNavigator implements MusicBarActionListener  {
    /**
     * The bar fragment: its activity supplies the fragment manager, and it supplies the strings.
     */
    final MyMusicBarFragment activityHolder;

    private MyMusicNavigator(MyMusicBarFragment fragment) {
        this.activityHolder = fragment;
    }

    @Override
    public final void onUsbDiskClick(SongCategory item) {
        // index holds the USB track count set by UsbLoadCallback, so a disk with 0 tracks or a
        // failed load opens nothing, while 3 tracks open UDiskFragment with item.songs.
        if (item.index > 0) {
            UDiskFragment fragment = new UDiskFragment();
            fragment.trackList = item.songs;
            FragmentTransaction transaction2 = this.activityHolder.getActivity().getSupportFragmentManager().beginTransaction();
            transaction2.replace(R.id.vfrag, fragment);
            // A null name adds an unnamed back stack entry, which a plain popBackStack removes.
            transaction2.addToBackStack((String) null);
            transaction2.commit();
        }
    }

    @Override
    public final void onLocalPhoneClick() {
        String label = this.activityHolder.getString(R.string.my_music_phone);
        MyMusicTabsFragment fragment = new MyMusicTabsFragment();
        fragment.title = label;
        FragmentTransaction transaction2 = this.activityHolder.getActivity().getSupportFragmentManager().beginTransaction();
        transaction2.replace(R.id.vfrag, fragment);
        transaction2.addToBackStack((String) null);
        transaction2.commit();
    }

    @Override
    public final void onWlanClick() {
        // This label text differs from the bar's own network row, which uses title_upnp_server.
        String label = this.activityHolder.getString(R.string.my_music_upnp_servers);
        DeviceListFragment fragment = new DeviceListFragment();
        fragment.title = label;
        FragmentTransaction transaction2 = this.activityHolder.getActivity().getSupportFragmentManager().beginTransaction();
        transaction2.replace(R.id.vfrag, fragment);
        transaction2.addToBackStack((String) null);
        transaction2.commit();
    }

    @Override
    public final void onSongListClick(SongCategory item) {
        String title = item.name;
        // A row with no name opens nothing; otherwise the name serves as queue name, detail title
        // and list name.
        if (title != null && title != null) {
            FavouriteQueueFragment fragment = new FavouriteQueueFragment();
            fragment.queueName = title;
            fragment.detailTitle = title;
            fragment.setListName(title);
            FragmentTransaction transaction2 = this.activityHolder.getActivity().getSupportFragmentManager().beginTransaction();
            transaction2.replace(R.id.vfrag, fragment);
            transaction2.addToBackStack((String) null);
            transaction2.commit();
        }
    }

    @Override
    public final void onDefinedAllClick() {
        String label = this.activityHolder.getString(R.string.my_music_allsongs);
        MyMusicFragment fragment = new MyMusicFragment();
        fragment.title = label;
        FragmentTransaction transaction2 = this.activityHolder.getActivity().getSupportFragmentManager().beginTransaction();
        transaction2.replace(R.id.vfrag, fragment);
        transaction2.addToBackStack((String) null);
        transaction2.commit();
    }

    @Override
    public final void onLastPlayedClick() {
        String label = this.activityHolder.getString(R.string.my_music_lastplayed);
        PlayingHistoryFragment fragment = new PlayingHistoryFragment();
        // This fragment takes its title through setTitle rather than through a title field.
        fragment.setTitle(label);
        FragmentTransaction transaction2 = this.activityHolder.getActivity().getSupportFragmentManager().beginTransaction();
        transaction2.replace(R.id.vfrag, fragment);
        transaction2.addToBackStack((String) null);
        transaction2.commit();
    }

    @Override
    public final void onDefaultClick() {
        WAApplication.instance.showToast(this.activityHolder.getActivity(), this.activityHolder.getString(R.string.msg_empty_playlist));
    }

    MyMusicNavigator(MyMusicBarFragment fragment, byte legacyParam) {
        this(fragment);
    }
}
