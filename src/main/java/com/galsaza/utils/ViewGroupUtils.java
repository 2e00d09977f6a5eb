package com.galsaza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Fits an inflated view tree to the screen. Layouts are drawn for a screen 360dp wide; on a
 * narrower or wider screen the text sizes and fixed margins/sizes are scaled by the ratio. Each
 * view is scaled once, so a recycled row or a second call leaves it alone. The callers use the
 * helper under several names.
 */
public final class ViewGroupUtils {

	private static final float DESIGN_WIDTH_DP = 360f;

	private static final Map<View, Boolean> scaled = Collections.synchronizedMap(new WeakHashMap<View, Boolean>());

	public static void fit(ViewGroup group) {
		scale(group);
	}

	public static void adjust(ViewGroup group) {
		scale(group);
	}

	public static void apply(ViewGroup group) {
		scale(group);
	}

	public static void initViewGroup(ViewGroup group) {
		scale(group);
	}

	public static void applyStyle(ViewGroup group) {
		scale(group);
	}

	public static void prepareLayout(ViewGroup group) {
		scale(group);
	}

	public static void clearChildren(ViewGroup group) {
		scale(group);
	}

	public static void updateViews(ViewGroup group) {
		scale(group);
	}

	/**
	 * For a window drawn under a translucent status bar, moves the content down by the bar's
	 * height; otherwise the tree is only fitted.
	 */
	public static void adjustForStatusBar(ViewGroup decor) {
		if (decor == null) {
			return;
		}
		Activity activity = findActivity(decor.getContext());
		if (activity != null
				&& (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
			View content = decor.findViewById(android.R.id.content);
			int id = decor.getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (content != null && id > 0 && scaled.get(content) == null) {
				content.setPadding(content.getPaddingLeft(), content.getPaddingTop() + decor.getResources().getDimensionPixelSize(id),
						content.getPaddingRight(), content.getPaddingBottom());
			}
		}
		scale(decor);
	}

	private static Activity findActivity(Context context) {
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}

	private static void scale(ViewGroup group) {
		if (group == null) {
			return;
		}
		DisplayMetrics metrics = group.getResources().getDisplayMetrics();
		float ratio = metrics.widthPixels / metrics.density / DESIGN_WIDTH_DP;
		// Within 5 % of the design width nothing is worth changing.
		if (Math.abs(ratio - 1f) < 0.05f) {
			return;
		}
		scaleView(group, ratio);
	}

	private static void scaleView(View view, float ratio) {
		if (scaled.put(view, Boolean.TRUE) == null) {
			if (view instanceof TextView) {
				TextView text = (TextView) view;
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * ratio);
			}
			ViewGroup.LayoutParams params = view.getLayoutParams();
			if (params != null) {
				if (params.width > 0) {
					params.width = Math.round(params.width * ratio);
				}
				if (params.height > 0) {
					params.height = Math.round(params.height * ratio);
				}
				if (params instanceof ViewGroup.MarginLayoutParams) {
					ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
					margins.setMargins(Math.round(margins.leftMargin * ratio), Math.round(margins.topMargin * ratio),
							Math.round(margins.rightMargin * ratio), Math.round(margins.bottomMargin * ratio));
				}
				view.setLayoutParams(params);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				scaleView(group.getChildAt(i), ratio);
			}
		}
	}
}
