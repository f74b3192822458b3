package com.ixdaria.rdr.core.key.lic;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * Settings are stored under reserved value names; equality, hashing and ordering use only the ID
 * value, so two keys with the same ID but different fields count as equal.
 */
public class LicenseKey extends Key implements Comparable
{
    /**
     * Constructor to create an empty Key.
     */
    public LicenseKey()
    {
        this("com.ixdaria.rdr.core.key.lic.LicenseKey");
    }

    /**
     * Constructor for subclass to extend namespace of this key.
     * @param keyName the namespace of the key
     */
    protected LicenseKey(String keyName)
    {
        super(keyName);
    }

    /**
     * Constructor that initialize variables with value copied from the
     * specified <i>LicenseKey</i>.
     * @param key the LicenseKey to be copied
     */
    public LicenseKey(LicenseKey key)
    {
        // Copies only the five stored values; sub keys or other values held by the source key are
        // not carried over.
        this(key.getID(), key.getLicenseeName(), key.getProductKey(), key.getLicenseKey(), key.getRandomKey());
    }

    /**
     * Constructor that initialize variables with the specified value.
     * @param sID the ID identfying this object
     * @param sLicenseeName the sLicenseeName in the object
     * @param sProductKey the sProductKey field in the object
     * @param sLicenseKey the sLicenseKey field in the object
     * @param sRandomKey the sRandomKey field in the object
     */
    public LicenseKey(String sID, String sLicenseeName, String sProductKey, String sLicenseKey, String sRandomKey)
    {
        super("com.ixdaria.rdr.core.key.lic.LicenseKey");

        setID(sID);

        setLicenseeName(sLicenseeName);

        setProductKey(sProductKey);

        setLicenseKey(sLicenseKey);

        setRandomKey(sRandomKey);
    }

    /**
     * Return The sID that identify this object.
     * @return String the sID, or empty string if not exists
     * @see #setID(String)
     */
    public String getID()
    {
        try
        {
            return getStringValue("rsv-id");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return "";
        }
    }

    /**
     * Set the sID that identify this object.
     * @param sID the sID to be set to.
     * @see #getID()
     */
    public void setID(String sID)
    {
        updateValue("rsv-id", sID);
    }

    /**
     * Return the sLicenseeName used to store in the object.
     * @return String the sLicenseeName, or empty string if not exists
     * @see #setLicenseeName(String)
     */
    public String getLicenseeName()
    {
        try
        {
            // The value name is spelled "licenesee" here, unlike the License key's
            // "rsv-licensee-name"; both spellings must stay as they are to read existing settings.
            return getStringValue("rsv-licenesee-name");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return "";
        }
    }

    /**
     * Set the sLicenseeName to store in the object.
     * @param sLicenseeName the sLicenseeName to be set to.
     * @see #getLicenseeName()
     */
    public void setLicenseeName(String sLicenseeName)
    {
        updateValue("rsv-licenesee-name", sLicenseeName);
    }

    /**
     * Return the sProductKey used to store in the object.
     * @return String the sProductKey, or empty string if not exists
     * @see #setProductKey(String)
     */
    public String getProductKey()
    {
        try
        {
            return getStringValue("rsv-product-key");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return "";
        }
    }

    /**
     * Set the sProductKey to store in the object.
     * @param sProductKey the sProductKey to be set to.
     * @see #getProductKey()
     */
    public void setProductKey(String sProductKey)
    {
        updateValue("rsv-product-key", sProductKey);
    }

    /**
     * Return the sLicensingKey used to store in the object.
     * @return String the sLicensingKey, or empty string if not exists
     * @see #setLicenseKey(String)
     */
    public String getLicenseKey()
    {
        try
        {
            return getStringValue("rsv-license-key");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return "";
        }
    }

    /**
     * Set the sLicensingKey to store in the object.
     * @param sLicensingKey the sLicensingKey to be set to.
     * @see #getLicenseKey()
     */
    public void setLicenseKey(String sLicensingKey)
    {
        updateValue("rsv-license-key", sLicensingKey);
    }

    /**
     * Return the sRandomKey used to store in the object.
     * @return String the sRandomKey, or empty string if not exists
     * @see #setRandomKey(String)
     */
    public String getRandomKey()
    {
        try
        {
            return getStringValue("rsv-random-key");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return "";
        }
    }

    /**
     * Set the sRandomKey to store in the object.
     * @param sRandomKey the sRandomKey to be set to.
     * @see #getRandomKey()
     */
    public void setRandomKey(String sRandomKey)
    {
        updateValue("rsv-random-key", sRandomKey);
    }

    /**
     * Compare LicenseKey with the other object.
     * @param obj the object to compare with
     * @return boolean true if obj is a LicenseKey with the same ID.
     */
    public boolean equals(Object obj)
    {
        // Two keys are equal exactly when compareTo returns 0, so equals stays consistent with the
        // ID-based ordering.
        return compareTo(obj) == 0;
    }

    /**
     * Return hash code for the LicenseKey.
     * @return int the hash code
     */
    public int hashCode()
    {
        // The getter turns a wrong value type into an empty string, so the null branch is reached
        // only if getStringValue itself yields null.
        return getID() == null ? -1 : getID().hashCode();
    }

    /**
     * Compare this LicenseKey with the other specified object for order.
     * Returns negative integer, zero, or a positive integer as this object
     * is less than, equal to, or greater than the specified object.
     * @param obj the object to be compared
     * @return int return negative integer, zero, or a positive integer as
     *         this object is less than, equal to, or greater than the
     *         specified object.
     */
    public int compareTo(Object obj)
    {
        // Any other type sorts before this key, which makes the ordering asymmetric against
        // non-LicenseKey objects.
        if (!(obj instanceof LicenseKey)) return -1;

        LicenseKey entry = (LicenseKey)obj;

        // A null ID sorts before any non-null ID and equals only another null ID.
        if (getID() == null) return entry.getID() == null ? 0 : -1;

        return getID().compareTo(entry.getID());
    }

    /**
     * Validate if this LicenseKey is valid.
     * @throws SettingException if it is not a valid LicenseKey for the application.
     */
    public void validate() throws SettingException
    {
        // A subclass namespace passed to the protected constructor must extend this prefix to pass
        // validation.
        if (!getKeyName().startsWith("com.ixdaria.rdr.core.key.lic.LicenseKey"))
        {
            throw new SettingException("Namespace must start with com.ixdaria.rdr.core.key.lic.LicenseKey");
        }

        // Null checks are all that is enforced; empty strings pass.
        if (getID() == null)
        {
            throw new SettingException("sID cannot be null");
        }

        if (getLicenseeName() == null)
        {
            throw new SettingException("sLicenseeName cannot be null");
        }

        if (getProductKey() == null)
        {
            throw new SettingException("sProductKey cannot be null");
        }

        if (getLicenseKey() == null)
        {
            throw new SettingException("sLicenseKey cannot be null");
        }

        if (getRandomKey() == null)
        {
            throw new SettingException("sRandomKey cannot be null");
        }
    }
}
