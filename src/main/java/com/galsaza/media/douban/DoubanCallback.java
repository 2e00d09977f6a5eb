package com.galsaza.media.douban;

/**
 * Outcome of a Douban registration: onRegisterError carries the service's answer ("ok" when the
 * account was made, "duplicate_uid" when the name is taken); onRegisterFailed means no answer.
 */
public interface DoubanCallback {

	void onRegisterFailed();

	void onRegisterError(String result);
}
