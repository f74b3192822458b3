/*
 * PostgreSQL form of the SQL dump restorer. It supplies a PostgreSQL tree restorer as the folder
 * tree and hands each selected file's check to JPostgreSQLTreeRestorer.validateRestoreSelection.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel.InvalidUserSelectException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

public class JPostgreSQLRestorer extends JSQLDumpRestorer
{
	public JPostgreSQLRestorer(MainController owner, RestoreOption restoreOption)
	{
		super(owner, restoreOption);
	}
	
	protected JPostgreSQLTreeRestorer createPostgreSQLTreeRestorer()
	{
		return new JPostgreSQLTreeRestorer(owner, restoreOption); // restoreSet = the restorer's RestoreOption (ctor takes one)
	}
	
	@Override
	public void validateSelection(RestoreOption restoreOption, RestoreFile restoreFile) throws JRestoreWizardPanel.InvalidUserSelectException
	{
		JPostgreSQLTreeRestorer.validateRestoreSelection(restoreOption, restoreFile);
	}

	@Override
	protected JSQLDumpTreeRestorer createTreeRestorer()
	{
		// Called from the JSQLDumpRestorer constructor before this class's constructor body runs.
		// It may use only state set by the parent constructors, such as owner and restoreOption.
		return createPostgreSQLTreeRestorer();
	}
}
