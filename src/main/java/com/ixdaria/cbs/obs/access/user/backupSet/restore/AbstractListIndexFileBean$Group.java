/*
 * Declares two constants, TEXT and DATE, which carry no fields or methods.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

public enum AbstractListIndexFileBean$Group
{
	TEXT,
	DATE;
}
