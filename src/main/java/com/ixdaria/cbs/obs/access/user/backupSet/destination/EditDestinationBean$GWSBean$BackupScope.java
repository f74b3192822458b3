/*
 * Two backup scope constants, ORGANIZATION and LOGIN_USER, with no fields or methods.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

public enum EditDestinationBean$GWSBean$BackupScope {
		ORGANIZATION,
		LOGIN_USER
	}
