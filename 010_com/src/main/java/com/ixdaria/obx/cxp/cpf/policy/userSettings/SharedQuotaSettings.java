/*
 * Holds a shared-quota policy: an enabled flag plus a list of DestinationShareQuotaBean sub keys,
 * one per destination. setQuotaList filters out nulls before replacing the stored sub keys, and
 * getQuotaList reads them back through getSubKeys. Equality, matching and the string form are all
 * built from those two parts.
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

public class SharedQuotaSettings extends Key implements Matchable
{

    public SharedQuotaSettings()
    {
        this(false, new LinkedList());
    }

    public SharedQuotaSettings(boolean enabled, List quotaList)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.userSettings.SharedQuotaSettings");
        setEnabled(enabled);
        setQuotaList(quotaList);
    }

    public boolean isEnabled()
    {
        try
        {
            return getBooleanValue("enabled");
        }
        catch (CxpException ignore)
        {
        }
        // Reached only when the read throws a CxpException, so an unreadable flag counts as
        // disabled.
        return false;
    }

    public void setEnabled(boolean enabled)
    {
        updateValue("enabled", enabled);
    }

    public List getQuotaList()
    {
        return getSubKeys(DestinationShareQuotaBean.class);
    }

    public void setQuotaList(List quotaList)
    {
        if (quotaList == null)
        {
            // A null list leaves the current sub keys untouched instead of clearing them.
            return;
        }

        List newList = new LinkedList();

        // Each element is cast to DestinationShareQuotaBean as the loop reads it, so another type
        // throws ClassCastException. Nulls are dropped, e.g. [a, null, b] is stored as [a, b].
        for (DestinationShareQuotaBean quota : (List<DestinationShareQuotaBean>) quotaList)
        {
            if (quota != null)
            {
                newList.add(quota);
            }
        }

        replaceAllSubKeys(newList);
    }

    public boolean equals(Object obj)
    {
        if (obj == null || !(obj instanceof SharedQuotaSettings))
        {
            return false;
        }

        SharedQuotaSettings other = (SharedQuotaSettings) obj;
        if (isEnabled() != other.isEnabled())
        {
            return false;
        }

        // List comparison is left to CollectionUtil.isEqual on both objects' sub keys.
        if (! CollectionUtil.isEqual(getQuotaList(), other.getQuotaList()))
        {
            return false;
        }

        return true;
    }

    @Override
    public boolean isMatch(MatchItem pItem)
    {
        if(!(pItem instanceof PolicyItem))
        {
            return false;
        }

        PolicyItem policyItem = (PolicyItem)pItem;
        // Only the ENABLE policy key can match, by comparing the enabled flag's policy value with
        // the item's value.
        if (PolicyKey.ENABLE.getKey().equals(policyItem.getKey()))
        {
            return PolicyItem.toValue(isEnabled()).equals(policyItem.getValue());
        }

        return false;
    }

    public String toString()
    {
        return "Shared Quota Settings: Enabled = " + isEnabled() + ", Quota List = [" + CollectionUtil.toListString(getQuotaList()) + "]";
    }

    @Override
    public SharedQuotaSettings clone()
    {
        return (SharedQuotaSettings) clone(new SharedQuotaSettings());
    }

    @Override
    public SharedQuotaSettings copy(CxpObject obj)
    {
        if (obj == null)
        {
            // A null argument returns a copy of this object rather than throwing.
            return this.clone();
        }
        if (! (obj instanceof SharedQuotaSettings))
        {
            throw new IllegalArgumentException("[SharedQuotaSettings.copy] Incompatible type, SharedQuotaSettings object is required.");
        }

        return (SharedQuotaSettings) super.copy(obj);
    }
}
