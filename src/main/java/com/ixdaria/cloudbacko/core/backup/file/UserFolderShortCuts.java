/*
 * Builds one-entry path lists for the home folder and for the Desktop, Documents, Movies, Music
 * and Pictures folders beneath it, each from getUserHome. When no home is known, every list is
 * empty.
 */
package com.ixdaria.cloudbacko.core.backup.file;

import java.io.File;
import java.util.ArrayList;

/**
 * Shortcut paths of the folders under the user's home folder.
 */
public class UserFolderShortCuts extends BackupSrcShortCutManager
{
	/**
	 * The folder name is appended without checking that it exists, so a home of /home/user gives
	 * /home/user/Desktop.
	 */
	public static ArrayList<String> getDesktopPaths()
	{
		File vUserHome = getUserHome();
		ArrayList<String> als = new ArrayList<>();
		if(vUserHome!=null) {
			als.add(new File(vUserHome,"Desktop").getPath());
		}
		return als;
	}

	/**
	 * Gives the same result as HomeFolderShortCuts.getHomePaths.
	 */
	public static ArrayList<String> getHomePaths()
	{
		File vUserHome = getUserHome();
		ArrayList<String> als = new ArrayList<>();
		if(vUserHome!=null) {
			als.add(vUserHome.getPath());
		}
		return als;
	}

	public static ArrayList<String> getDocumentsPaths()
	{
		File vUserHome = getUserHome();
		ArrayList<String> als = new ArrayList<>();
		if(vUserHome!=null) {
			als.add(new File(vUserHome,"Documents").getPath());
		}
		return als;
	}

	public static ArrayList<String> getMoviesPaths()
	{
		File vUserHome = getUserHome();
		ArrayList<String> als = new ArrayList<>();
		if(vUserHome!=null) {
			als.add(new File(vUserHome,"Movies").getPath());
		}
		return als;
	}

	public static ArrayList<String> getMusicPaths()
	{
		File vUserHome = getUserHome();
		ArrayList<String> als = new ArrayList<>();
		if(vUserHome!=null) {
			als.add(new File(vUserHome,"Music").getPath());
		}
		return als;
	}

	public static ArrayList<String> getPicturesPaths()
	{
		File vUserHome = getUserHome();
		ArrayList<String> als = new ArrayList<>();
		if(vUserHome!=null) {
			als.add(new File(vUserHome,"Pictures").getPath());
		}
		return als;
	}	
}
