package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel.InvalidUserSelectException;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * File restorer that swaps in a MySQL tree and adds MySQL selection rules.
 */
public class JMySQLRestorer extends JSQLDumpRestorer // 008 JRestoreWizardPanel casts it to JSQLDumpRestorer (as JPostgreSQLRestorer)
{
	public JMySQLRestorer(MainController mainController, RestoreOption restoreOption)
	{
		super(mainController, restoreOption); // JSQLDumpRestorer swaps in createTreeRestorer's tree (initTreeRestorer's job)
	}

	@Override
	protected JSQLDumpTreeRestorer createTreeRestorer()
	{
		return new JMySQLTreeRestorer(owner, restoreOption);
	}

	@Override
	public void validateSelection(RestoreOption restoreOption, RestoreFile restoreFile) throws InvalidUserSelectException
	{
		// the wizard's per-source check (JSQLDumpRestorer) = the tree's selection rules
		JMySQLTreeRestorer.checkRestoreSelection(restoreOption, restoreFile);
	}

	@Override
	public void validateOption(RestoreOption restoreOption) throws Exception
	{
		super.validateOption(restoreOption);

		if (restoreOption.isSearchRestore())	// search restore, don't need further checking
		{
			return;
		}

		// Each item is checked in turn, and the first invalid one throws.
		ArrayList srcList = restoreOption.getRestoreSet().getSelectedFiles();

		//	check if selection valid
		for (Iterator it = srcList.iterator(); it.hasNext();)
		{
			RestoreFile fs = (RestoreFile)it.next();

			JMySQLTreeRestorer.checkRestoreSelection(restoreOption, fs);
		}

		//	check selection count
		if (restoreOption.isAlternateLocation() && srcList.size() > 1)	// if alternate only one source item (db) is allowed to be restored
		{
			String message = Messages.bundle.getMessage("IN_ALTERNATE_RESTORATION", Messages.bundle.getMessage("CAN_ONLY_SELECT_ONE_DB_AT_A_TIME_MSG"));

			throw new InvalidUserSelectException(message);
		}
	}

	@Override
	protected void prepare() throws Exception // initOutputFolder = JFileRestorer.prepare (the restorer's pre-restore step, as JMSVMRestorer/JMSSQLVSSRestorer extend it)
	{
		super.prepare();
	}
}
