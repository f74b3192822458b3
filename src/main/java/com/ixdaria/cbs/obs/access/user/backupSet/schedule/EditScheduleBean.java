/*
 * Form bean for one backup schedule that is being added or edited. It holds when the schedule runs
 * (type, hour and minute, weekday flags, monthly option with date or occurrence and criteria, and
 * a start day, month and year), when it stops (stop mode and duration), and the option list the
 * page offers for each choice. The no-argument constructor fills in defaults and passes them to
 * the full constructor, which gives the fixed button rows to EditNamedTabsBean. Before Struts
 * fills the bean from a request, reset clears the checkbox flags. clone copies every value onto
 * another bean and merges its option lists through CbsWebUtil, and equals matches beans by
 * schedule id alone.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.schedule;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.Copyable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.EditNamedTabsBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.CbsWebUtil;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.struts.action.ActionMapping;

/**
 * Identity is the schedule id: getId returns it and equals compares only it, so two beans with
 * different times but the same id count as equal.
 */
public class EditScheduleBean extends EditNamedTabsBean implements Copyable<EditScheduleBean>, IConstant {
	/**
	 * Built once when the class loads and shared by every instance through getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditScheduleBean.class);
	
	private static final boolean USE_FORM = true;
	/**
	 * Empty, so the bean declares no tabs to the superclass.
	 */
	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};
	
	/**
	 * The left and middle button rows are empty, so the only buttons are in the right-hand row.
	 */
	public static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {
		
	};
	
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {
		
	};
	
	/**
	 * This is the right-hand row the constructor always passes: OK, Cancel and Help.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditSchedule.b),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditSchedule.c),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditSchedule.d)
	};
	
	/**
	 * Same actions as the edit row, but with Add in place of OK; nothing in this class selects it.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditSchedule.b),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditSchedule.c),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditSchedule.d)
	};
	
	/**
	 * Edit row without the Help entry; like the other variants, it is not referenced inside this
	 * class.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditSchedule.b),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditSchedule.c)
	};
	
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditSchedule.b),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditSchedule.c)
	};
	
	/**
	 * Values for type; the default constructor uses DAILY.
	 */
	public static final String DAILY = "daily";
	public static final String WEEKLY = "weekly";
	public static final String MONTHLY = "monthly";
	public static final String CUSTOM = "custom";
	
	/**
	 * The default constructor sets monthlyOption to DATE, paired with date 1.
	 */
	public static final String DATE = "date";
	public static final String OCCURRENCE = "occurrence";
	
	/**
	 * Values for stop. getDuration only recognises the literal "after", which equals AFTER; the
	 * default stop is UNTIL.
	 */
	public static final String UNTIL = "until";
	public static final String AFTER = "after";
	
	/**
	 * The ordinal and day-name strings are not referenced in this class; the default occurrence
	 * and criteria are empty strings.
	 */
	public static final String FIRST = "First";
	public static final String SECOND = "Second";
	public static final String THIRD = "Third";
	public static final String FOURTH = "Fourth";
	public static final String LAST = "Last";
	
	public static final String SUNDAY = "Sunday";
	public static final String MONDAY = "Monday";
	public static final String TUESDAY = "Tuesday";
	public static final String WEDNESDAY = "Wednesday";
	public static final String THURSDAY = "Thursday";
	public static final String FRIDAY = "Friday";
	public static final String SATURDAY = "Saturday";
	public static final String WEEKDAY = "Weekday";
	public static final String WEEKEND = "Weekend";


	public static final String MSEXCHANGE_VSS_TYPE = "Microsoft Exchange Server (VSS)";
	public static final String MSSQL_ODBC_TYPE = "Microsoft SQL Server (ODBC)";
	public static final String AT = "AT";
	public static final String EVERY = "EVERY";
	
	/**
	 * Set to a fresh Key.generateID value by the default constructor; clone copies it across, so a
	 * clone equals its source.
	 */
	private String scheduleId;
	private String name;
	private String type;
	private String backupType;
	
	private int hour;
	private int minute;
	/**
	 * Defaults to -1, and getDuration only reports it when stop is "after".
	 */
	private int durationHour;
	private int durationMinute;
	private String stop;
	/**
	 * Defaults to true, independent of stop, which defaults to UNTIL.
	 */
	private boolean hasStopAfter;
	
	/**
	 * Weekday checkbox flags; reset clears them before each qualifying form submission.
	 */
	private boolean sun;
	private boolean mon;
	private boolean tue;
	private boolean wed;
	private boolean thu;
	private boolean fri;
	private boolean sat;
	
	private String monthlyOption;
	/**
	 * Day of the month used with monthlyOption DATE, defaulting to 1.
	 */
	private int date;
	
	private String occurrence;
	private String criteria;
	
	/**
	 * The start date's day, month and year are stored with a 1-based month and default to today's
	 * local date.
	 */
	private int day;
	private int month;
	private int year;
	
	/**
	 * A checkbox flag, so reset clears it along with the weekday flags.
	 */
	private boolean spaceFreeUpEnable;
	
	/**
	 * Defaults to the string "FILE".
	 */
	private String backupTypeMode;
	
	/**
	 * The option lists are stored by reference; the default constructor gives each one its own
	 * empty ArrayList.
	 */
	private boolean typeListEnable;
	private List<SelectOption> typeList;
	private List<SelectOption> hourList;
	private List<SelectOption> minuteList;
	private List<SelectOption> stopList;
	private List<SelectOption> durationHourList;
	private List<SelectOption> durationMinuteList;
	private List<SelectOption> dateList;
	private List<SelectOption> occurrenceList;
	private List<SelectOption> criteriaList;
	private List<SelectOption> monthList;
	private List<SelectOption> dayList;
	
	//v6
	private boolean readOnly;
	private String v6BackupType;
	private List<SelectOption> v6MsExServerBackupTypeList;
	private List<SelectOption> v6MsExServerVSSBackupTypeList;
	private List<SelectOption> v6MssqlBackupTypeList;
	
	private List<SelectOption> lBackupTypeList;
	
	private boolean isShowStopItems;
	private List<SelectOption> mssqlOdbcBackupTypeList;
	
	/**
	 * Neither constructor sets this group. lTimeTypeList and lBackupIntervalList start as null,
	 * sTimeType as "", and iBackupInterval as 0 until a setter or clone fills them.
	 */
	private List<SelectOption> lTimeTypeList; 
	private String sTimeType = "";
	
	private List<SelectOption> lBackupIntervalList;
	private int iBackupInterval;
	
	/**
	 * Cleared by reset together with the checkboxes.
	 */
	private boolean bIsConvertedFromCdp = false;
	
	@Override
	protected Method[] getSetterMethods() {
		// Returns the shared array built at class load rather than a new one per call.
		return SETTER_METHODS;
	}
	
	public EditScheduleBean() {
		// Each new bean gets its own generated id, which clone then overwrites with the source id.
		// Calendar.MONTH counts from 0, hence the +1: a bean built on 5 March stores day 5 and
		// month 3. durationHour -1 with stop UNTIL makes getDuration return -1.
		this(Key.generateID(), //String scheduleId
			"", //String name
			DAILY, // String type;
			"", // String backupType
			0, // int hour
			0, // int minute
			-1, // int durationHour
			0, // int durationMinute
			UNTIL, //String stop
			true, //boolean hasStopAfter
			false, //boolean sun
			false, //boolean mon
			false, //boolean tue
			false, //boolean wed
			false, //boolean thu
			false, //boolean fri
			false, //boolean sat
			DATE, //String monthlyOption
			1, //int date
			"", //String occurrence
			"", //String criteria
			
			//current local date
			DateUtil.getCalendar().get(Calendar.DATE), //int day
			DateUtil.getCalendar().get(Calendar.MONTH) + 1, //int month
			DateUtil.getCalendar().get(Calendar.YEAR), //int year
			
			false, //boolean spaceFreeUpEnable,
			"FILE", //String backupTypeMode,
			
			false, //boolean typeListEnable,
			new ArrayList<>(), //List<SelectOption> lTypeList,
			new ArrayList<>(), //List<SelectOption> lHourList,
			new ArrayList<>(), //List<SelectOption> lMinuteList,
			new ArrayList<>(), //List<SelectOption> lStopList,
			new ArrayList<>(), //List<SelectOption> lDurationHourList,
			new ArrayList<>(), //List<SelectOption> lDurationMinuteList,
			new ArrayList<>(), //List<SelectOption> lDateList,
			new ArrayList<>(), //List<SelectOption> lOccurrenceList,
			new ArrayList<>(), //List<SelectOption> lCriteriaList,
			new ArrayList<>(), //List<SelectOption> lMonthList,
			new ArrayList<>(), //List<SelectOption> lDayList,
			new ArrayList<>(), //List<SelectOption> lBackupTypeList,
			false, // boolean readOnly,
			"", // String v6BackupType,
			new ArrayList<>(), // List<SelectOption> v6MsExServerBackupTypeList,
			new ArrayList<>(), // List<SelectOption> v6MsExServerVSSBackupTypeList,
			new ArrayList<>(), // List<SelectOption> v6MssqlBackupTypeList
			false); // boolean isShowStopItems
		}
	
	/**
	 * Assigns every argument directly. Lists are kept as the caller's own references, not copied,
	 * so later changes to them by the caller show through in the bean.
	 */
	public EditScheduleBean(String scheduleId, String name, String type, String backupType,
			int hour, int minute, int durationHour, int durationMinute, String stop, boolean hasStopAfter,
			boolean sun, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat,
			String monthlyOption, int date, String occurrence, String criteria,
			int day, int month, int year, boolean spaceFreeUpEnable,
			String backupTypeMode,
			boolean typeListEnable,
			List<SelectOption> typeList,
			List<SelectOption> hourList,
			List<SelectOption> minuteList,
			List<SelectOption> stopList,
			List<SelectOption> durationHourList,
			List<SelectOption> durationMinuteList,
			List<SelectOption> dateList,
			List<SelectOption> occurrenceList,
			List<SelectOption> criteriaList,
			List<SelectOption> monthList,
			List<SelectOption> dayList,
			List<SelectOption> lBackupTypeList,
			
			boolean readOnly,
			String v6BackupType,
			List<SelectOption> v6MsExServerBackupTypeList,
			List<SelectOption> v6MsExServerVSSBackupTypeList,
			List<SelectOption> v6MssqlBackupTypeList,
			boolean isShowStopItems) {
		
		// Always passes the edit button row, even when the bean is used for adding a schedule.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT);
		
		this.scheduleId = scheduleId;
		this.name = name;
		this.type = type;
		this.backupType = backupType;

		this.hour = hour;
		this.minute = minute;
		this.durationHour = durationHour;
		this.durationMinute = durationMinute;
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
		
		this.backupTypeMode = backupTypeMode;
		
		this.typeListEnable = typeListEnable;
		this.typeList = typeList;
		this.hourList = hourList;
		this.minuteList = minuteList;
		this.stopList = stopList;
		this.durationHourList = durationHourList;
		this.durationMinuteList = durationMinuteList;
		this.dateList =  dateList;
		this.occurrenceList = occurrenceList;
		this.criteriaList = criteriaList;
		this.monthList = monthList;
		this.dayList = dayList;
		this.lBackupTypeList = lBackupTypeList;
		
		this.readOnly = readOnly;
		this.v6BackupType = v6BackupType;
		this.v6MsExServerBackupTypeList = v6MsExServerBackupTypeList;
		this.v6MsExServerVSSBackupTypeList = v6MsExServerVSSBackupTypeList;
		this.v6MssqlBackupTypeList = v6MssqlBackupTypeList;
		this.isShowStopItems = isShowStopItems;
	}

	public String getScheduleId() {
		return this.scheduleId;
	}
	
	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}
	
	/**
	 * Exposes the schedule id as the generic id the superclass works with.
	 */
	@Override
	public String getId() {
		return getScheduleId();
	}

	@Override
	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getType() {
		return this.type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getBackupType() {
		return backupType;
	}

	public void setBackupType(String backupType) {
		this.backupType = backupType;
	}
	
	public int getHour() {
		return this.hour;
	}
	
	public void setHour(int hour) {
		this.hour = hour;
	}
	
	public int getMinute() {
		return this.minute;
	}
	
	public void setMinute(int minute) {
		this.minute = minute;
	}
	
	public int getDurationHour() {
		return this.durationHour;
	}
	
	public void setDurationHour(int durationHour) {
		this.durationHour = durationHour;
	}
	
	public int getDurationMinute() {
		return this.durationMinute;
	}
	
	public void setDurationMinute(int durationMinute) {
		this.durationMinute = durationMinute;
	}
	
	public String getStop() {
		return this.stop;
	}

	/**
	 * The schedule's duration in hours as the settings hold it (EditUser fills the bean the other
	 * way): "after" stops after durationHour hours, anything else runs until the end, -1.
	 */
	public int getDuration() {
		// durationMinute plays no part. With stop "after", durationHour 2 and durationMinute 30,
		// the result is 2; with stop "until", it is -1 whatever the hours.
		return "after".equals(this.stop) ? this.durationHour : -1;
	}
	
	public void setStop(String stop) {
		this.stop = stop;
	}
	
	public boolean isHasStopAfter() {
		return hasStopAfter;
	}

	public void setHasStopAfter(boolean hasStopAfter) {
		this.hasStopAfter = hasStopAfter;
	}

	public boolean isSun() {
		return this.sun;
	}
	
	public void setSun(boolean sun) {
		this.sun = sun;
	}
	
	public boolean isMon() {
		return this.mon;
	}
	
	public void setMon(boolean mon) {
		this.mon = mon;
	}
	
	public boolean isTue() {
		return this.tue;
	}
	
	public void setTue(boolean tue) {
		this.tue = tue;
	}
	
	public boolean isWed() {
		return this.wed;
	}
	
	public void setWed(boolean wed) {
		this.wed = wed;
	}
	
	public boolean isThu() {
		return this.thu;
	}
	
	public void setThu(boolean thu) {
		this.thu = thu;
	}
	
	public boolean isFri() {
		return this.fri;
	}
	
	public void setFri(boolean fri) {
		this.fri = fri;
	}
	
	public boolean isSat() {
		return this.sat;
	}
	
	public void setSat(boolean sat) {
		this.sat = sat;
	}
	
	public String getMonthlyOption() {
		return this.monthlyOption;
	}
	
	public void setMonthlyOption(String monthlyOption) {
		this.monthlyOption = monthlyOption;
	}
	
	public int getDate() {
		return this.date;
	}
	
	public void setDate(int date) {
		this.date = date;
	}
	
	public String getOccurrence() {
		return this.occurrence;
	}
	
	public void setOccurrence(String occurrence) {
		this.occurrence = occurrence;
	}
	
	public String getCriteria() {
		return this.criteria;
	}
	
	public void setCriteria(String criteria) {
		this.criteria = criteria;
	}
	
	public int getDay() {
		return this.day;
	}
	
	public void setDay(int day) {
		this.day = day;
	}
	
	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public boolean isSpaceFreeUpEnable() {
		return spaceFreeUpEnable;
	}

	public void setSpaceFreeUpEnable(boolean spaceFreeUpEnable) {
		this.spaceFreeUpEnable = spaceFreeUpEnable;
	}

	public String getBackupTypeMode() {
		return backupTypeMode;
	}

	public void setBackupTypeMode(String backupTypeMode) {
		this.backupTypeMode = backupTypeMode;
	}

	public boolean isTypeListEnable() {
		return typeListEnable;
	}

	public void setTypeListEnable(boolean typeListEnable) {
		this.typeListEnable = typeListEnable;
	}

	public List<SelectOption> getTypeList() {
		return typeList;
	}
	
	public void setTypeList(List<SelectOption> typeList) {
		this.typeList = typeList;
	}
	
	public List<SelectOption> getHourList() {
		return this.hourList;
	}
	
	public void setHourList(List<SelectOption> hourList) {
		this.hourList = hourList;
	}
	
	public List<SelectOption> getMinuteList() {
		return this.minuteList;
	}
	
	public void setMinuteList(List<SelectOption> minuteList) {
		this.minuteList = minuteList;
	}
	
	public List<SelectOption> getStopList() {
		return this.stopList;
	}
	
	public void setStopList(List<SelectOption> stopList) {
		this.stopList = stopList;
	}
	
	public List<SelectOption> getDurationHourList() {
		return this.durationHourList;
	}
	
	public void setDurationHourList(List<SelectOption> durationHourList) {
		this.durationHourList = durationHourList;
	}

	public List<SelectOption> getDurationMinuteList() {
		return this.durationMinuteList;
	}

	public void setDurationMinuteList(List<SelectOption> durationMinuteList) {
		this.durationMinuteList = durationMinuteList;
	}
	
	public List<SelectOption> getDateList() {
		return this.dateList;
	}
	
	public void setDateList(List<SelectOption> dateList) {
		this.dateList = dateList;
	}

	public List<SelectOption> getOccurrenceList() {
		return this.occurrenceList;
	}
	
	public void setOccurrenceList(List<SelectOption> occurrenceList) {
		this.occurrenceList = occurrenceList;
	}
	
	public List<SelectOption> getCriteriaList() {
		return this.criteriaList;
	}
	
	public void setCriteriaList(List<SelectOption> criteriaList) {
		this.criteriaList = criteriaList;
	}
	
	public List<SelectOption> getMonthList() {
		return this.monthList;
	}
	
	public void setMonthList(List<SelectOption> monthList) {
		this.monthList = monthList;
	}
	
	public List<SelectOption> getDayList() {
		return this.dayList;
	}
	
	public void setDayList(List<SelectOption> dayList) {
		this.dayList = dayList;
	}
	
	public List<SelectOption> getBackupTypeList() {
		return lBackupTypeList;
	}

	public void setBackupTypeList(List<SelectOption> backupTypeList) {
		this.lBackupTypeList = backupTypeList;
	}
	
	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
	
	public String getV6BackupType() {
		return v6BackupType;
	}

	public void setV6BackupType(String v6BackupType) {
		this.v6BackupType = v6BackupType;
	}
	
	public List<SelectOption> getV6MsExServerBackupTypeList() {
		return v6MsExServerBackupTypeList;
	}

	public void setV6MsExServerBackupTypeList(List<SelectOption> v6MsExServerBackupTypeList) {
		this.v6MsExServerBackupTypeList = v6MsExServerBackupTypeList;
	}

	public List<SelectOption> getV6MsExServerVSSBackupTypeList() {
		return v6MsExServerVSSBackupTypeList;
	}

	public void setV6MsExServerVSSBackupTypeList(List<SelectOption> v6MsExServerVSSBackupTypeList) {
		this.v6MsExServerVSSBackupTypeList = v6MsExServerVSSBackupTypeList;
	}
	
	public List<SelectOption> getV6MssqlBackupTypeList() {
		return v6MssqlBackupTypeList;
	}

	public void setV6MssqlBackupTypeList(List<SelectOption> v6MssqlBackupTypeList) {
		this.v6MssqlBackupTypeList = v6MssqlBackupTypeList;
	}
	
	public boolean isShowStopItems() {
		return isShowStopItems;
	}

	public void setShowStopItems(boolean isShowStopItems) {
		this.isShowStopItems = isShowStopItems;
	}
	
	public List<SelectOption> getTimeTypeList() {
		return lTimeTypeList;
	}

	public void setTimeTypeList(List<SelectOption> lTimeTypeList) {
		this.lTimeTypeList = lTimeTypeList;
	}
	
	public String getTimeType() {
		return sTimeType;
	}

	public void setTimeType(String sTimeType) {
		this.sTimeType = sTimeType;
	}

	public List<SelectOption> getBackupIntervalList() {
		return lBackupIntervalList;
	}

	public void setBackupIntervalList(List<SelectOption> lBackupIntervalList) {
		this.lBackupIntervalList = lBackupIntervalList;
	}
	
	public int getBackupInterval() {
		return iBackupInterval;
	}

	public void setBackupInterval(int iBackupInterval) {
		this.iBackupInterval = iBackupInterval;
	}
	
	public boolean isConvertedFromCdp() {
		return bIsConvertedFromCdp;
	}

	public void setConvertedFromCdp(boolean bIsConvertedFromCdp) {
		this.bIsConvertedFromCdp = bIsConvertedFromCdp;
	}
	
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// If EditTabs.isReset4NoIframe returns false for the two schedule-edit URLs, nothing is
		// cleared and the flags keep their current values through population.
		if (!EditTabs.isReset4NoIframe(request,
			IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_SCHEDULE_EDITSCHEDULE,
				IConstant$ParentAction.OBS_POLICY_VALUES_SCHEDULE_EDITSCHEDULE))) {
			return;
		}
		
		/* An unchecked checkbox is not submitted with the form, so the checkbox
		 * properties are reset to false before the form Bean is populated.
		 */
		setSun(false);
		setMon(false);
		setTue(false);
		setWed(false);
		setThu(false);
		setFri(false);
		setSat(false);
		// Only boolean checkbox fields are cleared; text and number fields keep their values until
		// the request overwrites them.
		setSpaceFreeUpEnable(false);
		//for CDP schedule property
		setConvertedFromCdp(false);
		
	}

	@Override
	public EditScheduleBean clone() {
		// Starts from a bean with default values; clone(b) then overwrites its generated id, dates
		// and scalar fields with this bean's values.
		return clone(new EditScheduleBean());
	}
	
	@Override
	public EditScheduleBean clone(EditScheduleBean b) {
		// If b is null, do a full clone
		if (b == null) return clone();
		
		// Scalar fields are copied straight over, replacing whatever b held.
		b.setScheduleId(getScheduleId());
		b.setName(getName());
		b.setType(getType());
		b.setBackupType(getBackupType());
		
		b.setHour(getHour());
		b.setMinute(getMinute());
		b.setDurationHour(getDurationHour());
		b.setDurationMinute(getDurationMinute());
		b.setStop(getStop());
		b.setHasStopAfter(isHasStopAfter());
		
		b.setSun(isSun());
		b.setMon(isMon());
		b.setTue(isTue());
		b.setWed(isWed());
		b.setThu(isThu());
		b.setFri(isFri());
		b.setSat(isSat());
		
		b.setMonthlyOption(getMonthlyOption());
		b.setDate(getDate());
		b.setOccurrence(getOccurrence());
		b.setCriteria(getCriteria());
		
		b.setDay(getDay());
		b.setMonth(getMonth());
		b.setYear(getYear());
		
		b.setSpaceFreeUpEnable(isSpaceFreeUpEnable());
		
		b.setBackupTypeMode(getBackupTypeMode());
		// Lists are not assigned directly. Each source list is passed with b's current list to
		// CbsWebUtil.mergeSelectOptions, and the result is stored on b.
		b.setBackupTypeList(CbsWebUtil.mergeSelectOptions(getBackupTypeList(), b.getBackupTypeList()));
		
		// The type list is handled the same way, followed by every other option list in turn.
		b.setTypeListEnable(isTypeListEnable());
		b.setTypeList(CbsWebUtil.mergeSelectOptions(getTypeList(), b.getTypeList()));
		b.setHourList(CbsWebUtil.mergeSelectOptions(getHourList(), b.getHourList()));
		b.setMinuteList(CbsWebUtil.mergeSelectOptions(getMinuteList(), b.getMinuteList()));
		b.setStopList(CbsWebUtil.mergeSelectOptions(getStopList(), b.getStopList()));
		b.setDurationHourList(CbsWebUtil.mergeSelectOptions(getDurationHourList(), b.getDurationHourList()));
		b.setDurationMinuteList(CbsWebUtil.mergeSelectOptions(getDurationMinuteList(), b.getDurationMinuteList()));
		b.setDateList(CbsWebUtil.mergeSelectOptions(getDateList(), b.getDateList()));
		b.setOccurrenceList(CbsWebUtil.mergeSelectOptions(getOccurrenceList(), b.getOccurrenceList()));
		b.setCriteriaList(CbsWebUtil.mergeSelectOptions(getCriteriaList(), b.getCriteriaList()));
		b.setMonthList(CbsWebUtil.mergeSelectOptions(getMonthList(), b.getMonthList()));
		b.setDayList(CbsWebUtil.mergeSelectOptions(getDayList(), b.getDayList()));
		
		// The read-only flag and v6 backup type are plain copies; the three v6 lists go through
		// the same merge.
		b.setReadOnly(isReadOnly());
		b.setV6BackupType(getV6BackupType());
		b.setV6MsExServerBackupTypeList(CbsWebUtil.mergeSelectOptions(getV6MsExServerBackupTypeList(), b.getV6MsExServerBackupTypeList()));
		b.setV6MsExServerVSSBackupTypeList(CbsWebUtil.mergeSelectOptions(getV6MsExServerVSSBackupTypeList(), b.getV6MsExServerVSSBackupTypeList()));
		b.setV6MssqlBackupTypeList(CbsWebUtil.mergeSelectOptions(getV6MssqlBackupTypeList(), b.getV6MssqlBackupTypeList()));
		b.setShowStopItems(isShowStopItems());
		
		// On a target built by the no-argument constructor, these two lists are still null, so
		// mergeSelectOptions receives null as its second argument here.
		b.setTimeTypeList(CbsWebUtil.mergeSelectOptions(getTimeTypeList(), b.getTimeTypeList()));
		b.setBackupIntervalList(CbsWebUtil.mergeSelectOptions(getBackupIntervalList(), b.getBackupIntervalList()));
		b.setTimeType(getTimeType());
		b.setBackupInterval(getBackupInterval());	
		// This line copies bIsConvertedFromCdp.
		b.setConvertedFromCdp(isConvertedFromCdp());
				
		// Returns the target instance itself, not a new object, so the caller's b now holds the
		// copied state.
		return b;
	}
	
	/**
	 * The check compares scheduleId only; name, times, flags and lists are ignored. Null ids are
	 * handed to StringUtil.isEqual as they are.
	 */
	@Override
	public boolean equals(Object o) {
		// Consider them to be equal if they are of the same class,
		// and both have the same schedule id
		return o instanceof EditScheduleBean &&
			StringUtil.isEqual(getScheduleId(), ((EditScheduleBean) o).getScheduleId());
	}
	
}
