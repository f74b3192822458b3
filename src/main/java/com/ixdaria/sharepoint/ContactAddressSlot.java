/*
 * Zero-based positions of contact address entries; slot n corresponds to mask value 1 << n, e.g.
 * HomeFax 4 and 16.
 */
package com.ixdaria.sharepoint;

public enum ContactAddressSlot
{
	Email1(0),
	Email2(1),
	Email3(2),
	BusinessFax(3),
	HomeFax(4),
	PrimaryFax(5);

	private int value;

	ContactAddressSlot(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
