/*
 * Posts RefreshLoadRunnable to the same handler, so the adapter reset waits one more handler turn.
 */
package com.galsaza.view.pagesmsccontent.tunein;

final class RefreshPostRunnable implements Runnable {
    final NetRadioMenuFragment owner;

    RefreshPostRunnable(NetRadioMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.handler.post(new RefreshLoadRunnable(this));
    }
}
