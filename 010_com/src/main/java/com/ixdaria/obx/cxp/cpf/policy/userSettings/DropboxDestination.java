/*
 * Holds a Dropbox destination setting as a named key with an enable flag plus the application key
 * and secret kept by AbstractDropboxSettings. Values are written and read through the inherited
 * updateValue and getBooleanValue store. clone() builds a fresh default instance, and
 * clone(AbstractCloudSettings) copies this object's state into it through super.clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class DropboxDestination extends AbstractDropboxSettings implements CloudDestination
{
	public DropboxDestination()
	{
		this(false, "", "");
	}

	public DropboxDestination(boolean enable, String dropboxAppKey, String dropboxAppSecret)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination", dropboxAppKey, dropboxAppSecret);
		// Runs after super(...) has named the key, so updateValue writes the flag into that key.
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
			// True is passed with the name, and the catch also returns true, so a wrongly typed
			// stored value reads as enabled.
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
		return (obj instanceof DropboxDestination && super.equals(obj));
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder("Dropbox Destination: ");
		
		builder.append("Application Key = ")
				.append(getApplicationKey())
				.append(", ").append("Application Secret = ")
				.append(getApplicationSecret());

		return builder.toString();
	}

	@Override
	public DropboxDestination clone()
	{
		// The fresh target is never null, so clone(AbstractCloudSettings) takes the copy path
		// instead of calling back here.
		return clone(new DropboxDestination());
	}

	@Override
	public DropboxDestination clone(AbstractCloudSettings settings)
	{
		if (settings == null)
		{
			return clone();
		}

		if (!(settings instanceof DropboxDestination))
		{
			throw new IllegalArgumentException("[DropboxDestination.clone] Incompatible type, DropboxDestination object is required.");
		}

		DropboxDestination setting = (DropboxDestination)settings;
		super.clone(setting);
		return setting;
	}
}
