/*
 * Holds the form state for editing a backup set's schedules: an enabled flag, a list table bean,
 * the computer name, an applied module, and a list of per-schedule edit beans keyed by schedule
 * id. Lookups and removals match on that id and ignore a null or empty id. The Struts reset clears
 * only the enabled flag, and only when the request is not from one of four parent pages. Cloning
 * copies state into a target bean and reuses the target's schedule beans where ids match, so those
 * objects are updated rather than replaced.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.schedule;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean.ComputerNameBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditSchedulesBean extends EditTabsBean implements IConstant
{
	/**
	 * All four arrays are empty, so the superclass gets no tabs and no buttons of any kind.
	 */
	private final static TabInfo tabInfos[] = new TabInfo[] {};
	private final static ButtonInfo buttonInfos[] = new ButtonInfo[]{};
	private final static ButtonInfo secondaryButtonInfos[] = new ButtonInfo[]{};
	private final static ButtonInfo footerButtonInfos[] = new ButtonInfo[]{};
	
	private boolean enabled;
	private ListSchedulesBean listSchedules;
	private ComputerNameBean computerName;
	private ArrayList<EditScheduleBean> editScheduleBeanList;
	private boolean readOnly;
	private String mode;
	private AppliedModuleBean appliedModule;
	private boolean visit;

	public EditSchedulesBean()
	{
		// The defaults are disabled, writable, mode "edit" and not visited, with fresh empty beans
		// and an empty schedule list.
		this(false, new ListSchedulesBean(), new ComputerNameBean(), new ArrayList<EditScheduleBean>(), false, "edit", new AppliedModuleBean(), false);
	}
	
	public EditSchedulesBean(boolean enabled, ListSchedulesBean listSchedules, ComputerNameBean computerName, ArrayList<EditScheduleBean> editScheduleList, boolean readOnly, String mode, AppliedModuleBean appliedModule, boolean visit)
	{
		super(tabInfos, true, buttonInfos, secondaryButtonInfos, footerButtonInfos);
		
		this.enabled = enabled;		
		this.listSchedules = listSchedules;
		this.computerName = computerName;
		this.editScheduleBeanList = editScheduleList;
		this.readOnly = readOnly;
		this.mode = mode;
		this.appliedModule = appliedModule;
		this.visit = visit;
	}

	public boolean isEnable()
	{
		return enabled;
	}
	
	public void setEnable(boolean enabled)
	{
		this.enabled = enabled;
	}
	
	public ListSchedulesBean getListSchedules()
	{
		return listSchedules;
	}
	
	public void setListSchedules(ListSchedulesBean listSchedules)
	{
		this.listSchedules = listSchedules;
	}

	public ComputerNameBean getComputerName()
	{
		return computerName;
	}
	
	public void setComputerName(ComputerNameBean computerName)
	{
		this.computerName = computerName;
	}
	
	public ArrayList<EditScheduleBean> getEditScheduleBeanList()
	{
		return editScheduleBeanList;
	}
	
	public void setEditScheduleBeanList(ArrayList<EditScheduleBean>  editScheduleBeanList)
	{
		this.editScheduleBeanList = editScheduleBeanList;
	}
	
	/**
	 * Does a linear search by schedule id and returns the first match, or null for a null or empty
	 * id or when nothing matches.
	 */
	public EditScheduleBean getEditScheduleBean(String scheduleId)
	{
		if (scheduleId == null || "".equals(scheduleId))
			return null;
		
		for (EditScheduleBean editScheduleBean : getEditScheduleBeanList())
		{
			if (scheduleId.equals(editScheduleBean.getScheduleId()))
				return editScheduleBean;
		}
		
		return null;
	}
	
	public void removeEditScheduleBean(String scheduleId)
	{
		if (scheduleId == null || "".equals(scheduleId))
			return;
		
		// Removes only the first bean with a matching id. The explicit Iterator is needed because
		// removing through the list inside a for-each loop would throw
		// ConcurrentModificationException.
		for (Iterator it = getEditScheduleBeanList().iterator(); it.hasNext();)
		{
			EditScheduleBean editScheduleBean = (EditScheduleBean)it.next();
			if (scheduleId.equals(editScheduleBean.getScheduleId()))
			{
				it.remove();
				break;
			}
		}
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
		return appliedModule;
	}
	
	public void setAppliedModule(AppliedModuleBean appliedModule)
	{
		this.appliedModule = appliedModule;
	}
	
	public boolean isVisit()
	{
		return visit;
	}
	
	public void setVisit(boolean visit)
	{
		this.visit = visit;
	}
	
	@Override
	public void reset(ActionMapping mapping,HttpServletRequest request)
	{
		if (!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET,
	              IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITSCHEDULE,IConstant$ParentAction.OBS_POLICY_VALUES_SCHEDULE_EDITSCHEDULES,IConstant$ParentAction.OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET)))
		{
			// keep the current state when no reset is due for these pages
			return;
		}
		
		// Struts calls reset before it copies request parameters into the form, so enabled ends up
		// true only if this request sets it again.
		setEnable(false);
	}
	
	@Override
	public EditSchedulesBean clone()
	{
		return clone(new EditSchedulesBean());
	}

	public EditSchedulesBean clone(EditSchedulesBean that)
	{
	  // A null target falls back to clone(), which copies into a fresh default bean.
	  if (that == null)
	  {
	  	return clone();
	  }

		that.setEnable(isEnable());
		// Passes the target's current list so that schedule beans with matching ids are refreshed
		// in place. The target keeps its own listSchedules.
		that.setEditScheduleBeanList(cloneScheduleList(getEditScheduleBeanList(), that.getEditScheduleBeanList()));
		that.setComputerName(getComputerName() == null ? null : getComputerName().clone());
		that.setMode(getMode());
		that.setReadOnly(isReadOnly());
		that.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());
		that.setVisit(isVisit());
		
		return (that);
	}
	
	/**
	 * Makes target mirror source, in source order. Example: source [A, B] and target [B, C] gives
	 * A cloned fresh, B cloned into the target's old B bean and C dropped, so target becomes [A',
	 * B']. Returns null for a null source and a new list for a null target; otherwise it returns
	 * the same target instance. Every source bean needs a non-null schedule id.
	 */
	public static ArrayList<EditScheduleBean> cloneScheduleList(ArrayList<EditScheduleBean> source, ArrayList<EditScheduleBean> target)
	{
		if (source == null)
		{
			return null;
		}
		
		if (target == null)
		{
			target = new ArrayList<EditScheduleBean>(source.size());
		}
		
		ArrayList<EditScheduleBean> temp = new ArrayList<EditScheduleBean>(source.size());
		for (EditScheduleBean scheduleSource : source)
		{
			int index = -1;
			for (int i = 0; i < target.size(); i++)
			{
				if (scheduleSource.getScheduleId().equals(target.get(i).getScheduleId()))
				{
					index = i;
					break;
				}
			}

			EditScheduleBean cloneScheduleBean;
			if (index == -1)
			{
				cloneScheduleBean = scheduleSource.clone();
			}
			else
			{
				// Removing the match stops a later source bean with the same id from reusing it.
				cloneScheduleBean = scheduleSource.clone(target.remove(index));
			}
			
			temp.add(cloneScheduleBean);
		}
		
		// The result is built in temp first because target is searched during the loop; clearing
		// target earlier would lose the beans meant for reuse.
		target.clear();
		target.addAll(temp);
		
		return target;
	}
}
