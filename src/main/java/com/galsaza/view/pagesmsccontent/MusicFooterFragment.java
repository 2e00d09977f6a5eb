/*
 * Base footer that shows the current track's cover, title, artist and play button, and keeps them
 * current from two sources. Broadcasts reach MusicStatusReceiver once registerStatusReceiver has
 * run. Cover events from the shared CoverNotifier reach update between onCreate and onDestroy.
 * Both cover paths end by posting a runnable to this fragment's handler. All view fields start
 * null, so bindViews must run before setClickListener and before either update path can touch the
 * views.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.views.view.images.BitmapBlur;
import com.views.view.images.listener.ImageLoadListener;
import com.galsaza.cover.BitmapCallback;
import com.galsaza.cover.CoverLoader;
import com.galsaza.model.update.CoverNotifier;
import com.galsaza.model.update.UpdateEvent;
import com.galsaza.model.update.UpdateType;
import com.galsaza.youzhuan.R;

import java.util.Observable;
import java.util.Observer;

public abstract class MusicFooterFragment extends BaseFragment implements
		Observer {

	protected ImageView albumImage;

	protected ImageView playButton;

	protected TextView titleView;

	protected TextView singerView;

	protected RelativeLayout footerLayout;

	PlaybackClickListener clickListener;

	/**
	 * Created with the fragment, so it posts to the looper of the thread that constructed the
	 * fragment. The cover callbacks use it to move view changes onto that thread.
	 */
	protected Handler handler = new Handler();
	CoverLoader coverLoader = new CoverLoader();

	final ImageLoadListener imageLoadListener = new FooterImageListener(this);

	/**
	 * Handed to CoverLoader by MusicStatusReceiver when a cover update broadcast arrives.
	 */
	final BitmapCallback coverLoadListener = new CoverCallback(this);

	protected final void bindViews(View paramView) {
		this.albumImage = ((ImageView) paramView
				.findViewById(R.id.vsong_album));
		this.playButton = ((ImageView) paramView.findViewById(R.id.vsong_play));
		this.titleView = ((TextView) paramView.findViewById(R.id.vsong_title));
		this.singerView = ((TextView) paramView
				.findViewById(R.id.vsong_singer));
		this.footerLayout = ((RelativeLayout) paramView
				.findViewById(R.id.vfooter));
	}

	/**
	 * The play button and the whole footer share one listener, so a tap anywhere on the footer
	 * reaches it. Requires bindViews first, or the views are null.
	 */
	public final void setClickListener(PlaybackClickListener paramPlaybackClickListener) {
		this.clickListener = paramPlaybackClickListener;
		this.playButton.setOnClickListener(paramPlaybackClickListener);
		this.footerLayout.setOnClickListener(paramPlaybackClickListener);
	}

	/**
	 * Shows the play button for a play status: STOPPED and PAUSED_PLAYBACK share one drawable and
	 * PLAYING uses another; any other status leaves the button unchanged.
	 */
	static void updatePlayState(MusicFooterFragment fragment, String status) {
		if (fragment.playButton == null || status == null) {
			return;
		}
		if (status.equals("STOPPED") || status.equals("PAUSED_PLAYBACK")) {
			fragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
		} else if (status.equals("PLAYING")) {
			fragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
		}
	}

	/**
	 * Guards registerStatusReceiver so that repeated calls register the receiver only once.
	 */
	boolean receiverRegistered = false;
	BroadcastReceiver statusReceiver = new MusicStatusReceiver(this);

	protected final void registerStatusReceiver() {
		if (!this.receiverRegistered) {
			IntentFilter localIntentFilter = new IntentFilter();
			// The two album actions end with a space. Senders must use the same strings, because
			// IntentFilter matches actions exactly.
			localIntentFilter.addAction("play status update");
			localIntentFilter.addAction("album info update ");
			localIntentFilter.addAction("album cover update ");
			localIntentFilter.addAction("update load place holder");
			getActivity().registerReceiver(this.statusReceiver,
					localIntentFilter);
			this.receiverRegistered = true;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CoverNotifier.getInstance().addObserver(this);
	}

	@Override
	public void onDestroy() {
		CoverNotifier.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	/**
	 * Handles only blur-background cover events, and only after bindViews has set the views. The
	 * event data is an array of two bitmaps; the one at index 1 is scaled to the footer's measured
	 * size and blurred.
	 */
	@Override
	public synchronized void update(Observable observable, Object data) {
		if (data instanceof UpdateEvent) {
			UpdateEvent localUpdateEvent = (UpdateEvent) data;
			if ((localUpdateEvent.getType() == UpdateType.TYPE_UPDATE_COVER_COMMON_BLURBG)
					&& (this.albumImage != null) && (this.footerLayout != null)
					&& (this.handler != null)) {
				Object[] arrayOfObject = (Object[]) localUpdateEvent.getData();
				Bitmap localBitmap1 = (Bitmap) arrayOfObject[0];
				Bitmap localBitmap2 = (Bitmap) arrayOfObject[1];
				Bitmap localBitmap3 = null;
				// If scaling throws, the blur stays null. If only blurring throws, the scaled but
				// unblurred bitmap is passed on.
				try {
					localBitmap3 = Bitmap.createScaledBitmap(localBitmap2,
							this.footerLayout.getMeasuredWidth(),
							this.footerLayout.getMeasuredHeight(), false);
					localBitmap3 = BitmapBlur.blur(localBitmap3, 65);
				} catch (Throwable localThrowable) {
					// keep whatever bitmap was produced before the failure
				}
				this.handler.post(new ArtworkApplier(this, localBitmap2,
						localBitmap1, localBitmap3));
			}
		}
	}

}
