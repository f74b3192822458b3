/*
 * Lists three index-file jobs, each pairing a message key, resolved per request by getDisplayName
 * through MessageLookup, with a short name returned by getName.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.cbs.MessageLookup;

import jakarta.servlet.http.HttpServletRequest;

public enum ListIndexFileBean$Job
{
	DELETE_ALL_FILES("jsp.obs.access.user.backupSets.delete.DeleteExplorer.DeleteAllBackedUpData", "delAll"),
	FILES_AS_OF_JOB("jsp.obs.access.user.backupSets.Restore.ChooseFromFilesAsOfJob", "job"),
	ALL_FILES("jsp.obs.access.user.backupSets.Restore.ChooseFromAllFiles", "all");

	private String sKey;
	/**
	 * Short identifier such as "job", distinct from the message key that getKey returns.
	 */
	private String sName;

	ListIndexFileBean$Job(String key, String name)
	{
		sKey = key;
		sName = name;
	}

	public String getKey()
	{
		return sKey;
	}

	public String getDisplayName(HttpServletRequest request)
	{
		return MessageLookup.getMessage(request, sKey);
	}

	public String getName()
	{
		return sName;
	}
};
