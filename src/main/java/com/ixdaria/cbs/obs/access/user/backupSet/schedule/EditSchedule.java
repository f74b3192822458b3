/*
 * Handles the form for adding or editing one backup schedule inside a backup set that is being
 * edited in the session. execute first requires a system or user session, then hands the request
 * to getActionForward with the shared instance, which may run the save, cancel or no-op trigger.
 * If no trigger forward results, execute fills the form bean from a fresh default bean or from the
 * stored schedule with the requested id, then sets its buttons. The save trigger validates the
 * submitted bean and writes it into the schedule list of the EditBackupSetBean held in the
 * session, so the page and the triggers share that session state.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.schedule;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditSchedule extends EditTabs<EditSchedule> implements IConstant {

	/**
	 * Shared instance passed to getActionForward in execute; it keeps no per-request data, since
	 * request data travels only through the form bean and the session.
	 */
	private static final EditSchedule instance = new EditSchedule();

	/**
	 * Save handler: acts only when the session's EditBackupSetBean has both general and schedule
	 * data, and returns null otherwise. Any validation exception is logged as a GUI config error
	 * and becomes an error forward carrying its message, and nothing is written to the list in
	 * that case.
	 */
	public static final ITrigger<EditSchedule> saveTrigger = new ITrigger<EditSchedule>() {
		public ActionForward execute(StrutsAction strutsAction, ActionMapping map, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
			HttpSession httpSession = request.getSession();

			EditScheduleBean scheduleBean = (EditScheduleBean) form;
			EditBackupSetBean editBackupSetBean = (EditBackupSetBean) httpSession.getAttribute("EditBackupSetBean");
			EditUserBean editUserBean = (EditUserBean) httpSession.getAttribute("EditUserBean");

			if (editBackupSetBean != null && editBackupSetBean.getGeneral() != null && editBackupSetBean.getSchedules() != null) {
				try {
					EditSchedulesBean editSchedulesBean = editBackupSetBean.getSchedules();

					// validation
					checkDuplicateName(scheduleBean, editSchedulesBean.getEditScheduleBeanList(), request);

					// Only custom schedules get date checks. A failed user lookup is swallowed, so
					// user stays null and isPastDate falls back to the server time zone.
					if ("custom".equals(scheduleBean.getType())) {
						User user = null;
						if (editUserBean != null) {
							try {
								user = ServerContext.getUserManager().getUser(editUserBean.getUserProfile().getNameNOwner().getLoginName());
							} catch (Exception e) {
							}
						}
						EditSchedule.validateCustomSchedule(user, editBackupSetBean.getGeneral().getId(), scheduleBean.getYear(), scheduleBean.getMonth(), scheduleBean.getDay(), scheduleBean.getHour(), scheduleBean.getMinute());
					}
					EditSchedule.setDefaultVal2BackupInterval(scheduleBean);

					// temp is the stored bean with the same schedule id, or null when this is a
					// new schedule.
					EditScheduleBean temp = editSchedulesBean.getEditScheduleBean(scheduleBean.getScheduleId());
					// A stop of "until" gives the same duration marker, -1 hours 0 minutes, that
					// setDefaultVal2BackupInterval sets for non-"AT" time types, so such a
					// schedule keeps no duration.
					if ("until".equals(scheduleBean.getStop())) {
						scheduleBean.setDurationHour(-1);
						scheduleBean.setDurationMinute(0);
					}

					// For a new schedule, the list position depends on the policy mode when
					// read-only entries exist; otherwise the clone() result is appended. For an
					// existing schedule, clone(temp) writes the submitted values onto the stored
					// bean, so it keeps its place in the list.
					if (temp == null) {
						if (hasReadOnlySchedule(editSchedulesBean.getEditScheduleBeanList())) {
							insertByPreemptedMode(request, editBackupSetBean.getGeneral().getType(), scheduleBean, editSchedulesBean.getEditScheduleBeanList());
						} else {
							editSchedulesBean.getEditScheduleBeanList().add(scheduleBean.clone());
						}
					} else {
						scheduleBean.clone(temp);
					}

					EditBackupSet.setLeaveWarning(request, response, true);
				} catch (Exception e) {
					ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", Type.GUIConfigError);
					return ErrorForwards.errorForward(e.getMessage());
				}

				// On success the response goes to the parent page chosen by getParentAction,
				// marked "ajaxOK".
				return executeNAddHeader(request, response, getParentAction(editBackupSetBean, scheduleBean), "ajaxOK");
			}

			return null;
		}

		// Rejects a name already used by a different schedule. The entry with the same schedule id
		// is skipped, so re-saving an edited schedule under its own name passes. The submitted
		// bean's id and name are dereferenced directly, and any exception from that reaches the
		// caller's catch.
		private void checkDuplicateName(EditScheduleBean editScheduleBean, ArrayList<EditScheduleBean> editScheduleBeanList, HttpServletRequest request) throws Exception {
			if (editScheduleBean == null || editScheduleBeanList == null || request == null) {
				return;
			}

			for (EditScheduleBean temp : editScheduleBeanList) {
				if (!editScheduleBean.getScheduleId().equals(temp.getScheduleId())) {
					if (editScheduleBean.getName().equals(temp.getName())) {
						throw new Exception(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.error.DuplicatedName"));
					}
				}
			}
		}

		/**************************************************************************************************************************************
		 * <code>hasReadOnlySchedule</code>
		 * Check whether there is read only schedule in edit schedule bean list.
		 * 
		 * @param editScheduleBeanList - edit schedule bean list
		 * @return - true if a read only schedule exists in the list
		 *************************************************************************************************************************************/
		private boolean hasReadOnlySchedule(ArrayList<EditScheduleBean> editScheduleBeanList) {
			// A null list counts as having no read-only entry.
			if (editScheduleBeanList == null) {
				return false;
			}

			for (EditScheduleBean editScheduleBean : editScheduleBeanList) {
				if (editScheduleBean.isReadOnly()) {
					return true;
				}
			}

			return false;
		}

		/**********************************************************************************************************
		 * <code>insertByPreemptedMode</code>
		 * Insert schedule into a list according to the preempted mode
		 * 
		 * @param request - servlet request
		 * @param backupSetType - backup set type like Mobile
		 * @param bean - edit backup schedule bean to be inserted to the list
		 * @param EditScheduleBeanList - edit schedule bean list
		 *********************************************************************************************************/
		private void insertByPreemptedMode(HttpServletRequest request, String backupSetType, EditScheduleBean bean, ArrayList<EditScheduleBean> EditScheduleBeanList) {
			// The list is left unchanged, and the new schedule is not added at all, when an
			// argument is null, the group policy is missing, or no ScheduleSettings exist for the
			// backup set's module.
			if (request == null || backupSetType == null || bean == null || EditScheduleBeanList == null) {
				return;
			}

			EditUserBean editUserBean = (EditUserBean) request.getSession().getAttribute("EditUserBean");

			// The policy is resolved from the user groups of the user being edited, taken from the
			// session's EditUserBean.
			Policy policy = PolicyLoader.getGroupPolicy(editUserBean.getUserProfile().getUserGroupIDList(), false);

			if (policy == null) {
				return;
			}

			Object obj = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getScheduleSettingsList(), com.ixdaria.obx.cxp.cpf.IConstant$Module.getModule(backupSetType), true);

			if (!(obj instanceof ScheduleSettings)) {
				return;
			}

			ScheduleSettings settings = (ScheduleSettings) obj;

			// In APPEND mode, counter stops at the first read-only entry, so the new bean goes
			// just before it. For [A, B(read-only), C] it is inserted at index 1, giving [A, new,
			// B, C]. The caller only gets here after hasReadOnlySchedule found a read-only entry.
			if (ValueMode.APPEND.getName().equals(settings.getAppliedValueSettings().getMode())) {
				int counter = 0;
				for (int i = 0; i < EditScheduleBeanList.size(); i++) {
					if (EditScheduleBeanList.get(i).isReadOnly()) {
						counter = i;
						break;
					}
				}

				EditScheduleBeanList.add(counter, bean.clone());
			} else if (ValueMode.PREPEND.getName().equals(settings.getAppliedValueSettings().getMode())) {
				EditScheduleBeanList.add(bean.clone());
			}
		}
	};

	/**
	 * Stores nothing and returns to the same parent page as save would, marked "ajaxCancel".
	 */
	public static final ITrigger<EditSchedule> cancelTrigger = (strutsAction, map, form, request, response) -> {
		EditBackupSetBean editBackupSetBean = (EditBackupSetBean) request.getSession().getAttribute("EditBackupSetBean");
		return executeNAddHeader(request, response, getParentAction(editBackupSetBean, (EditScheduleBean) form), "ajaxCancel");
	};

	public static final ITrigger<EditSchedule> noopTrigger = (strutsAction, map, form, request, response) -> null;

	/**
	 * Marks the unused half of the timing with -1. An "AT" schedule gets interval -1, and any
	 * other time type gets duration -1 hours 0 minutes.
	 */
	public static void setDefaultVal2BackupInterval(EditScheduleBean scheduleBean) {
		String timeType = scheduleBean.getTimeType();

		if (StringUtil.isEqual("AT", timeType)) {
			scheduleBean.setBackupInterval(-1);
		} else {
			scheduleBean.setDurationHour(-1);
			scheduleBean.setDurationMinute(0);
		}
	}

	/*************************************************************************************************************************************************
	 * <code>validateCustomSchedule</code>
	 * Validate custom schedule, check the following:
	 * 1. Day of the month is valid.
	 * 2. Time is at future date.
	 * 
	 * @param user - user to get timezone
	 * @param bsetId - backup settings Id for extracting timezone if any
	 * @param year - custom schedule year
	 * @param month - custom schedule month
	 * @param day - custom schedule day of month
	 * @param hour - custom schedule hour of day
	 * @param minute - custom schedule minute of hour
	 * @throws Exception - thrown when custom schedule is invalid
	 *************************************************************************************************************************************************/
	@SneakyThrows
	public static void validateCustomSchedule(User user, String bsetId, int year, int month, int day, int hour, int minute) {
		// The date is checked before any time zone work, so a day that does not exist in the given
		// month fails here with its own message.
		if (!DateUtil.isValidDate(year, month, day)) {
			throw new Exception("Invalid custom schedule date");
		}

		// isPastDate returns true only for a moment after now, so false means the schedule is at
		// or before the current time and is rejected.
		if (!isPastDate(bsetId, user, year, month, day, hour, minute)) {
			throw new Exception("Custom schedule datetime must be after current time");
		}
	}

	/**************************************************************************************************************************************
	 * <code>isPastDate</code>
	 * 
	 * @param bsetId - backup settings Id for extracting timezone if any
	 * @param user - used to extract user timezone
	 * @param year - int year
	 * @param month - int month
	 * @param day - int day
	 * @param hour - int hour
	 * @param min - int minute
	 * @return true if the above parameters represent a date after the current time
	 *************************************************************************************************************************************/
	public static boolean isPastDate(String bsetId, User user, int year, int month, int day, int hour, int min) {
		// get backup set that belongs to user
		BackupSet backupSet = (user == null) ? null : user.getBackupSet(bsetId);

		// check if backup timezone is set for backup set
		String timezone = (backupSet == null) ? null : backupSet.getTimezone();

		// if backup set timezone is not available, use user's timezone,
		// if user timezone is not available, server's timezone will be used
		timezone = (timezone != null) ? timezone : ((user == null) ? null : user.getTimezone());

		// build time zone object using custom schedule time zone if available.
		TimeZone tz = (timezone == null || "".equals(timezone)) ? null : DateUtil.getTimeZone(timezone);

		// parse custom schedule date, default timezone is set to server if timezone is not specified
		Date date = DateUtil.parseDate(year + "-" + month + "-" + day + " " + hour + ":" + min, "yyyy-MM-dd HH:mm", Locale.getDefault(), (tz == null) ? TimeZone.getDefault() : tz);

		// The fields are joined unpadded and read as wall-clock time in the chosen zone. Zone
		// precedence is backup set, then user, then server default. An empty backup set zone is
		// not null, so it still wins over the user's zone, and then, being empty, falls to the
		// server default.
		return date.after(new Date());
	}

	/**
	 * Add mode always returns to the add wizard's schedule step. For a preempted set, only a
	 * non-read-only schedule goes to the preempted backup set editor. Every other case, including
	 * a missing bean or general section, goes to the backup set editor.
	 */
	static String getParentAction(EditBackupSetBean editBackupSetBean, EditScheduleBean editScheduleBean) {
		if (editBackupSetBean != null && editBackupSetBean.getGeneral() != null) {
			if ("add".equals(editBackupSetBean.getMode())) {
				return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITSCHEDULE.getUrl();
			}

			if (editBackupSetBean.getGeneral().isPreempted()) {
				if (editScheduleBean == null) {
					return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
				}

				return editScheduleBean.isReadOnly() ? IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl() : IConstant$ParentAction.OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET.getUrl();
			} else {
				return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
			}
		} else {
			return IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
		}
	}

	/**
	 * Order matters: the session check comes before triggers, and triggers run before the form is
	 * refilled, so a save sees the submitted values rather than the stored ones.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		// local variable declarations
		String detail = "";
		HttpSession session = request.getSession();
		EditScheduleBean scheduleBean = (EditScheduleBean) form;

		try {
			SystemSession systemSession = (SystemSession) session.getAttribute("system");
			User user = (User) session.getAttribute("user");

			// check if session already timeout
			if (systemSession == null && user == null) {
				// forward control to system-logon
				return getActionForward(mapping, "system-logon", request, response);
			}

			// trigger analysis
			ActionForward forward = getActionForward(EditSchedule.instance, scheduleBean, mapping, request, response);
			// A trigger that produced a forward ends the request here; otherwise the edit page is
			// built.
			if (isForward(forward)) {
				return forward;
			}

			// obtaining session attributes
			EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
			// With no backup set edit open there is nothing to fill, and the success page is
			// returned rather than failure.
			if (editBackupSetBean == null || editBackupSetBean.getGeneral() == null || editBackupSetBean.getSchedules() == null) {
				// forward control to success page
				return getActionForward(mapping, "success", request, response);
			}

			String id = request.getParameter("id");

			BackupSet backupSetCloned = null;

			// Only a new schedule on a non-preempted set builds a clone of the stored backup set
			// with the user's policy values applied. It is used only for the space free-up
			// default, and when the lookup fails it stays null, so that option defaults to
			// enabled.
			if (NEW_ROW_ID.equals(id) && !editBackupSetBean.getGeneral().isPreempted()) {
				User tempUser = null;
				EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");

				try {
					tempUser = ServerContext.getUserManager().getUser(editUserBean.getUserProfile().getNameNOwner().getLoginName());
				} catch (Exception e) {}

				if (tempUser != null) {
					BackupSet bSet = tempUser.getBackupSet(editBackupSetBean.getGeneral().getId());
					if (bSet != null) {
						backupSetCloned = bSet.clone();
						tempUser.handlePreValues(PolicyLoader.getUserPolicy(tempUser, false), backupSetCloned);
					}
				}
			}

			editSchedule(editBackupSetBean.getSchedules(), id, editBackupSetBean.getGeneral().getType(), editBackupSetBean.getGeneral().getVersion(), editBackupSetBean.getGeneral().getBkpMethodType(), backupSetCloned, request, scheduleBean);

			// isAdmin is true whenever a system session exists; a policy is looked up only when a
			// user is logged on.
			setButtons(id, request, systemSession != null, user == null ? null : PolicyLoader.getUserPolicy(user, false), scheduleBean);

		} catch (Throwable t) {
			t.printStackTrace();
			ServerContext.getSystemLog().logException(t, detail, "", Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}

		// forward control to success page
		return getActionForward(mapping, "success", request, response);
	}

	private static EditScheduleBean getEditScheduleBean(EditSchedulesBean editSchedulesBean, String id) {
		if (editSchedulesBean == null || id == null) {
			return null;
		}
		return editSchedulesBean.getEditScheduleBean(id);
	}

	/**
	 * Overload without a backup set, so new schedules get space free-up enabled.
	 */
	protected void editSchedule(EditSchedulesBean editSchedulesBean, String id,
			String type, String version, String bkpMethodType, HttpServletRequest request, EditScheduleBean editScheduleBean) {
		editSchedule(editSchedulesBean, id, type, version, bkpMethodType, null, request, editScheduleBean);
	}

	/**
	 * Builds a template and copies it into the form bean last, after its display flags are set, so
	 * the form receives those flags too. An unknown id returns early and leaves the form as
	 * submitted.
	 */
	protected void editSchedule(EditSchedulesBean editSchedulesBean, String id, String type, String version, String bkpMethodType, BackupSet bSet, HttpServletRequest request, EditScheduleBean editScheduleBean) {
		if (editSchedulesBean == null || id == null || editScheduleBean == null) {
			return;
		}

		EditScheduleBean temp = null;

		if (NEW_ROW_ID.equals(id)) {
			temp = new EditScheduleBean();
			// For SQL Server sets, the option lists depend on the backup method type instead of
			// the version.
			EditUser.setSchedulesOptionLists(request, type, "Microsoft SQL Server".equals(type) ? bkpMethodType : version, temp);

			temp.setBackupTypeMode(EditUser.getBackupTypeListMode(type, version, bkpMethodType));
			// Defaults only fill blank values: an empty backup type takes the first option of the
			// list.
			temp.setBackupType(getBackupType(temp.getBackupType(), temp.getBackupTypeMode(), temp.getBackupTypeList()));
			temp.setHasStopAfter(EditUser.hasStopAfter(type, false));
			temp.setV6BackupType(getV6BackupType(temp.getV6BackupType(), temp.getBackupTypeMode(), temp.getV6MsExServerBackupTypeList(), temp.getV6MsExServerVSSBackupTypeList(), temp.getV6MssqlBackupTypeList()));
			temp.setSpaceFreeUpEnable(bSet == null || bSet.isRetentionPolicyEnabled());
		} else {
			temp = getEditScheduleBean(editSchedulesBean, id);
		}

		if (temp == null) {
			return;
		}

		// Stop options are shown for every type except "Mobile".
		temp.setShowStopItems(!"Mobile".equals(type));

		// Changes the BackupScheduleSettings privilege object held in the session's privilege
		// collection: write is disabled for a read-only schedule and enabled otherwise.
		setPrivilege(temp.isReadOnly(), (Collection<Privilege>) request.getSession().getAttribute("GRANTED_PRIVILEGES"));

		// The schedule type list is editable only while adding.
		temp.setTypeListEnable(id.equals(NEW_ROW_ID));

		temp.clone(editScheduleBean);
	}

	private void setPrivilege(boolean readOnly, Collection<Privilege> privileges) {
		if (privileges == null) {
			return;
		}

		for (Privilege privilege : privileges) {
			if (PrivilegeConstant$Privilege.BackupScheduleSettings.getID().equals(privilege.getID())) {
				if (readOnly) {
					privilege.setWriteDisable();
				} else {
					privilege.setWriteEnable();
				}
				// Only the first matching privilege is changed.
				break;
			}
		}
	}

	/**
	 * Keeps a non-empty backupType; otherwise returns the first option's value, or "" for a null
	 * or empty list.
	 */
	public static String getBackupType(String backupType, String backupTypeMode, List<SelectOption> backupTypeList) {
		if (backupType != null && !"".equals(backupType)) {
			return backupType;
		}

		if (backupTypeList == null || backupTypeList.isEmpty()) {
			return "";
		} else {
			return backupTypeList.get(0).getValue();
		}
	}

	/**
	 * Uses the same fallback as getBackupType, but the list is chosen by backupTypeMode (Exchange,
	 * Exchange VSS or SQL Server). Any other mode yields "".
	 */
	private String getV6BackupType(String v6BackupType, String backupTypeMode, List<SelectOption> v6MsExServerBackupTypeList, List<SelectOption> v6MsExServerVSSBackupTypeList, List<SelectOption> v6MssqlBackupTypeList) {
		if (v6BackupType != null && !"".equals(v6BackupType)) {
			return v6BackupType;
		}

		List<SelectOption> selectOptionList = null;

		if ("Microsoft Exchange Server".equals(backupTypeMode)) {
			selectOptionList = v6MsExServerBackupTypeList;
		} else if ("Microsoft Exchange Server (VSS)".equals(backupTypeMode)) {
			selectOptionList = v6MsExServerVSSBackupTypeList;
		} else if ("Microsoft SQL Server".equals(backupTypeMode)) {
			selectOptionList = v6MssqlBackupTypeList;
		}

		if (selectOptionList == null || selectOptionList.isEmpty()) {
			return "";
		} else {
			return selectOptionList.get(0).getValue();
		}
	}

	private void setButtons(String id, HttpServletRequest request,
			boolean isAdmin, Policy policy, EditScheduleBean editScheduleBean) {
		if (id == null || editScheduleBean == null) {
			return;
		}

		// Left buttons exist only when an existing schedule is edited.
		editScheduleBean.setLeftButtons(NEW_ROW_ID.equals(id) ? null : EditScheduleBean.LEFT_BUTTONS);

		// Help buttons need both HelpManager allowing help for the request and read access to the
		// Help privilege.
		boolean hasHelpPrivilege = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isAdmin, policy, PrivilegeConstant$Privilege.Help.getID());

		if (NEW_ROW_ID.equals(id)) {
			if (hasHelpPrivilege) {
				editScheduleBean.setRightButtons(EditScheduleBean.RIGHT_BUTTONS_ADD);
			} else {
				editScheduleBean.setRightButtons(EditScheduleBean.RIGHT_BUTTONS_ADD_NO_HELP);
			}
		} else {
			if (hasHelpPrivilege) {
				editScheduleBean.setRightButtons(EditScheduleBean.RIGHT_BUTTONS_EDIT);
			} else {
				editScheduleBean.setRightButtons(EditScheduleBean.RIGHT_BUTTONS_EDIT_NO_HELP);
			}
		}
	}

	// The names EditScheduleBean gives the OK/Add, Cancel and Help buttons.
	public static final ITrigger<EditSchedule> b = saveTrigger;
	/**
	 * These fields refer to the same trigger objects as above, so each behaviour is defined once.
	 */
	public static final ITrigger<EditSchedule> c = cancelTrigger;
	public static final ITrigger<EditSchedule> d = noopTrigger;
}
