/*
 * Loads and saves one hostname entry in the list held under the MsExMail source of the backup set
 * bean stored in the session as "EditBackupSetBean". execute first checks that a session exists,
 * then lets the parent EditTabs run any button trigger. Otherwise it copies the entry named by the
 * "id" request parameter into the form bean and picks that form's right-hand buttons. The save
 * trigger rejects a duplicate hostname, then either updates the matching stored entry or appends a
 * copy under a new ID. Save and cancel both reply with a header naming the parent page to go back
 * to.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.Collection;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditHostExServer2016DAG extends EditTabs<EditHostExServer2016DAG> implements
    IConstant
{
	/**
	 * One shared instance is handed to the parent's getActionForward so button triggers have an
	 * action to run against; it has no instance fields, so requests share no state through it.
	 */
	private final static EditHostExServer2016DAG instance = new EditHostExServer2016DAG();
	
	/**
	 * Wired to the OK and Add buttons in the bean's button arrays, so it runs for both editing and
	 * adding.
	 */
	public static final ITrigger<EditHostExServer2016DAG> saveTrigger = (action, mapping,
	                                                                     actionForm, req, res) ->
	{
		HttpSession session = req.getSession();
		EditHostExServer2016DAGBean bean = (EditHostExServer2016DAGBean) actionForm;
		EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
		// If any link from the session bean down to the source list is missing, the trigger
		// returns a null forward and nothing is saved.
		if (editBackupSetBean == null || editBackupSetBean.getGeneral() == null || editBackupSetBean.getGeneral().getMsExMail() == null || editBackupSetBean.getGeneral().getMsExMail().getSource() == null)
		{
			return null;
		}
		
		try
		{
			//To check if the setting name is duplicated or not
			checkName(bean, editBackupSetBean.getGeneral().getMsExMail().getSource().getEditHostExServer2016DAGBeanList(), req);
			EditGeneralBean$MSExMailBean$SourceBean EditHostExServer2016DAGBeans = editBackupSetBean.getGeneral().getMsExMail().getSource();
			// The lookup is by the form's hostnameID; a null result means the form holds a new row
			// that is not yet in the list.
			EditHostExServer2016DAGBean setting = EditHostExServer2016DAGBeans.getEditHostExServer2016DAGBean(bean.getHostnameID());
			if (setting != null)
			{
				// The form's values are copied into the stored entry, so that entry is updated in
				// place inside the list.
				bean.clone(setting);
			}
			else
			{
				// A new entry's ID is the decimal hashCode of its hostname, e.g. hostname "a"
				// gives ID "97".
				bean.setHostnameID(Integer.toString(bean.getHostname().hashCode()));
				// A copy is stored rather than the form bean itself, so later changes to the form
				// do not reach the list.
				EditHostExServer2016DAGBeans.addEditHostExServer2016DAGBean(bean.clone());
			}
			
			EditBackupSet.setLeaveWarning(req, res, true);

			// The "ajaxOK" header carries the URL chosen by getParentAction, which depends on add
			// or edit mode and on preemption.
			return executeNAddHeader(req, res, getParentAction(editBackupSetBean, bean), "ajaxOK");
		}
		catch (Exception e)
		{
			// This catch also receives the duplicate-hostname exception from checkName, and its
			// localized message becomes the error forward.
			ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.forward(e.getMessage());
		}	
	};

	/**
	 * Cancel discards the form and only sends "ajaxCancel" with the parent URL. A null session
	 * bean is allowed here because getParentAction maps it to the edit-backup-set page.
	 */
	public static final ITrigger<EditHostExServer2016DAG> cancelTrigger = (action, mapping,
			                                                               actionForm, req, res) ->
	{
		HttpSession session  = req.getSession();
		EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
		EditHostExServer2016DAGBean bean = (EditHostExServer2016DAGBean) actionForm;
		return executeNAddHeader(req, res, getParentAction(editBackupSetBean, bean), "ajaxCancel");
	};

	/**
	 * Help does no server work and returns a null forward.
	 */
	public static final ITrigger<EditHostExServer2016DAG> helpTrigger = (action, mapping,
			                                                             actionForm, req, res) ->
	{
		return null;
	};
	
	@SneakyThrows
	public static void checkName(EditHostExServer2016DAGBean editHostExServer2016DAGBean, List<EditHostExServer2016DAGBean> editHostExServer2016DAGBeanList, HttpServletRequest req)
	{
		if (editHostExServer2016DAGBean != null && editHostExServer2016DAGBeanList != null && req != null)
		{
			for (EditHostExServer2016DAGBean e : editHostExServer2016DAGBeanList)
			{
				if (e.getHostname().equals(editHostExServer2016DAGBean.getHostname()))
				{
					throw new Exception(MessageLookup.get(req, "jsp.obs.access.user.backupSets.error.DuplicatedHostname"));
				}
			}
		}
	}
	
	/**
	 * Picks the page to return to. Add mode goes to the add-wizard general page with "fromatl=Y",
	 * with "preempted=Y" before it for a preempted set. Edit mode goes to the edit-backup-set
	 * page, except a preempted set with a writable entry, which goes to the preempted-set policy
	 * page.
	 */
	private static String getParentAction(EditBackupSetBean backupSetBean, EditHostExServer2016DAGBean EditHostExServer2016DAGBean)
	{
		if (backupSetBean == null || backupSetBean.getGeneral() == null)
		{
			return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
		}
		
		// Writing the call this way avoids a NullPointerException when the mode is null, and a
		// null mode takes the edit branch.
		if ("add".equals(backupSetBean.getMode()))
		{
			boolean isPreempted = backupSetBean.getGeneral().isPreempted();
			if (isPreempted)
			{
				return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITGENERAL.getUrl() + "?" + "preempted=Y" + "&" + "fromatl=Y";
			}
			else
			{
				return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITGENERAL.getUrl() + "?" + "fromatl=Y";
			}
		}
		else
		{
			boolean isPreempted = backupSetBean.getGeneral().isPreempted();
			if (isPreempted)
			{
				if (EditHostExServer2016DAGBean == null)
				{
					return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
				}
				else
				{
					// A read-only entry returns to the ordinary edit page even when the set is
					// preempted.
					return EditHostExServer2016DAGBean.isReadOnly() ? IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl() : IConstant$ParentAction.OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET.getUrl();
				}
			}
			else
			{
				return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
			}
		}
	}
	
	public EditHostExServer2016DAG()
	{
		super();
	}
	
	@Override
	public ActionForward execute(ActionMapping     mapping,
                                 ActionForm        actionForm,
                                 HttpServletRequest  request,
                                 HttpServletResponse response)
	{	
		HttpSession session = request.getSession();
	    EditHostExServer2016DAGBean bean = (EditHostExServer2016DAGBean) actionForm;
	    
		try
		{
		    // Check session loss
			SystemSession sysSession = (SystemSession ) session.getAttribute("system");
			User   user   = (User) session.getAttribute("user");
		
			// The session counts as lost only when both are absent; either a system session or a
			// user is enough to continue.
			if(sysSession == null && user == null)
			{
				ActionForward fwd = super.getActionForward(mapping,
							  			                   "system-logon",
					  	                                   request,
					  	                                   response);
				return fwd;
			}
			
			// The parent runs any pressed button's trigger; if that yields a real forward, the
			// request ends here.
			ActionForward fwd = super.getActionForward(instance, bean, mapping, request, response);
	        if(super.isForward(fwd)) return fwd;

	        String id = request.getParameter("id");
			EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
			
			// Without an id or a backup set bean, the page is shown with the form as it is.
			if (id == null || editBackupSetBean == null) return getActionForward(mapping, "success", request, response);

			editHostExServer2016DAG(id, editBackupSetBean, request, bean);

			// A policy is loaded only for a user session; a system session passes isSystem true,
			// and a null policy when there is no user.
			setButtons(id, request, sysSession != null, user == null ? null : PolicyLoader.loadPolicy(user, false), bean);
		}
		catch (Throwable t)
		{	
			// Any failure is printed and logged, and the "failure" mapping is returned instead of
			// "success".
			t.printStackTrace();
			ServerContext.getInstance().logException(t, "", "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
		
	    return getActionForward(mapping, "success", request, response);
	}
	
	/**
	 * Fills formBean from a fresh default bean when id is NEW_ROW_ID, otherwise from the stored
	 * entry with that ID. An unknown ID leaves both the form and the privileges unchanged.
	 */
	private void editHostExServer2016DAG(String id, EditBackupSetBean editBackupSetBean, HttpServletRequest request, EditHostExServer2016DAGBean formBean)
	{
		if (id == null || "".equals(id) || editBackupSetBean == null || request == null || formBean == null) return;
		
		EditHostExServer2016DAGBean EditHostExServer2016DAGBean = null;
		
		if (NEW_ROW_ID.equals(id))
		{
			EditHostExServer2016DAGBean = new EditHostExServer2016DAGBean();
		}
		else
		{
			EditHostExServer2016DAGBean = editBackupSetBean.getGeneral().getMsExMail().getSource().getEditHostExServer2016DAGBean(id);
		}

		if (EditHostExServer2016DAGBean == null) return;
		
		// The write privilege follows the MsExMail source's read-only flag and is set before the
		// form is filled.
		setPrivilege(editBackupSetBean.getGeneral().getMsExMail().isReadOnly(), (Collection<Privilege>) request.getSession().getAttribute("GRANTED_PRIVILEGES"));
		
		// The copy runs from the stored or new bean into formBean. A new bean gives a generated
		// ID, an empty hostname and readOnly false.
		EditHostExServer2016DAGBean.clone(formBean);
	}

	/**
	 * Add buttons are used for NEW_ROW_ID and OK buttons for any other id. Help is added only when
	 * help is shown and the Help privilege can be read.
	 */
	private void setButtons(String id, HttpServletRequest request, boolean isSystem, Policy policy, EditHostExServer2016DAGBean bean)
	{
		if (id == null || bean == null) return;
		
		boolean isHelp = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSystem, policy, PrivilegeConstant$Privilege.Help.getID());
		
		if (NEW_ROW_ID.equals(id))
		{
			if (isHelp)
			{
				bean.setRightButtons(EditHostExServer2016DAGBean.RIGHT_BUTTONS_ADD);
			}
			else
			{
				bean.setRightButtons(EditHostExServer2016DAGBean.RIGHT_BUTTONS_ADD_NO_HELP);
			}
		}
		else
		{
			if (isHelp)
			{
				bean.setRightButtons(EditHostExServer2016DAGBean.RIGHT_BUTTONS_EDIT);
			}
			else
			{
				bean.setRightButtons(EditHostExServer2016DAGBean.RIGHT_BUTTONS_EDIT_NO_HELP);
			}
		}
	}
	
	/**
	 * Changes the Privilege objects in the session's "GRANTED_PRIVILEGES" collection in place.
	 * Only the first one matching the MS Exchange settings ID is set, and a null collection is
	 * ignored.
	 */
	private void setPrivilege(boolean isReadOnly, Collection<Privilege> privileges)
	{
		if(privileges == null) return;
		
		for(Privilege privilege : privileges)
		{
			if(PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getID().equals(privilege.getID()))
			{
				if (isReadOnly)
				{
				    privilege.setWriteDisable();
				}
				else
				{
					privilege.setWriteEnable();
				}
				break;
			}
		}
	}
}
