/*
 * Turns the cloud MS Windows system state settings (version and backup target) into a policy
 * settings entry that also keeps an AppliedValueSettings sub key. Each instance is its own key,
 * named by this class's canonical name; convert2Key returns it, and validate insists on that name.
 * Applied values are found by name among the sub keys each time they are read. If they are absent,
 * a fresh unattached object is returned. clone() builds a default target and sends it through
 * clone(AbstractApplicationSettings); copy checks the type and uses the same path, returning the
 * target it was given.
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
public class MSWindowsSystemStateSettings extends com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings implements AbstractSettings
{
    public MSWindowsSystemStateSettings()
    {
        // The default entry has empty version and backup target strings and fresh applied values.
        this(new AppliedValueSettings(), "", "");
    }

    public MSWindowsSystemStateSettings(AppliedValueSettings aAppliedValueSettings, String aVersion, String aBackupTarget)
    {
        super(MSWindowsSystemStateSettings.class.getCanonicalName(), aVersion, aBackupTarget, true);

        setAppliedValueSettings(aAppliedValueSettings);
    }

    @Override
    public AppliedValueSettings getAppliedValueSettings()
    {
        Key lNewKey = null;
        try
        {
            // Only the first sub key stored under the AppliedValueSettings name counts. A missing
            // name raises ElementNotFoundExpt, which is swallowed, leaving lNewKey null.
            lNewKey = getSubKeys(AppliedValueSettings.class.getCanonicalName()).get(0);
        }
        catch(SettingRuntimeException.ElementNotFoundExpt lRREE) {}

        // If there is no key, or the key has another type, the result is a new
        // AppliedValueSettings that is not stored on this entry.
        if (lNewKey instanceof AppliedValueSettings) { return (AppliedValueSettings)lNewKey; }

        return new AppliedValueSettings();
    }

    @Override
    public void setAppliedValueSettings(AppliedValueSettings aAppliedValueSettings)
    {
        // Null does nothing, so existing applied values survive.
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
        // Keys built by the constructors carry this name, so only keys named otherwise fail.
        if (!getKeyName().equals(MSWindowsSystemStateSettings.class.getCanonicalName()))
        {
            throw new SettingException("Namespace must be " + MSWindowsSystemStateSettings.class.getCanonicalName());
        }
    }

    @Override
    public boolean equals(Object aOther)
    {
        if (!(aOther instanceof MSWindowsSystemStateSettings)) { return false; }
        // The inherited fields must match before the applied values are compared.
        if (!super.equals(aOther)) { return false; }

        MSWindowsSystemStateSettings lOther = (MSWindowsSystemStateSettings)aOther;
        if (!isEqual(getAppliedValueSettings(), lOther.getAppliedValueSettings())) { return false; }

        return true;
    }

    @Override
    public String toString()
    {
        return "Microsoft Windows System State Settings: "
            + "Applied Module Settings = [" + toString(getAppliedValueSettings()) + "]"
            + ", Version = " + getVersion()
            + ", Backup Target = " + getBackupTarget();
    }

    @Override
    public MSWindowsSystemStateSettings clone()
    {
        return clone(new MSWindowsSystemStateSettings());
    }

    @Override
    public MSWindowsSystemStateSettings clone(AbstractApplicationSettings aOther)
    {
        // Null is redirected to clone(), which always supplies a non-null target, so there is no
        // endless recursion.
        if (aOther == null) { return clone(); }

        if(!(aOther instanceof MSWindowsSystemStateSettings))
        {
            throw new RuntimeException("Incompatible type for cloning, " + MSWindowsSystemStateSettings.class.getSimpleName() + " object is required.");
        }

        MSWindowsSystemStateSettings lOther = (MSWindowsSystemStateSettings)aOther;
        // The superclass receives the target that is returned; no further object is created.
        super.clone(lOther);

        return lOther;
    }

    @Override
    public MSWindowsSystemStateSettings copy(AbstractSettings aOther)
    {
        // A null argument yields a default-built target through clone(); a wrong type throws an
        // unchecked exception.
        if (aOther == null) { return clone(); }

        if(!(aOther instanceof MSWindowsSystemStateSettings))
        {
            throw new RuntimeException("Incompatible type for cloning, " + MSWindowsSystemSettings.class.getSimpleName() + " object is required.");
        }

        MSWindowsSystemStateSettings lOther = (MSWindowsSystemStateSettings)aOther;
        return clone(lOther);
    }
}
