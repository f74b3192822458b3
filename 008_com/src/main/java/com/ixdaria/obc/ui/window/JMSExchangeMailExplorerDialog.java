/*
 * Lets the user pick Exchange mail items for a backup set while leaving the caller's set unchanged
 * until OK. setFilter keeps the caller's set and hands the explorer a clone to edit. onOk rejects
 * an empty selection; otherwise it copies the clone's source and filter lists back before closing.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Message;
import com.ixdaria.obc.ui.component.panel.explorer.JMSExchangeMailExplorer;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.BorderFactory;

public class JMSExchangeMailExplorerDialog extends JBasicCtrlDialog
{
	protected BackupSet originalFilter = null;

	protected BackupSet workingFilter = null;

	JMSExchangeMailExplorer jExplorer = null;

	/**
	 * No filter is set here, so workingFilter stays null and onOk closes without a selection
	 * check.
	 */
	public JMSExchangeMailExplorerDialog()
	{
		jExplorer = new JMSExchangeMailExplorer((Frame) null);
		initialize();
	}

	public JMSExchangeMailExplorerDialog(Frame owner, BackupSet filter)
	{
		super(owner);

		jExplorer = new JMSExchangeMailExplorer(owner);
		setFilter(filter);
		initialize();
	}

	public JMSExchangeMailExplorerDialog(Dialog owner, BackupSet filter)
	{
		super(owner);

		jExplorer = new JMSExchangeMailExplorer(owner);
		setFilter(filter);
		initialize();
	}

	private void initialize()
	{
		try
		{
			layoutComponents();
			applyTheme();
		}
		catch (Exception e) { e.printStackTrace(); }
	}

	private void layoutComponents()
	{
		jExplorer.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
		setResizable(true);

		setTitle(Message.bundle.getMessage("ADVANCED_BACKUP_SOURCE"));
	}

	private void applyTheme()
	{
		getContentPanel().add(jExplorer, BorderLayout.CENTER);
	}

	protected static void copyFilter(BackupSet source, BackupSet target)
	{
		// New ArrayList copies give target its own list objects, so later adding or removing
		// entries in one set's lists does not change the other's.
		target.setSelectedSources(new ArrayList(source.getSelectedSources()));
		target.setDeselectedSources(new ArrayList(source.getDeselectedSources()));
		target.setFilters(new ArrayList(source.getFilters()));
	}

	protected void onOk()
	{
		if (workingFilter != null)
		{
			// An empty selection shows a message and returns, leaving the dialog open and
			// originalFilter untouched.
			if (workingFilter.isSelectionEmpty())
			{
				ErrorDialogs.showError(this, Message.bundle.getMessage("SELECT_EMAIL_MSG"));
				return;
			}
			copyFilter(workingFilter, originalFilter);
		}

		super.onOk();
	}

	public void setFilter(BackupSet filter)
	{
		originalFilter = filter;
		// A null filter leaves both fields null and gives the explorer a null root.
		workingFilter = (filter != null) ? (BackupSet) filter.clone() : null;
		jExplorer.setRootFolder(workingFilter);
	}
	
} // EOF JMSExchangeMailExplorerDialog
