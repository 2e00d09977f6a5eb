/*
 * A LinkFailedFragment that adds nothing and keeps all of its behaviour.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

public final class DefaultLinkFailedFragment extends LinkFailedFragment {
    public DefaultLinkFailedFragment() {
        super();
    }
}
