package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.explorer.JOffice365ExchangeOnlineExplorer;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class JBSetOffice365ExchangeOnlineBuSrcPanel extends JBSetSourcePanel implements HelpProvider
{
	/**
	 * Null until loadExplorer builds it, so setExplorerEnabled does nothing before then.
	 */
	private JOffice365ExchangeOnlineExplorer explorer = null;

	private JPanel jOffice365ExchangeOnlineBuSrcPanel;

	public JBSetOffice365ExchangeOnlineBuSrcPanel(MainController hostPanel)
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
		setContentPanel(jOffice365ExchangeOnlineBuSrcPanel);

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
		return Messages.bundle.getMessage("SELECT_EMAIL_MSG");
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
		// Without a backup set the reference is cleared, but an explorer already in the panel
		// stays there.
		if (backupSet == null)
		{
			explorer = null;
			return;
		}

		// Created once; later backup sets do not replace it.
		if (explorer == null)
		{
			explorer = new JOffice365ExchangeOnlineExplorer(hostPanel);

			explorer.setBackupSet(backupSet);
			// initLayout is called after setBackupSet, so the layout is built with the set already
			// assigned.
			explorer.initLayout();

			jOffice365ExchangeOnlineBuSrcPanel.add(explorer, BorderLayout.CENTER);
		}
	}

	private void createPanel()
	{
		jOffice365ExchangeOnlineBuSrcPanel = new JPanel();
		jOffice365ExchangeOnlineBuSrcPanel.setOpaque(false);
		jOffice365ExchangeOnlineBuSrcPanel.setLayout(new BorderLayout());
	}

	/**
	 * Get help page file name for this screen.
	 * 
	 * @return Help page name.
	 */
	@Override
	public String getHelpPage()
	{
		return "BS_Source_Office365ExOnline.html";
	}

}
