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

	/**
	 * The Domino servers the selection restores, for the destination page: the distinct top-level
	 * entries (first path element) of the selected sources, in selection order. No file names the
	 * server entries of a Domino set any other way, so this is the plainest reading of the call.
	 */
	public java.util.List<String> getServerList()
	{
		java.util.LinkedHashSet<String> servers = new java.util.LinkedHashSet<String>();
		for (Object o : restoreOption.getRestoreSet().getSelectedFiles())
		{
			String path = ((com.ixdaria.afc.bfs.RestoreFile) o).getFullPath();
			if (path == null)
				continue;
			String p = path.startsWith("/") ? path.substring(1) : path;
			int slash = p.indexOf('/');
			String top = slash < 0 ? p : p.substring(0, slash);
			if (!top.isEmpty())
				servers.add(top);
		}
		return new java.util.ArrayList<String>(servers);
	}
}
