/*
 * Base Struts action for restore-source pages of cloud-suite backup sets; it handles both
 * GwsRestoreFileBean and MS365RestoreFileBean forms. execute checks for a logged-on session, lets
 * getActionForward handle forwards and ajax calls, then runs editRestoreSource and always sets the
 * buttons. Any failure sends the user to "failure" with the error message and a lone Cancel
 * button. editRestoreSource may reset the bean, opens and registers a restore set, and calls the
 * subclass hooks setSourceType and later setTabList. When the request is new or the job or time
 * changed, it also refreshes the restore options and the job list. getRestoreFile resolves paths
 * through a cache map owned by the caller.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.IBfsConstant;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob;
import com.ixdaria.obs.core.serverRun.JobConflictException;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class ListCloudSuiteRestoreSource extends EditTabs<ListCloudSuiteRestoreSource> implements IBfsConstant, IConstant
{
	/**
	 * Returns to the source-type page. The added "prev=Y" marks a backward step, so the "new"
	 * reset in editRestoreSource, which needs prev other than "Y", does not clear the bean.
	 */
	public static final ITrigger<ListCloudSuiteRestoreSource> sourceTypeTrigger = (action, mapping, form, request, response) ->
	{
		ActionForward af = getActionForward(mapping, "sourceType", request, response);

		if (af != null)
			af.setPath(af.getPath() + "?prev=Y");

		return af;
	};

	/**
	 * Closes the restore session, clears the list-index file cache, then hands the edit-user URL
	 * (held in the variable backupSetID) to executeNAddHeader with "ajaxCancel". The form must be
	 * an MS365GwsRestoreFileBean or the cast fails.
	 */
	public static final ITrigger<ListCloudSuiteRestoreSource> cancelTrigger = (action, mapping, form, request, response) ->
	{
		MS365GwsRestoreFileBean restoreFileBean = (MS365GwsRestoreFileBean) form;
		String backupSetID = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();

		SessionManager.closeRestoreSession(request.getSession());

		restoreFileBean.getListIndexFile().clearAllRestoreFilesCache();

		return executeNAddHeader(request, response, backupSetID, "ajaxCancel");
	};

	/**
	 * Yields no forward.
	 */
	public static final ITrigger<ListCloudSuiteRestoreSource> noopTrigger = (action, mapping, form, request, response) -> null;

	/**
	 * Only button left on the page after execute catches an error.
	 */
	public static final ButtonInfo cancelButtons[] =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ListCloudSuiteRestoreSource.cancelTrigger)
	};

	/**
	 * Flow: session check, forwarding check, editRestoreSource, buttons, then "success".
	 * errorSource stays empty and is passed to the system log as is.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request,
								 HttpServletResponse response)
	{
		String errorSource = "";
		HttpSession session = request.getSession();
		MS365GwsRestoreFileBean restoreFileBean = getForm(actionForm);
		SystemSession systemSession = (SystemSession) session.getAttribute("system");
		User obsUser = (User) session.getAttribute("user");

		try
		{
			// check valid session exists
			if (systemSession == null && obsUser == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			// check forwarding
			ActionForward af = getActionForward(getSelf(), restoreFileBean, mapping, request, response);

			if (isForward(af))
				return af;

			// Ajax requests end here with a null forward, and the page is not edited.
			if (isAjax(af))
				return null;

			try
			{
				editRestoreSource(request, restoreFileBean);
			}
			finally
			{
				// Runs in finally, so buttons are set even when editing fails; the catch below
				// then replaces the right-hand buttons with cancelButtons. The policy is loaded
				// only when a user is in the session.
				setButtons(request, systemSession != null, obsUser != null ? PolicyLoader.getPolicy(obsUser, false) : null, restoreFileBean);
			}

			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			// The form keeps the message for display, and the error is also printed and written to
			// the system log as a GUI configuration error.
			restoreFileBean.setErrorMessage(e.getMessage());
			restoreFileBean.setRightButtons(cancelButtons);
			e.printStackTrace();
			ServerContext.getSystemLog().logError(e, errorSource, "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Every step after the early return needs a user name and a backup set ID, taken from the
	 * request or already held by the bean.
	 */
	private void editRestoreSource(HttpServletRequest request, MS365GwsRestoreFileBean restoreFileBean)
	{
		try
		{
			String userName = request.getParameter("username");
			String backupSetID = request.getParameter("backupSetID");
			String prev = request.getParameter("prev");
			boolean isNew = "Y".equals(request.getParameter("new"));

			// The same reset rule as the source-type page: new is "Y" and prev is not "Y". The
			// listed values are saved, and a fresh bean of the same concrete type gets them back.
			if (isNew && !"Y".equals(prev))
			{
				// start from a fresh bean, keeping selected values
				String restoreType = restoreFileBean.getRestoreType();
				String restoreName = restoreFileBean.getRestoreName();
				String restorePath = restoreFileBean.getRestorePath();
				String pageName = restoreFileBean.getPageName();
				String backupSetName = restoreFileBean.getBackupSetName();
				String destId = restoreFileBean.getDestID();
				String gwsDocCopyDestId = restoreFileBean instanceof GwsRestoreFileBean ? ((GwsRestoreFileBean) restoreFileBean).getGwsDocCopyDestID() : null;
				boolean isSkipSourcePage = restoreFileBean.isSkipSourceTypePage();

				// A bean that is neither GwsRestoreFileBean nor MS365RestoreFileBean is not
				// replaced; the saved values are written back onto it.
				if (restoreFileBean instanceof GwsRestoreFileBean)
				{
					restoreFileBean = new GwsRestoreFileBean().clone(restoreFileBean);
				}
				else if (restoreFileBean instanceof MS365RestoreFileBean)
				{
					restoreFileBean = new MS365RestoreFileBean().clone(restoreFileBean);
				}

				restoreFileBean.setRestoreType(restoreType);
				restoreFileBean.setRestoreName(restoreName);
				restoreFileBean.setRestorePath(restorePath);
				restoreFileBean.setPageName(pageName);
				restoreFileBean.setBackupSetName(backupSetName);
				restoreFileBean.setDestID(destId);
				// The explorer's read-only flag follows isReadOnly, so a view subclass can switch
				// it on.
				restoreFileBean.getListIndexFile().getShowFileExplorer().setReadOnly(isReadOnly());
				restoreFileBean.setSkipSourceTypePage(isSkipSourcePage);

				if (restoreFileBean instanceof GwsRestoreFileBean)
				{
					((GwsRestoreFileBean) restoreFileBean).setGwsDocCopyDestID(gwsDocCopyDestId);
				}
			}

			restoreFileBean.setErrorMessage("");

			if (userName != null && !"".equals(userName))
				restoreFileBean.setUserName(userName);
			if (backupSetID != null && !"".equals(backupSetID))
				restoreFileBean.setBackupSet(backupSetID);
			// Nothing is opened when either value is still missing: no restore set, no tabs, and
			// the method returns normally.
			if (restoreFileBean.getUserName() == null || "".equals(restoreFileBean.getUserName()) ||
				restoreFileBean.getBackupSet() == null || "".equals(restoreFileBean.getBackupSet()))
			{
				return;
			}

			// Prepare RestoreSet
			User obsUser = ServerContext.getUserManager().getUser(restoreFileBean.getUserName());

			restoreFileBean.setOwner(obsUser.getOwner());

			// A server run job for the same user and set blocks the page with
			// JobConflictException, which names this as a RESTORE.
			AbstractServerRunJob serverRunJob = ServerContext.getServerRunJobManager().getRunningJob(restoreFileBean.getUserName(), restoreFileBean.getBackupSet());

			if (serverRunJob != null)
				throw new JobConflictException(restoreFileBean.getUserName(), restoreFileBean.getBackupSet(), serverRunJob, AbstractServerRunJob.ServerJob.RESTORE.getName());

			BackupSet backupSet = obsUser.getBackupSet(restoreFileBean.getBackupSet());

			if (backupSet == null)
			{
				throw new Exception("Backup set '" + restoreFileBean.getBackupSet() + "' not found for user '" + restoreFileBean.getUserName() + "'");
			}

			restoreFileBean.setRunOnServer(backupSet.isRunOnServer());

			// The Docs copy destination is passed only for Google Workspace beans; MS365 beans
			// pass null.
			RestoreSet restoreSet = (RestoreSet) SessionManager.openRestoreSet(obsUser, backupSet.clone(), restoreFileBean.getDestID(), restoreFileBean instanceof GwsRestoreFileBean ? ((GwsRestoreFileBean) restoreFileBean).getGwsDocCopyDestID() : null, request, getOperation(), false, false, null);

			if (restoreSet == null)
			{
				throw new Exception("RestoreSet cannot be null.");
			}

			// Links the restore set's session key to this HTTP session for this user and backup
			// set.
			SessionManager.registerSession(request.getSession(), restoreSet.getSessionKey(), restoreFileBean.getUserName(), restoreFileBean.getBackupSet());

			setSourceType(restoreSet, restoreFileBean);

			// Cases: new calls editRestoreOption; changeJob calls editRestoreOption and resets the
			// job list; changeTime alone resets the job list only; new with prev "Y" calls
			// editRestoreOption but keeps the job list.
			if (isNew ||
				restoreFileBean.getListIndexFile().isChangeJob() ||
				restoreFileBean.getListIndexFile().isChangeTime())
			{
				// Edit restore option on new session or change of job
				if (isNew ||
					restoreFileBean.getListIndexFile().isChangeJob())
				{
					ListRestoreSource.editRestoreOption(request, (ListIndexFileBean) restoreFileBean.getListIndexFile(), restoreSet, false);
				}

				if (restoreFileBean.getListIndexFile().isChangeJob() ||
					restoreFileBean.getListIndexFile().isChangeTime() ||
					(isNew && !"Y".equals(prev)))
				{
					// Set job list
					restoreFileBean.getListIndexFile().setChangeJob(false);
					restoreFileBean.getListIndexFile().setChangeTime(false);
					ListRestoreSource.setJobList((ListIndexFileBean) restoreFileBean.getListIndexFile(), restoreSet);
					restoreFileBean.getListIndexFile().setShowFileExplorer(new ShowFileExplorerBean());

					// Reset RestoreSet file lists
					restoreSet.setSelectedFiles(new ArrayList<>());
					restoreSet.setDeselectedFiles(new ArrayList<>());

					if (isReadOnly() && !restoreFileBean.isRunOnServer()) // update last access when read only
					{
						String date = restoreFileBean.getListIndexFile().getDate();
						List dateList = restoreFileBean.getListIndexFile().getDateList();
						String time = restoreFileBean.getListIndexFile().getTime();
						List timeList = restoreFileBean.getListIndexFile().getTimeList();

						// Empty selections fall back to list entries: date uses the first date
						// option, and time uses the second time option only when the list has more
						// than one entry. For example, time "" with three time options takes
						// option 1.
						String jobName = ListRestoreSource.getJob(

							("".equals(date) && dateList != null && dateList.size() > 0) ? ((SelectOption) dateList.get(0)).getValue() : date,
							("".equals(time) && timeList != null && timeList.size() > 1) ? ((SelectOption) timeList.get(1)).getValue() : time

						);

						FileViewer.setLastAccess(obsUser, restoreFileBean.getBackupSet(), restoreFileBean.getDestID(), jobName, restoreFileBean.getRestorePath());
					}
				}
			}

			// Runs on every request that got past the early return, after setSourceType has run.
			setTabList(restoreSet, restoreFileBean);
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	/**
	 * Subclass fills the source-type information from the opened restore set.
	 */
	protected abstract void setSourceType(RestoreSet restoreSet, MS365GwsRestoreFileBean restoreFileBean);

	protected abstract void setTabList(RestoreSet restoreSet, MS365GwsRestoreFileBean restoreFileBean);

	protected abstract MS365GwsRestoreFileBean getForm(ActionForm form);

	/**
	 * The instance passed to getActionForward in execute.
	 */
	protected abstract ListCloudSuiteRestoreSource getSelf();

	/**
	 * Subclass picks its right-hand buttons; the boolean is true when the Help button may be
	 * shown.
	 */
	protected abstract void setButtons(MS365GwsRestoreFileBean restoreFileBean, boolean isSystem);

	protected void setButtons(HttpServletRequest request, boolean isSystem, Policy policy, MS365GwsRestoreFileBean restoreFileBean)
	{
		if (restoreFileBean == null)
			return;

		restoreFileBean.setTabs(ListIndexFileBean.TAB_LABELS);
		// True only when help is shown and the Help privilege is readable under the given policy.
		setButtons(restoreFileBean, HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSystem, policy, PrivilegeConstant$Privilege.Help.getID()));
	}

	/**
	 * Passed to openRestoreSet; subclasses may return another operation.
	 */
	protected String getOperation()
	{
		return "restore";
	}

	/**
	 * When true, the explorer is made read-only and the last access is recorded for sets that do
	 * not run on the server.
	 */
	protected boolean isReadOnly()
	{
		return false;
	}

	/**
	 * Splits at the last "/": "Google Workspace/Users/a" gives directory "Google Workspace/Users"
	 * and file "a". With no slash, or only a leading one as in "/x", the directory is "" and the
	 * whole path is the file name.
	 */
	protected static RestoreFile getRestoreFile(RestoreSet restoreSet, Map<String, RestoreFile> restoreFileCache, String fullPath, String appID)
	{
		try
		{
			String dirPath = "";
			String fileName = fullPath;
			int lastIndex = fullPath.lastIndexOf("/");

			if (lastIndex > 0)
			{
				dirPath = fullPath.substring(0, fullPath.lastIndexOf("/"));
				fileName = fullPath.substring(fullPath.lastIndexOf("/") + 1);
			}

			RestoreFile restoreDir = null;

			// Directory entries and file entries share one map; directories are keyed by path and
			// files by bare file name.
			if (restoreFileCache.containsKey(dirPath))
			{
				restoreDir = restoreFileCache.get(dirPath);
			}
			else
			{
				restoreDir = restoreSet.findRestoreDir(dirPath, "", appID, null, null);

				if (restoreDir != null)
					restoreFileCache.put(dirPath, restoreDir);
				else
					throw new Exception("Restore dir:" + dirPath + " not found.");
			}

			RestoreFile restoreFile = null;

			if (restoreFileCache.containsKey(fileName))
				restoreFile = restoreFileCache.get(fileName);
			else
			{
				// The file is looked up inside the resolved directory for the given application
				// ID.
				restoreFile = restoreSet.findRestoreFile(fileName, restoreDir, 0, -1, null, "", "", appID, null, true);

				if (restoreFile != null)
					restoreFileCache.put(fileName, restoreFile);
				else
					throw new Exception("Restore file:" + fileName + " not found.");
			}

			return restoreFile;
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
	{
		// T is inferred as RuntimeException by the caller, so checked throwables pass without a
		// throws clause.
		throw (T) throwable;
	}
}
