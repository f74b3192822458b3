/*
 * Popup that shows a command line tool item panel as its content, with a delete link and a help
 * page. Submit passes saving to the item panel on a worker thread and completes the popup only
 * when save reports success. Cancel has the item panel notify its listener first. Listener setup
 * builds the confirm-delete panel, which later calls back into this popup's closePanel.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JBSetCommandLineToolItemPanel$JBSetCommandLineToolItemPopupPanel extends JSectionPopupBasePanel implements HelpProvider
{
	final JBSetCommandLineToolItemPanel parentPanel;

	public JBSetCommandLineToolItemPanel$JBSetCommandLineToolItemPopupPanel(JBSetCommandLineToolItemPanel parentPanel, MainController mainController, JPanel contentPanel)
	{
		super(mainController);

		this.parentPanel = parentPanel;

		buildNavigationPanel();

		setContentPanel(contentPanel);
	}

	private void buildNavigationPanel()
	{
		try
		{
			buildUi();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void buildUi()
	{
		setSectionColor(BACKUP_SETS_SECTION_COLOR);

		jDeleteItemTextLink.setLinkText(Messages.bundle.getMessage("DELETE_THIS_COMMAND_LINE_TOOL"));
		// The delete link shows only when the item panel is editing an existing command, since a
		// new one has nothing to delete yet.
		jDeleteItemTextLink.setVisible(parentPanel.command != null);
	}

	protected void setDeleteAllowed(boolean f)
	{
		jDeleteItemTextLink.setLinkEnabled(f);
	}

	@Override
	protected void init()
	{
		// Without a controller there is nowhere to show help, so setup stops here.
		if (mainController == null)
		{
			return;
		}

		String helpPage = getHelpPage();

		mainController.showHelp(helpPage, getHexSectionColor());
	}

	@Override
	public String getHelpPage()
	{
		return "BS_CommandLineTool.html";
	}

	@Override
	public void submit()
	{
		// save may block on network checks, so it runs off the calling thread
		new Thread()
		{
			@Override
			public void run()
			{
				boolean result = false;

				try
				{
					// A false result from save comes from the Windows user check and leaves the
					// popup open with no error. Validation failures arrive as exceptions and are
					// shown as error messages.
					result = parentPanel.save();
					if (result)
					{
						JBSetCommandLineToolItemPanel$JBSetCommandLineToolItemPopupPanel.super.submit();
					}
				}
				catch (Exception e)
				{
					JBackupSetDetailsPanel.showMessage(mainController, JOptionPane.ERROR_MESSAGE, e.getMessage());
				}
			}
		}.start();
	}

	@Override
	public void cancel()
	{
		parentPanel.notifyChanged();
		super.cancel();
	}

	@Override
	protected void addListeners()
	{
		JBSetCommandLineToolItemPanel$JBSetCommandLineToolItemPopupPanel$ConfirmDeleteCommandPanel confirmDeleteCommandPanel = new JBSetCommandLineToolItemPanel$JBSetCommandLineToolItemPopupPanel$ConfirmDeleteCommandPanel(this, mainController);
		confirmDeleteCommandPanel.init();
	}

	/**
	 * Declared in this package so that the confirm-delete panel (nested in this popup in the
	 * original, a top-level $ class here) may close the popup after the delete, as it could when
	 * nested.
	 */
	@Override
	protected void closePanel()
	{
		super.closePanel();
	}
}
