package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

/**
 * Restore explorer of a Lotus Domino backup set (JFileRestorerMainPanel's JLotusRestorer for
 * "Lotus Domino"): the same Lotus tree and selection rules as LotusNotesExplorer. It is a class
 * of its own because the wizard handles a Domino set (DominoRestoreConfig) apart from a Notes one
 * (LotusNotesRestoreConfig) by the explorer's class.
 */
public class DominoExplorer extends JFileRestorer
{
	public DominoExplorer(MainController mainController, RestoreOption restoreOption)
	{
		super(mainController, restoreOption);
	}

	@Override
	protected JTreeExplorer createFolderTree()
	{
		return LotusNotesExplorer.createLotusTree(this);
	}

	@Override
	public void validateOption(RestoreOption restoreOption) throws Exception
	{
		super.validateOption(restoreOption);
		LotusNotesExplorer.validateLotusSelection(restoreOption);
	}
}
