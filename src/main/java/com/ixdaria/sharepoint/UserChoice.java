/*
 * Answers a prompt can hold: UNKNOWN, OK, CANCEL, SKIP or SKIP_ALL.
 */
package com.ixdaria.sharepoint;

public enum UserChoice
{
	UNKNOWN, OK, CANCEL, SKIP, SKIP_ALL;
}
