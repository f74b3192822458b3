/*
 * Supplies the Hyper-V restore step. The constructor swaps the inherited tree for a
 * HyperVRestoreTree, and validateSelection checks the user's choice against the restore option.
 * initBackupManager creates the HyperVHelper that checkWorkingDir later consults; before it runs,
 * only the UNC test applies.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel.InvalidUserSelectException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.backup.cmd.HyperVHelper;

import java.awt.BorderLayout;
import java.util.ArrayList;

public class HyperVRestorePanel extends BaseRestorePanel
{
	private HyperVHelper backupManager = null;

	public HyperVRestorePanel(MainController pMainController, RestoreOption pRestoreOption)
	{
		super(pMainController, pRestoreOption);

		rebuildTree();
	}

	private void rebuildTree()
	{
		// The base panel has already placed its own tree in mainPanel. It is removed first so that
		// only the HyperVRestoreTree fills the CENTER slot, and the shared selectionListener is
		// attached again because the new tree starts without it.
		mainPanel.remove(treeExplorer);
		treeExplorer = new HyperVRestoreTree(mainController, restoreOption);
		treeExplorer.setBorder(null); // remove also this border
		mainPanel.add(treeExplorer, BorderLayout.CENTER);
		treeExplorer.setSelectionListener(selectionListener);
	}

	@Override
	public void validateSelection(RestoreOption pRestoreOption) throws Exception
	{
		super.validateSelection(pRestoreOption);

		// No need to go deep validate when it is raw restore as any selection is ok
		if (pRestoreOption.isRawLocation())
			return;

		CloudRestoreSet rSet = pRestoreOption.getRestoreSet();

		ArrayList<RestoreFile> selectedFileList = rSet.getSortedSelectedFiles();

		// Guest virtual machine restore allows only 1 VM at a time
		if (pRestoreOption.isOpenDirectLocation())
		{
			if (rSet.getSortedSelectedFiles().size() > 1)
			{
				throw new InvalidUserSelectException(MessageBundle.messages.getMessage("IN_GRANULAR_RESTORATION", MessageBundle.messages.getMessage("CAN_ONLY_SELECT_ONE_VM_AT_A_TIME_MSG")));
			}
			return;
		}

		for (RestoreFile rf : selectedFileList)
		{
			// Check to make sure all files/folders are selectable
			HyperVRestoreTree.validateFile(pRestoreOption, rf);

			// Each file must first pass HyperVRestoreTree.validateFile; a file for which
			// rSet.isSelected returns true then raises the MUST_SELECT_ALL_FILES_OF_VM_NODE
			// message.
			if (rSet.isSelected(rf))
			{
				throw new InvalidUserSelectException(MessageBundle.messages.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION", MessageBundle.messages.getMessage("MUST_SELECT_ALL_FILES_OF_VM_NODE_MSG")));
			}
		}
	}

	@Override
	protected void initializeView()
	{
		super.initializeView();

		if (!isInitialized())
		{
			refreshTree();
		}
	}

	@Override
	protected void initBackupManager() throws Exception
	{
		super.initBackupManager();

		this.backupManager = HyperVHelper.create(restoreOption.getRestoreSet(), null);
	}

	public void checkWorkingDir(String workingDir) throws Exception
	{
		// && binds tighter than ||, so the UNC test applies even while backupManager is still
		// null. Either a remote path reported by the helper or a UNC path rejects the directory.
		if (backupManager != null && backupManager.isRemotePath(workingDir) || BackupSet.isUNCPath(workingDir))
		{
			throw new Exception(ObcRes.messages.getMessage("WORKING_DIR_NOT_ON_LOCAL"));
		}
	}

}
