package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.FileIo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Arrays;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
@JsonIgnoreProperties({ "Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize",
                        "Attributes", "AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority",
                        "InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id" })
public class Advertisement extends Key
{

	public Advertisement()
	{
		// Defaults are empty strings, DEFAULT_TIME (20), GIF, a last-upload value of -1 and an
		// empty byte array.
		this("", "", DEFAULT_TIME, Advertisement$Type.GIF, "", "", "", -1, new byte[0]);
	}

	public Advertisement(String id, String name, int time, Advertisement$Type type, String url, String language, String platform, long lastUploaded, byte[] substance)
	{
		// The key name is always NAMESPACE, which is the only name validate() accepts.
		super(NAMESPACE, false, true);

		setID(id);
		setName(name);
		setTime(time);
		// The type is stored as its name string, so getType() returns a String rather than a Advertisement$Type.
		setType(type.getName());
		setURL(url);
		setLanguage(language);
		setPlatform(platform);
		setLastUploaded(lastUploaded);
		setSubstance(substance);
	}

	/**
	 * Method to set the ID of this Advertisement.
	 *
	 * @param id - the new ID
	 */
	public void setID(String id)
	{
		updateValue(KEY_ID, id);
	}

	/**
	 * Method to return the name of this Advertisement.
	 *
	 * @return the name of this Advertisement
	 */
	public String getName()
	{
		// Each getter returns a fixed fallback instead of throwing when the stored value has the
		// wrong type. The fallback here is "".
		try {
			String name = getStringValue(KEY_NAME);
			return name;
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	/**
	 * Method to set the name of this Advertisement.
	 *
	 * @param name - the new name
	 */
	public void setName(String name)
	{
		updateValue(KEY_NAME, name);
	}

	/**
	 * Method to return the time of this Advertisement.
	 *
	 * @return the time of this Advertisement
	 */
	public int getTime()
	{
		try {
			int time = getIntegerValue(KEY_TIME);
			return time;
		} catch (SettingException$InvalidValueTypeExpt e) {
			// Falls back to DEFAULT_TIME (20), the same value the no-argument constructor stores.
			return DEFAULT_TIME;
		}
	}

	/**
	 * Method to set the time of this Advertisement.
	 *
	 * @param time - the new time
	 */
	public void setTime(int time)
	{
		updateValue(KEY_TIME, time);
	}

	/**
	 * Method to return the type of this Advertisement.
	 *
	 * @return the type of this Advertisement
	 */
	public String getType()
	{
		try {
			String type = getStringValue(KEY_TYPE);
			return type;
		} catch (SettingException$InvalidValueTypeExpt e) {
			// Falls back to the GIF name, matching the constructor default.
			return Advertisement$Type.GIF.getName();
		}
	}

	/**
	 * Method to set the type of this Advertisement.
	 *
	 * @param type - the new type
	 */
	public void setType(String type)
	{
		updateValue(KEY_TYPE, type);
	}

	/**
	 * Method to return the url of this Advertisement.
	 *
	 * @return the url of this Advertisement
	 */
	public String getURL()
	{
		try {
			String url = getStringValue(KEY_URL);
			return url;
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	/**
	 * Method to set the url of this Advertisement.
	 *
	 * @param url - the new url
	 */
	public void setURL(String url)
	{
		updateValue(KEY_URL, url);
	}

	/**
	 * Method to return the language of this Advertisement.
	 *
	 * @return the language  of this Advertisement
	 */
	public String getLanguage()
	{
		try {
			String language = getStringValue(KEY_LANGUAGE);
			return language;
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	/**
	 * Method to set the language of this Advertisement.
	 *
	 * @param language - the new language
	 */
	public void setLanguage(String language)
	{
		updateValue(KEY_LANGUAGE, language);
	}

	/**
	 * Method to return the platform of this Advertisement.
	 *
	 * @return the platform of this Advertisement
	 */
	public String getPlatform()
	{
		try {
			String platform = getStringValue(KEY_PLATFORM);
			return platform;
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	/**
	 * Method to set the platform of this Advertisement.
	 *
	 * @param platform - the new platform
	 */
	public void setPlatform(String platform)
	{
		updateValue(KEY_PLATFORM, platform);
	}

	/**
	 * Method to return the date of last upload of this Advertisement.
	 *
	 * @return the date of last upload of this Advertisement
	 */
	public long getLastUploaded()
	{
		try {
			long lastUploaded = getLongValue(KEY_LAST_UPLOADED);
			return lastUploaded;
		} catch (SettingException$InvalidValueTypeExpt e) {
			// Falls back to -1, the same value the no-argument constructor stores.
			return -1;
		}
	}

	/**
	 * Method to set the date of last upload of this Advertisement.
	 *
	 * @param lastUploaded - the new date of last upload
	 */
	public void setLastUploaded(long lastUploaded)
	{
		updateValue(KEY_LAST_UPLOADED, lastUploaded);
	}

	/**
	 * Method to return the substance of this Advertisement.
	 *
	 * @return the substance of this Advertisement
	 */
	public byte[] getSubstance()
	{
		try {
			byte[] substance = getBinaryValue(KEY_SUBSTANCE);
			return substance;
		} catch (SettingException$InvalidValueTypeExpt e) {
			// On a type mismatch this returns the empty array the no-argument constructor stores.
			return new byte[0];
		}
	}

	/**
	 * Method to set the substance of this Advertisement.
	 *
	 * @param substance - the new substance of this Advertisement
	 */
	public void setSubstance(byte[] substance)
	{
		updateValue(KEY_SUBSTANCE, substance);
	}

	// Rejects any key whose name is not NAMESPACE.
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals(NAMESPACE))
		{
			throw new SettingException("Namespace must be " + NAMESPACE);
		}
	}



	// Values are compared through the getters, so a value stored with the wrong type compares as
	// its getter fallback.
	@Override
	public boolean equals(Object objSource)
	{
		if (!(objSource instanceof Advertisement))
		{
			return false;
		}

		Advertisement objAdvertisement = (Advertisement) objSource;

		if (!StringUtil.isEqual(getID(), objAdvertisement.getID()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getName(), objAdvertisement.getName()) )
		{
			return false;
		}

		if (getTime() != objAdvertisement.getTime())
		{
			return false;
		}

		if (!StringUtil.isEqual(getType(), objAdvertisement.getType()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getURL(), objAdvertisement.getURL()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getLanguage(), objAdvertisement.getLanguage()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getPlatform(), objAdvertisement.getPlatform()))
		{
			return false;
		}

		if (getLastUploaded() != objAdvertisement.getLastUploaded())
		{
			return false;
		}

		// Substance is compared by content, not by array reference.
		if (!Arrays.equals(getSubstance(), objAdvertisement.getSubstance()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		// The whole substance byte array is rendered into the string.
		return "Advertisement: " +
			   "ID = "           + getID() +
			   ", Name = "       + getName() +
			   ", Time = "       + getTime() +
			   ", Advertisement$Type = "       + getType() +
			   ", URL = "        + getURL() +
			   ", Language = "   + getLanguage() +
			   ", Platform = "   + getPlatform() +
			   ", Last Uploaded = "   + getLastUploaded() + 
			   ", Substance = "  + FileIo.bytesToString(getSubstance());
	}

	@Override
	public Advertisement clone()
	{
		return clone(new Advertisement());
	}

	// Copies this object's values into the given target and returns that target. A null target
	// makes a fresh Advertisement be used instead.
	public Advertisement clone(Advertisement objAdvertisement)
	{
		if (objAdvertisement == null)
		{
			return clone();
		}

		super.clone(objAdvertisement);

		return objAdvertisement;
	}

    private static final String NAMESPACE = "com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement";

    public static final int DEFAULT_TIME = 20;

    public static final String KEY_ID = "id";

    public static final String KEY_NAME = "name";

    public static final String KEY_TIME = "time";

    public static final String KEY_TYPE = "type";

    public static final String KEY_URL = "url";

    public static final String KEY_LANGUAGE = "language";

    public static final String KEY_PLATFORM = "platform";

    public static final String KEY_LAST_UPLOADED = "last-uploaded";

    public static final String KEY_SUBSTANCE = "substance";

}
