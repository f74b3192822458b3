/*
 * A restore filter for Gmail message and message-link records that swaps any file name listed in
 * starredLabels for STARRED before applying the base selection rules.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailConstants;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.googleworkspace.RestoreSelectionFilter;

import java.util.List;

public class GmailMessageRestore extends RestoreSelectionFilter implements GmailConstants
{
	public GmailMessageRestore(RestoreSet aRestoreProfile, BackupFile aDestFile, List<BackupFile> aRestoreSources)
	{
		super(aRestoreProfile, aDestFile, aRestoreSources, "GMAIL_MESSAGE", "GMAIL_MESSAGE_LINK");
	}

	@Override
	public boolean shouldRestore(BackupFile aSource, String aFileName)
	{
		// Every name in starredLabels reaches the base check as the single name STARRED.
		if (starredLabels.contains(aFileName))
		{
			aFileName = "STARRED";
		}
		return super.shouldRestore(aSource, aFileName);
	}
}
