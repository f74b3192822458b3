package com.ixdaria.afc.cloud.dropbox;

/**
 * Written for this build (in no file; 008 DestinationHandler names it): where a Dropbox app's
 * files stand in the user's Dropbox, for display. An app folder app (DropboxManager.getAppFolderName
 * gives its folder name) sees "/Apps/&lt;name&gt;" as its root; a full-access app (empty or no
 * folder name) sees the Dropbox root "/".
 */
public class DropboxPathUtil
{
	public static final String APPS_FOLDER = "/Apps";

	public static String getAppRootPath(String appFolderName)
	{
		if (appFolderName == null || "".equals(appFolderName.trim()))
			return "/";
		return APPS_FOLDER + "/" + appFolderName.trim();
	}
}
