/*
 * File restorer that swaps the folder tree for a PveRestoreExplorer, draws the file table with
 * ProxmoxTableCellRenderer, and adds location-specific selection rules on top of the base
 * validation. The rules depend on the restore location. Open-direct restore allows at most one
 * selected file. Original-location restore with run-direct options requires every selected disk to
 * be fully selected; collectRestoreFiles finds these disks by walking the selected branches.
 * Alternate-location restore requires each restore file to be a fully selected disk according to
 * PveRestoreExplorer.isQemuDisk. Always-enable is forced off unless the debug property is set.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageBundle;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;
import java.util.ArrayList;

// base: the file restorer (its tree/table set-up is createComponents, the wizard check validateOption; the
// contentPanel/explorer/explorerListener/restoreSource/controller names = jFolderPanel/folderTree/treeListener/
// restoreOption/owner, as the twin ProxmoxExplorer swaps in the PVE tree)
public class ProxmoxRestorer extends JFileRestorer
{
	/**
	 * Read once when the class loads. An absent property, or any value other than "true" (case
	 * ignored), gives false.
	 */
	protected static final boolean debugExplorer = "true".equalsIgnoreCase(System.getProperty("Proxmox.Restore.DebugExplorer")); //$NON-NLS-1$
	
	public ProxmoxRestorer(MainController mcr, RestoreOption ropt)
	{
		super(mcr, ropt);
	}
	
	@Override
	protected void createComponents() // initExplorer -> JFileRestorer.createComponents
	{
		super.createComponents();
		// The base tree is taken out first, so the panel holds only the replacement in its centre.
		jFolderPanel.remove(folderTree);
		
		folderTree = new PveRestoreExplorer(owner, restoreOption);
		folderTree.setBorder(null);
		jFolderPanel.add(folderTree, BorderLayout.CENTER);
		
		fileTable.setCellRenderer(new ProxmoxTableCellRenderer());
		// The new tree is a fresh instance, so the tree listener is registered on it here.
		folderTree.addSelectionListener(treeListener);
	}
	
	@Override
	public void setAlwaysEnable(boolean isAlwaysEnable)
	{
		// Without the debug property, false is always passed on, whatever the caller asks.
		super.setAlwaysEnable(debugExplorer ? isAlwaysEnable : false);
	}
	
	@Override
	public void validateOption(RestoreOption ropt) throws Exception // checkRestoreOption -> JFileRestorer.validateOption (the wizard's selection check)
	{
		super.validateOption(ropt);
		
		CloudRestoreSet rs = ropt.getRestoreSet();
		// The location branches are exclusive and are checked in this order, so open-direct wins
		// if more than one flag is set.
		if(ropt.isOpenDirectLocation())
		{
			// Two selected files throw; one or zero pass.
			if(rs.getSelectedFiles().size()>1)
				throw new JRestoreWizardPanel.InvalidUserSelectException(MessageBundle.DEFAULT.getMessage("IN_GRANULAR_RESTORATION", MessageBundle.DEFAULT.getMessage("CAN_ONLY_SELECT_ONE_VM_AT_A_TIME_MSG")));
		}
		else if(ropt.isOriginalLocation())
		{
			if(ropt.getLocationConfig().getRunDirectOptions()!=null) // getRestoreSettings().getRunDirectTarget() -> the location's RunDirectOption (set when the VM is run direct from the backup)
			{
				// Disks are gathered from every top-level restore file before any is checked, so
				// one partially selected disk anywhere fails the whole selection.
				ArrayList<RestoreFile> qemus = new ArrayList<RestoreFile>();
				for(RestoreFile rf:rs.getRestoreFiles())
					collectRestoreFiles(rs, rf, qemus);
				for (RestoreFile rf:qemus)
					if(rs.isPartiallySelected(rf))
						throw new JRestoreWizardPanel.InvalidUserSelectException(MessageBundle.DEFAULT.getMessage("IN_RUN_DIRECT_RESTORATION", MessageBundle.DEFAULT.getMessage("MUST_SELECT_ALL_FILES_OF_VM_NODE_MSG")));
			}
		}
		else if(ropt.isAlternateLocation())
		{
			// Only the top-level restore files are tested here; nested entries are not walked.
			for(RestoreFile rf:rs.getRestoreFiles())
			{
				if(!PveRestoreExplorer.isQemuDisk(rf))
					throw new JRestoreWizardPanel.InvalidUserSelectException(MessageBundle.DEFAULT.getMessage("IN_ALTERNATE_RESTORATION", MessageBundle.DEFAULT.getMessage("CAN_ONLY_SELECT_VM_NODE_MSG")));
				if(rs.isPartiallySelected(rf))
					throw new JRestoreWizardPanel.InvalidUserSelectException(MessageBundle.DEFAULT.getMessage("IN_ALTERNATE_RESTORATION", MessageBundle.DEFAULT.getMessage("MUST_SELECT_ALL_FILES_OF_VM_NODE_MSG")));
			}
		}
	}

	
	/**
	 * Walks the tree depth-first. Children that are neither selected nor partially selected are
	 * skipped together with their subtrees. Disks are added without descending into them, and
	 * other selected branches are walked recursively. A null set adds nothing. A failure while
	 * listing is printed and ends the walk at that level only, and the disks found so far stay in
	 * the list.
	 */
	public static void collectRestoreFiles(CloudRestoreSet rs, RestoreFile parentFile, ArrayList<RestoreFile> disks)
	{
		if(rs==null)
			return;
		
		try
		{
			for(RestoreFile child:(java.util.Collection<RestoreFile>) rs.listRestoreFiles(parentFile, "ALL", "", "")) // getFileBrowser().listFiles(job, ...) -> built RestoreSet.listRestoreFiles: lists under the set's mode (job); hasSelection -> selected or partially selected
			{
				if(!rs.isSelectionFor(child) && !rs.isPartiallySelected(child))
					continue;
				else if(PveRestoreExplorer.isQemuDisk(child))
					disks.add(child);
				else
					collectRestoreFiles(rs, child, disks);
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}
}
