/*
 * The restore explorer for database tablespaces. Construction requires the option's location
 * config to be a TiberoRestoreState. loadTablespaces sets the restore set's mode, loads that state
 * from the set, and caches its available tablespaces. It then clears the selection and reloads the
 * tree. createNode hands the cached collection to every node, so children appear only after a
 * successful load. Each top-level restore file is wrapped with a fresh root tablespace, whose id
 * matches top-level tablespaces by parent id.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.uicomponent.JEncryptingKeyRequestPanel;
import com.ixdaria.backup.cmd.TiberoRestoreState;
import com.ixdaria.obx.core.backup.tiberodb.TiberoRootTablespace;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;
import com.ixdaria.obx.core.profile.ProfileOptions;

import java.util.Collection;

public class JTiberoDBTreeRestorer extends RestoreTreeExplorer
{
	/**
	 * Null until loadTablespaces succeeds. Nodes built before that list no tablespace children.
	 */
	protected Collection<TiberoTablespace> tablespaces = null;

	public JTiberoDBTreeRestorer(MainController aController, RestoreOption aRestoreContext)
	{
		super(aController, aRestoreContext);
		if(aRestoreContext.getLocationConfig() instanceof TiberoRestoreState == false)
		{
			throw new RuntimeException("[JTiberoDBTreeRestorer] RestoreLocation.Tibero is required.");
		}

	}

	@Override
	protected void addFileNode(RestoreFile aRestoreFile)
	{
		if (rootNode == null || aRestoreFile == null) return;

		// The root tablespace is what listChildren compares parent ids against on this node.
		RestoreTreeNode subNode = rootNode.createChildNode(new JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode$RootRestoreDatabaseFile(new TiberoRootTablespace(), aRestoreFile));
		if (subNode == null) {return;}

		subNode.addPlaceholderChild();
		rootNode.add(subNode);
	}

	@Override
	protected RestoreTreeNode createNode(RestoreFile aRestoreFile, CloudRestoreSet aCloudRestoreSet, javax.swing.Icon aIcon, String aObject, boolean aLazy, boolean aSave, boolean aProvider, boolean aAlternateLocation)
	{
		return new JTiberoDBTreeRestorer$TiberoDBRestorerTreeNode(aRestoreFile, aCloudRestoreSet, restoreOption, aIcon, aObject, aLazy, aSave, aProvider, aAlternateLocation, tablespaces);
	}


	@Override
	public void clearSelection()
	{
		// Also clears the tablespaces chosen in the state so that it matches the emptied tree. The
		// cast relies on the constructor's check.
		super.clearSelection();
		((TiberoRestoreState)restoreOption.getLocationConfig()).clearChosenTablespaces();
	}

	public void loadTablespaces(String restoresetId) throws Exception
	{
		CloudRestoreSet cloudRestoreSet = getCloudRestoreSet();
		// With no restore set or no id, nothing is loaded and the tree is left unchanged.
		if(cloudRestoreSet != null && restoresetId != null)
		{
			cloudRestoreSet.setMode(restoresetId);
			try
			{
				ProfileOptions options = new ProfileOptions();
				options.setControllers(new Object[]{new JEncryptingKeyRequestPanel(owner, backgroundColor)}); // ExplorerController(mainController, ownerComponent) (in no file) -> the key prompt of the explorer's window (Oracle twin selectBackupJob)

				TiberoRestoreState state = (TiberoRestoreState) restoreOption.getLocationConfig();
				state.loadFromProfile(cloudRestoreSet);
				tablespaces = state.getAvailableTablespaces();

				// The order matters: the collection must be cached before reloadTree builds the
				// nodes that capture it.
				clearSelection();
				reloadTree();
			}
			catch(Exception e)
			{
				// On failure, the tree's content is removed and the panel is made non-opaque
				// before the exception is rethrown.
				removeAll();
				setOpaque(false);
				throw e;
			}
		}
	}
}
