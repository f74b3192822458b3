package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.awt.Color;

import javax.swing.BorderFactory;

import unnamed.ColorUtil;

/**
 * Destination item panel reduced to its storage settings for the quick-start screen.
 */
public class JQuickStartDestinationPanel$JQuickStartDestinationItemPanel extends JBSetDestinationItemPanel {
	public JQuickStartDestinationPanel$JQuickStartDestinationItemPanel(final JQuickStartDestinationPanel panel, UiContext uic, Color sc,
			BackupSetWrapper busyEventListener, BackupSet currentBS, BackupSetProvider dpc) {
		super((MainController) uic, sc, busyEventListener, currentBS, dpc);
		try {
			// Only the storage settings are shown; name and type are hidden.
			storageDestinationTitleLabel.setVisible(false); // jTopPanel: the 008 base's title line (as JDecryptBackupDataUtilityPanel$JCloudDestinationItemPanel)
			jNamePanel.setVisible(false);
			jTypePanel.setVisible(false);
			// Empty borders remove the insets, so the content lines up with the enclosing section
			// title.
			fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0)); // jContentPanel: the 008 base's content panel
			jSingleStorageDestinationSettingPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			return;
		} catch (Exception exception) {
			exception.printStackTrace();
			return;
		}
	}

	protected final String getDestinationName() {
		// Passes an explicit null as the second argument.
		return destination != null ? destination.getName() : (String) null; // ColorUtil.getDisplayName(destination, default): the destination's own name, else the default (null)
	}
}
