/*
 * Holds a Dropbox source setting: a named key with an application key and secret and no enable
 * flag of its own. The default constructor reads both values from IConstant$Customizable at index
 * 1, the same index getCustomizableValueIndex returns. Cloning copies into a fresh default
 * instance through super.clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Customizable;

public class DropboxSource extends AbstractDropboxSettings implements CloudSource
{
	public DropboxSource()
	{
		this(IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue(1),
			IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.getValue(1));
	}

	public DropboxSource(String dropboxAppKey, String dropboxAppSecret)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxSource", dropboxAppKey, dropboxAppSecret);
	}

	@Override
	protected int getCustomizableValueIndex()
	{
		return 1;
	}

	@Override
	public boolean equals(Object obj)
	{
		// The type is checked first, then the inherited comparison; an instance of a subclass also
		// passes the instanceof test.
		return (obj instanceof DropboxSource && super.equals(obj));
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder("Dropbox Source: ");

		builder.append("Application Key = ")
				.append(getApplicationKey())
				.append(", ").append("Application Secret = ")
				.append(getApplicationSecret());

		return builder.toString();
	}

	@Override
	public DropboxSource clone()
	{
		return clone(new DropboxSource());
	}

	@Override
	public DropboxSource clone(AbstractCloudSettings settings)
	{
		if (settings == null)
		{
			return clone();
		}

		if (!(settings instanceof DropboxSource))
		{
			throw new IllegalArgumentException("[DropboxSource.clone] Incompatible type, DropboxSource object is required.");
		}

		DropboxSource setting = (DropboxSource)settings;
		// super.clone fills the passed object, and that same reference is returned rather than a
		// new copy.
		super.clone(setting);
		return setting;
	}
}
