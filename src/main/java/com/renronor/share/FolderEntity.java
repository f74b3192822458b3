// Written for this build: the SharePoint REST folder entry that FolderLoader/FolderListLoader fills; its properties are kept by name.
package com.renronor.share;

/**
 * A SharePoint folder, read from its Atom entry; {@link #getValues()} holds its properties.
 */
public class FolderEntity extends ODataEntryEntity
{
	public FolderEntity()
	{
		super();
	}
}
