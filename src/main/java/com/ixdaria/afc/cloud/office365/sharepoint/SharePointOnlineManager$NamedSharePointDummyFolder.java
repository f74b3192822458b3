/*
 * Builds a synthetic directory attribute tagged with an Office365DummyFolder constant and
 * DummyFolderMarker. The two-argument form uses the name as the display name. Both forms pass -1
 * for the two numeric superclass arguments.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;

public class SharePointOnlineManager$NamedSharePointDummyFolder
		extends SharePointAttribute<SharePointOnlineManager$NamedSharePointDummyFolder> implements DummyFolderMarker
{
	public SharePointOnlineManager$NamedSharePointDummyFolder(String name, Office365DummyFolder constant)
	{
		this(name, name, constant);
	}
	
	public SharePointOnlineManager$NamedSharePointDummyFolder(String name, String displayName, Office365DummyFolder constant)
	{
		super(name, FileSystemObjectType.DIRECTORY, -1, -1, displayName, constant);
	}
}
