/*
 * Shows the WPS step: a looping frame animation taken from an image view's background, with Prev
 * going back to step 1 and Next going on to step 3 of LinkDeviceAddActivity. The view is inflated
 * once and reused across view recreations. The animation is started in onResume, which runs after
 * onCreateView has looked up gifImage.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStage;
import com.galsaza.youzhuan.R;

public final class WpsGifFragment extends YzLinkBaseFragment
{
  /**
   * Set in onCreateView. onResume needs it set, with a background that is an AnimationDrawable, or
   * the cast there fails.
   */
  private ImageView gifImage = null;
  private View rootView = null;

  private TextView wpsPressText = null;

  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // Unlike some sibling fragments, a reused view is detached only if it actually has a parent.
    if (this.rootView == null)
    {
      this.rootView = paramLayoutInflater.inflate(R.layout.frag_yz_link_wpsgif, null);
    }
    else
    {
      ViewGroup localParent = (ViewGroup)this.rootView.getParent();
      if (localParent != null)
      {
        localParent.removeView(this.rootView);
      }
    }
    this.wpsPressText = ((TextView)this.rootView.findViewById(R.id.txt_belowtop_press_wps));

  
    View localView = this.rootView;
    String str = getString(R.string.global_prev);
    ((Button)localView.findViewById(R.id.veasy_link_prev)).setText(str);

    localView = this.rootView;
    str = getString(R.string.global_next);
    ((Button)localView.findViewById(R.id.veasy_link_next)).setText(str);


    gifImage = ((ImageView)rootView.findViewById(R.id.img_WPS_center_gifpic));

    bindNavButtons(this.rootView);
    return this.rootView;
  }


  @Override
  public final void onBack()
  {
    super.onBack();
    ((LinkDeviceAddActivity)getActivity()).showStep(LinkStage.LINK_YZ_STEP1);
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }

  @Override
  public final void onNext()
  {
    super.onNext();
    ((LinkDeviceAddActivity)getActivity()).showStep(LinkStage.LINK_YZ_STEP3);
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    AnimationDrawable localAnimationDrawable = (AnimationDrawable)this.gifImage.getBackground();
    // Not one-shot, so the animation loops instead of stopping on its last frame.
    localAnimationDrawable.setOneShot(false);
    // Started again on every resume, so the animation is running whenever the step is visible.
    localAnimationDrawable.start();
  }

  
  
}
