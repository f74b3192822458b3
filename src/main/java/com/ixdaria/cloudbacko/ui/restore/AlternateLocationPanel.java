/*
 * Swing panel that shows how backed-up Dropbox-style locations map to alternate target locations
 * for a cloud-file restore. The constructor gets the backup manager for the restore option's
 * backup set, then init builds the components, sets the localized labels and loads the mappings.
 * loadItems fills selectedLocations through RestoreUtils. rebuildLocationList turns each entry
 * into a row, and applySelection writes the mappings back into the restore option's location
 * config as description-to-description pairs. selectedLocations is the state shared by loading,
 * display and applying.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.cbs.CloudFileBackupMgr; // the cloud-file set's manager: built cbs.CloudFileBackupMgr (what BackupSet.getApplicationManager makes for "Cloud File")
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.cloudfile.dropboxbiz.MappingListener;
import com.ixdaria.obx.core.restore.cloudfile.dropboxbiz.RestoreUtils;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class AlternateLocationPanel extends JPanel implements IDropboxConstants, BackupSetAware
{
	static final ImageIcon teamMemberIcon = new ImageIcon(AlternateLocationPanel.class.getResource("/images/rcmdsrc_Dropbox_Team_Member_48.png"));
	static final ImageIcon teamFolderIcon = new ImageIcon(AlternateLocationPanel.class.getResource("/images/rcmdsrc_Dropbox_Team_Folder_48.png"));
	static final ImageIcon sharedFolderIcon = new ImageIcon(AlternateLocationPanel.class.getResource("/images/rcmdsrc_Dropbox_Shared_Folder_48.png"));

	private com.ixdaria.cloudbacko.uicomponent.WizardPanel wizardPanel = null;
	private Color color = DEFAULT_TITLE_COLOR;
	private RestoreOption restoreOption = null;
	private Office365ExchangeOnlineDestination destination = null;
	CloudFileBackupMgr backupMgr = null;

	/**
	 * Keyed by backed-up location and holding the target location. LocationItem equality uses only
	 * the description, so a second mapping with the same backed-up description replaces the first.
	 */
	final Map<LocationItem, LocationItem> selectedLocations = new HashMap<LocationItem, LocationItem>();
	/**
	 * Handed to RestoreUtils while the mappings are built; this class does not read it itself.
	 */
	final Map<String, List<FileEntry>> itemsByFolder = new HashMap<String, List<FileEntry>>();

	public AlternateLocationPanel(com.ixdaria.cloudbacko.uicomponent.WizardPanel wizardPanel, Color color, RestoreOption option)
	{
		this.wizardPanel = wizardPanel;
		// setColor runs before createComponents, while titleLabel is still null, which is why
		// setColor checks for null.
		setColor(color);
		this.restoreOption = option;
		// The null check comes after the wizard panel and colour are stored, but before anything
		// uses the option.
		if (option == null)
		{
			throw new RuntimeException("[JRestoreOffice365SharePointOnlineAlternateSitePanel] RestoreOption cannot be null.");
		}

		try
		{
			// A backup set whose manager is not a CloudFileBackupMgr fails the cast, and this is
			// rethrown as a RuntimeException with the cause attached.
			this.backupMgr = (CloudFileBackupMgr)BackupSetFactory.getBackupManager(option.getBackupSet()); // getBackupMgr = BackupSetFactory.getBackupManager (the set's shared manager)
		}
		catch (Exception e)
		{
			throw new RuntimeException("[JRestoreOffice365SharePointOnlineAlternateSitePanel] Failed to get CloudFileBackupMgr.", e);
		}

		// Construction finishes even if init fails, because init only prints its exceptions.
		init();
	}

	private void init()
	{
		// The order matters: refreshLabels and refresh use labels and panels that only exist after
		// createComponents. Any exception, including an unsupported path thrown by LocationItem,
		// is printed and leaves the panel partly filled.
		try
		{
			createComponents();
			refreshLabels();
			refresh();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void refreshLabels()
	{
		// These localized texts replace the fixed English texts set in createComponents.
		titleLabel.setText(ObxResources.resources.getMessage("ALTERNATE_ITEM", ObxResources.resources.getMessage("LOCATION")));
		backedUpFolderLabel.setText(ObxResources.resources.getMessage("BACKED_UP_FOLDER"));
		targetFolderLabel.setText(ObxResources.resources.getMessage("TARGET_FOLDER"));
	}

	private void refresh() throws CloudException
	{
		// Mappings must be loaded before the rows are built from selectedLocations.
		loadItems();
		rebuildLocationList();
	}

	private void loadItems() throws CloudException
	{
		// each reported mapping pairs a backed-up location with its target location
		RestoreUtils.initAlternateRestoreMapping(restoreOption.restoreSet, backupMgr, itemsByFolder, new MappingListener()
		{

			@Override
			public void onMapping(String parentPath, String name, String alternatePath, String alternateName, String alternatePrincipals)
			{
				// The key is built from the backed-up parent path and name, and the value from the
				// alternate path and name. Alternate principals are dropped. Each name becomes a
				// LocationItem description, so it must start with one of the three supported
				// prefixes.
				selectedLocations.put(new LocationItem(parentPath, name), new LocationItem(alternatePath, alternateName));
			}

		});
	}

	private void rebuildLocationList() throws CloudException
	{
		// Old rows are removed first so repeated calls do not duplicate them. HashMap iteration
		// gives no fixed row order.
		locationListPanel.removeAll();

		Iterator it = selectedLocations.entrySet().iterator();
		while (it.hasNext())
		{
			Entry entry = (Entry)it.next();
			LocationMappingRow row = new LocationMappingRow(this, (LocationItem)entry.getKey(), (LocationItem)entry.getValue());
			locationListPanel.add(row);
		}
		// revalidate and repaint are needed after adding children so Swing lays out and redraws
		// the new rows.
		locationListPanel.revalidate();
		locationListPanel.repaint();
	}

	public void applySelection()
	{
		// Only descriptions are sent, so a target with the same description as another target is
		// indistinguishable here.
		Map<String, String> restoreSet = new HashMap<String, String>();
		LocationItem key, value;
		Iterator it = selectedLocations.entrySet().iterator();
		while (it.hasNext())
		{
			Entry entry = (Entry)it.next();
			key = (LocationItem)entry.getKey();
			value = (LocationItem)entry.getValue();
			restoreSet.put(key.getDescription(), value.getDescription());
		}
		// AlternateLocationMapping = built DropboxBusinessAlternateInfo (same backed-up path -> target path map,
		// which the built cloud-file restore resolves); setLocationMapping = RestoreLocation.setAlternateInfo
		com.ixdaria.obx.core.restore.file.DropboxBusinessAlternateInfo locationConfig = new com.ixdaria.obx.core.restore.file.DropboxBusinessAlternateInfo(restoreSet);
		// Each call replaces the alternate info with a new object built from the current map.
		restoreOption.getLocationConfig().setAlternateInfo(locationConfig);
	}

	public void setColor(Color newColor)
	{
		// A null colour is ignored, so the previous colour stays in place.
		if (newColor == null)
		{
			return;
		}
		else
		{
			this.color = newColor;
			if (titleLabel != null)
			{
				titleLabel.setForeground(newColor);
			}
		}
	}

	private void createComponents()
	{
		titleLabel = new TitleLabel();
		scrollPane = new ScrollPane();
		gridPanel = new ContentPanel();
		mainPanel = new com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel();
		headerPanel = new JPanel();
		backedUpFolderLabel = new com.ixdaria.backup.cmd.TextLabel();
		spacerLabel = new com.ixdaria.backup.cmd.TextLabel();
		targetFolderLabel = new com.ixdaria.backup.cmd.TextLabel();
		locationListPanel = new JPanel();

		setOpaque(false);
		setLayout(new BorderLayout());

		titleLabel.setForeground(color);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Alternate Location");
		add(titleLabel, BorderLayout.NORTH);

		// The 49-pixel top border pushes the scrolled content below the title in the NORTH slot.
		scrollPane.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		gridPanel.setLayout(new GridBagLayout());

		mainPanel.setLayout(new BorderLayout(0, 15));

		headerPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		headerPanel.setOpaque(false);
		// Three equal columns: backed-up header, an empty spacer and target header, matching the
		// three-part rows.
		headerPanel.setLayout(new GridLayout(1, 3));

		backedUpFolderLabel.setHorizontalAlignment(SwingConstants.CENTER);
		backedUpFolderLabel.setText("Backed Up Folder");
		headerPanel.add(backedUpFolderLabel);

		spacerLabel.setHorizontalAlignment(SwingConstants.CENTER);
		headerPanel.add(spacerLabel);

		targetFolderLabel.setHorizontalAlignment(SwingConstants.CENTER);
		targetFolderLabel.setText("Target Folder");
		headerPanel.add(targetFolderLabel);

		mainPanel.add(headerPanel, BorderLayout.PAGE_START);

		locationListPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		locationListPanel.setOpaque(false);
		// Zero rows with one column lets the list grow to any number of rows, one per mapping.
		locationListPanel.setLayout(new GridLayout(0, 1));
		mainPanel.add(locationListPanel, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// Vertical fill with full weights keeps the fixed-width main panel centred horizontally
		// while letting it stretch vertically inside the grid bag.
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridPanel.add(mainPanel, gridBagConstraints);

		scrollPane.setViewportView(gridPanel);

		add(scrollPane, BorderLayout.CENTER);
	}

	private JPanel headerPanel;
	private com.ixdaria.backup.cmd.TextLabel backedUpFolderLabel;
	private JPanel locationListPanel;
	private com.ixdaria.backup.cmd.TextLabel spacerLabel;
	private com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel mainPanel; // ContainerPanel = built JFixedWidthPanel (the fixed-width centre column, as in the 008 Dropbox mapping twin)
	private ContentPanel gridPanel;
	private ScrollPane scrollPane;
	private com.ixdaria.backup.cmd.TextLabel targetFolderLabel;
	private TitleLabel titleLabel;
}
