/*
 * Shows a file explorer over a working copy of a backup set so the user can change which files and
 * folders are backed up. Changes reach the caller's set only on OK. A Backup Filter link in the
 * control area opens JFilterDialog on the same working copy and then refreshes the explorer's
 * table. onOk refuses an empty selection; otherwise it copies the source and filter lists from the
 * working copy to the original before closing.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JHoverButton;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Message;
import com.ixdaria.obc.ui.component.panel.explorer.JFileExplorer;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * <b>JFileExplorerDialog</b>  - Dialog for file explorer component.
 */
public class JFileExplorerDialog extends JBasicCtrlDialog
{
	private static final Icon filterIcon    = new ImageIcon(JFileExplorerDialog.class.getResource("/images/subtitle_filter.png"));
	
	protected BackupSet originalFilter = null;
	protected BackupSet workingFilter = null;

	JFileExplorer jFileExplorer = null;
	
	JPanel jFilterButtonPanel = new JPanel();
	
	BorderLayout jFilterButtonBorderLayout = new BorderLayout(4, 0);
	
	JIxdariaLabel jFilterIconLabel = new JIxdariaLabel(filterIcon);
	
	/**
	 * A mouse event runs initialize, which opens the filter editor; the height is fixed at 19
	 * while the width follows the label.
	 */
	JHoverButton jFilterTextLabel = new JHoverButton(Message.bundle.getMessage("BACKUP_FILTER"), null)
	{
		public void handleMouse(MouseEvent e) { initialize(); }
		
		public Dimension getPreferredSize()
		{
			return new Dimension(super.getPreferredSize().width, 19);
		}
	};
	
	protected JFileExplorerDialog() { layoutComponents(); }
	
	public JFileExplorerDialog(Frame owner, BackupSet filter)
	{
		super(owner);
		jFileExplorer = new JFileExplorer();
		// setFilter must run before layoutComponents because registerListener checks
		// originalFilter to decide whether to show the filter link.
		setFilter(filter);
		layoutComponents();
	}

	public JFileExplorerDialog(Dialog owner, BackupSet filter)
	{
		super(owner);
		jFileExplorer = new JFileExplorer();
		setFilter(filter);
		layoutComponents();
	}

	private void layoutComponents()
	{
		try
		{
			applyTheme();
			registerListener();
		}
		catch (Exception e) { e.printStackTrace(); }
	}

	private void applyTheme()
	{
		jFileExplorer.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		setResizable(true);
		
		setTitle(Message.bundle.getMessage("ADVANCED_BACKUP_SOURCE"));
		
		jFilterButtonPanel.setLayout(jFilterButtonBorderLayout);
		jFilterButtonPanel.setOpaque(false);
		jFilterButtonPanel.add(jFilterIconLabel, BorderLayout.WEST);
		jFilterButtonPanel.add(jFilterTextLabel, BorderLayout.CENTER);
	}
	
	private void registerListener()
	{
		getContentPanel().add(jFileExplorer, BorderLayout.CENTER);
		getCtrlPanel().add(jFilterButtonPanel, BorderLayout.WEST);
		// The filter link is hidden under OBM or when BackupSetUtil reports the set as unsupported
		// for filters; otherwise it is registered with DialogUtil under the given identifier.
		if (AppContext.isOBM() || BackupSetUtil.isFilterUnsupported(originalFilter))
		{
			jFilterButtonPanel.setVisible(false);
		} else {
			DialogUtil.registerComponent(jFilterButtonPanel, "ACB-BSODABSD-10001");
		}
	}
	
	protected static void copyFilter(BackupSet source, BackupSet target)
	{
		// Fresh ArrayList copies give the original its own list objects, separate from the working
		// copy's.
		target.setSelectedSources(new ArrayList(source.getSelectedSources()));
		target.setDeselectedSources(new ArrayList(source.getDeselectedSources()));
		target.setFilters(new ArrayList(source.getFilters()));
	}
	
	protected void onOk()
	{
		if (workingFilter != null)
		{
			// An empty selection shows a message and returns, leaving the dialog open and the
			// original untouched.
			if (workingFilter.isSelectionEmpty())
			{
				ErrorDialogs.showError(this, Message.bundle.getMessage("PLEASE_SELECT_FILES_DIRS_TO_BACKUP"));
				return;
			}
			copyFilter(workingFilter, originalFilter);
		}
		
		super.onOk();
	}
	
	protected void initialize()
	{
		// Show dialog
		JFilterDialog filterDialog = new JFilterDialog(this, workingFilter);
		// JFilterDialog edits workingFilter, so its changes reach originalFilter only when this
		// dialog's OK copies them back; the explorer table is refreshed once setVisible returns.
		filterDialog.setVisible(true);
		
		// Update explorer
		jFileExplorer.refreshTableData();
	}
	
	public void setFilter(BackupSet filter)
	{
		originalFilter = filter;
		// A null filter gives a null working copy, so onOk skips both the check and the copy.
		workingFilter = (filter != null) ? filter.clone() : null;
		jFileExplorer.setRootFolder(workingFilter);
	}
	
} // EOF class JFileExplorerDialog
