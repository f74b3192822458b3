/*
 * Backs the page that edits one destination entry in a policy's default or preempted values.
 * execute needs a "system" session, then passes the page bean and its system and custom
 * destination list beans to getActionForward in turn, returning the first result that isForward
 * accepts. Otherwise it either refreshes the system destination list (no id) or loads or starts an
 * entry and sets its buttons. saveTrigger writes the form back into the EditPolicyBean kept in the
 * session, while deleteRowsTrigger edits the EditDestinationsBean kept in the session. Both
 * session attributes are keyed by the simple class name.
 */
package com.ixdaria.cbs.obs.policy.values.destination;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;

public class EditDestinations extends EditTabs<EditDestinations> implements IConstant
{
	/**
	 * Single shared instance handed to getActionForward in execute; the static triggers keep no
	 * per-request fields.
	 */
	private static final EditDestinations	instance				= new EditDestinations();

	/**
	 * Picks the values bean from the applied module type: the DEFAULT name selects default values,
	 * and any other type, null included, selects preempted values. It returns null without saving
	 * when the form, its applied modules, the session policy bean, the values bean or its list is
	 * missing.
	 */
	public static final ITrigger<EditDestinations>	saveTrigger				= new ITrigger<EditDestinations>()
																			{
																				@Override
																				public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
																				{
																					HttpSession session = request.getSession();

																					EditDestinationsBean bean = (EditDestinationsBean) form;
																					if (bean != null && bean.getAppliedModules() != null)
																					{
																						AppliedModulesBean appliedModules = bean.getAppliedModules();
																						EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute(EditPolicyBean.class.getSimpleName());
																						if (policyBean == null)
																						{
																							return null;
																						}
																						EditDefaultValuesBean valuesBean = ValueType.DEFAULT.getName().equals(appliedModules.getType()) ? policyBean
																								.getDefaultValues() : policyBean.getPreemptedValues();
																						if (valuesBean != null && valuesBean.getEditDestinationsBeanList() != null)
																						{
																							try
																							{
																								// Runs before any change, so a duplicate name leaves
																								// the stored list untouched.
																								checkDuplicateName(bean, valuesBean.getEditDestinationsBeanList(), request);

																								EditDestinationsBean editDestinationsBean = valuesBean.getEditDestinationsBean(appliedModules.getId());
																								// clone(target) copies the caller into the target.
																								// If no entry has this id, a clone of the form is
																								// appended; otherwise the form's values are written
																								// into the stored entry, which keeps its place in
																								// the list.
																								if (editDestinationsBean == null)
																								{
																									valuesBean.getEditDestinationsBeanList().add(bean.clone());
																								}
																								else
																								{
																									bean.clone(editDestinationsBean);
																								}
																							}
																							catch (Exception e)
																							{
																								// The exception message, such as the duplicate-name
																								// text, is both logged and passed to the error
																								// forward.
																								ServerContext.getInstance().logErrorWithMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);

																								return ErrorForwards.getErrorForward(e.getMessage());
																							}

																							// After a save, returns to the edit-policy URL with
																							// the "ajaxOK" header.
																							return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
																						}
																						else
																						{
																							return null;
																						}
																					}
																					else
																					{
																						return null;
																					}
																				}

																				// Rejects a name held by an entry with a different
																				// id. Example: with a stored entry {id A, name "X"},
																				// a form with id B and name "X" throws, while id A
																				// with name "X" passes because it is the entry being
																				// edited. Names are compared with equals, so case
																				// matters. Any null argument skips the check.
																				private void checkDuplicateName(EditDestinationsBean bean, ArrayList<EditDestinationsBean> list, HttpServletRequest request) throws Exception
																				{
																					if (bean == null || list == null || request == null)
																					{
																						return;
																					}

																					for (EditDestinationsBean editBean : list)
																					{
																						if (!bean.getAppliedModules().getId().equals(editBean.getAppliedModules().getId()) && bean.getAppliedModules().getName().equals(editBean.getAppliedModules().getName()))
																						{
																							throw new Exception(MessageLookup.getMessage(request, "jsp.obs.policy.values.error.DuplicatedName"));
																						}
																					}
																				}

																			};

	/**
	 * Returns to the edit-policy URL with the "ajaxCancel" header and leaves the session beans
	 * unchanged.
	 */
	public static final ITrigger<EditDestinations>	cancelTrigger			= new ITrigger<EditDestinations>()
																			{
																				@Override
																				public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
																				{
																					return executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxCancel");
																				}
																			};

	public static final ITrigger<EditDestinations>	helpTrigger				= new ITrigger<EditDestinations>()
																			{
																				@Override
																				public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
																				{
																					return null;
																				}
																			};

	/**
	 * Empty array used as the left buttons when an existing entry is edited; a new entry gets null
	 * instead.
	 */
	private static final ButtonInfo[]				noButtons				= new ButtonInfo[] {};
	/**
	 * The four right-button sets differ only in the first label (OK for edit, Add for new) and in
	 * whether Help is present. Every OK and Add button runs saveTrigger.
	 */
	private static final ButtonInfo[]				editHelpButtons			= new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", saveTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	private static final ButtonInfo[]				newHelpButtons			= new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", saveTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger) };

	private static final ButtonInfo[]				newButtons				= new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", saveTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	private static final ButtonInfo[]				editButtons				= new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", saveTrigger), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger) };

	/**
	 * Forwards to the "addSysDestination" mapping with "?id=0" appended to its path.
	 */
	public static final ITrigger<EditDestinations>	addSysDestTrigger		= new ITrigger<EditDestinations>()
																			{
																				@Override
																				public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
																				{
																					ListDestinationsBean editBackupSetBean = (ListDestinationsBean) form;
																					ActionForward actionForward = getActionForward(mapping, "addSysDestination", request, response);
																					actionForward.setPath(actionForward.getPath() + "?id=0");
																					return actionForward;
																				}

																			};

	/**
	 * For each checked row, removes that destination from the EditDestinationsBean in the session,
	 * not from the submitted form. It returns null in every case, including when the session bean
	 * or the rows are missing.
	 */
	public static final ITrigger<EditDestinations>	deleteRowsTrigger		= new ITrigger<EditDestinations>()
																			{
																				@Override
																				public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
																				{
																					HttpSession session = request.getSession();

																					ListDestinationsBean listBean = (ListDestinationsBean) form;

																					EditDestinationsBean editDestinationsBean = (EditDestinationsBean) session.getAttribute(EditDestinationsBean.class.getSimpleName());
																					if (editDestinationsBean == null)
																					{
																						return null;
																					}

																					List<ListTableRow> rows = listBean.getRows();
																					if (rows == null)
																					{
																						return null;
																					}

																					for (ListTableRow row : rows)
																					{
																						if (!row.isChecked())
																						{
																							continue;
																						}

																						// isSysDest2BSet selects the list: system
																						// destination entries when true, otherwise the
																						// bean's own destination entries by id.
																						if (listBean.isSysDest2BSet())
																						{
																							// Removing through the iterator lets the loop drop
																							// every matching entry while it walks the list.
																							Iterator<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> iterator = editDestinationsBean.getSystemDestinationList().iterator();
																							while (iterator.hasNext())
																							{
																								// Row ids are longs and destination ids are strings,
																								// so the match uses Long.toString. For example, row
																								// 42 matches "42" but not "042".
																								if (iterator.next().getDestinationId().equals(Long.toString(row.getId())))
																								{
																									iterator.remove();
																								}
																							}
																						}
																						else
																						{
																							editDestinationsBean.removeEditDestinationBean(Long.toString(row.getId()));
																						}
																					}

																					return null;
																				}

																			};

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String logInfo = "";
		HttpSession session = request.getSession();
		EditDestinationsBean bean = (EditDestinationsBean) form;

		try
		{
			SystemSession sysSession = (SystemSession) session.getAttribute("system");
			// Without the "system" session attribute, the user is sent to the logon mapping before
			// any bean is read.
			if (sysSession == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			// The page bean is tried first, then the system list bean, then the custom list bean;
			// the first forward returned wins.
			ActionForward actionForward = getActionForward(instance, bean, mapping, request, response);
			if (isForward(actionForward))
			{
				return actionForward;
			}

			actionForward = getActionForward(instance, bean.getListSystemDestinations(), mapping, request, response);
			if (isForward(actionForward))
			{
				return actionForward;
			}

			actionForward = getActionForward(instance, bean.getListCustomDestinations(), mapping, request, response);
			if (isForward(actionForward))
			{
				return actionForward;
			}

			String id = request.getParameter("id");
			// When the request has no "type" parameter, the form's applied module type is used, so
			// a postback keeps the values set it was opened for.
			String type = request.getParameter("type") == null ? bean.getAppliedModules().getType() : request.getParameter("type");

			EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute(EditPolicyBean.class.getSimpleName());
			// With no id, only the system destination list is rebuilt. The form is neither loaded
			// nor reset, and its buttons are not changed.
			if (id == null)
			{
				listSysDestinations(request, bean, policyBean);
				return getActionForward(mapping, "success", request, response);
			}

			editDestinations(id, type, policyBean, request, bean);
			return getActionForward(mapping, "success", request, response);
		}
		catch (Throwable e)
		{
			// Any Throwable is logged as a GUI configuration error and leads to the "failure"
			// mapping; logInfo stays empty.
			ServerContext.getInstance().logError(e, "", logInfo, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * For NEW_ROW_ID, the form is reset and filled from a fresh DestinationSettings using the
	 * policy's backup-set destination options. It then gets a newly generated id, the requested
	 * type and OVERRIDE mode. For any other id, the stored entry from the chosen values set is
	 * copied into the form, and a missing entry leaves the form as it was.
	 */
	private void editDestinations(String id, String type, EditPolicyBean policyBean, HttpServletRequest request, EditDestinationsBean bean)
	{
		if (id == null || request == null || bean == null)
		{
			return;
		}

		EditDefaultValuesBean settings;
		if (NEW_ROW_ID.equals(id))
		{
			// reset the form bean before filling it for a new entry
			new EditDestinationsBean().clone(bean);

			EditUser.editDestination(false, new DestinationSettings(), request, bean, policyBean.getBsetSettings().getDestOpt().getSystemDestinationList(), policyBean.getBsetSettings().getDestOpt().getEditCustomDestinationList(), true, false, false, null, null);

			AppliedModulesBean appliedModules = bean.getAppliedModules();
			// Because the id is new, saveTrigger finds no stored entry for it and appends the form
			// as a new entry.
			appliedModules.setId(Key.generateID());
			appliedModules.setType(type);
			appliedModules.setModeBean(new AppliedModulesBean.ModeBean(false, ValueMode.OVERRIDE.getName()));
		}
		else
		{
			// The same type rule as saveTrigger applies, so the entry is read from the values set
			// it will be saved to.
			if (ValueType.DEFAULT.getName().equals(type))
			{
				settings = policyBean.getDefaultValues();
			}
			else
			{
				settings = policyBean.getPreemptedValues();
			}
			EditDestinationsBean editDestinationsBean = settings.getEditDestinationsBean(id);
			if (editDestinationsBean != null)
			{
				editDestinationsBean.clone(bean);
			}
		}

		// Runs for both new and existing entries, after the form has been filled, so the list
		// reflects the loaded system destinations.
		listSysDestinations(request, bean, policyBean);

		setButtons(id, request, bean);
	}

	private void listSysDestinations(HttpServletRequest request, EditDestinationsBean bean, EditPolicyBean policyBean)
	{
		// Fills the system destination list bean from the form's own system destination entries,
		// then attaches its row buttons.
		EditBackupSet.listSystemDestinations(bean.getSystemDestinationList(), request, bean, null, null);
		setListSysDestinationsBean(bean.getListSystemDestinations());
	}

	private void setListSysDestinationsBean(ListDestinationsBean listBean)
	{
		// The list gets no edit action; its create and delete buttons run addSysDestTrigger and
		// deleteRowsTrigger, and new ButtonInfo objects are built on each call.
		listBean.setEditAction(null);
		listBean.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addSysDestTrigger));
		listBean.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteRowsTrigger));
	}

	/**
	 * The right buttons depend on two things: whether the entry is new (Add) or existing (OK), and
	 * whether HelpManager reports help as shown, which adds the Help button. A null id or bean
	 * leaves the buttons unset.
	 */
	private void setButtons(String id, HttpServletRequest request, EditDestinationsBean bean)
	{
		if (id == null || bean == null)
		{
			return;
		}

		bean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : noButtons);
		if (NEW_ROW_ID.equals(id))
		{
			if (HelpManager.isShowHelp(request))
			{
				bean.setRightButtons(newHelpButtons);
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
				bean.setRightButtons(editHelpButtons);
			}
			else
			{
				bean.setRightButtons(editButtons);
			}
		}
	}
}
