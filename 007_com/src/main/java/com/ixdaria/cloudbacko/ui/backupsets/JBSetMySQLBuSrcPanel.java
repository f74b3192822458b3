/*
 * Shows a MySQL database tree as the source picker of a backup set. The constructor builds an
 * opaque, line-bordered BorderLayout panel, hands it to the superclass as content and starts with
 * the source disabled. The explorer is created later, when loadSource runs with a backup set in
 * place.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMySQLTreeExplorer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class JBSetMySQLBuSrcPanel extends JBSetSourcePanel implements HelpProvider
{
	/**
	 * Stays null until loadExplorer runs with a backup set, so setExplorerEnabled checks it before
	 * use.
	 */
	private JMySQLTreeExplorer explorer = null;

	private JPanel jMySQLBuSrcPanel;

	public JBSetMySQLBuSrcPanel(MainController hostPanel)
	{
		super(hostPanel);
		initialize();
	}

	private void initialize()
	{
		try
		{
			createPanel();

			layoutPanel();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void layoutPanel()
	{
		setContentPanel(jMySQLBuSrcPanel);

		// At this point no explorer exists yet.
		setSourceEnabled(false);
	}

	@Override
	protected void loadSource() throws Exception
	{
		loadExplorer();
	}

	@Override
	protected String getSelectionMessage()
	{
		return Messages.bundle.getMessage("SELECT_DATABASE_MSG");
	} // getSelectionMessage()

	@Override
	protected void setExplorerEnabled(boolean enabled)
	{
		if (explorer != null)
		{
			explorer.setEnabled(enabled);
		}
	} // setExplorerEnabled(boolean)

	private void loadExplorer() throws Exception
	{
		// With no backup set, the explorer reference is dropped, but a component already added to
		// the panel is not removed.
		if (backupSet == null)
		{
			explorer = null;
			return;
		}

		// Built only once, so later calls keep the first explorer and the backup set it was given.
		if (explorer == null)
		{
			explorer = new JMySQLTreeExplorer(hostPanel);

			explorer.setBackupSet(backupSet);

			jMySQLBuSrcPanel.add(explorer, BorderLayout.CENTER);
		}
	}

	private void createPanel()
	{
		jMySQLBuSrcPanel = new JPanel();
		jMySQLBuSrcPanel.setBorder(BorderFactory.createLineBorder(borderColor));
		jMySQLBuSrcPanel.setOpaque(false);
		jMySQLBuSrcPanel.setLayout(new BorderLayout());
	}

	/**
	 * Get help page file name for this screen.
	 * 
	 * @return Help page name.
	 */
	@Override
	public String getHelpPage()
	{
		return "BS_Source_MySQL.html";
	}

}
