// Written for this build: the SharePoint REST file entry that FileLoader/FileListLoader fills; its properties are kept by name.
package com.renronor.share;

/**
 * A SharePoint file, read from its Atom entry; {@link #getValues()} holds its properties.
 */
public class FileEntity extends ODataEntryEntity
{
	public FileEntity()
	{
		super();
	}
}
