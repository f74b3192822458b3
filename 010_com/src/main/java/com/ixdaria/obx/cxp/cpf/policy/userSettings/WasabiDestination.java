/*
 * Wasabi settings used as a cloud destination, adding an enable flag stored as a boolean value;
 * the no-argument form starts disabled.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.CxpException;
import com.ixdaria.afc.cxp.CxpObject;

public class WasabiDestination extends AbstractWasabiSettings implements CloudDestination
{
    public WasabiDestination()
    {
        this(false);
    }

    public WasabiDestination(boolean bEnable)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.userSettings.WasabiDestination");

        setEnable(bEnable);
    }

    @Override
    public boolean isEnable()
    {
        try
        {
            // Unlike the MFA and quota flags, a failed read counts as enabled: true is passed with
            // the name and is also returned on CxpException.
            return getBooleanValue("enable", true);
        }
        catch (CxpException ignore)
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
        // Equality is by type alone, so the enable flag is not compared.
        return obj instanceof WasabiDestination;
    }

    @Override
    public String toString()
    {
        return "Wasabi Destination";
    }

    @Override
    public WasabiDestination clone()
    {
        return (WasabiDestination) clone(new WasabiDestination());
    }

    @Override
    public WasabiDestination copy(CxpObject obj)
    {
        if (obj == null)
        {
            // Null yields a clone of this object; any type other than WasabiDestination is
            // rejected.
            return clone();
        }
        else if (!(obj instanceof WasabiDestination))
        {
            throw new IllegalArgumentException("[WasabiDestination.copy] Incompatible type, WasabiDestination object is required.");
        }

        return (WasabiDestination) super.copy(obj);
    }
}
