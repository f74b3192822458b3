// Written for this build: the entry record that BHRecordLoader/BHEntryHandler fill; its properties are kept by name.
package com.ixdaria.sharepoint;

/**
 * One SharePoint REST entry read by the BH loaders; {@link #getValues()} holds its properties.
 */
public class BHRecord extends ODataEntryRecord
{
	public BHRecord()
	{
		super();
	}
}
