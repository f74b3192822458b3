package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.LotusNotesSettings;

import java.util.Iterator;

/**
 * Restore explorer of a Lotus Notes backup set (JFileRestorerMainPanel's JLotusRestorer for
 * "Lotus Notes"): the Lotus tree restorer in place of the file tree, and the Lotus selection
 * rules on every selected source.
 */
public class LotusNotesExplorer extends JFileRestorer
{
	public LotusNotesExplorer(MainController mainController, RestoreOption restoreOption)
	{
		super(mainController, restoreOption);
	}

	@Override
	protected JTreeExplorer createFolderTree()
	{
		return createLotusTree(this);
	}

	/**
	 * The Lotus tree for r (Notes and Domino explorers), with r's selection listener on it, as
	 * JMySQLRestorer attaches it to the tree it swaps in.
	 */
	static JTreeExplorer createLotusTree(JFileRestorer r)
	{
		JTreeExplorer tree = new JLotusTreeRestorer(r.owner, r.restoreOption);
		tree.addSelectionListener(r.treeListener);
		return tree;
	}

	@Override
	public void validateOption(RestoreOption restoreOption) throws Exception
	{
		super.validateOption(restoreOption);
		validateLotusSelection(restoreOption);
	}

	/**
	 * Checks every selected source with the Lotus rules; the first invalid one throws (as
	 * JSQLDumpRestorer.validateOption does for its sources).
	 */
	static void validateLotusSelection(RestoreOption restoreOption) throws Exception
	{
		Iterator iterator = restoreOption.getRestoreSet().getSelectedFiles().iterator();
		while (iterator.hasNext())
		{
			// forProcessing false: each source is checked as selectable (true would pass every
			// source already in the set's selection, i.e. all of these).
			JLotusTreeRestorer.validateSelection(restoreOption, (RestoreFile) iterator.next(), false);
		}
	}

	/**
	 * The backup set's Notes settings (notes.ini path and version) the mailbox page reads; null
	 * when the set holds no Notes settings.
	 */
	public LotusNotesSettings getNotesSettings()
	{
		AbstractApplicationSettings settings = restoreOption.getBackupSet().getApplicationSettings();
		return settings instanceof LotusNotesSettings ? (LotusNotesSettings) settings : null;
	}
}
