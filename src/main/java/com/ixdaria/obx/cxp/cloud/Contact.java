/*
 * A contact record, each part kept as a named setting on a Key under a fixed string key: name,
 * email, whether email to it is encrypted, an email certificate, address, company, website and two
 * phone numbers. Getters read their setting and return "" or false when the stored value has
 * another type; setters write through updateValue. Constructors chain down to the protected one,
 * which fixes the class name, sets the ID and then every field. equals compares the ID and all
 * nine values.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class Contact extends Key
{
    public Contact()
    {
        // Default: a fresh generated ID with empty name and email.
        this("", "");
    }

    public Contact(String sName, String sEmail)
    {
        this(Key.generateID(), sName, sEmail);
    }

    public Contact(String sID, String sName, String sEmail)
    {
        // The remaining fields default to false and empty strings.
        this(sID, sName, sEmail, false, "", "", "", "", "", "");
    }

    public Contact(String sID, String sName, String sEmail,
                   boolean isEncryptEmail, String sEmailCertificate,
                   String sAddress, String sCompany, String sWebsite,
                   String sPhone1, String sPhone2)
    {
        this("com.ixdaria.obx.cxp.cloud.Contact", sID, sName, sEmail,
                isEncryptEmail, sEmailCertificate, sAddress, sCompany, sWebsite, sPhone1, sPhone2);
    }

    protected Contact(String sClassName, String sID, String sName, String sEmail,
                      boolean isEncryptEmail, String sEmailCertificate,
                      String sAddress, String sCompany, String sWebsite,
                      String sPhone1, String sPhone2)
    {
        super(sClassName, false, true);

        // The ID is stored with the update flag false, while the other fields go through the
        // public setters, whose updateValue call takes no flag.
        setID(sID, false);
        setName(sName);
        setEmail(sEmail);
        setEncryptEmail(isEncryptEmail);
        setCertificate(sEmailCertificate);
        setAddress(sAddress);
        setCompany(sCompany);
        setWebsite(sWebsite);
        setPhone1(sPhone1);
        setPhone2(sPhone2);
    }

    public String getName()
    {
        try
        {
            // Only a type mismatch is turned into ""; no fallback default is passed to
            // getStringValue.
            return getStringValue("name");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setName(String sName)
    {
        updateValue("name", sName);
    }

    public String getEmail()
    {
        try
        {
            return getStringValue("email");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setEmail(String sEmail)
    {
        updateValue("email", sEmail);
    }

    public boolean isEncryptEmail()
    {
        try
        {
            // A type mismatch reads as false.
            return getBooleanValue("encrypt-email");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return false;
        }
    }

    public void setEncryptEmail(boolean isEncryptEmail)
    {
        updateValue("encrypt-email", isEncryptEmail);
    }

    public String getEmailCertificate()
    {
        try
        {
            return getStringValue("email-certificate");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    /**
     * Stores under "email-certificate", the same key getEmailCertificate reads.
     */
    public void setCertificate(String sEmailCertificate)
    {
        updateValue("email-certificate", sEmailCertificate);
    }

    public String getAddress()
    {
        try
        {
            return getStringValue("address");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setAddress(String sAddress)
    {
        updateValue("address", sAddress);
    }

    public String getCompany()
    {
        try
        {
            return getStringValue("company");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setCompany(String sCompany)
    {
        updateValue("company", sCompany);
    }

    public String getWebsite()
    {
        try
        {
            return getStringValue("website");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setWebsite(String sWebsite)
    {
        updateValue("website", sWebsite);
    }

    public String getPhone1()
    {
        try
        {
            return getStringValue("phone1");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setPhone1(String sPhone1)
    {
        updateValue("phone1", sPhone1);
    }

    public String getPhone2()
    {
        try
        {
            return getStringValue("phone2");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setPhone2(String sPhone2)
    {
        updateValue("phone2", sPhone2);
    }

    /**
     * Compares field by field and stops at the first difference, using StringUtil.isEqual for
     * strings. A null or non-Contact argument gives false.
     */
    public boolean equals(Object object)
    {
        if(!(object instanceof Contact))
        {
            return false;
        }
        Contact contact = (Contact)object;
        if(!StringUtil.isEqual(getID(), contact.getID()))
        {
            return false;
        }
        if(!StringUtil.isEqual(getName(), contact.getName()))
        {
            return false;
        }
        if(!StringUtil.isEqual(getEmail(), contact.getEmail()))
        {
            return false;
        }
        if(isEncryptEmail() != contact.isEncryptEmail())
        {
            return false;
        }
        if(!StringUtil.isEqual(getEmailCertificate(), contact.getEmailCertificate()))
        {
            return false;
        }
        if(!StringUtil.isEqual(getAddress(), contact.getAddress()))
        {
            return false;
        }
        if(!StringUtil.isEqual(getCompany(), contact.getCompany()))
        {
            return false;
        }
        if(!StringUtil.isEqual(getWebsite(), contact.getWebsite()))
        {
            return false;
        }
        if(!StringUtil.isEqual(getPhone1(), contact.getPhone1()))
        {
            return false;
        }
        if(!StringUtil.isEqual(getPhone2(), contact.getPhone2()))
        {
            return false;
        }
        return true;
    }

    /**
     * Lists every field, including the full certificate text.
     */
    public String toString()
    {
        String sClass = "Contact";
        StringBuilder sb = new StringBuilder();
        sb.append(sClass).append(": ID = ").append(getID());
        sb.append(", Name = ").append(getName());
        sb.append(", Email = ").append(getEmail());
        sb.append(", IsEncrypt = ").append(isEncryptEmail());
        sb.append(", Certificate = ").append(getEmailCertificate());
        sb.append(", Address = ").append(getAddress());
        sb.append(", Company = ").append(getCompany());
        sb.append(", Website = ").append(getWebsite());
        sb.append(", Phone 1 = ").append(getPhone1());
        sb.append(", Phone 2 = ").append(getPhone2());
        return sb.toString();
    }

    public Contact clone()
    {
        // Clones into a new default Contact, which has its own generated ID until the base clone
        // runs; the result is cast back to Contact.
        return (Contact)clone(new Contact());
    }

    /**
     * A null source gives a clone; a source that is not a Contact throws IllegalArgumentException.
     */
    public Contact copy(IKey source)
    {
        if(source == null)
        {
            return clone();
        }
        else if(!(source instanceof Contact))
        {
            throw new IllegalArgumentException("[Contact.copy] Incompatible type, Contact object is required.");
        }
        return copy((Contact)source);
    }

    public Contact copy(Contact source)
    {
        if(source == null)
        {
            return clone();
        }
        // Returns the argument, not this, after the base copy has run with it.
        super.copy(source);
        return source;
    }
}
