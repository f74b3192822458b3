// Written for this build: the Google Workspace restore-page handler role GoogleChatRestoreSet implements (its public quick-download member).
package com.ixdaria.afc.cloud.google.workspace;

import com.ixdaria.afc.bfs.RestoreFile;

import org.json.JSONObject;

/**
 * Resolves, for the restore pages of a Google Workspace backup set, where a file shared in an item
 * can be downloaded directly.
 */
public interface WorkspaceRestoreHandler
{
	/**
	 * Puts "QuickDownloadPath" into result when the file (hashedFileName, under the shared files or
	 * the shared media of parentFile) is found; else leaves result as it is.
	 */
	void addQuickDownloadPath(RestoreFile parentFile, boolean isShared, String hashedFileName, JSONObject result);
}
