package com.ixdaria.afc.microsoft.pst.messaging.entryId.constant;

/**
 * Body format of a one-off recipient, the Format field of a one-off entry id; the codes are those of
 * the flattened sharepoint.BodyFormat2.
 */
public enum BodyFormat
{
	TextOnly(0x0003), HtmlOnly(0x0007), TextAndHtml(0x000B);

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
