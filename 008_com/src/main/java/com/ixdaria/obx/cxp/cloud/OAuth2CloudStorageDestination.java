/*
 * Holds the account fields of a cloud storage destination on top of OffsiteDestination: the user
 * id, the display name, an access token and a location, each kept as a string setting. Every
 * getter returns an empty string when its lookup throws DefaultSettingException. Subclasses choose
 * the setting name the token lives under through getTokenTag.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.util.StringUtil;

public abstract class OAuth2CloudStorageDestination extends OffsiteDestination
{
    protected OAuth2CloudStorageDestination(String id, String displayName, String description, IAccessInfo accessInfo,
        boolean isEnableSourceSideEncryption, Statistics statistics, String appHint)
    {
        super(id, displayName, description, accessInfo, isEnableSourceSideEncryption, statistics, appHint);
    }
    
    public String getUserID()
    {
        try
        {
            return getStringValue("user-id");
        }
        catch (DefaultSettingException e)
        {
            return "";
        }
    }
    
    public void setUserID(String userID)
    {
        updateValue("user-id", userID);
    }
    
    public String getUserDisplayName()
    {
        try
        {
            return getStringValue("user-display-name");
        }
        catch (DefaultSettingException e)
        {
            return "";
        }
    }
    
    public void setUserDisplayName(String displayName)
    {
        updateValue("user-display-name", displayName);
    }
    
    public String getToken()
    {
        try
        {
            return getStringValue(getTokenTag());
        }
        catch (DefaultSettingException e)
        {
            return "";
        }
    }
    
    public void setToken(String token)
    {
        updateValue(getTokenTag(), token);
    }

    /**
     * getToken and setToken both resolve the setting name through this call, so it must return the
     * same value on every call for a stored token to be found again.
     */
    abstract protected String getTokenTag();

    
    public String getLocation()
    {
        try
        {
            return getStringValue("location");
        }
        catch (DefaultSettingException e)
        {
            return "";
        }
    }
    
    public void setLocation(String location)
    {
        updateValue("location", location);
    }
    
    /**
     * Override the equals methods.
     */
    @Override
    public boolean equals(Object o)
    {
        // Equal only when the OffsiteDestination part is equal and all four account fields match,
        // the token included. A field whose lookup fails reads as an empty string, so two objects
        // that both lack a field still compare equal on it.
        if (!(o instanceof OAuth2CloudStorageDestination))
        {
            return false;
        }
        else if (!super.equals(o))
        {
            return false;
        }
        
        OAuth2CloudStorageDestination t = (OAuth2CloudStorageDestination)o;
        
        if (!StringUtil.isEqual(getUserID(), t.getUserID()))
        {
            return false;
        }
        
        if (!StringUtil.isEqual(getUserDisplayName(), t.getUserDisplayName()))
        {
            return false;
        }

        if (!StringUtil.isEqual(getToken(), t.getToken()))
        {
            return false;
        }
        
        if (!StringUtil.isEqual(getLocation(), t.getLocation()))
        {
            return false;
        }

        return true;
    }
}
