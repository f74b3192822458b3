/*
 * Prepares the source-type page for restoring a Google Workspace backup set, as a Struts action
 * step. editRestoreSourceType fills a GwsRestoreFileBean from the request and from the user's
 * backup set, opens a restore set through SessionManager, and marks which top-level sources
 * (Users, Shared Drives) hold items. If the index file is already open, it sets a confirmation
 * message and forwards to "failure" instead. setButtons picks the right-hand buttons by help
 * visibility and the Help privilege, and getSelf hands out one shared static instance.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.IndexFileOpenedException;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GwsRestoreSourceType extends CloudSuiteRestoreSourceType
{
	/**
	 * Closes the source-type session held in the HTTP session first, then runs the parent cancel
	 * trigger with the same arguments and returns its forward.
	 */
	public static final ITrigger<GwsRestoreSourceType> sessionCancelTrigger = (action, mapping, form, request, response) ->
	{
		SessionManager.closeSourceTypeSession(request.getSession());
		return CloudSuiteRestoreSourceType.sourceTypeCancelTrigger.execute(action, mapping, form, request, response);
	};

	/**
	 * Buttons used when help is shown and the Help privilege is readable: Next, Cancel and Help;
	 * Cancel goes through sessionCancelTrigger so the source-type session is closed.
	 */
	private static final ButtonInfo helpRightButtons[] =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", GwsRestoreSourceType.sessionCancelTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
	};

	/**
	 * Same as helpRightButtons without the Help button.
	 */
	private static final ButtonInfo rightButtons[] =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", GwsRestoreSourceType.sessionCancelTrigger),
	};

	/**
	 * Single shared instance returned by getSelf; it is created when the class is initialised.
	 */
	private static final GwsRestoreSourceType instance = new GwsRestoreSourceType();

	/**
	 * Plain cast; a form of any other type fails with ClassCastException.
	 */
	protected GwsRestoreFileBean getForm(ActionForm form)
	{
		return (GwsRestoreFileBean) form;
	}

	/**
	 * Reads username, backupSetID, prev and new from the request. A fresh bean is built only when
	 * new is "Y", prev is not "Y" and the bean is a GwsRestoreFileBean.
	 */
	protected void initialize(HttpServletRequest request, MS365GwsRestoreFileBean restoreFileBean)
	{
		String userName = request.getParameter("username");
		String backupSetId = request.getParameter("backupSetID");
		String prev = request.getParameter("prev");
		boolean isNew = "Y".equals(request.getParameter("new"));

		// Keeps the two destination IDs before the bean reference is replaced, then copies them
		// onto the new bean.
		if (isNew && !"Y".equals(prev) && restoreFileBean instanceof GwsRestoreFileBean)
		{
			String destId = restoreFileBean.getDestID();
			String gwsDocCopyDestId = ((GwsRestoreFileBean) restoreFileBean).getGwsDocCopyDestID();

			// The rest of this method works on the new bean through the local reference.
			restoreFileBean = new GwsRestoreFileBean().clone(restoreFileBean); // start from a fresh bean

			// Operation "view" opens the FILE explorer; any other operation, such as the default
			// "restore", opens the RESTORE explorer.
			restoreFileBean.setPageName("view".equals(getOperation()) ? RestoreFileBean.ExplorerType.FILE.name() : RestoreFileBean.ExplorerType.RESTORE.name());
			restoreFileBean.setRestoreSite(false);
			restoreFileBean.setDestID(destId);

			((GwsRestoreFileBean) restoreFileBean).setGwsDocCopyDestID(gwsDocCopyDestId);
		}

		// Null or empty parameters leave the bean's current user name and backup set untouched.
		if (userName != null && !"".equals(userName))
			restoreFileBean.setUserName(userName);

		if (backupSetId != null && !"".equals(backupSetId))
			restoreFileBean.setBackupSet(backupSetId);
	}

	protected ActionForward editRestoreSourceType(ActionMapping mapping, HttpServletRequest request, MS365GwsRestoreFileBean restoreFileBean, HttpServletResponse response)
	{
		try
		{
			// Any other MS365GwsRestoreFileBean subtype is rejected; the exception reaches the
			// outer catch and is rethrown unchanged.
			if (!(restoreFileBean instanceof GwsRestoreFileBean)) // restoreFileBean must be of GwsRestoreFileBean type to proceed
				throw new Exception("[GwsRestoreSourceType.editRestoreSourceType] restoreFileBean is not of type GwsRestoreFileBean!");

			GwsRestoreFileBean gwsRestoreFileBean = (GwsRestoreFileBean) restoreFileBean;

			gwsRestoreFileBean.setErrorMessage("");

			initialize(request, gwsRestoreFileBean);

			User obsUser = ServerContext.getUserManager().getUser(gwsRestoreFileBean.getUserName());

			gwsRestoreFileBean.setOwner(obsUser.getOwner());

			BackupSet backupSet = obsUser.getBackupSet(gwsRestoreFileBean.getBackupSet());

			if (backupSet == null)
				throw new Exception("[GwsRestoreSourceType.editRestoreSourceType] Backup set '" + gwsRestoreFileBean.getBackupSet() + "' not found for user '" + gwsRestoreFileBean.getUserName() + "'");

			// Display name joins the set's name and its ID; for example, name "Daily" and ID "42"
			// give "Daily (42)".
			gwsRestoreFileBean.setBackupSetName(backupSet.getName() + " (" + gwsRestoreFileBean.getBackupSet() + ")");
			// The user counts as ACB only when the client type is exactly "ACB".
			gwsRestoreFileBean.setIsUserAcb("ACB".equals(obsUser.getClientType()));

			// Default value until it is recomputed after the source directories have been scanned.
			gwsRestoreFileBean.setOneSourceType(false);

			// A clone, not the user's own backup set, is passed to openRestoreSet and later read
			// for isRunOnServer.
			BackupSet backupSetCopy = backupSet.clone();

			gwsRestoreFileBean.setBackupSetType(backupSet.getType());
			gwsRestoreFileBean.setConfirmMessage("");

			RestoreSet restoreSet = null;

			try
			{
				// May throw IndexFileOpenedException; the catch below turns that into a
				// confirmation prompt or rethrows it.
				restoreSet = (RestoreSet) SessionManager.openRestoreSet(obsUser, backupSetCopy, gwsRestoreFileBean.getDestID(), gwsRestoreFileBean.getGwsDocCopyDestID(), request, getOperation(), false, false, null);
			}
			catch (IndexFileOpenedException e)
			{
				// we only show the confirmation message if the server job is not running
				if ("restore".equals(getOperation()) && ServerContext.getServerRunJobManager().getRunningJob(gwsRestoreFileBean.getUserName(), gwsRestoreFileBean.getBackupSet()) != null)
				{
					throw e; // rethrow while a server run job exists
				}
				// With no running server job, or when the operation is not "restore", the user
				// gets a confirmation message and the "failure" page instead of an error.
				gwsRestoreFileBean.setConfirmMessage(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.Restore.IndexFileOpenedConfirmMsg"));
				return getActionForward(mapping, "failure", request, response);
			}

			// Lists the directory entries under the Google Workspace root of the restore set's
			// current job; only the entries matched below change the bean.
			List<RestoreFile> restoreFiles = restoreSet.getFileLister().listFiles(restoreSet.getCurrentJob(), "Google Workspace", "Google Workspace", "DIR", "Google Workspace", "ALL");

			for (RestoreFile restoreFile : restoreFiles)
			{
				// Path matching ignores case. Source type 0 stands for Users, which also supplies
				// the mail-to value; the bean's source-type list must have at least two entries
				// for these index calls.
				if ("Google Workspace/Users".equalsIgnoreCase(restoreFile.getFullPath()))
				{
					gwsRestoreFileBean.getSourceTypes().get(0).setHasItems(true);
					gwsRestoreFileBean.setMailTo(restoreFile.getExMailTo());
				}
				else if ("Google Workspace/Shared Drives".equalsIgnoreCase(restoreFile.getFullPath()))
				{
					// Source type 1 stands for Shared Drives.
					gwsRestoreFileBean.getSourceTypes().get(1).setHasItems(true);
				}
			}

			// Recomputed only now, after the loop has set the hasItems flags.
			gwsRestoreFileBean.setOneSourceType(isOneSourceType(gwsRestoreFileBean));

			// update lastAccess only when read only and NOT run on server
			if (isReadOnly() && !backupSetCopy.isRunOnServer())
			{
				// Last access is recorded with an empty job name and path, and only for read-only
				// operations on sets that do not run on the server.
				FileViewer.setLastAccess(obsUser, gwsRestoreFileBean.getBackupSet(),
										 gwsRestoreFileBean.getDestID(), "", "");
			}

			ActionForward forward = getActionForward(mapping, "success", request, response);

			// Passes the original query string on to the next page; for example,
			// "username=u&backupSetID=1" is appended as "?username=u&backupSetID=1".
			if (forward != null && request.getQueryString() != null)
				forward.setPath(forward.getPath() + "?" + request.getQueryString());

			return forward;
		}
		catch (Throwable e)
		{
			// Every failure, checked or not, leaves this method unchanged and undeclared.
			throw sneakyThrow(e);
		}
	}

	protected void setButtons(HttpServletRequest request, boolean isSystem, Policy policy, MS365GwsRestoreFileBean restoreFileBean)
	{
		if (restoreFileBean == null)
			return;

		restoreFileBean.setTabs(ListIndexFileBean.TAB_LABELS);
		// Help is offered only when HelpManager shows help and the Help privilege is readable for
		// this system or user policy.
		restoreFileBean.setRightButtons((HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSystem, policy, PrivilegeConstant$Privilege.Help.getID())) ? helpRightButtons : rightButtons);
	}

	protected GwsRestoreSourceType getSelf()
	{
		// Always the same static instance.
		return instance;
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
	{
		// T is inferred as RuntimeException at each call site, so the compiler accepts a checked
		// throwable here. The RuntimeException return type lets callers write "throw
		// sneakyThrow(e)".
		throw (T) throwable;
	}
}
