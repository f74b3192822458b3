package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.profile.RestoreSet;

import java.util.List;

/**
 * Written for this build (in no file; the 007 twin PeopleLabelHelper is in no file either): the
 * labels (contact groups) of a restored contact that the restore selection leaves out. Contacts
 * are CONTACTS_PERSON entries under People and CONTACTS_PERSON_LINK entries under the labels.
 */
public class ContactLabelFilter extends LabelSelectionFilter
{
	public ContactLabelFilter(RestoreSet restoreSet, BackupFile peopleFolder, List<BackupFile> labelFiles)
	{
		super(restoreSet, peopleFolder, labelFiles, "CONTACTS_PERSON", "CONTACTS_PERSON_LINK");
	}

	/**
	 * True when the label {@code labelId} is to be left off the restored contact.
	 */
	public boolean isExcluded(BackupFile contact, String labelId)
	{
		return matches(contact, labelId);
	}
}
