/*
 * Adds a max-percentage value to the destination quota bean, stored as an integer beside the
 * inherited enable flag, destination key and quota. The default form is disabled, with an empty
 * key, quota 100 and max percentage 50.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.CxpException;
import com.ixdaria.afc.cxp.CxpObject;

public class DestinationShareQuotaBean extends DestinationQuotaBean
{
    public DestinationShareQuotaBean()
    {
        this(false, "", 100, 50);
    }

    public DestinationShareQuotaBean(boolean enable, String destKey, long quota, int maxPercentage)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.userSetting.DestinationShareQuotaBean", enable, destKey, quota);

        // Set after the parent constructor has stored the other three values.
        setMaxPercentage(maxPercentage);
    }

    public int getMaxPercentage()
    {
        try
        {
            return getIntegerValue("max-percentage");
        }
        catch (CxpException ignore)
        {
            // A CxpException reads as 0, so in equals() an unreadable value compares equal to an
            // explicit 0.
            return 0;
        }
    }

    public void setMaxPercentage(int maxPercentage)
    {
        updateValue("max-percentage", maxPercentage);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof DestinationShareQuotaBean))
        {
            return false;
        }

        // The inherited equality runs first, and max-percentage is compared only if it holds, so
        // two beans that pass it with percentages 50 and 60 still differ.
        if (!super.equals(obj))
        {
            return false;
        }

        if (getMaxPercentage() != ((DestinationShareQuotaBean) obj).getMaxPercentage())
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        return "Destination Share Quota Settings: DestinationKey=" + getDestinationKey() + ", Enable=" + isEnabled()
               + (isEnabled() ? ", Quota=" + getQuota() + ", Max Percentage=" + getMaxPercentage() : "");
    }

    @Override
    public DestinationShareQuotaBean clone()
    {
        return (DestinationShareQuotaBean) clone(new DestinationShareQuotaBean());
    }

    @Override
    public DestinationShareQuotaBean copy(CxpObject obj)
    {
        if (obj == null)
        {
            return clone();
        }
        if (!(obj instanceof DestinationShareQuotaBean))
        {
            throw new IllegalArgumentException("[DestinationShareQuotaBean.copy] Incompatible type, DestinationShareQuotaBean object is required.");
        }

        return (DestinationShareQuotaBean) super.copy(obj);

    }
}
