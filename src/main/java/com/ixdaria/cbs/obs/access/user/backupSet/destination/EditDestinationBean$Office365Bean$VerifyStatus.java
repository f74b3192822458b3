/*
 * Three states: not verified, or verified the basic or the modern way.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

public enum EditDestinationBean$Office365Bean$VerifyStatus {
   NOT_VERIFIED,
   BASIC_VERIFIED,
   MODERN_VERIFIED
}
