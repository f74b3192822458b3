/*
 * Week positions FIRST through FOURTH, then LAST and NONE.
 */
package com.ixdaria.sharepoint;

public enum WeekIndex
{
	FIRST,
	SECOND,
	THIRD,
	FOURTH,
	LAST,
	NONE;
}
