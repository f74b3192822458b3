/*
 * Supplies the Microsoft Exchange mailbox source step of a backup set. loadSource initializes the
 * Exchange application manager for the current set before it builds the mail explorer and places
 * it in a non-scrolling source panel. setControlsEnabled passes the enabled state on to that
 * explorer, and validateSource fails with a localized message when the explorer exists but no
 * mailbox item is selected.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.MAPIExchangeApplicationManager;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMSExchangeMailExplorer;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class JBSetMSExchangeMailBuSrcPanel extends JBSetSourcePanel implements HelpProvider
{
	private JMSExchangeMailExplorer explorer = null;
	
	public JBSetMSExchangeMailBuSrcPanel(UiContext context)
	{
		super(context);
		
		try
		{
			jMSExchangeMailBuSrcPanel = new JPanel();
			jMSExchangeMailBuSrcPanel.setOpaque(false);
			jMSExchangeMailBuSrcPanel.setLayout(new BorderLayout());
			setSourcePanel(jMSExchangeMailBuSrcPanel);
			
			setScrollable(false); // showScrollPane(false) -> 008 base setScrollable(false)
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private JPanel jMSExchangeMailBuSrcPanel;

	public final String getHelpPage()
	{
		return "BS_Source_MSExchangeMail.html";
	}
	
	protected final void loadSource()
		throws Exception
	{
		if (currentBackupSet == null)
		{
			explorer = null;
			return;
		}
		
		if (explorer == null)
		{
			// The manager is initialized before the explorer is built, and only on the load that
			// creates the explorer.
			MAPIExchangeApplicationManager manager = (MAPIExchangeApplicationManager)BackupSetFactory.getBackupManager(currentBackupSet);
			manager.initialize();
			explorer = new JMSExchangeMailExplorer(parentDialog);
			explorer.setBackupSet(currentBackupSet);
			jMSExchangeMailBuSrcPanel.add(explorer, BorderLayout.CENTER);
		}
	}
	
	protected final void setControlsEnabled(boolean enabled)
	{
		if (explorer != null)
		{
			explorer.setEnabled(enabled);
		}
	}
	
	public final boolean validateSource()
	{
		if (currentBackupSet == null)
		{
			return false;
		}
		else
		{
			// Before any explorer has been built, a backup set with no selection still passes.
			if (explorer != null && currentBackupSet.isNoSrcSelected()) 
			{
				throw sneakyThrow(new Exception(Messages.resources.getMessage("SELECT_EMAIL_MSG")));
			}
		}
		
		return true;
	}
	
	/**
	 * Throws the given exception without requiring it to be declared.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
		throws T
	{
		// T is inferred as RuntimeException at the call sites, so a checked exception can leave
		// methods that do not declare it; the RuntimeException return type only lets callers write
		// throw.
		throw (T)thrown;
	}
}
