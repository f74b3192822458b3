/*
 * Builds the Dropbox alternate-location restore page as a Struts action and handles its Prev,
 * Restore, Cancel and Help buttons. execute first lets the inherited dispatcher run any button
 * trigger through the static instance. Otherwise it resolves the user, backup set and policy,
 * opens cloud storage via getBackupMgr, and turns each distinct listed Dropbox path into a
 * DropboxAlternateBean. Each row carries a dropdown of its parent's child nodes and an icon picked
 * by path prefix. The rows are sorted, stored on the form's restore destination, and the page
 * forwards to success.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.CloudSession;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.BackupSetStorage;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.RestoreNode;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.cloudfile.dropboxbiz.DropboxNodeListener;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DropboxAlternate extends EditTabs<DropboxAlternate> implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * Passed to the inherited getActionForward in execute so button triggers are dispatched
	 * against this one shared object.
	 */
	private static final DropboxAlternate instance = new DropboxAlternate();

	/**
	 * Goes back to the previous step through the mapping's "dest" forward.
	 */
	public static final ITrigger<DropboxAlternate> prevTrigger = (a, m, f, q, r) ->
	{
		return getActionForward(m, "dest", q, r);
	};

	/**
	 * Runs the restore with the submitted form; any exception becomes an error forward carrying
	 * only the exception's message.
	 */
	public static final ITrigger<DropboxAlternate> restoreTrigger = (a, m, f, q, r) ->
	{
		RestoreFileBean rfBean = (RestoreFileBean) f;
		try
		{
			RestoreDestination.restore(q, rfBean);
			String parentAction = com.ixdaria.cbs.IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();
			// A submitted form gets a redirect (the true flag) to the edit-user page; otherwise
			// the response is the parent action URL with an "ajaxCancel" header.
			return rfBean.isSubmit() ? new ActionForward("/obs/access/user/EditUser.do", true) : executeNAddHeader(q, r, parentAction, "ajaxCancel");
		}
		catch (Exception e)
		{
			return ErrorForwards.createErrorForward(e.getMessage());
		}
	};

	/**
	 * Drops the session's cloud sessions and restore sets before leaving, so a later restore
	 * starts without them.
	 */
	public static final ITrigger<DropboxAlternate> cancelTrigger = (a, m, f, q, r) ->
	{
		SessionManager.clearCloudSessions(q.getSession());
		SessionManager.clearRestoreSets(q.getSession());
		return executeNAddHeader(q, r, com.ixdaria.cbs.IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxCancel");
	};

	/**
	 * Returns no forward at all.
	 */
	public static final ITrigger<DropboxAlternate> helpTrigger = (a, m, f, q, r) ->
	{
		return null;
	};

	/**
	 * Used only when setButtons decides help may be shown; otherwise the three-button array below
	 * is used.
	 */
	private static final ButtonInfo[] buttonsWithHelp =
	{
		// prev, restore, cancel, help
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Restore", "images/btn_ico_restore_72.png", restoreTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger),
	};

	private static final ButtonInfo[] buttons =
	{	//prev, restore, cancel
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Restore", "images/btn_ico_restore_72.png", restoreTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
	};

	// Node cache shared with the Dropbox node browser
	private final Map<String, List<RestoreNode>> nodeCache = new HashMap<String, List<RestoreNode>>();

	// Map<parent_id, dropdown_options>
	private final Map<String, List<SelectOption>> dropdownCache = new HashMap<String, List<SelectOption>>();

	/**
	 * Opens storage for the form's user and backup set; only cloud-file sets with
	 * CloudFileSettings get a BackupSetStorage, and any other set yields null.
	 */
	public static BackupSetStorage getBackupMgr(HttpServletRequest req, Policy pol, RestoreFileBean rfBean)
	{
		User user = ServerContext.getUserManager().getUser(rfBean.getUserName());
		BackupSet backupSet = user.getBackupSet(rfBean.getBackupSet());
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		if (backupSet.isCloudFileType() && appSettings instanceof CloudFileSettings)
		{
			// The destination is cloned before its passwords are converted with the set's token
			// encryption key, so the settings held by the backup set are left as they were.
			AbstractDestination tmpDest = ((CloudFileSettings) appSettings).getDestination().clone();
			User.convertSettingPasswords(SessionManager.passwordConverter, false, backupSet.getTokenEncryptionKey(), tmpDest);
			CloudSession cloudSession = SessionManager.getCloudSession(tmpDest, req, true, null, true, pol, user.getClientType());
			return new BackupSetStorage(backupSet, cloudSession);
		}
		return null;
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String methodName = "";
		HttpSession ses = request.getSession();
		RestoreFileBean rfBean = (RestoreFileBean) form;
		SystemSession sysSes = (SystemSession) ses.getAttribute("system");
		User user = (User) ses.getAttribute("user");
		try
		{
			// Either a system session or a user session is enough to continue; with neither, the
			// request goes to logon.
			if (sysSes == null && user == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}
			// A button trigger may already have produced a forward or an ajax reply; in those
			// cases the page itself is not built.
			ActionForward forward = getActionForward(instance, rfBean, mapping, request, response);
			if (isForward(forward)) return forward;
			if (isAjax(forward)) return null;
			// A system-session request has no session user, so the user is looked up by the form's
			// user name.
			user = user != null ? user : ServerContext.getUserManager().getUser(rfBean.getUserName());
			BackupSet backupSet = user != null ? user.getBackupSet(rfBean.getBackupSet()) : null;
			Policy pol = user != null ? PolicyLoader.getPolicy(user, false) : null;
			// Buttons are still set on the failure path so the page can render its toolbar.
			if (backupSet == null)
			{
				setButtons(request, sysSes != null, pol, rfBean);
				return getActionForward(mapping, "failure", request, response);
			}
			
			// Use an empty HashSet to avoid duplication
			final HashSet<String> pathSet = new HashSet<String>();
			
			List<DropboxAlternateBean> beans = new ArrayList<DropboxAlternateBean>();
			// The restore set is obtained from a clone of the backup set with the form's
			// destination ID.
			RestoreSet restoreSet = (RestoreSet) SessionManager.getRestoreSet(user, backupSet.clone(), rfBean.getDestID(), request);
			BackupSetStorage backupMgr = getBackupMgr(request, pol, rfBean);
			// Each request gets a fresh node map, which is passed both to listNodes and to the
			// dropdown lookup in the listener.
			final Map<String, List<RestoreNode>> requestNodes = new HashMap<String, List<RestoreNode>>();
			com.ixdaria.obx.core.restore.cloudfile.dropboxbiz.DropboxNodeBrowser.listNodes(restoreSet, backupMgr, requestNodes, new DropboxNodeListener()
			{
				@Override
				public void onNode(String type, String path, String name, String nodeId, String parentId)
				{
					// If no duplication found, add to the collection. Otherwise, don't do anything
					if (!pathSet.add(path)) return;
					
					// Add object to list
					beans.add(new DropboxAlternateBean(type, path, name, nodeId, getNodeDropdown(backupMgr, requestNodes, parentId), getImageUrl(path)));
				}
			});
			// Numeric type wins first; equal types fall back to path order.
			Collections.sort(beans, new Comparator<DropboxAlternateBean>()
			{
				// Sorts by type, then by path
				@Override
				public int compare(DropboxAlternateBean bean1, DropboxAlternateBean bean2)
				{
					if (bean1.getType() < bean2.getType())
					{
						return -1;
					}
					else if (bean1.getType() > bean2.getType())
					{
						return 1;
					}
					else
					{	
						// Path values are not the same. Sort them alphabetically.
						if (!bean1.get("srcPath").equals(bean2.get("srcPath")))
						{
							// Adding "/" to both paths changes how a path ordering prefixes
							// compare: "Docs/" against "Docs 2/" differs at '/' versus ' ', so
							// "Docs 2" sorts before "Docs", while "Docs" still sorts before its
							// child "Docs/x". Paths differing only in case compare as 0.
							return (bean1.get("srcPath") + "/").compareToIgnoreCase(bean2.get("srcPath") + "/");
						}
						// Both type and path values are the same.
						return 0;
					}
				}
			});
			
			// The sorted rows are handed to the form's restore destination before the success page
			// renders.
			rfBean.getRestoreDestination().setAlternateBean(beans);
			
			setButtons(request, sysSes != null, pol, rfBean);
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			// The exception is logged as a GUI configuration error with an empty method name, and
			// the user sees the failure forward.
			ServerContext.getSystemLogger().log(e, methodName, "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}
	
	/**
	 * The icon follows the prefix of the given string; for example "Team Folders/Sales" maps to
	 * the team-folder icon, and a path without a known prefix gets "".
	 */
	final String getImageUrl(String nodeId)
	{
		if (nodeId.startsWith("Team Members"))
		{
			return "/cbs/images/rcmdsrc_Dropbox_Team_Member_48.png";
		}
		else if (nodeId.startsWith("Team Folders"))
		{
			return "/cbs/images/rcmdsrc_Dropbox_Team_Folder_48.png";
		}
		else if (nodeId.startsWith("Shared Folders"))
		{
			return "/cbs/images/rcmdsrc_Dropbox_Shared_Folder_48.png";
		}
		return "";
	}

	/**
	 * Uses the instance-wide node cache rather than a per-request map.
	 */
	final List<SelectOption> getNodeDropdown(BackupSetStorage backupMgr, String parentId)
	{
		return getNodeDropdown(backupMgr, nodeCache, parentId);
	}

	private List<SelectOption> getNodeDropdown(BackupSetStorage backupMgr, Map<String, List<RestoreNode>> nodes, String parentId)
	{
		// A list already held in dropdownCache for this parent is returned as is; otherwise one
		// option per child node is built, shown by display name with the node path as value.
		List<SelectOption> dd = dropdownCache.get(parentId);
		if (dd == null)
		{
			dd = new ArrayList<SelectOption>();
			for (RestoreNode resNode : com.ixdaria.obx.core.restore.cloudfile.dropboxbiz.DropboxNodeBrowser.getChildNodes(backupMgr, nodes, parentId))
			{
				dd.add(new SelectOption(resNode.getDisplayName(), resNode.getPath()));
			}
		}
		return dd;
	}

	private void setButtons(HttpServletRequest request, boolean isSystem, Policy policy, RestoreFileBean bean)
	{
		// A null form leaves buttons untouched.
		if (bean == null) { return; }
		bean.setTabs(ListIndexFileBean.TAB_LABELS);
		// Help is offered only when help display is on for the request and the policy grants read
		// access to the Help privilege.
		boolean showHelpBtn = HelpManager.isShowHelp(request) && (EditBackupSet.isEnableRead(isSystem, policy, PrivilegeConstant$Privilege.Help.getID()));
		bean.setRightButtons(showHelpBtn ? buttonsWithHelp : buttons);
	}
	
}
