/*
 * Edits the include and exclude filter list of a backup set on a clone and, on OK, gives the
 * edited list to the caller's set. The panel works on the clone that setFilter hands it. onOk
 * saves the panel, moves the filter list across and closes; on failure it shows the error and the
 * dialog stays open.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Message;
import com.ixdaria.obc.ui.component.panel.JACBFilterListPanel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;

import javax.swing.BorderFactory;

/**
 * <b>JFilterDialog</b> - Editor for incl/excl filename/filepath list for backupset .
 * 
 *     ACB Usage:
 *         JFilterDialog editor = new JFilterDialog(owner, job);
 */
public class JFilterDialog extends JBasicCtrlDialog
{
	protected BackupSet originalFilter = null;

	protected BackupSet workingFilter = null;

	JACBFilterListPanel	jFilterListPanel = new JACBFilterListPanel();

	protected JFilterDialog()
	{
		initialize();
	}

	public JFilterDialog(Dialog owner, BackupSet filter)
	{
		super(owner);
		// initialize builds the panel before setFilter hands it the clone.
		initialize();
		setFilter(filter);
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
		jFilterListPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		
		setTitle(Message.bundle.getMessage("BACKUP_FILTER"));
	}

	private void applyTheme()
	{
		// Sets a minimum width of 400 and no minimum height.
		minimumSize = new Dimension(400, 0);

		getContentPanel().add(jFilterListPanel, BorderLayout.NORTH);
	}

	protected void onOk()
	{
		disableActions();

		try
		{
			jFilterListPanel.save();
			// Runs only after save succeeds, so a failed save leaves the original's filters as
			// they were.
			originalFilter.setFilters(workingFilter.getFilters());
			super.onOk();
		}
		catch (Exception e)
		{
			ErrorDialogs.showError(this, e.getMessage());
		}
		finally
		{
			// Runs on both paths, so actions are enabled again whether OK succeeded or failed.
			enableActions();
		}
	}

	protected void setFilter(BackupSet newSet)
	{
		originalFilter = newSet;
		workingFilter = (newSet != null) ? newSet.clone() : null;
		jFilterListPanel.setJob(workingFilter);
	}
	
} // EOF JFilterDialog
