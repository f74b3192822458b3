package com.ixdaria.cbs.obs.access.user;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ExchangeVersionUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedule;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditScheduleBean;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.ISchedule;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;
import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Static helpers that turn a backup set's ScheduleSettings into EditScheduleBean objects and build
 * the option lists the schedule editor offers.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{	
	public static ArrayList<EditScheduleBean> getEditScheduleBeanList(String applicationName, String version, boolean isUserReadOnly, 
		ScheduleSettings schedules, HttpServletRequest request, String subVersion)
	{
		ArrayList<EditScheduleBean> list = new ArrayList<EditScheduleBean>();
		// A null settings object or request yields an empty list, never null.
		if (schedules != null && request != null)
		{
			Iterator<AbstractSchedule> iter = schedules.getScheduleList().iterator();
			while (iter.hasNext())
			{
				AbstractSchedule schedule = iter.next();
				// Common fields are filled first. Weekly, monthly and custom schedules then add
				// their own fields to the same bean. Daily has no extra step here.
				EditScheduleBean editScheduleBean = getEditScheduleBean(applicationName, version, isUserReadOnly, schedule, request, subVersion);
				if (schedule instanceof WeeklySchedule)
				{
					getEditScheduleBean((WeeklySchedule)schedule, editScheduleBean);
				}
				else if (schedule instanceof MonthlySchedule)
				{
					getEditScheduleBean((MonthlySchedule)schedule, editScheduleBean);
				}
				else if (schedule instanceof CustomSchedule)
				{
					getEditScheduleBean((CustomSchedule)schedule, editScheduleBean);
				}
				
				list.add(editScheduleBean);
			}
			
			return list;
		}
		else
			return list;
	}

	private static EditScheduleBean getEditScheduleBean(String applicationName, String version, boolean isUserReadOnly, 
		AbstractSchedule schedule, HttpServletRequest request, String subVersion)
	{
		EditScheduleBean bean = new EditScheduleBean();
		// A null schedule or request returns a bean with no fields or option lists set.
		if (schedule != null && request != null)
		{
			// SQL Server sets pass the sub-version rather than the version to the option lists, so
			// getBackupTypeList sees "1" there and offers Differential and Log alongside Full.
			setSchedulesOptionLists(request, applicationName, "Microsoft SQL Server".equals(applicationName)?subVersion:version, bean);
			bean.setBackupTypeMode(getBackupTypeListMode(applicationName, version, subVersion));
			bean.setScheduleId(schedule.getID());
			bean.setName(schedule.getName());
			bean.setType(getType(schedule));
			// Must run after setSchedulesOptionLists and setBackupTypeMode, because the stored
			// backup type is resolved against the mode and the option list already on the bean.
			bean.setBackupType(EditSchedule.getBackupType(schedule.getBackupType(), bean.getBackupTypeMode(), bean.getBackupTypeList()));
			bean.setHour(schedule.getHour());
			bean.setMinute(schedule.getMinute());
			// A non-negative duration means stop after that many hours. A negative one means run
			// until the end time. Both duration fields are copied either way.
			bean.setStop(schedule.getDuration()>=0?"after":"until");
			bean.setDurationHour(schedule.getDuration());
			bean.setDurationMinute(schedule.getDurationMinute());
			bean.setHasStopAfter(hasStopAfter(applicationName, schedule.isReadOnly()));
			bean.setSpaceFreeUpEnable(schedule.isSpaceFreeUpEnabled());
			// The bean is read-only if either the user or the schedule is. hasStopAfter above
			// looks only at the schedule's own flag.
			bean.setReadOnly(isUserReadOnly || schedule.isReadOnly());
			// Reads the three V6 lists that setSchedulesOptionLists put on the bean, so it must
			// stay after that call. The cast requires every schedule in the settings to implement
			// ISchedule; any other subtype throws ClassCastException.
			bean.setV6BackupType(getV6BackupType(((ISchedule)schedule).getV6BackupType(), bean.getBackupTypeMode(), bean.getV6MsExServerBackupTypeList(), 
				bean.getV6MsExServerVSSBackupTypeList(), bean.getV6MssqlBackupTypeList()));
			setScheduleTimeTypeAndInterval(schedule, bean);

			return bean;
		}
		else
			return bean;
	}

	private static void setScheduleTimeTypeAndInterval(AbstractSchedule schedule, EditScheduleBean bean)
	{
		int backupInterval = -1;

		if (schedule instanceof DailySchedule)
		{
			DailySchedule dailySchedule = (DailySchedule)schedule;
			backupInterval = dailySchedule.getBackupInterval();
			// The CDP-migration flag is set only for daily schedules and is left untouched on the
			// others.
			bean.setConvertedFromCdp(dailySchedule.isMigratedFromCdp());
		}
		else if (schedule instanceof WeeklySchedule)
		{
			WeeklySchedule weeklySchedule = (WeeklySchedule)schedule;
			backupInterval = weeklySchedule.getBackupInterval();
		}

		// Only daily and weekly schedules carry an interval. Monthly, custom and non-positive
		// intervals all map to "AT" with interval -1.
		if (backupInterval > 0)
		{
			bean.setTimeType("EVERY");
			bean.setBackupInterval(backupInterval);
		}
		else
		{
			bean.setTimeType("AT");
			bean.setBackupInterval(-1);
		}
	}
	
	public static boolean hasStopAfter(String applicationName, boolean isReadOnly)
	{
		// A null application always allows stop-after, and this check comes before the read-only
		// one. Only file, MAPI mail and System State sets allow it otherwise.
		if (applicationName == null)
			return true;
		
		if(isReadOnly)
			return false;

		if("FILE".equals(applicationName) || "Microsoft Exchange Mail (MAPI)".equals(applicationName) || "System State".equals(applicationName))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Maps an application to the mode string used to pick backup-type and V6 lists. Every
	 * application not named here returns "", including Tibero and ProxmoxVE, which do get options
	 * from getBackupTypeList.
	 */
	public static String getBackupTypeListMode(String applicationName, String version, String subVersion)
	{
		if ("Lotus Domino".equals(applicationName))
		{
			return "Lotus Domino";
		}
		else if ("Microsoft SQL Server".equals(applicationName))
		{
			// Sub-version "1" selects the ODBC mode. Any other value, including null, gives the
			// plain SQL Server mode.
			return "1".equals(subVersion)?"Microsoft SQL Server (ODBC)":"Microsoft SQL Server";
		}
		else if ("Oracle Database Server".equals(applicationName))
		{
			return "Oracle Database Server";
		}
		else if ("Microsoft Exchange Server".equals(applicationName))
		{
			if (ExchangeVersionUtil.isExchange2007OrLater(version))
			{
				return "Microsoft Exchange Server (VSS)";
			}			
			return "Microsoft Exchange Server";
		}
		else if ("ShadowProtect Bare Metal".equals(applicationName))
		{
			return "ShadowProtect Bare Metal";
		}
		else if ("VMware Virtualization".equals(applicationName))
		{
		    // A VMware version that is neither fully vSphere-supported nor lacking snapshot
		    // support falls through to return "". getBackupTypeList adds no options for the same
		    // case.
		    if(BackupSet.isVSphereFullySupportedVersion(version))return "VMware Virtualization";
		    else if (!BackupSet.isVMwareSnapshotSupported(version)) return "VMware Virtualization";
		}
		else if ("Microsoft Windows Virtualization".equals(applicationName))
		{
		    return "Microsoft Windows Virtualization";
		}
		
		return "";
	}
	
	private static String getType(AbstractSchedule schedule)
	{
		if (schedule instanceof DailySchedule)
		{
			return "daily";
		}
		else if (schedule instanceof WeeklySchedule)
		{
			return "weekly";
		}
		else if (schedule instanceof MonthlySchedule)
		{
			return "monthly";
		}
		else if (schedule instanceof CustomSchedule)
		{
			return "custom";
		}
		
		// Any other schedule subtype yields "", which matches no option in getTypeList.
		return "";
	}
	
	public static String getV6BackupType(String v6BackupType, String backupTypeMode, List<SelectOption> v6MsExServerBackupTypeList, 
		List<SelectOption> v6MsExServerVSSBackupTypeList, List<SelectOption> v6MssqlBackupTypeList)
	{
		// A null or empty stored type falls back to the first option of the list matching the
		// mode. For example, mode "Microsoft SQL Server" yields "DATABASE", the first entry
		// getV6BackupTypeList builds for SQL Server. Any other mode, including the ODBC one,
		// yields "".
		if (v6BackupType == null || "".equals(v6BackupType))
		{
			List<SelectOption> list = null;
			if ("Microsoft Exchange Server".equals(backupTypeMode))
			{
				list = v6MsExServerBackupTypeList;
			}
			else if ("Microsoft Exchange Server (VSS)".equals(backupTypeMode))
			{
				list = v6MsExServerVSSBackupTypeList;
			}
			else if ("Microsoft SQL Server".equals(backupTypeMode))
			{
				list = v6MssqlBackupTypeList;
			}
			if (list != null && !list.isEmpty())
			{
				return list.get(0).getValue();
			}
			return "";
		}
		else
		{
			return v6BackupType;
		}
	}

	private static void getEditScheduleBean(WeeklySchedule weeklySchedule, EditScheduleBean bean)
	{
		if (weeklySchedule != null && bean != null)
		{
			// Day indices run from 0 for Sunday to 6 for Saturday.
			bean.setSun(weeklySchedule.isSelected(0));
			bean.setMon(weeklySchedule.isSelected(1));
			bean.setTue(weeklySchedule.isSelected(2));
			bean.setWed(weeklySchedule.isSelected(3));
			bean.setThu(weeklySchedule.isSelected(4));
			bean.setFri(weeklySchedule.isSelected(5));
			bean.setSat(weeklySchedule.isSelected(6));
		}
	}

	private static void getEditScheduleBean(MonthlySchedule monthlySchedule, EditScheduleBean bean)
	{
		if (monthlySchedule != null && bean != null)
		{
			// A positive date picks the fixed-date option. Zero or negative picks occurrence and
			// criteria. All three fields are still copied.
			bean.setMonthlyOption(monthlySchedule.getDate()>0?"date":"occurrence");
			bean.setDate(monthlySchedule.getDate());
			bean.setOccurrence(monthlySchedule.getOccurrence());
			bean.setCriteria(monthlySchedule.getCriteria());
		}
	}
	
	private static void getEditScheduleBean(CustomSchedule customSchedule, EditScheduleBean bean)
	{
		if (customSchedule != null && bean != null)
		{
			// The stored date is split as year-month-day on "-". A non-numeric part makes
			// Integer.parseInt throw NumberFormatException.
			String[] aStrDate = StringUtil.split(customSchedule.getDate(), "-");
			if (aStrDate == null || aStrDate.length < 3)
			{
				// A null date or one with fewer than three parts defaults to today's day and
				// Calendar month, one year ahead.
				Calendar now = DateUtil.getCurrentCalendar();
				bean.setDay(now.get(Calendar.DAY_OF_MONTH));
				bean.setMonth(now.get(Calendar.MONTH));
				bean.setYear(now.get(Calendar.YEAR) + 1);
			}
			else
			{
				bean.setDay(Integer.parseInt(aStrDate[2]));
				bean.setMonth(Integer.parseInt(aStrDate[1]));
				bean.setYear(Integer.parseInt(aStrDate[0]));
			}
		}
	}
	
	public static void setSchedulesOptionLists(HttpServletRequest request, String applicationName, String version, EditScheduleBean bean)
	{
		// A null request or bean leaves the bean unchanged.
		if (request != null && bean != null)
		{
			bean.setTypeList(getTypeList(request));
			bean.setBackupTypeList(getBackupTypeList(applicationName, version, request));
			
			bean.setHourList(getHourList());
			bean.setMinuteList(getMinuteList());
			bean.setStopList(getStopList(request));
			bean.setDurationHourList(getDurationHourList());
			bean.setDurationMinuteList(getDurationMinuteList());   
			
			bean.setDateList(getDateList(request));
			bean.setOccurrenceList(getOccurrenceList(request));
			bean.setCriteriaList(getCriteriaList(request));
			bean.setMonthList(getMonthList(request));
			bean.setDayList(getDayList());
			
			// The VSS list is built with the fixed version "14" and the plain list with "", so
			// neither depends on the backup set's own version.
			bean.setV6MsExServerBackupTypeList(getV6BackupTypeList("Microsoft Exchange Server", "", request));
			bean.setV6MsExServerVSSBackupTypeList(getV6BackupTypeList("Microsoft Exchange Server", "14", request));
			bean.setV6MssqlBackupTypeList(getV6BackupTypeList("Microsoft SQL Server", "", request));
			
			bean.setTimeTypeList(getTimeTypeList(request));
			bean.setBackupIntervalList(getBackupIntervalList(request));
		}
	}

	private static ArrayList<SelectOption> getTimeTypeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		// These values must match the time types set in setScheduleTimeTypeAndInterval.
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.startBackup.At"), "AT"));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.startBackup.Every"), "EVERY"));
		return list;
	}

	private static ArrayList<SelectOption> getTypeList(HttpServletRequest request)
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		// These values must match the strings returned by getType.
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.type.Daily"), "daily"));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.type.Weekly"), "weekly"));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.type.Monthly"), "monthly"));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.type.Custom"), "custom"));
		return list;
	}
	
	public static ArrayList<SelectOption> getBackupTypeList(String applicationName, String version, HttpServletRequest request)
	{
		// Null inputs give null, not an empty list. An unrecognised application gives an empty
		// list.
		if(applicationName == null || request == null)
			return null;
		
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		
		if ("Lotus Domino".equals(applicationName))
		{
			list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Database"), "DATABASE"));
			list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Log"), "LOG"));
		}
		else if ("Microsoft SQL Server".equals(applicationName))
		{
			list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Full"), "DATABASE"));		
			
			// Only version "1" adds Differential and Log. Any other version leaves just Full.
			if("1".equals(version))
			{
				list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Differential"), "DIFFERENTIAL"));
				list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Log"), "LOG"));
			}
		}
		else if ("Oracle Database Server".equals(applicationName) || "Tibero Database Server".equals(applicationName))
		{
			list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Database"), "DATABASE"));
			list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Log"), "LOG"));
		}
		else if ("Microsoft Exchange Server".equals(applicationName))
		{
			list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Database"), "DATABASE"));
			
			if (ExchangeVersionUtil.isExchange2007OrLater(version))
			{
			    list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.LogFile"), "LOG"));
			}
			else
			{
			    list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Differential"), "DIFFERENTIAL"));
			    list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Log"), "LOG"));
			}
		}
        else if ("ShadowProtect Bare Metal".equals(applicationName))
        {
            // The labels differ from the other applications, but the submitted values reuse
            // DATABASE, DIFFERENTIAL and LOG.
            list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Complete"), "DATABASE"));
            list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Differential"), "DIFFERENTIAL"));
            list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Incremental"), "LOG"));
        }
	    else if ("VMware Virtualization".equals(applicationName))
	    {
	        if(BackupSet.isVSphereFullySupportedVersion(version))
	        {
	            list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Full"), "DATABASE"));
	            // VMware and Hyper-V incremental use the value INCREMENTAL, not LOG.
	            list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Incremental"), "INCREMENTAL"));
	        }
	        else if (!BackupSet.isVMwareSnapshotSupported(version))
	        {
	            list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Skip"), "SKIP"));
	            list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Poweroff"), "POWEROFF"));
	        }
	    }
	    else if ("Microsoft Windows Virtualization".equals(applicationName) || "ProxmoxVE".equals(applicationName))
	    {
	        list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Full"), "DATABASE"));
            list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Incremental"), "INCREMENTAL"));
        }
		
		return list;
	}
	
	public static ArrayList<SelectOption> getV6BackupTypeList(String applicationName, String version, HttpServletRequest request)
	{
		if(applicationName == null || request == null)
			return null;
		
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		if ("Microsoft Exchange Server".equals(applicationName))
		{
			if (isV6ExchangeVSSType(version))
			{
				list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Full"), "DATABASE"));		
				list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Copy"), "COPY"));
				list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Differential"), "DIFFERENTIAL"));
				// The Incremental label here submits LOG.
				list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Incremental"), "LOG"));
			}
			else
			{
				list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Database"), "DATABASE"));
				list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Log"), "LOG"));
			}
		}
		else if ("Microsoft SQL Server".equals(applicationName))
		{
			list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Database"), "DATABASE"));	
			list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Differential"), "DIFFERENTIAL"));
			list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Log"), "LOG"));
		}
		
		return list;
	}
	
	/**
	 * V6 Exchange uses the VSS option set from Exchange 2010 onward.
	 */
	public static boolean isV6ExchangeVSSType(String version)
	{
	    return ExchangeVersionUtil.isExchange2010OrLater(version);

	}
	
	public static ArrayList<SelectOption> getHourList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		
		for (int i=0; i<24; i++)
		{
			// Labels are zero-padded while values are not. For example, hour 7 shows as "07" and
			// submits "7".
			list.add(new SelectOption((i<10?"0":"")+Integer.toString(i), Integer.toString(i)));
		}
		
		return list;
	}
	
	public static ArrayList<SelectOption> getMinuteList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		
		for (int i=0; i<60; i++)
		{
			list.add(new SelectOption((i<10?"0":"")+Integer.toString(i), Integer.toString(i)));
		}
		
		return list;
	}
	
	private static ArrayList<SelectOption> getStopList(HttpServletRequest request)
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		// These values must match the stop setting derived from the duration sign.
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.stop.Until"), "until"));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.stop.After"), "after"));
		return list;
	}

	private static ArrayList<SelectOption> getDurationHourList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		
		// Duration hours run from 0 to 24 inclusive, which is 25 entries. The minute lists stop at
		// 59.
		for (int i=0; i<25; i++)
		{
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		
		return list;
	}
	
	private static ArrayList<SelectOption> getDurationMinuteList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		
		for (int i=0; i<60; i++)
		{
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		
		return list;
	}
	
	private static ArrayList<SelectOption> getDateList(HttpServletRequest request)
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		
		// Days 1 to 31, followed by a "Last" entry for the month's final day.
		for (int i=1; i<32; i++)
		{
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Last"), "Last"));
		
		return list;
	}
	
	public static ArrayList<SelectOption> getOccurrenceList(HttpServletRequest request)
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.First"), "First"));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Second"), "Second"));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Third"), "Third"));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Fourth"), "Fourth"));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Last"), "Last"));
		return list;
	}
	
	public static ArrayList<SelectOption> getCriteriaList(HttpServletRequest request)
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Sunday"), "Sunday"));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Monday"), "Monday"));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Tuesday"), "Tuesday"));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Wednesday"), "Wednesday"));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Thursday"), "Thursday"));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Friday"), "Friday"));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Saturday"), "Saturday"));		
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Weekday"), "Weekday"));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Weekend"), "Weekend"));
		return list;
	}

	public static ArrayList<SelectOption> getMonthList(HttpServletRequest request)
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();
		// Calendar months are zero-based, so the +1 makes the submitted values run from "1" for
		// January to "12" for December.
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.January"), Integer.toString(Calendar.JANUARY + 1)));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.February"), Integer.toString(Calendar.FEBRUARY + 1)));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.March"), Integer.toString(Calendar.MARCH + 1)));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.April"), Integer.toString(Calendar.APRIL + 1)));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.May"), Integer.toString(Calendar.MAY + 1)));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.June"), Integer.toString(Calendar.JUNE + 1)));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.July"), Integer.toString(Calendar.JULY + 1)));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.August"), Integer.toString(Calendar.AUGUST + 1)));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.September"), Integer.toString(Calendar.SEPTEMBER + 1)));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.October"), Integer.toString(Calendar.OCTOBER + 1)));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.November"), Integer.toString(Calendar.NOVEMBER + 1)));
		list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.December"), Integer.toString(Calendar.DECEMBER + 1)));
		return list;
	}
}
