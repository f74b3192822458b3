/*
 * Reuses the JBackupLogDialog log view under the seed load log title. Every constructor runs the
 * parent setup and then sets the title. The public constructors then either select a backup set in
 * jBSetComboBox by name or pass a set name, date and file name to selectLog.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.ui.Messages;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * Dialog to display Seed Load log
 */
public class JSeedLoadLogDialog extends JBackupLogDialog
{
	protected JSeedLoadLogDialog(Dialog dialog)
	{
		super(dialog);
		initialize4();
	}

	protected JSeedLoadLogDialog(Frame frame)
	{
		super(frame);
		initialize4();
	}

	public JSeedLoadLogDialog(Dialog dialog, String BackupSetName)
	{
		this(dialog);
		// The index comes from getBackupSetIndex on the given set name.
		jBSetComboBox.setSelectedIndex(getBackupSetIndex(BackupSetName));
	}

	public JSeedLoadLogDialog(Frame frame, String BackupSetName)
	{
		this(frame);
		jBSetComboBox.setSelectedIndex(getBackupSetIndex(BackupSetName));
	}

	public JSeedLoadLogDialog(Dialog dialog, String BackupSetName, String Date, String FileName)
	{
		this(dialog);
		selectLog(BackupSetName, Date, FileName);
	}

	public JSeedLoadLogDialog(Frame frame, String BackupSetName, String Date, String FileName)
	{
		this(frame);
		selectLog(BackupSetName, Date, FileName);
	}

	private void initialize4()
	{
		try
		{

			setupLayout();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setupLayout()
	{
		setTitle(Messages.messages.getMessage("BACKUP_SEED_LOAD_UTILITY_LOG"));
	}
}
