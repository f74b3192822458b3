/*
 * Backblaze settings used as a cloud destination, adding an enable flag and a restore-drill flag
 * to the shared credentials. The constructors chain to the four-argument form, which stores the
 * credentials first and then the enable flag; the five-argument form sets restore drill last. Both
 * flag reads fall back to true when the stored value has the wrong type.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.IKey;

public class BackblazeDestination extends AbstractBackblazeSettings implements CloudDestination
{
    public BackblazeDestination()
    {
        // Default: disabled, with empty credentials and no restore-drill value written.
        this(false, "", "", "");
    }

    public BackblazeDestination(boolean bEnable)
    {
        this(bEnable, "", "", "");
    }

    public BackblazeDestination(boolean bEnable, String keyID, String applicationKey, String userAgent)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.userSettings.BackblazeDestination", keyID, applicationKey, userAgent);

        setEnable(bEnable);
    }

	public BackblazeDestination(boolean bEnable, boolean restoreDrillEnabled, String keyID, String applicationKey, String userAgent)
	{
		this(bEnable, keyID, applicationKey, userAgent);
		setRestoreDrillEnabled(restoreDrillEnabled);
	}

	@Override
	public boolean isRestoreDrillEnabled()
	{
		try
		{
			// true goes in with the name and is also returned when the value has an invalid type.
			return getBooleanValue("restore-drill-enabled", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	@Override
	public void setRestoreDrillEnabled(boolean restoreDrillEnabled)
	{
		updateValue("restore-drill-enabled", restoreDrillEnabled);
	}


    @Override
    public boolean isEnable()
    {
        try
        {
            return getBooleanValue("enable", true);
        }
        catch (SettingException$InvalidValueTypeExpt ignore)
        {
            return true;
        }
    }

    public void setEnable(boolean booleanValue)
    {
        updateValue("enable", booleanValue);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Equality is by type alone; neither the flags nor the credentials are compared here.
        return obj instanceof BackblazeDestination;
    }

    @Override
    public String toString()
    {
        return "Backblaze Destination";
    }

    @Override
    public BackblazeDestination clone()
    {
        return (BackblazeDestination) clone(new BackblazeDestination());
    }

    /**
     * Takes any IKey; a null yields a clone of this object, and a non-BackblazeDestination throws
     * IllegalArgumentException.
     */
    @Override
    public BackblazeDestination copy(IKey obj)
    {
        if (obj == null)
        {
            return clone();
        }
        else if (!(obj instanceof BackblazeDestination))
        {
            throw new IllegalArgumentException("[BackblazeDestination.copy] Incompatible type, BackblazeDestination object is required.");
        }

        return (BackblazeDestination) super.copy(obj);
    }
}
