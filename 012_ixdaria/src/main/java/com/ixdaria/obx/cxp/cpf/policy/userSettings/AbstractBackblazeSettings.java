/*
 * Keeps a Backblaze key ID, application key and user agent as strings in the inherited key store,
 * each under a fixed key. The constructor writes all three through the setters after super(key).
 * Unlike the cloud-app providers, these getters have no customized default: on the
 * invalid-value-type exception they return an empty string. equals compares only two of the three
 * values.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.cloud.IConstant$Cloud;

public abstract class AbstractBackblazeSettings extends AbstractCloudSettings
{
    protected AbstractBackblazeSettings( String key, String keyId, String applicationKey, String userAgent )
    {
        super(key);
        setKeyId(keyId);
        setApplicationKey(applicationKey);
        setUserAgent(userAgent);
    }
    
    @Override
    public String getName()
    {
        return IConstant$Cloud.Backblaze.name();
    }
    
    public String getKeyId()
    {
        try
        {
            return getStringValue("key-id");
        }
        catch ( SettingException$InvalidValueTypeExpt e )
        {
            // An empty string is returned here rather than null, so callers of these getters do
            // not get null from this path.
            return "";
        }
    }
    
    public void setKeyId( String value )
    {
        updateValue("key-id", value);
    }
    
    public String getApplicationKey()
    {
        try
        {
            return getStringValue("application-key");
        }
        catch ( SettingException$InvalidValueTypeExpt e )
        {
            return "";
        }
    }
    
    public void setApplicationKey( String value )
    {
        updateValue("application-key", value);
    }
    
    public String getUserAgent()
    {
        try
        {
            return getStringValue("user-agent");
        }
        catch ( SettingException$InvalidValueTypeExpt e )
        {
            return "";
        }
    }
    
    /**
     * The user agent is stored like the other values, but equals below does not read it.
     */
    public void setUserAgent( String userAgent )
    {
        updateValue("user-agent", userAgent);
    }
    
    @Override
    public boolean equals( Object o )
    {
        if ( !(o instanceof AbstractBackblazeSettings) )
        {
            return false;
        }
        
        AbstractBackblazeSettings settings = (AbstractBackblazeSettings) o;
        
        // Only the key ID and application key decide equality, so two settings that differ only in
        // user agent are equal.
        if ( !StringUtil.isEqual(getKeyId(), settings.getKeyId()) )
        {
            return false;
        }
        
        if ( !StringUtil.isEqual(getApplicationKey(), settings.getApplicationKey()) )
        {
            return false;
        }
        
        return true;
    }
}
