/*
 * Holds one label/value line of the backup job report, plus a colour that getRow uses to highlight
 * the value.
 */
package com.ixdaria.cbs.core.rpt.individual;

import com.ixdaria.cbs.core.rpt.ReportItem;

public class ReportRow extends ReportItem
{
	private String label;
	private String value;
	private String color;

	public ReportRow(String name, String label, String value)
	{
		// An empty colour means the value is written without a font tag.
		this(name, label, value, "");
	}

	public ReportRow(String name, String label, String value, String color)
	{
		super(name);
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
