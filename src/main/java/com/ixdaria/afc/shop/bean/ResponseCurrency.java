/*
 * Response root with no scalar fields of its own. It groups ResponseCurrencyMsg and
 * ResponseCurrencyItem children as sub-keys and reads them back by key name. Status and
 * fraud-proof values go to AbstractShopRespApi, whose preWrite and postRead this class does not
 * override.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.shop.AbstractShopRespApi;

import java.util.ArrayList;
import java.util.Collection;

public class ResponseCurrency extends AbstractShopRespApi
{
	public ResponseCurrency()
	{
		super("com.ixdaria.afc.shop.bean.ResponseCurrency");
	}

	public ResponseCurrency(String p_status, String p_msg, long p_fraudProofRandom, long p_fraudProofTimestamp)
	{
		super("com.ixdaria.afc.shop.bean.ResponseCurrency", p_status, p_msg, p_fraudProofRandom,
		p_fraudProofTimestamp);
	}

	public void addResponseCurrencyMsg(ResponseCurrencyMsg msgResponseCurrencyMsg)
	{
		addSubKey(msgResponseCurrencyMsg);
	}

	/**
	 * A missing child list gives a new empty ArrayList instead of ElementNotFoundExpt. The raw
	 * collection needs a cast to ResponseCurrencyMsg.
	 */
	public Collection getResponseCurrencyMsgs()
	{
		try
		{
			return getSubKeys("com.ixdaria.afc.shop.bean.ResponseCurrencyMsg");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt el)
		{
			return new ArrayList();
		}
	}

	public void addResponseCurrencyItem(ResponseCurrencyItem msgResponseCurrencyItem)
	{
		addSubKey(msgResponseCurrencyItem);
	}

	/**
	 * Same lookup-or-empty rule for currency items, keyed on the ResponseCurrencyItem name.
	 */
	public Collection getResponseCurrencyItems()
	{
		try
		{
			return getSubKeys("com.ixdaria.afc.shop.bean.ResponseCurrencyItem");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt el)
		{
			return new ArrayList();
		}
	}

	public void validate()
	throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseCurrency"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseCurrency");
		}
	}
}
