/*
 * Restore tree for Oracle backups. Its top node is the Oracle root path labelled with the backup's
 * display name, and every node is an OracleRestorerTreeNode. selectBackupJob must run before the
 * tree can list database children. It switches the restore set to the job, initializes the Oracle
 * restore config with an encryption-key prompt, stores the config's restore paths in
 * selectedPaths, then clears the selection and rebuilds the tree. clearSelection also refreshes
 * the config's record of unselected files.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.OracleBackupManager; // OracleApplicationManager (006 BackupSet.getApplicationManager of the Oracle type) = built OracleBackupManager (v10 BackupSet makes it)
import com.ixdaria.obx.core.profile.ProfileOptions; // RequestHandler (in no file) = built ProfileOptions: carries the prompt controllers (setParameters -> setControllers)
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.backup.cmd.OracleRestoreConfig;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.uicomponent.JEncryptingKeyRequestPanel;

import java.util.ArrayList;

import javax.swing.Icon;

public class JOracleTreeRestorer extends JFileTreeRestorer
{
	private ArrayList<String> selectedPaths = null;
	
	public JOracleTreeRestorer(UiContext uiContext, RestoreOption restoreOption)
	{
		super(uiContext, restoreOption);
		
		// Required because later methods cast the location config to OracleRestoreConfig without
		// checking it again.
		if (!(restoreOption.getLocationConfig() instanceof OracleRestoreConfig))
		{
			throw new RuntimeException("[JOracleTreeRestorer] RestoreLocation.Oracle is required.");
		}
	}
	
	protected final void addFileNode(RestoreFile file)
	{
		if (rootNode2 == null || file == null)
		{
			return;
		}

		restoreOption.getLocationConfig();
		// The file's own path is not used: the top node always takes the Oracle root path, and
		// only the display name comes from the file.
		RestoreTreeNode node = rootNode2.createChildNode(new JOracleTreeRestorer$OracleRestorerTreeNode$RootRestoreDatabaseFile(OracleBackupManager.getRootPath(), file.getDisplayName()));
		if (node == null)
		{
			return;
		}
		// Children are left to lazy loading instead of being initialized now, unlike the MySQL
		// tree, which initializes each node at once.
		node.enableLazyLoading();
		rootNode2.add(node);
	}
	
	protected final RestoreTreeNode createNode(RestoreFile file, CloudRestoreSet restoreSet, Icon icon, String displayText, boolean showCheckBox, boolean isSelectable, boolean leaf, boolean allowsChildren) 
	{
		// Every node shares the current selectedPaths reference; selectBackupJob replaces that
		// list and then rebuilds the tree, so the new nodes get the new list.
		return new JOracleTreeRestorer$OracleRestorerTreeNode(file, restoreSet, restoreOption, icon, displayText, showCheckBox, isSelectable, leaf, allowsChildren, selectedPaths);
	}

	public final void clearSelection()
	{
		super.clearSelection();
		
		// Keeps the config's record of unselected files in step after the inherited selection is
		// cleared.
		OracleRestoreConfig oracleRestoreLocation = (OracleRestoreConfig)restoreOption.getLocationConfig();
		oracleRestoreLocation.refreshUnselectedFiles();
	}

	public final void selectBackupJob(String backupJob) throws Exception
	{
		CloudRestoreSet restoreSet = getRestoreSet();
		// A missing restore set or job leaves the tree as it is.
		if (restoreSet == null || backupJob == null)
		{
			return;
		}
		
		restoreSet.setMode(backupJob);
		
		try
		{
			// The key prompt panel is passed in a one-element array as the handler's controllers
			// for the config's initialization.
			Object[] param = new Object[1];
			JEncryptingKeyRequestPanel encryptingKeyPopup = new JEncryptingKeyRequestPanel(owner, RESTORE_SECTION_COLOR); // mainFrame -> owner: the explorer's MainController (JTreeExplorer)
			param[0] = encryptingKeyPopup;
			ProfileOptions handler = new ProfileOptions();
			handler.setControllers(param);
			
			OracleRestoreConfig oracleRestoreLocation = (OracleRestoreConfig)restoreOption.getLocationConfig();
			oracleRestoreLocation.initialize(restoreSet, restoreOption.getProfile(), handler); // load -> 008 initialize(set, the option's restore filter, options)
			selectedPaths = oracleRestoreLocation.getRestorePaths();
			
			// The selection is cleared before the rebuild so that checks from the previous job do
			// not remain.
			clearSelection();
			reloadTree(); // rebuildTree -> JTreeExplorer.reloadTree (the Tibero twin: clearSelection, then reloadTree)
		}
		catch (Exception e)
		{
			// On failure the panel's children are removed and the panel is made non-opaque before
			// the exception is rethrown, so the caller sees the error and the panel shows nothing.
			removeAll();
			setOpaque(false);
			throw e;
		}
	}
}
