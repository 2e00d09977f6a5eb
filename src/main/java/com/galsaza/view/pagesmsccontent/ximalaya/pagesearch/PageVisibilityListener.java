/*
 * Lets a search list fragment ask its host to show or hide a part of the page.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

public interface PageVisibilityListener {
    public void show();
    public void hide();
}
