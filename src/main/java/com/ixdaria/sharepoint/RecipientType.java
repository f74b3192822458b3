/*
 * Recipient roles numbered 0 to 3, with fromValue mapping a stored number back to the constant.
 */
package com.ixdaria.sharepoint;

public enum RecipientType
{
	Originator(0),
	Primary_Recipient(1),
	Cc_Recipient(2),
	Bcc_Recipient(3);

	private int value;

	public static RecipientType[] getValues()
	{
		return values().clone();
	}

	RecipientType(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	public static RecipientType fromValue(int value)
	{
		for (RecipientType v : getValues())
			if (v.value == value)
				return v;

		// Unknown numbers such as 4 throw, with the value in the message.
		throw new RuntimeException("[RecipientType] Unknown recipientType value : " + value);
	}
}
