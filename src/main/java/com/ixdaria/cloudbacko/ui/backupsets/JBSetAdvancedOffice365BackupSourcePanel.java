package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JOffice365Explorer;
import com.ixdaria.obx.core.profile.BackupSetHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This is the panel for the advanced Office 365 backup source
 */
public class JBSetAdvancedOffice365BackupSourcePanel extends JPanel implements RestorePanel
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
	protected JPanel jContentPanel;

	/**
	 * The various colors for icons and views
	 */
	Color sectionColor;

	/**
	 * The main controller for the panel
	 */
	protected MainController mainController;

	/**
	 * The backup set information in the panel
	 */
	protected BackupSet backupSet = null;

	/**
	 * This is the copy version of the current backupSet opened when entering the panel. When the popup is submitted, it is
	 * applied to the above backupSet.
	 */
	protected BackupSet backupSetCopy = null;

	/**
	 * The explorer panel for the advanced Office 365 backup source
	 */
	protected JOffice365Explorer office365Explorer = null;

	public JBSetAdvancedOffice365BackupSourcePanel(MainController mainController, Color sectionColor, BackupSet backupSet, JOffice365Explorer explorer) throws Exception
	{
		this.mainController = mainController;
		this.sectionColor = sectionColor;
		this.backupSet = backupSet;
		// The panel edits a clone so that cancelling the popup leaves the real backup set
		// untouched; a null backupSet throws here, so the null check in setupExplorer() is never
		// reached with null.
		this.backupSetCopy = backupSet.clone();

		init();
		// Must follow init(), because setupExplorer() adds to jContentPanel, which buildLayout()
		// creates.
		setupExplorer(explorer);
	}

	/**
	 * Initializes the panel components
	 */
	private void init()
	{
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
		titleLabel.setText(getTitle());
	}

	public String getTitle()
	{
		return Messages.messages.getMessage("ADVANCED_BACKUP_SOURCE");
	}

	/**
	 * Sets up the explorer
	 * 
	 * @param explorer
	 * @throws Exception
	 */
	private void setupExplorer(JOffice365Explorer explorer) throws Exception
	{
		if (backupSet == null)
		{
			// No backup set; clear the explorer
			office365Explorer = null;

			return;
		}

		if (office365Explorer == null)
		{
			// A caller-supplied explorer is reused; otherwise a new one is made. Either way it is
			// rebound to the copy.
			office365Explorer = explorer != null ? explorer : new JOffice365Explorer(mainController);
			office365Explorer.setBackupSet(backupSetCopy);
			office365Explorer.reloadTree(); // refresh = JFileExplorer.reloadTree after setBackupSet (as the other source panels)
			// Added only on the first call, so the explorer is never placed twice.
			jContentPanel.add(office365Explorer, BorderLayout.CENTER);
		}
	}

	public void openPopup()
	{
		// The popup borrows scrollablePanel as its content, so the explorer built here is shown
		// inside the popup.
		new JBSetAdvancedOffice365BackupSourcePopupPanel(mainController, scrollablePanel).open();
	}

	/**
	 * This is for the action to be performed when the OK button is clicked in popupPanel
	 */
	public void onSaved()
	{
		// Do nothing. This method can be overwritten in subsequent panels.
	}

	/**
	 * This is a popup panel for an advanced Office 365 backup source panel
	 */
	protected class JBSetAdvancedOffice365BackupSourcePopupPanel extends JWizardPopupBasePanel
	{
		/**
		 * Indicator shown while the changes are applied
		 */
		JRunningPanel runningPanel;

		public JBSetAdvancedOffice365BackupSourcePopupPanel(MainController mainController, JPanel panel)
		{
			super(mainController);
			initPopup();

			this.setContentPanel(panel);
		}

		/**
		 * Initializes the panel components
		 */
		private void initPopup() // own name: JSectionPopupBasePanel.init() is a protected hook this private helper must not override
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
		 * Applies the section color, hides the extra buttons and creates the running panel
		 */
		private void setupPanel()
		{
			setSectionColor(JBSetAdvancedOffice365BackupSourcePanel.this.sectionColor);

			// Help and the extra link are always hidden in this popup.
			jHelpButton.setVisible(false);
			jDeleteItemTextLink.setVisible(false);

			// Create the running panel
			runningPanel = new JRunningPanel(mainController);
		}

		/**
		 * Enables/disables the OK and Cancel button
		 * 
		 * @param flag true/false
		 */
		public void setButtonsEnabled(boolean flag)
		{
			jOKButton.setEnabled(flag);
			jCancelButton.setEnabled(flag);
		}

		/**
		 * Validates and applies the copy, then closes the popup, in a background thread
		 */
		@Override
		public void submit()
		{
			// Validation runs off the event thread while the running panel masks the popup.
			new Thread()
			{
				@Override
				public void run()
				{
					// The buttons are disabled so the user cannot submit twice or cancel while the
					// copy is applied.
					setButtonsEnabled(false);
					runningPanel.showWithDefaultMessage();

					try
					{
						// Throws on invalid settings, so nothing is copied to backupSet unless
						// validation passes.
						BackupSetHandler.syncOffice365Selection(backupSetCopy); // advanced-source check (BackupSetHandler role of Office365ProfileUtil, its doHandleAdvancedSource)
						backupSetCopy.copy(backupSet);
						// Runs after the copy, so overrides see the saved values in backupSet.
						onSaved();

						JBSetAdvancedOffice365BackupSourcePopupPanel.super.submit();
					}
					catch (Throwable t)
					{
						// On any failure the message is shown and the popup stays open with the
						// edits still in the copy.
						JBackupSetDetailsPanel.showMessage(mainController, JOptionPane.ERROR_MESSAGE, t.getMessage());

						return;
					}
					finally
					{
						// Always runs, on both success and failure, so the mask is removed and the
						// buttons re-enabled.
						runningPanel.hideMask();
						setButtonsEnabled(true);
					}
				}
			}.start();
		}
	}

	/**
	 * Builds the layout of the panel
	 */
	private void buildLayout()
	{
		this.scrollPane = new JIxdariaScrollPane();
		this.scrollablePanel = new JIxdariaScrollablePanel();
		this.jAutoResizePanel = new JPanel();
		this.titleLabel = new JSubTitleLabel();
		this.jContentPanel = new JPanel();

		// ======== this ========
		this.setLayout(new BorderLayout());

		// ======== scrollPane ========
		this.scrollPane.setHorizontalScrollBarPolicy(scrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// ======== scrollablePanel ========
		this.scrollablePanel.setLayout(new GridBagLayout());

		// ======== jAutoResizePanel ========
		{
			this.jAutoResizePanel.setBorder(BorderFactory.createEmptyBorder(32, 84, 0, 84));
			this.jAutoResizePanel.setOpaque(false);
			this.jAutoResizePanel.setLayout(new BorderLayout(0, 20));

			// ---- titleLabel ----
			this.titleLabel.setForeground(this.sectionColor);
			this.titleLabel.setText("Advanced Backup Source");
			this.jAutoResizePanel.add(this.titleLabel, BorderLayout.NORTH);

			// ======== jContentPanel ========
			this.jContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 20, 0));
			this.jContentPanel.setOpaque(false);
			this.jContentPanel.setLayout(new BorderLayout());
			this.jAutoResizePanel.add(this.jContentPanel, BorderLayout.CENTER);

		}
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 1;
		constraints.weighty = 1;
		this.scrollablePanel.add(this.jAutoResizePanel, constraints);
		this.scrollPane.setViewportView(this.scrollablePanel);
		this.add(this.scrollPane, BorderLayout.CENTER);
	}
}
