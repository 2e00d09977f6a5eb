/*
 * Click handler for one row's more button. At click time it passes the row position and the
 * adapter's current item list to actionListener, and it does nothing when no listener is set.
 */
package com.galsaza.adapter2;

import android.view.View;

final class AnchorMoreClickListener
    implements View.OnClickListener {
    final AnchorDetailAdapter adapter;
    final int position;

    AnchorMoreClickListener(AnchorDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.actionListener != null)
            adapter.actionListener.onMoreClicked(position, adapter.items);
    }
}
