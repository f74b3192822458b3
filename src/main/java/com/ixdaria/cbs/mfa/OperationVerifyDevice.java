/*
 * Replays an operation that was held back for device verification, using the Struts form saved
 * before the check. The operations are adding a destination, deleting a user, a backup set or
 * destinations, and starting a delete-data, space-freeing or integrity-check job.
 * updateAuthenticationBean picks the action type from the request path and moves the saved form
 * from the session into an OperationVerifyDeviceBean. getActionForward then sets "otpVerified" in
 * the session, runs the matching trigger or job with that form, and forwards to the page the
 * operation belongs to. triggerCancel forwards to the same pages without running anything, and
 * failures in either path are logged and routed to "failure".
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.mfa.AppAuthenticationBean$ActionType;
import com.ixdaria.cbs.mfa.AppAuthenticationBean$EditType;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.EditUserBean$RunJobBean;
import com.ixdaria.cbs.obs.access.user.EditUserBean$RunJobBean$ActionType;
import com.ixdaria.cbs.obs.access.user.RunJobException;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.ListBackupSetsBean$ExecuteJob;
import com.ixdaria.cbs.obs.access.user.backupSet.delete.DeleteExplorer;
import com.ixdaria.cbs.obs.access.user.backupSet.delete.DeleteExplorerBean;
import com.ixdaria.cbs.system.config.destination.EditDestination;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.Account;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OperationVerifyDevice extends VerifyDevice
{
	/**
	 * Shared instance whose bound methods back the static triggers below.
	 */
	private static final OperationVerifyDevice defaultInstance = new OperationVerifyDevice();

	/**
	 * Trigger bound to the inherited triggerNext of the shared instance.
	 */
	public static final ITrigger< OperationVerifyDevice > nextTrigger2 = defaultInstance::triggerNext;

	public static final ITrigger< OperationVerifyDevice > cancelTrigger = defaultInstance::triggerCancel;

	/**
	 * One EditUser shared by all requests, used only to start utility jobs in runUtilityJob.
	 */
	private static final EditUser editUserAction = new EditUser();

	public OperationVerifyDevice()
	{
		super();
	}

	/**
	 * Maps the pending action type to its return page and clears the verified flag without running
	 * the operation; an action type with no case leaves forwardName as the empty string.
	 */
	public ActionForward triggerCancel( StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
	{
		AppAuthenticationBean authBean = (AppAuthenticationBean) form;
		try
		{
			AppAuthenticationBean$ActionType actionType = authBean.getAction();

			HttpSession session = request.getSession();

			String forwardName = "";

			// This table matches the one in getActionForward, so cancelling lands on the same page
			// a completed operation would.
			switch ( actionType )
			{
				case ADD_PRE_DEST:
					forwardName = "showConfiguration";
					break;
				case DEL_USER:
					forwardName = "showAccess";
					break;
				case DEL_BSET:
					forwardName = "editUser";
					break;
				case DEL_DEST:
					forwardName = "editBackupSet";
					break;
				case RUN_DEL_JOB:
				case RUN_SFU:
				case RUN_DIC:
					forwardName = "editUser";
					break;
				default:
					break;
			}

			// getActionForward sets this flag before it replays an operation, so it is removed
			// here and a cancelled operation leaves no verified mark in the session.
			session.removeAttribute( "otpVerified" );

			return getActionForward( mapping, forwardName, request, response );
		}
		catch ( Throwable t )
		{
			// Logs with the account name, or the literal "null" when there is no account or name,
			// and adds the long login name only for a User; any throwable ends at the "failure"
			// forward.
			String username = null;
			if ( authBean.getMfaUser() != null )
			{
				username = authBean.getMfaUser().getName();
			}
			username = username != null ? username : "null";
			ServerConfig.getSystemLogger().logError( "[OperationVerifyDevice] User = " + username + authBean.toString(), t, authBean.getMfaUser() instanceof User ? ( (User) authBean.getMfaUser() ).getLongLoginName() : "", "", SystemLog.Type.UserAuthFailed );

			return getActionForward( mapping, "failure", request, response );
		}
	}

	/**
	 * Always returns null; the verified operation itself runs in getActionForward.
	 */
	@Override
	protected ActionForward doVerifySuccessAction( AppAuthenticationBean authAppBean, Account authenticatedUser, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response )
	{
		return null;
	}

	/**
	 * Makes sure the form carries an OperationVerifyDeviceBean, then takes the account from the
	 * "user" session attribute and falls back to the "system" admin. The edit type is set to USER
	 * or SYSUSER to match; with neither attribute present it returns null with SYSUSER set.
	 */
	@Override
	protected Account getMfaUserFromSession( AppAuthenticationBean authAppBean, HttpSession session )
	{
		// A verify bean of any other type is replaced, and its contents are dropped.
		if ( !( ( authAppBean ).getVerifyDeviceBean() instanceof OperationVerifyDeviceBean ) )
		{
			VerifyDeviceBean OperationBean = new OperationVerifyDeviceBean();
			( authAppBean ).setVerifyDeviceBean( OperationBean );
		}

		Account account = null;
		// Try to use user first.
		account = (User) session.getAttribute( "user" );
		if ( account == null )
		{
			// using administrator as a backup plan.
			account = (Admin) session.getAttribute( "system" );
			( authAppBean ).setEditType( AppAuthenticationBean$EditType.SYSUSER );
		}
		else
		{
			( authAppBean ).setEditType( AppAuthenticationBean$EditType.USER );
		}

		return account;
	}

	/**
	 * Installs an OperationVerifyDeviceBean on first use; the casts in getActionForward and
	 * updateAuthenticationBean depend on this type being present.
	 */
	@Override
	protected VerifyDeviceBean getVerifyDeviceBean( AppAuthenticationBean authAppBean )
	{
		// Instantiate OperationVerifyDeviceBean if needed
		VerifyDeviceBean verifyDeviceBean = authAppBean.getVerifyDeviceBean();
		if ( !( verifyDeviceBean instanceof OperationVerifyDeviceBean ) )
		{
			verifyDeviceBean = new OperationVerifyDeviceBean();
			authAppBean.setVerifyDeviceBean( verifyDeviceBean );
		}

		return verifyDeviceBean;
	}

	@Override
	protected void setRightButtons( AppAuthenticationBean authAppBean )
	{
		authAppBean.setRightButtons( VerifyDeviceBean.OPERATION_RIGHT_BUTTONS );
	}

	/**
	 * The flag is set before the trigger runs and is removed only on the named-forward path. When
	 * runUtilityJob returns a non-null forward, that forward is returned at once and "otpVerified"
	 * stays in the session.
	 */
	@Override
	public ActionForward getActionForward( AppAuthenticationBean authAppBean, StrutsAction action, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response )
	{
		try
		{
			AppAuthenticationBean$ActionType actionType = authAppBean.getAction();

			HttpSession session = request.getSession();

			String forwardName = "";
			ActionForward forward = null;

			if ( !( authAppBean.getVerifyDeviceBean() instanceof OperationVerifyDeviceBean ) )
			{
				// Thrown into the catch below, so a wrong bean type ends at the "failure" forward.
				throw new Exception( "[OperationVerifyDevice.getActionForward] OperationAppAuthBean is required." );
			}
			OperationVerifyDeviceBean OperationBean = (OperationVerifyDeviceBean) authAppBean.getVerifyDeviceBean();
			session.setAttribute( "otpVerified", "true" );

			// The form that updateAuthenticationBean moved out of the session; it is null if
			// nothing was stored.
			ActionForm actionForm = OperationBean.getActionForm();

			// The return values of the replayed triggers are discarded; only the job cases can
			// supply the forward that is returned.
			switch ( actionType )
			{
				case ADD_PRE_DEST:
					forwardName = "showConfiguration";
					EditDestination.okTrigger.execute( action, mapping, actionForm, request, response );
					break;
				case DEL_USER:
					forwardName = "showAccess";
					ShowAccess.deleteUserTrigger.execute( action, mapping, actionForm, request, response );
					break;
				case DEL_BSET:
					forwardName = "editUser";
					EditUser.deleteBackupSetTrigger.execute( action, mapping, actionForm, request, response );
					break;
				case DEL_DEST:
					forwardName = "editBackupSet";
					EditBackupSet.deleteDestinationsTrigger.execute( action, mapping, actionForm, request, response );
					break;
				case RUN_DEL_JOB:
					forwardName = "editUser";
					// The job kind is passed as the ordinal of the ListBackupSetsBean$ExecuteJob
					// constant, the same int that runUtilityJob compares against.
					forward = runUtilityJob( action, session, OperationBean, mapping, request, response, ListBackupSetsBean$ExecuteJob.DELETE_BACKUP_DATA.ordinal() );
					break;
				case RUN_SFU:
					forwardName = "editUser";
					forward = runUtilityJob( action, session, OperationBean, mapping, request, response, ListBackupSetsBean$ExecuteJob.SPACE_FREEING_UP.ordinal() );
					break;
				case RUN_DIC:
					forwardName = "editUser";
					forward = runUtilityJob( action, session, OperationBean, mapping, request, response, ListBackupSetsBean$ExecuteJob.DATA_INTEGRITY_CHECK.ordinal() );
					break;
				default:
					break;
			}

			// A null forward, from a failed job or a null job forward, falls through to the named
			// page below.
			if ( forward != null )
			{
				return forward;
			}

			session.removeAttribute( "otpVerified" );
			return getActionForward( mapping, forwardName, request, response );
		}
		catch ( Throwable t )
		{
			// Same logging and "failure" routing as triggerCancel; a bad form cast in
			// runUtilityJob also ends here.
			t.printStackTrace();

			String username = null;
			if ( authAppBean.getMfaUser() != null )
			{
				username = authAppBean.getMfaUser().getName();
			}
			username = username != null ? username : "null";
			ServerConfig.getSystemLogger().logError( "[OperationVerifyDevice] User = " + username + authAppBean.toString(), t, authAppBean.getMfaUser() instanceof User ? ( (User) authAppBean.getMfaUser() ).getLongLoginName() : "", "", SystemLog.Type.UserAuthFailed );

			return getActionForward( mapping, "failure", request, response );
		}
	}

	/**
	 * Places the stored RunJobBean into the session's EditUserBean and asks EditUser for the job
	 * forward. Either way it then resets the RunJob to a new empty bean, so the stored job form is
	 * not used a second time.
	 */
	private ActionForward runUtilityJob( StrutsAction action, HttpSession session, OperationVerifyDeviceBean OperationBean, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response, int jobType )
	{
		// Read EditUserBean from session, action forward RunJobBean directly.
		EditUserBean editUserBean = (EditUserBean) session.getAttribute( "EditUserBean" );

		// The stored form must be a RunJobBean; any other type throws ClassCastException, which
		// the caller's catch turns into "failure".
		EditUserBean$RunJobBean runJobBean = (EditUserBean$RunJobBean) OperationBean.getActionForm();
		try
		{
			editUserBean.setRunJob( runJobBean );
			ActionForward ret = editUserAction.getJobActionForward( mapping, request, response, editUserBean, jobType, false );
			editUserBean.setRunJob( new EditUserBean$RunJobBean() );
			return ret;
		}
		catch ( RunJobException e )
		{
			// Special handling for DeleteExplorerBean
			if ( jobType == ListBackupSetsBean$ExecuteJob.DELETE_BACKUP_DATA.ordinal() )
			{
				// Get DeleteExplorerBean from session.
				DeleteExplorerBean deleBean = (DeleteExplorerBean) session.getAttribute( "DeleteExplorerBean" );
				if ( deleBean != null )
				{
					// If a delete-data job fails to start, the delete is run through
					// DeleteExplorer's trigger with the DeleteExplorerBean kept in the session,
					// but only when that bean exists.
					DeleteExplorer.deleteTrigger.execute( action, mapping, deleBean, request, response );
				}
			}
			editUserBean.setRunJob( new EditUserBean$RunJobBean() );
			// Null tells getActionForward to use its named forward.
			return null;
		}
	}

	/**
	 * Sets the action type from the request URI and consumes the form saved under
	 * AUTH_ACTION_FORM. A URI that matches no prefix leaves the action unchanged, and any
	 * throwable is rethrown unchecked.
	 */
	@Override
	protected void updateAuthenticationBean( AppAuthenticationBean authAppBean, HttpServletRequest request )
	{
		try
		{
			if ( !( authAppBean.getVerifyDeviceBean() instanceof OperationVerifyDeviceBean ) )
			{
				throw new Exception( "[OperationVerifyDevice.getActionForward] OperationAppAuthBean is required." );
			}
			OperationVerifyDeviceBean OperationBean = (OperationVerifyDeviceBean) authAppBean.getVerifyDeviceBean();

			// Read ActionForm for temporary storage.
			HttpSession session = request.getSession();

			ActionForm actionForm = (ActionForm) session.getAttribute( OperationVerifyDeviceBean.AUTH_ACTION_FORM );

			// Limit action here.
			String path = request.getRequestURI();
			// The checks are prefix matches, so query strings and trailing path parts after
			// "VerifyDevice.do" still match.
			if ( path.startsWith( "/cbs/delUser/VerifyDevice.do" ) )
			{
				authAppBean.setAction( AppAuthenticationBean$ActionType.DEL_USER );
			}
			else if ( path.startsWith( "/cbs/delBset/VerifyDevice.do" ) )
			{
				authAppBean.setAction( AppAuthenticationBean$ActionType.DEL_BSET );
			}
			else if ( path.startsWith( "/cbs/delDest/VerifyDevice.do" ) )
			{
				authAppBean.setAction( AppAuthenticationBean$ActionType.DEL_DEST );
			}
			else if ( path.startsWith( "/cbs/delData/VerifyDevice.do" ) )
			{
				// Delete Data
				authAppBean.setAction( AppAuthenticationBean$ActionType.RUN_DEL_JOB );

				// A delete-data request that arrives with no saved form gets a job form built from
				// its query instead.
				if ( actionForm == null )
				{
					String query = request.getQueryString();
					if ( query != null && !"".equals( query ) )
					{
						String bsetId = request.getParameter( "backupSetID" );
						// Example: "/cbs/delData/VerifyDevice.do?backupSetID=5" builds a
						// RunJobBean for set "5", with the DELETE_BACKUP_DATA ordinal as a string
						// and the Start type. A query without backupSetID passes a null id.
						actionForm = new EditUserBean$RunJobBean( true, bsetId, Integer.toString( ListBackupSetsBean$ExecuteJob.DELETE_BACKUP_DATA.ordinal() ), EditUserBean$RunJobBean$ActionType.Start.getType() );
					}
				}
			}
			else if ( path.startsWith( "/cbs/spaceFreeUp/VerifyDevice.do" ) )
			{
				// Space Free Up
				authAppBean.setAction( AppAuthenticationBean$ActionType.RUN_SFU );
			}
			else if ( path.startsWith( "/cbs/DIC/VerifyDevice.do" ) )
			{
				// DIC(Data Integrity Check)
				authAppBean.setAction( AppAuthenticationBean$ActionType.RUN_DIC );
			}

			// Copy back ActionForm if needed.
			if ( actionForm != null )
			{
				// The saved form moves into the bean and leaves the session, so each saved form is
				// replayed at most once.
				OperationBean.setActionForm( actionForm );
				session.removeAttribute( OperationVerifyDeviceBean.AUTH_ACTION_FORM );
			}
		}
		catch ( Throwable t )
		{
			// Checked exceptions, such as the one thrown above, pass through unwrapped even though
			// this override declares none.
			throw sneakyThrow( t );
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings( "unchecked" )
	private static < T extends Throwable > RuntimeException sneakyThrow( Throwable thrown ) throws T
	{
		// The cast to T is erased at run time, so the original throwable is thrown unchanged; the
		// RuntimeException return type only lets callers write "throw".
		throw (T) thrown;
	}

}
