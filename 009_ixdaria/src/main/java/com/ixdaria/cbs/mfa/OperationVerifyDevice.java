/*
 * Guards sensitive operations behind an MFA check: deleting a user, backup set or destination,
 * adding a predefined destination, and running space-freeing, data-integrity or backup-data
 * deletion jobs. updateAuthenticationBean maps the request URI to an action type and moves the
 * action form stashed in the session under "AUTH_ACTION_FORM" onto an OperationVerifyDeviceBean.
 * getActionForward later replays that form through the matching trigger or job runner, with the
 * session flag "otpVerified" set only for the duration of the call. triggerCancel forwards to the
 * same return page without running anything.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.RunJobException;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.ListBackupSetsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.delete.DeleteExplorer;
import com.ixdaria.cbs.obs.access.user.backupSet.delete.DeleteExplorerBean;
import com.ixdaria.cbs.system.config.destination.EditDestination;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.MfaUser;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * OperationVerifyDevice class represents {@link VerifyDevice} action handler used to perform actions related to the MFA passcode verification.
 * <p>
 * It verifies passcodes and performs tasks for specific actions
 */
public class OperationVerifyDevice extends VerifyDevice
{
	/**
	 * Single shared instance that the static next and cancel triggers are bound to; the class
	 * keeps no per-request fields, so sharing it across requests holds no request data.
	 */
	private static final OperationVerifyDevice defaultInstance = new OperationVerifyDevice();
	/**
	 * Next action.
	 */
	public static final ITrigger<OperationVerifyDevice> nextTrigger = defaultInstance::triggerNext;
	/**
	 * Cancel action.
	 */
	public static final ITrigger<OperationVerifyDevice> cancelTrigger = defaultInstance::triggerCancel;
	/**
	 * Shared EditUser, used only by runUtilityJob to build job forwards.
	 */
	private static final EditUser editUserAction = new EditUser();

	/**
	 * Ensures the bean is operation-specific, then returns the session "user" if present,
	 * otherwise the "system" admin, recording which kind in the edit type. If both are absent it
	 * returns null with edit type SYSUSER.
	 */
	@Override
	protected MfaUser getMfaUserFromSession(AppAuthenticationBean d, HttpSession session)
	{
		// Replacing a bean of another type discards any action form that bean held.
		if (!(d.getVerifyDeviceBean() instanceof OperationVerifyDeviceBean))
		{
			d.setVerifyDeviceBean(new OperationVerifyDeviceBean());
		}

		User u = (User) session.getAttribute("user");
		if (u == null)
		{
			Admin su = (Admin) session.getAttribute("system");
			d.setEditType(AppAuthenticationBean.EditType.SYSUSER);
			return su;
		}
		else
		{
			d.setEditType(AppAuthenticationBean.EditType.USER);
			return u;
		}
	}

	/**
	 * Runs the stored operation and chooses the page to return to; any throwable, including a null
	 * action type in the switch, ends in a logged "failure" forward.
	 */
	@Override
	public ActionForward getActionForward(AppAuthenticationBean d, StrutsAction sa, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			AppAuthenticationBean.ActionType at = d.getAction();
			HttpSession session = request.getSession();
			String actionName = "";

			// The bean must be the operation type because it carries the action form captured by
			// updateAuthenticationBean; the exception goes to the catch below.
			if (!(d.getVerifyDeviceBean() instanceof OperationVerifyDeviceBean))
			{
				throw new Exception("[OperationVerifyDevice.getActionForward] OperationAppAuthBean is required.");
			}

			OperationVerifyDeviceBean b = (OperationVerifyDeviceBean) d.getVerifyDeviceBean();

			// Set before dispatching so the delegated triggers run as OTP-verified. It is removed
			// once they return, on every path, including a returned job forward or an error.
			session.setAttribute("otpVerified", "true");

			// May be null when no form was stashed; it is passed to the triggers unchanged.
			ActionForm actionForm = b.getActionForm();

			ActionForward ac = null;

			// actionName is the mapping name for the return page. Action types with no case here,
			// such as RECOVER_DEVICE, run nothing and leave actionName empty.
			switch (at)
			{
				case DEL_USER:
					actionName = "showAccess";
					// The trigger's own forward is discarded; the page is chosen from actionName
					// below.
					ShowAccess.deleteUserTrigger.execute(sa, mapping, actionForm, request, response);
					break;
				case DEL_BSET:
					actionName = "editUser";
					EditUser.deleteBackupSetTrigger.execute(sa, mapping, actionForm, request, response);
					break;
				case DEL_DEST:
					actionName = "editBackupSet";
					EditBackupSet.deleteDestinationTrigger.execute(sa, mapping, actionForm, request, response);
					break;
				case ADD_PRE_DEST:
					actionName = "showConfiguration";
					EditDestination.okTrigger.execute(sa, mapping, actionForm, request, response);
					break;
				case RUN_SFU:
					actionName = "editUser";
					// The job is identified by the ExecuteJob ordinal, so the order of that enum's
					// constants decides which job runs.
					ac = runUtilityJob(sa, session, b, mapping, request, response, ListBackupSetsBean.ExecuteJob.SPACE_FREEING_UP.ordinal());
					break;
				case RUN_DIC:
					actionName = "editUser";
					ac = runUtilityJob(sa, session, b, mapping, request, response, ListBackupSetsBean.ExecuteJob.DATA_INTEGRITY_CHECK.ordinal());
					break;
				case RUN_DEL_JOB:
					actionName = "editUser";
					ac = runUtilityJob(sa, session, b, mapping, request, response, ListBackupSetsBean.ExecuteJob.DELETE_BACKUP_DATA.ordinal());
					break;
			}
			session.removeAttribute("otpVerified");
			// A non-null forward only comes from a successful job run and takes precedence over
			// the actionName page.
			if(ac != null)
			{
				return ac;
			}

			return getActionForward(mapping, actionName, request, response);
		}
		catch (Throwable t)
		{
			// The flag is cleared on the error path as well, so a failed operation does not leave
			// the session marked as verified.
			request.getSession().removeAttribute("otpVerified");
			t.printStackTrace();

			// getName may itself return null, which is why the message repeats the null check.
			String user = d.getMfaUser() != null ? d.getMfaUser().getName() : "null";

			ServerContext.getInstance().logError("[OperationVerifyDevice] User = " + (user != null ? user : "null") + d.toString(), t, (d.getMfaUser() instanceof User) ? ((User) d.getMfaUser()).getLongLoginName() : "", "", SystemLog.Type.UserAuthFailed);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Installs the submitted RunJobBean on the session EditUserBean, asks EditUser for the job
	 * forward, then resets the run job. The form must be a RunJobBean, or the cast throws into the
	 * caller's catch. On RunJobException it returns null, so the caller falls back to the
	 * "editUser" page.
	 */
	private ActionForward runUtilityJob(StrutsAction sa, HttpSession session, OperationVerifyDeviceBean b, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response, int jobType)
	{
		EditUserBean ub = (EditUserBean) session.getAttribute("EditUserBean");
		EditUserBean.RunJobBean rj = (EditUserBean.RunJobBean) b.getActionForm();
		try
		{
			ub.setRunJob(rj);
			ActionForward ac = editUserAction.getJobActionForward(mapping, request, response, ub, jobType, false);
			// A fresh RunJobBean keeps this request from being reused by a later job run on the
			// same session bean.
			ub.setRunJob(new EditUserBean.RunJobBean());
			return ac;
		}
		catch (RunJobException e)
		{
			// Only backup-data deletion has a fallback: it hands the session DeleteExplorerBean,
			// when present, to the DeleteExplorer delete trigger.
			if (jobType == ListBackupSetsBean.ExecuteJob.DELETE_BACKUP_DATA.ordinal())
			{
				DeleteExplorerBean delBean = (DeleteExplorerBean)session.getAttribute("DeleteExplorerBean");
				if (delBean != null) DeleteExplorer.deleteTrigger.execute(sa, mapping, delBean, request, response);
			}
			ub.setRunJob(new EditUserBean.RunJobBean());
		}
		return null;
	}

	/**
	 * Creates and stores an operation bean on first use, so callers always get an
	 * OperationVerifyDeviceBean.
	 */
	@Override
	protected VerifyDeviceBean getVerifyDeviceBean(AppAuthenticationBean d)
	{
		VerifyDeviceBean n = d.getVerifyDeviceBean();

		if (!(n instanceof OperationVerifyDeviceBean))
		{
			n = new OperationVerifyDeviceBean();
			d.setVerifyDeviceBean(n);
		}

		return n;
	}

	@Override
	protected void setRightButtons(AppAuthenticationBean d)
	{
		d.setRightButtons(VerifyDeviceBean.OPERATION_RIGHT_BUTTONS);
	}

	/**
	 * Sets the action type from the URI prefix, for example "/cbs/delBset/VerifyDevice.do..."
	 * gives DEL_BSET. A URI matching no prefix leaves the action unchanged, and ADD_PRE_DEST is
	 * never set here.
	 */
	@Override
	protected void updateAuthenticationBean(AppAuthenticationBean d, HttpServletRequest request)
	{
		try
		{
			if (!(d.getVerifyDeviceBean() instanceof OperationVerifyDeviceBean))
			{
				throw new Exception("[OperationVerifyDevice.getActionForward] OperationAppAuthBean is required.");
			}

			OperationVerifyDeviceBean b = (OperationVerifyDeviceBean) d.getVerifyDeviceBean();

			HttpSession session = request.getSession();

			ActionForm actionForm = (ActionForm) session.getAttribute("AUTH_ACTION_FORM");

			String url = request.getRequestURI();
			if(url.startsWith("/cbs/delUser/VerifyDevice.do")) d.setAction(AppAuthenticationBean.ActionType.DEL_USER);
			else if(url.startsWith("/cbs/delBset/VerifyDevice.do")) d.setAction(AppAuthenticationBean.ActionType.DEL_BSET);
			else if(url.startsWith("/cbs/delDest/VerifyDevice.do")) d.setAction(AppAuthenticationBean.ActionType.DEL_DEST);
			else if(url.startsWith("/cbs/delData/VerifyDevice.do"))
			{
				d.setAction(AppAuthenticationBean.ActionType.RUN_DEL_JOB);
				// With no stashed form, a delete-data request builds a RunJobBean from the
				// backupSetID parameter with the DELETE_BACKUP_DATA job and the Start action. An
				// empty query string returns early and keeps the bean's current form.
				if(actionForm == null)
				{
					String query = request.getQueryString();
					if(query == null || "".equals(query)) return;

					String backupSetID = request.getParameter("backupSetID");
					actionForm = new EditUserBean.RunJobBean(true, backupSetID, Integer.toString(ListBackupSetsBean.ExecuteJob.DELETE_BACKUP_DATA.ordinal()), EditUserBean.RunJobBean.ActionType.Start.getType());
				}
			}
			else if(url.startsWith("/cbs/spaceFreeUp/VerifyDevice.do")) d.setAction(AppAuthenticationBean.ActionType.RUN_SFU);
			else if(url.startsWith("/cbs/DIC/VerifyDevice.do")) d.setAction(AppAuthenticationBean.ActionType.RUN_DIC);

			// The form moves from session to bean once; a repeat request finds nothing stashed and
			// keeps the bean's existing form.
			if (actionForm != null)
			{
				b.setActionForm(actionForm);
				session.removeAttribute("AUTH_ACTION_FORM");
			}
		}
		catch (Throwable t)
		{
			// Passes the original throwable up unwrapped, without a checked-exception declaration.
			throw rethrow(t);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		// The cast to T is erased at run time, so t itself is thrown; the RuntimeException return
		// type only lets callers write "throw rethrow(t)".
		throw (T) t;
	}

	/**
	 * No forward is produced on verification success; this handler's work is done in
	 * getActionForward.
	 */
	@Override
	protected ActionForward doVerifySuccessAction(AppAuthenticationBean d, MfaUser u, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
	{
		return null;
	}

    /**
     * Maps the action type to the same return pages as getActionForward without running the
     * operation, and clears "otpVerified". A null action type throws in the switch and ends in a
     * logged "failure" forward.
     */
    public ActionForward triggerCancel(StrutsAction sa, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        AppAuthenticationBean d = (AppAuthenticationBean) form;

    	try
    	{
    		AppAuthenticationBean.ActionType at = d.getAction();
			HttpSession session = request.getSession();
			String actionName = "";
			switch (at)
			{
				case DEL_USER:
					actionName = "showAccess";
					break;
				case DEL_BSET:
				case RUN_SFU:
				case RUN_DIC:
				case RUN_DEL_JOB:
					actionName = "editUser";
					break;
				case DEL_DEST:
					actionName = "editBackupSet";
					break;
				case ADD_PRE_DEST:
					actionName = "showConfiguration";
					break;
			}

			session.removeAttribute("otpVerified");
        	return getActionForward(mapping, actionName, request, response);
    	}
    	catch(Throwable t)
    	{
    		String user = d.getMfaUser() != null ? d.getMfaUser().getName() : "null";

    		ServerContext.getInstance().logError("[OperationVerifyDevice] User = " + (user != null ? user : "null") + d.toString(), t, (d.getMfaUser() instanceof User) ? ((User) d.getMfaUser()).getLongLoginName() : "", "", SystemLog.Type.UserAuthFailed);
    		return getActionForward(mapping, "failure", request, response);
    	}
    }
}
