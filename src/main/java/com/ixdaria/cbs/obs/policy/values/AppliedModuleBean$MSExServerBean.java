/*
 * Version holder whose extra isVss flag is computed from the stored version string on each call
 * rather than stored. Its clones come back as this subclass because a fresh instance is filled
 * through the parent's copy.
 */
package com.ixdaria.cbs.obs.policy.values;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ExchangeVersionUtil;

import java.util.ArrayList;

public class AppliedModuleBean$MSExServerBean extends AppliedModuleBean$VersionBean
{
	public AppliedModuleBean$MSExServerBean()
	{
		super();
	}
	
	public AppliedModuleBean$MSExServerBean(String version, ArrayList<SelectOption> versionList)
	{
		super(version, versionList);
	}
	
	public boolean isVss()
	{
		return ExchangeVersionUtil.isExchange2007OrLater(getVersion()); // the 009 twin's isSupportedVersion body
	}
	
	@Override
	public AppliedModuleBean$MSExServerBean clone()
	{
		return clone(new AppliedModuleBean$MSExServerBean());
	}
	
    public AppliedModuleBean$MSExServerBean clone(AppliedModuleBean$MSExServerBean obj)
	{
		if (obj == null)
		{
			return clone();
		}
		
		// The parent copy sets the version and merges the version list into obj. This class has no
		// fields of its own to add.
		super.clone(obj);
		
		return obj;
	}
}
