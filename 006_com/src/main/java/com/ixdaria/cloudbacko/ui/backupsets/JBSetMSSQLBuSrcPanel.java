/*
 * Supplies the Microsoft SQL Server source step of a backup set: the constructor builds an empty
 * bordered panel, registers it as the base panel's source area and turns off its scroll pane. A
 * database tree explorer is added to that area when a source is loaded, and its enabled state
 * follows setControlsEnabled.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMSSQLTreeExplorer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetMSSQLBuSrcPanel extends JBSetSourcePanel implements HelpProvider
{
	private JMSSQLTreeExplorer explorer = null;

	public JBSetMSSQLBuSrcPanel(UiContext context)
	{
		super(context);
		
		try
		{
			jMSSQLBuSrcPanel = new JPanel();
			jMSSQLBuSrcPanel.setBorder(BorderFactory.createLineBorder(borderColor));
			jMSSQLBuSrcPanel.setOpaque(false);
			jMSSQLBuSrcPanel.setLayout(new BorderLayout());
			setBasicSourcePanel(jMSSQLBuSrcPanel);
			
			showScrollPane(false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private JPanel jMSSQLBuSrcPanel;

	public final String getHelpFile()
	{
		return "BS_Source_MSSQL.html";
	}
	
	protected final String getSelectPrompt()
	{
		return Messages.resources.getMessage("SELECT_DATABASE_MSG");
	}
	
	protected final void loadSource()
		throws Exception
	{	
		// With no backup set, only the explorer reference is cleared, so the next loaded backup
		// set gets a new explorer.
		if (currentBackupSet == null)
		{
			explorer = null;
			return;
		}
		
		// The explorer is built once, so repeated loads for the same backup set do not stack extra
		// trees in the panel.
		if (explorer == null)
		{
			explorer = new JMSSQLTreeExplorer(context);
			explorer.setBackupSet(currentBackupSet);
			jMSSQLBuSrcPanel.add(explorer, BorderLayout.CENTER);
		}
	}

	protected final void setControlsEnabled(boolean enabled)
	{
		if (explorer != null)
		{
			explorer.setEnabled(enabled);
		}
	}
}
