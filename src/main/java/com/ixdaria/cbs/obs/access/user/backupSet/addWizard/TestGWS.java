/*
 * Tests a Google Workspace backup source connection for the backup set wizard, the GWS settings
 * update form and the restore page. execute finds the destination bean in whichever form posted,
 * decrypts the stored source passwords when editing a backup set, and clears an unverified token.
 * getAccessInfo then turns either the saved token or a fresh OAuth authorization code into access
 * info. For organization scope, domain-wide delegation is checked before the destination and
 * session are built and testCloudConnection runs. getAccessInfo writes the token, email and
 * VERIFIED status back into the bean, and getGWSAppValue supplies the client id, secret and
 * redirect URI for the chosen scope.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.AccessInfo;
import com.ixdaria.afc.cloud.GwsAccessInfo;
import com.ixdaria.afc.cloud.GwsServiceAccountAccessInfo; // OrganizationAccessInfo -> built GwsServiceAccountAccessInfo (organization scope: the service account domain-wide delegation is granted to; its token = the JSON key)
import com.ixdaria.afc.cloud.GwsOAuthAccessInfo; // UserAccessInfo -> built GwsOAuthAccessInfo (user scope: client id/secret, refresh token, email)
import com.ixdaria.afc.cloud.google.GoogleOAuth2Authorization;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.CryptoUtil; // PasswordCipher -> built CryptoUtil (the cipher convertSettingPasswords takes, as EditBackupSet.decryptOffice365Password)
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.AppSettings;
import com.ixdaria.cbs.obs.access.user.backupSet.gwsSettings.UpdateGWSSettingsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.system.config.destination.GrantPermissionException;
import com.ixdaria.cbs.system.config.destination.DestinationException;
import com.ixdaria.cbs.system.config.destination.FingerprintException;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.GwsCustomizationSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.google.auth.oauth2.UserCredentials;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GWSBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GWSBean$VerifyStatus;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GWSBean$BackupScope;

public class TestGWS extends TestOffice365 implements IConstant
{
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
    {
        HttpSession s = req.getSession();

        String str = "";
        CloudStorage cloudSession = null;

        EditDestinationBean$GWSBean gwsBean = null;
        try
        {
            SystemSession sysSession = (SystemSession)s.getAttribute("system");
            User user = (User)s.getAttribute("user");
            // With neither a system nor a user session, the session is treated as timed out and an
            // error carrying the logon URL is returned before anything else runs.
            if (sysSession == null && user == null)
                return ErrorForwards.error("[SessionTimeout]" + IConstant$ParentAction.LOGON.getUrl());
            // The log name follows the same rule as the destination test: it stays empty only for
            // the configured system user with a matching hashed password.
            if (sysSession == null)
                str = user.getName();
            else if (!sysSession.getName().equals(ServerContext.getServerConfig().getSystemUser()) || !(StringUtil.hashPwd(sysSession.getPwd()).equals(ServerContext.getServerConfig().getSystemPwd())))
                str = sysSession.getName();

            Policy policy = null;
            EditDestinationBean destBean = null;

            EditUserBean editUserBean = (EditUserBean) s.getAttribute("EditUserBean");

            // Without an EditUserBean the policy stays null, so getAccessInfo passes null
            // customization settings to getGWSAppValue.
            if (editUserBean != null)
            {
                // Load the policy of the user's groups
                policy = PolicyLoader.loadPolicy(editUserBean.getUserProfile().getUserGroupIDList(), false);
            }

            // The bean comes from a settings-update form, from the restore request path, or
            // otherwise from an EditBackupSetBean; a form of any other type fails the cast and
            // ends in the generic error catch.
            if (form instanceof UpdateGWSSettingsBean)
                destBean = ((UpdateGWSSettingsBean)form).getDestBean();
            else if ("/cbs/obs/access/user/backupSet/restore/TestGWS.do".equals(req.getRequestURI()))
            {
                GwsRestoreFileBean fileBean = (GwsRestoreFileBean) form;
                destBean = fileBean.getRestoreDestination().getAlternativeLocationBean();
            }
            else
            {
                org.apache.struts.action.ActionForm destForm = (EditBackupSetBean)form;
                destBean = ((EditBackupSetBean)destForm).getGeneral().getGws().getEditDestinationBean();

                if (editUserBean != null)
                {
                    // The form is converted into a backup set so the stored GWS source passwords
                    // can be decrypted; a decryption failure is ignored and the test goes on.
                    BackupSet bs = ShowAccess.convertBackupSet((EditBackupSetBean) destForm, req, false, policy, editUserBean);

                    if (bs != null && ((GoogleWorkspaceSettings) bs.getApplicationSettings()).getSource() != null)
                    {
                        destBean.getGws();

                        try
                        {
                            decryptGWSPassword(bs);
                        }
                        catch (Exception e)
                        {
                            // Ignore exception
                        }
                    }
                }
            }
            gwsBean = destBean.getGws();

            // A NOT_VERIFIED bean has its token, email and verified flag cleared, so nothing from
            // an earlier verification stays in the bean.
            if (gwsBean.getVerifyStatus() == EditDestinationBean$GWSBean$VerifyStatus.NOT_VERIFIED)
            {
                gwsBean.setToken("");
                gwsBean.setEmail("");
                destBean.setVerified(false);
            }

            GwsAccessInfo gwsAccessInfo = getAccessInfo(destBean, policy);

			// For organization scope, the delegation grant is checked before any session is
			// opened; if it is missing, the prompt message carries the service account's client id
			// for the administrator.
			if ((gwsAccessInfo instanceof GwsServiceAccountAccessInfo) && !com.ixdaria.afc.cloud.google.workspace.GoogleWorkspaceAuth.isDomainWideDelegationGranted((GwsServiceAccountAccessInfo) gwsAccessInfo))
                throw new GrantPermissionException("[GrantPermission]https://admin.google.com/ac/owl/domainwidedelegation[ClientID]" + getServiceAccountClientId((GwsServiceAccountAccessInfo) gwsAccessInfo));

            AbstractDestination dest = ShowAccess.getDestination(destBean, true, true);
            dest.setAccessInfo(gwsAccessInfo);
            // The destination holds the access info, and a clone of it is passed to the session
            // manager together with that same access info.
            cloudSession = SessionManager.getOrCreateCloudStorage(dest.clone(), req, gwsAccessInfo, true, true);

            testCloudConnection(cloudSession, req, destBean, str, true, null);

            // Marked verified only after testCloudConnection returns without throwing.
            destBean.setVerified(true);
        }
        catch (FingerprintException e)
        {
            // Same fingerprint wrapping as in the destination test: a line break follows each
            // character at a positive index that is a multiple of 120.
            String msg = e.getMessage();
            StringBuilder buf = new StringBuilder();
            int f_start_idx = msg.indexOf("Fingerprint: ");
            buf.append(msg.substring(0, f_start_idx));
            int f_end_idx = msg.indexOf('\n', f_start_idx);
            String fp = msg.substring(f_start_idx, f_end_idx);
            boolean newline_b = false;
            for (int i = 0; i < fp.length(); i++)
            {
                if (fp.charAt(i) == '\n')
                    newline_b = true;
                buf.append(fp.charAt(i));
                // If there are no newlines in the fp
                if (!newline_b && i > 0 && i % 120 == 0)
                    buf.append("\n");
            }
            buf.append(msg.substring(f_end_idx));
            String formattedMsg = buf.toString();
            formattedMsg.replace("\n", "\\n");
            return ErrorForwards.fingerprint(formattedMsg);
        }
        catch (GrantPermissionException e)
        {
            return ErrorForwards.prompt(e.getMessage());
        }
        catch (DestinationException e)
        {
            return ErrorForwards.warning(e.getMessage());
        }
        catch (Throwable t)
        {
            System.out.println("[Start] TestGWS error");
            t.printStackTrace();
            System.out.println("[End] TestGWS error");
            // The auth code is cleared on failure, so the next attempt does not send the same code
            // through getAccessInfo again.
            if (gwsBean != null)
                gwsBean.setAuthCode("");
            ServerContext.getSystemLog().log(t, "", str, SystemLog.Type.GUIConfigError);
            return ErrorForwards.error(t.getMessage());
        }
        finally
        {
            // Only a session that was actually created is closed; early returns and failures
            // before session creation skip it.
            if (cloudSession != null)
                SessionManager.closeCloudSession(s);
        }
        return null;
    }

    @SneakyThrows
    public static GwsAccessInfo getAccessInfo(EditDestinationBean destBean, Policy policy)
    {
        EditDestinationBean$GWSBean gwsBean = destBean.getGws();

        ProxyInfo proxy = null; // OffsiteDestination.getProxyInfo returns the built ProxyInfo
        // A proxy is built only when the bean's proxy flag is set; otherwise null is passed to
        // every call below.
        if (gwsBean.isProxy())
            proxy = OffsiteDestination.getProxyInfo(DestinationManager.getInstance().getProxySettings(true));

        // Get the GWS app values
        GwsCustomizationSettings gwsCustomizationSettings = policy != null ? policy.getBackupSetSettings().getGwsCustomizationSettings() : null;
        // The app settings depend on the backup scope and are stored on the bean before any
        // authorization step.
        AppSettings gwsAppValue = getGWSAppValue(gwsCustomizationSettings, gwsBean.getBackupScope());
        gwsBean.setAppSettings(gwsAppValue);

        String authCode = gwsBean.getAuthCode();

        boolean bGWSAccessTokenFound = gwsBean.getVerifyStatus() == EditDestinationBean$GWSBean$VerifyStatus.VERIFIED && gwsBean.getToken() != null && !StringUtil.isEqual("", gwsBean.getToken());

        // ORGANIZATION scope leads to service-account access info; every other scope leads to user
        // OAuth access info.
        boolean isOrgOnly = gwsBean.getBackupScope() == EditDestinationBean$GWSBean$BackupScope.ORGANIZATION;

        // Prepare the Google OAuth2 authorization

        GoogleOAuth2Authorization googleOAuth2Authorization = com.ixdaria.afc.cloud.google.workspace.GoogleWorkspaceAuth.createAuthorization(true, isOrgOnly, proxy);
        // The consent URL serves both as the GrantPermissionException message when no code exists
        // and as the first argument of the code exchange.
        String clientSecretFile = googleOAuth2Authorization.getAuthUrl(); // getAuthorizationUrl -> built getAuthUrl (the consent URL)

        GwsAccessInfo gwsAccessInfo;
        String token;

        // Example cases: VERIFIED with token "abc" reuses the token even when an auth code is
        // present; an unverified bean with an empty or null code throws the consent URL; an
        // unverified bean with a code exchanges it.
        if (bGWSAccessTokenFound || authCode == null || authCode.isEmpty())
        {
			if (bGWSAccessTokenFound) // reuse the already verified token
            {
                token = gwsBean.getToken();
                // The saved token is read as the service-account JSON key for organization scope,
                // or as the refresh token paired with the app client id and secret for user scope,
                // matching what is stored after an exchange.
                gwsAccessInfo = isOrgOnly ? new GwsServiceAccountAccessInfo(gwsBean.getToken(), gwsBean.getEmail(), proxy) : new GwsOAuthAccessInfo(gwsAppValue.getClientId(), gwsAppValue.getClientSecret(), gwsBean.getToken(), gwsBean.getEmail(), proxy);
            }
            else
                throw new GrantPermissionException(clientSecretFile);
        }
        else
        {
            UserCredentials credentials = googleOAuth2Authorization.exchangeForCredentials(clientSecretFile, authCode); // getCredentials -> built exchangeForCredentials (url, code)
            gwsAccessInfo = isOrgOnly ? com.ixdaria.afc.cloud.google.workspace.GoogleWorkspaceAuth.createOrganizationAccessInfo(credentials, proxy) :
            new GwsOAuthAccessInfo(credentials.getClientId(),
            	credentials.getClientSecret(),
            	credentials.getRefreshToken(),
            	com.ixdaria.afc.cloud.google.workspace.GoogleWorkspaceAuth.getUserEmail(credentials, proxy),
            	proxy
            );
            // The value kept as the token is the service-account JSON key for organization scope
            // and the refresh token otherwise, so a later VERIFIED call rebuilds the same kind of
            // access info.
            token = isOrgOnly ? ((GwsServiceAccountAccessInfo) gwsAccessInfo).getServiceAccountJsonKey() : credentials.getRefreshToken();
        }

        // The bean is updated only after access info was built without throwing; the used auth
        // code is cleared so it is not exchanged twice.
        gwsBean.setToken(token);
        gwsBean.setEmail(gwsAccessInfo.getPrimaryEmail());
        gwsBean.setVerifyStatus(EditDestinationBean$GWSBean$VerifyStatus.VERIFIED);
        gwsBean.setAuthCode("");
        return gwsAccessInfo;
    }

    /**
     * The service account's client id (the "client_id" of its JSON key), the id the organization's
     * admin grants domain-wide delegation to; empty when no key is held.
     */
    private static String getServiceAccountClientId(GwsServiceAccountAccessInfo accessInfo)
    {
        String key = accessInfo.getServiceAccountJsonKey();
        // optString falls back to an empty string when the key has no client_id field; text that
        // is not valid JSON makes the JSONObject constructor throw.
        return key == null || key.isEmpty() ? "" : new org.json.JSONObject(key).optString("client_id", "");
    }

    /**
     * For decrypting the GWS application settings password with the backup set's token encryption key
     * 
     * @param bs Backup set instance
     */
    @lombok.SneakyThrows(java.io.UnsupportedEncodingException.class)
    public static void decryptGWSPassword(BackupSet bs)
    {
        // A null backup set is rejected outright, while a set whose application settings are not
        // Google Workspace settings is returned from unchanged.
        if (bs == null)
            throw new IllegalArgumentException("[TestGWS.decryptGWSPassword] backupSet is null.");
        AbstractApplicationSettings appSet = bs.getApplicationSettings();
        if (!(appSet instanceof GoogleWorkspaceSettings))
            return;

        String encKey = bs.getTokenEncryptionKey();

        GoogleWorkspaceSource gwsSource = ((GoogleWorkspaceSettings) appSet).getSource();

        // The source's passwords are converted with the backup set's token encryption key; a set
        // with no source is skipped.
        if (gwsSource != null)
            User.convertSettingPasswords(new CryptoUtil(), false, encKey, gwsSource);
    }

    public static AppSettings getGWSAppValue(GwsCustomizationSettings gwsCustomizationSettings, EditDestinationBean$GWSBean$BackupScope accessScope)
    {
        // Both the organization and the user customizable properties are set from the policy's
        // settings at index 0, the same index the values below are read from, before the scope is
        // checked.
        EditBackupSet.setGWSOrgCustomizableSystemProperty(gwsCustomizationSettings, 0);
        EditBackupSet.setGWSUserCustomizableSystemProperty(gwsCustomizationSettings, 0);
        // equals is called on the constant, so a null scope selects the login-user values without
        // throwing.
        if (EditDestinationBean$GWSBean$BackupScope.ORGANIZATION.equals(accessScope))
        {
            return new AppSettings(
                    IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_CLIENT_ID.getValue(0),
                    IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_CLIENT_SECRET.getValue(0),
                    IConstant$Customizable.GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_REDIRECT_URI.getValue(0));
        }
        else
        {
            return new AppSettings(
                    IConstant$Customizable.GWS_LOGIN_USER_SERVICES_IXDARIA_CLIENT_ID.getValue(0),
                    IConstant$Customizable.GWS_LOGIN_USER_SERVICES_IXDARIA_CLIENT_SECRET.getValue(0),
                    IConstant$Customizable.GWS_LOGIN_USER_SERVICES_IXDARIA_REDIRECT_URI.getValue(0));
        }
    }
}
