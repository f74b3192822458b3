/*
 * Answers a JSON API call that either checks whether Google Workspace Chat access is configured or
 * returns a URL and localized instructions for configuring it. It reads the Option parameter,
 * takes the edit-user bean from the HTTP session and resolves the server-side user. It then builds
 * a backup set from the restore bean when the request URI is the restore path, and from the edit
 * backup set bean otherwise. That backup set opens a Google Workspace session, and only a
 * service-account session gets a real check or configuration details. Failures leave unchecked
 * through sneakyThrow.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceScopeUtil;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.CloudSuiteAlternateSite;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.auth.oauth2.ServiceAccountCredentials;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import org.json.JSONObject;

/**
 * Implementation of JSON API used to configure the Google Workspace Chat API for the Google Workspace backup set.
 */
public class ConfigureGwsChatAPI
	extends JSONApi
{
	public ConfigureGwsChatAPI()
	{
	}

	@Override
	protected String getActionName()
	{
		return "ConfigureGwsChatAPI";
	}

	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams pCommonParams)
	{
		try
		{
			/* Get parameters */
			
			JSONObject tJSONObject = pCommonParams.getParamJSONObject();
			// An Option other than CheckConfiguration or DoConfiguration on a service-account
			// session returns this object empty.
			JSONObject tResponseJSONObject = new JSONObject();
			if (tJSONObject == null)
			{
				throw new Exception("No parameters.");
			}
			
			// The null default makes a missing key come back as null, so absent and empty options
			// are both rejected.
			String tOption = tJSONObject.optString("Option", null);
			if (tOption == null || tOption.isEmpty())
			{
				throw new Exception("Missing option parameter.");
			}
			
			/* Get session */
			
			HttpServletRequest tRequest = pCommonParams.getRequest();
			HttpSession tHttpSession = tRequest.getSession();
			EditUserBean tEditUserBean = (EditUserBean)tHttpSession.getAttribute("EditUserBean");
			if (tEditUserBean == null)
			{
				throw new Exception("Missing edit user object.");
			}
			// The policy is used only when the edit backup set bean is converted further down.
			Policy tPolicy = PolicyUtil.getPolicy(tEditUserBean.getUserProfile().getUserGroupIDList(), false);
			
			/* Get Users Object */
			
			User tUser = ServerConfig.getInstance().getUser(tEditUserBean.getName());
			if (tUser == null)
			{
				throw new Exception("User '" + tEditUserBean.getName() + "' is not available.");
			}
			
			/* Get Backup Set Object */
			
			BackupSet tBackupSet;
			EditBackupSetBean tEditBackupSetBean;
			
			// Only an exact match on this URI takes the restore branch, and every other URI uses
			// the edit backup set bean.
			if ("/cbs/obs/access/user/backupSet/restore/ConfigureGwsChatAPI.do".equals(tRequest.getRequestURI()))
			{
				GwsRestoreFileBean tGwsRestoreFileBean = (GwsRestoreFileBean)tHttpSession.getAttribute("GwsRestoreFileBean");
				if (tGwsRestoreFileBean == null)
				{
					throw new Exception("Missing restore file bean object.");
				}
				BackupSet tUserBackupSet = tUser.getBackupSet(tGwsRestoreFileBean.getBackupSet());
				// A dummy backup set built from the restore bean supplies the source, while the
				// token key comes from the user's stored backup set.
				tBackupSet = CloudSuiteAlternateSite.getDummyBackupSet(tUser, tGwsRestoreFileBean);
				// Passwords are converted on a clone, and the clone is then set back on the dummy
				// backup set.
				GoogleWorkspaceSource tGoogleWorkspaceSource = tBackupSet.getGoogleWorkspaceSource().clone();
				String tTokenEncryptionKey;
				try
				{
					// A null backup set from the lookup throws here and is caught, which also
					// leads to the default key.
					tTokenEncryptionKey = tUserBackupSet.getTokenEncryptionKey();
				}
				catch (Exception e)
				{
					// fall back to the default token encryption key
					tTokenEncryptionKey = com.ixdaria.obx.cxp.obs.User.DEFAULT_ENCRYPTION_KEY;
				}
				SessionManager.convertDestinationPasswords(tGoogleWorkspaceSource, tTokenEncryptionKey);
				tBackupSet.setGoogleWorkspaceSource(tGoogleWorkspaceSource);
			}
			else
			{
				tEditBackupSetBean = (EditBackupSetBean)tHttpSession.getAttribute("EditBackupSetBean");
				if (tEditBackupSetBean == null)
				{
					throw new Exception("Missing edit backup set object.");
				}
				
				/* Update encryption key in session object */
				
				String tEncKeyInput = tJSONObject.optString("EncryptionKeyInput");
				// The key is handled only in edit mode when a key prompt applies, and it is cached
				// under the backup set ID, so ID 42 uses the attribute EncryptionKey_42.
				if ("edit".equals(tEditBackupSetBean.getMode()) && EditBackupSet.isAskEncryptionKey(tEditBackupSetBean))
				{
					String tEncryptionKeyAttributeName = "EncryptionKey_" + tEditBackupSetBean.getGeneral().getId();
					String tEncKey = (String)tRequest.getSession().getAttribute(tEncryptionKeyAttributeName);
					// A non-empty stored key takes priority over the request input, and the input
					// is stored only when nothing usable is cached, so later calls reuse it.
					if (tEncKey == null || tEncKey.isEmpty())
					{
						tEncKey = tEncKeyInput;
						tRequest.getSession().setAttribute(tEncryptionKeyAttributeName, tEncKey);
					}
					// The GWS settings are updated only when a key is present and the GWS section
					// has a destination bean.
					if (tEncKey != null && !tEncKey.isEmpty()
						&& tEditBackupSetBean.getGeneral().getGws().getEditDestinationBean() != null)
					{
						EditUser.editGWS(tEditBackupSetBean.getKey(tRequest, tEditUserBean, tEditBackupSetBean.getGeneral().getId()).clone().getApplicationSettings(), tEditBackupSetBean.getGeneral().getGws(), pCommonParams.getRequest(), tEditUserBean.getClientType(), tEncKey);
					}
				}
				tBackupSet = ShowAccess.convertBackupSet(tEditBackupSetBean, pCommonParams.getRequest(), false, tPolicy, tEditUserBean);
			}
			
			// The session is opened for whichever backup set the branch above produced.
			GwsManager tGwsManager = SessionManager.getGoogleWorkspaceSession(tUser, tRequest, tBackupSet).getGwsManager2();
			
			if (tGwsManager.isServiceAccount())
			{
				GoogleCredentials tGoogleCredentials = tGwsManager.getCredentials();
				if ("CheckConfiguration".equals(tOption))
				{
					tResponseJSONObject.put("Result", WorkspaceScopeUtil.isChatConfigured(tGoogleCredentials));
				}
				else if ("DoConfiguration".equals(tOption))
				{
					// The cast depends on isServiceAccount having been true for these credentials.
					tResponseJSONObject.put("Url", WorkspaceScopeUtil.getChatConfigUrl((ServiceAccountCredentials)tGoogleCredentials));
					// The instruction uses the request's locale, with the application name as its
					// only argument.
					tResponseJSONObject.put("Instruction", ObxMessages.MESSAGES.getMessage("GWS_CHAT_API_CONFIGURE_INSTRUCTION", WebResources.getRequestLocale(tRequest), new Object[] { IConstant$Customizable.IXDARIA_APP_NAME.getValue(1) }));
				}
			}
			else
			{
				// A session that is not a service account is reported as configured without any
				// check.
				tResponseJSONObject.put("Result", true);
			}
			
			return tResponseJSONObject;
		}
		catch (Throwable t)
		{
			// Any throwable, checked exceptions included, is rethrown unchanged and unwrapped.
			throw sneakyThrow(t);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable pThrowable) throws T
	{
		// The cast to T is erased, so it never fails, and the RuntimeException return type lets
		// callers write throw sneakyThrow(t).
		throw (T)pThrowable;
	}
	
}
