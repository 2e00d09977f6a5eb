/*
 * Opens a CategoryListFragment for the tapped category, passing the category's name and id. The
 * new fragment goes into R.id.vfrag on the back stack, so a later back pop returns to this list.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.galsaza.media.iheartradio.model.Category;
import com.galsaza.youzhuan.R;

final class TopCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final TopCategoryListFragment fragment;

    TopCategoryItemClickListener(TopCategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Category category = (Category) fragment.adapter.getItem(position);
        CategoryListFragment frag = new CategoryListFragment();
        frag.setCategoryName(category.name);
        frag.setCategoryId(category.id);

        FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        // add rather than replace leaves this list's fragment in place beneath the new one.
        ft.add(R.id.vfrag, frag);
        // A null name records the transaction unnamed; popBackStack undoes the most recent one.
        ft.addToBackStack(null);
        ft.commit();
    }


}
