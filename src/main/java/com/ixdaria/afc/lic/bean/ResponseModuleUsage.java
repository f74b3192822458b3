package com.ixdaria.afc.lic.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Per module usage counts in a license response, with the computers over the limit as
 * ResponseExceededCompInfo sub keys.
 */
public class ResponseModuleUsage extends Key
{
	private long licenseModuleId;
	private int allowed;
	private int used;
	private int usedOnThisComputer;

	public ResponseModuleUsage()
	{
		super("com.ixdaria.afc.lic.bean.ResponseModuleUsage", false, true);
	}

	public ResponseModuleUsage(long licenseModuleId, int allowed, int used, int usedOnThisComputer)
	{
		this();
		setLicenseModuleId(licenseModuleId);
		setAllowed(allowed);
		setUsed(used);
		setUsedOnThisComputer(usedOnThisComputer);
	}

	/**
	 * To add a ResponseExceededCompInfo (com.ixdaria.afc.lic.bean.ResponseExceededCompInfo).
	 * 
	 * @param i
	 *            the ResponseExceededCompInfo instance to add to this Key
	 */
	public void addResponseExceededCompInfo(ResponseExceededCompInfo i)
	{
		addSubKey(i);
	}

	/**
	 * To get a Collection of ResponseExceededCompInfo instances.
	 * <p>
	 * 
	 * The Collection elements should be cast to ResponseExceededCompInfo instances.
	 * 
	 * @return a Collection of ResponseExceededCompInfo instances
	 */
	public Collection getResponseExceededCompInfo()
	{
		try
		{
			return getSubKeys("com.ixdaria.afc.lic.bean.ResponseExceededCompInfo");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			// silently ignore the case where no exceeded computer infos are found
			// make it of zero size and pass it on to the next part.
			return new ArrayList();
		}
	}

	public long getLicenseModuleId()
	{
		return licenseModuleId;
	}

	public void setLicenseModuleId(long licenseModuleId)
	{
		this.licenseModuleId = licenseModuleId;
	}

	public int getAllowed()
	{
		return allowed;
	}

	public void setAllowed(int allowed)
	{
		this.allowed = allowed;
	}

	public int getUsed()
	{
		return used;
	}

	public void setUsed(int used)
	{
		this.used = used;
	}

	public int getExceeded()
	{
		// Never negative: allowed 5 and used 7 gives 2, while used 3 gives 0.
		return (used > allowed ? used - allowed : 0);
	}

	public int getUsedOnThisComputer()
	{
		return usedOnThisComputer;
	}

	public void setUsedOnThisComputer(int usedOnThisComputer)
	{
		this.usedOnThisComputer = usedOnThisComputer;
	}

	protected void preWrite()
	{
		// All values are cleared first so stale entries from an earlier read are not written out
		// again.
		removeAllValues();
		updateValue("license-module-id", this.getLicenseModuleId());
		updateValue("allowed", this.getAllowed());
		updateValue("used", this.getUsed());
		// "exceeded" is written only as a derived value and postRead does not read it back; it is
		// always recomputed from used and allowed.
		updateValue("exceeded", this.getExceeded());
		updateValue("used-on-this-computer", this.getUsedOnThisComputer());
	}

	protected void postRead() throws SettingException$InvalidValueTypeExpt
	{
		this.setLicenseModuleId(getLongValue("license-module-id"));
		this.setAllowed(getIntegerValue("allowed"));
		this.setUsed(getIntegerValue("used"));
		this.setUsedOnThisComputer(getIntegerValue("used-on-this-computer"));
	}

	public void validate() throws SettingException
	{
		if (!this.getKeyName().equals("com.ixdaria.afc.lic.bean.ResponseModuleUsage"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.lic.bean.ResponseModuleUsage");
		}
	}
}
