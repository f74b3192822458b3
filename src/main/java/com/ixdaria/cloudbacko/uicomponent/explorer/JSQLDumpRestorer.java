/*
 * Base for SQL dump restorers. The constructor replaces the inherited folder tree with the
 * subclass's createTreeRestorer result. Unless the location is raw, validateOption runs the
 * subclass's validateSelection on every selected file of the restore set. The first file that
 * fails ends validation with its exception.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.JRestoreWizardPanel.InvalidUserSelectException;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.awt.BorderLayout;
import java.util.Iterator;

public abstract class JSQLDumpRestorer extends JFileRestorer
{
	public JSQLDumpRestorer(MainController owner, RestoreOption restoreOption)
	{
		super(owner, restoreOption);
		
		// createTreeRestorer is called here, during construction, so subclass implementations run
		// before their own fields are initialised.
		replaceTreePanel();
	}
	
	protected abstract JSQLDumpTreeRestorer createTreeRestorer();
	
	private void replaceTreePanel()
	{
        jFolderPanel.remove(folderTree);
        folderTree = createTreeRestorer();

        folderTree.setBorder(null);
        jFolderPanel.add(folderTree, BorderLayout.CENTER);

        folderTree.addSelectionListener(treeListener);
    }
	
	public abstract void validateSelection(RestoreOption restoreOption, RestoreFile restoreFile) throws JRestoreWizardPanel.InvalidUserSelectException;

	@Override
	public void validateOption(RestoreOption restoreOption) throws Exception
	{
		super.validateOption(restoreOption);
		
		boolean isStatusOnly = restoreOption.isRawLocation();
		if (isStatusOnly)
		{
			return;
		}
		
		// Each selected file is cast to RestoreFile, so the restore set's selected files must all
		// be RestoreFile instances.
		Iterator iterator = restoreOption.getRestoreSet().getSelectedFiles().iterator();
		
		while (iterator.hasNext())
		{
			validateSelection(restoreOption, (RestoreFile) iterator.next());
		}
	}
}
