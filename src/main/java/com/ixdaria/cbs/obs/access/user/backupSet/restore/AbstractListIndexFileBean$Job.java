/*
 * Lists three job choices, each pairing a message resource key with a short name. The key is
 * resolved per request through WebResources.getRequestMessage to give display text. The short name
 * is the value stored as a job, as AbstractListIndexFileBean does by default with FILES_AS_OF_JOB.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.cbs.WebResources;

import jakarta.servlet.http.HttpServletRequest;

public enum AbstractListIndexFileBean$Job
{
	DELETE_ALL_FILES("jsp.obs.access.user.backupSets.delete.DeleteExplorer.DeleteAllBackedUpData", "delAll"),
	FILES_AS_OF_JOB("jsp.obs.access.user.backupSets.Restore.ChooseFromFilesAsOfJob", "job"),
	ALL_FILES("jsp.obs.access.user.backupSets.Restore.ChooseFromAllFiles", "all");

	private String sKey;
	private String sName;

	AbstractListIndexFileBean$Job(String sKey, String sName)
	{
		this.sKey = sKey;
		this.sName = sName;
	}

	public String getKey() { return sKey; }
	public String getDisplayName(HttpServletRequest req) { return WebResources.getRequestMessage(req, sKey); }
	public String getName() { return sName; }
}
