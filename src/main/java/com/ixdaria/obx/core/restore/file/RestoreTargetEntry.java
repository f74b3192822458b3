package com.ixdaria.obx.core.restore.file;

/**
 * A restore made on one date (the file restorer's target list): the path restored to, the time
 * as HH-mm-ss ("current" for the latest) and a detail line shown with it.
 */
public class RestoreTargetEntry
{
	private final String path;
	private final String time;
	private final String detail;

	public RestoreTargetEntry(String path, String time, String detail)
	{
		this.path = path;
		this.time = time;
		this.detail = detail;
	}

	public String getPath()
	{
		return path;
	}

	public String getTime()
	{
		return time;
	}

	public String getDetail()
	{
		return detail;
	}

	@Override
	public String toString()
	{
		return path;
	}
}
