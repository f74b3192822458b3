/*
 * Source page of a backup set that shows a cloud file explorer for choosing what to back up. The
 * constructor installs an empty non-scrollable source panel, and loadSource adds the explorer to
 * it once a backup set is present. setBackupSet lets the base class switch the set first, then
 * runs the cloud file source migration on any non-null set.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.JCloudFileExplorer;
import com.ixdaria.obx.core.profile.BackupSetHandler;

import java.awt.BorderLayout;

public class JBSetCloudFileBuSrcPanel extends JBSetSourcePanel implements HelpProvider {

	private JCloudFileExplorer cloudFileExplorer = null;
	
	public JBSetCloudFileBuSrcPanel(MainController uiContext) {
		super(uiContext);
		this.init();
	}
	
	private void init() {
		try {
			initComponents();
			showScrollPane();	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void showScrollPane() {
		setSourcePanel(jCloudFileBuSrcPanel);
		setScrollable(false);
	}
	
	private void showScrollablePanel() throws Exception {
		if(currentBackupSet == null)
		{
			// With no backup set the reference is dropped, so the next load with a set builds a
			// fresh explorer.
			cloudFileExplorer = null;
			return;
		}

		// the explorer is created once and kept for later reloads
		if(cloudFileExplorer == null)
		{
			cloudFileExplorer = new JCloudFileExplorer(parentDialog);
			cloudFileExplorer.setBackupSet(currentBackupSet);
			cloudFileExplorer.reloadTree(); // load = reloadTree after setBackupSet, as JBSetMSExchangeMailBuSrcPanel/JBSetLotusBuSrcPanel
			jCloudFileBuSrcPanel.add(cloudFileExplorer, BorderLayout.CENTER);
		}
	}

	@Override
	public String getHelpPage() { return "BS_Source_CloudFile.html"; }

	@Override
	protected void loadSource() throws Exception {
		showScrollablePanel();
	}
	
	@Override
	protected void setControlsEnabled(boolean enabled) {
		// Does nothing until loadSource has created the explorer.
		if (cloudFileExplorer != null) cloudFileExplorer.setEnabled(enabled);
	}

	@Override
	public void setBackupSet(BackupSet backupSet){
		// The migration runs after the base class has reloaded a changed set, and it also runs
		// when the same set is passed again and the base class returns early.
		super.setBackupSet(backupSet);
		if (backupSet != null){
			BackupSetHandler.migrateCloudFileSourceIfNeeded(backupSet);
		}
	}

	/**
	 * Initialize class components
	 */
	private void initComponents() {
		// Must exist before showScrollPane hands it to setSourcePanel.
		jCloudFileBuSrcPanel = new javax.swing.JPanel();

		jCloudFileBuSrcPanel.setOpaque(false);
		jCloudFileBuSrcPanel.setLayout(new java.awt.BorderLayout());

	}

	private javax.swing.JPanel jCloudFileBuSrcPanel;
}
