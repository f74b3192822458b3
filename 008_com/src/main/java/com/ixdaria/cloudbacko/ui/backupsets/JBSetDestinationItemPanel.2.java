package com.ixdaria.cloudbacko.ui.backupsets;
import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.DestinationLoader;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ErrorUtil;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBulletLabel;
import com.ixdaria.cloudbacko.uicomponent.JIconComboBox;
import com.ixdaria.cloudbacko.uicomponent.JNetworkAddressPathItem;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import java.awt.Color;
import java.awt.event.MouseListener;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

public class JBSetDestinationItemPanel extends JPanel implements HelpProvider, RestorePanel
{
	protected final static BackupSetTypeOption[] projectConstants = ProjectInfo.getConstant().getDestinationTypeOptions();

	protected static ArrayList<DestinationType> cachedDestinationTypes = null;
	
	protected static final BackupDestinationSettings defaultDestinationSettings = AppContext.getInstance().isOBC() ? PrivilegeChecker.getBackupDestinationSettings(AppContext.getInstance()) : null;

	private static DestinationType[] cachedDestinationTypeArray = null;

	protected BackupSetTypeOption[] regionItems = null;

	protected BackupSetTypeOption[] locationItems = null;

	protected BackupSetTypeOption[] storageClassItems = null;

	protected BackupSetTypeOption[] projectItems = null;

	protected BackupSetTypeOption[] accountItems = null;

	protected BackupSetTypeOption[] bucketItems = null;

	protected BackupSetTypeOption[] endpointItems = null;

	protected MainController mainController;
	
	protected Color sectionColor;

	protected BackupSetProvider destinationCallback = null;

	protected ProxySettings proxySettings = null;

	protected BackupSet backupSet = null;
	
	protected List<AbstractDestination> destinations = null;

	protected AbstractDestination destination = null;

	protected ArrayList<X509Certificate> certificates = new ArrayList<X509Certificate>();

	/**
	 *  The current endpoint in use <br>
	 */
	protected String endpoint = null;
	
	/**
	 * Interface for accessing cloud services.<br>
	 * <br>
	 */
	protected IAccessInfo accessInfo = null;
	
	protected JBSetDestinationItemPopupPanel popupPanel = null;
	
	protected JRequestAuthorizationCodePanel authorizationCodePanel = null;

	/**
	 * Whether events from the combo boxes and fields are handled <br>
	 */
	protected volatile boolean itemEventsEnabled = true;
	protected boolean bucketReady = false;
	
	private JIxdariaComboBox storageClassComboBox;

	boolean dataLoaded = false;

	MouseListener unsupportedMouseClickListener = new JBSetDestinationItemPanelClosure(this);

	protected JIxdariaButton actionButton;

	private JIxdariaComboBox amazonS3StorageClassComboBox;

	private JIxdariaComboBox bucketComboBox;

	private JPanel jBucketPanel;

	protected JIxdariaButton settingsButton;

	protected JIxdariaButton browseButton;

	private JIconComboBox destinationStorageComboBox;

	protected JIxdariaTextLabel infoLabel;

	private JNetworkAddressPathItem networkPathItem;

	JIxdariaComboBox endpointCombo;

	private JIxdariaComboBox accountCombo;

	protected JIxdariaTextField hostField;

	protected JIxdariaCheckBox immutableCheckBox;

	protected JIxdariaComboBox locationComboBox;

	protected JPanel jLocationPanel;

	protected JIxdariaPasswordField secretField;

	protected JIxdariaTextLabel secretKeyLabel;

	protected JIxdariaTextField portField;

	private JIxdariaComboBox projectComboBox;

	private JPanel jProjectPanel;

	protected JIxdariaCheckBox proxyCheckBox;

	protected JIxdariaCheckBox sslCheckBox;

	private JIxdariaTextLabel registerLabel;

	private JBulletLabel gcsConnectFailedLabel;

	protected JPanel jStatusPanel;

	JPanel jTopDirectoryPanel;

	protected JIxdariaTextField directoryField;

	protected JIxdariaTextField accessKeyField;

	public void setDisplayName(DestinationType type)
	{
		if (type == null)
		{
			return;
		}

		String destinationKey = type.getTypeName();

		// OBS takes its name from resources; system types are left as they are, and every other
		// type gets a name that depends on whether a network path is in use.
		if (DestinationType.OBS.equals(destinationKey))
		{
			type.setDisplayName(ObcRes.INSTANCE.getMessage("CBS_NAME"));
		}
		else if (!isSystemType(destinationKey))
		{
			type.setDisplayName(getDestinationDisplayName(destinationKey, networkPathItem.isNetworkPath()));
		}
	}

	private void addListeners()
	{
		destinationStorageComboBox.addActionListener(new JBSetDestinationItemPanelClosure16(this));

		JBSetDestinationItemPanelClosure28 docListener = new JBSetDestinationItemPanelClosure28(this);

		// add listener to the network path
		networkPathItem.addPathDocumentListener(docListener);

		// The server path listeners are attached only when the item is in network path mode at the
		// time listeners are added.
		if (networkPathItem.isNetworkPath())
		{
			JBSetDestinationItemPanelClosure29 focusListener = new JBSetDestinationItemPanelClosure29(this);
			networkPathItem.addServerPathFocusListener(focusListener);
			networkPathItem.addServerPathDocumentListener(docListener);
		}

		// Edits to host, port or access key share one listener, which resets the bucket choices to
		// default.
		JBSetDestinationItemPanelClosure30 dlSetBucketsToDefault = new JBSetDestinationItemPanelClosure30(this);
		hostField.attachDocumentListener(dlSetBucketsToDefault);
		portField.attachDocumentListener(dlSetBucketsToDefault);
		accessKeyField.attachDocumentListener(dlSetBucketsToDefault);

		projectComboBox.addActionListener(new JBSetDestinationItemPanelClosure31(this));
		locationComboBox.addActionListener(new JBSetDestinationItemPanelClosure32(this));
		endpointCombo.addActionListener(new JBSetDestinationItemPanelClosure33(this));
		accountCombo.addActionListener(new JBSetDestinationItemPanelClosure2(this));
		amazonS3StorageClassComboBox.addActionListener(new JBSetDestinationItemPanelClosure3(this));
		
		directoryField.attachDocumentListener(docListener);
		
		sslCheckBox.addItemListener(new JBSetDestinationItemPanelClosure4(this));
		proxyCheckBox.addItemListener(new JBSetDestinationItemPanelClosure5(this));
		immutableCheckBox.addItemListener(new JBSetDestinationItemPanelClosure6(this));
		
		// tell the user that the feature is unsupported
		if (AppContext.getInstance().isCBH())
		{
			immutableCheckBox.addMouseListener(unsupportedMouseClickListener);
		}
	}
	
	protected void onShow()
	{
	}
	
	protected void onHide()
	{
	}
	
	/**
	 * Show or hide the panels that depend on the destination type,
	 * then reset the access info <br>
	 */
	protected void updateVisibility()
	{
		String key = getDestinationKey();
		if (DestinationType.RACKSPACE.equals(key))
		{
			 jLocationPanel.setVisible(false);
		}
		else if (DestinationType.OPENSTACK.equals(key) && !this.dataLoaded)
		{
			setPanelsVisible(false);
		}
		
		// Any visibility change drops the current access info, so the connection has to be tested
		// again.
		resetAccessInfo();
	}
	
	/**
	 * Get key to get help html file<br>
	 * <br>
	 */
	@Override
	public String getHtmlHelp()
	{
		String key = getDestinationKey();
		if (DestinationType.OBS.equals(key))
		{
			return "BS_Dest_OBS.html";
		}
		else if ("System".equals(key))
		{
			return "BS_Dest_System.html";
		}
		else if (DestinationType.LOCAL.equals(key))
		{
			return "BS_Dest_Local.html";
		}
		else if (DestinationType.ALIYUN.equals(key))
		{
			return "BS_Dest_Aliyun.html";
		}
		else if (DestinationType.CTYUN.equals(key))
		{
			return "BS_Dest_CTYun.html";
		}
		else if (DestinationType.BACKBLAZE.equals(key))
		{
			return "BS_Dest_Backblaze.html";
		}
		else if (DestinationType.WASABI.equals(key))
		{
			return "BS_Dest_Wasabi.html";
		}
		else if (DestinationType.AMAZON_CLOUD_DRIVE.equals(key))
		{
			return "BS_Dest_AmazonCloudDrive.html";
		}
		else if (DestinationType.AMAZON_S3.equals(key))
		{
			return "BS_Dest_AmazonS3.html";
		}
		else if (DestinationType.AWS.equals(key))
		{
			return "BS_Dest_AWS.html";
		}
		else if (DestinationType.GOOGLE_CLOUD_STORAGE.equals(key))
		{
			return "BS_Dest_GCS.html";
		}
		else if (DestinationType.GOOGLE_DRIVE.equals(key))
		{
			return "BS_Dest_GDRIVE.html";
		}
		else if (DestinationType.WINDOWS_AZURE.equals(key))
		{
			return "BS_Dest_WindowsAzure.html";
		}
		else if (DestinationType.ONEDRIVE.equals(key))
		{
			return "BS_Dest_OneDrive.html";
		}
		else if (DestinationType.ONEDRIVE_FOR_BUSINESS.equals(key))
		{
			return "BS_Dest_OneDrive4Biz.html";
		}
		else if (DestinationType.RACKSPACE.equals(key))
		{
			return "BS_Dest_Rackspace.html";
		}
		else if (DestinationType.OPENSTACK.equals(key))
		{
			return "BS_Dest_OpenStack.html";
		}
		else if (DestinationType.DROPBOX.equals(key))
		{
			return "BS_Dest_Dropbox.html";
		}
		else if (DestinationType.FTP.equals(key))
		{
			return "BS_Dest_FTP.html";
		}
		else if (DestinationType.SFTP.equals(key))
		{
			return "BS_Dest_SFTP.html";
		}
		else if (DestinationType.SCP.equals(key))
		{
			return "BS_Dest_SCP.html";
		}
		else if (DestinationType.DESTINATION_POOL.equals(key))
		{
			return "BS_DestPool.html";
		}
		else
		{
			// Every type that can be selected needs a help page; an unmatched key fails loudly
			// rather than opening a wrong page.
			throw new RuntimeException("[JBSetDestinationItemPanel.getHtmlHelp] Invalid destination type: " + key);
		}
	}

	/**
	 * Get currently assigned destination type from source data
	 * @return destination type, the default types for a new destination,
	 *         null for a pooled destination
	 */
	protected DestinationType[] getStorageTypeModel()
	{
		// An existing destination is locked to its own type, so the model holds exactly one entry;
		// only a new destination gets the full choice list.
		if (destination != null)
		{
			DestinationType[] destinationTypes = new DestinationType[1];
			
			if (destination.isSystemDestination())
			{
				destinationTypes[0] = new DestinationType(destination);
			}
			else
			{
				if (destination instanceof PooledDestination)
				{
					// A pooled destination has no single type entry, so callers must handle a null
					// model.
					return null;
				}

				// destination is not system destination
				int i = BackupSetTypeOption.indexOf(projectConstants, destination.getType());
				// Every non-system destination type must appear in the project constants; an
				// unknown type is a programming error and fails fast.
				if (i == -1)
				{
					throw new RuntimeException("[JBSetDestinationItemPanel.getStorageTypeModel] Destination type not defined: " + destination.getType());
				}
				destinationTypes[0] = new DestinationType(projectConstants[i].getDisplayName(), projectConstants[i].getKey());
			}
			
			return destinationTypes;
		}

		return getDefaultTypeModel();
	}

	protected DestinationType[] getDefaultTypeModel()
	{
		return getCachedTypeModel();
	}
	
	protected DestinationType[] getCachedTypeModel()
	{
		// The array is static and built on the first call; later changes to hidden types or system
		// destinations are not seen until the process restarts.
		if (cachedDestinationTypeArray == null)
		{
			// built once and shared by all panels
			cachedDestinationTypeArray = buildTypeModel();
		}

		return cachedDestinationTypeArray;
	}
	
	protected DestinationType[] buildTypeModel()
	{
		ArrayList<DestinationType> destinationTypes = listStorageTypes();
		if (AppContext.getInstance().isOBC())
		{
			// add system destinations for OBC
			return mergeTypeModels(destinationTypes, getSystemDestinations());
		}
		else
		{
			return destinationTypes.toArray(new DestinationType[destinationTypes.size()]);
		}
	}
	
	protected static DestinationType[] mergeTypeModels(ArrayList<DestinationType> cloudTypes, ArrayList<DestinationType> systemTypes)
	{
		// add cloud destinations first
		ArrayList<DestinationType> mergedItems = cloudTypes != null ? new ArrayList<DestinationType>(cloudTypes) : new ArrayList<DestinationType>();
		
		// add system destinations as per their order
		if (systemTypes != null && systemTypes.isEmpty() == false)
		{
			// Stays -1 when no OBS entry exists, so addAll(index + 1) inserts at 0. Example: cloud
			// list [A, OBS, B] gives index 1, and system types land at position 2, giving [A, OBS,
			// S1, S2, B].
			int index = -1;
			
			if (mergedItems.isEmpty() == false)
			{
				// locate index of OBS
				for (int i = 0; i < mergedItems.size(); i++)
				{
					if (DestinationType.OBS.equals(mergedItems.get(i).getTypeName()))
					{
						index = i;
						
						break;
					}
				}
			}
			
			// add system destinations right after OBS, or first if there is none
			mergedItems.addAll(index + 1, systemTypes);
		}
		
		return mergedItems.toArray(new DestinationType[mergedItems.size()]);
	}

	/**
	 * list cloud storage types that are not hidden
	 * 
	 * @return arraylist of 'destinationType'
	 */
	protected ArrayList<DestinationType> listStorageTypes()
	{
		ArrayList<DestinationType> destinationTypes = new ArrayList<DestinationType>();
		
		for (BackupSetTypeOption i : projectConstants)
		{
			String destinationType = i.getKey();
			if (isTypeHidden(destinationType))
			{
				continue;
			}
			
			destinationTypes.add(new DestinationType(i.getDisplayName(), destinationType));
		}
		
		return destinationTypes;
	}
	
	/**
	 * List runnable system destinations, loaded once<br>
	 * 
	 * @return arraylist of system destination types
	 */
	protected ArrayList<DestinationType> getSystemDestinations()
	{
		// The list is static and filled on the first call only, so every later panel sees the same
		// result, including an empty list after a failed or partial load; nothing here clears it.
		if (cachedDestinationTypes != null)
		{
			return cachedDestinationTypes;
		}
		
		// Assigned before loading, so a load that throws part way still leaves the destinations
		// added up to that point cached, and the error is only printed when ErrorUtil.DEBUG is
		// set.
		cachedDestinationTypes = new ArrayList<DestinationType>();
		
		List<?> systemDestinationIds = defaultDestinationSettings != null ? defaultDestinationSettings.getSystemDestIDList() : null;
		// With no system destination IDs configured, no loader is created and the cached list
		// stays empty for the life of the process.
		if (systemDestinationIds == null || systemDestinationIds.isEmpty())
		{
			// no system destination
			return cachedDestinationTypes;
		}
		
		DestinationLoader systemDestinationLoader = new DestinationLoader(AppContext.getInstance());
		try
		{
			for (AbstractDestination currentDestination : systemDestinationLoader.loadDestinations())
			{
				if (!isRunnable(currentDestination))
				{
					continue;
				}
				
				cachedDestinationTypes.add(new DestinationType(currentDestination));
			}
		}
		catch (Throwable t)
		{
			if (ErrorUtil.DEBUG)
			{
				t.printStackTrace();
			}
		}
		
		return cachedDestinationTypes;
	}

	/**
	 * Check if the system destination is runnable<br>
	 * 
	 * @param destination
	 * 
	 * @return false if the system destination cannot be used as backup destination
	 */
	protected boolean isRunnable(AbstractDestination destination)
	{
		try
		{
			// Any exception from validation counts as not runnable, so such destinations are left
			// out of the choices without notice.
			BackupSet.validateDestinationRunnable(destination);
			
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	/**
	 * Determine if destination type is hidden from list of choices
	 * @param destinationType type code of destination to check
	 * @return true if the destination type is hidden, otherwise false
	 */
	protected boolean isTypeHidden(String destinationType)
	{
		// This type is always hidden, whatever the product or settings say.
		if (DestinationType.AMAZON_CLOUD_DRIVE.equals(destinationType))
		{
			return true;
		}
		else if (AppContext.getInstance().isCBK())
		{
			// Under CBK the enum decides visibility; a type key with no enum constant makes
			// valueOf throw IllegalArgumentException rather than return null.
			IConstant$Cloud cloudEnum = IConstant$Cloud.valueOf(destinationType);
			return cloudEnum == null || cloudEnum.isExcluded();
		}
		else
		{
			return isTypeExcluded(destinationType);
		}
	}
	
	/**
	 * Determine if destination type is excluded from selection choices (hidden)
	 * @param destinationType type code of destination to check
	 * @return result of the custom destination setting check
	 */
	protected boolean isTypeExcluded(String destinationType)
	{
		return isCustomDestDisabled(destinationType);
	}
	
	/**
	 * Determine if custom destination type is disabled
	 * @param destinationType type code of destination to check
	 * @return true if default destination settings exist and do not enable the type, otherwise false
	 */
	public static boolean isCustomDestDisabled(String destinationType)
	{
		// With no destination settings every custom type counts as enabled; the type key must name
		// an IConstant.Cloud constant or valueOf throws.
		return defaultDestinationSettings != null && !defaultDestinationSettings.isCustomDestEnabled(IConstant$Cloud.valueOf(destinationType));
	}

	protected void resetAccessInfo()
	{
		accessInfo = null;
		refreshStatus(true);
	}

	private void checkProxyThenRefresh(boolean providedSomeParameters)
	{
		// Parameters were entered while the proxy is off, so the user is asked about the proxy
		// through a popup instead of the access info being reset at once. proxySettings must be
		// loaded before this is called.
		boolean verifyProxy = providedSomeParameters && !proxySettings.isEnabled();
		
		if (verifyProxy)
		{
			new JBSetDestinationItemPanelClosure15(this, mainController, sectionColor, false).showPopup(1);
		}
		else
		{
			resetAccessInfo();
		}
	}

	/**
	 * Load the proxy settings of the backup set's user profile <br>
	 */
	protected void loadProxySettings()
	{
		// Without a backup set the previously loaded proxy settings, possibly null, are kept.
		if (backupSet == null)
		{
			return;
		}
		ProjectInfo pInfo = backupSet.getProjectInfo();
		UserProfile uProfile = pInfo != null ? pInfo.getUserProfile() : null;
		if (uProfile != null)
			proxySettings = uProfile.getProxySettings();
	}
	
	private void updateAzureAuthLabel(boolean enableSAS)
	{
		DestinationType destinationType = getStorageDestination();
		String type = destinationType.getTypeName();
		if (DestinationType.WINDOWS_AZURE.equals(type))
		{
			if (enableSAS)
			{
				secretKeyLabel.setText(Messages.INSTANCE.getMessage("WINDOWSAZURE_SAS_TOKEN"));
			}
			else
			{
				secretKeyLabel.setText(Messages.INSTANCE.getMessage("WINDOWSAZURE_ACCESS_KEY"));
			}
			
			// Switching between SAS token and access key clears the secret, so a value entered for
			// one mode is never sent as the other.
			secretField.setPassword("");
			secretField.setEnabled(true);
		}
	}

	
	private static String getRegisterUrl(String destinationType)
	{
		if (DestinationType.ALIYUN.equals(destinationType))
		{
			return "https://account.aliyun.com/register/register.htm";
		}
		else if (DestinationType.CTYUN.equals(destinationType))
		{
			return "http://www.ctyun.cn/register";
		}
		else if (DestinationType.BACKBLAZE.equals(destinationType))
		{
			return "https://www.backblaze.com/b2/sign-up.html";
		}
		else if (DestinationType.WASABI.equals(destinationType))
		{
			return "https://wasabi.com/sign-up/";
		}
		else if (DestinationType.AMAZON_CLOUD_DRIVE.equals(destinationType))
		{
			return "https://www.amazon.com/ap/register?_encoding=UTF8&accountStatusPolicy=P1&openid.assoc_handle=amzn_photos_us&openid.claimed_id=http://specs.openid.net/auth/2.0/identifier_select&openid.identity=http://specs.openid.net/auth/2.0/identifier_select&openid.mode=checkid_setup&openid.ns=http://specs.openid.net/auth/2.0&openid.ns.pape=http://specs.openid.net/extensions/pape/1.0&openid.pape.max_auth_age=0&openid.return_to=https://www.amazon.com/clouddrive?_encoding=UTF8&*Version*=1&*entries*=0&pageId=photos_authportal_us&ref_=cd_home_newuser";
		}
		else if (DestinationType.AMAZON_S3.equals(destinationType))
		{
			return "https://portal.aws.amazon.com/gp/aws/developer/subscription/index.html?productCode=AmazonS3";
		}
		else if (DestinationType.GOOGLE_CLOUD_STORAGE.equals(destinationType))
		{
			return "https://accounts.google.com/SignUp?service=cloudconsole&continue=https://cloud.google.com/console&ltmpl=cloudconsole";
		}
		else if (DestinationType.GOOGLE_DRIVE.equals(destinationType))
		{
			return "https://accounts.google.com/SignUp?service=cloudconsole&continue=https://cloud.google.com/console&ltmpl=cloudconsole";
		}
		else if (DestinationType.ONEDRIVE.equals(destinationType))
		{
			return "https://onedrive.live.com/";
		}
		else if (DestinationType.ONEDRIVE_FOR_BUSINESS.equals(destinationType))
		{
			return "https://onedrive.live.com/";
		}
		else if (DestinationType.RACKSPACE.equals(destinationType))
		{
			return "https://cart.rackspace.com/cloud/";
		}
		else if (DestinationType.DROPBOX.equals(destinationType))
		{
			return "https://www.dropbox.com/";
		}
		
		// Types without a sign-up page return null, which hides the register label.
		return null;
	}

	/**
	 * To check if destination is OAuth based <br>
	 * 
	 * @param destinationType Destination type code
	 * @return true or false <br>
	 */
	protected static boolean isOAuthType(String destinationType)
	{
		return DestinationType.AMAZON_CLOUD_DRIVE.equals(destinationType)
				|| DestinationType.GOOGLE_DRIVE.equals(destinationType)
				|| DestinationType.ONEDRIVE.equals(destinationType)
				|| DestinationType.ONEDRIVE_FOR_BUSINESS.equals(destinationType)
				|| DestinationType.DROPBOX.equals(destinationType);
	}

	public static boolean isSystemType(String destinationType)
	{
		return DestinationType.OBS.equals(destinationType) || "System".equals(destinationType);
	}

	protected boolean hasRegisterUrl(String destinationType)
	{
		return getRegisterUrl(destinationType) != null;
	}
	
	protected boolean needsLicense(String destinationType)
	{
		return DestinationType.ALIYUN.equals(destinationType)
				||  DestinationType.AMAZON_S3.equals(destinationType)
				||  DestinationType.GOOGLE_CLOUD_STORAGE.equals(destinationType)
				||  DestinationType.WINDOWS_AZURE.equals(destinationType)
				||  DestinationType.ONEDRIVE_FOR_BUSINESS.equals(destinationType)
				||  DestinationType.WASABI.equals(destinationType);
	}

	protected boolean hasEndpoint(String destinationType)
	{
		return isEndpointType(destinationType);
	}

	protected final boolean isEndpointType(String destinationType)
	{
		return DestinationType.ALIYUN.equals(destinationType)
				|| DestinationType.AMAZON_S3.equals(destinationType)
				|| DestinationType.AWS.equals(destinationType)
				|| DestinationType.FTP.equals(destinationType)
				|| DestinationType.GOOGLE_CLOUD_STORAGE.equals(destinationType)
				|| DestinationType.SFTP.equals(destinationType)
				|| DestinationType.BACKBLAZE.equals(destinationType)
				|| DestinationType.WASABI.equals(destinationType)
				|| DestinationType.WINDOWS_AZURE.equals(destinationType);
	}

	protected boolean isGcsType(String dt)
	{
		return DestinationType.GOOGLE_CLOUD_STORAGE.equals(dt);
	}
	
	protected boolean isS3Type(String dt)
	{
		return DestinationType.AMAZON_S3.equals(dt);
	}

	protected boolean supportsRegion()
	{
		return true;
	}

	protected boolean isHostEditable(String dt)
	{
		return false;
	}

	protected boolean isPathEditable(String dt)
	{
		return false;
	}

	private void setPanelsVisible(boolean visible)
	{
		jProjectPanel.setVisible(visible);
		
		// Once a bucket is ready, the location and top directory panels stay hidden whatever
		// visible asks for; only the project panel follows the flag.
		if (this.bucketReady)
		{
			jLocationPanel.setVisible(false);
			jTopDirectoryPanel.setVisible(false);
		}
		else
		{
			jLocationPanel.setVisible(visible);
			jTopDirectoryPanel.setVisible(visible);
		}
	}

	private void setRegisterLabelVisible(boolean hasDestination)
	{
		// The register link is offered only for new destinations whose type has a sign-up URL.
		registerLabel.setVisible(hasDestination && destination == null && hasRegisterUrl(getDestinationKey()));
	}

	private void clearBucketCombo()
	{
		jBucketPanel.setVisible(false);
		bucketComboBox.removeAllItems();
	}

	protected void refreshStatus(boolean show)
	{
		/**
		 * Panel is visible for non-system destinations when one of the following is true:<br>
		 * 1. Show parameter is true <br>
		 * 2. Destination is new <br>
		 * 3. Destination uses OAuth authentication <br>
		 */
		boolean hasBackupSet = !isNewDestination();
		String key = getDestinationKey();
		
		boolean isOAuth = isOAuthType(key);
		// System types never show the status panel. Otherwise it shows when asked to, for a new
		// destination, or for an OAuth type, whose saved token may need refreshing.
		boolean statusVisible = !isSystemType(key) && (show || !hasBackupSet || isOAuth);
		
		jStatusPanel.setVisible(statusVisible);
		if (statusVisible)
		{
			gcsConnectFailedLabel.setVisible(false);
			// An existing OAuth destination is offered Refresh; every other case is offered Test.
			String actionMsg = (hasBackupSet && isOAuth) ? Messages.INSTANCE.getMessage("REFRESH") : Messages.INSTANCE.getMessage("TEST");
			actionButton.setButtonText(actionMsg);
			actionButton.setVisible(true);
			
			// A new destination without loaded data drops stale bucket choices from an earlier
			// type or set of credentials.
			if (!hasBackupSet && !this.dataLoaded)
			{
				clearBucketCombo();
			}
		}

		setRegisterLabelVisible(true);
		
		if (!hasDestination())
		{
			browseButton.setVisible(false);
		}
	}

	protected boolean hasDestination()
	{
		return destination != null;
	}

	protected boolean isNewDestination()
	{
		return destination == null;
	}
	
	protected void showTestingStatus()
	{
		jStatusPanel.setVisible(true);
		gcsConnectFailedLabel.setVisible(true);
		gcsConnectFailedLabel.setText(Messages.INSTANCE.getMessage("TESTING_ACCESS_TO_DESTINATION_MSG") + "...");
		gcsConnectFailedLabel.setIconType(2);
		actionButton.setVisible(false);
		setRegisterLabelVisible(false);
	}

	protected void showTestSuccess()
	{
		jStatusPanel.setVisible(true);
		gcsConnectFailedLabel.setVisible(true);
		gcsConnectFailedLabel.setText(Messages.INSTANCE.getMessage("TEST_COMPLETED_SUCCESSFULLY_MSG"));
		gcsConnectFailedLabel.setIconType(3);
		actionButton.setVisible(false);
		setRegisterLabelVisible(false);
	}

	
	protected void showTestFailure()
	{
		jStatusPanel.setVisible(true);
		gcsConnectFailedLabel.setVisible(true);
		gcsConnectFailedLabel.setText(Messages.INSTANCE.getMessage("TEST_FAILED_MSG"));
		gcsConnectFailedLabel.setIconType(1);
		
		boolean isOAuth = isOAuthType(getDestinationKey());
		// Only OAuth types keep the action button after a failure, relabelled to try again; other
		// types fix their fields and test again.
		if (isOAuth)
		{
			actionButton.setButtonText(Messages.INSTANCE.getMessage("TRY_AGAIN"));
		}
		actionButton.setVisible(isOAuth);
		setRegisterLabelVisible(true);
	}

	protected void clearPath()
	{
		accessKeyField.setTextValue("");
	}

	/**
	 * Set the items of the region combo box and select one.
	 * 
	 * @param regions array with region items
	 * @param selectedIndex to be selected index of endpointCombo
	 */
	protected void setRegionItems(BackupSetTypeOption[] regions, int selectedIndex)
	{
		// Events are muted while the model is swapped so listeners do not treat the programmatic
		// change as a user choice; finally turns them back on even after the early return or an
		// exception.
		itemEventsEnabled = false;
		try
		{
			endpointCombo.removeAllItems();
	
			if (regions == null || regions.length == 0)
			{
				return;
			}
	
			endpointCombo.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(regions));
	
			// An index of -1, as given by setRegionItemByName for an unknown name, leaves nothing
			// selected.
			endpointCombo.setSelectedIndex(selectedIndex);
		}
		finally
		{
			itemEventsEnabled = true;
		}
	}

	protected void setRegionItemByName(BackupSetTypeOption[] regions, String name)
	{
		setRegionItems(regions, BackupSetTypeOption.indexOf(regions, name));
	}

	/**
	 * Set the items of the location combo box and select one.
	 * 
	 * @param locations array with location items
	 * @param selectedIndex to be selected index of locationComboBox
	 */
	protected void setLocationItems(BackupSetTypeOption[] locations, int selectedIndex)
	{
		itemEventsEnabled = false;
		try
		{
			locationComboBox.removeAllItems();
	
			if (locations == null || locations.length == 0)
			{
				return;
			}
	
			locationComboBox.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(locations));
			locationComboBox.setSelectedIndex(selectedIndex);
		}
		finally
		{
			itemEventsEnabled = true;
		}
	}

	protected void setLocationItemByName(BackupSetTypeOption[] locations, String name)
	{
		setLocationItems(locations, BackupSetTypeOption.indexOf(locations, name));
	}
	
	private void setLocationItemOrDefault(BackupSetTypeOption[] locations, String location)
	{
		// name or default to first location
		int selectedIndex = BackupSetTypeOption.indexOf(locations, location);
		// Falls back to the first location when the name is not found, so a non-empty list always
		// ends with a selection.
		selectedIndex = selectedIndex != -1 ? selectedIndex : 0;
		setLocationItems(locations, selectedIndex);
	}

	/**
	 * Set the items of the storage class combo box, if there is one, and select one.
	 * 
	 * @param subTypes the sub types
	 * @param iSelectedIndex selected sub type index
	 */
	private void setSubTypeItems(BackupSetTypeOption[] subTypes, int iSelectedIndex)
	{
		itemEventsEnabled = false;
		try
		{
			// The storage class combo may never be created; then this call does nothing apart from
			// muting and restoring events.
			if (storageClassComboBox == null)
			{
				return;
			}
	
			storageClassComboBox.removeAllItems();
	
			if (subTypes == null || subTypes.length == 0)
			{
				return;
			}
	
			storageClassComboBox.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(subTypes));
			storageClassComboBox.setSelectedIndex(iSelectedIndex);
		}
		finally
		{
			itemEventsEnabled = true;
		}
	}
	
	private void setSubTypeItemByName(BackupSetTypeOption[] subTypes, String name)
	{
		setSubTypeItems(subTypes, BackupSetTypeOption.indexOf(subTypes, name));
	}

	/**
	 * Set the items of the project combo box and select one.
	 * 
	 * @param destinationTypes the project items
	 * @param selectedIndex selected item index
	 */
	private void setTypeItems(BackupSetTypeOption[] destinationTypes, int selectedIndex)
	{
		itemEventsEnabled = false;
		try
		{
			projectComboBox.removeAllItems();

			if (destinationTypes == null || destinationTypes.length == 0)
			{
				return;
			}

			projectComboBox.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(destinationTypes));
			projectComboBox.setSelectedIndex(selectedIndex);
		}
		finally
		{
			itemEventsEnabled = true;
		}
	}
	
	private void setTypeItemByName(BackupSetTypeOption[] items, String name)
	{
		setTypeItems(items, BackupSetTypeOption.indexOf(items, name));
	}
	
	private void setTypeItemsDefault(BackupSetTypeOption[] items)
	{
		setTypeItems(items, 0);
	}
	
	private void setPathText(String directory)
	{
		// Muting events keeps the document listener from treating this programmatic text change as
		// a user edit.
		itemEventsEnabled = false;
		try
		{
			directoryField.setTextValue(directory);
		}
		finally
		{
			itemEventsEnabled = true;
		}
	}

}
