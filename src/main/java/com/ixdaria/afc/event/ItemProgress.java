package com.ixdaria.afc.event;

/**
 * Payload of an item-progress event: the item name, its data source, the status text and the percent done.
 */
public class ItemProgress
{
	private final String name;
	private final String dataSource;
	private final String message;
	private final int progress;

	public ItemProgress(String name, String dataSource, String message, int progress)
	{
		this.name = name;
		this.dataSource = dataSource;
		this.message = message;
		this.progress = progress;
	}

	public String getName()
	{
		return name;
	}

	public String getDataSource()
	{
		return dataSource;
	}

	public String getMessage()
	{
		return message;
	}

	public int getProgress()
	{
		return progress;
	}
}
