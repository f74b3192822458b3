/*
 * Stores backup destination settings as a key tree: scalar values for the enable flag, application
 * name and migrated flag, plus system and custom destinations kept as typed sub keys. Custom
 * destinations are found by comparing the cloud type's enum name with each destination's getName.
 * They are replaced as a whole by first clearing every destination type listed in
 * getAllCustDestList. The static helpers resolve per-cloud top-level folder or bucket names:
 * getTopDir consults a custom destination only when the settings are enabled, and otherwise falls
 * back to built-in client IDs, app keys and application names chosen by the isIxdaria flag.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.gdrive.GDriveManager;
import com.ixdaria.afc.cloud.onedrive4biz.OneDrive4BizManager;
import com.ixdaria.afc.cloud.onedrive.OneDriveManager;
import com.ixdaria.sharepoint.Region;
import com.ixdaria.afc.cloud.clouddrive.CloudDriveManager;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.PolicyFlag;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * {@link Key} setting holding the enable flag, the system and custom backup destinations, the
 * application name and the migrated Amazon Cloud flag.
 */
public class BackupDestinationSettings extends Key implements IMatch
{
	public BackupDestinationSettings()
	{
		// Starts disabled, with no system destinations, the default custom list from
		// getDefCustDestList and an empty application name.
		this(false, new LinkedList(), getDefCustDestList(), "");
	}

	public BackupDestinationSettings(boolean enable, List systemDestinationList, List customDestinationList, String applicationName)
	{
		this("com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings", enable, systemDestinationList, customDestinationList, applicationName);
	}

	protected BackupDestinationSettings(String keyName, boolean enable, List systemDestinationList, List customDestinationList, String applicationName)
	{
		super(keyName);

		setEnable(enable);

		setSystemDestinationList(systemDestinationList);
		setCustomDestinationList(customDestinationList);
		setApplicationName(applicationName);
		// Every instance starts with the migrated flag set to true, whatever the arguments;
		// callers must clear it explicitly.
		setIsMigratedAmazonCloud(true);
	}

	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// A stored value of the wrong type reads as disabled.
			return false;
		}
	}

	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
	}

	public List<SystemDestination> getSystemDestinationList()
	{
		return getSubKeys(SystemDestination.class);
	}

	public SystemDestination getSystemDestination(String destinationID)
	{
		// Null or empty IDs short-circuit to null; otherwise the first destination with an equal
		// ID wins.
		if(destinationID == null || "".equals(destinationID)) return null;

		List destList = getSystemDestinationList();

		for(Iterator i = destList.iterator(); i.hasNext();)
		{
			SystemDestination systemDest = (SystemDestination) i.next();

			if(StringUtil.isEqual(destinationID, systemDest.getDestinationID())) return systemDest;
		}

		return null;
	}

	public void setSystemDestinationList(List systemDestinationList)
	{
		setSubKeys(systemDestinationList, SystemDestination.class.getName());
	}

	public void addSystemDestination(SystemDestination systemDestination)
	{
		if(systemDestination == null) return;

		int idx = -1;

		addSystemDestination(idx, systemDestination);
	}

	public void addSystemDestination(int idx, SystemDestination systemDestination)
	{
		if(systemDestination == null) return;

		addSubKey(idx, systemDestination);
	}

	public void removeSystemDestination(SystemDestination systemDestination)
	{
		if(systemDestination == null) return;

		removeSubKeys(systemDestination);
	}

	public List<String> getSystemDestIDList()
	{
		List destinationIDList = new LinkedList();

		for(Iterator i = getSystemDestinationList().iterator(); i.hasNext();)
		{
			SystemDestination systemDestination = (SystemDestination) i.next();

			// IDs keep the order of the system destination sub keys.
			destinationIDList.add(systemDestination.getDestinationID());
		}

		return destinationIDList;
	}

	public void setSystemDestIDList(List destinationIDList)
	{
		// do nothing
	}

	public List<CloudDestination> getCustomDestinationList()
	{
		return getSubKeys(CloudDestination.class);
	}

	@com.fasterxml.jackson.databind.annotation.JsonDeserialize(contentAs = CloudDestination.class) // the raw List's entries, read as the getter's type
	public void setCustomDestinationList(List customDestinationList)
	{
		// A null list leaves the current custom destinations untouched rather than clearing them.
		if(customDestinationList == null) return;

		// Remove all sub keys of every custom destination type
		List allCustDestList = getAllCustDestList();

		for(Iterator i = allCustDestList.iterator(); i.hasNext();)
		{
			CloudDestination custDest = (CloudDestination) i.next();
			if(!(custDest instanceof Key)) continue;

			try
			{
				// Each prototype's key name is loaded as a class so that every sub key of that
				// type is removed; a name that cannot be loaded is skipped without error.
				Class keyType = Class.forName(((Key) custDest).getKeyName());
				removeSubKeys(keyType);
			}
			catch(Exception e)
			{
			}
		}

		List newSubKeys = new LinkedList();

		for(Iterator i = customDestinationList.iterator(); i.hasNext();)
		{
			// An entry that is not a CloudDestination fails this cast with ClassCastException;
			// CloudDestinations that are not AbstractCloudSettings are dropped.
			CloudDestination obj = (CloudDestination) i.next();

			if(!(obj instanceof AbstractCloudSettings)) continue;

			newSubKeys.add((AbstractCloudSettings) obj);
		}

		// All kept entries are added in one call after the removals, so the new list fully
		// replaces every known custom type.
		addSubKeys(newSubKeys);
	}

	public CloudDestination getCustomDestination(IConstant$Cloud cloudStorageType)
	{
		if(cloudStorageType == null) return null;

		// Scans every sub key, system destinations included, and relies on the instanceof check to
		// keep only custom destinations.
		List customDestinationList = getSubKeys();

		if(customDestinationList.isEmpty()) return null;

		String cloudStorageTypeName = cloudStorageType.name();

		for(Iterator i = customDestinationList.iterator(); i.hasNext();)
		{
			IKey key = (IKey) i.next();

			if(!(key instanceof CloudDestination)) continue;

			CloudDestination customDestination = (CloudDestination) key;

			// The first destination whose name equals the enum constant's name, for example
			// Dropbox, is returned.
			if(cloudStorageTypeName.equals(customDestination.getName())) return customDestination;
		}

		return null;
	}

	public boolean isCustomDestEnabled(IConstant$Cloud cloudStorageType)
	{
		if(cloudStorageType == null) return false;

		CloudDestination customDestination = getCustomDestination(cloudStorageType);

		// True only when a destination for the type exists and its own enable flag is set.
		return customDestination != null && customDestination.isEnable();
	}

	public String getApplicationName()
	{
		try
		{
			return getStringValue("application-name");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// On a wrong value type this falls back to the first custom value of the Ixdaria
			// application name, not to an empty string.
			return IConstant$Customizable.IXDARIA_APP_NAME.getValue(0);
		}
	}

	public void setApplicationName(String applicationName)
	{
		updateValue("application-name", applicationName);
	}

	public boolean isMigratedAmazonCloud()
	{
		try
		{
			return getBooleanValue("is-migrated-amazon-cloud");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// A wrong value type reads as not migrated, even though construction sets the flag to
			// true.
			return false;
		}
	}

	public void setIsMigratedAmazonCloud(boolean is_migrated_amazon)
	{
		updateValue("is-migrated-amazon-cloud", is_migrated_amazon);
	}

	public String toString()
	{
		String thisString = "Backup Destination Settings: " + "Enable = " + isEnable() +
			", System Destination List = [" + ListUtil.format(getSystemDestinationList()) +
			"], Custom Destination List = [" + ListUtil.format(getCustomDestinationList()) +
			"], Application Name = " + getApplicationName() + 
			", Is Migrated Amazon Cloud = " + isMigratedAmazonCloud();

		return thisString;
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof BackupDestinationSettings)) return false;

		BackupDestinationSettings backupDestinationSettings = (BackupDestinationSettings) obj;

		// Fields are compared in the order toString prints them, and list equality is delegated to
		// ListUtil.isEqual.
		if(isEnable() != backupDestinationSettings.isEnable()) return false;

		if(!(ListUtil.isEqual(getSystemDestinationList(), backupDestinationSettings.getSystemDestinationList()))) return false;

		if(!(ListUtil.isEqual(getCustomDestinationList(), backupDestinationSettings.getCustomDestinationList()))) return false;

		if(!(StringUtil.isEqual(getApplicationName(), backupDestinationSettings.getApplicationName()))) return false;

		if(isMigratedAmazonCloud() != backupDestinationSettings.isMigratedAmazonCloud()) return false;

		return true;
	}

	public BackupDestinationSettings clone()
	{
		return (BackupDestinationSettings) clone(new BackupDestinationSettings());
	}

	public BackupDestinationSettings copy(IKey key)
	{
		// Null returns a clone; a key of any other type is rejected before the superclass copy.
		if(key == null) return clone();

		if(!(key instanceof BackupDestinationSettings)) throw new IllegalArgumentException("[BackupDestinationSettings.copy] Incompatible type, BackupDestinationSettings object is required.");

		return (BackupDestinationSettings) super.copy(key);
	}

	public boolean isMatch(IMatch.Criteria criteria)
	{
		if(!(criteria instanceof Policy$Criteria)) return false;

		Policy$Criteria policyCriteria = (Policy$Criteria) criteria;

		// Only the ENABLE policy flag is matched, by comparing the Policy$Criteria text form of
		// isEnable with the criteria value; any other key or criteria type yields false.
		if(PolicyFlag.ENABLE.getKey().equals(policyCriteria.getKey())) return Policy$Criteria.toValue(this.isEnable()).equals(policyCriteria.getValue());

		return false;
	}

	public static String parseUserID(final String userID)
	{
		if(userID == null) return null;

		// Null returns null; only a value that splits into exactly two hyphen-separated parts is
		// reduced to its second part, and anything else is returned as given.
		String[] parts = StringUtil.split(userID, "-");

		if(parts.length == 2) return parts[1];

		return userID;
	}

	public static String getTopDir(final boolean isIxdaria, final IConstant$Cloud cloudStorageType, final String softwareVendor, final String user_id, final String userName, final String homeDirPath, final BackupDestinationSettings backupDestinationSettings)
	{
		return getTopDir(isIxdaria, cloudStorageType, softwareVendor, user_id, userName, homeDirPath, backupDestinationSettings, null);
	}

	public static String getTopDir(final boolean isIxdaria, final IConstant$Cloud cloudStorageType, final String softwareVendor, final String user_id, final String userName, final String homeDirPath, final BackupDestinationSettings backupDestinationSettings, final String regionText)
	{
		CloudDestination customDestination = null;

		// The custom destination is consulted only for enabled settings; otherwise every cloud
		// type uses its built-in key or client ID.
		if(backupDestinationSettings != null && backupDestinationSettings.isEnable()) customDestination = backupDestinationSettings.getCustomDestination(cloudStorageType);

		// The application name is resolved for every type, though only the bucket, FTP-family and
		// Rackspace branches use it.
		String appName = BackupDestinationSettings.getAppName(isIxdaria, backupDestinationSettings);

		if(IConstant$Cloud.Dropbox == cloudStorageType)
		{
			String appKey = getAppKey(isIxdaria, customDestination);

			// The Dropbox folder name is derived from the resolved app key by DropboxManager.
			return DropboxManager.getAppFolderName(appKey);
		}
		else if(IConstant$Cloud.GDrive == cloudStorageType)
		{
			String appKey = getClientID(isIxdaria, cloudStorageType, customDestination);

			return GDriveManager.getAppName(appKey);
		}
		else if(IConstant$Cloud.CloudDrive == cloudStorageType)
		{
			String appKey = getClientID(isIxdaria, cloudStorageType, customDestination);

			return CloudDriveManager.resolveAppName(appKey);
		}
		else if(IConstant$Cloud.OneDrive == cloudStorageType)
		{
			String appKey = getClientID(isIxdaria, cloudStorageType, customDestination);

			return OneDriveManager.getAppName(appKey);
		}
		else if(IConstant$Cloud.OneDrive4Biz == cloudStorageType)
		{
			String appKey = getClientID(isIxdaria, cloudStorageType, customDestination, regionText);

			// regionText is passed through for OneDrive4Biz, so the client ID, and with it the
			// name, can differ by region.
			return OneDrive4BizManager.getAppName(appKey);
		}
		else if(IConstant$Cloud.S3 == cloudStorageType || IConstant$Cloud.GCS == cloudStorageType || IConstant$Cloud.Azure == cloudStorageType || IConstant$Cloud.CTYun == cloudStorageType || IConstant$Cloud.Aliyun == cloudStorageType || IConstant$Cloud.Backblaze == cloudStorageType || IConstant$Cloud.Wasabi == cloudStorageType)
		{
			// Object-storage types get a bucket name built from the user ID, vendor and
			// application name.
			return getCloudBucketName(user_id, softwareVendor, appName);
		}
		else if(IConstant$Cloud.FTP == cloudStorageType || IConstant$Cloud.SFTP == cloudStorageType || IConstant$Cloud.SCP == cloudStorageType)
		{
			return appName;
		}
		else if(IConstant$Cloud.Rackspace == cloudStorageType)
		{
			// The application name and user name are joined and lowercased, e.g. "App" and "User1"
			// give "app-user1".
			return (appName + "-" + userName).toLowerCase();
		}
		else if(IConstant$Cloud.AWSCompatible == cloudStorageType || IConstant$Cloud.OpenStack == cloudStorageType || IConstant$Cloud.Local == cloudStorageType)
		{
			// These types use the given home directory path unchanged; any other cloud type, or
			// null, falls through to null.
			return homeDirPath;
		}

		return null;
	}

	private static String getAppKey(final boolean isIxdaria, final CloudDestination customDestination)
	{
		// A destination that is not a DropboxDestination, or a Dropbox key that is null or empty,
		// falls back to the default chosen by isIxdaria.
		if(customDestination == null || !(customDestination instanceof DropboxDestination)) return getDefAppKey(isIxdaria);

		String appKey = ((DropboxDestination) customDestination).getApplicationKey();

		if(appKey == null || "".equals(appKey)) return getDefAppKey(isIxdaria);

		return appKey;
	}

	private static String getDefAppKey(final boolean isIxdaria)
	{
		return isIxdaria ? IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue(0) : IConstant$Customizable.DROPBOX_CLOUDBACKO_APP_KEY.getValue(0);
	}

	private static String getClientID(final boolean isIxdaria, final IConstant$Cloud cloudStorageType, final CloudDestination customDestination)
	{
		return getClientID(isIxdaria, cloudStorageType, customDestination, null);
	}

	private static String getClientID(final boolean isIxdaria, final IConstant$Cloud cloudStorageType, final CloudDestination customDestination, final String regionText)
	{
		// A null cloud type yields an empty string rather than a default.
		if(cloudStorageType == null) return "";

		if(customDestination == null) return getDefClientID(isIxdaria, cloudStorageType, regionText);

		String appKey = null;

		if(customDestination instanceof GoogleDriveDestination)
		{
			appKey = ((GoogleDriveDestination) customDestination).getClientID();
		}
		else if(customDestination instanceof OneDrive4BizDestination)
		{
			OneDrive4BizDestination oneDrive4BizDestination = (OneDrive4BizDestination) customDestination;
			// The region text matters only here, where a parsed CHINA region selects the China
			// client ID.
			Region configRegion = Region.parse(regionText);
			appKey = (configRegion == Region.CHINA) ? oneDrive4BizDestination.getChinaClientID() : oneDrive4BizDestination.getClientID();
		}
		else if(customDestination instanceof OneDriveDestination)
		{
			appKey = ((OneDriveDestination) customDestination).getClientID();
		}
		else if(customDestination instanceof AmazonCloudDriveDestination)
		{
			appKey = ((AmazonCloudDriveDestination) customDestination).getClientID();
		}

		// Destination types without a client ID branch leave appKey null, so they also receive the
		// default.
		if(appKey == null || "".equals(appKey)) return getDefClientID(isIxdaria, cloudStorageType, regionText);

		return appKey;
	}

	private static String getDefClientID(final boolean isIxdaria, final IConstant$Cloud cloudStorageType, final String regionText)
	{
		if(IConstant$Cloud.GDrive == cloudStorageType)
		{
			return isIxdaria ? IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(0) : IConstant$Customizable.GDRIVE_CLOUDBACKO_CLIENT_ID.getValue(0);
		}
		else if(IConstant$Cloud.OneDrive == cloudStorageType)
		{
			return isIxdaria ? IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(0) : IConstant$Customizable.ONEDRIVE_CLOUDBACKO_CLIENT_ID.getValue(0);
		}
		else if(IConstant$Cloud.OneDrive4Biz == cloudStorageType)
		{
			return Region.parse(regionText) == Region.CHINA
					? (isIxdaria ? IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getValue(0) : IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID_CHINA.getValue(0))
					: (isIxdaria ? IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(0) : IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID.getValue(0));
		}
		else if(IConstant$Cloud.CloudDrive == cloudStorageType)
		{
			return isIxdaria ? IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(0) : IConstant$Customizable.CLOUDDRIVE_CLOUDBACKO_CLIENT_ID.getValue(0);
		}

		// Types without a built-in client ID, such as Dropbox, get an empty string.
		return "";
	}

	public static String getAppName(final boolean isIxdaria, final BackupDestinationSettings backupDestinationSettings)
	{
		String appName = backupDestinationSettings == null ? "" : backupDestinationSettings.getApplicationName();

		// Null settings, or a stored name that is null or empty, fall back to the default name
		// selected by isIxdaria.
		if(appName == null || "".equals(appName))
		{
			appName = isIxdaria ? IConstant$Customizable.IXDARIA_APP_NAME.getValue(0) : IConstant$Customizable.CLOUDBACKO_APP_NAME.getValue(0);
		}

		return appName;
	}

	public static String getCloudBucketName(final String user_id, final String softwareVendor, final String appName)
	{
		String bucketName;
		String temp;

		// bucket name = "appName-user_id[-softwareVendor]", a generated user id is used when none is given
		if(user_id != null && !"".equals((temp = user_id.trim())))
		{
			// Example: appName "App", user_id " u1 " and vendor "V" give "App-u1", then
			// "App-u1-V", which is lowercased to "app-u1-v".
			bucketName = appName + "-" + temp;
		}
		else
		{
			// With no usable user ID, the bucket becomes appName, a hyphen and a generated ID,
			// i.e. "App-" followed by genUserID().
			bucketName = genUserID(appName);
		}

		if(softwareVendor != null && !"".equals((temp = softwareVendor.trim())))
		{
			bucketName += "-" + temp;
		}

		// Lowercasing applies to the whole name, including the application name and the hex digits
		// of a generated ID.
		bucketName = bucketName.toLowerCase();
		return bucketName;
	}

	/**
	 * Generate a user id prefixed with the given text and a hyphen
	 */
	public static String genUserID(final String prefix)
	{
		return prefix + "-" + genUserID();
	}

	/**
	 * Generate a user id from a random two-digit hex value followed by the current time in
	 * milliseconds without its first two digits
	 */
	public static String genUserID()
	{
		Random random = new Random();
		// i lies in 0..255, and values below 16 get a leading zero so the hex part always has two
		// characters: 10 gives "0A" and 200 gives "C8".
		int i = random.nextInt(256);
		String timeMS = Long.toString(System.currentTimeMillis());

		// With a 13-digit millisecond string "1234567890123" and i = 10, the result is
		// "0A34567890123".
		return (i < 16 ? "0" : "") + Integer.toHexString(i).toUpperCase() + timeMS.substring(2);
	}

	public static List getAllCustDestList()
	{
		// These fresh instances act as prototypes whose key names identify each custom destination
		// type for removal in setCustomDestinationList.
		List custDestList = new LinkedList();

		custDestList.add(new LocalDestination());
		custDestList.add(new AliyunDestination());
		custDestList.add(new AmazonCloudDriveDestination());
		custDestList.add(new AmazonS3Destination());
		custDestList.add(new AWSCompatibleDestination());
		custDestList.add(new BackblazeDestination());
		custDestList.add(new CTYunDestination());
		custDestList.add(new DropboxDestination());
		custDestList.add(new FtpDestination());
		custDestList.add(new GoogleCloudStorageDestination());
		custDestList.add(new GoogleDriveDestination());
		custDestList.add(new ObsDestination());
		custDestList.add(new OneDrive4BizDestination());
		custDestList.add(new OneDriveDestination());
		custDestList.add(new OpenStackDestination());
		custDestList.add(new RackspaceDestination());
		custDestList.add(new SftpDestination());
		custDestList.add(new WasabiDestination());
		custDestList.add(new WindowsAzureDestination());
		custDestList.add(new PooledDestination());

		return custDestList;
	}

	public static List getDefCustDestList()
	{
		// A new list with new instances is built on every call, so each caller gets its own
		// default destination objects.
		List custDestList = new LinkedList();

		custDestList.add(new LocalDestination());
		custDestList.add(new ObsDestination());

		return custDestList;
	}
}
