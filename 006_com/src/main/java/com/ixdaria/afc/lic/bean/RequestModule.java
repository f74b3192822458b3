package com.ixdaria.afc.lic.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A license request for one module, holding the module id and the quantity to buy as values and
 * its usage items as sub keys.
 */
public class RequestModule extends Key
{
	private long licenseModuleId;
	private int buyQuantity;

	public RequestModule()
	{
		super("com.ixdaria.afc.lic.bean.RequestModule", false, true);
	}

	public RequestModule(long licenseModuleId, int buyQuantity)
	{
		this();
		setLicenseModuleId(licenseModuleId);
		setBuyQuantity(buyQuantity);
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
			// no ModuleUsageItem found, fall back to the RequestHostName entries
		}

		// When no ModuleUsageItem sub keys exist, old style RequestHostName entries are converted
		// instead, so callers always get a collection, possibly empty.
		return getRequestHostNames();
	}

	// converts the RequestHostName sub keys into ModuleUsageItem instances
	protected ArrayList<ModuleUsageItem> getRequestHostNames()
	{
		Collection clsRHNs = null;
		try
		{
			clsRHNs = getSubKeys("com.ixdaria.afc.lic.bean.RequestHostName");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			// silently ignore the case where no request-host-names are found
		}

		ArrayList<ModuleUsageItem> alMuis = new ArrayList();
		if (clsRHNs != null && !clsRHNs.isEmpty())
		{
			Iterator itrRHN = clsRHNs.iterator();
			Object objRHN = null;
			ModuleUsageItem muiTmp = null;
			while (itrRHN.hasNext())
			{
				objRHN = itrRHN.next();
				// Entries of any other class are skipped rather than failing the whole conversion.
				if (!(objRHN instanceof RequestHostName))
				{
					// refuse to process unknown class implementations
					// that do not extend from RequestHostName.
					continue;
				}

				muiTmp = getModuleUsageItemInstance((RequestHostName) objRHN);
				// A host name that is null or blank after trimming yields null and is left out of
				// the list.
				if (muiTmp != null)
				{
					alMuis.add(muiTmp);
				}
			}
		}

		return alMuis;
	}

	/**
	 * To get the appropriate ModuleUsageItem instance based on the given RequestHostName instance
	 * 
	 * @param objRHN
	 *            <ul>
	 *            <li>the RequestHostName instance to be converted to a ModuleUsageItem instance</li>
	 *            <li>this method should be used to convert an old style hostname
	 *            to the appropriate
	 *            ModuleUsageItem instance that can represent the hostName and app-version</li>
	 *            </ul>
	 * 
	 * @return a new ModuleUsageItem instance when the given RequestHostName instance isn't
	 *         <code>null</code>, otherwise, return <code>null</code>
	 */
	public static ModuleUsageItem getModuleUsageItemInstance(RequestHostName objRHN)
	{
		return (objRHN == null ? null : getModuleUsageItemInstance(objRHN.getHostName()));
	}

	/**
	 * To get the appropriate ModuleUsageItem instance based on the given old style host name.
	 * 
	 * @param hostName
	 *            <ul>
	 *            <li>the hostName to be converted to a ModuleUsageItem instance</li>
	 *            <li>this method should be used to convert an old style hostname
	 *            to the appropriate
	 *            ModuleUsageItem instance that can represent the hostName and app-version</li>
	 *            </ul>
	 * 
	 * @return a new ModuleUsageItem instance when the given hostName isn't
	 *         <code>null</code> or empty, otherwise, return <code>null</code>
	 */
	public static ModuleUsageItem getModuleUsageItemInstance(String hostName)
	{
		// The trimmed value is assigned back, so suffix matching and the stored host name both
		// ignore surrounding whitespace.
		if (hostName == null || "".equals((hostName = hostName.trim())))
		{
			return null;
		}

		String hostNameTmp = hostName, appVer = "", appVerFound = "";
		if (hostNameTmp.endsWith("-APPVERSION_VMSERVER1"))
		{
			// The suffix and its leading dash are both cut off, so "pc1-APPVERSION_PLAYER" (length
			// 21, suffix 17 plus dash) keeps the first 3 characters, "pc1".
			hostNameTmp = hostNameTmp.substring(0, hostNameTmp.length() - "APPVERSION_VMSERVER1".length() - 1);
			// The app version is looked up by the enum ordinal, so the order of VMHost.Type must
			// line up with IConstants.h.
			appVer = IConstants.h[VMHost.Type.VM_SERVER1.ordinal()];
			appVerFound = "APPVERSION_VMSERVER1";
		}
		else if (hostNameTmp.endsWith("-APPVERSION_VMSERVER2"))
		{
			hostNameTmp = hostNameTmp.substring(0, hostNameTmp.length() - "APPVERSION_VMSERVER2".length() - 1);
			appVer = IConstants.h[VMHost.Type.VM_SERVER2.ordinal()];
			appVerFound = "APPVERSION_VMSERVER2";
		}
		else if (hostNameTmp.endsWith("-APPVERSION_WORKSTATION"))
		{
			hostNameTmp = hostNameTmp.substring(0, hostNameTmp.length() - "APPVERSION_WORKSTATION".length() - 1);
			appVer = IConstants.h[VMHost.Type.VM_WORKSTATION.ordinal()];
			appVerFound = "APPVERSION_WORKSTATION";
		}
		else if (hostNameTmp.endsWith("-APPVERSION_WORKSTATION8"))
		{
			hostNameTmp = hostNameTmp.substring(0, hostNameTmp.length() - "APPVERSION_WORKSTATION8".length() - 1);
			appVer = IConstants.h[VMHost.Type.VM_WORKSTATION8.ordinal()];
			appVerFound = "APPVERSION_WORKSTATION8";
		}
		else if (hostNameTmp.endsWith("-APPVERSION_PLAYER"))
		{
			hostNameTmp = hostNameTmp.substring(0, hostNameTmp.length() - "APPVERSION_PLAYER".length() - 1);
			appVer = IConstants.h[VMHost.Type.VM_PLAYER.ordinal()];
			appVerFound = "APPVERSION_PLAYER";
		}
		else if (hostNameTmp.endsWith("-APPVERSION_FUSION"))
		{
			hostNameTmp = hostNameTmp.substring(0, hostNameTmp.length() - "APPVERSION_FUSION".length() - 1);
			appVer = IConstants.h[VMHost.Type.VM_FUSION.ordinal()];
			appVerFound = "APPVERSION_FUSION";
		}
		else if (hostNameTmp.endsWith("-APPVERSION_FUSION5"))
		{
			hostNameTmp = hostNameTmp.substring(0, hostNameTmp.length() - "APPVERSION_FUSION5".length() - 1);
			appVer = IConstants.h[VMHost.Type.VM_FUSION5.ordinal()];
			appVerFound = "APPVERSION_FUSION5";
		}

		// With no known suffix the whole host name doubles as the app version and the found marker
		// stays empty.
		if ("".equals(appVer))
		{
			appVer = hostNameTmp;
		}

		return new ModuleUsageItem(hostNameTmp, appVer, appVerFound);
	}

	public long getLicenseModuleId()
	{
		return licenseModuleId;
	}

	public void setLicenseModuleId(long licenseModuleId)
	{
		this.licenseModuleId = licenseModuleId;
	}

	public int getBuyQuantity()
	{
		return buyQuantity;
	}

	public void setBuyQuantity(int buyQuantity)
	{
		this.buyQuantity = buyQuantity;
	}

	protected void preWrite()
	{
		// Existing values are cleared first so only the two fields below are written.
		removeAllValues();
		updateValue("license-module-id", this.getLicenseModuleId());
		updateValue("buy-quantity", this.getBuyQuantity());
	}

	protected void postRead() throws SettingException$InvalidValueTypeExpt
	{
		this.setLicenseModuleId(getLongValue("license-module-id"));
		this.setBuyQuantity(getIntegerValue("buy-quantity"));
	}

	/**
	 * Rejects a key read under any other name, including subclasses that pass a different key
	 * name.
	 */
	public void validate() throws SettingException
	{
		if (!this.getKeyName().equals("com.ixdaria.afc.lic.bean.RequestModule"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.lic.bean.RequestModule");
		}
	}
}
