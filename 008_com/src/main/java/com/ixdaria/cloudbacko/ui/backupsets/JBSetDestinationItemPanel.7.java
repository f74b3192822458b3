package com.ixdaria.cloudbacko.ui.backupsets;
import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.AliyunAccessInfo;
import com.ixdaria.afc.cloud.BackblazeAccessInfo;
import com.ixdaria.afc.cloud.CTYunAccessInfo;
import com.ixdaria.afc.cloud.FtpAccessInfo;
import com.ixdaria.afc.cloud.GoogleCloudStorageAccessInfo;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.cloud.AmazonS3AccessInfo;
import com.ixdaria.afc.cloud.ScpAccessInfo;
import com.ixdaria.afc.cloud.SftpAccessInfo;
import com.ixdaria.afc.cloud.WasabiAccessInfo;
import com.ixdaria.afc.cloud.GenericAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.DestinationHelper;
import com.ixdaria.cloudbacko.ui.DestinationEntry;
import com.ixdaria.cloudbacko.ui.CustomAccessInfo;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AliyunDestination;
import com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cloud.AmazonS3Destination;
import com.ixdaria.obx.cxp.cloud.BackblazeDestination;
import com.ixdaria.obx.cxp.cloud.CTYunDestination;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.FtpDestination;
import com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cloud.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cloud.OneDriveDestination;
import com.ixdaria.obx.cxp.cloud.OpenStackDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.RackspaceDestination;
import com.ixdaria.obx.cxp.cloud.ScpDestination;
import com.ixdaria.obx.cxp.cloud.SftpDestination;
import com.ixdaria.obx.cxp.cloud.WasabiDestination;
import com.ixdaria.obx.cxp.cloud.WindowsAzureDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;

public class JBSetDestinationItemPanel extends JPanel implements HelpProvider, RestorePanel
{
	/**
	 * Resolved once when the class loads; it is null unless the project is OBC.
	 */
	protected static final BackupDestinationSettings defaultDestinationSettings = AppContext.getProjectInfo().isOBC() ? PrivilegeChecker.getDestinationSettings(AppContext.getProjectInfo()) : null;
	protected BackupSetTypeOption[] bucketItems2 = null;
	protected ProxySettings proxySettings = null;
	protected BackupSet backupSet = null;
	protected List<AbstractDestination> destinations = null;
	protected AbstractDestination destination = null;
	protected ArrayList<X509Certificate> certificates = new ArrayList<X509Certificate>();
	protected String endpoint = null;
	protected boolean bucketReady = false;
	/**
	 * Maps a DestinationType id to a new, empty destination. Null or an unrecognised id throws
	 * RuntimeException.
	 */
	protected AbstractDestination createDestination(String destinationType)
	{
		if (destinationType != null)
			if (DestinationType.LOCAL.equals(destinationType))
				return new LocalDestination();
			else if (DestinationType.ALIYUN.equals(destinationType))
				return new AliyunDestination();
			else if (DestinationType.CTYUN.equals(destinationType))
				return new CTYunDestination();
			else if (DestinationType.BACKBLAZE.equals(destinationType))
				return new BackblazeDestination();
			else if (DestinationType.WASABI.equals(destinationType))
				return new WasabiDestination();
			else if (DestinationType.AMAZON_CLOUD_DRIVE.equals(destinationType))
				return new AmazonCloudDriveDestination();
			else if (DestinationType.AMAZON_S3.equals(destinationType))
				return new AmazonS3Destination();
			else if (DestinationType.AWS_COMPATIBLE.equals(destinationType))
				return new AWSCompatibleDestination();
			else if (DestinationType.GOOGLE_CLOUD_STORAGE.equals(destinationType))
				return new GoogleCloudStorageDestination();
			else if (DestinationType.GOOGLE_DRIVE.equals(destinationType))
				return new GoogleDriveDestination();
			else if (DestinationType.WINDOWS_AZURE.equals(destinationType))
				return new WindowsAzureDestination();
			else if (DestinationType.ONEDRIVE.equals(destinationType))
				return new OneDriveDestination();
			else if (DestinationType.ONEDRIVE_FOR_BUSINESS.equals(destinationType))
				return new OneDrive4BizDestination();
			else if (DestinationType.RACKSPACE.equals(destinationType))
				return new RackspaceDestination();
			else if (DestinationType.OPENSTACK.equals(destinationType))
				return new OpenStackDestination();
			else if (DestinationType.DROPBOX.equals(destinationType))
				return new DropboxDestination();
			else if (DestinationType.FTP.equals(destinationType))
				return new FtpDestination();
			else if (DestinationType.SFTP.equals(destinationType))
				return new SftpDestination();
			else if (DestinationType.SCP.equals(destinationType))
				return new ScpDestination();
		throw new RuntimeException("[JBSetDestinationItemPanel.getNonPredefinedNewDestination] Invalid destination type: " + destinationType);
	}
	
	protected String getUniqueName()
	{
		return DestinationHelper.getNewDestinationName(destinations, getDestinationKey());
	}
	
	protected boolean isNameInUse(String id, String name)
	{
		return DestinationHelper.isNameInUse(destinations, id, name);
	}
	
	protected DestinationEntry findDuplicate(AbstractDestination destination)
	{
		return DestinationHelper.findDuplicate(destinations, destination);
	}
	
	protected DestinationEntry findDuplicateInfo(IAccessInfo accessInfo, String id, String name)
	{
		return DestinationHelper.findDuplicateAccessInfo(destinations, accessInfo, id, name);
	}
	
	protected String getValidatedName() throws Exception
	{
		String name = nameField.getTextValue();
		if (name == null || "".equals(name.trim()))
			throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", nameLabel.getText()));
		else if (isNameInUse((destination != null) ? destination.getID() : null, name.trim())) throw new Exception(Messages.bundle.getMessage("THE_NAME_ALREADY_IN_USE"));
		return name.trim();
	}
	
	protected String getValidatedHost() throws Exception
	{
		String host = hostField.getTextValue();
		host = (host != null) ? host.trim() : "";
		if ("".equals(host)) throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", hostLabel.getText()));
		return host;
	}
	
	protected String getValidatedPort() throws Exception
	{
		String port = portField.getTextValue();
		port = (port != null) ? port.trim() : "";
		if ("".equals(port)) throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", portLabel.getText()));
		return port;
	}
	
	protected String getRequiredAccessKey()
	{
		return getAccessKey2(true);
	}
	
	/**
	 * Blank or null input becomes "". When requireNonBlank is set, the checked Exception is
	 * rethrown unchecked through sneakyThrow, so callers see it without a throws clause.
	 */
	protected String getAccessKey2(boolean requireNonBlank)
	{
		try
		{
			String key = accessKeyField.getTextValue();
			key = (key != null) ? key.trim() : "";
			if (requireNonBlank && "".equals(key)) throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", accessKeyIdLabel.getText()));
			return key;
		}
		catch (Throwable thrown)
		{
			// rethrows checked exceptions without declaring them
			throw sneakyThrow(thrown);
		}
	}
	
	protected String getRequiredSecretKey()
	{
		return getSecretKey(true);
	}
	
	/**
	 * Same rules as getAccessKey2, applied to the password field.
	 */
	protected String getSecretKey(boolean requireNonBlank)
	{
		try
		{
			String key = secretField.getPasswordText();
			key = (key != null) ? key.trim() : "";
			if (requireNonBlank && "".equals(key)) throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", secretKeyLabel.getText()));
			return key;
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}
	
	/**
	 * Returns null when the location panel is hidden. A selection that is not a
	 * BackupSetTypeOption throws RuntimeException.
	 */
	protected String getSelectedLocation()
	{
		if (jLocationPanel.isVisible())
		{
			Object item = locationComboBox.getSelectedItem();
			if (item instanceof BackupSetTypeOption)
			{
				return ((BackupSetTypeOption) item).getId();
			}
			else
			{
				throw new RuntimeException("[JBSetDestinationItemPanel.getSelectedLocation] Invalid \"" + locationLabel.getText() + "\". " + item);
			}
		}
		return null;
	}
	
	protected boolean isProxySelected()
	{
		return (sslCheckBox.isVisible() && sslCheckBox.isSelected());
	}
	
	protected boolean isPathStyleSelected()
	{
		return (proxyCheckBox.isVisible() && proxyCheckBox.isSelected());
	}
	
	/**
	 * Builds the access info for the selected destination type from the form. Validation failures
	 * throw Exception with a localized message. An unknown type throws RuntimeException. The proxy
	 * is attached only when proxyEnabled is set.
	 */
	protected IAccessInfo getAccessInfo(String primaryBucket, String region, String accNo, boolean proxyEnabled) throws Exception
	{
		IAccessInfo accessInfo = null;
		String destinationType = getSelectedDestinationId();
		
		String host = null;
		int port = -1;
		// Host and port are read only when their panel is shown; otherwise host stays null and
		// port stays -1. A non-numeric port throws NumberFormatException.
		if (jHostPortPanel.isVisible())
		{
			host = getValidatedHost();
			port = Integer.parseInt(getValidatedPort());
		}
		
		boolean signatureV4Selected = signatureV4Radio.isSelected();
		IAccessInfo.S3CompatibleCloud.SignatureVersion signatureVersion = (!signatureV4Selected)
				? IAccessInfo.S3CompatibleCloud.SignatureVersion.V2 : IAccessInfo.S3CompatibleCloud.SignatureVersion.V4;
		// Without V4 signing, the region is sent as "".
		String signatureRegion = (signatureV4Selected) ? signatureRegionField.getTextValue() : "";
		
		// Both keys are required for every destination type, so a blank key fails here before any
		// type-specific checks.
		String accessKey = getRequiredAccessKey();
		String secretKey = getRequiredSecretKey();
		
		String topDir = "";
		if (jTopDirectoryPanel.isVisible())
		{
			topDir = directoryField.getTextValue();
			topDir = (topDir != null) ? topDir.trim() : "";
			if (DestinationType.ALIYUN.equals(destinationType))
			{
				// An Aliyun bucket name, if given, must be 3 to 63 characters: lowercase letters,
				// digits or hyphens, starting and ending with a letter or digit. For example
				// "my-bucket" passes, while "-abc" and "ab" fail. A blank name falls back to
				// primaryBucket.
				if (!"".equals(topDir) && (!topDir.matches("[a-z\\d][a-z\\d-]{1,61}?[a-z\\d]")))
					throw new Exception(Messages.bundle.getMessage("ALIYUN_BUCKET_NAME_FORMAT_ERROR_MSG"));
			}
			else if (DestinationType.WASABI.equals(destinationType))
			{
				if (!"".equals(topDir) && (!topDir.matches("[a-z\\d][a-z\\d-]{1,61}?[a-z\\d]")))
					throw new Exception(Messages.bundle.getMessage("ALIYUN_BUCKET_NAME_FORMAT_ERROR_MSG"));
			}
			else if (DestinationType.AMAZON_S3.equals(destinationType))
			{
				// Amazon S3 also accepts dots inside the name, so "logs.2024" passes here but
				// would fail the Aliyun pattern.
				if (!"".equals(topDir) && (!topDir.matches("[a-z\\d][a-z\\d.-]{1,61}?[a-z\\d]")))
					throw new Exception(Messages.bundle.getMessage("AMAZON_S3_BUCKET_NAME_FORMAT_ERROR_MSG"));
			}
			else if (DestinationType.AWS_COMPATIBLE.equals(destinationType))
			{
				// An AWS-compatible bucket has no primaryBucket fallback when typed, so a blank
				// field is rejected here.
				if ("".equals(topDir)) throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", Messages.bundle.getMessage("BUCKET_NAME")));
			}
			else if (DestinationType.GOOGLE_CLOUD_STORAGE.equals(destinationType))
			{
				if (!"".equals(topDir))
				{
					// The "goog" prefix and "google" substring checks only run after the length
					// and character check has passed, so a name like "googlebucket" is rejected by
					// the prefix rule.
					if (!topDir.matches("[a-z\\d][a-z\\d-]{1,61}?[a-z\\d]")) throw new Exception(Messages.bundle.getMessage("ALIYUN_BUCKET_NAME_FORMAT_ERROR_MSG"));
					
					String prefix = "goog";
					if (topDir.startsWith(prefix)) throw new Exception(Messages.bundle.getMessage("CANNOT_START_WITH_MSG", Messages.bundle.getMessage("BUCKET_NAME"), prefix));
					
					String google = "google";
					if (topDir.contains(google)) throw new Exception(Messages.bundle.getMessage("CANNOT_CONTAIN_MSG", Messages.bundle.getMessage("BUCKET_NAME"), google));
				}
			}
			else if (DestinationType.SFTP.equals(destinationType))
			{
				if (!"".equals(topDir))
				{
					// A non-blank SFTP directory must be absolute. A blank one is replaced by the
					// default top directory further down.
					if (!topDir.startsWith("/")) throw new Exception(Messages.bundle.getMessage("PROVIDE_ABSOLUTE_PATH_STARTING_WITH_SLASH_FOR_SFTP_DIRECTORY_MSG"));
				}
			}
		}
		else if (destination != null)
		{
			topDir = destination.getTopDir();
		}
		
		boolean isProxySelected = isProxySelected();
		// Read even when the check box is hidden, so a stale selection can still set the immutable
		// flag.
		boolean immutable = immutableCheckBox.isSelected();
		
		if (DestinationType.ALIYUN.equals(destinationType)
				|| DestinationType.CTYUN.equals(destinationType)
				|| DestinationType.BACKBLAZE.equals(destinationType)
				|| DestinationType.WASABI.equals(destinationType)
				|| DestinationType.AMAZON_S3.equals(destinationType)
				|| DestinationType.AWS_COMPATIBLE.equals(destinationType)
				|| DestinationType.GOOGLE_CLOUD_STORAGE.equals(destinationType)
				|| DestinationType.WINDOWS_AZURE.equals(destinationType))
		{
			String appKey = accessKey;
			String appSecret = secretKey;
			
			ProxyInfo proxyInfo = (proxyEnabled) ? OffsiteDestination.getProxyInfo(proxySettings) : null;
			if (DestinationType.ALIYUN.equals(destinationType))
			{
				accessInfo = new AliyunAccessInfo(appKey, appSecret, (!"".equals(topDir) ? topDir : primaryBucket), region, "", proxyInfo);
			}
			else if (DestinationType.CTYUN.equals(destinationType))
			{
				accessInfo = new CTYunAccessInfo(appKey, appSecret, primaryBucket, "", "", proxyInfo);
			}
			else if (DestinationType.BACKBLAZE.equals(destinationType))
			{
				ProjectInfo pi = AppContext.getProjectInfo();
				accessInfo = new BackblazeAccessInfo(appKey, appSecret, null, null, BackupDestinationSettings.getAppName(pi.isOBC(), defaultDestinationSettings),
						(!"".equals(topDir) ? topDir : primaryBucket), immutable, "", proxyInfo);
			}
			else if (DestinationType.WASABI.equals(destinationType))
			{
				accessInfo = new WasabiAccessInfo(appKey, appSecret, null, null, isProxySelected, (!"".equals(topDir) ? topDir : primaryBucket), region, immutable, "",
						proxyInfo);
			}
			else if (DestinationType.AMAZON_S3.equals(destinationType))
			{
				accessInfo = new AmazonS3AccessInfo(appKey, appSecret, null, null, (!"".equals(topDir) ? topDir : primaryBucket), region, accNo, immutable, "",
						proxyInfo);
			}
			else if (DestinationType.AWS_COMPATIBLE.equals(destinationType))
			{
				// When the bucket list has been loaded (bucketReady), the bucket picked from it
				// replaces the typed bucket name, which may be blank at that point.
				topDir = (bucketReady) ? primaryBucket : topDir;
				accessInfo = new IAccessInfo.S3CompatibleCloud(host, port, appKey, appSecret, null, null, isProxySelected, topDir, "", certificates, signatureVersion,
						signatureRegion, immutable, "", proxyInfo);
			}
			else if (DestinationType.GOOGLE_CLOUD_STORAGE.equals(destinationType))
			{
				accessInfo = new GoogleCloudStorageAccessInfo(appKey, appSecret, null, null, (!"".equals(topDir) ? topDir : primaryBucket), region, accNo, immutable,
						"", proxyInfo);
			}
			else
			{
				String appTokenSecret = null;
				if (immutableCheckBox.isVisible() && immutableCheckBox.isSelected())
				{
					appSecret = null;
					appTokenSecret = secretKey;
				}
				
				accessInfo = new GenericAccessInfo(appKey, appSecret, appTokenSecret, null, region, (!"".equals(topDir) ? topDir : primaryBucket), immutable, "",
						proxyInfo);
			}
		}
		else if (DestinationType.RACKSPACE.equals(destinationType) || DestinationType.OPENSTACK.equals(destinationType))
		{
			ProxyInfo proxyInfo = (proxyEnabled) ? OffsiteDestination.getProxyInfo(proxySettings) : null;
			if (DestinationType.RACKSPACE.equals(destinationType))
			{
				// Rackspace falls back to a lowercased default top directory derived from the
				// access key when no bucket is loaded and none was typed.
				if (bucketReady)
				{
					topDir = primaryBucket;
				}
				else if ((topDir == null) || "".equals(topDir))
				{
					topDir = BackupDestinationSettings.getTopDir(AppContext.getProjectInfo().isOBC(), IConstant$Cloud.Rackspace, null, null, accessKey, null,
							defaultDestinationSettings).toLowerCase();
				}
				accessInfo = new RackspaceAccessInfo(accessKey, secretKey, topDir, "", region, proxyInfo);
			}
			else
			{
				if (bucketReady)
				{
					topDir = primaryBucket;
				}
				else if (jTopDirectoryPanel.isVisible() && ((topDir == null) || "".equals(topDir)))
				{
					throw new Exception(Messages.bundle.getMessage("CANNOT_BE_LEFT_BLANK_MSG", topDirectoryLabel.getText()));
				}
				String projectId = null;
				String projectName = null;
				if (jProjectPanel.isVisible())
				{
					Object item = projectComboBox.getSelectedItem();
					if (item instanceof BackupSetTypeOption)
					{
						projectId = ((BackupSetTypeOption) item).getId();
						projectName = ((BackupSetTypeOption) item).getName();
					}
					else
					{
						throw new RuntimeException(
								"[JBSetDestinationItemPanel.getAccessInfo] Invalid " + projectLabel.getText().toLowerCase() + ". " + item);
					}
				}
				accessInfo = new CustomAccessInfo(host, port, accessKey, secretKey, projectId, region, isProxySelected, topDir, "", proxyInfo, certificates);
				((CustomAccessInfo) accessInfo).setProjectName(projectName);
			}
		}
		else if (DestinationType.FTP.equals(destinationType) || DestinationType.SFTP.equals(destinationType) || DestinationType.SCP.equals(destinationType))
		{
			ProxyInfo proxyInfo = (proxyEnabled) ? OffsiteDestination.getProxyInfo(proxySettings) : null;
			if (bucketReady)
			{
				topDir = "";
			}
			else
			{
				ProjectInfo pi = AppContext.getProjectInfo();
				// SCP always uses the default top directory, replacing any typed value. FTP and
				// SFTP use it only when the directory is blank. A loaded bucket list clears the
				// directory instead.
				if (DestinationType.SCP.equals(destinationType) || "".equals(topDir))
				{
					topDir = BackupDestinationSettings.getTopDir(pi.isOBC(), IConstant$Cloud.valueOf(destinationType), null, null, null, null, defaultDestinationSettings);
				}
			}
			if (DestinationType.FTP.equals(destinationType))
			{
				X509Certificate certificate = null;
				// FTP uses only the first certificate from the list; any others are ignored.
				if (!certificates.isEmpty()) certificate = certificates.get(0);
				accessInfo = new FtpAccessInfo(host, port, accessKey, secretKey, isProxySelected, certificate, topDir, "", proxyInfo);
			}
			else if (DestinationType.SFTP.equals(destinationType))
			{
				accessInfo = new SftpAccessInfo(host, port, accessKey, secretKey, endpoint, topDir, "", proxyInfo);
			}
			else
			{
				accessInfo = new ScpAccessInfo(host, port, accessKey, secretKey, endpoint, topDir, "", proxyInfo);
			}
		}
		else
		{
			throw new RuntimeException("[JBSetDestinationItemPanel.getAccessInfo] Invalid Destination Type.");
		}
		
		return accessInfo;
	}
	
	protected void onInit()
	{
	}
	
	protected AbstractDestination getDestination(IAccessInfo accessInfo)
	{
		// Editing works on a clone, so the stored destination is left unchanged until the caller
		// commits. A new destination is created from the access info's cloud name.
		return (destination != null) ? destination.clone() : this.createDestination(accessInfo.getCloudName());
	}
	
	protected AbstractDestination getCloudFileDestination()
	{
		return backupSet.getCloudFileDestination();
	}
	
	protected boolean isSubdirSupported()
	{
		return false;
	}
	
	private JIxdariaComboBox storageClassComboBox;
	protected JIxdariaButton addButton;
	protected JIxdariaButton browseButton;
	protected JIxdariaTextLabel descLabel;
	protected JIxdariaRadioButton primaryOptionRadio;
	protected JIxdariaRadioButton dropboxUserOnlyRadioButton;
	protected JIxdariaTextLabel dropboxBackupScopeLabel;
	protected JFixedWidthPanel fixedWidthPanel;
	protected JIxdariaTextLabel hostLabel;
	protected JPanel jHostPortPanel;
	protected JIxdariaTextField hostField;
	protected JIxdariaCheckBox immutableCheckBox;
	protected JIxdariaComboBox locationComboBox;
	protected JIxdariaTextLabel locationLabel;
	protected JPanel jLocationPanel;
	private JIxdariaTextLabel nameLabel;
	protected JIxdariaTextField nameField;
	protected JIxdariaPasswordField secretField;
	protected JIxdariaTextLabel secretKeyLabel;
	protected JIxdariaTextLabel portLabel;
	protected JIxdariaTextField portField;
	private JIxdariaComboBox projectComboBox;
	private JIxdariaTextLabel projectLabel;
	private JPanel jProjectPanel;
	protected JIxdariaCheckBox proxyCheckBox;
	protected JIxdariaCheckBox sslCheckBox;
	protected JIxdariaTextField signatureRegionField;
	protected JIxdariaRadioButton signatureV4Radio;
	private JIxdariaTextLabel topDirectoryLabel;
	JPanel jTopDirectoryPanel;
	protected JIxdariaTextField directoryField;
	protected JIxdariaTextLabel accessKeyIdLabel;
	protected JIxdariaTextField accessKeyField;
}
