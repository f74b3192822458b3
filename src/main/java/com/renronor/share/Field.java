// Written for this build: the SharePoint field (column) the SharePoint restore keeps per list (ListModifiedReadOnlyFieldInfo, the item restorers); its properties are kept by name.
package com.renronor.share;

/**
 * A SharePoint field read from its Atom entry; {@link #getValues()} holds its properties
 * (Id, InternalName, Title, ReadOnlyField, ...).
 */
public class Field extends ODataEntryEntity
{
	public Field()
	{
		super();
	}

	/** The field's "Id" property (its GUID). */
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
