/*
 * List adapter for the play-queue screen that reads rows directly from the activity's playList, so
 * its count and rows follow that list and callers must refresh the adapter after changing the
 * list. Each row shows the title, the artist and album, and the duration; it wires its delete icon
 * to remove that position, and it colors the title when the row matches the current device's
 * playing album. getItem and getItemId both return the position, not the stored album.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlayerStatus;
import com.galsaza.utils.ViewGroupUtils;
import com.galsaza.youzhuan.R;

import org.teleal.cling.model.c_2;

final class PlayListAdapter extends BaseAdapter {

    final CurrPlayListActivity activity;

    PlayListAdapter(CurrPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.playList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the album; code that needs the album reads playList
        // directly, as getView does.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {


        // Reuses the recycled row when one is given, and inflates the queue item layout only for a
        // fresh row.
        convertView = convertView == null ? LayoutInflater.from(activity).inflate(
                R.layout.item_current_playing_queue, null) : convertView;

        TextView songnameText = (TextView) convertView
                .findViewById(R.id.vsong_name);

        TextView singerText = (TextView) convertView
                .findViewById(R.id.vsinger_name);

        TextView timeText = (TextView) convertView
                .findViewById(R.id.vduration);

        ImageView buttonImage = (ImageView) convertView
                .findViewById(R.id.vimg_del);
        buttonImage.setImageResource(R.drawable.select_icon_search_del_history);

        // applyStyle runs on every bind, including reused rows.
        ViewGroupUtils.applyStyle((ViewGroup) convertView);

        AlbumInfo info = (AlbumInfo) activity.playList.get(index);
        songnameText.setText(info.title);
        // Shown as artist, a dash, then album; e.g. artist "A" and album "B" display as "A-B".
        singerText.setText(info.artist + "-" + info.album);

        // Durations of 0 or 1 ms mean the length is unknown
        if (info.duration == 0L || info.duration == 1L) {
            timeText.setText("");
        } else {
            // The millisecond duration is divided by 1000 before it goes to c_2.a; e.g. 215000 ms
            // passes 215, and 1500 ms passes 1 through integer division.
            timeText.setText(c_2.a(info.duration / 1000));
        }

        // A new listener is set on every bind, so a recycled row's delete icon targets the index
        // it is bound to now.
        buttonImage.setOnClickListener(new SongDeleteClickListener(this, index));

        // Without a current device, this call does not set the title color.
        if (WAApplication.instance.currentDevice != null) {
            PlayerStatus player = WAApplication.instance.currentDevice.player;
            AlbumInfo album = player.currentAlbum;
            String artist1 = album.artist;
            String album1 = album.album;
            String title = album.title;
            // A field that contains <UNKNOWN> in any letter case counts as empty for the
            // comparison below, so it can match a row whose field is the empty string.
            if (artist1.toUpperCase().contains("<UNKNOWN>"))
                artist1 = "";
            if (album1.toUpperCase().contains("<UNKNOWN>"))
                album1 = "";

            if (title.toUpperCase().contains("<UNKNOWN>"))
                title = "";

            // A row is highlighted only when its title, album and artist all equal the playing
            // album's values after the blanking above; otherwise its title is set to white.
            if ((title.equals(info.title))
                    && (album1.equals(info.album))
                    && (artist1.equals(info.artist))) {
                songnameText.setTextColor(WAApplication.instance.getResources().getColor(R.color.song_title_fg));
            } else {
                songnameText.setTextColor(WAApplication.instance.getResources()
                        .getColor(R.color.white));
            }
        }
        return convertView;
    }
}
