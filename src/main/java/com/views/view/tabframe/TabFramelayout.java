/*
 * Vertical layout with a row of three equal-width text tabs above a content area that has one
 * colored frame per tab. The constructor builds every view and gives each tab default text and
 * normal and pressed backgrounds. It also binds one click handler per tab. Selecting a tab gives
 * it the pressed background and the others their normal one, and leaves only its frame visible.
 * Background resources sit in maps keyed by tab index, and their setters ignore out-of-range
 * indexes.
 */
package com.views.view.tabframe;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.youzhuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc: 上部为横向分布的标签，下部为各标签对应的FrameLayout
 */
public class TabFramelayout extends LinearLayout {

	OnTabChangedListener onTabChangedListener;
	// Header view
	LinearLayout 		vtabheader;// 标签栏，横向
	LinearLayout 		vtabcontent;// 内容区
	FrameLayout[] 		vtabFrames;// 每个标签对应的FrameLayout
	TextView[] 			vtabs;
	/**
	 * Field initializers run before the constructor body calls init, so init already sees 3 here;
	 * it bounds every index check and every loop over vtabs and vtabFrames.
	 */
	int        			tabCount = 3; 		 		// 共有几个Tab
	/**
	 * Keyed by tab index; a getter on an index with no entry unboxes null and throws
	 * NullPointerException.
	 */
	Map<Integer,Integer> tabStatusRes 	= new HashMap<Integer,Integer>(); 	// 正常状态
	Map<Integer,Integer> tabFoucusedRes = new HashMap<Integer,Integer>();	// 焦点状态
	Map<Integer,Integer> tabPressedRes 	= new HashMap<Integer,Integer>(); 	// 按压状态

	public TabFramelayout(Context context) {
		this(context, null);
	}
	
	public TabFramelayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TabFramelayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {

		int tabCount = this.tabCount;
		vtabheader = new LinearLayout(context);
		vtabheader.setWeightSum(tabCount*1.0f);
		vtabheader.setOrientation(LinearLayout.HORIZONTAL);
		vtabheader.setBackgroundColor(Color.LTGRAY);
		
		vtabs = new TextView[tabCount];
		vtabFrames = new FrameLayout[tabCount];
		this.setOrientation(VERTICAL);
		// Indexed by frame position, so it needs at least tabCount entries.
		int[] colors = new int[]{Color.GRAY,Color.YELLOW,Color.GREEN};
		
		for(int i=0;i<tabCount;++i)
		{
			vtabs[i] = new TextView(context);
			// Width 0 with weight 1 against a weight sum of tabCount splits the header evenly:
			// three tabs each take one third, each 100 px tall.
			LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(0,100);
			lparam.weight = 1.0f;
			vtabheader.addView(vtabs[i], lparam);
			
			// default
			vtabs[i].setTextColor(Color.RED);
			setTabText(i, R.string.volume_ling);
			setTabStatusRes(i, R.drawable.abs_dialog_btn_selector);
			setTabPressedRes(i,R.drawable.abs_dialog_btn_press);
		}
		this.addView(vtabheader);
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);		
		vtabcontent = new LinearLayout(context);
		vtabcontent.setBackgroundColor(Color.MAGENTA);
		this.addView(vtabcontent, lp);
		for(int i=0;i<vtabFrames.length;++i)
		{
			vtabFrames[i] = new FrameLayout(context);	
			vtabcontent.addView(vtabFrames[i],lp);
			vtabFrames[i].setBackgroundColor(colors[i]);
		}
		
		// bind
		for(int i=0;i<tabCount;++i)
		{
			// Each listener keeps its own index, so a click maps to exactly one tab.
			vtabs[i].setOnClickListener(new TabClickListener(this, i));
		}
		this.invalidate();
	}
	
	private boolean isValidIndex(int index)
	{
		return index>=0 && index<tabCount;
	}
	
	private boolean isValidResID(int resid)
	{
		return resid>0;
	}
	
	/**
	 * 将指定标签设为按压状态，其余标签恢复正常状态
	 * @param index 标签索引
	 */
	final TabFramelayout selectTabAtIndex(int index)
	{
		// An out-of-range index changes nothing. For index 1, tabs 0 and 2 get their status
		// resource and tab 1 its pressed one.
		if(isValidIndex(index))
		{
			for(int i=0;i<tabCount;++i)
			{
				if(i==index)continue;
				vtabs[i].setBackgroundResource(getTabStatusResID(i));
			}
			vtabs[index].setBackgroundResource(getTabPressedResID(index));
		}
		return this;
	}
	
	final TabFramelayout showTabFrameAtIndex(int index)
	{
		if(isValidIndex(index))
		{
			// Visibility is set only when it differs; the other frames go GONE so they take no
			// space.
			if(vtabFrames[index].getVisibility()!=View.VISIBLE)vtabFrames[index].setVisibility(View.VISIBLE);
			for(int i=0;i<tabCount;++i)
			{
				if(i==index)continue;
				if(vtabFrames[i].getVisibility()==View.VISIBLE)
					vtabFrames[i].setVisibility(View.GONE);
			}
		}
		return this;
	}
	
	int getTabCount()
	{
		return this.tabCount;
	}
	
	int getTabFocusedResID(int index)
	{
		// Init puts nothing in this map, so this throws until setTabFocusedRes fills the index.
		return this.tabFoucusedRes.get(index).intValue();
	}
	
	int getTabPressedResID(int index)
	{
		return this.tabPressedRes.get(index).intValue();
	}
	
	int getTabStatusResID(int index)
	{
		return this.tabStatusRes.get(index).intValue();
	}
	
	TextView getTabViewAtIndex(int index)
	{
		// Unlike the setters, this does no index check; an out-of-range index throws
		// ArrayIndexOutOfBoundsException.
		return (TextView)vtabs[index];
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setOnTabChangedListener(OnTabChangedListener l) {
		onTabChangedListener = l;
	}
	
	/**
	 * Ignores the requested value so the tabs always stay stacked above the content; init's own
	 * call also passes through here.
	 */
	@Override
	public void setOrientation(int orientation) {
		// 始终保持纵向
		super.setOrientation(LinearLayout.VERTICAL );
	}
	
	
	TabFramelayout setTabFocusedRes(int index, int resid)
	{
		// An invalid index is ignored, and a repeated index overwrites the earlier resource.
		if(isValidIndex(index)){tabFoucusedRes.put(index,resid);}
		return this;
	}
	
	TabFramelayout setTabPressedRes(int index, int resid)
	{
		if(isValidIndex(index)){tabPressedRes.put(index,resid);}
		return this;
	}
	
	TabFramelayout setTabStatusRes(int index, int resid)
	{
		if(isValidIndex(index)){tabStatusRes.put(index,resid);}
		return this;
	}

	/**
	 * Takes a string resource id; the String overload below sets text directly, and both ignore an
	 * invalid index.
	 */
	TabFramelayout setTabText(int index, int txtid)
	{
		if(isValidIndex(index))
		{
			getTabViewAtIndex(index).setText(txtid);
		}
		return this;
	}
	
	TabFramelayout setTabText(int index, String txt)
	{
		if(isValidIndex(index))
		{
			getTabViewAtIndex(index).setText(txt);
		}
		return this;
	}
}
