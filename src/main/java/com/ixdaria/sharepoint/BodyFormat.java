/*
 * Body format codes numbered 1 to 4, with no zero value.
 */
package com.ixdaria.sharepoint;

public enum BodyFormat
{
	PlainText(1),
	RTF(2),
	HTML(3),
	ClearSigned(4);

	private int value;

	BodyFormat(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
