/*
 * Checks the login form and starts a login. An empty name or password gives a toast naming that
 * field. Otherwise it builds a proxy string, shows a wait dialog, posts a 60-second timeout task,
 * and passes the inputs to the login service with the fragment's shared callback.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

final class PandoraLoginClickListener implements View.OnClickListener {
    final PandoraLoginFragment owner;

    @Override
    public void onClick(View v) {
        String name = this.owner.nameInput.getText().toString();
        String pwd = this.owner.pwdInput.getText().toString();
        String ip = this.owner.agentInput.getText().toString();
        String port = this.owner.portInput.getText().toString();

        // Whitespace-only input counts as empty, yet the untrimmed strings are what get sent.
        if (name.trim().length() == 0) {
            String error = String.format(WAApplication.instance.getString(R.string.msg_edittext_inputerror), WAApplication.instance.getString(R.string.pandora_login_name));
            WAApplication.instance.showToast(this.owner.getActivity(), error);
        } else if (pwd.trim().length() == 0) {
            String error = String.format(WAApplication.instance.getString(R.string.msg_edittext_inputerror), WAApplication.instance.getString(R.string.msg_pwderror));
            WAApplication.instance.showToast(this.owner.getActivity(), error);
        } else {
            // Example: agent "proxy" and port "8080" give "proxy:8080", and two empty fields give
            // ":", which becomes "" for no proxy. A single filled field stays as "proxy:" or
            // ":8080".
            String proxy = ip + ":" + port;
            if (proxy.trim().equals(":")) {
                proxy = "";
            }
            if (name.trim().length() == 0 || pwd.trim().length() == 0) {
                return;
            }
            WAApplication.instance.showProgressDialog(this.owner.getActivity(), true, WAApplication.instance.getString(R.string.pleasewait));
            // hides the progress dialog if the login gets no answer in time
            this.owner.handler.postDelayed(new LoginTimeoutTask(this), 60000);
            this.owner.loginService.login(name, pwd, proxy, this.owner.callback);
        }
    }

    PandoraLoginClickListener(PandoraLoginFragment pandoraLoginFragment) {
        this.owner = pandoraLoginFragment;
    }
}
