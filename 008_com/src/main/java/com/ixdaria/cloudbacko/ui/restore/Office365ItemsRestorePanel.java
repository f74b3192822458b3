/*
 * Lists the Office 365 entries that can be restored under the category selected in the restore
 * option (users, groups, sites or public folders) and records the chosen alternate destination.
 * loadItems first runs loadSelectedItems, which asks the backup manager for nodes and fills the
 * shared items and icon fields. populateItems then turns each node into a list entry carrying that
 * icon and sorts the list. applyToOption later writes the destination into the option's location
 * config, using SharePoint settings for site-collection restore sets and Exchange Online settings
 * otherwise.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.backup.cmd.RestoreBase;
import com.ixdaria.obx.core.backup.office365.NodeList2;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.PersonalSiteInfo;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.Office365ExchangeOnlineSettings2;
import com.ixdaria.obx.core.restore.file.Office365SharePointSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.Color;
import java.time.Duration;
import java.time.Instant;
import java.util.List;

import javax.swing.ImageIcon;

public class Office365ItemsRestorePanel
    extends RestoreItemsPanel<Office365BackupMgr>
{
	/**
	 * Read once when the class loads; any case of "true" turns on the timing printouts in
	 * loadUsers.
	 */
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obc.ui.component.panel.JBSetOffice365ItemsSelectionPanel.debug"));

	/**
	 * Copied into whichever alternate settings object applyToOption attaches.
	 */
	protected Office365ExchangeOnlineDestination destination = null;

	/**
	 * Set by one of the load methods; while it is still null, populateItems adds nothing.
	 */
	protected List<? extends CloudNode> items;

	protected static final ImageIcon userIcon = new ImageIcon(com.ixdaria.cloudbacko.ui.restore.Office365SourcePanel.class.getResource("/images/rcmdsrc_User_18.png"));

	private static final ImageIcon groupIcon = new ImageIcon(com.ixdaria.cloudbacko.ui.restore.Office365SourcePanel.class.getResource("/images/rcmdsrc_Group_18.png"));

	private static final ImageIcon publicFolderIcon = new ImageIcon(com.ixdaria.cloudbacko.ui.restore.Office365SourcePanel.class.getResource("/images/rcmdsrc_PublicFolder_18.png"));

	private static final ImageIcon siteIcon = new ImageIcon(com.ixdaria.cloudbacko.ui.restore.Office365SourcePanel.class.getResource("/images/rcmdsrc_Site_18.png"));

	/**
	 * Chosen together with items in loadSelectedItems, so every entry from one load gets the same
	 * icon.
	 */
	protected ImageIcon icon;

	public Office365ItemsRestorePanel(MainController mainController, JRestoreWizardPanel me, Color foreground, RestoreOption restoreOption, Office365ExchangeOnlineDestination destination, Office365BackupMgr backupMgr)
	{
		super(mainController, me, foreground, restoreOption, backupMgr);
		this.destination = destination;
	}

	@Override
	protected void loadItems()
	{
		// Order matters: populateItems reads the items and icon that this call sets.
		loadSelectedItems();
		populateItems();
	}

	protected void populateItems()
	{
		String displayName;
		if (items == null)
			return;
		for (CloudNode item : items)
		{
			// Site entries must be PersonalSiteInfo nodes; they use the site path as their path
			// and the node name as the detail text.
			if (RestoreOption.SelectedOption.Sites.equals(option.selectedOption))
			{
				nodeList.add(createItem(((PersonalSiteInfo) item).getSitePath(), item.getNodeId(), item.getDisplayName(), item.getName(), icon));
			}
			else
			{
				displayName = item.getDisplayName();
				String detail = "";
				// Users and groups with an account name get it both as detail and appended to the
				// label, e.g. "Sales" with account "sales" becomes "Sales (sales)"; other cases
				// keep an empty detail.
				if ((option.selectedOption == RestoreOption.SelectedOption.Users || option.selectedOption == RestoreOption.SelectedOption.Groups) && item.getAccount() != null && item.getAccount().getName() != null)
				{
					detail = item.getAccount().getName();
					displayName += " (" + item.getAccount().getName() + ")";
				}

				nodeList.add(createItem(item.getPath(), item.getNodeId(), displayName, detail, icon));
			}

		}

		// Sorted once, after all entries are added, using the comparator inherited from the base
		// panel.
		nodeList.sort(comparator);
	}

	protected void loadSelectedItems()
	{
		try
		{
			// When nothing is selected, or the value has no case below, items and icon keep
			// whatever they held before.
			if (option.selectedOption != null)
			{
				switch (option.selectedOption)
				{
				case Users:
					loadUsers();
					icon = userIcon;
					break;
				case Groups:
					loadGroups();
					icon = groupIcon;
					break;
				case Sites:
					loadSites();
					icon = siteIcon;
					break;
				case Folders:
					loadPublicFolders();
					icon = publicFolderIcon;
					break;
				default:
					break;
				}
			}
		}
		catch (Throwable t)
		{
			// Any failure, including runtime errors, is only reported in a dialog; because items
			// is assigned after the load call, a failed load leaves it unchanged.
			MessageDialog.showMessage(parent, title, 0, t.getMessage());
		}
	}

	protected void loadUsers()
		throws CloudException
	{
		Instant start = Instant.now();
		// Users come from getNodeCollection, while the other categories use listAllNodes.
		NodeList2 groupUserInfo = backupMgr.getNodeCollection("Office 365/Users");

		Instant end = Instant.now();
		if (debug)
			System.out.println("Getting of groupUserInfo =" + Duration.between(start, end));

		// The second timing (end to end2) covers only getItems, and the last one covers the whole
		// load.
		items = groupUserInfo.getItems();
		Instant end2 = Instant.now();
		if (debug)
			System.out.println("Creating userGroups =" + Duration.between(end, end2));
		if (debug)
			System.out.println("Loading of users and user groups =" + Duration.between(start, end2));

	}

	protected void loadGroups()
		throws CloudException
	{
		items = ((Office365BackupMgr) backupMgr).listAllNodes("Office 365/Groups");
	}

	protected void loadSites()
		throws CloudException
	{
		items = ((Office365BackupMgr) backupMgr).listAllNodes("Office 365/Site Collections");
	}

	protected void loadPublicFolders()
		throws CloudException
	{
		items = ((Office365BackupMgr) backupMgr).listAllNodes("Office 365/Public Folders");
	}

	@Override
	public void applyToOption()
	{
		RestoreBase locationConfig = option.getLocationConfig();
		if (locationConfig.isAlternateLocation())
		{
			AlternateInfo alternateInfo = locationConfig.getAlternateInfo();
			// Only SITE_COLLECTIONS restore sets go to SharePoint; every other source type falls
			// to Exchange Online.
			if (RestoreSet$SourceType.SITE_COLLECTIONS == option.getRestoreSet().getSourceType())
			{
				// An existing settings object of the right type is reused; any other kind is
				// replaced and attached to the config.
				if (!(alternateInfo instanceof Office365SharePointSettings))
				{
					alternateInfo = new Office365SharePointSettings();
					locationConfig.setAlternateInfo(alternateInfo);
				}
				Office365SharePointSettings spSettings = (Office365SharePointSettings) alternateInfo;
				spSettings.setFromDestination(destination);
				spSettings.setLocation(getDestinationId());
			}
			else { // default restore to Exchange Online
				if (!(alternateInfo instanceof Office365ExchangeOnlineSettings2))
				{
					alternateInfo = new Office365ExchangeOnlineSettings2();
					locationConfig.setAlternateInfo(alternateInfo);
				}
				Office365ExchangeOnlineSettings2 spSettings = (Office365ExchangeOnlineSettings2) alternateInfo;
				spSettings.setFromDestination(destination);
				spSettings.setLocation(getDestinationId());
			}
		}
		else
		{
			// Restoring to the original location drops any alternate settings left from an earlier
			// choice.
			locationConfig.setAlternateInfo(null);
		}
	}

}
