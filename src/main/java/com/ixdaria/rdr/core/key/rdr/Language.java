package com.ixdaria.rdr.core.key.rdr;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.rdr.core.init.LanguageBean;

/**
 * Equality, hashing and ordering use only the ID value.
 */
public class Language extends Key implements Comparable
{
    /**
     * Constructor to create an empty Key.
     */
    public Language()
    {
        this("com.ixdaria.rdr.core.key.rdr.Language");
    }

    /**
     * Constructor for subclass to extend namespace of this key.
     * @param keyName the namespace of the key
     */
    protected Language(String keyName)
    {
        super(keyName);
    }

    /**
     * Constructor that initialize variables with value copied from the
     * specified <i>Language</i>.
     * @param language the Language to be copied
     */
    public Language(Language language)
    {
        // Delegates to the one-argument constructor, which treats the ID as the key name; the
        // language entries are not copied.
        this(language.getID());
    }

    /**
     * Constructor that initialize variables with the specified value.
     * @param sID the ID identfying this object
     * @param cLanguages the cLanguages field in the object
     */
    public Language(String sID, java.util.Collection cLanguages)
    {
        super("com.ixdaria.rdr.core.key.rdr.Language");

        setID(sID);

        // A null collection makes the ArrayList constructor throw before setLanguages can apply
        // its own null check.
        setLanguages(new java.util.ArrayList(cLanguages));
    }

    /**
     * Return The sID that identify this object.
     * @return String the sID, or the current time in milliseconds if not exists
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
            // A missing or wrong-typed ID reads as the current time, so two reads can differ and
            // hashCode and equals on such a key are not stable.
            return Long.toString(System.currentTimeMillis());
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
     * Return the cLanguages used to store in the object.
     * @return ArrayList the cLanguages, or empty ArrayList if not exists
     * @see #setLanguages(java.util.ArrayList)
     */
    public java.util.ArrayList<LanguageBean> getLanguages()
    {
        try
        {
            java.util.ArrayList<LanguageBean> clanguages = new java.util.ArrayList<LanguageBean>();

            // The list reflects the supported languages, each with a flag read from "rsv-" plus
            // its code, not the sub keys set by setLanguages.
            String[] languages = com.ixdaria.rdr.www.Resource.getSupportLanguages();

            for (int i=0; i<languages.length; i++)
            {
                clanguages.add(new LanguageBean(com.ixdaria.rdr.www.Resource.getLanguagePropertyName(languages[i]), languages[i], getBooleanValue("rsv-" + languages[i])));
            }

            return clanguages;
        }
        catch (SettingException$InvalidValueTypeExpt expt)
        {
            // One language flag of the wrong type discards the whole list and returns an empty
            // one.
            return new java.util.ArrayList<LanguageBean>();
        }
    }

    /**
     * Set the cLanguages to store in the object.
     * @param cLanguages the cLanguages to be set to.
     * @see #getLanguages()
     */
    public void setLanguages(java.util.ArrayList<Language> cLanguages)
    {
        // A null list leaves the existing sub keys untouched; an empty list clears them.
        if (cLanguages == null) return;

        try
        {
            // Having no existing Language sub keys is not an error.
            removeSubKeys("com.ixdaria.rdr.core.key.rdr.Language");
        }
        catch (SettingRuntimeException.ElementNotFoundExpt expt)
        {
            /* ignore */
        }

        for (java.util.Iterator<Language> it=cLanguages.iterator(); it.hasNext(); )
        {
            addSubKey((Language)it.next());
        }
    }

    /**
     * Compare Language with the other object.
     * @param obj the object to compare with
     * @return boolean true if obj is a Language with the same ID.
     */
    public boolean equals(Object obj)
    {
        return compareTo(obj) == 0;
    }

    /**
     * Return hash code for the Language.
     * @return int the hash code
     */
    public int hashCode()
    {
        return getID() == null ? -1 : getID().hashCode();
    }

    /**
     * Compare this Language with the other specified object for order.
     * Returns negative integer, zero, or a positive integer as this object
     * is less than, equal to, or greater than the specified object.
     * @param obj the object to be compared
     * @return int return negative integer, zero, or a positive integer as
     *         this object is less than, equal to, or greater than the
     *         specified object.
     */
    public int compareTo(Object obj)
    {
        if (!(obj instanceof Language)) return -1;

        Language entry = (Language)obj;

        if (getID() == null) return entry.getID() == null ? 0 : -1;
        if (entry.getID() == null) return 1;

        return getID().compareTo(entry.getID());
    }

    /**
     * Validate if this Language is valid.
     * @throws SettingException if it is not a valid Language for the application.
     */
    public void validate() throws SettingException 
    {
        if (!getKeyName().startsWith("com.ixdaria.rdr.core.key.rdr.Language"))
        {
            throw new SettingException("Namespace must start with com.ixdaria.rdr.core.key.rdr.Language");
        }

        if (getID() == null)
        {
            throw new SettingException("sID cannot be null");
        }

        // An empty result, including one caused by a single wrong-typed flag, fails validation.
        if (getLanguages() == null || getLanguages().isEmpty())
        {
            throw new SettingException("cLanguages cannot be null or empty");
        }
    }
}
