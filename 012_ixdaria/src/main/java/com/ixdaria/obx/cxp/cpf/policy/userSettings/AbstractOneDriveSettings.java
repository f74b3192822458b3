/*
 * Stores a OneDrive client ID, client secret and redirect URI as strings in the inherited key
 * store. When reading a key throws the invalid-value-type exception, each getter returns the
 * CloudAppSettings OneDrive default at the index from getCustomizableValueIndex. The constructor
 * writes the three values through the setters after super(key). equals compares the values the
 * getters return, defaults included.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.CloudAppSettings;
import com.ixdaria.afc.cloud.IConstant$Cloud;

public abstract class AbstractOneDriveSettings extends AbstractCloudSettings
{
    protected AbstractOneDriveSettings( String key, String clientID, String clientSecret, String redirectURI )
    {
        super(key);
        setClientID(clientID);
        setClientSecret(clientSecret);
        setRedirectURI(redirectURI);
    }
    
    @Override
    public String getName()
    {
        return IConstant$Cloud.OneDrive.name();
    }
    
    /**
     * Each concrete subclass supplies this index, which selects which customized ONEDRIVE default
     * each getter returns on fallback.
     */
    protected abstract int getCustomizableValueIndex();
    
    public String getClientID()
    {
        try
        {
            return getStringValue("client-id");
        }
        catch ( SettingException$InvalidValueTypeExpt e )
        {
            // The fallback runs only when the exception is thrown; a stored null is passed
            // straight back.
            return CloudAppSettings.ONEDRIVE_IXDARIA_CLIENT_ID.getCustomValue(getCustomizableValueIndex());
        }
    }
    
    public void setClientID( String value )
    {
        updateValue("client-id", value);
    }
    
    public String getClientSecret()
    {
        try
        {
            return getStringValue("client-secret");
        }
        catch ( SettingException$InvalidValueTypeExpt e )
        {
            return CloudAppSettings.ONEDRIVE_IXDARIA_CLIENT_SECRET.getCustomValue(getCustomizableValueIndex());
        }
    }
    
    public void setClientSecret( String value )
    {
        updateValue("client-secret", value);
    }
    
    public String getRedirectURI()
    {
        try
        {
            return getStringValue("redirect-uri");
        }
        catch ( SettingException$InvalidValueTypeExpt e )
        {
            return CloudAppSettings.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getCustomValue(getCustomizableValueIndex());
        }
    }
    
    public void setRedirectURI( String value )
    {
        updateValue("redirect-uri", value);
    }
    
    @Override
    public boolean equals( Object o )
    {
        if ( !(o instanceof AbstractOneDriveSettings) )
        {
            return false;
        }
        AbstractOneDriveSettings settings = (AbstractOneDriveSettings) o;
        
        // Values are compared after any fallback, so a stored value equal to the default matches
        // an object that uses the default.
        if ( !StringUtil.isEqual(getClientID(), settings.getClientID()) )
        {
            return false;
        }
        
        if ( !StringUtil.isEqual(getClientSecret(), settings.getClientSecret()) )
        {
            return false;
        }
        
        if ( !StringUtil.isEqual(getRedirectURI(), settings.getRedirectURI()) )
        {
            return false;
        }
        
        return true;
    }
}
