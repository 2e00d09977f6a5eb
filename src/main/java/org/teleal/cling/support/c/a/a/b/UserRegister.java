package org.teleal.cling.support.c.a.a.b;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue UserRegister(AccountInfo, SourceName): hands an account to the speaker for a source.
 */
public class UserRegister extends org.teleal.cling.support.c.a.PlayQueueAction {

	public UserRegister(Service service, String account, String source) {
		super(service, "UserRegister");
		input("AccountInfo", account);
		input("SourceName", source);
	}
}
