/*
 * Restore panel for VM backups. It swaps the inherited folder tree for a JMSVMTreeRestorer and
 * enforces VM-level selection rules in validateOption. After prepare loads host information from
 * the restore set, it can also reject working directories on network or UNC paths.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.HostInfo;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel.InvalidUserSelectException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A VM restorer panel.
 * @see JFileRestorer
 * @see JMSVMTreeRestorer
 */
public class JMSVMRestorer extends JFileRestorer
{
	/**
	 * Loaded in prepare and null until then, in which case checkWorkingDirNotLocal applies only
	 * the UNC check.
	 */
	private HostInfo  vmSettings               = null;

	public JMSVMRestorer( MainController pWindow, RestoreOption pRO )
	{
		super(pWindow, pRO);
		rebuildTreePanel();
	}

	private void rebuildTreePanel()
	{
		// The inherited tree is removed and the new one is registered with treeListener, so
		// selection events keep reaching this panel.
		jFolderPanel.remove(folderTree);
		folderTree = new JMSVMTreeRestorer(owner, restoreOption);
		folderTree.setBorder(null);
		jFolderPanel.add(folderTree, BorderLayout.CENTER);

			// Add listener to folder tree
		folderTree.addSelectionListener(treeListener);
	}
	
	@Override
	public void validateOption( RestoreOption pRO )
		throws Exception
	{
		super.validateOption(pRO);
		if (pRO.isRawLocation())
			return;

		CloudRestoreSet lRS      = pRO.getRestoreSet();
		ArrayList lSelList  = lRS.getSelectedFiles();

		// user wants to recover guest level object, only one vm can be selected at a time
		if (pRO.isOpenDirectLocation())
		{
			// Open-direct restores allow at most one selected VM and skip the per-file and
			// partial-selection checks.
			if (lRS.getSelectedFiles().size() > 1)
				throw new InvalidUserSelectException(Messages.resources.getMessage("IN_GRANULAR_RESTORATION", Messages.resources.getMessage("CAN_ONLY_SELECT_ONE_VM_AT_A_TIME_MSG")));
			else
			{
				return;
			}
		}
		else
		{
			// Other non-raw restores check every selected file and refuse any VM node selected
			// only in part.
			Iterator  iSelList  = lSelList.iterator();
			while (iSelList.hasNext())
			{
				RestoreFile lFile = (RestoreFile)iSelList.next(); 
				JMSVMTreeRestorer.checkRestoreSelection(pRO, lFile); // validateSelection = JMSVMTreeRestorer.checkRestoreSelection (same static check of one selected file)

				// Make sure that all the files of vm node are selected.
				if (lRS.isPartiallySelected(lFile)) // isPartial -> isPartiallySelected
				{
					throw new InvalidUserSelectException(Messages.resources.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION", Messages.resources.getMessage("MUST_SELECT_ALL_FILES_OF_VM_NODE_MSG")));
				}
			}
		}
	}
	
	@Override
	protected void updateView()
	{
		super.updateView();
		
		// After the base view update, the file list is hidden whenever isFileListVisible reports
		// false.
		if (!isFileListVisible())
		{
			hideFileList();
		}
	}
	
	@Override
	protected void prepare()
		throws Exception
	{
		super.prepare();
		vmSettings    = HostInfo.load(restoreOption.getRestoreSet(), null);
	}
	
   public void checkWorkingDirNotLocal(String pPath)
   	throws Exception
   {
      // Throws when vmSettings treats the path as a network path or BackupSet reports it as a UNC
      // path.
      if ((vmSettings != null && vmSettings.isNetworkPath(pPath))
          || BackupSet.isUNCPath(pPath))
      {
         throw new Exception(ObcRes.resources.getMessage("WORKING_DIR_NOT_ON_LOCAL") );
      }
   }

}
