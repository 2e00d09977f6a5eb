/*
 * ViewPager whose swiping can be switched off in two ways. The static bScrollLeftRight flag,
 * shared by every instance, disables touch paging. Per-instance touch mode blocks arrow-key paging
 * and touch interception while holding a fake drag open. Touch handling swallows exceptions from
 * ViewPager and reports the event as unhandled.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RUDY_ViewPagerCompat extends ViewPager
{
  /**
   * Static, so setting it affects every pager instance at once.
   */
  public static boolean bScrollLeftRight = true;
  private boolean mViewTouchMode = false;

  public RUDY_ViewPagerCompat(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  @Override
  public boolean arrowScroll(int paramInt)
  {
    // only left (17) and right (66) arrow keys scroll, and never while in touch mode
    if ((this.mViewTouchMode) || ((paramInt != 17) && (paramInt != 66)))
      return false;
    return super.arrowScroll(paramInt);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
  {
    // Returning false leaves touches to the child views, so the pager does not start a swipe.
    if ((!bScrollLeftRight) || (this.mViewTouchMode))
      return false;
    return super.onInterceptTouchEvent(paramMotionEvent);
  }

  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    if (bScrollLeftRight)
    {
      try
      {
        // Any exception from ViewPager's touch handling is swallowed, and the event is reported as
        // not consumed.
        boolean bool = super.onTouchEvent(paramMotionEvent);
        return bool;
      }
      catch (Exception localException)
      {
      }
    }
    return false;
  }

  public void setViewTouchMode(boolean paramBoolean)
  {
    // Entering touch mode begins a fake drag and leaving it ends one. The isFakeDragging checks
    // keep begin and end paired across repeated calls.
    if ((paramBoolean) && (!isFakeDragging()))
      beginFakeDrag();
    else if ((!paramBoolean) && (isFakeDragging()))
      endFakeDrag();
    this.mViewTouchMode = paramBoolean;
  }
}
