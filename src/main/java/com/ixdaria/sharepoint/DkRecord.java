// Written for this build: the entry record that DkRecordLoader/DkEntryHandler fill; its properties are kept by name.
package com.ixdaria.sharepoint;

/**
 * One SharePoint REST entry read by the Dk loaders; {@link #getValues()} holds its properties.
 */
public class DkRecord extends ODataEntryRecord
{
	public DkRecord()
	{
		super();
	}
}
