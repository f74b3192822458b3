/*
 * Restore browser for MySQL backups. It swaps in a JMySQLTreeRestorer and, before a non-raw
 * restore, runs JMySQLTreeRestorer.validateRestoreSelection on each selection and allows only one
 * database for alternate-location restores. Raw restore support is checked by building a
 * MySQLApplicationManager from the backup set's connection settings.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.MySQLApplicationManager;
import com.ixdaria.cloudbacko.MySQLHandler;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.core.rset.file.MySQLRestoreLocation;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.List;

public class JMySQLRestorer extends JFileRestorer
{
	public JMySQLRestorer(UiContext inUiContext, RestoreOption inRestoreOption)
	{
		super(inUiContext, inRestoreOption);

		jFolderPanel.remove(treeRestorer);
		treeRestorer = new JMySQLTreeRestorer(uiContext, restoreOption);
		treeRestorer.setBorder(null);
		jFolderPanel.add(treeRestorer, BorderLayout.CENTER);
		treeRestorer.addSelectionListener(treeListener);
	}

	public void checkRestoreOption(RestoreOption inRestoreOption) throws Exception
	{
		super.checkRestoreOption(inRestoreOption);

		// Raw restores skip the per-database checks.
		if(inRestoreOption.isRawFile())
		{
			return;
		}

		RestoreSet restoreSet = inRestoreOption.getRestoreSet();
		List selectedFiles = restoreSet.getSelectedSrc();
		RestoreFile file;
		for(Iterator i = selectedFiles.iterator(); i.hasNext();)
		{
			file = (RestoreFile)i.next();
			JMySQLTreeRestorer.validateRestoreSelection(inRestoreOption, file);
		}
		// Unlike the VSS and Hyper-V restorers, no partial-selection check follows this one.
		if(inRestoreOption.isAlternate() && (selectedFiles.size() > 1))
		{
			throw new RestoreException(Messages.instance.getMessage("IN_ALTERNATE_RESTORATION", Messages.instance.getMessage("CAN_ONLY_SELECT_ONE_DB_AT_A_TIME_MSG")));
		}
	}

	protected void checkRawRestoreSupported() throws Exception
	{
		super.checkRawRestoreSupported();

		BackupSet backupSet = restoreOption.getBackupSet();
		// Host, port, username and password are copied from the backup set into a new location
		// object for the manager.
		MySQLRestoreLocation rawLocation = new MySQLRestoreLocation();
		rawLocation.setHost(backupSet.getMySQLHost());
		rawLocation.setPort(backupSet.getMySQLPort());
		rawLocation.setUsername(backupSet.getMySQLUsername());
		rawLocation.setPassword(backupSet.getMySQLPassword());

		RestoreSet restoreSet = restoreOption.getRestoreSet();
		// The new manager is not kept. The check is whether its construction completes or throws,
		// and any exception propagates to the caller.
		new MySQLApplicationManager(restoreSet, rawLocation, "", new MySQLHandler());
	}
}
