/*
 * Hosts the mail explorer for an Exchange mail backup set and picks one of two explorer kinds on
 * the first loadSource call made while a backup set is present. A set whose type is the MAPI mail
 * type and whose Exchange mail mode is EWS gets an EWS explorer. Any other set first has its
 * backup handler created and prepared, then gets a MAPI explorer. The chosen explorer is bound to
 * the backup set, loaded, and placed in the center of the container that the constructor
 * registers, hidden, as the source panel.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.explorer.BaseExplorerPanel2;
import com.ixdaria.cloudbacko.uicomponent.explorer.EwsMailExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.MapiMailExplorer;
import com.ixdaria.backup.cmd.MAPIExchangeBackupHandler;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class ExchangeMailSourcePanel extends BackupSourcePanel implements HelpProvider
{
	private BaseExplorerPanel2 mailExplorer = null;
	private JPanel contentPanel;
	
	public ExchangeMailSourcePanel(MainController owner)
	{
		super(owner);
		initialize();
	}
	
	private void initialize()
	{
		try
		{
			buildComponents();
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
		if(backupSet == null)
		{
			mailExplorer = null;
		}
		else if(mailExplorer == null )
		{
			// Both tests must pass: a set of this type in mode "MAPI", or a set of any other type,
			// takes the else branch.
			if ("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()) && "EWS".equals(backupSet.getExchangeServerMailMode()))
			{
				mailExplorer = new EwsMailExplorer(owner);
			}
			else
			{
				// The cast requires the factory to return a MAPI Exchange handler for this set,
				// and prepare runs before the explorer is built.
				MAPIExchangeBackupHandler handler = (MAPIExchangeBackupHandler) BackupSetFactory.createHandler(backupSet);
				handler.prepare();
				mailExplorer = new MapiMailExplorer(owner);
			}
			// The same binding, loading and placement steps follow for either explorer kind.
			mailExplorer.setBackupSet(backupSet);
			mailExplorer.loadExplorer();
			contentPanel.add(mailExplorer, BorderLayout.CENTER);
		}
	}
	
	@Override
	public String getHelpPage()
	{
		return "BS_Source_MSExchangeMail.html";
	}
	
	@Override
	protected String getSelectFilesPrompt()
	{
		return Messages.MessageBundle.getMessage("SELECT_EMAIL_MSG");
	}
	
	@Override
	protected void loadSource() throws Exception
	{
		showEditor();
	}
	
	@Override
	protected void setExplorerEnabled(boolean enable)
	{
		if(mailExplorer != null)
		{
			mailExplorer.setEnabled(enable);
		}
	}
	
	private void buildComponents()
	{
		contentPanel = new JPanel();
		contentPanel.setOpaque(false);
		contentPanel.setLayout(new BorderLayout());
	}
}
