package com.ixdaria.rdr.core.key.rdr;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;

/**
 * Equality, hashing and ordering use only the ID value; the login name and hosts are ignored.
 */
public class DuplicatedUser extends Key implements Comparable
{
    /**
     * Constructor to create an empty Key.
     */
    public DuplicatedUser()
    {
        this("com.ixdaria.rdr.core.key.rdr.DuplicatedUser");
    }

    /**
     * Constructor for subclass to extend namespace of this key.
     * @param keyName the namespace of the key
     */
    protected DuplicatedUser(String keyName)
    {
        super(keyName);
    }

    /**
     * Constructor that initialize variables with value copied from the
     * specified <i>DuplicatedUser</i>.
     * @param user the DuplicatedUser to be copied
     */
    public DuplicatedUser(DuplicatedUser user)
    {
        // Copies the ID and login name; the hosts are not copied.
        this(user.getID(), user.getLoginName());
    }

    /**
     * Constructor that initialize variables with the specified value.
     * @param sID the ID identfying this object
     * @param sLoginName the sLoginName field in the object
     */
    public DuplicatedUser(String sID, String sLoginName)
    {
        super("com.ixdaria.rdr.core.key.rdr.DuplicatedUser");

        setID(sID);

        setLoginName(sLoginName);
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
     * Return the sLoginName used to store in the object.
     * @return String the sLoginName, or empty string if not exists
     * @see #setLoginName(String)
     */
    public String getLoginName()
    {
        try
        {
            // The value name has a "dup" infix, unlike other keys' login name values.
            return getStringValue("rsv-dup-login-name");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return "";
        }
    }

    /**
     * Set the sLoginName to store in the object.
     * @param sLoginName the sLoginName to be set to.
     * @see #getLoginName()
     */
    public void setLoginName(String sLoginName)
    {
        updateValue("rsv-dup-login-name", sLoginName);
    }

    /**
     * Compare DuplicatedUser with the other object.
     * @param obj the object to compare with
     * @return boolean true if obj is a DuplicatedUser with the same ID.
     */
    public boolean equals(Object obj)
    {
        return compareTo(obj) == 0;
    }

    /**
     * Return hash code for the DuplicatedUser.
     * @return int the hash code
     */
    public int hashCode()
    {
        return getID() == null ? -1 : getID().hashCode();
    }

    /**
     * Compare this DuplicatedUser with the other specified object for order.
     * Returns negative integer, zero, or a positive integer as this object
     * is less than, equal to, or greater than the specified object.
     * @param obj the object to be compared
     * @return int return negative integer, zero, or a positive integer as
     *         this object is less than, equal to, or greater than the
     *         specified object.
     */
    public int compareTo(Object obj)
    {
        if (!(obj instanceof DuplicatedUser)) return -1;

        DuplicatedUser entry = (DuplicatedUser)obj;

        // A null ID sorts first and equals only another null ID.
        if (getID() == null) return entry.getID() == null ? 0 : -1;

        return entry.getID() == null ? 1 : getID().compareTo(entry.getID());
    }

    /**
     * Validate if this DuplicatedUser is valid.
     * @throws SettingException if it is not a valid DuplicatedUser for the application.
     */
    public void validate() throws SettingException 
    {
        if (!getKeyName().startsWith("com.ixdaria.rdr.core.key.rdr.DuplicatedUser"))
        {
            throw new SettingException("Namespace must start with com.ixdaria.rdr.core.key.rdr.DuplicatedUser");
        }

        if (getID() == null)
        {
            throw new SettingException("sID cannot be null");
        }
    }

    public java.util.List<Key> getHosts()
    {
        try
        {
            // A missing Host sub key gives a new empty list instead of an exception.
            return getSubKeys("com.ixdaria.rdr.core.key.rdr.Host");
        }
        catch (SettingRuntimeException.ElementNotFoundExpt expt)
        {
            return new java.util.ArrayList<Key>();
        }
    }

    /**
     * Replace the Host sub keys with the hosts in the collection; each host
     * is given a new sequential ID before it is added.
     * @param collection the hosts to be set
     */
    public void setHosts(java.util.Collection<Host> collection)
    {
        // Existing hosts are removed first, so the collection replaces them rather than adding to
        // them.
        if (getHosts().size() > 0) removeSubKeys("com.ixdaria.rdr.core.key.rdr.Host");

        int i=1;
        for (java.util.Iterator<Host> it=collection.iterator(); it.hasNext(); )
        {
            Host host = it.next();

            // IDs restart each call: the first host becomes "Host-1000001", the third
            // "Host-1000003". The host's previous ID is overwritten, and the caller's Host objects
            // are changed.
            host.setID("Host-" + Long.toString(1000000l + i));

            addSubKey(host);

            i = i + 1;
        }
    }
}
