// Written for this build, in no file: a named section of report entries (the flattened client's
// sharepoint.ReportSection twin: name, type and the live entry list), the element type the report
// panels give a ReportRequest's record vector.
package com.ixdaria.obx.rpt;

import java.util.ArrayList;

public class ReportSection
{
	private final ArrayList<Object> entries = new ArrayList<Object>();

	private final String name;
	private final String type;

	public ReportSection(String sectionName, String sectionType)
	{
		this.name = sectionName;
		this.type = sectionType;
	}

	public String getName()
	{
		return name;
	}

	public String getType()
	{
		return type;
	}

	/** The live list, not a copy: changes made by the caller alter this section. */
	public ArrayList<Object> getEntries()
	{
		return entries;
	}

	public void addEntry(Object entry)
	{
		entries.add(entry);
	}
}
