package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.microsoft.MsExchangeHelper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean.ComputerNameBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditScheduleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.ISchedule;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	public static final ITrigger<EditUser> editUserTrigger = new ITrigger<EditUser>()
    {

		@Override
		public ITrigger<EditUser> customizeCopy(EditUser source) {
			return null;
		}
    	
    };
	/**
	 * Null inputs leave the bean untouched. Otherwise the schedules bean is created if absent, its
	 * mode is cleared and it gets a fresh applied module, and the computer name is shown as
	 * editable.
	 */
	private static void editSchedules(PolicyList policyList, BackupSet backupSet, HttpServletRequest request, EditBackupSetBean bean)
    {
        if (backupSet == null || request == null || bean == null)
        {
            return;
        }

        EditSchedulesBean editSchedulesBean = bean.getSchedules();
        if (editSchedulesBean == null)
        {
            editSchedulesBean = new EditSchedulesBean();
            bean.setSchedules(editSchedulesBean);
        }

        editSchedulesBean.setMode("");
        AppliedModuleBean module = new AppliedModuleBean();
        editSchedulesBean.setAppliedModule(module);
        editSchedules(policyList, backupSet.getType(), backupSet.getApplicationVersion(), backupSet.isReadOnly(), true, true, backupSet.getScheduleSettings(), request, editSchedulesBean);
    }
	
	 /**
	  * A mobile set whose effective default-schedule policy is enabled and preempting replaces the
	  * stored schedules with one read-only weekly schedule built from the policy. In every other
	  * case the stored schedules are converted one to one.
	  */
	 public static void editSchedules(PolicyList policyList, String backupSetType, String applicationVersion, boolean forReadOnly, boolean forComputerName, boolean forEditable, ScheduleSettings scheduleSettings, HttpServletRequest request, EditSchedulesBean bean)
	    {
	        if (scheduleSettings == null || bean == null)
	        {
	            return;
	        }

	        bean.setEnable(scheduleSettings.isEnable());
	        bean.setComputerName(new ComputerNameBean(scheduleSettings.getComputerName(), forComputerName, forEditable));

	        boolean isEdit = false;
	        if ("Mobile".equals(backupSetType) && policyList != null)
	        {
	            // Check if schedule override.
	            Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultSchSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
	            if (key != null && key instanceof MobileDefaultSchSettings)
	            {
	                MobileDefaultSchSettings mobileDefaultSchSettings = (MobileDefaultSchSettings)key;
	                if (mobileDefaultSchSettings.isEnabled() && mobileDefaultSchSettings.isPreempted())
	                {
	                    // forReadOnly is reassigned so the override reaches both the single
	                    // schedule bean built below and the final read-only flag at the end of
	                    // this method.
	                    forReadOnly = true;
	                    bean.setEnable(true); // set scheduler enabled as schedule is overridden by default schedule.

	                    // add default mobile schedule as a child object of the editschedulesbean
	                    ArrayList<EditScheduleBean> list = new ArrayList<EditScheduleBean>();

	                    // Only the name of the first stored schedule is kept. Any other stored
	                    // schedules are not shown while the override is active, and the name stays
	                    // "" when the list is empty.
	                    String scheduleOverrideName = "";
	                    Iterator<AbstractSchedule> itr = scheduleSettings.getScheduleList().iterator();
	                    if (itr.hasNext())
	                    {
	                        AbstractSchedule schedule = (AbstractSchedule)itr.next();
	                        scheduleOverrideName = schedule.getName();
	                    }

	                    // Day indices 0 to 6 are passed in the same Sunday-to-Saturday order that
	                    // the weekly getEditScheduleBean reads back.
	                    WeeklySchedule weeklySchedule = new WeeklySchedule(scheduleOverrideName, mobileDefaultSchSettings.isSelected(0), mobileDefaultSchSettings.isSelected(1), mobileDefaultSchSettings.isSelected(2), mobileDefaultSchSettings.isSelected(3), mobileDefaultSchSettings.isSelected(4), mobileDefaultSchSettings.isSelected(5), mobileDefaultSchSettings.isSelected(6), "" + mobileDefaultSchSettings.getHour(), "" + mobileDefaultSchSettings.getMinute(), "-1", "", false, false, -1, "");

	                    // The common fields are filled first and the weekday flags second. Both
	                    // calls write to the same bean.
	                    EditScheduleBean editScheduleBean = getEditScheduleBean(backupSetType, applicationVersion, forReadOnly, weeklySchedule, request);
	                    getEditScheduleBean(weeklySchedule, editScheduleBean);
	                    list.add(editScheduleBean);

	                    bean.setEditScheduleBeanList(list);
	                    isEdit = true;
	                }
	            }
	        }

	        if (!isEdit)
	        {
	            ArrayList<EditScheduleBean> editScheduleBeanList = getEditScheduleBeanList(backupSetType, applicationVersion, forReadOnly, scheduleSettings, request);
	            bean.setEditScheduleBeanList(editScheduleBeanList);
	        }

	        // The result is read-only if the caller asked for it, the settings are read-only, or
	        // the mobile override applied.
	        bean.setReadOnly(forReadOnly || scheduleSettings.isReadOnly());
	    }

	 /**
	  * Null settings or request give an empty list. Otherwise there is one bean per stored
	  * schedule, in stored order. Daily schedules and unrecognised types get only the common
	  * fields.
	  */
	 public static ArrayList<EditScheduleBean> getEditScheduleBeanList(String backupSetType, String applicationVersion, boolean forReadOnly, ScheduleSettings scheduleSettings, HttpServletRequest request)
	    {
	        ArrayList<EditScheduleBean> editScheduleBeanList = new ArrayList<EditScheduleBean>();

	        if (scheduleSettings == null || request == null)
	        {
	            return editScheduleBeanList;
	        }

	        List<AbstractSchedule> scheduleList = scheduleSettings.getScheduleList();
	        Iterator<AbstractSchedule> itr = scheduleList.iterator();
	        while (itr.hasNext())
	        {
	            AbstractSchedule schedule = (AbstractSchedule)itr.next();
	            EditScheduleBean editScheduleBean = getEditScheduleBean(backupSetType, applicationVersion, forReadOnly, schedule, request);

	            if (schedule instanceof WeeklySchedule)
	            {
	                WeeklySchedule weeklySchedule = (WeeklySchedule)schedule;
	                getEditScheduleBean(weeklySchedule, editScheduleBean);
	            }
	            else if (schedule instanceof MonthlySchedule)
	            {
	                MonthlySchedule monthlySchedule = (MonthlySchedule)schedule;
	                getEditScheduleBean(monthlySchedule, editScheduleBean);
	            }
	            else if (schedule instanceof CustomSchedule)
	            {
	                CustomSchedule customSchedule = (CustomSchedule)schedule;
	                getEditScheduleBean(customSchedule, editScheduleBean);
	            }

	            editScheduleBeanList.add(editScheduleBean);
	        }

	        return editScheduleBeanList;
	    }

	 /**
	  * Null schedule or request gives a blank bean with no option lists.
	  */
	 private static EditScheduleBean getEditScheduleBean(String backupSetType, String applicationVersion, boolean forReadOnly, AbstractSchedule schedule, HttpServletRequest request)
	    {
	        EditScheduleBean editScheduleBean = new EditScheduleBean();

	        if (schedule == null || request == null)
	        {
	            return editScheduleBean;
	        }

	        // Initialize the select option lists.
	        setSchedulesOptionLists(request, editScheduleBean);
	        // The option lists and backupTypeList must be set before getBackupType below, because
	        // it reads them to pick a default.
	        editScheduleBean.setBackupTypeList(getBackupTypeList(backupSetType, applicationVersion));

	        editScheduleBean.setScheduleId(schedule.getID());
	        editScheduleBean.setName(schedule.getName());
	        editScheduleBean.setType(getType(schedule));
	        // A schedule with no stored backup type gets the value of the first option in the list
	        // that backupTypeList selects. For example, a SQL Server set with no stored type gets
	        // "DATABASE".
	        editScheduleBean.setBackupType(getBackupType(schedule.getBackupType(), editScheduleBean.getBackupTypeList(), 
	        		editScheduleBean.getDominoBackupTypeList(), editScheduleBean.getMssqlBackupTypeList(), 
	        		editScheduleBean.getOracleBackupTypeList(), editScheduleBean.getMsExServerBackupTypeList(), 
	        		editScheduleBean.getMsExServerVSSBackupTypeList(), editScheduleBean.getShadowProtectBackupTypeList(), 
	        		editScheduleBean.getVmwareBackupTypeList()));

	        editScheduleBean.setHour(schedule.getHour());
	        editScheduleBean.setMinute(schedule.getMinute());
	        // A duration above 0 means "stop after" that many hours. A duration of 0 or below
	        // means "stop until".
	        editScheduleBean.setStop(schedule.getDuration() > 0 ? "after" : "until");
	        editScheduleBean.setDuration(schedule.getDuration());

	        editScheduleBean.setHasStopAfter(hasStopAfter(backupSetType, schedule.isReadOnly()));

	        editScheduleBean.setSpaceFreeUpEnable(schedule.isSpaceFreeUpEnabled());
	        editScheduleBean.setReadOnly(forReadOnly || schedule.isReadOnly());
	        // The cast assumes every schedule passed here also implements ISchedule. Otherwise it
	        // throws ClassCastException.
	        editScheduleBean.setV6BackupType(getV6BackupType(((ISchedule)schedule).getV6BackupType(), editScheduleBean.getBackupTypeList(), editScheduleBean.getV6MsExServerBackupTypeList(), editScheduleBean.getV6MsExServerVSSBackupTypeList(), editScheduleBean.getV6MssqlBackupTypeList()));

	        return editScheduleBean;
	    }
	 /**
	  * A null type always allows "stop after". A read-only schedule never does. Otherwise only
	  * file, Exchange MAPI and System State sets do.
	  */
	 public static boolean hasStopAfter(String backupSetType, boolean readOnly)
	    {
	        if (backupSetType == null)
	        {
	            return true;
	        }
	        else
	        {
	            if (readOnly)
	            {
	                return false;
	            }
	            else
	            {
	                return ("FILE".equals(backupSetType) || "Microsoft Exchange Mail (MAPI)".equals(backupSetType) || "System State".equals(backupSetType));
	            }
	        }
	    }
	 /**
	  * The returned string picks which option list getBackupType and getV6BackupType use, so it
	  * must match their branch labels exactly. The result is "" for every other type, and also for
	  * VMware when snapshots are supported.
	  */
	 public static String getBackupTypeList(String backupSetType, String applicationVersion)
	    {
	        String backupTypeList = "";
	        if ("Lotus Domino".equals(backupSetType))
	        {
	            backupTypeList = "Lotus Domino";
	        }
	        else if ("Microsoft SQL Server".equals(backupSetType))
	        {
	            backupTypeList = "Microsoft SQL Server";
	        }
	        else if ("Oracle Database Server".equals(backupSetType))
	        {
	            backupTypeList = "Oracle Database Server";
	        }
	        else if ("Microsoft Exchange Server".equals(backupSetType))
	        {
	            if (MsExchangeHelper.isVersionSupported(applicationVersion))
	            {
	                backupTypeList = "Microsoft Exchange Server (VSS)";
	            }
	            else
	            {
	                backupTypeList = "Microsoft Exchange Server";
	            }
	        }
	        else if ("ShadowProtect Bare Metal".equals(backupSetType))
	        {
	            backupTypeList = "ShadowProtect Bare Metal";
	        }
	        else if ("VMware Virtualization".equals(backupSetType))
	        {
	            if (!BackupSet.isVMwareSnapshotSupported(applicationVersion))
	            {
	                backupTypeList = "VMware Virtualization";
	            }
	        }

	        return backupTypeList;
	    }

/**
 * A non-empty stored value is returned unchanged, even if it is not among the options. Otherwise
 * the first option's value is returned, or "" when no list matches or the chosen list is null or
 * empty.
 */
public static String getBackupType(String backupType, String backupTypeList, ArrayList<SelectOption> dominoBackupTypeList, ArrayList<SelectOption> mssqlBackupTypeList, ArrayList<SelectOption> oracleBackupTypeList, ArrayList<SelectOption> msExchangeServerBackupTypeList, ArrayList<SelectOption> msExchangeServerVSSBackupTypeList, ArrayList<SelectOption> shadowProtectBackupTypeList, ArrayList<SelectOption> vmwareBackupTypeList)
{
    if (backupType != null && !"".equals(backupType))
    {
        return backupType;
    }

    ArrayList<SelectOption> list = null;
    if ("Lotus Domino".equals(backupTypeList))
    {
        list = dominoBackupTypeList;
    }
    else if ("Microsoft SQL Server".equals(backupTypeList))
    {
        list = mssqlBackupTypeList;
    }
    else if ("Oracle Database Server".equals(backupTypeList))
    {
        list = oracleBackupTypeList;
    }
    else if ("Microsoft Exchange Server".equals(backupTypeList))
    {
        list = msExchangeServerBackupTypeList;
    }
    else if ("Microsoft Exchange Server (VSS)".equals(backupTypeList))
    {
        list = msExchangeServerVSSBackupTypeList;
    }
    else if ("ShadowProtect Bare Metal".equals(backupTypeList))
    {
        list = shadowProtectBackupTypeList;
    }
    else if ("VMware Virtualization".equals(backupTypeList))
    {
        list = vmwareBackupTypeList;
    }

    if (list != null && !list.isEmpty())
    {
        return ((SelectOption)list.get(0)).getValue();
    }
    else
    {
        return "";
    }
}
/**
 * Same rule as getBackupType, but only Exchange, Exchange (VSS) and SQL Server have V6 lists.
 * Every other backupTypeList gives "".
 */
public static String getV6BackupType(String v6BackupType, String backupTypeList, ArrayList<SelectOption> v6MsExchangeServerBackupTypeList, ArrayList<SelectOption> v6MsExchangeServerVSSBackupTypeList, ArrayList<SelectOption> v6MssqlBackupTypeList)
{
    if (v6BackupType != null && !"".equals(v6BackupType))
    {
        return v6BackupType;
    }

    ArrayList<SelectOption> list = null;
    if ("Microsoft Exchange Server".equals(backupTypeList))
    {
        list = v6MsExchangeServerBackupTypeList;
    }
    else if ("Microsoft Exchange Server (VSS)".equals(backupTypeList))
    {
        list = v6MsExchangeServerVSSBackupTypeList;
    }
    else if ("Microsoft SQL Server".equals(backupTypeList))
    {
        list = v6MssqlBackupTypeList;
    }

    if (list != null && !list.isEmpty())
    {
        return ((SelectOption)list.get(0)).getValue();
    }
    else
    {
        return "";
    }
}
/**
 * The returned strings must match the option values in getTypeList. An unrecognised schedule type
 * gives "".
 */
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

    return "";
}

private static void getEditScheduleBean(WeeklySchedule weeklySchedule, EditScheduleBean bean)
{
    if (weeklySchedule == null || bean == null)
    {
        return;
    }

    // Index 0 is Sunday and index 6 is Saturday.
    bean.setSun(weeklySchedule.isSelected(0));
    bean.setMon(weeklySchedule.isSelected(1));
    bean.setTue(weeklySchedule.isSelected(2));
    bean.setWed(weeklySchedule.isSelected(3));
    bean.setThu(weeklySchedule.isSelected(4));
    bean.setFri(weeklySchedule.isSelected(5));
    bean.setSat(weeklySchedule.isSelected(6));

}

private static void getEditScheduleBean(MonthlySchedule monthlySchedule, EditScheduleBean bean)
{
    if (monthlySchedule == null || bean == null)
    {
        return;
    }

    // A date of 0 or below means the schedule is defined by occurrence and criteria instead of a
    // day of the month.
    bean.setMonthlyOption(monthlySchedule.getDate() > 0 ? "date" : "occurrence"); // whether to show date or occurrence
    bean.setDate(monthlySchedule.getDate());
    bean.setOccurrence(monthlySchedule.getOccurrence());
    bean.setCriteria(monthlySchedule.getCriteria());

}

private static void getEditScheduleBean(CustomSchedule customSchedule, EditScheduleBean bean)
{
    if (customSchedule == null || bean == null)
    {
        return;
    }

    // The date is read as year-month-day split on "-": tokens[0] is the year, tokens[1] the month
    // and tokens[2] the day, each taken as written. Tokens past the third are ignored, and a
    // non-numeric token makes Integer.parseInt throw NumberFormatException.
    String[] tokens = StringUtil.split(customSchedule.getDate(), "-");
    if (tokens == null || tokens.length < 3)
    {
        // With fewer than three tokens, or no date at all, the bean defaults to today's day and
        // month one year ahead. Calendar.MONTH is zero-based, so January gives 0 here.
        Calendar today = DateUtil.getCalendar();
        bean.setDay(today.get(Calendar.DATE));
        bean.setMonth(today.get(Calendar.MONTH));
        bean.setYear(today.get(Calendar.YEAR) + 1);
    }
    else
    {
        bean.setDay(Integer.parseInt(tokens[2]));
        bean.setMonth(Integer.parseInt(tokens[1]));
        bean.setYear(Integer.parseInt(tokens[0]));
    }
}

/**
 * Every backup-type list is filled regardless of the set's own type. backupTypeList later decides
 * which one applies.
 */
public static void setSchedulesOptionLists(HttpServletRequest request, EditScheduleBean editScheduleBean)
{
    if (request == null || editScheduleBean == null)
    {
        return;
    }

    editScheduleBean.setTypeList(getTypeList(request));
    editScheduleBean.setDominoBackupTypeList(getBackupTypeList("Lotus Domino", "", request));
    editScheduleBean.setMssqlBackupTypeList(getBackupTypeList("Microsoft SQL Server", "", request));
    editScheduleBean.setOracleBackupTypeList(getBackupTypeList("Oracle Database Server", "", request));
    editScheduleBean.setMsExServerBackupTypeList(getBackupTypeList("Microsoft Exchange Server", "", request));
    // This is the same backup set type as the line above with only the version argument changed.
    // The list therefore comes from whichever Exchange branch that version selects.
    editScheduleBean.setMsExServerVSSBackupTypeList(getBackupTypeList("Microsoft Exchange Server", "14", request));
    editScheduleBean.setShadowProtectBackupTypeList(getBackupTypeList("ShadowProtect Bare Metal", "", request));
    editScheduleBean.setVmwareBackupTypeList(getBackupTypeList("VMware Virtualization", "APPVERSION_VMSERVER1", request));
    editScheduleBean.setHourList(getHourList());
    editScheduleBean.setMinuteList(getMinuteList());
    editScheduleBean.setStopList(getStopList(request));
    editScheduleBean.setDurationList(getDurationList());
    editScheduleBean.setDateList(getDateList(request));
    editScheduleBean.setOccurrenceList(getOccurrenceList(request));
    editScheduleBean.setCriteriaList(getCriteriaList(request));
    editScheduleBean.setMonthList(getMonthList(request));
    editScheduleBean.setDayList(getDayList());
    editScheduleBean.setV6MsExServerBackupTypeList(getV6BackupTypeList("Microsoft Exchange Server", "", request));
    editScheduleBean.setV6MsExServerVSSBackupTypeList(getV6BackupTypeList("Microsoft Exchange Server", "14", request));
    editScheduleBean.setV6MssqlBackupTypeList(getV6BackupTypeList("Microsoft SQL Server", "", request));
}

/**
 * Option values are the same strings getType returns, so the stored type preselects the matching
 * entry.
 */
private static ArrayList<SelectOption> getTypeList(HttpServletRequest request)
{
    ArrayList<SelectOption> list = new ArrayList<SelectOption>();

    list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.type.Daily"), "daily"));
    list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.type.Weekly"), "weekly"));
    list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.type.Monthly"), "monthly"));
    list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.type.Custom"), "custom"));

    return list;
}

 /**
  * Returns null for a null type or request, and an empty list for types with no options, including
  * VMware when snapshots are supported. Several labels share one stored value, such as Full,
  * Complete and Database all storing "DATABASE".
  */
 public static ArrayList<SelectOption> getBackupTypeList(String backupSetType, String applicationVersion, HttpServletRequest request)
 {
     if (backupSetType == null || request == null)
     {
         return null;
     }

     ArrayList<SelectOption> list = new ArrayList<SelectOption>();
     if ("Lotus Domino".equals(backupSetType))
     {
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Database"), "DATABASE"));
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Log"), "LOG"));
     }
     else if ("Microsoft SQL Server".equals(backupSetType))
     {
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Full"), "DATABASE"));
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Differential"), "DIFFERENTIAL"));
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Incremental"), "INCREMENTAL"));
     }
     else if ("Oracle Database Server".equals(backupSetType))
     {
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Database"), "DATABASE"));
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Log"), "LOG"));
     }
     else if ("Microsoft Exchange Server".equals(backupSetType))
     {
         
         if (MsExchangeHelper.isVersionSupported(applicationVersion))
         {
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Database"), "DATABASE"));
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.LogFile"), "LOG"));
         }
         else
         {
        	 
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Database"), "DATABASE"));
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Differential"), "DIFFERENTIAL"));
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Log"), "LOG"));
         }
     }
     else if ("ShadowProtect Bare Metal".equals(backupSetType))
     {
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Complete"), "DATABASE"));
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Differential"), "DIFFERENTIAL"));
         // The Incremental label is stored as "LOG" for this type.
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Incremental"), "LOG"));
     }
     else if ("VMware Virtualization".equals(backupSetType))
     {
         if (!BackupSet.isVMwareSnapshotSupported(applicationVersion))
         {
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Skip"), "SKIP"));
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Poweroff"), "POWEROFF"));
         }
     }
     return list;
 }
 public static ArrayList<SelectOption> getV6BackupTypeList(String backupSetType, String applicationVersion, HttpServletRequest request)
 {
     if (backupSetType == null || request == null)
     {
         return null;
     }

     ArrayList<SelectOption> list = new ArrayList<SelectOption>();
     if ("Microsoft Exchange Server".equals(backupSetType))
     {
         if (isV6ExchangeVSSType(applicationVersion))
         {
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Full"), "DATABASE"));
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Copy"), "COPY"));
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Differential"), "DIFFERENTIAL"));
             // The Incremental label is stored as "LOG" here as well.
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Incremental"), "LOG"));
         }
         else
         {
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Database"), "DATABASE"));
             list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Log"), "LOG"));
         }
     }
     else if ("Microsoft SQL Server".equals(backupSetType))
     {
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Database"), "DATABASE"));
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Differential"), "DIFFERENTIAL"));
         list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backup.backupType.Log"), "LOG"));
     }
     return list;
 }
 public static boolean isV6ExchangeVSSType(String applicationVersion)
 {
     return MsExchangeHelper.isVersion2010OrLater(applicationVersion);
 }
 /**
  * Labels are zero-padded but values are not. For example, hour 7 shows "07" and stores "7".
  * getMinuteList follows the same rule.
  */
 public static ArrayList<SelectOption> getHourList() {
     ArrayList<SelectOption> list = new ArrayList<SelectOption>();
     for(int i = 0; i < 24; ++i) {
         list.add(new SelectOption((i < 10 ? "0" + Integer.toString(i) : Integer.toString(i)), Integer.toString(i)));
     }

     return list;
 }
 
 public static ArrayList<SelectOption> getMinuteList()
 {
     ArrayList<SelectOption> list = new ArrayList<SelectOption>();
     for (int i = 0; i < 60; ++i)
     {
         list.add(new SelectOption((i < 10 ? "0" + Integer.toString(i) : Integer.toString(i)), Integer.toString(i)));
     }

     return list;
 }
 private static ArrayList<SelectOption> getStopList(HttpServletRequest request)
 {
     ArrayList<SelectOption> list = new ArrayList<SelectOption>();

     list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.stop.Until"), "until"));
     list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.stop.After"), "after"));

     return list;
 }

 
 /**
  * Offers 1 to 24, so a value of 0 is never selectable.
  */
 private static ArrayList<SelectOption> getDurationList()
 {
     ArrayList<SelectOption> list = new ArrayList<SelectOption>();
     for (int i = 1; i < 25; ++i)
     {
         list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
     }

     return list;
 }
 /**
  * Offers days 1 to 31 followed by "Last".
  */
 private static ArrayList<SelectOption> getDateList(HttpServletRequest request)
 {
     ArrayList<SelectOption> list = new ArrayList<SelectOption>();
     for (int i = 1; i < 32; ++i)
     {
         list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
     }

     list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Last"), "Last"));

     return list;
 }
 public static ArrayList<SelectOption> getOccurrenceList(HttpServletRequest request)
 {
     ArrayList<SelectOption> list = new ArrayList<SelectOption>();

     list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.First"), "First"));
     list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Second"), "Second"));
     list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Third"), "Third"));
     list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Fourth"), "Fourth"));
     list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.Last"), "Last"));

     return list;
 }
}
