// Written for this build: the entry record that BMRecordLoader/BMEntryHandler fill; its properties are kept by name.
package com.ixdaria.sharepoint;

/**
 * One SharePoint REST entry read by the BM loaders; {@link #getValues()} holds its properties.
 */
public class BMRecord extends ODataEntryRecord
{
	public BMRecord()
	{
		super();
	}
}
