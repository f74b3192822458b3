package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant;

/**
 * Bits of PidTagMessageFlags (MS-OXCMSG); the masks are those of the flattened
 * sharepoint.MessageFlag.
 */
public enum MessageFlags
{
	mfRead(0x1),
	mfUnmodified(0x2),
	mfSubmitted(0x4),
	mfUnsent(0x8),
	mfHasAttach(0x10),
	mfFromMe(0x20),
	mfFAI(0x40),
	mfResend(0x80),
	mfNotifyRead(0x100),
	mfNotifyUnread(0x200),
	mfEverRead(0x400),
	mfInternet(0x2000),
	mfUntrusted(0x8000);

	private int value;

	MessageFlags(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	/**
	 * Whether all bits of flag are set in flags.
	 */
	public static boolean isSet(int flags, MessageFlags flag)
	{
		return (flags & flag.value) == flag.value;
	}
}
