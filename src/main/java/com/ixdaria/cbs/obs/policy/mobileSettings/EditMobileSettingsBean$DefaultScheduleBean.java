package com.ixdaria.cbs.obs.policy.mobileSettings;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for the default mobile schedule: one flag per weekday, a start hour and minute, and
 * the option lists for both.
 */
public class EditMobileSettingsBean$DefaultScheduleBean extends ActionForm
{
	private boolean sun;
	private boolean mon;
	private boolean tue;
	private boolean wed;
	private boolean thu;
	private boolean fri;
	private boolean sat;
	private int hour;
	private int minute;
	private ArrayList<SelectOption> hourList;
	private ArrayList<SelectOption> minuteList;
	private boolean readOnly;
	/**
	 * @return the enable
	 */
	public boolean isEnable()
	{
		return enable;
	}

	/**
	 * @param enable the enable to set
	 */
	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	/**
	 * Declared after its accessors, but reset and both clone methods still include it.
	 */
	private boolean enable;

	public EditMobileSettingsBean$DefaultScheduleBean()
	{
		// Defaults are no days, 0:00, empty lists, editable and disabled.
		this(false, false, false, false, false, false, false, 0, 0, new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), false, false);
	}

	public EditMobileSettingsBean$DefaultScheduleBean(
					boolean sun, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat,
					int hour, int minute,
        			ArrayList<SelectOption> hourList, ArrayList<SelectOption> minuteList, boolean readOnly, boolean enable)
	{
		this.sun = sun;
		this.mon = mon;
		this.tue = tue;
		this.wed = wed;
		this.thu = thu;
		this.fri = fri;
		this.sat = sat;
		this.sun = sun;
		this.hour = hour;
		this.minute = minute;
		this.hourList = hourList;
		this.minuteList = minuteList;
		this.readOnly = readOnly;
		this.enable = enable;
	}

	/**
	 * @return the sun
	 */
	public boolean isSun()
	{
		return sun;
	}

	/**
	 * @param sun the sun to set
	 */
	public void setSun(boolean sun)
	{
		this.sun = sun;
	}

	/**
	 * @return the mon
	 */
	public boolean isMon()
	{
		return mon;
	}

	/**
	 * @param mon the mon to set
	 */
	public void setMon(boolean mon)
	{
		this.mon = mon;
	}

	/**
	 * @return the tue
	 */
	public boolean isTue()
	{
		return tue;
	}

	/**
	 * @param tue the tue to set
	 */
	public void setTue(boolean tue)
	{
		this.tue = tue;
	}

	/**
	 * @return the wed
	 */
	public boolean isWed()
	{
		return wed;
	}

	/**
	 * @param wed the wed to set
	 */
	public void setWed(boolean wed)
	{
		this.wed = wed;
	}

	/**
	 * @return the thu
	 */
	public boolean isThu()
	{
		return thu;
	}

	/**
	 * @param thu the thu to set
	 */
	public void setThu(boolean thu)
	{
		this.thu = thu;
	}

	/**
	 * @return the fri
	 */
	public boolean isFri()
	{
		return fri;
	}

	/**
	 * @param fri the fri to set
	 */
	public void setFri(boolean fri)
	{
		this.fri = fri;
	}

	/**
	 * @return the sat
	 */
	public boolean isSat()
	{
		return sat;
	}

	/**
	 * @param sat the sat to set
	 */
	public void setSat(boolean sat)
	{
		this.sat = sat;
	}

	/**
	 * @return the hour
	 */
	public int getHour()
	{
		return hour;
	}

	/**
	 * @param hour the hour to set
	 */
	public void setHour(int hour)
	{
		this.hour = hour;
	}

	/**
	 * @return the minute
	 */
	public int getMinute()
	{
		return minute;
	}

	/**
	 * @param minute the minute to set
	 */
	public void setMinute(int minute)
	{
		this.minute = minute;
	}

	/**
	 * @return the hourList
	 */
	public ArrayList<SelectOption> getHourList()
	{
		return hourList;
	}

	/**
	 * @param hourList the hourList to set
	 */
	public void setHourList(ArrayList<SelectOption> hourList)
	{
		this.hourList = hourList;
	}

	/**
	 * @return the minuteList
	 */
	public ArrayList<SelectOption> getMinuteList()
	{
		return minuteList;
	}

	/**
	 * @param minuteList the minuteList to set
	 */
	public void setMinuteList(ArrayList<SelectOption> minuteList)
	{
		this.minuteList = minuteList;
	}

	/**
	 * @return the readOnly
	 */
	public boolean isReadOnly()
	{
		return readOnly;
	}

	/**
	 * @param readOnly the readOnly to set
	 */
	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	/**
	 * Clears only the checkbox values. Browsers do not submit unchecked boxes, so without this
	 * reset a day or enable flag could not be turned off. Hour, minute, lists and readOnly keep
	 * their values.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setSun(false);
		setMon(false);
		setTue(false);
		setWed(false);
		setThu(false);
		setFri(false);
		setSat(false);
		setEnable(false);
	}

	/**
	 * Copies into a fresh default bean.
	 */
	@Override
	public EditMobileSettingsBean$DefaultScheduleBean clone()
	{
		return clone(new EditMobileSettingsBean$DefaultScheduleBean());
	}

	/**
	 * Writes this bean's values onto bean and returns it. A null bean makes this fall back to
	 * clone(), which returns a new copy.
	 */
	public EditMobileSettingsBean$DefaultScheduleBean clone(EditMobileSettingsBean$DefaultScheduleBean bean)
	{
		// check if bean is null
		if (bean == null)
		{
			return clone();
		}

		// copy member values to bean
		bean.setSun(isSun());
		bean.setMon(isMon());
		bean.setTue(isTue());
		bean.setWed(isWed());
		bean.setThu(isThu());
		bean.setFri(isFri());
		bean.setSat(isSat());
		bean.setHour(getHour());
		bean.setMinute(getMinute());
		bean.setReadOnly(isReadOnly());
		bean.setEnable(isEnable());

		// clone list objects
		ListMerger.merge(getHourList(), bean.getHourList());
		ListMerger.merge(getMinuteList(), bean.getMinuteList());

		return bean;
	}
}
