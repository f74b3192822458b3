// Written for this build: the client v9 (012) SharePoint content type entry (its properties kept by name), members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * A SharePoint content type read from its Atom entry; {@link #getValues()} holds its properties
 * (StringId, Name, Group, Hidden, Sealed, ...).
 */
public class ContentType extends ODataEntryRecord
{
	public ContentType()
	{
		super();
	}

	/** The content type id ("StringId", e.g. "0x0101..."). */
	public String getId()
	{
		return getString("StringId");
	}

	public String getName()
	{
		return getString("Name");
	}

	/** True when the "Sealed" property is "true". */
	public boolean isSealed()
	{
		return Boolean.parseBoolean(getString("Sealed"));
	}

	/** True when the content type's "Hidden" property is "true". */
	public static boolean isHidden(ContentType contentType)
	{
		return contentType != null && Boolean.parseBoolean(contentType.getString("Hidden"));
	}
}
