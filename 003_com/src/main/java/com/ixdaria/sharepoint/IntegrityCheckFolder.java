package com.ixdaria.sharepoint;

import java.io.File;

public class IntegrityCheckFolder extends TaskFolder
{
	/**
	 * Builds the path system/IntegrityCheck under the given folder. This method opens no stream.
	 */
	public static File openOutputStream(File destinationFolder)
	{
		return new File(FolderUtil.getSubFolder(destinationFolder, "system"), "IntegrityCheck");
	}
}
