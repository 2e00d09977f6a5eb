package com.galsaza.action.douban;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.youzhuan.R;

import org.teleal.cling.support.c.a.a.c.DoubanEntry;
import org.teleal.cling.support.c.a.a.c.QueueList;

import java.util.ArrayList;
import java.util.List;

/**
 * The Douban channels, group by group: one row per channel, the group's name (its p) above its
 * first channel. A tap on a row goes to channelSelectListener, the row's button to
 * userSelectListener; both are delivered from the main thread's queue, and getTask().cancel()
 * drops the ones not delivered yet.
 */
public final class DoubanChannelAdapter extends BaseAdapter {

	/** The taps waiting for delivery. */
	public final class Task {
		final Handler handler = new Handler(Looper.getMainLooper());

		public void cancel() {
			handler.removeCallbacksAndMessages(null);
		}
	}

	public ChannelSelectListenerApi channelSelectListener;
	public UserSelectListenerApi userSelectListener;

	private final Context context;
	private final Task task = new Task();
	private List<QueueList> groups = new ArrayList<QueueList>();
	/** Row i shows channel rows[i][1] of group rows[i][0]. */
	private final List<int[]> rows = new ArrayList<int[]>();

	public DoubanChannelAdapter(Context context) {
		this.context = context;
	}

	public Task getTask() {
		return task;
	}

	public void setData(List<QueueList> groups) {
		this.groups = groups == null ? new ArrayList<QueueList>() : groups;
		rows.clear();
		for (int g = 0; g < this.groups.size(); g++) {
			for (int c = 0; c < this.groups.get(g).c.size(); c++) {
				rows.add(new int[] { g, c });
			}
		}
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		int[] r = rows.get(position);
		return groups.get(r[0]).c.get(r[1]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_douban_channel, null);
		}
		final int[] r = rows.get(position);
		final DoubanEntry channel = (DoubanEntry) getItem(position);
		TextView group = (TextView) view.findViewById(R.id.vgroup);
		group.setVisibility(r[1] == 0 ? View.VISIBLE : View.GONE);
		group.setText(channel.p);
		((TextView) view.findViewById(R.id.vtitle)).setText(channel.b);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				task.handler.post(new Runnable() {
					@Override
					public void run() {
						if (channelSelectListener != null) {
							channelSelectListener.onChannelSelected(r[0], r[1], groups);
						}
					}
				});
			}
		});
		((Button) view.findViewById(R.id.vmore)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				task.handler.post(new Runnable() {
					@Override
					public void run() {
						if (userSelectListener != null) {
							userSelectListener.onUserSelected(channel);
						}
					}
				});
			}
		});
		return view;
	}
}
