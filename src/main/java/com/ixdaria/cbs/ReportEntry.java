/*
 * Carries one report row's label, value and optional color on top of the key held by ReportRecord.
 */
package com.ixdaria.cbs;

import com.ixdaria.cbs.core.rpt.ReportRecord;

/**
 * Contains a single record for the report
 */
public class ReportEntry extends ReportRecord
{
	private String label;
	private String value;
	private String color;

	/**
	 * Uses an empty color, which buildRow treats as no highlight.
	 */
	public ReportEntry(String key, String label, String value)
	{
		this(key, label, value, "");
	}

	public ReportEntry(String key, String label, String value, String color)
	{
		super(key);
		this.label = label;
		this.value = value;
		this.color = color;
	}

	public String getLabel()
	{
		return label;
	}

	public String getValue()
	{
		return value;
	}

	public String getColor()
	{
		return color;
	}
}
