/*
 * Unchecked exception for a duplicated backup set. Its message is either fixed English text or a
 * localized lookup, and the one-argument form does the lookup with a null request.
 */
package com.ixdaria.obs.core.dbs;

import com.ixdaria.cbs.MessageLookup;

import jakarta.servlet.http.HttpServletRequest;

public class DuplicateBackupSetException extends RuntimeException {
	public DuplicateBackupSetException() {
		super("Backup set is duplicated");
	}

	public DuplicateBackupSetException(String aSetId) {
		this(null, aSetId);
	}

	public DuplicateBackupSetException(HttpServletRequest aRequest, String aUserId) {
		super(MessageLookup.getMessage(aRequest, "jsp.obs.access.user.profile.error.DuplicateBackupSet", aUserId));
	}
}
