package com.ixdaria.sharepoint;

/**
 * Two time units, SECONDS and MILLISECONDS, followed by NONE.
 */
public enum TimeUnitType
{
	SECONDS,
	MILLISECONDS,
	NONE;
}
