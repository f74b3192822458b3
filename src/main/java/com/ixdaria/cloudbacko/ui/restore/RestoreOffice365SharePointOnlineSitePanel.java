/*
 * Builds a Swing panel for picking the SharePoint site collection or site to restore Office 365
 * data into, and writes that choice into the restore option's location config. The constructor
 * rejects null collaborators. createComponents then lays out a read-only account field and a site
 * picker. updateLabels swaps the built-in English texts for resource messages, and the account
 * field is filled from the destination's user name. saveToSettings writes the picked site into the
 * location config.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.HasMainController;
import com.ixdaria.cloudbacko.uicomponent.Office365SitePicker;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.Office365SharePointSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class RestoreOffice365SharePointOnlineSitePanel extends JPanel implements BackupSetAware
{
	private HasMainController parentPanel = null;

	private Color foregroundColor = DEFAULT_COLOR;

	private RestoreOption restoreOption = null;
	private Office365ExchangeOnlineDestination destination = null;
	private Office365BackupMgr backupManager;

	/**
	 * Throws RuntimeException if restoreOption, destination or backupManager is null; parentPanel
	 * is not checked, but createComponents calls getMainController on it. setTextColor runs before
	 * any component exists, so it only stores the color that createComponents later applies.
	 */
	public RestoreOffice365SharePointOnlineSitePanel(HasMainController parentPanel, Color foregroundColor, RestoreOption restoreOption, Office365ExchangeOnlineDestination destination, Office365BackupMgr backupManager)
	{
		this.parentPanel = parentPanel;

		setTextColor(foregroundColor);

		this.restoreOption = restoreOption;

		if (this.restoreOption == null)
		{
			throw new RuntimeException("[JRestoreOffice365SharePointOnlineAlternateSitePanel] RestoreOption cannot be null.");
		}

		this.destination = destination;

		if (this.destination == null)
		{
			throw new RuntimeException("[JRestoreOffice365SharePointOnlineAlternateSitePanel] Office 365 destination cannot be null.");
		}

		this.backupManager = backupManager;

		if (this.backupManager == null)
		{
			throw new RuntimeException("[JRestoreOffice365SharePointOnlineAlternateSitePanel] Office 365 backup manager cannot be null.");
		}
		
		initialize();
	}

	/**
	 * Components must exist before updateLabels and loadUserName touch them; any exception is only
	 * printed, so a failure leaves the panel partly built rather than stopping construction.
	 */
	private void initialize()
	{
		try
		{
			createComponents();

			updateLabels();

			loadUserName();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void updateLabels()
	{
		titleLabel.setText(ObxResources.RESOURCE.getMessage("ALTERNATE_ITEM", ObxResources.RESOURCE.getMessage("LOCATION")));

		accountLabel.setText(ObxResources.RESOURCE.getMessage("OFFICE365_ACCOUNT"));

		// One combined site collection/site text serves both the label and the picker's
		// change-button caption, so the two stay worded alike.
		String strSiteCollectionSite = ObxResources.RESOURCE.getMessage("BS_GENERAL_MSG_WITH_SLASH", ObxResources.RESOURCE.getMessage("SITE_COLLECTION"), ObxResources.RESOURCE.getMessage("SITE"));

		siteLabel.setText(strSiteCollectionSite);
		sitePicker.updateLabels();
		sitePicker.setChangeButtonText(ObxResources.RESOURCE.getMessage("CHANGE_ITEM", strSiteCollectionSite));
	}

	private void loadUserName()
	{
		userNameField.setValue(destination.getUserName());
	}

	/**
	 * Reads the path from the picker and rejects null or empty with IOException, even when the
	 * location is not alternate. For an alternate location the existing alternate info is reused
	 * only if it is already Office365SharePointSettings; any other kind is replaced by a new one
	 * attached to the config, then filled from the destination and given the site path. A
	 * non-alternate location has its alternate info cleared to null.
	 */
	public void saveToSettings() throws IOException
	{
		String sitePath = sitePicker.getSelectedPath();

		if (sitePath == null || "".equals(sitePath))
		{
			throw new IOException(Messages.RESOURCE.getMessage("PATH_DOES_NOT_EXIST_MSG", sitePath));
		}

		RestoreLocation config = restoreOption.getLocationConfig();

		if (config.isAlternate()) // isAlternateLocation -> RestoreLocation.isAlternate
		{
			AlternateInfo ai = config.getAlternateInfo();
			
			if (!(ai instanceof Office365SharePointSettings))
			{
				ai = new Office365SharePointSettings();
				
				config.setAlternateInfo(ai);
			}
			
			Office365SharePointSettings officeAI = (Office365SharePointSettings) ai;
			
			officeAI.setFromDestination(destination);

			officeAI.setLocation(sitePath);			
		}
		else
		{
			config.setAlternateInfo((AlternateInfo) null);
		}
	}

	/**
	 * A null color keeps the current one. Before createComponents has run titleLabel is null, so
	 * the color is only stored for later use.
	 */
	public void setTextColor(Color color)
	{
		if (color == null)
		{
			return;
		}

		foregroundColor = color;

		if (titleLabel != null)
		{
			titleLabel.setForeground(color);
		}
	}

	private void createComponents()
	{
		titleLabel = new TitleLabel();

		scrollPane = new ScrollPane();

		contentPanel = new ContentPanel();
		mainPanel = new FixedWidthPanel();

		accountPanel = new JPanel();

		accountLabel = new TextLabel();
		userNameField = new FileNameField();

		sitePanel = new JPanel();

		siteLabel = new TextLabel();
		// The picker takes the stored foregroundColor, so setTextColor must have run first for a
		// custom color to reach it.
		sitePicker = new Office365SitePicker(parentPanel.getMainController(), foregroundColor, restoreOption, restoreOption.restoreSet, backupManager);

		setOpaque(false);
		setLayout(new BorderLayout());

		titleLabel.setForeground(foregroundColor);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Alternate Location");
		add(titleLabel, BorderLayout.NORTH);

		// The 49-pixel top gap separates the title from the content; horizontal scrolling is off,
		// so content wider than the view is not scrolled sideways.
		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		contentPanel.setLayout(new GridBagLayout());

		// Vertical gap of 15 pixels between the account panel (center) and the site panel (south).
		mainPanel.setLayout(new BorderLayout(0, 15));

		accountPanel.setOpaque(false);
		accountPanel.setLayout(new BorderLayout(0, 4));

		accountLabel.setText("Office 365 account");
		accountPanel.add(accountLabel, BorderLayout.NORTH);

		userNameField.setFieldEditable(false);
		accountPanel.add(userNameField, BorderLayout.CENTER);

		mainPanel.add(accountPanel, BorderLayout.CENTER);

		sitePanel.setOpaque(false);

		GridBagLayout layout = new GridBagLayout();
		// Row 1 is an empty 4-pixel spacer between the label in row 0 and the picker in row 2.
		layout.columnWidths = new int[] { 0 };
		layout.rowHeights = new int[] { 0, 4, 0 };

		sitePanel.setLayout(layout);

		siteLabel.setText("Site Collection / Site");

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		sitePanel.add(siteLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1;
		sitePanel.add(sitePicker, gridBagConstraints);

		mainPanel.add(sitePanel, BorderLayout.SOUTH);

		// Fill BOTH with weight 1 lets mainPanel take all the space the content panel gets.
		GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
		gridBagConstraints_1.fill = GridBagConstraints.BOTH;
		gridBagConstraints_1.weightx = 1;
		gridBagConstraints_1.weighty = 1;
		contentPanel.add(mainPanel, gridBagConstraints_1);

		scrollPane.setViewportView(contentPanel);
		add(scrollPane, BorderLayout.CENTER);
	}
	
    private ScrollPane scrollPane;
    
    private ContentPanel contentPanel;
    
    private TitleLabel titleLabel;
    
    private FixedWidthPanel mainPanel;
    
    private Office365SitePicker sitePicker;
    
    private FileNameField userNameField;
    
    private JPanel sitePanel;
    
    private TextLabel siteLabel;
    
    private JPanel accountPanel;
    
    private TextLabel accountLabel;
}
