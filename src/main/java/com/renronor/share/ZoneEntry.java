// Written for this build: the SharePoint REST web part zone entry that ZoneEntryResponse/ZoneEntryListResponse fills; its properties are kept by name.
package com.renronor.share;

/**
 * A SharePoint web part zone, read from its Atom entry; {@link #getValues()} holds its properties.
 */
public class ZoneEntry extends ODataEntryEntity
{
	public ZoneEntry()
	{
		super();
	}
}
