package com.ixdaria.rdr.core.key.rdr;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * Equality, hashing and ordering use only the ID value; two hosts with the same ID but different
 * address or login compare equal.
 */
public class Host extends Key implements Comparable
{
    /**
     * Constructor to create an empty Key.
     */
    public Host()
    {
        this("com.ixdaria.rdr.core.key.rdr.Host");
    }

    /**
     * Constructor for subclass to extend namespace of this key.
     * @param keyName the namespace of the key
     */
    protected Host(String keyName)
    {
        super(keyName);
    }

    /**
     * Constructor that initialize variables with value copied from the
     * specified <i>Host</i>.
     * @param host the Host to be copied
     */
    public Host(Host host)
    {
        // Copies the password as stored, so it stays in step with the copied hashed flag.
        this(host.getID(), host.getSystemLoginName(), getStoredSystemPassword(host), host.getHashedPassword(), host.getProtocol(), host.getHostname(), host.getPort(), host.getStatus());
    }

    private static String getStoredSystemPassword(Host host)
    {
        try
        {
            return host.getStringValue("rsv-system-password");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return "";
        }
    }

    /**
     * Constructor that initialize variables with the specified value.
     * @param sID the ID identfying this object
     * @param sSystemLoginName the sSystemLoginName in the object
     * @param sSystemPassword the sSystemPassword field in the object
     * @param bHashedPassword the bHashedPassword field in the object
     * @param sProtocol the sProtocol field in the object
     * @param sHostname the sHostname field in the object
     * @param lPort the lPort field in the object
     * @param sStatus the sStatus field in the object
     */
    public Host(String sID, String sSystemLoginName, String sSystemPassword, boolean bHashedPassword, String sProtocol, String sHostname, long lPort, String sStatus)
    {
        super("com.ixdaria.rdr.core.key.rdr.Host");

        setID(sID);

        setSystemLoginName(sSystemLoginName);

        setSystemPassword(sSystemPassword);

        setHashedPassword(bHashedPassword);

        setProtocol(sProtocol);

        setHostname(sHostname);

        setPort(lPort);

        setStatus(sStatus);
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
     * Return the sSystemLoginName used to store in the object.
     * @return String the sSystemLoginName, or empty string if not exists
     * @see #setSystemLoginName(String)
     */
    public String getSystemLoginName()
    {
        try
        {
            return getStringValue("rsv-system-login-name");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return "";
        }
    }

    /**
     * Set the sSystemLoginName to store in the object.
     * @param sSystemLoginName the sSystemLoginName to be set to.
     * @see #getSystemLoginName()
     */
    public void setSystemLoginName(String sSystemLoginName)
    {
        updateValue("rsv-system-login-name", sSystemLoginName);
    }

    /**
     * Return the sSystemPassword used to store in the object.
     * @return String the sSystemPassword, or empty string if not exists
     * @see #setSystemPassword(String)
     */
    public String getSystemPassword()
    {
        try
        {
            // When the hashed flag is set, the stored value is decrypted; a decrypt failure is
            // logged and falls through to return the raw stored value.
            if (getHashedPassword())
            {
                try
                {
                    return com.ixdaria.afc.util.StringUtil.decrypt(getStringValue("rsv-system-password"));
                }
                catch (java.lang.StringIndexOutOfBoundsException expt)
                {
                    // Only StringIndexOutOfBoundsException is caught here; other decrypt failures
                    // propagate.
                    com.ixdaria.rdr.core.Config.getLogger().log2Context("Fail to decrypt password of backup server", expt);
                }
            }

            return getStringValue("rsv-system-password");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return "";
        }
    }

    /**
     * Set the sSystemPassword to store in the object.
     * @param sSystemPassword the sSystemPassword to be set to.
     * @see #getSystemPassword()
     */
    public void setSystemPassword(String sSystemPassword)
    {
        // Stored as given; whether the value is encrypted is tracked separately by the hashed
        // flag, which the caller must keep in step.
        updateValue("rsv-system-password", sSystemPassword);
    }

    /**
     * Return the bHashedPassword used to store in the object.
     * @return boolean the bHashedPassword, or false if not exists
     * @see #setHashedPassword(boolean)
     */
    public boolean getHashedPassword()
    {
        try
        {
            return getBooleanValue("rsv-hashed-password");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // Unlike other getters, a wrong value type is logged before defaulting to false, so
            // the password is then returned without decryption.
            com.ixdaria.rdr.core.Config.getLogger().log2Context(expt.getMessage());

            return false;
        }
    }

    /**
     * Set the bHashedPassword to store in the object.
     * @param bHashedPassword the bHashedPassword to be set to.
     * @see #getHashedPassword()
     */
    public void setHashedPassword(boolean bHashedPassword)
    {
        updateValue("rsv-hashed-password", bHashedPassword);
    }

    /**
     * Return the sProtocol used to store in the object.
     * @return String the sProtocol, or empty string if not exists
     * @see #setProtocol(String)
     */
    public String getProtocol()
    {
        try
        {
            return getStringValue("rsv-protocol");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return "";
        }
    }

    /**
     * Set the sProtocol to store in the object.
     * @param sProtocol the sProtocol to be set to.
     * @see #getProtocol()
     */
    public void setProtocol(String sProtocol)
    {
        updateValue("rsv-protocol", sProtocol);
    }

    /**
     * Return the sHostname used to store in the object.
     * @return String the sHostname, or empty string if not exists
     * @see #setHostname(String)
     */
    public String getHostname()
    {
        try
        {
            return getStringValue("rsv-hostname");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return "";
        }
    }

    /**
     * Set the sHostname to store in the object.
     * @param sHostname the sHostname to be set to.
     * @see #getHostname()
     */
    public void setHostname(String sHostname)
    {
        updateValue("rsv-hostname", sHostname);
    }

    /**
     * Return the lPort used to store in the object.
     * @return long the lPort, or 0 if not exists
     * @see #setPort(long)
     */
    public long getPort()
    {
        try
        {
            return getLongValue("rsv-port");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return 0;
        }
    }

    /**
     * Set the lPort to store in the object.
     * @param lPort the lPort to be set to.
     * @see #getPort()
     */
    public void setPort(long lPort)
    {
        // Any long is stored; validate only rejects negatives, so values above 65535 pass.
        updateValue("rsv-port", lPort);
    }

    /**
     * Return the sStatus used to store in the object.
     * @return String the sStatus, or empty string if not exists
     * @see #setStatus(String)
     */
    public String getStatus()
    {
        try
        {
            return getStringValue("rsv-status");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return "";
        }
    }

    /**
     * Set the sStatus to store in the object.
     * @param sStatus the sStatus to be set to.
     * @see #getStatus()
     */
    public void setStatus(String sStatus)
    {
        updateValue("rsv-status", sStatus);
    }

    /**
     * Compare Host with the other object.
     * @param obj the object to compare with
     * @return boolean true if obj is a Host with the same ID.
     */
    public boolean equals(Object obj)
    {
        return compareTo(obj) == 0;
    }

    /**
     * Return hash code for the Host.
     * @return int the hash code
     */
    public int hashCode()
    {
        return getID() == null ? -1 : getID().hashCode();
    }

    /**
     * Compare this Host with the other specified object for order.
     * Returns negative integer, zero, or a positive integer as this object
     * is less than, equal to, or greater than the specified object.
     * @param obj the object to be compared
     * @return int return negative integer, zero, or a positive integer as
     *         this object is less than, equal to, or greater than the
     *         specified object.
     */
    public int compareTo(Object obj)
    {
        if (!(obj instanceof Host)) return -1;

        Host entry = (Host)obj;

        if (getID() == null) return entry.getID() == null ? 0 : -1;
        if (entry.getID() == null) return 1;

        return getID().compareTo(entry.getID());
    }

    /**
     * Validate if this Host is valid.
     * @throws SettingException if it is not a valid Host for the application.
     */
    public void validate() throws SettingException 
    {
        if (!getKeyName().startsWith("com.ixdaria.rdr.core.key.rdr.Host"))
        {
            throw new SettingException("Namespace must start with com.ixdaria.rdr.core.key.rdr.Host");
        }

        if (getID() == null)
        {
            throw new SettingException("sID cannot be null");
        }

        if (getSystemLoginName() == null)
        {
            throw new SettingException("sSystemLoginName cannot be null");
        }

        // This calls the decrypting getter, so validation may log a decrypt failure.
        if (getSystemPassword() == null)
        {
            throw new SettingException("sSystemPassword cannot be null");
        }

        if (getProtocol() == null)
        {
            throw new SettingException("sProtocol cannot be null");
        }

        if (getHostname() == null)
        {
            throw new SettingException("sHostname cannot be null");
        }

        // A port of 0, also the default for a missing or wrong-typed value, passes validation.
        if (getPort() < 0)
        {
            throw new SettingException("lPort cannot be smaller than 0");
        }

        if (getStatus() == null)
        {
            throw new SettingException("sStatus cannot be null");
        }
    }
}
