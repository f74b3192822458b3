/*
 * Runs the destination step of the add-backup-set wizard as a Struts action. execute checks that a
 * system or user session exists and lets the EditTabs dispatch hand a pressed button to one of the
 * trigger lambdas. It then picks the right-hand buttons and fills the destination list tables.
 * Wizard data shared between steps lives in the session attribute "addBackupSet": setSession
 * copies this page's destinations into it before navigating, and execute copies them back when the
 * request carries prev=Y. Google Workspace document-copy destinations get their own list table
 * with create and delete triggers.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.core.pol.BackupDestinationSettingsManager;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.mfa.MFAUtils;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$DelBSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GDBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationListViews;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.profile.GoogleWorkspaceHelper;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditDestination extends EditTabs<EditDestination> implements IConstant
{
	/**
	 * Single shared instance handed to getActionForward so button dispatch runs the triggers
	 * against it; per-request state lives only in the session and the form bean.
	 */
	private static final EditDestination instance = new EditDestination();
	
	// START - define trigger methods
	public static final ITrigger<EditDestination> prevTrigger = (action, mapping, form, request, response) ->
	{
		// Saves this page's destinations into the session copy before leaving, then sends the
		// schedule step the same prev=Y marker that execute here reads to restore from that copy
		// instead of rebuilding.
		setSession(request.getSession(), (EditBackupSetBean) form);
		ActionForward forward = getActionForward(mapping, "schedule", request, response);
		if (forward != null)
		{
			forward.setPath(forward.getPath() + "?prev=Y");
		}
		return forward;
	};
	
	public static final ITrigger<EditDestination> nextTrigger =  (action, mapping, form, request, response) -> 
	{
		HttpSession session =  request.getSession();
		EditBackupSetBean editBackupSetBean = (EditBackupSetBean) form;
		SystemSession system = (SystemSession) session.getAttribute("system");
	    // An MFA login skips the immutable-destination check below entirely.
	    boolean isMFALogin = ShowAccess.isMFAEnabled(request);
		
		// Server Run Backup Set cannot set immutable backup destination.
		String destination = editBackupSetBean.getDestinations() != null ? editBackupSetBean.getDestinations().getServerRunDestination() : null;
		// The check runs only when a server-run destination is chosen; a null or empty value lets
		// Next go ahead.
		if (destination != null && !"".equals(destination) && !isMFALogin)
		{
			Object object = session.getAttribute("EditUserBean");
			EditUserBean editUserBean = (EditUserBean) object;
			// The policy comes from the edited user's group IDs, read from the "EditUserBean"
			// session attribute.
			Policy policy = PolicyLoader.getPolicy(editUserBean.getUserProfile().getUserGroupIDList(), false);
			
			if (EditBackupSet.isImmutableDestination(destination, editBackupSetBean.getDestinations(), policy, true))
			{
				editBackupSetBean.setResetErrorMessage(false);
				// Keeps the message from being cleared and returns no forward; isForward is then
				// false in execute, which goes on to render this page again with the MFA-required
				// message.
				editBackupSetBean.setErrorMessage(MFAUtils.getMFARequiredMessage(request, system != null ? true : false));
				return null; 
			}
		}
		
		// The destinations are stored first, so they are already in the session copy whatever step
		// comes next.
		setSession(session, editBackupSetBean);
		EditBackupSetBean editBackupSetBean2 = (EditBackupSetBean) session.getAttribute("addBackupSet");
		// In this code clone copies the receiver into its argument, so the session's general
		// section overwrites the form's before the next step is chosen.
		editBackupSetBean2.getGeneral().clone(editBackupSetBean.getGeneral());
		String next;
		// Preempted sets go to encryption, except ShadowProtect Bare Metal with encryption on,
		// which goes to winUserAuth. Example: a non-preempted ProxmoxVE set that is not
		// granular-restore capable falls through to "encryption".
		if (editBackupSetBean.getGeneral().isPreempted())
		{
			if ("ShadowProtect Bare Metal".equals(editBackupSetBean.getGeneral().getType()) &&
					editBackupSetBean.getGeneral().getShadowProtect().isEncryptionEnabled())
			{
				next = "winUserAuth";
			}
			else
			{
				next = "encryption";
			}
		}
		else if (EditBackupSet.isSupportGranularRestore(editBackupSetBean.getGeneral().getType()))
		{
			// Defaults are written to the session copy editBackupSetBean2, not to the form.
			EditGranularRestore.setDefValue((EditUserBean) session.getAttribute("EditUserBean"), editBackupSetBean.getGeneral().getType(), request, editBackupSetBean2, false);
			next = "winUserAuth";
		}
		else if (editBackupSetBean.getGeneral().isTypeCloudBased())
		{
			next = "encryption";
		}
		else if ("ProxmoxVE".equals(editBackupSetBean.getGeneral().getType()))
		{
			next = "encryption";
		}
		else
		{
			next = "winUserAuth";
		}
		
		return getActionForward(mapping, next, request, response);
	};
	
	public static final ITrigger<EditDestination> saveTrigger = (action, mapping, form, request, response) -> 
	{
		setSession(request.getSession(), (EditBackupSetBean) form);
		// Stores the destinations, then reuses the Windows user authentication step's save trigger
		// for the whole set, so saving behaves the same from either page.
		return EditWinUserAuth.saveTrigger.execute(action, mapping, form, request, response);
	};
	
	public static final ITrigger<EditDestination> cancelTrigger = (action, mapping, form, request, response) -> 
	{
		EditBackupSetBean editBackupSetBean = (EditBackupSetBean) form;
		String parentAction = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();
		// A preempted set returns to the policy edit page instead of the user edit page.
		if (editBackupSetBean.getGeneral().isPreempted())
		{
			parentAction = IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl();
		}
		return executeNAddHeader(request, response, parentAction, "ajaxCancel");
	};
	
	public static final ITrigger<EditDestination> helpTrigger = (action, mapping, form, request, response) ->
	{
		// Returns no forward, so execute renders this page again.
		return null;
	};
	
	/**
	 * Wizard pages show no tabs; setButtons always installs this empty array.
	 */
	private static final TabInfo[] emptyTabs = new TabInfo[0];
	
	/**
	 * Four fixed button sets: setButtons uses the Next sets while the wizard has later steps, and
	 * setCreateBackupSetButton uses the Save sets when this is the last step. The "WithHelp"
	 * variants add the Help button.
	 */
	private static final ButtonInfo[] wizardButtonsWithHelp = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
	};
	
	private static final ButtonInfo[] wizardButtons = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
	};
	
	private static final ButtonInfo[] saveButtonsWithHelp = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
	};
	
	private static final ButtonInfo[] saveButtons = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", saveTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
	};
	
	// END - define trigger methods
	
	// AREA - set session
	private static void setSession(HttpSession session, EditBackupSetBean editBackupSetBean)
	{
		// Does nothing without a session or form; otherwise creates the "addBackupSet" copy on
		// first use so later steps find it.
		if (session == null || editBackupSetBean == null)
		{
			return;
		}
		
		EditBackupSetBean editBackupSetBean2 = (EditBackupSetBean) session.getAttribute("addBackupSet");
		if (editBackupSetBean2 == null)
		{
			editBackupSetBean2 = new EditBackupSetBean();
			session.setAttribute("addBackupSet", editBackupSetBean2);
		}
		// clone data
		editBackupSetBean.getDestinations().clone(editBackupSetBean2.getDestinations());
	}

	// AREA - get Action Forward
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String METHOD_NAME = "";
		
		HttpSession session =  request.getSession();
		EditBackupSetBean editBackupSetBean = (EditBackupSetBean) form;

		try
		{
			SystemSession system = (SystemSession) session.getAttribute("system");
			User user = (User) session.getAttribute("user");
			// Either an admin system session or a user session is enough; with neither, the
			// request goes to logon.
			if (system == null && user == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}
			
			// Dispatch order is page buttons, then the system destination table, then the
			// document-copy table; the first real forward is returned.
			ActionForward forward = getActionForward(instance, editBackupSetBean, mapping, request, response);
			if (isForward(forward))
			{
				return forward;
			}
			
			forward = getActionForward(instance, editBackupSetBean.getDestinations().getListAllDestinations(), mapping, request, response);
			if (isForward(forward))
			{
				return forward;
			}
			forward = getActionForward(instance, editBackupSetBean.getDestinations().getGwsDocCopyDestListTableBean(), mapping, request, response);
			if (isForward(forward))
			{
				return forward;
			}
			
			boolean isLoggedInSystem = system != null ? true : false; 
			
			EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
			// The policy is loaded only for non-preempted sets with an edit-user bean; otherwise
			// it stays null and editDefDestination returns without changes.
			Policy policy = !editBackupSetBean.getGeneral().isPreempted() && editUserBean != null ? PolicyLoader.getPolicy(editUserBean.getUserProfile().getUserGroupIDList(), false) : null;
			// Buttons are set before any of the early returns below, so every rendered page has
			// them.
			setButtons(request, isLoggedInSystem, policy, editBackupSetBean);
			EditBackupSetBean editBackupSetBean2 = (EditBackupSetBean) session.getAttribute("addBackupSet");
			// Without a session copy the page renders as is, with no list tables rebuilt.
			if (editBackupSetBean2 == null)
			{
				return getActionForward(mapping, "success", request, response);
			}
			
			// Returning from a later step restores the destinations saved by setSession, replacing
			// whatever the form holds.
			if ("Y".equals(request.getParameter("prev")))
			{
				editBackupSetBean2.getDestinations().clone(editBackupSetBean.getDestinations());
				return getActionForward(mapping, "success", request, response);
			}
			
			editBackupSetBean2.getGeneral().clone(editBackupSetBean.getGeneral());
			
			String id = request.getParameter("id");
			// With no id parameter only the list tables are rebuilt; with any id value
			// editDestination also applies policy defaults and resets the list buttons and
			// checkbox.
			if (id == null)
			{
				EditBackupSet.listAllDestinations(editBackupSetBean.getDestinations().getSystemDestinationList(),
						editBackupSetBean.getDestinations().getEditDestinationBeanList(), request, editBackupSetBean.getDestinations(), null, null, editBackupSetBean.getGeneral().isServerRun(), policy);
				
				// add gws doc copy dest
				listAllGwsDocCopyDest(request, editBackupSetBean.getDestinations());
				return getActionForward(mapping, "success", request, response);
			}
			
			editDestination(editUserBean, policy, request, editBackupSetBean);
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable t)
		{
			// Any failure, including a bad destination ID in listAllGwsDocCopyDest, is logged as a
			// GUI configuration error and leads to the "failure" forward.
			t.printStackTrace();
			
			ServerContext.getInstance().logError(t, METHOD_NAME, "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}		
	}
	
	// AREA - edit destination
	private void editDestination(EditUserBean editUserBean, Policy policy, HttpServletRequest request, EditBackupSetBean editBackupSetBean)
	{
		if (request == null || editBackupSetBean == null || editBackupSetBean.getGeneral() == null)
		{
			return;
		}
		EditDestinationsBean editDestinationsBean = editBackupSetBean.getDestinations();
		
		// Policy default destinations apply only to sets that are not server-run.
		if (!editBackupSetBean.getGeneral().isServerRun())
		{
			editDefDestination(policy, editBackupSetBean.getGeneral().getType(), request, editDestinationsBean);
		}
		
		// The instant-restore flag is copied before listing so the table build sees the current
		// value.
		editDestinationsBean.setBsetSupportInstantRestore(editBackupSetBean.getGeneral().isBsetSupportInstantRestore());
		// set list table
		EditBackupSet.listAllDestinations(editBackupSetBean.getDestinations().getSystemDestinationList(),
				editBackupSetBean.getDestinations().getEditDestinationBeanList(), request, editBackupSetBean.getDestinations(), null, null, editBackupSetBean.getGeneral().isServerRun(), policy);
		setDestinationListButton(editDestinationsBean);
		
		// Set show EditDestinationsBean.getShowGwsDocCopyCheckbox() checkbox
		editDestinationsBean.setShowGwsDocCopyCheckbox(isShowGwsDocCopyCheckbox(editUserBean, policy, request, editBackupSetBean));
		
		// add gws doc copy dest
		listAllGwsDocCopyDest(request, editBackupSetBean.getDestinations());
	} 
	
	// AREA - list all GWS doc copy dest
	public static void listAllGwsDocCopyDest(HttpServletRequest request, EditDestinationsBean editDestinationsBean)
	{
		if (request == null || editDestinationsBean == null)
		{
			return;
		}
		
		ListDestinationsBean listAllDestinations = editDestinationsBean.getGwsDocCopyDestListTableBean();
		List<ListTableRow> rows = new ArrayList<ListTableRow>();
		// Each row has a hidden ID column, a storage-type image column and a name column.
		for (EditDestinationBean bean : editDestinationsBean.getGwsDocCopyDestList())
		{
			List<ListTableColumn> columns = new ArrayList<ListTableColumn>();
			columns.add(new ListTableColumn(new IConstant$Column(DestinationListViews.idColumn, false, true), bean.getID()));
			columns.add(new ListTableColumn(new IConstant$Column(DestinationListViews.getStorageColumn(request), true, DestinationListViews.infoColumn), IConstant.DestinationType.getImageId(bean.getDestination())));
			columns.add(new ListTableColumn(new IConstant$Column(DestinationListViews.nameColumn, true, DestinationListViews.infoColumn), bean.getName()));
			// Long.parseLong requires numeric IDs; the delete trigger turns this row id back into
			// a string to find the bean again.
			rows.add(new ListTableRow(columns, Long.parseLong(bean.getID()), false, !editDestinationsBean.isReadOnly(), true));
		}
		listAllDestinations.setRows(rows);
		listAllDestinations.setEditAction("/obs/access/user/backupSet/destination/EditGwsDocCopyDestination.do");
		
		// A read-only page loses both table buttons; otherwise create and delete require the
		// DestinationSettings write privilege.
		if (editDestinationsBean.isPageReadOnly())
		{
			listAllDestinations.setCreateRowButton(null);
			listAllDestinations.setDeleteRowButton(null);
		}
		else
		{
			EditBackupSet.setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addGwsDocCopyDestTrigger,
					"com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteGwsDocCopyDestTrigger, true, PrivilegeConstant$Privilege.DestinationSettings.getWriteName(), null, editDestinationsBean.getGwsDocCopyDestListTableBean());
		}
	}
	
	// Whether to show the GWS doc copy checkbox
	/** EditBackupSet's name for isShowGwsDocCopyCheckbox: whether the Google Drive copy destination check box shows. */
	public static boolean hasDriveSelection(EditUserBean editUserBean, Policy policy, HttpServletRequest request, EditBackupSetBean editBackupSetBean)
	{
		return isShowGwsDocCopyCheckbox(editUserBean, policy, request, editBackupSetBean);
	}

	private static boolean isShowGwsDocCopyCheckbox(EditUserBean editUserBean, Policy policy, HttpServletRequest request, EditBackupSetBean editBackupSetBean)
	{
		boolean isShow = false;
		
		// Only "Google Workspace" sets can show the checkbox; a null conversion result also gives
		// false.
		if ("Google Workspace".equals(editBackupSetBean.getGeneral().getType()))
		{
			BackupSet bset = ShowAccess.convertBackupSet(editBackupSetBean, request, false,  policy, editUserBean);
			if (bset != null)
			{
				isShow = GoogleWorkspaceHelper.isDisableDocExportSupported(bset); // BackupSetProfile (in no file) -> built GoogleWorkspaceHelper: whether the set can back up its documents by copy
			}
		}
		
		return isShow;
	}

	// AREA - set list table button
	private void setDestinationListButton(EditDestinationsBean editDestinationsBean)
	{
		if (editDestinationsBean == null)
		{
			return;
		}
		
		// Same pattern as the document-copy table, but using EditBackupSet's system-destination
		// triggers.
		if (editDestinationsBean.isPageReadOnly())
		{
			editDestinationsBean.getListSystemDestinations().setCreateRowButton(null);
			editDestinationsBean.getListSystemDestinations().setDeleteRowButton(null);
			return;
		}
		editDestinationsBean.getListSystemDestinations().setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditBackupSet.createSystemDestinationTrigger));
		editDestinationsBean.getListSystemDestinations().setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditBackupSet.deleteSystemDestinationTrigger));
	}
	
	
	// AREA - edit default destination
	public static void editDefDestination(Policy policy, String module, HttpServletRequest request, EditDestinationsBean editDestinationsBean)
	{
		// Runs once per destinations bean: isVisit is set only after defaults are applied, so
		// later visits keep the user's edits.
		if (policy == null || module == null || request == null || editDestinationsBean == null)
		{
			return;
		}
		else if (editDestinationsBean.isVisit())
		{
			return;
		}
		
		// No destination settings for this module, or disabled backup destination settings,
		// returns without setting isVisit, so the next call tries again.
		AbstractSettings settings = PolicySettingsLoader.findSettings(policy.getDefaultValues().getDestinationSettingsList(), IConstant$Module.getModule(module), false);
		if (!(settings instanceof DestinationSettings))
		{
			return;
		}
		// Both settings objects are cloned, so the lists built below never change the policy's own
		// objects.
		DestinationSettings destinationSettings = ((DestinationSettings) settings).clone();
		BackupDestinationSettings backupDestinationSettings = BackupDestinationSettingsManager.getBackupDestinationSettings(policy);
		if (backupDestinationSettings == null || !backupDestinationSettings.isEnable())
		{
			return;
		}
		backupDestinationSettings = backupDestinationSettings.clone();
		
		List<SystemDestination> systemDestinationList = new ArrayList<SystemDestination>();
	    // Each system destination ID from the module defaults becomes one SystemDestination with
	    // the same fixed flags; for example, two IDs give a two-entry list replacing the clone's
	    // list.
	    for (String destinationId : destinationSettings.getSystemDestinationIDList())
	    {	
	    	SystemDestination systemDestination = new SystemDestination(destinationId, false, 0L, false, false);
	    	systemDestinationList.add(systemDestination);
	    }
	    backupDestinationSettings.setSystemDestinationList(systemDestinationList);
	    // Snapshot taken before the policy-built bean is copied over editDestinationsBean, which
	    // replaces its page flags.
	    EditDestinationsBean clone = editDestinationsBean.clone();
		ShowAccess.getEditDestinationsBean(request, destinationSettings, 
				ShowAccess.getSystemDestinationBeanList(backupDestinationSettings.getSystemDestinationList()), 
				ShowAccess.getEditCustomDestinationBeanList(request, backupDestinationSettings.getCustomDestinationList())).clone(editDestinationsBean);

		// Puts back the page's read-only and enable-read flags from the snapshot after the
		// overwrite.
		preserveDestinationsSettings(editDestinationsBean, clone);
		editDestinationsBean.setVisit(true);
		return;
	}

	public static void preserveDestinationsSettings(EditDestinationsBean destinations, EditDestinationsBean clone)
	{
		if (destinations == null || clone == null)
		{
			return;
		}
		destinations.setPageReadOnly(clone.isPageReadOnly());
		destinations.setPageEnableRead(clone.isPageEnableRead());
	}
	
	// AREA - set all buttons
	private void setButtons(HttpServletRequest request, boolean isLoggedInSystem, Policy policy, EditBackupSetBean editBackupSetBean)
	{
		if (editBackupSetBean == null)
		{
			return;
		}
		editBackupSetBean.setTabs(emptyTabs);
		
		// Help needs both HelpManager's show-help setting and read access to the Help privilege.
		boolean isEnableHelp = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isLoggedInSystem, policy, PrivilegeConstant$Privilege.Help.getID()) ? true : false;
		if (isReadyToCreateBackupSet(editBackupSetBean))
		{
			// When this is the last step, Save replaces Next; help here depends only on
			// HelpManager.
			setCreateBackupSetButton(request, editBackupSetBean);
		}
		// set wizard buttons
		else if (isEnableHelp)
		{
			editBackupSetBean.setRightButtons(wizardButtonsWithHelp);
		}
		else
		{
			editBackupSetBean.setRightButtons(wizardButtons);
		}
	}	
	
	private void setCreateBackupSetButton(HttpServletRequest request, EditBackupSetBean editBackupSetBean)
	{
		if (HelpManager.isShowHelp(request))
		{	
			editBackupSetBean.setRightButtons(saveButtonsWithHelp);
		}
		else
		{
			editBackupSetBean.setRightButtons(saveButtons);
		}
	}
	
	public static boolean isReadyToCreateBackupSet(EditBackupSetBean editBackupSetBean)
	{
		// Server-run and ProxmoxVE sets are ready when the encryption page is not enabled for
		// reading; cloud-based sets are always ready.
		if (editBackupSetBean.getGeneral().isServerRun())
		{
			return !editBackupSetBean.getOthers().getEncryption().isPageEnableRead();
		}
		else if ("ProxmoxVE".equals(editBackupSetBean.getGeneral().getType()))
		{
			return !editBackupSetBean.getOthers().getEncryption().isPageEnableRead();
		}
		else if (editBackupSetBean.getGeneral().isTypeCloudBased())
		{
			return true;
		}
		else if (!editBackupSetBean.getGeneral().isPreempted() && 
			!editBackupSetBean.getGeneral().getOs().equals(OS.WINDOWS.getName()))
		{
			return true;
		}
		
		return false;
	}
	
	// AREA - get trigger
	public static ITrigger<EditDestination> addGwsDocCopyDestTrigger = (action, mapping, form, request, response) ->
	{
		ActionForward forward = getActionForward(mapping, "addGwsDocCopyDest", request, response);
		if (forward != null)
		{
			// Sends the add page id=0 through the query string.
			forward.setPath(forward.getPath() + "?id=0");
		}
		return forward;
	};
	
	public static ITrigger<EditDestination> deleteGwsDocCopyDestTrigger = (action, mapping, form, request, response) ->
	{
		HttpSession session =  request.getSession();
		ListDestinationsBean listDestinationsBean = (ListDestinationsBean) form;
		// The set bean comes from the "EditBackupSetBean" session attribute, not "addBackupSet";
		// every path returns no forward, so the page is rendered again.
		EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
		EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
		
		if (editBackupSetBean == null)
		{
			return null;
		}
		EditDestinationsBean editDestinationsBean = editBackupSetBean.getDestinations();
		if (editDestinationsBean == null)
		{
			return null;
		}
		List<ListTableRow> rows = listDestinationsBean.getRows();
		if (rows == null)
		{
			return null;
		}
		
		boolean isServerRun = editBackupSetBean.getGeneral().isServerRun();
		EditOthersBean$EncryptionBean encryption = editBackupSetBean.getOthers().getEncryption();
		// key for converting the tokens of server run backup sets
		String password = !isServerRun ? null
				: encryption.getKey() != null && !"".equals(encryption.getKey())
						? User.convert(SessionManager.passwordConverter, false, "NngVBQ+Lqnhwc8QwGq8hZpwWp9CUFktqIcq83UronQB=", encryption.getKey())
						: "NngVBQ+Lqnhwc8QwGq8hZpwWp9CUFktqIcq83UronQB=";
		List<EditDestinationBean> delDestList = editBackupSetBean.getDestinations().getDelStandardDestList();
		
		for (ListTableRow row : rows)
		{
			if (!row.isChecked())
			{
				continue;
			}
			String id = Long.toString(row.getId());
			// Only the first destination with a matching ID is handled per checked row, then the
			// loop breaks.
			Iterator<EditDestinationBean> ite = editDestinationsBean.getGwsDocCopyDestList().iterator();
			while (ite.hasNext())
			{
				EditDestinationBean editDestinationBean = ite.next();
				if (!id.equals(editDestinationBean.getID()))
				{
					continue;
				}
				
				// In "add" mode the destination is only dropped from the list; in other modes the
				// leave warning is set.
				if (!"add".equals(editBackupSetBean.getMode()))
				{
					// display warning message   
					EditBackupSet.setLeaveWarning(request, response, true);
					
					// queue a copy of the destination for deletion
					if (isServerRun)
					{
						// The queued copy gets its token converted with the password above and a
						// DelBSet entry for this user and set, then joins the standard delete
						// list.
						EditDestinationBean newEditDestinationBean = editDestinationBean.clone();
						EditDestinationBean$GDBean gd = newEditDestinationBean.getGd();
						gd.setToken(User.convert(SessionManager.passwordConverter, false, password, gd.getToken()));
						newEditDestinationBean.getDelBSetList().add(new EditDestinationBean$DelBSetBean(false, editUserBean.getID(), editBackupSetBean.getGeneral().getId()));
						delDestList.add(newEditDestinationBean);
					}
				}
				
				// Removing through the iterator avoids a ConcurrentModificationException while
				// walking the list.
				ite.remove();
				break;
			}
		}
		return null;
	};
}
