/*
 * Forwards a click to the fragment's onNext, so each YzLinkBaseFragment subclass decides what Next
 * does.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.view.View;

final class NextClickListener
  implements View.OnClickListener
{
  final YzLinkBaseFragment fragment;

  NextClickListener(YzLinkBaseFragment baseFragment)
  {
    this.fragment = baseFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.fragment.onNext();
  }
}
