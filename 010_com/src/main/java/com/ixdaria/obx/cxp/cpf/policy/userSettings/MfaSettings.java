/*
 * Stores a user's multi-factor authentication policy as two boolean values, enable and
 * required-for-logon, in a Key under its class name. Each public setter delegates to a private
 * overload that also passes a mark flag to updateValue. The constructor writes with that flag
 * false, and later calls write with it true. Reads turn a CxpException into false, and the
 * Matchable side lets policy lookups test the enable value.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.CxpException;
import com.ixdaria.afc.cxp.CxpObject;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.MatchItem;
import com.ixdaria.afc.cxp.Matchable;
import com.ixdaria.obx.cxp.cpf.policy.PolicyItem;
import com.ixdaria.obx.cxp.cpf.policy.PolicyKey;

public class MfaSettings extends Key implements Matchable
{
    public MfaSettings()
    {
        this(false, false);
    }

    public MfaSettings(boolean enable, boolean requiredForLogon)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.userSettings.MfaSettings");

        setEnable(enable, false);
        setRequiredForLogon(requiredForLogon, false);
    }

    /**
     * @return boolean
     */
    public boolean isEnable()
    {
        try
        {
            // false is passed along with the name, and a CxpException also yields false, so an
            // unreadable setting reads as disabled.
            return getBooleanValue("enable", false);
        }
        catch (CxpException ex)
        {
            return false;
        }
    }

    /**
     * @param enable boolean
     */
    public void setEnable(boolean enable)
    {
        setEnable(enable, true);
    }

    /**
     * @param enable boolean
     * @param bMark boolean
     */
    private void setEnable(boolean enable, boolean bMark)
    {
        updateValue("enable", enable, bMark);
    }

    /**
     * @return boolean
     */
    public boolean isRequiredForLogon()
    {
        try
        {
            return getBooleanValue("required-for-logon", false);
        }
        catch (CxpException ex)
        {
            return false;
        }
    }

    /**
     * @param requiredForLogon boolean
     */
    public void setRequiredForLogon(boolean requiredForLogon)
    {
        setRequiredForLogon(requiredForLogon, true);
    }

    /**
     * @param requiredForLogon boolean
     * @param bMark boolean
     */
    private void setRequiredForLogon(boolean requiredForLogon, boolean bMark)
    {
        updateValue("required-for-logon", requiredForLogon, bMark);
    }

    /**
     * Exposes the ID of this key as a public method.
     */
    @Override
    public String getID()
    {
        // Widens access only; the returned ID is whatever the inherited Key method gives.
        return super.getID();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof MfaSettings))
        {
            return false;
        }

        MfaSettings other = (MfaSettings) obj;

        // Equality compares the two booleans only; the key ID plays no part.
        if (isEnable() != other.isEnable())
        {
            return false;
        }

        if (isRequiredForLogon() != other.isRequiredForLogon())
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        return "MFA Settings : Enable = " + isEnable() + ", Required for User Logon = " + isRequiredForLogon();
    }

    @Override
    public MfaSettings clone()
    {
        // Hands a fresh default instance to the inherited clone and casts the result back.
        return (MfaSettings) clone(new MfaSettings());
    }

    @Override
    public MfaSettings copy(CxpObject obj)
    {
        if (obj == null)
        {
            return clone();
        }
        else if (!(obj instanceof MfaSettings))
        {
            throw new IllegalArgumentException("[MfaSettings.copy] Incompatible type, MfaSettings object is required.");
        }

        // The cast routes the call to the MfaSettings overload below.
        return copy((MfaSettings) obj);
    }

    public MfaSettings copy(MfaSettings obj)
    {
        if (obj == null)
        {
            return this.clone();
        }
        super.copy(obj);
        return obj;
    }

    @Override
    public boolean isMatch(MatchItem pItem)
    {
        if(!(pItem instanceof PolicyItem))
        {
            return false;
        }

        PolicyItem policyItem = (PolicyItem)pItem;
        // Only the ENABLE policy key is matched: the current flag is turned into its policy value
        // form and compared with the item's value. Any other key, or a non-PolicyItem, gives
        // false.
        if (PolicyKey.ENABLE.getKey().equals(policyItem.getKey()))
        {
            return PolicyItem.toValue(isEnable()).equals(policyItem.getValue());
        }
        return false;
    }
}
