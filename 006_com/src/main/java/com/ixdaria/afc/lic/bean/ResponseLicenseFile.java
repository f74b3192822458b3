/*
 * Carries a shop response that adds an email to the values AbstractShopRespApi already handles.
 * preWrite and postRead each call the superclass step first and then write or read the "email"
 * value.
 */
package com.ixdaria.afc.lic.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

public class ResponseLicenseFile extends AbstractShopRespApi
{
	private String email;

	public ResponseLicenseFile()
	{
		super("com.ixdaria.afc.lic.bean.ResponseLicenseFile");
	}

	public ResponseLicenseFile(String fraudproofRandomNumber, String status, long fraudproofTimestamp, long message, String email)
	{
		super("com.ixdaria.afc.lic.bean.ResponseLicenseFile", fraudproofRandomNumber, status, fraudproofTimestamp, message);

		setEmail(email);
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	protected void preWrite()
	{
		super.preWrite();
		// Runs after super.preWrite, so the email is added to the values the superclass step has
		// stored.
		updateValue("email", getEmail());
	}

	protected void postRead() throws SettingException$InvalidValueTypeExpt
	{
		super.postRead();
		setEmail(getStringValue("email"));
	}

	public void validate() throws SettingException
	{
		// Both constructors pass this class name as the key name, so a key read under any other
		// name fails here.
		if (!this.getKeyName().equals("com.ixdaria.afc.lic.bean.ResponseLicenseFile"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.lic.bean.ResponseLicenseFile");
		}
	}
}
