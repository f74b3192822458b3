/*
 * Two backup scope choices: the whole organization or the login user alone.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

public enum EditDestinationBean$Office365Bean$BackupScope {
   ORGANIZATION,
   LOGIN_USER
}
