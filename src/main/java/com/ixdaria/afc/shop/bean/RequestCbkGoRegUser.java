/*
 * Builds the RequestRegUser request, which carries only the session fields plus a city string
 * stored under "city".
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopReqApi;

public class RequestCbkGoRegUser extends AbstractShopReqApi
{
	public RequestCbkGoRegUser()
	{
		super("com.ixdaria.afc.shop.bean.RequestCbkGoRegUser", "RequestRegUser");
	}

	public RequestCbkGoRegUser(String userName, String password, String dataCenter, String lang, String sessionId, byte[] uid, long timestamp, long accessCount)
	{
		super("com.ixdaria.afc.shop.bean.RequestCbkGoRegUser", "RequestRegUser", userName, password, dataCenter, lang, sessionId, uid, timestamp, accessCount);
	}

	/**
	 * No constructor sets the city, so it must be written with this setter after construction;
	 * getCity returns "" if the stored value is not a string.
	 */
	public void setCity(String city)
	{
		updateValue("city", city);
	}

	public String getCity()
	{
		try
		{
			return getStringValue("city");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
}
