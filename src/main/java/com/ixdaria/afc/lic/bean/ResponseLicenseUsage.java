package com.ixdaria.afc.lic.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.shop.AbstractShopRespApi;

import java.util.ArrayList;
import java.util.Collection;

/**
 * LicenseUsage with given CompInformation
 */
public class ResponseLicenseUsage extends AbstractShopRespApi
{
	private String licenseKey;
	private String randomKey;
	private String errorCode;

	public ResponseLicenseUsage()
	{
		this("com.ixdaria.afc.lic.bean.ResponseLicenseUsage");
	}

	/**
	 * Lets subclasses reuse all fields and sub keys under their own key name.
	 */
	protected ResponseLicenseUsage(String keyName)
	{
		super(keyName);
	}

	public ResponseLicenseUsage(String fraudproofRandomNumber, String status, long fraudproofTimestamp, long message, String licenseKey, String randomKey, String errorCode)
	{
		// Delegates to the protected constructor with this class's own key name.
		this("com.ixdaria.afc.lic.bean.ResponseLicenseUsage", fraudproofRandomNumber, status, fraudproofTimestamp, message, licenseKey, randomKey, errorCode);
	}

	protected ResponseLicenseUsage(String keyName, String fraudproofRandomNumber, String status, long fraudproofTimestamp, long message, String licenseKey, String randomKey,
			String errorCode)
	{
		super(keyName, fraudproofRandomNumber, status, fraudproofTimestamp, message);

		setLicenseKey(licenseKey);
		setRandomKey(randomKey);
		setErrorCode(errorCode);
	}

	/**
	 * To add a ResponseModuleUsage to this ResponseLicenseUsage.
	 * 
	 * @param rmu
	 *            the ResponseModuleUsage instance to add to this Key
	 */
	public void addResponseModuleUsage(ResponseModuleUsage rmu)
	{
		addSubKey(rmu);
	}

	/**
	 * To get a Collection of ResponseModuleUsage instances.
	 * <p>
	 * 
	 * The Collection elements should be cast to ResponseModuleUsage instances.
	 * 
	 * @return a Collection of ResponseModuleUsage instances
	 */
	public Collection getResponseModuleUsage()
	{
		try
		{
			return getSubKeys("com.ixdaria.afc.lic.bean.ResponseModuleUsage");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			// silently ignore the case where no module usages are found
			// make it of zero size and pass it on to the next part.
			return new ArrayList();
		}
	}

	public String getLicenseKey()
	{
		return licenseKey;
	}

	public void setLicenseKey(String licenseKey)
	{
		this.licenseKey = licenseKey;
	}

	public String getRandomKey()
	{
		return randomKey;
	}

	public void setRandomKey(String randomKey)
	{
		this.randomKey = randomKey;
	}

	public String getErrorCode()
	{
		return errorCode;
	}

	public void setErrorCode(String errorCode)
	{
		this.errorCode = errorCode;
	}

	protected void preWrite()
	{
		// Parent values are written before lic-key, rand-key and error-code, so that call keeps
		// the inherited fields.
		super.preWrite();
		updateValue("lic-key", getLicenseKey());
		updateValue("rand-key", getRandomKey());
		updateValue("error-code", getErrorCode());
	}

	protected void postRead() throws SettingException$InvalidValueTypeExpt
	{
		// Inherited fields are restored first, then the three string values written by preWrite.
		super.postRead();
		setLicenseKey(getStringValue("lic-key"));
		setRandomKey(getStringValue("rand-key"));
		setErrorCode(getStringValue("error-code"));
	}

	public void validate() throws SettingException
	{
		// Subclasses need their own validate, since this check accepts only this exact key name.
		if (!this.getKeyName().equals("com.ixdaria.afc.lic.bean.ResponseLicenseUsage"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.lic.bean.ResponseLicenseUsage");
		}
	}
}
