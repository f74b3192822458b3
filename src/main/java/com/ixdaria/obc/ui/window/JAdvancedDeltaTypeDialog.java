/*
 * Shows a JAdvancedDeltaTypePanel loaded from a BackupSet and, on OK, has the panel save its delta
 * types before the base OK handling runs.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.panel.JAdvancedDeltaTypePanel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.BorderFactory;

public class JAdvancedDeltaTypeDialog extends JBasicCtrlDialog
{
	JAdvancedDeltaTypePanel jAdvancedDeltaTypePanel = new JAdvancedDeltaTypePanel();

	private JAdvancedDeltaTypeDialog()
	{
		initialize();
	}

	public JAdvancedDeltaTypeDialog(Frame parent, BackupSet set)
	{
		super(parent);
		// Layout comes first, so the panel is already in the dialog when setSettings fills it. The
		// private constructor builds the layout without loading any set.
		initialize();
		jAdvancedDeltaTypePanel.setSettings(set);
	}

	public JAdvancedDeltaTypeDialog(Dialog parent, BackupSet set)
	{
		super(parent);
		initialize();
		jAdvancedDeltaTypePanel.setSettings(set);
	}

	private void initialize()
	{
		try
		{
			layoutComponents();
			applyTheme();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void layoutComponents()
	{
		jAdvancedDeltaTypePanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		setTitle(Messages.messages.getMessage("ADVANCED_IN_FILE_DELTA_TYPE"));
	}

	private void applyTheme()
	{
		getContentPanel().add(jAdvancedDeltaTypePanel, BorderLayout.NORTH);
	}

	protected void onOk()
	{
		// Settings are written before super.onOk, so whatever the base does next sees the saved
		// values.
		jAdvancedDeltaTypePanel.saveDeltaTypes();
		super.onOk();
	}
}
