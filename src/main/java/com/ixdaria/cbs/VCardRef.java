/*
 * Pairs a vCard with the number of groups still to write it; each decrement returns the count
 * left.
 */
package com.ixdaria.cbs;

import ezvcard.VCard;

class VCardRef
{
	private final VCard mCard;
	private int mRemaining;

	VCardRef(VCard aCard, int aNumGroups)
	{
		if (aCard == null)
		{
			throw new IllegalArgumentException("VCard cannot be null");
		}
		mCard = aCard;
		mRemaining = aNumGroups;
	}

	final VCard getCard()
	{
		return mCard;
	}

	final int decrementRemaining()
	{
		return --mRemaining;
	}
}
