// Written for this build: the SharePoint REST web part entry that WebPartEntryResponse/WebPartEntryListResponse fills; its properties are kept by name.
package com.renronor.share;

/**
 * A SharePoint web part, read from its Atom entry; {@link #getValues()} holds its properties.
 */
public class WebPartEntry extends ODataEntryEntity
{
	public WebPartEntry()
	{
		super();
	}
}
