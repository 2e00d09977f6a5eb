/*
 * Gives the adapter its own current item list again so it rebuilds from the same data. This is
 * skipped until initViews has set both the list view and the adapter.
 */
package com.galsaza.view.pagesmsccontent.tunein;

final class RefreshLoadRunnable implements Runnable {
    final RefreshPostRunnable owner;

    RefreshLoadRunnable(RefreshPostRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if ((this.owner.owner.listView != null) && (this.owner.owner.adapter != null))
            this.owner.owner.adapter.setItems(this.owner.owner.adapter.getItems());
    }
}
