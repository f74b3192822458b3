/*
 * Reads a user's backup destination settings out of policy objects and brings them up to date. The
 * getter overloads chain User to Policy to UserSettings to BackupDestinationSettings, while the
 * PolicyList overload asks the list for the effective enabled entry; null input yields null, and
 * missing or disabled settings yield a fresh default object. applyCustomDestinations reads JVM
 * system properties through loadCustomCredential into CustomCredential values, overwrites
 * credentials on existing destinations for version "2", and adds a default destination for each
 * cloud type that has none. resetCustomCredentials rewrites cbs.opt with blank predefined
 * destinations when any customizable property is set.
 */
package com.ixdaria.cbs.core.pol;

import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.ApplicationName;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.PredefinedDestinations;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.FileBytes;
import com.ixdaria.cbs.api.json.system.UpdateBranding;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractCloudSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AliyunDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonS3Destination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CTYunDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.FtpDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LocalDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.ObsDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OpenStackDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PooledDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.RackspaceDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SftpDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureDestination;

import java.io.File;
import java.io.IOException;

/**
 * Holds no state: every method is static and works only on the objects passed in, on JVM system
 * properties, or on the cbs.opt file.
 */
public class BackupDestinationSettingsManager implements IConstant
{
	/**
	 * Returns the backup destination settings of the specified user.
	 *
	 * @param user
	 *            user object
	 * @return the backup destination settings if available, otherwise null
	 */
	public static BackupDestinationSettings getBackupDestinationSettings(User user)
	{
		// The policy may be null; the Policy overload then returns null, so this method yields
		// null for a user without a policy.
		Policy policy = PolicyUtil.getPolicy(user, false);

		return getBackupDestinationSettings(policy);
	}

	/**
	 * Returns the backup destination settings from a list of policies.
	 *
	 * @param policyList
	 *            list of policies
	 * @return the backup destination settings
	 */
	public static BackupDestinationSettings getBackupDestinationSettings(PolicyList policyList)
	{
		if (policyList == null)
		{
			return null;
		}

		// Asks the list for the effective key of the BackupDestinationSettings type, counting only
		// entries that match the criterion enable = true.
		IKey key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings",
		                                   new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(),
		                                                Policy$Criteria.TRUE_TEXT));

		// A lookup that finds nothing, or a key of another type, gives a new default object, so
		// this overload returns null only when the list itself is null.
		return key instanceof BackupDestinationSettings ? (BackupDestinationSettings) key : new BackupDestinationSettings();
	}

	/**
	 * Returns the backup destination settings from a single policy.
	 *
	 * @param policy
	 *            policy
	 * @return the backup destination settings
	 */
	public static BackupDestinationSettings getBackupDestinationSettings(Policy policy)
	{
		if (policy == null)
		{
			return null;
		}

		// getUserSettings() may return null, which the UserSettings overload turns into null.
		return getBackupDestinationSettings(policy.getUserSettings());
	}

	/**
	 * Returns the backup destination settings from user settings.
	 *
	 * @param settings
	 *            user settings
	 * @return the backup destination settings
	 */
	public static BackupDestinationSettings getBackupDestinationSettings(UserSettings settings)
	{
		if (settings == null)
		{
			return null;
		}

		// The default object returned for missing or disabled settings is not added to the user
		// settings, so changes made to it stay out of the policy.
		BackupDestinationSettings userSettings = settings.getBackupDestinationSettings();
		// If BackupDestinationSettings is missing or disabled, return a new object
		return userSettings == null || !userSettings.isEnable() ? new BackupDestinationSettings() : userSettings;
	}

	/**
	 * Adds Amazon Cloud Drive as backup destination if it has not been migrated yet.
	 *
	 * @param settings
	 *            backup destination settings of user
	 * @param version
	 *            version string; only "2" is migrated
	 * @return true if settings is modified, otherwise false
	 */
	public static boolean migrateAmazonCloudDrive(BackupDestinationSettings settings, String version)
	{
		boolean isModified = false;
		if (settings == null)
		{
			return isModified;
		}

		// Any version other than "2", including null, leaves the settings untouched and reports no
		// change.
		if (!"2".equals(version))
		{
			return isModified;
		}

		// The migrated flag makes this run at most once per settings object; disabled settings are
		// not migrated.
		if (settings.isEnable() && !settings.isMigratedAmazonCloud())
		{
			// Skip if a custom Amazon Cloud Drive destination is enabled
			if (settings.isCustomDestEnabled(IConstant$Cloud.CloudDrive))
			{
				// Returns without setting the migrated flag, so a later call checks the custom
				// destination again.
				return isModified;
			}
			// Adding the destination and setting the flag together means a second call with the
			// same settings returns false.
			settings.addSubKey(new AmazonCloudDriveDestination());
			settings.setIsMigratedAmazonCloud(true);
			isModified = true;
		}

		return isModified;
	}

	/**
	 * Applies customized credentials from system properties to the backup destination settings
	 * and adds the destinations that are missing.
	 * @param settings - BackupDestinationSettings
	 * @param version - The version of the policy
	 *
	 * @return True if settings is modified
	 */
	public static boolean applyCustomDestinations(BackupDestinationSettings settings, String version)
	{
		// Each credential comes from the system property
		// "com.ixdaria.afc.cloud.CloudManager.custom." plus the enum constant name, read once here
		// before the loop uses them.
		boolean isModified = false;

		CustomCredential customAppName = loadCustomCredential("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.IXDARIA_APP_NAME.name());
		CustomCredential customGDriveClientID = loadCustomCredential("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.name());
		CustomCredential customGDriveClientSecret = loadCustomCredential("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.name());
		CustomCredential customGDriveRedirectURI = loadCustomCredential("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name());
		CustomCredential customOneDriveClientID = loadCustomCredential("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.name());
		CustomCredential customOneDriveClientSecret = loadCustomCredential("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.name());
		CustomCredential customOneDriveRedirectURI = loadCustomCredential("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name());
		CustomCredential customOneDrive4BizClientID = loadCustomCredential("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.name());
		CustomCredential customOneDrive4BizRedirectURI = loadCustomCredential("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.name());
		CustomCredential customOneDrive4BizChinaClientID = loadCustomCredential("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.name());
		CustomCredential customOneDrive4BizChinaRedirectURI = loadCustomCredential("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.name());
		CustomCredential customDropboxAppKey = loadCustomCredential("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.name());
		CustomCredential customDropboxAppSecret = loadCustomCredential("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.name());
		CustomCredential customCloudDriveClientID = loadCustomCredential("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.name());
		CustomCredential customCloudDriveClientSecret = loadCustomCredential("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.name());
		CustomCredential customCloudDriveRedirectURI = loadCustomCredential("com.ixdaria.afc.cloud.CloudManager.custom." + IConstant$Customizable.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.name());

		// Overwrite with customized application name
		if (customAppName.isEnabled())
		{
			// resolve returns the property value for version null or "2" and an empty string
			// otherwise; with version "1" and the property set, the application name becomes ""
			// and the method still reports a change.
			settings.setApplicationName(customAppName.resolve(version));
			isModified = true;
		}

		// Add backup destinations when user does not have a corresponding record
		for (IConstant$Cloud type : IConstant$Cloud.values())
		{
			// A non-null result means the user already has a record for this type; null leads to
			// the branch that adds a default one.
			CloudDestination destination = settings.getCustomDestination(type);
			if (destination != null)
			{
				// Destinations that are not AbstractCloudSettings are left exactly as they are.
				if (destination instanceof AbstractCloudSettings)
				{
					AbstractCloudSettings cloudSettings = (AbstractCloudSettings) destination;
					// Enable destinations that have no enable attribute
					if (cloudSettings.getValue("enable") == null)
					{
						// A destination whose "enable" value is absent is treated as enabled and
						// written back with enable set to true.
						destination.setEnable(true);
						isModified = true;
					}

					// Only override credentials for version "2"
					if (!"2".equals(version))
					{
						// Skips only the credential override; the enable fix-up above has already
						// run for every version.
						continue;
					}

					// For each destination type, every credential field is overwritten on its own,
					// and only when its property is set and non-empty; unset properties keep the
					// stored value.
					if (destination instanceof GoogleDriveDestination)
					{
						GoogleDriveDestination gdriveSettings = (GoogleDriveDestination) destination;
						if (customGDriveClientID.isEnabled())
						{
							// getValue is used rather than resolve because the version is known to
							// be "2" here, where both give the same value.
							gdriveSettings.setClientID(customGDriveClientID.getValue());
							isModified = true;
						}
						if (customGDriveClientSecret.isEnabled())
						{
							gdriveSettings.setClientSecret(customGDriveClientSecret.getValue());
							isModified = true;
						}
						if (customGDriveRedirectURI.isEnabled())
						{
							gdriveSettings.setRedirectURI(customGDriveRedirectURI.getValue());
							isModified = true;
						}
					}
					else if (destination instanceof DropboxDestination)
					{
						DropboxDestination dropboxSettings = (DropboxDestination) destination;
						if (customDropboxAppKey.isEnabled())
						{
							dropboxSettings.setApplicationKey(customDropboxAppKey.getValue());
							isModified = true;
						}
						if (customDropboxAppSecret.isEnabled())
						{
							dropboxSettings.setApplicationSecret(customDropboxAppSecret.getValue());
							isModified = true;
						}
					}
					else if (destination instanceof AmazonCloudDriveDestination)
					{
						AmazonCloudDriveDestination cloudDriveSettings = (AmazonCloudDriveDestination) destination;
						if (customCloudDriveClientID.isEnabled())
						{
							cloudDriveSettings.setClientID(customCloudDriveClientID.getValue());
							isModified = true;
						}
						if (customCloudDriveClientSecret.isEnabled())
						{
							cloudDriveSettings.setClientSecret(customCloudDriveClientSecret.getValue());
							isModified = true;
						}
						if (customCloudDriveRedirectURI.isEnabled())
						{
							cloudDriveSettings.setRedirectURI(customCloudDriveRedirectURI.getValue());
							isModified = true;
						}
					}
					else if (destination instanceof OneDriveDestination)
					{
						OneDriveDestination oneDriveSettings = (OneDriveDestination) destination;
						if (customOneDriveClientID.isEnabled())
						{
							oneDriveSettings.setClientID(customOneDriveClientID.getValue());
							isModified = true;
						}
						if (customOneDriveClientSecret.isEnabled())
						{
							oneDriveSettings.setClientSecret(customOneDriveClientSecret.getValue());
							isModified = true;
						}
						if (customOneDriveRedirectURI.isEnabled())
						{
							oneDriveSettings.setRedirectURI(customOneDriveRedirectURI.getValue());
							isModified = true;
						}
					}
					else if (destination instanceof OneDrive4BizDestination)
					{
						// OneDrive for Business takes no client secret here; it takes a client ID
						// and redirect URI plus separate China client ID and redirect URI.
						OneDrive4BizDestination oneDrive4BizSettings = (OneDrive4BizDestination) destination;
						if (customOneDrive4BizClientID.isEnabled())
						{
							oneDrive4BizSettings.setClientID(customOneDrive4BizClientID.getValue());
							isModified = true;
						}
						if (customOneDrive4BizRedirectURI.isEnabled())
						{
							oneDrive4BizSettings.setRedirectURI(customOneDrive4BizRedirectURI.getValue());
							isModified = true;
						}
						if (customOneDrive4BizChinaClientID.isEnabled())
						{
							oneDrive4BizSettings.setChinaClientID(customOneDrive4BizChinaClientID.getValue());
							isModified = true;
						}
						if (customOneDrive4BizChinaRedirectURI.isEnabled())
						{
							oneDrive4BizSettings.setChinaRedirectURI(customOneDrive4BizChinaRedirectURI.getValue());
							isModified = true;
						}
					}
				}
			}
			else
			{
				// For a type without a record a default destination is added; the credential-based
				// types are built with resolve(version), the others with their no-argument
				// constructors.
				if (type == IConstant$Cloud.Aliyun)
				{
					settings.addSubKey(new AliyunDestination());
					isModified = true;
				}
				else if (type == IConstant$Cloud.CloudDrive)
				{
					// With version "2" and the client ID property unset, resolve gives "" because
					// loadCustomCredential maps an absent property to an empty string.
					settings.addSubKey(new AmazonCloudDriveDestination(false, false, customCloudDriveClientID.resolve(version), customCloudDriveClientSecret.resolve(version), customCloudDriveRedirectURI.resolve(version)));
					isModified = true;
				}
				else if (type == IConstant$Cloud.S3)
				{
					settings.addSubKey(new AmazonS3Destination());
					isModified = true;
				}
				else if (type == IConstant$Cloud.AWSCompatible)
				{
					settings.addSubKey(new AWSCompatibleDestination());
					isModified = true;
				}
				else if (type == IConstant$Cloud.CTYun)
				{
					settings.addSubKey(new CTYunDestination());
					isModified = true;
				}
				else if (type == IConstant$Cloud.Dropbox)
				{
					// For version "1", both Dropbox fields are built as empty strings even when
					// the properties are set.
					settings.addSubKey(new DropboxDestination(false, false, customDropboxAppKey.resolve(version), customDropboxAppSecret.resolve(version)));
					isModified = true;
				}
				else if (type == IConstant$Cloud.FTP)
				{
					settings.addSubKey(new FtpDestination());
					isModified = true;
				}
				else if (type == IConstant$Cloud.GCS)
				{
					settings.addSubKey(new GoogleCloudStorageDestination());
					isModified = true;
				}
				else if (type == IConstant$Cloud.GDrive)
				{
					settings.addSubKey(new GoogleDriveDestination(false, false, customGDriveClientID.resolve(version), customGDriveClientSecret.resolve(version), customGDriveRedirectURI.resolve(version)));
					isModified = true;
				}
				else if (type == IConstant$Cloud.Local)
				{
					settings.addSubKey(new LocalDestination());
					isModified = true;
				}
				else if (type == IConstant$Cloud.OBS)
				{
					settings.addSubKey(new ObsDestination());
					isModified = true;
				}
				else if (type == IConstant$Cloud.OneDrive)
				{
					settings.addSubKey(new OneDriveDestination(false, false, customOneDriveClientID.resolve(version), customOneDriveClientSecret.resolve(version), customOneDriveRedirectURI.resolve(version)));
					isModified = true;
				}
				else if (type == IConstant$Cloud.OneDrive4Biz)
				{
					// The argument order is client ID, redirect URI, China client ID, China
					// redirect URI, matching the four credentials loaded for this type.
					settings.addSubKey(new OneDrive4BizDestination(false, false, customOneDrive4BizClientID.resolve(version), customOneDrive4BizRedirectURI.resolve(version), customOneDrive4BizChinaClientID.resolve(version), customOneDrive4BizChinaRedirectURI.resolve(version)));
					isModified = true;
				}
				else if (type == IConstant$Cloud.OpenStack)
				{
					settings.addSubKey(new OpenStackDestination());
					isModified = true;
				}
				else if (type == IConstant$Cloud.Pooled)
				{
					settings.addSubKey(new PooledDestination());
					isModified = true;
				}
				else if (type == IConstant$Cloud.Rackspace)
				{
					settings.addSubKey(new RackspaceDestination());
					isModified = true;
				}
				else if (type == IConstant$Cloud.SFTP)
				{
					settings.addSubKey(new SftpDestination());
					isModified = true;
				}
				else if (type == IConstant$Cloud.Azure)
				{
					settings.addSubKey(new WindowsAzureDestination());
					isModified = true;
				}
			}
		}

		// True when an application name, enable flag or credential was written or any destination
		// was added; a cloud type with no branch above adds nothing.
		return isModified;
	}

	/**
	 * Wraps one system property as a CustomCredential that never holds null.
	 */
	private static CustomCredential loadCustomCredential(String obPropKey)
	{
		String obPropValue = System.getProperty(obPropKey);
		// Enabled only for a set, non-empty property: unset gives (false, ""), "" gives (false,
		// ""), and "abc" gives (true, "abc").
		boolean isEnabled = obPropValue != null && !"".equals(obPropValue) ? true : false;
		String customCredential = obPropValue == null ? "" : obPropValue;

		return new CustomCredential(isEnabled, customCredential);
	}

	/**
	 * Reset customizable credentials to empty in cbs.opt file
	 */
	public static void resetCustomCredentials()
	{
		// cbs.opt lives in the server configuration directory; when it is absent nothing is read,
		// logged or written.
		File cbsOptFile = new File(ServerConfig.confDir, "cbs.opt");
		if(!FileUtil.exists(cbsOptFile))
		{
			return;
		}

		boolean isKeyFound = false;
		// Stops at the first customizable key whose property is set and non-empty; with none set
		// the file is left untouched.
		for (IConstant$Customizable type : IConstant$Customizable.values())
		{
			String propValue = System.getProperty("com.ixdaria.afc.cloud.CloudManager.custom." + type.name());
			if (propValue != null && !"".equals(propValue))
			{
				isKeyFound = true;
				break;
			}
		}
		if (!isKeyFound)
		{
			return;
		}

		// Every predefined destination and the application name carry empty strings for their
		// credential fields.
		ApplicationName appName = new ApplicationName(true, "");
		com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDriveDestination oneDrive = new com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDriveDestination(true, "", "", "");
		com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDrive4BizDestination oneDrive4Biz = new com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDrive4BizDestination(true, "", "", false, "", "");
		com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.GoogleDriveDestination googleDrive = new com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.GoogleDriveDestination(true, "", "", "");
		com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.DropboxDestination dropbox = new com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.DropboxDestination(true, "", "");
		com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.AmazonCloudDriveDestination amazonCloudDrive = new com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.AmazonCloudDriveDestination(true, "", "", "");

		PredefinedDestinations predefinedDestinations = new PredefinedDestinations(appName, oneDrive, oneDrive4Biz, googleDrive, dropbox, amazonCloudDrive);
		// UpdateBranding builds the new file contents from the current cbs.opt and these blank
		// values; the running JVM's system properties are not changed by this method.
		byte[] newCBSOPT = UpdateBranding.getCbsOpt(cbsOptFile, predefinedDestinations);

		// The reset is logged before the write is attempted, so this entry appears even when the
		// write then fails.
		ServerConfig.getSystemLogger().log("[BackupDestinationSettingsManager.resetCustomCredentials] Reset customizable credentials in cbs.opt", "", "", SystemLog.Type.SystemError);
		try
		{
			FileBytes.writeFile(cbsOptFile, newCBSOPT);
		}
		catch (Exception e) // FileBytes.writeFile throws its IOException undeclared
		{
			// A write failure is only logged and not rethrown, so the caller cannot tell whether
			// cbs.opt was reset.
			ServerConfig.getSystemLogger().logError("[BackupDestinationSettingsManager.resetCustomCredentials] Failed to write cbs.opt", e, "", "", SystemLog.Type.SystemError);
		}
	}
}
