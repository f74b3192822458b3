/*
 * Handles Office 365 application actions for the backup set being edited, returning a JSON result
 * chosen by the "Option" parameter. It reads the edited user and backup set beans from the HTTP
 * session, loads the user's policy and server user, and may store or reuse an encryption key. It
 * then converts the bean to a BackupSet and opens an Office 365 session to reach the Exchange
 * Online manager and its Graph service. "checkApplication" and "createApplication" both look up
 * the registered application, copy its client ID and first secret into the access info, push them
 * to the UI bean and cache them. "checkPermission" reports the permission check for the current
 * access info.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.afc.cloud.Office365AccessInfo;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Application;
import com.ixdaria.afc.cloud.microsoft.graph.resource.PasswordCredential;
import com.ixdaria.afc.cloud.office365.Office365Connectivity;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.profile.AppProfile;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class EditSourceAPI extends JSONApi
{
	/**
	 * Passed to AppProfile.getApplication together with the region-specific display name to look
	 * up the application.
	 */
	private static final String applicationName = AppProfile.DEFAULT_APP_NAME;

	@Override
	@SneakyThrows
	protected JSONObject doAction(JSONApiCommon.CommonParams params)
	{
		JSONObject param = params.getParamJSONObject();
		JSONObject resultObj = new JSONObject();
		if (param == null)
		{
			throw new Exception("No parameters.");
		}
		// An absent key yields null here, so both a missing and an empty option are rejected; any
		// other non-empty value passes and, if unmatched below, ends with an empty result.
		String option = param.optString("Option", null);
		if (option == null || "".equals(option))
		{
			throw new Exception("Missing option parameter.");
		}
		HttpSession session = params.getRequest().getSession();
		EditUserBean user = (EditUserBean) session.getAttribute("EditUserBean");
		EditBackupSetBean bSet = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
		// Both beans must already be in the session from earlier edit pages; without them nothing
		// else can run.
		if (user == null || bSet == null)
		{
			throw new Exception("Missing edit user or edit backup set object.");
		}

		// The policy comes from the user's group IDs and feeds both the backup set conversion and
		// the Office 365 customization lookup.
		Policy policy = PolicyLoader.getPolicy(user.getUserProfile().getUserGroupIDList(), false);
		User eUser = ServerContext.getUserManager().getUser(user.getName());
		if (eUser == null)
		{
			throw new Exception("User '" + user.getName() + "' is not available.");
		}

		HttpServletRequest request = params.getRequest();
		String passPhrase = param.optString("EncryptionKeyInput");
		if (EditBackupSet.isAskEncryptionKey(bSet))
		{
			// The key is cached per backup set ID, e.g. ID "123" gives "EncryptionKey_123", so the
			// first request carrying EncryptionKeyInput stores it and later requests reuse the
			// stored value.
			String sessKey = "EncryptionKey_" + bSet.getGeneral().getId();
			String encryptKey = (String) request.getSession().getAttribute(sessKey);
			if (encryptKey == null || encryptKey.isEmpty())
			{
				encryptKey = passPhrase;
				request.getSession().setAttribute(sessKey, encryptKey);
			}
			// editOffice365 is called only with a non-empty key and an existing edit destination
			// bean, using the application settings of the cloned key.
			if (encryptKey != null && !encryptKey.isEmpty() && bSet.getGeneral().getOffice365().getEditDestinationBean() != null)
			{
				EditUser.editOffice365(bSet.getKey(request, user, bSet.getGeneral().getId()).clone().getApplicationSettings(), bSet.getGeneral().getOffice365(), params.getRequest(), user.getClientType(), encryptKey);
			}
		}

		// Conversion happens after the key step; the resulting BackupSet selects which Office 365
		// session is returned.
		BackupSet backupSet = ShowAccess.convertBackupSet(bSet, params.getRequest(), false, policy, user);
		ExchangeOnlineManager om = SessionManager.getOffice365Session(eUser, params.getRequest(), backupSet).getCloudSession().getExchangeOnlineManager();
		GraphService service = om.getGraphService();

		if ("checkApplication".equals(option) || "createApplication".equals(option))
		{
			// Get App display name
			EditDestinationBean$Office365Bean eOffice365 = bSet.getGeneral().getOffice365().getEditDestinationBean().getOffice365();
			String regionId = eOffice365.getRegion();
			// The application display name is picked per region from the policy's Office 365
			// customization settings.
			String displayName = TestOffice365.getOffice365AppValue(policy.getBackupSetSettings().getO365CustomizationSettings(), regionId).displayName;

			// Retrieve Azure AD app
			Application apps = AppProfile.getApplication(service, om.getAccessInfo(), applicationName, displayName);

			// Update credentials (mainly App Client ID and Secret)
			Office365AccessInfo accessInfo = updateAppCredentials(om, apps);

			String appClientID = accessInfo.getAppClientId();

			// Update credentials to UI
			eOffice365.setAppClientId(appClientID);
			eOffice365.setAppClientSecret(accessInfo.getAppClientSecret());
			eOffice365.setAppCertPrivateKey(accessInfo.getAppCertPrivateKey());
			eOffice365.setAppCertThumbprint(accessInfo.getAppCertThumbprint());

			// Caches the updated access info under its own cache key.
			Office365Connectivity.saveAccessInfo(accessInfo.getCacheKey(), accessInfo);

			// Set result
			resultObj.put("output", apps != null);
			resultObj.put("url", ExchangeOnlineManager.getApplicationUrl(appClientID, displayName));
			resultObj.put("appId", appClientID);
			resultObj.put("tenantId", service.getTenantId());
		}
		else if ("checkPermission".equals(option))
		{
			// Get App info with updated access credentials
			Office365AccessInfo accessInfo = om.getAccessInfo();

			// Check permissions of app, and return the result
			resultObj.put("output", Office365Connectivity.checkPermissions(accessInfo, param.getBoolean("ExchangeImpersonationRequired"), param.getBoolean("TeamsChannelSelected")));
		}
		return resultObj;
	}

	@Override
	protected String getActionName()
	{
		return "EditSourceAPI";
	}

	/**
	 * Updates and returns the access info obtained from om; with a null app it is returned
	 * untouched. Only the first password credential is used, and when there is none only the
	 * client ID is replaced and the existing secret stays.
	 */
	public static Office365AccessInfo updateAppCredentials(ExchangeOnlineManager om, Application app)
	{
		Office365AccessInfo accessInfo = om.getAccessInfo();
		if (app == null)
		{
			return accessInfo;
		}

		PasswordCredential passwordCredentialResource = null;
		if (app.getPasswordCredentials().size() > 0)
		{
			passwordCredentialResource = app.getPasswordCredentials().get(0);
		}

		accessInfo.setAppClientId(app.getAppId());

		if (passwordCredentialResource != null)
		{
			accessInfo.setAppClientSecret(passwordCredentialResource != null ? passwordCredentialResource.getSecretText() : "");
		}

		return accessInfo;
	}
}
