/*
 * Exception for a rejected session key. A non-empty key becomes the message, otherwise fixed text
 * is used, and the key is kept in a field.
 */
package com.ixdaria.obs.core.dbs;

import com.ixdaria.cbs.ListMerger;

public class InvalidSessionKeyException extends DbsException {
	private String sessionKey;

	public InvalidSessionKeyException() {
		this("Invalid session key from client");
	}

	public InvalidSessionKeyException(String aSessionKey) {
		super(ListMerger.isNullOrEmpty(aSessionKey) ? "Invalid session key from client" : aSessionKey);
		sessionKey = aSessionKey;
	}
}
