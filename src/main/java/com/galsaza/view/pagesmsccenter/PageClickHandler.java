/*
 * A single click listener for the play-control page, which routes each tap by comparing the
 * clicked view with the page's buttons. Taps on previous, next and play/pause go to the
 * application's listener, throttled through isReady and restart on a per-player timer; the
 * song-list button has its own one-second gate stored on the page. Loop mode, channel, favorite
 * and navigation taps call back into PlayControlFragment or its MusicContentPagersActivity host.
 * Every branch needs a current device, and with none the tap is ignored.
 */
package com.galsaza.view.pagesmsccenter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DoubanSongInfo;
import com.galsaza.model.PlayerStatus;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.youzhuan.R;
import org.teleal.cling.support.search.SearchSourceMatcher;

final class PageClickHandler implements View.OnClickListener {
    final PlayControlFragment page;

    PageClickHandler(PlayControlFragment page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // The device is read once here for the null gate and for its player; the previous, next
        // and play branches read currentDevice again before they act.
        DeviceItem activeDevice = WAApplication.instance.currentDevice;

        if (activeDevice == null) {
            return;
        }

        PlayerStatus player = activeDevice.player;

        if (view == page.modeButton) {
            page.toggleLoopMode();
        } else {
            if (view == page.prevButton) {
                Log.i("changesong", "vsongprev");
                DeviceItem deviceItem = WAApplication.instance.currentDevice;
                if (deviceItem == null) {
                    return;
                }

                // Throttle: if the timer is not ready, the tap is dropped; otherwise the timer
                // restarts and the command is sent, so the next tap waits until the timer is ready
                // again.
                if (!deviceItem.player.volumeTimer.isReady()) {
                    return;
                }

                deviceItem.player.volumeTimer.restart();

                WAApplication.instance.getListener().previous();
            } else if (view == page.nextButton) {
                Log.i("changesong", "vsongnext");
                DeviceItem deviceItem = WAApplication.instance.currentDevice;
                if (deviceItem == null) {
                    return;
                }

                // The same gate as for previous, but it uses the player's trackTimer.
                if (!deviceItem.player.trackTimer.isReady()) {
                    return;
                }

                deviceItem.player.trackTimer.restart();
                WAApplication.instance.getListener().next();
            } else if (view == page.moreButton) {
                page.showMoreMenu();
            } else if (view == page.headerView) {
                page.hideHeader();
            } else if (view == page.playButton) {
                DeviceItem deviceItem = WAApplication.instance.currentDevice;
                if (deviceItem == null) {
                    return;
                }

                // Throttled through statusTimer in the same way as the skip buttons, before the
                // play state is read.
                if (!deviceItem.player.statusTimer.isReady()) {
                    return;
                }

                deviceItem.player.statusTimer.restart();
                // Maps the status to the next one and sends the matching command: STOPPED and
                // PAUSED_PLAYBACK go to PLAYING through play(), and PLAYING goes to
                // PAUSED_PLAYBACK through pause(). Any other status matches no branch, so no
                // command is sent.
                String status = player.getPlayStatus();

                if (status.equals("STOPPED")) {
                    status = "PLAYING";
                    WAApplication.instance.getListener().play();
                } else if (status.equals("PLAYING")) {
                    status = "PAUSED_PLAYBACK";
                    WAApplication.instance.getListener().pause();

                } else if (status.equals("PAUSED_PLAYBACK")) {
                    status = "PLAYING";
                    WAApplication.instance.getListener().play();
                }

                // The new status is stored on the player and shown on the page at once, without
                // waiting for the device to report it; for an unmatched status, the unchanged
                // value is written back.
                player.setPlayStatusSync(status);
                page.updatePlayState(status);

            } else if (view == page.backButton) {
                // Both back controls work only when the page is hosted in
                // MusicContentPagersActivity; in any other activity the tap is ignored.
                if (!(page.getActivity() instanceof MusicContentPagersActivity)) {
                    return;
                }

                ((MusicContentPagersActivity) page.getActivity()).showLeftPage();
            } else if (view == page.backImage) {
                if (!(page.getActivity() instanceof MusicContentPagersActivity)) {
                    return;
                }
                ((MusicContentPagersActivity) page.getActivity()).showLeftPage();
            } else if (view == page.moreBar) {
                // moreBar needs the same host as the back controls, but it moves the pager to its
                // right page instead of the left.
                if (!(page.getActivity() instanceof MusicContentPagersActivity)) {
                    return;
                }
                ((MusicContentPagersActivity) page.getActivity()).showRightPage();
                Log.d("backhome", "back home");
            } else if (view == page.channelBar) {
                int channel = player.getChannel();

                // Cycles 0 -> 1 -> 2 -> 0; any other value is sent unchanged
                switch (channel) {
                    case 0:
                        channel = 1;
                        break;
                    case 1:
                        channel = 2;
                        break;
                    case 2:
                        channel = 0;
                        break;
                    default:
                        break;
                }

                // The device is told first, and then the player's local channel is set to the same
                // value; e.g. channel 2 sends and stores 0.
                WAApplication.instance.getListener().changeChannel(channel);
                player.setChannel(channel);
            } else if (view == page.songListButton) {

                // Gate for the song-list button: the list opens only if more than 1000 ms have
                // passed since the last accepted tap. E.g. with lastTickTime at 5000, a tap at
                // 5800 is dropped, while one at 6001 opens the list and sets lastTickTime to 6001.
                long currTime = System.currentTimeMillis();
                if (currTime - page.lastTickTime > 1000L) {
                    page.lastTickTime = currTime;
                } else {
                    return;
                }

                Intent showCurrentListIntent = new Intent(page.getActivity(), CurrPlayListActivity.class);
                page.startActivity(showCurrentListIntent);
                // Slides the new screen in with push_left_in and gives the page no exit animation.
                page.getActivity().overridePendingTransition(R.anim.push_left_in, 0);
            } else if (view == page.favoriteButton) {
                String playUri = (player.getExtraInfo());
                String sourceTypeName = ((player.getSourceTypeName()));

                if (SearchSourceMatcher.isRemoteLocal(sourceTypeName)) {
                } else if (SearchSourceMatcher.isDouban(sourceTypeName)) {
                } else if (SearchSourceMatcher.isTuneIn(sourceTypeName)) {
                } else  {
                }

                AlbumInfo albumItem = player.currentAlbum;
                // albumItem is the player's own currentAlbum object, so this sets the playing URI
                // on the player's state as well as on the item that every favorite path below
                // receives.
                albumItem.playUri = playUri;

                if (SearchSourceMatcher.isRemoteLocal(sourceTypeName)) {
                    // Remote-local sources can be favorited only when isDefaultRemoteLocal
                    // matches; otherwise a collect-disabled toast is shown and nothing is saved.
                    if (!SearchSourceMatcher.isDefaultRemoteLocal(sourceTypeName)) {
                        WAApplication.instance.showToast(page.getActivity(),
                                page.getString(R.string.collect_msc_disable));
                        return;
                    }
                } else if (SearchSourceMatcher.isDouban(sourceTypeName)) {
                    // In this branch the album must be a DoubanSongInfo. A songLike of "0" calls
                    // like and "1" calls unlike; any other value does nothing.
                    DoubanSongInfo doubanSong = (DoubanSongInfo) albumItem;
                    String songLike = doubanSong.songLike;

                    // The enabled state of favoriteButton gates like and unlike; a disabled button
                    // ends the tap without any call.
                    if (!page.favoriteButton.isEnabled()) {
                        return;
                    }

                    if (songLike.trim().equals("0")) {
                        PlayControlFragment.likeSong(page, doubanSong);
                    } else if (songLike.trim().equals("1")) {
                        PlayControlFragment.unlikeSong(page, doubanSong);
                    }

                    return;
                } else if (SearchSourceMatcher.isTuneIn(sourceTypeName)) {
                    // Items that match isTuneIn are tagged with the literal source type before
                    // handleTuneInFavorite, and they never reach the generic handleFavoriteItem.
                    albumItem.sourceType = "TuneIn";
                    page.handleTuneInFavorite(albumItem);

                    return;
                }

                // Reached by default remote-local sources and by any source that none of the three
                // matchers claims.
                page.handleFavoriteItem(albumItem);
            }
        }
    }
}
