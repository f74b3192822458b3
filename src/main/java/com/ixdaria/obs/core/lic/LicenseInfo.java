/*
 * Plain holder for license fields read from or written to license XML. String fields start empty
 * and are set and returned as given. Legacy id, legacy code, features, periods and plan are
 * accepted but discarded, and their getters return null. Subscription, expiry and limit return the
 * fixed values null, false and 0.
 */
package com.ixdaria.obs.core.lic;

import java.util.List;

public class LicenseInfo implements LicenseInfo2
{

	private static LicenseInfo instance = null;
	/**
	 * Because these start at "", getters return an empty string rather than null until a setter
	 * passes null.
	 */
	private String version = "";
	private String time = "";
	private String userName = "";
	private String productCode = "";
	private String signature = "";
	private String responseCode = "";
	private String message = "";
	private String randomKey = "";
	private String licenseKey2 = "";
	private String extraKey = "";
	private String spare = "";
	private String token = "";

	/**
	 * Discards the value; getLegacyId returns null regardless, so this class does not keep the
	 * root's reason attribute.
	 */
	public final void setLegacyId(String s)
	{
	}

	public final void setVersion(String s)
	{
		version = s;
	}

	public final void setTime(String s)
	{
		time = s;
	}

	public final void setUserName(String s)
	{
		userName = s;
	}

	public final void setProductCode(String s)
	{
		productCode = s;
	}

	public final void setSignature(String s)
	{
		signature = s;
	}

	public final void setLegacyCode(String s)
	{
	}

	/**
	 * Discards the list, so features cannot be read back from this class; getFeatures returns
	 * null.
	 */
	public final void setFeatures(List<String> v)
	{
	}

	public final void setPeriods(List<LicensePeriod> v)
	{
	}

	public final void setResponseCode(String s)
	{
		responseCode = s;
	}

	public final void setMessage(String s)
	{
		message = s;
	}

	public final String getLegacyId()
	{
		return null;
	}

	public final String getVersion()
	{
		return version;
	}

	public final String getTime()
	{
		return time;
	}

	public final String getUserName()
	{
		return userName;
	}

	public final String getProductCode()
	{
		return productCode;
	}

	public final String getSignature()
	{
		return signature;
	}

	public final String getLegacyCode()
	{
		return null;
	}

	public final List<String> getFeatures()
	{
		return null;
	}

	public final List<LicensePeriod> getPeriods()
	{
		return null;
	}

	public final String getResponseCode()
	{
		return responseCode;
	}

	public final String getMessage()
	{
		return message;
	}

	@Override
	public Subscription getSubscription()
	{
		return null;
	}

	/**
	 * Always reports not expired, whatever the stored time.
	 */
	@Override
	public final boolean isExpired()
	{
		return false;
	}

	@Override
	public final void setRandomKey(String randomKey)
	{
		this.randomKey = randomKey;
	}

	@Override
	public final String getRandomKey()
	{
		return randomKey;
	}
	
	@Override
	public String getLicenseKey2()
	{
		return licenseKey2;
	}

	@Override
	public void setLicenseKey2(String licenseKey2)
	{
		this.licenseKey2 = licenseKey2;
	}

	@Override
	public String getExtraKey()
	{	
		return extraKey;
	}

	@Override
	public void setExtraKey(String extraKey)
	{
		this.extraKey = extraKey;		
	}
	
	@Override
	public void setPlan(Plan plan)
	{
	}
	
	@Override
	public Plan getPlan()
	{
		return null;
	}
	
	/**
	 * Fixed at 0; no field backs this limit.
	 */
	@Override
	public long getLimit()
	{
		return 0;
	}

	@Override
	public String getToken()
	{
		return token;
	}
	
	@Override
	public void setToken(String token)
	{
		this.token = token;
	}	
}
