package com.ixdaria.sharepoint;

/**
 * What a restore reports about one item: its name, the message and detail shown in the progress
 * log, and, for a rename, the original name and the kind of entity.
 */
public abstract class ResultDetail
{
	protected String name;
	protected String message;
	protected String detail;
	protected String originalName;
	protected String entityType;

	public String getName()
	{
		return name;
	}

	public String getMessage()
	{
		return message;
	}

	public String getDetail()
	{
		return detail;
	}

	public String getOriginalName()
	{
		return originalName;
	}

	public String getEntityType()
	{
		return entityType;
	}
}
