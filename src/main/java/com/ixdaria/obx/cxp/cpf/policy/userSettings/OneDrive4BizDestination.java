/*
 * Marks a cloud destination whose inherited settings carry a client ID and a redirect URI plus a
 * second pair for China, and adds stored "enable" and "restore-drill-enabled" flags. The
 * no-argument constructor passes empty strings for all four identifiers and false for both flags.
 * getCustomizableValueIndex returns 0 here, while the matching source class returns 1. Flag reads
 * fall back to true on a wrong-type value; constructor writes pass false as the third updateValue
 * argument and public setters pass true.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class OneDrive4BizDestination extends AbstractOneDrive4BizSettings
    implements CloudDestination
{
    public OneDrive4BizDestination()
    {
        this(false, false, "", "", "", "");
    }

    public OneDrive4BizDestination(boolean enable, boolean restoreDrillEnabled, String clientID, String redirectURI, String chinaClientID, String chinaRedirectURI)
    {
        // The four identifiers go to the parent constructor first, then the flags are written
        // through the private setters.
        super(OneDrive4BizDestination.class.getName(), clientID, redirectURI, chinaClientID, chinaRedirectURI);

        setEnable(enable, false);
        setRestoreDrillEnabled(restoreDrillEnabled, false);
    }

    @Override
    protected int getCustomizableValueIndex()
    {
        // Destination instances report 0; the source counterpart reports 1, the index its default
        // constructor passes to getValue.
        return 0;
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
        if (!(obj instanceof OneDrive4BizDestination))
        {
            return false;
        }

        // After the type check, the parent class's equals decides.
        return super.equals(obj);
    }

    @Override
    public String toString()
    {
        return "OneDrive for Business Destination: Client ID = " + getClientID() +
                ", Redirect URI = " + getRedirectURI() +
                "; China Client ID = " + getChinaClientID() +
                ", China Redirect URI = " + getChinaRedirectURI();
    }

    @Override
    public OneDrive4BizDestination clone()
    {
        // The fresh instance starts with empty identifiers and false flags before the base clone
        // fills it from this one.
        return (OneDrive4BizDestination) clone(new OneDrive4BizDestination());
    }

    @Override
    public OneDrive4BizDestination copy(IKey key)
    {
        // A null source yields a clone; a source of another type throws IllegalArgumentException,
        // and a matching one goes to the base copy.
        if (key == null)
        {
            return clone();
        }

        if (!(key instanceof OneDrive4BizDestination))
        {
            throw new IllegalArgumentException("[" + OneDrive4BizDestination.class.getSimpleName() +
                ".copy] Incompatible type, " + OneDrive4BizDestination.class.getSimpleName() +
                " object is required.");
        }

        return (OneDrive4BizDestination) super.copy(key);
    }
}
