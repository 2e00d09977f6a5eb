/*
 * Package-visible holder of per-page fields: page object, position, scroll flag, width factor and
 * offset.
 */
package com.galsaza.view;

final class ItemInfo
{

    Object pageObject;
    int position;
    boolean scrolled;
    float widthFactor;
    float offset;

    ItemInfo()
    {
    }
}
