/*
 * Folder of the normal folder type under the root folder, built from a subject with no
 * description; it reports itself as root.
 */
package com.ixdaria.sharepoint;

public class NormalFolder
		extends Folder
{
	public NormalFolder(RootFolder parent,
	                    String subject
	)
	{
		super(NidType.NID_TYPE_NORMAL_FOLDER,
		      parent,
		      new MessageSummaryProperties(subject,
		                                   null));

	}

	@Override
	public boolean isRoot()
	{
		return true;
	}


}
