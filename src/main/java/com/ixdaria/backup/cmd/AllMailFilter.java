package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailLabels;
import com.ixdaria.obx.core.profile.RestoreSet;

import java.util.List;

/**
 * Written for this build (in no 008 file): the labels of a Gmail message restored from
 * "All Mail" that the restore selection leaves out (007 twin cbs.GmailMessageRestore). Messages
 * are GMAIL_MESSAGE entries under All Mail and GMAIL_MESSAGE_LINK entries under the labels.
 */
public class AllMailFilter extends LabelSelectionFilter implements GmailLabels
{
	public AllMailFilter(RestoreSet restoreSet, BackupFile allMailFolder, List<BackupFile> labelFiles)
	{
		super(restoreSet, allMailFolder, labelFiles, "GMAIL_MESSAGE", "GMAIL_MESSAGE_LINK");
	}

	/**
	 * Every star label follows the selection of the STARRED label (007 twin).
	 */
	@Override
	public boolean matches(BackupFile message, String labelId)
	{
		if (STAR_LABELS.contains(labelId))
		{
			labelId = "STARRED";
		}
		return super.matches(message, labelId);
	}
}
