/*
 * Drives the now-playing screen for the device held in WAApplication.instance.currentDevice,
 * reading its PlayerStatus and redrawing the transport buttons, source icon, song text, progress,
 * volume, loop mode and favorite state. refreshPlayInfo is the full redraw; it runs on every
 * onResume, after the status broadcast receiver is registered, and again 200 ms after the page
 * becomes visible. updateControls must run before updatePlayState, updateLoopMode and
 * updateFavorite, because those pick their drawables from the enabled flags it sets. Cover bitmaps
 * come in through the Observer callback: each cover event starts an AlbumCoverLoader, and
 * prepareCover then posts the image and a blurred copy to the handler. Most shared work sits in
 * static helpers that take the fragment as an argument, and short instance wrappers at the end
 * call them.
 */
package com.galsaza.view.pagesmsccenter;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.views.view.images.BitmapBlur;
import com.views.view.images.roundimage.RotateFrameLayout;
import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.app.WAApplication;
import com.galsaza.media.LastPlayedDao;
import com.galsaza.media.FavoriteStore;
import com.galsaza.cover.CoverManager;
import com.galsaza.cover.Request;
import com.galsaza.media.online.SongActionRequest;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DoubanSongInfo;
import com.galsaza.model.PlayerStatus;
import com.galsaza.model.TimeFormatter;
import com.galsaza.model.update.CoverNotifier;
import com.galsaza.model.update.UpdateEvent;
import com.galsaza.model.update.UpdateType;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.task.SlaveDeviceManager;
import com.galsaza.upnp.volume.VolumeSeekController;
import com.galsaza.upnp.volume.VolumeSeekListener;
import com.galsaza.utils.SystemInfo;
import com.galsaza.youzhuan.R;

import java.util.Observable;
import java.util.Observer;

/**
 * CoverNotifier pushes cover events to this Observer through update; onCreate registers it and
 * onDestroy removes it, so it hears events for the fragment's whole life, not just while visible.
 */
public final class PlayControlFragment extends Fragment implements Observer {
    RelativeLayout songCoverBox;
    RoundImageView coverImage;
    RotateFrameLayout rotateFrame;
    ImageView shadowView;
    Button backButton;
    ImageView backImage;
    TextView titleView;
    ImageView sourceIcon;
    TextView timeTickView;
    TextView timeTotalView;
    SeekBar timeSeekBar;
    ImageView modeButton;
    ImageView moreButton;
    ImageView prevButton;
    ImageView nextButton;
    ImageView playButton;
    TextView albumView;
    TextView songNameView;
    TextView singerNameView;
    SeekBar volumeSeekBar;
    ImageView channelBar;
    ImageView volumeBar;
    LinearLayout moreBar;
    ImageView favoriteButton;
    ImageView songListButton;
    FavoriteStore favoriteManager;
    LinearLayout volumeBox;
    RelativeLayout headerView;
    View rootView;
    /**
     * Bound to the looper of the thread that constructs the fragment; it carries the cover posts,
     * the per-slave volume commands, the delayed refresh and the 30 s like/unlike timeouts.
     */
    Handler handler = new Handler();
    /**
     * Pairs registerReceiver in onResume with unregisterReceiver in onPause, so the receiver is
     * never registered twice or unregistered when it is not registered.
     */
    boolean receiverRegistered;
    View.OnTouchListener touchListener;
    Runnable hideHeaderTask;
    VolumeSeekListener playStatusListener;
    /**
     * updateProgress moves the time seek bar only while this is true; the constructor sets it to
     * true.
     */
    boolean progressFollow;
    /**
     * updateProgress leaves the seek bar alone until more than 6000 ms have passed since this
     * timestamp; the initial 0 makes that check pass at once.
     */
    long lastUserSeekTime;
    SeekBar.OnSeekBarChangeListener seekBarListener;
    long lastTickTime;
    View.OnClickListener clickListener;
    /**
     * True while the volume box is visible and the header is shifted up by the box height;
     * toggleVolumeBox flips it and hideHeader clears it.
     */
    boolean headerShown;
    BroadcastReceiver statusReceiver;
    /**
     * Number of remaining updateProgress calls that must not move the seek bar; skipNextTicks sets
     * it to 12 and each call decrements it. Being volatile, a write on one thread is seen on
     * others.
     */
    volatile int skipTickCount;

    /**
     * Builds the listener and task objects once per fragment instance and hands each one this
     * fragment, so they outlive view recreation; the view fields stay null until onCreateView
     * runs.
     */
    public PlayControlFragment() {
        super();
        receiverRegistered = false;
        touchListener = new ParentTouchInterceptor(this);
        hideHeaderTask = new PageReloadTask(this);
        playStatusListener = new PlaybackEventListener(this);
        progressFollow = true;
        lastUserSeekTime = 0L;
        seekBarListener = new SeekBarProgressListener(this);
        lastTickTime = 0L;
        clickListener = new PageClickHandler(this);
        headerShown = false;
        statusReceiver = new PlayStatusReceiver(this);
        skipTickCount = 0;
    }

    /**
     * Inflates the layout only on the first call and reuses the cached rootView after that. A
     * reused view is first detached from its old parent, because Android refuses to add a view
     * that already has a parent. Every call then looks up the child views again and reattaches all
     * the listeners.
     */
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_play_control, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        sourceIcon = (ImageView) rootView.findViewById(R.id.vsource);
        shadowView = (ImageView) rootView.findViewById(R.id.vshadow);
        moreBar = (LinearLayout) rootView.findViewById(R.id.vmorebar);
        backButton = (Button) rootView.findViewById(R.id.vbtn_back);
        backImage = (ImageView) rootView.findViewById(R.id.vimg_back);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        // Shows the raw device name, or an empty title when no device is selected; updateTitle
        // later adds the ssid and "UNKNOWN" fallbacks.
        if (WAApplication.instance.currentDevice != null) {
            titleView.setText(WAApplication.instance.currentDevice.name);
        } else {
            titleView.setText("");
        }
        timeTickView = (TextView) rootView.findViewById(R.id.vsong_timetick);
        timeTotalView = (TextView) rootView.findViewById(R.id.vsong_timetotal);
        timeSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_time);
        modeButton = (ImageView) rootView.findViewById(R.id.vsong_mode);
        prevButton = (ImageView) rootView.findViewById(R.id.vsong_prev);
        playButton = (ImageView) rootView.findViewById(R.id.vsong_play);
        nextButton = (ImageView) rootView.findViewById(R.id.vsong_next);
        moreButton = (ImageView) rootView.findViewById(R.id.vsong_more);
        headerView = (RelativeLayout) rootView.findViewById(R.id.vheader);
        singerNameView = (TextView) rootView.findViewById(R.id.vsinger_name);
        songNameView = (TextView) rootView.findViewById(R.id.vsong_name);
        volumeBox = (LinearLayout) rootView.findViewById(R.id.vvolbox);
        volumeSeekBar = (SeekBar) rootView.findViewById(R.id.vseek_vol);
        albumView = (TextView) rootView.findViewById(R.id.vsong_album);
        volumeBar = (ImageView) rootView.findViewById(R.id.vvolume_bar);
        channelBar = (ImageView) rootView.findViewById(R.id.vchannel_bar);
        favoriteButton = (ImageView) rootView.findViewById(R.id.vkeep);
        songListButton = (ImageView) rootView.findViewById(R.id.vsong_list);
        // The page starts with the volume bar visible and the channel bar hidden, even though the
        // channel bar still gets a click listener.
        channelBar.setVisibility(View.GONE);
        volumeBar.setVisibility(View.VISIBLE);
        songCoverBox = (RelativeLayout) rootView.findViewById(R.id.vsong_cover_box);
        rotateFrame = (RotateFrameLayout) rootView.findViewById(R.id.vrotate_frame);
        // Rotation starts off; updatePlayState also turns it off for every state it handles, so no
        // path shown here enables it.
        rotateFrame.setEnableRotate(false);
        coverImage = rotateFrame.getRoundImageView();
        coverImage.setImageResource(R.drawable.audioplay_playhome_001);
        moreButton.setOnClickListener(clickListener);
        modeButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        prevButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        backImage.setOnClickListener(clickListener);
        moreBar.setOnClickListener(clickListener);
        headerView.setOnClickListener(clickListener);
        channelBar.setOnClickListener(clickListener);
        songListButton.setOnClickListener(clickListener);
        favoriteButton.setOnClickListener(clickListener);
        timeSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // Volume drags go through a VolumeSeekController built from playStatusListener, not
        // through the time seek listener.
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekController(playStatusListener));
        // The root view has its own outside-touch listener, while both seek bars share
        // touchListener.
        rootView.setOnTouchListener(new PageOutsideTouchListener(this));
        timeSeekBar.setOnTouchListener(touchListener);
        volumeSeekBar.setOnTouchListener(touchListener);
        // Only the back image is shown; the back button stays invisible but keeps its click
        // listener.
        backImage.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.INVISIBLE);
        return rootView;
    }

    /**
     * Does nothing when no device is selected or its status is null. Otherwise it first requests
     * the cover, then sets the enabled flags, and only after that draws the icons that depend on
     * those flags.
     */
    final void refreshPlayInfo() {
        PlayerStatus status = null;
        DeviceItem device = WAApplication.instance.currentDevice;
        if (device != null) {
            status = device.player;
        }
        if (status != null) {
            CoverManager.getInstance().loadCover(new Request(status.currentAlbum));
            this.updateControls(status);
            this.updateTitle();
            if (volumeSeekBar != null) {
                // volumeSeekBar is null until onCreateView has run.
                volumeSeekBar.setProgress(status.getVolume());
            }
            this.updateSongInfo(status);
            this.updateSourceIcon(status);
            this.updateProgress(status);
            this.updatePlayState(status.getPlayStatus());
            this.updateLoopMode(status);
            this.updateFavorite(status);
        }
    }

    /**
     * Sets the enabled flags in two passes. The first pass goes by track source and the second by
     * source name, and the second overrides the first. Example: track source "SONGLIST-NETWORK"
     * with a source name containing "Douban" falls through to the last branch, which enables all
     * five buttons; the Douban case then disables prev and mode. An unknown track source, and the
     * Spotify branch for the buttons it does not touch, keep whatever flags the previous call
     * left.
     */
    final void updateControls(PlayerStatus audioStatus) {
        if (audioStatus != null) {
            String wifiName = audioStatus.getTrackSource();
            // wifiName holds the track source string, not a network name.
            if (wifiName.equals("AIRPLAY")) {
                modeButton.setEnabled(false);
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
                playButton.setEnabled(true);
                favoriteButton.setEnabled(false);
            } else if (wifiName.equals("SONGLIST-LOCAL")) {
                modeButton.setEnabled(true);
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
                playButton.setEnabled(true);
                // Tracks from a USB disk queue cannot be favorited; other local queues can.
                if (org.teleal.cling.support.search.SearchSourceMatcher.isUsbDiskQueue(audioStatus.getSourceTypeName())) {
                    favoriteButton.setEnabled(false);
                } else {
                    favoriteButton.setEnabled(true);
                }
            } else if (wifiName.equals("SONGLIST-NETWORK") || wifiName.equals("STATION-NETWORK")) {
                String sourceName = audioStatus.getSourceTypeName();
                // The TuneIn test comes before the STATION-NETWORK test, so a TuneIn source gets
                // the station layout under either track source.
                if (org.teleal.cling.support.search.SearchSourceMatcher.isTuneIn(sourceName)) {
                    modeButton.setEnabled(false);
                    prevButton.setEnabled(false);
                    nextButton.setEnabled(false);
                    playButton.setEnabled(true);
                    favoriteButton.setEnabled(true);
                } else if (wifiName.equals("STATION-NETWORK")) {
                    modeButton.setEnabled(false);
                    prevButton.setEnabled(false);
                    nextButton.setEnabled(false);
                    playButton.setEnabled(true);
                    favoriteButton.setEnabled(true);
                } else if (sourceName.contains("Ximalaya")) {
                    modeButton.setEnabled(true);
                    prevButton.setEnabled(true);
                    nextButton.setEnabled(true);
                    playButton.setEnabled(true);
                    favoriteButton.setEnabled(false);
                } else {
                    modeButton.setEnabled(true);
                    prevButton.setEnabled(true);
                    nextButton.setEnabled(true);
                    playButton.setEnabled(true);
                    favoriteButton.setEnabled(true);
                }
            } else if (wifiName.equals("THIRD-DLNA")) {
                modeButton.setEnabled(false);
                prevButton.setEnabled(false);
                nextButton.setEnabled(false);
                playButton.setEnabled(true);
                favoriteButton.setEnabled(false);
            } else if (wifiName.equals("LINE-IN")
                    || wifiName.equals("BLUETOOTH")
                    || wifiName.equals("OPTICAL")) {
                modeButton.setEnabled(false);
                prevButton.setEnabled(false);
                nextButton.setEnabled(false);
                playButton.setEnabled(false);
                favoriteButton.setEnabled(false);
            } else if (wifiName.trim().toUpperCase().equals("SPOTIFY")) {
                modeButton.setEnabled(false);
                favoriteButton.setEnabled(false);
            }
            String sourceName = audioStatus.getSourceTypeName();
            // The source-name pass only runs once views exist and the source name is non-null.
            if (sourceIcon != null) {
                if (sourceName != null) {
                    if (sourceName.contains("Douban")) {
                        prevButton.setEnabled(false);
                        modeButton.setEnabled(false);
                        nextButton.setEnabled(true);
                        favoriteButton.setEnabled(true);
                    } else if (sourceName.contains("Pandora")) {
                        prevButton.setEnabled(false);
                        nextButton.setEnabled(true);
                        modeButton.setEnabled(false);
                        favoriteButton.setEnabled(false);
                    } else if (sourceName.contains("TuneIn")) {
                        modeButton.setEnabled(false);
                        prevButton.setEnabled(false);
                        nextButton.setEnabled(false);
                        playButton.setEnabled(true);
                        favoriteButton.setEnabled(true);
                    } else if (sourceName.contains("iHeartRadio")) {
                        modeButton.setEnabled(false);
                        prevButton.setEnabled(false);
                        nextButton.setEnabled(false);
                        playButton.setEnabled(true);
                        favoriteButton.setEnabled(false);
                    }
                }
            }
            // The prev and next icons follow the final enabled state; a disabled button shows its
            // pressed drawable as a greyed look.
            if (prevButton.isEnabled()) {
                prevButton.setImageResource(R.drawable.select_icon_playtrl_cvtprev);
            } else {
                prevButton.setImageResource(R.drawable.icon_playtrl_cvtprev_pressed);
            }
            if (nextButton.isEnabled()) {
                nextButton.setImageResource(R.drawable.select_icon_playtrl_cvtnext);
            } else {
                nextButton.setImageResource(R.drawable.icon_playtrl_cvtnext_pressed);
            }
            // The mode button's enabled flag may just have changed, so its loop icon is redrawn
            // with the matching variant.
            this.updateLoopMode(audioStatus);
        }
    }

    /**
     * Starts from the DLNA icon and takes the first source-name match in chain order. Local,
     * USB-disk and favourite queues keep the DLNA default. Only a blank source name falls back to
     * the track source; for example, name "" with track source "BLUETOOTH" gives the Bluetooth
     * icon. A null source name keeps the default.
     */
    final void updateSourceIcon(PlayerStatus audioStatus) {
        if (sourceIcon != null) {
            ImageView iconView = sourceIcon;
            String sourceName = audioStatus.getSourceTypeName();
            int iconRes = R.drawable.icon_source_type_dlna;
            if (sourceIcon != null) {
                if (sourceName != null) {
                    if (sourceName.contains(org.teleal.cling.support.search.SearchSourceNames.REMOTE_LOCAL) || sourceName.contains("USBDiskQueue") || sourceName.contains("MyFavouriteQueue")) {
                    } else if (sourceName.contains(org.teleal.cling.support.search.SearchSourceNames.SECONDARY_SEARCH_SOURCE)) {
                        iconRes = R.drawable.icon_source_type_ttpod;
                    } else if (sourceName.contains(org.teleal.cling.support.search.SearchSourceNames.TTPOD_SEARCH)) {
                        iconRes = R.drawable.icon_source_type_ttpod;
                    } else if (sourceName.contains("TuneIn")) {
                        iconRes = R.drawable.icon_source_type_itune;
                    } else if (sourceName.contains("Douban")) {
                        iconRes = R.drawable.icon_source_type_douban;
                    } else if (sourceName.contains("Pandora")) {
                        iconRes = R.drawable.icon_source_type_pandora;
                    } else if (sourceName.contains("Ximalaya")) {
                        iconRes = R.drawable.icon_source_type_ximalaya;
                    } else if (sourceName.toUpperCase().contains("SPOTIFY")) {
                        iconRes = R.drawable.icon_source_type_spotify;
                    } else if (sourceName.contains("iHeartRadio")) {
                        iconRes = R.drawable.icon_source_type_iheartradio;
                    } else if (org.teleal.cling.support.search.SearchSourceMatcher.isQplay(sourceName)) {
                        iconRes = R.drawable.icon_source_type_qplay;
                    } else if (sourceName.trim().length() == 0) {
                        if (audioStatus.getTrackSource().equals("AIRPLAY")) {
                            iconRes = R.drawable.icon_source_type_airplay;
                        } else if (audioStatus.getTrackSource().equals("BLUETOOTH")) {
                            iconRes = R.drawable.icon_source_type_bt;
                        } else if (audioStatus.getTrackSource().equals("LINE-IN")) {
                            iconRes = R.drawable.icon_source_type_line_in;
                        } else if (audioStatus.getTrackSource().equals("EXTERNAL_USB")) {
                            iconRes = R.drawable.icon_source_type_usb;
                        } else if (audioStatus.getTrackSource().equals("OPTICAL")) {
                            iconRes = R.drawable.icon_source_type_optical;
                        } else if (audioStatus.getTrackSource().toUpperCase().equals("UDISK")) {
                            iconRes = R.drawable.icon_source_type_usb;
                        } else if (audioStatus.getTrackSource().toUpperCase().equals("SPOTIFY")) {
                            iconRes = R.drawable.icon_source_type_spotify;
                        }
                    }
                    System.out.println("tracksource:" + audioStatus.getTrackSource());
                }
            }
            iconView.setImageResource(iconRes);
        }
    }

    // Shows or hides the volume box by moving the header up by its height
    static void toggleVolumeBox(PlayControlFragment fragment) {
        // Cancels any pending hideHeaderTask so it cannot undo this manual toggle.
        fragment.handler.removeCallbacks(fragment.hideHeaderTask);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.headerView
                .getLayoutParams();
        if (fragment.headerShown) {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = -layoutParams.topMargin;
            fragment.volumeBox.setVisibility(View.INVISIBLE);
        } else {
            // Shifts the header up by the box height with a matching bottom margin, so the header
            // keeps its size. Example: a box 120 px high gives topMargin -120 and bottomMargin
            // 120. Before layout getHeight is 0, so nothing moves.
            layoutParams.topMargin = -fragment.volumeBox.getHeight();
            layoutParams.bottomMargin = -layoutParams.topMargin;
            fragment.volumeBox.setVisibility(View.VISIBLE);
        }
        fragment.headerView.setLayoutParams(layoutParams);
        // The flag is flipped only after the new margins are applied, so the branch above reads
        // the state before the toggle.
        fragment.headerShown = !fragment.headerShown;
    }

    // A master device also passes the new volume on to its slaves
    static void applyVolume(PlayControlFragment fragment, int volume) {
        // With no device this does nothing. On a master, each slave's stored volume is set and a
        // command is posted per slave, then the master's own volume is set. On a non-master the
        // change is dropped entirely while volumeLocked is set.
        DeviceItem device = WAApplication.instance.currentDevice;
        if (device != null) {
            PlayQueueManager listener = WAApplication.instance.getListener();
            if (device.role.equals("master")) {
                for (DeviceItem slave : SlaveDeviceManager.getInstance().getSlaves(device.uuid)) {
                    slave.player.setVolume(volume);
                    // Posting defers each slave command to a later turn of the handler's looper
                    // instead of running it inline.
                    fragment.handler.post(new PlayerCommandTask(fragment, device, slave, volume));
                }
                device.player.setVolume(volume);
                if (listener != null) {
                    listener.setVolume(volume);
                }
            } else if (!WAApplication.instance.volumeLocked) {
                device.player.setVolume(volume);
                if (listener != null) {
                    listener.setVolume(volume);
                }
            }
        }
    }

    /**
     * Adds the album to the default favorite list when absent and removes it when present. If
     * addToList returns false, only the failure toast is shown and the icon is left as it was.
     */
    static void toggleFavorite(PlayControlFragment fragment, AlbumInfo album) {
        if (!fragment.favoriteManager.isFavorite(album)) {
            if (fragment.favoriteManager.addToList(album, "@Favorite5_@_2_@_0Default")) {
                WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.collect_msc_ok));
                fragment.favoriteButton.setImageResource(R.drawable.icon_favorite_p);
            } else {
                WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.collect_msc_disable));
            }
        } else {
            fragment.favoriteManager.removeFavorite(album);
            WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.collect_msc_none));
            fragment.favoriteButton.setImageResource(R.drawable.icon_favorite_f);
        }
    }

    /**
     * Shows a progress dialog, schedules UnlikeTimeoutTask 30 s later, then sends the
     * "unlike_song" action keyed by songId2 with FavoriteRemoveCallback for the reply.
     */
    static void unlikeSong(PlayControlFragment fragment, DoubanSongInfo song) {
        SongActionRequest request = new SongActionRequest();
        WAApplication.instance.showProgressDialog(fragment.getActivity(), true, fragment.getActivity().getString(R.string.pleasewait));
        fragment.handler.postDelayed(new UnlikeTimeoutTask(fragment), 30000L);
        request.send(song.songId2, "unlike_song", new FavoriteRemoveCallback(fragment));
    }

    /**
     * Same sequence as unlikeSong, but sends "like_song" with LikeTimeoutTask and
     * FavoriteAddCallback.
     */
    static void likeSong(PlayControlFragment fragment, DoubanSongInfo song) {
        SongActionRequest request = new SongActionRequest();
        WAApplication.instance.showProgressDialog(fragment.getActivity(), true, fragment.getActivity().getString(R.string.pleasewait));
        fragment.handler.postDelayed(new LikeTimeoutTask(fragment), 30000L);
        request.send(song.songId2, "like_song", new FavoriteAddCallback(fragment));
    }

    /**
     * Same flow as toggleFavorite, but it checks, adds to and removes from the station list used
     * for TuneIn.
     */
    static void toggleStationFavorite(PlayControlFragment fragment, AlbumInfo album) {
        if (!fragment.favoriteManager.isStationFavorite(album)) {
            if (fragment.favoriteManager.addToList(album, "@TuneInStation5_@_2_@_0Default")) {
                WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.collect_msc_ok));
                fragment.favoriteButton.setImageResource(R.drawable.icon_favorite_p);
            } else {
                WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.collect_msc_disable));
            }
        } else {
            fragment.favoriteManager.removeStation(album);
            WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.collect_msc_none));
            fragment.favoriteButton.setImageResource(R.drawable.icon_favorite_f);
        }
    }

    /**
     * Returns null when no device is selected.
     */
    static PlayerStatus getCurrentStatus() {
        DeviceItem device = WAApplication.instance.currentDevice;
        return device != null ? device.player : null;
    }

    static void updateVolumeBar(PlayControlFragment fragment, PlayerStatus audioStatus) {
        if (fragment.volumeSeekBar != null) {
            fragment.volumeSeekBar.setProgress(audioStatus.getVolume());
        }
    }

    /**
     * Records the album as last played only when its playUri is non-blank and its source type is
     * one of the three local or search sources; every other source is ignored.
     */
    static void saveLocalAlbum(PlayerStatus audioStatus) {
        if (audioStatus.currentAlbum.playUri.trim().length() > 0 && (audioStatus.currentAlbum.sourceType.equals(org.teleal.cling.support.search.SearchSourceNames.REMOTE_LOCAL)
                || audioStatus.currentAlbum.sourceType.equals(org.teleal.cling.support.search.SearchSourceNames.TTPOD_SEARCH)
                || audioStatus.currentAlbum.sourceType.equals(org.teleal.cling.support.search.SearchSourceNames.SECONDARY_SEARCH_SOURCE))) {
            AlbumInfo album = audioStatus.currentAlbum;
            new LastPlayedDao().recordPlayed(album);
        }
    }

    static void requestCover(PlayerStatus audioStatus) {
        CoverManager.getInstance().loadCover(new Request(audioStatus.currentAlbum));
    }

    // Shows the cover and builds a blurred copy sized to the inner circle
    static void prepareCover(PlayControlFragment fragment, Object data) {
        // The raw cover is posted first, so it appears before the blur finishes. The blur itself
        // runs on the calling thread on a square bitmap whose side is the inner circle radius,
        // with blur radius 7. Any Throwable shows the cover without a blur;
        // Bitmap.createScaledBitmap throws for a side of 0. Null data ends in showCover(null,
        // null).
        Bitmap blurredCover = null;
        Bitmap albumCover = (Bitmap) data;
        fragment.handler.post(new CoverBitmapRunnable(fragment, albumCover));
        if (albumCover != null) {
            try {
                if (fragment.coverImage != null) {
                    int innerCircleRadius = fragment.coverImage.getInnerCircleRadius();
                    blurredCover = BitmapBlur.blur(Bitmap.createScaledBitmap(albumCover, innerCircleRadius,
                            innerCircleRadius, true), 7);
                }
            } catch (Throwable e) {
                fragment.showCover(albumCover, null);
                return;
            }
        }
        fragment.showCover(albumCover, blurredCover);
    }

    /**
     * Posts the blurred bitmap to the UI and broadcasts the pair as a two-element array, original
     * first and blurred second, to CoverNotifier's observers.
     */
    final void showCover(Bitmap albumCover, Bitmap blurredCover) {
        if (handler != null) {
            handler.post(new CoverImageUpdater(this, blurredCover));
            CoverNotifier.getInstance().notifyCoverBlurBg(new Object[] { albumCover, blurredCover });
        }
    }

    /**
     * STOPPED and PAUSED_PLAYBACK share the paused drawable and PLAYING gets the play drawable,
     * each in its enabled or pressed variant. Any other state string leaves the button unchanged.
     */
    final void updatePlayState(String state) {
        if (playButton != null && state != null) {
            if (state.equals("STOPPED")) {
                if (playButton.isEnabled()) {
                    playButton.setBackgroundResource(R.drawable.select_icon_playtrl_cvtpaused);
                } else {
                    playButton.setBackgroundResource(R.drawable.icon_playtrl_cvtpaused_pressed);
                }
                if (rotateFrame != null) {
                    rotateFrame.setEnableRotate(false);
                }
            } else if (state.equals("PLAYING")) {
                if (playButton.isEnabled()) {
                    playButton.setBackgroundResource(R.drawable.select_icon_playtrl_cvtplay);
                } else {
                    playButton.setBackgroundResource(R.drawable.icon_playtrl_cvtplay_pressed);
                }
                if (rotateFrame != null) {
                    rotateFrame.setEnableRotate(false);
                }
            } else if (state.equals("PAUSED_PLAYBACK")) {
                if (playButton.isEnabled()) {
                    playButton.setBackgroundResource(R.drawable.select_icon_playtrl_cvtpaused);
                } else {
                    playButton.setBackgroundResource(R.drawable.icon_playtrl_cvtpaused_pressed);
                }
                if (rotateFrame != null) {
                    rotateFrame.setEnableRotate(false);
                }
            }
        }
    }

    // Ignores the next position ticks after a seek
    static int skipNextTicks(PlayControlFragment fragment) {
        // Twelve later updateProgress calls will leave the seek bar where the user put it.
        fragment.skipTickCount = 12;
        return 12;
    }

    /**
     * Collapses the header only when it is shown and never expands it, so it is safe to call on
     * every visibility change.
     */
    final void hideHeader() {
        handler.removeCallbacks(hideHeaderTask);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerView
                .getLayoutParams();
        if (headerShown) {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = -layoutParams.topMargin;
            headerView.setLayoutParams(layoutParams);
            headerShown = false;
            volumeBox.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * tick comes from getTickTime and duration from getPosition. If they are equal, both become 0.
     * If tick exceeds duration, tick is reset to 0 and total stays 0. Otherwise total is duration;
     * for example, tick 45 and duration 200 give a max of 200 and a label of 45.
     */
    final void updateProgress(PlayerStatus audioStatus) {
        long total = 0L;
        System.out.println("----------------------------," + audioStatus.getTickTime() + "," + audioStatus.getPosition());
        if (timeTotalView != null && timeTickView != null && timeSeekBar != null) {
            long tick = audioStatus.getTickTime();
            long duration = audioStatus.getPosition();
            if (tick == duration) {
                duration = 0;
                tick = 0;
            }
            if (tick > duration) {
                tick = 0;
            } else {
                total = duration;
            }
            timeTotalView.setText(TimeFormatter.formatMinSec(total));
            // total is cast to int for the seek bar maximum.
            timeSeekBar.setMax(((int) total));
            timeTickView.setText(TimeFormatter.formatHms(tick));
            // The seek bar moves only when no skips are pending, progressFollow is true and more
            // than 6000 ms have passed since the last user seek.
            if (skipTickCount <= 0) {
                long sinceSeek = System.currentTimeMillis() - lastUserSeekTime;
                if (progressFollow && sinceSeek > 6000) {
                    // diff is the bar's lead over the reported tick. Example: bar 47 and tick 45
                    // give diff 2, so the bar stays put; bar 40 and tick 45 give diff -5, so the
                    // bar jumps to 45.
                    int diff = (int) (timeSeekBar.getProgress() - tick);
                    if (diff <= 0 || diff > 2) {
                        timeSeekBar.setProgress(((int) tick));
                    }
                }
            } else {
                // Each call with skips pending uses one up, so a count of 12 blocks the next 12
                // updates.
                skipTickCount -= 1;
            }
        }
    }

    /**
     * Shows the device name, falls back to its ssid when the name is blank, and shows "UNKNOWN"
     * when both are blank; with no device the title is cleared.
     */
    final void updateTitle() {
        if (titleView != null) {
            if (WAApplication.instance.currentDevice != null) {
                String name = WAApplication.instance.currentDevice.name;
                if (name.trim().length() == 0) {
                    String s2 = WAApplication.instance.currentDevice.ssid;
                    if (s2.trim().length() == 0) {
                        titleView.setText("UNKNOWN");
                    } else {
                        titleView.setText(s2);
                    }
                } else {
                    titleView.setText(name);
                }
            } else {
                titleView.setText("");
            }
        }
    }

    final void updateSongInfo(PlayerStatus audioStatus) {
        if (songNameView != null) {
            songNameView.setText(audioStatus.currentAlbum.title);
        }
        String sourceName = audioStatus.getSourceTypeName();
        String songArtist = audioStatus.currentAlbum.artist;
        // TuneIn tracks show a fixed string in place of the artist, but only under a Chinese
        // locale.
        if (org.teleal.cling.support.search.SearchSourceMatcher.isTuneIn(sourceName) && SystemInfo.isChineseLocale()) {
            songArtist = getString(R.string.title_tune);
        }
        if (singerNameView != null) {
            singerNameView.setText(songArtist);
        }
        if (albumView != null) {
            albumView.setText(audioStatus.currentAlbum.album);
        }
    }

    /**
     * Modes 0, 1 and 2 map to list loop, single loop and shuffle, each in an enabled or pressed
     * variant. Any other value resets the status to 0 without redrawing.
     */
    final void updateLoopMode(PlayerStatus audioStatus) {
        if (modeButton != null) {
            switch (audioStatus.getPlayMode()) {
                case 0: {
                    if (modeButton.isEnabled()) {
                        modeButton.setBackgroundResource(R.drawable.select_icon_playtrl_cvtlooplist);
                        break;
                    } else {
                        modeButton.setBackgroundResource(R.drawable.icon_playtrl_cvtlooplist_pressed);
                        break;
                    }
                }
                case 1: {
                    if (modeButton.isEnabled()) {
                        modeButton.setBackgroundResource(R.drawable.select_icon_playtrl_cvtloopsingle);
                        break;
                    } else {
                        modeButton.setBackgroundResource(R.drawable.icon_playtrl_cvtloopsingle_pressed);
                        break;
                    }
                }
                case 2: {
                    if (modeButton.isEnabled()) {
                        modeButton.setBackgroundResource(R.drawable.select_icon_playtrl_cvtshuffle);
                        break;
                    } else {
                        modeButton.setBackgroundResource(R.drawable.icon_playtrl_cvtshuffle_pressed);
                        break;
                    }
                }
                default: {
                    audioStatus.setPlayModeNow(0);
                    break;
                }
            }
        }
    }

    /**
     * Douban tracks take their state from the song's songLike: "1" shows filled, "0" shows empty,
     * and any other value leaves the icon as it is. Other sources look the album up in the station
     * list (TuneIn) or the favorite list. A disabled button always shows the "none" icon.
     */
    final void updateFavorite(PlayerStatus audioStatus) {
        boolean favored;
        String sourceName = audioStatus.getSourceTypeName();
        if (org.teleal.cling.support.search.SearchSourceMatcher.isDouban(sourceName)) {
            // On the Douban path the current album is treated as a DoubanSongInfo so its songLike
            // flag can be read.
            DoubanSongInfo doubanSong = (DoubanSongInfo) audioStatus.currentAlbum;
            if (favoriteButton.isEnabled()) {
                String songLike = doubanSong.songLike;
                if (songLike.trim().equals("1")) {
                    favoriteButton.setImageResource(R.drawable.icon_favorite_p);
                } else {
                    if (songLike.trim().equals("0")) {
                        favoriteButton.setImageResource(R.drawable.icon_favorite_f);
                    }
                }
            } else {
                favoriteButton.setImageResource(R.drawable.icon_favorite_none);
            }
        } else {
            String playUri = audioStatus.getExtraInfo();
            AlbumInfo album = audioStatus.currentAlbum;
            // The status's extra info is written into the current album's playUri before the
            // lookup, so the shared album object is changed.
            album.playUri = playUri;
            if (org.teleal.cling.support.search.SearchSourceMatcher.isTuneIn(sourceName)) {
                favored = favoriteManager.isStationFavorite(album);
            } else {
                favored = favoriteManager.isFavorite(album);
            }
            if (favoriteButton.isEnabled()) {
                if (favored) {
                    favoriteButton.setImageResource(R.drawable.icon_favorite_p);
                } else {
                    favoriteButton.setImageResource(R.drawable.icon_favorite_f);
                }
            } else {
                favoriteButton.setImageResource(R.drawable.icon_favorite_none);
            }
        }
    }

    /**
     * Cycles mode 0→2→1→0, that is list→shuffle→single→list, and redraws the button at once. The
     * status and listener are updated only when the player's modeTimer is ready, which resets the
     * timer. An unknown mode keeps its value.
     */
    final synchronized void toggleLoopMode() {
        DeviceItem device = WAApplication.instance.currentDevice;
        if (device != null) {
            PlayerStatus status = device.player;
            int mode = status.getPlayMode();
            switch (mode) {
                case 0: {
                    mode = 2;
                    modeButton.setBackgroundResource(R.drawable.icon_playtrl_cvtshuffle);
                    break;
                }
                case 1: {
                    mode = 0;
                    modeButton.setBackgroundResource(R.drawable.icon_playtrl_cvtlooplist);
                    break;
                }
                case 2: {
                    mode = 1;
                    modeButton.setBackgroundResource(R.drawable.icon_playtrl_cvtloopsingle);
                    break;
                }
                default: {
                    break;
                }
            }
            DeviceItem current = WAApplication.instance.currentDevice;
            if (current != null && current.player.modeTimer.isReady()) {
                current.player.modeTimer.reset();
                WAApplication.instance.getListener().removeItem(mode);
                status.setPlayModeNow(mode);
            }
        }
    }

    /**
     * favoriteManager is created here, so the favorite helpers depend on onCreate having run.
     */
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoverNotifier.getInstance().addObserver(this);
        Log.e("vfrag", " oncreate " + this.getClass().getSimpleName());
        favoriteManager = new FavoriteStore();
    }

    public final void onDestroy() {
        super.onDestroy();
        Log.e("vfrag", " onDestroy " + this.getClass().getSimpleName());
        CoverNotifier.getInstance().deleteObserver(this);
    }

    public final void onPause() {
        super.onPause();
        Log.e("vfrag", " onPause " + this.getClass().getSimpleName());
        if (receiverRegistered) {
            getActivity().unregisterReceiver(statusReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Each action string must match the sender's exactly, including the trailing and doubled
     * spaces. The full redraw follows on every resume, whether or not the receiver was already
     * registered.
     */
    public final void onResume() {
        super.onResume();
        Log.e("vfrag", " onResume " + this.getClass().getSimpleName());
        if (!receiverRegistered) {
            IntentFilter playmedumFilter = new IntentFilter();
            playmedumFilter.addAction("play medium update ");
            playmedumFilter.addAction("volume update ");
            playmedumFilter.addAction("album info update ");
            playmedumFilter.addAction("album cover update ");
            playmedumFilter.addAction("tracksource update ");
            playmedumFilter.addAction("total time update ");
            playmedumFilter.addAction("tick time update ");
            playmedumFilter.addAction("play status update");
            playmedumFilter.addAction("play mode update ");
            playmedumFilter.addAction("alias   update");
            playmedumFilter.addAction("all status   update");
            playmedumFilter.addAction("mute update ");
            playmedumFilter.addAction("play controller volume bar hide");
            this.getActivity().registerReceiver(statusReceiver, playmedumFilter);
            receiverRegistered = true;
        }
        this.refreshPlayInfo();
    }

    /**
     * When the page becomes visible, a refresh is posted 200 ms later; when it is hidden, rotation
     * stops. In both cases the header collapses once views exist.
     */
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            handler.postDelayed(new RefreshContentRunnable(this), 200);
        } else {
            if (rotateFrame != null) {
                rotateFrame.setEnableRotate(false);
            }
        }
        if (headerView != null) {
            this.hideHeader();
        }
    }

    /**
     * Ignores anything that is not an UpdateEvent of the cover type; each cover event starts its
     * own AlbumCoverLoader.
     */
    public final void update(Observable observable, Object data) {
        if (data != null && data instanceof UpdateEvent) {
            UpdateEvent event = (UpdateEvent) data;
            if (event.getType().equals(UpdateType.TYPE_UPDATE_COVER)) {
                new AlbumCoverLoader(this, event).start();
            }
        }
    }

    // The instance and static names the panel's helpers call, joined to the helpers above.
    static PlayerStatus getPlayerStatus() {
        return getCurrentStatus();
    }

    final void updateVolume(PlayerStatus audioStatus) {
        updateVolumeBar(this, audioStatus);
    }

    static void refreshAlbum(PlayerStatus audioStatus) {
        saveLocalAlbum(audioStatus);
    }

    static void updateAlbumCover(PlayerStatus audioStatus) {
        requestCover(audioStatus);
    }

    final void applyVolume(int volume) {
        applyVolume(this, volume);
    }

    final void loadCover(Object data) {
        prepareCover(this, data);
    }

    final void resetSeekTimer() {
        // Only sets the skip count to 12; it leaves lastUserSeekTime untouched.
        skipNextTicks(this);
    }

    /**
     * Toggles the volume box and header offset rather than the more bar.
     */
    final void showMoreMenu() {
        toggleVolumeBox(this);
    }

    final void handleTuneInFavorite(AlbumInfo album) {
        // Uses the station list, unlike handleFavoriteItem, which uses the default favorite list.
        toggleStationFavorite(this, album);
    }

    final void handleFavoriteItem(AlbumInfo album) {
        toggleFavorite(this, album);
    }
}
