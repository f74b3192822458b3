// Written for this build: the client v9 (012) SharePoint list entry (its properties kept by name), members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * A SharePoint list read from its Atom entry; {@link #getValues()} holds its properties
 * (Id, Title, BaseTemplate, ...).
 */
public class ListDefinition extends ODataEntryRecord
{
	public ListDefinition()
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
