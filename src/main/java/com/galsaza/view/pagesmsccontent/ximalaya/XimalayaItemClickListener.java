/*
 * Opens a XimalayaClassifyFragment for the tapped category. The Zhubo at the tapped position in
 * the menu adapter becomes its selectedItem, and the new page is added over R.id.vfrag and put on
 * the back stack, so popping returns to the menu.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.galsaza.api.json.Zhubo;
import com.galsaza.youzhuan.R;

final class XimalayaItemClickListener implements AdapterView.OnItemClickListener {
    final XimalayaMenuFragment ownerFragment;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cast relies on the adapter holding Zhubo items, as XimalayaDataCallback supplies
        // them.
        Zhubo selected = (Zhubo) ownerFragment.adapter.getItems().get(position);
        XimalayaClassifyFragment nfrag = new XimalayaClassifyFragment();
        // This must be set before commit, because XimalayaClassifyFragment reads selectedItem in
        // initViews and onActivityCreated.
        nfrag.selectedItem = selected;
        FragmentTransaction transaction = ownerFragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.vfrag, nfrag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    XimalayaItemClickListener(XimalayaMenuFragment fragment) {
        ownerFragment = fragment;
    }
}
