/*
 * Free/busy states, ending with NO_DATA, WORKING_ELSEWHERE and NONE.
 */
package com.ixdaria.sharepoint;

public enum FreeBusyStatus2
{
	FREE,
	TENTATIVE,
	BUSY,
	OUT_OF_OFFICE,
	NO_DATA,
	WORKING_ELSEWHERE,
	NONE;
}
