/*
 * Verifies an Office 365 destination that is being set up for a backup set, a restore to another
 * location or the MFA settings wizard, and returns a Struts forward for the outcome. execute picks
 * the destination bean for the form, gets modern-authentication credentials from
 * getOffice365AccessInfo, checks consent, opens an Exchange manager and tests the cloud session.
 * Tokens and user names are written back into the Office365Bean, which carries them between
 * requests. getOffice365AccessInfo either redeems a posted auth code or reuses a stored modern
 * refresh token, and otherwise throws the authorization URL. getOffice365AppValue picks the client
 * id and redirect URIs by region.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.office365.Office365Connectivity;
import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.afc.cloud.office365.Office365Exception;
import com.ixdaria.afc.cloud.office365.MfaExpiredException; // Office365MfaExpiredException -> built MfaExpiredException (OFFICE_365_MFA_EXPIRED)
import com.ixdaria.afc.cloud.office365.MfaRequiredException; // Office365MfaRequiredException -> built MfaRequiredException (the MFA wizards catch it to start MFA set-up)
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.exchange.Office365MfaInfo;
import com.ixdaria.afc.cloud.office365.exchange.GraphAuthHelper;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;
import com.ixdaria.afc.cloud.restclient.OAuthTokens; // TokenResponse -> built OAuthTokens (access / refresh / id token of a code exchange)
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean$VerifyStatus;
import com.ixdaria.cbs.obs.access.user.backupSet.office365MfaWizard.UpdateMfaSettingsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.system.config.destination.GrantPermissionException;
import com.ixdaria.cbs.system.config.destination.FingerprintException;
import com.ixdaria.cbs.system.config.destination.DestinationException;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.serverRun.AbstractCommandJob;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.util.Locale;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TestOffice365 extends com.ixdaria.cbs.system.config.destination.TestDestination implements Constant, com.ixdaria.afc.cloud.office365.sharepoint.Constant, IConstant
{
	/**
	 * Reads the session attributes "system", "user", "EditUserBean", "EditBackupSetBean" and
	 * "UpdateMfaSettingsBean". Known failures become forwards: fingerprint, grant-permission and
	 * destination errors, and any other Throwable as a generic error. On success the destination
	 * bean is marked verified and null is returned, so Struts does no forward.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		// Used for the system log entry and for testCloudConnection, so it must never be null.
		String userName = "";
		EditDestinationBean$Office365Bean bean = null;

		SystemSession systemSession;
		CloudStorage cloudSession = null;
		try
		{
			systemSession = (SystemSession) session.getAttribute("system");
			User user = (User) session.getAttribute("user");

			// Only when both the system session and the user session are missing does the request
			// count as timed out.
			if (systemSession == null && user == null)
			{
				return ErrorForwards.error("[SessionTimeout]" + IConstant$ParentAction.LOGON.getUrl());
			}

			// userName stays empty when accessed by the system administrator
			if (systemSession == null)
			{
				userName = user.getName();
			}
			else if (!systemSession.getName().equals(ServerContext.getInstance().getSystemUser()) || !StringUtil.hashPwd(systemSession.getPwd()).equals(ServerContext.getInstance().getSystemPwd()))
			{
				userName = systemSession.getName();
			}

			EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
			// With no EditUserBean the policy is null, and getOffice365AccessInfo then uses no
			// O365 customization settings.
			Policy policy = (editUserBean != null) ? PolicyLoader.loadPolicy(editUserBean.getUserProfile().getUserGroupIDList(), false) : null;

			EditDestinationBean destinationBean = null;
			Boolean selectedAccountType = null;

			// Three entry points: the MFA wizard form, the restore alternative location (matched
			// on the exact request URI), and otherwise the backup set edit form.
			// selectedAccountType is left null only for the edit form, so only the first two force
			// and check the account type.
			if (form instanceof UpdateMfaSettingsBean)
			{
				UpdateMfaSettingsBean updateMfaSettingsBean = (UpdateMfaSettingsBean) form;
				destinationBean = updateMfaSettingsBean.getDestBean();
				// Requires "EditBackupSetBean" in the session; without it the resulting
				// NullPointerException ends in the generic error forward.
				selectedAccountType = ((EditBackupSetBean) session.getAttribute("EditBackupSetBean")).getGeneral().getOffice365().getEditDestinationBean().getOffice365().isPersonalAccount();
			}
			else if ("/cbs/obs/access/user/backupSet/restore/TestOffice365.do".equals(request.getRequestURI()))
			{
				MS365RestoreFileBean restoreBean = (MS365RestoreFileBean) form;
				destinationBean = restoreBean.getRestoreDestination().getAlternativeLocationBean();

				// Needs the EditUserBean from the session to look up the backup set being
				// restored.
				EditBackupSetBean editBackupSetBean = editUserBean.getEditBackupSetBean(restoreBean.getBackupSet());
				selectedAccountType = editBackupSetBean.getGeneral().getOffice365().getEditDestinationBean().getOffice365().isPersonalAccount();
			}
			else
			{
				EditBackupSetBean editBackupSetBean = (EditBackupSetBean) form;
				destinationBean = editBackupSetBean.getGeneral().getOffice365().getEditDestinationBean();

				// Clear the stored passwords and carry the refresh token over before decrypting
				if (editUserBean != null)
				{
					BackupSet backupSet = ShowAccess.convertBackupSet(editBackupSetBean, request, false, policy, editUserBean);

					if (backupSet != null)
					{
						Office365ExchangeOnlineDestination destination = ((Office365ExchangeOnlineSettings) backupSet.getApplicationSettings()).getDestination();

						if (destination != null)
						{
							EditDestinationBean$Office365Bean office365Bean = destinationBean.getOffice365();

							// Runs only when the form converts into a backup set that has an
							// Exchange Online destination.
							destination.setAppPassword("");
							destination.setAccountPassword("");

							destination.setRefreshToken(office365Bean.getGraphRefreshToken());
							try
							{
								// A decryption failure is ignored so the test still goes ahead.
								EditBackupSet.decryptOffice365Password(backupSet);
							}
							catch (Exception e)
							{
							}
							// The Graph refresh token in the bean is set again later from the
							// opened manager's credentials.
							office365Bean.setGraphRefreshToken("");
						}
					}
				}
			}

			bean = destinationBean.getOffice365();
			EditDestinationBean$Office365Bean office365Bean = bean;

			// Wiping the tokens and names means getOffice365AccessInfo cannot treat the sign-in as
			// complete, so a fresh auth code is needed.
			if (office365Bean.getVerifyStatus() == EditDestinationBean$Office365Bean$VerifyStatus.NOT_VERIFIED)
			{
				office365Bean.setGraphRefreshToken("");
				office365Bean.setModernRefreshToken("");
				office365Bean.setUsername("");
				office365Bean.setMailboxUsername("");
				destinationBean.setVerified(false);
			}

			String username = office365Bean.getUsername();

			EditDestinationBean$Office365Bean$VerifyStatus verifyStatus = EditDestinationBean$Office365Bean$VerifyStatus.NOT_VERIFIED;
			// The destination built from the bean is cast to Office365ExchangeOnlineDestination
			// below to receive the modern refresh token.
			AbstractDestination destination = ShowAccess.getDestination(destinationBean, true, true);

			AppCredentials accessInfo;

			String authCode = office365Bean.getAuthCode();

			boolean grantPermissions = (authCode != null && !"".equals(authCode));

			// Either way, getOffice365AccessInfo throws GrantPermissionException with the
			// authorization URL when there is no posted auth code and no finished modern sign-in,
			// and the request ends at the grant-permission forward.
			if (grantPermissions)
			{
				// [modern authentication] Redirect after login and consent the scopes
				accessInfo = getOffice365AccessInfo(destinationBean, policy, request, selectedAccountType);
				String modernRefreshToken;

				modernRefreshToken = accessInfo.getModernRefreshToken();
				((Office365ExchangeOnlineDestination) destination).setModernRefreshToken(modernRefreshToken);
				verifyStatus = EditDestinationBean$Office365Bean$VerifyStatus.MODERN_VERIFIED;
			}
			else
			{
				// [modern authentication] First time authentication
				accessInfo = getOffice365AccessInfo(destinationBean, policy, request, selectedAccountType);
				String modernRefreshToken;

				modernRefreshToken = accessInfo.getModernRefreshToken();
				((Office365ExchangeOnlineDestination) destination).setModernRefreshToken(modernRefreshToken);
				verifyStatus = EditDestinationBean$Office365Bean$VerifyStatus.MODERN_VERIFIED;
			}

			// verifyStatus:  NOT_VERIFIED => BASIC_VERIFIED => MODERN_VERIFIED

			try
			{
				if (office365Bean.getVerifyStatus() == EditDestinationBean$Office365Bean$VerifyStatus.NOT_VERIFIED && verifyStatus == EditDestinationBean$Office365Bean$VerifyStatus.BASIC_VERIFIED)
				{
					ExchangeOnlineManager manager = BackupSetHandler.openExchangeManagerWithOption(accessInfo, MessageLookup.getLocale(request), new File(AbstractCommandJob.getTempPath()), false); // ProfileHelper.createManager -> built openExchangeManagerWithOption (same 4 args)
					accessInfo = (AppCredentials) manager.getAccessInfo();
					office365Bean.setGraphRefreshToken(((AppCredentials) manager.getAccessInfo()).getGraphRefreshToken()); // getCredential().getRefreshToken() -> the manager's access info's Graph refresh token
				}
			}
			catch (MfaRequiredException e)
			{
				// The wizard bean already in the session is reused if there is one; it is started
				// with a helper over the current credentials and a clone of the destination bean,
				// then the user is forwarded to the account settings page.
				UpdateMfaSettingsBean updateMfaSettingsBean = (UpdateMfaSettingsBean) request.getSession().getAttribute("UpdateMfaSettingsBean");
				updateMfaSettingsBean = updateMfaSettingsBean != null ? updateMfaSettingsBean : new UpdateMfaSettingsBean();
				updateMfaSettingsBean.init(new GraphAuthHelper(accessInfo, null), destinationBean.clone()); // Office365MfaInfo(credentials, events) = the MFA wizard helper init takes (sign-in stand-in, refuses)

				request.getSession().setAttribute("UpdateMfaSettingsBean", updateMfaSettingsBean);
				return ErrorForwards.forward("o365AccountSettings");
			}

			if (verifyStatus == EditDestinationBean$Office365Bean$VerifyStatus.BASIC_VERIFIED)
			{
				office365Bean.setVerifyStatus(verifyStatus);
			}

			// Modern Authentication
			// request a new authentication if no refresh token was returned
			String modernRefreshToken = accessInfo.getModernRefreshToken();
			// A non-empty modern refresh token is kept; if it is empty and no auth code was
			// posted, credentials are requested once more and the auth code is cleared.
			if (modernRefreshToken != null && !"".equals(modernRefreshToken))
			{
				office365Bean.setModernRefreshToken(modernRefreshToken);
			}
			else
			{
				if (authCode == null || "".equals(authCode))
				{
					accessInfo = getOffice365AccessInfo(destinationBean, policy, request, selectedAccountType);
					modernRefreshToken = accessInfo.getModernRefreshToken();
					office365Bean.setModernRefreshToken(modernRefreshToken);
					office365Bean.setAuthCode("");
				}
			}

			// The status is stored whatever branch ran above.
			office365Bean.setVerifyStatus(verifyStatus);

			if (office365Bean.isPersonalAccount())
			{
				// For a personal account, missing consent clears the modern refresh token so the
				// next attempt starts a new sign-in. The "[GrantPersonalUserConsent]" prefix goes
				// to grantPermissionError.
				if (!Office365Connectivity.isPersonalConsentGranted(accessInfo))
				{
					String grantUrl = Office365Connectivity.getPersonalConsentMessage(Office365MfaInfo.fromUserId(accessInfo.getUsername()) /* getUserId -> the sign-in user name (AppCredentials keeps no other user id) */);
					office365Bean.setModernRefreshToken(null);
					throw new GrantPermissionException("[GrantPersonalUserConsent]" + grantUrl);
				}
			}
			else
			{
				try
				{
					// For a work or school account the test stops only when consent is missing and
					// a grant URL is available; an empty or null URL lets it continue.
					if (!Office365Connectivity.isAdminConsentGranted(accessInfo))
					{
						String grantUrl = Office365Connectivity.getGrantPermissionUrl();
						if (grantUrl != null && !StringUtil.isEqual("", grantUrl))
						{
							throw new GrantPermissionException("[GrantPermission]" + grantUrl);
						}
					}
				}
				catch (MfaExpiredException e)
				{
					// Rethrown with a localized message, which then reaches the generic error
					// forward through the Throwable handler.
					throw new MfaExpiredException(CoreMessages.MessageBundle.getMessage("OFFICE_365_MFA_EXPIRED", MessageLookup.getLocale(request)));
				}
			}

			// Modern Authentication
			ExchangeOnlineManager manager = BackupSetHandler.openExchangeManagerChecked(accessInfo, MessageLookup.getLocale(request), new File(AbstractCommandJob.getTempPath()), false, true); // ProfileHelper.createManager -> built openExchangeManagerChecked (same 5 args: subscription check, entire organization)
			// The Graph refresh token, the user name and the destination's access info are all
			// taken from the manager opened with accessInfo.
			AppCredentials managerAccessInfo = (AppCredentials) manager.getAccessInfo();

			office365Bean.setGraphRefreshToken(managerAccessInfo.getGraphRefreshToken()); // getCredential().getRefreshToken() -> the manager's access info's Graph refresh token

			username = manager.getLoginUserName(); // the signed-in user of the manager

			if (DebugFlags.testDestinationDebug)
				System.out.println("[TestOffice365] sModernUsername = " + username);

			office365Bean.setUsername(username);
			office365Bean.setMailboxUsername(username);
			// The destination and accessInfo both take the manager's Graph refresh token, so the
			// session opened next and the stored bean agree.
			destination.setAccessInfo(managerAccessInfo);
			accessInfo.setRefreshToken(managerAccessInfo.getGraphRefreshToken()); // setGraphRefreshToken -> built setRefreshToken (sets the Graph refresh token)
			office365Bean.setSupportModernAuthentication(true);

			// The session is closed in the finally block whenever it was opened, even if a later
			// step throws.
			cloudSession = SessionManager.getCloudStorageForRequest(destination, request, true, destinationBean, true, null, null);

			// update the app credentials
			if (form instanceof UpdateMfaSettingsBean && cloudSession instanceof ExchangeOnlineManager)
			{
				// Only for the MFA wizard: the tenant's app registration is reused or created
				// under the region app's name. The resulting client id, secret and certificate
				// details are then copied into the bean.
				ExchangeOnlineManager exchangeOnlineManager = (ExchangeOnlineManager) cloudSession;

				AppCredentials mfaAccessInfo = (AppCredentials) exchangeOnlineManager.getAccessInfo();

				// ProfileHelper.createAppManager(credential, access info, APP_CONFIG, grant redirect URI) -> built
				// BackupSetHandler.getOrCreateApplication (reuses or creates the app registration of the tenant, as
				// EditSourceAPI's createApplication does, under the region app's name)
				var updateMfaCredentialOAuth2App = BackupSetHandler.getOrCreateApplication(exchangeOnlineManager.getGraphService(), mfaAccessInfo, BackupSetHandler.appName, office365Bean.getRegionApp().appName);
				mfaAccessInfo = EditSourceAPI.updateAppCredentials(exchangeOnlineManager, updateMfaCredentialOAuth2App);

				office365Bean.setAppClientId(mfaAccessInfo.getAppClientId());
				office365Bean.setAppClientSecret(mfaAccessInfo.getAppClientSecret());
				office365Bean.setAppCertPrivateKey(mfaAccessInfo.getAppCertPrivateKey());
				office365Bean.setAppCertThumbprint(mfaAccessInfo.getAppCertThumbprint());
			}

			// Runs the connection test inherited from TestDestination; the destination is marked
			// verified only if no exception came before.
			testCloudConnection(cloudSession, request, destinationBean, userName, true, null);
			destinationBean.setVerified(true);
		}
		catch (FingerprintException e)
		{
			String message = e.getMessage();

			StringBuilder builder = new StringBuilder();
			// Keeps the text before "Fingerprint: ", wraps the fingerprint part up to the next
			// newline, and appends the rest unchanged.
			int index1 = message.indexOf("Fingerprint: ");
			builder.append(message.substring(0, index1));

			int index2 = message.indexOf('\n', index1);

			boolean newLineFound = false;
			String fingerprint = message.substring(index1, index2);

			// wrap the fingerprint every 120 characters
			for (int i = 0; i < fingerprint.length(); i++)
			{
				if (fingerprint.charAt(i) == '\n')
					newLineFound = true;

				builder.append(fingerprint.charAt(i));

				// A break goes in after each index that is a positive multiple of 120. For
				// example, a 300-character segment becomes lines of 121, 120 and 59 characters.
				if (!newLineFound && i > 0 && i % 120 == 0)
				{
					builder.append("\n");
				}
			}
			builder.append(message.substring(index2));

			String msg = builder.toString();
			String temp = msg.replace("\n", "\\n");
			return ErrorForwards.forward(msg);
		}
		catch (GrantPermissionException e)
		{
			// The message prefix chosen earlier, either "[GrantPermission]" or
			// "[GrantPersonalUserConsent]", or the bare authorization URL, reaches the
			// grant-permission forward unchanged.
			return ErrorForwards.grantPermissionError(e.getMessage());
		}
		catch (DestinationException e)
		{
			return ErrorForwards.destinationError(e.getMessage());
		}
		catch (Throwable t)
		{
			System.out.println("[Start] TestOffice365 error");
			t.printStackTrace();
			System.out.println("[End] TestOffice365 error");

			// The auth code is cleared because an OAuth authorization code can be redeemed only
			// once.
			if (bean != null)
				bean.setAuthCode("");
			ServerContext.getSystemLog().log(t, "", userName, SystemLog.Type.GUIConfigError);
			return ErrorForwards.error(t.getMessage());
		}
		finally
		{
			if (cloudSession != null)
			{
				SessionManager.closeCloudSession(session);
			}
		}
		return null;
	}

	/**
	 * SneakyThrows lets the checked exceptions thrown here or by callees, such as
	 * GrantPermissionException, reach execute's handlers without being declared.
	 */
	@SneakyThrows
	public static AppCredentials getOffice365AccessInfo(EditDestinationBean destinationBean, Policy policy, HttpServletRequest request, Boolean selectedAccountType)
	{
		// A proxy is used only when the bean's proxy flag is set, and then the destination
		// manager's proxy settings are taken.
		ProxyInfo proxyInfo = destinationBean.getOffice365().isProxy() ? (OffsiteDestination.getProxyInfo(DestinationManager.getInstance().getProxySettings(true))) : null;
		String region = destinationBean.getOffice365().getRegion();
		O365CustomizationSettings customizationSetting = null;
		if (policy != null)
		{
			com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings backupSetSettings = policy.getBackupSetSettings();
			customizationSetting = backupSetSettings.getO365CustomizationSettings();
		}
		// The region app is stored in the bean; execute later reads its appName when it creates
		// the MFA app registration.
		Office365App office365AppValue = getOffice365AppValue(customizationSetting, region);
		destinationBean.getOffice365().setRegionApp(office365AppValue);

		boolean enableO365AdminOperation = destinationBean.getOffice365().isO365AdminOperationAllowed();
		boolean enableO365UnlicensedUserExclusion = destinationBean.getOffice365().isUnlicensedUserExcluded();

		// A known account type overrides the bean. A personal account is denied listing all users
		// and all sites.
		if (selectedAccountType != null)
		{
			EditDestinationBean$Office365Bean office365Bean = destinationBean.getOffice365();
			office365Bean.setPersonalAccount(selectedAccountType);

			if (selectedAccountType)
				office365Bean.setListAllUsersAndSitesStatus(ListAllUsersStatus.DENY, ListAllSitesStatus.DENY);
		}
		boolean isPersonalAccount = destinationBean.getOffice365().isPersonalAccount();

		// These first credentials carry only the client id, region, scope, flags and proxy. They
		// are used just to build the authorization URL.
		AppCredentials accessInfo = new AppCredentials("", "", "", office365AppValue.clientId, "", "", "", null, null, null, null, region, com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination.DEFAULT_SCOPE, enableO365AdminOperation, enableO365UnlicensedUserExclusion, isPersonalAccount, ListAllUsersStatus.NOT_SET, ListAllSitesStatus.NOT_SET, "", proxyInfo);
		String grantAdminConsentAuthUrl = Office365Connectivity.getAuthorizationUrl(accessInfo.getTenantId(), accessInfo); // getTenant -> the tenant id the access info keeps

		String authCode = destinationBean.getOffice365().getAuthCode();
		String graphRefreshToken;
		String modernRefreshToken = null;
		EditDestinationBean$Office365Bean office365Bean = destinationBean.getOffice365();
		// A sign-in counts as complete only when the status is MODERN_VERIFIED and a non-empty
		// modern refresh token is stored.
		boolean isAppAuthenticationCompleted = office365Bean.getVerifyStatus() == EditDestinationBean$Office365Bean$VerifyStatus.MODERN_VERIFIED && office365Bean.getModernRefreshToken() != null && !StringUtil.isEqual("", office365Bean.getModernRefreshToken());

		// With no finished sign-in and no auth code, the authorization URL is thrown at the end so
		// the user can sign in and consent.
		if (isAppAuthenticationCompleted || (authCode != null && authCode.length() != 0))
		{
			OAuthTokens tokenResponse = null;

			if (isAppAuthenticationCompleted)
			{
				modernRefreshToken = destinationBean.getOffice365().getModernRefreshToken();
			}
			else
			{
				tokenResponse = Office365Connectivity.exchangeAuthCode(grantAdminConsentAuthUrl, authCode);
				modernRefreshToken = tokenResponse.getAccessToken();
				// The account type detected from the ID token wins over the bean's earlier value
				// once the checks below pass.
				isPersonalAccount = Office365Connectivity.detectPersonalAccount(accessInfo, tokenResponse.getIdToken());

				// For example, if the user chose personal but signed in with a work or school
				// account, the mismatch message names the personal account type.
				if (selectedAccountType != null && isPersonalAccount != selectedAccountType)
				{
					Locale locale = MessageLookup.getLocale(request);
					String personalAccountOnly = CoreMessages.MessageBundle.getMessage(selectedAccountType ? "OFFICE365_ACCOUNT_TYPE_PERSONAL" : "OFFICE365_ACCOUNT_TYPE_WORK_OR_SCHOOL", locale);
					String errorMessage = CoreMessages.MessageBundle.getMessage("OFFICE365_SCOPE_ACCOUNT_TYPE_MISMATCH", locale, new Object[]
					{ personalAccountOnly });
					throw new Office365Exception(errorMessage);
				}
				else if (isPersonalAccount && destinationBean.getOffice365().getListAllUsersStatus() != ListAllUsersStatus.DENY)
				{
					// Reached when a personal account is detected while listing all users is not
					// denied; the message tells the user to pick the login-user backup scope.
					Locale locale = MessageLookup.getLocale(request);
					String message = CoreMessages.MessageBundle.getMessage("OFFICE365_SELECT_BACKUP_SCOPE_PERSONAL", locale, new Object[]
					{ CoreMessages.MessageBundle.getMessage("OFFICE_365_BACKUP_SCOPE_LOGIN_USER", locale) });
					throw new Office365Exception(message);
				}

				destinationBean.getOffice365().setPersonalAccount(isPersonalAccount);
			}

			// Modern Authentication
			destinationBean.getOffice365().setModernRefreshToken(modernRefreshToken);
			// The auth code is cleared once used, so a later call reuses the stored modern refresh
			// token instead.
			destinationBean.getOffice365().setAuthCode("");
			String username = destinationBean.getOffice365().getUsername();
			graphRefreshToken = destinationBean.getOffice365().getGraphRefreshToken();
			// The returned credentials add the user name, the Graph and modern refresh tokens and
			// the bean's list statuses to the first set.
			accessInfo = new AppCredentials(username, "", "", office365AppValue.clientId, "", graphRefreshToken, modernRefreshToken, null, null, null, null, region, com.ixdaria.obx.cxp.obs.Office365ExchangeOnlineDestination.DEFAULT_SCOPE, enableO365AdminOperation, enableO365UnlicensedUserExclusion, isPersonalAccount, destinationBean.getOffice365().getListAllUsersStatus(), destinationBean.getOffice365().getListAllSitesStatus(), "", proxyInfo);

			return accessInfo;
		}
		else
		{
			throw new GrantPermissionException(grantAdminConsentAuthUrl);
		}
	}

	/**
	 * Returns the client id, app redirect URI and grant-permission redirect URI for the region.
	 * Both customization calls and every getValue call use the same value of 0.
	 */
	public static Office365App getOffice365AppValue(O365CustomizationSettings customizationSettings, String region)
	{
		int value = 0;
		Office365Constants.Region regionEnum = Office365Constants.Region.parse(region);
		EditBackupSet.setOffice365CustomizableSystemProperty(customizationSettings, value);
		EditBackupSet.setOffice365ChinaCustomizableSystemProperty(customizationSettings, value);
		String clientId = null;
		String appRedirectUri = null;
		String grantPermissionRedirectUri = null;
		// The China region has its own client id and redirect URIs; every other parsed region uses
		// the default ones.
		if (Office365Constants.Region.CHINA.equals(regionEnum))
		{
			clientId = com.ixdaria.afc.cloud.IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID_CHINA.getValue(value);
			appRedirectUri = com.ixdaria.afc.cloud.IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getValue(value);
			grantPermissionRedirectUri = com.ixdaria.afc.cloud.IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA.getValue(value);
		}
		else
		{
			clientId = com.ixdaria.afc.cloud.IConstant$Customizable.OFFICE365_IXDARIA_CLIENT_ID.getValue(value);
			appRedirectUri = com.ixdaria.afc.cloud.IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(value);
			grantPermissionRedirectUri = com.ixdaria.afc.cloud.IConstant$Customizable.OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI.getValue(value);
		}
		return new Office365App(clientId, appRedirectUri, grantPermissionRedirectUri);
	}
}
