/*
 * Pairs each character set option with a value and a separate flag number, read through two
 * getters.
 */
package com.ixdaria.sharepoint;

public enum CharacterSetType
{
	MultibyteCharacterSet(0, 1),
	Unicode(1, 2);
	
	private int value;
	private int flag;
	
	private CharacterSetType(int value, int flag)
	{
		this.value = value;
		this.flag = flag;
	}

	public int getValue()
	{
		return value;
	}

	public int getFlag()
	{
		return flag;
	}
}
