// Written for this build (in no file): what QuotaExceededReporter fires with
// fireInterruptedByQuota, read back by BackupFileEventHandler.onBuildEvent (getMessageKey for the
// stop status, toString for the report's error line); the 003 form fires StopReason(msg, stopId).
package com.ixdaria.cbs;

/**
 * A backup stopped by an exceeded quota: the message shown to the user and the stop status key
 * (BS_STOP_BY_QUOTA_EXCEEDED, BS_STOP_BY_GROUP_QUOTA_EXCEEDED).
 */
public class QuotaExceededEvent
{
	private final String message;

	private final String messageKey;

	public QuotaExceededEvent(String message, String messageKey)
	{
		this.message = message;
		this.messageKey = messageKey;
	}

	public String getMessage()
	{
		return message;
	}

	public String getMessageKey()
	{
		return messageKey;
	}

	/** The message, as the report's error line. */
	public String toString()
	{
		return message;
	}
}
