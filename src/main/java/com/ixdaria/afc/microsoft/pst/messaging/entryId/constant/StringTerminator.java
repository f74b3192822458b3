package com.ixdaria.afc.microsoft.pst.messaging.entryId.constant;

/**
 * Character set of the strings in a one-off entry id: the U flag value and the number of zero
 * bytes that end each string (the flattened sharepoint.CharacterSetType).
 */
public enum StringTerminator
{
	MultibyteCharacterSet(0, 1),
	Unicode(1, 2);

	private int value;

	private int terminatorBytes;

	StringTerminator(int value, int terminatorBytes)
	{
		this.value = value;
		this.terminatorBytes = terminatorBytes;
	}

	public int getValue()
	{
		return value;
	}

	public int getStringTerminatorBytes()
	{
		return terminatorBytes;
	}
}
