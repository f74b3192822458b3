/*
 * Builds the Google Workspace restore step that shows which source types, users and shared drives,
 * the backup holds. It serves restore and, through subclasses, browse-only views.
 * editRestoreSourceType calls initialize to load request parameters, resolves the user and backup
 * set, and opens a restore selection for the chosen destination and document-copy destination. It
 * then marks the source types that have root entries. getOperation and isReadOnly, overridden in
 * subclasses, steer the page name, the handling of an opened index and last-access recording.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.IndexFileOpenedException;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.ws.SimpleRestoreFile;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.List;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GwsRestoreSourceType extends CloudSuiteRestoreSourceType
{
	/**
	 * Closes the Google Workspace session first, then hands the rest of the cancel flow to the
	 * parent's cancel trigger.
	 */
	public final static ITrigger<GwsRestoreSourceType> cancelTrigger5 = (action, mapping, form, request, response) ->
	{
		SessionManager.closeGoogleWorkspaceSession(request.getSession()); // the GWS manager session
		
		return CloudSuiteRestoreSourceType.cancelTrigger.execute(action, mapping, form, request, response);
	};
	
	/**
	 * Next reuses the inherited backToSourceTrigger and Help the inherited emptyTrigger; only
	 * Cancel is specific to this class.
	 */
	@SuppressWarnings("unchecked")
	private final static ButtonInfo[] buttonsWithHelp = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", backToSourceTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger5),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", emptyTrigger)
	};
	
	@SuppressWarnings("unchecked")
	private final static ButtonInfo[] buttonsWithoutHelp = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", backToSourceTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger5)
	};
	
	/**
	 * Returned by getSelf; subclasses return their own instance instead.
	 */
	private final static GwsRestoreSourceType instance = new GwsRestoreSourceType();
	
	@Override
	protected GwsRestoreFileBean getForm(ActionForm actionForm)
	{
		return (GwsRestoreFileBean)actionForm;
	}
	
	@Override
	protected void initialize(HttpServletRequest request, MS365GwsRestoreFileBean formBean)
	{
		String username = request.getParameter("username");
		String backupSetID = request.getParameter("backupSetID");
		String prevParam = request.getParameter("prev");
		// On a fresh entry (new=Y without prev=Y), the bean is rebuilt as a GwsRestoreFileBean
		// clone. The two destination IDs are read before the clone and set back after it, so the
		// choices from the previous step survive the reset.
		if ("Y".equals(request.getParameter("new")) && !"Y".equals(prevParam) && formBean instanceof GwsRestoreFileBean)
		{
			String destID = formBean.getDestID();
			String gwsDocCopyDestID = ((GwsRestoreFileBean)formBean).getGwsDocCopyDestID();
			
			formBean = new GwsRestoreFileBean().clone(formBean);
			// The view operation opens the file explorer page; any other operation opens the
			// restore page.
			formBean.setPageName("view".equals(getOperation()) ? RestoreFileBean.ExplorerType.FILE.name() : RestoreFileBean.ExplorerType.RESTORE.name());
			formBean.setRestoreSite(false);
			formBean.setDestID(destID);
			((GwsRestoreFileBean)formBean).setGwsDocCopyDestID(gwsDocCopyDestID);
		}
		
		if (username != null && !"".equals(username))
		{
			formBean.setUserName(username);
		}
		
		if (backupSetID != null && !"".equals(backupSetID))
		{
			formBean.setBackupSet(backupSetID);
		}
	}
	
	@Override
	@SneakyThrows
	protected ActionForward editRestoreSourceType(ActionMapping actionMapping, HttpServletRequest request, MS365GwsRestoreFileBean formBean, HttpServletResponse response)
	{
		// The parent signature accepts the wider MS365GwsRestoreFileBean, but only the Google
		// Workspace bean is accepted here.
		if (!(formBean instanceof GwsRestoreFileBean))
			throw new Exception("[GwsRestoreSourceType.editRestoreSourceType] restoreFileBean is not of type GwsRestoreFileBean!");
		
		GwsRestoreFileBean gwsRestoreFileBean = (GwsRestoreFileBean)formBean;
		
		gwsRestoreFileBean.setErrorMessage("");
		
		initialize(request, gwsRestoreFileBean);
		
		// Get User
		User user = ServerConfig.removeUnsafeUserXmlValues().getUser(gwsRestoreFileBean.getUserName());
		gwsRestoreFileBean.setOwner(user.getOwner());
		
		// Get Backup Set
		BackupSet backupSet = user.getBackupSet(gwsRestoreFileBean.getBackupSet());
		if (backupSet == null)
			throw new Exception("[GwsRestoreSourceType.editRestoreSourceType] Backup set '" + gwsRestoreFileBean.getBackupSet() + "' not found for user '" + gwsRestoreFileBean.getUserName() + "'");
		gwsRestoreFileBean.setBackupSetName(backupSet.getName() + " (" + gwsRestoreFileBean.getBackupSet() + ")");
		// The ACB client type sets the isUserAcb flag. oneSourceType starts false and is
		// recomputed after the root listing.
		gwsRestoreFileBean.setIsUserAcb("ACB".equals(user.getClientType()));
		gwsRestoreFileBean.setOneSourceType(false);
		
		// The restore selection and the later run-on-server check both work on this clone of the
		// backup set.
		BackupSet bs = backupSet.clone();
		
		gwsRestoreFileBean.setBackupSetType(backupSet.getType());
		WsSeparateProcRestoreSet restoreSet = null;
		gwsRestoreFileBean.setConfirmMessage("");
		try
		{
			// A null selection is treated like an opened index file, so both cases reach the same
			// catch.
			restoreSet = (WsSeparateProcRestoreSet)SessionManager.getRestoreSelectionInternal(user, bs, gwsRestoreFileBean.getDestID(), gwsRestoreFileBean.getGwsDocCopyDestID(), request, getOperation(), false, false, null);
			if (restoreSet == null)
			{
				throw new IndexFileOpenedException(request);
			}
		}
		catch (IndexFileOpenedException e)
		{
			// For restore, an opened index with no running job for this set puts a confirm message
			// on the failure page, and a running job rethrows the exception. Every other operation
			// always shows the confirm message.
			if ("restore".equals(getOperation()))
			{
				Object job = ServerConfig.getServerRun().getRunningJob(gwsRestoreFileBean.getUserName(), gwsRestoreFileBean.getBackupSet());
				
				if (job == null)
				{
					gwsRestoreFileBean.setConfirmMessage(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.Restore.IndexFileOpenedConfirmMsg"));
					return getActionForward(actionMapping, "failure", request, response);
				}
				else
				{
					throw e;
				}
			}
			else
			{
				gwsRestoreFileBean.setConfirmMessage(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.Restore.IndexFileOpenedConfirmMsg"));
				return getActionForward(actionMapping, "failure", request, response);
			}
		}
		
		// Lists the root entries of the set's backup job under the Google Workspace root.
		List<SimpleRestoreFile> rootFiles = restoreSet.listRestoreFilesFlagged(restoreSet.getJobName() /* getBackupJob -> getJobName: the set's backup job (default job name) */, "Google Workspace", "Google Workspace", "DIR", "Google Workspace", "ALL", Boolean.valueOf(false));
		
		for (SimpleRestoreFile file : rootFiles)
		{
			// Matching is case-insensitive on the full path. Users maps to source type index 0 and
			// also supplies mailTo, and Shared Drives maps to index 1, so the bean's source type
			// list must already hold both entries.
			if ("Google Workspace/Users".equalsIgnoreCase(file.getFullPath()))
			{
				gwsRestoreFileBean.getSourceTypes().get(0).setHasItems(true);
				gwsRestoreFileBean.setMailTo(file.getMailTo());
			}
			else if ("Google Workspace/Shared Drives".equalsIgnoreCase(file.getFullPath()))
			{
				gwsRestoreFileBean.getSourceTypes().get(1).setHasItems(true);
			}
		}
		
		setTabList(gwsRestoreFileBean, request);
		
		gwsRestoreFileBean.setOneSourceType(isOneSourceType(gwsRestoreFileBean));
		gwsRestoreFileBean.setHasUserSort(false);
		
		// Last access is recorded only for read-only views of sets that are not run on the server.
		if (isReadOnly() && !bs.isRunOnServer())
		{
			FileViewer.setLastAccess(user, gwsRestoreFileBean.getBackupSet(), gwsRestoreFileBean.getDestID(), "", "");
		}
		
		ActionForward actionForward = getActionForward(actionMapping, "success", request, response);
		// The query string is appended only when the request has one.
		if (actionForward != null && request.getQueryString() != null)
		{
			actionForward.setPath(actionForward.getPath() + "?" + request.getQueryString());
		}
		
		return actionForward;
	}
	
	@Override
	protected void setButtons(HttpServletRequest request, boolean isSysUser, Policy policy, MS365GwsRestoreFileBean formBean)
	{
		if (formBean == null)
		{
			return;
		}
		
		// Unlike the first wizard step, this step shows the index-file tab labels.
		formBean.setTabs(ListIndexFileBean.TAB_LABELS);
		
		formBean.setRightButtons(HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSysUser, policy, PrivilegeConstant$Privilege.Help.getID()) ? buttonsWithHelp : buttonsWithoutHelp);
	}

	@Override
	protected GwsRestoreSourceType getSelf()
	{
		return instance;
	}
	
}
