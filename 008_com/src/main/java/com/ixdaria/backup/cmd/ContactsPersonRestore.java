/*
 * Fixes a RestoreExclusionSet to the CONTACTS_PERSON and CONTACTS_PERSON_LINK names, and passes
 * the restore set, backup file and file list straight through to it.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.googleworkspace.RestoreExclusionSet;

import java.util.List;

public class ContactsPersonRestore extends RestoreExclusionSet
{
	public ContactsPersonRestore(RestoreSet restoreSet, BackupFile backupFile, List<BackupFile> backupFileList)
	{
		super(restoreSet, backupFile, backupFileList, "CONTACTS_PERSON", "CONTACTS_PERSON_LINK");
	}
}
