/*
 * Serves the page that adds or edits one CDP value entry of a policy, stored in the default or
 * preempted value list of the EditPolicyBean held in the session. execute checks for a logged-on
 * system session, then lets the button triggers of the form bean and of its exclude-filter list
 * answer first, and only then rebuilds the page. okTrigger copies the edited form into the policy
 * list, creating a new entry when its id is not found there. deleteTrigger works on the
 * EditCdpBean session attribute, not on the form it receives.
 */
package com.ixdaria.cbs.obs.policy.values.cdp;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListFiltersBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$MssqlBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$VMwareBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$MSExServerBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$VersionBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.obs.CdpSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$ModeBean;

public class EditCdp extends EditTabs<EditCdp>
	implements IConstant
{
	/**
	 * Shared instance handed to getActionForward when the form's triggers are resolved; it holds
	 * no per-request state.
	 */
	private static final EditCdp defaultInstance = new EditCdp();
	
	/**
	 * Saves the form into the policy. It returns null without saving when the form, its applied
	 * module, the session policy or the chosen value list is missing.
	 */
	public static final ITrigger<EditCdp> okTrigger = 
		new ITrigger<EditCdp>()
		{
			@Override
			public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			{
				HttpSession session = request.getSession();
				
				EditCdpBean bean = (EditCdpBean)form;
				if (bean == null || bean.getAppliedModule() == null)
				{
					return null;
				}
				
				AppliedModuleBean appliedModule = bean.getAppliedModule();
				EditPolicyBean policy = (EditPolicyBean)session.getAttribute("EditPolicyBean");
				if (policy == null)
				{
					return null;
				}

				// A type equal to the DEFAULT name selects the default values; any other type,
				// including null, selects the preempted values.
				EditDefaultValuesBean defaults = AbstractValueSettings.ValueType.DEFAULT.getName().equals(appliedModule.getType()) ? 
					policy.getDefaultValues() : policy.getPreemptedValues();
				if (defaults != null && defaults.getEditCdpBeanList() != null)
				{
					try			
					{		
						// A duplicate name throws here, so the catch logs it and returns the error
						// forward before the list is changed.
						checkDuplicateName(bean, defaults.getEditCdpBeanList(), request);
						
						// check current selected Modules items for Default or Preempted Values
						EditCdpBean editCdpBean = defaults.getEditCdpBean(appliedModule.getId());
						// No entry with this id means the form is a new entry (editCdp gives new
						// entries a fresh id). A copy is appended in "edit" mode, so a second OK
						// on the same form finds it and updates it instead of adding it twice.
						if (editCdpBean == null)
						{
							bean.setMode("edit");
							defaults.getEditCdpBeanList().add(bean.clone());
						} 
						else
						{
							// Existing entry: the stored entry and the form bean go to clone in
							// the reverse order of editCdp's load step.
							bean.clone(editCdpBean);
						}		
					}
					catch (Exception e)
					{
						ServerContext.getInstance().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
						return ErrorForwards.getErrorForward(e.getMessage());
					}

					// Only reached after a successful save. It returns to the parent policy page
					// with the "ajaxOK" header.
					return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
				}
				return null;
			}
			
			// Names are compared only against entries with a different id, so re-saving an entry
			// under its own name passes. Example: the list holds id A named "X"; saving id B named
			// "X" throws, saving id A named "X" does not. Any null argument skips the check.
			private void checkDuplicateName(EditCdpBean bean, ArrayList<EditCdpBean> list, HttpServletRequest request) throws Exception
			{
				if (bean == null || list == null || request == null)
				{
					return;
				}

				for (EditCdpBean inUseModule : list)
				{
					if (!bean.getAppliedModule().getId().equals(inUseModule.getAppliedModule().getId()))
					{
						if (bean.getAppliedModule().getName().equals(inUseModule.getAppliedModule().getName()))
						{
							throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));		
						}
					}
				}	
			}
		};
	
	/**
	 * Leaves the policy untouched and returns to the parent page with the "ajaxCancel" header.
	 */
	public static final ITrigger<EditCdp> cancelTrigger = 
		(action, mapping, form, request, response) -> 
		{ 
			return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel"); 
		};
		
	public static final ITrigger<EditCdp> helpTrigger = (action, mapping, form, request, response) -> { return null; };
	
		
	/**
	 * Sends the exclude-filter list's create button to the "create" forward, with a fixed id query
	 * parameter appended to its path.
	 */
	public static final ITrigger<EditCdp> createTrigger = 
		(action, mapping, form, request, response) -> 
		{
			ActionForward actionForward = getActionForward(mapping, "create", request, response);
			actionForward.setPath(actionForward.getPath() + "?id=0");
			
			return actionForward;
		};
	
	/**
	 * The form arrives as the filter list table, so the entry being edited is read from the
	 * session. Each checked row's filter is removed by its numeric row id turned into a string.
	 * The trigger always returns null, so execute goes on to redraw the page.
	 */
	public static final ITrigger<EditCdp> deleteTrigger = 
		(action, mapping, form, request, response) -> 
		{
			HttpSession session = request.getSession();
			
			ListTableBean table = (ListTableBean)form;
			EditCdpBean cdpBean = (EditCdpBean)session.getAttribute("EditCdpBean");
			if (cdpBean != null && cdpBean.getFile() != null)
			{
				List rows = table.getRows();
				if (rows == null)
				{
					return null;
				}
					
				for (Object obj: rows)
				{
					ListTableRow row = (ListTableRow)obj;
					if (row.isChecked())
					{
						cdpBean.getFile().removeEditExcludeFilterBean(Long.toString(row.getId()));
					}
				}
			}
			
			return null;
		};

	/**
	 * setButtons puts this as the left buttons when an existing entry is edited; a new entry gets
	 * null instead.
	 */
	private static final ButtonInfo[] emptyButtons = new ButtonInfo[0];
	/**
	 * The edit sets show an OK label and the new sets an Add label, but every set calls the same
	 * okTrigger. The help variants add helpTrigger.
	 */
	private static final ButtonInfo[] editButtonsWithHelp = 
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
	};
	private static final ButtonInfo[] newButtonsWithHelp = 
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)
	};
	private static final ButtonInfo[] newButtons =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
	};
	private static final ButtonInfo[] editButtons =
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", okTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)
	};
	
	/**
	 * The order matters: the logon check first, then the triggers of the form, then those of the
	 * filter list, and the page is rebuilt only if none of them forwards. Any Throwable is logged
	 * and ends in the "failure" forward.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String id = "";
		
		HttpSession session = request.getSession();
		
		EditCdpBean bean = (EditCdpBean)form; 
		
		try
		{
			SystemSession systemSession = (SystemSession)session.getAttribute("system");
			if (systemSession == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			ActionForward actionForward = getActionForward(defaultInstance, bean, mapping, request, response);
			if (isForward(actionForward))
			{
				return actionForward;
			}
			
			// The filter-list triggers are checked only when the form has a file section.
			if (bean.getFile() != null)
			{
				ActionForward listFiltersForward = getActionForward(defaultInstance, bean.getFile().getListFilters(), mapping, request, response);
				if (isForward(listFiltersForward))
				{
					return listFiltersForward;
				}
			}
			
			// Without an id parameter, only the exclude-filter list is refreshed and the form is
			// otherwise kept as it is.
			String rowId = request.getParameter("id");
			if (rowId == null)
			{
				listExcludeFilters(bean);
			}
			else
			{
				// The type parameter overrides the form's own type, so a fresh page learns whether
				// it edits default or preempted values.
				String type = request.getParameter("type") == null ? bean.getAppliedModule().getType() : request.getParameter("type");
				editCdp(rowId, type, (EditPolicyBean)session.getAttribute("EditPolicyBean"), request, bean);
			}

			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable t)
		{
			ServerContext.getInstance().logException(t, "", id, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
    }	

	/**
	 * NEW_ROW_ID starts a blank "add" entry. Any other id loads the stored entry from the policy
	 * list for the given type into the form. Both paths end by choosing the buttons.
	 */
	private void editCdp(String id, String type, EditPolicyBean policy, HttpServletRequest request, EditCdpBean cdpBean)
	{
		if (id == null || request == null || cdpBean == null)
		{
			return;
		}
		
		if (NEW_ROW_ID.equals(id))
		{
			EditCdpBean tempEditCdpBean = new EditCdpBean();
			tempEditCdpBean.clone(cdpBean);
			
			cdpBean.setMode("add");
			
			CdpSettings cdpSettings = new CdpSettings();
			// The two flags after false are both true only for the default value type.
			EditUser.editCdp(cdpSettings, 
							 false, 
							 AbstractValueSettings.ValueType.DEFAULT.getName().equals(type),
							 AbstractValueSettings.ValueType.DEFAULT.getName().equals(type),
							 request, cdpBean, null);

			setListExcludeFiltersBean(cdpBean.getFile().getListFilters());

			AppliedModuleBean appliedModule = cdpBean.getAppliedModule();
			// A fresh id means okTrigger's lookup by id finds nothing, so saving appends the
			// entry.
			appliedModule.setId(Key.generateID());
			appliedModule.setType(type);
			
			// The module choice is fixed to FILE, the only option getSupportedCDPModuleList
			// offers.
			appliedModule.setAppliedModule("FILE");
			appliedModule.setAppliedModuleList(getSupportedCDPModuleList(request));
			
			// Each module sub-bean gets its initial selection together with the option list it is
			// chosen from.
			appliedModule.setMsExServer(new AppliedModuleBean$MSExServerBean("14", EditUser.getMSExVersionList(cdpBean.getMode(), true)));
			appliedModule.setMsExMail(new AppliedModuleBean$VersionBean("14", EditUser.getMSExMailVersionList(cdpBean.getMode(), true)));
			appliedModule.setMsHyperV(new AppliedModuleBean$VersionBean("Microsoft Hyper-V Server", EditUser.getMSHyperVVersionList()));
			appliedModule.setVmware(new AppliedModuleBean$VMwareBean("APPVERSION_ESX_V2", EditUser.getVMwareVersionList()));
			
			appliedModule.setModeBean(new AppliedModuleBean$ModeBean(false, AbstractValueSettings.ValueMode.OVERRIDE.getName()));
			appliedModule.setMssql(new AppliedModuleBean$MssqlBean("0", EditUser.getMssqlMethodTypeList(request)));
		}
		else
		{
			// This branch needs a non-null policy and value list; neither is checked before use.
			EditDefaultValuesBean defaults = AbstractValueSettings.ValueType.DEFAULT.getName().equals(type) ? policy.getDefaultValues() : policy.getPreemptedValues();				
			EditCdpBean editCdpBean = defaults.getEditCdpBean(id);
			// An unknown id leaves the form unchanged apart from the filter list and buttons.
			if (editCdpBean != null)
			{
				editCdpBean.clone(cdpBean);
			}

			listExcludeFilters(cdpBean);
		}	
		setButtons(id, request, cdpBean);
	}
	
	/**
	 * Returns an empty list when there is no request. Otherwise it returns one FILE option
	 * labelled in the request's locale.
	 */
	private static ArrayList<SelectOption> getSupportedCDPModuleList(HttpServletRequest request)
	{
		ArrayList<SelectOption> option = new ArrayList<SelectOption>();
		if (request == null)
		{
			return option;
		}
		
		Locale locale = MessageLookup.getLocale(request);
		
		option.add(new SelectOption(CoreMessages.bundle.getMessage("BSETTYPE_FILE", locale), "FILE"));
		
		return option;
	}
	
	/**
	 * Needs a form whose file section is present. It fills the filter table from the form's
	 * exclude filters, then wires the table buttons again.
	 */
	private void listExcludeFilters(EditCdpBean bean)
	{
		EditCdpBean.FileBean file = bean.getFile();

		EditBackupSet.listExcludeFilters(file.getEditExcludeFilterBeanList(), bean);

		setListExcludeFiltersBean(file.getListFilters());
	}	
	
	/**
	 * The create and delete row buttons point at createTrigger and deleteTrigger, and row edits go
	 * to the exclude-filter action.
	 */
	private void setListExcludeFiltersBean(ListFiltersBean bean)
	{
		bean.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger));
		bean.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger));
		
		bean.setEditAction("/obs/policy/values/cdp/EditExcludeFilter.do");
	}
	
	/**
	 * Example: a new entry with help shown gets the Add, Cancel and Help buttons and null left
	 * buttons. An existing entry without help gets OK and Cancel and an empty left array. A null
	 * id or bean leaves the buttons unset.
	 */
	private void setButtons(String id, HttpServletRequest request, EditCdpBean bean)
	{
		if (id != null && bean != null)
		{
			bean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : emptyButtons);
			if (NEW_ROW_ID.equals(id))
			{
				if (HelpManager.isShowHelp(request))
				{
					bean.setRightButtons(newButtonsWithHelp);
				}
				else
				{
					bean.setRightButtons(newButtons);
				}
			}
			else
			{
				if (HelpManager.isShowHelp(request))
				{
					bean.setRightButtons(editButtonsWithHelp);
				}
				else
				{
					bean.setRightButtons(editButtons);
				}
			}
		}
	}
}
