/*
 * Adapts the cloud MySQL connection settings into a policy settings entry that also carries an
 * AppliedValueSettings sub key; the connection settings are version, username, password, host,
 * port and mysqldump path. The object is itself the key, so convert2Key returns it unchanged. Its
 * key name comes from this class's canonical name, and validate checks that name. Applied values
 * are stored as a sub key found by AppliedValueSettings' canonical name, and equals and toString
 * read them through getAppliedValueSettings. clone() and copy() both lead into
 * clone(AbstractApplicationSettings), which passes a target of the same type to the superclass and
 * returns that target.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * When Jackson reads or writes this type, it skips the Values and Id properties.
 */
@JsonIgnoreProperties({ "Values", "Id" })
public class MySQLSettings extends com.ixdaria.obx.cxp.cloud.MySQLSettings implements AbstractSettings
{
    public MySQLSettings()
    {
        // The default entry has fresh applied values and an empty string for every connection
        // field.
        this(new AppliedValueSettings(), "", "", "", "", "", "");
    }

    public MySQLSettings(AppliedValueSettings aAppliedValueSettings, String aVersion, String aUsername, String aPassword, String aHost, String aPort, String aMysqldumpPath)
    {
        super(MySQLSettings.class.getCanonicalName(), aVersion, aUsername, aPassword, aHost, aPort, aMysqldumpPath, true);

        setAppliedValueSettings(aAppliedValueSettings);
    }

    @Override
    public AppliedValueSettings getAppliedValueSettings()
    {
        Key lNewKey = null;
        try
        {
            // Only the first sub key stored under the AppliedValueSettings name is used. If there
            // is none, ElementNotFoundExpt is thrown and swallowed here, so lNewKey stays null.
            lNewKey = getSubKeys(AppliedValueSettings.class.getCanonicalName()).get(0);
        }
        catch(SettingRuntimeException.ElementNotFoundExpt lRREE) {}

        // A null key or a key of another type fails instanceof and yields a new
        // AppliedValueSettings. That object is not attached, so changes to it are kept only if it
        // is later passed to setAppliedValueSettings.
        if (lNewKey instanceof AppliedValueSettings) { return (AppliedValueSettings)lNewKey; }

        return new AppliedValueSettings();
    }

    @Override
    public void setAppliedValueSettings(AppliedValueSettings aAppliedValueSettings)
    {
        // Null is ignored, so any applied values already stored stay in place.
        if (aAppliedValueSettings == null) { return; }
        setSubKey(aAppliedValueSettings);
    }

    @Override
    public Key convert2Key()
    {
        return this;
    }

    @Override
    public void validate() throws SettingException
    {
        // The constructors pass exactly this name to the superclass, so only a key built or loaded
        // under another name fails here.
        if (!getKeyName().equals(MySQLSettings.class.getCanonicalName()))
        {
            throw new SettingException("Namespace must be " + MySQLSettings.class.getCanonicalName());
        }
    }

    @Override
    public boolean equals(Object aOther)
    {
        // The instanceof check also rejects null before super.equals runs.
        if (!(aOther instanceof MySQLSettings)) { return false; }
        if (!super.equals(aOther)) { return false; }

        MySQLSettings lOther = (MySQLSettings)aOther;
        if (!isEqual(getAppliedValueSettings(), lOther.getAppliedValueSettings())) { return false; }

        return true;
    }

    @Override
    public String toString()
    {
        return "MySQL Settings: "
            + "Applied Module Settings = [" + toString(getAppliedValueSettings()) + "]"
            + ", Version = " + getVersion()
            + ", Username = " + getUsername()
            + ", Password = " + getPassword()
            + ", Host = " + getHost()
            + ", Port = " + getPort()
            + ", Path to mysqldump = " + getMysqldumpPath();
    }

    @Override
    public MySQLSettings clone()
    {
        return clone(new MySQLSettings());
    }

    @Override
    public MySQLSettings clone(AbstractApplicationSettings aOther)
    {
        if (aOther == null) { return clone(); }

        // Any other subclass of AbstractApplicationSettings is rejected with an unchecked
        // exception before anything is passed to the superclass.
        if(!(aOther instanceof MySQLSettings))
        {
            throw new RuntimeException("Incompatible type for cloning, " + MySQLSettings.class.getSimpleName() + " object is required.");
        }

        MySQLSettings lOther = (MySQLSettings)aOther;
        super.clone(lOther);

        return lOther;
    }

    @Override
    public MySQLSettings copy(AbstractSettings aOther)
    {
        // Trace for null: copy(null) calls clone(), which calls clone(new MySQLSettings()), and
        // that default-built target is returned.
        if (aOther == null) { return clone(); }

        if(!(aOther instanceof MySQLSettings))
        {
            throw new RuntimeException("Incompatible type for cloning, " + MySQLSettings.class.getSimpleName() + " object is required.");
        }

        MySQLSettings lOther = (MySQLSettings)aOther;
        // Returns aOther itself once the superclass clone has been given it; a non-null argument
        // never produces a new object.
        return clone(lOther);
    }
}
