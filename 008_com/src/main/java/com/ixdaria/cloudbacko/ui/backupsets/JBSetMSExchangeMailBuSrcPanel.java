/*
 * Shows a source tree for an Exchange mail backup set in a non-scrolling BorderLayout panel. The
 * constructor builds the empty panel and registers it with the base class. loadSource later
 * creates the explorer once, picking its kind from the set's type and mail mode, and
 * setControlsEnabled reaches the explorer only after that.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ExchangeMailHandler;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMSExchangeMailExplorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMSExchangeServerMailExplorer;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class JBSetMSExchangeMailBuSrcPanel extends JBSetSourcePanel implements HelpProvider
{
	private JPanel jMSExchangeMailBuSrcPanel;

	/**
	 * Null until loadSource first runs with a backup set, and reset to null whenever it runs
	 * without one.
	 */
	private JFileExplorer explorer = null;

	public JBSetMSExchangeMailBuSrcPanel(MainController c)
	{
		super(c);
		init();
	}

	private void init()
	{
		try
		{
			// Must run before showScrollPane, which hands the panel created here to
			// setSourcePanel; any exception is only printed, so the constructor still returns.
			initComponents();

			showScrollPane();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void showScrollPane()
	{
		final boolean scroll = false;
		setSourcePanel(jMSExchangeMailBuSrcPanel);
		setScrollable(scroll);
	}
	
	private void showScrollablePanel() throws Exception
	{
		if (currentBackupSet == null)
		{
			explorer = null;
			return;
		}

		if(explorer == null)
		{
			// Only the exact pair of the MAPI type and "EWS" mode gets the server explorer; a MAPI
			// set with any other mode, or any other type, takes the handler branch.
			if("Microsoft Exchange Mail (MAPI)".equals(currentBackupSet.getType()) && "EWS".equals(currentBackupSet.getExchangeServerMailMode()))
			{
				explorer = new JMSExchangeServerMailExplorer(parentDialog);
			}
			else
			{
				ExchangeMailHandler f = (ExchangeMailHandler)ThemeColors.getFileHandler(currentBackupSet);
				f.prepare();
				explorer = new JMSExchangeMailExplorer(parentDialog);
			}
			explorer.setBackupSet(currentBackupSet);
			explorer.reloadTree();
			jMSExchangeMailBuSrcPanel.add(explorer, BorderLayout.CENTER);
		}
	}
	
	@Override
	public String getHelpPage()
	{
		return "BS_Source_MSExchangeMail.html";
	}
	
	@Override
	protected String getSelectPrompt()
	{
		return Messages.messages.getMessage("SELECT_EMAIL_MSG");
	}
	
	@Override
	protected void loadSource() throws Exception
	{
		showScrollablePanel();
	}
	
	@Override
	protected void setControlsEnabled(boolean enabled)
	{
		if(explorer != null)
			explorer.setEnabled(enabled);
	}
	
	private void initComponents()
	{
		jMSExchangeMailBuSrcPanel = new JPanel();
		jMSExchangeMailBuSrcPanel.setOpaque(false);
		jMSExchangeMailBuSrcPanel.setLayout(new BorderLayout());
	}

}
