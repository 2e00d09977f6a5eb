package com.views.view.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 音量进度框：硬件音量键每按一次，进度走一步，框显示片刻后自动消失。
 * Each step is reported to the progress listener with the new value (0..100) and its direction.
 */
public class VolumeProgressDialog extends Dialog {

	/** Told every volume step the keys make. */
	public interface ProgressListener {
		void onProgressChanged(int progress, boolean decrease);
	}

	public static final int STEP = 5;
	public static final int MAX = 100;
	private static final long HIDE_DELAY = 2000L;

	private ImageView iconView;
	private ProgressBar progressBar;
	private ProgressListener progressListener;
	private int progress;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable hideTask = new Runnable() {
		@Override
		public void run() {
			if (isShowing()) {
				try {
					dismiss();
				} catch (Exception e) {
					// the window may already be gone with its activity
				}
			}
		}
	};

	public VolumeProgressDialog(Context context) {
		super(context);
	}

	/** Builds the content: an icon beside a horizontal bar. Call once before use. */
	public void setup() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Context context = getContext();
		float density = context.getResources().getDisplayMetrics().density;
		int pad = (int) (12 * density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		layout.setBackgroundColor(Color.argb(0xcc, 0x20, 0x20, 0x20));
		iconView = new ImageView(context);
		layout.addView(iconView, new LinearLayout.LayoutParams((int) (32 * density), (int) (32 * density)));
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(MAX);
		LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams((int) (200 * density),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		barParams.leftMargin = pad;
		layout.addView(progressBar, barParams);
		setContentView(layout);
		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		setCanceledOnTouchOutside(true);
	}

	public ImageView getIconView() {
		return iconView;
	}

	public void setProgressListener(ProgressListener listener) {
		progressListener = listener;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int value) {
		progress = Math.max(0, Math.min(MAX, value));
		if (progressBar != null) {
			progressBar.setProgress(progress);
		}
	}

	/**
	 * Takes the volume up and down keys: moves the progress one step, shows the dialog and tells
	 * the listener. Other keys are left to the caller (false).
	 */
	public boolean handleKeyDown(int keyCode) {
		boolean decrease;
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			decrease = false;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			decrease = true;
		} else {
			return false;
		}
		setProgress(decrease ? progress - STEP : progress + STEP);
		try {
			if (!isShowing()) {
				show();
			}
		} catch (Exception e) {
			// no window to show in (activity finishing): the volume still goes out
		}
		handler.removeCallbacks(hideTask);
		handler.postDelayed(hideTask, HIDE_DELAY);
		if (progressListener != null) {
			progressListener.onProgressChanged(progress, decrease);
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return handleKeyDown(keyCode) || super.onKeyDown(keyCode, event);
	}
}
