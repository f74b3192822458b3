package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
    public static final ITrigger<EditUser> editUserTrigger = new ITrigger<EditUser>()
    {
        @Override
        public boolean callAble(HttpServletRequest request, EditUser bean)
        {
            // When the view is "mgmt-console", the trigger reports itself as not callable, so
            // nothing below is prepared for that view. The hidden "view" value must be non-null
            // here, because equals is called on it directly.
            if (bean.getHidden("view").equals("mgmt-console"))
            {
                return false;
            }

            return true;
        }

        @Override
        public HttpServletRequest subCallInput(HttpServletRequest request, EditUser bean)
            throws Throwable
        {
            String tmpUsername = bean.getHidden("userId");
            UserBean userBean = CBSManager.getUserInfo(request, tmpUsername, false, true, true, true, true);
            User tmpUser = userBean.getUser();

            // Exposes the user ID being edited to the request under "cuserId", separately from the
            // hidden field.
            request.setAttribute("cuserId", tmpUsername);

            // The view is overwritten with "user-profile" only after the callAble check has
            // passed. A later callAble check on the same bean will therefore return true.
            bean.setHidden("view", "user-profile");
            bean.setHidden("isAccessLog", CBSManager.isEnableAccessLog(request));
            bean.setHidden("totalStorageUsedB", tmpUser.getQuota().getUsedUnits());

            LicenseBean licBean = CBSManager.getLicenseInfo(request, false);
            License lic = licBean.getLicense();
            boolean isAuthorizedModule = lic.isAuthorizedModule("ShadowProtect Bare Metal");
            Server server = CBSService.getInstance(request).getServer();
            User user = CBSService.getInstance(request)
                                  .getUser(tmpUsername);

            // The VSS flag is forced on whenever the licence lacks the "ShadowProtect Bare Metal"
            // module, whatever the user or server settings. Otherwise it is on only if the user
            // has VSS enabled and either the server enables VSS or the user's VSS disk quota is
            // non-zero.
            if ((user.isEnabledVSS()
                 && (server.isEnableVSS() || user.getVSSDiskQuota() != 0))
                    || !isAuthorizedModule)
            {
                bean.setHidden("vss-enabled", true);
            }
            else
            {
                bean.setHidden("vss-enabled", false);
            }

            String usageReportBase = "usage-report-base-" + tmpUsername;
            // The selection is stored in the session under a key that includes the user ID, so
            // each user profile remembers its own choice. Once a value is stored, it wins over
            // whatever the bean's select holds on later requests, and the session entry is never
            // overwritten here.
            String usageReportSelect = (String)request.getSession()
                                                      .getAttribute(usageReportBase);
            if (usageReportSelect == null)
            {
                usageReportSelect = bean.getSelect("usageReportSelect");
                if (usageReportSelect == null)
                {
                    // Used only when neither the session nor the bean has a value. This default is
                    // then saved to the session too.
                    usageReportSelect = "sum-bscol";
                }
                request.getSession()
                       .setAttribute(usageReportBase, usageReportSelect);
            }
            bean.setSelect("usageReportSelect", usageReportSelect);

            String usageReportType = bean.getSelect("usageReportType");
            if (usageReportType == null)
                usageReportType = "3months";
            bean.setSelect("usageReportType", usageReportType);

            String avgStorageReportType = bean.getSelect("avgStorageReportType");
            if (avgStorageReportType == null)
                avgStorageReportType = "3months";
            bean.setSelect("avgStorageReportType", avgStorageReportType);

            // Average storage readings are skipped only for exactly "latest". Every other value,
            // including the "3months" default, loads them.
            if (avgStorageReportType.compareTo("latest") != 0)
            {
                loadAvgStorageReadings(request, tmpUsername);
            }

            // Traffic and storage readings are loaded on every call, whatever report type is
            // selected.
            loadTrafficReadings(request, tmpUsername);

            loadStorageReadings(request, tmpUsername);

            return request;
        }

        @Override
        public boolean callOutputBeforeCXP(HttpServletRequest request, EditUser bean)
            throws Throwable
        {
            // Always false, so this trigger never asks for output before CXP.
            return false;
        }
    };

    /**
     * Values 1 to 3 only, each paired with a localized label.
     */
    public static ArrayList<SelectOption> getQuarterlyMonthList(HttpServletRequest request)
    {
        ArrayList<SelectOption> quarterlyMonthList = new ArrayList<SelectOption>();
        quarterlyMonthList.add(new SelectOption(MessageBundle.getRequestMessage(request,
                "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.quarterly.1stQuarter"),
                Integer.toString(1)));
        quarterlyMonthList.add(new SelectOption(MessageBundle.getRequestMessage(request,
                "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.quarterly.2nQuarter"),
                Integer.toString(2)));
        quarterlyMonthList.add(new SelectOption(MessageBundle.getRequestMessage(request,
                "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.quarterly.3rdQuarter"),
                Integer.toString(3)));

        return quarterlyMonthList;
    }

    /**
     * Options 1 to 8 in steps of one, then 12 to 40 in steps of four (12, 16, ..., 40), giving 16
     * options in all. Option label and value are the same number.
     */
    public static ArrayList<SelectOption> getQuarterlyKeepList()
    {
        ArrayList<SelectOption> quarterlyKeepList = new ArrayList<SelectOption>();
        for (int i = 1; i <= 8; i++)
        {
            quarterlyKeepList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        }
        for (int j = 12; j <= 40; j += 4)
        {
            quarterlyKeepList.add(new SelectOption(Integer.toString(j), Integer.toString(j)));
        }

        return quarterlyKeepList;
    }

    /**
     * Always returns a bean, never null. A null request or policy, or a policy whose type is not
     * exactly "YEARLY", yields an empty YearlyBean, so callers need no null check.
     */
    private static EditAdvancedPolicyBean.YearlyBean getAdvancedPolicyYearlyBean(HttpServletRequest request,
                                                                                 AdvancedRetentionPolicy arp)
    {
        if (request == null || arp == null || !"YEARLY".equals(arp.getType()))
        {
            return new EditAdvancedPolicyBean.YearlyBean();
        }

        EditAdvancedPolicyBean.YearlyBean bean = new EditAdvancedPolicyBean.YearlyBean(arp.getNumbersToKeep(),
                                                                                       arp.getDateType(),
                                                                                       getYearlyDateType(arp.getDateType()),
                                                                                       arp.getDay(),
                                                                                       arp.getWeek(),
                                                                                       arp.getMonth(),
                                                                                       getYearlyKeepList(),
                                                                                       getMonthList(request),
                                                                                       getExactDayList(),
                                                                                       getWeekList(request),
                                                                                       getWeekOfDayList(request),
                                                                                       getYearlyWeekOfDayList(request),
                                                                                       getYearlyWeekList(request));
        return bean;
    }

    /**
     * Folds "EXACT" and "WEEK_OF_MONTH" into one combined value "EXACT_OR_WEEK_OF_MONTH", so one
     * form choice covers both. Any other type passes through unchanged, and null or "" gives "".
     * For example, "WEEK_OF_MONTH" becomes "EXACT_OR_WEEK_OF_MONTH".
     */
    private static String getYearlyDateType(String type)
    {
        if (type == null || "".equals(type))
        {
            return "";
        }

        return "EXACT".equals(type) || "WEEK_OF_MONTH".equals(type) ? "EXACT_OR_WEEK_OF_MONTH" : type;
    }

    /**
     * Day values run 1 for Sunday to 7 for Saturday, the same numbering as java.util.Calendar's
     * DAY_OF_WEEK constants.
     */
    public static ArrayList<SelectOption> getYearlyWeekOfDayList(HttpServletRequest request)
    {
        ArrayList<SelectOption> weekOfDayList = new ArrayList<SelectOption>();
        weekOfDayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Sunday"),
                                                Integer.toString(1)));
        weekOfDayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Monday"),
                Integer.toString(2)));
        weekOfDayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Tuesday"),
                Integer.toString(3)));
        weekOfDayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Wednesday"),
                Integer.toString(4)));
        weekOfDayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Thursday"),
                Integer.toString(5)));
        weekOfDayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Friday"),
                Integer.toString(6)));
        weekOfDayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Saturday"),
                Integer.toString(7)));

        return weekOfDayList;
    }

    /**
     * Weeks 1 to 53 each get a numbered label. Value 54 is reserved for the "last week" entry, so
     * 54 options are returned.
     */
    public static ArrayList<SelectOption> getYearlyWeekList(HttpServletRequest request)
    {
        ArrayList<SelectOption> weekList = new ArrayList<SelectOption>();
        for (int i = 1; i <= 53; i++)
        {
            weekList.add(new SelectOption(MessageBundle.getRequestMessage(request,
                                                                          "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.yearly.Week")
                                                      + " "
                                                      + Integer.toString(i),
                                          Integer.toString(i)));
        }
        weekList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.yearly.LastWeek"),
                Integer.toString(54)));

        return weekList;
    }

    /**
     * Options 1 to 10, then 15, 20, 25 and 30, giving 14 options. Label and value are identical.
     */
    public static ArrayList<SelectOption> getYearlyKeepList()
    {
        ArrayList<SelectOption> yearlyKeepList = new ArrayList<SelectOption>();
        for (int i = 1; i <= 10; i++)
        {
            yearlyKeepList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        }
        for (int j = 15; j <= 30; j += 5)
        {
            yearlyKeepList.add(new SelectOption(Integer.toString(j), Integer.toString(j)));
        }

        return yearlyKeepList;
    }

    /**
     * Same contract as the yearly builder: anything other than a "CUSTOM" policy, or a null
     * request, gives an empty CustomBean instead of null.
     */
    private static EditAdvancedPolicyBean.CustomBean getAdvancedPolicyCustomBean(HttpServletRequest request,
                                                                                 AdvancedRetentionPolicy arp)
    {
        if (request == null || arp == null || !"CUSTOM".equals(arp.getType()))
        {
            return new EditAdvancedPolicyBean.CustomBean();
        }

        EditAdvancedPolicyBean.CustomBean bean = new EditAdvancedPolicyBean.CustomBean(arp.getDateType(),
                                                                                       getYearlyDateType(arp.getDateType()),
                                                                                       arp.getDay(),
                                                                                       arp.getWeek(),
                                                                                       arp.getMonth(),
                                                                                       arp.getYear(),
                                                                                       getMonthList(request),
                                                                                       getExactDayList(),
                                                                                       getWeekList(request),
                                                                                       getWeekOfDayList(request),
                                                                                       getYearlyWeekOfDayList(request),
                                                                                       getYearlyWeekList(request),
                                                                                       getYearList());

        return bean;
    }

    public static ArrayList<SelectOption> getYearList()
    {
        // The range is rebuilt on each call from the current calendar year in the default time
        // zone. It runs from last year through 100 years ahead, which is 102 options.
        int currentYear = Calendar.getInstance()
                                  .get(Calendar.YEAR);
        ArrayList<SelectOption> yearList = new ArrayList<SelectOption>();
        for (int i = currentYear - 1; i <= currentYear + 100; i++)
        {
            yearList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        }

        return yearList;
    }

    /**
     * Creates the commands bean if the backup set bean has none. Its applied modules are reset to
     * an empty set on every call, before the lists are filled.
     */
    private static void editCommands(BackupSet backupSet, EditBackupSetBean bean)
    {
        if (backupSet == null || bean == null)
        {
            return;
        }

        EditCommandsBean commands = bean.getCommands();
        if (commands == null)
        {
            commands = new EditCommandsBean();
            bean.setCommands(commands);
        }

        // default applied to nobody
        commands.setAppliedModules(new AppliedModulesBean());

        editCommands(backupSet.isReadOnly(),
                     backupSet.getPreCommandList(),
                     backupSet.getPostCommandList(),
                     commands);
    }

    /**
     * The whole command group is read-only if the backup set or any single pre or post command is
     * read-only. If either list or the bean is null, nothing is touched, so any earlier read-only
     * flag and command lists stay as they were.
     */
    public static void editCommands(boolean isBackupSetReadOnly,
                                    ArrayList<Command> preCommandList,
                                    ArrayList<Command> postCommandList,
                                    EditCommandsBean bean)
    {
        if (preCommandList == null || postCommandList == null || bean == null)
        {
            return;
        }

        bean.setReadOnly(isBackupSetReadOnly
                         || isCommandReadOnly(preCommandList)
                         || isCommandReadOnly(postCommandList));
        listCommands(isBackupSetReadOnly, "pre", preCommandList, bean);
        listCommands(isBackupSetReadOnly, "post", postCommandList, bean);
    }

    /**
     * A null or empty list counts as not read-only. The loop stops at the first read-only command.
     */
    private static boolean isCommandReadOnly(ArrayList<Command> commandList)
    {
        if (commandList == null)
        {
            return false;
        }

        for (Iterator<Command> i = commandList.iterator(); i.hasNext();)
        {
            Command command = i.next();
            if (command.isReadOnly())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Only "pre" and "post" are recognised. Any other type string is ignored without error and
     * leaves the bean unchanged.
     */
    private static void listCommands(boolean isBackupSetReadOnly,
                                     String type,
                                     ArrayList<Command> commandList,
                                     EditCommandsBean bean)
    {
        if (type == null || commandList == null || bean == null)
        {
            return;
        }

        if ("pre".equals(type))
        {
            bean.setEditPreCommandBeanList(getEditCommandBeanList(isBackupSetReadOnly,
                                                                  commandList,
                                                                  type));
        }
        else if ("post".equals(type))
        {
            bean.setEditPostCommandBeanList(getEditCommandBeanList(isBackupSetReadOnly,
                                                                   commandList,
                                                                   type));
        }
    }

    /**
     * Never returns null: null inputs give an empty list. Each entry is read-only when the backup
     * set is read-only or the command itself is. The type string is copied into every entry.
     */
    public static ArrayList<EditCommandBean> getEditCommandBeanList(boolean isBackupSetReadOnly,
                                                                    ArrayList<Command> commandList,
                                                                    String type)
    {
        ArrayList<EditCommandBean> editCommandBeanList = new ArrayList<EditCommandBean>();

        if (commandList == null || type == null)
        {
            return editCommandBeanList;
        }

        for (Iterator<Command> i = commandList.iterator(); i.hasNext();)
        {
            Command command = i.next();

            editCommandBeanList.add(new EditCommandBean(command.getID(),
                                                        command.getName(),
                                                        command.getWorkingDir(),
                                                        command.getCommand(),
                                                        type,
                                                        isBackupSetReadOnly
                                                        || command.isReadOnly()));
        }

        return editCommandBeanList;
    }

    /**
     * A backup set without reminder settings leaves the bean untouched, and no reminder bean is
     * created. The two true arguments mark the logout computer name as read-only and as being for
     * the logout name reminder.
     */
    private static void editReminder(BackupSet backupSet, EditBackupSetBean bean)
    {
        if (backupSet == null || bean == null)
        {
            return;
        }

        ReminderSettings reminderSettings = backupSet.getReminderSettings();
        if (reminderSettings == null)
        {
            return;
        }

        EditReminderBean reminder = bean.getReminder();
        if (reminder == null)
        {
            reminder = new EditReminderBean();
            bean.setReminder(reminder);
        }

        // default applied to nobody
        reminder.setAppliedModules(new AppliedModulesBean());

        editReminder(backupSet.isReadOnly(),
                     true,
                     true,
                     reminderSettings,
                     reminder);
    }

    public static void editReminder(boolean isBackupSetReadOnly,
                                    boolean isLogoutNameReminderReadOnly,
                                    boolean isForLogoutNameReminder,
                                    ReminderSettings reminderSettings,
                                    EditReminderBean bean)
    {
        if (reminderSettings == null || bean == null)
        {
            return;
        }

        // The reminder is read-only when either the backup set or the reminder settings are.
        bean.setReadOnly(isBackupSetReadOnly
                         || reminderSettings.isReadOnly());

        editLogoutReminder(isLogoutNameReminderReadOnly, isForLogoutNameReminder, reminderSettings, bean);
    }

    private static void editLogoutReminder(boolean isLogoutNameReminderReadOnly,
                                           boolean isForLogoutNameReminder,
                                           ReminderSettings reminderSettings,
                                           EditReminderBean bean)
    {
        if (reminderSettings == null || bean == null)
        {
            return;
        }

        // A fresh logout reminder bean is built on each call and replaces any previous one
        // entirely.
        EditReminderBean.LogoutReminderBean logoutReminder = new EditReminderBean.LogoutReminderBean();

        logoutReminder.setEnable(reminderSettings.isLogoutBackupReminderEnabled());

        logoutReminder.setComputerName(new EditBackupSetBean.ComputerNameBean(reminderSettings.getLogoutBackupReminderComputerName(),
                                                                              isLogoutNameReminderReadOnly,
                                                                              isForLogoutNameReminder));

        bean.setLogoutReminder(logoutReminder);
    }

    /**
     * Missing bandwidth control settings leave the bean untouched, and no bandwidth bean is
     * created. When settings exist, applied modules are reset to empty before the rest is filled.
     */
    private static void editBandwidthControls(BackupSet backupSet,
                                              HttpServletRequest request,
                                              EditBackupSetBean bean)
    {
        if (backupSet == null || request == null || bean == null)
        {
            return;
        }

        BandwidthControlSettings bandwidthControlSettings = backupSet.getBandwidthControlSettings();
        if (bandwidthControlSettings == null)
        {
            return;
        }

        EditBandwidthControlsBean bandwidthControls = bean.getBandwidthControls();
        if (bandwidthControls == null)
        {
            bandwidthControls = new EditBandwidthControlsBean();
            bean.setBandwidthControls(bandwidthControls);
        }

        // default applied to nobody
        bandwidthControls.setAppliedModules(new AppliedModulesBean());

        editBandwidthControls(backupSet.isReadOnly(),
                              bandwidthControlSettings,
                              request,
                              bandwidthControls);
    }

    /**
     * A null request returns early as well, because the labels for units and weekdays are resolved
     * from it. The group read-only flag covers only the backup set and the settings; individual
     * controls carry their own flags.
     */
    public static void editBandwidthControls(boolean isBackupSetReadOnly,
                                             BandwidthControlSettings bandwidthControlSettings,
                                             HttpServletRequest request,
                                             EditBandwidthControlsBean bean)
    {
        if (bandwidthControlSettings == null || request == null || bean == null)
        {
            return;
        }

        bean.setEnable(bandwidthControlSettings.isEnabled());

        bean.setMode(bandwidthControlSettings.getMode());

        bean.setEditBandwidthControlBeanList(getEditBandwidthControlBeanList(isBackupSetReadOnly,
                                                                             bandwidthControlSettings.getBandwidthControlList(),
                                                                             request));

        bean.setReadOnly(isBackupSetReadOnly
                         || bandwidthControlSettings.isReadOnly());
    }

    /**
     * Never returns null. Each control's rate is split into a truncated number and a K, M or G
     * unit. Start and end times each become their own time bean with fresh option lists.
     */
    public static ArrayList<EditBandwidthControlBean> getEditBandwidthControlBeanList(boolean isBackupSetReadOnly,
                                                                                      ArrayList<BandwidthControl> bandwidthControlList,
                                                                                      HttpServletRequest request)
    {
        ArrayList<EditBandwidthControlBean> editBandwidthControlBeanList = new ArrayList<EditBandwidthControlBean>();
        if (bandwidthControlList == null || request == null)
        {
            return editBandwidthControlBeanList;
        }

        for (Iterator<BandwidthControl> i = bandwidthControlList.iterator(); i.hasNext();)
        {
            BandwidthControl bandwidthControl = i.next();
            editBandwidthControlBeanList.add(new EditBandwidthControlBean(bandwidthControl.getID(),
                                                                          bandwidthControl.getName(),
                                                                          getBandwidthControlType(bandwidthControl,
                                                                                                  request),
                                                                          getMaxTransfer(bandwidthControl.getMaxTransferRateInBitsPerSec()),
                                                                          getMaxTransferUnit(bandwidthControl.getMaxTransferRateInBitsPerSec()),
                                                                          getTimeBean(bandwidthControl.getStartDay(),
                                                                                      bandwidthControl.getStartHour(),
                                                                                      bandwidthControl.getStartMinute(),
                                                                                      request),
                                                                          getTimeBean(bandwidthControl.getEndDay(),
                                                                                      bandwidthControl.getEndHour(),
                                                                                      bandwidthControl.getEndMinute(),
                                                                                      request),
                                                                          getMaxTransferUnitList(request),
                                                                          isBackupSetReadOnly
                                                                          || bandwidthControl.isReadOnly()));
        }

        return editBandwidthControlBeanList;
    }

    /**
     * "always" means all six start and end fields (day, hour, minute) are zero. Any single
     * non-zero field makes the control "only", i.e. limited to a time window. A null control or
     * request gives "".
     */
    private static String getBandwidthControlType(BandwidthControl bandwidthControl,
                                                  HttpServletRequest request)
    {
        if (bandwidthControl == null || request == null)
        {
            return "";
        }
        else if (bandwidthControl.getStartDay() == 0
                 && bandwidthControl.getStartHour() == 0 && bandwidthControl.getStartMinute() == 0
                 && bandwidthControl.getEndDay() == 0
                 && bandwidthControl.getEndHour() == 0 && bandwidthControl.getEndMinute() == 0)
        {
            return "always";
        }
        else
        {
            return "only";
        }
    }

    /**
     * Scales a rate in bits per second by binary steps: 2^30 for G, 2^20 for M, otherwise 1024 for
     * K. Integer division truncates, so 1,572,864 (1.5 x 2^20) gives 1 M, and any rate below 1024
     * gives 0 K. The thresholds must stay identical to those in getMaxTransferUnit, or the number
     * and its unit will disagree.
     */
    private static long getMaxTransfer(long maxTransferRateInBitsPerSecond)
    {
        if (maxTransferRateInBitsPerSecond >= 1073741824L)
        {
            return maxTransferRateInBitsPerSecond
                   / 1073741824L;
        }
        else if (maxTransferRateInBitsPerSecond >= 1048576L)
        {
            return maxTransferRateInBitsPerSecond
                   / 1048576L;
        }
        else
        {
            return maxTransferRateInBitsPerSecond
                   / 1024L;
        }
    }

    /**
     * Picks the unit for the same rate using the same thresholds as getMaxTransfer. The letters
     * returned must match the option values in getMaxTransferUnitList so the select can preselect
     * them.
     */
    private static String getMaxTransferUnit(long maxTransferRateInBitsPerSecond)
    {
        if (maxTransferRateInBitsPerSecond >= 1073741824L)
        {
            return "G";
        }
        else if (maxTransferRateInBitsPerSecond >= 1048576L)
        {
            return "M";
        }
        else
        {
            return "K";
        }
    }

    /**
     * Without a request, the time bean is left empty, because its weekday labels cannot be
     * localized.
     */
    private static EditBandwidthControlBean.TimeBean getTimeBean(int day, int hour, int minute,
                                                                 HttpServletRequest request)
    {
        if (request == null)
        {
            return new EditBandwidthControlBean.TimeBean();
        }

        return new EditBandwidthControlBean.TimeBean(day,
                                                     hour,
                                                     minute,
                                                     getWeekdayList(request),
                                                     getHourList(),
                                                     getMinuteList());
    }

    /**
     * Same 1 (Sunday) to 7 (Saturday) numbering as getYearlyWeekOfDayList. Stored day values are
     * matched against these option values.
     */
    public static ArrayList<SelectOption> getWeekdayList(HttpServletRequest request)
    {
        ArrayList<SelectOption> weekdayList = new ArrayList<SelectOption>();
        weekdayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Sunday"),
                                                Integer.toString(1)));
        weekdayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Monday"),
                                                Integer.toString(2)));
        weekdayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Tuesday"),
                                                Integer.toString(3)));
        weekdayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Wednesday"),
                                                Integer.toString(4)));
        weekdayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Thursday"),
                                                Integer.toString(5)));
        weekdayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Friday"),
                                                Integer.toString(6)));
        weekdayList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.backupSchedule.Saturday"),
                                                Integer.toString(7)));

        return weekdayList;
    }

    /**
     * The option values "K", "M" and "G" are exactly the strings getMaxTransferUnit returns.
     */
    public static ArrayList<SelectOption> getMaxTransferUnitList(HttpServletRequest request)
    {
        ArrayList<SelectOption> maxTransferUnitList = new ArrayList<SelectOption>();

        maxTransferUnitList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.bandwidthControl.KB"),
                                                "K"));
        maxTransferUnitList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.bandwidthControl.MB"),
                                                "M"));
        maxTransferUnitList.add(new SelectOption(
                MessageBundle.getRequestMessage(request,
                                                "jsp.obs.access.user.backupSets.bandwidthControl.GB"),
                                                "G"));

        return maxTransferUnitList;
    }

    /**
     * Creates the allowed IP bean if needed. Its applied modules are reset to empty on every call.
     */
    private static void editAllowedIPs(BackupSet backupSet, EditBackupSetBean bean)
    {
        if (backupSet == null || bean == null)
        {
            return;
        }

        EditAllowedIPsBean allowedIPs = bean.getAllowedIPs();
        if (allowedIPs == null)
        {
            allowedIPs = new EditAllowedIPsBean();
            bean.setAllowedIPs(allowedIPs);
        }

        // default applied to nobody
        allowedIPs.setAppliedModules(new AppliedModulesBean());

        editAllowedIPs(backupSet.isReadOnly(),
                       backupSet.getAllowedIPList(),
                       allowedIPs);
    }

    /**
     * A null IP list leaves the bean unchanged. Otherwise the group is read-only when the backup
     * set or any single entry is read-only.
     */
    public static void editAllowedIPs(boolean isBackupSetReadOnly,
                                      ArrayList<AllowedIP> allowedIPList,
                                      EditAllowedIPsBean bean)
    {
        if (allowedIPList == null || bean == null)
        {
            return;
        }

        bean.setReadOnly(isBackupSetReadOnly
                         || isAllowedIPReadOnly(allowedIPList));
        bean.setEditAllowedIPBeanList(getEditAllowedIPBeanList(isBackupSetReadOnly, allowedIPList));
    }

    /**
     * A null or empty list counts as not read-only. The loop stops at the first read-only entry.
     */
    private static boolean isAllowedIPReadOnly(ArrayList<AllowedIP> allowedIPList)
    {
        if (allowedIPList == null)
        {
            return false;
        }

        for (Iterator<AllowedIP> i = allowedIPList.iterator(); i.hasNext();)
        {
            AllowedIP allowedIP = i.next();
            if (allowedIP.isReadOnly())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Never returns null. Each entry keeps its start and end IP as given and is read-only if the
     * backup set or the entry is.
     */
    public static ArrayList<EditAllowedIPBean> getEditAllowedIPBeanList(boolean isBackupSetReadOnly,
                                                                         ArrayList<AllowedIP> allowedIPList)
    {
        ArrayList<EditAllowedIPBean> editAllowedIPBeanList = new ArrayList<EditAllowedIPBean>();
        if (allowedIPList == null)
        {
            return editAllowedIPBeanList;
        }

        for (Iterator<AllowedIP> i = allowedIPList.iterator(); i.hasNext();)
        {
            AllowedIP allowedIP = i.next();
            editAllowedIPBeanList.add(new EditAllowedIPBean(allowedIP.getID(),
                                                            allowedIP.getStartIP(),
                                                            allowedIP.getEndIP(),
                                                            isBackupSetReadOnly
                                                            || allowedIP.isReadOnly()));
        }

        return editAllowedIPBeanList;
    }

    /**
     * A null request skips the whole section, including the parts that do not use it. The
     * sub-sections are filled in the order shown, each creating its own bean when missing.
     */
    private static void editOthers(BackupSet backupSet, HttpServletRequest request,
                                   EditBackupSetBean bean)
    {
        if (backupSet == null || request == null || bean == null)
        {
            return;
        }

        EditOthersBean others = bean.getOthers();
        if (others == null)
        {
            others = new EditOthersBean();
            bean.setOthers(others);
        }

        others.setBackupSetType(backupSet.getType());

        editTempDir(backupSet, others);

        editFollowLink(backupSet, others);

        editVolumeShadowCopy(backupSet, others);

        editFilePermissions(backupSet, others);

        editCompressions(backupSet, request, others);

        editEncryption(backupSet.getEncryptionSettings(), request, others);

        editArchivedLogDeletion(backupSet, others);
    }

    /**
     * The temp directory path comes from the backup set's working directory. The remove-temp
     * option is hidden only for the "ShadowProtect Bare Metal" backup set type.
     */
    private static void editTempDir(BackupSet backupSet, EditOthersBean bean)
    {
        if (backupSet == null || bean == null)
        {
            return;
        }

        EditOthersBean.TempDirBean tempDir = bean.getTempDir();
        if (tempDir == null)
        {
            tempDir = new EditOthersBean.TempDirBean();
            bean.setTempDir(tempDir);
        }

        // default applied to nobody
        tempDir.setAppliedModules(new AppliedModulesBean());

        tempDir.setPath(backupSet.getWorkingDir());
        tempDir.setRemove(backupSet.isDeleteTempFile());
        tempDir.setShowRemoveTemp(!"ShadowProtect Bare Metal".equals(backupSet.getType()));
    }

    private static void editFollowLink(BackupSet backupSet, EditOthersBean bean)
    {
        if (backupSet == null || bean == null)
        {
            return;
        }

        EditOthersBean.FollowLinkBean followLink = bean.getFollowLink();
        if (followLink == null)
        {
            followLink = new EditOthersBean.FollowLinkBean();
            bean.setFollowLinkBean(followLink);
        }

        // Mode and applied module are reset on every call, before the value is read.
        followLink.setMode("");

        followLink.setAppliedModule(new AppliedModuleBean());

        followLink.setEnable(backupSet.isFollowLink());

        // With no follow-link Value, the read-only flag is left as it was, not cleared, while the
        // enable flag has already been set.
        Value followLinkValue = backupSet.getFollowLinkValue();
        if (followLinkValue == null)
        {
            return;
        }

        followLink.setReadOnly(backupSet.isReadOnly()
                               || followLinkValue.isReadOnly());
    }

    private static void editVolumeShadowCopy(BackupSet backupSet, EditOthersBean bean)
    {
        if (backupSet == null || bean == null)
        {
            return;
        }

        EditOthersBean.VolumeShadowCopyBean volumeShadowCopy = bean.getVolumeShadowCopy();
        if (volumeShadowCopy == null)
        {
            volumeShadowCopy = new EditOthersBean.VolumeShadowCopyBean();
            bean.setVolumeShadowCopy(volumeShadowCopy);
        }

        // Mode and applied module are reset on every call, before the value is read.
        volumeShadowCopy.setMode("");

        volumeShadowCopy.setAppliedModule(new AppliedModuleBean());

        volumeShadowCopy.setEnable(backupSet.isShadowCopyEnabled());

        // With no shadow copy Value, the read-only flag is left unchanged, while the enable flag
        // has already been set.
        Value volumeShadowCopyValue = backupSet.getShadowCopyEnabledValue();
        if (volumeShadowCopyValue == null)
        {
            return;
        }

        volumeShadowCopy.setReadOnly(backupSet.isReadOnly()
                                     || volumeShadowCopyValue.isReadOnly());
    }

    private static void editFilePermissions(BackupSet backupSet, EditOthersBean bean)
    {
        if (backupSet == null || bean == null)
        {
            return;
        }

        EditOthersBean.FilePermissionsBean filePermissions = bean.getFilePermissions();
        if (filePermissions == null)
        {
            filePermissions = new EditOthersBean.FilePermissionsBean();
            bean.setFilePermissions(filePermissions);
        }

        // Mode and applied module are reset on every call, before the value is read.
        filePermissions.setMode("");

        filePermissions.setAppliedModule(new AppliedModuleBean());

        filePermissions.setEnable(backupSet.isUploadPermission());

        // With no upload permission Value, the read-only flag keeps its previous state, while the
        // enable flag has already been set.
        Value uploadPermissionValue = backupSet.getUploadPermissionValue();
        if (uploadPermissionValue == null)
        {
            return;
        }

        filePermissions.setReadOnly(backupSet.isReadOnly()
                                    || uploadPermissionValue.isReadOnly());
    }

}
