// Written for this build: the entry record that BNRecordLoader/BNEntryHandler fill; its properties are kept by name.
package com.ixdaria.sharepoint;

/**
 * One SharePoint REST entry read by the BN loaders; {@link #getValues()} holds its properties.
 */
public class BNRecord extends ODataEntryRecord
{
	public BNRecord()
	{
		super();
	}
}
