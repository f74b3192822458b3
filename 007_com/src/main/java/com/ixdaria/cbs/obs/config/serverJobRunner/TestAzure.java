package com.ixdaria.cbs.obs.config.serverJobRunner;

import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ForwardUtil;
import com.ixdaria.cbs.ServerConfigs;
import com.ixdaria.cbs.obs.config.EditServerJobRunnerBean;
import com.ixdaria.cbs.obs.config.EditServerJobRunnerBean$VerifyStatus;
import com.ixdaria.cbs.AzureAccount;
import com.ixdaria.cbs.AzureAciManager;
import com.ixdaria.cbs.AzureSubscription;
import com.ixdaria.cbs.AzureAppConfigs;
import com.ixdaria.cbs.AzureAppConfig;
import com.ixdaria.cbs.SystemUser;
import com.ixdaria.cbs.system.config.EditConfigBean$AzureAccountInfo;
import com.ixdaria.cbs.system.config.destination.VerifyException;
import com.ixdaria.obs.core.ObsServer;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.List;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Struts action that tests Azure access from the server job runner form. Its reply is either JSON,
 * a prompt or an error forward.
 */
public class TestAzure extends StrutsAction
{
    public ActionForward execute(ActionMapping pMapping,
                                 ActionForm pForm,
                                 HttpServletRequest pRequest,
                                 HttpServletResponse pResponse)
    {

        HttpSession session = pRequest.getSession();
        String originalOperator = "";
        try
        {
            SystemUser system = (SystemUser) session.getAttribute("system");
            if (system == null)
            {
                // The session has no system user, so return an error that starts with
                // "[SessionTimeout]" and carries the logon URL.
                return ForwardUtil.error(
                                 "[SessionTimeout]" + IConstant$ParentAction.LOGON.getUrl());
            }

            if (!system.getName().equals(ObsServer
                    .getSystemSettings()
                    .getSystemUser())
                    || !StringUtil
                    .hashPwd(system.getPwd())
                    .equals(ObsServer
                            .getSystemSettings()
                            .getSystemPwd()))
            {
                // The error log gets an operator name only when the session user differs from the
                // configured system user, or its password hash does not match. Otherwise it stays
                // empty.
                originalOperator = system.getName();
            }

            testAzure((EditServerJobRunnerBean) pForm, pResponse);
            // Returning null tells Struts that no forward follows. In the sign-in branch,
            // testAzure has already written the JSON body.
            return null;
        }
        catch (VerifyException e)
        {
            // VerifyException messages carry an authorization URL, which may start with
            // "[GrantPermission]". They are shown as a prompt and are not logged.
            return ForwardUtil.prompt(e.getMessage());
        }
        catch (Throwable e)
        {
            ObsServer.getSystemLog()
                    .logError(e, "", originalOperator, SystemLog.Type.GUIConfigError);
            return ForwardUtil.error(e.getMessage());
        }
    }

    /**
     * Test Azure container instances
     *
     * @param pResponse            for getting resource group info of user's subscription
     */
    @SneakyThrows
    public static void testAzure(EditServerJobRunnerBean pServerJobRunnerBean, HttpServletResponse pResponse)
    {
        // Declared outside the try so that the finally block can close it in both branches. It
        // stays null if construction fails.
        AzureAciManager azureAciManager = null;
        try
        {
            EditConfigBean$AzureAccountInfo azureAccountInfo = pServerJobRunnerBean
                    .getServerJobRunner()
                    .getAzureAccInfo();
            String azureRegion = azureAccountInfo.getRegion();
            AzureAppConfig azureAppConfig = AzureAppConfigs.forRegion(pServerJobRunnerBean
                    .getServerJobRunner()
                    .getAzureAccInfo()
                    .getRegion());
            ProxyInfo proxyInfo = null;
            if (azureAccountInfo.isProxy())
            {
                proxyInfo = OffsiteDestination.getProxyInfo(ServerConfigs.getServerConfig().getProxySettings(true));
            }

            // The first branch signs in and lists subscriptions. The else branch only checks the
            // stored subscription and resource group.
            if (!pServerJobRunnerBean.isAzureVerifyRG())
            {
                // The account starts with only the app config's subscription, the region, the
                // config and the proxy. The sign-in below fills in the rest.
                AzureAccount azureAccount = new AzureAccount("", azureAppConfig.cbsSubscription, "", "", "", "", "", "", "", "", azureRegion, azureAppConfig, proxyInfo);
                String azureAuthcode = pServerJobRunnerBean.getAzureAuthCode();
                String url = AzureAciManager.getAuthorizationUrl(azureAccount);

                // A stored refresh token counts only after a verified sign-in and only when it is
                // non-empty. The catch below empties it, so a failed run falls back to the auth
                // code.
                boolean hasUserRefreshToken = pServerJobRunnerBean.getAzureAuthStatus() == EditServerJobRunnerBean$VerifyStatus.VERIFIED && azureAccountInfo.getModernAuthRefreshToken() != null && !azureAccountInfo
                        .getModernAuthRefreshToken()
                        .isEmpty();

                if ((azureAuthcode == null || azureAuthcode.isEmpty()) && !hasUserRefreshToken)
                {
                    // There is no code and no token, so return the authorization URL. The user can
                    // then sign in and resubmit with a code.
                    throw new VerifyException(url);
                }

                String userToken;
                if (hasUserRefreshToken)
                {
                    userToken = azureAccountInfo.getModernAuthRefreshToken();
                }
                else
                {
                    userToken = AzureAciManager
                            .acquireToken(url, azureAuthcode)
                            .getRefreshToken();
                    azureAccountInfo.setModernAuthRefreshToken(userToken);
                }

                azureAccount.setModernAuthRefreshToken(userToken);

                // Set before the permission checks, so a resubmit after granting permission reuses
                // the stored token.
                pServerJobRunnerBean.setAzureAuthStatus(EditServerJobRunnerBean$VerifyStatus.VERIFIED);

                if (!AzureAciManager.hasAppPermission(azureAccount) || !AzureAciManager.hasRolePermission(azureAccount))
                {
                    url = AzureAciManager.getGrantPermissionUrl();

                    // If the grant URL is empty, the run goes on to manager setup even though a
                    // permission is missing.
                    if (url != null && !url.isEmpty())
                    {
                        // Thrown outside the inner try, so the token and the auth code are kept
                        // for the resubmit.
                        throw new VerifyException("[GrantPermission]" + url);
                    }
                }

                try
                {
                    // create aciManager
                    azureAciManager = new AzureAciManager(azureAccount);
                    azureAciManager.initialize();
                    AzureAciManager.grantPermission(azureAciManager
                            .getClient(), azureAccount, "Azure Container Instance Manager", azureAppConfig.permissionScope);
                    // Copied back only after grantPermission succeeds. The else branch rebuilds
                    // the account from these fields.
                    azureAccountInfo.setUsername(azureAccount.getUsername());
                    azureAccountInfo.setTenantId(azureAccount.getTenantId());
                    azureAccountInfo.setGraphRefreshToken(azureAccount.getGraphRefreshToken());
                    azureAccountInfo.setAppClientId(azureAccount.getAppClientId());
                    azureAccountInfo.setAppClientSecret(azureAccount.getAppClientSecret());
                    getSubsAndRG(azureAccount, pResponse);
                }
                catch (Throwable e)
                {
                    // Any failure clears both credentials, so the next attempt asks for a new
                    // sign-in. The status stays VERIFIED, but hasUserRefreshToken is false for an
                    // empty token.
                    pServerJobRunnerBean.setAzureAuthCode("");
                    azureAccountInfo.setModernAuthRefreshToken("");
                    throw e;
                }
            }
            else
            {
                // The subscription and the resource group must both be non-empty before verifying.
                if (azureAccountInfo.getSubscriptionId() == null || azureAccountInfo
                        .getSubscriptionId()
                        .isEmpty() || azureAccountInfo.getResourceGroup() == null || azureAccountInfo
                        .getResourceGroup()
                        .isEmpty())
                {
                    throw new Exception("[TestAzure.testAzure] Resource group info is not yet set.");
                }
                AzureAccount azureAccount = new AzureAccount(azureAccountInfo.getUsername(), "", "", azureAccountInfo.getGraphRefreshToken(), azureAccountInfo.getModernAuthRefreshToken(), azureAccountInfo.getAppClientId(), azureAccountInfo.getAppClientSecret(), azureAccountInfo.getTenantId(), azureAccountInfo.getSubscriptionId(), azureAccountInfo.getResourceGroup(), azureAccountInfo.getRegion(), azureAppConfig, proxyInfo);
                azureAciManager = new AzureAciManager(azureAccount);

                AzureAciManager.verifyResourceGroup(azureAciManager.getClient(), azureAccount, azureAccount.getSubscriptionId(), azureAccount.getResourceGroup());
            }
        }
        finally
        {
            if (azureAciManager != null)
            {
                azureAciManager.close();
            }
        }
    }

    /**
     * Get user's subscription and resource group in json string and pass back to frontend
     */
    @SneakyThrows
    public static void getSubsAndRG(AzureAccount pAzureAccount, HttpServletResponse pResponse)
    {
        List<AzureSubscription> subs = AzureAciManager.getSubscriptionsInfo(pAzureAccount);
        JSONObject jsonSubs = new JSONObject();
        JSONArray subsArray = new JSONArray();
        jsonSubs.put("subscriptions", subsArray);

        for (AzureSubscription sub : subs)
        {
            JSONObject subObj = new JSONObject();
            subObj.put("id", sub.getId());
            subObj.put("name", sub.getName());
            subObj.put("resourceGroups", sub.getResourceGroups());
            subsArray.put(subObj);
        }

        // Must be called before getWriter for the encoding to apply. The output is
        // {"subscriptions":[{"id","name","resourceGroups"}]}; no subscriptions gives an empty
        // array.
        pResponse.setCharacterEncoding("UTF-8");
        pResponse.setContentType("application/json");
        String responseContent = jsonSubs.toString();
        pResponse
                .getWriter()
                .write(responseContent);
    }
}
