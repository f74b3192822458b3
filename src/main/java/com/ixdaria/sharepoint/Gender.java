/*
 * Gender values, each with a short code from getCode: unspecified 0, female 1, male 2.
 */
package com.ixdaria.sharepoint;

public enum Gender
{
	genderUnspecified((short) 0),
	genderFemale((short) 1),
	genderMale((short) 2);

	private short code;
	private Gender(short code)
	{
		this.code = code;
	}

	public short getCode()
	{
		return code;
	}
}
