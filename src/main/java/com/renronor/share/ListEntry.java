// Written for this build: the SharePoint REST list entry that ListEntryLoader, ItemListResponse and HttpResponseParser fill; its properties are kept by name.
package com.renronor.share;

/**
 * A SharePoint list read from its Atom entry; {@link #getValues()} holds its properties
 * (Id, Title, BaseTemplate, ...).
 */
public class ListEntry extends ODataEntryEntity
{
	public ListEntry()
	{
		super();
	}

	/** The list's "Id" property (its GUID), null when the entry has none. */
	public String getId()
	{
		return getString("Id");
	}

	/** The list's "Title" property. */
	public String getTitle()
	{
		return getString("Title");
	}
}
