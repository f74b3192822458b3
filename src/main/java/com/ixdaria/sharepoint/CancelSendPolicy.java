package com.ixdaria.sharepoint;

/**
 * Indicates to whom meeting cancellations are sent.
 */

public enum CancelSendPolicy {

	/**
	 * Do not send cancellations to any attendee.
	 */
	SEND_TO_NONE,

	/**
	 * Send cancellations to all attendees.
	 */
	SEND_TO_ALL,

	/**
	 * Send cancellations to all attendees and save a copy of the meeting cancellation in the sent
	 * items folder.
	 */
	SEND_TO_ALL_AND_SAVE_COPY;

}
