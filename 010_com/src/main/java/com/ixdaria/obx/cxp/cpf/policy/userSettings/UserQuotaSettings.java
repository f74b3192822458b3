/*
 * Holds a per-user quota policy: an enabled flag, a default-mode flag and a list of
 * DestinationQuotaBean sub keys. The constructor stores all three through the setters; the default
 * form is disabled, in default mode, with an empty list. Both flag reads turn a CxpException into
 * false. isMatch answers policy lookups on the enable key only.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.CxpException;
import com.ixdaria.afc.cxp.CxpObject;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.MatchItem;
import com.ixdaria.afc.cxp.Matchable;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.obx.cxp.cpf.policy.PolicyItem;
import com.ixdaria.obx.cxp.cpf.policy.PolicyKey;

import java.util.LinkedList;
import java.util.List;

public class UserQuotaSettings extends Key implements Matchable
{
    public UserQuotaSettings()
    {
        this(false, true, new LinkedList());
    }

    public UserQuotaSettings(boolean enabled, boolean defaultMode, List quotaList)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings");
        setEnabled(enabled);
        setDefaultMode(defaultMode);
        setQuotaList(quotaList);
    }

    public boolean isEnabled()
    {
        try
        {
            return getBooleanValue("enabled");
        }
        catch (CxpException ignore) {}

        return false;
    }

    public void setEnabled(boolean enabled)
    {
        updateValue("enabled", enabled);
    }

    public boolean isDefaultMode()
    {
        try
        {
            return getBooleanValue("default-mode");
        }
        catch (CxpException ignore) {}

        // A CxpException reads as false, which toString shows as the Preempted mode, even though
        // the no-argument constructor stores true.
        return false;
    }

    public void setDefaultMode(boolean defaultMode)
    {
        updateValue("default-mode", defaultMode);
    }

    public List getQuotaList()
    {
        return getSubKeys(DestinationQuotaBean.class);
    }

    public void setQuotaList(List quotaList)
    {
        // A null list is ignored, and the stored sub keys stay as they were.
        if (quotaList == null)
        {
            return;
        }

        List newList = new LinkedList();

        // Each element is cast to DestinationQuotaBean as it is read, so a foreign type throws
        // ClassCastException. Null entries are skipped before replaceAllSubKeys gets the list.
        for (DestinationQuotaBean quota : (List<DestinationQuotaBean>) quotaList)
        {
            if (quota != null)
            {
                newList.add(quota);
            }
        }

        replaceAllSubKeys(newList);
    }

    @Override
    public boolean equals(Object obj)
    {
        if ((obj == null) || !(obj instanceof UserQuotaSettings))
        {
            return false;
        }

        UserQuotaSettings other = (UserQuotaSettings) obj;
        if (isEnabled() != other.isEnabled())
        {
            return false;
        }

        if (!(isDefaultMode() == other.isDefaultMode()))
        {
            return false;
        }

        // Both flags must match before the quota lists are compared with CollectionUtil.isEqual.
        if (!CollectionUtil.isEqual(getQuotaList(), other.getQuotaList()))
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        return toString(true);
    }

    /**
     * Passing false leaves out the quota list, e.g. "User Quota Settings: Enabled = true, Mode =
     * Default".
     */
    public String toString(boolean toStringQuotaList)
    {
        return "User Quota Settings: Enabled = " + isEnabled() + ", Mode = " + (isDefaultMode() ? "Default" : "Preempted") + (toStringQuotaList ? ", Quota List = [" + CollectionUtil.toListString(getQuotaList()) + "]" : "");
    }

    @Override
    public UserQuotaSettings clone()
    {
        return (UserQuotaSettings) clone(new UserQuotaSettings());
    }

    @Override
    public UserQuotaSettings copy(CxpObject obj)
    {
        if (obj == null)
        {
            // Null gives a clone of this object; a foreign type throws IllegalArgumentException.
            return this.clone();
        }
        if (!(obj instanceof UserQuotaSettings))
        {
            throw new IllegalArgumentException("[UserQuotaSettings.copy] Incompatible type, UserQuotaSettings object is required.");
        }

        return (UserQuotaSettings) super.copy(obj);
    }

    @Override
    public boolean isMatch(MatchItem pItem)
    {
        if (!(pItem instanceof PolicyItem))
        {
            return false;
        }

        PolicyItem policyItem = (PolicyItem) pItem;
        // Any key other than ENABLE, or a non-PolicyItem, gives false; the default-mode flag and
        // the list never take part.
        if (PolicyKey.ENABLE.getKey().equals(policyItem.getKey()))
        {
            return PolicyItem.toValue(isEnabled()).equals(policyItem.getValue());
        }

        return false;
    }
}
