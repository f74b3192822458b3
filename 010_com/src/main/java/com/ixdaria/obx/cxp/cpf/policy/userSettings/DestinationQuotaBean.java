/*
 * Specialises the obs DestinationQuotaBean for user-settings policy, keeping a per-destination
 * enable flag, destination key and quota. The default form is disabled, with an empty destination
 * key and quota -1.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.CxpObject;

public class DestinationQuotaBean extends com.ixdaria.obx.cxp.obs.DestinationQuotaBean
{
    public DestinationQuotaBean()
    {
        this(false, "", -1);
    }

    public DestinationQuotaBean(boolean enable, String destKey, long quota)
    {
        this("com.ixdaria.obx.cxp.cpf.policy.userSetting.DestinationQuotaBean", enable, destKey, quota);
    }

    /**
     * Lets subclasses such as the share-quota bean store under their own key name while reusing
     * the same fields.
     */
    protected DestinationQuotaBean(String theKey, boolean enable, String destKey, long quota)
    {
        super(theKey, enable, destKey, quota);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Requires this package's type as well as the inherited comparison, so a plain obs bean
        // never equals one of these.
        return obj instanceof DestinationQuotaBean && super.equals(obj);
    }

    @Override
    public String toString()
    {
        return "Destination Quota Settings: DestinationKey=" + getDestinationKey() + ", Enable=" + isEnabled() + (isEnabled() ? ", Quota=" + getQuota() : "");
    }

    @Override
    public DestinationQuotaBean clone()
    {
        return (DestinationQuotaBean) clone(new DestinationQuotaBean());
    }

    @Override
    public DestinationQuotaBean copy(CxpObject obj)
    {
        if (obj == null)
        {
            return clone();
        }
        if (!(obj instanceof DestinationQuotaBean))
        {
            throw new IllegalArgumentException("[DestinationQuotaBean.copy] Incompatible type, DestinationQuotaBean object is required.");
        }

        return (DestinationQuotaBean) super.copy(obj);

    }
}
