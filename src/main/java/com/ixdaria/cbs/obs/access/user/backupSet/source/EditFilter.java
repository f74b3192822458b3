/*
 * Struts action and button triggers for the dialog that adds or edits one filter in a backup set's
 * source settings. A request without an id re-renders the patterns already held in the form bean.
 * A request with an id copies the stored filter into the form, including any network credentials
 * for its top directory. The triggers work on beans kept in the HTTP session: the save trigger
 * writes the form into the filter list under "EditBackupSetBean". The pattern triggers change the
 * pattern list of the session's "EditFilterBean". Save and cancel return the parent page's address
 * through an AJAX header instead of rendering a page.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditFilter extends EditTabs<EditFilter> implements IConstant
{
	/**
	 * Single shared action object passed to the generic forward lookup in execute, so
	 * hidden-action dispatch runs against this class's triggers rather than against a per-request
	 * instance.
	 */
	private static final EditFilter instance = new EditFilter();

	/* Add Pattern
	+------------------------------------------------------------------------------------------+
	|  Add Pattern.                                                                            |
	|------------------------------------------------------------------------------------------|	
	+------------------------------------------------------------------------------------------+ */
	public static final ITrigger<EditPattern> addPatternTrigger = new ITrigger.Typed<EditPattern>()
	{		
		@Override
		public ActionForward trigger(EditPattern action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
		throws Exception
		{
			// The "addPattern" mapping opens the pattern editor; the id=0 query parameter is
			// appended to its path so that editor is asked for a new pattern rather than an
			// existing one.
			ActionForward forward = getActionForward(mapping, "addPattern", request, response);			
			forward.setPath(forward.getPath() + "?id=0");			
			return forward;
		}
	};
	
	/* Remove Patterns
	+------------------------------------------------------------------------------------------+
	|  Remove patterns.                                                                        |
	|------------------------------------------------------------------------------------------|	
	+------------------------------------------------------------------------------------------+ */
	public static final ITrigger<EditPattern> removePatternsTrigger = new ITrigger.Typed<EditPattern>()
	{
		@SuppressWarnings("unchecked")
		@Override
		public ActionForward trigger(EditPattern action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
		throws Exception
		{
			/* get context */
			HttpSession session = request.getSession();			
			// The form posted here is the pattern list table, not the filter form, so the filter
			// being edited must be read from the session.
			ListPatternsBean bean = (ListPatternsBean) form;
			EditFilterBean editFilterBean = (EditFilterBean) session.getAttribute("EditFilterBean");
			
			if (editFilterBean == null)
			{
				// Returning null from a trigger sends no forward; with no filter under edit in the
				// session there is nothing to remove from, so the request simply ends.
				return null;
			}
			
			List<ListTableRow> rows = (List<ListTableRow>) bean.getRows();
			if (rows == null)
			{
				return null;
			}
			
			/* remove pattern */
			for (ListTableRow row : rows)
			{
				if (!row.isChecked())
				{
					continue;
				}
				
				// Row ids are numeric longs built in listPatterns from the pattern ids, so
				// converting back to a string matches the key the filter bean stores patterns
				// under.
				editFilterBean.removeEditPatternBean(Long.toString(row.getId()));
			}
			
			// Cleared after removal so the filter bean keeps the edited pattern list instead of
			// reloading it; the flag is only ever set false here.
			editFilterBean.setReload(false);
			
			return null;
		}
	};
	
	/* Save EditFilter
	+------------------------------------------------------------------------------------------+
	|  Save filter.                                                                            |
	|------------------------------------------------------------------------------------------|	
	+------------------------------------------------------------------------------------------+ */
	public static final ITrigger<EditFilter> saveFilterTrigger = new ITrigger.Typed<EditFilter>()
	{
		@Override
		public ActionForward trigger(EditFilter action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
		throws Exception
		{
			/* get context */
			HttpSession session = request.getSession();			
			// The posted form is the filter being saved; the list it goes into lives under the
			// backup set's source bean in the session, and any missing level of that chain ends
			// the request with no forward.
			EditFilterBean editFilterBean = (EditFilterBean) form;
			EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
			
			if (editBackupSetBean == null)
			{
				return null;
			}
			
			EditSourceBean editSourceBean = editBackupSetBean.getSource();			
			if (editSourceBean == null)
			{
				return null;
			}
			
			EditSourceBean$FilterBean filterBean = editSourceBean.getFilter();			
			if (filterBean == null)
			{
				return null;
			}
			
			try
			{
				/* save filter */
				checkName(editFilterBean, filterBean.getEditFilterBeanList(), request);
				// A null result means the id belongs to no stored filter, so the form is treated
				// as a new filter further down.
				EditFilterBean targetFilterBean = filterBean.getEditFilterBean(editFilterBean.getFilterId());
								
				// Empty strings are what reach updateNetUseCredential when the filter needs no
				// credential, so the credential for the top directory is updated with empty
				// values.
				String username = "", password = "";
				String topDir = editFilterBean.getTopDir();
				
				if (editFilterBean.isRequireCredential())
				{
					// Only network paths that need a login are validated; a failure throws and is
					// caught below, where it becomes an error forward carrying the message.
					DbsManager.validateNetworkPath(topDir);
					username = editFilterBean.getUsername();
					password = editFilterBean.getPassword();						
			
					// editFilter loads the stored password into the form as is, so an unchanged
					// password equals the stored one and is not encrypted a second time. A new
					// filter, or a changed password, is encrypted before it is kept.
					if (	targetFilterBean == null || 
				   			!StringUtil.isEqual(targetFilterBean.getPassword(), password))
				   	{
						password = EditBackupSet.encryptCredential(password);
						editFilterBean.setPassword(password);
				    }
				}

				EditBackupSet.updateNetUseCredential(editBackupSetBean, topDir, username, password);
				
				// New filters are appended to the list unless it already holds a read-only,
				// policy-supplied entry; then addFilter picks the position from the policy.
				// Existing filters are updated in place by copying the form into the stored bean.
				if (targetFilterBean == null)
				{
					if (hasPreemptedFilter(filterBean.getEditFilterBeanList()))
					{
						addFilter(request, editFilterBean, filterBean.getEditFilterBeanList());
					}
					else
					{
						// A clone is stored so the session list does not share the form object
						// that Struts reuses for later requests.
						filterBean.getEditFilterBeanList().add(editFilterBean.clone());
					}
				}
				else
				{
					editFilterBean.clone(targetFilterBean);
				}
				
				// Marks the backup set as having unsaved changes once the filter list or
				// credentials have been touched.
				EditBackupSet.setLeaveWarning(request, response, true);
			}
			catch (Exception e)
			{
				// Covers the duplicate-name error from checkName, the path validation and the
				// credential calls; none of the list changes after the failing step run.
				ServerContext.getInstance().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.getErrorForward(e.getMessage());
			}
			
			/* return forward with the parent action header */
			return executeNAddHeader(request, response, getParentAction(editBackupSetBean, editFilterBean), "ajaxOK");
		}
	};
	
	/* Cancel
	+------------------------------------------------------------------------------------------+
	|  Cancel.                                                                                 |
	|------------------------------------------------------------------------------------------|	
	+------------------------------------------------------------------------------------------+ */
	public static final ITrigger<EditFilter> cancelTrigger = new ITrigger.Typed<EditFilter>()
	{
		@Override
		public ActionForward trigger(EditFilter action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
		throws Exception
		{
			EditFilterBean editFilterBean = (EditFilterBean) form;
			// Cancel changes no state; it only needs the backup set to work out which page the
			// dialog returns to.
			EditBackupSetBean editBackupSetBean = (EditBackupSetBean) request.getSession().getAttribute("EditBackupSetBean");
			
			/* return forward with the parent action header */
			return executeNAddHeader(request, response, getParentAction(editBackupSetBean, editFilterBean), "ajaxCancel");
		}
	};
	
	/* No Op
	+------------------------------------------------------------------------------------------+
	|  No Op.                                                                                  |
	|------------------------------------------------------------------------------------------|	
	+------------------------------------------------------------------------------------------+ */
	public static final ITrigger<EditFilter> noOpTrigger = new ITrigger.Typed<EditFilter>()
	{
		@Override
		public ActionForward trigger(EditFilter action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
		throws Exception
		{
			// Gives the framework a trigger that does nothing, so a request naming it falls
			// through with no forward.
			return null;
		}
	};
	
	/* Protected methods */
	protected static void checkName(EditFilterBean editFilterBean, ArrayList<EditFilterBean> editFilterBeanList, HttpServletRequest request)
	{
		if (editFilterBean == null || editFilterBeanList == null || request == null)
		{
			return;
		}
		
		for (EditFilterBean clientData : editFilterBeanList)
		{
			// A filter is skipped when its id matches, so saving an existing filter under its own
			// unchanged name passes. Any other filter with the same name makes the save fail.
			if (editFilterBean.getFilterId().equals(clientData.getFilterId()))
			{
				continue;
			}
			
			if (editFilterBean.getName().equals(clientData.getName()))
			{
				// sneakyThrow lets the checked Exception leave a method that declares none; the
				// save trigger's catch block turns its message into the error forward.
				throw sneakyThrow(new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName")));
			}
		}
	}
	
	/**
	 * True as soon as one entry is read-only; read-only entries are the ones supplied by a
	 * preempted policy. An empty or null list gives false.
	 */
	protected static boolean hasPreemptedFilter(ArrayList<EditFilterBean> editFilterBeanList)
	{
		if (editFilterBeanList == null)
		{
			return false;
		}
		
		for (EditFilterBean editFilterBean : editFilterBeanList)
		{
			if (editFilterBean.isReadOnly())
			{
				return true;
			}
		}
		
		return false;
	}
	
	protected static void addFilter(HttpServletRequest request, EditFilterBean editFilterBean, ArrayList<EditFilterBean> editFilterBeanList)
	{
		if (request == null || editFilterBean == null || editFilterBeanList == null)
		{
			return;
		}
		
		// The group policy is resolved from the user being edited, not from the logged-in
		// administrator. The code reads the "EditUserBean" session entry without a null check, so
		// that entry is required here.
		EditUserBean editUserBean = (EditUserBean) request.getSession().getAttribute("EditUserBean");
		Policy policy = PolicyLoader.getGroupPolicy(editUserBean.getUserProfile().getUserGroupIDList(), false);
		if (policy == null)
		{
			return;
		}
		
		// Only the filter settings for the file module are considered; if none are found, or the
		// result is not a FilterSettings, the method returns and the new filter is not added to
		// the list.
		Object abstractValueSettings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getFilterSettingsList(), com.ixdaria.obx.cxp.cpf.IConstant$Module.FILE, true);
		if (!(abstractValueSettings instanceof FilterSettings))
		{
			return;
		}
		
		FilterSettings filterSettings = (FilterSettings) abstractValueSettings;
		if (AbstractValueSettings.ValueMode.APPEND.getName().equals(filterSettings.getAppliedValueSettings().getMode()))
		{
			// The new filter goes in at the position of the first read-only entry, ahead of every
			// preempted filter. Example: list [A, B, P1(read-only), P2] becomes [A, B, New, P1,
			// P2]. The save trigger only calls this when such an entry exists, so index 0 is used
			// only if the list changed in between.
			int index = 0;			
			for (int i = 0; i < editFilterBeanList.size(); i++)
			{
				if (editFilterBeanList.get(i).isReadOnly())
				{
					index = i;
					break;
				}
			}
			
			editFilterBeanList.add(index, editFilterBean.clone());
		}
		else if (AbstractValueSettings.ValueMode.PREPEND.getName().equals(filterSettings.getAppliedValueSettings().getMode()))
		{
			// Here the new filter goes after all entries, including the preempted ones. A mode
			// that is neither of the two leaves the list unchanged.
			editFilterBeanList.add(editFilterBean.clone());
		}
	}
		
	protected static String getParentAction(EditBackupSetBean editBackupSetBean, EditFilterBean editFilterBean) 
	{
		// Without a backup set or its general settings, the caller falls back to the normal backup
		// set editor.
		if (editBackupSetBean == null || editBackupSetBean.getGeneral() == null)
		{
			return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
		}
		
		// While a backup set is still being created, the dialog returns to the add wizard's source
		// step, whatever the filter's state.
		if ("add".equals(editBackupSetBean.getMode()))
        {
        	return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITBACKUPSOURCE.getUrl();
        }
        else if (editBackupSetBean.getGeneral().isPreempted())
        {
        	if (editFilterBean == null)
        	{
        		return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
        	}
        	
        	// In a preempted backup set a read-only filter came from the policy, so the user
        	// returns to the backup set editor. Otherwise the filter is being edited as part of
        	// the preempted set, and the policy editor page is the parent.
        	return (editFilterBean.isReadOnly() ? IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl() : IConstant$ParentAction.OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET.getUrl());
        }
        
        return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
	}
	
	/* Override methods */
	@Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
    	/* get context */
		HttpSession session = request.getSession();		
		EditFilterBean editFilterBean = (EditFilterBean) form;
		
		try
		{
			/* check session */
			SystemSession systemSession = (SystemSession) session.getAttribute("system");
			User user = (User) session.getAttribute("user");
			// Either a system session or a user session is enough; logon is forced only when both
			// are missing.
			if (systemSession == null && user == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}
			
			/* forward to default, hidden action if is required */
			ActionForward forward = getActionForward(instance, editFilterBean, mapping, request, response);
			if (isForward(forward))
			{
				return forward;
			}
			
			/* forward to ListPatternsBean hidden action if is required */
			forward = getActionForward(instance, editFilterBean.getListPatterns(), mapping, request, response);
			if (isForward(forward))
			{
				return forward;
			}
			
			/* get EditBackupSetBean */
			EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");			
			if (editBackupSetBean == null)
			{
				// With no backup set in the session there is nothing to load, and the page is
				// rendered from the form as it is.
				return getActionForward(mapping, "success", request, response);
			}
						
			/* network address is only allowed for regular file backup set */
			boolean isRegular = editBackupSetBean.getGeneral().getType().equals("FILE") && !editBackupSetBean.getGeneral().isPreempted();
						
			/* load EditFilter for new or edit one */
			String id = request.getParameter("id");
			// A missing id means the dialog is being redrawn, for example after a pattern was
			// added or removed, so only the pattern table is rebuilt from the form's current
			// patterns.
			if (id == null)
			{
				/* list all patterns into the EditFilterBean */
				listPatterns(editFilterBean.getEditPatternBeanList(), editFilterBean);
				editFilterBean.setNetworkAddressAllowed(isRegular);
				
				return getActionForward(mapping, "success", request, response);
			}
			
			/* load EditFilter for edit one */
			editFilter(editBackupSetBean.getSource(), id, isRegular, request, editFilterBean, editBackupSetBean.getNetworkSourceSettings());
						
			/* set button status */
			this.setButtons(id, request, systemSession != null, user == null ? null : PolicyLoader.getUserPolicy(user, false), editFilterBean);
            
            return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			// Any failure, including a non-numeric pattern id in listPatterns, is logged and sent
			// to the "failure" mapping rather than to the browser.
			e.printStackTrace();
			ServerContext.getInstance().logThrowable(e, "", "", SystemLog.Type.GUIConfigError);
			
			return getActionForward(mapping, "failure", request, response);
		}
    }
	
	/* Protected methods */
	@SuppressWarnings("unchecked")
	protected void editFilter(EditSourceBean editSourceBean, String id, boolean isRegular, HttpServletRequest request, EditFilterBean targetEditFilterBean, NetworkSourceSettings networkSettings) 
	{
		if (id == null || request == null || targetEditFilterBean == null)
		{
			return;
		}
		
		EditFilterBean editFilterBean;
		// A new-row id gets a blank bean with the filter type choices. Any other id must name a
		// stored filter; otherwise the method returns and the form is left as posted.
		if (EditFilter.NEW_ROW_ID.equals(id))
		{
			editFilterBean = new EditFilterBean();
			editFilterBean.setTypeList(EditUser.getFilterTypeList(request));
		}
		else
		{
			/* load the EditFilterBean */
			EditSourceBean$FilterBean filter = editSourceBean.getFilter();			
			if (filter == null)
			{
				return;
			}
			
			editFilterBean = filter.getEditFilterBean(id);			
			if (editFilterBean == null)
			{
				return;
			}
			
			if (networkSettings != null)
			{
				// Credentials are looked up by the filter's top directory, and the bean is reset
				// to no credentials when none are registered. The lookup is skipped when the
				// backup set has no network settings, so the stored bean keeps its previous
				// values.
				Credentials credentials = networkSettings.getCredentials(editFilterBean.getTopDir());
				if (credentials != null)
				{
					editFilterBean.setRequireCredential(true);
					editFilterBean.setUsername(credentials.getUser());
					editFilterBean.setPassword(credentials.getPassword());
				}
				else
				{
					editFilterBean.setRequireCredential(false);
					editFilterBean.setUsername("");
					editFilterBean.setPassword("");
				}
			}
		}
		
		editFilterBean.setNetworkAddressAllowed(isRegular);
		
		/* set privilege */
		setPrivilege(editFilterBean.isReadOnly(), (Collection<Privilege>) request.getSession().getAttribute("GRANTED_PRIVILEGES"));
		
		/* copy to target EditFilterBean */
		editFilterBean.clone(targetEditFilterBean);
		
		/* list all patterns into the EditFilterBean */
		this.listPatterns(editFilterBean.getEditPatternBeanList(), targetEditFilterBean);
	}
	
	protected void setPrivilege(boolean isSourceFilterPreempted, Collection<Privilege> grantedPrivileges)
	{
		if (grantedPrivileges == null)
		{
			return;
		}
		
		for (Privilege privilege : grantedPrivileges)
		{
			// Only the first privilege with the filter-settings id is changed; the loop stops
			// there.
			if (!PrivilegeConstant$Privilege.SourceSettingsFilter.getID().equals(privilege.getID()))
			{
				continue;
			}
			
			if (isSourceFilterPreempted)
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
	
	/**
	 * Returns a new list bean for each call so the pattern table never shares rows between
	 * requests.
	 */
	protected ListPatternsBean getNewListPatternsBean()
	{
		return new ListPatternsBean();
	}

	protected void listPatterns(List<EditPatternBean> editPatternBeanList, EditFilterBean targetEditFilterBean) 
	{
		if (editPatternBeanList == null || targetEditFilterBean == null)
		{
			return;
		}
		
		/* list all pattern into the ListPatternBean */
		ListPatternsBean listPatternsBean = this.getNewListPatternsBean();
		
		ArrayList<ListTableRow> listTableRows = new ArrayList<ListTableRow>();
		for (EditPatternBean editPatternBean : editPatternBeanList)
		{
			ArrayList<ListTableColumn> listTableColumns = new ArrayList<ListTableColumn>();					
			listTableColumns.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(PatternSourceView.idColumnSpec, false, true), editPatternBean.getPatternId()));
			listTableColumns.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(PatternSourceView.patternColumnSpec, true, false), editPatternBean.getPattern()));
			// The pattern id is parsed as a long for the row id, so a non-numeric id throws
			// NumberFormatException and execute reports failure.
			listTableRows.add(new ListTableRow(listTableColumns, Long.parseLong(editPatternBean.getPatternId()), false, !editPatternBean.isReadOnly(), true));
		}
				
		listPatternsBean.setRows(listTableRows);
		// The rebuilt table replaces the form's previous pattern list, and removePatternsTrigger
		// later reads its checked rows.
		targetEditFilterBean.setListPatterns(listPatternsBean);
		
		/* set button */
		if (targetEditFilterBean.isReadOnly())
		{
			EditBackupSet.setListTableButtons(	"com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addPatternTrigger, 
												"com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removePatternsTrigger, 
												true, EditBackupSet.getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.READ), EditBackupSet.getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.WRITE), targetEditFilterBean.getListPatterns());
		}
	}
	
	/* Private methods */
	private void setButtons(String id, HttpServletRequest request, boolean isSystemSession, Policy policy, EditFilterBean editFilterBean)
	{
		if (id == null || editFilterBean == null)
		{
			return;
		}
		
		/* load left button */
		editFilterBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : EditFilterBean.LEFT_BUTTONS);
		
		/* load right button */
		boolean showHelp = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSystemSession, policy, PrivilegeConstant$Privilege.Help.getID());
		if (NEW_ROW_ID.equals(id))
		{
			editFilterBean.setRightButtons(showHelp ? EditFilterBean.RIGHT_BUTTONS_ADD : EditFilterBean.RIGHT_BUTTONS_ADD_NO_HELP);
		}
		else
		{
			editFilterBean.setRightButtons(showHelp ? EditFilterBean.RIGHT_BUTTONS_EDIT : EditFilterBean.RIGHT_BUTTONS_EDIT_NO_HELP);
		}
	}
	
	/* throws a checked exception without declaring it */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so the original exception is rethrown without
		// wrapping. The declared RuntimeException return only lets callers write "throw
		// sneakyThrow(...)" so the compiler sees the statement end there.
		throw (T) thrown;
	}

    // The names the filter beans give the OK and Cancel buttons.
    public static final ITrigger<EditFilter> OK_TRIGGER = saveFilterTrigger;
    /**
     * Both aliases refer to the same trigger objects as saveFilterTrigger and cancelTrigger, so
     * using either name gives the same behaviour.
     */
    public static final ITrigger<EditFilter> CANCEL_TRIGGER = cancelTrigger;
}
