/*
 * Runs the server job runner step of the add-backup-set wizard. It checks for a system or user
 * logon, then lets the base tab action return any forward from the static button triggers. When
 * there is no forward, it prepares the page by choosing buttons, restoring or copying settings
 * through the session wizard bean stored under "addBackupSet", and filling the runner host list
 * and location. Each navigation trigger first copies the form's server job runner settings into
 * that session bean, so Prev, Next and Save keep what was entered. When this step is entered with
 * prev=Y, it restores the runner settings from the session instead of rebuilding them.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.serverJobRunner.EditServerJobRunnerBean;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.serverJobRunner.DockerContainerMgr;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditServerJobRunner extends EditTabs<EditServerJobRunner> implements IConstant
{
	/** Singleton object for this bean action. */
	private static final EditServerJobRunner instance = new EditServerJobRunner();
	
	//-- begin trigger --//
	
	/** Trigger to process 'Save' button: store the bean in session and delegate to the user authentication step. */
	public static final ITrigger<EditServerJobRunner> userAuthTrigger = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		
		EditBackupSetBean bean = (EditBackupSetBean)form;
		
		// The entered runner settings reach the session bean before the request is handed to
		// EditWinUserAuth's save trigger, whose forward is returned unchanged.
		setSession(session, bean);
		
		return EditWinUserAuth.saveTrigger.execute(action, mapping, form, request, response);
	};
	
	/**
	 * Trigger to process 'Prev' button.
	 * No need to verify the object or set the error/s in the EditBean object.
	 * Just set the object to session and forward.
	 */
	public static final ITrigger<EditEncryption> prevTrigger = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		
		EditBackupSetBean bean = (EditBackupSetBean)form;
		
		setSession(session, bean);
		
		String forwardName = "destination";
		
		// A destination page that is not readable is skipped going back, so Prev lands on the
		// schedule step instead.
		if (!bean.getDestinations().isPageEnableRead())
		{
			forwardName = "schedule";
		}
		
		ActionForward forward = getActionForward(mapping, forwardName, request, response);
		
		//-- Indicate the next control to be from previous action --//
			
		if (forward != null)
		{
			// The flag tells the earlier step that it is being entered backwards; the null check
			// leaves a missing forward untouched.
			forward.setPath(forward.getPath() + "?prev=Y");
		}
		
		return forward;
	};
	
	/** Trigger to process 'Next' button. */
	public static final ITrigger<EditEncryption> nextTrigger = (action, mapping, form, request, response) -> {
		HttpSession session = request.getSession();
		
		EditBackupSetBean bean = (EditBackupSetBean)form;
		
		setSession(session, bean);
		
		// Next always targets the encryption step and appears only in the read button sets, which
		// are used while the encryption page is readable.
		return getActionForward(mapping, "encryption", request, response);
	};
	
	/**
	 * Trigger to process 'Cancel' button.
	 * Forward the request back to the parent page.
	 */
	public static final ITrigger<EditServerJobRunner> cancelTrigger = (action, mapping, form, request, response) -> {
		EditBackupSetBean bean = (EditBackupSetBean)form;
		
		String parent = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();
		
		// When the general settings report preempted, Cancel returns to the policy edit URL rather
		// than the user edit URL.
		if (bean.getGeneral().isPreempted())
		{
			parent = IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl();
		}
		
		return executeNAddHeader(request, response, parent, "ajaxCancel");
	};
	
	/** Trigger to process 'Help' button. */
	public static final ITrigger<EditServerJobRunner> helpTrigger = (action, mapping, form, request, response) -> {
		return null;
	};
	
	//-- end trigger --//	
	
	//-- start tab --//

	/** Empty tabs: no sub tabs. */
	private static final TabInfo[] emptyTabs = new TabInfo[] {};
	
	//-- end tab --//
	
	//-- start button --//

	/** Buttons with View Help. */
	private static final ButtonInfo[] helpReadButtons = new ButtonInfo[] { // Help enable, and support read only
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
	};
	
	/** Buttons without View Help. */
	private static final ButtonInfo[] readButtons = new ButtonInfo[] { // Help disable, and support to read only
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
	};
	
	/** Buttons with View Help. */
	private static final ButtonInfo[] helpWriteButtons = new ButtonInfo[] { // Help enable, and support read / write
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", userAuthTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
	};
	
	/** Buttons without View Help. */
	private static final ButtonInfo[] writeButtons = new ButtonInfo[] { // Help disable, and support to read / write	
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", userAuthTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
	};
	
	//-- end button --//
	
	//-- start helper --//
	
	private static void setSession(HttpSession session, EditBackupSetBean bean)
	{
		if (session == null || bean == null)
		{
			return;
		}
		
		// The session wizard bean is created on first use so the copy below always has a target.
		EditBackupSetBean editBackupSetBean = (EditBackupSetBean)session.getAttribute("addBackupSet");
		
		if (editBackupSetBean == null)
		{
			editBackupSetBean = new EditBackupSetBean();
			
			session.setAttribute("addBackupSet", editBackupSetBean);
		}
		
		// Copies from the form's runner settings into the session's, the reverse of the restore
		// done in execute when prev=Y.
		bean.getServerJobRunner().clone(editBackupSetBean.getServerJobRunner());
	}
	
	//-- end helper --//

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String errorText = "";
		
		HttpSession session = request.getSession();

		EditBackupSetBean bean = (EditBackupSetBean)form;
		
		try
		{
			// Either a system logon or an end-user logon is enough; with neither, the request goes
			// to the logon forward.
			LoginUser system = (LoginUser) session.getAttribute("system");
			User user = (User) session.getAttribute("user");
			boolean isSystemLogon = system != null;

			if (system == null && user == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}
			
			
			// A real forward from the base class is returned as is in the else branch; otherwise
			// the page is prepared below.
			ActionForward actionForward = getActionForward(instance, bean, mapping, request, response);
			
			if (!isForward(actionForward))
			{
				// A system logon without a user leaves the policy null, which setButtons accepts.
				Policy policy = user == null ? null : PolicyUtil.getUserPolicy(user, false);
				
				setButtons(request, isSystemLogon, policy, bean);
				
				// Without the session wizard bean there is nothing to restore or copy, so the page
				// shows the form as it stands.
				EditBackupSetBean editBackupSetBean = (EditBackupSetBean)session.getAttribute("addBackupSet");
				
				if (editBackupSetBean == null)
				{
					return getActionForward(mapping, "success", request, response);
				}
				
				String prev = request.getParameter("prev");
				
				// Coming back from a later step restores the form's runner settings from the
				// session and skips recomputing the host list and location.
				if ("Y".equals(prev))
				{
					editBackupSetBean.getServerJobRunner().clone(bean.getServerJobRunner());
					return getActionForward(mapping, "success", request, response);
				}
				
				//-- Copy general settings from the session bean --//
				
				editBackupSetBean.getGeneral().clone(bean.getGeneral());
				
				//-- Edit server job runner --//
				
				editServerJobRunner(request, bean);
			}
			else
			{
				return actionForward;
			}
		}
		catch (Throwable t)
		{
			// Any failure is printed, logged as a GUI configuration error with empty error text,
			// and sent to the failure forward.
			t.printStackTrace();
			ServerConfig.getSystemLogger().log(t, errorText, "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
		
		return getActionForward(mapping, "success", request, response);
	}

	private void editServerJobRunner(HttpServletRequest request, EditBackupSetBean bean)
	{
		// Returns early when any needed part is missing, leaving the runner bean untouched.
		if (request == null || bean == null || bean.getGeneral() == null || bean.getServerJobRunner() == null)
		{
			return;
		}

		EditServerJobRunnerBean serverJobRunner = bean.getServerJobRunner();
		
		// A null host type means the CBS entry depends only on the local runner setting.
		List<SelectOption> runnerHostList = getRunnerHostList(request, null);
		
		serverJobRunner.setRunnerHostList(runnerHostList);
		
		// The location comes from the configured destination whose ID equals the server run
		// destination. Only the first match is used, and only Azure and GCS set it, lowercased, so
		// "EastUS" is stored as "eastus". With no match or another cloud, the location stays as it
		// was.
		String serverRunDestination = bean.getDestinations().getServerRunDestination();
		List<EditDestinationBean> destinationBeanList = CbsConfig.getConfig().getDestinationsCol();
		
		for (EditDestinationBean destinationBean : destinationBeanList)
		{
			if (!serverRunDestination.equals(destinationBean.getID()))
			{
				continue;
			}
			
			if (IConstant$Cloud.Azure.name().equals(destinationBean.getDestination()))
			{
				serverJobRunner.setLocation(destinationBean.getAzure().getLocation().toLowerCase());
			}
			else if (IConstant$Cloud.GCS.name().equals(destinationBean.getDestination()))
			{
				serverJobRunner.setLocation(destinationBean.getGcs().getLocation().toLowerCase());
			}
			
			break;
		}
	}
	
	public static List<SelectOption> getRunnerHostList(HttpServletRequest request, String hostType)
	{
		List<SelectOption> runnerHostList = new ArrayList<>();
		
		// CBS is offered when local runners are allowed, or when the caller passes "CBS", which
		// keeps the entry even with local runners disallowed.
		if (CbsConfig.getConfig().isAllowLocalRunner() || "CBS".equals(hostType))
		{
			SelectOption option = new SelectOption(WebResources.getMessage(request, "jsp.obs.access.user.backupSets.serverJobRunner.CBS"), "CBS");
			runnerHostList.add(option);
		}
		
		// A null runner list adds nothing, so the result can be empty or hold only CBS.
		List<EditConfigBean.ServerJobRunner> serverRunnerList = CbsConfig.getConfig().getServerJobRunnerList();
		
		if (serverRunnerList != null)
		{
			for (EditConfigBean.ServerJobRunner runner : serverRunnerList)
			{
				// value format: <container type>+[<region>+]<id>, the region only for Azure
				StringBuilder sb = new StringBuilder();
				// An Azure runner with region westeurope and id 12 gives "AZURE+westeurope+12";
				// any other container type gives type, "+", then id, with no region.
				sb.append(runner.getContainerType())
					.append("+")
					.append(DockerContainerMgr.HostType.AZURE.name().equals(runner.getContainerType()) ? runner.getAzureAccInfo().getRegion() + "+" : "")
					.append(runner.getId());
				
				SelectOption option = new SelectOption(runner.getName(), sb.toString());
				runnerHostList.add(option);
			}
		}
		
		return runnerHostList;
	}
	
	/**
	 * Sets the tabs and the right buttons of the bean.
	 * @param request				current http request
	 * @param isSystemLogon	true if system logon, else false
	 * @param policy			current policy. Can be null.
	 * @param bean				the relevant bean.
	 */
	private void setButtons(HttpServletRequest request, boolean isSystemLogon, Policy policy, EditBackupSetBean bean)
	{
		if (bean == null)
		{
			return;
		} 
		
		// The step has no sub tabs, so the tab list is reset on every page build.
		bean.setTabs(emptyTabs);

		// Help shows only when the request allows it and the logon has read access to the Help
		// privilege.
		boolean isHelpEnabled = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSystemLogon, policy, PrivilegeConstant$Privilege.Help.getID());
		
		// With the encryption page not readable, Next has nowhere to go, so Save replaces it;
		// otherwise Prev, Next and Cancel are shown.
		if (isReadyToCreateBackupSet(bean))
		{
			setCreateBackupSetButton(request, isHelpEnabled, bean);
		}
		else if (isHelpEnabled)
		{
			bean.setRightButtons(helpReadButtons);
		}
		else
		{
			bean.setRightButtons(readButtons);
		}
	}
	
	private void setCreateBackupSetButton(HttpServletRequest request, boolean isHelpEnabled, EditBackupSetBean bean)
	{
		if (isHelpEnabled)
		{
			bean.setRightButtons(helpWriteButtons);
		}
		else
		{
			bean.setRightButtons(writeButtons);
		}
	}
	
	public static boolean isReadyToCreateBackupSet(EditBackupSetBean bean)
	{
		// A hidden encryption page is the only condition for offering Save from this step.
		return !bean.getOthers().getEncryption().isPageEnableRead();
	}
}
