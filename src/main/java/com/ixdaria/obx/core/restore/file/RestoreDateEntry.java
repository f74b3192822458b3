package com.ixdaria.obx.core.restore.file;

/**
 * A date on which files of a backup set were restored to a location (the file restorer's date
 * list): the date as yyyy-MM-dd ("Current" for today's) and a detail line shown with it.
 */
public class RestoreDateEntry
{
	private final String date;
	private final String detail;

	public RestoreDateEntry(String date, String detail)
	{
		this.date = date;
		this.detail = detail;
	}

	public String getDate()
	{
		return date;
	}

	public String getDetail()
	{
		return detail;
	}

	@Override
	public String toString()
	{
		return date;
	}
}
