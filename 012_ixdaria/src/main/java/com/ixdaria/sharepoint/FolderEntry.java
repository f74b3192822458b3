/*
 * Abstract base for folders created with the normal folder type, whose summary properties are
 * built from a subject and a description.
 */
package com.ixdaria.sharepoint;

public abstract class FolderEntry
        extends Folder
{
	protected FolderEntry(Folder parent,
	                      String subject,
	                      String description
	)
	{
		super(NidType.NID_TYPE_NORMAL_FOLDER,
		      parent,
		      new MessageSummaryProperties(subject,
		                                   description));

	}
}
