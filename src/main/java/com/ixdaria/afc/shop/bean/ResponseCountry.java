/*
 * Key describing one country: its code, its label, whether it has states, and its postal-code
 * format. ResponseState children are attached through addResponseState. preWrite clears the key's
 * values and writes the four fields, one of them a boolean. postRead reads them back, using
 * getBooleanValue for has-state. The hooks shown handle only these four values; states are reached
 * only through addResponseState and getResponseStates.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;

import java.util.ArrayList;
import java.util.Collection;

public class ResponseCountry extends Key
{
	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCountry.countryCode<br>
	 * country code for country
	 */
	private String countryCode;
	
	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCountry.label<br>
	 * country name for country
	 */
	private String label;
	
	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCountry.hasState<br>
	 * whether the country has states
	 */
	private boolean hasState;

	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCountry.postalCodeFormat<br>
	 * postal code format of the country
	 */
	private String postalCodeFormat;
	

	public ResponseCountry()
	{
		super("com.ixdaria.afc.shop.bean.ResponseCountry", false, true);
	}

	/**
	 * constructor
	 * 
	 * @param p_countryCode
	 * @param p_label
	 * @param p_hasState
	 * @param p_postalCodeFormat
	 */
	public ResponseCountry(String p_countryCode, String p_label, boolean p_hasState, String p_postalCodeFormat)
	{
		// this() sets the key name before the setters run. In the no-argument form hasState keeps
		// its default, false.
		this();
		
		this.setCountryCode(p_countryCode);
		this.setLabel(p_label);
		this.setHasState(p_hasState);
		this.setPostalCodeFormat(p_postalCodeFormat);
	}

	public String getCountryCode()
	{
		return this.countryCode;
	}

	public void setCountryCode(String p_countryCode)
	{
		this.countryCode = p_countryCode;
	}

	public String getLabel()
	{
		return this.label;
	}

	public void setLabel(String p_label)
	{
		this.label = p_label;
	}

	public boolean isHasState()
	{
		return this.hasState;
	}

	public void setHasState(boolean p_hasState)
	{
		this.hasState = p_hasState;
	}

	public String getPostalCodeFormat()
	{
		return this.postalCodeFormat;
	}

	public void setPostalCodeFormat(String p_postalCodeFormat)
	{
		this.postalCodeFormat = p_postalCodeFormat;
	}

	public void addResponseState(ResponseState p_state)
	{
		addSubKey(p_state);
	}

	/**
	 * Looks states up by the ResponseState key name. A miss yields a new empty ArrayList instead
	 * of ElementNotFoundExpt, so a country without states returns an empty collection.
	 */
	public Collection getResponseStates()
	{
		try
		{
			return getSubKeys("com.ixdaria.afc.shop.bean.ResponseState");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt exp)
		{
			return new ArrayList();
		}
	}
	
	protected void preWrite()
	{
		removeAllValues();

		// The country code is stored under the name "company-country", and postRead reads that
		// same name, so the two must change together.
		updateValue("company-country", this.countryCode);
		updateValue("label", this.label);
		// Written as a boolean. Reading it back relies on getBooleanValue, so the stored type must
		// stay boolean.
		updateValue("has-state", this.hasState);
		updateValue("postal-code-format", this.postalCodeFormat);
	}

	protected void postRead() throws SettingException$InvalidValueTypeExpt
	{
		this.countryCode = getStringValue("company-country");
		this.label = getStringValue("label");
		this.hasState = getBooleanValue("has-state");
		this.postalCodeFormat = getStringValue("postal-code-format");
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseCountry"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseCountry");
		}
	}

}
