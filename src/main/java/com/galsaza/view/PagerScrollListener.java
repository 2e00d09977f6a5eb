/*
 * Package-private interface that declares no members.
 */
package com.galsaza.view;

interface PagerScrollListener
{
}
