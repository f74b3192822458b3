/*
 * Struts action behind the Office 365 account-update step of the MFA wizard. execute checks the
 * login, lets the inherited dispatch run any pressed button, reloads the form from the session
 * copy, and picks the next page from the referring path. The Next button's nextTrigger verifies
 * the account through testAccessInfo. On success it copies the verified destination into the
 * session's EditBackupSetBean, and an MFA challenge sends the user to the verifyPasscode page
 * instead. The parent path that execute stores on the form decides later whether nextTrigger flags
 * the backup set's source account as updated.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.office365MfaWizard;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.office365.MfaRequiredException;
import com.ixdaria.afc.cloud.office365.Office365Exception;
import com.ixdaria.afc.cloud.office365.Office365Helper;
import com.ixdaria.afc.cloud.office365.exchange.GraphAuthHelper;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.TestOffice365;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean$VerifyStatus;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$Office365Bean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.serverRun.AbstractCommandJob;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateMfaSettings extends EditTabs<UpdateMfaSettings> implements IConstant
{
	/**
	 * Single shared instance handed to the inherited getActionForward dispatch in execute.
	 */
	private static final UpdateMfaSettings instance = new UpdateMfaSettings();

	public static final ITrigger<UpdateMfaSettings> nextTrigger = (action, mapping, form, request, response) ->
	{
		// Stays false unless verification finished, because both the finally block and the branch
		// after it depend on this flag.
		boolean isUpdate = false;
		String sUsername = "";
		HttpSession session = request.getSession();
		EditBackupSetBean editBackupSetBean = (EditBackupSetBean)session.getAttribute("EditBackupSetBean");
		UpdateMfaSettingsBean editPageBean = (UpdateMfaSettingsBean)form;

		LoginUser system = (LoginUser)session.getAttribute("system");
		User user = (User)session.getAttribute("user");

		// With neither an admin nor a user login in the session, the request goes back to the
		// logon page.
		if (system == null && user == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		// sUsername stays empty only for the configured system account, which must match both the
		// name and the hashed password; any other admin or plain user is logged under its own
		// name.
		if (system == null)
		{
			sUsername = user.getName();
		}
		else if (!system.getName().equals(ServerConfig.getSystemSettings().getSystemUser()) || !StringUtil.hashPwd(system.getPwd()).equals(ServerConfig.getSystemSettings().getSystemPwd()))
		{
			sUsername = system.getName();
		}

		try
		{
			// An already verified destination skips the network test. Otherwise testAccessInfo
			// returns false when an MFA challenge is raised, which leads to the passcode page
			// below.
			isUpdate = !editPageBean.getDestBean().isVerified() ? testAccessInfo(request, editBackupSetBean, editPageBean, sUsername) : true;
		}
		catch (Office365Exception e)
		{
			// Office365Exception, which testAccessInfo throws when no auth code was entered,
			// leaves the destination marked BASIC_VERIFIED before the failure page is shown.
			editPageBean.getDestBean().getOffice365().setVerifyStatus(EditDestinationBean$Office365Bean$VerifyStatus.BASIC_VERIFIED);
			return getActionForward(mapping, "failure", request, response);
		}
		catch (Throwable t)
		{
			// Any other failure is logged with the resolved user name, and its escaped message is
			// kept on the form for the failure page.
			t.printStackTrace();
			ServerConfig.getSystemLog().logError(t, sUsername, "", SystemLog.Type.GUIConfigError);

			editPageBean.setErrorMessage(StringUtil.escapeInvalidCharForJavaScript(t.getMessage()));
			return getActionForward(mapping, "failure", request, response);
		}
		finally
		{
			// This runs even when a catch block returns. isUpdate is true only when the try
			// completed, so the session is refreshed just for verified accounts.
			if (isUpdate)
			{
				SessionManager.updateSession(request.getSession());
			}
		}

		if (isUpdate)
		{
			// Mode, proxy and the unlicensed-user flag are read from the backup set's current
			// destination before it is replaced, so the backup set keeps its own values for these
			// afterwards.
			EditDestinationBean editDestBean = editBackupSetBean.getGeneral().getOffice365().getEditDestinationBean();
			String sDestMode = editDestBean.getMode();
			EditDestinationBean$Office365Bean o365Bean = editDestBean.getOffice365();
			boolean isProxy = o365Bean.isProxy();
			boolean isUnlicensedUserExcluded = o365Bean.isUnlicensedUserExcluded();

			// The backup set receives a clone of the page's verified destination rather than the
			// page's own object.
			editDestBean = editPageBean.getDestBean().clone();
			o365Bean = editDestBean.getOffice365();
			EditGeneralBean$Office365Bean currO365Bean = editBackupSetBean.getGeneral().getOffice365();
			currO365Bean.setEditDestinationBean(editDestBean);

			editDestBean.setMode(sDestMode);
			o365Bean.setProxy(isProxy);
			o365Bean.setNeedToUpdate(false);
			editPageBean.setUpdated(true);
			
			// A non-empty mailbox user name takes the place of the login user name stored on the
			// destination.
			if (o365Bean.getMailboxUsername() != null && !"".equals(o365Bean.getMailboxUsername()))
			{
				o365Bean.setUsername(o365Bean.getMailboxUsername());
			}

			o365Bean.setUnlicensedUserExcluded(isUnlicensedUserExcluded);
			o365Bean.setPersonalAccount(editPageBean.getDestBean().getOffice365().isPersonalAccount());

			// set teamsSupported
			o365Bean.setTeamsSupported(Office365Helper.isTeamsSupported((AppCredentials)EditUser.getDestination(editDestBean, false, "",
					editBackupSetBean.getGeneral().isServerRun(), true).getAccessInfo("", CbsConfig.getInstance().getProxySettings(o365Bean.isProxy()))));

			// Only the edit-backup-set flow flags the source account as changed; the add and
			// restore flows leave that flag on EditBackupSetBean alone.
			if ("editBackupSet".equals(editPageBean.getParentPath()))
			{
				editBackupSetBean.setSourceAccountUpdated(true);
			}
		}
		else
		{
			// Reached only when testAccessInfo returned false, meaning an MFA challenge is pending
			// and a passcode must be entered.
			return getActionForward(mapping, "verifyPasscode", request, response);
		}

		// Both the already-verified path and the freshly verified path continue to the next wizard
		// page.
		return VerifyO365Mfa.getNextPageActionForward(action, mapping, editBackupSetBean, request, response, editPageBean, false);
	};

	public static final ITrigger<UpdateMfaSettings> cancelTrigger = (action, mapping, form, request, response) ->
	{
		// Cancel returns to the previous wizard page through VerifyO365Mfa, using the current
		// form.
		return VerifyO365Mfa.getPrevPageActionForward(mapping, request, response, (UpdateMfaSettingsBean)form);
	};

	public static final ITrigger<UpdateMfaSettings> helpTrigger = (action, mapping, form, request, response) ->
	{
		return null;
	};

	private static final TabInfo[] tabs = new TabInfo[0];

	/**
	 * Buttons shown when help is enabled; setButtons chooses between this array and buttonsNoHelp.
	 */
	private static final ButtonInfo[] buttonsWithHelp = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	private static final ButtonInfo[] buttonsNoHelp = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String sUserName = "";
		LoginUser system = null;
		User user = null;
		HttpSession session = request.getSession();
		UpdateMfaSettingsBean editPageBean = (UpdateMfaSettingsBean)form;
		UpdateMfaSettingsBean sessionPageBean = (UpdateMfaSettingsBean)session.getAttribute("UpdateMfaSettingsBean");
		EditBackupSetBean editBackupSetBean = (EditBackupSetBean)session.getAttribute("EditBackupSetBean");

		try
		{
			system = (LoginUser)session.getAttribute("system");
			user = (User)session.getAttribute("user");
			boolean isAdmin = system != null;

			if (system == null && user == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			if (system == null)
			{
				sUserName = user.getName();
			}
			else if (!system.getName().equals(ServerConfig.getSystemSettings().getSystemUser()) || !StringUtil.hashPwd(system.getPwd()).equals(ServerConfig.getSystemSettings().getSystemPwd()))
			{
				sUserName = system.getName();
			}

			// If the inherited dispatch returns a forward, it is followed at once, and the form is
			// neither reloaded nor re-routed.
			ActionForward actionForward = getActionForward(instance, editPageBean, mapping, request, response);
			if (isForward(actionForward))
			{
				return actionForward;
			}

			// When there is no EditBackupSetBean in the session, reloadBean copies no proxy flag.
			reloadBean(editPageBean, sessionPageBean, editBackupSetBean != null ? editBackupSetBean.getGeneral().getOffice365() : null);

			// resolve the parent page from the last referer path segment
			String[] asRefererServletPath = CbsWebUtil.getPathSegments(request);
			// Fewer than two segments is rejected. The RuntimeException is caught below, logged
			// and turned into the failure page.
			if (asRefererServletPath == null || asRefererServletPath.length < 2)
			{
				throw new RuntimeException("[UpdateMfaSettings.execute] Invalid asRefererServletPath: " + StringUtil
						.merge(asRefererServletPath, "/"));
			}
			String sLastRefererServletPath = asRefererServletPath[asRefererServletPath.length - 1];
			String sBsetID = request.getParameter("id");
			boolean isSubmit = Boolean.parseBoolean(request.getParameter("submit"));

			// Editing an existing set takes its id from the request and stays on this page. The
			// add and restore flows record NEW_ROW_ID and the submit flag and go straight to the
			// passcode page.
			if ("EditBackupSet.do".equals(sLastRefererServletPath))
			{
				editPageBean.setParentPath("editBackupSet");
				editPageBean.setParentBsetID(sBsetID);
				editPageBean.getDestBean().setReferer("editBackupSet");
			}
			else if ("EditGeneral.do".equals(sLastRefererServletPath))
			{
				editPageBean.setParentPath("addBackupSet");
				editPageBean.setParentBsetID(NEW_ROW_ID);
				editPageBean.setSubmit(isSubmit);

				return getActionForward(mapping, "verifyPasscode", request, response);
			}
			else if ("RestoreDestination.do".equals(sLastRefererServletPath))
			{
				editPageBean.setParentPath("restoreDest");
				editPageBean.setParentBsetID(NEW_ROW_ID);
				editPageBean.setSubmit(isSubmit);

				return getActionForward(mapping, "verifyPasscode", request, response);
			}

			// Any other referer sets no parent fields and falls through to the same success page
			// as the edit flow.
			setButtons(request, editPageBean);
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable t)
		{
			t.printStackTrace();

			ServerConfig.getSystemLog().logError(t, sUserName, "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Carries the pending Graph helper and chosen method over from the session's form, then resets
	 * the new form's destination to unverified add mode. When the session form already has a user
	 * name, a clone of its destination replaces the reset one, and the proxy flag comes from the
	 * backup set's current destination. sessionPageBean must not be null; a null makes execute end
	 * on the failure page.
	 */
	private void reloadBean(UpdateMfaSettingsBean newPageBean, UpdateMfaSettingsBean sessionPageBean,
			EditGeneralBean$Office365Bean currO365Bean)
	{
		if (sessionPageBean.getGraphAuthHelper() != null)
		{
			newPageBean.setGraphAuthHelper(sessionPageBean.getGraphAuthHelper());
			newPageBean.setAuthMethod(sessionPageBean.getAuthMethod());
		}

		if (!StringUtil.isEqual("add", newPageBean.getDestBean().getMode()))
		{
			newPageBean.getDestBean().setMode("add");
			newPageBean.getDestBean().setVerified(false);
			newPageBean.getDestBean().getOffice365().setVerifyStatus(EditDestinationBean$Office365Bean$VerifyStatus.NOT_VERIFIED);
		}

		if (!StringUtil.isEqual(sessionPageBean.getUserName(), ""))
		{
			newPageBean.setDestBean(sessionPageBean.getDestBean().clone());
			if (currO365Bean != null)
			{
				newPageBean.getDestBean().getOffice365().setProxy(currO365Bean.getEditDestinationBean().getOffice365().isProxy());
			}
		}
	}

	/**
	 * Returns true once the account is fully verified and false when an MFA challenge needs a
	 * passcode first. With a user name set, it first opens Exchange using the current credentials;
	 * success is followed by a cloud connection test and BASIC_VERIFIED status. It then requires a
	 * non-empty auth code and exchanges it for a refresh token. Finally it reopens Exchange and
	 * stores the returned user name and the modern and Graph refresh tokens with MODERN_VERIFIED
	 * status.
	 */
	private static boolean testAccessInfo(HttpServletRequest request, EditBackupSetBean backupSetBean, UpdateMfaSettingsBean editPageBean, String sUserName)
			throws Office365Exception
	{
		EditDestinationBean destinationBean = editPageBean.getDestBean();
		// Cleared before credentials are resolved from destinationBean, so the old modern token is
		// not part of them.
		destinationBean.getOffice365().setModernRefreshToken("");
		AbstractDestination credentials = ShowAccess.getDestination(destinationBean, true, true);
		// Resolution works on a clone of credentials, while the original object is what the cloud
		// connection test below receives.
		AppCredentials exchangeCreds = (AppCredentials)SessionManager.resolveAccessInfo(credentials.clone(), destinationBean, true, null, null);

		/* If userName is not empty, test connection with the existing Exchange credentials */
		if (!"".equals(editPageBean.getUserName()))
		{
			try
			{
				exchangeCreds = (AppCredentials) BackupSetHandler
						.openExchangeManagerWithOption(exchangeCreds, WebResources.getRequestLocale(request), new File(AbstractCommandJob.getProxyInfoPath()), false).getAccessInfo();
			}
			catch (MfaRequiredException ex)
			{
				// the page keeps a copy of the destination taken before the user name is changed
				EditDestinationBean origDestBean = destinationBean.clone();
				// init stores a GraphAuthHelper for these credentials and selects its default
				// method. Returning false sends nextTrigger to the passcode page.
				destinationBean.getOffice365().setUsername(exchangeCreds.getUsername());
				editPageBean.init(new GraphAuthHelper(exchangeCreds, null), origDestBean);
				return false;
			}

			// test connection
			TestOffice365.testCloudConnection(SessionManager.getCloudStorageForRequest(credentials, request, true, destinationBean, true, null, null),
					request, destinationBean, sUserName, true, null);
			editPageBean.getDestBean().getOffice365().setVerifyStatus(EditDestinationBean$Office365Bean$VerifyStatus.BASIC_VERIFIED);
		}

		// An empty code makes nextTrigger show the failure page with BASIC_VERIFIED status.
		if ("".equals(editPageBean.getDestBean().getOffice365().getAuthCode()))
		{
			String reason = "Authentication code is required for update backup set";
			throw new Office365Exception(reason);
		}

		// Exchange verification
		exchangeCreds.setRefreshToken(TestOffice365.getOffice365AccessInfo(editPageBean.getDestBean(), null, request, null).getRefreshToken());
		// Exchange is opened a second time, now with the refresh token obtained from the auth
		// code.
		ExchangeOnlineManager exchangeMgr = BackupSetHandler.openExchangeManagerWithOption(exchangeCreds, WebResources.getRequestLocale(request),
				new File(AbstractCommandJob.getProxyInfoPath()), false);
		AppCredentials newExchangeCreds = (AppCredentials) exchangeMgr.getAccessInfo();
		EditDestinationBean$Office365Bean o365Bean = editPageBean.getDestBean().getOffice365();
		o365Bean.setUsername(exchangeMgr.getLoginUserName());
		o365Bean.setModernRefreshToken(newExchangeCreds.getRefreshToken());
		o365Bean.setGraphRefreshToken(newExchangeCreds.getGraphRefreshToken());
		o365Bean.setVerifyStatus(EditDestinationBean$Office365Bean$VerifyStatus.MODERN_VERIFIED);
		// Cleared once it has been exchanged, so the destination later copied into the backup set
		// holds the tokens but no auth code.
		o365Bean.setAuthCode("");

		editPageBean.setUpdated(true);

		return true;
	}

	// +--------------------+
	// | Setter for buttons |
	// +--------------------+
	private void setButtons(HttpServletRequest request, UpdateMfaSettingsBean editPageBean)
	{
		if (HelpManager.isShowHelp(request))
		{
			editPageBean.setRightButtons(buttonsWithHelp);
		}
		else
		{
			editPageBean.setRightButtons(buttonsNoHelp);
		}
	}
}
