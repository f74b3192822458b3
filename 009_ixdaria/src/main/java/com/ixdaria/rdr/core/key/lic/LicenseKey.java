/*
 * Holds one license record as a settings Key whose values live under string tags: ID, licensee
 * name, product key, license key and random key. Each setter writes its tag through updateValue,
 * and each getter reads it back through getStringValue, returning an empty string when the stored
 * value has another type. Identity rests on the ID alone: equals and hashCode both follow
 * compareTo's ID comparison. validate checks that every field reads as non-null.
 */
package com.ixdaria.rdr.core.key.lic;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class LicenseKey extends Key implements Comparable
{
	/**
	 * The no-argument form names the key after this class; subclasses pass their own name through
	 * the protected constructor.
	 */
	public LicenseKey()
	{
		this("com.ixdaria.rdr.core.key.lic.LicenseKey");
	}

	protected LicenseKey(String sKeyName)
	{
		super(sKeyName);
	}

	/**
	 * Copies by reading each getter, so a field stored with a non-string type arrives in the copy
	 * as an empty string.
	 */
	public LicenseKey(LicenseKey theLicenseKey)
	{
		this(theLicenseKey.getID(), theLicenseKey.getLicenseeName(), theLicenseKey.getProductKey(), theLicenseKey.getLicenseKey(), theLicenseKey.getRandomKey());
	}

	public LicenseKey(String sID, String sLicenseeName, String sProductKey, String sLicenseKey, String sRandomKey)
	{
		this();

		setID(sID, false);
		setLicenseeName(sLicenseeName);
	    setProductKey(sProductKey);
	    setLicenseKey(sLicenseKey);
	    setRandomKey(sRandomKey);
	}

	protected String getIDTag()
	{
		return "rsv-id";
	}

	public String getLicenseeName()
	{
		try
		{
			return getStringValue("rsv-licenesee-name");
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public void setLicenseeName(String sLicenseeName)
	{
		updateValue("rsv-licenesee-name", sLicenseeName);
	}

	public String getProductKey()
	{
		try
		{
			return getStringValue("rsv-product-key");
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public void setProductKey(String sProductKey)
	{
		updateValue("rsv-product-key", sProductKey);
	}

	public String getLicenseKey()
	{
		try
		{
			return getStringValue("rsv-license-key");
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public void setLicenseKey(String sLicenseKey)
	{
		updateValue("rsv-license-key", sLicenseKey);
	}

	public String getRandomKey()
	{
		try
		{
			return getStringValue("rsv-random-key");
		}
		catch(SettingException$InvalidValueTypeExpt _expt)
		{
			return "";
		}
	}

	public void setRandomKey(String sRandomKey)
	{
		updateValue("rsv-random-key", sRandomKey);
	}

	/**
	 * Two keys are equal when compareTo gives 0, which means both IDs are null or the IDs are
	 * equal strings; any object that is not a LicenseKey compares as -1 and so is never equal.
	 */
	public boolean equals(Object object)
	{
		return compareTo(object) == 0;
	}

	public int hashCode()
	{
		// Uses -1 for a null ID so that keys which equals treats as equal because both IDs are
		// null also share a hash.
		return getID() != null ? getID().hashCode() : -1;
	}

	public int compareTo(Object objLicenseKey)
	{
		if (!(objLicenseKey instanceof LicenseKey))
		{
			return -1;
		}
		else if (getID() == null)
		{
			return (((LicenseKey) objLicenseKey).getID() == null) ? 0 : -1;
		}

		return getID().compareTo(((LicenseKey) objLicenseKey).getID());
	}

	public void validate() throws SettingException
	{
		if (getID() == null)
		{
			throw new SettingException("sID cannot be null");
		}
		else if (getLicenseeName() == null)
		{
			throw new SettingException("sLicenseeName cannot be null");
		}
		else if (getProductKey() == null)
		{
			throw new SettingException("sProductKey cannot be null");
		}
		else if (getLicenseKey() == null)
		{
			throw new SettingException("sLicenseKey cannot be null");
		}
		else if (getRandomKey() == null)
		{
			throw new SettingException("sRandomKey cannot be null");
		}
	}
}
