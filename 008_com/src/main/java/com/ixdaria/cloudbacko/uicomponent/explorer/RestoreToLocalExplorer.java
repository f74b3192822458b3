/*
 * Restore explorer for restoring to the local computer. At construction it replaces the base
 * content explorer with a RestoreFileTreeExplorer and sets the title to the local-computer
 * message. It also forces the always-active flag on, and its startup check briefly opens and shuts
 * down a cloud file backup manager for the restore set.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Resources;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.backup.cmd.CloudFileBackupMgr;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.backup.cmd.RestoreSelectionInfo;

import java.awt.BorderLayout;

public class RestoreToLocalExplorer extends BaseRestoreExplorer
{
	public RestoreToLocalExplorer(MainController mc, RestoreOption ro)
	{
		super(mc, ro);
		initComponents();
	}
	
	private void initComponents()
	{
		try
		{
			rebuildContentPanel();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void rebuildContentPanel()
	{
		// The explorer made by the base class is removed first, so the panel's centre holds only
		// the new one.
		contentPanel.remove(contentExplorer);

		contentExplorer = new RestoreFileTreeExplorer(mainController, restoreOption);
		contentExplorer.setBorder(null);
		contentPanel.add(contentExplorer, BorderLayout.CENTER);
		// The new explorer gets the current activeAlways value, which setActiveAlways keeps true.
		contentExplorer.setActiveAlways(activeAlways);
	}
	
	@Override
	public void updateLocalDestinationLabel()
	{
		super.updateLocalDestinationLabel();
		
		if (titleLabel != null)
			titleLabel.setText(Resources.messages.getMessage("RESTORE_TO_LOCAL_COMPUTER"));
	}

	@Override
	public void setActiveAlways(boolean b) 
	{
		// The argument is ignored; this explorer is always active.
		super.setActiveAlways(true);
	}

	/**
	 * Creates a cloud file backup manager for the restore set and shuts it down again;
	 * any failure while shutting down is ignored.
	 * 
	 * @throws Exception 
	 */
	@Override
	protected void runStartupCheck() throws Exception
	{
		// If the base check throws, the manager is never created.
		super.runStartupCheck();
		CloudFileBackupMgr cfbm = new CloudFileBackupMgr(restoreOption.getRestoreSet(), new RestoreSelectionInfo(), "", new ReportLogger());
		try
		{
			cfbm.shutdown();
		}
		catch(Exception ex)
		{
		}
	}
}
