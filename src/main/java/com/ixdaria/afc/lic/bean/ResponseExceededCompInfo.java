package com.ixdaria.afc.lic.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Computer details for a host counted against a module's limit, with the module usage items found
 * on it as sub keys.
 */
public class ResponseExceededCompInfo extends CompInfo
{
	public ResponseExceededCompInfo()
	{
		super("com.ixdaria.afc.lic.bean.ResponseExceededCompInfo", true);
	}

	public ResponseExceededCompInfo(String host, String OS, String motherboardUUID, String hardDiskUUID, String localIP)
	{
		super("com.ixdaria.afc.lic.bean.ResponseExceededCompInfo", host, OS, motherboardUUID, hardDiskUUID, localIP, true);
	}

	/**
	 * To add a ModuleUsageItem (com.ixdaria.afc.lic.bean.ModuleUsageItem).
	 * 
	 * @param i
	 *            the ModuleUsageItem instance to add to this Key
	 */
	public void addModuleUsageItem(ModuleUsageItem i)
	{
		addSubKey(i);
	}

	/**
	 * To get a Collection of ModuleUsageItem instances.
	 * <p>
	 * 
	 * The Collection elements should be cast to ModuleUsageItem instances.
	 * 
	 * @return a Collection of ModuleUsageItem instances
	 */
	public Collection getModuleUsageItems()
	{
		try
		{
			return getSubKeys("com.ixdaria.afc.lic.bean.ModuleUsageItem");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			// silently ignore the case where no module usage items are found
			// make it of zero size and pass it on to the next part.
			return new ArrayList();
		}
	}

	public void validate() throws SettingException
	{
		if (!this.getKeyName().equals("com.ixdaria.afc.lic.bean.ResponseExceededCompInfo"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.lic.bean.ResponseExceededCompInfo");
		}
	}
}
