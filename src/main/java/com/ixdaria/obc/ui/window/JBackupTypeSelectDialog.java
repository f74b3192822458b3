/*
 * Asks the user to accept a backup type for a backup set and records the answer: onOk stores 1,
 * onCancel stores 0, and backupType stays -1 until either runs. showForBackupSet fills the
 * JBackupTypePanel from the set and then shows the dialog. getBackupType reads the type string
 * back from that panel, while getSelectedOption returns the stored choice.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.BackupTypeSelector;
import com.ixdaria.obc.ui.component.panel.JBackupTypePanel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBackupTypeSelectDialog extends JBasicCtrlDialog implements BackupTypeSelector
{
	protected int backupType = -1;

	JPanel jBackupTypePanel = new JPanel();
	BorderLayout backupTypeBorderLayout = new BorderLayout();
	JBackupTypePanel jBackupTypeTitlePanel = new JBackupTypePanel(0);

	public JBackupTypeSelectDialog()
	{
		super();
		initialize();
	}

	public JBackupTypeSelectDialog(Dialog dialog)
	{
		super(dialog);
		initialize();
	}

	public JBackupTypeSelectDialog(Frame frame)
	{
		super(frame);
		initialize();
	}
	
	/**
	 * layoutComponents must run before applyTheme, which adds the finished panel to the content
	 * panel; exceptions are printed and swallowed.
	 */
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
		jBackupTypePanel.setLayout(backupTypeBorderLayout);

		jBackupTypePanel.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
		jBackupTypePanel.setOpaque(false);

		setTitle("Select Backup Type");
		jBackupTypePanel.add(jBackupTypeTitlePanel, BorderLayout.NORTH);
	}

	private void applyTheme()
	{
		this.getContentPanel().add(jBackupTypePanel, BorderLayout.CENTER);
	}

	protected void onCancel()
	{
		backupType = 0;
		doCancel();
	}

	protected void onOk()
	{
		backupType = 1;
		doOk();
	}

	public String getBackupType()
	{
		return jBackupTypeTitlePanel.getBackupType();
	}

	public int getSelectedOption()
	{
		return backupType;
	}

	/**
	 * A null set shows type "FILE" with empty include/exclude days, and the cost is always empty.
	 * The local backupType shadows the int field, so this method leaves the recorded choice
	 * unchanged.
	 */
	public void showForBackupSet(BackupSet backupSet)
	{
		String backupType = "FILE";
		String daysInclExcl = "";
		String cost = "";
		
		if(backupSet != null)
		{
			backupType = backupSet.getType();
						
			daysInclExcl = backupSet.getDaysInclExcl();
		}
		
		jBackupTypeTitlePanel.showBackupType(backupType,daysInclExcl,cost);
		
		setVisible(true);
		
	}

}
