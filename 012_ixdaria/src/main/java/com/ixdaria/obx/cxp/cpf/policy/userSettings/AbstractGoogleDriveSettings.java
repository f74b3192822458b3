/*
 * Stores a Google Drive client ID, client secret and redirect URI in the inherited key store and
 * reads them back with per-value defaults. On the invalid-value-type exception, the client ID and
 * secret getters return the CloudAppSettings default at the subclass's getCustomizableValueIndex.
 * The redirect URI also falls back when the stored value is null. The constructor writes all three
 * values after super(key), and equals compares the effective values the getters return.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.CloudAppSettings;
import com.ixdaria.afc.cloud.IConstant$Cloud;

public abstract class AbstractGoogleDriveSettings extends AbstractCloudSettings
{
    protected AbstractGoogleDriveSettings( String key, String clientID, String clientSecret, String redirectURI )
    {
        super(key);
        setClientID(clientID);
        setClientSecret(clientSecret);
        setRedirectURI(redirectURI);
    }
    
    @Override
    public String getName()
    {
        return IConstant$Cloud.GDrive.name();
    }
    
    /**
     * Each getter fallback uses this index to pick from the customized GDRIVE defaults.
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
            // The fallback is taken only on the exception; a null client ID or secret is returned
            // unchanged.
            return CloudAppSettings.GDRIVE_IXDARIA_CLIENT_ID.getCustomValue(getCustomizableValueIndex());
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
            return CloudAppSettings.GDRIVE_IXDARIA_CLIENT_SECRET.getCustomValue(getCustomizableValueIndex());
        }
    }
    
    public void setClientSecret( String value )
    {
        updateValue("client-secret", value);
    }
    
    /**
     * Both a null stored value and the invalid-value-type exception reach the default below. For
     * example, a key that was set to null still yields the native-app redirect default.
     */
    public String getRedirectURI()
    {
        try
        {
            String redirectURI = getStringValue("redirect-uri");
            
            if ( redirectURI != null )
                return redirectURI;
        }
        catch ( SettingException$InvalidValueTypeExpt e )
        {}
        
        // Reached either after the empty catch or when the stored redirect URI is null.
        return CloudAppSettings.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getCustomValue(getCustomizableValueIndex());
    }
    
    public void setRedirectURI( String value )
    {
        updateValue("redirect-uri", value);
    }
    
    @Override
    public boolean equals( Object o )
    {
        if ( !(o instanceof AbstractGoogleDriveSettings) )
        {
            return false;
        }
        AbstractGoogleDriveSettings settings = (AbstractGoogleDriveSettings) o;
        
        // Because getRedirectURI replaces null with the default, an object that stores null and
        // one that stores the default redirect URI compare equal.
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
