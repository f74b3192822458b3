/*
 * File restorer for Oracle restores. It swaps the default folder tree for an Oracle tree restorer
 * and reloads that tree whenever the page is activated. validateOption skips raw-location restores
 * and otherwise asks the OracleRestoreConfig for unselected tablespace names. It rejects an
 * original-location restore that misses any DB-level tablespace, and an alternate-location restore
 * that misses any pluggable-database tablespace, which it lists. checkRequirements fails when the
 * backup holds neither original nor alternate tablespace files.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.backup.cmd.OracleRestoreConfig;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel.InvalidUserSelectException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;
import java.util.ArrayList;

public class JOracleRestorer extends JFileRestorer
{
	public JOracleRestorer(MainController owner, RestoreOption restoreOption)
	{
		super(owner, restoreOption);

		// The constructor fails fast unless the restore location is an OracleRestoreConfig,
		// because later casts in validateRestoreOption and hasRequiredBackupFiles depend on it.
		if (!(restoreOption.getLocationConfig() instanceof OracleRestoreConfig))
		{
			throw new RuntimeException("[JOracleRestorer] RestoreLocation.Oracle is required.");
		}

		// Runs after super(...), since it works on the parent's jFolderPanel, folderTree and
		// treeListener.
		rebuildTreePanel();
	}

	// replaces the default folder tree with the Oracle tree restorer
	private void rebuildTreePanel()
	{
        // The old tree is removed before the new one goes into CENTER, and treeListener is
        // attached to the new tree so its selections still reach the parent.
        jFolderPanel.remove(folderTree);
        folderTree = new JOracleTreeRestorer(owner, restoreOption); // restoreSet here = the restorer's RestoreOption (ctor takes one)

        folderTree.setBorder(null);
        jFolderPanel.add(folderTree, BorderLayout.CENTER);

        folderTree.addSelectionListener(treeListener);
    }

	@Override
	public void activate(boolean firstActivation)
	{
		updateSelection();
		
		// A null option counts as status-only. For example, firstActivation true with an
		// original-location option passes false to the parent.
		boolean isStatusOnly = (restoreOption == null) || restoreOption.isRawLocation(); // isStatusOnly -> isRawLocation
		
		super.activate(firstActivation && isStatusOnly);
	}
	
	@Override
	public void onPageActivated() throws Exception
	{
		folderTree.reloadTree(); // refresh the tree before nodes are selected
		
		super.onPageActivated();
		
		// Activation runs after the tree reload and the parent's page activation, so
		// updateSelection sees the fresh tree.
		activate(true);
	}

	@Override
	public void validateOption(RestoreOption restoreOption) throws Exception
	{
		super.validateOption(restoreOption);
		
		boolean isStatusOnly = restoreOption.isRawLocation();
		if (isStatusOnly)
		{
			return;
		}
		
		OracleRestoreConfig restoreLocation = (OracleRestoreConfig) restoreOption.getLocationConfig();
		
		ArrayList<String> tablespaceTableNameOfDbasList = new ArrayList<String>();
		ArrayList<String> tablespaceTableNameOfPdbList  = new ArrayList<String>();
		restoreLocation.collectMissing(tablespaceTableNameOfDbasList, tablespaceTableNameOfPdbList); // collectTablespaceNames -> OracleRestoreConfig.collectMissing(unselected tables, unselected restorable tables): the two lists of the two rules
		
		// check requirements
		if (restoreOption.isOriginalLocation())
		{
			// Any unselected DB-level tablespace fails an original-location restore, and the names
			// are not included in the message.
			if (tablespaceTableNameOfDbasList.size() > 0)
			{
				throw new 
					JRestoreWizardPanel.InvalidUserSelectException(
						Messages.bundle.getMessage
							("IN_ORIGINAL_RESTORATION", 
							 Messages.bundle.getMessage("MUST_SELECT_ALL_TABLESPACES_OF_DB_NODE_MSG")));
			}
		}
		else
		if (restoreOption.isAlternateLocation())
		{
			// Only alternate-location restores check the pluggable-database list. Other non-raw
			// location kinds pass without either check.
			if (tablespaceTableNameOfPdbList.size() > 0)
			{
				// Joins the names with ", ". For example, [USERS, DATA] becomes "USERS, DATA".
				String errorMessage = tablespaceTableNameOfPdbList.get(0);
				
				for(int i = 1; i < tablespaceTableNameOfPdbList.size(); i++)
				{
					errorMessage += ", " + tablespaceTableNameOfPdbList.get(i); 
				}

				throw new
					JRestoreWizardPanel.InvalidUserSelectException
						(Messages.bundle.getMessage
							("IN_ALTERNATE_RESTORATION", 
							 Messages.bundle.getMessage("MUST_SELECT_TABLESPACE_MSG", errorMessage)));
			}
		}
	}
	
	@Override
	public void reset(boolean reset)
	{
		super.reset(reset);
		
		resetSelection(reset);
	}
	
	@Override
	protected void onDisplayed()
	{
		super.onDisplayed();
		
		try
		{
			// Displaying the page runs the full reload and activation. Any Throwable is shown as a
			// coloured message instead of propagating out of onDisplayed.
			onPageActivated();
		}
		catch(Throwable t)
		{
			JMainPanel.showColoredMessage(owner, sectionColor, 0, t.getMessage());
		}
	}
	
	@Override
	protected void checkRequirements() throws Exception
	{
		super.checkRequirements();
		
		if (!hasRequiredBackupFiles())
		{
	        throw new Exception(Messages.bundle.getMessage("BACKED_UP_FILES_NOT_ENOUGH_FOR_ORIGINAL_AND_ALTERNATE_RESTORATION_MSG"));
		}
	}

	/**
	 * True when the backup holds original tablespace files, alternate tablespace files, or both.
	 * It relies on the constructor's OracleRestoreConfig check.
	 */
	private boolean hasRequiredBackupFiles()
	{
		boolean result = false;
		
		OracleRestoreConfig restoreLocation = (OracleRestoreConfig) restoreOption.getLocationConfig(); // getRestoreLocation = getLocationConfig (the OracleRestoreConfig RestoreOption builds)
		
		boolean backupOriginalTablespaceFiles  = restoreLocation.hasOriginalTablespaceFiles();
		boolean backupAlternateTablespaceFiles = restoreLocation.hasAlternateTablespaceFiles();
		
		if (backupOriginalTablespaceFiles || backupAlternateTablespaceFiles)
		{
			result = true;
		}
		
		return result;
	}
}
