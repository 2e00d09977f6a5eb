/*
 * Click handler for one FolderListAdapter row. It reads the adapter's listener and item list at
 * click time and passes them with the bound position, so changes made after binding are seen.
 */
package com.galsaza.adapter2;

import android.view.View;

final class FolderItemClickListener
    implements android.view.View.OnClickListener {
        final FolderListAdapter adapter;
        final int position;

        @Override
        public final void onClick(View view) {
            if(adapter.actionListener != null)
                adapter.actionListener.onFolderClicked(position, adapter.getItems());
        }

        FolderItemClickListener(FolderListAdapter adapter1, int position) {
            adapter = adapter1;
            this.position = position;
        }
    }
