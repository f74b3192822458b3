/*
 * Stores an Amazon Cloud Drive client ID, client secret and redirect URI as string values in the
 * inherited key store, each under a fixed key. Each getter reads its key with getStringValue. If
 * that read throws the invalid-value-type exception, the getter returns the matching
 * CloudAppSettings default, picked by the index the subclass gives from getCustomizableValueIndex.
 * The constructor stores all three values through the setters, and equals compares what the
 * getters return.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.CloudAppSettings;
import com.ixdaria.afc.cloud.IConstant$Cloud;

public abstract class AbstractAmazonCloudDriveSettings extends AbstractCloudSettings
{
    /**
     * Each setter calls updateValue on the base store, so the three values are written only after
     * super(key) has set up the base settings.
     */
    protected AbstractAmazonCloudDriveSettings( String key, String clientID, String clientSecret, String redirectURI )
    {
        super(key);
        setClientID(clientID);
        setClientSecret(clientSecret);
        setRedirectURI(redirectURI);
    }
    
    @Override
    public String getName()
    {
        return IConstant$Cloud.CloudDrive.name();
    }
    
    /**
     * Each getter passes this index to getCustomValue when it falls back; the concrete subclass
     * decides which set of customized defaults applies.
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
            // The fallback applies only when the invalid-value-type exception is thrown; a null
            // returned by getStringValue is passed back unchanged.
            return CloudAppSettings.CLOUDDRIVE_IXDARIA_CLIENT_ID.getCustomValue(getCustomizableValueIndex());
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
            return CloudAppSettings.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getCustomValue(getCustomizableValueIndex());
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
            return CloudAppSettings.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getCustomValue(getCustomizableValueIndex());
        }
    }
    
    public void setRedirectURI( String value )
    {
        updateValue("redirect-uri", value);
    }
    
    @Override
    public boolean equals( Object o )
    {
        if ( !(o instanceof AbstractAmazonCloudDriveSettings) )
        {
            return false;
        }
        AbstractAmazonCloudDriveSettings settings = (AbstractAmazonCloudDriveSettings) o;
        
        // Comparing through the getters means that a stored value and a fallback default that are
        // the same string count as equal; any subclass passes the instanceof test above.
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
