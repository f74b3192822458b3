/*
 * Builds the page of Dropbox restore alternates for one backup set and handles its Prev, Restore,
 * Cancel and Help buttons. execute first hands button presses to the trigger lambdas; otherwise it
 * resolves the user, backup set, policy, restore set and cloud store. It then has
 * RestoreUtils.listAlternates report each alternate through a callback, turning each one into a
 * DropboxAlternateBean. The beans are sorted and stored on the form bean's restore destination.
 * The two cache fields belong to the action object, so every request it serves shares them;
 * execute clears and refills them while holding a lock on fileListCache, and getNodeDropdown reads
 * them from inside the callback.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.BackupSetCloudStore;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.restore.RestoreMappingCallback;
import com.ixdaria.obx.core.restore.RestoreUtils;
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
import java.util.Set;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DropboxAlternate extends EditTabs<DropboxAlternate> implements IConstant, com.ixdaria.cbs.IConstant
{
	private static final DropboxAlternate 			instance 		= new DropboxAlternate();

	public static final ITrigger<DropboxAlternate>	backTrigger		= (a,m,f,req,res) ->	{
		return getActionForward(m, "dest", req, res);
	};

	/**
	 * Runs the restore for the submitted form. A submit redirects to EditUser.do, since the true
	 * flag asks for a redirect; any other press answers with an ajax cancel header pointing at the
	 * edit-user URL. An exception becomes an error forward carrying its message.
	 */
	public static final ITrigger<DropboxAlternate>	restoreTrigger	= (a,m,f,req,res) ->	{
		RestoreFileBean bean = ((RestoreFileBean) f);
		try
		{
			RestoreDestination.restore(req, bean);
			
			String url = com.ixdaria.cbs.IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();
			if (bean.isSubmit())
			{
				return new ActionForward("/obs/access/user/EditUser.do", true);
			}
			return executeNAddHeader(req, res, url, "ajaxCancel");
		}
		catch (Exception error)
		{
			return ErrorForwards.getErrorForward(error.getMessage());
		}
	};

	public static final ITrigger<DropboxAlternate>	cancelTrigger	= (a,m,f,req,res) ->	{
		// Restore and cloud session state are both cleared before returning to the edit-user page,
		// so a later restore starts fresh.
		SessionManager.clearRestoreSession(req.getSession());
		
		SessionManager.clearCloudSession(req.getSession());
		
		return executeNAddHeader(req, res, com.ixdaria.cbs.IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxCancel");
	};

	public static final ITrigger<DropboxAlternate>	helpTrigger		= (a,m,f,req,res) ->	{
		return null;
	};

	/**
	 * setButtons chooses between this array and the one without Help.
	 */
	private static final ButtonInfo					buttonsWithHelp[]	= new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", backTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Restore", "images/btn_ico_restore_72.png", restoreTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	private static final ButtonInfo					buttons[]		= new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png",
					backTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Restore", "images/btn_ico_restore_72.png",
					restoreTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png",
					cancelTrigger) };
	
	private final Map<String,List<FileEntry>>		fileListCache	= new HashMap<>();
	private final Map<String,List<SelectOption>>	dropdownCache	= new HashMap<>();
	
	/**
	 * The user comes from the session, or is looked up by the bean's user name when there is none.
	 * The method returns null unless the set is a cloud file type and its settings are
	 * CloudFileSettings. Passwords are converted with the set's token encryption key on a clone of
	 * the destination before the cloud manager is obtained.
	 */
	public static BackupSetCloudStore<?,?> getBackupMgr(HttpServletRequest req, Policy policy, RestoreFileBean<?> bean) 
	{
		HttpSession session = req.getSession(false);
		User user = (session != null ? (User) session.getAttribute("user") : null);
		if (user == null)
		{
			user = ServerConfig.getUserManager().getUser(bean.getUserName());
		}
		BackupSet backupSet = user.getBackupSet(bean.getBackupSet());
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
	
		if (!backupSet.isCloudFileType() || !(appSettings instanceof CloudFileSettings)) 
		{
			return null;
		}
		
		AbstractDestination d = ((CloudFileSettings)appSettings).getDestination().clone();
		User.convertSettingPasswords(SessionManager.settingPasswordKey, false, backupSet.getTokenEncryptionKey(), d);
		CloudStorage cloudMgr = SessionManager.getCloudManager(d, req, true, null, true, policy, user.getClientType());
		
		return new BackupSetCloudStore<>(backupSet, cloudMgr);
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response)
	{
		String methodName = "";
		ActionForward fwd;
		HttpSession session = request.getSession();
		RestoreFileBean bean = (RestoreFileBean) form;
		LoginUser systemUser = (LoginUser) session.getAttribute("system");
		User user = (User) session.getAttribute("user");

		try
		{
			// A session must hold either a system login or a user; with neither, the request goes
			// to the logon page.
			if (systemUser == null && user == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			// A button press is resolved here. A real forward is returned as it is. An ajax result
			// returns null because the trigger has already written the response.
			fwd = getActionForward(instance, bean, mapping, request, response);
			if (isForward(fwd))
			{
				return fwd;
			}
			
			if (isAjax(fwd))
			{
				return null;
			}
			
			// A system (admin) session has no user attribute, so the user is loaded by the name
			// carried in the form bean.
			if (user==null)
			{
				user = ServerConfig.getUserManager().getUser(bean.getUserName());
			}
			BackupSet backupSet = (user!=null ? user.getBackupSet(bean.getBackupSet()) : null);
			Policy policy = (user!=null ? com.ixdaria.cbs.core.pol.PolicyUtil.getPolicy(user, false) : null);
			
			if (backupSet==null)
			{
				// Buttons are still set on the failure path so the error page shows the same
				// toolbar.
				setButtons(request,systemUser!=null, policy, bean);
				return getActionForward(mapping, "failure", request, response);
			}
			
			List<DropboxAlternateBean> list = new ArrayList<>();			
			Set<String> nodeSet = new HashSet<>();

			WsSeparateProcRestoreSet restoreSet = (WsSeparateProcRestoreSet)SessionManager.getRestoreSet(user, backupSet.clone(), bean.getDestID(), request);
			BackupSetCloudStore backupMgr = getBackupMgr(request, policy, bean);
			
			com.ixdaria.obx.core.restore.RestoreUtils r = new com.ixdaria.obx.core.restore.RestoreUtils();
			// The caches are cleared and then rebuilt by listAlternates, which fills fileListCache
			// while the callback reads both caches through getNodeDropdown.
			synchronized (fileListCache)
			{
			fileListCache.clear();
			dropdownCache.clear();
			r.listAlternates(restoreSet, backupMgr, fileListCache, new RestoreMappingCallback() {

				@Override
				public void onAlternate(String originalName, String originalPath,
						String newName, String newPath, String nodeCacheKey)
				{
					// Each original path is listed only once
					if (!nodeSet.add(originalPath)) return;
					
					// Each alternate gets a dropdown of nodes under its cache key and an icon
					// chosen from its original path.
					list.add(new DropboxAlternateBean(originalName, originalPath, newName, newPath, getNodeDropdown(backupMgr, nodeCacheKey), getImageUrl(originalPath)));
				}
				
			});
			}
			
			// Sorts by icon, then original name, then original path, all ignoring case. A null
			// bean sorts after a non-null one: compareBeans(null, b) returns 1.
			Collections.sort(list, new Comparator()
			{

				@Override
				public int compare(Object o1, Object o2)
				{
					return compareBeans((DropboxAlternateBean)o1, (DropboxAlternateBean)o2);
				}
			
				public int compareBeans(DropboxAlternateBean b1, DropboxAlternateBean b2) 
				{
					if (b1==null || b2==null)
					{
						return (b1==null ? (b2==null ? 0 : 1) : -1);
					}
					
					int d = StringUtil.compareToIgnoreCase(b1.getImage(), b2.getImage());
					if (d!=0)
					{
						return d;
					}
					
					d = StringUtil.compareToIgnoreCase(b1.getOriginalName(), b2.getOriginalName());

					if (d!=0)
					{
						return d;
					}
					
					return StringUtil.compareToIgnoreCase(b1.getOriginalPath(), b2.getOriginalPath());
				}
			});
			
			bean.getRestoreDestination().setAlternateBean(list);

			setButtons(request, systemUser!=null, policy, bean);
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable t)
		{
			// Any throwable, including errors, is logged as a GUI config error and sent to the
			// failure page.
			ServerConfig.getSystemLog().log(t, methodName, "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}

	}
	
	/**
	 * Prefixes are tested in order, so "Team Folders/Sales" gets the team-folder icon. A path
	 * matching none of them yields an empty string.
	 */
	final String getImageUrl(String nodePath)
	{
		if (nodePath.startsWith("Team Members")) return "/cbs/images/rcmdsrc_Dropbox_Team_Member_48.png";
		if (nodePath.startsWith("Team Folders")) return "/cbs/images/rcmdsrc_Dropbox_Team_Folder_48.png";
		if (nodePath.startsWith("Shared Folders")) return "/cbs/images/rcmdsrc_Dropbox_Shared_Folder_48.png";
		return "";
	}
	
	final List<SelectOption> getNodeDropdown(BackupSetCloudStore<?,?> backupMgr, String nodeCacheKey) 
	{
		// On a miss, options are built from RestoreUtils.listNodes using the entries
		// listAlternates stored in fileListCache. Each option pairs a node's display name with its
		// path.
		List nodeList = dropdownCache.get(nodeCacheKey);
		if (nodeList==null)
		{
			nodeList = new ArrayList();
			
			for(FileEntry n : RestoreUtils.listNodes(backupMgr, fileListCache, nodeCacheKey))
			{
				nodeList.add(new SelectOption(n.getDisplayName(), n.getPath()));
			}
		}
		return nodeList;
	}
	
	/**
	 * A null bean is ignored. The Help button is added only when help is shown for the request and
	 * the policy allows reading the Help privilege.
	 */
	private void setButtons(HttpServletRequest req, boolean isAdmin, Policy pol, RestoreFileBean<?> bean)
	{
		if (bean==null) return;
		
		bean.setTabs(ListIndexFileBean.TAB_LABELS);
		bean.setRightButtons( (HelpManager.isShowHelp(req) && EditBackupSet.isEnableRead(isAdmin, pol, PrivilegeConstant$Privilege.Help.getID()))? buttonsWithHelp : buttons );
	}
}
