/*
 * Holds card details as six string values in a Key created with the flags false and true, the same
 * as RequestBillingAddress. The full constructor chains to the empty one, then writes first name,
 * last name, number, security code, type and expiry date through the setters. Every getter returns
 * an empty string when getStringValue throws SettingException$InvalidValueTypeExpt, so a caller
 * cannot tell a type mismatch from an empty field.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class RequestCreditCard extends Key
{
	public RequestCreditCard()
	{
		super("com.ixdaria.afc.shop.bean.RequestCreditCard", false, true);
	}

	public RequestCreditCard(String firstName, String lastName, String num, String securityCode, String type, String expDate)
	{
		this();

		setCardFirstName(firstName);
		setCardLastName(lastName);
		setCardNum(num);
		setSecurityCode(securityCode);
		setCardType(type);
		setExpDate(expDate);
	}
	
	public String getCardFirstName()
	{
		try
		{
			return getStringValue("card-first-name");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setCardFirstName(String firstName)
	{
		updateValue("card-first-name", firstName);
	}
	
	public String getCardLastName()
	{
		try
		{
			return getStringValue("card-last-name");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setCardLastName(String lastName)
	{
		updateValue("card-last-name", lastName);
	}
	
	/**
	 * The card number is a String rather than a numeric type, and it is passed to updateValue
	 * exactly as the caller gives it.
	 */
	public String getCardNum()
	{
		try
		{
			return getStringValue("card-number");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setCardNum(String num)
	{
		updateValue("card-number", num);
	}

	public String getSecurityCode()
	{
		try
		{
			return getStringValue("security-code");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setSecurityCode(String securityCode)
	{
		updateValue("security-code", securityCode);
	}

	public String getCardType()
	{
		try
		{
			return getStringValue("card-type");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setCardType(String cardType)
	{
		updateValue("card-type", cardType);
	}
	
	/**
	 * The expiry date is a free-form string under "expiration-date", and nothing here checks its
	 * format.
	 */
	public String getExpDate()
	{
		try
		{
			return getStringValue("expiration-date");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setExpDate(String expDate)
	{
		updateValue("expiration-date", expDate);
	}
}
