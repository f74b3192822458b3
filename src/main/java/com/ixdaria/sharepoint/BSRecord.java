// Written for this build: the entry record that BSRecordLoader/BSEntryHandler fill; its properties are kept by name.
package com.ixdaria.sharepoint;

/**
 * One SharePoint REST entry read by the BS loaders; {@link #getValues()} holds its properties.
 */
public class BSRecord extends ODataEntryRecord
{
	public BSRecord()
	{
		super();
	}
}
