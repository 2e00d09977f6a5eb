/*
 * Base activity that configures the sliding menu in onCreate. It takes the offset from a dimension
 * resource, sets no secondary offset, no fade and no shadow, and uses the content background
 * color.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;

import com.menucontroller.slidemenu.library.SlidingMenu;
import com.menucontroller.slidemenu.library.app.SlidingFragmentActivity;
import com.views.view.MenuStateCallback;
import com.galsaza.youzhuan.R;

public abstract class FragPlayBottomSlideActivity extends SlidingFragmentActivity
{

    public FragPlayBottomSlideActivity()
    {
        handler = new Handler();
        menuVisible = false;
        sliderReceiver = new SliderReceiver(this);
        menuListener = new MenuStateListener(this);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The menu is read after super.onCreate and cached in slidingMenu for subclasses.
        slidingMenu = getSlidingMenu();
        slidingMenu.setBehindOffsetRes(R.dimen.menu_margin);
        slidingMenu.setTouchModeAbove(1);
        slidingMenu.setMode(2);
        slidingMenu.setSecondaryMenuOffset(0);
        slidingMenu.setTouchModeBehind(0);
        slidingMenu.setFadeDegree(0.0F);
        slidingMenu.setShadowWidth(0);
        slidingMenu.setBackgroundColor(getResources().getColor(R.color.content_bg));
    }

    Handler handler;
    /**
     * menuVisible starts false, and the handler and listener are made in the constructor, so they
     * exist before onCreate.
     */
    boolean menuVisible;
    final MenuStateCallback menuListener;
    BroadcastReceiver sliderReceiver;
    protected SlidingMenu slidingMenu;
}
