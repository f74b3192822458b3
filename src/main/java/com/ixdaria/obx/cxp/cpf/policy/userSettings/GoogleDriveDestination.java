/*
 * Holds the Google Drive destination settings: a client ID, client secret and redirect URI passed
 * to the Drive settings base class, plus enable and restore-drill-enabled booleans stored by key.
 * The constructors write the booleans with save false, and the public setters write them with save
 * true. Stored values of the wrong type read as true. Equality requires this type and then defers
 * to the base class equals, and toString prints the three client values.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class GoogleDriveDestination extends AbstractGoogleDriveSettings implements CloudDestination
{
	public GoogleDriveDestination()
	{
		// The default constructor passes empty strings for all three client values and false for
		// both flags.
		this(false, false, "", "", "");
	}

	public GoogleDriveDestination(boolean enable, boolean restoreDrillEnabled, String clientId, String clientSecret, String redirectURI)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveDestination", clientId, clientSecret, redirectURI);

		// Set default value
		setEnable(enable, false);
		setRestoreDrillEnabled(restoreDrillEnabled, false);
	}

	@Override
	protected int getCustomizableValueIndex()
	{
		// Supplies this type's customizable-value index, which is 0 here; GoogleDriveSource
		// returns 1.
		return 0;
	}

	@Override
	public boolean isEnable()
	{
		try
		{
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
		setEnable(enable, true);
	}

	private void setEnable(boolean enable, boolean save)
	{
		updateValue("enable", enable, save);
	}

	@Override
	public boolean isRestoreDrillEnabled()
	{
		try
		{
			return getBooleanValue("restore-drill-enabled", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	@Override
	public void setRestoreDrillEnabled(boolean restoreDrillEnabled)
	{
		setRestoreDrillEnabled(restoreDrillEnabled, true);
	}

	private void setRestoreDrillEnabled(boolean restoreDrillEnabled, boolean save)
	{
		updateValue("restore-drill-enabled", restoreDrillEnabled, save);
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof GoogleDriveDestination)) return false;

		// Instances of other types fail here, before the base class equals runs.
		return super.equals(object);
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("");
		sb.append("Google Drive Destination").append(": Client ID = ").append(getClientID());
		sb.append(", Client Secret = ").append(getClientSecret());
		sb.append(", Redirect URI = ").append(getRedirectURI());

		return sb.toString();
	}

	@Override
	public GoogleDriveDestination clone()
	{
		return (GoogleDriveDestination) this.clone(new GoogleDriveDestination());
	}

	@Override
	public GoogleDriveDestination copy(IKey key)
	{
		if ((key == null))
		{
			// A null key yields a clone, and a key of any other type is rejected before the
			// inherited copy.
			return clone();
		}
		else if (!(key instanceof GoogleDriveDestination))
		{
			throw new IllegalArgumentException("[GoogleDriveDestination.copy] Incompatible type, GoogleDriveDestination object is required.");
		}

		return (GoogleDriveDestination) super.copy(key);
	}
}
