/*
 * Struts action that deletes data from a user's backup set. execute sends the logon page when the
 * session has neither a system nor a user entry. Otherwise it first lets getActionForward dispatch
 * a pressed button to one of the triggers. If no button result comes back, it picks the right-hand
 * buttons, fills the form bean with the owner, the destinations and the restore selection, and
 * renders the success page. When deleteAll=Y it requires MFA verification before it fires the
 * delete trigger itself. The delete trigger sends Proxmox VE sets to the Proxmox web-socket
 * service and all other sets to the delete manager. The cancel trigger shuts down the restore set
 * kept in the session.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.delete;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.core.mfa.PasscodeManager;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListRestoreSource;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean;
import com.ixdaria.obs.avm.ProxmoxWebSocketService;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean$Job;

public class DeleteExplorer extends EditTabs<DeleteExplorer> implements IConstant
{
	/**
	 * The one instance passed to getActionForward and callTrigger so that button presses resolve
	 * to the static triggers below.
	 */
	private static final DeleteExplorer explorer = new DeleteExplorer();

	/**
	 * If the user lookup fails, an error forward comes back. An unknown user or backup set skips
	 * the delete entirely and still ends in the normal response.
	 */
	public static final ITrigger<DeleteExplorer> deleteTrigger = (action, mapping, form, request, response) -> {

		HttpSession session = request.getSession();
		DeleteExplorerBean bean = (DeleteExplorerBean) form;

		// Keeps the "deleteExplorer" session bean in step with this form before deleting.
		setSession(session, bean);

		User user = null;

		try
		{
			user = ServerContext.getUserManager().getUser(bean.getUserName());
		}
		catch (Exception exc)
		{
			return ErrorForwards.error(exc.getMessage());
		}

		if (user != null)
		{
			BackupSet backupSet = user.getBackupSet(bean.getBackupSet());

			if (backupSet != null)
			{
				if (backupSet.isProxmoxVEType())
				{
					try
					{
						// The Proxmox delete runs under the user's name, with the set's UIDs and
						// ID, the chosen destination, the current time and the user's MFA
						// passcode. Any Throwable, not only an Exception, becomes an error
						// forward.
						ProxmoxWebSocketService.SINGLETON.doRunDeleteJob(user.getName(),
																		 backupSet.getUIDs(),
																		 backupSet.getID(),
																		 bean.getSelectedDestination(),
																		 System.currentTimeMillis(),
																		 PasscodeManager.getPasscode(user),
																		 true,
																		 new String[0]);
					}
					catch (Throwable t)
					{
						return ErrorForwards.error(t.getMessage());
					}
				}
				else
				{
					try
					{
						RestoreSet restoreSet = null;

						// Google Workspace sets skip the source check and pass a null restore set
						// to the delete manager.
						if (!backupSet.isGoogleWorkspaceType())
						{
							// The check runs before the restore set is fetched, so an empty source
							// selection stops the request before anything is deleted.
							validateDelete(request, bean);
							restoreSet = (RestoreSet) SessionManager.getRestoreSet(request, session, false);
						}

						ServerContext.getDeleteManager().delete(user, backupSet, restoreSet, bean);
					}
					catch (Exception exc)
					{
						return ErrorForwards.error(exc.getMessage());
					}
				}
			}
		}

		// requests from the device verification page get no ajax header
		return mapping.getPath() != null && "/delData/VerifyDevice".equals(mapping.getPath()) ? null : executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxOK");
	};

	public static final ITrigger<DeleteExplorer> cancelTrigger = (action, mapping, form, request, response) -> {

		ActionForward forward = null;

		DeleteExplorerBean bean = (DeleteExplorerBean) form;

		SessionManager.shutdownRestoreSetInSession(request.getSession()); // removeRestoreSet -> 009 shutdownRestoreSetInSession

		forward = executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxCancel");

		return forward;
	};

	/**
	 * Returns no forward, so a press on the Help button navigates nowhere.
	 */
	public static final ITrigger<DeleteExplorer> helpTrigger = (action, mapping, form, request, response) -> {

		return null;
	};

	private static final TabInfo[] tabLabels =
	{
	};

	/**
	 * Delete comes first in both arrays, so index 0 names the delete trigger whichever array is
	 * active.
	 */
	private static final ButtonInfo[] buttonsWithHelp =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/btn_ico_delete_72.png", deleteTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	private static final ButtonInfo[] buttonsWithoutHelp =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/btn_ico_delete_72.png", deleteTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	/**
	 * Creates the session bean under "deleteExplorer" on first use, then hands it to the form
	 * bean's clone. A null session or bean does nothing.
	 */
	private static void setSession(HttpSession session, DeleteExplorerBean bean)
	{
		if (session == null || bean == null)
		{
			return;
		}

		DeleteExplorerBean deleteExplorer = (DeleteExplorerBean) session.getAttribute("deleteExplorer");

		if (deleteExplorer == null)
		{
			deleteExplorer = new DeleteExplorerBean();
			session.setAttribute("deleteExplorer", deleteExplorer);
		}

		bean.clone(deleteExplorer);
	}

	/**
	 * Unless the job is DELETE_ALL_FILES, at least one source must be selected. For example, any
	 * other job with an empty selectedSource list throws a localized message. This method assumes
	 * getListIndexFile() is not null.
	 */
	private static void validateDelete(HttpServletRequest request, DeleteExplorerBean deleteExplorer) throws Exception
	{
		if (deleteExplorer == null)
		{
			return;
		}

		if (!ListIndexFileBean$Job.DELETE_ALL_FILES.getName().equals(deleteExplorer.getListIndexFile().getJob()) && deleteExplorer.getListIndexFile().getSelectedSource().size() == 0)
		{
			throw new Exception(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.delete.SelectSourceMessage"));
		}
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String detail = "";
		ActionForward actionForward = null;

		HttpSession session = request.getSession();

		DeleteExplorerBean bean = (DeleteExplorerBean) form;

		SystemSession systemSession = (SystemSession) session.getAttribute("system");
		User user = (User) session.getAttribute("user");

		try
		{
			// The logon page is sent only when both the system and user session entries are
			// missing; either one alone is enough.
			if (systemSession == null && user == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			actionForward = getActionForward(explorer, bean, mapping, request, response);

			// A button result ends the request here: a forward is returned as is, and an ajax
			// result returns null, so Struts does no further forwarding.
			if (isForward(actionForward))
			{
				return actionForward;
			}
			else
				if (isAjax(actionForward))
				{
					return null;
				}

			// Only a user session loads a policy; an admin-only session passes a null policy to
			// setButtons.
			Policy policy = (user == null) ? null : PolicyLoader.load(user, false);

			setButtons(request, systemSession != null, policy, bean);

			editDeleteExplorer(request, bean);

			if ("Y".equals(request.getParameter("deleteAll")))
			{
				boolean isMfaEnable = ShowAccess.isMFAEnabled(request);
				// A missing attribute parses as false. The attribute is removed at once, so one
				// verification is good for a single delete-all request.
				boolean isMfaVerified = Boolean.parseBoolean((String)session.getAttribute("otpVerified"));
				
				session.removeAttribute("otpVerified");
				
				if (isMfaEnable && !isMfaVerified)
				{
					final String queryString = request.getQueryString();
					// The redirect keeps the original query string, and the delete trigger returns
					// no ajax header when it is reached through the /delData/VerifyDevice mapping.
					String redirectUrl =  "/cbs/delData/VerifyDevice.do?" + queryString;
					return ErrorForwards.redirect(redirectUrl);					
				}
				
				// By now setButtons has installed right buttons whose first entry is the delete
				// trigger, so this runs the delete with no button press.
				callTrigger(explorer, "RightBtn0", mapping, bean, request, response);
			}

			// The success forward is used even after a delete-all has been fired above.
			actionForward = getActionForward(mapping, "success", request, response);
		}
		catch (Throwable t)
		{
			// Any failure, including the checked exceptions that SneakyThrows lets out of
			// editDeleteExplorer, is logged as a GUI config error and sends the failure page.
			t.printStackTrace();
			ServerContext.getSystemLog().logError(t, detail, "", SystemLog.Type.GUIConfigError);
			actionForward = getActionForward(mapping, "failure", request, response);
		}

		return actionForward;
	}

	@SneakyThrows
	@SuppressWarnings({ "unchecked" })
	private void editDeleteExplorer(HttpServletRequest request, DeleteExplorerBean deleteExplorer)
	{

		// Request parameters take priority; the bean's stored user name and backup set ID are used
		// when a parameter is absent.
		String userName = request.getParameter("username");
		String backupSetID = request.getParameter("backupSetID");
		String deleteAll = request.getParameter("deleteAll");

		if (userName == null)
		{
			userName = deleteExplorer.getUserName();
		}
		if (backupSetID == null)
		{
			backupSetID = deleteExplorer.getBackupSet();
		}

		String prev = request.getParameter("prev");
		boolean bNew = "Y".equals(request.getParameter("new"));

		// A new request that is not a step back starts from the bean returned by this clone, and
		// the rest of the method works on that bean.
		if (bNew && !"Y".equals(prev))
		{
			deleteExplorer = new DeleteExplorerBean().clone(deleteExplorer);
		}
		if (userName != null && !"".equals(userName))
		{
			deleteExplorer.setUserName(userName);
		}
		if (backupSetID != null && !"".equals(backupSetID))
		{
			deleteExplorer.setBackupSet(backupSetID);
		}

		// Nothing more is filled in until both a user name and a backup set ID are known.
		if (deleteExplorer.getUserName() == null || "".equals(deleteExplorer.getUserName()) || deleteExplorer.getBackupSet() == null || "".equals(deleteExplorer.getBackupSet()))
		{
			return;
		}

		User user = null;

		try
		{
			// A failed lookup is treated the same as a missing user: the method returns quietly.
			user = ServerContext.getUserManager().getUser(userName);
		}
		catch (Exception exc)
		{
			// ignore
		}

		if (user == null)
		{
			return;
		}

		deleteExplorer.setOwner(user.getOwner());

		BackupSet backupSet = user.getBackupSet(backupSetID);

		if (backupSet == null)
		{
			return;
		}

		backupSet = backupSet.clone();

		List<AbstractDestination> destinations = backupSet.getDestinationSettings().getDestinationList();

		if (destinations == null || destinations.isEmpty())
		{
			// A set with no destinations is an error, which execute turns into the failure page.
			throw new RuntimeException("[DeleteExplorer.editDeleteExplorer] No destination defined.");
		}

		deleteExplorer.importDestinationList(request, destinations, user.getOwner());

		// Proxmox VE and Google Workspace sets stop after their destinations are imported; they
		// get no restore set and no file listing.
		if (backupSet.isProxmoxVEType() || backupSet.isGoogleWorkspaceType())
			return;
		else
		{
			// The restore selection and the cloud file listing both use the first destination
			// only.
			String destinationID = destinations.get(0).getID();

			RestoreSet restoreSet = (RestoreSet) SessionManager.getRestoreSelectionForAction(user, backupSet, destinationID, request, "delete"); // the session's restore selection for the delete action

			if (restoreSet == null)
			{
				throw new Exception("RestoreSet cannot be null.");
			}

			// edit ListIndexFileBean
			if (deleteAll == null)
			{
				ListIndexFileBean listIndexFile = deleteExplorer.getListIndexFile();

				if (bNew || listIndexFile.isChangeJob() || listIndexFile.isChangeTime())
				{
					listIndexFile.setShowFileExplorer(new ShowFileExplorerBean());

					if (bNew || listIndexFile.isChangeJob())
					{
						ListRestoreSource.editRestoreOption(request, listIndexFile, restoreSet, true);

						// A blank date or time defaults to the first option, so the date and time
						// lists must not be empty here.
						if (listIndexFile.getDate() == null || "".equals(listIndexFile.getDate()))
						{
							listIndexFile.setDate(((SelectOption) listIndexFile.getDateList().get(0)).getValue());
						}
						if (listIndexFile.getTime() == null || "".equals(listIndexFile.getTime()))
						{
							listIndexFile.setTime(((SelectOption) listIndexFile.getTimeList().get(0)).getValue());
						}
					}
				}

				// After a job or time change, or on a fresh start, the change flags are cleared
				// and the selected and excluded files are emptied, so earlier picks do not carry
				// over to the new point in time.
				if (listIndexFile.isChangeJob() || listIndexFile.isChangeTime() || (bNew && !"Y".equals(prev)))
				{
					listIndexFile.setChangeJob(false);
					listIndexFile.setChangeTime(false);
					ListRestoreSource.setJobList(listIndexFile, restoreSet);
					listIndexFile.setShowFileExplorer(new ShowFileExplorerBean());
					restoreSet.setSelectedFiles(new ArrayList());
					restoreSet.setExcludedFiles(new ArrayList());
				}

				ListRestoreSource.listCloudFiles(listIndexFile, request, restoreSet, backupSet, user, destinationID, false);
			}
		}

	}

	private void setButtons(HttpServletRequest request, boolean isAdmin, Policy policy, DeleteExplorerBean deleteExplorerBean)
	{
		if (deleteExplorerBean == null)
		{
			return;
		}

		deleteExplorerBean.setTabs(DeleteExplorerBean.TAB_LABELS);

		// The Help button appears only when help display is on and the policy grants read access
		// to the Help privilege.
		boolean bIsIconVisible = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isAdmin, policy, PrivilegeConstant$Privilege.Help.getID());

		if (bIsIconVisible)
		{
			deleteExplorerBean.setRightButtons(buttonsWithHelp);
		}
		else
		{
			deleteExplorerBean.setRightButtons(buttonsWithoutHelp);
		}
	}
}
