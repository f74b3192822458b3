/*
 * Holds the form state for editing one backup schedule: the recurrence kind, start time, stop
 * rule, weekday flags, monthly choice, a target date and many option lists, plus the button sets a
 * page can show. The no-argument constructor supplies defaults and passes them to the full
 * constructor, which stores every value and hands the empty tab and button arrays and
 * defaultButtons to EditTabsBean. Before Struts applies request values, reset clears the weekday
 * and space-free-up flags, but only when EditTabs.isReset4NoIframe accepts the request for the two
 * schedule-edit actions. clone copies each property into another bean and merges option lists
 * through CbsFileUtil.mergeSelectOptions.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.schedule;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;

import java.util.ArrayList;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditScheduleBean extends EditTabsBean implements IConstant
{
	/**
	 * An empty array shared by all instances and passed as the tab set to EditTabsBean.
	 */
	private static final TabInfo[] noTabs = new TabInfo[0];

	/**
	 * A public empty set, passed as the second argument to the superclass constructor, which other
	 * code can also read.
	 */
	public static final ButtonInfo[] noButtons = new ButtonInfo[0];

	/**
	 * A private empty set passed as the fourth argument to EditTabsBean. Because it is static and
	 * empty, one instance serves every bean.
	 */
	private static final ButtonInfo[] hiddenButtons = new ButtonInfo[0];

	/**
	 * Three buttons (OK, Cancel, Help), each built from a label resource key, an icon path and an
	 * EditSchedule action. Both constructors route through the full one, so this set is the last
	 * superclass argument for every instance.
	 */
	public static final ButtonInfo[] defaultButtons = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditSchedule.OK_ACTION),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditSchedule.CANCEL_ACTION),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditSchedule.HELP_ACTION), };

	/**
	 * Same layout as defaultButtons, but the first button is labelled Add while still firing
	 * EditSchedule.OK_ACTION. Code that handles the action therefore sees the same value for Add
	 * and OK.
	 */
	public static final ButtonInfo[] addButtons = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditSchedule.OK_ACTION),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditSchedule.CANCEL_ACTION),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditSchedule.HELP_ACTION), };

	/**
	 * A two-button variant without Help. OK keeps the same action as in defaultButtons.
	 */
	public static final ButtonInfo[] okCancelButtons = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditSchedule.OK_ACTION),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditSchedule.CANCEL_ACTION), };

	/**
	 * Only Add and Cancel. As in addButtons, Add maps to OK_ACTION.
	 */
	public static final ButtonInfo[] addCancelButtons = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditSchedule.OK_ACTION),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditSchedule.CANCEL_ACTION), };

	/**
	 * The no-argument constructor sets this to the creation time in milliseconds as a decimal
	 * string; clone replaces it with the source bean's id.
	 */
	private String scheduleId;

	private String name;

	private String type;

	private String backupType;

	private int hour;

	private int minute;

	/**
	 * The no-argument constructor sets this to -1; any other value comes from the full constructor
	 * or setDuration.
	 */
	private int duration;

	/**
	 * The default is "until"; whatever string the form posts is stored as is.
	 */
	private String stop;

	/**
	 * Starts true and is one of the booleans that reset leaves alone.
	 */
	private boolean hasStopAfter;

	/**
	 * The seven weekday flags start false, and reset sets them back to false, so a day stays
	 * selected only if the request posts it again.
	 */
	private boolean sun;

	private boolean mon;

	private boolean tue;

	private boolean wed;

	private boolean thu;

	private boolean fri;

	private boolean sat;

	/**
	 * The default is "date", paired with a default date of 1.
	 */
	private String monthlyOption;

	private int date;

	private String occurrence;

	private String criteria;

	/**
	 * day, month and year default to today's calendar fields. month is stored one-based because
	 * Calendar.MONTH counts from 0; for example, a Calendar.MONTH of 2 is stored as 3.
	 */
	private int day;

	private int month;

	private int year;

	/**
	 * Cleared by reset together with the weekday flags.
	 */
	private boolean spaceFreeUpEnable;

	/**
	 * The default is "FILE". clone copies it as a plain string instead of merging it like the
	 * ArrayList fields.
	 */
	private String backupTypeList; // note this is a String, not an ArrayList

	private boolean typeListEnable;

	/**
	 * Every ArrayList field keeps the reference it is given, so a caller that passes a list shares
	 * it with the bean. The no-argument constructor gives each list its own empty instance.
	 */
	private ArrayList<SelectOption> typeList;

	private ArrayList<SelectOption> hourList;

	private ArrayList<SelectOption> minuteList;

	private ArrayList<SelectOption> stopList;

	private ArrayList<SelectOption> durationList;

	private ArrayList<SelectOption> dateList;

	private ArrayList<SelectOption> occurrenceList;

	private ArrayList<SelectOption> criteriaList;

	private ArrayList<SelectOption> monthList;

	private ArrayList<SelectOption> dayList;

	/**
	 * Per-product option lists, each held separately. clone merges each one only with the
	 * same-named list of the target.
	 */
	private ArrayList<SelectOption> dominoBackupTypeList;

	private ArrayList<SelectOption> mssqlBackupTypeList;
	
	private ArrayList<SelectOption> oracleBackupTypeList;

	private ArrayList<SelectOption> msExServerBackupTypeList;
	
	private ArrayList<SelectOption> msExServerVSSBackupTypeList;

	private ArrayList<SelectOption> shadowProtectBackupTypeList;

	private ArrayList<SelectOption> vmwareBackupTypeList;
	
	private ArrayList<SelectOption> v6MsExServerBackupTypeList;
	
	private ArrayList<SelectOption> v6MsExServerVSSBackupTypeList;
	
	private ArrayList<SelectOption> v6MssqlBackupTypeList;

	/**
	 * Defaults to false and is not cleared by reset.
	 */
	private boolean readOnly;
	
	/**
	 * Defaults to an empty string.
	 */
	private String v6BackupType;

	/**
	 * Defaults to false. Like readOnly, reset does not touch it.
	 */
	private boolean showStopItems;

	/**
	 * Builds a bean with default values by delegating to the full constructor. The three date
	 * fields each come from their own DateUtil.getCalendar() call.
	 */
	public EditScheduleBean()
	{
		// The arguments are positional and must follow the full constructor's parameter order. For
		// example, the literal "FILE" lands in backupTypeList, the false just before "FILE" in
		// spaceFreeUpEnable, and the final false in showStopItems. Adding a parameter means
		// updating this call in step.
		this(Long.toString(System.currentTimeMillis()), "", "daily", "", 0, 0, -1, "until", true, false, false, false, false, false, false, false, "date", 1, "", "",
				DateUtil.getCalendar().get(Calendar.DATE), DateUtil.getCalendar().get(Calendar.MONTH) + 1, DateUtil.getCalendar().get(Calendar.YEAR), false, "FILE", false, new ArrayList<SelectOption>(), 
				new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), 
				new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), 
				new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), 
				new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), false, "", 
				new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), false);
	}

	/**
	 * Stores each argument unchanged, with no range or null handling, so hour, minute, date and
	 * the day, month and year fields hold whatever the caller supplies.
	 */
	public EditScheduleBean(String scheduleId, String name, String type, String backupType, int hour, int minute, int duration, String stop, boolean hasStopAfter,
			boolean sun, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat, String monthlyOption, int date, String occurrence,
			String criteria, int day, int month, int year, boolean spaceFreeUpEnable, String backupTypeList, boolean typeListEnable, ArrayList<SelectOption> typeList,
			ArrayList<SelectOption> hourList, ArrayList<SelectOption> minuteList, ArrayList<SelectOption> stopList, ArrayList<SelectOption> durationList,
			ArrayList<SelectOption> dateList, ArrayList<SelectOption> occurrenceList, ArrayList<SelectOption> criteriaList, ArrayList<SelectOption> monthList,
			ArrayList<SelectOption> dayList, ArrayList<SelectOption> dominoBackupTypeList, ArrayList<SelectOption> mssqlBackupTypeList,
			ArrayList<SelectOption> oracleBackupTypeList, ArrayList<SelectOption> msExServerBackupTypeList, 
			ArrayList<SelectOption> msExServerVSSBackupTypeList, ArrayList<SelectOption> shadowProtectBackupTypeList,
			ArrayList<SelectOption> vmwareBackupTypeList, boolean readOnly, String v6BackupType, ArrayList<SelectOption> v6MsExServerBackupTypeList,
			ArrayList<SelectOption> v6MsExServerVSSBackupTypeList, ArrayList<SelectOption> v6MssqlBackupTypeList, boolean showStopItems)
	{
		// The superclass gets the shared empty tab and button arrays and defaultButtons. This call
		// runs before any field of this class is assigned.
		super(noTabs, true, noButtons, hiddenButtons, defaultButtons);
		this.scheduleId = scheduleId;
		this.name = name;
		this.type = type;
		this.backupType = backupType;
		this.hour = hour;
		this.minute = minute;
		this.duration = duration;
		this.stop = stop;
		this.hasStopAfter = hasStopAfter;
		this.sun = sun;
		this.mon = mon;
		this.tue = tue;
		this.wed = wed;
		this.thu = thu;
		this.fri = fri;
		this.sat = sat;
		this.monthlyOption = monthlyOption;
		this.date = date;
		this.occurrence = occurrence;
		this.criteria = criteria;
		this.day = day;
		this.month = month;
		this.year = year;
		this.spaceFreeUpEnable = spaceFreeUpEnable;
		this.backupTypeList = backupTypeList;
		this.typeListEnable = typeListEnable;
		this.typeList = typeList;
		this.hourList = hourList;
		this.minuteList = minuteList;
		this.stopList = stopList;
		this.durationList = durationList;
		this.dateList = dateList;
		this.occurrenceList = occurrenceList;
		this.criteriaList = criteriaList;
		this.monthList = monthList;
		this.dayList = dayList;
		this.dominoBackupTypeList = dominoBackupTypeList;
		this.mssqlBackupTypeList = mssqlBackupTypeList;
		this.oracleBackupTypeList = oracleBackupTypeList;
		this.msExServerBackupTypeList = msExServerBackupTypeList;
		this.msExServerVSSBackupTypeList = msExServerVSSBackupTypeList;
		this.shadowProtectBackupTypeList = shadowProtectBackupTypeList;
		this.vmwareBackupTypeList = vmwareBackupTypeList;
		this.readOnly = readOnly;
		this.v6BackupType = v6BackupType;
		this.v6MsExServerBackupTypeList = v6MsExServerBackupTypeList;
		this.v6MsExServerVSSBackupTypeList = v6MsExServerVSSBackupTypeList;
		this.v6MssqlBackupTypeList = v6MssqlBackupTypeList;
		this.showStopItems = showStopItems;
	}

	/**
	 * The accessors below follow JavaBean naming, which Struts uses to match request parameters to
	 * properties by name. For example, a parameter named hasStopAfter reaches setHasStopAfter, so
	 * renaming an accessor changes which form field fills it.
	 */
	public String getScheduleId()
	{
		return scheduleId;
	}

	public void setScheduleId(String scheduleId)
	{
		this.scheduleId = scheduleId;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getBackupType()
	{
		return backupType;
	}

	public void setBackupType(String backupType)
	{
		this.backupType = backupType;
	}

	public int getHour()
	{
		return hour;
	}

	public void setHour(int hour)
	{
		this.hour = hour;
	}

	public int getMinute()
	{
		return minute;
	}

	public void setMinute(int minute)
	{
		this.minute = minute;
	}

	public int getDuration()
	{
		return duration;
	}

	public void setDuration(int duration)
	{
		this.duration = duration;
	}

	public String getStop()
	{
		return stop;
	}

	public void setStop(String stop)
	{
		this.stop = stop;
	}

	/**
	 * Uses the is-prefix because the field is boolean, which makes the bean property name
	 * hasStopAfter.
	 */
	public boolean isHasStopAfter()
	{
		return hasStopAfter;
	}

	public void setHasStopAfter(boolean hasStopAfter)
	{
		this.hasStopAfter = hasStopAfter;
	}

	public boolean isSun()
	{
		return sun;
	}

	public void setSun(boolean sun)
	{
		this.sun = sun;
	}

	public boolean isMon()
	{
		return mon;
	}

	public void setMon(boolean mon)
	{
		this.mon = mon;
	}

	public boolean isTue()
	{
		return tue;
	}

	public void setTue(boolean tue)
	{
		this.tue = tue;
	}

	public boolean isWed()
	{
		return wed;
	}

	public void setWed(boolean wed)
	{
		this.wed = wed;
	}

	public boolean isThu()
	{
		return thu;
	}

	public void setThu(boolean thu)
	{
		this.thu = thu;
	}

	public boolean isFri()
	{
		return fri;
	}

	public void setFri(boolean fri)
	{
		this.fri = fri;
	}

	public boolean isSat()
	{
		return sat;
	}

	public void setSat(boolean sat)
	{
		this.sat = sat;
	}

	public String getMonthlyOption()
	{
		return monthlyOption;
	}

	public void setMonthlyOption(String monthlyOption)
	{
		this.monthlyOption = monthlyOption;
	}

	public int getDate()
	{
		return date;
	}

	public void setDate(int date)
	{
		this.date = date;
	}

	public String getOccurrence()
	{
		return occurrence;
	}

	public void setOccurrence(String occurrence)
	{
		this.occurrence = occurrence;
	}

	public String getCriteria()
	{
		return criteria;
	}

	public void setCriteria(String criteria)
	{
		this.criteria = criteria;
	}

	public int getDay()
	{
		return day;
	}

	public void setDay(int day)
	{
		this.day = day;
	}

	public int getMonth()
	{
		return month;
	}

	public void setMonth(int month)
	{
		this.month = month;
	}

	public int getYear()
	{
		return year;
	}

	public void setYear(int year)
	{
		this.year = year;
	}

	public boolean isSpaceFreeUpEnable()
	{
		return spaceFreeUpEnable;
	}

	public void setSpaceFreeUpEnable(boolean spaceFreeUpEnable)
	{
		this.spaceFreeUpEnable = spaceFreeUpEnable;
	}

	/**
	 * Returns the String field despite the list-like name; no ArrayList is involved.
	 */
	public String getBackupTypeList()
	{
		return backupTypeList;
	}

	public void setBackupTypeList(String backupTypeList)
	{
		this.backupTypeList = backupTypeList;
	}

	public boolean isTypeListEnable()
	{
		return typeListEnable;
	}

	public void setTypeListEnable(boolean typeListEnable)
	{
		this.typeListEnable = typeListEnable;
	}

	public ArrayList<SelectOption> getTypeList()
	{
		return typeList;
	}

	public void setTypeList(ArrayList<SelectOption> typeList)
	{
		this.typeList = typeList;
	}

	public ArrayList<SelectOption> getHourList()
	{
		return hourList;
	}

	public void setHourList(ArrayList<SelectOption> hourList)
	{
		this.hourList = hourList;
	}

	public ArrayList<SelectOption> getMinuteList()
	{
		return minuteList;
	}

	public void setMinuteList(ArrayList<SelectOption> minuteList)
	{
		this.minuteList = minuteList;
	}

	public ArrayList<SelectOption> getStopList()
	{
		return stopList;
	}

	public void setStopList(ArrayList<SelectOption> stopList)
	{
		this.stopList = stopList;
	}

	public ArrayList<SelectOption> getDurationList()
	{
		return durationList;
	}

	public void setDurationList(ArrayList<SelectOption> durationList)
	{
		this.durationList = durationList;
	}

	public ArrayList<SelectOption> getDateList()
	{
		return dateList;
	}

	public void setDateList(ArrayList<SelectOption> dateList)
	{
		this.dateList = dateList;
	}

	public ArrayList<SelectOption> getOccurrenceList()
	{
		return occurrenceList;
	}

	public void setOccurrenceList(ArrayList<SelectOption> occurrenceList)
	{
		this.occurrenceList = occurrenceList;
	}

	public ArrayList<SelectOption> getCriteriaList()
	{
		return criteriaList;
	}

	public void setCriteriaList(ArrayList<SelectOption> criteriaList)
	{
		this.criteriaList = criteriaList;
	}

	public ArrayList<SelectOption> getMonthList()
	{
		return monthList;
	}

	public void setMonthList(ArrayList<SelectOption> monthList)
	{
		this.monthList = monthList;
	}

	public ArrayList<SelectOption> getDayList()
	{
		return dayList;
	}

	public void setDayList(ArrayList<SelectOption> dayList)
	{
		this.dayList = dayList;
	}

	public ArrayList<SelectOption> getDominoBackupTypeList()
	{
		return dominoBackupTypeList;
	}

	public void setDominoBackupTypeList(ArrayList<SelectOption> dominoBackupTypeList)
	{
		this.dominoBackupTypeList = dominoBackupTypeList;
	}

	public ArrayList<SelectOption> getMssqlBackupTypeList()
	{
		return mssqlBackupTypeList;
	}

	public void setMssqlBackupTypeList(ArrayList<SelectOption> mssqlBackupTypeList)
	{
		this.mssqlBackupTypeList = mssqlBackupTypeList;
	}
	
	public ArrayList<SelectOption> getOracleBackupTypeList()
	{
		return oracleBackupTypeList;
	}

	public void setOracleBackupTypeList(ArrayList<SelectOption> oracleBackupTypeList)
	{
		this.oracleBackupTypeList = oracleBackupTypeList;
	}
	
	public ArrayList<SelectOption> getMsExServerBackupTypeList()
	{
		return msExServerBackupTypeList;
	}

	public void setMsExServerBackupTypeList(ArrayList<SelectOption> msExServerBackupTypeList)
	{
		this.msExServerBackupTypeList = msExServerBackupTypeList;
	}
	
	public ArrayList<SelectOption> getMsExServerVSSBackupTypeList()
	{
		return msExServerVSSBackupTypeList;
	}
	
	public void setMsExServerVSSBackupTypeList(ArrayList<SelectOption> msExServerVSSBackupTypeList)
	{
		this.msExServerVSSBackupTypeList = msExServerVSSBackupTypeList;
	}

	public ArrayList<SelectOption> getShadowProtectBackupTypeList()
	{
		return shadowProtectBackupTypeList;
	}

	public void setShadowProtectBackupTypeList(ArrayList<SelectOption> shadowProtectBackupTypeList)
	{
		this.shadowProtectBackupTypeList = shadowProtectBackupTypeList;
	}

	public ArrayList<SelectOption> getVmwareBackupTypeList()
	{
		return vmwareBackupTypeList;
	}

	public void setVmwareBackupTypeList(ArrayList<SelectOption> vmwareBackupTypeList)
	{
		this.vmwareBackupTypeList = vmwareBackupTypeList;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public String getV6BackupType()
	{
		return v6BackupType;
	}

	public void setV6BackupType(String v6BackupType)
	{
		this.v6BackupType = v6BackupType;
	}

	public ArrayList<SelectOption> getV6MsExServerBackupTypeList()
	{
		return v6MsExServerBackupTypeList;
	}

	public void setV6MsExServerBackupTypeList(ArrayList<SelectOption> v6MsExServerBackupTypeList)
	{
		this.v6MsExServerBackupTypeList = v6MsExServerBackupTypeList;
	}
	
	public ArrayList<SelectOption> getV6MsExServerVSSBackupTypeList()
	{
		return v6MsExServerVSSBackupTypeList;
	}

	public void setV6MsExServerVSSBackupTypeList(ArrayList<SelectOption> v6MsExServerVSSBackupTypeList)
	{
		this.v6MsExServerVSSBackupTypeList = v6MsExServerVSSBackupTypeList;
	}
	
	public ArrayList<SelectOption> getV6MssqlBackupTypeList()
	{
		return v6MssqlBackupTypeList;
	}

	public void setV6MssqlBackupTypeList(ArrayList<SelectOption> v6MssqlBackupTypeList)
	{
		this.v6MssqlBackupTypeList = v6MssqlBackupTypeList;
	}
	
	public boolean isShowStopItems()
	{
		return showStopItems;
	}

	public void setShowStopItems(boolean showStopItems)
	{
		this.showStopItems = showStopItems;
	}

	/**
	 * Struts calls reset before it copies request parameters into the bean. An unticked checkbox
	 * sends no parameter, so a flag set earlier would otherwise survive. Clearing the seven days
	 * and spaceFreeUpEnable makes the posted form the only source of true values for them.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Clears the flags only for requests that EditTabs.isReset4NoIframe accepts against the
		// URLs of the backup-set and policy schedule-edit actions. For any other request every
		// flag keeps its current value.
		if (!EditTabs.isReset4NoIframe(request,
				IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SCHEDULE_EDITSCHEDULE,
						IConstant$ParentAction.OBS_POLICY_VALUES_SCHEDULE_EDITSCHEDULE)))
			return;

		setSun(false);
		setMon(false);
		setTue(false);
		setWed(false);
		setThu(false);
		setFri(false);
		setSat(false);
		// hasStopAfter, typeListEnable, readOnly and showStopItems are not cleared here, so they
		// keep their previous values when their parameters are absent.
		setSpaceFreeUpEnable(false);
	}

	/**
	 * Builds a new default bean and copies into it, instead of calling super.clone. The new bean's
	 * empty option lists become the merge targets, and its time-based id is replaced by this
	 * bean's id.
	 */
	@Override
	public EditScheduleBean clone()
	{
		return clone(new EditScheduleBean());
	}

	/**
	 * This function copies all the non-static attributes of this bean to another bean. If the given bean is null, then this bean will carry out the clone itself. Return
	 * the bean with which the attribute values are copied to.
	 */
	public EditScheduleBean clone(EditScheduleBean bean)
	{
		// A null target falls back to clone(), which calls back here with a new non-null bean, so
		// the recursion ends after one step.
		if (bean == null)
			return clone();

		// Scalars and Strings are copied straight across. Strings cannot change, so sharing the
		// reference keeps the two beans independent for these fields.
		bean.setScheduleId(getScheduleId());
		bean.setName(getName());
		bean.setType(getType());
		bean.setBackupType(getBackupType());
		bean.setHour(getHour());
		bean.setMinute(getMinute());
		bean.setDuration(getDuration());
		bean.setStop(getStop());
		bean.setHasStopAfter(isHasStopAfter());
		bean.setSun(isSun());
		bean.setMon(isMon());
		bean.setTue(isTue());
		bean.setWed(isWed());
		bean.setThu(isThu());
		bean.setFri(isFri());
		bean.setSat(isSat());
		bean.setMonthlyOption(getMonthlyOption());
		bean.setDate(getDate());
		bean.setOccurrence(getOccurrence());
		bean.setCriteria(getCriteria());
		bean.setDay(getDay());
		bean.setMonth(getMonth());
		bean.setYear(getYear());
		bean.setSpaceFreeUpEnable(isSpaceFreeUpEnable());
		bean.setBackupTypeList(getBackupTypeList());
		bean.setTypeListEnable(isTypeListEnable());
		// Each option list is replaced by the result of mergeSelectOptions on this bean's list and
		// the target's current list. The target's list is read before its setter overwrites it, so
		// what the target ends up with follows that method's rules.
		bean.setTypeList(CbsFileUtil.mergeSelectOptions(getTypeList(), bean.getTypeList()));
		bean.setHourList(CbsFileUtil.mergeSelectOptions(getHourList(), bean.getHourList()));
		bean.setMinuteList(CbsFileUtil.mergeSelectOptions(getMinuteList(), bean.getMinuteList()));
		bean.setStopList(CbsFileUtil.mergeSelectOptions(getStopList(), bean.getStopList()));
		bean.setDurationList(CbsFileUtil.mergeSelectOptions(getDurationList(), bean.getDurationList()));
		bean.setDateList(CbsFileUtil.mergeSelectOptions(getDateList(), bean.getDateList()));
		bean.setOccurrenceList(CbsFileUtil.mergeSelectOptions(getOccurrenceList(), bean.getOccurrenceList()));
		bean.setCriteriaList(CbsFileUtil.mergeSelectOptions(getCriteriaList(), bean.getCriteriaList()));
		bean.setMonthList(CbsFileUtil.mergeSelectOptions(getMonthList(), bean.getMonthList()));
		bean.setDayList(CbsFileUtil.mergeSelectOptions(getDayList(), bean.getDayList()));
		bean.setDominoBackupTypeList(CbsFileUtil.mergeSelectOptions(getDominoBackupTypeList(), bean.getDominoBackupTypeList()));
		bean.setMssqlBackupTypeList(CbsFileUtil.mergeSelectOptions(getMssqlBackupTypeList(), bean.getMssqlBackupTypeList()));
		bean.setOracleBackupTypeList(CbsFileUtil.mergeSelectOptions(getOracleBackupTypeList(), bean.getOracleBackupTypeList()));
		bean.setMsExServerBackupTypeList(CbsFileUtil.mergeSelectOptions(getMsExServerBackupTypeList(), bean.getMsExServerBackupTypeList()));
		bean.setMsExServerVSSBackupTypeList(CbsFileUtil.mergeSelectOptions(getMsExServerVSSBackupTypeList(), bean.getMsExServerVSSBackupTypeList()));
		bean.setShadowProtectBackupTypeList(CbsFileUtil.mergeSelectOptions(getShadowProtectBackupTypeList(), bean.getShadowProtectBackupTypeList()));
		bean.setVmwareBackupTypeList(CbsFileUtil.mergeSelectOptions(getVmwareBackupTypeList(), bean.getVmwareBackupTypeList()));
		// readOnly and v6BackupType are plain values copied between the merged lists, with no
		// merging.
		bean.setReadOnly(isReadOnly());
		bean.setV6BackupType(getV6BackupType());
		bean.setV6MsExServerBackupTypeList(CbsFileUtil.mergeSelectOptions(getV6MsExServerBackupTypeList(), bean.getV6MsExServerBackupTypeList()));
		bean.setV6MsExServerVSSBackupTypeList(CbsFileUtil.mergeSelectOptions(getV6MsExServerVSSBackupTypeList(), bean.getV6MsExServerVSSBackupTypeList()));
		bean.setV6MssqlBackupTypeList(CbsFileUtil.mergeSelectOptions(getV6MssqlBackupTypeList(), bean.getV6MssqlBackupTypeList()));
		// Every instance field declared above has a line in this method. A field added later needs
		// its own line here, or cloned beans keep that field's constructor default.
		bean.setShowStopItems(isShowStopItems());

		// Returns the target, so clone() can hand back the same object it built.
		return bean;
	}
}
