/*
 * Shows one online music channel's ranked song list below a banner header, with back, play and
 * save-as-preset buttons. On its first onActivityCreated it shows a wait dialog and requests the
 * songs, and ListLoadCallback fills the list; later re-creations only restore cachedItems. Helper
 * classes in this package read and write the package-private fields and push UI work through the
 * one shared handler.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.views.view.images.BitmapBlur;
import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.onlinemusic.MusicApi;
import com.galsaza.onlinemusic.SongsPageListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayerStatus;
import com.galsaza.model.playback.MenuEvent;
import com.galsaza.model.playback.MenuEventType;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.view.pagesmsccontent.BaseFavoriteFragment;
import com.galsaza.youzhuan.R;

import java.util.List;
import java.util.Observable;
import java.util.Timer;

public final class TtpodFragment extends BaseFavoriteFragment
{
	/* 标题栏 */
	PTRListView listView;
	/** 返回按钮 */
	Button backButton;
	/** 标题 */
	TextView titleView;
	ImageView headerImage;
	/** 添加收藏按钮 */
	Button presetButton;
	/** 播放按钮 */
	Button playButton;
	/* 标题栏end */
	
	SearchResultAdapter adapter;
	/**
	 * Replaced on every preset-button click. ShowPanelRunnable and PresetResultCallback read it,
	 * so it is null until the first click.
	 */
	PresetPopupWindow presetDialog;
	/**
	 * Created in onCreate. ListLoadCallback and SearchCallback call
	 * removeCallbacksAndMessages(null), which cancels every pending post here, not only their own.
	 */
	Handler handler;
	
	/* 列表为空时显示 */
	TextView emptyLabel=null;
	
	ImageLoader imageLoader;
	/**
	 * Taken from adapter.getResults() in onPause and onStop, and put back into the adapter when
	 * onActivityCreated runs again without a first load.
	 */
	List<AlbumInfo> cachedItems=null;
	
	long channelId=0;
	String channelName="";
	String title ="";
	int searchPage=1;
	boolean loading=false;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v("vfrag", getClass().getSimpleName()+",onActivityCreated  ");
		loading=false;
		// firstLoad is set in onCreate, so each fragment instance loads once; a view rebuilt later
		// from the back stack takes the else branch.
		if(firstLoad){
			setActive(true);
			if(null != WAApplication.instance.getListener() && !loading){
				loading=true;
				WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.pleasewait));
				// Timeout that hides the dialog after 15 seconds even if the API never answers.
				new Timer().schedule(new LoadingTimerTask(this), 15000);
				// On a new fragment currentPage and loadedCount are both 0, so the API is called.
				// If both equal 2, for example, the no-more-results toast is posted instead.
				if(currentPage == loadedCount && currentPage != 0) //再次查询没有结果时显示提示
                {
                    if (handler != null){
                        WAApplication.instance.showProgressDialog(getActivity(), false, null);
                        handler.removeCallbacksAndMessages(null);
                        handler.post(new NoMoreResultsRunnable(this));
                    } else{
                        loading = false;
                        if (listView.isRefreshing()) listView.onRefreshComplete();
                    }
                } else{
                    // 这里加载api，开始查询更多
                    MusicApi.getChannelRanklistSongs(channelId, listener);                    
                }
			}
			imageLoader.loadImage(channelName, headerImage, R.drawable.global_banner, new PageImageCallback(this));
	    	  titleView.setText(title.toUpperCase());
	    	  firstLoad=false;
		}else{
			if(null != cachedItems){
				adapter.setResults(cachedItems); 
				adapter.notifyDataSetChanged();
			}
		}
	}

	
	/* 标记正在播放的项 */
    public void updatePlayState()
    {
        if (adapter == null)
        {
        	return;
        }
        
        // With results and a current device, this posts the device's status when its track is in
        // this list, or STOPPED otherwise. A missing device returns before the adapter refresh.
        List<AlbumInfo> list = adapter.getResults();
        if (list.size() > 0){
        	DeviceItem currentDevice = WAApplication.instance.currentDevice;
        	if (null == currentDevice)
        		return;
        	PlayerStatus playerStatus = currentDevice.player;
        	if (isPlayingInList())
        		handler.post(new PlayStateRunnable(this,playerStatus.getPlayStatus()));
            else
        		handler.post(new PlayStateRunnable(this,"STOPPED"));
        }
        adapter.notifyDataSetChanged();
    }
    
	@Override
	public void initViews() {
		// Views are found in rootView, which must already be inflated. The header is sized to the
		// screen width by two fifths of it, e.g. 1080 by 432.
		View headerView = LayoutInflater.from(getActivity())
				.inflate(R.layout.frag_menu_content_ttpod_viewheader, null);
		headerView.setLayoutParams(new AbsListView.LayoutParams(
				WAApplication.instance.screenWidth,
				WAApplication.instance.screenWidth * 2 / 5));
		headerImage = (ImageView) headerView
				.findViewById(R.id.vcontent_header_img);
		presetButton=(Button) headerView.findViewById(R.id.vpreset);
		playButton=(Button) headerView.findViewById(R.id.vplay);
		
		listView = (PTRListView) rootView.findViewById(R.id.vlist);
		backButton=(Button) rootView.findViewById(R.id.vback);
		titleView=(TextView) rootView.findViewById(R.id.vtitle);
		emptyLabel=(TextView) rootView.findViewById(R.id.vlabelempty);
		// The header is added before setAdapter, because older ListView versions throw if a header
		// is added after the adapter is set.
		listView.getRefreshableView().addHeaderView(headerView);
		
		 titleView.setText(getString(R.string.title_ttpod));
		 
		adapter = new SearchResultAdapter(getActivity());
		
		listView.setAdapter(adapter);
		
		// Row menu taps go to ChannelSelectCallback and row taps go to ItemPlayCallback, which
		// queues the results from that row.
		adapter.setMoreClickListener(new ChannelSelectCallback(this));
		
		adapter.setItemClickListener(new ItemPlayCallback(this));
	}
	
	@Override
	public void bindListeners()
	{
		backButton.setOnClickListener(new BackClickListener(this));
		presetButton.setOnClickListener(new AddPresetClickListener(this));
		playButton.setOnClickListener(new PlayClickListener(this));
	}
	
	public void setChannelId(long channelId) {
		this.channelId = channelId;
	}
	
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	
	@Override
	public void showPresetButton() {
		presetButton.setVisibility(View.VISIBLE);
	}

	/**
	 * The title is shown uppercased, names the device queue and, with a suffix added, identifies
	 * this channel's preset.
	 */
	public void setTitle(String titleString) {
		this.title = titleString;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.frag_menu_content_ttpod;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only title and searchPage come back from saved state; channelId and channelName keep
		// their defaults unless they are set again.
		if(null != savedInstanceState){
			title = savedInstanceState.getString("mTitle");
			searchPage = savedInstanceState.getInt("mSearchPage");
			loading=false;
		}
		Log.v("vfrag", getClass().getSimpleName()+",onCreate");
		firstLoad=true;
		// new Handler() binds to the calling thread's looper, here the main thread, so posted
		// runnables may touch views.
		handler = new Handler();
		imageLoader= new ImageLoader(getActivity());
		imageLoader.setImageSize(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth *2/5);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.v("vfrag", getClass().getSimpleName()+",onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v("vfrag", getClass().getSimpleName()+",onDestroy  ");
	}

	@Override
	public void onPause() {
		super.onPause();
		// Image loading stops while the fragment is paused, and the results are cached for the
		// next onActivityCreated.
		cachedItems = adapter.getResults();
		imageLoader.stopLoading();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.v("vfrag", getClass().getSimpleName()+",onResume  ");
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Bundle保存页面状态
		super.onSaveInstanceState(outState);
		outState.putString("mTitle", title);
		outState.putInt("mSearchPage", searchPage);
		loading = false;
		Log.v("vfrag", getClass().getSimpleName()+",onSaveInstanceState");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Log.v("vfrag", getClass().getSimpleName()+",onStop  ");
		cachedItems = adapter.getResults();
	}
	
	 @Override
	 public void update(Observable observable, Object data) {
		 super.update(observable, data);
		 if (data instanceof MenuEvent)
		 {
			 MenuEvent event = (MenuEvent)data;
			 // A fragment-hide menu event triggers updatePlayState through RefreshRunnable on the
			 // handler.
			 if (event.getType() == MenuEventType.TYPE_FRAGMENT_HIDE)
			 {
				 handler.post(new RefreshRunnable(this));
			 }
		 }
	 }

	/**
	 * A row matches the device's current track when title, album and artist are all equal; the
	 * method returns false when there is no device or the list is empty. The current album's
	 * fields must be non-null, because equals is called on them.
	 */
	final boolean isPlayingInList() {
		DeviceItem device = WAApplication.instance.currentDevice;
        if (device != null)
        {
	       	PlayerStatus status = device.player;
	       	List<AlbumInfo> list = adapter.getResults();
	     	for( int i = 0; i< list.size(); i++)
	     	{
	     		AlbumInfo album = list.get(i);
	     		if (status.currentAlbum.title.equals(album.title) && status.currentAlbum.album.equals(album.album)
	     				&& status.currentAlbum.artist.equals(album.artist))
	     		{
	     			return true;
	     		}
	     	}
	     	return false;
        }
        return false;
	}

	/**
	 * Widens a bitmap to size_x by size_y. The source is drawn centred, and each side margin is
	 * filled with a blurred, stretched copy of the source's outermost pixel column.
	 */
	protected static Bitmap createExtendedBitmap(Bitmap rawbitmap,int size_x,int size_y)
    {
        int pixel_y = rawbitmap.getHeight(); 
        int pixel_x = rawbitmap.getWidth(); 
        int[] left_argb = new int[1 * pixel_y];  
        int[] right_argb = new int[1 * pixel_y];  
        // Copies column 0 and column pixel_x-1, each one pixel wide and the full height, using a
        // stride of 1.
        rawbitmap.getPixels(left_argb, 0, 1, 0, 0, 1, pixel_y);
        rawbitmap.getPixels(right_argb, 0, 1, pixel_x-1, 0, 1, pixel_y);
        Bitmap leftbitmap = Bitmap.createBitmap(left_argb, 0, 1, 1, pixel_y, Bitmap.Config.ARGB_8888);
        Bitmap rightbitmap = Bitmap.createBitmap(right_argb, 0, 1, 1, pixel_y, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = Bitmap.createBitmap(size_x, size_y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Rounded margin width: a 1080-wide target and a 648-wide source give 216.5, stored as
        // 216, so the right strip starts at 864.
        int raw_l = (int) ((size_x - pixel_x)/2.0+0.5);
        RectF lleft  = new RectF(0, 0, raw_l,size_y);
        RectF right = new RectF((size_x - raw_l), 0, size_x,size_y);
        Bitmap newleft = BitmapBlur.blur(leftbitmap, 100);
        Bitmap newRight = BitmapBlur.blur(rightbitmap, 100);
        canvas.drawBitmap(newleft, null, lleft, null);
        canvas.drawBitmap(newRight, null,right, null);
        // Drawn last, starting at raw_l, so the source sits between the two blurred strips.
        canvas.drawBitmap(rawbitmap,raw_l, 0, null);
        return bitmap;
    }
	/**
	 * Written by ListLoadCallback: totalCount gets the API's total page count, currentPage gets
	 * the page number reported, and loadedCount keeps a running sum of the playlists received.
	 */
	int totalCount,currentPage,loadedCount;
	private final int pageSize=50;
	SongsPageListener listener = new ListLoadCallback(this);
	private boolean firstLoad=false;
}
