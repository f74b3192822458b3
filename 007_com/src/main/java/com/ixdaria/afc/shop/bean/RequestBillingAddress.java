/*
 * Holds one billing address as six string values in a Key, built with the class name and the two
 * flags false and true. Each setter writes its value under a fixed key through updateValue. Each
 * getter reads it back with getStringValue and turns a SettingException$InvalidValueTypeExpt into
 * an empty string. Instances are attached to a payment request through
 * RequestCbkGoPayment.addBillingAddress.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class RequestBillingAddress extends Key
{
	public RequestBillingAddress()
	{
		super("com.ixdaria.afc.shop.bean.RequestBillingAddress", false, true);
	}
	
	/**
	 * Runs the no-arg constructor first so the Key exists before the six setters write street1,
	 * street2, city, state, postal code and country, in that order.
	 */
	public RequestBillingAddress(String str1, String str2, String city, String state, String postalCode, String country)
	{
		this();

		setStreet1(str1);
		setStreet2(str2);
		setCity(city);
		setState(state);
		setPostalCode(postalCode);
		setCountry(country);
	}

	public String getStreet1()
	{
		try
		{
			return getStringValue("street1");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setStreet1(String street1)
	{
		updateValue("street1", street1);
	}

	public String getStreet2()
	{
		try
		{
			return getStringValue("street2");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setStreet2(String street2)
	{
		updateValue("street2", street2);
	}

	/**
	 * City is kept under the key "company-city", not "city", so code reading the stored values by
	 * name must use that key; RequestCbkGoRegUser uses plain "city" instead.
	 */
	public String getCity()
	{
		try
		{
			return getStringValue("company-city");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setCity(String city)
	{
		updateValue("company-city", city);
	}

	public String getState()
	{
		try
		{
			return getStringValue("state");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setState(String state)
	{
		updateValue("state", state);
	}

	public String getPostalCode()
	{
		try
		{
			return getStringValue("postal-code");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setPostalCode(String postalCode)
	{
		updateValue("postal-code", postalCode);
	}

	/**
	 * Country is read from and written to the key "company-country".
	 */
	public String getCountry()
	{
		try
		{
			return getStringValue("company-country");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setCountry(String country)
	{
		updateValue("company-country", country);
	}
}
