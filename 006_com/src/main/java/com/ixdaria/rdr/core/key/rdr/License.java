package com.ixdaria.rdr.core.key.rdr;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * Equality, hashing and ordering use only the ID value; the contact details are ignored.
 */
public class License extends Key implements Comparable
{
    /**
     * Constructor to create an empty Key.
     */
    public License()
    {
        this("com.ixdaria.rdr.core.key.rdr.License");
    }

    /**
     * Constructor for subclass to extend namespace of this key.
     * @param keyName the namespace of the key
     */
    protected License(String keyName)
    {
        super(keyName);
    }

    /**
     * Constructor that initialize variables with value copied from the
     * specified <i>License</i>.
     * @param license the License to be copied
     */
    public License(License license)
    {
        // Copies the seven stored values only.
        this(license.getID(), license.getLicenseeName(), license.getLicenseKey(), license.getEmail(), license.getCompany(), license.getContactName(), license.getPhone());
    }

    /**
     * Constructor that initialize variables with the specified value.
     * @param sID the ID identfying this object
     * @param sLicenseeName the sLicenseeName field in the object
     * @param sLicenseKey the sLicenseKey field in the object
     * @param sEmail the sEmail field in the object
     * @param sCompany the sCompany field in the object
     * @param sContactName the sContactName field in the object
     * @param sPhone the sPhone field in the object
     */
    public License(String sID, String sLicenseeName, String sLicenseKey, String sEmail, String sCompany, String sContactName, String sPhone)
    {
        super("com.ixdaria.rdr.core.key.rdr.License");

        setID(sID);

        setLicenseeName(sLicenseeName);

        setLicenseKey(sLicenseKey);

        setEmail(sEmail);

        setCompany(sCompany);

        setContactName(sContactName);

        setPhone(sPhone);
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
            // Spelled "licensee" here, unlike the "licenesee" value name in the lic LicenseKey;
            // the two are separate stored values.
            return getStringValue("rsv-licensee-name");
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
        updateValue("rsv-licensee-name", sLicenseeName);
    }

    /**
     * Return the sLicenseKey used to store in the object.
     * @return String the sLicenseKey, or empty string if not exists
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
     * Set the sLicenseKey to store in the object.
     * @param sLicenseKey the sLicenseKey to be set to.
     * @see #getLicenseKey()
     */
    public void setLicenseKey(String sLicenseKey)
    {
        updateValue("rsv-license-key", sLicenseKey);
    }

    /**
     * Return the sEmail used to store in the object.
     * @return String the sEmail, or empty string if not exists
     * @see #setEmail(String)
     */
    public String getEmail()
    {
        try
        {
            return getStringValue("rsv-email");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return "";
        }
    }

    /**
     * Set the sEmail to store in the object.
     * @param sEmail the sEmail to be set to.
     * @see #getEmail()
     */
    public void setEmail(String sEmail)
    {
        updateValue("rsv-email", sEmail);
    }

    /**
     * Return the sCompany used to store in the object.
     * @return String the sCompany, or empty string if not exists
     * @see #setCompany(String)
     */
    public String getCompany()
    {
        try
        {
            return getStringValue("rsv-company");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return "";
        }
    }

    /**
     * Set the sCompany to store in the object.
     * @param sCompany the sCompany to be set to.
     * @see #getCompany()
     */
    public void setCompany(String sCompany)
    {
        updateValue("rsv-company", sCompany);
    }

    /**
     * Return the sContactName used to store in the object.
     * @return String the sContactName, or empty string if not exists
     * @see #setContactName(String)
     */
    public String getContactName()
    {
        try
        {
            return getStringValue("rsv-contact-name");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return "";
        }
    }

    /**
     * Set the sContactName to store in the object.
     * @param sContactName the sContactName to be set to.
     * @see #getContactName()
     */
    public void setContactName(String sContactName)
    {
        updateValue("rsv-contact-name", sContactName);
    }

    /**
     * Return the sPhone used to store in the object.
     * @return String the sPhone, or empty string if not exists
     * @see #setPhone(String)
     */
    public String getPhone()
    {
        try
        {
            return getStringValue("rsv-phone");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return "";
        }
    }

    /**
     * Set the sPhone to store in the object.
     * @param sPhone the sPhone to be set to.
     * @see #getPhone()
     */
    public void setPhone(String sPhone)
    {
        updateValue("rsv-phone", sPhone);
    }

    /**
     * Compare License with the other object.
     * @param obj the object to compare with
     * @return boolean true if obj is a License with the same ID.
     */
    public boolean equals(Object obj)
    {
        // Equal exactly when compareTo returns 0.
        return compareTo(obj) == 0;
    }

    /**
     * Return hash code for the License.
     * @return int the hash code
     */
    public int hashCode()
    {
        return getID() == null ? -1 : getID().hashCode();
    }

    /**
     * Compare this License with the other specified object for order.
     * Returns negative integer, zero, or a positive integer as this object
     * is less than, equal to, or greater than the specified object.
     * @param obj the object to be compared
     * @return int return negative integer, zero, or a positive integer as
     *         this object is less than, equal to, or greater than the
     *         specified object.
     */
    public int compareTo(Object obj)
    {
        // Any non-License object sorts before this one, even another key type with the same ID.
        if (!(obj instanceof License)) return -1;

        License entry = (License)obj;

        // A null ID sorts first and equals only another null ID.
        if (getID() == null) return entry.getID() == null ? 0 : -1;
        if (entry.getID() == null) return 1;

        return getID().compareTo(entry.getID());
    }

    /**
     * Validate if this License is valid.
     * @throws SettingException if it is not a valid License for the application.
     */
    public void validate() throws SettingException 
    {
        // A subclass namespace passed to the protected constructor must begin with this prefix to
        // validate.
        if (!getKeyName().startsWith("com.ixdaria.rdr.core.key.rdr.License"))
        {
            throw new SettingException("Namespace must start with com.ixdaria.rdr.core.key.rdr.License");
        }

        // Email, company, contact name and phone are not checked; only ID, licensee name and
        // license key must be non-null, and empty strings pass.
        if (getID() == null)
        {
            throw new SettingException("sID cannot be null");
        }

        if (getLicenseeName() == null)
        {
            throw new SettingException("sLicenseeName cannot be null");
        }

        if (getLicenseKey() == null)
        {
            throw new SettingException("sLicenseKey cannot be null");
        }
    }
}
