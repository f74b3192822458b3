/*
 * Holds a Google Drive destination setting: a named key with an enable flag plus the client ID and
 * secret kept by AbstractGoogleDriveSettings. Flags go through the inherited updateValue and
 * getBooleanValue store. clone() makes a default instance, and clone(AbstractCloudSettings) copies
 * this object's state into it.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class GoogleDriveDestination extends AbstractGoogleDriveSettings implements CloudDestination
{
	public GoogleDriveDestination()
	{
		this(false, "", "");
	}

	public GoogleDriveDestination(boolean enable, String clientID, String clientSecret)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveDestination", clientID, clientSecret);
		// Written after super(...) has created the named key that updateValue writes into.
		setEnable(enable);
	}

	@Override
	protected int getCustomizableValueIndex()
	{
		return 0;
	}

	@Override
	public boolean isEnable()
	{
		try
		{
			// A wrongly typed stored value falls back to true, so reads lean to enabled even
			// though the default constructor stores false.
			return getBooleanValue("enable", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	@Override
	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
	}

	@Override
	public boolean equals(Object obj)
	{
		return (obj instanceof GoogleDriveDestination && super.equals(obj));
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder("Google Drive Destination: ");
		
		builder.append("Client ID = ")
				.append(getClientID())
				.append(", ").append("Client Secret = ")
				.append(getClientSecret());

		return builder.toString();
	}

	@Override
	public GoogleDriveDestination clone()
	{
		return clone(new GoogleDriveDestination());
	}

	@Override
	public GoogleDriveDestination clone(AbstractCloudSettings settings)
	{
		if (settings == null)
		{
			return clone();
		}

		// Other settings types are rejected, but an instance of a subclass of this class passes.
		if (!(settings instanceof GoogleDriveDestination))
		{
			throw new IllegalArgumentException("[GoogleDriveDestination.clone] Incompatible type, GoogleDriveDestination object is required.");
		}

		GoogleDriveDestination setting = (GoogleDriveDestination)settings;
		super.clone(setting);
		return setting;
	}
}
