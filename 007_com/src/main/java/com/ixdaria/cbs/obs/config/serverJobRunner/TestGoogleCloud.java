/*
 * Checks a Google Cloud account for the server job runner, then either writes the account's
 * project list as JSON or sets up a service account for a chosen project. execute requires a
 * "system" user in the session and otherwise returns a session-timeout error pointing to the logon
 * URL. It then calls testGoogleCloud, which writes straight to the response, so execute returns no
 * forward. The bean's isGcpVerifyProject flag picks the path, and both paths read and update the
 * same GCP account info object held by the bean. A VerifyException carries a message shown to the
 * user as a prompt, such as the authorization URL when no credentials exist yet.
 */
package com.ixdaria.cbs.obs.config.serverJobRunner;

import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.google.GoogleOAuth2Authorization;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ForwardUtil;
import com.ixdaria.cbs.ServerConfigs;
import com.ixdaria.cbs.obs.config.EditServerJobRunnerBean;
import com.ixdaria.cbs.obs.config.EditServerJobRunnerBean$VerifyStatus;
import com.ixdaria.cbs.SystemUser;
import com.ixdaria.cbs.system.config.EditConfigBean$GCPAccInfo;
import com.ixdaria.cbs.system.config.destination.VerifyException;
import com.ixdaria.obs.core.ObsServer;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.serverJobRunner.gcpCloudRun.ProjectSetup;
import com.ixdaria.obs.core.serverJobRunner.gcpCloudRun.ProjectSetupException;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.google.auth.oauth2.UserCredentials;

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

public class TestGoogleCloud extends StrutsAction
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
                return ForwardUtil.error(
                                 "[SessionTimeout]" + IConstant$ParentAction.LOGON.getUrl());
            }

            // The operator name is recorded for error logging only when the session's name or
            // hashed password differs from the configured system account; for that account it
            // stays an empty string.
            if (!system.getName().equals(ObsServer
                    .getSystemSettings()
                    .getSystemUser())
                    || !StringUtil
                    .hashPwd(system.getPwd())
                    .equals(ObsServer
                            .getSystemSettings()
                            .getSystemPwd()))
            {
                originalOperator = system.getName();
            }

            testGoogleCloud((EditServerJobRunnerBean) pForm, pResponse);
            // A null forward is returned because testGoogleCloud has already written the response
            // body, or has left it empty on the verify-project path.
            return null;
        }
        catch (VerifyException e)
        {
            // A VerifyException is an expected outcome, not a failure, so it is shown as a prompt
            // and not logged.
            return ForwardUtil.prompt(e.getMessage());
        }
        catch (Throwable e)
        {
            // Any other failure is logged as a GUI configuration error under the recorded
            // operator, and its message is returned as an error page.
            ObsServer.getSystemLog()
                    .logError(e, "", originalOperator, SystemLog.Type.GUIConfigError);
            return ForwardUtil.error(e.getMessage());
        }
    }

    /**
     * Function to interact with Google cloud API and return the project list in json string
     */
    @SneakyThrows
    public static void testGoogleCloud(EditServerJobRunnerBean pServerJobRunnerBean, HttpServletResponse pResponse)
    {
        // This account info is changed in place below: the refresh token, service account key,
        // email and runtime account are all written back into it.
        EditConfigBean$GCPAccInfo gcpAccountInfo = pServerJobRunnerBean
                .getServerJobRunner()
                .getGcpAccInfo();
        ProxyInfo proxy = null;
        // The proxy stays null unless the account is set to use one, and that same value is passed
        // to the authorization, the HTTP transport and ProjectSetup.
        if (gcpAccountInfo.isProxy())
        {
            proxy = OffsiteDestination.getProxyInfo(ServerConfigs.getServerConfig().getProxySettings(true));
        }

        GoogleOAuth2Authorization oAuth = ProjectSetup.createAuthorization(proxy);

        if (!pServerJobRunnerBean.isGcpVerifyProject())
        {
            String url = oAuth.getAuthorizationUrl();
            UserCredentials userCredentials = null;

            // A stored refresh token counts only when the earlier auth status is VERIFIED and the
            // token is non-empty.
            boolean hasRefreshToken = pServerJobRunnerBean.getGcpAuthStatus() == EditServerJobRunnerBean$VerifyStatus.VERIFIED && gcpAccountInfo.getRefreshToken() != null && !gcpAccountInfo
                    .getRefreshToken()
                    .isEmpty();
            String gcpAuthCode = pServerJobRunnerBean.getGcpAuthCode();
            // With neither a usable token nor an auth code, the authorization URL is thrown so the
            // user can open it and return with a code.
            if (!hasRefreshToken && (gcpAuthCode == null || gcpAuthCode.isEmpty()))
            {
                throw new VerifyException(url);
            }

            // A supplied auth code takes precedence over a stored token; the token is used only
            // when the code is null or empty.
            if (hasRefreshToken && (gcpAuthCode == null || gcpAuthCode.isEmpty()))
            {
                userCredentials = GoogleOAuth2Authorization.createUserCredentials(
                        oAuth.getClientId(), oAuth.getClientSecret(),
                        gcpAccountInfo.getRefreshToken(),
                        com.ixdaria.afc.cloud.google.GoogleHttpTransportFactory.createHttpTransport(proxy));
            }
            else
            {
                userCredentials = oAuth.authorize(url, gcpAuthCode);
            }

            ProjectSetup projectSetup = new ProjectSetup(userCredentials, proxy);
            // Saving the refresh token lets later calls, including the verify-project path, build
            // credentials without asking for a new code.
            gcpAccountInfo.setRefreshToken(userCredentials.getRefreshToken());

            List<com.google.api.services.cloudresourcemanager.model.Project> projects = projectSetup.getProjects();

            // The output has the form {"projects":[{"id":"...","name":"..."}]}, with an empty
            // array when the account has no projects.
            JSONObject jsonProjects = new JSONObject();
            JSONArray projectsArray = new JSONArray();
            jsonProjects.put("projects", projectsArray);
            for (com.google.api.services.cloudresourcemanager.model.Project project : projects)
            {
                JSONObject projectObj = new JSONObject();
                projectObj.put("id", project.getProjectId());
                projectObj.put("name", project.getName());
                projectsArray.put(projectObj);
            }
            pResponse.setCharacterEncoding("UTF-8");
            pResponse.setContentType("application/json");
            String responseContent = jsonProjects.toString();
            pResponse
                    .getWriter()
                    .write(responseContent);
        }
        else
        {
            // This path relies on the stored refresh token and, unlike the listing path, does not
            // check the auth status first.
            if (gcpAccountInfo.getProjectId() == null || gcpAccountInfo
                    .getProjectId()
                    .isEmpty())
            {
                // Error
                throw new Exception("[TestGoogleCloud.testGoogleCloud] Project is empty.");
            }

            UserCredentials userCredentials = GoogleOAuth2Authorization.createUserCredentials(
                    oAuth.getClientId(), oAuth.getClientSecret(),
                    gcpAccountInfo.getRefreshToken(),
                    com.ixdaria.afc.cloud.google.GoogleHttpTransportFactory.createHttpTransport(proxy));

            ProjectSetup projectSetup = new ProjectSetup(userCredentials, proxy);

            // Get project
            com.google.api.services.cloudresourcemanager.model.Project project = null;
            List<com.google.api.services.cloudresourcemanager.model.Project> projects = projectSetup.getProjects();
            // The loop does not break, so if two projects share the id, the last match is used.
            for (com.google.api.services.cloudresourcemanager.model.Project p : projects)
            {
                if (gcpAccountInfo.getProjectId().equals(p.getProjectId()))
                {
                    project = p;
                }
            }
            if (project == null)
            {
                throw new Exception("[TestGoogleCloud.testGoogleCloud] Project cannot be found");
            }

            // A ProjectSetupException is turned into a VerifyException, so execute shows it as a
            // prompt instead of logging an error.
            try
            {
                com.ixdaria.obs.core.serverJobRunner.gcpCloudRun.ServiceAccountInfo serviceAccount = projectSetup.setupServiceAccount(project);
                gcpAccountInfo.setDeployerServiceAccountKeyJson(serviceAccount.getKeyJson());
                gcpAccountInfo.setEmail(serviceAccount.getEmail());
                gcpAccountInfo.setRuntimeServiceAccount(serviceAccount.getRuntimeServiceAccount());
            }
            catch (ProjectSetupException e)
            {
                throw new VerifyException(e.getMessage());
            }
        }
    }
}
