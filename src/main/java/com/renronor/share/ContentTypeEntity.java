// Written for this build: the SharePoint REST content type entry that ContentTypeLoader/ContentTypeListLoader fills; its properties are kept by name.
package com.renronor.share;

/**
 * A SharePoint content type, read from its Atom entry; {@link #getValues()} holds its properties.
 */
public class ContentTypeEntity extends ODataEntryEntity
{
	public ContentTypeEntity()
	{
		super();
	}
}
