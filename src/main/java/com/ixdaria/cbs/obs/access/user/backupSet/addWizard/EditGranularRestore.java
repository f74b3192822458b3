/*
 * Runs one step of the add-backup-set wizard: the Open Direct settings for "FILE" sets, or the
 * granular restore settings for the two virtualization types. execute checks logon, lets
 * getActionForward with the shared instance handle the request first, resets privileges and picks
 * the button bar. It then copies the form's general and per-type sections into the "addBackupSet"
 * session bean and applies first-visit defaults. The Prev, Next and Cancel triggers move the
 * wizard onward or back, and every trigger reads or writes the same session bean.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.Collection;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditGranularRestore extends EditTabs<EditGranularRestore> implements IConstant {
	/**
	 * Shared instance that execute passes to getActionForward.
	 */
	private static final EditGranularRestore actionInstance = new EditGranularRestore(); 
	
	/**
	 * Goes back to the destination step when that page is readable, otherwise to the schedule
	 * step, after syncing the form with the session bean. The "?prev=Y" suffix marks the request
	 * as backward navigation; this class's own execute skips first-visit defaults when it sees
	 * that flag.
	 */
	public static final ITrigger<EditDestination> prevTrigger = (prevAction, prevMapping, prevForm, prevReq, prevResp) -> {
		HttpSession session = prevReq.getSession();
		EditBackupSetBean addBean = (EditBackupSetBean)prevForm;
		setSession(session, addBean);
		String actionName = "schedule";
		
		if(addBean.getDestinations().isPageEnableRead())
		{
			actionName = "destination";
		}

		// getActionForward may return null, so the suffix is only added to a real forward.
		ActionForward af = getActionForward(prevMapping, actionName, prevReq, prevResp);
		if (af != null) {
			af.setPath(af.getPath() + "?prev=Y");
		}						
		return af;
	};
	
	/**
	 * Brings the session bean's Open Direct or granular restore section, including its page read
	 * and read-only flags, into the form bean, chosen by the session bean's type.
	 */
	static void setSession(HttpSession session, EditBackupSetBean addBean)
	{
		// With no session or no form bean there is nothing to sync, so the call quietly does
		// nothing.
		if(session==null || addBean==null)
		{
			return;
		}
		EditBackupSetBean sessBean = (EditBackupSetBean)session.getAttribute("addBackupSet");
		// Creates and stores an empty session bean when none exists, so later steps find one under
		// "addBackupSet".
		if (sessBean == null)
		{
			sessBean = new EditBackupSetBean();
			session.setAttribute("addBackupSet", sessBean);
		}
		// Only "FILE" and the two virtualization types are handled; any other type leaves the form
		// bean unchanged.
		if("FILE".equals(sessBean.getGeneral().getType()))
		{
			addBean.getOthers().getOpenDirect().setPageEnableRead(sessBean.getOthers().getOpenDirect().isPageEnableRead());
			addBean.getOthers().getOpenDirect().setPageReadOnly(sessBean.getOthers().getOpenDirect().isPageReadOnly());
			addBean.getOthers().getOpenDirect().clone(sessBean.getOthers().getOpenDirect());
		}
		else if("Microsoft Windows Virtualization".equals(sessBean.getGeneral().getType())
		|| "VMware Virtualization".equals(sessBean.getGeneral().getType()))
		{
			addBean.getOthers().getGranularRestore().setPageEnableRead(sessBean.getOthers().getOpenDirect().isPageEnableRead());
			addBean.getOthers().getGranularRestore().setPageReadOnly(sessBean.getOthers().getOpenDirect().isPageReadOnly());
			addBean.getOthers().getGranularRestore().clone(sessBean.getOthers().getGranularRestore());
		}
	}

	/**
	 * Handles Next: it saves the general section, validates Open Direct access, marks which
	 * feature section is readable, syncs with the session and picks the next wizard page.
	 */
	public static final ITrigger<EditDestination> nextTrigger = new ITrigger<EditDestination>() {
		public ActionForward execute(
			StrutsAction oAction,
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest req,
			HttpServletResponse resp) 
			{
				HttpSession session = req.getSession();
				EditBackupSetBean addBean = (EditBackupSetBean)form;
				EditBackupSetBean sessBean = (EditBackupSetBean)session.getAttribute("addBackupSet");
				// The general section is copied into the session first, so the type checks below
				// see the type the user just submitted.
				sessBean.getGeneral().clone(addBean.getGeneral());
				
				try 
				{
					// A refused module or quota check is logged and becomes an error forward
					// carrying the localized message, and the step does not advance.
					checkOpenDirectAccess(addBean, req);
				}
				catch (Exception e) 
				{
					ServerContext.getLogger().logEvent(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError); // logMessage + throwable -> logEvent: the info-level entry with the trace
					return ErrorForwards.getErrorForward(e.getMessage());
				}
				
				boolean isEnableEncryption = false;
				// Exactly one of the two sections is made readable for a handled type, and
				// isEnableEncryption records whether that feature is switched on; for other types
				// it stays false.
				if ("FILE".equals(sessBean.getGeneral().getType()))
				{
					addBean.getOthers().getOpenDirect().setEnableRead(true);
					addBean.getOthers().getGranularRestore().setEnableRead(false);
					isEnableEncryption = addBean.getOthers().getOpenDirect().isEnable();
				}
				else if("Microsoft Windows Virtualization".equals(sessBean.getGeneral().getType())
				|| "VMware Virtualization".equals(sessBean.getGeneral().getType()))
				{
					addBean.getOthers().getOpenDirect().setEnableRead(false);
					addBean.getOthers().getGranularRestore().setEnableRead(true);
					isEnableEncryption = addBean.getOthers().getGranularRestore().isEnable();
				}

				setSession(session, addBean);
				
				// Defaults to the encryption step; the branches below may replace it with the
				// Windows user authentication step.
				String jsp = "/cbs/obs/access/user/backupSet/addWizard/EditEncryption.do";
				String winUserAuthURL = "/cbs/obs/access/user/backupSet/addWizard/EditWinUserAuth.do";
				// In policy mode (preempted), the encryption step is used only when it is readable
				// and neither ShadowProtect encryption nor the feature is on. Cloud-based types go
				// there only if it is readable. Otherwise only a Windows OS skips it; for example,
				// a non-preempted, non-cloud Linux set goes to EditEncryption.do.
				if(addBean.getGeneral().isPreempted())
				{
					if("ShadowProtect Bare Metal".equals(addBean.getGeneral().getType())
					&& addBean.getGeneral().getShadowProtect().isEncryptionEnabled())
					{
						jsp = winUserAuthURL;
					}
					else if (isEnableEncryption == true)
					{
						jsp = winUserAuthURL;
					}
					else if (addBean.getOthers().getEncryption().isEnableRead())
					{
						jsp = "/cbs/obs/access/user/backupSet/addWizard/EditEncryption.do";
					}
					else
					{
						jsp = winUserAuthURL;
					}
				}
				else if (addBean.getGeneral().isTypeCloudBased())
				{
					if (addBean.getOthers().getEncryption().isEnableRead()) 
					{
						jsp = "/cbs/obs/access/user/backupSet/addWizard/EditEncryption.do";
					} 
					else 
					{
						jsp = winUserAuthURL; 
					}
				}
				else
				{
					if(OS.WINDOWS.getName().equals(addBean.getGeneral().getOs()))
					{
						jsp = winUserAuthURL;
					}
				}
				return executeNAddHeader(req, resp, jsp, "ajaxOK");
			}

			// Returns quietly for null input, policy mode, a disabled feature, no "EditUserBean"
			// in the session, or a failed user lookup. It throws only when the user's module
			// settings exist and disallow Open Direct, or when the quota is used up.
			public void checkOpenDirectAccess(EditBackupSetBean addBean, HttpServletRequest aReq) throws Exception
			{
				if (addBean == null || aReq == null)
					return;
				
				EditGeneralBean general = addBean.getGeneral();
				if (general == null || general.isPreempted())
					return;
			
				EditOthersBean others = addBean.getOthers();
				if (others == null)
					return;
				
				boolean isEnable = false; 
				if ("FILE".equals(general.getType())) // open Direct
					isEnable = others.getOpenDirect().isEnable();
				else if ("Microsoft Windows Virtualization".equals(general.getType()) || "VMware Virtualization".equals(general.getType())) // Granular Restore
					isEnable = others.getGranularRestore().isEnable();

				if (isEnable == false)
					return;
			
				EditUserBean bean = (EditUserBean)aReq.getSession().getAttribute("EditUserBean");
				if (bean == null) 
					return;
				
				User user = null;
				try 
				{
					user = ServerContext.getUserManager().getUser(bean.getUserProfile().getNameNOwner().getLoginName());
				} 
				catch(Exception e) 
				{
					return;
				}
				
				ModuleSettings moduleSettings = user.getModuleSettings();
				// Null module settings do not block the check; only settings that are present and
				// report Open Direct disabled do.
				if(moduleSettings != null && !moduleSettings.isOpenDirectEnabled()) 
				{
					throw new Exception(CoreMessages.messageBundle.getMessage("OPENDIRECT_MODULE_NOT_ENABLED_AND_PLEASE_CONTACT_ADMIN", aReq));
				}
				
				// Passing a null user makes the quota check look the user up again by login name.
				if(!isOpenDirectQuotaEnough(bean, null)) 
				{
					throw new Exception(CoreMessages.messageBundle.getMessage("OPENDIRECT_MODULE_NOT_ENOUGH_QUOTA_AND_PLEASE_CONTACT_ADMIN", aReq));
				}
			}	
		};
	
	/**
	 * Counts the user's backup sets that have Open Direct enabled and requires the quota to exceed
	 * that count strictly. With a quota of 3 and 2 enabled sets the result is true; with 3 enabled
	 * sets it is false. A quota of 0 always fails.
	 */
	public static boolean isOpenDirectQuotaEnough(EditUserBean aBean, User aUser) 
	{
		// Without a user bean there is no quota to compare, so the answer is false.
		if (aBean == null)
			return false;

		long opendirectBackupSetCount = 0;
		try 
		{
			// The given user is used when present; otherwise the user is looked up by the bean's
			// login name.
			User user = aUser != null ? aUser : ServerContext.getUserManager().getUser(aBean.getUserProfile().getNameNOwner().getLoginName());
			
			for(BackupSet backupSet : user.getBackupSetList())
			{
				if(backupSet.isOpenDirectEnabled()) 
				{
					opendirectBackupSetCount += 1;
				}
			}			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return aBean.getOpenDirectQuota() > opendirectBackupSetCount;
	}	
	
	/**
	 * Cancel returns to the user editor, or to the policy editor when the wizard runs in policy
	 * mode.
	 */
	public static final ITrigger<EditDestination> cancelTrigger = (cnclAction, cnclMapping, cnclForm, cnclReq, cnclResp) -> {
		EditBackupSetBean addBean = (EditBackupSetBean)cnclForm;
		String jsp = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();
		if(addBean.getGeneral().isPreempted())
		{
			jsp = IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl();
		}
		return executeNAddHeader(cnclReq, cnclResp, jsp, "ajaxCancel");
	};
		
	/**
	 * Help yields no forward; it is only wired into the button bars that show help.
	 */
	public static final ITrigger<EditDestination> helpTrigger = (cnclAction, cnclMapping, cnclForm, cnclReq, cnclResp) -> { return null; };
	
	/**
	 * Empty, so this wizard step shows no tabs.
	 */
	private static final TabInfo[] tabs = 
	{
	};

	/**
	 * Four button bars that differ in Next versus Save and in whether Help is shown; setButtons
	 * picks one for each request.
	 */
	private static final ButtonInfo[] buttonsWithHelp =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", EditGranularRestore.prevTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", EditGranularRestore.nextTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditGranularRestore.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditGranularRestore.helpTrigger)
	};

	private static final ButtonInfo[] buttonsNoHelp =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", EditGranularRestore.prevTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", EditGranularRestore.nextTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditGranularRestore.cancelTrigger)
	};
	
	/**
	 * The Save variants replace Next with the save trigger from EditWinUserAuth, for cases where
	 * the wizard ends at this step.
	 */
	private static final ButtonInfo[] saveButtonsWithHelp =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", EditGranularRestore.prevTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", EditWinUserAuth.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditGranularRestore.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditGranularRestore.helpTrigger)
	};

	private static final ButtonInfo[] saveButtonsNoHelp =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", EditGranularRestore.prevTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", EditWinUserAuth.saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditGranularRestore.cancelTrigger)
	};

	/**
	 * Requires a system session or a logged-in user, rebuilds privileges and buttons, then syncs
	 * the form into the session bean and applies first-visit defaults unless the request came back
	 * with prev=Y.
	 */
	@Override
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest req, 
		HttpServletResponse resp) 
	{
		String errMsg = "";
		HttpSession session = req.getSession();
		ActionForward ac = null;
		
		EditBackupSetBean backupSetBean = (EditBackupSetBean)form;
		try
		{
			SystemSession sysSession = (SystemSession)session.getAttribute("system");
			User user = (User)session.getAttribute("user");
			EditUserBean bean = (EditUserBean)session.getAttribute("EditUserBean");
			// Clears any error message left on the user bean by an earlier step.
			if(bean != null)bean.setErrorMessage("");
			
			// A system (admin) session or a user session is enough; with neither, the request goes
			// to the logon page.
			if(sysSession == null && user==null)
			{
				return getActionForward(mapping, "system-logon", req, resp);
			}

			// A forward produced here is returned at once, before any session syncing.
			ac = getActionForward(actionInstance, backupSetBean, mapping, req, resp);
			if(isForward(ac))
			{
				return ac;
			}
			boolean isAdmin = sysSession != null;
			Policy policy = null;
			// A group policy is loaded only outside policy mode and only when a user bean exists;
			// otherwise it stays null when the help privilege is checked.
			if(!backupSetBean.getGeneral().isPreempted() && bean != null)
			{
				policy = PolicyLoader.getPolicy(bean.getUserProfile().getUserGroupIDList(), false);
			}
			setPrivilege(req); //always reset the ReadOnly
			setButtons(req, isAdmin, policy, backupSetBean);
		
			EditBackupSetBean sessBean = (EditBackupSetBean)session.getAttribute("addBackupSet");
			// With no wizard state in the session, the page is shown without syncing or defaults.
			if(sessBean==null)
			{
				return getActionForward(mapping, "success", req, resp);
			}
			// Only the section that matches the submitted type is copied into the session, next to
			// the general section.
			sessBean.getGeneral().clone(backupSetBean.getGeneral());
			String backupSetType = backupSetBean.getGeneral().getType();
			if("FILE".equals(backupSetType))
			{
				sessBean.getOthers().getOpenDirect().clone(backupSetBean.getOthers().getOpenDirect());
			}
			else if("Microsoft Windows Virtualization".equals(backupSetType)
			|| "VMware Virtualization".equals(backupSetType))
			{
				sessBean.getOthers().getGranularRestore().clone(backupSetBean.getOthers().getGranularRestore());
			}
			if ("Y".equals(req.getParameter("prev")))
				return getActionForward(mapping, "success", req, resp);
			
			editGranularRestore(bean, backupSetType, req, backupSetBean);
			return getActionForward(mapping, "success", req, resp);
		}
		catch (Throwable t)
		{
			ServerContext.getLogger().logError(t, errMsg, "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", req, resp);
		}
	}

	/**
	 * Applies defaults only on the first visit to the matching section and marks it visited, so
	 * values the user changes later are not reset. Policy mode and null input are skipped.
	 */
	private void editGranularRestore(
		EditUserBean bean,
		String backupSetType,
		HttpServletRequest request,
		EditBackupSetBean backupSetBean) 
	{
		if(request == null || bean == null || backupSetBean == null || backupSetBean.getOthers() == null) 
		{ 
			return;
		}
		
		if(backupSetBean.getGeneral().isPreempted())
		{
			return;
		}

		if ("FILE".equals(backupSetType))
		{
			if (!backupSetBean.getOthers().getOpenDirect().isVisit()) // defaults are applied only on the first visit
			{
				setDefValue(bean, backupSetType, request, backupSetBean, backupSetBean.getOthers().getOpenDirect().isPageEnableRead());
				backupSetBean.getOthers().getOpenDirect().setVisit(true);
			}
		}
		else if("Microsoft Windows Virtualization".equals(backupSetType) 
		|| "VMware Virtualization".equals(backupSetType))
		{
			if (!backupSetBean.getOthers().getGranularRestore().isVisit()) // defaults are applied only on the first visit
			{
				setDefValue(bean, backupSetType, request, backupSetBean, backupSetBean.getOthers().getGranularRestore().isPageEnableRead());
				backupSetBean.getOthers().getGranularRestore().setVisit(true);
			}
		}
	}

	/**
	 * Turns both Open Direct and granular restore off in the form bean, whatever the type or page
	 * flag passed in; null input leaves the bean untouched.
	 */
	public static void  setDefValue(
			EditUserBean bean,
			String backupSetType,
			HttpServletRequest request,
			EditBackupSetBean addBean,
			boolean isPageEnableRead)
	{
		if (request == null || bean == null || addBean == null || addBean.getOthers() == null) 
		{ 
			return;
		}
		addBean.getOthers().getOpenDirect().setEnable(false);
		addBean.getOthers().getGranularRestore().setEnable(false);
		
	}
	
	/**
	 * Calls EditBackupSet.setReadOnly with false and the session's "GRANTED_PRIVILEGES" for the
	 * Open Direct and granular restore privilege IDs.
	 */
	public static void setPrivilege(HttpServletRequest req)
	{
		if(req==null)
		{
			return;
		}
		EditBackupSet.setReadOnly(false, (Collection)req.getSession().getAttribute("GRANTED_PRIVILEGES"), PrivilegeConstant$Privilege.OthersSettingsOpenDirect.getID());
		EditBackupSet.setReadOnly(false, (Collection)req.getSession().getAttribute("GRANTED_PRIVILEGES"), PrivilegeConstant$Privilege.OthersSettingsGranularRestore.getID());
	}
	
	/**
	 * Help is shown only when HelpManager allows it and the help privilege is readable for this
	 * admin flag and policy. Cloud file or Exchange Online sets that do not run on the server get
	 * Save instead of Next when the encryption page is not readable; every other case gets Next.
	 */
	private void setButtons(HttpServletRequest req, boolean isAdmin, Policy policy, EditBackupSetBean bean)
	{
		if(bean == null)
		{
			return;
		}
		bean.setTabs(tabs);
		boolean showHelp = HelpManager.isShowHelp(req) && EditBackupSet.isEnableRead(isAdmin, policy, PrivilegeConstant$Privilege.Help.getID());
		if((bean.getGeneral().isCloudFileType() || bean.getGeneral().isOffice365ExchangeOnline()) && !bean.getGeneral().isServerRun())
		{
			if(!bean.getOthers().getEncryption().isPageEnableRead())
			{
				if(showHelp)
				{
					bean.setRightButtons(saveButtonsWithHelp);
				}
				else
				{
					bean.setRightButtons(saveButtonsNoHelp);
				}
			}
			else
			{
				if(showHelp)
				{
					bean.setRightButtons(buttonsWithHelp);
				}
				else
				{
					bean.setRightButtons(buttonsNoHelp);
				}
			}
		}
		else
		{
			if(showHelp)
			{
				bean.setRightButtons(buttonsWithHelp);
			}
			else
			{
				bean.setRightButtons(buttonsNoHelp);
			}
		}
	}
}
