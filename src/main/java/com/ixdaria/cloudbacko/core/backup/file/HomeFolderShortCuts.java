/*
 * Lists the user's home folder as a one-entry path list, or an empty list when no home directory
 * is known.
 */
package com.ixdaria.cloudbacko.core.backup.file;

import java.io.File;
import java.util.ArrayList;

/**
 * Shortcut path of the user's home folder.
 */
public class HomeFolderShortCuts extends BackupSrcShortCutManager
{
	public static ArrayList<String> getHomePaths()
	{
		File vUserHome = getUserHome();
		ArrayList<String> als = new ArrayList<>();
		if(vUserHome!=null) {
			als.add(vUserHome.getPath());
		}
		return als;
	}
}
