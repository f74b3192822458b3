// Written for this build: the client v9 (012) SharePoint field (column) entry, members taken from its callers; its properties are kept by name.
package com.ixdaria.sharepoint;

/**
 * A SharePoint field read from its Atom entry; {@link #getValues()} holds its properties
 * (Id, InternalName, Title, Hidden, Group, ...).
 */
public class FieldOptions extends ODataEntryRecord
{
	public FieldOptions()
	{
		super();
	}

	/** The field's "Id" property (its GUID), null when the entry has none. */
	public String getId()
	{
		return getString("Id");
	}

	/** The field's "InternalName" property. */
	public String getInternalName()
	{
		return getString("InternalName");
	}

	/** The field's "Title" property (its display name). */
	public String getTitle()
	{
		return getString("Title");
	}
}
