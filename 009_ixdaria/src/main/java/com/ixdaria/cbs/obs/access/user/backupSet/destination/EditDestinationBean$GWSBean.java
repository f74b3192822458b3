/*
 * Keeps the edit-form state for a cloud destination authorized through Google. It holds app
 * settings, a backup scope, the returned auth code, a token, an email, a verification status, a
 * proxy flag, and flags for hiding the scope label and for allowing admin operations. With no app
 * settings stored, the no-argument getter asks TestGWS.getGWSAppValue for values based on the
 * current backup scope. The clone copies through that getter, so a copy can hold settings this
 * bean never stored. reset clears only the proxy flag.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.afc.cloud.google.workspace.GoogleWorkspaceConstants;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.TestGWS;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$GWSBean extends CloudDestinationBean
{
    private AppSettings appSettings;
    private EditDestinationBean$GWSBean$BackupScope backupScope; // Represents the type of G Suite backup scope
    private String authCode;                                     // auth code return from google
    private String token;
    private String email;
    private EditDestinationBean$GWSBean$VerifyStatus verifyStatus;
    private boolean proxy;
    private boolean hideBackupScope;                          // indicate show or hide backupScope label
    private boolean adminOperationAllowed;

    public EditDestinationBean$GWSBean()
    {
        // Default bean: LOGIN_USER scope, no stored app settings, empty auth code, token and
        // email, proxy off, NOT_VERIFIED, scope label shown, and admin operations allowed.
        this(false, EditDestinationBean$GWSBean$BackupScope.LOGIN_USER, null, "", "", "", false, EditDestinationBean$GWSBean$VerifyStatus.NOT_VERIFIED, false, true);
    }

    /**
     * Arguments arrive with proxy before verifyStatus, which is not the order the fields are
     * declared in. Each argument is stored unchanged.
     */
    public EditDestinationBean$GWSBean(boolean createReset, EditDestinationBean$GWSBean$BackupScope backupScope, AppSettings appSettings, String authCode, String token, String email, boolean proxy, EditDestinationBean$GWSBean$VerifyStatus verifyStatus, boolean hideBackupScope, boolean adminOperationAllowed)
    {
        super(createReset);

        this.backupScope = backupScope;
        this.appSettings = appSettings;
        this.authCode = authCode;       // Google auth code
        this.token = token;
        this.email = email;
        this.proxy = proxy;
        this.verifyStatus = verifyStatus;
        this.hideBackupScope = hideBackupScope;
        this.adminOperationAllowed = adminOperationAllowed;
    }

    /**
     * Return AppSettings to get Google Token
     * @param includeBackupScopeToken if true, return the stored AppSettings as is (may be null);
     *                                if false, fall back to the default AppSettings when none is stored
     */
    public AppSettings getAppSettings(boolean includeBackupScopeToken)
    {
        if (!includeBackupScopeToken)
        {
            return getAppSettings();
        }

        return appSettings;
    }

    public AppSettings getAppSettings()
    {
        if (appSettings == null)
        {
            // The fallback is not saved into the field, so each call asks again using the backup
            // scope at that moment.
            return TestGWS.getGWSAppValue(null, getBackupScope());
        }

        return appSettings;
    }

    public void setAppSettings(AppSettings aAppSetting)
    {
        this.appSettings = aAppSetting;
    }

    public EditDestinationBean$GWSBean$BackupScope getBackupScope()
    {
        return backupScope;
    }

    public void setBackupScope(EditDestinationBean$GWSBean$BackupScope aScope)
    {
        this.backupScope = aScope;
    }

    public String getAuthCode()
    {
        return authCode;
    }

    public void setAuthCode(String aAuthCode)
    {
        this.authCode = aAuthCode;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String aToken)
    {
        this.token = aToken;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String aEmail)
    {
        this.email = aEmail;
    }

    public boolean isProxy()
    {
        return proxy;
    }

    public void setProxy(boolean aProxy)
    {
        this.proxy = aProxy;
    }

    public EditDestinationBean$GWSBean$VerifyStatus getVerifyStatus()
    {
        return verifyStatus;
    }

    public void setVerifyStatus(EditDestinationBean$GWSBean$VerifyStatus aVeirfyStatus)
    {
        this.verifyStatus = aVeirfyStatus;
    }

    public boolean isHideBackupScope()
    {
        return hideBackupScope;
    }

    public void setHideBackupScope(boolean aHideBackupScope)
    {
        this.hideBackupScope = aHideBackupScope;
    }

    public boolean isAdminOperationAllowed()
    {
        return adminOperationAllowed;
    }

    public void setAdminOperationAllowed(boolean adminOperationAllowed)
    {
        this.adminOperationAllowed = adminOperationAllowed;
    }

    // Comma-separated list of the domain scopes
    public String getDomainScope()
    {
        // Joins with commas and no spaces, so two scopes a and b give "a,b".
        return StringUtils.join(GoogleWorkspaceConstants.DOMAIN_SCOPES, ",");
    }

    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // Only the proxy flag is cleared before the request fills the form. All other fields keep
        // their values unless the request sets them.
        setProxy(false);
    }

    @Override
    public EditDestinationBean$GWSBean clone()
    {
        // Fills a new default bean through the typed clone.
        return clone(new EditDestinationBean$GWSBean());
    }

    public EditDestinationBean$GWSBean clone(EditDestinationBean$GWSBean aBean)
    {
        if (aBean == null)
        {
            return clone();
        }

        // The base fields are copied first. Every field of this bean is then written onto the
        // target, and the target is returned.
        super.clone(aBean);

        // Uses the fallback getter, so when this bean stores no settings the target receives the
        // TestGWS values for this bean's scope instead of null.
        aBean.setAppSettings(getAppSettings());
        aBean.setBackupScope(getBackupScope());
        aBean.setAuthCode(getAuthCode());
        aBean.setToken(getToken());
        aBean.setEmail(getEmail());
        aBean.setProxy(isProxy());
        aBean.setVerifyStatus(getVerifyStatus());
        aBean.setHideBackupScope(isHideBackupScope());
        aBean.setAdminOperationAllowed(isAdminOperationAllowed());

        return aBean;
    }
}
