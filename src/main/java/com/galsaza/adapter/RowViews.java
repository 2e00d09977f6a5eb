package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.youzhuan.R;

/**
 * A list row built in code for the lists that have no layout of their own: an optional
 * picture, a title with a subtitle under it, and an optional "more" button at the end.
 */
public final class RowViews {

	public final View root;

	public final ImageView icon;

	public final TextView title;

	public final TextView subtitle;

	public final ImageView more;

	public RowViews(Context context) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		int pad = dp(context, 10);
		row.setPadding(pad, dp(context, 8), pad, dp(context, 8));
		icon = new ImageView(context);
		icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
		row.addView(icon, new LinearLayout.LayoutParams(dp(context, 48), dp(context, 48)));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setPadding(pad, 0, pad, 0);
		title = new TextView(context);
		title.setTextColor(Color.WHITE);
		title.setSingleLine(true);
		subtitle = new TextView(context);
		subtitle.setTextColor(Color.LTGRAY);
		subtitle.setSingleLine(true);
		texts.addView(title);
		texts.addView(subtitle);
		row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		more = new ImageView(context);
		more.setImageResource(R.drawable.select_icon_search_more);
		more.setFocusable(false);
		row.addView(more, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		row.setTag(this);
		root = row;
	}

	/** The row of convertView when there is one, else a new row. */
	public static RowViews of(Context context, View convertView) {
		if (convertView != null && convertView.getTag() instanceof RowViews) {
			return (RowViews) convertView.getTag();
		}
		return new RowViews(context);
	}

	/** Text rows: no picture, no button. */
	public RowViews textOnly() {
		icon.setVisibility(View.GONE);
		more.setVisibility(View.GONE);
		return this;
	}

	public void setSubtitle(String text) {
		subtitle.setText(text);
		subtitle.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
	}

	static int dp(Context context, int v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
	}
}
