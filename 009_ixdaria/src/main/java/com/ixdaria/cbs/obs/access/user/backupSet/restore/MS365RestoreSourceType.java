/*
 * Struts restore-wizard step that works out which MS365 source types a backup set's restore set
 * contains. editRestoreSourceType clears messages and calls initialize to read username and
 * backupSetID from the request. It then loads the user and backup set and opens a restore set
 * through SessionManager on a clone of the backup set. Next it lists the "Office 365" root and
 * marks source types by their position in the bean's list, which must match
 * MS365RestoreFileBean.initSourceTypes. setButtons picks the button row, and TRIGGER, used by
 * Cancel, clears the cloud session before running the default trigger.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.Config2;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.IndexFileOpenedException;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.profile.RestoreFilter;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.Collection;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MS365RestoreSourceType extends CloudSuiteRestoreSourceType
{
	/**
	 * Single shared instance returned by getSelf.
	 */
	private static final MS365RestoreSourceType INSTANCE = new MS365RestoreSourceType();

	public static final ITrigger<MS365RestoreSourceType> TRIGGER = (action, actionMapping, form, request, response) -> {

		// The cloud session state is cleared first, before delegating to the default trigger.
		SessionManager.clearSession(request.getSession());

		return CloudSuiteRestoreSourceType.DEFAULT_TRIGGER.execute(action, actionMapping, form, request, response);
	};

	/**
	 * Next, Cancel and Help; BUTTONS below is the same row without Help.
	 */
	private static final ButtonInfo[] BUTTONS_WITH_HELP = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", NEXT),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", TRIGGER), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", HELP) };

	private static final ButtonInfo[] BUTTONS = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", NEXT),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", TRIGGER) };

	/**
	 * Set the tabs and the right-hand buttons; the Help button is shown only when help is enabled and permitted.
	 */
	@Override
	protected void setButtons(HttpServletRequest request, boolean isReadOnly, Policy policy, MS365GwsRestoreFileBean restoreFileBean)
	{
		// A null bean leaves tabs and buttons unset.
		if (restoreFileBean == null)
			return;

		// Set the labels
		restoreFileBean.setTabs(ListIndexFileBean.TAB_LABELS);

		// Help appears only when the request-level help setting is on and the policy grants read
		// access to the Help privilege.
		boolean bHelpEnabled = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isReadOnly, policy, PrivilegeConstant$Privilege.Help.getID());
		restoreFileBean.setRightButtons(bHelpEnabled ? BUTTONS_WITH_HELP : BUTTONS);
	}

	@Override
	@SneakyThrows
	@SuppressWarnings("UnusedReturnValue")
	protected ActionForward editRestoreSourceType(ActionMapping actionMapping, HttpServletRequest request, MS365GwsRestoreFileBean gwsRestoreFileBean, HttpServletResponse response)
	{
		// SneakyThrows lets this checked Exception escape without a throws clause.
		if (!(gwsRestoreFileBean instanceof MS365RestoreFileBean))
			throw new Exception("[MS365RestoreSourceType.editRestoreSourceType] restoreFileBean is not of type MS365RestoreFileBean!");
		return editRestoreSourceType(actionMapping, request, (MS365RestoreFileBean) gwsRestoreFileBean, response);
	}

	@SneakyThrows
	@SuppressWarnings("UnusedReturnValue")
	private ActionForward editRestoreSourceType(ActionMapping actionMapping, HttpServletRequest request, MS365RestoreFileBean restoreFileBean, HttpServletResponse response)
	{
		// Reseting the Error Message
		restoreFileBean.setErrorMessage("");

		// Initialize the fields
		initialize(request, restoreFileBean);

		// Get the user
		User user = ServerContext.getUserService().getUser(restoreFileBean.getUserName());
		restoreFileBean.setOwner(user.getOwner());

		// Get the display name of the back up set
		BackupSet backupSet = user.getBackupSet(restoreFileBean.getBackupSet());
		// For example, the name "Daily" and the id "123" display as "Daily (123)".
		restoreFileBean.setBackupSetName(backupSet.getName() + " (" + restoreFileBean.getBackupSet() + ")");
		restoreFileBean.setIsUserAcb("ACB".equals(user.getClientType()));

		// Reset before the scan and recomputed from the found types at the end.
		restoreFileBean.setOneSourceType(false);
		// The clone, not the user's own backup set, is used both to look up the destination and to
		// open the restore set.
		BackupSet restoreBackupSet = backupSet.clone();
		String sDestID = getDestinationID(restoreBackupSet, restoreFileBean);
		restoreFileBean.setDestID(sDestID);

		RestoreSet restoreSet;
		// Cleared so a message from an earlier visit does not persist; only the catch below sets
		// it again.
		restoreFileBean.setConfirmMessage("");
		try
		{
			restoreSet = (RestoreSet) SessionManager.openRestoreSet(user, restoreBackupSet, sDestID, request, getOperation());
		}
		catch (IndexFileOpenedException e)
		{
			// The exception is rethrown only when the operation is "restore" and a job already
			// exists for this user and backup set. Otherwise the user is shown a confirmation and
			// sent to "failure".
			if ("restore".equals(getOperation()))
			{
				if (ServerContext.getJobService().getJob(restoreFileBean.getUserName(), restoreFileBean.getBackupSet()) != null)
				{
					// Throw the exception if there is a concurrent job
					throw e;
				}
			}

			restoreFileBean.setConfirmMessage(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.Restore.IndexFileOpenedConfirmMsg"));
			return getActionForward(actionMapping, "failure", request, response);
		}

		// Lists directories under the "Office 365" root at the restore time; each matching full
		// path marks one source type.
		Collection<RestoreFile> coll = restoreSet.getFileIndex().listFiles(restoreSet.getRestoreTime(), "Office 365", "Office 365", "DIR", "Office 365", "ALL");

		for (RestoreFile restoreFile : coll)
		{
			// Paths are compared case-insensitively; index 3 is Public Folders in the
			// initSourceTypes order.
			if ("Office 365/Public Folders".equalsIgnoreCase(restoreFile.getFullPath()))
			{
				restoreFileBean.getSourceTypes().get(3).setHasItems(true);
			}
			else if ("Office 365/Site Collections".equalsIgnoreCase(restoreFile.getFullPath()))
			{
				// Site Collections counts as having items only if at least one site passes the
				// RestoreFilter, so a folder with no matching sites leaves it false.
				RestoreFilter filter = new RestoreFilter(true, Config2.RESTORE_FILTER_MODE, restoreSet);
				Collection<RestoreFile> sites = restoreSet.getFileIndex().listFilteredFiles(restoreSet.getRestoreTime(), "Office 365/Site Collections", "Office 365/Site Collections", "DIR", filter, "", "ALL");
				restoreFileBean.getSourceTypes().get(2).setHasItems(!sites.isEmpty());
			}
			else if ("Office 365/Users".equalsIgnoreCase(restoreFile.getFullPath()))
			{
				SourceType sonedrive = restoreFileBean.getSourceTypes().get(0);
				sonedrive.setHasItems(true);

				String sMailTo = restoreFile.getExMailTo();
				restoreFileBean.setMailTo(sMailTo);

				// A non-null, non-empty mail-to value turns on both user sorting and user grouping
				// for the Users type; null or "" turns both off.
				boolean hasMailGroup = sMailTo != null && !sMailTo.isEmpty();
				restoreFileBean.setHasUserSort(hasMailGroup);
				sonedrive.setHasUserGroup(hasMailGroup);
			}
			else if ("Office 365/Groups".equalsIgnoreCase(restoreFile.getFullPath()))
			{
				restoreFileBean.getSourceTypes().get(1).setHasItems(true);
			}
		}

		// Computed after every type has been marked, so it reflects the full scan.
		restoreFileBean.setOneSourceType(isOneSourceType(restoreFileBean));

		// Last access is recorded only in read-only mode for a backup set that does not run on the
		// server.
		if (isReadOnly() && !restoreBackupSet.isRunOnServer())
			FileViewer.setLastAccess(user, restoreFileBean.getBackupSet(), restoreFileBean.getDestID(), "", "");

		// An Office 365 backup set forwards to "success", and any other set forwards to "source".
		ActionForward af = getActionForward(actionMapping, backupSet != null && backupSet.isOffice365() ? "success" : "source", request, response);
		// For example, the path "/restore.jsp" with the query "username=a" becomes
		// "/restore.jsp?username=a".
		if (af != null && request.getQueryString() != null)
		{
			// Append all parameters to the redirect path
			af.setPath(af.getPath() + '?' + request.getQueryString());
		}
		return af;
	}

	@Override
	protected MS365RestoreSourceType getSelf()
	{
		return INSTANCE;
	}

	@Override
	protected MS365RestoreFileBean getForm(ActionForm form)
	{
		return ((MS365RestoreFileBean) form);
	}

	/**
	 * Initializes the restore file bean with the parameters in the request.
	 * @param request HttpServletRequest
	 * @param restoreFileBean MS365GwsRestoreFileBean
	 */
	@Override
	protected void initialize(HttpServletRequest request, MS365GwsRestoreFileBean restoreFileBean)
	{
		String sUserName = request.getParameter("username");
		String sBackupSet = request.getParameter("backupSetID");
		String sPrev = request.getParameter("prev");

		// This is the new restore entry and not prev action
		if ("Y".equals(request.getParameter("new")) && !"Y".equals(sPrev))
		{
			// Applies only to a new entry that is not reached through a prev action.
			if (restoreFileBean instanceof MS365RestoreFileBean)
				restoreFileBean = new MS365RestoreFileBean().clone((MS365RestoreFileBean) restoreFileBean);
			restoreFileBean.setRestoreSite(false);
		}

		// If the username and backupset is not contained within the bean, store into the bean for reference
		if (!(sUserName == null || "".equals(sUserName)))
			restoreFileBean.setUserName(sUserName);
		// A null or empty parameter leaves the bean's existing username or backup set unchanged.
		if (!(sBackupSet == null || "".equals(sBackupSet)))
			restoreFileBean.setBackupSet(sBackupSet);
	}
}
