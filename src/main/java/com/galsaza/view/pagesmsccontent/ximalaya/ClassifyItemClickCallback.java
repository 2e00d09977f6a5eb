/*
 * Opens a detail page for a tapped item, chosen by the owner's currentType. Type 0 (genres) opens
 * GenreDetailFragment, type 1 (anchors) opens AnchorDetailFragment, and any other value opens
 * nothing. Each page is added over R.id.vfrag and put on the back stack, so popping returns to the
 * classify list.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.support.v4.app.FragmentTransaction;

import com.galsaza.adapter2.FolderActionListener;
import com.galsaza.api.json.Zhubo;
import com.galsaza.view.pagesmsccontent.ximalaya.anchor.AnchorDetailFragment;
import com.galsaza.view.pagesmsccontent.ximalaya.genre.GenreDetailFragment;
import com.galsaza.youzhuan.R;

import java.util.List;

final class ClassifyItemClickCallback implements FolderActionListener {
    final XimalayaClassifyFragment ownerFragment;

    @Override
    public final void onFolderClicked(int position, List<Zhubo> albums) {
        if (ownerFragment.adapter == null)
            return;

        Zhubo genre = albums.get(position);
        if (ownerFragment.currentType == 0) {
            // The tapped genre is given the uid of the category in selectedItem before it is
            // passed on. This changes the Zhubo object inside the list that the adapter handed in.
            genre.uid = ownerFragment.selectedItem.uid;
            GenreDetailFragment frag1 = new GenreDetailFragment();
            frag1.setZhubo(genre);
            FragmentTransaction transaction = ownerFragment.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.vfrag, frag1);
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (ownerFragment.currentType == 1) {
            AnchorDetailFragment frag2 = new AnchorDetailFragment();
            frag2.setZhubo(genre);
            FragmentTransaction transaction = ownerFragment.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.vfrag, frag2);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    ClassifyItemClickCallback(XimalayaClassifyFragment fragment) {
        ownerFragment = fragment;
    }
}
