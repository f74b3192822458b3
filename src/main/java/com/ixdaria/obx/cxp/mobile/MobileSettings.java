/*
 * MobileSettings holds one device's mobile app settings as named values and sub-keys in the
 * storage it inherits from AbstractApplicationSettings. Scalar options are written with
 * updateValue under fixed string names and read back by typed getters that return a default when
 * the stored value has the wrong type. DestinationInfoBean records and a single MobileSrcSettings
 * are kept as sub-keys, grouped under each class's name. Both public constructors end in the
 * protected one, which calls the setters in a fixed order. equals and toString read only through
 * the getters, and clone copies the base state into a fresh or caller-supplied instance.
 */
package com.ixdaria.obx.cxp.mobile;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;

import java.util.ArrayList;
import java.util.Collection;

public class MobileSettings extends AbstractApplicationSettings 
{
	/**
	 * Construct a empty MobileSettings object.
	 */
	public MobileSettings() 
	{
		// The list and MobileSrcSettings passed here are real empty objects, not null, because
		// both matching setters return early on null. Passing real objects makes the no-arg object
		// start with an empty bean group and a stored source-settings sub-key.
		this("", "", "", false, false, false, new ArrayList<DestinationInfoBean>(),
				"", "", "", "", "", new MobileSrcSettings(),
				"", "", "", "", "");
	}
	
	public MobileSettings(String hwId, String hwDisplayName, String pushDeviceKey, boolean wifiOnly,
									boolean notification, boolean encryption, ArrayList<DestinationInfoBean> lastBackupBeanList, 
									String lastAccessToken, String lastRefreshToken, String lastTokenExpiry, String lastClientId, String lastClientSecret, MobileSrcSettings mobileSrcSettings, String facebookLink, String twitterLink, String googlePlusLink, String linkedInLink, String youTubeLink) 
	{
		// The namespace is fixed to this class's name, which is the only value validate accepts;
		// hasException is always false on this path.
		this(MobileSettings.class.getName(), hwId, hwDisplayName, pushDeviceKey, wifiOnly, notification, encryption,
				lastBackupBeanList, lastAccessToken, lastRefreshToken, lastTokenExpiry, lastClientId, lastClientSecret, mobileSrcSettings, facebookLink, twitterLink, googlePlusLink, linkedInLink, youTubeLink, false);
	}
	
	/**
	 * Construct a MobileSettings object with the given namespace.
	 * 
	 * @param namespace
	 * @param hwId
	 * @param hwDisplayName
	 * @param pushDeviceKey
	 * @param wifiOnly
	 * @param notification
	 * @param encryption
	 * @param lastBackupBeanList
	 * @param lastAccessToken
	 * @param lastRefreshToken
	 * @param lastTokenExpiry
	 * @param lastClientId
	 * @param lastClientSecret
	 * @param mobileSrcSettings
	 * @param facebookLink
	 * @param twitterLink
	 * @param googlePlusLink
	 * @param linkedInLink
	 * @param youTubeLink
	 * @param hasException
	 */
	protected MobileSettings(String namespace, String hwId, String hwDisplayName,String pushDeviceKey, boolean wifiOnly,
									boolean notification, boolean encryption, ArrayList<DestinationInfoBean> lastBackupBeanList, 
									String lastAccessToken, String lastRefreshToken, String lastTokenExpiry, String lastClientId, String lastClientSecret, MobileSrcSettings mobileSrcSettings, String facebookLink, String twitterLink, String googlePlusLink, String linkedInLink, String youTubeLink, boolean hasException) 
	{
		// Java requires this call first, and every setter below writes through methods inherited
		// from the base class.
		super(namespace, hasException);

		setHardwareId(hwId);
		
		setHardwareDisplayName(hwDisplayName);
		
		setPushDeviceKey(pushDeviceKey);
		
		setWifiOnly(wifiOnly);
		
		setNotification(notification);
		
		setEncryption(encryption);
		
		// A null list here stores nothing; a non-null list, even an empty one, replaces the whole
		// DestinationInfoBean group.
		setLastBackupBeanList(lastBackupBeanList);
		
		setLastAccessToken(lastAccessToken);
		setLastRefreshToken(lastRefreshToken);
		setLastTokenExpiry(lastTokenExpiry);
		setLastClientId(lastClientId);
		setLastClientSecret(lastClientSecret);
		
		setFacebookLink(facebookLink);
		setTwitterLink(twitterLink);
		setGooglePlusLink(googlePlusLink);
		setLinkedInLink(linkedInLink);
		setYouTubeLink(youTubeLink);
		
		// This is the last step, and a null argument adds no MobileSrcSettings sub-key at all.
		setMobileSrcSettings(mobileSrcSettings);
	}

	/**
	 * Get the hardware id.
	 * @return hwId
	 */
	public String getHardwareId() 
	{
		String id;
		try 
		{
			id = getStringValue("hwId");
		}
		catch(SettingException$InvalidValueTypeExpt e) 
		{
			// Only a wrong-typed value is caught, giving an empty string; any other exception from
			// getStringValue reaches the caller.
			return "";
		}
		
		return id;
	}

	/**
	 * Set the hardware id.
	 * @param hwId Hardware identification string.
	 */
	public void setHardwareId(String hwId) 
	{
		updateValue("hwId", hwId);
	}
	
	/**
	 * Get Device Display Name
	 * @return String Device Display Name
	 */
	public String getHardwareDisplayName() 
	{
		String displayName;
		try 
		{
			displayName = getStringValue("hwDisplayName");
		}
		catch(SettingException$InvalidValueTypeExpt e) 
		{
			return "";
		}
		
		return displayName;
	}

	/**
	 * Set Device Display Name
	 * @param displayName Device Display Name
	 */
	public void setHardwareDisplayName(String displayName) 
	{
		updateValue("hwDisplayName", displayName);
	}

	/**
	 * Get Push Device Key
	 * 
	 * @return The Push Device key.
	 */
	public String getPushDeviceKey() 
	{
		String key;
		try 
		{
			key = getStringValue("pushDeviceKey");
		}
		catch(SettingException$InvalidValueTypeExpt e) 
		{
			return "";
		}
		
		return key;
	}

	/**
	 * Set Push Device Key
	 * 
	 * @param pushDeviceKey The device key.
	 */
	public void setPushDeviceKey(String pushDeviceKey) 
	{
		updateValue("pushDeviceKey", pushDeviceKey);
	}
	
	/**
	 * Indicate if the option "Backup via Wifi only" is enable.
	 * 
	 * @return true indicate the option is enable, false otherwise.
	 */
	public boolean isWifiOnly() 
	{
		boolean wifiOnly;
		try 
		{
			wifiOnly = getBooleanValue("wifiOnly");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			// A stored value that is not a boolean reads as false, the same as an unset option;
			// the other boolean getters do the same.
			return false;
		}
		
		return wifiOnly;
	}

	/**
	 * Set the option "Backup via Wifi only"
	 * 
	 * @param wifiOnly true indicate to enable the option, false otherwise.
	 */
	public void setWifiOnly(boolean wifiOnly) 
	{
		updateValue("wifiOnly", wifiOnly);
	}

	/**
	 * Indicate if the option "Show Notification" is enable.
	 * 
	 * @return true indicate the option is enable, false otherwise.
	 */
	public boolean isNotification() 
	{
		boolean notification;
		try 
		{
			notification = getBooleanValue("notification");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return false;
		}
		
		return notification;
	}

	/**
	 * Set the option "Show Notification"
	 * 
	 * @param notification true indicate to enable the option, false otherwise.
	 */
	public void setNotification(boolean notification) 
	{
		updateValue("notification", notification);
	}
	
	/**
	 * Indicate if the option "Backup via Encryption" is enable.
	 * 
	 * @return true indicate the option is enable, false otherwise.
	 */
	public boolean isEncryption() 
	{
		boolean encrpytion;
		try 
		{
			encrpytion = getBooleanValue("encryption");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return false;
		}
		
		return encrpytion;
	}

	/**
	 * Set the option "Backup via Encryption"
	 * 
	 * @param encrpytion true indicate to enable the option, false otherwise.
	 */
	public void setEncryption(boolean encrpytion) 
	{
		updateValue("encryption", encrpytion);
	}
	
	/**
	 * getLastBackupBeanList uses this test to filter sub-keys, and it is protected so that a
	 * subclass can override it.
	 */
	protected boolean instanceofLastBackupBean(Key key) 
	{
		return key instanceof DestinationInfoBean;
	}
	
	/**
	 * Get the List of last backup bean object.
	 * 
	 * @return The List of LastBackupBean objects for each account.
	 */
	public ArrayList<? extends DestinationInfoBean> getLastBackupBeanList() 
	{
		Collection<? extends Key> keys;
		
		try 
		{
			// Sub-keys are looked up under DestinationInfoBean.class.getName(), the same string
			// that DestinationInfoBean's shorter constructors use as the bean's namespace.
			keys = getSubKeys(DestinationInfoBean.class.getName());
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e) 
		{
			// Both a missing group and a null result give a new empty list, so callers never
			// receive null.
			return new ArrayList<DestinationInfoBean>();
		}
		
		if (keys == null)
		{
			return new ArrayList<DestinationInfoBean>();
		}
		
		ArrayList<DestinationInfoBean> beans = new ArrayList<DestinationInfoBean>();
		
		for (Key key : keys) 
		{
			// Entries that fail the type test are skipped, so the cast below cannot throw. For
			// example, a group of three keys where one is another Key type yields a two-element
			// list.
			if (!instanceofLastBackupBean(key))
			{
				continue;
			}

			beans.add((DestinationInfoBean) key);
		}

		// A new ArrayList is built on each call, so adding to or removing from it does not change
		// the stored sub-keys; setLastBackupBeanList must be called to store changes.
		return beans;
	}
	
	/**
	 * Set the List of last backup bean object into this object.
	 * 
	 * @param lastBackupBeanList The List of LastBackupBean objects for each account.
	 */
	public void setLastBackupBeanList(ArrayList<? extends DestinationInfoBean> lastBackupBeanList)
	{		
		// Null means "leave as is", not "clear"; to clear the group, pass an empty list.
		if(lastBackupBeanList == null)
		{
			return;
		}
		try
		{
			// The old group is removed first so that the new list replaces it rather than adding
			// to it. For example, three stored beans followed by a list of two leave two. A
			// missing group is not treated as an error.
			removeSubKeys(DestinationInfoBean.class.getName());
		}
		catch ( SettingRuntimeException.ElementNotFoundExpt e )
		{}
		
		setSubKeys(lastBackupBeanList);
	}
	
	public String getLastAccessToken()
	{
		String value;
		try 
		{
			value= getStringValue("lastAccessToken");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			// The access token, refresh token and expiry getters fall back to an empty string,
			// while the client id, client secret and link getters below fall back to null.
			value = "";
		}
		return value;
	}
	
	public void setLastAccessToken(String lastAccessToken)
	{
		updateValue("lastAccessToken", lastAccessToken);
	}
	
	public String getLastRefreshToken()
	{
		String value;
		try 
		{
			value= getStringValue("lastRefreshToken");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			value = "";
		}
		return value;
	}
	
	public void setLastRefreshToken(String lastRefreshToken)
	{
		updateValue("lastRefreshToken", lastRefreshToken);
	}
	
	public String getLastTokenExpiry()
	{
		String value;
		try 
		{
			value = getStringValue("lastTokenExpiry");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			value = "";
		}
		return value;
	}
	
	public void setLastTokenExpiry(String lastTokenExpiry)
	{
		updateValue("lastTokenExpiry", lastTokenExpiry);
	}
	
	public String getLastClientId()
	{
		String value;
		try 
		{
			value = getStringValue("lastClientId");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			// Here a wrong-typed value yields null rather than an empty string, so callers must
			// handle null.
			value = null;
		}
		return value;
	}
	
	public void setLastClientId(String lastClientId)
	{
		updateValue("lastClientId", lastClientId);
	}
	
	public String getLastClientSecret()
	{
		String value;
		try 
		{
			value = getStringValue("lastClientSecret");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			value = null;
		}
		return value;
	}
	
	public void setLastClientSecret(String lastClientSecret)
	{
		updateValue("lastClientSecret", lastClientSecret);
	}
	
	public String getFacebookLink()
	{
		String value;
		try 
		{
			// The social links are stored under capitalised names such as "FacebookLink", unlike
			// the camel-case names used elsewhere; any code that reads storage by name must use
			// these exact strings.
			value = getStringValue("FacebookLink");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			value = null;
		}
		return value;
	}
	
	public void setFacebookLink(String link)
	{
		updateValue("FacebookLink", link);
	}
	
	public String getTwitterLink()
	{
		String value;
		try 
		{
			value = getStringValue("TwitterLink");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			value = null;
		}
		return value;
	}
	
	public void setTwitterLink(String link)
	{
		updateValue("TwitterLink", link);
	}
	
	public String getGooglePlusLink()
	{
		String value;
		try 
		{
			value = getStringValue("GooglePlusLink");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			value = null;
		}
		return value;
	}
	
	public void setGooglePlusLink(String link)
	{
		updateValue("GooglePlusLink", link);
	}
	
	public String getLinkedInLink()
	{
		String value;
		try 
		{
			value = getStringValue("LinkedInLink");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			value = null;
		}
		return value;
	}
	
	public void setLinkedInLink(String link)
	{
		updateValue("LinkedInLink", link);
	}
	
	public String getYouTubeLink()
	{
		String value;
		try 
		{
			value = getStringValue("YouTubeLink");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			value = null;
		}
		return value;
	}
	
	public void setYouTubeLink(String link)
	{
		updateValue("YouTubeLink", link);
	}
	/**
	 * Get Mobile Src Settings within this object.
	 * 
	 * @return MobileSrcSettings
	 */
	public MobileSrcSettings getMobileSrcSettings() 
	{
		Key key = null;
		try 
		{
			// Only the first sub-key in the MobileSrcSettings group is used; a missing group
			// leaves key null.
			key = getSubKeys(MobileSrcSettings.class.getName()).get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e) 
		{
		}
		
		if (key != null && key instanceof MobileSrcSettings) 
		{
			return (MobileSrcSettings) key;
		}
		else 
		{
			// The fallback object is not stored in this settings object, so changes to it are lost
			// unless it is passed to setMobileSrcSettings.
			return new MobileSrcSettings();
		}
	}
	
	/**
	 * Set Mobile Src Settings.
	 * 
	 * @param mobileSrcSettings MobileSrcSettings object.
	 */
	public void setMobileSrcSettings(MobileSrcSettings mobileSrcSettings) 
	{
		if(mobileSrcSettings == null)
		{
			return;
		}
		
		// The setter is setSubKey, for a single sub-key, not setSubKeys as used for the bean list;
		// a null argument was already turned away above.
		setSubKey(mobileSrcSettings);
	}
	
	public boolean isNewBackupSet() 
	{
		boolean newBackup;
		try 
		{
			// No constructor sets this flag; only setNewBackupSet writes it, and a wrong-typed
			// value reads as false.
			newBackup = getBooleanValue("newBackupSet");
		}
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			return false;
		}
		
		return newBackup;
	}

	public void setNewBackupSet(boolean newBackupSet) 
	{
		updateValue("newBackupSet", newBackupSet);
	}
	
	@Override
	public void validate() throws SettingException 
	{
		// Only the namespace is checked, so an instance built through the protected constructor
		// with any other namespace fails, whatever its field values are.
		if (!getKeyName().equals(MobileSettings.class.getName()))
			throw new SettingException("Namespace must be " + MobileSettings.class.getName());
	}
	
	@Override
	public boolean equals(Object obj) 
	{
		// This instanceof check also returns false for a null argument before any cast is done.
		if (!(obj instanceof MobileSettings))
			return false;
		
		// The base-class comparison runs before the field checks. Because the checks go through
		// the getters, two objects whose stored value for a field has the wrong type both read the
		// same default and compare equal on that field.
		if (!super.equals(obj))
			return false;
		
		MobileSettings objectToCompare = (MobileSettings) obj;
		
		if (!StringUtil.isEqual(getHardwareId(), objectToCompare.getHardwareId()))
			return false;
		
		if (!StringUtil.isEqual(getHardwareDisplayName(), objectToCompare.getHardwareDisplayName()))
			return false;
		
		if (!StringUtil.isEqual(getPushDeviceKey(), objectToCompare.getPushDeviceKey()))
			return false;
		
		if (isWifiOnly() != objectToCompare.isWifiOnly())
			return false;
		
		if (isNotification() != objectToCompare.isNotification())
			return false;
		
		if (isEncryption() != objectToCompare.isEncryption())
			return false;
		
		// The bean lists are compared with ListUtil.isEqual, which relies on
		// DestinationInfoBean.equals; that method compares every one of the bean's backup times
		// and token fields.
		if (!ListUtil.isEqual(getLastBackupBeanList(), objectToCompare.getLastBackupBeanList()))
			return false;
		
		if (!StringUtil.isEqual(getLastAccessToken(), objectToCompare.getLastAccessToken()))
			return false;
		
		if (!StringUtil.isEqual(getLastRefreshToken(), objectToCompare.getLastRefreshToken()))
			return false;
		
		if (!StringUtil.isEqual(getLastTokenExpiry(), objectToCompare.getLastTokenExpiry()))
			return false;
		
		if (!StringUtil.isEqual(getLastClientId(), objectToCompare.getLastClientId()))
			return false;
		
		if (!StringUtil.isEqual(getLastClientSecret(), objectToCompare.getLastClientSecret()))
			return false;
		
		if (!StringUtil.isEqual(getFacebookLink(), objectToCompare.getFacebookLink()))
			return false;
		
		if (!StringUtil.isEqual(getTwitterLink(), objectToCompare.getTwitterLink()))
			return false;
		
		if (!StringUtil.isEqual(getGooglePlusLink(), objectToCompare.getGooglePlusLink()))
			return false;
		
		if (!StringUtil.isEqual(getLinkedInLink(), objectToCompare.getLinkedInLink()))
			return false;
		
		if (!StringUtil.isEqual(getYouTubeLink(), objectToCompare.getYouTubeLink()))
			return false;
		
		if (getMobileSrcSettings() != objectToCompare.getMobileSrcSettings())
			return false;
		
		if (isNewBackupSet() != objectToCompare.isNewBackupSet())
			return false;
		
		return true;
	}
	
	@Override
	public String toString() 
	{
		StringBuilder result = new StringBuilder();
		
		// getMobileSrcSettings never returns null, so the toString call on its result cannot
		// dereference null.
		result.append("Mobile Settings: HardwareId = ")
		.append(getHardwareId())
		.append(", HardwareDisplayName = ")
		.append(getHardwareDisplayName())
		.append(", PushDeviceKey = ")
		.append(getPushDeviceKey())
		.append(", Wifi Only = ")
		.append(isWifiOnly())
		.append(", Notification = ")
		.append(isNotification())
		.append(", Encryption = ")
		.append(isEncryption())
		.append(", Last Backup Bean List = [")
		.append(ListUtil.toDisplayString(getLastBackupBeanList()))
		.append("]")
		.append(", last access token = ")
		.append(getLastAccessToken())
		.append(", last refresh token = ")
		.append(getLastRefreshToken())
		.append(", last token expiry = ")
		.append(getLastTokenExpiry())
		.append(", last client id = ")
		.append(getLastClientId())
		.append(", last client secret = ")
		.append(getLastClientSecret())
		.append(", Facebook link = ")
		.append(getFacebookLink())
		.append(", Twitter link = ")
		.append(getTwitterLink())
		.append(", Google Plus link = ")
		.append(getGooglePlusLink())
		.append(", LinkedIn link = ")
		.append(getLinkedInLink())
		.append(", YouTube link = ")
		.append(getYouTubeLink())
		.append(", src settings = [")
		.append(getMobileSrcSettings().toString())
		.append("]")
		.append(", new backup set = ")
		.append(isNewBackupSet());
		
		return result.toString();
	}
	
	@Override
	public MobileSettings clone()
	{
		// A default-constructed instance is used as the target, so the base-class copy overwrites
		// its starting values.
		return clone(new MobileSettings());
	}
	
	@Override
	public MobileSettings clone(AbstractApplicationSettings settings)
	{
		// A null target falls back to the no-arg clone; a target of any other subclass throws
		// RuntimeException before anything is copied.
		if (settings == null)
		{
			return clone();
		}
		if(!(settings instanceof MobileSettings))
		{
			throw new RuntimeException("Incompatible type for cloning, MobileSettings object is required.");
		}
		MobileSettings key = (MobileSettings)settings;
		// The base class copies its state into the supplied object, and that same object is
		// returned, not a new one.
		super.clone(key);
		return key;
	}
}
