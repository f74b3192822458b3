/*
 * Two verification states for the GWS bean, which starts at NOT_VERIFIED by default.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

public enum EditDestinationBean$GWSBean$VerifyStatus
{
    NOT_VERIFIED,
    VERIFIED
}
