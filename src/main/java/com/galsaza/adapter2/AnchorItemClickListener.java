/*
 * Click handler bound to one row's root view. It forwards that row's position to the adapter's
 * itemClickListener and reads the listener at click time, so a later setItemClickListener still
 * takes effect.
 */
package com.galsaza.adapter2;

import android.view.View;

final class AnchorItemClickListener
    implements View.OnClickListener {
    final AnchorDetailAdapter adapter;
    final int position;

    AnchorItemClickListener(AnchorDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClicked(position);
    }
}
