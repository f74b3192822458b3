/*
 * Key that only groups ResponseItem children. addResponseItem attaches them and getResponseItems
 * fetches them by key name, returning a new empty ArrayList when none exist. It overrides none of
 * preWrite, postRead or validate.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingRuntimeException;

import java.util.ArrayList;
import java.util.Collection;

public class ResponseCurrencyMsg extends Key
{
	public ResponseCurrencyMsg()
	{
		super("com.ixdaria.afc.shop.bean.ResponseCurrencyMsg", false, true);
	}

	public Collection getResponseItems()
	{
		try
		{
			return getSubKeys("com.ixdaria.afc.shop.bean.ResponseItem");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt el)
		{
			return new ArrayList();
		}
	}

	public void addResponseItem(ResponseItem msgResponseItem)
	{
		addSubKey(msgResponseItem);
	}
}
