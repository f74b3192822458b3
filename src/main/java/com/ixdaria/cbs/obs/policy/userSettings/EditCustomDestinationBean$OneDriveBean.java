/*
 * Holds the form state for a custom OneDrive app registration: one customize flag plus a client
 * ID, client secret and redirect URI. createCustomDestFromUserSetting derives the bean from stored
 * settings, Struts then fills it from the request, and createOneDriveSource passes the three
 * values on. Unlike the OneDrive for Business bean, the getters return the fields as stored, so
 * nulls pass through unchanged.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractOneDriveSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveSource;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

@SuppressWarnings("serial")
public class EditCustomDestinationBean$OneDriveBean extends ActionForm
{
    private boolean customize;
    private String clientID;
    private String clientSecret;
    private String redirectURI;

    public EditCustomDestinationBean$OneDriveBean()
    {
        // Starts as not customized, with empty strings.
        this(false, "", "", "");
    }

    public EditCustomDestinationBean$OneDriveBean(boolean customize, String clientID, String clientSecret, String redirectURI)
    {
        this.customize = customize;
        this.clientID = clientID;
        this.clientSecret = clientSecret;
        this.redirectURI = redirectURI;
    }

    public boolean isCustomize()
    {
        return customize;
    }

    public void setCustomize(boolean customize)
    {
        this.customize = customize;
    }

    public String getClientID()
    {
        return clientID;
    }

    public void setClientID(String clientID)
    {
        this.clientID = clientID;
    }

    public String getClientSecret()
    {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret)
    {
        this.clientSecret = clientSecret;
    }

    public String getRedirectURI()
    {
        return redirectURI;
    }

    public void setRedirectURI(String redirectURI)
    {
        this.redirectURI = redirectURI;
    }

    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // Only the flag is cleared before request population, since an unchecked checkbox submits
        // nothing; the text fields keep their values until the request overwrites them.
        this.setCustomize(false);
    }

    @Override
    public EditCustomDestinationBean$OneDriveBean clone()
    {
        return clone(new EditCustomDestinationBean$OneDriveBean());
    }

    public EditCustomDestinationBean$OneDriveBean clone(EditCustomDestinationBean$OneDriveBean bean)
    {
        if (bean == null)
        {
            // A null target falls back to a fresh default bean.
            return clone();
        }

        // Copies the flag and the three strings onto the target, nulls included, and returns that
        // same target.
        bean.setCustomize(this.isCustomize());
        bean.setClientID(this.getClientID());
        bean.setClientSecret(this.getClientSecret());
        bean.setRedirectURI(this.getRedirectURI());

        return bean;
    }

    public static EditCustomDestinationBean$OneDriveBean createCustomDestFromUserSetting(AbstractOneDriveSettings oneDriveSettings)
    {
        if (oneDriveSettings == null)
        {
            // Null settings are rejected before any getter is called.
            throw new IllegalArgumentException("[EditCustomDestinationBean$OneDriveBean.createCustomDestFromUserSetting] oneDriveSettings is null.");
        }

        String clientID = oneDriveSettings.getClientID();
        String clientSecret = oneDriveSettings.getClientSecret();
        String redirectURI = oneDriveSettings.getRedirectURI();

        // Customized when any value is set and differs from the built-in default
        boolean customize = (!ListMerger.isEmpty(clientID) && !StringUtil.isEqual(clientID, IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(0))) ||
                            (!ListMerger.isEmpty(clientSecret) && !StringUtil.isEqual(clientSecret, IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue(0))) ||
                            (!ListMerger.isEmpty(redirectURI) && !StringUtil.isEqual(redirectURI, IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(0)));
        // All three values are kept only together: if the flag is false or any one of them is
        // empty, all three become "". For example, a non-default client ID with an empty secret
        // gives customize true but three empty strings.
        if (!customize ||
            ListMerger.isEmpty(clientID) ||
            ListMerger.isEmpty(clientSecret) ||
            ListMerger.isEmpty(redirectURI))
        {
            clientID = "";
            clientSecret = "";
            redirectURI = "";
        }

        return new EditCustomDestinationBean$OneDriveBean(customize, clientID, clientSecret, redirectURI);
    }

    public OneDriveSource createOneDriveSource()
    {
        // The customize flag is not consulted here; the stored values are passed on as they are.
        return new OneDriveSource(getClientID(), getClientSecret(), getRedirectURI());
    }
}
