package com.ixdaria.cbs.obs.config.serverJobRunner;

import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.obs.config.EditServerJobRunnerBean;
import com.ixdaria.cbs.AzureCloudAccount;
import com.ixdaria.cbs.AzureAciManager;
import com.ixdaria.cbs.AzureSubscription;
import com.ixdaria.cbs.AzureAuthorization;
import com.ixdaria.cbs.AzureAppConfig;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.system.config.EditConfigBean$AzureAccountInfo;
import com.ixdaria.cbs.system.config.destination.VerifyException;
import com.ixdaria.obs.core.ServerConfig;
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
            LoginUser system = (LoginUser) session.getAttribute("system");
            if (system == null)
            {
                // The session has no system user, so return an error that starts with
                // "[SessionTimeout]" and carries the logon URL.
                return ErrorForwards.error(
                                 "[SessionTimeout]" + IConstant$ParentAction.LOGON.getUrl());
            }

            if (!system.getName().equals(ServerConfig
                    .getSystemSettings()
                    .getSystemUser())
                    || !StringUtil
                    .hashPwd(system.getPwd())
                    .equals(ServerConfig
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
            return ErrorForwards.prompt(e.getMessage());
        }
        catch (Throwable e)
        {
            ServerConfig.getSystemLog()
                    .logError(e, "", originalOperator, SystemLog.Type.GUIConfigError);
            return ErrorForwards.error(e.getMessage());
        }
    }

    /**
     * Test Azure container instances
     *
     * @param pResponse            for getting resource group info of user's subscription
     */
    @SneakyThrows
    public static void testAzure(EditServerJobRunnerBean pServerJobRunnerBean, HttpServletResponse pResponse) throws VerifyException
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
            AzureAppConfig azureAppConfig = AzureAuthorization.getConfig(pServerJobRunnerBean
                    .getServerJobRunner()
                    .getAzureAccInfo()
                    .getRegion());
            ProxyInfo proxyInfo = null;
            if (azureAccountInfo.isProxy())
            {
                proxyInfo = OffsiteDestination.getProxyInfo(DestinationManager.getInstance().getProxySettings(true));
            }

            // The first branch signs in and lists subscriptions. The else branch only checks the
            // stored subscription and resource group.
            if (!pServerJobRunnerBean.isAzureVerifyRG())
            {
                // The account starts with only the app config's subscription, the region, the
                // config and the proxy. The sign-in below fills in the rest.
                AzureCloudAccount azureAccount = new AzureCloudAccount("", "", "", "", "", "", "", "", "", "", azureRegion, azureAppConfig, proxyInfo);
                String azureAuthcode = pServerJobRunnerBean.getAzureAuthCode();
                String url = AzureAciManager.startAuthorization(azureAccount);

                // A stored refresh token counts only after a verified sign-in and only when it is
                // non-empty. The catch below empties it, so a failed run falls back to the auth
                // code.
                boolean hasUserRefreshToken = pServerJobRunnerBean.getAzureAuthStatus() == EditServerJobRunnerBean.VerifyStatus.VERIFIED && azureAccountInfo.getModernAuthRefreshToken() != null && !azureAccountInfo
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
                            .exchangeAuthCode(url, azureAuthcode)
                            .getRefreshToken();
                    azureAccountInfo.setModernAuthRefreshToken(userToken);
                }

                azureAccount.setRefreshToken(userToken);

                // Set before the permission checks, so a resubmit after granting permission reuses
                // the stored token.
                pServerJobRunnerBean.setAzureAuthStatus(EditServerJobRunnerBean.VerifyStatus.VERIFIED);

                if (!AzureAciManager.isAppArmPermissionGranted(azureAccount) || !AzureAciManager.isGlobalAdminGranted(azureAccount))
                {
                    url = AzureAciManager.getGrantAppArmPermissionUrl();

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
                    azureAciManager.login();
                    AzureAciManager.getOrCreateApplication(azureAciManager
                            .getGraphHelper(), azureAccount, "Azure Container Instance Manager", azureAppConfig.redirectUri);
                    // Copied back only after grantPermission succeeds. The else branch rebuilds
                    // the account from these fields.
                    azureAccountInfo.setUsername(azureAccount.getUsername());
                    azureAccountInfo.setTenantId(azureAccount.getTenantId());
                    azureAccountInfo.setGraphRefreshToken(azureAccount.getGraphRefreshToken());
                    azureAccountInfo.setAppClientId(azureAccount.getClientId());
                    azureAccountInfo.setAppClientSecret(azureAccount.getClientKey());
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
                AzureCloudAccount azureAccount = new AzureCloudAccount("", "", "", "", azureAccountInfo.getUsername(), azureAccountInfo.getAppClientId(), azureAccountInfo.getAppClientSecret(), azureAccountInfo.getResourceGroup(), azureAccountInfo.getSubscriptionId(), azureAccountInfo.getTenantId(), azureAccountInfo.getRegion(), azureAppConfig, proxyInfo);
                azureAccount.setRefreshToken(azureAccountInfo.getModernAuthRefreshToken());
                azureAciManager = new AzureAciManager(azureAccount);

                AzureAciManager.assignContributorRole(azureAciManager.getGraphHelper(), azureAccount, azureAccount.getSubscriptionId(), azureAccount.getResourceGroup());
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
    public static void getSubsAndRG(AzureCloudAccount pAzureAccount, HttpServletResponse pResponse)
    {
        List<AzureSubscription> subs = AzureAciManager.listSubscriptions(pAzureAccount);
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
