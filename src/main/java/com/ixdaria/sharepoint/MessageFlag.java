package com.ixdaria.sharepoint;

import java.util.List;

/**
 * Each mask is a single bit, so masks can be combined and tested independently.
 */
public enum MessageFlag
{
	mfRead(1),				// Message was read
	mfUnsent(8),
	mfResend(0x80),
	mfUnmodified(2),		// Message was not modified
	mfSubmitted(4),
	mfHasAttach(0x10),		// Has attachment
	mfFromMe(0x20), 		// Message is from me
	mfFAI(0x40), 		// Message is an FAI message
	mfNotifyRead(0x100),
	mfNotifyUnread(0x200),
	mfEverRead(0x400),
	mfInternet(0x2000), 	// Message is an Internet message
	mfUntrusted(0x8000);

	private int mask;

	private MessageFlag(int mask)
	{
		this.mask = mask;
	}

	public int getMask()
	{
		return mask;
	}

	/**
	 * Addition equals bitwise OR only when no flag repeats; a duplicate in the list carries into
	 * another bit.
	 */
	public static int sumMasks(List<MessageFlag> flags)
	{
		int sum = 0;

		for(MessageFlag mf : flags)
			sum += mf.getMask();

		return sum;
	}

	/**
	 * True only when every bit of the flag's mask is set in flags.
	 */
	public static boolean hasFlag(int flags, MessageFlag mf)
	{
		return (flags & mf.mask) == mf.mask;
	}
}
