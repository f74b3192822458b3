package com.ixdaria.rdr.core.key.rdr;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * Equality, hashing and ordering use only the ID value.
 */
public class AdminContact extends Key implements Comparable
{
    /**
     * Constructor to create an empty Key.
     */
    public AdminContact()
    {
        this("com.ixdaria.rdr.core.key.rdr.AdminContact");
    }

    /**
     * Constructor for subclass to extend namespace of this key.
     * @param keyName the namespace of the key
     */
    protected AdminContact(String keyName)
    {
        super(keyName);
    }

    /**
     * Constructor that initialize variables with value copied from the
     * specified <i>AdminContact</i>.
     * @param contact the AdminContact to be copied
     */
    public AdminContact(AdminContact contact)
    {
        // Copies the ID, contact name and email only.
        this(contact.getID(), contact.getContactName(), contact.getEmail());
    }

    /**
     * Constructor that initialize variables with the specified value.
     * @param sID the ID identfying this object
     * @param sContactName the sContactName field in the object
     * @param sEmail the sEmail field in the object
     */
    public AdminContact(String sID, String sContactName, String sEmail)
    {
        super("com.ixdaria.rdr.core.key.rdr.AdminContact");

        setID(sID);

        setContactName(sContactName);

        setEmail(sEmail);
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
     * Compare AdminContact with the other object.
     * @param obj the object to compare with
     * @return boolean true if obj is an AdminContact with the same ID.
     */
    public boolean equals(Object obj)
    {
        // Equal exactly when compareTo returns 0, consistent with the ordering.
        return compareTo(obj) == 0;
    }

    /**
     * Return hash code for the AdminContact.
     * @return int the hash code
     */
    public int hashCode()
    {
        return getID() == null ? -1 : getID().hashCode();
    }

    /**
     * Compare this AdminContact with the other specified object for order.
     * Returns negative integer, zero, or a positive integer as this object
     * is less than, equal to, or greater than the specified object.
     * @param obj the object to be compared
     * @return int return negative integer, zero, or a positive integer as
     *         this object is less than, equal to, or greater than the
     *         specified object.
     */
    public int compareTo(Object obj)
    {
        // Any non-AdminContact object sorts before this one.
        if (!(obj instanceof AdminContact)) return -1;

        AdminContact entry = (AdminContact)obj;

        // A null ID sorts first and equals only another null ID.
        if (getID() == null) return entry.getID() == null ? 0 : -1;
        if (entry.getID() == null) return 1;

        return getID().compareTo(entry.getID());
    }

    /**
     * Validate if this AdminContact is valid.
     * @throws SettingException if it is not a valid AdminContact for the application.
     */
    public void validate() throws SettingException 
    {
        // A subclass namespace must begin with this prefix to validate.
        if (!getKeyName().startsWith("com.ixdaria.rdr.core.key.rdr.AdminContact"))
        {
            throw new SettingException("Namespace must start with com.ixdaria.rdr.core.key.rdr.AdminContact");
        }

        // Only null is rejected; empty strings are accepted.
        if (getID() == null)
        {
            throw new SettingException("sID cannot be null");
        }

        if (getContactName() == null)
        {
            throw new SettingException("sContactName cannot be null");
        }

        if (getEmail() == null)
        {
            throw new SettingException("sEmail cannot be null");
        }
    }
}
