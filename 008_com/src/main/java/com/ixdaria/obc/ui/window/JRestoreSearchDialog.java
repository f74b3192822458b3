/*
 * Edits a clone of the caller's backup set criteria in a JRestoreSearchExplorer. On OK it copies
 * the edited selected sources, deselected sources and filters back into the caller's object.
 * Construction sets the title and builds the explorer before setCriteria and setSearchKeyword,
 * because both of them use jSearchExplorer.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.BackupSet2;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.panel.explorer.JRestoreSearchExplorer;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.ArrayList;

public class JRestoreSearchDialog extends JBasicCtrlDialog
{
	// Working copy of the criteria shown in the search explorer
	protected BackupSet2 searchCriteria = null;
	
	// Criteria passed by the caller; receives the copied lists on OK
	protected BackupSet2 originalCriteria = null;

	protected JRestoreSearchExplorer jSearchExplorer = null;
	
	private JRestoreSearchDialog()
	{
		initSearch(null, null);
	}
	
	public JRestoreSearchDialog(Frame parent, BackupSet2 criteria, String searchText)
	{
		super(parent);
		initSearch(criteria, searchText);
	}
	
	public JRestoreSearchDialog(Dialog parent, BackupSet2 criteria, String searchText)
	{
		super(parent);
		initSearch(criteria, searchText);
	}
	
	private void initSearch(BackupSet2 criteria, String searchText)
	{
		try
		{
			layoutComponents();
			applyTheme();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// This call is outside the try, so it needs initialize to have created jSearchExplorer.
		setCriteria(criteria);
		setSearchKeyword(searchText);
	}
	
	private void layoutComponents()
	{
		setTitle(Messages.messages.getMessage("SEARCH"));
	}
	
	private void applyTheme()
	{
		setResizable(true);
		initialize();
	}
	
	protected void initialize()
	{
		jSearchExplorer = new JRestoreSearchExplorer(this);
		getContentPanel().add(jSearchExplorer, BorderLayout.CENTER);
	}
	
	public void setCriteria(BackupSet2 criteria)
	{
		originalCriteria = criteria;
		// Working on a clone leaves the caller's criteria untouched unless onOk copies the changes
		// back.
		searchCriteria = (BackupSet2) criteria.clone();
		jSearchExplorer.setBackupSet(searchCriteria);
	}
	
	public void setSearchKeyword(String keyword)
	{
		jSearchExplorer.setSearchPath(keyword);
	}
	
	/**
	 * New ArrayLists keep destination from sharing list objects with source, though the elements
	 * themselves are shared.
	 */
	protected static void copyCriteria(BackupSet2 source, BackupSet2 destination)
	{
		destination.setSelectedSources(new ArrayList(source.getSelectedSources()));
		destination.setDeselectedSources(new ArrayList(source.getDeselectedSources()));
		destination.setFilters(new ArrayList(source.getFilters()));
	}
	
	protected void onOk()
	{
		// The copy into originalCriteria is made before super.onOk runs.
		copyCriteria(searchCriteria, originalCriteria);
		super.onOk();
	}
}
