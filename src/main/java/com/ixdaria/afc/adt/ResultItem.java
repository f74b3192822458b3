package com.ixdaria.afc.adt;

/**
 * One string value bound, in list order, to the batch statement that
 * afc.db.tmp.TemporaryTableManager.queryRows runs.
 */
public class ResultItem
{
	private final String value;

	public ResultItem(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}
