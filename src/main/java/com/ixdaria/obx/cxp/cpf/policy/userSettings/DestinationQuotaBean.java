/*
 * Destination quota setting for user-settings policies, built on the inherited quota bean. It
 * hands its own class-name string to the parent constructor, limits equals and copy to its own
 * type, prints the quota only when the setting is enabled, and keeps the ID and read-only flag out
 * of Jackson JSON.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class DestinationQuotaBean extends com.ixdaria.obx.cxp.obs.DestinationQuotaBean
{
	public DestinationQuotaBean()
	{
		this(false, "", -1L);
	}

	public DestinationQuotaBean(boolean enable, String destinationKey, long quota)
	{
		this("com.ixdaria.obx.cxp.cpf.policy.userSetting.DestinationQuotaBean", enable, destinationKey, quota);
	}

	/**
	 * Protected so that subclasses can pass a different class-name string while reusing this
	 * class's behaviour.
	 */
	protected DestinationQuotaBean(String className, boolean enable, String destinationKey, long quota)
	{
		super(className, enable, destinationKey, quota);
	}

	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof DestinationQuotaBean))
			return false;
		
		return super.equals(o);
	}
	
	@Override
	public String toString()
	{
		return "Destination Quota Settings: DestinationKey=" + getDestinationKey() + ", Enable=" + isEnabled() +(isEnabled() ? ", Quota=" + getQuota() : "");
	}
	
	@Override
	public DestinationQuotaBean clone()
	{
		return (DestinationQuotaBean)clone(new DestinationQuotaBean());
	}
	
	@Override
	public DestinationQuotaBean copy(IKey key)
	{
		// A null key yields a fresh clone, and a key of any other type is rejected, so the cast
		// after the parent copy holds.
		if(key == null)
			return clone();
		else if(!(key instanceof DestinationQuotaBean))
			throw(new IllegalArgumentException("[DestinationQuotaBean.copy] Incompatible type, DestinationQuotaBean object is required."));

	    return (DestinationQuotaBean)super.copy(key);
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
