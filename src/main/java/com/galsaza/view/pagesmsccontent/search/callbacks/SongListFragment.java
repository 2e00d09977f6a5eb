/*
 * Fragment that loads and lists the entries for one channel. setChannel must be called before
 * onActivityCreated, which shows a progress dialog, arms a timer that hides it and starts the
 * request with SongLoadListener. That listener fills the adapter through the handler.
 * bindListeners and onPause use the views and adapter that initViews creates.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.SingerAdapter;
import com.galsaza.onlinemusic.MusicApi;
import com.galsaza.onlinemusic.SingerListListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.media.track.ChannelInfo;
import com.galsaza.view.pagesmsccontent.BaseFavoriteFragment;
import com.galsaza.youzhuan.R;

import java.util.Timer;

/**
 * Shows the list returned by MusicApi.getSingerList for channel. Tapping a row opens
 * TtpodSingerSongsFragment for that entry.
 */
public final class SongListFragment extends BaseFavoriteFragment {

  // header
  private Button backButton = null;
  private TextView titleView = null;

  TextView emptyLabel = null;
  ListView listView = null;
  SingerAdapter adapter = null;

  ChannelInfo channel = null;

  /**
   * Created with the fragment, so it is bound to the looper of the thread that constructs it;
   * SongLoadListener clears it and posts the adapter update through it.
   */
  Handler handler = new Handler();

  /**
   * One listener object per fragment, handed to MusicApi.getSingerList on each load.
   */
  SingerListListener loadListener = new SongLoadListener(this);

  @Override
  protected final int getLayoutId() {
    return R.layout.frag_ttpod_singer_list;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    Log.v("vfrag", this.getClass().getSimpleName() + ",onCreateView");
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    setActive(true);

    // Nothing is loaded when WAApplication has no listener or no channel was set. The title below
    // is still updated whenever a channel with a title exists.
    if (WAApplication.instance.getListener() != null && channel != null) {
      // Load the singer songs.
      WAApplication.instance.showProgressDialog(getActivity(), true,
          getString(R.string.pleasewait));

      final Timer t = new Timer();
      // 15 * 1000 ms is 15 seconds. The task runs on the Timer's own thread and hides the dialog
      // whether or not the request has finished.
      t.schedule(new LoadTimeoutTask(this), 15 * 1000);

      MusicApi.getSingerList(channel.id, channel.type, loadListener);
    }

    if (channel != null && channel.title != null) {
      titleView.setText(channel.title.toUpperCase());
    }
  }

  @Override
  public final void initViews() {
    titleView = (TextView) rootView.findViewById(R.id.vtitle);
    backButton = (Button) rootView.findViewById(R.id.vback);
    emptyLabel = (TextView) rootView.findViewById(R.id.vlabelempty);
    listView = (ListView) rootView.findViewById(R.id.vlist);
    adapter = new SingerAdapter(getActivity());
    listView.setAdapter(adapter);
  }

  /**
   * A null argument is ignored, so the previously set channel stays in place.
   */
  public final void setChannel(ChannelInfo command) {
    if (command != null) {
      channel = command;
    }
  }

  @Override
  public final void bindListeners() {
    backButton.setOnClickListener(new HeaderBackListener(this));

    listView.setOnItemClickListener(new SongItemClickListener(this));
  }

  @Override
  public final void initData() {
    super.initData();
  }

  @Override
  public final void onPause() {
    // The image loader belongs to the adapter made in initViews, so this step depends on initViews
    // having run.
    super.onPause();

    // Stop the image loader
    adapter.getImageLoader().stop();
  }

  @Override
  public final void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }
}
