/*
 * Holds a Dropbox application key and secret in the inherited key store. When reading a stored
 * value throws the invalid-value-type exception, each getter falls back to a CloudAppSettings
 * Dropbox default, chosen by the subclass index from getCustomizableValueIndex. The accessors for
 * the business key and business secret are abstract, so each subclass decides where those values
 * live. equals looks only at the two non-business values.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.CloudAppSettings;
import com.ixdaria.afc.cloud.IConstant$Cloud;

public abstract class AbstractDropboxSettings extends AbstractCloudSettings
{
    protected AbstractDropboxSettings( String key, String applicationKey, String applicationSecret )
    {
        super(key);
        setApplicationKey(applicationKey);
        setApplicationSecret(applicationSecret);
    }
    
    @Override
    public String getName()
    {
        return IConstant$Cloud.Dropbox.name();
    }
    
    /**
     * This index selects the customized default that getApplicationKey and getApplicationSecret
     * return when they fall back.
     */
    protected abstract int getCustomizableValueIndex();
    
    public String getApplicationKey()
    {
        try
        {
            return getStringValue("application-key");
        }
        catch ( SettingException$InvalidValueTypeExpt e )
        {
            // The fallback runs only on the invalid-value-type exception; a null result from
            // getStringValue is returned as is.
            return CloudAppSettings.DROPBOX_IXDARIA_APP_KEY.getCustomValue(getCustomizableValueIndex());
        }
    }
    
    public void setApplicationKey( String value )
    {
        updateValue("application-key", value);
    }
    
    public String getApplicationSecret()
    {
        try
        {
            return getStringValue("application-secret");
        }
        catch ( SettingException$InvalidValueTypeExpt e )
        {
            return CloudAppSettings.DROPBOX_IXDARIA_APP_SECRET.getCustomValue(getCustomizableValueIndex());
        }
    }
    
    public void setApplicationSecret( String value )
    {
        updateValue("application-secret", value);
    }
    
    /**
     * The constructor does not set the business values, and equals does not compare them.
     */
    public abstract String getBusinessApplicationKey();
    
    public abstract void setBusinessApplicationKey( String value );
    
    public abstract String getBusinessApplicationSecret();
    
    public abstract void setBusinessApplicationSecret( String value );
    
    @Override
    public boolean equals( Object o )
    {
        if ( !(o instanceof AbstractDropboxSettings) )
        {
            return false;
        }
        AbstractDropboxSettings settings = (AbstractDropboxSettings) o;
        
        // The business key and business secret are left out, so subclasses that differ only in
        // those values still compare equal here.
        if ( !StringUtil.isEqual(getApplicationKey(), settings.getApplicationKey()) )
        {
            return false;
        }
        
        if ( !StringUtil.isEqual(getApplicationSecret(), settings.getApplicationSecret()) )
        {
            return false;
        }
        
        return true;
    }
}
