package com.ixdaria.afc.lic.bean;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

import java.util.List;

/*
 * API for storing information returned from license usage pulling API. Following elements are involved:
 * - license key
 * - random key
 * - error code
 * - program name
 * - usage period (epoch)
 * - a list of usage details of its modules
 * 
 *  Each module will have the following information stored in ResponseModuleUsage:
 *  - license module id
 *  - allowed
 *  - used 
 *  - used on this computer
 *  - exceeded
 *  - a list of information regarding the computers exceeding the usage of that module, stored in ResponseExceededCompInfo
 */
public class ResponseLicenseUsage extends AbstractShopRespApi
{
	
	/**
	 * The no-argument constructors pass this class's name as the key name. The protected overloads
	 * let a subclass supply its own name.
	 */
	public ResponseLicenseUsage() {
		this(ResponseLicenseUsage.class.getName());
	}
	
	protected ResponseLicenseUsage(String className)
	{
		super(className);
	}
	
	public ResponseLicenseUsage(String key, String progName, long usagePeriodFromEpoch, long usagePeriodToEpoch, String licKey, String randKey, String errorCode)
	{
		this(ResponseLicenseUsage.class.getName(), key, progName, usagePeriodFromEpoch, usagePeriodToEpoch, licKey, randKey, errorCode);
	}
	
	/**
	 * The superclass stores the key, program name and usage period. The license key, random key
	 * and error code are then written as values of this key.
	 */
	protected ResponseLicenseUsage(String className, String key, String progName, long usagePeriodFromEpoch, long usagePeriodToEpoch, String licKey, String randKey, String errorCode)
	{
		super(className, key, progName, usagePeriodFromEpoch, usagePeriodToEpoch);
		setLicenseKey(licKey);
		setRandomKey(randKey);
		setErrorCode(errorCode);
	}
	
	/**
	 * Module usages are held as sub-keys, so getResponseModuleUsage returns only the sub-keys of
	 * that class.
	 */
	public void addResponseModuleUsage(ResponseModuleUsage responseModuleUsage)
	{
		addSubKey(responseModuleUsage);
	}
	
	public List<ResponseModuleUsage> getResponseModuleUsage()
	{
		return getSubKeys(ResponseModuleUsage.class);
	}
	
	/**
	 * A stored value of the wrong type yields "" instead of an exception. getRandomKey and
	 * getErrorCode use the same fallback.
	 */
	public String getLicenseKey()
	{
		String licKey = "";
		try
		{
			licKey = getStringValue("lic-key");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			licKey = "";
		}
		return licKey;
	}
	
	public void setLicenseKey(String licKey)
	{
		updateValue("lic-key", licKey);
	}
	
	public String getRandomKey()
	{
		String randKey = "";
		try
		{
			randKey = getStringValue("rand-key");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			randKey = "";
		}
		return randKey;
	}
	
	public void setRandomKey(String randKey)
	{
		updateValue("rand-key", randKey);
	}
	
	public String getErrorCode()
	{
		String errCode = "";
		try
		{
			errCode = getStringValue("error-code");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			errCode = "";
		}
		return errCode;
	}
	
	public void setErrorCode(String errCode)
	{
		updateValue("error-code", errCode);
	}
}
