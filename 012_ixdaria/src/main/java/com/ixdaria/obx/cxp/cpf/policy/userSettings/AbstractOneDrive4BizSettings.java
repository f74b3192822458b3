/*
 * Holds the OneDrive for Business client ID and redirect URI, plus a separate China client ID and
 * China redirect URI, in the inherited key store. There is no client secret. Each of the four
 * getters reads its fixed key. On the invalid-value-type exception it returns its own
 * CloudAppSettings ONEDRIVE4BIZ default at the index from getCustomizableValueIndex. The
 * constructor writes all four values through the setters, and equals requires all four effective
 * values to match.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.CloudAppSettings;
import com.ixdaria.afc.cloud.IConstant$Cloud;

public abstract class AbstractOneDrive4BizSettings extends AbstractCloudSettings
{
    /**
     * The China values are separate keys with separate defaults, so a caller has to pass both
     * pairs; nothing here copies one pair into the other.
     */
    protected AbstractOneDrive4BizSettings( String key, String clientID, String redirectURI, String chinaClientID, String chinaRedirectURI )
    {
        super(key);
        setClientID(clientID);
        setRedirectURI(redirectURI);
        setChinaClientID(chinaClientID);
        setChinaRedirectURI(chinaRedirectURI);
    }
    
    @Override
    public String getName()
    {
        return IConstant$Cloud.OneDrive4Biz.name();
    }
    
    /**
     * Every fallback in this class, the China ones included, uses this single index.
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
            // Only the exception triggers the default; a null stored value is returned as null.
            return CloudAppSettings.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getCustomValue(getCustomizableValueIndex());
        }
    }
    
    public void setClientID( String value )
    {
        updateValue("client-id", value);
    }
    
    public String getRedirectURI()
    {
        try
        {
            return getStringValue("redirect-uri");
        }
        catch ( SettingException$InvalidValueTypeExpt e )
        {
            return CloudAppSettings.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.getCustomValue(getCustomizableValueIndex());
        }
    }
    
    public void setRedirectURI( String value )
    {
        updateValue("redirect-uri", value);
    }
    
    /**
     * The China client ID falls back to its own default, not to the standard client ID.
     */
    public String getChinaClientID()
    {
        try
        {
            return getStringValue("china-client-id");
        }
        catch ( SettingException$InvalidValueTypeExpt e )
        {
            return CloudAppSettings.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getCustomValue(getCustomizableValueIndex());
        }
    }
    
    public void setChinaClientID( String value )
    {
        updateValue("china-client-id", value);
    }
    
    /**
     * The China redirect URI falls back to its own default, not to the standard redirect URI.
     */
    public String getChinaRedirectURI()
    {
        try
        {
            return getStringValue("china-redirect-uri");
        }
        catch ( SettingException$InvalidValueTypeExpt e )
        {
            return CloudAppSettings.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getCustomValue(getCustomizableValueIndex());
        }
    }
    
    public void setChinaRedirectURI( String value )
    {
        updateValue("china-redirect-uri", value);
    }
    
    @Override
    public boolean equals( Object o )
    {
        if ( !(o instanceof AbstractOneDrive4BizSettings) )
        {
            return false;
        }
        AbstractOneDrive4BizSettings settings = (AbstractOneDrive4BizSettings) o;
        
        // The && chain stops at the first mismatch, so later getters are not called once a pair
        // differs; all four pairs must be equal for true.
        return StringUtil.isEqual(getClientID(), settings.getClientID()) &&
               StringUtil.isEqual(getRedirectURI(), settings.getRedirectURI()) &&
               StringUtil.isEqual(getChinaClientID(), settings.getChinaClientID()) &&
               StringUtil.isEqual(getChinaRedirectURI(), settings.getChinaRedirectURI());
    }
}
