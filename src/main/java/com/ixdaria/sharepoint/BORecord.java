// Written for this build: the entry record that BORecordLoader/BOEntryHandler fill; its properties are kept by name.
package com.ixdaria.sharepoint;

/**
 * One SharePoint REST entry read by the BO loaders; {@link #getValues()} holds its properties.
 */
public class BORecord extends ODataEntryRecord
{
	public BORecord()
	{
		super();
	}
}
