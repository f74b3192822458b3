/*
 * Wraps the cloud Oracle connection settings as a policy settings entry that also holds an
 * AppliedValueSettings sub key; those settings are version, login ID, password, host, port, SID
 * and last archived log name. The entry is its own key: convert2Key returns this, and its key name
 * is this class's canonical name, which validate requires. Applied values are fetched by name from
 * the sub keys on each call and are compared in equals after the superclass comparison. The clone,
 * copy and clone(AbstractApplicationSettings) paths all end by passing a same-typed target to the
 * superclass and returning that target.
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
public class OracleSettings extends com.ixdaria.obx.cxp.cloud.OracleSettings implements AbstractSettings
{
    public OracleSettings()
    {
        // There are seven empty strings, one for each connection field, plus fresh applied values.
        this(new AppliedValueSettings(), "", "", "", "", "", "", "");
    }

    public OracleSettings(AppliedValueSettings aAppliedValueSettings, String aVersion, String aLoginID, String aPassword, String aHost, String aPort, String aSID, String aLastArchivedLogName)
    {
        super(OracleSettings.class.getCanonicalName(), aVersion, aLoginID, aPassword, aHost, aPort, aSID, aLastArchivedLogName, true);

        setAppliedValueSettings(aAppliedValueSettings);
    }

    @Override
    public AppliedValueSettings getAppliedValueSettings()
    {
        Key lNewKey = null;
        try
        {
            // The first sub key under the AppliedValueSettings name is taken. A missing name
            // throws ElementNotFoundExpt, which is caught so that lNewKey remains null.
            lNewKey = getSubKeys(AppliedValueSettings.class.getCanonicalName()).get(0);
        }
        catch(SettingRuntimeException.ElementNotFoundExpt lRREE) {}

        // If no matching key was found, the result is a new AppliedValueSettings that is not
        // stored on this entry.
        if (lNewKey instanceof AppliedValueSettings) { return (AppliedValueSettings)lNewKey; }

        return new AppliedValueSettings();
    }

    @Override
    public void setAppliedValueSettings(AppliedValueSettings aAppliedValueSettings)
    {
        // Passing null leaves the current applied values untouched.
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
        // The constructors give the superclass exactly this name, so a mismatch only arises for
        // keys carrying some other name.
        if (!getKeyName().equals(OracleSettings.class.getCanonicalName()))
        {
            throw new SettingException("Namespace must be " + OracleSettings.class.getCanonicalName());
        }
    }

    @Override
    public boolean equals(Object aOther)
    {
        if (!(aOther instanceof OracleSettings)) { return false; }
        // Both checks must pass: the inherited comparison first, then the applied values.
        if (!super.equals(aOther)) { return false; }

        OracleSettings lOther = (OracleSettings)aOther;
        if (!isEqual(getAppliedValueSettings(), lOther.getAppliedValueSettings())) { return false; }

        return true;
    }

    @Override
    public String toString()
    {
        return "Oracle Settings: "
            + "Applied Module Settings = [" + toString(getAppliedValueSettings()) + "]"
            + ", Version = " + getVersion()
            + ", Login ID = " + getLoginID()
            + ", Password = " + getPassword()
            + ", Host = " + getHost()
            + ", Port = " + getPort()
            + ", SID = " + getSID()
            + ", Last Archived Log Name = " + getLastArchivedLogName();
    }

    @Override
    public OracleSettings clone()
    {
        return clone(new OracleSettings());
    }

    @Override
    public OracleSettings clone(AbstractApplicationSettings aOther)
    {
        if (aOther == null) { return clone(); }

        // A non-Oracle settings object is refused with an unchecked exception, so the superclass
        // never receives a mismatched target.
        if(!(aOther instanceof OracleSettings))
        {
            throw new RuntimeException("Incompatible type for cloning, " + OracleSettings.class.getSimpleName() + " object is required.");
        }

        OracleSettings lOther = (OracleSettings)aOther;
        super.clone(lOther);

        return lOther;
    }

    @Override
    public OracleSettings copy(AbstractSettings aOther)
    {
        // copy(null) calls clone(), which calls clone(new OracleSettings()), so the result is a
        // default-built target.
        if (aOther == null) { return clone(); }

        if(!(aOther instanceof OracleSettings))
        {
            throw new RuntimeException("Incompatible type for cloning, " + OracleSettings.class.getSimpleName() + " object is required.");
        }

        OracleSettings lOther = (OracleSettings)aOther;
        // Returns the same object that was passed in once the superclass has been given it.
        return clone(lOther);
    }
}
