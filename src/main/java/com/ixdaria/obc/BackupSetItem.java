package com.ixdaria.obc;

/**
 * An entry of a backup set list or combo box: the backup set (or restore set info) it stands for
 * and the text shown for it. The entry shown when there is no backup set has no value.
 */
public class BackupSetItem
{
	private final Object value;
	private final String text;

	public BackupSetItem(String text)
	{
		this(null, text);
	}

	public BackupSetItem(Object value, String text)
	{
		this.value = value;
		this.text = text;
	}

	public Object getValue()
	{
		return value;
	}

	public Object getItem()
	{
		return value;
	}

	public String toString()
	{
		return text == null ? "" : text;
	}
}
