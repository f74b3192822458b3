/*
 * Stores backup destination choices as a settings key, with an enable flag, an application name
 * and a migration flag kept as values and the destinations kept as sub-keys. System destinations
 * sit under their own sub-key name, and any other sub-key that is an AbstractCustomDestination
 * counts as a custom destination. The getters read these back and fall back to defaults when a
 * stored value has the wrong type. The list setters replace one kind of sub-key and leave the
 * other in place. The static helpers at the end combine the settings, a cloud constant and a brand
 * flag into the top-level directory or bucket name for that cloud.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.clouddrive.CloudDriveManager;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.gdrive.GDriveManager;
import com.ixdaria.afc.cloud.office365.Office365Cloud;
import com.ixdaria.afc.cloud.onedrive.OneDriveManager;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

/**
 * Jackson leaves out these property names in both directions, so the generic Key accessors that
 * carry these names are neither written to nor read from JSON.
 */
@JsonIgnoreProperties({"Values",
					   "ValueList",
					   "ValueSize",
					   "SubKeyList",
					   "SubKeys",
					   "SubKeySize",
					   "Attributes",
					   "AttributeList",
					   "AttributeSize",
					   "NestedValues",
					   "IPriority",
					   "Priority",
					   "InheritParentAttribs",
					   "Content",
			           "ReadOnly", 
			           "AllowMultiple", 
			           "KeyName", 
			           "Id"})
public class BackupDestinationSettings extends Key implements IMatch
{	
	
	public BackupDestinationSettings()
	{
		// Starts disabled, with no destinations and an empty application name; getAppName later
		// treats the empty name as unset and substitutes the brand default.
		this(false, new ArrayList<SystemDestination>(), new ArrayList<AbstractCustomDestination>(), "");
	}
	
	public BackupDestinationSettings(boolean enable, ArrayList<SystemDestination> systemDestinationList, ArrayList<AbstractCustomDestination> customDestinationList, String applicationName)
	{
		this("com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings", enable, systemDestinationList, customDestinationList, applicationName);
	}

	// Subclasses can pass their own key name here, but validate accepts only this class's fully
	// qualified name, so a subclass using another name has to override validate.
	protected BackupDestinationSettings(String keyName, boolean enable, ArrayList<SystemDestination> systemDestinationList, ArrayList<AbstractCustomDestination> customDestinationList, String applicationName)
	{
		super(keyName);
	
		setEnable(enable);
		// System destinations must be set before custom ones, because setCustomDestinationList
		// removes every sub-key that is not a SystemDestination but leaves SystemDestination
		// sub-keys in place.
		setSystemDestinationList(systemDestinationList);
		setCustomDestinationList(customDestinationList);
		setApplicationName(applicationName);
		// Every construction path marks the settings as migrated, whatever the other arguments
		// are, so a new object reports true until the value is overwritten.
		setIsMigratedAmazonCloud(true);
	}

	public boolean isEnable()
	{
		try
		{
			// A stored value of the wrong type reads as disabled.
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt e_)
		{
			return false;
		}
	}
	
	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
	}
	
	public ArrayList<SystemDestination> getSystemDestinationList()
	{
		Collection<Key> aStorageList;
		try
		{
			// Reads only the sub-keys stored under the SystemDestination key name and keeps those
			// that really are SystemDestination instances. A missing or null result gives a new
			// empty list, so callers never receive null.
			aStorageList = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e_)
		{
			return new ArrayList<SystemDestination>();
		}
		if (aStorageList == null)
		{
			return new ArrayList<SystemDestination>();
		}
		// The returned list is built fresh, so adding or removing entries in it does not change
		// the stored sub-keys; use the add and remove methods for that.
		ArrayList<SystemDestination> aList = new ArrayList<SystemDestination>();
		for (Key aStorage : aStorageList)
		{
			if (!(aStorage instanceof SystemDestination))
			{
				continue;
			}
			aList.add((SystemDestination) aStorage);
		}
		return aList;
	}

	public void setSystemDestinationList(ArrayList<SystemDestination> storageList)
	{
		// Null leaves the current system destinations untouched, while an empty list clears them.
		if (storageList == null)
		{
			return;
		}
		try
		{
			// The absence of any system destination is not an error here, so the new list is
			// simply added.
			removeSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e_) {}
		for (SystemDestination storage : storageList)
		{
			addSubKey(storage);
		}
	}

	public void addSystemDestination(SystemDestination systemDestination)
	{
		if (systemDestination == null)
		{
			return;
		}
		// Delegates to the indexed overload with index -1.
		addSystemDestination(-1, systemDestination);
	}
	
	public void addSystemDestination(int index, SystemDestination systemDestination)
	{
		if (systemDestination == null)
		{
			return;
		}
		addSubKey(index, systemDestination);
	}
	
	public void removeSystemDestination(SystemDestination systemDestination)
	{
		if (systemDestination == null)
		{
			return;
		}
		try
		{
			// Removing a destination that is not present is silently ignored.
			removeSubKey(systemDestination);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e_) {}
	}
	
	public ArrayList<String> getSystemDestIDList()
	{
		ArrayList<String> idList = new ArrayList<String>();
		// IDs come out in the same order as getSystemDestinationList, and the result is empty when
		// there are no system destinations.
		for (SystemDestination dest : getSystemDestinationList())
		{
			idList.add(dest.getDestinationID());
		}
		return idList;
	}
		
	public ArrayList<AbstractCustomDestination> getCustomDestinationList()
	{
		Collection<Key> aList;
		try
		{
			// Scans all sub-keys rather than looking them up by name, and keeps every sub-key that
			// is an AbstractCustomDestination, whatever its concrete type.
			aList = getSubKeys();
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e_)
		{
			return new ArrayList<AbstractCustomDestination>();
		}
		if (aList == null)
		{
			return new ArrayList<AbstractCustomDestination>();
		}
		ArrayList<AbstractCustomDestination> resultList = new ArrayList<AbstractCustomDestination>();
		for (Key aKey : aList)
		{
			if (!(aKey instanceof AbstractCustomDestination))
			{
				continue;
			}
			resultList.add((AbstractCustomDestination) aKey);
		}
		return resultList;
	}

	public void setCustomDestinationList(ArrayList<AbstractCustomDestination> customDestinationList)
	{
		if (customDestinationList == null)
		{
			return;
		}
		// Removes, through the iterator, every sub-key that is not a SystemDestination, which
		// covers custom destinations and any other kind of sub-key, before appending the new list.
		Collection<Key> subKeys = getSubKeys();
		for (Iterator<Key> i = subKeys.iterator(); i.hasNext(); )
		{
			Key key = i.next();
			if (key instanceof SystemDestination)
			{
				continue;
			}
			i.remove();
		}
		// New custom destinations are appended after the system destinations that were kept.
		for (AbstractCustomDestination customDest : customDestinationList)
		{
			addSubKey(customDest);
		}
	}

	// Pairs each destination class with one cloud constant, and each test needs both the class and
	// the constant to match, so the result does not depend on the order of the tests. For example,
	// a DropboxDestination with Cloud.Dropbox gives true and with Cloud.FTP gives false. Null
	// arguments, and constants with no branch such as SCP, give false.
	public static boolean isCustomDestination(AbstractCustomDestination customDestination, IConstant$Cloud cloud)
	{
		if ((customDestination == null) || (cloud == null))
		{
			return false;
		}
		if ((customDestination instanceof LocalDestination) && (cloud == IConstant$Cloud.Local))
		{
			return true;
		}
		if ((customDestination instanceof AmazonS3Destination) && (cloud == IConstant$Cloud.S3))
		{
			return true;
		}
		if ((customDestination instanceof AWSCompatibleDestination) && (cloud == IConstant$Cloud.AWSCompatible))
		{
			return true;
		}		
		if ((customDestination instanceof AliyunDestination) && (cloud == IConstant$Cloud.Aliyun))
		{
			return true;
		}
		if ((customDestination instanceof GoogleCloudStorageDestination) && (cloud == IConstant$Cloud.GCS))
		{
			return true;
		}
		if ((customDestination instanceof GoogleDriveDestination) && (cloud == IConstant$Cloud.GDrive))
		{
			return true;
		}
		if ((customDestination instanceof AmazonCloudDriveDestination) && (cloud == IConstant$Cloud.CloudDrive))
		{
			return true;
		}
		if ((customDestination instanceof PooledDestination) && (cloud == IConstant$Cloud.Pooled))
		{
			return true;
		}
		if ((customDestination instanceof WindowsAzureDestination) && (cloud == IConstant$Cloud.Azure))
		{
			return true;
		}
		if ((customDestination instanceof OneDrive4BizDestination) && (cloud == IConstant$Cloud.OneDrive4Biz))
		{
			return true;
		}
		if ((customDestination instanceof OneDriveDestination) && (cloud == IConstant$Cloud.OneDrive))
		{
			return true;
		}
		if ((customDestination instanceof RackspaceDestination) && (cloud == IConstant$Cloud.Rackspace))
		{
			return true;
		}
		if ((customDestination instanceof OpenStackDestination) && (cloud == IConstant$Cloud.OpenStack))
		{
			return true;
		}		
		if ((customDestination instanceof DropboxDestination) && (cloud == IConstant$Cloud.Dropbox))
		{
			return true;
		}
		if ((customDestination instanceof FtpDestination) && (cloud == IConstant$Cloud.FTP))
		{
			return true;
		}
		if ((customDestination instanceof SftpDestination) && (cloud == IConstant$Cloud.SFTP))
		{
			return true;
		}
		if ((customDestination instanceof ObsDestination) && (cloud == IConstant$Cloud.OBS))
		{
			return true;
		}
		if ((customDestination instanceof CTYunDestination) && (cloud == IConstant$Cloud.CTYun))
		{
			return true;
		}
		return false;
	}
	
	// Returns the first custom sub-key, in sub-key order, that isCustomDestination pairs with the
	// cloud. It returns null when the cloud is null, when there are no sub-keys, or when nothing
	// matches.
	public AbstractCustomDestination getCustomDestination(IConstant$Cloud cloud)
	{
		Collection<Key> aList;
		try
		{
			aList = getSubKeys();
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e_)
		{
			return null;
		}
		if (aList == null)
		{
			return null;
		}
		for (Key aKey : aList)
		{
			if (!(aKey instanceof AbstractCustomDestination))
			{
				continue;
			}
			AbstractCustomDestination customDestination = (AbstractCustomDestination) aKey;
			if (isCustomDestination(customDestination, cloud))
			{
				return customDestination;
			}
		}
		return null;
	}

	// This checks only that a matching custom destination exists, through getCustomDestination;
	// the destination's own fields are not consulted.
	public boolean isCustomDestEnabled(IConstant$Cloud cloud)
	{
		if (cloud == null)
		{
			return false;
		}
		AbstractCustomDestination customDestination = getCustomDestination(cloud);
		if (customDestination == null)
		{
			return false;
		}
		return true;
	}

	public String getApplicationName()
	{
		try
		{
			// A stored value of the wrong type falls back to the primary brand's application name;
			// an empty or null stored name is returned as it is.
			return getStringValue("application-name");
		}
		catch (SettingException$InvalidValueTypeExpt e_)
		{
			return IConstant$Customizable.IXDARIA_APP_NAME.getValue();
		}
	}

	public void setApplicationName(String appName)
	{
		updateValue("application-name", appName);
	}
	
	public boolean isMigratedAmazonCloud()
	{
		try
		{
			// A stored value of the wrong type reads as not migrated.
			return getBooleanValue("is-migrated-amazon-cloud");
		}
		catch (SettingException$InvalidValueTypeExpt e_)
		{
			return false;
		}
	}
	
	public void setIsMigratedAmazonCloud(boolean aIsMigrated)
	{
		updateValue("is-migrated-amazon-cloud", aIsMigrated);
	}
	
	@Override
	public void validate()
		throws SettingException
	{
		// The key name must match this class's name exactly, so instances built with another key
		// name through the protected constructor fail here.
		if (!(getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings")))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings");
		}
	}
	
	@Override
	public String toString()
	{
		// Each part is read through its getter, so the fallback values appear when a stored value
		// has the wrong type.
		StringBuilder sbuilder;
		sbuilder = new StringBuilder();
		sbuilder.append("Backup Destination Settings: Enable = ");
		sbuilder.append(isEnable());
		
		sbuilder.append(", System Destination List = [");
		sbuilder.append(ListUtil.toDisplayString(getSystemDestinationList()));
		sbuilder.append("]");

		sbuilder.append(", Custom Destination List = [");
		sbuilder.append(ListUtil.toDisplayString(getCustomDestinationList()));
		sbuilder.append("]");

		sbuilder.append(", Application Name = ");
		sbuilder.append(getApplicationName());
		
		sbuilder.append(", Is Migrated Amazon Cloud = ");
		sbuilder.append(isMigratedAmazonCloud());
		
		return sbuilder.toString();
	}
	
	@Override
	public boolean equals(Object obj)
	{		
		// The instanceof test also rejects null. All comparisons go through the getters, so two
		// objects whose stored values differ only by having the wrong type, and therefore share a
		// fallback, compare equal; the key name is not compared.
		if (!(obj instanceof BackupDestinationSettings))
		{
			return false;
		}
		BackupDestinationSettings that;
		that = (BackupDestinationSettings) obj;
		if (this.isEnable() != that.isEnable())
		{
			return false;
		}
		if (!ListUtil.areEqual(this.getSystemDestinationList(), that.getSystemDestinationList()))
		{
			return false;
		}
		if (!ListUtil.areEqual(this.getCustomDestinationList(), that.getCustomDestinationList()))
		{
			return false;
		}
		if (!StringUtil.areEqual(this.getApplicationName(), that.getApplicationName()))
		{
			return false;
		}
		if (this.isMigratedAmazonCloud() != that.isMigratedAmazonCloud())
		{
			return false;
		}
		return true;
	}

	@Override
	public BackupDestinationSettings clone()
	{
		// Fills a new, default-constructed instance through the overload, which hands it to
		// Key.clone.
		return (BackupDestinationSettings) this.clone(new BackupDestinationSettings());
	}

	public BackupDestinationSettings clone(BackupDestinationSettings clonez)
	{
		// A null target falls back to the no-argument clone, which creates its own target.
		if (clonez == null)
		{
			return this.clone();
		}
		else
		{
			super.clone(clonez);

			return clonez;
		}
	}
	
	@Override
	public boolean isMatch(IMatch.Criteria criteria)
	{
		// Only policy criteria named ENABLE can match; they match when the criteria value equals
		// the enable flag converted by Policy$Criteria.fromBoolean. Any other criteria give false.
		if (!(criteria instanceof Policy$Criteria))
		{
			return false;
		}
		
		Policy$Criteria policyCriteria = (Policy$Criteria)criteria;
		
		if (Policy$CriteriaType.ENABLE.getName().equals(policyCriteria.getName()))
		{
			return Policy$Criteria.fromBoolean(isEnable()).equals(policyCriteria.getValue());
		}
		else
		{
			return false;
		}
	}
	
	////////////////////////////
	//        Util            //
	////////////////////////////
	public static String getTopDir(boolean isPrimaryBrand, IConstant$Cloud cloud, String suffix, String userID, String namespace, String location, BackupDestinationSettings settings)
	{
		// A custom destination is consulted only when the settings exist and are enabled;
		// otherwise the helpers below receive null and use the brand defaults.
		AbstractCustomDestination customDestination = null;
		if ((settings != null) && (settings.isEnable()))
		{
			customDestination = settings.getCustomDestination(cloud);
		}
		// The application name is worked out for every cloud, but only the bucket, file-transfer
		// and Rackspace branches use it.
		String appName = getAppName(isPrimaryBrand, settings);
		
		// For the authorization-based clouds, the name comes from the cloud's manager class, keyed
		// by the custom app key or client ID, or by the brand default when no usable custom value
		// exists.
		if (IConstant$Cloud.Dropbox == cloud)
		{
			return DropboxManager.resolveAppName(getAppKey(isPrimaryBrand, customDestination));
		}
		else if (IConstant$Cloud.GDrive == cloud)
		{
			return GDriveManager.getApplicationName(getClientID(isPrimaryBrand, cloud, customDestination));
		}
		else if (IConstant$Cloud.CloudDrive == cloud)
		{
			return CloudDriveManager.resolveAppName(getClientID(isPrimaryBrand, cloud, customDestination));
		}
		else if (IConstant$Cloud.OneDrive == cloud)
		{
			return OneDriveManager.resolveAppName(getClientID(isPrimaryBrand, cloud, customDestination));
		}
		else if (IConstant$Cloud.OneDrive4Biz == cloud)
		{
			return Office365Cloud.getAppName(getClientID(isPrimaryBrand, cloud, customDestination));
		}
		else if ((IConstant$Cloud.S3 == cloud) 
				 || (IConstant$Cloud.GCS == cloud)
				 || (IConstant$Cloud.Azure == cloud) 
				 || (IConstant$Cloud.CTYun == cloud)
				 || (IConstant$Cloud.Aliyun == cloud)
				)
		{
			// Bucket-style clouds share one naming rule; see getCloudBucketName.
			return getCloudBucketName(userID, suffix, appName);
		}
		else if ((IConstant$Cloud.FTP == cloud) || (IConstant$Cloud.SFTP == cloud) || (IConstant$Cloud.SCP == cloud))
		{
			return appName;
		}
		else if (IConstant$Cloud.Rackspace == cloud)
		{
			// For example, appName "App" and namespace "Main" give "app-main".
			return (appName + "-" + namespace).toLowerCase();
		}
		else if ((IConstant$Cloud.AWSCompatible == cloud) || (IConstant$Cloud.OpenStack == cloud) || (IConstant$Cloud.Local == cloud))
		{
			// These clouds use the caller's location unchanged.
			return location;
		}
		// Cloud constants with no branch, and a null cloud, give null.
		return null;
	}

	// Uses the key from a DropboxDestination, but falls back to the brand default when there is no
	// destination, when the destination is of another type, or when its key is null or empty.
	private static String getAppKey(boolean isPrimaryBrand, AbstractCustomDestination customDestination)
	{
		if ((customDestination == null) || !(customDestination instanceof DropboxDestination))
		{
			return getDefAppKey(isPrimaryBrand);
		}
		String result = ((DropboxDestination) customDestination).getApplicationKey();
		return !((result == null) || ("".equals(result))) ? result : getDefAppKey(isPrimaryBrand);
	}
	
	private static String getDefAppKey(boolean isPrimaryBrand)
	{
		// The brand flag picks between the two brands' built-in app keys.
		return isPrimaryBrand ? IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue() : IConstant$Customizable.DROPBOX_CLOUDBACKO_APP_KEY.getValue();
	}
	
	// A null cloud gives an empty string. Otherwise the client ID is read from the four
	// destination types that carry one, and any other type leaves the result null, which sends it
	// to the default below.
	private static String getClientID(boolean isPrimaryBrand, IConstant$Cloud cloud, AbstractCustomDestination customDestination)
	{
		if (cloud == null)
		{
			return "";
		}
		if (customDestination == null)
		{
			return getDefClientID(isPrimaryBrand, cloud);
		}
		String result = null;
		if (customDestination instanceof GoogleDriveDestination)
		{
			result = ((GoogleDriveDestination) customDestination).getClientID();
		}
		else if (customDestination instanceof OneDrive4BizDestination)
		{
			result = ((OneDrive4BizDestination) customDestination).getClientID();
		}
		else if (customDestination instanceof OneDriveDestination)
		{
			result = ((OneDriveDestination) customDestination).getClientID();
		}
		else if (customDestination instanceof AmazonCloudDriveDestination)
		{
			result = ((AmazonCloudDriveDestination) customDestination).getClientID();
		}
		// A null or empty client ID falls back to the brand default for the cloud.
		return !((result == null) || ("".equals(result))) ? result : getDefClientID(isPrimaryBrand, cloud);
	}
	
	// Only the four client-ID clouds have defaults; every other cloud gets an empty string.
	private static String getDefClientID(boolean isPrimaryBrand, IConstant$Cloud cloud)
	{
		if (IConstant$Cloud.GDrive == cloud)
		{
			return isPrimaryBrand ? IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue() : IConstant$Customizable.GDRIVE_CLOUDBACKO_CLIENT_ID.getValue();
		}
		else if (IConstant$Cloud.OneDrive == cloud)
		{
			return isPrimaryBrand ? IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue() : IConstant$Customizable.ONEDRIVE_CLOUDBACKO_CLIENT_ID.getValue();
		}
		else if (IConstant$Cloud.OneDrive4Biz == cloud)
		{
			return isPrimaryBrand ? IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue() : IConstant$Customizable.ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID.getValue();
		}
		else if (IConstant$Cloud.CloudDrive == cloud)
		{
			return isPrimaryBrand ? IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue() : IConstant$Customizable.CLOUDDRIVE_CLOUDBACKO_CLIENT_ID.getValue();
		}
		return "";
	}

	// Null settings, or a null or empty stored name, fall back to the brand's built-in application
	// name.
	public static String getAppName(boolean isPrimaryBrand, BackupDestinationSettings settings)
	{
        String appName = (settings == null) ? "" : settings.getApplicationName();
		return !((appName == null) || ("".equals(appName))) ? appName : (isPrimaryBrand ? IConstant$Customizable.IXDARIA_APP_NAME.getValue() : IConstant$Customizable.CLOUDBACKO_APP_NAME.getValue());
	}

	// Example: userID " u01 ", suffix "bk" and appName "App" give "App-u01-bk", lowercased to
	// "app-u01-bk". A null or blank userID is replaced with a generated ID that already starts
	// with appName, and a null or blank suffix adds nothing.
	public static String getCloudBucketName(String userID, String suffix, String appName)
	{
		String name;
		// The trimmed userID is assigned inside the condition; when userID is null,
		// short-circuiting skips that assignment and name is set in the branch instead.
		if ((userID == null) || ("".equals(name = userID.trim())))
		{
			name = genUserID(appName);
		}
		else
		{
			name = appName + "-" + name;
		}
		// The suffix is trimmed in place, so spaces around it never reach the name.
		if ((suffix != null) && (!("".equals(suffix = suffix.trim()))))
		{
			name += "-" + suffix;
		}
		return name.toLowerCase();
	}

	private static String genUserID(String appName)
	{
		return (appName + "-" + genUserID());
	}
	
	// Two uppercase hex digits of a random byte, zero-padded below 16, followed by the current
	// milliseconds without their first two digits. For example, r = 10 and millis "1234567890123"
	// give "0A34567890123".
	public static String genUserID()
	{
		int r = new Random().nextInt(256);
		String sTimestamp = Long.toString(System.currentTimeMillis());
		
		return (r < 16 ? "0" : "") + Integer.toHexString(r).toUpperCase() + sTimestamp.substring(2);
	}
}
