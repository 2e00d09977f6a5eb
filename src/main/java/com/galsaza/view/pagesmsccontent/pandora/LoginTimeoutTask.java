/*
 * Runnable posted with a delay when a login starts; it only hides the wait dialog and does nothing
 * to the login request.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import com.galsaza.app.WAApplication;

final class LoginTimeoutTask implements Runnable {
    final PandoraLoginClickListener owner;

    public void run() {
        WAApplication.instance.showProgressDialog(this.owner.owner.getActivity(), false, null);
    }

    LoginTimeoutTask(PandoraLoginClickListener pandoraLoginClickListener) {
        this.owner = pandoraLoginClickListener;
    }
}
