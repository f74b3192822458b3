/*
 * Check box for one FileEntry that forwards each state change to the users selection panel unless
 * the owner is suspended. The order is fixed: item change, clearing child sources and the list
 * check, then the source update and content refresh as the group and member suspend flags allow.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.backup.cmd.FileEntry;

import java.awt.Color;
import java.awt.event.ItemEvent;

class ArClosure2 extends FilterCheckBox {
	final FileEntry item;
	final GwsUsersSelectionPanel owner;

	ArClosure2(GwsUsersSelectionPanel owner, FileEntry entry, BackupSet backupSet, MainController mainController, Color color, FileEntry item)
	{
		super(entry, backupSet, mainController, color);
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onItemStateChanged(ItemEvent event)
	{
		// refreshSelectionState runs after every forwarded change, even when the group or member
		// steps are skipped.
		if (!owner.suspended) {
			owner.onItemChanged(event);
			owner.clearChildSources();
			owner.onUserCheckedInList(item, event);

			if (!owner.groupSuspended) {
				owner.onUserSourceChanged(item, event);
				if (!owner.memberSuspended) {
					owner.updateContents();
				}
			}
			owner.refreshSelectionState();
		}
	}
}
