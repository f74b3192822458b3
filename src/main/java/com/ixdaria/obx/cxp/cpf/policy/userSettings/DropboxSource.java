/*
 * Dropbox settings used as a cloud source, holding a business application key and secret as string
 * settings alongside the inherited application credentials. The no-argument constructor seeds all
 * four values from customizable constants read at index 1, the same index that
 * getCustomizableValueIndex reports. The business getters fall back to those constants when the
 * stored value has the wrong type. Equality and copy accept only DropboxSource.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class DropboxSource 
	extends AbstractDropboxSettings 
	implements CloudSource
{
	public DropboxSource()
	{
		this(IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue(1), 
				IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.getValue(1), 
				IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.getValue(1), 
				IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.getValue(1));
	}

	public DropboxSource(String applicationKey, String applicationSecret, String businessApplicationKey, String businessApplicationSecret)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.DropboxSource", applicationKey, applicationSecret);
		// Stored via updateValue, so the getters below read them back from the same keys.
		setBusinessApplicationKey(businessApplicationKey);
		setBusinessApplicationSecret(businessApplicationSecret);
	}

	@Override
	public String getBusinessApplicationKey()
	{
		try
		{
			return(getStringValue("business-application-key"));
		}
		catch(SettingException$InvalidValueTypeExpt expt)
		{
			// A stored value of the wrong type falls back to the index-1 constant, the same one
			// the default constructor uses.
			return(IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY.getValue(1));
		}
	}
	
	@Override
	public void setBusinessApplicationKey(String businessApplicationKey)
	{
		updateValue("business-application-key", businessApplicationKey);
	}
	
	@Override
	public String getBusinessApplicationSecret()
	{
		try
		{
			return(getStringValue("business-application-secret"));
		}
		catch(SettingException$InvalidValueTypeExpt expt)
		{
			// Same fallback pattern as the business key, using the matching secret constant.
			return(IConstant$Customizable.DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET.getValue(1));
		}
	}
	
	@Override
	public void setBusinessApplicationSecret(String businessApplicationSecret)
	{
		updateValue("business-application-secret", businessApplicationSecret);
	}

	@Override
	protected int getCustomizableValueIndex()
	{
		return(1);
	}

	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof DropboxSource))
			return false;
		
		return super.equals(o);
	}
	
	@Override
	public String toString()
	{
		return "Dropbox Source: Application Key = " + getApplicationKey() + ", Application Secret = " + getApplicationSecret() + ", Business Application Key = " + getBusinessApplicationKey() + ", Business Application Secret = " + getBusinessApplicationSecret();
	}

	@Override
	public DropboxSource clone()
	{
		// The target starts from the constant-seeded defaults, and the result keeps the
		// DropboxSource type for the cast.
		return (DropboxSource)clone(new DropboxSource());
	}
	
	@Override
	public DropboxSource copy(IKey key)
	{
		// A null key gives a clone, and any key that is not a DropboxSource, including a
		// DropboxDestination, is rejected.
		if(key == null)
			return clone();
		else if(!(key instanceof DropboxSource))
			throw(new IllegalArgumentException("[DropboxSource.copy] Incompatible type, DropboxSource object is required."));

	    return (DropboxSource)super.copy(key);
	}
}
