/*
 * Bit flags for contact address entries; each value equals 1 shifted left by the matching
 * ContactAddressSlot.
 */
package com.ixdaria.sharepoint;

public enum ContactAddressMask
{
	Email1(1),
	Email2(2),
	Email3(4),
	BusinessFax(8),
	HomeFax(16),
	PrimaryFax(32);

	private int value;

	ContactAddressMask(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
