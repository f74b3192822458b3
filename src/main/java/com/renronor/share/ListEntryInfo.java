// Written for this build: the SharePoint REST regional settings time zone entry that ListEntryInfoResponse fills; its properties are kept by name.
package com.renronor.share;

/**
 * A SharePoint regional settings time zone, read from its Atom entry; {@link #getValues()} holds its properties.
 */
public class ListEntryInfo extends ODataEntryEntity
{
	public ListEntryInfo()
	{
		super();
	}
}
