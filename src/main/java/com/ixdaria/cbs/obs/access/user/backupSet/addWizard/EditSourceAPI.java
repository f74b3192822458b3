/*
 * Serves a JSON request for the Office 365 source step of backup set editing, choosing its work by
 * the Option parameter. It reads the user and backup set beans from the session, resolves the
 * group policy and the user account, and may apply the Office 365 settings with an encryption key
 * kept in the session. It then converts the backup set and opens an Exchange Online manager
 * through the cloud session. The checkApplication and createApplication options get or create the
 * Office 365 application, copy its credentials into the destination bean and a cache, and return
 * an admin consent URL; checkPermission returns the permission check result; any other option
 * returns an empty object.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Application;
import com.ixdaria.afc.cloud.microsoft.graph.resource.PasswordCredential;
import com.ixdaria.afc.cloud.office365.Office365Helper;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class EditSourceAPI extends JSONApi
{
	private static final String clientTypeKey = BackupSetHandler.appName;
	
	@Override
	@SneakyThrows
	protected JSONObject doAction(JSONApiCommon.CommonParams commonParams)
	{
		JSONObject jsonInput = commonParams.getParamJSONObject();
		JSONObject jsonOutput = new JSONObject();
		
		if (jsonInput == null)
		{
			// Missing input, option, session beans or user end the call with an exception, which
			// SneakyThrows lets pass without a checked declaration.
			throw new Exception("No parameters.");
		}
		
		String option = jsonInput.optString("Option", null);
		
		if (option == null || "".equals(option))
		{
			throw new Exception("Missing option parameter.");
		}
		
		HttpSession session = commonParams.getRequest().getSession();
		
		EditUserBean editUser = (EditUserBean)session.getAttribute("EditUserBean");
		EditBackupSetBean editBackupSet = (EditBackupSetBean)session.getAttribute("EditBackupSetBean");
		
		if (editUser == null || editBackupSet == null)
		{
			throw new Exception("Missing edit user or edit backup set object.");
		}
		
		// The policy comes from the user's groups and later supplies the Office 365 customization
		// used to pick the application name.
		Policy policy = PolicyUtil.getGroupPolicy(editUser.getUserProfile().getUserGroupIDList(), false);
		
		User user = com.ixdaria.obs.core.ServerConfig.getUserManager().getUser(editUser.getName());
		
		if (user == null)
		{
			throw new Exception("User '" + editUser.getName() + "' is not available.");
		}
		
		HttpServletRequest request = commonParams.getRequest();
		
		// optString without a default yields an empty string when the field is absent.
		String encryptionKeyInput = jsonInput.optString("EncryptionKeyInput");
		
		if (EditBackupSet.isAskEncryptionKey(editBackupSet))
		{
			// The key is kept per backup set ID, so ID 5 uses "EncryptionKey_5"; a non-empty
			// stored key is kept and later input is ignored.
			String key = "EncryptionKey_" + editBackupSet.getGeneral().getId();
			String sessionEncryptionKey = (String)request.getSession().getAttribute(key);
			if (sessionEncryptionKey == null || sessionEncryptionKey.isEmpty())
			{
				sessionEncryptionKey = encryptionKeyInput;
				
				// set encryption key into session
				request.getSession().setAttribute(key, sessionEncryptionKey);
			}
			
			// if the encryption key is not empty, apply the Office 365 settings with it
			if (sessionEncryptionKey != null && !sessionEncryptionKey.isEmpty()
					&& editBackupSet.getGeneral().getOffice365().getEditDestinationBean() != null)
			{
				// Applies only with a non-empty key and an Office 365 destination bean, working on
				// a clone of the key's application settings.
				EditUser.editOffice365(editBackupSet.getKey(request, editUser, editBackupSet.getGeneral().getId()).clone().getApplicationSettings(), editBackupSet.getGeneral().getOffice365(), commonParams.getRequest(), editUser.getClientType(), sessionEncryptionKey);
			}
		}
		
		// The converted BackupSet opens the cloud session whose Exchange Online manager and Graph
		// service both option branches use.
		BackupSet backupSet = ShowAccess.convertBackupSet(editBackupSet, commonParams.getRequest(), false, policy, editUser);
		
		ExchangeOnlineManager eom = SessionManager.getSession(user, commonParams.getRequest(), backupSet).getCloudClient().getExchangeOnlineManager();
		GraphService graphService = eom.getGraphService();
		
		if ("checkApplication".equals(option) || "createApplication".equals(option))
		{
			// Both options share this path: BackupSetHandler returns an existing application or
			// creates one, named from the policy's Office 365 customization for the destination's
			// region.
			EditDestinationBean$Office365Bean destinationBean = editBackupSet.getGeneral().getOffice365().getEditDestinationBean().getOffice365();
            String region = destinationBean.getRegion();
            String officeAppName = TestOffice365.getOffice365AppValue(policy.getBackupSetSettings().getO365CustomizationSettings(), region).appName;
            
			com.ixdaria.afc.cloud.microsoft.graph.resource.Application application = BackupSetHandler.getOrCreateApplication(graphService, (AppCredentials) eom.getAccessInfo(), clientTypeKey,officeAppName);
			
			// fill the app credentials from the application, if any
			AppCredentials appCredentials = updateAppCredentials(eom, application);
			
			// The credentials are the manager's access info updated from the application, written
			// field by field into the destination bean.
			String appId = appCredentials.getAppClientId();
			
			destinationBean.setAppClientId(appId);
			destinationBean.setAppClientSecret(appCredentials.getAppClientSecret());
			destinationBean.setAppCertPrivateKey(appCredentials.getAppCertPrivateKey());
			destinationBean.setAppCertThumbprint(appCredentials.getAppCertThumbprint());

			// update the stored app credentials
			Office365Helper.cacheAppCredentials(appId, appCredentials); // keyed by the app's client id (no cache key member in any file: plainest)
			
			// output is true when an application was found or created; the consent URL is built
			// from the app ID and the Graph tenant.
			jsonOutput.put("output", application != null);
			jsonOutput.put("url", Office365Helper.getAdminConsentUrl(appId, graphService.getTenantId()));
			jsonOutput.put("appId", appId);
			jsonOutput.put("tenantId", graphService.getTenantId());
		}
		else if ("checkPermission".equals(option))
		{
			AppCredentials appCredentials = (AppCredentials) eom.getAccessInfo();
			
			// getBoolean throws when either flag is absent, so checkPermission needs both.
			boolean exchangeImpersonationRequired = jsonInput.getBoolean("ExchangeImpersonationRequired");
			boolean teamsChannelSelected = jsonInput.getBoolean("TeamsChannelSelected");
			
			jsonOutput.put("output", Office365Helper.checkPermissions(appCredentials, exchangeImpersonationRequired, teamsChannelSelected));
		}
		
		return jsonOutput;
	}
	
	@Override
	protected String getActionName()
	{
		return "EditSourceAPI";
	}

	public static AppCredentials updateAppCredentials(ExchangeOnlineManager eom, com.ixdaria.afc.cloud.microsoft.graph.resource.Application application)
	{
		// The object returned by getAccessInfo is changed in place and returned; a null
		// application returns it unchanged.
		AppCredentials appCredentials = (AppCredentials) eom.getAccessInfo();
		
		if (application == null)
		{
			return appCredentials;
		}
		
		PasswordCredential pc = null;
		
		// Only the first password credential is used; with none, the current secret is left as is,
		// while the app client ID is still replaced.
		if (application.getPasswordCredentials().size() > 0)
		{
			pc = application.getPasswordCredentials().get(0);
		}
		
		appCredentials.setAppClientId(application.getAppId());
		if (pc != null)
		{
			appCredentials.setAppClientSecret(pc != null ? pc.getSecretText() : "");
		}

		return appCredentials;
	}
}
