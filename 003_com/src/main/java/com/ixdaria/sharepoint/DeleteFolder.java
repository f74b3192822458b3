/*
 * Returns the path of Delete inside the destination's system subfolder; nothing is opened.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public class DeleteFolder extends TaskFolder
{
	public static File openOutputStream(File destinationFolder)
	{
		return new File(FolderUtil.getSubFolder(destinationFolder, "system"), "Delete");
	}
}
