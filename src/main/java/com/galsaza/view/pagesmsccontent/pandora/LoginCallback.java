/*
 * Handles the answer to a login request started by PandoraLoginClickListener. It hides the wait
 * dialog, cancels the pending timeout task on the fragment's handler, and maps the returned code
 * to a toast. On success it saves the account and posts a switch to the home screen.
 * onLoginFailure shows one fixed message instead.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import com.galsaza.action.pandora.PandoraAccount;
import com.galsaza.action.pandora.PandoraLoginListener;
import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

final class LoginCallback implements PandoraLoginListener {
    final PandoraLoginFragment owner;

    LoginCallback(PandoraLoginFragment pandoraLoginFragment) {
        this.owner = pandoraLoginFragment;
    }

    @Override
    public final void onLoginResult(Object o) {
        boolean loginSuccess;
        WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
        // Clears every queued task on the handler, including the LoginTimeoutTask posted at login,
        // so it cannot fire after the answer has arrived.
        this.owner.handler.removeCallbacksAndMessages(null);
        org.teleal.cling.support.c.a.a.c.PandoraEntry result = (org.teleal.cling.support.c.a.a.c.PandoraEntry) o;
        // The trimmed m value "1" to "6" picks a message resource; any other value gives 0 and no
        // toast. Because "1" is also the success code below, a successful login shows the
        // pandora_error_1 text too.
        int i = result.m.trim().equals("1") ? R.string.pandora_error_1 :
                result.m.trim().equals("2") ? R.string.pandora_error_2 :
                        result.m.trim().equals("3") ? R.string.pandora_error_3 :
                        		result.m.trim().equals("4") ? R.string.pandora_error_4 :
                        				result.m.trim().equals("5") ? R.string.pandora_error_5 :
                        						result.m.trim().equals("6") ? R.string.pandora_error_6 : 0;
        if (i != 0) {
            WAApplication.instance.showToast(this.owner.getActivity(), WAApplication.instance.getString(i));
        }
        if (result.m != null && result.m.trim().equals("1")) {
            loginSuccess = true;
        } else {
            loginSuccess = false;
        }
        if (loginSuccess) {
            // Passes the result's j, k and a fields to PandoraAccount before leaving the screen.
            PandoraAccount.save(result.j, result.k, result.a);
            if (this.owner.handler != null) {
                this.owner.handler.removeCallbacksAndMessages(null);
            }
            // The fragment switch runs as a later message on the handler, not inside this
            // callback.
            this.owner.handler.post(new LoginSuccessTask(this));
        }
    }

    @Override
    public void onLoginFailure() {
        WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
        if (this.owner.handler != null) {
            this.owner.handler.removeCallbacksAndMessages(null);
            WAApplication.instance.showToast(this.owner.getActivity(), WAApplication.instance.getString(R.string.pandora_error_2));
        }
    }
}
