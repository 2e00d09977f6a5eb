/*
 * Receives the entries of a content-directory browse started by DeviceContentFragment, drops the
 * unwanted folders, and posts the kept list to the fragment's handler for display.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.model.BrowseEntry;

import java.util.ArrayList;
import java.util.List;

import org.almenex.server.didl.DidlUtils;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.container.Container;

final class ContentBrowseCallback extends org.teleal.cling.support.a.b.c {
	final DeviceContentFragment fragment;
	
	ContentBrowseCallback(DeviceContentFragment fragment, Service cds, Container parent) {
		super(cds, parent);
		this.fragment = fragment;
	}
	
    @Override
    public final void a(final ArrayList<BrowseEntry> items) {
           // A fresh list is built, so the passed list is left untouched; kept entries stay in
           // their original order.
           List<BrowseEntry> list = new ArrayList<BrowseEntry>();
           for (BrowseEntry item : items) {
               if (item.isContainerFlag()) {
                   Container content = item.getContainer();
                   // A folder entry whose container is null is dropped and never listed.
                   if (content != null) {
                       // audio folders are always listed; photo and video folders are skipped
                       if (DidlUtils.isAudioContainer(content)) {
                           list.add(item);
                       } else if (!DidlUtils.isPhotoContainer(content) && !DidlUtils.isVideoContainer(content)) {
                           list.add(item);
                       }
                   }
               } else {
                   list.add(item);
               }
           }
           // The list reaches the view through ListRefreshTask queued on fragment.handler, not
           // from within this callback.
           fragment.handler.post(new ListRefreshTask(this, list));
    }

    @Override
    public final void a(org.teleal.cling.model.action.ActionInvocation actioninvocation, org.teleal.cling.model.c.l upnpresponse, String s) {
        super.a(actioninvocation, upnpresponse, s);
        // After the base handling, the loading is marked complete (the wait dialog goes).
        fragment.setLoadComplete(true);
    }
}
