/*
 * Click listener for LinkAddFragment's add button: it sends the link flow back to LINK_YZ_STEP1
 * through the hosting activity, which must be a LinkDeviceAddActivity when the button is tapped.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.view.View;

import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStage;

final class LinkAddBackListener implements View.OnClickListener {
    final LinkAddFragment owner;

    LinkAddBackListener( LinkAddFragment frag ) {
        owner = frag;
    }

    @Override
    public void onClick(View v) {
        LinkDeviceAddActivity l = (LinkDeviceAddActivity) owner.getActivity();
        l.showStep( LinkStage.LINK_YZ_STEP1 );
    }
}
