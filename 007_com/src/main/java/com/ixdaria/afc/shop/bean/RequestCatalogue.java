/*
 * Builds the GetCatalogue request. The superclass receives the class name and operation name and,
 * in the long constructor, the session fields: user, password, data center, language, session id,
 * uid, timestamp and access count. On top of these it stores currency code, version and coupon
 * code as strings, and it carries any number of RequestModule objects as sub keys.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.lic.bean.RequestModule;
import com.ixdaria.afc.shop.AbstractShopReqApi;

import java.util.List;

public class RequestCatalogue extends AbstractShopReqApi
{
	public RequestCatalogue()
	{
		super("com.ixdaria.afc.shop.bean.RequestCatalogue", "GetCatalogue");
	}
	
	/**
	 * Session fields go to the superclass first, then the three extra strings are written through
	 * the public setters; obmVersion ends up under the key "version".
	 */
	public RequestCatalogue(String userName, String password, String dataCenter, String lang, String sessionId, byte[] uid, long timestamp, long accessCount, String currencyCode, String obmVersion, String couponCode)
	{
		super("com.ixdaria.afc.shop.bean.RequestCatalogue", "GetCatalogue", userName, password, dataCenter, lang, sessionId, uid, timestamp, accessCount);

		setCurrencyCode(currencyCode);
		setVersion(obmVersion);
		setCouponCode(couponCode);
	}
	
	/**
	 * Each call adds another module, and getRequestModules returns the sub keys filtered by the
	 * RequestModule class.
	 */
	public void addRequestModule(RequestModule requestModule)
	{
		addSubKey(requestModule);
	}
	
	public List<RequestModule> getRequestModules()
	{
		return getSubKeys(RequestModule.class);
	}
	
	public String getCurrencyCode()
	{
		try
		{
			return getStringValue("currency-code");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setCurrencyCode(String code)
	{
		updateValue("currency-code", code);
	}
	
	public String getVersion()
	{
		try
		{
			return getStringValue("version");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setVersion(String version)
	{
		updateValue("version", version);
	}
	
	public String getCouponCode()
	{
		try
		{
			return getStringValue("coupon-code");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setCouponCode(String couponCode)
	{
		updateValue("coupon-code", couponCode);
	}
}
