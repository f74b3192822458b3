/*
 * Drives the MFA verification step of a wizard that authorizes an Office 365 destination for
 * either a backup set or a restore. execute() rebuilds the page state held in
 * UpdateMfaSettingsBean: it fills the method table once from the Graph helper, applies a method
 * chosen by row index, sends a verification request when that method needs a code, and picks the
 * buttons. The static triggers handle the page buttons. The verify triggers authenticate through
 * startAuthTask and, on success, completeAndSetSession stores the refresh token and hands the
 * verified destination to the parent flow's session bean.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.office365MfaWizard;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.office365.exchange.GraphAuthHelper;
import com.ixdaria.afc.cloud.restclient.entity.exchange.MfaMethodEntity;
import com.ixdaria.afc.cloud.restclient.OAuthTokens;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean$VerifyStatus;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$Office365Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.ObxMessages;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class VerifyO365Mfa extends EditTabs<VerifyO365Mfa> implements IConstant
{
	/**
	 * Shared instance that execute passes to the inherited getActionForward dispatch.
	 */
	private static final VerifyO365Mfa defaultInstance = new VerifyO365Mfa();
	
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		final UpdateMfaSettingsBean bean = (UpdateMfaSettingsBean)form;

		final GraphAuthHelper graphAuthHelper = bean.getGraphAuthHelper();
		// With no auth helper on the form, execute returns null and produces no forward.
		if(graphAuthHelper == null)
		{
			return null;
		}

		final HttpSession aHttpSession = request.getSession();
		boolean doMfa                  = Boolean.parseBoolean(request.getParameter("doMfa"));
		
		try
		{
			LoginUser aLoginUser = (LoginUser)aHttpSession.getAttribute("system");
			User aUser           = (User)aHttpSession.getAttribute("user");
			// A missing "system" login user only sets doMfa; the request goes to the logon page
			// only when both the login user and the "user" session attribute are absent.
			if(aLoginUser == null)
			{
				doMfa = true;
			}
			if(aLoginUser == null && aUser == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}
			// Delegates to the inherited dispatch with the shared default instance; when that
			// yields a forward, it is returned and the page state below is not rebuilt.
			ActionForward af = getActionForward(defaultInstance, bean, mapping, request, response);
			if(isForward(af))
			{
				return af;
			}
			
			// The table must exist before editMethod runs, and editMethod must run before the send
			// and button choice below, because both of those read the auth method that editMethod
			// may just have set from the chosen row.
			editMethodList(request, bean);
			editMethod(request, bean);
			
			// A request is sent only on the code-entry step, when the method list is hidden, and
			// only for methods whose verification needs a code.
			if(!bean.isShowMethod() && GraphAuthHelper.requiresVerificationCode(bean.getAuthMethod()))
			{
				graphAuthHelper.sendAuthRequest(bean.getAuthMethod());
			}
			setRightButtons(request, bean);
			
			return getActionForward(mapping, "success", request, response);
		}
		catch(Throwable t)
		{
			// Any error, including an unknown auth method or a bad row id, is printed, logged as a
			// GUI config error and sent to the failure forward.
			t.printStackTrace();
			ServerConfig.getSystemLogger().logError(t, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}
	
	/**
	 * On the method-list step, a request carrying an id selects that method and switches to the
	 * code-entry step, and a request without one changes nothing. On the code-entry step, each
	 * request refreshes the instruction for the current method and clears the entered code.
	 */
	private void editMethod(HttpServletRequest request, UpdateMfaSettingsBean bean)
	{
		if(bean.isShowMethod())
		{
			String aIdStr = request.getParameter("id");
			List<MfaMethodEntity> mfaMethodList = bean.getGraphAuthHelper().getMfaMethods();
			if(aIdStr != null)
			{
				// The id is the row index given by editMethodList, so it indexes the helper's
				// method list directly; for example, id=1 selects the second method. A non-numeric
				// or out-of-range id throws, and execute then forwards to failure.
				MfaMethodEntity entity = mfaMethodList.get(Integer.parseInt(aIdStr));
				bean.setAuthMethod(entity.getAuthMethodId());
				bean.setInstruction(getInstructionLabelText(request, entity.getAuthMethodId()));
				bean.setAuthCode("");
				bean.setShowMethod(false);
			}
		}
		else
		{
			bean.setInstruction(getInstructionLabelText(request, bean.getAuthMethod()));
			bean.setAuthCode("");
		}
	}
	
	/**
	 * Finishes a successful authentication: it fetches the OAuth tokens, marks the destination
	 * BASIC_VERIFIED, keeps its refresh token, and then hands the destination to the parent flow.
	 * Any exception is printed and swallowed, so the callers' success path continues; the session
	 * is updated in finally in every case.
	 */
	private static void completeAndSetSession(HttpServletRequest request,
			                                        UpdateMfaSettingsBean bean,
			                                        boolean isRestore)
	{
		try
		{
			OAuthTokens tovknes = bean.getGraphAuthHelper().fetchAccessToken();

			EditDestinationBean$Office365Bean destBean = bean.getDestBean().getOffice365();
			destBean.setVerifyStatus(EditDestinationBean$Office365Bean$VerifyStatus.BASIC_VERIFIED);

			// Store the refresh token
			destBean.setGraphRefreshToken(tovknes.getRefreshToken());

			// For a restore, a clone of the destination bean becomes the alternative restore
			// location, and the MFA bean is not marked updated on this path.
			if(isRestore)
			{
				RestoreFileBean aRestoreFileBean = (RestoreFileBean)request.getSession().getAttribute("RestoreFileBean");
				aRestoreFileBean.getRestoreDestination().setAlternativeLocationBean(bean.getDestBean().clone());
			}
			else
			{
				// The destination is written back into the EditBackupSetBean only when the wizard
				// was opened from addBackupSet; other non-restore parents only get the updated
				// flag.
				if(StringUtil.isEqual("addBackupSet", bean.getParentPath()))
				{
					// Get edit backup set bean from session
					EditBackupSetBean aSetBean = (EditBackupSetBean) request.getSession().getAttribute("EditBackupSetBean");

					// Synchronize the verified backup destination with the one in the edit backup set bean
					EditGeneralBean$Office365Bean general_Office365Bean = aSetBean.getGeneral().getOffice365();

					// Save backup destination edit mode
					String oldMode = general_Office365Bean.getEditDestinationBean().getMode();

					// Store reference of new backup destination edit backup set bean
					EditDestinationBean newEditDestinationBean = bean.getDestBean();

					// Set it back to the original backup destination edit backup set bean
					general_Office365Bean.setEditDestinationBean(newEditDestinationBean);

					// Set back the original backup destination edit mode
					newEditDestinationBean.setMode(oldMode);

					newEditDestinationBean.getOffice365().setNeedToUpdate(false);
				}
				// Set for every non-restore parent, including parents other than addBackupSet.
				bean.setUpdated(true);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			// Runs on success and failure alike, so SessionManager sees the session after the
			// beans above have changed.
			SessionManager.updateSession(request.getSession());
		}
	}
	
	private void editMethodList(HttpServletRequest request, UpdateMfaSettingsBean bean)
	{
		// The table is built only when it is absent or empty, so later requests reuse its rows.
		// The rows must keep the order of getMfaMethods(), because editMethod resolves a row id
		// back through that same list.
		if(bean.getMfaMethodTable() == null || bean.getMfaMethodTable().isEmpty())
		{
			List<MfaMethodEntity> mfaMethodList = bean.getGraphAuthHelper().getMfaMethods();
			int aRowCount = 0;
			List aRowList = new ArrayList();
			for(MfaMethodEntity entity : mfaMethodList)
			{
				List aColumnList = new ArrayList();
				// Each row holds the row index in the hidden id column, the raw auth method id in
				// the icon column (MfaMethodView's icon map turns it into an image) and the
				// localized label in the detail column.
				aColumnList.add(new ListTableColumn(new IConstant$Column(MfaMethodView.idColumnSpec, false, true), Integer.valueOf(aRowCount)));
				aColumnList.add(new ListTableColumn(new IConstant$Column(MfaMethodView.iconColumnSpec, true, MfaMethodView.methodColumnSpec), entity.getAuthMethodId()));
				aColumnList.add(new ListTableColumn(new IConstant$Column(MfaMethodView.detailColumnSpec, true, MfaMethodView.methodColumnSpec), getMethodDisplayString(request, entity)));
				aRowList.add(new ListTableRow(aColumnList, aRowCount, false, false, true));
				aRowCount++;
			}

			// An existing empty table is reused, and only its rows are replaced.
			if(bean.getMfaMethodTable() == null)
			{
				bean.setMfaMethodTable(new ListMfaMethodBean());
			}
			bean.getMfaMethodTable().setRows(aRowList);
		}
	}

	/**
	 * Maps an auth method id to a localized label; the SMS and voice labels take the entity's
	 * display value as a parameter, while the two app labels take none.
	 */
	private String getMethodDisplayString(HttpServletRequest request, MfaMethodEntity entity)
	{
		Locale aLocale      = WebResources.getRequestLocale(request);
		String aMethod      = entity.getAuthMethodId();
		String aMethodValue = entity.getDisplay();

		String aDisplayLabel = "";

		if("PhoneAppOTP".equals(aMethod))
		{
			aDisplayLabel = ObxMessages.bundle.getMessage("OFFICE_365_MFA_PHONE_APP_OTP", aLocale);
		}
		else if("PhoneAppNotification".equals(aMethod))
		{
			aDisplayLabel = ObxMessages.bundle.getMessage("OFFICE_365_MFA_PHONE_APP_NOTIFICATION", aLocale);
		}
		else if("OneWaySMS".equals(aMethod))
		{
			aDisplayLabel = ObxMessages.bundle.getMessage("OFFICE_365_MFA_ONE_WAY_SMS", aLocale, new Object[] {aMethodValue});
		}
		else
		{
			// Every id other than the three above, including all TwoWayVoice variants, uses the
			// voice-mobile label.
			aDisplayLabel = ObxMessages.bundle.getMessage("OFFICE_365_MFA_TWO_WAY_VOICE_MOBILE", aLocale, new Object[] {aMethodValue});
		}

		return aDisplayLabel;
	}

	/**
	 * Picks one of four button sets from two flags: whether the method needs a code, which adds
	 * verify, and whether help is shown. For example, a method that needs no code with help shown
	 * gets RIGHT_BUTTONS_NO_VERIFY.
	 */
	private void setRightButtons(HttpServletRequest request, UpdateMfaSettingsBean bean)
	{
		boolean isShowHelp = HelpManager.isShowHelp(request);

		if(GraphAuthHelper.requiresVerificationCode(bean.getAuthMethod()))
		{
			if(isShowHelp)
			{
				bean.setRightButtons(UpdateMfaSettingsBean.RIGHT_BUTTONS);
			}
			else
			{
				bean.setRightButtons(UpdateMfaSettingsBean.RIGHT_BUTTONS_NO_HELP);
			}
		}
		else
		{
			if(isShowHelp)
			{
				bean.setRightButtons(UpdateMfaSettingsBean.RIGHT_BUTTONS_NO_VERIFY);
			}
			else
			{
				bean.setRightButtons(UpdateMfaSettingsBean.RIGHT_BUTTONS_NO_HELP_NO_VERIFY);
			}
		}
	}

	/**
	 * Runs one authentication as an AuthTask wrapped in a FutureTask kept on the bean, so that
	 * cancelTrigger, handling another request, can cancel it.
	 */
	public static boolean startAuthTask(UpdateMfaSettingsBean bean) throws InterruptedException, ExecutionException
	{
		FutureTask<Boolean> getTaskResult = null;

		if(bean.getAuthTask() != null)
		{
			// Cancels any earlier task still on the bean, interrupting its thread if it is
			// running, before replacing it.
			bean.getAuthTask().cancel(true);
		}

		FutureTask<Boolean> aTask = new FutureTask<Boolean>(new AuthTask(bean));
		bean.setAuthTask(aTask);
		// run() executes on the calling thread, so the authentication blocks this request. get()
		// below then returns at once with its result, or throws ExecutionException if call()
		// threw.
		aTask.run();

		try
		{
			getTaskResult = aTask;
			// A false result means AuthTask caught a failure; for exceptions other than
			// interruption it left the message on the bean.
			return getTaskResult.get();
		}
		catch(CancellationException e)
		{
			// Report a cancelled task as an interruption
			throw new InterruptedException();
		}
	}


	/**
	 * Performs the same authentication as AuthTask.authenticate but directly on the caller's
	 * thread, with no cancellable task. It returns false when the bean has no helper or any
	 * exception occurs, and in the latter case stores the exception message on the bean.
	 */
	public static boolean doAuth(final UpdateMfaSettingsBean bean)
	{
		boolean result      = false;
		String aAuthMethod  = bean.getAuthMethod();
		final GraphAuthHelper graphAuthHelper = bean.getGraphAuthHelper();

		if(graphAuthHelper == null) return result;

		try
		{
			if(GraphAuthHelper.requiresVerificationCode(aAuthMethod))
			{
				result = graphAuthHelper.authenticate(aAuthMethod, bean.getAuthCode());
			}
			else
			{
				result = graphAuthHelper.authenticate(aAuthMethod, "");
			}
		}
		catch(Exception e)
		{
			bean.setErrorMessage(e.getMessage());
		}
		return result;
	}

	public static final ITrigger<VerifyO365Mfa> verifyTrigger = (final StrutsAction<?> action,
			                                                               final ActionMapping mapping,
			                                                               final ActionForm form,
			                                                               final HttpServletRequest request,
			                                                               final HttpServletResponse response) -> {
		final UpdateMfaSettingsBean bean = (UpdateMfaSettingsBean) form;
		final GraphAuthHelper graphAuthHelper = bean.getGraphAuthHelper();
		// A parent path of "restoreDest" selects the restore flow, which decides both how
		// completeAndSetSession stores the destination and which session bean is passed on.
		boolean isRestore = StringUtil.isEqual(bean.getParentPath(), "restoreDest");

		// Without a helper, the trigger returns null instead of a forward.
		if(graphAuthHelper == null) {
			return null;
		}

		try
		{
			// Returns false and sets the error message when authentication fails.
			if(startAuthTask(bean))
			{
				// The token is stored and the destination handed back only after a true result.
				completeAndSetSession(request, bean, isRestore);
				ActionForward nextPageActionForward = getNextPageActionForward(action, mapping, isRestore ? (RestoreFileBean) request.getSession()
						.getAttribute("RestoreFileBean")
						: (EditBackupSetBean) request.getSession()
						.getAttribute("EditBackupSetBean"),
						request,
						response,
						bean,
						isRestore);
				return nextPageActionForward;
			}
			else
			{
				// The error message that AuthTask set stays on the bean.
				return getActionForward(mapping, "failure", request, response);
			}
		}
		catch(InterruptedException e)
		{
			// Cancellation and other exceptions alike prefix the message with "Exception: " and go
			// to the failure forward.
			bean.setErrorMessage("Exception: " + e.getMessage());
			return getActionForward(mapping, "failure", request, response);
		}
		catch(Exception e)
		{
			bean.setErrorMessage("Exception: " + e.getMessage());
			return getActionForward(mapping, "failure", request, response);
		}
	};

	public static final ITrigger<VerifyO365Mfa> backTrigger = (final StrutsAction<?> action,
			                                                             final ActionMapping mapping,
			                                                             final ActionForm form,
			                                                             final HttpServletRequest request,
			                                                             final HttpServletResponse response) -> {
		final UpdateMfaSettingsBean bean = (UpdateMfaSettingsBean) form;

		// Back on the method list returns to the code-entry step for the method already chosen;
		// from the code-entry step, it leaves for the parent page.
		if(bean.isShowMethod())
		{
			bean.setShowMethod(false);
			return getActionForward(mapping, "success", request, response);
		}
		else
		{
			return getPrevPageActionForward(mapping, request, response, (UpdateMfaSettingsBean) form);
		}
	};

	public static final ITrigger<VerifyO365Mfa> nextTrigger = (final StrutsAction<?> action,
			                                                             final ActionMapping mapping,
			                                                             final ActionForm form,
			                                                             final HttpServletRequest request,
			                                                             final HttpServletResponse response) -> {
		final UpdateMfaSettingsBean bean = (UpdateMfaSettingsBean) form;
		// Next skips authentication and goes straight to the parent page, passing the restore or
		// backup set session bean as verifyTrigger does.
		boolean isRestore = StringUtil.isEqual(bean.getParentPath(), "restoreDest");
		return getNextPageActionForward(action,
				mapping,
				isRestore ? (RestoreFileBean) request.getSession().getAttribute("RestoreFileBean") :
						(EditBackupSetBean) request.getSession().getAttribute("EditBackupSetBean"),
				request,
				response,
				bean,
				isRestore);
	};

	public static final ITrigger<VerifyO365Mfa> skipTrigger = (final StrutsAction<?> action,
			                                                             final ActionMapping mapping,
			                                                             final ActionForm form,
			                                                             final HttpServletRequest request,
			                                                             final HttpServletResponse response) -> {
		// Skip produces no forward.
		return null;
	};

	public static final ITrigger<VerifyO365Mfa> verifyCodeTrigger = (final StrutsAction<?> action,
			                                                                  final ActionMapping mapping,
			                                                                  final ActionForm form,
			                                                                  final HttpServletRequest request,
			                                                                  final HttpServletResponse response) -> {
		final UpdateMfaSettingsBean bean = (UpdateMfaSettingsBean) form;

		try
		{
			// Sends the verification request again before authenticating, so each press of
			// verify-code starts with a fresh request for the chosen method.
			bean.getGraphAuthHelper().sendAuthRequest(bean.getAuthMethod());
			// Returns false and sets the error message when authentication fails.
			if(startAuthTask(bean))
			{
				completeAndSetSession(request, bean, "restoreDest".equals(bean.getParentPath()));
				// Returns an ErrorForwards result rather than a page forward, unlike
				// verifyTrigger.
				return ErrorForwards.success("Verified");
			}
			else
			{
				String errorMsg = bean.getErrorMessage();
				// The message is cleared once read, so it is not reported again on a later
				// attempt.
				bean.setErrorMessage("");
				return ErrorForwards.error(errorMsg);
			}
		}
		catch(InterruptedException e)
		{
			// A cancelled or interrupted attempt returns null with no message.
			return null;
		}
		catch(Exception e)
		{
			return ErrorForwards.error(e.getMessage());
		}
	};

	public static final ITrigger<VerifyO365Mfa> cancelTrigger = (final StrutsAction<?> action,
			                                                               final ActionMapping mapping,
			                                                               final ActionForm form,
			                                                               final HttpServletRequest request,
			                                                               final HttpServletResponse response) -> {
		final UpdateMfaSettingsBean bean = (UpdateMfaSettingsBean) form;

		// A null form returns null, and nothing is cancelled.
		if(bean == null)
		{
			return null;
		}
		else
		{
			FutureTask<?> aTask = bean.getAuthTask(); // the bean keeps it as FutureTask<?>; only cancelled here
			if(aTask != null)
			{
				// Interrupts a running authentication and removes it from the bean, so the next
				// startAuthTask finds no task to cancel.
				aTask.cancel(true);
				bean.setAuthTask(null);
			}
		}

		// Cancel always returns to the method list when a form is present.
		bean.setShowMethod(true);
		return getActionForward(mapping, "success", request, response);
	};

	/**
	 * Builds the forward named by the parent path and appends the parent backup set ID as the id
	 * query parameter; for example, path "/x.do" with ID "42" becomes "/x.do?id=42". With no
	 * parent path, the user is sent to system-logon.
	 */
	protected static ActionForward getPrevPageActionForward(ActionMapping mapping,
																													HttpServletRequest request,
																													HttpServletResponse response,
																													UpdateMfaSettingsBean bean)
	{
		String parentPath = bean.getParentPath();
		String aBsetID = bean.getParentBsetID();

		if(parentPath == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}
		ActionForward aPrevPageActionForward = getActionForward(mapping, parentPath, request, response);
		aPrevPageActionForward.setPath(aPrevPageActionForward.getPath() + "?id=" + aBsetID);
		return aPrevPageActionForward;
	}

	protected static ActionForward getNextPageActionForward(StrutsAction<?> action,
					                                                             ActionMapping mapping,
					                                                             ActionForm bean,
					                                                             HttpServletRequest request,
					                                                             HttpServletResponse response,
					                                                             UpdateMfaSettingsBean aMfaSettingsBean,
					                                                             boolean isRestore)
	{
		String parentPath = aMfaSettingsBean.getParentPath();
		String aBsetID = aMfaSettingsBean.getParentBsetID();

		if(parentPath == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		// When the bean is submitting, access info for a clone of the destination is resolved
		// through SessionManager; a failure is only printed, and navigation to the parent page
		// continues.
		if(aMfaSettingsBean.isSubmit())
		{
			try
			{
				EditDestinationBean destinationBean = aMfaSettingsBean.getDestBean();
				AppCredentials cred = (AppCredentials) SessionManager.resolveAccessInfo(ShowAccess.getDestination(destinationBean, true, true).clone(), destinationBean, true, null, null);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		// The same parent-path and id forward as getPrevPageActionForward.
		ActionForward aNextPageActionForward = getActionForward(mapping, parentPath, request, response);
		aNextPageActionForward.setPath(aNextPageActionForward.getPath() + "?id=" + aBsetID);
		return aNextPageActionForward;
	}

	/**
	 * Maps each supported method id to its localized instruction; the three TwoWayVoice ids share
	 * one text.
	 */
	private static String getInstructionLabelText(HttpServletRequest request, String aMethod)
	{
		Locale aLocale             = WebResources.getRequestLocale( request );
		String aInstructionMessage = "";

		if("PhoneAppOTP".equals(aMethod))
		{
			aInstructionMessage =  ObxMessages.bundle.getMessage("OFFICE_365_MFA_PHONE_APP_OTP_INSTRUCTION", aLocale);
		}
		else if("PhoneAppNotification".equals(aMethod))
		{
			aInstructionMessage =  ObxMessages.bundle.getMessage("OFFICE_365_MFA_PHONE_APP_NOTIFICATION_INSTRUCTION", aLocale);
		}
		else if("OneWaySMS".equals(aMethod))
		{
			aInstructionMessage =  ObxMessages.bundle.getMessage("OFFICE_365_MFA_ONE_WAY_SMS_INSTRUCTION", aLocale);
		}
		else if("TwoWayVoiceMobile".equals(aMethod) ||
				"TwoWayVoiceOffice".equals(aMethod) ||
				"TwoWayVoiceAlternateMobile".equals(aMethod))
		{
			aInstructionMessage =  ObxMessages.bundle.getMessage("OFFICE_365_MFA_TWO_WAY_VOICE_MOBILE_INSTRUCTION", aLocale);
		}
		else
		{
			// Any other id throws; when called from execute through editMethod, this ends in the
			// failure forward.
			throw new IllegalArgumentException("[JOffice365MfaDoAuthPanel] Unsupported mfaMethod : " + aMethod);
		}
		return aInstructionMessage;
	}
}
