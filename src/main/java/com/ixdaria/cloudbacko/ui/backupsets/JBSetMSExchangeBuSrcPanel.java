/*
 * Exchange source panel that shows a JMSExchangeTreeExplorer in a bordered, non-scrolling
 * BorderLayout panel. The explorer is built once, on the first loadSource with a current set, and
 * saveSettings checks the selection only when that explorer exists.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMSExchangeTreeExplorer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetMSExchangeBuSrcPanel extends JBSetSourcePanel implements HelpProvider
{
	private JPanel jMSExchangeBuSrcPanel;

	private JMSExchangeTreeExplorer explorer = null;

	public JBSetMSExchangeBuSrcPanel(MainController c)
	{
		super(c);
		init();
	}

	private void init()
	{
		try
		{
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
		setSourcePanel(jMSExchangeBuSrcPanel);
		setScrollable(scroll);
	}
	
	private void showScrollablePanel() throws Exception
	{
		if (currentBackupSet == null)
		{
			// Clearing the field here means a later load with a set builds a new explorer.
			explorer = null;
			return;
		}

		if(explorer == null)
		{
			explorer = new JMSExchangeTreeExplorer(parentDialog);
			explorer.setBackupSet(currentBackupSet);
			jMSExchangeBuSrcPanel.add(explorer, BorderLayout.CENTER);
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
		showScrollablePanel();
	}
	
	@Override
	protected void setControlsEnabled(boolean enabled)
	{
		if(explorer != null)
			explorer.setEnabled(enabled);
	}
	
	@Override
	public boolean saveSettings() throws Exception
	{
		if(currentBackupSet == null)
			return false;

		// Throws only when the explorer exists, its getSelection is non-null and the set reports
		// no source; with no explorer yet or a null selection, save returns true even if nothing
		// is picked.
		if(explorer != null && explorer.getSelection() != null && currentBackupSet.isNoSrcSelected())
			throw new Exception(Messages.messages.getMessage("SELECT_DATABASE_MSG"));
		
		return true;
	}
	
	private void initComponents()
	{
		jMSExchangeBuSrcPanel = new JPanel();
		// borderColor is not declared in this class and comes from a superclass.
		jMSExchangeBuSrcPanel.setBorder(BorderFactory.createLineBorder(borderColor));
		jMSExchangeBuSrcPanel.setOpaque(false);
		jMSExchangeBuSrcPanel.setLayout(new BorderLayout());
	}
}
