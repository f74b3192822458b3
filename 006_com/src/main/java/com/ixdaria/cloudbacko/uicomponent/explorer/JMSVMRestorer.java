/*
 * Restore browser for Hyper-V backups. The constructor puts a JMSVMTreeRestorer in place of the
 * inherited tree. checkRestoreOption checks each selection with
 * JMSVMTreeRestorer.checkVMSelection, then limits alternate restores to one selection and rejects
 * a partial first selection. Raw-file restores skip these rules.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.MSHyperVApplicationManager;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.List;

public class JMSVMRestorer extends JFileRestorer
{
	public JMSVMRestorer(UiContext inUiContext, RestoreOption inRestoreOption)
	{
		super(inUiContext, inRestoreOption);
		jFolderPanel.remove(treeRestorer);
		treeRestorer = new JMSVMTreeRestorer(uiContext, restoreOption);
		treeRestorer.setBorder(null);
		jFolderPanel.add(treeRestorer, BorderLayout.CENTER);
		treeRestorer.addSelectionListener(treeListener);
	}

	public void checkRestoreOption(RestoreOption inRestoreOption) throws Exception
	{
		super.checkRestoreOption(inRestoreOption);

		if(inRestoreOption.isRawFile())
		{
			return;
		}

		RestoreSet restoreSet = inRestoreOption.getRestoreSet();
		List selectedFiles = restoreSet.getSelectedSrc();
		RestoreFile file;
		for(Iterator i = selectedFiles.iterator(); i.hasNext();)
		{
			file = (RestoreFile)i.next();
			JMSVMTreeRestorer.checkVMSelection(inRestoreOption, file);
		}
		// This count check runs only after every selection has passed the type check.
		if(inRestoreOption.isAlternate() && (selectedFiles.size() > 1))
		{
			throw new RestoreException(Messages.instance.getMessage("IN_ALTERNATE_RESTORATION", Messages.instance.getMessage("CAN_ONLY_SELECT_ONE_VM_AT_A_TIME_MSG")));
		}
		file = (RestoreFile)selectedFiles.get(0);
		// Only the first selection is tested for being partial.
		if(restoreSet.isPartial(file))
		{
			throw new RestoreException(Messages.instance.getMessage("IN_ORIGINAL_AND_ALTERNATE_RESTORATION", Messages.instance.getMessage("MUST_SELECT_ALL_FILES_OF_VM_NODE_MSG")));
		}
	}

	protected void onRawFileToggled()
	{
		super.onRawFileToggled();
		// Only turning raw mode off refreshes the tree.
		if(!isRawFileSelected())
		{
			refreshTree();
		}
	}

	protected void checkRawRestoreSupported() throws Exception
	{
		super.checkRawRestoreSupported();

		RestoreSet set = restoreOption.getRestoreSet();
		// The restore set is handed to the manager's static check, and any exception propagates
		// out of this method.
		MSHyperVApplicationManager.verifyRestoreSet(set);
	}
}
