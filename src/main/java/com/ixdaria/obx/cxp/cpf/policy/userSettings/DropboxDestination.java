/*
 * Dropbox settings used as a cloud destination. The enable and restore-drill flags are boolean
 * settings that fall back to true, while business application credentials are not stored at all.
 * The constructor writes its initial flags with the update flag false, and the public setters go
 * through the same private helpers with it true. A customizable value index of 0 sets this class
 * apart from the source variant.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class DropboxDestination 
	extends AbstractDropboxSettings 
	implements CloudDestination
{
	public DropboxDestination()
	{
		this(false, false, "", "");
	}

	public DropboxDestination(boolean enable, boolean restoreDrillEnabled, String applicationKey, String applicationSecret)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxDestination", applicationKey, applicationSecret);
		// Initial values pass false as the third updateValue argument, whereas later calls through
		// the public setters pass true.
		setEnable(enable, false);
		setRestoreDrillEnabled(restoreDrillEnabled, false);
	}

	@Override
	protected int getCustomizableValueIndex()
	{
		return(0);
	}

	@Override
	public boolean isEnable()
	{
		try
		{
			return(getBooleanValue("enable", true));
		}
		catch(SettingException$InvalidValueTypeExpt expt)
		{
			// A stored value of the wrong type counts as enabled instead of throwing.
			return(true);
		}
	}

	@Override
	public void setEnable(boolean enable)
	{
		setEnable(enable, true);
	}
	
	private void setEnable(boolean enable, boolean custom)
	{
		updateValue("enable", enable, custom);
	}

	@Override
	public boolean isRestoreDrillEnabled()
	{
		try
		{
			return(getBooleanValue("restore-drill-enabled", true));
		}
		catch(SettingException$InvalidValueTypeExpt expt)
		{
			// Same fallback as isEnable: a value of the wrong type reads as true.
			return(true);
		}
	}
	
	@Override
	public void setRestoreDrillEnabled(boolean restoreDrillEnabled)
	{
		setRestoreDrillEnabled(restoreDrillEnabled, true);
	}

	private void setRestoreDrillEnabled(boolean restoreDrillEnabled, boolean cusomizable)
	{
		updateValue("restore-drill-enabled", restoreDrillEnabled, cusomizable);
	}

	@Override
	@JsonIgnore
	public String getBusinessApplicationKey()
	{
		return("");
	}
	
	@Override
	@JsonIgnore
	public void setBusinessApplicationKey(String businessApplicationKey)
	{		
	}
		
	@Override
	@JsonIgnore
	public String getBusinessApplicationSecret()
	{
		return("");
	}
	
	@Override
	@JsonIgnore
	public void setBusinessApplicationSecret(String businessApplicationSecret)
	{	
	}

	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof DropboxDestination))
			return false;

		return super.equals(o);
	}
	
	@Override
	public String toString()
	{
		return "Dropbox Destination: Application Key = " + getApplicationKey() + ", Application Secret = " + getApplicationSecret();
	}
	
	@Override
	public DropboxDestination clone()
	{
		// Fills a default instance, which starts disabled with empty credentials, so the cast to
		// DropboxDestination holds.
		return (DropboxDestination)clone(new DropboxDestination());
	}

	@Override
	public DropboxDestination copy(IKey key)
	{
		if(key == null)
			return clone();
		else if(!(key instanceof DropboxDestination))
			throw(new IllegalArgumentException("[DropboxDestination.copy] Incompatible type, DropboxDestination object is required."));

		return (DropboxDestination)super.copy(key);
	}
}
