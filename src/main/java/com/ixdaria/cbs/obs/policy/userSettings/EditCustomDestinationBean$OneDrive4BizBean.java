/*
 * Holds the form state for a custom OneDrive for Business app registration, with a client ID and
 * redirect URI for a global region and another pair for a China region, each switched on by its
 * own flag. createCustomDestFromUserSetting builds a bean from stored settings, Struts then fills
 * it from the request, and createOneDrive4BizSource turns it back into a source object. String
 * getters turn null into an empty string, and clone and createOneDrive4BizSource read through
 * them, so copies and sources never carry null strings.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractOneDrive4BizSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizSource;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * As a Struts ActionForm, reset is called first and request parameters are then copied in through
 * the setters by property name.
 */
public class EditCustomDestinationBean$OneDrive4BizBean extends ActionForm
{
    private boolean customizeGlobal;
    private String globalClientID;
    private String globalRedirectURI;

    private boolean customizeChina;
    private String chinaClientID;
    private String chinaRedirectURI;

    public EditCustomDestinationBean$OneDrive4BizBean()
    {
        // Both regions start switched off with empty strings.
        this(false, "", "", false, "", "");
    }

    public EditCustomDestinationBean$OneDrive4BizBean(boolean customizeGlobal, String globalClientID, String globalRedirectURI, boolean customizeChina, String chinaClientID, String chinaRedirectURI)
    {
        this.customizeGlobal = customizeGlobal;
        this.globalClientID = globalClientID;
        this.globalRedirectURI = globalRedirectURI;

        this.customizeChina = customizeChina;
        this.chinaClientID = chinaClientID;
        this.chinaRedirectURI = chinaRedirectURI;
    }

    public boolean isCustomizeGlobal()
    {
        return customizeGlobal;
    }

    public void setCustomizeGlobal(boolean customizeGlobal)
    {
        this.customizeGlobal = customizeGlobal;
    }

    public String getGlobalClientID()
    {
        // Null becomes "", so callers such as clone and createOneDrive4BizSource see an empty
        // string instead of null.
        return globalClientID != null ? globalClientID : "";
    }

    public void setGlobalClientID(String globalClientID)
    {
        this.globalClientID = globalClientID;
    }

    public String getGlobalRedirectURI()
    {
        return globalRedirectURI != null? globalRedirectURI : "";
    }

    public void setGlobalRedirectURI(String globalRedirectURI)
    {
        this.globalRedirectURI = globalRedirectURI;
    }

    public boolean isCustomizeChina()
    {
        return customizeChina;
    }

    public void setCustomizeChina(boolean customizeChina)
    {
        this.customizeChina = customizeChina;
    }

    public String getChinaClientID()
    {
        return chinaClientID != null ? chinaClientID : "";
    }

    public void setChinaClientID(String chinaClientID)
    {
        this.chinaClientID = chinaClientID;
    }

    public String getChinaRedirectURI()
    {
        return chinaRedirectURI != null? chinaRedirectURI : "";
    }

    public void setChinaRedirectURI(String chinaRedirectURI)
    {
        this.chinaRedirectURI = chinaRedirectURI;
    }

    public boolean isCustomize()
    {
        return customizeChina || customizeGlobal;
    }

    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // Only the flags are cleared, because an unchecked checkbox sends no parameter and a
        // previous true would otherwise survive the submit; the ID and URI fields keep their
        // values until the request overwrites them.
        this.setCustomizeGlobal(false);
        this.setCustomizeChina(false);
    }

    @Override
    public EditCustomDestinationBean$OneDrive4BizBean clone()
    {
        return clone(new EditCustomDestinationBean$OneDrive4BizBean());
    }

    public EditCustomDestinationBean$OneDrive4BizBean clone(EditCustomDestinationBean$OneDrive4BizBean bean)
    {
        // A null target falls back to a fresh default bean, so the result is never null.
        if (bean == null)
        {
            return clone();
        }

        // Copies through the getters, so a null string here arrives as "" in the copy; the given
        // target is changed in place and returned.
        bean.setCustomizeGlobal(this.isCustomizeGlobal());
        bean.setGlobalClientID(this.getGlobalClientID());
        bean.setGlobalRedirectURI(this.getGlobalRedirectURI());
        bean.setCustomizeChina(this.isCustomizeChina());
        bean.setChinaClientID(this.getChinaClientID());
        bean.setChinaRedirectURI(this.getChinaRedirectURI());

        return bean;
    }

    public String getCustomizationDisplayValue()
    {
        // Each enabled region appends a part that starts with ", ", so the result is empty when
        // neither flag is set. With only global on it reads ", Global and Germany Client ID = A,
        // Global and Germany redirectURI = B". The fields are read directly, not through the
        // getters.
        String s = "";
        if (customizeGlobal)
        {
            s += ", Global and Germany Client ID = " + globalClientID + ", Global and Germany redirectURI = " + globalRedirectURI;
        }
        if (customizeChina)
        {
            s += ", China Client ID = " + chinaClientID + ", China redirectURI = " + chinaRedirectURI;
        }
        return s;
    }

    public static EditCustomDestinationBean$OneDrive4BizBean createCustomDestFromUserSetting(AbstractOneDrive4BizSettings oneDrive4BizSettings)
    {
        if (oneDrive4BizSettings == null)
        {
            throw new IllegalArgumentException("[EditCustomDestinationBean$OneDrive4BizBean.createCustomDestFromUserSetting] oneDrive4BizSettings is null.");
        }

        // A region counts as customized when a value is set and differs from the built-in default
        String globalClientID = oneDrive4BizSettings.getClientID();
        String globalRedirectURI = oneDrive4BizSettings.getRedirectURI();
        boolean isCustomizedGlobal = (!ListMerger.isEmpty(globalClientID) && !StringUtil.isEqual(globalClientID, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(0))) ||
                                     (!ListMerger.isEmpty(globalRedirectURI) && !StringUtil.isEqual(globalRedirectURI, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(0)));
        // Values are kept only as a complete pair: if the region is not customized or either value
        // is empty, both become "". For example, a non-default client ID with an empty redirect
        // URI makes isCustomizedGlobal true but leaves both strings blank.
        if (!isCustomizedGlobal || ListMerger.isEmpty(globalClientID) || ListMerger.isEmpty(globalRedirectURI))
        {
            globalClientID = "";
            globalRedirectURI = "";
        }
        String chinaClientID = oneDrive4BizSettings.getChinaClientID();
        String chinaRedirectURI = oneDrive4BizSettings.getChinaRedirectURI();
        boolean isCustomizedChina = (!ListMerger.isEmpty(chinaClientID) && !StringUtil.isEqual(chinaClientID, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getValue(0))) ||
                                    (!ListMerger.isEmpty(chinaRedirectURI) && !StringUtil.isEqual(chinaRedirectURI, IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getValue(0)));
        // Same pairing rule for the China region, checked against the China defaults.
        if (!isCustomizedChina || ListMerger.isEmpty(chinaClientID) || ListMerger.isEmpty(chinaRedirectURI))
        {
            chinaClientID = "";
            chinaRedirectURI = "";
        }

        return new EditCustomDestinationBean$OneDrive4BizBean(isCustomizedGlobal, globalClientID, globalRedirectURI, isCustomizedChina, chinaClientID, chinaRedirectURI);
    }

    public OneDrive4BizSource createOneDrive4BizSource()
    {
        // Values are passed even when a region's flag is off, and any null arrives as "".
        return new OneDrive4BizSource(getGlobalClientID(), getGlobalRedirectURI(), getChinaClientID(), getChinaRedirectURI());
    }
}
