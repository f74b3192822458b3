/*
 * Holds mobile-app settings as named values in the Key base class: an Android download link, a
 * launched flag, an access and secret key pair, and a base64 app icon. Each public setter calls a
 * private overload that passes the value to updateValue with updateConfig true, while the
 * constructor passes false to seed its initial values. Getters read through getStringValue or
 * getBooleanValue with a fallback, and return that same fallback when the stored value has the
 * wrong type. clone and copy move every value through these getters and setters.
 */
package com.ixdaria.afc.acp.brand.obc.mobile;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class MobileSettings extends Key
{
	/**
	 * Value names shared by each getter and setter pair; a getter finds a value only under the
	 * exact name its setter used.
	 */
	private final static String ANDROID_DOWNLOAD_LINK = "android-download-link";
	private final static String MOBILE_APP_LAUNCHED = "mobile-app-launched";
	private final static String AMCP_ACCESS_KEY = "amcp-access-key";
	private final static String AMCP_SECRET_KEY = "amcp-secret-key";
	private final static String ANDROID_BASE_64_APP_ICON = "android-base64-app-icon";

	private final static String DEFAULT_AMCP_ACCESS_KEY = "";
	private final static String DEFAULT_AMCP_SECRET_KEY = "";

	/**
	 * Starts with the launched flag set to true.
	 */
	public MobileSettings()
	{
		this("", true);
	}

	public MobileSettings(String androidDownloadLink, boolean mobileAppLaunched)
	{
		// The name passed to super is this class's own fully qualified name.
		super("com.ixdaria.afc.acp.brand.obc.mobile.MobileSettings");

		// Only the link and launched flag are seeded here; the keys and icon stay unset until a
		// setter runs, so their getters return fallbacks.
		setAndroidDownloadLink(androidDownloadLink, false);
		setMobileAppLaunched(mobileAppLaunched, false);
	}

	private void setAndroidDownloadLink(String androidDownloadLink, boolean updateConfig)
	{
		updateValue(ANDROID_DOWNLOAD_LINK, androidDownloadLink, updateConfig);
	}

	public void setAndroidDownloadLink(String androidDownloadLink)
	{
		setAndroidDownloadLink(androidDownloadLink, true);
	}

	public String getAndroidDownloadLink()
	{
		try
		{
			// A missing or non-string value yields null, so callers must handle null.
			return getStringValue(ANDROID_DOWNLOAD_LINK, null);
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			return null;
		}
	}

	private void setMobileAppLaunched(boolean mobileAppLaunched, boolean updateConfig)
	{
		updateValue(MOBILE_APP_LAUNCHED, mobileAppLaunched, updateConfig);
	}

	public void setMobileAppLaunched(boolean mobileAppLaunched)
	{
		setMobileAppLaunched(mobileAppLaunched, true);
	}

	public boolean isMobileAppLaunched()
	{
		try
		{
			// A missing or mistyped flag reads as true, matching the no-argument constructor's
			// default.
			return getBooleanValue(MOBILE_APP_LAUNCHED, true);
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			return true;
		}
	}

	private void setAMCPAccessKey(String amcpAccessKey, boolean updateConfig)
	{
		updateValue(AMCP_ACCESS_KEY, amcpAccessKey, updateConfig);
	}

	public void setAMCPAccessKey(String amcpAccessKey)
	{
		setAMCPAccessKey(amcpAccessKey, true);
	}

	public String getAMCPAccessKey()
	{
		try
		{
			return getStringValue(AMCP_ACCESS_KEY, DEFAULT_AMCP_ACCESS_KEY);
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			return DEFAULT_AMCP_ACCESS_KEY;
		}
	}

	private void setAMCPSecretKey(String amcpSecretKey, boolean updateConfig)
	{
		updateValue(AMCP_SECRET_KEY, amcpSecretKey, updateConfig);
	}

	public void setAMCPSecretKey(String amcpSecretKey)
	{
		setAMCPSecretKey(amcpSecretKey, true);
	}

	public String getAMCPSecretKey()
	{
		try
		{
			return getStringValue(AMCP_SECRET_KEY, DEFAULT_AMCP_SECRET_KEY);
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			return DEFAULT_AMCP_SECRET_KEY;
		}
	}

	private void setAndroidBase64AppIcon(String androidBase64AppIcon, boolean updateConfig)
	{
		updateValue(ANDROID_BASE_64_APP_ICON, androidBase64AppIcon, updateConfig);
	}

	public void setAndroidBase64AppIcon(String androidBase64AppIcon)
	{
		setAndroidBase64AppIcon(androidBase64AppIcon, true);
	}

	public String getAndroidBase64AppIcon()
	{
		try
		{
			return getStringValue(ANDROID_BASE_64_APP_ICON, "");
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			return "";
		}
	}

	/**
	 * The secret key passes through StringUtil.scramblePwd before it is appended, while the access
	 * key and the full icon text are appended as the getters return them.
	 */
	public String toString()
	{
		return "Mobile Settings: " +
			"Android Download Link = " + getAndroidDownloadLink() + ", " +
			"Mobile App Launched = " + isMobileAppLaunched() + ", " +
			"AMCP Access Key = " + getAMCPAccessKey() + ", " +
			"AMCP Secret Key = " + StringUtil.scramblePwd(getAMCPSecretKey()) + ", " +
			"Android Icon = " + getAndroidBase64AppIcon();
	}

	/**
	 * Passes a fresh default instance to the base clone(IKey) and casts the result back.
	 */
	public MobileSettings clone()
	{
		return (MobileSettings)clone(new MobileSettings());
	}

	/**
	 * A null target behaves like clone(); a target that is not a MobileSettings is rejected with
	 * IllegalArgumentException.
	 */
	public MobileSettings copy(IKey copy)
	{
		if (copy == null)
			return clone();

    	if (!(copy instanceof MobileSettings))
    		throw new IllegalArgumentException("[MobileSettings.copy] Incompatible type, MobileSettings object is required.");

    	MobileSettings mobileSettings = (MobileSettings)copy;

		// Public setters are used, so each write on the target reaches updateValue with
		// updateConfig true, unlike the constructor's writes.
		mobileSettings.setAndroidDownloadLink(getAndroidDownloadLink());
		mobileSettings.setMobileAppLaunched(isMobileAppLaunched());
		mobileSettings.setAMCPAccessKey(getAMCPAccessKey());
		mobileSettings.setAMCPSecretKey(getAMCPSecretKey());
		mobileSettings.setAndroidBase64AppIcon(getAndroidBase64AppIcon());

		return mobileSettings;
	}
}
