/*
 * Search root folder on the fixed spam search folder node, using the parent context's search
 * folder table and subject-only summary properties. It defines no table columns, returning null,
 * and reports itself as root.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import java.util.List;

public class SearchRootFolder
        extends Folder
{
	public SearchRootFolder(RootFolder parent,
	                        String subject
	)
	{
		super(NodeId.SPAM_SEARCH_FOLDER,
		      parent.folderContext.getTable(NidType.NID_TYPE_SEARCH_FOLDER),
		      parent,
		      new MessageSummaryProperties(subject,
		                                   null));

	}

	@Override
	protected List getTableColumns(NidType tableNid)
	{
		return null;
	}

	@Override
	public boolean isRoot()
	{
		return true;
	}


}
