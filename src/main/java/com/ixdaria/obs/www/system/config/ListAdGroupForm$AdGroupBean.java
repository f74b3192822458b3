/*
 * Wraps an AdGroup as a Struts form bean and passes reads and writes of its name and id to it.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.cbs.AdGroup;

import org.apache.struts.action.ActionForm;

public class ListAdGroupForm$AdGroupBean extends ActionForm
{
	private AdGroup adGroup;
	
	public ListAdGroupForm$AdGroupBean()
	{
		adGroup = new AdGroup();
	}
	
	public ListAdGroupForm$AdGroupBean(AdGroup adGroup)
	{
    this.adGroup = adGroup;
	}
	
	public String getName()
	{
		return adGroup.getName();
	}

	
	public void setName(String newValue)
	{
		adGroup.setName(newValue);
	}
	
	
	public long getId()
	{
		return adGroup.getId();
	}
	
	
	public void setId(long newValue)
	{
		// Changing the id builds a new AdGroup that keeps only the current name. From then on, an
		// AdGroup passed to the constructor is no longer the one this bean changes.
		adGroup = new AdGroup(newValue, adGroup.getName());
	}
}
