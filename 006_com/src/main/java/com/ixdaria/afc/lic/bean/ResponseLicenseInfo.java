/*
 * Extends the license-usage response with a host name stored under the "host" value. preWrite and
 * postRead each let ResponseLicenseUsage handle the license key, random key and error code first,
 * then add the host value. validate accepts only this class's own key name.
 */
package com.ixdaria.afc.lic.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * Output LicenseInfo
 */
public class ResponseLicenseInfo extends ResponseLicenseUsage
{
	private String hostName;

	public ResponseLicenseInfo()
	{
		super("com.ixdaria.afc.lic.bean.ResponseLicenseInfo");
	}

	public ResponseLicenseInfo(String fraudproofRandomNumber, String status, long fraudproofTimestamp, long message, String licenseKey, String randomKey, String errorCode, String hostName)
	{
		// Uses the protected keyed constructor of ResponseLicenseUsage so the key is named after
		// this class rather than the parent.
		super("com.ixdaria.afc.lic.bean.ResponseLicenseInfo", fraudproofRandomNumber, status, fraudproofTimestamp, message, licenseKey, randomKey, errorCode);

		setHostName(hostName);
	}

	public String getHostName()
	{
		return hostName;
	}

	public void setHostName(String hostName)
	{
		this.hostName = hostName;
	}

	protected void preWrite()
	{
		super.preWrite();
		updateValue("host", getHostName());
	}

	protected void postRead() throws SettingException$InvalidValueTypeExpt
	{
		super.postRead();
		setHostName(getStringValue("host"));
	}

	public void validate() throws SettingException
	{
		if (!this.getKeyName().equals("com.ixdaria.afc.lic.bean.ResponseLicenseInfo"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.lic.bean.ResponseLicenseInfo");
		}
	}
}
