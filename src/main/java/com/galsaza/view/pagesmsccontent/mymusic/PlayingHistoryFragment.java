/*
 * Shows the recently played tracks from LastPlayedDao in a list, with a back button, a
 * more-options dialog and a preset popup. Android runs onCreate first, which builds the
 * PresetPopupWindow and registers with MenuManager. onCreateView then runs initViews and
 * bindListeners, and onActivityCreated writes the title last. The listener classes keep this
 * fragment and reach its package-private fields directly. A fragment-hide event from MenuManager
 * posts work onto handler.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.PlayHistoryAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.LastPlayedDao;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.playback.MenuEvent;
import com.galsaza.model.playback.MenuEventType;
import com.galsaza.model.playback.MenuManager;
import com.galsaza.view.dialog.EditorCallback;
import com.galsaza.view.dialog.MoreOptionsDialog;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.view.pagesmsccontent.BaseFavoriteFragment;
import com.galsaza.youzhuan.R;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class PlayingHistoryFragment extends BaseFavoriteFragment implements Observer {
  private Button backButton = null;
  /**
   * Runnables posted here run on the looper of the thread that constructed the fragment.
   */
  Handler handler = new Handler();
  /**
   * Holds the PresetPopupWindow created in onCreate; bindListeners and onActivityCreated both need
   * it to be set already.
   */
  PresetPopupWindow historyAdapter;
  PlayHistoryAdapter listAdapter = null;
  ListView listView = null;
  private Button moreButton = null;
  /**
   * Replaced by MoreButtonListener on each click of the more button, and null until the first
   * click.
   */
  MoreOptionsDialog popupWindow = null;
  EditorCallback popupListener = new MoreMenuListener(this);
  View rootView = null;
  private String title = "";
  private TextView titleView = null;

  @Override
  public final void bindListeners()
  {
    bindScrollListener(this.listView);
    this.backButton.setOnClickListener(new BackButtonListener(this));
    this.moreButton.setOnClickListener(new MoreButtonListener(this));
    this.listAdapter.setMoreListener(new HistoryTrackSelectListener(this));
    this.listAdapter.setItemListener(new TrackSaveListener(this));
    this.historyAdapter.setItemListener(new RecentlyQueueListener(this));
  }

  @Override
  public final void initViews()
  {
    // Must run after rootView exists and before bindListeners, which uses the listView and
    // listAdapter set here.
    this.listView = ((ListView)this.rootView.findViewById(R.id.vlist));
    this.backButton = ((Button)this.rootView.findViewById(R.id.vback));
    this.titleView = ((TextView)this.rootView.findViewById(R.id.vtitle));
    this.moreButton = ((Button)this.rootView.findViewById(R.id.vmore));
    this.moreButton.setVisibility(View.VISIBLE);
    this.moreButton.setBackgroundResource(R.drawable.select_icon_more);
    View localView = this.rootView;
    String str = WAApplication.instance.getResources().getString(R.string.msg_recently_empty);
    // Text shown while the history list is empty
    if (localView != null) {
      View localEmptyView = localView.findViewById(R.id.emtpy_textview);
      if (localEmptyView != null) {
        TextView localTextView = (TextView)localEmptyView;
        if (str != null) {
          localTextView.setText(str);
        }
      }
    }
    List<AlbumInfo> localList = new LastPlayedDao().getAll();
    this.listAdapter = new PlayHistoryAdapter(getActivity());
    this.listAdapter.setItems(localList);
    this.listView.setAdapter(this.listAdapter);
    updateEmptyView();
  }

  @Override
  public final void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    // Uses whatever setTitle stored before this point, or the empty default; titleView was found
    // earlier by initViews.
    this.titleView.setText(this.title.toUpperCase());
    this.historyAdapter.setPresetTitle(this.title);
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.historyAdapter = new PresetPopupWindow(getActivity());
    MenuManager.getInstance().addObserver(this);
  }

  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // An existing view is reused after being detached from its old parent, because a view can have
    // only one parent; initViews and bindListeners then run again on it.
    if (this.rootView == null)
    {
      this.rootView = paramLayoutInflater.inflate(R.layout.frag_music_playing_history, null);
    }
    else
    {
      ((ViewGroup)this.rootView.getParent()).removeView(this.rootView);
    }
    initViews();
    bindListeners();
    return this.rootView;
  }

  final void updateEmptyView()
  {
    // Emptiness comes from a fresh LastPlayedDao query, not from the adapter's item count.
    if (new LastPlayedDao().getAll().size() == 0)
    {
      setEmptyVisible(this.rootView, true);
      return;
    }
    setEmptyVisible(this.rootView, false);
  }

  @Override
  public final void refreshData() {}

  public final void setTitle(String paramString)
  {
    this.title = paramString;
  }

  @Override
  public final void update(Observable paramObservable, Object paramObject)
  {
    // Only a MenuEvent of type TYPE_FRAGMENT_HIDE acts; other payloads, null and a missing handler
    // are ignored. The post defers the work instead of running it inside the notification.
    if ((paramObject != null) && ((paramObject instanceof MenuEvent))
        && (((MenuEvent)paramObject).getType() == MenuEventType.TYPE_FRAGMENT_HIDE) && (this.handler != null)) {
      this.handler.post(new LoadLocalSongsRunnable(this));
    }
  }
}
