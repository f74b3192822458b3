/*
 * Holds one module's usage figures as named values on a Key node, and keeps the computers that
 * went over the limit as child keys of that node. Each setter writes its figure under a fixed name
 * through updateValue. Each getter reads it back and returns a default when the stored value has
 * the wrong type: 0 for the module id and -1 for the three counts. The four-argument constructor
 * runs the no-argument one first, so the node is set up before any value is written.
 */
package com.ixdaria.afc.lic.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

import java.util.List;

/*
 * API for storing information from ResponseLicenseUsage regarding a module's usage details. Following elements are involved:
 * - license module id
 * - allowed
 * - used
 * - usage on this computer
 * - a list of ResponseExceededCompInfo with details of the computers exceeding the usage of this module
 */

public class ResponseModuleUsage extends Key
{
	
	public ResponseModuleUsage()
	{
		super(ResponseModuleUsage.class.getName(), false, true);
	}
	
	/**
	 * The counts are stored as given, with no check that they are non-negative or that used is
	 * consistent with usedOnThisComputer.
	 */
	public ResponseModuleUsage(long licModuleId, int allowed, int used, int usedOnThisComputer)
	{
		this();
		setLicenseModuleId(licModuleId);
		setAllowed(allowed);
		setUsed(used);
		setUsedOnThisComputer(usedOnThisComputer);
	}
	
	public void addResponseExceededCompInfo(ResponseExceededCompInfo responseExceededCompInfo)
	{
		addSubKey(responseExceededCompInfo);
	}
	
	public List<ResponseExceededCompInfo> getResponseExceededCompInfo()
	{
		return getSubKeys(ResponseExceededCompInfo.class);
	}
	
	public long getLicenseModuleId()
	{
		long licModuleId = 0;
		try
		{
			licModuleId = getLongValue("license-module-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			licModuleId = 0;
		}
		return licModuleId;
	}
	
	public void setLicenseModuleId(long licModuleId)
	{
		updateValue("license-module-id", licModuleId);
	}
	
	public int getAllowed()
	{
		int allowed = -1;
		try
		{
			allowed = getIntegerValue("allowed");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			allowed = -1;
		}
		return allowed;
	}
	
	public void setAllowed(int allowed)
	{
		updateValue("allowed", allowed);
	}
	
	public int getUsed()
	{
		int used = -1;
		try
		{
			used = getIntegerValue("used");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			used = -1;
		}
		return used;
	}
	
	public void setUsed(int used)
	{
		updateValue("used", used);
	}
	
	/**
	 * Derives the excess from the two stored counts rather than storing it: used 7 and allowed 5
	 * give 2, while used 3 and allowed 5 give 0. A failed read takes part as -1, so used 4 with an
	 * unreadable allowed gives 4 - (-1) = 5.
	 */
	public int getExceeded()
	{
		int used = getUsed();
		int allowed = getAllowed();
		return (used > allowed) ? used - allowed : 0;
	}
	
	public int getUsedOnThisComputer()
	{
		int usedOnThisComputer = -1;
		try
		{
			usedOnThisComputer = getIntegerValue("used-on-this-computer");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			usedOnThisComputer = -1;
		}
		return usedOnThisComputer;
	}
	
	public void setUsedOnThisComputer(int usedOnThisComputer)
	{
		updateValue("used-on-this-computer", usedOnThisComputer);
	}
}
