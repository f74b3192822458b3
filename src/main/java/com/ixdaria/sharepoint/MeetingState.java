package com.ixdaria.sharepoint;

/**
 * Meeting states; NONE is declared last.
 */
public enum MeetingState
{
	NON_MEETING,
	MEETING,
	RECEIVED,
	CANCELED_ORGANIZER,
	CANCELED,
	NONE;
}
