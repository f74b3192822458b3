package com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant;

/**
 * PidTagGender values (MS-OXOCNTC), as the flattened sharepoint.Gender holds them.
 */
public enum Gender
{
	genderUnspecified((short) 0), genderFemale((short) 1), genderMale((short) 2);

	private short value;

	Gender(short value)
	{
		this.value = value;
	}

	public short getValue()
	{
		return value;
	}
}
