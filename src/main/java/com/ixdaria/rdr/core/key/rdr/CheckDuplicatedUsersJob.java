package com.ixdaria.rdr.core.key.rdr;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * Equality, hashing and ordering use only the ID value; status, hour and minute are ignored.
 */
public class CheckDuplicatedUsersJob extends Key implements Comparable
{
    /**
     * Constructor to create an empty Key.
     */
    public CheckDuplicatedUsersJob()
    {
        this("com.ixdaria.rdr.core.key.rdr.CheckDuplicatedUsersJob");
    }

    /**
     * Constructor for subclass to extend namespace of this key.
     * @param keyName the namespace of the key
     */
    protected CheckDuplicatedUsersJob(String keyName)
    {
        super(keyName);
    }

    /**
     * Constructor that initialize variables with value copied from the
     * specified <i>CheckDuplicatedUsersJob</i>.
     * @param job the CheckDuplicatedUsersJob to be copied
     */
    public CheckDuplicatedUsersJob(CheckDuplicatedUsersJob job)
    {
        // Delegates to the one-argument constructor, which treats the ID as the key name; status,
        // hour and minute of the source are not copied.
        this(job.getID());
    }

    /**
     * Constructor that initialize variables with the specified value.
     * @param sID the ID identfying this object
     * @param sStatus the sStatus field in the object
     * @param lHour the lHour field in the object
     * @param lMinute the lMinute field in the object
     */
    public CheckDuplicatedUsersJob(String sID, String sStatus, long lHour, long lMinute)
    {
        // Hour and minute are stored unchecked, so out-of-range values such as 25 or -1 are kept
        // as given.
        super("com.ixdaria.rdr.core.key.rdr.CheckDuplicatedUsersJob");

        setID(sID);

        setStatus(sStatus);

        setHour(lHour);

        setMinute(lMinute);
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
     * Return the lMinute used to store in the object.
     * @return long the lMinute, or 0 if not exists
     * @see #setMinute(long)
     */
    public long getMinute()
    {
        try
        {
            return getLongValue("rsv-minute");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // A stored value of the wrong type reads back as 0, the same as a real minute 0.
            return 0;
        }
    }

    /**
     * Set the lMinute to store in the object.
     * @param lMinute the lMinute to be set to.
     * @see #getMinute()
     */
    public void setMinute(long lMinute)
    {
        updateValue("rsv-minute", lMinute);
    }

    /**
     * Return the lHour used to store in the object.
     * @return long the lHour, or 0 if not exists
     * @see #setHour(long)
     */
    public long getHour()
    {
        try
        {
            return getLongValue("rsv-hour");
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            return 0;
        }
    }

    /**
     * Set the lHour to store in the object.
     * @param lHour the lHour to be set to.
     * @see #getHour()
     */
    public void setHour(long lHour)
    {
        updateValue("rsv-hour", lHour);
    }

    /**
     * Compare CheckDuplicatedUsersJob with the other object.
     * @param obj the object to compare with
     * @return boolean true if obj is a CheckDuplicatedUsersJob with the same ID.
     */
    public boolean equals(Object obj)
    {
        // Equal exactly when compareTo returns 0.
        return compareTo(obj) == 0;
    }

    /**
     * Return hash code for the CheckDuplicatedUsersJob.
     * @return int the hash code
     */
    public int hashCode()
    {
        return getID() == null ? -1 : getID().hashCode();
    }

    /**
     * Compare this CheckDuplicatedUsersJob with the other specified object for order.
     * Returns negative integer, zero, or a positive integer as this object
     * is less than, equal to, or greater than the specified object.
     * @param obj the object to be compared
     * @return int return negative integer, zero, or a positive integer as
     *         this object is less than, equal to, or greater than the
     *         specified object.
     */
    public int compareTo(Object obj)
    {
        // Any non-CheckDuplicatedUsersJob object sorts before this one.
        if (!(obj instanceof CheckDuplicatedUsersJob)) return -1;

        CheckDuplicatedUsersJob entry = (CheckDuplicatedUsersJob)obj;

        // A null ID sorts first and equals only another null ID.
        if (getID() == null) return entry.getID() == null ? 0 : -1;
        if (entry.getID() == null) return 1;

        return getID().compareTo(entry.getID());
    }

    /**
     * Validate if this CheckDuplicatedUsersJob is valid.
     * @throws SettingException if it is not a valid CheckDuplicatedUsersJob for the application.
     */
    public void validate() throws SettingException 
    {
        // Hour and minute are not range checked; only namespace, ID and status are validated.
        if (!getKeyName().startsWith("com.ixdaria.rdr.core.key.rdr.CheckDuplicatedUsersJob"))
        {
            throw new SettingException("Namespace must start with com.ixdaria.rdr.core.key.rdr.CheckDuplicatedUsersJob");
        }

        if (getID() == null)
        {
            throw new SettingException("sID cannot be null");
        }

        if (getStatus() == null)
        {
            throw new SettingException("sStatus cannot be null");
        }
    }
}
