/*
 * Keeps a custom app key and secret for the Dropbox cloud as string values on a settings key. When
 * a stored value has the wrong type, the getters return the primary brand's built-in key or
 * secret. BackupDestinationSettings.getAppKey uses this key, when it is non-empty, in place of the
 * brand default.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class DropboxDestination extends AbstractCustomDestination
{
	public DropboxDestination()
	{
		// Defaults to the primary brand's built-in key and secret.
		this(IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue(), IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.getValue());
	}
	
	public DropboxDestination(String applicationKey, String applicationSecret)
	{
		// The key name is fixed here, and validate checks it.
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination");
		
		setApplicationKey(applicationKey);
		setApplicationSecret(applicationSecret);
	}
	
	@Override
	public String getName()
	{
		return IConstant$Cloud.Dropbox.name();
	}

	public String getApplicationKey()
	{
		try
		{
			// A stored value of the wrong type falls back to the primary brand's key; an empty
			// string is returned as it is.
			return getStringValue("application-key");
		} 
		catch (SettingException$InvalidValueTypeExpt e_)
		{
			return IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue();
		}
	}
	
	public void setApplicationKey(String applicationKey)
	{
		updateValue("application-key", applicationKey);
	}
	
	public String getApplicationSecret()
	{
		try
		{
			return getStringValue("application-secret");
		}
		catch (SettingException$InvalidValueTypeExpt e_)
		{
			return IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.getValue();
		}
	}
	
	public void setApplicationSecret(String applicationSecret)
	{
		updateValue("application-secret", applicationSecret);
	}
	
	@Override
	public void validate()
		throws SettingException
	{
		if (!(getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination")))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination");
		}
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// The base class comparison runs first, so key and secret are compared only when the
		// inherited state already matches.
		if ((obj == null) || !(obj instanceof DropboxDestination))
		{
			return false;
		}
		if (!super.equals(obj))
		{
			return false;
		}
		DropboxDestination that = (DropboxDestination) obj;
		if (!StringUtil.areEqual(this.getApplicationKey(), that.getApplicationKey()))
		{
			return false;
		}
		if (!StringUtil.areEqual(this.getApplicationSecret(), that.getApplicationSecret()))
		{
			return false;
		}
		return true;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sbuilder = new StringBuilder();
		sbuilder.append("Dropbox Destination: Application Key = ");
		sbuilder.append(getApplicationKey());
		sbuilder.append(", Application Secret = ");
		sbuilder.append(getApplicationSecret());
		return sbuilder.toString(); 
	}	

	@Override
	public DropboxDestination clone()
	{
		// Fills a fresh default instance, whose built-in key and secret are then overwritten by
		// the copy.
		return (DropboxDestination) this.clone(new DropboxDestination());
	}

	@Override
	public DropboxDestination clone(AbstractCustomDestination obj)
	{
		if (obj == null)
		{
			return this.clone();
		}
		else if (!(obj instanceof DropboxDestination))
		{
			// The target must be a DropboxDestination, because another AbstractCustomDestination
			// could not hold the copied key and secret; a null target creates one through the
			// no-argument clone instead.
			throw new IllegalArgumentException(
				"[DropboxDestination.clone] Incompatible type, DropboxDestination object is required.");
		}
		else
		{
			DropboxDestination clonez = (DropboxDestination) obj;
			super.clone(clonez);
			return clonez;
		}
	}
}
