/*
 * Three verification states declared in ordinal order: NOT_VERIFIED, PENDING_ACCEPT_TOS, VERIFIED.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

public enum EditDestinationBean$GWSBean$VerifyStatus {
		NOT_VERIFIED,
		PENDING_ACCEPT_TOS,
		VERIFIED
	}
