package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant;

import java.util.List;

/**
 * Bits of PidTagMessageStatus (MS-OXCMSG); the masks are those of the flattened
 * sharepoint.PropertyListFactory.
 */
public enum MessageStatus
{
	msRemoteDownload(0x1000),
	msInConflict(0x0800),
	msRemoteDelete(0x2000);

	private int value;

	MessageStatus(int value)
	{
		this.value = value;
	}

	/**
	 * The status value made of the given bits; an empty list gives zero.
	 */
	public static int getValue(List<MessageStatus> statuses)
	{
		int value = 0;
		for (MessageStatus status : statuses)
			value |= status.value;

		return value;
	}
}
