/*
 * Marks a cloud source whose inherited settings hold a client ID and a redirect URI plus a second
 * pair for China. The no-argument constructor takes all four from customizable constants read at
 * index 1, and getCustomizableValueIndex also returns 1, so the two agree. Equality is left to the
 * parent after a type check, and clone and copy follow the shared base pattern.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cxp.IKey;

public class OneDrive4BizSource extends AbstractOneDrive4BizSettings implements
        CloudSource
{
    public OneDrive4BizSource()
    {
        // Each default is read at index 1, the same index getCustomizableValueIndex reports.
        this(IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(1),
                IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(1),
                IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getValue(1),
                IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getValue(1));
    }

    public OneDrive4BizSource(String clientID, String redirectURI, String chinaClientID, String chinaRedirectURI)
    {
        super(OneDrive4BizSource.class.getName(), clientID, redirectURI, chinaClientID, chinaRedirectURI);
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
        if (!(obj instanceof OneDrive4BizSource))
        {
            return false;
        }

        // After the type check, the parent class's equals decides.
        return super.equals(obj);
    }

    @Override
    public String toString()
    {
        return "OneDrive for Business Source: Client ID = " + getClientID() +
            ", Redirect URI = " + getRedirectURI() +
            "; China Client ID = " + getChinaClientID() +
            ", China Redirect URI = " + getChinaRedirectURI();
    }

    @Override
    public OneDrive4BizSource clone()
    {
        // clone starts from the no-argument constructor, so the fresh instance holds the constant
        // defaults until the base clone fills it from this one.
        return (OneDrive4BizSource) clone(new OneDrive4BizSource());
    }

    @Override
    public OneDrive4BizSource copy(IKey key)
    {
        // A null source yields a clone; a source of another type throws, and a matching one goes
        // to the base copy.
        if (key == null)
        {
            return clone();
        }

        if (!(key instanceof OneDrive4BizSource))
        {
            throw new IllegalArgumentException("[" + OneDrive4BizSource.class.getSimpleName() +
                ".copy] Incompatible type, " + OneDrive4BizSource.class.getSimpleName() +
                " object is required.");
        }

        return (OneDrive4BizSource) super.copy(key);
    }
}
