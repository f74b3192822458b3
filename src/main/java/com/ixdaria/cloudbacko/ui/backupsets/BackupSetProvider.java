package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.List;

/**
 * The owner of the backup sets a settings page edits (the backup sets section, the quick start
 * wizard; 007 twin BackupSetHolder): it answers the sets (the general page checks a new name
 * against them) and is told when a destination editor has deleted a destination of the set.
 * The owners name these members differently; each overrides the name it uses (adapter style).
 */
public interface BackupSetProvider
{
	/** The backup sets of the owner. */
	List<BackupSet> getBackupSets();

	/** The backup sets of the owner (JBackupSetsSectionPanel's name). */
	default List<BackupSet> init()
	{
		return getBackupSets();
	}

	/** Called by the destination editor when it has deleted the destination. */
	default void refresh(AbstractDestination destination)
	{
		removeDestination(destination);
		onDestinationAdded(destination);
	}

	/** Destination hook (JBackupSetsSectionPanel: takes the destination off the selected set). */
	default void removeDestination(AbstractDestination destination)
	{
	}

	/** Destination hook (JQuickStartWizard's name; its sets are not saved yet). */
	default void onDestinationAdded(AbstractDestination destination)
	{
	}
}
