/*
 * Runnable posted to the UI thread by ApListReceiver that binds the fragment's newly built adapter
 * to its list view.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

final class ApListRefreshTask implements Runnable {
   final ApListReceiver parent;

   @Override
   public final void run() {
      this.parent.parent.fragment.listView.setAdapter(this.parent.parent.fragment.adapter);
   }

   ApListRefreshTask(final ApListReceiver parent) {
      this.parent = parent;
   }
}
