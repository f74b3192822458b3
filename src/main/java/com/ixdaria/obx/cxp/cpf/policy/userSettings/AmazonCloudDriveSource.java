/*
 * A concrete Amazon Cloud Drive source fixed to customizable index 1. The default constructor
 * seeds the client ID, secret and redirect URI from IConstant$Customizable at index 1, and the
 * inherited getters fall back to CloudAppSettings defaults at that same index. equals, clone and
 * copy accept only this exact class family.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cloud.IConstant$Customizable;

public class AmazonCloudDriveSource extends AbstractAmazonCloudDriveSettings implements CloudSource
{
    public AmazonCloudDriveSource()
    {
        // Index 1 here matches what getCustomizableValueIndex returns, so the seeded values and
        // the getter fallbacks come from the same customized set.
        this(IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(1),
             IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(1),
             IConstant$Customizable.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(1));
    }
    
    public AmazonCloudDriveSource( String clientID, String clientSecret, String redirectURI )
    {
        super("com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveSource", clientID, clientSecret, redirectURI);
    }
    
    @Override
    protected int getCustomizableValueIndex()
    {
        return 1;
    }
    
    @Override
    public boolean equals( Object o )
    {
        // The narrower instanceof test stops other AbstractAmazonCloudDriveSettings subclasses
        // from comparing equal through the base equals.
        if ( o instanceof AmazonCloudDriveSource )
        {
            return super.equals(o);
        }
        else
        {
            return false;
        }
    }
    
    @Override
    public String toString()
    {
        // The text is built from the getters, so any fallback defaults appear in it in place of
        // missing values.
        return "Amazon Cloud Drive Source: Client ID = " + getClientID() + ", Client Secret = " + getClientSecret() + ", Redirect URI = " + getRedirectURI();
    }
    
    @Override
    public AmazonCloudDriveSource clone()
    {
        // The blank target comes from the default constructor, which seeds index-1 values before
        // the base clone copies this object's data over them.
        return (AmazonCloudDriveSource) clone(new AmazonCloudDriveSource());
    }
    
    @Override
    public AmazonCloudDriveSource copy( IKey key )
    {
        // Null gives a clone and a foreign type throws IllegalArgumentException; only an
        // AmazonCloudDriveSource is passed to the base copy.
        if ( key == null )
        {
            return clone();
        }
        else if ( !(key instanceof AmazonCloudDriveSource) )
        {
            throw new IllegalArgumentException(
                    "[AmazonCloudDriveSource.copy] Incompatible type, AmazonCloudDriveSource object is required.");
        }
        return (AmazonCloudDriveSource) super.copy(key);
    }
}
