package com.ixdaria.afc.event;

/**
 * Payload of a detailed-progress event: the action, the data source being processed, the status text and the percent done.
 */
public class DetailedProgress
{
	private final String action;
	private final String dataSource;
	private final String message;
	private final int progress;

	public DetailedProgress(String action, String dataSource, String message, int progress)
	{
		this.action = action;
		this.dataSource = dataSource;
		this.message = message;
		this.progress = progress;
	}

	public String getAction()
	{
		return action;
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
