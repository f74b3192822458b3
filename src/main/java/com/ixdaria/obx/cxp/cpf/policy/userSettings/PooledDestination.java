/*
 * Holds the enable and restore-drill flags for a pooled cloud destination on top of
 * AbstractCloudSettings. The constructor writes both flags through private setters that pass false
 * as the third argument of updateValue, while the public setters pass true. Both getters fall back
 * to true on a wrong-typed value. Its name comes from a constant rather than from stored data.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class PooledDestination extends AbstractCloudSettings implements CloudDestination
{
    public PooledDestination()
    {
        // By default both flags are passed as false.
        this(false, false);
    }

    public PooledDestination(boolean enable, boolean restoreDrillEnabled)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.userSettings.PooledDestination");
        // The private two-argument setters are used here, so construction passes false where the
        // public setEnable passes true.
        this.setEnable(enable, false);
        this.setRestoreDrillEnabled(restoreDrillEnabled, false);
    }

    @Override
    public String getName()
    {
        // Returns the name of the Pooled constant of IConstant$Cloud, so no setter can change it.
        return IConstant$Cloud.Pooled.name();
    }

    @Override
    public boolean isEnable()
    {
        try
        {
            return getBooleanValue("enable", true);
        } catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        return true;
    }

    @Override
    public void setEnable(boolean enable)
    {
        setEnable(enable, true);
    }

    private void setEnable(boolean enable, boolean override)
    {
        updateValue("enable", enable, override);
    }

    @Override
    public boolean isRestoreDrillEnabled()
    {
        try
        {
            return getBooleanValue("restore-drill-enabled", true);
        } catch (SettingException$InvalidValueTypeExpt expt)
        {
            // fall through to the default
        }
        return true;
    }

    @Override
    public void setRestoreDrillEnabled(boolean restoreDrillEnabled)
    {
        setRestoreDrillEnabled(restoreDrillEnabled, true);
    }

    private void setRestoreDrillEnabled(boolean restoreDrillEnabled, boolean override)
    {
        updateValue("restore-drill-enabled", restoreDrillEnabled, override);
    }

    @Override
    public boolean equals(Object object)
    {
        // Equality depends only on the class. The two flags are not compared, so any two
        // PooledDestination objects are equal.
        if (!(object instanceof PooledDestination))
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        return "Pooled Destination";
    }

    @Override
    public PooledDestination clone()
    {
        return (PooledDestination) this.clone(new PooledDestination());
    }

    @Override
    public PooledDestination copy(IKey key)
    {
        // A null key gives a clone of this object. A key of any other class throws
        // IllegalArgumentException.
        if (key == null)
        {
            return this.clone();
        } else if (!(key instanceof PooledDestination))
        {
            throw new IllegalArgumentException("[PooledDestination.copy] Incompatible type, PooledDestination object is required.");
        }
        return (PooledDestination) super.copy(key);
    }
}
