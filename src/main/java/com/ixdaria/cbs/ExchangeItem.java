/*
 * Exchange backup item that adds a short name and a sort key, both read through getters.
 */
package com.ixdaria.cbs;

public class ExchangeItem extends BackupItem
{
	private String shortName;
	private String sortKey;

	public String getShortName()
	{
		return shortName;
	}

	public String getSortKey()
	{
		return sortKey;
	}
}
