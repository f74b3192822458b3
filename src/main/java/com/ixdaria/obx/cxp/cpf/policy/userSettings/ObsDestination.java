/*
 * Marks a cloud backup destination and keeps two boolean values, "enable" and
 * "restore-drill-enabled", on top of the inherited cloud settings. getName reports a fixed name
 * from the cloud constant enum instead of a stored value. The no-argument constructor stores false
 * for both flags, while the getters fall back to true on a wrong-type value. Constructor writes
 * pass false as the third updateValue argument and public setters pass true.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class ObsDestination extends AbstractCloudSettings implements CloudDestination
{
    public ObsDestination()
    {
        this(false, false);
    }

    public ObsDestination(boolean enable, boolean restoreDrillEnabled)
    {
        super(ObsDestination.class.getName());

        // Private setters keep these starting values apart from later changes made through the
        // public setters.
        setEnable(enable, false);
        setRestoreDrillEnabled(restoreDrillEnabled, false);
    }

    @Override
    public String getName()
    {
        // The name is the enum constant's name, so every instance reports the same one whatever
        // its stored values.
        return (IConstant$Cloud.OBS.name());
    }

    @Override
    public boolean isEnable()
    {
        boolean blnEnable = true;
        try
        {
            // true is both the fallback argument and the value used on a wrong-type error.
            blnEnable = getBooleanValue("enable", true);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            blnEnable = true;
        }

        return blnEnable;
    }

    @Override
    public void setEnable(boolean isEnable)
    {
        this.setEnable(isEnable, true);
    }

    private void setEnable(boolean isEnable, boolean isUserConfigurable)
    {
        updateValue("enable", isEnable, isUserConfigurable);
    }

    @Override
    public boolean isRestoreDrillEnabled()
    {
        boolean enabled = true;
        try
        {
            // Same true fallback as the enable flag.
            enabled = getBooleanValue("restore-drill-enabled", true);
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            enabled = true;
        }

        return enabled;
    }

    @Override
    public void setRestoreDrillEnabled(boolean enabled)
    {
        // Public changes always pass true as the third updateValue argument.
        this.setRestoreDrillEnabled(enabled, true);
    }

    private void setRestoreDrillEnabled(boolean enabled, boolean isUserConfigurable)
    {
        updateValue("restore-drill-enabled", enabled, isUserConfigurable);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof ObsDestination))
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        return "OBS Destination";
    }

    @Override
    public ObsDestination clone()
    {
        // The base clone fills a fresh instance created with both flags false.
        return (ObsDestination) clone(new ObsDestination());
    }

    @Override
    public ObsDestination copy(IKey key)
    {
        // A null source yields a clone; a source of another type throws, and a matching one goes
        // to the base copy.
        if (key == null)
        {
            return clone();
        }

        if (!(key instanceof ObsDestination))
        {
            throw new IllegalArgumentException("[" + ObsDestination.class.getSimpleName()
                    + ".copy] Incompatible type, " + ObsDestination.class.getSimpleName()
                    + " object is required.");
        }

        return (ObsDestination) super.copy(key);
    }
}
