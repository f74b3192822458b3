/*
 * Lets the user edit the VM backup source of a BackupSet through a JVMListExplorer that works on a
 * clone of that set. On OK, the explorer's root folder is checked with
 * JVMwareBuSrcPanel.checkQuota against the existing sources. If the check throws, the exception's
 * message is shown and the dialog stays open. Otherwise the selected sources, deselected sources
 * and filters are copied into the original set before the parent's OK handling runs.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.panel.JVMwareBuSrcPanel;
import com.ixdaria.obc.ui.component.panel.explorer.JVMListExplorer;
import com.ixdaria.obc.ui.component.panel.explorer.FolderNode;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.BorderFactory;

public class JVMwareExplorerDialog extends JBasicCtrlDialog
{
	protected JVMListExplorer jExplorer = null;
	
	protected BackupSet originalSource = null;
	
	protected ArrayList existingSources = null;
	
	public JVMwareExplorerDialog(Frame parent, FolderNode rootNode, BackupSet source, ArrayList sources)
	{
		super(parent);
		
		originalSource = source;
		// Cloning keeps the caller's set unchanged if the user cancels, and a null source gives
		// the explorer a null set.
		BackupSet s = source != null ? (BackupSet)source.clone() : null; 
		jExplorer = new JVMListExplorer(s, rootNode); 
		existingSources = sources;
		
		initialize();
	}
	
	public JVMwareExplorerDialog(Dialog parent, FolderNode rootNode, BackupSet source, ArrayList sources)
	{
		super(parent);
		
		originalSource = source;
		BackupSet s = source != null ? (BackupSet)source.clone() : null; 
		jExplorer = new JVMListExplorer(s, rootNode); 
		existingSources = sources;
		
		initialize();
	}
	
	private void initialize()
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
	}
	
	private void layoutComponents()
	{
		jExplorer.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		setResizable(true);
		setTitle(Messages.messages.getMessage("ADVANCED_BACKUP_SOURCE"));
	}
	
	private void applyTheme()
	{
		// Sets the inherited minimumSize to a width of 700.
		minimumSize = new Dimension(700, 0);
		getContentPanel().add(jExplorer, BorderLayout.CENTER);
	}

	protected static void copySource(BackupSet source, BackupSet destination) 
	{
		destination.setSelectedSources(new ArrayList(source.getSelectedSources()));
		destination.setDeselectedSources(new ArrayList(source.getDeselectedSources()));
		destination.setFilters(new ArrayList(source.getFilters()));
	}
	
	protected void onOk()
	{
		final BackupSet source = jExplorer != null ? jExplorer.getRootFolder() : null;
		
		if (source != null) 
		{
			try { JVMwareBuSrcPanel.checkQuota(existingSources, source); }
			catch (Exception e)
			{
				ErrorDialogs.showError(this, e.getMessage());
				// Returning here skips super.onOk, so nothing is copied after a failed check.
				return;
			}
		}
		
		// Without an original set the check still runs, but nothing is copied back.
		if (source != null && originalSource != null)
			copySource(source, originalSource);
		super.onOk();
	}
}
