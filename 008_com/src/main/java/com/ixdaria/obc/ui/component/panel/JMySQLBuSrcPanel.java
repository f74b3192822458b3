/*
 * Provides a backup source panel filled entirely by a MySQL tree explorer, with the backup set
 * passed through to the explorer as its data source.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.panel.explorer.JMySQLTreeExplorer;

import java.awt.BorderLayout;
import java.awt.Dialog;

public class JMySQLBuSrcPanel extends JBuSrcPanel
{
	JMySQLTreeExplorer jMySQLTreeExplorer = null;
	BorderLayout borderLayout1 = new BorderLayout();
	
	/**
	 * The explorer must be created before `setBackupSet`, which dereferences `jMySQLTreeExplorer`;
	 * it is null until `initExplorer` runs.
	 */
	public JMySQLBuSrcPanel(Dialog parent, BackupSet source)
	{
		initExplorer(parent);
		setBackupSet(source);
	}
	
	private void initExplorer(Dialog parent)
	{
		jMySQLTreeExplorer = new JMySQLTreeExplorer(parent);
		this.setLayout(borderLayout1);
		this.setOpaque(false);
		this.add(jMySQLTreeExplorer, java.awt.BorderLayout.CENTER);
	}
	
	protected String getPromptMessage()
	{
		return Messages.messages.getMessage("SELECT_DATABASE_MSG");
	}
	
	public void refresh()
	{
		
	}
	
	public void setBackupSet(BackupSet source)
	{
		super.setBackupSet(source);
		jMySQLTreeExplorer.setDataSource(source);
	}
}
