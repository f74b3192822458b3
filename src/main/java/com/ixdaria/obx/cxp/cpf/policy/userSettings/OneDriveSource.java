/*
 * Marks a cloud source whose inherited settings hold a client ID, a client secret and a redirect
 * URI. The no-argument constructor reads all three from customizable constants at index 1, and
 * getCustomizableValueIndex also returns 1, so they agree. Equality defers to the parent after a
 * type check, and clone and copy follow the shared base pattern.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cxp.IKey;

public class OneDriveSource extends AbstractOneDriveSettings implements
        CloudSource
{
    public OneDriveSource()
    {
        // Each default is read at index 1, matching getCustomizableValueIndex.
        this(IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(1),
                IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue(1),
                IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(1));
    }

    public OneDriveSource(String clientID, String clientSecret, String redirectURI)
    {
        super(OneDriveSource.class.getName(), clientID, clientSecret, redirectURI);
    }

    @Override
    protected int getCustomizableValueIndex()
    {
        // Source instances report 1, where the destination counterpart reports 0.
        return 1;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof OneDriveSource))
        {
            return false;
        }

        return super.equals(obj);
    }

    @Override
    public String toString()
    {
        return "OneDrive Source: Client ID = " + getClientID() +
                ", Client Secret = " + getClientSecret() +
                ", Redirect URI = " + getRedirectURI();
    }

    @Override
    public OneDriveSource clone()
    {
        // clone starts from the constant defaults before the base clone fills the instance from
        // this one.
        return (OneDriveSource) clone(new OneDriveSource());
    }

    @Override
    public OneDriveSource copy(IKey key)
    {
        if (key == null)
        {
            // A null source yields a clone; a source of another type throws, and a matching one
            // goes to the base copy.
            return clone();
        }

        if (!(key instanceof OneDriveSource))
        {
            throw new IllegalArgumentException("[" + OneDriveSource.class.getSimpleName() +
                    ".copy] Incompatible type, " + OneDriveSource.class.getSimpleName() +
                    " object is required.");
        }

        return (OneDriveSource) super.copy(key);
    }
}
