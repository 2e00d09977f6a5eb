/*
 * Receives the outcome of a queue request for FavouriteQueueFragment. Both paths first drop every
 * pending callback and message on the fragment's handler and hide the progress dialog. An error
 * then shows a load-error toast. A result with a list is handed to an AdapterUpdater tagged
 * "USBDiskQueue" on that handler.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.MetadataListener;
import com.galsaza.youzhuan.R;

import java.util.List;

final class UsbDiskQueueListener implements MetadataListener {
  final FavouriteQueueFragment fragment;

  UsbDiskQueueListener(FavouriteQueueFragment paramFavouriteQueueFragment)
  {
    this.fragment = paramFavouriteQueueFragment;
  }

  @Override
  public final void onError(Throwable paramThrowable)
  {
    this.fragment.handler.removeCallbacksAndMessages(null);
    WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
    WAApplication.instance.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.loaderror));
  }

  @Override
  public final void onResult(org.teleal.cling.support.c.a.a.a.PlayQueueInfo paramQueueResult)
  {
    this.fragment.handler.removeCallbacksAndMessages(null);
    WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
    // A result without a list stops here with the dialog already hidden, so the current list stays
    // as it was.
    if (paramQueueResult.a == null) {
      return;
    }
    FavouriteQueueFragment localFavouriteQueueFragment = fragment;
    List<AlbumInfo> localList = paramQueueResult.a;
    AdapterUpdater localAdapterUpdater = new AdapterUpdater(localFavouriteQueueFragment, localList, "USBDiskQueue");
    // Posted after the removal above, so this update is not cleared along with the earlier
    // callbacks.
    localFavouriteQueueFragment.handler.post(localAdapterUpdater);
  }
}
