/*
 * Holds the form state for editing a backup set's schedules: an enable flag, the per-schedule
 * EditScheduleBean list, the computer name, read/edit flags, the mode string and the
 * applied-module bean. It plugs into the EditTabsBean form machinery with no tabs or buttons, and
 * uses a cached setter table. reset clears enable only for requests that isReset4NoIframe accepts
 * for the listed parent actions. Cloning copies every field except the list table bean, and merges
 * the schedule list into any list the target already holds so that existing schedule objects are
 * reused.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.schedule;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean$ComputerNameBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionMapping;

public class EditSchedulesBean extends EditTabsBean implements IConstant
{
	/**
	 * Built once per class from reflection and handed back by getSetterMethods, so the lookup is
	 * not repeated for each instance.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditSchedulesBean.class);

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	private static final boolean USE_FORM = true;

	/**
	 * Empty arrays given to the superclass, so this form has no tabs and no buttons of its own.
	 */
	private static final TabInfo[] TAB_LABELS = new TabInfo[] {
	};

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {
	};

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {
	};

	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {
	};

	public final static String REMOVE_ALL = "removeAll";

	private boolean enable;

	private ListSchedulesBean listSchedulesBean;
	private EditBackupSetBean$ComputerNameBean computerName;
	private ArrayList<EditScheduleBean> editScheduleBeanList;

	private boolean enableRead;
	private boolean readOnly;

	private String mode;

	private AppliedModuleBean appliedModuleBean;

	private boolean isVisit;

	private String sLastRosPeriodicJobAlertTime;

	public EditSchedulesBean()
	{
		// Defaults traced: enable false, enableRead true, readOnly false, mode "edit", isVisit
		// false, alert time "", and an applied-module bean built for the SCHEDULE page name;
		// clone() starts from these and then overwrites them.
		this(false, new ListSchedulesBean(), new EditBackupSetBean$ComputerNameBean(), new ArrayList<EditScheduleBean>(), true, false, "edit", new AppliedModuleBean(AppliedModuleBean$Page.SCHEDULE.getName()), false, "");
	}

	public EditSchedulesBean(boolean enable, ListSchedulesBean listSchedulesBean, EditBackupSetBean$ComputerNameBean computerName, ArrayList<EditScheduleBean> editScheduleBeanList, boolean enableRead, boolean readOnly, String mode, AppliedModuleBean appliedModuleBean, boolean isVisit, String sLastRosPeriodicJobAlertTime)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);

		this.enable = enable;

		this.listSchedulesBean = listSchedulesBean;
		this.computerName = computerName;
		this.editScheduleBeanList = editScheduleBeanList;
		this.enableRead = enableRead;
		this.readOnly = readOnly;
		this.mode = mode;
		this.appliedModuleBean = appliedModuleBean;
		this.isVisit = isVisit;
		this.sLastRosPeriodicJobAlertTime = sLastRosPeriodicJobAlertTime;
	}

	/*
	 * Get or Set
	 */
	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	public ListSchedulesBean getListSchedules()
	{
		return listSchedulesBean;
	}

	public void setListSchedules(ListSchedulesBean listSchedulesBean)
	{
		this.listSchedulesBean = listSchedulesBean;
	}

	public EditBackupSetBean$ComputerNameBean getComputerName()
	{
		return computerName;
	}

	public void setComputerName(EditBackupSetBean$ComputerNameBean computerName)
	{
		this.computerName = computerName;
	}

	public ArrayList<EditScheduleBean> getEditScheduleBeanList()
	{
		return editScheduleBeanList;
	}

	public void setEditScheduleBeanList(ArrayList<EditScheduleBean> editScheduleBeanList)
	{
		this.editScheduleBeanList = editScheduleBeanList;
	}

	/**
	 * Returns null for a null or empty id, and also when no schedule matches; otherwise it returns
	 * the first bean in list order whose id is equal.
	 */
	public EditScheduleBean getEditScheduleBean(String scheduleId)
	{
		if (scheduleId == null || "".equals(scheduleId))
		{
			return null;
		}
		for (EditScheduleBean esb : getEditScheduleBeanList())
		{
			if (scheduleId.equals(esb.getScheduleId()))
			{
				return esb;
			}
		}
		return null;
	}

	public void removeEditScheduleBean(String scheduleId)
	{
		if (scheduleId == null || "".equals(scheduleId))
		{
			return;
		}
		// Removing through the iterator keeps the loop valid while the list shrinks; the break
		// means only the first matching schedule is removed.
		Iterator<EditScheduleBean> iters = getEditScheduleBeanList().iterator();
		while (iters.hasNext())
		{
			EditScheduleBean esb = iters.next();
			if (scheduleId.equals(esb.getScheduleId()))
			{
				iters.remove();
				break;
			}
		}
	}

	public String getLastRosPeriodicJobAlertTime()
	{
		return sLastRosPeriodicJobAlertTime;
	}

	public void setLastRosPeriodicJobAlertTime(String sLastRosPeriodicJobAlertTime)
	{
		this.sLastRosPeriodicJobAlertTime = sLastRosPeriodicJobAlertTime;
	}

	public boolean isEnableRead()
	{
		return enableRead;
	}

	public void setEnableRead(boolean enableRead)
	{
		this.enableRead = enableRead;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public String getMode()
	{
		return mode;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	public AppliedModuleBean getAppliedModule()
	{
		return this.appliedModuleBean;
	}

	public void setAppliedModule(AppliedModuleBean appliedModuleBean)
	{
		this.appliedModuleBean = appliedModuleBean;
	}

	public boolean isVisit()
	{
		return isVisit;
	}

	public void setVisit(boolean isVisit)
	{
		this.isVisit = isVisit;
	}

	/*
	 * Set default values
	 */

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Struts calls reset before it fills the form from the request, so clearing enable here
		// leaves it false unless the request supplies a value; other requests keep the current
		// value.
		if (!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET, IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITSCHEDULE, IConstant$ParentAction.OBS_POLICY_VALUES_SCHEDULE_EDITSCHEDULES, IConstant$ParentAction.OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET)))
		{
			return;
		}
		setEnable(false);
	}

	@Override
	public EditSchedulesBean clone()
	{
		return clone(new EditSchedulesBean());
	}

	/**
	 * A null target falls back to clone() on a fresh instance. The target's listSchedules bean is
	 * not copied; it keeps its own.
	 */
	public EditSchedulesBean clone(EditSchedulesBean clone)
	{
		if (clone == null)
		{
			return clone();
		}
		clone.setEnable(isEnable());
		// Passing the target's current list lets schedules already present there be updated in
		// place rather than replaced.
		clone.setEditScheduleBeanList(cloneScheduleList(getEditScheduleBeanList(), clone.getEditScheduleBeanList()));
		clone.setComputerName(getComputerName() ==  null ? null : getComputerName().clone());

		clone.setMode(getMode());
		clone.setEnableRead(isEnableRead());
		clone.setReadOnly(isReadOnly());
		clone.setAppliedModule(getAppliedModule() ==  null ? null : getAppliedModule().clone());
		clone.setVisit(isVisit());
		clone.setLastRosPeriodicJobAlertTime(getLastRosPeriodicJobAlertTime());
		return clone;
	}

	/**
	 * Returns null when FromList is null. Example: From [A,B], To [B',C']; A has no match and is
	 * cloned anew, B matches B' at index 0, which is taken out of To and refreshed from B. To is
	 * then [C'] and is refilled as [A-copy, B'], so C' is dropped and the order follows FromList.
	 */
	public static ArrayList<EditScheduleBean> cloneScheduleList(ArrayList<EditScheduleBean> FromList, ArrayList<EditScheduleBean> ToList)
	{
		if (FromList == null)
		{
			return null;
		}
		if (ToList == null)
		{
			ToList = new ArrayList<EditScheduleBean>(FromList.size());
		}

		ArrayList cloneList = new ArrayList<EditScheduleBean>(FromList.size());
		for (EditScheduleBean fromBean : FromList)
		{
			// fetch the existing target object with the same schedule id
			int index = -1;
			for (int i = 0; i < ToList.size(); i++)
			{
				EditScheduleBean toBean = ToList.get(i);
				// The call is made on fromBean's id, so each source schedule needs a non-null id;
				// a target bean with a null id simply never matches.
				if (fromBean.getScheduleId().equals(toBean.getScheduleId()))
				{
					// found an existing target object, reuse it
					index = i;
					break;
				}
			}
			EditScheduleBean cloneBean;
			if (index == -1)
			{
				// not found a clone suitable object
				// therefor do the clone
				cloneBean = fromBean.clone();
			}
			else
			{
				// found a clone suitable object
				// therefor do the clone but keep the settings
				cloneBean = fromBean.clone(ToList.remove(index));
			}
			cloneList.add(cloneBean);
		}

		// ToList is refilled in place and returned, so anyone already holding that list sees the
		// merged result.
		ToList.clear();
		ToList.addAll(cloneList);
		return ToList;
	}
}
