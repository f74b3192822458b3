/*
 * Key holding a vendor company's name, address, city, country and phone as strings. Values flow
 * from the constructor or setters into fields, then into the key's stored values on preWrite, then
 * back into fields on postRead. Both hooks use the same five hyphenated names, so renaming one
 * side breaks the round trip.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class ResponseCompany extends Key
{
	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCompany.companyName<br>
	 * vendor company name
	 */
	private String companyName;

	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCompany.companyAddress<br>
	 * vendor company address
	 */
	private String companyAddress;

	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCompany.companyCity<br>
	 * vendor company city
	 */
	private String companyCity;

	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCompany.companyCountry<br>
	 * vendor company country
	 */
	private String companyCountry;

	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseCompany.companyPhone<br>
	 * vendor company phone no
	 */
	private String companyPhone;

	public ResponseCompany()
	{
		this("com.ixdaria.afc.shop.bean.ResponseCompany");
	}

	/**
	 * Lets a subclass pass its own key name. validate accepts only this class's exact name, so
	 * that subclass needs its own validate.
	 */
	protected ResponseCompany(String p_keyName)
	{
		super(p_keyName, false, true);
	}

	/**
	 * constructor
	 * 
	 * @param p_companyName
	 * @param p_companyAddress
	 * @param p_companyCity
	 * @param p_companyCountry
	 * @param p_companyPhone
	 */
	public ResponseCompany(String p_companyName, 
			String p_companyAddress, String p_companyCity, String p_companyCountry, String p_companyPhone)
	{
		// Runs the key-name constructor first, so the key exists before the five setters assign
		// fields.
		this("com.ixdaria.afc.shop.bean.ResponseCompany");
		
		this.setCompanyName(p_companyName);
		this.setCompanyAddress(p_companyAddress);
		this.setCompanyCity(p_companyCity);
		this.setCompanyCountry(p_companyCountry);
		this.setCompanyPhone(p_companyPhone);
	}

	public String getCompanyName()
	{
		return this.companyName;
	}

	public void setCompanyName(String p_companyName)
	{
		this.companyName = p_companyName;
	}

	public String getCompanyAddress()
	{
		return this.companyAddress;
	}

	public void setCompanyAddress(String p_companyAddress)
	{
		this.companyAddress = p_companyAddress;
	}

	public String getCompanyCity()
	{
		return this.companyCity;
	}

	public void setCompanyCity(String p_companyCity)
	{
		this.companyCity = p_companyCity;
	}

	public String getCompanyCountry()
	{
		return this.companyCountry;
	}

	public void setCompanyCountry(String p_companyCountry)
	{
		this.companyCountry = p_companyCountry;
	}

	public String getCompanyPhone()
	{
		return this.companyPhone;
	}

	public void setCompanyPhone(String p_companyPhone)
	{
		this.companyPhone = p_companyPhone;
	}

	protected void preWrite()
	{
		// Clears every stored value before writing, so after this hook only the five company names
		// remain.
		removeAllValues();
		
		updateValue("company-name", this.companyName);
		updateValue("company-address", this.companyAddress);
		updateValue("company-city", this.companyCity);
		updateValue("company-country", this.companyCountry);
		updateValue("company-phone", this.companyPhone);
	}

	protected void postRead() throws SettingException$InvalidValueTypeExpt
	{
		// Reads mirror preWrite name for name. A value never written comes back from whatever
		// getStringValue returns for it.
		this.companyName = getStringValue("company-name");
		this.companyAddress = getStringValue("company-address");
		this.companyCity = getStringValue("company-city");
		this.companyCountry = getStringValue("company-country");
		this.companyPhone = getStringValue("company-phone");
	}

	public void validate() throws SettingException
	{
		// Only this exact key name passes. Any other name raises SettingException.
		if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseCompany"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseCompany");
		}
	}

}
