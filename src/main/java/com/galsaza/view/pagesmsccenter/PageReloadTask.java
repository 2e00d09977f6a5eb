/*
 * Runnable that opens the play-control page's more menu through showMoreMenu when it runs.
 */
package com.galsaza.view.pagesmsccenter;

final class PageReloadTask implements Runnable {
    final PlayControlFragment page;

    PageReloadTask(PlayControlFragment page) {
        this.page = page;
    }

    @Override
    public final void run() {
        page.showMoreMenu();
    }
}
