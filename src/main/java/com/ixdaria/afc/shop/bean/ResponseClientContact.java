/*
 * Child key carrying an account holder's name, company, address and email as strings, attached
 * under ResponseCatalogue through addResponseClientContact. Constructors or setters fill the
 * fields, preWrite writes them into the key's values and postRead restores them. It extends Key
 * directly rather than a response base, so preWrite clears the values itself before writing.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class ResponseClientContact extends Key
{
	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseClientContact.name<br>
	 * account holder name
	 */
	private String name;

	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseClientContact.companyName<br>
	 * account holder company name
	 */
	private String companyName;

	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseClientContact.address<br>
	 * account holder address
	 */
	private String address;

	/**
	 * <b>entityID:</b> com.ixdaria.afc.shop.bean.ResponseClientContact.email<br>
	 * account holder email address
	 */
	private String email;

	public ResponseClientContact()
	{
		this("com.ixdaria.afc.shop.bean.ResponseClientContact");
	}

	/**
	 * Lets a subclass choose its own key name. validate still demands this class's exact name, so
	 * such a subclass must override validate to pass it.
	 */
	protected ResponseClientContact(String p_keyName)
	{
		super(p_keyName, false, true);
	}

	/**
	 * constructor
	 * 
	 * @param p_name
	 * @param p_companyName
	 * @param p_address
	 * @param p_email
	 */
	public ResponseClientContact(String p_name, String p_companyName, String p_address, String p_email)
	{
		// Delegates to the key-name constructor first, so the key exists before the setters run.
		this("com.ixdaria.afc.shop.bean.ResponseClientContact");

		this.setName(p_name);
		this.setCompanyName(p_companyName);
		this.setAddress(p_address);
		this.setEmail(p_email);
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String p_name)
	{
		this.name = p_name;
	}

	public String getCompanyName()
	{
		return this.companyName;
	}

	public void setCompanyName(String p_companyName)
	{
		this.companyName = p_companyName;
	}

	public String getAddress()
	{
		return this.address;
	}

	public void setAddress(String p_address)
	{
		this.address = p_address;
	}

	public String getEmail()
	{
		return this.email;
	}

	public void setEmail(String p_email)
	{
		this.email = p_email;
	}

	protected void preWrite()
	{
		// Clearing first drops any stored value that is not rewritten below, leaving only these
		// four names.
		removeAllValues();

		updateValue("name", this.name);
		updateValue("company-name", this.companyName);
		updateValue("address", this.address);
		updateValue("email", this.email);
	}

	protected void postRead() throws SettingException$InvalidValueTypeExpt
	{
		// Each name must match the one written in preWrite, or the field comes back from a
		// different value.
		this.name = getStringValue("name");
		this.companyName = getStringValue("company-name");
		this.address = getStringValue("address");
		this.email = getStringValue("email");
	}

	public void validate() throws SettingException
	{
		// Only this exact key name passes. Any other name raises SettingException.
		if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseClientContact"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseClientContact");
		}
	}
}
