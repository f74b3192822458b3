/*
 * A Swing panel that edits one storage destination of a backup set: it creates a new single
 * destination or pool, or edits an existing one picked by ID. The constructor reads the backup
 * set's destination settings and, when editing, the stored certificates, SSH key and access info.
 * It then builds the widgets in initComponents, loads the type lists and field values in
 * initialize and updateFieldDisplay, and localizes labels in updateLanguage. testConnect turns the
 * fields, or an OAuth browser flow, into an IAccessInfo and proves it in verifyAccess by writing,
 * reading back and deleting small files. saveSettings turns that access info into an
 * AbstractDestination and hands it to the DestinationChangeListener. Type lists are cached in
 * static fields shared by every instance, and suppressListeners is set to false while the code
 * changes widgets itself, so hooks gated on it stay quiet.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.AWSCompatibleAccessInfo;
import com.ixdaria.afc.cloud.AliyunAccessInfo;
import com.ixdaria.afc.cloud.AmazonS3AccessInfo;
import com.ixdaria.afc.cloud.CTYunAccessInfo;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.CloudMonitor;
import com.ixdaria.afc.cloud.FtpAccessInfo;
import com.ixdaria.afc.cloud.GoogleCloudStorageAccessInfo;
import com.ixdaria.afc.cloud.HostKeyChangedException;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$GCSStorageClass;
import com.ixdaria.sharepoint.S3StorageClass;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.afc.cloud.LocationMismatchException;
import com.ixdaria.afc.cloud.MaxBucketsExceededException;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.cloud.ScpAccessInfo;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cloud.UnknownHostKeyException;
import com.ixdaria.afc.cloud.UntrustedCertificateException;
import com.ixdaria.afc.cloud.WindowsAzureAccessInfo;
import com.ixdaria.afc.cloud.clouddrive.CloudDriveManager;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.gdrive.GDriveManager;
import com.ixdaria.afc.cloud.office365.Office365Manager;
import com.ixdaria.afc.cloud.onedrive.OneDriveManager;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.ByteArrayUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.BackupSetHelper;
import com.ixdaria.cloudbacko.BuildFlags;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.DestListItem;
import com.ixdaria.cloudbacko.DestinationChangeListener;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.OpenStackCloudManager;
import com.ixdaria.cloudbacko.RackspaceCloudManager;
import com.ixdaria.cloudbacko.SystemDestinationLoader;
import com.ixdaria.cloudbacko.TransportMode;
import com.ixdaria.cloudbacko.VMwareBackupSetManager;
import com.ixdaria.cloudbacko.core.DebugFlags;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.file.FileBackupSetManager;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.CloudDriveAccessInfo;
import com.ixdaria.cloudbacko.ui.ConfirmState;
import com.ixdaria.cloudbacko.ui.DestinationConflict;
import com.ixdaria.cloudbacko.ui.DropboxAccessInfo;
import com.ixdaria.cloudbacko.ui.GDriveAccessInfo;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.NamedObject;
import com.ixdaria.cloudbacko.ui.OAuthSupport;
import com.ixdaria.cloudbacko.ui.OneDrive4BizAccessInfo;
import com.ixdaria.cloudbacko.ui.OneDriveAccessInfo;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiRes;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JIconComboBox;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AliyunDestination;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.CTYunDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.FtpDestination;
import com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.OAuth2CloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.obx.cxp.cloud.OpenStackDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.RackspaceDestination;
import com.ixdaria.obx.cxp.cloud.ScpDestination;
import com.ixdaria.obx.cxp.cloud.SftpDestination;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import unnamed.ColorUtil;

public class JBSetDestinationItemPanel extends JPanel implements HelpProvider, RestorePanel
{
	/**
	 * Master list of storage types for the product, read once at class load. getAllDestTypes
	 * filters it by exclusion rules, and initialize uses it to find the display name of an edited
	 * destination's type by ID.
	 */
	private static ComboItem[] storageTypes = ProjectInfo.getConstant().getStorageTypes();

	/**
	 * Filled lazily by getSystemDestinations on its first call and then returned to every panel
	 * instance. It remains an empty list when no system destination IDs are configured, and it
	 * keeps whatever was loaded before a load failure.
	 */
	private static ArrayList<DestListItem> cachedSystemDestinations = null;
	
	/**
	 * Evaluated once when the class loads: non-null only when isOBC is true. isExcludedByPolicy
	 * treats null as "no type excluded", and the top-directory defaults receive it as their last
	 * argument.
	 */
	private static BackupDestinationSettings backupDestinationSettings = AppContext.getProjectInfo().isOBC() ? PrivilegeChecker.getBackupDestinationSettings() : null;
	
	/**
	 * Three static caches of combo contents, built on first use by getAllDestItems,
	 * getRunDirectDestItems and getNonRunDirectDestItems. The DestListItem objects inside are
	 * shared between instances, so the setDisplayName calls in updateLanguage rename them for
	 * every panel.
	 */
	private static DestListItem[] allItems = null;
	private static DestListItem[] runDirectItems = null;
	private static DestListItem[] backupOnlyItems = null;
	/**
	 * Items currently backing destinationCombo. When editing it is a one-element array, or null
	 * when editing a pool; for a new destination it is one of the cached arrays, and
	 * onRunDirectChanged may swap it.
	 */
	private DestListItem[] destItems;
	/**
	 * Option arrays for the location and storage-class combos. initialize loads them from
	 * AppMessages, and updateFieldDisplay and verifyAccess choose one array per destination type.
	 */
	private ComboItem[] aliyunLocations = null;
	private ComboItem[] s3Locations = null;
	private ComboItem[] gcsLocations = null;
	private ComboItem[] rackspaceRegions = null;
	private ComboItem[] s3StorageClasses = null;
	private ComboItem[] gcsStorageClasses = null;
	
	protected MainController uiContext;
	protected Color sectionColor;
	/**
	 * Receives onSelectionChanged, onDestinationAdded and onDestinationUpdated. It may be null:
	 * saveSettings then validates and builds the destination but hands it to nobody.
	 */
	private DestinationChangeListener bandwidthListener;
	
	private BackupSetHandler backupSetHandler = null;
	
	/**
	 * The user profile ID, reduced to its second part when splitting on "-" gives exactly two
	 * pieces. testConnect passes it into the default top directory for key-based cloud types.
	 */
	private String profileId = null;
	protected ProxySettings proxySettings = null;
	
	protected BackupSet backupSet = null;
	/**
	 * Every destination already in the backup set. It feeds the duplicate-name check, the
	 * default-name generator and both conflict checks.
	 */
	protected ArrayList<AbstractDestination> destinationList = null;
	/**
	 * Null while creating a new destination. Many branches test this field to tell "new" from
	 * "edit", for example to lock type and login fields in updateEnabled.
	 */
	protected AbstractDestination destination = null;
	
	/**
	 * Certificates the user has trusted, seeded from an edited OpenStack or FTP destination and
	 * grown when testConnect accepts one. OpenStack access info receives the whole list; FTP
	 * access info uses only element 0.
	 */
	protected ArrayList<X509Certificate> certificates = new ArrayList<X509Certificate>();
	/**
	 * SSH host key handed to SFTP and SCP access infos. It is seeded from an edited SFTP
	 * destination and replaced when the user accepts a new key in testConnect.
	 */
	protected String sshPublicKey = null;
	
	/**
	 * Access info from the last successful test. resetAccessInfo clears it whenever a relevant
	 * field changes, so saveSettings then reruns testConnect before building the destination.
	 */
	protected IAccessInfo accessInfo = null;
	
	protected JBSetDestinationItemPopupPanel popupPanel = null;
	private JRequestAuthorizationCodePanel authCodePanel = null;
	private JBSetDestinationGroupPanel destinationGroupPanel = null;
	// true while the component listeners are allowed to react
	private boolean suppressListeners = true;
	/**
	 * Combo positions remembered by onRunDirectChanged when it swaps between the run-direct list
	 * and the non-run-direct list.
	 */
	private int savedIndex = 0;
	private int savedRunDirectIndex = 0;
	
	public JBSetDestinationItemPanel(MainController uiContext, Color sectionColor, DestinationChangeListener bandwidthListener, BackupSet backupSet, BackupSetHandler backupSetHandler)
	{
		// New-destination form: no destination ID, and isNew set to true, so the edit-only lookups
		// are skipped.
		this(uiContext, sectionColor, bandwidthListener, backupSet, backupSetHandler, null, true);
	}
	
	public JBSetDestinationItemPanel(MainController uiContext, Color sectionColor, DestinationChangeListener bandwidthListener, BackupSet backupSet, BackupSetHandler backupSetHandler, String editDestID)
	{
		// Edit form: the private constructor looks up editDestID in the backup set's settings and
		// throws if the ID is null or unknown.
		this(uiContext, sectionColor, bandwidthListener, backupSet, backupSetHandler, editDestID, false);
	}
	
	private JBSetDestinationItemPanel(MainController uiContext, Color sectionColor, DestinationChangeListener bandwidthListener, BackupSet backupSet, BackupSetHandler backupSetHandler, String editDestID, boolean isNew)
	{
		// Both checks throw before any widget exists; note the backup set check comes after the
		// controller fields are assigned.
		if (uiContext == null)
		{
			throw new RuntimeException("[JBSetDestinationItemPanel] MainController cannot be null.");
		}
		this.uiContext = uiContext;
		this.sectionColor = sectionColor;
		this.bandwidthListener = bandwidthListener;
		if (backupSet == null)
		{
			throw new RuntimeException("[JBSetDestinationItemPanel] BackupSet cannot be null.");
		}
		
		this.backupSetHandler = backupSetHandler;
		
		// Init Proxy settings
		// > profileId
		// > proxySettings
		ProjectInfo projInfo = backupSet.getProjectInfo();
		UserProfile userProfile = projInfo != null ? projInfo.getProfile() : null;
		if (userProfile != null)
		{
			this.profileId = userProfile.getID();
			// Example: a profile ID "p-42" becomes "42"; an ID that splits into one or three
			// pieces is kept whole.
			String[] sa = StringUtil.split(profileId, "-");
			if (sa.length == 2)
			{
				this.profileId = sa[1];
			}
			this.proxySettings = userProfile.getProxySettings();
		}
		
		this.backupSet = backupSet;

		DestinationSettings destSettings = backupSet.getDestinationSettings();
		{ // Init destinationList
			// When the backup set has no destination settings the list stays null, and the helpers
			// that take destinationList receive null.
			this.destinationList = destSettings != null ? destSettings.getDestinationList() : null;
		}
		if (!isNew)
		{ // Init destination and accessInfo
			if (editDestID == null)
			{
				throw new RuntimeException("[JBSetDestinationItemPanel] Destination ID cannot be null.");
			}
			this.destination = destSettings != null ? destSettings.getDestination(editDestID) : null;
			if (destination == null)
			{
				throw new RuntimeException("[JBSetDestinationItemPanel] " + UiRes.res.getMessage("DESTINATION_NOT_FOUND_WITH_ID_MSG", editDestID));
			}
			// Only OpenStack, FTP and SFTP destinations carry trust material; other types leave
			// certificates empty and sshPublicKey null.
			if (destination instanceof OpenStackDestination)
			{
				OpenStackDestination openstackDest = (OpenStackDestination)destination;
				for (String encodedCert : openstackDest.getSSLCertificates())
				{
					try
					{
						// A certificate that cannot be decoded is silently skipped, so it is
						// simply not trusted and a later test may ask about it again.
						X509Certificate cert = CloudStorage.decodeCertificate(encodedCert);
						certificates.add(cert);
					}
					catch (Throwable t)
					{
					}
				}
			}
			else if (destination instanceof FtpDestination)
			{
				FtpDestination ftpDestination = (FtpDestination)destination;
				try
				{
					X509Certificate cert = CloudStorage.decodeCertificate(ftpDestination.getSSLCertificate());
					certificates.add(cert);
				}
				catch (Throwable t)
				{
				}
			}
			else if (destination instanceof SftpDestination)
			{
				SftpDestination sftpDestination = (SftpDestination)destination;
				sshPublicKey = sftpDestination.getPublicKey();
			}
			// A pool has no single access info, so accessInfo stays null and the pool panel
			// handles saving instead.
			if (!(destination instanceof PooledDestination))
			{
				this.accessInfo = destination.getAccessInfo(null, proxySettings);
			}
		}
		
		try
		{
			// Order matters: initComponents creates every widget, initialize then fills them, and
			// the listeners below are attached only afterwards, so the selections made during
			// initialize do not reach them.
			initComponents();

			initialize();
			
			updateLanguage();

			destinationCombo.addActionListener(new JBSetDestinationItemPanelClosure(this));
			// One path listener serves both the local path and the top-directory field; one login
			// listener serves host, port and username.
			JBSetDestinationItemPanelClosure7 pathListener = new JBSetDestinationItemPanelClosure7(this);
			localPathField.addPathListener(pathListener);
			JBSetDestinationItemPanelClosure8 loginListener = new JBSetDestinationItemPanelClosure8(this);
			hostField.addFieldListener(loginListener);
			portField.addFieldListener(loginListener);
			usernameField.addFieldListener(loginListener);
			projectCombo.addActionListener(new JBSetDestinationItemPanelClosure10(this));
			locationCombo.addActionListener(new JBSetDestinationItemPanelClosure15(this));
			storageClassCombo.addActionListener(new JBSetDestinationItemPanelClosure16(this));
			topDirField.addFieldListener(pathListener);
			sslCheckBox.addItemListener(new JBSetDestinationItemPanelClosure17(this));
			proxyCheckBox.addItemListener(new JBSetDestinationItemPanelClosure18(this));
		}
		catch (Exception e)
		{
			// A setup failure is only printed, so the panel can appear partly filled rather than
			// failing to open.
			e.printStackTrace();
		}
		finally
		{
			// Runs even after a setup failure, so enabled states always follow the new-versus-edit
			// rule.
			updateEnabled(true);
		}

		if (AppContext.getProjectInfo().isOBC())
		{
			// Under isOBC a privilege check decides whether the popup menu allows editing. When
			// policy excludes pools, the type radios and the convert-to-pool button are removed
			// from the layout.
			boolean isEditable = PrivilegeChecker.checkPrivilege(this, PrivilegeConstant$Privilege.DestinationSettings.getID(), backupSet, destination);
			popupPanel.setEditable(isEditable);
			if (isExcludedByPolicy(DestListItem.TYPE_POOL))
			{
				jSettingPanel.remove(jTypePanel);
				jDestinationPanel.remove(convertToPoolButton);
			}
		}
	}
	
	private void initialize()
	{
		// The popup panel is created first because updateLanguage and the constructor's privilege
		// block both use it.
		popupPanel = new JBSetDestinationItemPopupPanel(this, uiContext, this);
		
		// The single-versus-pool radios are offered only when creating; an edited destination
		// keeps its kind.
		jTypePanel.setVisible(destination == null);
		
		localPathField.setPathColumns(320);
		
		aliyunLocations = AppMessages.getAliyunLocations();
		s3Locations = AppMessages.getS3Locations();
		gcsLocations = AppMessages.getGcsLocations();
		rackspaceRegions = AppMessages.getRackspaceRegions();
		
		s3StorageClasses = AppMessages.getS3StorageClasses();
		gcsStorageClasses = AppMessages.getGcsStorageClasses();
		
		// Computed before the list is chosen, because it decides both which list a new
		// run-direct-capable set starts with and the checkbox state set further down.
		boolean isRunDirect = isRunDirectDefault();
		
		if (destination != null)
		{
			// Editing shows exactly one combo item: a system destination wraps itself, a pool gets
			// no item, and another type is looked up by ID in storageTypes.
			destItems = new DestListItem[1];
			if (destination.isSystemDestination())
			{
				destItems[0] = new DestListItem(destination);
			}
			else if (destination instanceof PooledDestination)
			{
				destItems = null;
			}
			else
			{
				// Example: a destination whose getType() equals the ID of storageTypes[3] shows
				// that entry's name; a type missing from storageTypes aborts construction with a
				// RuntimeException.
				int index = ComboItem.indexOf(storageTypes, destination.getType());
				if (index != -1)
				{
					destItems[0] = new DestListItem(storageTypes[index].getName(), storageTypes[index].getID());
				}
				else
				{
					throw new RuntimeException("[JBSetDestinationItemPanel.getStorageTypeModel] Destination type not defined: " + destination.getType());
				}
			}
		}
		else if (!backupSet.isApplicationSupportRunDirect())
		{
			destItems = getAllDestItems();
		}
		else
		{
			destItems = isRunDirect ? getRunDirectDestItems() : getNonRunDirectDestItems();
		}
		// With null or empty items the combo keeps its default model, and later code that reads
		// the selection would throw in getStorageDestination.
		if (destItems != null && destItems.length != 0)
		{
			destinationCombo.setModel(new DefaultComboBoxModel<DestListItem>(destItems));
		}
		
		if (destination != null)
		{
			nameField.setFieldText(destination.getName());
			String type = destination.isSystemDestination() ? "System" : destination.getType();
			try
			{
				if (DestListItem.TYPE_POOL.equals(type))
				{
					// An edited pool goes straight to the pool panel without touching the
					// single-destination fields.
					doChangeDestinationType(true, false);
				}
				else
				{
					if (destItems != null && destItems.length != 0)
					{
						destinationCombo.setSelectedIndex(0);
					}
					updateFieldDisplay();
				}
			}
			finally
			{
				// Runs even if filling the fields threw: convert-to-pool stays hidden for pools,
				// for OBS or system items, and while run direct is shown and checked.
				boolean isConvertVisible = !DestListItem.TYPE_POOL.equals(type) && !isPredefinedType(type);
				if (jRunDirectOptionPanel.isVisible() && runDirectCheckBox.isSelected())
				{
					isConvertVisible = false;
				}
				convertToPoolButton.setVisible(isConvertVisible);
			}
		}
		else
		{
			int selIndex;
			// The flag is false while the checkbox is set, so onRunDirectChanged returns at once
			// instead of swapping the combo list that was just chosen.
			suppressListeners = false;
			try
			{
				runDirectCheckBox.setSelected(isRunDirect);
			}
			finally
			{
				suppressListeners = true;
			}
			selIndex = 0;
			// Index 0 is the first entry of whichever list was chosen; after it,
			// updateFieldDisplay lays out the fields for that type.
			destinationCombo.setSelectedIndex(selIndex);
			updateFieldDisplay();
		}
	}
	
	public void updateLanguage()
	{
		// Title choice: a new destination or pool, an edited pool, or an edited single
		// destination.
		String titleKey = destination == null ?
			"NEW_STORAGE_DESTINATION_OR_DESTINATION_POOL"
			: destination instanceof PooledDestination ?
				"TITLE_DESTINATION_POOL"
				: "STORAGE_DESTINATION";
		titleLabel.setText(UiRes.res.getMessage(titleKey));
		nameLabel.setText(UiRes.res.getMessage("NAME"));
		destinationStorageLabel.setText(UiRes.res.getMessage("DESTINATION_STORAGE"));
		hostLabel.setText(UiRes.res.getMessage("HOST"));
		projectLabel.setText(UiRes.res.getMessage("PROJECT"));
		storageClassLabel.setText(UiRes.res.getMessage("STORAGE_CLASS"));
		proxyCheckBox.setText(UiRes.res.getMessage("ACCESS_INTERNET_THROUGH_PROXY"));
		localPathLabel.setText(UiRes.res.getMessage("LOCAL_PATH"));
		convertToPoolButton.setButtonText(UiRes.res.getMessage("CONVERT_TO_NEW_DESTINATION_POOL"));
		localPathField.setButtonText(UiRes.res.getMessage("FILE_CHOOSER_TITLE", UiRes.res.getMessage("DESTINATION").toLowerCase()));
		localPathField.setBrowseText(UiRes.res.getMessage("CHANGE"));
		typeLabel.setText(UiRes.res.getMessage("TYPE"));
		singleStorageRadio.setText(UiRes.res.getMessage("SINGLE_STORAGE_DESTINATION"));
		poolRadioButton.setText(UiRes.res.getMessage("DESTINATION_POOL"));
		
		// Renames every non-predefined item in the combo to its localized label. Predefined OBS
		// and system items keep their own names, and an unknown type throws so a missing label is
		// noticed at once.
		if (destItems != null && destItems.length != 0)
		{
			for (DestListItem item : destItems)
			{
				if (item != null)
				{
					String type = item.getType();
					if (!isPredefinedType(type))
					{
						String name = null;
						if (DestListItem.TYPE_LOCAL.equals(type))
						{
							// The local type's label joins three localized names with " / ".
							name = UiRes.res.getMessage("DEST_STORAGE_LOCAL") + " / " + UiRes.res.getMessage("DEST_STORAGE_MAPPED_DRIVE") + " / " + UiRes.res.getMessage("DEST_STORAGE_REMOVABLE_DRIVE");
						}
						else if (DestListItem.TYPE_ALIYUN.equals(type))
						{
							name = UiRes.res.getMessage("DEST_STORAGE_ALIYUN");
						}
						else if (DestListItem.TYPE_CTYUN.equals(type))
						{
							name = UiRes.res.getMessage("DEST_STORAGE_CTYUN");
						}
						else if (DestListItem.TYPE_AMAZON_CLOUD_DRIVE.equals(type))
						{
							name = UiRes.res.getMessage("DEST_STORAGE_AMAZON_CLOUD_DRIVE");
						}
						else if (DestListItem.TYPE_AMAZON_S3.equals(type))
						{
							name = UiRes.res.getMessage("DEST_STORAGE_AMAZON_S3");
						}
						else if (DestListItem.TYPE_AWS_COMPATIBLE.equals(type))
						{
							name = UiRes.res.getMessage("DEST_STORAGE_AWS_S3_COMPATIABLE_CLOUD_STORAGE");
						}
						else if (DestListItem.TYPE_GCS.equals(type))
						{
							name = UiRes.res.getMessage("DEST_STORAGE_GOOGLE_CLOUD_STORAGE");
						}
						else if (DestListItem.TYPE_GOOGLE_DRIVE.equals(type))
						{
							name = UiRes.res.getMessage("DEST_STORAGE_GOOGLE_DRIVE");
						}
						else if (DestListItem.TYPE_WINDOWS_AZURE.equals(type))
						{
							name = UiRes.res.getMessage("DEST_STORAGE_WINDOWS_AZURE");
						}
						else if (DestListItem.TYPE_ONEDRIVE.equals(type))
						{
							name = UiRes.res.getMessage("DEST_STORAGE_ONEDRIVE");
						}
						else if (DestListItem.TYPE_ONEDRIVE4BIZ.equals(type))
						{
							name = UiRes.res.getMessage("DEST_STORAGE_ONEDRIVE4BIZ");
						}
						else if (DestListItem.TYPE_RACKSPACE.equals(type))
						{
							name = UiRes.res.getMessage("DEST_STORAGE_RACKSPACE");
						}
						else if (DestListItem.TYPE_OPENSTACK.equals(type))
						{
							name = UiRes.res.getMessage("DEST_STORAGE_OPENSTACK");
						}
						else if (DestListItem.TYPE_DROPBOX.equals(type))
						{
							name = UiRes.res.getMessage("DEST_STORAGE_DROPBOX");
						}
						else if (DestListItem.TYPE_FTP.equals(type))
						{
							name = UiRes.res.getMessage("DEST_STORAGE_FTP");
						}
						else if (DestListItem.TYPE_SFTP.equals(type))
						{
							name = UiRes.res.getMessage("DEST_STORAGE_SFTP");
						}
						else if (DestListItem.TYPE_SCP.equals(type))
						{
							name = UiRes.res.getMessage("DEST_STORAGE_SCP");
						}
						else
						{
							throw new RuntimeException("[JBSetDestinationItemPanel.getDestinationDisplayName] Invalid destination type: " + type);
						}
						item.setDisplayName(name);
					}
				}
			}
		}
		
		runDirectLabel.setText(UiRes.res.getMessage("RUN_DIRECT"));
		runDirectCheckBox.setText(UiRes.res.getMessage("ENABLE_RUN_DIRECT"));
		
		// The delete entry of the popup menu names a pool or a single destination to match what is
		// being edited.
		popupPanel.setDeleteText(UiRes.res.getMessage(destination instanceof PooledDestination ? "DELETE_THIS_DESTINATION_POOL" : "DELETE_THIS_STORAGE_DESTINATION"));
	}
	
	public final String getHelpFile()
	{
		// getSelectedType returns TYPE_POOL while the single-destination panel is hidden, so a
		// pool maps to the pool page; any type not listed throws.
		String type = getSelectedType();
		if (DestListItem.TYPE_OBS.equals(type))
		{
			return "BS_Dest_OBS.html";
		}
		else if ("System".equals(type))
		{
			return "BS_Dest_System.html";
		}
		else if (DestListItem.TYPE_LOCAL.equals(type))
		{
			return "BS_Dest_Local.html";
		}
		else if (DestListItem.TYPE_ALIYUN.equals(type))
		{
			return "BS_Dest_Aliyun.html";
		}
		else if (DestListItem.TYPE_CTYUN.equals(type))
		{
			return "BS_Dest_CTYun.html";
		}
		else if (DestListItem.TYPE_AMAZON_CLOUD_DRIVE.equals(type))
		{
			return "BS_Dest_AmazonCloudDrive.html";
		}
		else if (DestListItem.TYPE_AMAZON_S3.equals(type))
		{
			return "BS_Dest_AmazonS3.html";
		}
		else if (DestListItem.TYPE_AWS_COMPATIBLE.equals(type))
		{
			return "BS_Dest_AWS.html";
		}
		else if (DestListItem.TYPE_GCS.equals(type))
		{
			return "BS_Dest_GCS.html";
		}
		else if (DestListItem.TYPE_GOOGLE_DRIVE.equals(type))
		{
			return "BS_Dest_GDRIVE.html";
		}
		else if (DestListItem.TYPE_WINDOWS_AZURE.equals(type))
		{
			return "BS_Dest_WindowsAzure.html";
		}
		else if (DestListItem.TYPE_ONEDRIVE.equals(type))
		{
			return "BS_Dest_OneDrive.html";
		}
		else if (DestListItem.TYPE_ONEDRIVE4BIZ.equals(type))
		{
			return "BS_Dest_OneDrive4Biz.html";
		}
		else if (DestListItem.TYPE_RACKSPACE.equals(type))
		{
			return "BS_Dest_Rackspace.html";
		}
		else if (DestListItem.TYPE_OPENSTACK.equals(type))
		{
			return "BS_Dest_OpenStack.html";
		}
		else if (DestListItem.TYPE_DROPBOX.equals(type))
		{
			return "BS_Dest_Dropbox.html";
		}
		else if (DestListItem.TYPE_FTP.equals(type))
		{
			return "BS_Dest_FTP.html";
		}
		else if (DestListItem.TYPE_SFTP.equals(type))
		{
			return "BS_Dest_SFTP.html";
		}
		else if (DestListItem.TYPE_SCP.equals(type))
		{
			return "BS_Dest_SCP.html";
		}
		else if (DestListItem.TYPE_POOL.equals(type))
		{
			return "BS_DestPool.html";
		}
		else
		{
			throw new RuntimeException("[JBSetDestinationItemPanel.getHtmlHelp] Invalid destination type: " + type);
		}
	}
	
	protected DestListItem[] getAllDestItems()
	{
		// Lazily built and then shared by every instance through the static field; later policy
		// changes are not picked up.
		if (allItems == null)
		{
			allItems = createAllDestItems();
		}
		return allItems;
	}
	
	protected final DestListItem[] createAllDestItems()
	{
		// Under isOBC the configured system destinations are merged in after the OBS item;
		// otherwise the filtered type list is used as it is.
		ArrayList<DestListItem> list = getAllDestTypes();
		if (AppContext.getProjectInfo().isOBC())
		{
			return mergeSystemDestinations(list, getSystemDestinations());
		}
		else
		{
			return list.toArray(new DestListItem[list.size()]);
		}
	}
	
	/**
	 * get the list of destination types shown in the destination combo box when run direct is enabled 
	 */
	protected DestListItem[] getRunDirectDestItems()
	{
		// Built once and then shared through the static field.
		if (runDirectItems == null)
		{
			runDirectItems = createRunDirectDestItems();
		}
		return runDirectItems;
	}
	
	protected final DestListItem[] createRunDirectDestItems()
	{
		// Keeps the local type only, because run direct needs a local destination; under isOBC,
		// system local destinations with run direct enabled are merged in as well.
		ArrayList<DestListItem> list = new ArrayList<DestListItem>();
		{ // Filter out the items other than local destination
			ArrayList<DestListItem> allList = getAllDestTypes();
			DestListItem item;
			if (allList != null && !allList.isEmpty())
			{
				Iterator<DestListItem> iterator = allList.iterator();
				while (iterator.hasNext())
				{
					item = iterator.next();
					if (DestListItem.TYPE_LOCAL.equals(item.getType()))
					{
						list.add(item);
					}
				}
			}
		}
		
		if (AppContext.getProjectInfo().isOBC())
		{ // Add the system local destination which is enabled for run direct
			return mergeSystemDestinations(list, getRunDirectSystemDestinations());
		}
		else
		{
			return list.toArray(new DestListItem[list.size()]);
		}
	}

	/**
	 * get the list of destination types shown in the destination combo box when run direct is disabled 
	 */
	protected DestListItem[] getNonRunDirectDestItems()
	{
		// Built once and then shared through the static field.
		if (backupOnlyItems == null)
		{
			backupOnlyItems = createNonRunDirectDestItems();
		}
		return backupOnlyItems;
	}
	
	protected final DestListItem[] createNonRunDirectDestItems()
	{
		// Example under isOBC: system destinations [A, B, C], of which B has run direct enabled,
		// give the types plus [A, C], inserted after OBS.
		ArrayList<DestListItem> list = getAllDestTypes();
		if (AppContext.getProjectInfo().isOBC())
		{
			// (getAllDestTypes() + systemLocalDsts) - systemLocalDsts that are enabled for run direct
			// Clone it as removeAll() will change it
			ArrayList<DestListItem> nonRunDirectList = new ArrayList<DestListItem>(getSystemDestinations());
			nonRunDirectList.removeAll(getRunDirectSystemDestinations());
			return mergeSystemDestinations(list, nonRunDirectList);
		}
		else
		{
			return list.toArray(new DestListItem[list.size()]);
		}
	}
	
	// Inserts the second list right after the OBS item of the first list (or at the start)
	private static DestListItem[] mergeSystemDestinations(ArrayList<DestListItem> list1, ArrayList<DestListItem> list2)
	{
		// Copies list1 so the caller's list is not changed. Example: list1 [Local, OBS, S3] and
		// list2 [SysA] give [Local, OBS, SysA, S3]; with no OBS item the index stays -1 and list2
		// goes first.
		ArrayList<DestListItem> list = list1 != null ? new ArrayList<DestListItem>(list1) : new ArrayList<DestListItem>();
		if (list2 != null && !list2.isEmpty())
		{
			int index = -1;
			if (!list.isEmpty())
			{
				for (int i = 0; i < list.size(); i++)
				{
					if (DestListItem.TYPE_OBS.equals(((DestListItem)list.get(i)).getType()))
					{
						index = i;
						break;
					}
				}
			}
			list.addAll(index + 1, list2);
		}
		return list.toArray(new DestListItem[list.size()]);
	}
	
	private ArrayList<DestListItem> getAllDestTypes()
	{
		// Creates fresh DestListItem objects on each call, so callers may change the returned list
		// freely.
		ArrayList<DestListItem> allList = new ArrayList<DestListItem>();
		for (ComboItem item : storageTypes)
		{
			String type = item.getID();
			if (!isDestTypeExcluded(type))
			{
				allList.add(new DestListItem(item.getName(), type));
			}
		}
		return allList;
	}
	
	protected ArrayList<DestListItem> getSystemDestinations()
	{
		// After the first call the cached list is returned even if it is empty or partly loaded.
		if (cachedSystemDestinations != null)
		{
			return cachedSystemDestinations;
		}
		
		cachedSystemDestinations = new ArrayList<DestListItem>();
		
		// The ID list decides only whether loading happens at all; the loader itself is handed
		// just the project info.
		ArrayList<String> sysDestId = (backupDestinationSettings != null) ? backupDestinationSettings.getSystemDestIDList() : null;
		if (sysDestId == null || sysDestId.isEmpty())
		{
			return cachedSystemDestinations;
		}
		
		SystemDestinationLoader loader = new SystemDestinationLoader(AppContext.getProjectInfo());
		try
		{
			for (AbstractDestination abstractDestination : loader.loadDestinations())
			{
				DestListItem item = new DestListItem(abstractDestination);
				cachedSystemDestinations.add(item);
			}
		}
		catch (Throwable t)
		{
			// A load failure is printed only in debug mode, and whatever was added before the
			// failure stays cached.
			if (DebugFlags.debug)
			{
				t.printStackTrace();
			}
		}
		
		return cachedSystemDestinations;
	}
	
	private ArrayList<DestListItem> getRunDirectSystemDestinations()
	{
		// Keeps the system destinations that are LocalDestination instances with run direct
		// enabled, in their original order; an empty system list gives an empty result.
		ArrayList<DestListItem> enabledSysDsts = new ArrayList<DestListItem>();
		ArrayList<DestListItem> systemDests = getSystemDestinations();
		if (systemDests == null || systemDests.isEmpty())
		{
			return enabledSysDsts;
		}
	
		DestListItem item;
		AbstractDestination ad;
		for (DestListItem anItemArray : systemDests)
		{
			item = anItemArray;
			ad = item.getDestination();
			if (ad instanceof LocalDestination)
			{
				LocalDestination ld = (LocalDestination)ad;
				if (ld.isRunDirectEnabled())
				{
					enabledSysDsts.add(item);
				}
			}
		}
		
		return enabledSysDsts;
	}

	protected boolean isDestTypeExcluded(String value)
	{
		// Under isCBK the type ID is read as an IConstant$Cloud constant and its own excluded flag
		// decides. For other products the backup destination policy decides.
		ProjectInfo info = AppContext.getProjectInfo();
		if (info.isCBK())
		{
			String enumName = value;
			IConstant$Cloud enumValue = IConstant$Cloud.valueOf(enumName);
			if (enumValue != null && !enumValue.isExcluded())
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		else
		{
			// obm will check if the value is exclude in obm only config
			return isExcludedByPolicy(value);
		}
  }
	
	public static boolean isExcludedByPolicy(String value)
	{
		// backupDestinationSettings will be null if is not obc 
		if (backupDestinationSettings != null && !backupDestinationSettings.isCustomDestEnabled(IConstant$Cloud.valueOf(value)))
  	{
  		return true;
  	}
		else
		{
			return false;
		}
	}
	
	private void resetAccessInfo()
	{
		// Dropping the cached access info forces saveSettings to test again; resetStatus(true)
		// shows the Test button.
		accessInfo = null;
		resetStatus(true);
	}

	private static String getSignUpUrl(String value)
	{
        // Returns a fixed sign-up page for cloud types that have one and null for the others; the
        // two Google types share a page, as do the two OneDrive types.
        if(DestListItem.TYPE_ALIYUN.equals(value))
        {
			        return "https://account.aliyun.com/register/register.htm";
		        }
        else if(DestListItem.TYPE_CTYUN.equals(value))
		        {
			        return "http://www.ctyun.cn/register";
		        }
        else if(DestListItem.TYPE_AMAZON_CLOUD_DRIVE.equals(value))
		        {
			        return "https://www.amazon.com/ap/register?_encoding=UTF8&accountStatusPolicy=P1&openid.assoc_handle=amzn_photos_us&openid.claimed_id=http://specs.openid.net/auth/2.0/identifier_select&openid.identity=http://specs.openid.net/auth/2.0/identifier_select&openid.mode=checkid_setup&openid.ns=http://specs.openid.net/auth/2.0&openid.ns.pape=http://specs.openid.net/extensions/pape/1.0&openid.pape.max_auth_age=0&openid.return_to=https://www.amazon.com/clouddrive?_encoding=UTF8&*Version*=1&*entries*=0&pageId=photos_authportal_us&ref_=cd_home_newuser";
		        }
        else if(DestListItem.TYPE_AMAZON_S3.equals(value))
		        {
			        return "https://portal.aws.amazon.com/gp/aws/developer/subscription/index.html?productCode=AmazonS3";
		        }
        else if(DestListItem.TYPE_GCS.equals(value) || DestListItem.TYPE_GOOGLE_DRIVE.equals(value))
        {
            return "https://accounts.google.com/SignUp?service=cloudconsole&continue=https://cloud.google.com/console&ltmpl=cloudconsole";
        }
        else if(DestListItem.TYPE_ONEDRIVE.equals(value) || DestListItem.TYPE_ONEDRIVE4BIZ.equals(value))
		        {
			        return "https://onedrive.live.com/";
		        }
        else if(DestListItem.TYPE_RACKSPACE.equals(value))
		        {
			        return "https://cart.rackspace.com/cloud/";
		        }
        else if(DestListItem.TYPE_DROPBOX.equals(value))
			        {
				        return "https://www.dropbox.com/";
			        }
        else
        {
        	return null;
		}
	}
	
	private static boolean isOAuthType(String type)
	{
		// These five types authenticate through a browser authorization code, so they have no
		// username or password fields.
		if (DestListItem.TYPE_AMAZON_CLOUD_DRIVE.equals(type) || DestListItem.TYPE_GOOGLE_DRIVE.equals(type) || DestListItem.TYPE_ONEDRIVE.equals(type) || DestListItem.TYPE_ONEDRIVE4BIZ.equals(type) || DestListItem.TYPE_DROPBOX.equals(type))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	private static boolean isPredefinedType(String type)
	{
		// OBS and system items need no login fields and take their name from the combo item, which
		// is why the name field is locked for them.
		if (DestListItem.TYPE_OBS.equals(type) || "System".equals(type))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private static boolean hasSignUpUrl(String type)
	{
		// Delegates to getSignUpUrl, so the two lists cannot drift apart.
		if (getSignUpUrl(type) != null) 
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private void setOpenStackOptionsVisible(boolean isVisible)
	{
		// Project, location and container are toggled as one group. Hiding them makes verifyAccess
		// discover them again on the next test.
		jProjectPanel.setVisible(isVisible);
		jLocationPanel.setVisible(isVisible);
		jTopDirectoryPanel.setVisible(isVisible);
	}
	
	private void updateSignUpVisibility(boolean isVisible)
	{
		// The sign-up link is offered only while creating a destination whose type has a sign-up
		// URL; testConnect passes false to hide it during and after a successful test.
		signUpLabel.setVisible(isVisible && (destination == null  && hasSignUpUrl(getSelectedType())));
	}
	
	private void resetStatus(boolean forTest)
	{
		boolean isNew = destination == null;
		String type = getSelectedType();
		boolean isOAuthDestination = isOAuthType(type);
		boolean isLocalDestination = isPredefinedType(type);
		
		// Example: editing an S3 destination with forTest false hides the panel; editing a Dropbox
		// destination shows it with "REFRESH"; a new S3 destination shows it with "TEST".
		boolean isVisible = isLocalDestination ? false : (forTest || isNew || isOAuthDestination);
		jStatusPanel.setVisible(isVisible);
		if (isVisible)
		{
			statusLabel.setVisible(false);
			testButton.setButtonText(UiRes.res.getMessage(isNew || !isOAuthDestination ? "TEST" : "REFRESH"));
			testButton.setVisible(true);
		}
		updateSignUpVisibility(true);
		
		// Convert-to-pool is offered only for an edited single, non-predefined destination that is
		// not set to run direct.
		boolean visibleFlag = !isNew && !isLocalDestination && !DestListItem.TYPE_POOL.equals(type) && !(jRunDirectOptionPanel.isVisible() && runDirectCheckBox.isSelected());
		convertToPoolButton.setVisible(visibleFlag);
	}

	private void setLocationItems(ComboItem[] regions, int selectedIndex)
	{
		// Listeners are muted so that refilling the combo is not taken as a user change of
		// location, which would clear the tested access info.
		suppressListeners = false;
		try
		{
			// Items are cleared first, so an empty array leaves the combo empty; an index of -1
			// leaves nothing selected.
			locationCombo.removeAllItems();
			if (regions == null || regions.length == 0)
			{
				return;
			}

			locationCombo.setModel(new DefaultComboBoxModel<ComboItem>(regions));
			locationCombo.setSelectedIndex(selectedIndex);
		}
		finally
		{
			suppressListeners = true;
		}
	}

	private void selectLocation(ComboItem[] regions, String id)
	{
		// An ID that is not in the array yields -1, so the combo ends up with no selection, and
		// testConnect later rejects that.
		int index = ComboItem.indexOf(regions, id);
		setLocationItems(regions, index);
	}

	private void selectLocationOrFirst(ComboItem[] regions, String id)
	{
		int index = ComboItem.indexOf(regions, id);
		// Falls back to the first entry when the remembered region is not offered.
		setLocationItems(regions, index != -1 ? index : 0);
	}

	private void setStorageClassItems(ComboItem[] storageClasses, int selectedIndex)
	{
		// Muted for the same reason as setLocationItems.
		suppressListeners = false;
		try
		{
			storageClassCombo.removeAllItems();
			if (storageClasses == null || storageClasses.length == 0)
			{
				return;
			}

			storageClassCombo.setModel(new DefaultComboBoxModel<ComboItem>(storageClasses));
			storageClassCombo.setSelectedIndex(selectedIndex);
		}
		finally
		{
			suppressListeners = true;
		}
	}

	private void selectStorageClass(ComboItem[] storageClasses, String id)
	{
		int index = ComboItem.indexOf(storageClasses, id);
		setStorageClassItems(storageClasses, index);
	}
	
	private void setProjectItems(ComboItem[] projects, int selectedIndex)
  {
		// Muted for the same reason as setLocationItems.
		suppressListeners = false;
		try
		{
			projectCombo.removeAllItems();
			if (projects == null || projects.length == 0)
			{
				return;
			}
	
			projectCombo.setModel(new DefaultComboBoxModel<ComboItem>(projects));
			projectCombo.setSelectedIndex(selectedIndex);
		}
		finally
		{
			suppressListeners = true;
		}
	}
	
	private void selectProject(ComboItem[] projects, String id)
	{
		int index = ComboItem.indexOf(projects, id);
		setProjectItems(projects, index);
	}
	
	private void setTopDirText(String s)
  {
		// Muted so that filling the field does not fire the path listener attached in the
		// constructor.
		suppressListeners = false;
		try
		{
			topDirField.setFieldText(s);
		}
		finally
		{
			suppressListeners = true;
		}
  }
	
	/**
	 * Lays out the form for the selected combo item and, when editing, copies the stored
	 * destination values into the fields. It reads the type once into a set of flags and uses them
	 * to show or hide groups and set labels. It then resets the status row and notifies the
	 * listener.
	 */
	private void updateFieldDisplay()
	{
		boolean isObs = false;
		boolean isSystem = false;
		boolean isLocal = false;
		boolean isAliyun = false;
		boolean isCTYun = false;
		boolean isAmazonCloudDrive = false;
		boolean isAmazonS3 = false;
		boolean isAWSCompatible = false;
		boolean isGoogleCloudStorage = false;
		boolean isGoogleDrive = false;
		boolean isWindowsAzure = false;
		boolean isOneDrive = false;
		boolean isOneDrive4Biz = false;
		boolean isRackspace = false;
		boolean isOpenStack = false;
		boolean isDropbox = false;
		boolean isFtp = false;
		boolean isSftp = false;
		boolean isScp = false;
		
		// Throws if the combo has no DestListItem selected, so it must run only after the combo
		// model is set.
		DestListItem storageDestinationInfo = getStorageDestination();
		
		String destinationType = storageDestinationInfo.getType();
		// A type that matches no branch leaves every flag false, which hides the type-specific
		// groups.
		if (DestListItem.TYPE_OBS.equals(destinationType))
		{
			isObs = true;
		}
		else if ("System".equals(destinationType))
		{
			isSystem = true;
		}
		else if (DestListItem.TYPE_LOCAL.equals(destinationType))
		{
			isLocal = true;
		}
		else if (DestListItem.TYPE_ALIYUN.equals(destinationType))
		{
			isAliyun = true;
		}
		else if (DestListItem.TYPE_CTYUN.equals(destinationType))
		{
			isCTYun = true;
		}
		else if (DestListItem.TYPE_AMAZON_CLOUD_DRIVE.equals(destinationType))
		{
			isAmazonCloudDrive = true;
		}
		else if (DestListItem.TYPE_AMAZON_S3.equals(destinationType))
		{
			isAmazonS3 = true;
		}
		else if (DestListItem.TYPE_AWS_COMPATIBLE.equals(destinationType))
		{
			isAWSCompatible = true;
		}
		else if (DestListItem.TYPE_GCS.equals(destinationType))
		{
			isGoogleCloudStorage = true;
		}
		else if (DestListItem.TYPE_GOOGLE_DRIVE.equals(destinationType))
		{
			isGoogleDrive = true;
		}
		else if (DestListItem.TYPE_WINDOWS_AZURE.equals(destinationType))
		{
			isWindowsAzure = true;
		}
		else if (DestListItem.TYPE_ONEDRIVE.equals(destinationType))
		{
			isOneDrive = true;
		}
		else if (DestListItem.TYPE_ONEDRIVE4BIZ.equals(destinationType))
		{
			isOneDrive4Biz = true;
		}
		else if (DestListItem.TYPE_RACKSPACE.equals(destinationType))
		{
			isRackspace = true;
		}
		else if (DestListItem.TYPE_OPENSTACK.equals(destinationType))
		{
			isOpenStack = true;
		}
		else if (DestListItem.TYPE_DROPBOX.equals(destinationType))
		{
			isDropbox = true;
		}
		else if (DestListItem.TYPE_FTP.equals(destinationType))
		{
			isFtp = true;
		}
		else if (DestListItem.TYPE_SFTP.equals(destinationType))
		{
			isSftp = true;
		}
		else if (DestListItem.TYPE_SCP.equals(destinationType))
		{
			isScp = true;
		}
		
		boolean isNew = this.destination == null;
		
		boolean isAuthRequired =
			isAmazonCloudDrive ||
			isGoogleDrive ||
			isOneDrive ||
			isOneDrive4Biz ||
			isDropbox;
		
		boolean isPredefined = isObs || isSystem;
		
		if (isNew)
		{
			// Only a new destination gets a generated name; an edited one keeps the name set in
			// initialize.
			nameField.setFieldText(isPredefined ? getStorageDestination().getDisplayName() : getDefaultDestinationName());
		}
		nameField.setEnabled(!isPredefined);
		
		jRunDirectOptionPanel.setVisible(isRunDirectSupported());
		jLocalSettingPanel.setVisible(isLocal);
		
		// Local and OBS destinations have no offsite section; a system item shows it without login
		// fields.
		boolean isOffsiteSettingVisibile = !isObs && !isLocal;
		jOffsiteSettingPanel.setVisible(isOffsiteSettingVisibile);
		if (isOffsiteSettingVisibile)
		{
			// OAuth types log in through the browser and system items carry their own credentials,
			// so neither shows login fields.
			boolean isLoginInfoVisible = !isAuthRequired && !isSystem;
			jLoginInfoPanel.setVisible(isLoginInfoVisible);
			if (isLoginInfoVisible)
			{
				// Host and port apply only to self-hosted or protocol-based endpoints; OpenStack
				// also gets its own port label.
				boolean isHostPortVisible = isAWSCompatible || isOpenStack || isFtp || isSftp || isScp;
				jHostPortPanel.setVisible(isHostPortVisible);
				if (isHostPortVisible)
				{
					String s = isOpenStack ? UiRes.res.getMessage("OPENSTACK_PORT") : UiRes.res.getMessage("PORT");
					portLabel.setText(s);
				}
				
				// The two login fields are reused for key pairs. The labels change per service,
				// but getAccessInfo always reads the fields as a user and a secret.
				String labelText1;
				String labelText2;
				if (isAliyun)
				{
					labelText1 = UiRes.res.getMessage("ALIYUN_ACCESS_KEY_ID");
					labelText2 = UiRes.res.getMessage("ALIYUN_ACCESS_KEY_SECRET");
				}
				else if (isCTYun)
				{
					labelText1 = UiRes.res.getMessage("CTYUN_ACCESS_KEY_ID");
					labelText2 = UiRes.res.getMessage("CTYUN_ACCESS_SECRET_KEY");
				}
				else if (isAmazonS3 || isAWSCompatible)
				{
					labelText1 = UiRes.res.getMessage("S3_ACCESS_KEY_ID");
					labelText2 = UiRes.res.getMessage("S3_SECRET_ACCESS_KEY");
				}
				else if (isGoogleCloudStorage)
				{
					labelText1 = UiRes.res.getMessage("GCS_ACCESS_KEY");
					labelText2 = UiRes.res.getMessage("GCS_SECRET");
				}
				else if (isWindowsAzure)
				{
					labelText1 = UiRes.res.getMessage("WINDOWSAZURE_STORAGE_ACCOUNT_NAME");
					labelText2 = UiRes.res.getMessage("WINDOWSAZURE_ACCESS_KEY");
				}
				else if (isRackspace)
				{
					labelText1 = UiRes.res.getMessage("USERNAME");
					labelText2 = UiRes.res.getMessage("RACKSPACE_API_KEY");
				}
				else
				{
					labelText1 = UiRes.res.getMessage("USERNAME");
					labelText2 = UiRes.res.getMessage("PASSWORD");
				}
				usernameLabel.setText(labelText1);
				passwordLabel.setText(labelText2);
			}
			
			// OpenStack's project, region and container stay hidden here; verifyAccess reveals
			// them once the server lists them, or the edit branch below does.
			setOpenStackOptionsVisible(false);

			boolean isLocationLabelNeeded =
				isAliyun ||
				isAmazonS3 ||
				isGoogleCloudStorage ||
				isRackspace ||
				isOpenStack;
			if (isLocationLabelNeeded)
			{
				// Label choice: S3 and GCS say "location", the others say "region". Rackspace and
				// OpenStack get the label now, although their panel is shown later.
				String labelText3 = UiRes.res.getMessage(isAmazonS3 || isGoogleCloudStorage ? "LOCATION" : "REGION");
				locationLabel.setText(labelText3);
			}
			// Rackspace and OpenStack are left out here because their region list comes from the
			// server during the test.
			jLocationPanel.setVisible(isAliyun || isAmazonS3 || isGoogleCloudStorage);
			
			jStorageClassPanel.setVisible(isAmazonS3 || isGoogleCloudStorage);
			
			boolean isTopDirectoryVisible =
				isAliyun ||
				isAmazonS3 ||
				isAWSCompatible ||
				isFtp ||
				isGoogleCloudStorage ||
				isSftp;
			jTopDirectoryPanel.setVisible(isTopDirectoryVisible);
			// OpenStack gets a label text even though its panel is hidden, so the text is ready
			// when verifyAccess shows the panel.
			if (isTopDirectoryVisible || isOpenStack)
			{
				String topDirectoryLabelText;
				if (isAliyun)
				{
					topDirectoryLabelText = " (" + UiRes.res.getMessage("OPTIONAL") + ") " + UiRes.res.getMessage("BUCKET_NAME");
				}
				else if (isAmazonS3)
				{
					topDirectoryLabelText = " (" + UiRes.res.getMessage("OPTIONAL") + ") " + UiRes.res.getMessage("BUCKET_NAME");
				}
				else if (isAWSCompatible)
				{
					topDirectoryLabelText = UiRes.res.getMessage("BUCKET_NAME") + " (" + UiRes.res.getMessage("PLEASE_CREATE_BUCKET_MANUALLY") + ")";
				}
				else if (isGoogleCloudStorage)
				{
					topDirectoryLabelText = " (" + UiRes.res.getMessage("OPTIONAL") + ") " + UiRes.res.getMessage("BUCKET_NAME");
				}
				else if (isOpenStack)
				{
					topDirectoryLabelText = UiRes.res.getMessage("CONTAINER");
				}
				else
				{
					ProjectInfo projInfo = AppContext.getProjectInfo();
					// For FTP and SFTP the label shows the default directory with a "~/" prefix,
					// the one used when the field is left empty.
					String s = "~/" + BackupDestinationSettings.getTopDir(
						projInfo.isOBC(),
						isFtp ? IConstant$Cloud.FTP : IConstant$Cloud.SFTP,
						null, null, null, null, backupDestinationSettings);
					topDirectoryLabelText = UiRes.res.getMessage(isFtp ? "FTP_TOP_DIRECTORY" : "SFTP_TOP_DIRECTORY", s);
				}
				topDirLabel.setText(topDirectoryLabelText);
			}
			
			boolean sslCheckBoxVisible = isAWSCompatible || isOpenStack || isFtp;
			if (sslCheckBoxVisible)
			{
				sslCheckBox.setText(UiRes.res.getMessage(isFtp ? "CONNECT_WITH_SSL_EXPLICIT" : "CONNECT_WITH_SSL"));
			}
			sslCheckBox.setVisible(sslCheckBoxVisible);
			
			// Google Drive and Azure have no proxy option here, so testConnect and saveSettings
			// treat the proxy as off for them.
			proxyCheckBox.setVisible(!isGoogleDrive && !isWindowsAzure);
		}
		
		{
			boolean isSignUpVisible = hasSignUpUrl(destinationType);
			signUpLabel.setVisible(isSignUpVisible);
			if (isSignUpVisible)
			{
				String typeName = storageDestinationInfo.getDisplayName();
				String labelText0 = UiRes.res.getMessage("SIGN_UP_FOR", typeName);
				signUpLabel.setText(labelText0);
			}
		}
		
		// Passing false keeps the status row hidden when editing a non-OAuth destination; the
		// listener then hears of the change with a null argument.
		resetStatus(false);
		if (bandwidthListener != null)
		{
			bandwidthListener.onSelectionChanged(null);
		}
		
		// Fill the fields with the settings of the edited destination
		AbstractDestination dsti = destination;

		String currType = getStorageDestination().getType();
		// OBS has no stored values to show.
		if (!DestListItem.TYPE_OBS.equals(currType))
		{
			if (dsti instanceof LocalDestination)
			{
				boolean isRunDirect = ((LocalDestination)dsti).isRunDirectEnabled();
				// Muted so that showing the stored run-direct flag does not make
				// onRunDirectChanged swap lists.
				suppressListeners = false;
				try
				{
					runDirectCheckBox.setSelected(isRunDirect);
				}
				finally
				{
					suppressListeners = true;
				}
			}
			
			// The field-filling branches below apply only to types with login fields; OAuth and
			// system types show nothing here.
			boolean isLoginRequired = !isOAuthType(currType) && !"System".equals(currType);
			if (isLoginRequired)
			{
				if (DestListItem.TYPE_LOCAL.equals(currType))
				{
					// Each branch casts the edited destination to the class of the selected type;
					// this holds because an edited destination's combo holds only its own type.
					LocalDestination dsn = dsti != null ? (LocalDestination)dsti : null;
					localPathField.setPath(dsn != null ? dsn.getTopDir() : "");
				}
				else if (DestListItem.TYPE_ALIYUN.equals(currType))
				{
					AliyunDestination aliyun = dsti != null ? (AliyunDestination)dsti : null;
					usernameField.setFieldText(aliyun != null ? aliyun.getAccessKey() : "");
					passwordField.setPassword(aliyun != null ? aliyun.getSecret() : "");
					if (aliyun != null)
					{
						selectLocation(aliyunLocations, aliyun.getLocation());
					}
					else
					{
						setLocationItems(aliyunLocations, 0);
					}
					setTopDirText(aliyun != null ? aliyun.getTopDir() : "");
				}
				else if (DestListItem.TYPE_CTYUN.equals(currType))
				{
					CTYunDestination ctyun = dsti != null ? (CTYunDestination)dsti : null;
					usernameField.setFieldText(ctyun != null ? ctyun.getAccessKey() : "");
					passwordField.setPassword(ctyun != null ? ctyun.getSecret() : "");
				}
				else if (DestListItem.TYPE_AMAZON_S3.equals(currType))
				{
					AmazonS3Destination s3 = dsti != null ? (AmazonS3Destination)dsti : null;
					usernameField.setFieldText(s3 != null ? s3.getAccessKey() : "");
					passwordField.setPassword(s3 != null ? s3.getSecret() : "");
					if (s3 != null)
					{
						String location = s3.getLocation();
						// An empty stored S3 location is shown as "us-east-1" and an empty storage
						// class as STANDARD, so the combos always match an entry when one exists.
						selectLocation(s3Locations, location != null && !"".equals(location) ? location : "us-east-1");
						String storageClass = s3.getStorageClass();
						selectStorageClass(s3StorageClasses, storageClass != null && !"".equals(storageClass) ? storageClass : S3StorageClass.STANDARD.name());
					}
					else
					{
						setLocationItems(s3Locations, 0);
						setStorageClassItems(s3StorageClasses, 0);
					}
					setTopDirText(s3 != null ? s3.getTopDir() : "");
				}
				else if (DestListItem.TYPE_AWS_COMPATIBLE.equals(currType))
				{
					AWSCompatibleDestination aws = dsti != null ? (AWSCompatibleDestination)dsti : null;
					hostField.setFieldText(aws != null ? aws.getHostName() : "");
					portField.setFieldText(aws != null ? Integer.toString(aws.getPort()) : "");
					usernameField.setFieldText(aws != null ? aws.getAccessKey() : "");
					passwordField.setPassword(aws != null ? aws.getSecret() : "");
					setTopDirText(aws != null ? aws.getTopDir() : "");
					sslCheckBox.setSelected(aws != null && aws.isUsingSSL());
				}
				else if (DestListItem.TYPE_GCS.equals(currType))
				{
					GoogleCloudStorageDestination gcs = dsti != null ? (GoogleCloudStorageDestination)dsti : null;
					usernameField.setFieldText(gcs != null ? gcs.getAccessKey() : "");
					passwordField.setPassword(gcs != null ? gcs.getSecret() : "");
					if (gcs != null)
					{
						selectLocation(gcsLocations, gcs.getLocation());
						String storageClass = gcs.getStorageClass();
						selectStorageClass(gcsStorageClasses, storageClass != null && !"".equals(storageClass) ? storageClass : IConstant$GCSStorageClass.STANDARD.name());
					}
					else
					{
						setLocationItems(gcsLocations, 0);
						setStorageClassItems(gcsStorageClasses, 0);
					}
					setTopDirText(gcs != null ? gcs.getTopDir() : "");
				}
				else if (DestListItem.TYPE_WINDOWS_AZURE.equals(currType))
				{
					WindowsAzureDestination azure = dsti != null ? (WindowsAzureDestination)dsti : null;
					usernameField.setFieldText(azure != null ? azure.getAccountName() : "");
					passwordField.setPassword(azure != null ? azure.getAccessKey() : "");
				}
				else if (DestListItem.TYPE_RACKSPACE.equals(currType))
				{
					RackspaceDestination rackspace = dsti != null ? (RackspaceDestination)dsti : null;
					usernameField.setFieldText(rackspace != null ? rackspace.getUserName() : "");
					passwordField.setPassword(rackspace != null ? rackspace.getAPIKey() : "");

					// A new Rackspace destination keeps the region hidden until the test reports
					// the available regions.
					jLocationPanel.setVisible(rackspace != null);
					if (rackspace != null)
					{
						selectLocation(rackspaceRegions, rackspace.getRegion());
					}
				}
				else if (DestListItem.TYPE_OPENSTACK.equals(currType))
				{
					OpenStackDestination openstack = dsti != null ? (OpenStackDestination)dsti : null;
					hostField.setFieldText(openstack != null ? openstack.getHostName() : "");
					// A new OpenStack destination starts with port 5000. An edited one shows
					// single-entry project and region combos built from its stored values.
					portField.setFieldText(Integer.toString(openstack != null ? openstack.getPort() : 5000));
					usernameField.setFieldText(openstack != null ? openstack.getUserName() : "");
					passwordField.setPassword(openstack != null ? openstack.getPassword() : "");

					setOpenStackOptionsVisible(openstack != null);
					if (openstack != null)
					{
						selectProject(new ComboItem[] {
							new ComboItem(openstack.getTenantID(), openstack.getTenantName())
						}, openstack.getTenantID());
						selectLocation(new ComboItem[] {
							new ComboItem(openstack.getRegion())
						}, openstack.getRegion());
						setTopDirText(openstack.getTopDir());
					}
					sslCheckBox.setSelected(openstack != null && openstack.isUsingSSL());
				}
				else if (DestListItem.TYPE_FTP.equals(currType) || DestListItem.TYPE_SFTP.equals(currType) || DestListItem.TYPE_SCP.equals(currType))
				{
					String userName = "";
					String password = "";
					String hostName = "";
					// -1 marks "no port" and is shown as an empty field.
					int port = -1;
					String topDir = "";
					// Overwritten in the FTP branch; for SFTP and SCP the SSL checkbox is hidden,
					// so the value is not used.
					boolean isUsingSSL = true;
					if (DestListItem.TYPE_FTP.equals(currType))
					{
						FtpDestination ftp = dsti != null ? (FtpDestination)dsti : null;
						userName = ftp != null ? ftp.getUserName() : "";
						password = ftp != null ? ftp.getPassword() : "";
						hostName = ftp != null ? ftp.getHostName() : "";
						port = ftp != null ? ftp.getPort() : -1;
						topDir = ftp != null ? ftp.getTopDir() : "";
						isUsingSSL = ftp != null ? ftp.isUsingSSL() : false;
					}
					else if (DestListItem.TYPE_SFTP.equals(currType))
					{
						SftpDestination sftp = dsti != null ? (SftpDestination)dsti : null;
						userName = sftp != null ? sftp.getUserName() : "";
						password = sftp != null ? sftp.getPassword() : "";
						hostName = sftp != null ? sftp.getHostName() : "";
						port = sftp != null ? sftp.getPort() : -1;
						topDir = sftp != null ? sftp.getTopDir() : "";
					}
					else
					{
						ScpDestination scp = dsti != null ? (ScpDestination)dsti : null;
						userName = scp != null ? scp.getUserName() : "";
						password = scp != null ? scp.getPassword() : "";
						hostName = scp != null ? scp.getHostName() : "";
						port = scp != null ? scp.getPort() : -1;
					}

					usernameField.setFieldText(userName);
					passwordField.setPassword(password);
					hostField.setFieldText(hostName);
					portField.setFieldText(port != -1 ? Integer.toString(port) : "");

					// Update the jTopDirectoryPanel according to its visibility status
					if (jTopDirectoryPanel.isVisible())
					{
						ProjectInfo projInfo = AppContext.getProjectInfo();
						// Example: a stored top directory equal to the policy default is shown as
						// an empty field; getAccessInfo turns an empty field back into that
						// default.
						setTopDirText(!topDir.equals(BackupDestinationSettings.getTopDir(projInfo.isOBC(), IConstant$Cloud.valueOf(currType), null, null, null, null, backupDestinationSettings)) ? topDir : "");
					}

					// Update the sslCheckBox according to its visibility status
					if (sslCheckBox.isVisible())
					{
						sslCheckBox.setSelected(isUsingSSL);
					}
				}
			}
			
			// Checked only when the profile proxy is enabled and the edited destination uses it,
			// so a new destination starts unchecked.
			proxyCheckBox.setSelected
			(
				proxySettings != null && proxySettings.isEnabled() && dsti != null && dsti.isUsingProxy()
			);
		}
	}
	
	private boolean confirm(String msg)
	{
		// Shows a confirmation panel with msg, using message kind 3, and returns what isConfirmed
		// reports.
		JBasicConfirmPanel confirmPanel = new JBasicConfirmPanel(uiContext);
		confirmPanel.setSectionColor(sectionColor);
		confirmPanel.setMessage(3, msg, true);
		
		return confirmPanel.isConfirmed();
	}
	
	// Lists the values of a distinguished name in reverse order
	private static String formatDN(String dn)
	{
		// Example: "CN=host, O=Org, C=US" gives "US, Org, host". A comma inside a quoted value is
		// split as well, and a part without "=" is kept whole.
		String[] parts = dn.split(",");
		if (parts != null && parts.length > 0)
		{
			int i;
			int index;
			String part;
			String s = "";
			for (i = parts.length -1; i >= 0; i--)
			{
				if (s.length() > 0)
				{
					s += ", ";
				}
				part = parts[i].trim();
				index = part.indexOf("=");
				if (index >= 0)
				{
					part = part.substring(index + 1);
				}
				s += part;
			}
			
			return s;
		}
		else
		{
			return dn;
		}
	}
	
	/**
	 * Tests the fields as they stand and returns the verified access info, or null when the user
	 * cancels or must pick a region or project first. It updates the status row for testing,
	 * success and failure, asks the user to trust unknown certificates or keys, and rethrows
	 * failures unchecked through sneakyThrow.
	 */
	private IAccessInfo testConnect()
	{
		try
		{
			ProjectInfo info = AppContext.getProjectInfo();
			
			// Cleared before the attempt, so a failed or cancelled test leaves nothing for
			// saveSettings to reuse.
			accessInfo = null;
			jStatusPanel.setVisible(true);
			
			statusLabel.setVisible(true);
			statusLabel.setText(UiRes.res.getMessage("TESTING_ACCESS_TO_DESTINATION_MSG") + "...");
			statusLabel.setBulletType(2);
			
			testButton.setVisible(false);
			updateSignUpVisibility(false);
			
			try
			{
				IAccessInfo result = null;
				
				String typeId = getStorageDestination().getType();
				String region = null;
				String storageClass = null;
				String topDir = null;
				boolean isUsingProxy = false;
				
				// The proxy counts only when its checkbox is visible and checked; for types where
				// it is hidden the test runs without one.
				isUsingProxy = proxyCheckBox.isVisible() && proxyCheckBox.isSelected();
				
				if (DestListItem.TYPE_LOCAL.equals(typeId)) // Local Storage 
				{
					String localPath = localPathField.getPath();
					if (localPath == null || "".equals(localPath.trim()))
					{
						throw new Exception(UiRes.res.getMessage("CANNOT_BE_LEFT_BLANK_MSG", localPathLabel.getText()));
					}

					// The local path is trimmed; any other check on the path happens in
					// verifyAccess.
					LocalAccessInfo localAccessInfo = new LocalAccessInfo("", localPath.trim());
					
					result = verifyAccess(localAccessInfo);
				}
				else if (DestListItem.TYPE_AMAZON_CLOUD_DRIVE.equals(typeId)) // Amazon CloudDrive
				{
					// OAuth pattern used by the five browser types: pick the client credentials by
					// isOBC, build the authorization URL, open the browser, wait for the code
					// panel, then exchange the code and verify.
					String clientId = info.isOBC() ? IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue() : IConstant$Customizable.CLOUDDRIVE_CLOUDBACKO_CLIENT_ID.getValue();
					String clientSecret = info.isOBC() ? IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue() : IConstant$Customizable.CLOUDDRIVE_CLOUDBACKO_CLIENT_SECRET.getValue();
					topDir = destination != null ? destination.getTopDir() : CloudDriveManager.getDefaultTopDir(clientId);

					ProxyInfo proxy = isUsingProxy ? OffsiteDestination.getProxyInfo(proxySettings) : null;
					String authUrl = CloudDriveManager.getAuthorizationUrl(clientId, clientSecret, new CloudDriveAccessInfo(clientId, clientSecret, null,  topDir, null, proxy));

					ColorUtil.openBrowser(authUrl);

					JRequestAuthorizationCodePanel authCodePanel = getAuthCodePanel();
					authCodePanel.reset();
					ConfirmState uiController = authCodePanel.getUiController();
					// Cancelling the code panel is not an error: the status row is reset and null
					// tells saveSettings not to save.
					if (uiController != ConfirmState.CONFIRMED)
					{
						resetStatus(false);
						return null;
					}

					String autoCode = authCodePanel.getAuthCode();
					String code = CloudDriveManager.exchangeCode(authUrl, autoCode);
					CloudDriveAccessInfo clouddriveAccessInfo = new CloudDriveAccessInfo(clientId, clientSecret, code, topDir, null, proxy);
					result = verifyAccess(clouddriveAccessInfo);
				}
				else if (DestListItem.TYPE_DROPBOX.equals(typeId)) // Dropbox
				{
					String appKey = info.isOBC() ? IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue() : IConstant$Customizable.DROPBOX_CLOUDBACKO_APP_KEY.getValue();
					String appSecret = info.isOBC() ? IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.getValue() : IConstant$Customizable.DROPBOX_CLOUDBACKO_APP_SECRET.getValue();
					
					// An edited Dropbox destination keeps its app folder; a new one uses the
					// manager's default for the app key.
					String appFolderName = (destination != null && destination instanceof DropboxDestination) ? ((DropboxDestination)destination).getAppFolderName() : DropboxManager.getDefaultTopDir(appKey);
					ProxyInfo proxy = isUsingProxy ? OffsiteDestination.getProxyInfo(proxySettings) : null;
					String authUrl = DropboxManager.getAuthorizationUrl(appKey, appSecret, proxy);
					
					ColorUtil.openBrowser(authUrl);
					
					JRequestAuthorizationCodePanel authCodePanel = getAuthCodePanel();
					authCodePanel.reset();
					ConfirmState uiController = authCodePanel.getUiController();
					if (uiController != ConfirmState.CONFIRMED)
					{
						resetStatus(false);
						return null;
					}

					String autoCode = authCodePanel.getAuthCode();
					String code = DropboxManager.exchangeCode(authUrl, autoCode);
					DropboxAccessInfo dropboxAccessInfo = new DropboxAccessInfo(appFolderName, code, null, proxy);
					result = verifyAccess(dropboxAccessInfo);
				}
				else if (DestListItem.TYPE_GOOGLE_DRIVE.equals(typeId)) // Google Drive
				{
					String clientId = info.isOBC() ? IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue() : IConstant$Customizable.GDRIVE_CLOUDBACKO_CLIENT_ID.getValue();
					String clientSecret = info.isOBC() ? IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue() : IConstant$Customizable.GDRIVE_CLOUDBACKO_CLIENT_SECRET.getValue();
					topDir = destination != null ? destination.getTopDir() : GDriveManager.getDefaultTopDir(clientId) ;

					ProxyInfo proxy = isUsingProxy ? OffsiteDestination.getProxyInfo(proxySettings) : null;
					String authUrl = GDriveManager.getAuthorizationUrl(clientId, clientSecret, proxy);

					ColorUtil.openBrowser(authUrl);

					JRequestAuthorizationCodePanel authCodePanel = getAuthCodePanel();
					authCodePanel.reset();
					ConfirmState uiController = authCodePanel.getUiController();
					if (uiController != ConfirmState.CONFIRMED)
					{
						resetStatus(false);
						return null;
					}

					String autoCode = authCodePanel.getAuthCode();
					String code = GDriveManager.exchangeCode(authUrl, autoCode);
					GDriveAccessInfo gdriveAccessInfo = new GDriveAccessInfo(clientId, clientSecret, code, topDir, null, proxy);
					result = verifyAccess(gdriveAccessInfo);
				}
				else if (DestListItem.TYPE_ONEDRIVE.equals(typeId)) // OneDrive
				{
					String clientId = info.isOBC() ? IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue() : IConstant$Customizable.ONEDRIVE_CLOUDBACKO_CLIENT_ID.getValue();
					String clientSecret = info.isOBC() ? IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue() : IConstant$Customizable.ONEDRIVE_CLOUDBACKO_CLIENT_SECRET.getValue();
					// An edited OneDrive destination keeps its top directory; a new one uses a
					// fixed default.
					topDir = destination != null ? destination.getTopDir() : "$AppRoot";
					
					ProxyInfo proxy = isUsingProxy ? OffsiteDestination.getProxyInfo(proxySettings) : null;
					OneDriveAccessInfo accessInfo = new OneDriveAccessInfo(clientId, clientSecret, null, topDir, null, proxy);
					String authUrl = OneDriveManager.getAuthorizationUrl(clientId, clientSecret, accessInfo);
					
					ColorUtil.openBrowser(authUrl);
					
					JRequestAuthorizationCodePanel authCodePanel = getAuthCodePanel();
					authCodePanel.reset();
					ConfirmState uiController = authCodePanel.getUiController();
					if (uiController != ConfirmState.CONFIRMED)
					{
						resetStatus(false);
						return null;
					}
					
					String autoCode = authCodePanel.getAuthCode();
					String code = OneDriveManager.exchangeCode(authUrl, autoCode);
					OneDriveAccessInfo onedriveAccessInfo = new OneDriveAccessInfo(clientId, clientSecret, code, topDir, null, proxy);
					
					result = verifyAccess(onedriveAccessInfo);
				}
				else if (DestListItem.TYPE_ONEDRIVE4BIZ.equals(typeId)) // OneDrive for Business
				{
					String clientId = info.isOBC() ? IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue() : IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID.getValue();
					topDir = destination != null ? destination.getTopDir() : Office365Manager.getDefaultTopDir(clientId);
					ProxyInfo proxy = isUsingProxy ? OffsiteDestination.getProxyInfo(proxySettings) : null;
					OneDrive4BizAccessInfo accessInfo = new OneDrive4BizAccessInfo(clientId, null, null, topDir, null, proxy);
					String authUrl = Office365Manager.getAuthorizationUrl(clientId, null, accessInfo);
					
					ColorUtil.openBrowser(authUrl);
					
					JRequestAuthorizationCodePanel authCodePanel = getAuthCodePanel();
					authCodePanel.reset();
					ConfirmState uiController = authCodePanel.getUiController();
					if (uiController != ConfirmState.CONFIRMED)
					{
						resetStatus(false);
						return null;
					}
					
					String autoCode = authCodePanel.getAuthCode();
					String code = Office365Manager.exchangeCode(authUrl, autoCode);
					OneDrive4BizAccessInfo onedrive4bizAccessInfo = new OneDrive4BizAccessInfo(clientId, null, code, topDir, null, proxy);
					
					result = verifyAccess(onedrive4bizAccessInfo);
				}
				else
				{
					// Key-based and protocol types: read region and storage class from visible
					// combos, choose a top directory, build access info, then verify it, with
					// interactive recovery for trust and location problems.
					if (jLocationPanel.isVisible())
					{
						Object locationObj = locationCombo.getSelectedItem();
						if (locationObj instanceof ComboItem)
						{
							region = ((ComboItem)locationObj).getID();
						}
						else
						{
							// A visible combo with nothing selected, as after selectLocation finds
							// no match, stops the test here.
							throw new RuntimeException("[JBSetDestinationItemPanel.testConnect] Invalid \"" + locationLabel.getText() + "\". " + locationObj);
						}
					}
					
					if (jStorageClassPanel.isVisible())
					{
						Object storageClassObj = storageClassCombo.getSelectedItem();
						if (storageClassObj instanceof ComboItem)
						{
							storageClass = ((ComboItem)storageClassObj).getID();
						}
						else
						{
							throw new RuntimeException("[JBSetDestinationItemPanel.testConnect] Invalid \"" + storageClassLabel.getText() + "\". " + storageClassObj);
						}
					}
					
					if (DestListItem.TYPE_ALIYUN.equals(typeId)    // Aliyun
						|| DestListItem.TYPE_CTYUN.equals(typeId) // CTYun
						|| DestListItem.TYPE_AMAZON_S3.equals(typeId) // Amazon S3
						|| DestListItem.TYPE_GCS.equals(typeId) // Google Cloud Storage
						|| DestListItem.TYPE_WINDOWS_AZURE.equals(typeId)) // Windows Azure
					{
						// Only these five types get a computed top directory here; for the others
						// topDir stays null, so the catch-all below rethrows instead of retrying.
						topDir = destination != null ?
							destination.getTopDir() :
							BackupDestinationSettings.getTopDir(info.isOBC(), IConstant$Cloud.valueOf(typeId), region, profileId, null, null, backupDestinationSettings);
					}
					
					IAccessInfo accessInfo = getAccessInfo(topDir, region, storageClass, isUsingProxy);
					try
					{
						result = verifyAccess(accessInfo);
					}
					catch (UntrustedCertificateException ex) // FTPS Certificate
					{
						X509Certificate cert = ex.getCertificate();
						String datePattern = "yyyy-MM-dd HH:mm:ss";
						// The question shows the issuer and subject values from formatDN, the
						// validity dates and the signature in hex.
						String msg = UiRes.res.getMessage(
							"QUESTION_FTPS_TRUSTED_CERTIFICATE",
							formatDN(cert.getIssuerDN().getName()),
							formatDN(cert.getSubjectDN().getName()),
							DateUtil.format(cert.getNotBefore(), datePattern),
							DateUtil.format(cert.getNotAfter(), datePattern),
							CloudStorage.getSignatureHex(cert));
						if (confirm(msg))
						{
							if (accessInfo instanceof FtpAccessInfo)
							{
								// FTP access info reads only certificates.get(0), so the list is
								// emptied to make the new certificate that element; OpenStack
								// keeps adding to the list.
								certificates.clear();
							}
							certificates.add(cert);
							accessInfo = getAccessInfo(topDir, region, storageClass, isUsingProxy);
							result = verifyAccess(accessInfo);
						}
						else
						{
							throw new Exception(UiRes.res.getMessage("FTPS_NOT_TRUST_CERTIFICATE"));
						}
					}
					catch (UnknownHostKeyException ex) // SFTP key fingerprint for unknown host
					{
						String trustedKey = this.sshPublicKey;
						// The new key is stored before access info is rebuilt, because
						// getAccessInfo reads sshPublicKey. Declining restores the previous key.
						this.sshPublicKey = ex.getPublicKey();
						String fingerprint = ex.getFingerprint();
						String msg = UiRes.res.getMessage("QUESTION_SFTP_TRUSTED_KEY", fingerprint);
						if (confirm(msg))
						{
							accessInfo = getAccessInfo(topDir, region, storageClass, isUsingProxy);
							result = verifyAccess(accessInfo);
						}
						else
						{
							this.sshPublicKey = trustedKey;
							throw new Exception(UiRes.res.getMessage("SFTP_NOT_TRUST_KEY"));
						}
					}
					catch (HostKeyChangedException ex) // SFTP key fingerprint for different host
					{
						String trustedKey = this.sshPublicKey;
						this.sshPublicKey = ex.getPublicKey();
						String fingerprint = ex.getFingerprint();
						String msg = UiRes.res.getMessage("QUESTION_SFTP_TRUSTED_NEWKEY", fingerprint);
						if (confirm(msg))
						{
							accessInfo = getAccessInfo(topDir, region, storageClass, isUsingProxy);
							result = verifyAccess(accessInfo);
						}
						else
						{
							this.sshPublicKey = trustedKey;
							throw new Exception(UiRes.res.getMessage("SFTP_NOT_TRUST_KEY"));
						}
						
					}
					catch (LocationMismatchException ex) // Aliyun Location
					{
						String location = ex.getLocation();
						if (location == null || "".equals(location))
						{
							// Without a reported location there is nothing to retry with.
							throw ex;
						}
						if (DestListItem.TYPE_ALIYUN.equals(typeId))
						{
							// Only Aliyun recovers: the combo moves to the location the server
							// reported, and the test runs again with it.
							selectLocation(aliyunLocations, location);
							accessInfo = getAccessInfo(topDir, location, storageClass, isUsingProxy);
							result = verifyAccess(accessInfo);
						}
						else
						{
							throw ex;
						}
					}
					catch (Throwable t)
					{
						// Any other failure gets one retry with the default top directory computed
						// without profileId. A second failure escapes from this handler to the
						// outer catch.
						if (topDir != null)
						{
							topDir = BackupDestinationSettings.getTopDir(info.isOBC(), IConstant$Cloud.valueOf(typeId), region, null, null, null, backupDestinationSettings);
							accessInfo = getAccessInfo(topDir, region, storageClass, isUsingProxy);
							result = verifyAccess(accessInfo);
						}
						else
						{
							throw t;
						}
					}
					
				}
				
				// A null result, meaning the user still has to pick something, leaves the status
				// row as resetStatus shows it.
				if (result != null)
				{
					jStatusPanel.setVisible(true);
					statusLabel.setVisible(true);
					statusLabel.setText(UiRes.res.getMessage("TEST_COMPLETED_SUCCESSFULLY_MSG"));
					statusLabel.setBulletType(3);

					testButton.setVisible(false);
					updateSignUpVisibility(false);
				}
				else
				{
					resetStatus(false);
				}
				
				return result;
			}
			catch (Throwable t)
			{
				jStatusPanel.setVisible(true);
				
				statusLabel.setVisible(true);
				statusLabel.setText(UiRes.res.getMessage("TEST_FAILED_MSG"));
				statusLabel.setBulletType(1);
				
				// On failure only OAuth types offer "Try again"; the other types hide the button
				// until a field change calls resetStatus.
				boolean isTryAgain = isOAuthType(getSelectedType());
				if (isTryAgain)
				{
					testButton.setButtonText(UiRes.res.getMessage("TRY_AGAIN"));
				}
				testButton.setVisible(isTryAgain);
				updateSignUpVisibility(true);
				
				throw t;
			}
		}
		catch (Throwable undeclared)
		{
			// Checked exceptions from the cloud libraries leave this method undeclared, so callers
			// must be ready for any Throwable.
			throw sneakyThrow(undeclared);
		}
	}
	
	private JRequestAuthorizationCodePanel getAuthCodePanel()
	{
		// Created once and reused, with reset() called before each use.
		if (authCodePanel == null)
		{
			authCodePanel = new JRequestAuthorizationCodePanel(uiContext, sectionColor);
		}
		
		return authCodePanel;
	}
	
	/**
	 * Opens a cloud manager for the access info, rejects access info that conflicts with another
	 * destination, and lets Rackspace and OpenStack fill in their region or project lists. It then
	 * writes, reads back and deletes a small file under two names and returns the same access
	 * info, with tokens or tenant ID filled in. It returns null when the user must choose an entry
	 * first.
	 */
	private IAccessInfo verifyAccess(IAccessInfo slave) throws Exception
	{
		CloudMonitor monitorObject = new CloudMonitor();
		
		ProjectInfo projInfo = AppContext.getProjectInfo();
		CloudStorage cloudManager = projInfo.getCloudManager(backupSet, slave, destination, monitorObject);
		try
		{
			String refreshToken = null;
			String accessToken = null;
			String tenantID = null;
			
			// Tokens are read right after the manager is created, so they reflect the code
			// exchange done by the manager.
			if (cloudManager instanceof CloudDriveManager)
			{
				refreshToken = ((CloudDriveManager)cloudManager).getRefreshToken();
				accessToken = ((CloudDriveManager)cloudManager).getAccessToken();
			}
			else if (cloudManager instanceof GDriveManager)
			{
				refreshToken = ((GDriveManager)cloudManager).getRefreshToken();
				accessToken = ((GDriveManager)cloudManager).getAccessToken();
			}
			else if (cloudManager instanceof OneDriveManager)
			{
				refreshToken = ((OneDriveManager)cloudManager).getRefreshToken();
				accessToken = ((OneDriveManager)cloudManager).getAccessToken();
			}
			else if (cloudManager instanceof DropboxManager)
			{
				refreshToken = ((DropboxManager)cloudManager).getRefreshToken();
				accessToken = ((DropboxManager)cloudManager).getAccessToken();
			}
			else if (cloudManager instanceof Office365Manager)
			{
				refreshToken = ((Office365Manager)cloudManager).getRefreshToken();
				accessToken = ((Office365Manager)cloudManager).getAccessToken();
			}
			else if (cloudManager instanceof RackspaceCloudManager)
			{
				tenantID = ((RackspaceCloudManager)cloudManager).getTenantID();
			}
			
			String destID = destination != null ? destination.getID() : null;
			String userId = refreshToken;
            // The refresh token serves as the user ID in the conflict check; it is null for
            // non-OAuth types.
            DestinationConflict err = ColorUtil.checkAccessInfoConflict(destinationList, slave, destID, userId);
            if (err != null)
            {
            	throw new Exception(ColorUtil.getConflictMessage(err));
            }
			
			if (cloudManager instanceof RackspaceCloudManager)
			{
				// The first test for a new Rackspace destination lists the regions the account
				// offers, keeping the order of rackspaceRegions, and shows the region combo.
				if (!jLocationPanel.isVisible())
				{
					Set<String> regionCodes = ((RackspaceCloudManager)cloudManager).getRegions();
					if (regionCodes != null && !regionCodes.isEmpty())
					{
						String region = ((RackspaceCloudManager)cloudManager).getRegion();
						ArrayList<ComboItem> regions = new ArrayList<ComboItem>();
						for (ComboItem item : rackspaceRegions)
						{
							if (regionCodes.contains(item.getID()))
							{
								regions.add(item);
							}
						}
						
						ComboItem[] items = regions.toArray(new ComboItem[regions.size()]);
						selectLocationOrFirst(items, region);
						jLocationPanel.setVisible(true);
						
						// With one region there is nothing to choose, so the test restarts at
						// once. The manager is closed and nulled first, so the finally block does
						// not close it twice.
						if (items.length == 1)
						{
							cloudManager.close();
							cloudManager = null;
							return testConnect();
						}
						else
						{
							JMainPanel.showMessage(uiContext, sectionColor, 1, UiRes.res.getMessage("SELECT_ITEM_MSG", locationLabel.getText().toLowerCase()));
							return null;
						}
					}
					else
					{
						throw new Exception(UiRes.res.getMessage("ITEM_NOT_FOUND_MSG", locationLabel.getText()));
					}
				}
			}
			else if (cloudManager instanceof OpenStackCloudManager)
			{
				if (!jProjectPanel.isVisible())
				{
					Map<String, String> projectMap = ((OpenStackCloudManager)cloudManager).getProjects();
					if (projectMap != null && !projectMap.isEmpty())
					{
						ArrayList<ComboItem> projects = new ArrayList<ComboItem>();
						for (Iterator<Map.Entry<String, String>> iterator = projectMap.entrySet().iterator(); iterator.hasNext();)
						{
							Map.Entry<String, String> entry = iterator.next();
							// Map keys become display names and map values become IDs, the same
							// order as the tenant ID and name used in updateFieldDisplay.
							projects.add(new ComboItem(entry.getValue(), entry.getKey()));
						}
						
						ComboItem[] items = projects.toArray(new ComboItem[projects.size()]);
						// The first project is preselected. With several projects the user is
						// asked to choose one and test again.
						setProjectItems(items, 0);
						jProjectPanel.setVisible(true);
						
						if (items.length == 1)
						{
							cloudManager.close();
							cloudManager = null;
							return testConnect();
						}
						else
						{
							JMainPanel.showMessage(uiContext, sectionColor, 1, UiRes.res.getMessage("SELECT_ITEM_MSG", projectLabel.getText().toLowerCase()));
							return null;
						}
					}
					else
					{
						throw new Exception(UiRes.res.getMessage("ITEM_NOT_FOUND_MSG", projectLabel.getText()));
					}
				}
				
				if (!jLocationPanel.isVisible())
				{
					Set<String> regionCodeSet = ((OpenStackCloudManager)cloudManager).getRegions();
					if (regionCodeSet != null && !regionCodeSet.isEmpty())
					{
						String region = ((OpenStackCloudManager)cloudManager).getRegion();
						
						ArrayList<ComboItem> regionList = new ArrayList<ComboItem>();
						for (Iterator<String> iterator = regionCodeSet.iterator(); iterator.hasNext();)
						{
							String regionCode = iterator.next();
							regionList.add(new ComboItem(regionCode, regionCode));
						}
						
						ComboItem[] regionItems = regionList.toArray(new ComboItem[regionList.size()]);
						selectLocationOrFirst(regionItems, region);
						
						// The container field is pre-filled from the access info before it becomes
						// visible.
						setTopDirText(((OpenStackAccessInfo)slave).getTopDir());
						
						jLocationPanel.setVisible(true);
						jTopDirectoryPanel.setVisible(true);
						if (regionItems.length == 1)
						{
							cloudManager.close();
							cloudManager = null;
							try
							{
								return testConnect();
							}
							catch (Throwable t)
							{
								// If the automatic retry fails, the container field is cleared and
								// the user is asked to type a name.
								setTopDirText((String)null);
								JMainPanel.showMessage(uiContext, sectionColor, 1, UiRes.res.getMessage("PROVIDE_ITEM_NAME_MSG", topDirLabel.getText().toLowerCase()));
								return null;
							}
						}
						else
						{
							JMainPanel.showMessage(uiContext, sectionColor, 1, UiRes.res.getMessage("SELECT_ITEM_MSG", locationLabel.getText().toLowerCase()));
							return null;
						}
					}
					else
					{
						throw new Exception(UiRes.res.getMessage("ITEM_NOT_FOUND_MSG", locationLabel.getText()));
					}
				}
			}
			
			// Write, read back and delete a test file to check the access to the destination
            String tempDir = BackupSetHelper.createTempFileName();
            
			// Both the backup set ID and "settings" are tried because both names are written at
			// the destination, so both must be writable.
			for (String fileName : new String[] {backupSet.getID(), "settings"})
			{
				boolean fileExistsInCloud = cloudManager.exists(fileName);
				// For a local destination that already holds the file, child permission
				// inheritance is set on its folder when AppConfig asks for it.
				if (fileExistsInCloud && IConstant$Cloud.Local.name().equals(slave.getCloudName()) &&
						AppConfig.inheritFolderPermissions)
				{
					String newFile = cloudManager.getFullPath(fileName);
					projInfo.setFolderChildInherit(new File(newFile).getAbsolutePath());
				}
				
				// Write
				byte[] writtenBytes = new byte[10];
				// Random content means a stale file left at the destination cannot pass the
				// comparison by chance.
				new Random().nextBytes(writtenBytes);
				byte[] readBytes = null;
				try
				{
					OutputStream os = cloudManager.getOutputStream(fileName, tempDir);
					try
					{
						os.write(writtenBytes);
					}
					finally
					{
						os.close();
					}
					
					// Give it a second before read
					new Sleeper().sleep(1000L);
					
					// Read
					InputStream is = cloudManager.getInputStream(fileName, tempDir);
					try
					{
						byte[] bs = new byte[writtenBytes.length];
						int bytesRead;
						// Reads in 10-byte chunks and appends them. If nothing is read, readBytes
						// stays null and the comparison fails.
						while ((bytesRead = is.read(bs)) != -1)
						{
							int totalBytes = readBytes == null ? 0 : readBytes.length;
							readBytes = ByteArrayUtil.append(readBytes, totalBytes, bs, bytesRead);
						}
					}
					finally
					{
						is.close();
					}
				
					if (!Arrays.equals(writtenBytes, readBytes))
					{
						throw new Exception(UiRes.res.getMessage("CANNOT_ACCESS_DESTINATION_MSG"));
					}
				}
				finally
				{
					try
					{
						// A failed cleanup is ignored so that it cannot hide the test's own
						// result.
						cloudManager.delete(fileName, tempDir);
					}
					catch (Throwable t)
					{
					}
				}
			}
			
            // Tokens gathered earlier are copied into the returned access info so saveSettings
            // stores them with the destination.
            if (slave instanceof OAuthSupport)
            {
                ((OAuthSupport)slave).setRefreshToken(refreshToken);
                ((OAuthSupport)slave).setAccessToken(accessToken);
            }
            else if (slave instanceof RackspaceAccessInfo)
            {
                ((RackspaceAccessInfo)slave).setTenantID(tenantID);
            }
            
			return slave;
		}
		catch (QuotaExceededException e)
		{
			// Quota and bucket-limit errors are replaced by localized messages that name the
			// cloud.
			String dstnName = slave.getCloudName();
			String msgKey = "CLOUD_STORAGE_QUOTA_EXCEEDED";
			String msg = ObcRes.res.getMessage(msgKey, dstnName);
			throw new Exception(msg);
		}
		catch (MaxBucketsExceededException e)
		{
			int maxBuckets = e.getMaxBuckets();
			String dstnName = slave.getCloudName();
			String msgKey = "MAX_BUCKETS_EXCEEDED";
			String msg = ObcRes.res.getMessage(msgKey, new Integer(maxBuckets), dstnName);
			throw new Exception(msg);
		}
		finally
		{
			// The manager is closed on every path unless a recursive test already closed and
			// nulled it.
			if (cloudManager != null)
			{
				cloudManager.close();
			}
		}
	}

	/**
	 * Switches an edited single destination into a new pool: the title changes, delete is hidden,
	 * and doChangeDestinationType(true, true) creates the pool panel with a default pool name.
	 */
	protected final void convertToPool()
	{
		titleLabel.setText(UiRes.res.getMessage("NEW_DESTINATION_POOL"));

		convertToPoolButton.setVisible(false);
		
		popupPanel.setDeleteVisible(false);
		
		doChangeDestinationType(true, true);
	}
	
	protected void deleteDestination()
	{
		// Passes the edited destination to the handler; on a new destination this passes null.
		backupSetHandler.deleteDestination(destination);
	}

	private DestListItem getStorageDestination()
	{
		// Throws instead of returning null, so callers never check for a missing selection.
		Object obj = destinationCombo.getSelectedItem();
		if (obj instanceof DestListItem)
		{
			return (DestListItem)obj;
		}
		else
		{
			throw new RuntimeException("[JBSetDestinationItemPanel.getStorageDestination] jDestinationStorageComboBox.getSelectedItem() does not return an instance of DestListItem.");
		}
	}
	
	private String getSelectedType()
	{
		String type;
		// The visibility of the single-destination panel is the record of single versus pool,
		// since doChangeDestinationType toggles it.
		if (jSingleStorageDestinationSettingPanel.isVisible())
		{
			type = getStorageDestination().getType();
		}
		else
		{
			type = DestListItem.TYPE_POOL;
		}
		return type;
	}
	
	/**
	 * Shows the pool panel or the single-destination panel and sets the name field to match.
	 */
	private void doChangeDestinationType(boolean isDestinationPoolTypeSelected, boolean createDefaultPoolName)
	{
		jSingleStorageDestinationSettingPanel.setVisible(!isDestinationPoolTypeSelected);
		
		// Read after the panel toggle, so a pool yields TYPE_POOL here and the name field stays
		// editable.
		boolean isLocalDestinationTypeSelected = isPredefinedType(getSelectedType());
		
		String destinationName;
		if (isDestinationPoolTypeSelected)
		{
			// The pool panel is built once and then only shown or hidden, so choices made in it
			// survive switching back and forth.
			if (destinationGroupPanel == null)
			{
				String excludeID = null;
				
				boolean isNewDestination = true;
				if (destination != null)
				{
					excludeID = destination.getID();
					if (excludeID == null)
					{
						throw new RuntimeException("[JBSetDestinationItemPanel.doChangeDestinationType] ID of editDest is null.");
					}
					
					// When editing, createDefaultPoolName decides whether the pool panel treats
					// itself as new; convertToPool passes true.
					isNewDestination = createDefaultPoolName;
				}

				// Added at row 3 of the settings grid, under the single-destination panel at row
				// 2, and given the extra vertical space.
				destinationGroupPanel = new JBSetDestinationItemPanelClosure11(this, uiContext, sectionColor, bandwidthListener, backupSet, backupSetHandler, excludeID, isNewDestination);
				destinationGroupPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
				
				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				{
					gridBagConstraints.gridx = 0;
					gridBagConstraints.gridy = 3;
					gridBagConstraints.anchor = GridBagConstraints.LINE_START;
					gridBagConstraints.weightx = 1.0;
					gridBagConstraints.weighty = 1.0;
					gridBagConstraints.fill = GridBagConstraints.BOTH;
				}
				jSettingPanel.add(destinationGroupPanel, gridBagConstraints);
			}
			
			destinationGroupPanel.setVisible(true);
			destinationName = destinationGroupPanel.getPoolName();
		}
		else
		{
			if (destinationGroupPanel != null)
			{
				destinationGroupPanel.setVisible(false);
			}

			// OBS and system items use their own display name; other types get a generated default
			// name.
			destinationName = isLocalDestinationTypeSelected ?
				getStorageDestination().getDisplayName() :
				getDefaultDestinationName();
		}
		nameField.setFieldText(destinationName);
		nameField.setEnabled(!isLocalDestinationTypeSelected);
	}
	
	public void setEnabled(boolean enabled)
	{
		// Overridden so that disabling the panel also disables the child widgets and the pool
		// panel.
		super.setEnabled(enabled);
		
		updateEnabled(enabled);
	}
	
	private void updateEnabled(boolean enabled)
	{
		// Destination type and login fields can change only while creating; an edited destination
		// may still change its name, SSL, proxy and, for some types, its top directory.
		boolean isNewDestination = this.destination == null;
		
		String type = getSelectedType();
		nameField.setEnabled(enabled && !isPredefinedType(type));
		singleStorageRadio.setEnabled(enabled);
		poolRadioButton.setEnabled(enabled);
		runDirectCheckBox.setEnabled(enabled && isNewDestination);
		destinationCombo.setEnabled(enabled && isNewDestination);
		localPathField.setEnabled(enabled && isNewDestination);
		locationCombo.setEnabled(enabled && isNewDestination);
		storageClassCombo.setEnabled(enabled && isNewDestination);
		hostField.setEnabled(enabled && isNewDestination);
		portField.setEnabled(enabled && isNewDestination);
		usernameField.setEnabled(enabled && isNewDestination);
		passwordField.setEnabled(enabled && isNewDestination);
		projectCombo.setEnabled(enabled && isNewDestination);
		// Example: an edited FTP destination may still change its directory, while an edited S3
		// destination may not.
		topDirField.setEnabled(enabled && (isNewDestination || DestListItem.TYPE_AWS_COMPATIBLE.equals(type) || DestListItem.TYPE_FTP.equals(type) || DestListItem.TYPE_SFTP.equals(type)));
		sslCheckBox.setEnabled(enabled);
		proxyCheckBox.setEnabled(enabled);
		testButton.setEnabled(enabled);
		signUpLabel.setEnabled(enabled);
		convertToPoolButton.setEnabled(enabled);
		
		if (destinationGroupPanel != null)
		{
			destinationGroupPanel.setEnabled(enabled);
		}

		if (popupPanel != null)
		{
			// popupPanel is null when the constructor's finally block runs after an early setup
			// failure, hence the check.
			JBSetDestinationItemPopupPanel.setComponentsEnabled(popupPanel, enabled);
		}
	}
	
	protected String getDefaultDestinationName()
	{
		String type = getSelectedType();
		// Delegates to ColorUtil with the current destination list and the selected type.
		return ColorUtil.getDefaultName(destinationList, type);
	}

	private boolean isNameInUse(String destinationID, String destinationName)
	{
		return ColorUtil.isNameInUse(destinationList, destinationID, destinationName);
	}

	private DestinationConflict checkConflict(AbstractDestination dst)
	{
		return ColorUtil.checkDestinationConflict(destinationList, dst);
	}

	/**
	 * Reads and validates the login fields for the selected non-OAuth type and builds the matching
	 * access info. Blank required fields throw with a localized message naming the field. topDir
	 * is the default that testConnect computed, used where the field is empty or not offered.
	 */
	private IAccessInfo getAccessInfo(String topDir, String region, String storageClass, boolean isUsingProxy) throws Exception
	{
		String typeId = getStorageDestination().getType();
		String hostName = null;
		int port = -1;
		
		// Host
		if (jHostPortPanel.isVisible())
		{
			hostName = hostField.getFieldText();
			hostName = hostName != null ? hostName.trim() : "";
			if ("".equals(hostName))
			{
				throw new Exception(UiRes.res.getMessage("CANNOT_BE_LEFT_BLANK_MSG", hostLabel.getText()));
			}
			
			String portText = portField.getFieldText();
			portText = portText != null ? portText.trim() : "";
			if ("".equals(portText))
			{
				throw new Exception(UiRes.res.getMessage("CANNOT_BE_LEFT_BLANK_MSG", portLabel.getText()));
			}
			// Non-numeric port text throws NumberFormatException, which testConnect shows as a
			// failed test.
			port = Integer.parseInt(portText);
		}
		
		// Username
		String userName = usernameField.getFieldText();
		userName = userName != null ? userName.trim() : "";
		if ("".equals(userName))
		{
			throw new Exception(UiRes.res.getMessage("CANNOT_BE_LEFT_BLANK_MSG", usernameLabel.getText()));
		}
		
		// Password
		String password = passwordField.getPasswordText();
		// The password is trimmed too, so leading or trailing spaces in a secret are dropped.
		password = password != null ? password.trim() : "";
		if ("".equals(password))
		{
			throw new Exception(UiRes.res.getMessage("CANNOT_BE_LEFT_BLANK_MSG", passwordLabel.getText()));
		}
		
		String topDirText = "";
		if (jTopDirectoryPanel.isVisible())
		{
			topDirText = topDirField.getFieldText();
			topDirText = topDirText != null ? topDirText.trim() : "";

			if (DestListItem.TYPE_ALIYUN.equals(typeId)) // Aliyun Top Directory
			{
				// The bucket pattern allows 3 to 63 characters of lowercase letters, digits and
				// hyphens, starting and ending with a letter or digit: "my-bucket-01" passes,
				// "My_Bucket" and "ab" fail.
				if (!"".equals(topDirText) && !topDirText.matches("[a-z\\d][a-z\\d-]{1,61}?[a-z\\d]"))
				{
					throw new Exception(UiRes.res.getMessage("ALIYUN_BUCKET_NAME_FORMAT_ERROR_MSG"));
				}
			}
			else if (DestListItem.TYPE_AMAZON_S3.equals(typeId)) // Amazon S3 Top Directory
			{
				if (!"".equals(topDirText) && !topDirText.matches("[a-z\\d][a-z\\d-]{1,61}?[a-z\\d]"))
				{
					throw new Exception(UiRes.res.getMessage("ALIYUN_BUCKET_NAME_FORMAT_ERROR_MSG"));
				}
			}
			else if (DestListItem.TYPE_AWS_COMPATIBLE.equals(typeId)) // AWS Compatible Top Directory
			{
				if ("".equals(topDirText))
				{
					throw new Exception(UiRes.res.getMessage("CANNOT_BE_LEFT_BLANK_MSG", UiRes.res.getMessage("BUCKET_NAME")));
				}
			}
			else if (DestListItem.TYPE_GCS.equals(typeId)) // Google Cloud Top Directory
			{
				if (!"".equals(topDirText))
				{
					if (!topDirText.matches("[a-z\\d][a-z\\d-]{1,61}?[a-z\\d]"))
					{
						throw new Exception(UiRes.res.getMessage("ALIYUN_BUCKET_NAME_FORMAT_ERROR_MSG"));
					}
					// Google Cloud Storage adds two more rules: no "goog" prefix and no "google"
					// anywhere in the name.
					if (topDirText.startsWith("goog"))
					{
						throw new Exception(UiRes.res.getMessage("CANNOT_START_WITH_MSG", UiRes.res.getMessage("BUCKET_NAME"), "goog"));
					}
					if (topDirText.contains("google"))
					{
						throw new Exception(UiRes.res.getMessage("CANNOT_CONTAIN_MSG", UiRes.res.getMessage("BUCKET_NAME"), "google"));
					}
				}
			}
			else if (DestListItem.TYPE_SFTP.equals(typeId)) // SFTP Top Directory
			{
				// An SFTP directory, when given, must be absolute: "/data/backup" passes,
				// "data/backup" fails.
				if (!"".equals(topDirText) && !topDirText.startsWith("/"))
				{
					throw new Exception(UiRes.res.getMessage("PROVIDE_ABSOLUTE_PATH_STARTING_WITH_SLASH_FOR_SFTP_DIRECTORY_MSG"));
				}
			}
		}
		else if (destination != null)
		{
			// With the field hidden, an edited destination keeps its stored directory; a new one
			// continues with an empty string.
			topDirText = destination.getTopDir();
		}
		
		// SSL counts only when the checkbox is visible for the type and checked.
		boolean isUsingSSL = sslCheckBox.isVisible() && sslCheckBox.isSelected();

		IAccessInfo slave;

		// Aliyun
		// CTYun
		// Amazon S3
		// AWS Compatible
		// Google Cloud Storage
		// Windows Azure
		if (DestListItem.TYPE_ALIYUN.equals(typeId) || DestListItem.TYPE_CTYUN.equals(typeId) || DestListItem.TYPE_AMAZON_S3.equals(typeId) || DestListItem.TYPE_AWS_COMPATIBLE.equals(typeId) || DestListItem.TYPE_GCS.equals(typeId) || DestListItem.TYPE_WINDOWS_AZURE.equals(typeId))
		{
			String accessKey = userName;
			String secret = password;
			
			ProxyInfo proxy = isUsingProxy ? OffsiteDestination.getProxyInfo(proxySettings) : null;
			
			if (DestListItem.TYPE_ALIYUN.equals(typeId)) // Aliyun
			{
				// A typed bucket overrides the computed default; CTYun and Azure below always use
				// the default, since they have no directory field.
				slave = new AliyunAccessInfo(accessKey, secret, !"".equals(topDirText) ? topDirText : topDir, "", region, proxy);
			}
			else if (DestListItem.TYPE_CTYUN.equals(typeId)) // CTYun
			{
				slave = new CTYunAccessInfo(accessKey, secret, topDir, "", "", proxy);
			}
			else if (DestListItem.TYPE_AMAZON_S3.equals(typeId)) // Amazon S3
			{
				slave = new AmazonS3AccessInfo(accessKey, secret, !"".equals(topDirText) ? topDirText : topDir, "", region, storageClass, proxy);
			}
			else if (DestListItem.TYPE_AWS_COMPATIBLE.equals(typeId))
			{
				// AWS-compatible storage takes the bucket only from the field, which the
				// validation above already required.
				slave = new AWSCompatibleAccessInfo(hostName, port, accessKey, secret, isUsingSSL, topDirText, "", "", proxy);
			}
			else if (DestListItem.TYPE_GCS.equals(typeId))
			{
				slave = new GoogleCloudStorageAccessInfo(accessKey, secret, !"".equals(topDirText) ? topDirText : topDir, "", region, storageClass, proxy);
			}
			else
			{
				slave = new WindowsAzureAccessInfo(accessKey, secret, topDir, "", proxy);
			}
		}
		// Rackspace
		// Openstack
		else if (DestListItem.TYPE_RACKSPACE.equals(typeId) || DestListItem.TYPE_OPENSTACK.equals(typeId))
		{
			ProxyInfo proxy = isUsingProxy ? OffsiteDestination.getProxyInfo(proxySettings) : null;
			
			if (DestListItem.TYPE_RACKSPACE.equals(typeId)) // Rackspace
			{
				if (topDirText == null || "".equals(topDirText))
				{
					// Example: an empty Rackspace directory becomes the policy default built from
					// the username, lower-cased.
					topDirText = BackupDestinationSettings.getTopDir(AppContext.getProjectInfo().isOBC(), IConstant$Cloud.Rackspace, null, null, userName, null, backupDestinationSettings).toLowerCase();
				}
				slave = new RackspaceAccessInfo(userName, password, topDirText, "", region, proxy);
			}
			else
			{
				if (jTopDirectoryPanel.isVisible())
				{				
					if (topDirText == null || "".equals(topDirText))
					{	
						throw new Exception(UiRes.res.getMessage("CANNOT_BE_LEFT_BLANK_MSG", topDirLabel.getText()));
					}					
				}

				String projectId = null;
				String projectName = null;
				if (jProjectPanel.isVisible())
				{
					Object obj = projectCombo.getSelectedItem();
					if (obj instanceof ComboItem)
					{
						projectId = ((ComboItem)obj).getID();
						projectName = ((ComboItem)obj).getName();
					}
					else
					{
						throw new RuntimeException("[JBSetDestinationItemPanel.getAccessInfo] Invalid " + projectLabel.getText().toLowerCase() + ". " + obj);
					}
				}
				// OpenStack access info receives the whole certificate list, so every certificate
				// the user trusted applies.
				NamedObject openstackAccessInfo = new NamedObject(hostName, port, userName, password, projectId, region, isUsingSSL, topDirText, "", proxy, certificates);
				openstackAccessInfo.setTenantName(projectName);

				slave = openstackAccessInfo;
			}
		}
		// FTP
		// SFTP
		// SCP
		else if (DestListItem.TYPE_FTP.equals(typeId) || DestListItem.TYPE_SFTP.equals(typeId) || DestListItem.TYPE_SCP.equals(typeId))
		{
			ProxyInfo proxy = isUsingProxy ? OffsiteDestination.getProxyInfo(proxySettings) : null;
			ProjectInfo info = AppContext.getProjectInfo();
			// Use the default top directory for SCP or when none is given
			if (DestListItem.TYPE_SCP.equals(typeId) || "".equals(topDirText))
			{
				// SCP ignores the field and uses the policy default; FTP and SFTP use it only when
				// the field is empty.
				topDirText = BackupDestinationSettings.getTopDir(info.isOBC(), IConstant$Cloud.valueOf(typeId), null, null, null, null, backupDestinationSettings);
			}

			if (DestListItem.TYPE_FTP.equals(typeId)) // FTP
			{
				X509Certificate cert = null;
				if (!certificates.isEmpty())
				{
					// FTP trusts a single certificate, the one testConnect stored first.
					cert = certificates.get(0);
				}

				slave = new FtpAccessInfo(hostName, port, userName, password, isUsingSSL, cert, topDirText, "", proxy);
			}
			else if (DestListItem.TYPE_SFTP.equals(typeId)) // SFTP
			{
				slave = new SftpAccessInfo(hostName, port, userName, password, sshPublicKey, topDirText, "", proxy);
			}
			else
			{
				slave = new ScpAccessInfo(hostName, port, userName, password, sshPublicKey, topDirText, "", proxy);
			}
		}
		else
		{
			throw new RuntimeException("[JBSetDestinationItemPanel.getAccessInfo] Invalid Destination Type.");
		}

		return slave;
	}
	
	/**
	 * Run direct starts on only when the application supports it and at least one run-direct item
	 * exists. For the VM backup-set type the transport mode gives the final answer, and any
	 * failure while reading it turns the default off.
	 */
	private boolean isRunDirectDefault()
	{
		boolean isRunDirect = isRunDirectSupported() && getRunDirectDestItems().length > 0;
		if (isRunDirect)
		{
			// Check drive transfer 
			if (backupSet != null && "VMware Virtualization".equals(backupSet.getType()))
			{
				try
				{
					FileBackupSetManager bsm = BackupSetHelper.getBackupSetManager(backupSet);
					if (bsm instanceof VMwareBackupSetManager)
					{
						int driveTransfer = ((VMwareBackupSetManager)bsm).getTransportMode();
						// Returns the transport-mode verdict directly, so it overrides the default
						// computed above.
						return TransportMode.supportsRunDirect(driveTransfer);
					}
				}
				catch (Throwable t)
				{
					isRunDirect = false;
				}
			}
		}

		return isRunDirect;
	}
	
	protected boolean isRunDirectSupported()
	{
		return backupSet.isApplicationSupportRunDirect();
	}
	
	private int getLocalItemIndex()
	{
		// Returns the index of the first local-type item in the current combo, or -1 when there is
		// none.
		int index = -1;
		
		int itemCount = destinationCombo.getItemCount();
		for (int i = 0; i < itemCount; i++)
		{
			Object obj = destinationCombo.getItemAt(i);
			if (!(obj instanceof DestListItem))
			{
				continue;
			}
			
			DestListItem item = (DestListItem)obj;
			String type = item.getType();
			if (DestListItem.TYPE_LOCAL.equals(type))
			{
				index = i;
				break;
			}
		}
		
		return index;
	}
	
	/**
	 * Builds the destination from the form and reports it to the listener. It returns false when a
	 * needed test was cancelled or Windows user verification failed, and throws with a message on
	 * validation errors or conflicts. A visible pool panel saves itself instead, and the method
	 * returns true.
	 */
	protected final boolean saveSettings() throws Exception
	{
		String typeId = getSelectedType();
		boolean isLocalDestinationTypeSelected = isPredefinedType(typeId);

		AbstractDestination localDestination = null;
		// New OBS or system items need no test: OBS gets a fresh destination with empty access
		// info, and a system item is cloned from its combo entry so the shared cached item is not
		// changed.
		if (isLocalDestinationTypeSelected && destination == null)
		{
			if (DestListItem.TYPE_OBS.equals(typeId))
			{
				localDestination = new ObsDestination();
				((ObsDestination)localDestination).setName(nameField.getFieldText());
				((ObsDestination)localDestination).setAccessInfo(new ObsAccessInfo(null, -1, null, null, false, null, null));
			}
			else if ("System".equals(typeId))
			{
				AbstractDestination systemDestination = getStorageDestination().getDestination();
				if (systemDestination != null)
				{
					localDestination = (AbstractDestination)systemDestination.clone();
				}
				else
				{
					throw new RuntimeException("[JBSetDestinationItemPanel.saveSettings] Invalid system destination.");
				}
			}
			else
			{
				throw new RuntimeException("[JBSetDestinationItemPanel.saveSettings] Invalid destination type.");
			}
		}
		else if (isLocalDestinationTypeSelected && destination != null)
		{
			// An edited OBS or system destination is cloned without any name or access checks, and
			// the conflict check is skipped below.
			localDestination = (AbstractDestination)destination.clone();
		}
		else
		{
			String destinationName = nameField.getFieldText();
			destinationName = destinationName != null ? destinationName.trim() : "";
			// The name is checked before the pool branch, so pools get the same blank and
			// duplicate checks.
			if ("".equals(destinationName))
			{
				throw new Exception(UiRes.res.getMessage("CANNOT_BE_LEFT_BLANK_MSG", nameLabel.getText()));
			}
			else if (isNameInUse(destination != null ? destination.getID() : null, destinationName))
			{
				throw new Exception(UiRes.res.getMessage("THE_NAME_ALREADY_IN_USE"));
			}
			else if (destinationGroupPanel != null && destinationGroupPanel.isVisible())
			{
				try
				{
					// The pool panel is disabled while it saves and re-enabled afterwards, even if
					// saving throws.
					destinationGroupPanel.setEnabled(false);
					
					destinationGroupPanel.setPoolName(destinationName);
					destinationGroupPanel.saveSettings();
					
					return true;
				}
				finally
				{
					destinationGroupPanel.setEnabled(true);
				}
			}
			
			// Reuses the last successful test; testConnect runs only if a field change cleared it,
			// and a null result from it means cancelled, not saved.
			IAccessInfo accessInfo = this.accessInfo;
			if (accessInfo == null)
			{
				accessInfo = testConnect();
				if (accessInfo == null)
				{
					return false;
				}
				this.accessInfo = accessInfo;
			}

			if (destination == null)
			{
				// The destination class follows the cloud name of the tested access info, not the
				// combo, so they must agree; an unknown name throws.
				String typeString = accessInfo.getCloudName();
				if (typeString != null)
				{
					localDestination =
						DestListItem.TYPE_LOCAL.equals(typeString) ?
							new LocalDestination() :
							DestListItem.TYPE_ALIYUN.equals(typeString) ?
								new AliyunDestination() :
								DestListItem.TYPE_CTYUN.equals(typeString) ?
									new CTYunDestination() :
									DestListItem.TYPE_AMAZON_CLOUD_DRIVE.equals(typeString) ?
										new AmazonCloudDriveDestination() :
										DestListItem.TYPE_AMAZON_S3.equals(typeString) ?
											new AmazonS3Destination() :
											DestListItem.TYPE_AWS_COMPATIBLE.equals(typeString) ?
												new AWSCompatibleDestination() :
												DestListItem.TYPE_GCS.equals(typeString) ?
													new GoogleCloudStorageDestination() :
													DestListItem.TYPE_GOOGLE_DRIVE.equals(typeString) ?
														new GoogleDriveDestination() :
														DestListItem.TYPE_WINDOWS_AZURE.equals(typeString) ?
															new WindowsAzureDestination() :
															DestListItem.TYPE_ONEDRIVE.equals(typeString) ?
																new OneDriveDestination() :
																DestListItem.TYPE_ONEDRIVE4BIZ.equals(typeString) ?
																	new OneDrive4BizDestination() :
																	DestListItem.TYPE_RACKSPACE.equals(typeString) ?
																		new RackspaceDestination() :
																		DestListItem.TYPE_OPENSTACK.equals(typeString) ?
																			new OpenStackDestination() :
																			DestListItem.TYPE_DROPBOX.equals(typeString) ?
																				new DropboxDestination() :
																				DestListItem.TYPE_FTP.equals(typeString) ?
																					new FtpDestination() :
																					DestListItem.TYPE_SFTP.equals(typeString) ?
																						new SftpDestination() :
																						DestListItem.TYPE_SCP.equals(typeString) ?
																							new ScpDestination() :
																							null;
				}
				if (localDestination == null)
				{
					throw new RuntimeException("[JBSetDestinationItemPanel.getNonPredefinedNewDestination] Invalid destination type: " + typeString);
				}
			}
			else
			{
				localDestination = (AbstractDestination)destination.clone();
			}

			localDestination.setName(destinationName);
			// Offsite destinations get extra data from the test: the OAuth user ID and display
			// name, or the OpenStack tenant name.
			if (localDestination instanceof OffsiteDestination)
			{
				if (localDestination instanceof OAuth2CloudStorageDestination)
				{
					if (accessInfo instanceof OAuthSupport)
					{
						((OAuth2CloudStorageDestination)localDestination).setUserID(((OAuthSupport)accessInfo).getUserID());
						((OAuth2CloudStorageDestination)localDestination).setUserDisplayName(((OAuthSupport)accessInfo).getUserDisplayName());
					}
				}
				else if (localDestination instanceof OpenStackDestination)
				{
					if (accessInfo instanceof NamedObject)
					{
						((OpenStackDestination)localDestination).setTenantName(((NamedObject)accessInfo).getTenantName());
					}
				}
			}
			else if (localDestination instanceof LocalDestination)
			{
				// Run direct is stored only when its option panel is shown for this backup set.
				if (jRunDirectOptionPanel.isVisible())
				{
					((LocalDestination)localDestination).setRunDirectEnabled(runDirectCheckBox.isSelected());
				}
			}

			localDestination.setAccessInfo(accessInfo);

			// Verify the Windows user when a local destination uses a UNC path
			if (!(backupSet instanceof NewBackupSet) && !BuildFlags.skipUncCheck && localDestination instanceof LocalDestination && BackupSet.isUNCPath(localDestination.getTopDir()))
			{
				// Declining or failing Windows user verification aborts the save without an error.
				if (!BSetHandler.verifyWindowsUser(uiContext, this.backupSet))
				{
					return false;
				}
			}
		}

		if (jOffsiteSettingPanel.isVisible())
		{
			// Proxy use is copied to pool members as well, so the pool and its destinations agree.
			boolean isUsingProxy = proxyCheckBox.isVisible() && proxyCheckBox.isSelected();
			localDestination.setUsingProxy(isUsingProxy);

			if (localDestination instanceof PooledDestination)
			{
				for (AbstractDestination member : ((PooledDestination)localDestination).getDestinationList())
				{
					member.setUsingProxy(isUsingProxy);
				}
			}
		}

		// Conflicts are checked for everything except edited OBS or system destinations.
		DestinationConflict err = isLocalDestinationTypeSelected && destination != null ? null : checkConflict(localDestination);
		if (err == null)
		{
			if (bandwidthListener != null)
			{
				if (destination != null)
				{
					// When editing, the new copy is passed to clone(destination) with the edited
					// object, and the listener is then told of an update; a new destination is
					// passed to onDestinationAdded.
					localDestination.clone(destination);
					bandwidthListener.onDestinationUpdated();
				}
				else
				{
					bandwidthListener.onDestinationAdded(localDestination);
				}
			}
		}
		else
		{
			throw new Exception(ColorUtil.getConflictMessage(err));
		}

		return true;
	}

	protected final void notifyUpdated()
	{
		// Does nothing while creating, because there is no stored destination to report.
		if (bandwidthListener != null && destination != null)
		{
			bandwidthListener.onDestinationUpdated();
		}
	}

	public final void showPopupMenu()
	{
		popupPanel.showMenu();
	}

	public final void hidePopupMenu()
	{
		popupPanel.hideMenu();
	}

	static boolean isListenerEnabled(JBSetDestinationItemPanel panel)
	{
		// Returns the shared flag: true normally, false while the panel changes its own widgets.
		return panel.suppressListeners;
	}

	static void refreshFields(JBSetDestinationItemPanel panel)
	{
		// Hooks that take the panel as an argument and give the listener classes access to private
		// members and methods.
		panel.updateFieldDisplay();
	}

	static void onSettingChanged(JBSetDestinationItemPanel panel)
	{
		panel.resetAccessInfo();
	}

	static void onCredentialChanged(JBSetDestinationItemPanel panel)
	{
		// Changing credentials hides the discovered Rackspace region or OpenStack project, region
		// and container, so the next test lists them again.
		String type = panel.getSelectedType();
		if (DestListItem.TYPE_RACKSPACE.equals(type))
		{
			panel.jLocationPanel.setVisible(false);
		}
		else if (DestListItem.TYPE_OPENSTACK.equals(type))
		{
			panel.setOpenStackOptionsVisible(false);
		}
		panel.resetAccessInfo();
	}

	static JPanel getLocationPanel(JBSetDestinationItemPanel panel)
	{
		return panel.jLocationPanel;
	}

	static JPanel getTopDirectoryPanel(JBSetDestinationItemPanel panel)
	{
		return panel.jTopDirectoryPanel;
	}

	static void onProxyToggled(JBSetDestinationItemPanel panel, boolean selected)
	{
		// Checking proxy while the profile proxy is disabled opens a dialog and returns without
		// clearing the tested access info.
		if (selected && !panel.proxySettings.isEnabled())
		{
			JBSetDestinationItemPanelClosure9 dialog = new JBSetDestinationItemPanelClosure9(panel, panel.uiContext);
			dialog.showDialog(1);
			return;
		}
		panel.resetAccessInfo();
	}

	static JIxdariaCheckBox getProxyCheckBox(JBSetDestinationItemPanel panel)
	{
		return panel.proxyCheckBox;
	}

	static IAccessInfo runTestConnect(JBSetDestinationItemPanel panel)
	{
		return panel.testConnect();
	}

	static JIxdariaTextField getNameField(JBSetDestinationItemPanel panel)
	{
		return panel.nameField;
	}

	static void startTestThread(JBSetDestinationItemPanel panel)
	{
		// Starts the object created from the listener class; the test it runs is not part of this
		// method.
		new JBSetDestinationItemPanelClosure2(panel).start();
	}

	static void onSingleStorageSelected(JBSetDestinationItemPanel panel, ItemEvent event)
	{
		// Acts only on SELECTED, so the paired DESELECTED event from the button group does
		// nothing.
		if (event.getStateChange() == ItemEvent.SELECTED)
		{
			panel.doChangeDestinationType(false, false);
		}
	}

	static void onPoolSelected(JBSetDestinationItemPanel panel, ItemEvent event)
	{
		if (event.getStateChange() == ItemEvent.SELECTED)
		{
			panel.doChangeDestinationType(true, false);
		}
	}

	static void onRunDirectChanged(JBSetDestinationItemPanel panel, ItemEvent event)
	{
		// Ignored while the panel sets the checkbox itself, and always ignored when editing, since
		// an edited destination cannot change lists.
		if (!panel.suppressListeners)
		{
			return;
		}
		if (panel.destination != null)
		{
			return;
		}
		
		boolean selected = panel.runDirectCheckBox.isSelected();
		int selectedIndex = panel.destinationCombo.getSelectedIndex();
		DestListItem selectedItem = panel.getStorageDestination();
		// Unchecking always tries the non-run-direct list; checking swaps only when run direct is
		// allowed by default for this set. An empty target list counts as failure.
		if (!selected || panel.isRunDirectDefault())
		{
			DestListItem[] items = selected ? panel.getRunDirectDestItems() : panel.getNonRunDirectDestItems();
			boolean isUpdated;
			if (items.length == 0)
			{
				isUpdated = false;
			}
			else
			{
				panel.destItems = items;
				// Installing a new model replaces the combo contents; the selection is set from
				// the remembered indices below.
				panel.destinationCombo.setModel(new DefaultComboBoxModel<DestListItem>(panel.destItems));
				isUpdated = true;
			}
			if (isUpdated)
			{
				// Remember the index of the previous list and restore the one of the new list
				if (selected)
				{
					panel.savedRunDirectIndex = selectedIndex;
				}
				else
				{
					panel.savedIndex = selectedIndex;
				}
				// A local selection stays local in the new list; otherwise the combo falls back to
				// a remembered index.
				int index = DestListItem.TYPE_LOCAL.equals(selectedItem.getType()) ? panel.getLocalItemIndex() : -1;
				if (index == -1)
				{
					index = selected ? panel.savedIndex : panel.savedRunDirectIndex;
				}
				panel.destinationCombo.setSelectedIndex(index);
				return;
			}
		}
		
		String msg = selected ? UiRes.res.getMessage("ALL_DEST_STORAGE_TYPES_ARE_UNABLE_TO_SUPPORT_RUN_DIRECT")
			: UiRes.res.getMessage("ALL_DEST_STORAGE_TYPES_ARE_ENFORCED_TO_BACKUP_IN_RUN_DIRECT_MODE");
		// When no list can be shown, the user is told why and the checkbox is set back with
		// listeners muted, so this method is not re-entered.
		JMainPanel.showMessage(panel.uiContext, panel.sectionColor, 0, msg);
		panel.suppressListeners = false;
		try
		{
			panel.runDirectCheckBox.setSelected(!selected);
		}
		finally
		{
			panel.suppressListeners = true;
		}
	}

	static void onSignUpClicked(JBSetDestinationItemPanel panel, MouseEvent event)
	{
		// Does nothing for types without a sign-up URL, though the link is hidden for them anyway.
		String url = getSignUpUrl(panel.getSelectedType());
		if (url != null)
		{
			ColorUtil.openBrowser(url);
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased at run time, so a checked Throwable passes through unchanged;
		// the RuntimeException return type only lets callers write throw sneakyThrow(t).
		throw (T)thrown;
	}

	/**
	 * Builds the widget tree: a scroll pane holds a fixed-width content panel with the title, a
	 * settings grid (name in row 0, type radios in row 1, single-destination settings in row 2)
	 * and the convert button. The texts set here are placeholders that updateLanguage and
	 * updateFieldDisplay replace.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents()
	{
		destinationTypeButtonGroup = new ButtonGroup();
		scrollPane = new JIxdariaScrollPane();
		scrollablePanel = new JIxdariaScrollablePanel();
		contentPanel = new JFixedWidthPanel();
		jDestinationPanel = new JPanel();
		titleLabel = new JSubTitleLabel();
		jSettingPanel = new JPanel();
		jNamePanel = new JPanel();
		nameLabel = new JIxdariaTextLabel();
		nameField = new JIxdariaTextField();
		jTypePanel = new JPanel();
		typeLabel = new JIxdariaTextLabel();
		singleStorageRadio = new JIxdariaRadioButton();
		poolRadioButton = new JIxdariaRadioButton();
		jSingleStorageDestinationSettingPanel = new JPanel();
		jRunDirectOptionPanel = new JPanel();
		runDirectLabel = new JIxdariaTextLabel();
		runDirectCheckBox = new JIxdariaCheckBox();
		jDestinationStoragePanel = new JPanel();
		destinationStorageLabel = new JIxdariaTextLabel();
		destinationCombo = new JIconComboBox();
		jDestinationStorageSettingPanel = new JPanel();
		jOffsiteSettingPanel = new JPanel();
		jLoginInfoPanel = new JPanel();
		jHostPortPanel = new JPanel();
		jHostPortAlignPanel = new JPanel();
		jHostPanel = new JPanel();
		hostLabel = new JIxdariaTextLabel();
		hostField = new JIxdariaTextField();
		jPortPanel = new JPanel();
		portLabel = new JIxdariaTextLabel();
		portField = new JIxdariaTextField();
		jUsernamePanel = new JPanel();
		usernameLabel = new JIxdariaTextLabel();
		usernameField = new JIxdariaTextField();
		jPasswordPanel = new JPanel();
		passwordLabel = new JIxdariaTextLabel();
		// The password field, test button and convert button are listener subclasses defined in
		// their own classes.
		passwordField = new JBSetDestinationItemPanelClosure12(this);
		jProjectPanel = new JPanel();
		projectLabel = new JIxdariaTextLabel();
		projectCombo = new JIxdariaComboBox();
		jExtraOptionsPanel = new JPanel();
		jTopDirectoryPanel = new JPanel();
		topDirLabel = new JIxdariaTextLabel();
		topDirField = new JIxdariaTextField();
		jConnectOptionsPanel = new JPanel();
		sslCheckBox = new JIxdariaCheckBox();
		proxyCheckBox = new JIxdariaCheckBox();
		jCloudOptionsPanel = new JPanel();
		jLocationPanel = new JPanel();
		locationLabel = new JIxdariaTextLabel();
		locationCombo = new JIxdariaComboBox();
		jStorageClassPanel = new JPanel();
		storageClassLabel = new JIxdariaTextLabel();
		storageClassCombo = new JIxdariaComboBox();
		jLocalSettingPanel = new JPanel();
		localPathLabel = new JIxdariaTextLabel();
		localPathField = new JFilePathItem();
		jDestinationStorageExtraSettingPanel = new JPanel();
		jStatusPanel = new JPanel();
		jStatusAlignPanel = new JPanel();
		testButton = new JBSetDestinationItemPanelClosure13(this);
		jFixedHeightStatusLabel = new JPanel();
		// The filler keeps the status row 30 pixels high, so the layout does not jump when the
		// status text appears.
		filler1 = new javax.swing.Box.Filler(new Dimension(0, 30), new Dimension(0, 30), new Dimension(32767, 30));
		statusLabel = new JBulletLabel();
		signUpLabel = new JIxdariaTextLabel();
		convertToPoolButton = new JBSetDestinationItemPanelClosure14(this);
		setOpaque(false);
		setLayout(new BorderLayout());
		scrollPane.setHorizontalScrollBarPolicy(JIxdariaScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollablePanel.setLayout(new GridBagLayout());
		contentPanel.setBorder(BorderFactory.createEmptyBorder(32, 0, 20, 0));
		contentPanel.setLayout(new BorderLayout());
		jDestinationPanel.setOpaque(false);
		jDestinationPanel.setLayout(new BorderLayout(0, 15));
		titleLabel.setForeground(sectionColor);
		titleLabel.setText("Storage Destination");
		jDestinationPanel.add(titleLabel, java.awt.BorderLayout.NORTH);
		jSettingPanel.setOpaque(false);
		jSettingPanel.setLayout(new GridBagLayout());
		jNamePanel.setOpaque(false);
		jNamePanel.setLayout(new BorderLayout(0, 3));
		nameLabel.setText("Name");
		jNamePanel.add(nameLabel, java.awt.BorderLayout.NORTH);
		jNamePanel.add(nameField, java.awt.BorderLayout.CENTER);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jSettingPanel.add(jNamePanel, gridBagConstraints);
		jTypePanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jTypePanel.setOpaque(false);
		jTypePanel.setLayout(new GridBagLayout());
		typeLabel.setText("Type");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jTypePanel.add(typeLabel, gridBagConstraints);
		singleStorageRadio.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		destinationTypeButtonGroup.add(singleStorageRadio);
		// Single destination is the initial choice; the radio's listener only reacts to later
		// changes.
		singleStorageRadio.setSelected(true);
		singleStorageRadio.setText("Single storage destination");
		singleStorageRadio.addItemListener(new JBSetDestinationItemPanelClosure3(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jTypePanel.add(singleStorageRadio, gridBagConstraints);
		poolRadioButton.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		destinationTypeButtonGroup.add(poolRadioButton);
		poolRadioButton.setText("Destination pool");
		poolRadioButton.addItemListener(new JBSetDestinationItemPanelClosure4(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jTypePanel.add(poolRadioButton, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jSettingPanel.add(jTypePanel, gridBagConstraints);
		jSingleStorageDestinationSettingPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jSingleStorageDestinationSettingPanel.setOpaque(false);
		jSingleStorageDestinationSettingPanel.setLayout(new GridBagLayout());
		jRunDirectOptionPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
		jRunDirectOptionPanel.setOpaque(false);
		jRunDirectOptionPanel.setLayout(new BorderLayout(0, 5));
		runDirectLabel.setText("Run Direct");
		jRunDirectOptionPanel.add(runDirectLabel, java.awt.BorderLayout.NORTH);
		runDirectCheckBox.setBorder(null);
		runDirectCheckBox.setText("Support restoring a VM into your production environment by running it directly from the backup file");
		runDirectCheckBox.addItemListener(new JBSetDestinationItemPanelClosure5(this));
		jRunDirectOptionPanel.add(runDirectCheckBox, java.awt.BorderLayout.CENTER);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jSingleStorageDestinationSettingPanel.add(jRunDirectOptionPanel, gridBagConstraints);
		jDestinationStoragePanel.setOpaque(false);
		// Rows of 0, 3 and 0 pixels put a 3-pixel gap between a label and its combo; the project,
		// location and storage-class panels repeat this layout.
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] {
			0
		}
		;
		gridBagLayout.rowHeights = new int[] {
			0, 3, 0
		}
		;
		jDestinationStoragePanel.setLayout(gridBagLayout);
		destinationStorageLabel.setText("Destination storage");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jDestinationStoragePanel.add(destinationStorageLabel, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jDestinationStoragePanel.add(destinationCombo, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jSingleStorageDestinationSettingPanel.add(jDestinationStoragePanel, gridBagConstraints);
		jDestinationStorageSettingPanel.setOpaque(false);
		jDestinationStorageSettingPanel.setLayout(new BorderLayout());
		jOffsiteSettingPanel.setOpaque(false);
		jOffsiteSettingPanel.setLayout(new BorderLayout());
		jLoginInfoPanel.setOpaque(false);
		jLoginInfoPanel.setLayout(new BorderLayout());
		jHostPortPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jHostPortPanel.setOpaque(false);
		jHostPortPanel.setLayout(new GridBagLayout());
		jHostPortAlignPanel.setOpaque(false);
		jHostPortAlignPanel.setLayout(new BorderLayout());
		jHostPanel.setOpaque(false);
		jHostPanel.setLayout(new BorderLayout(0, 3));
		hostLabel.setText("Host");
		jHostPanel.add(hostLabel, java.awt.BorderLayout.NORTH);
		hostField.setFieldWidth(340);
		jHostPanel.add(hostField, java.awt.BorderLayout.CENTER);
		jHostPortAlignPanel.add(jHostPanel, java.awt.BorderLayout.CENTER);
		jPortPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		jPortPanel.setOpaque(false);
		jPortPanel.setLayout(new BorderLayout(0, 3));
		portLabel.setText("Port");
		jPortPanel.add(portLabel, java.awt.BorderLayout.NORTH);
		portField.setFieldWidth(55);
		jPortPanel.add(portField, java.awt.BorderLayout.CENTER);
		jHostPortAlignPanel.add(jPortPanel, java.awt.BorderLayout.EAST);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jHostPortPanel.add(jHostPortAlignPanel, gridBagConstraints);
		jLoginInfoPanel.add(jHostPortPanel, java.awt.BorderLayout.PAGE_START);
		jUsernamePanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jUsernamePanel.setOpaque(false);
		jUsernamePanel.setLayout(new BorderLayout(0, 3));
		usernameLabel.setText("Username");
		jUsernamePanel.add(usernameLabel, java.awt.BorderLayout.NORTH);
		jUsernamePanel.add(usernameField, java.awt.BorderLayout.CENTER);
		jLoginInfoPanel.add(jUsernamePanel, java.awt.BorderLayout.CENTER);
		jPasswordPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jPasswordPanel.setOpaque(false);
		jPasswordPanel.setLayout(new BorderLayout(0, 3));
		passwordLabel.setText("Password");
		jPasswordPanel.add(passwordLabel, java.awt.BorderLayout.NORTH);
		jPasswordPanel.add(passwordField, java.awt.BorderLayout.CENTER);
		jLoginInfoPanel.add(jPasswordPanel, java.awt.BorderLayout.PAGE_END);
		jOffsiteSettingPanel.add(jLoginInfoPanel, java.awt.BorderLayout.PAGE_START);
		jProjectPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jProjectPanel.setOpaque(false);
		gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] {
			0
		}
		;
		gridBagLayout.rowHeights = new int[] {
			0, 3, 0
		}
		;
		jProjectPanel.setLayout(gridBagLayout);
		projectLabel.setText("Project");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jProjectPanel.add(projectLabel, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jProjectPanel.add(projectCombo, gridBagConstraints);
		jOffsiteSettingPanel.add(jProjectPanel, java.awt.BorderLayout.CENTER);
		jExtraOptionsPanel.setOpaque(false);
		jExtraOptionsPanel.setLayout(new BorderLayout());
		jTopDirectoryPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jTopDirectoryPanel.setOpaque(false);
		jTopDirectoryPanel.setLayout(new BorderLayout(0, 3));
		// Placeholder text; updateFieldDisplay sets the real label for each type.
		topDirLabel.setText("(optional) FTP directory to store backup data (default to ~/BackupData)");
		jTopDirectoryPanel.add(topDirLabel, java.awt.BorderLayout.NORTH);
		jTopDirectoryPanel.add(topDirField, java.awt.BorderLayout.CENTER);
		jExtraOptionsPanel.add(jTopDirectoryPanel, java.awt.BorderLayout.CENTER);
		jConnectOptionsPanel.setOpaque(false);
		jConnectOptionsPanel.setLayout(new BorderLayout());
		sslCheckBox.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		sslCheckBox.setText("Connect with SSL");
		jConnectOptionsPanel.add(sslCheckBox, java.awt.BorderLayout.PAGE_START);
		proxyCheckBox.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		proxyCheckBox.setText("Access the Internet through proxy");
		jConnectOptionsPanel.add(proxyCheckBox, java.awt.BorderLayout.CENTER);
		jExtraOptionsPanel.add(jConnectOptionsPanel, java.awt.BorderLayout.PAGE_END);
		jCloudOptionsPanel.setOpaque(false);
		jCloudOptionsPanel.setLayout(new BorderLayout());
		jLocationPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jLocationPanel.setOpaque(false);
		gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] {
			0
		}
		;
		gridBagLayout.rowHeights = new int[] {
			0, 3, 0
		}
		;
		jLocationPanel.setLayout(gridBagLayout);
		locationLabel.setText("Location");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jLocationPanel.add(locationLabel, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jLocationPanel.add(locationCombo, gridBagConstraints);
		jCloudOptionsPanel.add(jLocationPanel, java.awt.BorderLayout.PAGE_START);
		jStorageClassPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jStorageClassPanel.setOpaque(false);
		gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] {
			0
		}
		;
		gridBagLayout.rowHeights = new int[] {
			0, 3, 0
		}
		;
		jStorageClassPanel.setLayout(gridBagLayout);
		storageClassLabel.setText("Storage Class");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jStorageClassPanel.add(storageClassLabel, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jStorageClassPanel.add(storageClassCombo, gridBagConstraints);
		jCloudOptionsPanel.add(jStorageClassPanel, java.awt.BorderLayout.CENTER);
		jExtraOptionsPanel.add(jCloudOptionsPanel, java.awt.BorderLayout.PAGE_START);
		jOffsiteSettingPanel.add(jExtraOptionsPanel, java.awt.BorderLayout.PAGE_END);
		jDestinationStorageSettingPanel.add(jOffsiteSettingPanel, java.awt.BorderLayout.CENTER);
		jLocalSettingPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jLocalSettingPanel.setOpaque(false);
		jLocalSettingPanel.setLayout(new BorderLayout(0, 3));
		localPathLabel.setText("Local Path");
		jLocalSettingPanel.add(localPathLabel, java.awt.BorderLayout.NORTH);
		jLocalSettingPanel.add(localPathField, java.awt.BorderLayout.CENTER);
		jDestinationStorageSettingPanel.add(jLocalSettingPanel, java.awt.BorderLayout.PAGE_START);
		jDestinationStorageExtraSettingPanel.setOpaque(false);
		jDestinationStorageExtraSettingPanel.setLayout(new BorderLayout());
		jStatusPanel.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
		jStatusPanel.setOpaque(false);
		jStatusPanel.setLayout(new GridBagLayout());
		jStatusAlignPanel.setOpaque(false);
		jStatusAlignPanel.setLayout(new BorderLayout());
		testButton.setButtonText("Test");
		jStatusAlignPanel.add(testButton, java.awt.BorderLayout.EAST);
		jFixedHeightStatusLabel.setOpaque(false);
		jFixedHeightStatusLabel.setLayout(new BorderLayout());
		jFixedHeightStatusLabel.add(filler1, java.awt.BorderLayout.EAST);
		statusLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		// Placeholder text; testConnect sets the real status.
		statusLabel.setText("Failed to connect to Google Cloud Storage");
		jFixedHeightStatusLabel.add(statusLabel, java.awt.BorderLayout.CENTER);
		jStatusAlignPanel.add(jFixedHeightStatusLabel, java.awt.BorderLayout.CENTER);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jStatusPanel.add(jStatusAlignPanel, gridBagConstraints);
		jDestinationStorageExtraSettingPanel.add(jStatusPanel, java.awt.BorderLayout.NORTH);
		signUpLabel.setBorder(BorderFactory.createEmptyBorder(9, 0, 0, 0));
		signUpLabel.setForeground(sectionColor);
		signUpLabel.setText("Sign up for Google Cloud Storage");
		signUpLabel.addMouseListener(new JBSetDestinationItemPanelClosure6(this));
		jDestinationStorageExtraSettingPanel.add(signUpLabel, java.awt.BorderLayout.CENTER);
		jDestinationStorageSettingPanel.add(jDestinationStorageExtraSettingPanel, java.awt.BorderLayout.PAGE_END);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		jSingleStorageDestinationSettingPanel.add(jDestinationStorageSettingPanel, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		// Row 2 of the settings grid; doChangeDestinationType later adds the pool panel at row 3.
		jSettingPanel.add(jSingleStorageDestinationSettingPanel, gridBagConstraints);
		jDestinationPanel.add(jSettingPanel, java.awt.BorderLayout.CENTER);
		convertToPoolButton.setButtonText("Convert to a new destination pool");
		jDestinationPanel.add(convertToPoolButton, java.awt.BorderLayout.SOUTH);
		contentPanel.add(jDestinationPanel, java.awt.BorderLayout.NORTH);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		// The content panel fills the scrollable panel vertically, and horizontal scrolling is
		// turned off above.
		scrollablePanel.add(contentPanel, gridBagConstraints);
		scrollPane.setViewportView(scrollablePanel);
		add(scrollPane, java.awt.BorderLayout.CENTER);
	}

	/**
	 * Widget fields are declared here but created in initComponents, which the constructor calls
	 * before any other method touches them.
	 */
	private ButtonGroup destinationTypeButtonGroup;
	private Box.Filler filler1;
	private JIxdariaButton testButton;
	private JIxdariaScrollPane scrollPane;
	private JIxdariaScrollablePanel scrollablePanel;
	private JPanel jCloudOptionsPanel;
	private JPanel jConnectOptionsPanel;
	protected JIxdariaButton convertToPoolButton;
	private JPanel jDestinationPanel;
	private JIxdariaRadioButton poolRadioButton;
	private JIconComboBox destinationCombo;
	private JPanel jDestinationStorageExtraSettingPanel;
	private JIxdariaTextLabel destinationStorageLabel;
	private JPanel jDestinationStoragePanel;
	private JPanel jDestinationStorageSettingPanel;
	protected com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel titleLabel;
	private JIxdariaCheckBox runDirectCheckBox;
	private JPanel jExtraOptionsPanel;
	private JFilePathItem localPathField;
	private JIxdariaTextLabel localPathLabel;
	private JPanel jFixedHeightStatusLabel;
	protected com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel contentPanel;
	private JIxdariaTextLabel hostLabel;
	private JPanel jHostPanel;
	private JPanel jHostPortAlignPanel;
	private JPanel jHostPortPanel;
	private JIxdariaTextField hostField;
	private JPanel jLocalSettingPanel;
	private JIxdariaComboBox locationCombo;
	private JIxdariaTextLabel locationLabel;
	private JPanel jLocationPanel;
	private JPanel jLoginInfoPanel;
	private JIxdariaTextLabel nameLabel;
	protected javax.swing.JPanel jNamePanel;
	private JIxdariaTextField nameField;
	private JPanel jOffsiteSettingPanel;
	private JIxdariaPasswordField passwordField;
	private JIxdariaTextLabel passwordLabel;
	private JPanel jPasswordPanel;
	private JIxdariaTextLabel portLabel;
	private JPanel jPortPanel;
	private JIxdariaTextField portField;
	private JIxdariaComboBox projectCombo;
	private JIxdariaTextLabel projectLabel;
	private JPanel jProjectPanel;
	private JIxdariaCheckBox proxyCheckBox;
	private JIxdariaTextLabel runDirectLabel;
	protected javax.swing.JPanel jRunDirectOptionPanel;
	private JIxdariaCheckBox sslCheckBox;
	private JPanel jSettingPanel;
	private JIxdariaTextLabel signUpLabel;
	protected javax.swing.JPanel jSingleStorageDestinationSettingPanel;
	private JIxdariaRadioButton singleStorageRadio;
	private JPanel jStatusAlignPanel;
	private JBulletLabel statusLabel;
	private JPanel jStatusPanel;
	private JIxdariaComboBox storageClassCombo;
	private JIxdariaTextLabel storageClassLabel;
	private JPanel jStorageClassPanel;
	private JIxdariaTextLabel topDirLabel;
	private JPanel jTopDirectoryPanel;
	private JIxdariaTextField topDirField;
	private JIxdariaTextLabel typeLabel;
	protected javax.swing.JPanel jTypePanel;
	private JIxdariaTextLabel usernameLabel;
	private JPanel jUsernamePanel;
	private JIxdariaTextField usernameField;
}
