/*
 * Shows an Exchange database explorer as the source panel of a backup set, creating the explorer
 * on the first loadSource call made while a backup set is present. The constructor builds an empty
 * bordered container and registers it, hidden, as the source panel. loadSource then adds the
 * explorer to the center of that container. validateSource returns false when no backup set is
 * loaded, and throws when the explorer has a selection but the backup set reports no source
 * selected.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class ExchangeDatabaseSourcePanel extends BackupSourcePanel implements HelpProvider
{
	private com.ixdaria.cloudbacko.uicomponent.explorer.ExchangeDatabaseExplorer explorer = null;
	private JPanel contentPanel;
	
	public ExchangeDatabaseSourcePanel(MainController owner)
	{
		super(owner);
		initialize();
	}
	
	private void initialize()
	{
		try
		{
			buildComponents();
			// Must follow buildComponents, because it hands contentPanel to the superclass.
			showContent();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void showContent() 
	{
		setSourcePanel(contentPanel);
		setContentVisible(false);
	}
	
	private void showEditor() throws Exception 
	{
		if (backupSet == null)
		{
			explorer = null;
		}
		else if (explorer == null)
		{
			explorer = new com.ixdaria.cloudbacko.uicomponent.explorer.ExchangeDatabaseExplorer(owner);
			explorer.setBackupSet(backupSet);
			contentPanel.add(explorer, BorderLayout.CENTER);
		}
	}
	
	@Override
	public String getHelpPage()
	{
		return "BS_Source_MSExchange.html";
	}
	
	@Override
	protected void loadSource() throws Exception
	{
		showEditor();
	}
	
	@Override
	protected void setExplorerEnabled(boolean enable)
	{
		if (explorer != null)
		{
			explorer.setEnabled(enable);
		}
	}
	
	@Override
	public boolean validateSource() throws Exception
	{
		// With no backup set loaded this returns false rather than throwing.
		if (backupSet == null) return false;
		// The empty-selection check runs only when the explorer exists and returns a non-null
		// selection.
		if (explorer != null && explorer.getSelection() != null)
		{
			if (backupSet.isNoSrcSelected())
			{
				throw new Exception(Messages.MessageBundle.getMessage("SELECT_DATABASE_MSG"));
			}
		}
		return true;
	}
	
	private void buildComponents()
	{
		contentPanel = new JPanel();
		contentPanel.setBorder(BorderFactory.createLineBorder(borderColor));
		contentPanel.setOpaque(false);
		contentPanel.setLayout(new BorderLayout());
	}
}
