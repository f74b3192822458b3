/*
 * Holds a Dropbox backup source's regular and business application keys and secrets as named
 * string values on a settings key. The no-argument constructor seeds all four from
 * CloudAppSettings custom values at index 1. The business getters fall back to those same values
 * when the stored value has the wrong type. clone and copy build on the superclass copy machinery,
 * and clone starts from a default-seeded instance.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.sharepoint.CloudAppSettings;

/**
 * Dropbox cloud backup source holding the application and business application keys and secrets.
 */
public class DropboxSource extends AbstractDropboxSettings implements CloudSource
{
	public DropboxSource()
	{
		this(CloudAppSettings.DROPBOX_IXDARIA_APP_KEY.getCustomValue(1), CloudAppSettings.DROPBOX_IXDARIA_APP_SECRET.getCustomValue(1), CloudAppSettings.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.getCustomValue(1), CloudAppSettings.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.getCustomValue(1));
	}

	public DropboxSource(String applicationKey, String applicationSecret, String businessApplicationKey, String businessApplicationSecret)
	{
		// The fully qualified class name is passed as the key name; the regular key and secret go
		// to the superclass constructor, and the business pair is stored below.
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxSource", applicationKey, applicationSecret);

		setBusinessApplicationKey(businessApplicationKey);
		setBusinessApplicationSecret(businessApplicationSecret);
	}

	public String getBusinessApplicationKey()
	{
		try
		{
			return getStringValue("business-application-key");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// Returned only when the stored value is not a string; it is the same default the
			// no-argument constructor seeds.
			return CloudAppSettings.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.getCustomValue(1);
		}
	}

	public void setBusinessApplicationKey(String businessApplicationKey)
	{
		updateValue("business-application-key", businessApplicationKey);
	}

	public String getBusinessApplicationSecret()
	{
		try
		{
			return getStringValue("business-application-secret");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return CloudAppSettings.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.getCustomValue(1);
		}
	}

	public void setBusinessApplicationSecret(String businessApplicationSecret)
	{
		updateValue("business-application-secret", businessApplicationSecret);
	}

	protected int getCustomizableValueIndex()
	{
		// Matches the index 1 used with getCustomValue throughout this class.
		return 1;
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DropboxSource)) return false;

		// Beyond the type check, equality is whatever the superclass comparison decides.
		if(!super.equals(obj)) return false;

		return true;
	}

	public String toString()
	{
		String thisString = "Dropbox Source: " + "Application Key = " + getApplicationKey() + ", Application Secret = " + getApplicationSecret() + ", Business Application Key = " + getBusinessApplicationKey() + ", Business Application Secret = " + getBusinessApplicationSecret();

		return thisString;
	}

	public DropboxSource clone()
	{
		return (DropboxSource) clone(new DropboxSource());
	}

	public DropboxSource copy(IKey key)
	{
		// A null key yields a fresh clone; any key that is not a DropboxSource is rejected with
		// IllegalArgumentException before the superclass copy runs.
		if(key == null) return clone();

		if(!(key instanceof DropboxSource)) throw new IllegalArgumentException("[DropboxSource.copy] Incompatible type, DropboxSource object is required.");

		return (DropboxSource) super.copy(key);
	}
}
