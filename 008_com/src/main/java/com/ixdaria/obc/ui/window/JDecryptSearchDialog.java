/*
 * Search dialog for decrypt sources: it fills its content panel with a decrypt search explorer.
 * When the criteria arrive as a ParentFolder, it keeps them as the original and hands the explorer
 * a clone.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.BackupSet2;
import com.ixdaria.obc.ParentFolder;
import com.ixdaria.obc.ui.component.panel.explorer.JDecryptSearchExplorer;

public class JDecryptSearchDialog extends JRestoreSearchDialog
{
	// Constructor
	public JDecryptSearchDialog(java.awt.Dialog dialog, ParentFolder source, String selectionPath)
	{
		super(dialog, source, selectionPath);
	}

	protected void initialize()
	{
		jSearchExplorer = new JDecryptSearchExplorer(this);
		getContentPanel().add(jSearchExplorer, java.awt.BorderLayout.CENTER);
	}

	public void setCriteria(BackupSet2 criteria) 
	{
		if (criteria instanceof ParentFolder)
		{
			setSearchSet((ParentFolder) criteria);
		}
		else
		{
			// Criteria that are not a ParentFolder are left to the parent dialog's handling.
			super.setCriteria(criteria);
		}
	}
	
	public void setSearchSet(ParentFolder searchSet)
	{
		originalCriteria = searchSet;
		// A null searchSet fails at this clone call; originalCriteria keeps the passed object
		// itself.
		searchCriteria = (ParentFolder) searchSet.clone();
		jSearchExplorer.setBackupSet(searchCriteria);
	}
}
