package com.ixdaria.sharepoint;

public class RootFolder
        extends Folder
{
	/**
	 * The root folder takes its node from the key of ROOT_FOLDER and has no description.
	 */
	public RootFolder(HeapContext rootContext,
	                  String subject
	)
	{
		super(KeyId.ROOT_FOLDER,
		      rootContext.getNidFor(KeyId.ROOT_FOLDER.getValue()),
		      new RootFolderContext(rootContext),
		      new MessageSummaryProperties(subject,
		                                   null));

	}

	@Override
	public boolean isRoot()
	{
		return true;
	}



}
