/*
 * Two constants, PERIOD and GROUP, with no fields or behaviour of their own.
 */
package com.ixdaria.sharepoint;

public enum ChangeGrouping
{
	PERIOD,
	GROUP
}
