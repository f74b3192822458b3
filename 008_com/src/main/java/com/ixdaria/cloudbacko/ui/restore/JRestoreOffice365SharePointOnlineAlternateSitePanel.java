/*
 * Lets the user pick an Office 365 site collection or site as the alternate restore target, then
 * writes that choice back into the restore settings. The constructor requires a restore option, a
 * destination and a backup manager. It then builds the components, replaces their English default
 * texts with localized ones and shows the destination's account name in a read-only field.
 * Browsing is done by the alternate path item. saveToSettings later reads that item's selected
 * path and stores it, with the destination, in an Office365RestoreSettings on the restore
 * location.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.RestoreLocation2;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JOffice365RestoreAlternatePathItem;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.MessageDisplay;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.Office365RestoreSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * <b>JRestoreOffice365SharePointOnlineAlternateSitePanel</b> allows selecting a site collection or site in
 * the Office 365 account as the alternate restore location.
 */
public class JRestoreOffice365SharePointOnlineAlternateSitePanel extends JPanel implements RestorePanel
{
	/**
	 * Supplies the main controller that the alternate path item is built with in initComponents.
	 */
	private MessageDisplay controller = null;

	/**
	 * Starts as the default section colour. setSectionColor replaces it only with a non-null
	 * value, and initComponents reads it for the title label and the path item.
	 */
	private Color sectionColor = RESTORE_SECTION_COLOR;

	// restore option instance for saving settings into
	private RestoreOption restoreOption = null;

	// Office 365 destination of the alternate location
	private Office365ExchangeOnlineDestination destination = null;

	/**
	 * Handed to the alternate path item; the constructor rejects null.
	 */
	private Office365BackupMgr backupManager;

	public JRestoreOffice365SharePointOnlineAlternateSitePanel(MessageDisplay controller, Color sectionColor,
															   RestoreOption restoreOption, Office365ExchangeOnlineDestination destination,
															   Office365BackupMgr backupManager)
	{
		this.controller     = controller;
		// Runs before initComponents, so only the field is set here: the title label does not
		// exist yet and takes this colour when it is built.
		this.setSectionColor(sectionColor);
		this.restoreOption  = restoreOption;
		if(restoreOption == null)
		{
			throw new RuntimeException("[JRestoreOffice365SharePointOnlineAlternateSitePanel] RestoreOption cannot be null.");
		}
		this.destination    = destination;
		if(destination == null)
		{
			throw new RuntimeException("[JRestoreOffice365SharePointOnlineAlternateSitePanel] Office 365 destination cannot be null.");
		}
		this.backupManager  = backupManager;
		if(backupManager == null)
		{
			throw new RuntimeException("[JRestoreOffice365SharePointOnlineAlternateSitePanel] Office 365 backup manager cannot be null.");
		}

		// Runs only after every required reference has passed its check, because building the
		// components uses all of them.
		init();
	}

	/**
	 * Initialize GUI and load settings
	 */
	private void init()
	{
		try
		{
			// Components must exist before labels are localized and the username is filled in. Any
			// exception is only printed, leaving the panel as far as it got.
			initComponents();
			updateLabels();

			populateUsername();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Update labels with localized texts
	 */
	public void updateLabels()
	{
		sectionTitleLabel.setText(CoreMessages.bundle.getMessage("ALTERNATE_ITEM", CoreMessages.bundle.getMessage("LOCATION")));
		usernameLabel.setText(CoreMessages.bundle.getMessage("OFFICE365_ACCOUNT"));

		// One combined label, site collection and site joined by the slash pattern, is built once
		// and reused for the location label and inside the chooser title.
		String siteCollectionAndSiteLabel = CoreMessages.bundle.getMessage("BS_GENERAL_MSG_WITH_SLASH",
				CoreMessages.bundle.getMessage("SITE_COLLECTION"), CoreMessages.bundle.getMessage("SITE"));
		locationLabel.setText(siteCollectionAndSiteLabel);

		alternatePathItem.updateTexts();
		alternatePathItem.setChooserTitle(CoreMessages.bundle.getMessage("CHANGE_ITEM", siteCollectionAndSiteLabel));
	}

	private void populateUsername()
	{
		// Display Office 365 account user name
		usernameField.setText(destination.getUserName());
	}

	/**
	 * Save selected alternate location into restore option instance
	 */
	public void saveToSettings() throws IOException
	{
		String path = alternatePathItem.getSelectedPath();
		// A null or empty selection stops the save with an IOException before the restore location
		// is touched, so nothing is written.
		if (path == null || "".equals(path))
	    {
	    	throw new IOException(Messages.bundle.getMessage("PATH_DOES_NOT_EXIST_MSG", path));
	    } 

		RestoreLocation2 restoreLocation = restoreOption.getRestoreLocation();
		// When a file option is in use, an existing Office365RestoreSettings is reused and any
		// other kind is replaced by a new one. Destination and path are then set on it.
		if(restoreLocation.usesFileOption())
		{
			FileRestoreOption fileOption = restoreLocation.getFileOption();
			if(!(fileOption instanceof Office365RestoreSettings))
			{
				fileOption = new Office365RestoreSettings();
				restoreLocation.setFileOption(fileOption);
			}

			((Office365RestoreSettings)fileOption).setDestination(destination);
			((Office365RestoreSettings)fileOption).setPath(path);
		}
		else
		{
			// Without file-option use, any option left from an earlier save is dropped.
			restoreLocation.setFileOption((FileRestoreOption)null);
		}
	}

	public void setSectionColor(Color sectionColor)
	{
		if(sectionColor == null)
		{
			return;
		}

		this.sectionColor = sectionColor;

		// Needed for the call from the constructor, which comes before initComponents creates the
		// label.
		if(sectionTitleLabel != null)
		{
			sectionTitleLabel.setForeground(sectionColor);
		}
	}

	private void initComponents()
	{
		sectionTitleLabel = new JSectionTitleLabel();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		fixedWidthPanel = new JFixedWidthPanel();
		jUsernamePanel = new JPanel();
		usernameLabel = new JIxdariaTextLabel();
		usernameField = new JIxdariaTextField();
		jLocationPanel = new JPanel();
		locationLabel = new JIxdariaTextLabel();
		//---- alternatePathItem ----
		alternatePathItem = new JOffice365RestoreAlternatePathItem(controller.getMainController(), sectionColor,
				restoreOption, restoreOption.restoreSet, backupManager);

		//======== this ========
		setOpaque(false);
		setLayout(new BorderLayout());

		//---- sectionTitleLabel ----
		sectionTitleLabel.setForeground(sectionColor);
		sectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// English default text, replaced by updateLabels right after construction.
		sectionTitleLabel.setText("Alternate Location");
		add(sectionTitleLabel, BorderLayout.NORTH);

		//======== scrollPane ========
		{
			// The 49-pixel top border leaves space below the title, and horizontal scrolling is
			// switched off.
			scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

			//======== scrollablePanel ========
			{
				scrollablePanel.setLayout(new GridBagLayout());

				//======== fixedWidthPanel ========
				{
					// A 15-pixel vertical gap separates the account panel above from the location
					// panel below.
					fixedWidthPanel.setLayout(new BorderLayout(0, 15));

					//======== jUsernamePanel ========
					{
						jUsernamePanel.setOpaque(false);
						jUsernamePanel.setLayout(new BorderLayout(0, 4));

						//---- usernameLabel ----
						usernameLabel.setText("Office 365 account");
						jUsernamePanel.add(usernameLabel, BorderLayout.NORTH);

						//---- usernameField ----
						usernameField.setEditable2(false);
						jUsernamePanel.add(usernameField, BorderLayout.CENTER);
					}
					fixedWidthPanel.add(jUsernamePanel, BorderLayout.CENTER);

					//======== jLocationPanel ========
					{
						jLocationPanel.setOpaque(false);
						// Three grid rows: the label in row 0, a 4-pixel spacer in row 1 and the
						// path item in row 2. The path item has fill NONE, so it keeps its
						// preferred size at the left edge.
						jLocationPanel.setLayout(new GridBagLayout());
						((GridBagLayout)jLocationPanel.getLayout()).columnWidths = new int[] {0};
						((GridBagLayout)jLocationPanel.getLayout()).rowHeights = new int[] {0, 4, 0};

						//---- locationLabel ----
						locationLabel.setText("Site Collection / Site");
						jLocationPanel.add(locationLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
							GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL,
							new Insets(0, 0, 0, 0), 0, 0));

						//---- alternatePathItem ----
						jLocationPanel.add(alternatePathItem, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
							GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
							new Insets(0, 0, 0, 0), 0, 0));
					}
					fixedWidthPanel.add(jLocationPanel, BorderLayout.SOUTH);
				}
				// The fixed-width panel fills the scrollable panel's single grid cell in both
				// directions.
				scrollablePanel.add(fixedWidthPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));
			}
			scrollPane.setViewportView(scrollablePanel);
		}
		add(scrollPane, BorderLayout.CENTER);
	}

	private JSectionTitleLabel sectionTitleLabel;
	private JIxdariaScrollablePanel scrollablePanel;
	private JIxdariaScrollPane scrollPane;
	private JFixedWidthPanel fixedWidthPanel;
	private JIxdariaTextLabel locationLabel;
	private JPanel jLocationPanel;
	private JOffice365RestoreAlternatePathItem alternatePathItem;
	private JIxdariaTextLabel usernameLabel;
	private JPanel jUsernamePanel;
	private JIxdariaTextField usernameField;
}
