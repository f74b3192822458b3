/*
 * Source-selection page for restoring from a virtual disk. The constructor rejects a null backup
 * set, builds a title above a fixed-width column, fills the title from the bundle, and then
 * attaches a JOpenDirectExplorer for the given disk and mapper. The explorer is created once,
 * given the backup set and loaded before it is placed in the column.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.OpenDirectVirtualDisk;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JOpenDirectExplorer;

import java.awt.Color;

public class JOpenDirectSelectSourcePanel extends javax.swing.JPanel implements RestorePanel {
	private MainController context;

	private Color sectionColor;

	// OpenDirect
	private OpenDirectVirtualDisk virtualDisk = null;
	private BackupSet backupSet = null;
	private JOpenDirectExplorer explorer = null;

	private JIxdariaScrollablePanel scrollablePanel;
	private JFixedWidthPanel fixedWidthPanel;

	private JSectionTitleLabel titleLabel;

	public JOpenDirectSelectSourcePanel(MainController context, Color sectionColor, BackupSet backupSet, OpenDirectVirtualDisk virtualDisk, DiskMapper mapper) throws Exception {
		// Only the backup set is checked; the disk and mapper go to the explorer unchecked here.
		if (backupSet == null)
			throw new RuntimeException("[JOpenDirectSelectSourcePanel] Backup Set cannot be NULL.");

		this.context = context;
		this.sectionColor = sectionColor;
		this.backupSet = backupSet;
		this.virtualDisk = virtualDisk;
		initialize();
		// Must run after initialize, since attachExplorer adds the explorer to the fixedWidthPanel
		// created there; an exception while loading the tree leaves the constructor.
		attachExplorer(mapper);
	}

	private void initialize() {
		try {
			createComponents();
			refresh();
		} catch (Exception t) {
			t.printStackTrace();
		}
	}

	public void refresh() {
		String t = Messages.bundle.getMessage("SELECT_WHAT_TO_BE_RESTORED_TITLE",
				JRestoreSelectSourcePanel.getTypeTitle("FILE", true)); //$NON-NLS-1$
		titleLabel.setText(t);
	}

	/**
	 * Attach explorer to restore panel.
	 */
	private void attachExplorer(DiskMapper mapper) throws Exception {
		// A later call reuses the existing explorer and only re-adds it.
		if (explorer == null) {
			explorer = new JOpenDirectExplorer(context, virtualDisk, mapper);
			if (backupSet != null) {
				explorer.setBackupSet(backupSet);				
				explorer.loadTree();
			}
		}

		// Clearing first leaves the explorer as the column's only child.
		fixedWidthPanel.removeAll();
		fixedWidthPanel.add(explorer, java.awt.BorderLayout.CENTER);
	}

	public void setExplorerEnabled() {
		// Turns selection off in the explorer.
		explorer.setSelectionEnabled(false);
	}

	private void createComponents() {
		titleLabel = new JSectionTitleLabel();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();

		setOpaque(false);
		setLayout(new java.awt.BorderLayout());

		titleLabel.setForeground(sectionColor);
		titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		titleLabel.setText("Select Your Files To Be Restored");
		add(titleLabel, java.awt.BorderLayout.NORTH);

		// Unlike the location page there is no scroll pane; the 49-pixel top gap and 15-pixel
		// bottom gap are set on the scrollable panel itself.
		scrollablePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(49, 0, 15, 0));
		scrollablePanel.setLayout(new java.awt.GridBagLayout());

		fixedWidthPanel.setLayout(new java.awt.BorderLayout());

		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		scrollablePanel.add(fixedWidthPanel, gridBagConstraints);

		add(scrollablePanel, java.awt.BorderLayout.CENTER);
	}

}
