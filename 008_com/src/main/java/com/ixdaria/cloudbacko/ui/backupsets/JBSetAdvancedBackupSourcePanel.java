package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileExplorer;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * This is the panel for Advanced Backup Source in Backup Set panel
 */
public class JBSetAdvancedBackupSourcePanel extends JPanel implements HelpProvider, RestorePanel
{
	/**
	 * The vertical scroll for this panel
	 */
	private JIxdariaScrollPane scrollPane;

	private JIxdariaScrollablePanel scrollablePanel;

	/**
	 * The parent panel for the explorer for correct alignment
	 */
	private JPanel jAutoResizePanel;

	/**
	 * This is used to easily adjust title font's size
	 */
	private JSubTitleLabel titleLabel;

	/**
	 * The parent panel for the content inside of the popup for correct alignment
	 */
	private JPanel jContentPanel;

	/**
	 * The various colors for icons and views
	 */
	Color sectionColor;

	/**
	 * The main controller for the panel
	 */
	private MainController mainController;

	/**
	 * The source information in the panel
	 */
	protected BackupSet backupSet = null;

	/**
	 * This is the copy version of the current backupSet opened when entering the panel. When the popup is submitted, it is
	 * applied to the above backupSet.
	 */
	protected BackupSet backupSetCopy = null;

	/**
	 * The explorer panel for the advance backup source
	 */
	JFileExplorer fileExplorer = null;

	public JBSetAdvancedBackupSourcePanel(MainController mainController, Color sectionColor, BackupSet backupSet) throws Exception
	{
		this.mainController = mainController;
		this.sectionColor = sectionColor;
		this.backupSet = backupSet;
		// The panel edits a clone so that cancelling the popup leaves the real backup set
		// untouched; a null backupSet throws here, so the null checks below never see null.
		this.backupSetCopy = backupSet.clone();

		init();
		// Must follow init(), because refreshExplorer() adds the explorer to jContentPanel, which
		// buildLayout() creates.
		refreshExplorer();
	}

	/**
	 * Initializes the panel components
	 */
	private void init()
	{
		// A failure here is only printed, so the constructor still returns with a partly built
		// panel.
		try
		{
			buildLayout();
			updateTexts();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Update text for language translation
	 */
	public void updateTexts()
	{
		titleLabel.setText(Messages.messages.getMessage("ADVANCED_BACKUP_SOURCE"));
	}

	/**
	 * Rebuild the file explorer
	 * 
	 * @throws Exception
	 */
	private void refreshExplorer() throws Exception
	{
		// The explorer is created once; later calls only re-add the same instance to the content
		// panel.
		if (fileExplorer == null)
		{
			fileExplorer = new JFileExplorer(mainController);
			if (backupSet != null)
			{
				// The explorer is bound to the copy, so selections made in it change only
				// backupSetCopy until submit.
				fileExplorer.setBackupSet(backupSetCopy);
				fileExplorer.refresh();
			}
		}
		// Clears the content panel before adding, so repeated calls never leave more than one
		// explorer in it.
		jContentPanel.removeAll();
		jContentPanel.add(fileExplorer, BorderLayout.CENTER);
	}

	public void openPopup()
	{
		// The popup borrows scrollablePanel as its content, so the explorer built here is shown
		// inside the popup.
		new JBSetAdvancedBackupSourcePopupPanel(mainController, scrollablePanel).open();
	}

	/**
	 * This is for the action to be performed when the OK button is clicked in popupPanel
	 */
	public void onSaved()
	{
		// Do nothing. This method can be overwritten in subsequent panels.
	}

	/**
	 * This is a popup panel for an advanced backup source panel
	 */
	public class JBSetAdvancedBackupSourcePopupPanel extends JWizardPopupBasePanel
	{
		public JBSetAdvancedBackupSourcePopupPanel(MainController mainController, JPanel panel)
		{
			super(mainController);
			init();

			this.setContentPanel(panel);
		}

		/**
		 * Initializes the panel components
		 */
		private void init()
		{
			try
			{
				buildLayout();
				setupPanel();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		/**
		 * Applies the section color and configures the popup buttons
		 */
		private void setupPanel()
		{
			setSectionColor(JBSetAdvancedBackupSourcePanel.this.sectionColor);

			// On Windows the delete link is reused as the "add network address" link; elsewhere it
			// and the help button are hidden.
			if (SystemInfo.IS_WINDOWS)
			{
				jDeleteItemTextLink.setVisible(true);
				jDeleteItemTextLink.setLinkText(CoreMessages.Messages.getMessage("ADD_NETWORK_ADDRESS"));
			}
			else
			{
				jHelpButton.setVisible(false);
				jDeleteItemTextLink.setVisible(false);
			}
		}

		/**
		 * Displays the pre-defined help page
		 */
		@Override
		protected void showHelp()
		{
			if (mainController == null)
			{
				return;
			}

			String helpPage = JBSetAdvancedBackupSourcePanel.this.getHelpPage();
			mainController.showHelp(helpPage, getHexSectionColor());
		}

		/**
		 * Verifies UNC sources when needed, then applies the copy and closes the popup in a background thread
		 */
		@Override
		protected void submit()
		{
			// Runs off the event thread because the UNC check may wait on a Windows login prompt.
			new Thread()
			{
				@Override
				public void run()
				{
					// The UNC check is skipped for new backup sets and when AppFlags.enabled is
					// set.
					if (!BSetHandler.isNewBackupSet(backupSet) && !AppFlags.enabled)
					{
						boolean isUnc = false;

						// Stops at the first UNC path; an empty source list leaves isUnc false and
						// skips the check.
						for (Iterator iter = backupSetCopy.getSelectedSourceList().iterator(); !isUnc && iter.hasNext();)
						{
							isUnc = BackupSet.isUNCPath((String) iter.next());
						}
						if (isUnc)
						{
							if (!BSetHandler.verifyWindowsUserAuthentication(mainController, backupSetCopy))
							{
								// A failed or cancelled authentication returns before copying, so
								// the real backup set keeps its old sources and the popup stays
								// open.
								return;
							}
						}
					}

					// Replace the actual backup set by the copy version
					backupSetCopy.copy(backupSet);
					// Runs after the copy, so overrides see the saved values in backupSet.
					onSaved();

					// The popup closes only after the copy and onSaved() have finished.
					JBSetAdvancedBackupSourcePopupPanel.super.submit();
				}
			}.start();

		}

		/**
		 * Opens the popup for adding a network address
		 */
		@Override
		protected void openAddressPopup()
		{
			new JNetWorkAddressPopup(mainController, JBSetAdvancedBackupSourcePanel.this.sectionColor, backupSetCopy)
			{
				@Override
				protected void onAddressSaved(String nwAddress)
				{
					try
					{
						// Errors are printed and swallowed so a bad address cannot close the
						// address popup with an exception.
						fileExplorer.addNetworkAddress(nwAddress);
						fileExplorer.expandTree();
					}
					catch (Throwable t)
					{
						t.printStackTrace();
					}
				}
			}.openPopup();
		}

	}

	@Override
	public String getHelpPage()
	{
		return "BS_Source_Advanced.html";
	}

	/**
	 * Builds the layout of the panel
	 */
	final void buildLayout()
	{
		this.scrollPane = new JIxdariaScrollPane();
		this.scrollablePanel = new JIxdariaScrollablePanel();
		this.jAutoResizePanel = new JPanel();
		this.titleLabel = new JSubTitleLabel();
		this.jContentPanel = new JPanel();

		// ======== this ========
		this.setOpaque(false);
		this.setLayout(new BorderLayout());

		// ======== scrollPane ========
		this.scrollPane.setHorizontalScrollBarPolicy(scrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// ======== scrollablePanel ========
		this.scrollablePanel.setLayout(new GridBagLayout());

		// ======== jAutoResizePanel ========
		{
			// Padding is 32 px above and 84 px on each side; the explorer is placed inside it.
			this.jAutoResizePanel.setBorder(BorderFactory.createEmptyBorder(32, 84, 0, 84));
			this.jAutoResizePanel.setOpaque(false);
			this.jAutoResizePanel.setLayout(new BorderLayout(0, 20));

			// ---- titleLabel ----
			this.titleLabel.setForeground(this.sectionColor);
			// Placeholder text; updateTexts(), called right after buildLayout(), replaces it with
			// the translated title.
			this.titleLabel.setText("Advanced Backup Source");
			this.jAutoResizePanel.add(this.titleLabel, BorderLayout.NORTH);

			// ======== jContentPanel ========
			this.jContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 20, 0));
			this.jContentPanel.setOpaque(false);
			this.jContentPanel.setLayout(new BorderLayout());
			this.jAutoResizePanel.add(this.jContentPanel, BorderLayout.CENTER);

		}
		// With fill BOTH and weights of 1, the single cell takes all free space, so the content
		// stretches to the viewport.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 1;
		constraints.weighty = 1;
		this.scrollablePanel.add(this.jAutoResizePanel, constraints);
		this.scrollPane.setViewportView(this.scrollablePanel);
		this.add(this.scrollPane, BorderLayout.CENTER);
	}
}
