/*
 * Destination quota that adds a maximum percentage, stored as an integer setting under
 * "max-percentage" next to the inherited enable flag, key and quota. Equality requires both the
 * parent fields and the percentage to match. The text form lists the quota and percentage only
 * when the setting is enabled.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class DestinationShareQuotaBean 
	extends DestinationQuotaBean
{
	public DestinationShareQuotaBean()
	{
		this(false, "", 100L, 50);
	}

	public DestinationShareQuotaBean(boolean enable, String destinationKey, long quota, int maxPercentage)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSetting.DestinationShareQuotaBean", enable, destinationKey, quota);
		// Written through updateValue, the same store that getMaxPercentage reads from.
		setMaxPercentage(maxPercentage);
	}

	public int getMaxPercentage()
	{
		try
		{
			return(getIntegerValue("max-percentage"));
		}
		catch(SettingException$InvalidValueTypeExpt expt)
		{
			// A stored value that is not an integer reads as 0 instead of letting the exception
			// propagate.
			return(0);
		}
	}

	public void setMaxPercentage(int maxPercentage)
	{
		updateValue("max-percentage", maxPercentage);
	}
	
	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof DestinationShareQuotaBean))
			return false;
		
		// The parent comparison runs first, and the percentage is compared only when the shared
		// fields already match.
		if(!super.equals(o))
			return(false);
		
		DestinationShareQuotaBean other = (DestinationShareQuotaBean)o;
		
		if(this.getMaxPercentage() !=  other.getMaxPercentage())
			return (false);
		
		return (true);
	}
	
	
	@Override
	public String toString()
	{
		return "Destination Share Quota Settings: DestinationKey=" + getDestinationKey() + ", Enable=" + isEnabled() + (isEnabled() ? ", Quota=" + getQuota() + ", Max Percentage=" + getMaxPercentage() :"");
	}
	
	@Override
	public DestinationShareQuotaBean clone()
	{
		// Fills a new default instance, so the result keeps this subclass's type rather than the
		// parent's.
		return (DestinationShareQuotaBean)clone(new DestinationShareQuotaBean());
	}
	
	@Override
	public DestinationShareQuotaBean copy(IKey key)
	{
		// This check is stricter than the parent's: a plain DestinationQuotaBean key is rejected
		// here.
		if(key == null)
			return clone();
		else if(!(key instanceof DestinationShareQuotaBean))
			throw(new IllegalArgumentException("[DestinationShareQuotaBean.copy] Incompatible type, DestinationShareQuotaBean object is required."));

	    return (DestinationShareQuotaBean)super.copy(key);
	}
	
	@Override
	@JsonIgnore
	public String getID()
	{
		return(super.getID());
	}
	
	@Override
	@JsonIgnore
	public boolean isReadOnly()
	{
		return(super.isReadOnly());
	}
	
}
