/*
 * Restore panel for virtual-machine backups: it swaps in a JMSVMTreeRestorer and adds selection
 * rules after the superclass checks. A raw restore skips those rules, and a granular restore only
 * limits the selection to one VM. For other restores, every selected entry must pass
 * JMSVMTreeRestorer.checkRestoreSelection, an alternate restore takes one VM, and no selected VM
 * may be partially selected. validateBeforeRestore also has VmBackupUtil check the restore set.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.VmBackupUtil;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.ui.restore.WizardException;

import java.awt.BorderLayout;
import java.util.ArrayList;

public class JMSVMRestorer extends JFileRestorer
{
    public JMSVMRestorer(MainController pController, RestoreOption restoreOption)
    {
        super(pController, restoreOption);
		
        initTreeRestorer();
		
    }

    private void initTreeRestorer()
    {
    	// The inherited tree is removed, the VM tree is placed in the centre, and the existing
    	// treeListener is attached to the new tree.
    	jFolderPanel.remove(treeRestorer);
    	treeRestorer = new JMSVMTreeRestorer(controller, restoreOption);
		treeRestorer.setBorder(null);
		jFolderPanel.add(treeRestorer, BorderLayout.CENTER);
		treeRestorer.setTreeListener(treeListener);
    }
    
    @Override
    public void validateSelection(RestoreOption restoreOption) throws Exception
	{
		super.validateSelection(restoreOption);
        if (restoreOption.isRawRestore())
			return;
        
        RestoreSet currentRestoreSet = restoreOption.getRestoreSet();
        
        // A granular restore returns here, so the per-entry and partial-selection checks below do
        // not apply to it.
        if (restoreOption.isGranularRestore())
    	{
	        if (currentRestoreSet.getSelectedSrc().size() > 1)
        	{
        		throw new WizardException(Messages.bundle.getMessage("IN_GRANULAR_RESTORATION",
        				Messages.bundle.getMessage("CAN_ONLY_SELECT_ONE_VM_AT_A_TIME_MSG")));
			}
	       	return;
    	}
        
        ArrayList<RestoreFile> selectedRestoreFiles = currentRestoreSet.getSelectedSrc();
        for(RestoreFile restoreFile : selectedRestoreFiles)
		{
        	JMSVMTreeRestorer.checkRestoreSelection(restoreOption, restoreFile);
		}

        // An alternate restore accepts only one selected VM.
        if (restoreOption.isAlternateRestore() && selectedRestoreFiles.size() > 1)
        {
        	throw new WizardException(Messages.bundle.getMessage("IN_ALTERNATE_RESTORATION",
        			Messages.bundle.getMessage("CAN_ONLY_SELECT_ONE_VM_AT_A_TIME_MSG")));

        }
        
        // Every selected node is checked for a partial selection.
        for (RestoreFile restoreFile : selectedRestoreFiles)
        {
	        if (currentRestoreSet.isPartial(restoreFile))
			{
				throw new WizardException(Messages.bundle.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION",
						Messages.bundle.getMessage("MUST_SELECT_ALL_FILES_OF_VM_NODE_MSG")));
			}
        }
	}
    
    @Override
    protected void refreshView()
	{
    	super.refreshView();
    	// After a refresh the file list is always made visible.
    	if (!isFileListVisible())
    		showFileList();
	}
	
    @Override
    protected void validateBeforeRestore() throws Exception
	{
		super.validateBeforeRestore();
		
		// The restore set is checked by VmBackupUtil after the superclass checks pass.
		VmBackupUtil.checkRestoreSet(restoreOption.getRestoreSet(), null);
	}
	
}
