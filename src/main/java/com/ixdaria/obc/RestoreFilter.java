package com.ixdaria.obc;

/**
 * The file-name filter of a restore, decrypt or search: the pattern, how it matches (the match
 * type the filter panels give) and what it applies to ("toFile", "toFileDir").
 */
public class RestoreFilter
{
	private final String filterPattern;
	private final String filterType;
	private final String applyTo;

	public RestoreFilter(String filterPattern, String filterType, String applyTo)
	{
		this.filterPattern = filterPattern == null ? "" : filterPattern;
		this.filterType = filterType == null ? "" : filterType;
		this.applyTo = applyTo == null ? "" : applyTo;
	}

	public String getFilterPattern()
	{
		return filterPattern;
	}

	public String getFilterType()
	{
		return filterType;
	}

	public String getApplyTo()
	{
		return applyTo;
	}

	public String toString()
	{
		return filterType + ":" + filterPattern + " (" + applyTo + ")";
	}
}
