/*
 * Forwards a tap on the menu list to MenuFragment.onMenuItemSelected, passing the tapped position
 * and the item at that index.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class MenuItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MenuFragment owner;

  MenuItemClickListener(MenuFragment paramMenuFragment)
  {
    this.owner = paramMenuFragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    MenuFragment localMenuFragment = this.owner;
    ListView localListView = this.owner.menuList;
    // The position indexes menuItems directly, so that list must line up with the adapter's rows.
    MenuFragment.onMenuItemSelected(localMenuFragment, paramInt, this.owner.menuItems.get(paramInt));
  }
}
