package com.ixdaria.sharepoint;

/**
 * Indicates whether to send meeting update messages to all attendees or only to those who have been
 * added or deleted.
 */
public enum UpdateSendPolicy {

	/**
	 * Do not send updates to any attendee.
	 */
	SEND_TO_NONE,

	/**
	 * Send updates to all attendees.
	 */
	SEND_TO_ALL,

	/**
	 * Send updates only to changed attendees.
	 */
	SEND_TO_CHANGED,

	/**
	 * Send updates to all attendees and save a copy of the meeting update in the sent
	 * items folder.
	 */
	SEND_TO_ALL_AND_SAVE_COPY,

	/**
	 * Send updates only to changed attendees and save a copy of the meeting update in the
	 * sent items folder.
	 */
	SEND_TO_CHANGED_AND_SAVE_COPY;

}
