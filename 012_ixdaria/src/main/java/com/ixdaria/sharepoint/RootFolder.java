/*
 * Root folder built with the fixed root node id, the node that the root heap context gives for
 * that id's value, a root-specific folder context, and summary properties with no description.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

public class RootFolder
        extends Folder
{
	public RootFolder(HeapContext rootContext,
	                  String subject
	)
	{
		super(NodeId.ROOT_FOLDER,
		      rootContext.getNidFor(NodeId.ROOT_FOLDER.getValue()),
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
