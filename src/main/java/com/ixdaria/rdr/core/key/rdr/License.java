/*
 * Holds a registered license as a Key: ID, licensee name, license key, email, company, contact
 * name and phone, each under a tag constant declared at the end of the class. Setters write
 * through updateValue, and getters read through getStringValue, turning a wrong-typed value into
 * an empty string. The ID drives equals, hashCode and ordering. validate checks the key-name
 * prefix and the ID, licensee name and license key, but not the contact details.
 */
package com.ixdaria.rdr.core.key.rdr;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class License extends Key implements Comparable
{
	public License()
	{
		this("com.ixdaria.rdr.core.key.rdr.License");
	}

	protected License(String sKeyName)
	{
		super(sKeyName);
	}

	/**
	 * Copies through the getters, so a wrong-typed value arrives in the copy as an empty string.
	 */
	public License(License theLicense)
	{
		this(theLicense.getID(), theLicense.getLicenseeName(), theLicense.getLicenseKey(), theLicense.getEmail(), theLicense.getCompany(), theLicense.getContactName(), theLicense.getPhone());
	}

	public License(String sID, String sLicenseeName, String sLicenseKey, String sEmail, String sCompany, String sContactName, String sPhone)
	{
		// Goes straight to Key with KEY_NAMESPACE, which gives the same key name as the
		// no-argument constructor.
		super(KEY_NAMESPACE);

	    setID(sID);
		setLicenseeName(sLicenseeName);
		setLicenseKey(sLicenseKey);
		setEmail(sEmail);
		setCompany(sCompany);
		setContactName(sContactName);
		setPhone(sPhone);
	}

	/**
	 * Overrides the ID read with the ID_TAG constant; a wrong-typed ID reads as empty, not null.
	 */
	public String getID()
	{
		try
		{
			return getStringValue(ID_TAG);
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public void setID(String sID)
	{
		updateValue(ID_TAG, sID);
	}

	public String getLicenseeName()
	{
		try
		{
			return getStringValue(LICENSEE_NAME_TAG);
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public void setLicenseeName(String sLicenseeName)
	{
		updateValue(LICENSEE_NAME_TAG, sLicenseeName);
	}

	public String getLicenseKey()
	{
		try
		{
			return getStringValue(LICENSE_KEY_TAG);
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public void setLicenseKey(String sLicenseKey)
	{
		updateValue(LICENSE_KEY_TAG, sLicenseKey);
	}

	public String getEmail()
	{
		try
		{
			return getStringValue(EMAIL_TAG);
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public void setEmail(String sEmail)
	{
		updateValue(EMAIL_TAG, sEmail);
	}

	public String getCompany()
	{
		try
		{
			return getStringValue(COMPANY_TAG);
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public void setCompany(String sCompany)
	{
		updateValue(COMPANY_TAG, sCompany);
	}

	public String getContactName()
	{
		try
		{
			return getStringValue(CONTACT_NAME_TAG);
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public void setContactName(String sContactName)
	{
		updateValue(CONTACT_NAME_TAG, sContactName);
	}

	public String getPhone()
	{
		try
		{
			return getStringValue(PHONE_TAG);
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public void setPhone(String sPhone)
	{
		updateValue(PHONE_TAG, sPhone);
	}

	public boolean equals(Object object)
	{
		return compareTo(object) == 0;
	}

	public int hashCode()
	{
		return getID() != null ? getID().hashCode() : -1;
	}

	/**
	 * Null IDs sort first: null against null is 0, null against a set ID is -1, a set ID against
	 * null is 1, and otherwise String order applies. A non-License argument always gives -1, so
	 * equals is false for it.
	 */
	public int compareTo(Object objLicense)
	{
		if (!(objLicense instanceof License))
		{
			return -1;
		}
		else if (getID() == null)
		{
			return (((License) objLicense).getID() == null) ? 0 : -1;
		}
		else if (((License) objLicense).getID() == null)
		{
			return 1;
		}

		return getID().compareTo(((License) objLicense).getID());
	}

	public void validate() throws SettingException
	{
		// A key built through the protected constructor with a name like
		// "com.ixdaria.rdr.core.key.rdr.License.Trial" passes this check; a name outside that
		// prefix fails before any field is read.
		if (!getKeyName().startsWith(KEY_NAMESPACE))
		{
			throw new SettingException("Namespace must start with " + KEY_NAMESPACE);
		}
		else if (getID() == null)
		{
			throw new SettingException("sID cannot be null");
		}
		else if (getLicenseeName() == null)
		{
			throw new SettingException("sLicenseeName cannot be null");
		}
		else if (getLicenseKey() == null)
		{
			throw new SettingException("sLicenseKey cannot be null");
		}
	}

	// Key name definition
	public static final String KEY_NAMESPACE = "com.ixdaria.rdr.core.key.rdr.License";

	// Tag definition
	private static final String ID_TAG = "rsv-id";
	/**
	 * This tag differs from the one LicenseKey uses for its licensee name, so a value written by
	 * one class is not read by the other.
	 */
	private static final String LICENSEE_NAME_TAG = "rsv-licensee-name";
	private static final String LICENSE_KEY_TAG = "rsv-license-key";
	private static final String EMAIL_TAG = "rsv-email";
	private static final String COMPANY_TAG = "rsv-company";
	private static final String CONTACT_NAME_TAG = "rsv-contact-name";
	private static final String PHONE_TAG = "rsv-phone";
}
