/*
 * Destination editor that copies the owner's settings panel values into itself before each confirm
 * or apply, so the base handlers act on what the user currently sees rather than on settings
 * captured earlier.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.backup.cmd.FilterCallback;

import java.awt.Color;

/**
 * Destination editor that applies the owner's current settings before confirming or applying.
 */
class DestinationEditTask extends DestinationEditPanel {
	final DestinationItemPanel owner;

	DestinationEditTask(final DestinationItemPanel owner, MainController controller,
			Color sectionColor, FilterCallback callback, BackupSet backupSet,
			BackupSetEditor editor, String title,
			boolean flag) {
		super(controller, sectionColor, callback, backupSet, editor, title, flag);
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		// The settings must be in place before super.onConfirm runs, because the base confirm
		// works from them.
		setSettings(owner.settingsPanel.getSettings());

		super.onConfirm();
	}

	@Override
	public void onApply() {
		setSettings(owner.settingsPanel.getSettings());

		super.onApply();
	}

}
