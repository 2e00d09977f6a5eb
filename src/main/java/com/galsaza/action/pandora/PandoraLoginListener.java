package com.galsaza.action.pandora;

/**
 * Outcome of a Pandora sign-in: onLoginResult gets the account entry the speaker holds
 * afterwards (an org.teleal.cling.support.c.a.a.c.PandoraEntry, status m "1" when signed in);
 * onLoginFailure means the speaker could not be asked.
 */
public interface PandoraLoginListener {

	void onLoginResult(Object result);

	void onLoginFailure();
}
