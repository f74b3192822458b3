/*
 * Struts action that shows one backup job's report to the logged-in user. execute checks the
 * session login (ordinary user or system session) and read permissions, then getBackupSetSummary
 * fills the form. It builds the backup set list, resolves the selected or first set, lists job
 * days and times from that set's backup job db, then reads the chosen job's BackupReport2 and the
 * user's totals into form fields. The selection lives in the form (set id, day, time and update
 * flags), and the lists are rebuilt on each request in the order sets, days, times. A set id that
 * no longer resolves leads, through a FileNotFoundException, to a switchBSet forward that marks a
 * later pass as a first access.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.BackupReport2;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.CbsComparators;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.BackupJobKey;
import com.ixdaria.obs.core.dbs.BackupJobRow;
import com.ixdaria.obs.core.dbs.BackupReportReader;
import com.ixdaria.obs.core.dbs.BackupSetManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.ShowBackupReportForm;
import com.ixdaria.obs.www.user.bean.ShowBackupReportForm.BackupJobListBeanHourMinuteSecond;
import com.ixdaria.obs.www.user.bean.ShowBackupReportForm.BackupJobListBeanYearMonthDay;
import com.ixdaria.obs.www.user.bean.ShowBackupReportForm.BackupSetListBean;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * ShowBackupReport is the Action class for operation Show Backup Report.
 */
public class ShowBackupReport extends StrutsAction
{
    /**
     * Marker ending the hour-minute-second id of the single CDP entry, so a combined job id that
     * contains it is read as a CDP report.
     */
    public static final String CDP = "-cdp";

    /**
     * Forwards to a logon page when the session lacks a login, then checks permissions and fills
     * the form through getBackupSetSummary; the forward names returned here are resolved by the
     * mapping.
     */
    public ActionForward execute(ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        User user = (User)session.getAttribute("user");

        /*
         * Check whether user has logged into the system
         */
        if (!ServerContext.getSystemSessionId().equals(session.getId()))
        {
            // An ordinary session needs only the user attribute, while the system session also
            // needs the system login context; both failures clear the last-visited cookie before
            // forwarding to the matching logon page.
            if (user == null)
            {
                removeCookie(request, response);
                return getActionForward(mapping, "user-logon", request, response);
            }
        }
        else
        {
            if (user == null || session.getAttribute("system") == null)
            {
                removeCookie(request, response);
                return getActionForward(mapping, "system-logon", request, response);
            }
        }

        String reqUserName = request.getParameter("username");
        // A non-empty username parameter naming someone other than the session user goes to the
        // multiuser forward instead of a report; an absent or empty parameter skips this check.
        if (reqUserName != null && reqUserName.length() > 0 && !user.getName().equals(reqUserName))
        {
            return getActionForward(mapping, "multiuser", request, response);
        }

        ShowBackupReportForm backupReportForm = (ShowBackupReportForm)form;

        // Declared outside the try so the FileNotFoundException handler can tell a first access
        // from a normal one; it stays false when the failure happens before the switchBSet
        // attribute is read.
        boolean isFirstAccess = false;
        try
        {
            // The user record is fetched again only for the long login name used in the
            // group-policy lookup; the report code below reads the session user.
            User refreshedUser = ServerContext.getUserManager().getOrCreateUser(user.getName(), true, user.getOwner());
            com.ixdaria.afc.cpf.User lgu = null;
            GroupPolicyManager gpm = ServerContext.getGroupPolicyManager();
            // Ordinary sessions check the backup-report right for the account itself; the system
            // session checks the system login instead, which needs both the OBS-MM-10003 read
            // right and the backup-report right.
            if (!ServerContext.getSystemSessionId().equals(session.getId()))
            {
                lgu = gpm.getUserForGroupPolicy(refreshedUser.getLongLoginName());
                if (!canAccessBackupReport(request, lgu))
                {
                    return getActionForward(mapping, "userCannotAccess", request, response);
                }
            }
            else
            {
                if (session.getAttribute("system") != null)
                {
                    LoginContext systemLoginContext = (LoginContext)session.getAttribute("system");
                    lgu = gpm.getUserForGroupPolicy(systemLoginContext.getUserName());
                    if (!Util.canAccess(request, lgu, "OBS-MM-10003", "read") || !canAccessBackupReport(request, lgu))
                    {
                        return getActionForward(mapping, "systemCannotAccess", request, response);
                    }
                }
            }
            // Locale name and log-retention days from the server config are set before any report
            // lookup, so they are in the form even when the report part returns early.
            backupReportForm.setLocaleName(Resource.getLocaleName(request));
            backupReportForm.setLogKeepingDays(ServerContext.getServerConfig().getLogRemovalJob().getKeepDays());
            isFirstAccess = false;
            // A switchBSet request attribute, left by an earlier pass through the
            // FileNotFoundException handler, is consumed here and makes the job selection fall
            // back to the first day and first time.
            String switchBSetExisting = (String)request.getAttribute("switchBSet");
            if (switchBSetExisting != null && switchBSetExisting.equals("switchBSet"))
            {
                isFirstAccess = true;
                request.removeAttribute("switchBSet");
            }
            getBackupSetSummary(user, lgu, backupReportForm, request, isFirstAccess);
        }
        catch (FileNotFoundException fe)
        {
            backupReportForm.setBackupJob("");
            backupReportForm.setStatus("");

            if (isFirstAccess)
            {
                return getActionForward(mapping, "failure", request, response);
            }
            else
            {
                request.setAttribute("switchBSet", "switchBSet");
                BackupSet bSet = user.getBackupSet(backupReportForm.getBackupSetID());
                if (bSet == null)
                {
                    backupReportForm.setBackupSetID("");
                }
                return getActionForward(mapping, "switchBSet", request, response);
            }
        }
        catch (Exception e)
        {
            ServerContext.checkInitialized();
            String userName = UserAccessManager.formatLoginName(user.getName(), user.getOwner());

            ServerContext.getSystemLogger().logError(e, userName, "", SystemLog.Type.GUIConfigError);
            ActionMessages messages = new ActionMessages();
            messages.add("org.apache.struts.action.ERROR",
                            new ActionMessage(e.getMessage()));
            saveErrors(request, messages);
            return getActionForward(mapping, "failure", request, response);
        }
        return getActionForward(mapping, "success", request, response);
    }

    /**
     * Picks the backup set and job and fills the report fields. It returns early, leaving the
     * report fields unset, when the user has no usable set or the set lists no jobs, and throws
     * FileNotFoundException when the selected id does not map to a set.
     */
    private void getBackupSetSummary(User user, com.ixdaria.afc.cpf.User lgu, ShowBackupReportForm backupReportForm, HttpServletRequest request, boolean isFirstAccess) throws IOException, DbsException
    {
        String backupSet = backupReportForm.getBackupSetID();
        backupReportForm.getBackupJob();

        Object[] userBs = setBackupSetList(user, backupReportForm);
        if (userBs == null || userBs.length == 0)
        {
            return;
        }

        // With no set chosen, the first entry of the comparator-sorted bean list is used, not the
        // first id of the alphabetically sorted array.
        if (backupSet == null || backupSet.equals(""))
        {
            backupSet = ((BackupSetListBean)backupReportForm.getBackupSetList()[0]).getId();
        }

        // Checking the resolved set here, instead of relying on the list, turns an id from the
        // request that is not one of the user's sets into the FileNotFoundException handled in
        // execute.
        BackupSet bSet = user.getBackupSet(backupSet);
        if (bSet == null)
        {
            throw new FileNotFoundException("");
        }

        backupReportForm.setBackupSetID(backupSet);
        setBackupJobList(user, backupReportForm, backupSet, request);

        if (backupReportForm.getBackupJobListYearMonthDay() == null || backupReportForm.getBackupJobListYearMonthDay().size() == 0)
        {
            return;
        }

        boolean cdp = false;
        // The job id is rebuilt from the two form selections as day plus hour-minute-second,
        // matching the yyyy-MM-dd-HH-mm-ss layout of job ids; for the CDP entry the time part is
        // 00-00-00-cdp.
        String backupJob = backupReportForm.getBackupJobYearMonthDay() + "-" + backupReportForm.getBackupJobHourMinuteSecond();
        // On first access the saved selections are ignored: the first day is chosen, the time list
        // is rebuilt for it, and that list's first entry decides both the job id and the CDP flag.
        if (isFirstAccess)
        {
            BackupJobListBeanYearMonthDay firstYearMonthDay = new ArrayList<BackupJobListBeanYearMonthDay>(backupReportForm.getBackupJobListYearMonthDay()).get(0);
            backupReportForm.setBackupJobYearMonthDay(firstYearMonthDay.getId());
            setBackupJobListHourMinuteSecond(user, backupReportForm, backupSet, request);
            BackupJobListBeanHourMinuteSecond firstHourMinuteSecond = new ArrayList<BackupJobListBeanHourMinuteSecond>(backupReportForm.getBackupJobListHourMinuteSecond()).get(0);
            backupJob = firstYearMonthDay.getId() + "-" + firstHourMinuteSecond.getId();
            cdp = firstHourMinuteSecond.getCdp();
        }

        // The job id is stored before the CDP marker is trimmed, so the form keeps the id that
        // matches the list entry.
        backupReportForm.setBackupJob(backupJob);
        setUserSummary(user, backupReportForm);

        // Ids built from the CDP entry carry the marker; rTrim is applied with it and CDP mode is
        // switched on, which also covers a normal access where the flag was not taken from a bean.
        if (backupJob.indexOf(CDP) != -1)
        {

            backupJob = StringUtil.rTrim(backupJob, CDP);
            cdp = true;
        }

        getBackupSetSummary(user, backupReportForm, backupSet, backupJob, cdp);
    }

    /**
     * Reads one job's report through BackupReportReader and copies its counts and byte sizes,
     * formatted with NumberUtil.formatSize, into the form, followed by times, status and CDP
     * state.
     */
    private void getBackupSetSummary(User user, ShowBackupReportForm backupReportForm, String backupSet, String backupJob, boolean cdp) throws IOException
    {
        BackupReportReader reportReader = new BackupReportReader();
        BackupReport2 br2 = reportReader.readReport(user, backupSet, backupJob, cdp);
        backupReportForm.setNewFileCount(br2.newFileCount);
        backupReportForm.setNewFileSize(NumberUtil.formatSize(br2.newFileSize));
        backupReportForm.setUpdateFileCount(br2.updateFileCount);
        backupReportForm.setUpdateFileSize(NumberUtil.formatSize(br2.updateFileSize));
        backupReportForm.setUpdatePmtFileCount(br2.updatePmtFileCount);
        backupReportForm.setUpdatePmtFileSize(NumberUtil.formatSize(br2.updatePmtFileSize));
        backupReportForm.setMoveFileCount(br2.moveFileCount);
        backupReportForm.setMoveFileSize(NumberUtil.formatSize(br2.moveFileSize));
        backupReportForm.setDeleteFileCount(br2.deleteFileCount);
        backupReportForm.setDeleteFileSize(NumberUtil.formatSize(br2.deleteFileSize));
        backupReportForm.setCopyFileCount(br2.copyFileCount);
        backupReportForm.setCopyFileSize(NumberUtil.formatSize(br2.copyFileSize));

        String startBackupTime;
        String endBackupTime;
        // Times are shown in the user's own time zone with US locale symbols. The server's date
        // and time masks replace the yyyy/MM/dd and HH:mm defaults independently, and only the end
        // time gets the zone name in parentheses; with neither mask set, the start uses yyyy/MM/dd
        // HH:mm and the end yyyy/MM/dd HH:mm (z).
        TimeZone tz = DateUtil.getTimeZone(user.getTimezone());

        if (ServerContext.dateMask != null && !"".equals(ServerContext.dateMask))
        {
            if (ServerContext.timeMask != null && !"".equals(ServerContext.timeMask))
            {
                startBackupTime = DateUtil.formatInZone(br2.startTime, ServerContext.dateMask + " " + ServerContext.timeMask, Locale.US, tz);
                endBackupTime = DateUtil.formatInZone(br2.endTime, ServerContext.dateMask + " " + ServerContext.timeMask + " (z)", Locale.US, tz);
            }
            else
            {
                startBackupTime = DateUtil.formatInZone(br2.startTime, ServerContext.dateMask + " HH:mm", Locale.US, tz);
                endBackupTime = DateUtil.formatInZone(br2.endTime, ServerContext.dateMask + " HH:mm (z)", Locale.US, tz);
            }
        }
        else
        {
            if (ServerContext.timeMask != null && !"".equals(ServerContext.timeMask))
            {
                startBackupTime = DateUtil.formatInZone(br2.startTime, "yyyy/MM/dd " + ServerContext.timeMask, Locale.US, tz);
                endBackupTime = DateUtil.formatInZone(br2.endTime, "yyyy/MM/dd  " + ServerContext.timeMask + " (z)", Locale.US, tz);
            }
            else
            {
                startBackupTime = DateUtil.formatInZone(br2.startTime, "yyyy/MM/dd HH:mm", Locale.US, tz);
                endBackupTime = DateUtil.formatInZone(br2.endTime, "yyyy/MM/dd HH:mm (z)", Locale.US, tz);
            }
        }

        backupReportForm.setStartTime(startBackupTime);
        backupReportForm.setEndTime(endBackupTime);

        backupReportForm.setStatus(br2.status);

        // A report with no end time yields 0 both for the CDP-running check and for the stored end
        // time, so neither receives a null.
        long endTime = br2.endTime == null ? 0 : br2.endTime.getTime();
        backupReportForm.setCdpRunning(Util.isCdpRunning(cdp, backupJob, br2.currentTime.getTime(), endTime));
        backupReportForm.setCdp(cdp);
        backupReportForm.setEndTimeInMillSecond(endTime);

        // Cluster sets also get a final status computed from the set, the job, the CDP flag and
        // the report just read.
        if (Util.isCluster(user, backupSet))
        {
            backupReportForm.setFinalStatus(Util.getDagFinalStatus(user, user.getBackupSet(backupSet), backupJob, cdp, br2, false));
        }
    }

    /**
     * Builds the backup set choice list: own set ids, then shared ids that are not already owned,
     * sorted by id, with ids whose set cannot be loaded dropped. The form gets beans sorted by
     * backupReportComparator, and the caller gets the kept ids as an Object array, empty when none
     * remain.
     */
    private Object[] setBackupSetList(User user, ShowBackupReportForm backupReportForm)
    {
        String[] userBs = null;

        String[] ownBackupSets = new BackupSetManager().listOwnBackupSetIds(user);
        ArrayList<String> tempUserBs = new ArrayList<String>();

        if (ownBackupSets != null)
        {
            for (int i = 0; i < ownBackupSets.length; i++)
            {
                tempUserBs.add(ownBackupSets[i]);
            }
        }

        String[] sharedBackupSets = new BackupSetManager().listSharedBackupSetIds(user, true);
        // Shared ids are merged only when the own list is not null. isNew turns true when a shared
        // id matches an own one, so only unmatched shared ids are appended; own [a, b] and shared
        // [b, c] give [a, b, c].
        if (sharedBackupSets != null && ownBackupSets != null)
        {

            for (int i = 0; i < sharedBackupSets.length; i++)
            {
                boolean isNew = false;
                for (int j = 0; j < ownBackupSets.length; j++)
                {
                    if (sharedBackupSets[i].equals(ownBackupSets[j]))
                    {
                        isNew = true;
                        break;
                    }
                }
                if (isNew == false)
                {
                    tempUserBs.add(sharedBackupSets[i]);
                }
            }
        }

        if (tempUserBs.size() > 0)
        {
            userBs = (String[])tempUserBs.toArray(new String[tempUserBs.size()]);
        }

        if (userBs != null)
        {
            Arrays.sort(userBs);
        }
        ArrayList<String> arr = new ArrayList<String>();

        List<BackupSetListBean> backupSetList = new ArrayList<BackupSetListBean>();
        backupReportForm.setBackupSetList(backupSetList);
        for (int i = 0; userBs != null && i < userBs.length; i++)
        {
            String id = userBs[i];
            BackupSet bSet = user.getBackupSet(id);

            if (bSet != null)
            {
                String name = bSet.getName();
                arr.add(id);
                backupSetList.add(new BackupSetListBean(id, name));
            }
        }

        Collections.sort(backupSetList, CbsComparators.backupReportComparator);

        return arr.toArray();
    }

    /**
     * Rebuilds the day list and selects its first day when no day is chosen or the backup set was
     * switched. It then rebuilds the time list for the chosen day and selects its first time when
     * none is chosen or the set or day was switched; an empty list leaves the selection as it was.
     */
    private void setBackupJobList(User user, ShowBackupReportForm backupReportForm, String backupSet, HttpServletRequest request) throws DbsException
    {
        setBackupJobListYearMonthDay(user, backupReportForm, backupSet);
        if (backupReportForm.getBackupJobYearMonthDay() == null || "".equals(backupReportForm.getBackupJobYearMonthDay()) || backupReportForm.getUpdateBackupSet() == true)
        {
            Iterator<BackupJobListBeanYearMonthDay> i = backupReportForm.getBackupJobListYearMonthDay().iterator();
            if (i.hasNext())
            {
                BackupJobListBeanYearMonthDay back = i.next();
                backupReportForm.setBackupJobYearMonthDay(back.getId());
            }
        }

        setBackupJobListHourMinuteSecond(user, backupReportForm, backupSet, request);
        if (backupReportForm.getBackupJobHourMinuteSecond() == null || "".equals(backupReportForm.getBackupJobHourMinuteSecond()) || backupReportForm.getUpdateBackupSet() == true
                        || backupReportForm.getUpdateYearMonthDay() == true)
        {
            Iterator<BackupJobListBeanHourMinuteSecond> i = backupReportForm.getBackupJobListHourMinuteSecond().iterator();
            if (i.hasNext())
            {
                BackupJobListBeanHourMinuteSecond back = i.next();
                backupReportForm.setBackupJobHourMinuteSecond(back.getId());
            }
        }
    }

    /**
     * Collects the distinct days, taken as the first ten characters of each job id, from every row
     * of the job db, skipping rows with an empty id or a customized-retention-policy job. Days
     * keep the iterator's order, the first occurrence wins, and each is labelled with the server
     * date mask when one is set, otherwise with the raw yyyy-MM-dd text.
     */
    private void setBackupJobListYearMonthDay(User user, ShowBackupReportForm backupReportForm, String backupSet) throws DbsException
    {
        String yearMonthDay, yearMonthDayDisplay;
        ArrayList<BackupJobListBeanYearMonthDay> arr = new ArrayList<BackupJobListBeanYearMonthDay>();

        try
        {
            BlockDb db = ServerContext.getUserManager().openBackupJobDb(user, backupSet, false);

            try
            {
                for (Iterator<BackupJobRow> iter = db.iterateAll(); iter.hasNext();)
                {
                    BackupJobRow row = (BackupJobRow)iter.next();
                    String backupJob = row.getBackupJob();
                    if ("".equals(backupJob))
                    {
                        continue;
                    }
                    if (row.getCustomizedRetentionPolicyJob())
                    {
                        continue;
                    }
                    // Ids shorter than ten characters throw here; the catch below wraps that, like
                    // any db error, in a DbsException, which execute reports as a failure.
                    yearMonthDay = backupJob.substring(0, "yyyy-MM-dd".length());
                    boolean isNew = false;
                    for (int i = 0; i < arr.size(); i++)
                    {
                        BackupJobListBeanYearMonthDay bean = (BackupJobListBeanYearMonthDay)arr.get(i);
                        String name = bean.getId();
                        if (name.equals(yearMonthDay))
                        {
                            isNew = true;
                            break;
                        }
                    }
                    if (!isNew)
                    {
                        if (ServerContext.dateMask != null && !"".equals(ServerContext.dateMask))
                        {
                            java.util.Date d = DateUtil.parse(yearMonthDay, "yyyy-MM-dd");
                            yearMonthDayDisplay = DateUtil.format(d, ServerContext.dateMask);
                            arr.add(new BackupJobListBeanYearMonthDay(yearMonthDay, yearMonthDayDisplay));
                        }
                        else
                        {
                            arr.add(new BackupJobListBeanYearMonthDay(yearMonthDay, yearMonthDay));
                        }
                    }
                }

                backupReportForm.setBackupJobListYearMonthDay(arr);
            }
            finally
            {
                // Rollback in finally ends the opened db on every path, including an exception
                // during iteration; the loop only reads. If opening the db throws, this block is
                // not entered.
                db.rollback();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new DbsException(e.getMessage(), e);
        }
    }

    /**
     * Lists the job times of the selected day. With no day selected it stores an empty list, so
     * callers always get a list to iterate.
     */
    private void setBackupJobListHourMinuteSecond(User user, ShowBackupReportForm backupReportForm, String backupSet, HttpServletRequest request) throws DbsException
    {
        ArrayList<BackupJobListBeanHourMinuteSecond> arr = new ArrayList<BackupJobListBeanHourMinuteSecond>();
        String bJobYearMonthDay = backupReportForm.getBackupJobYearMonthDay();
        if (bJobYearMonthDay == null || "".equals(bJobYearMonthDay))
        {
            backupReportForm.setBackupJobListHourMinuteSecond(arr);
            return;
        }

        // The range runs from the selected day's 23-59-59 back to the previous day's 23-59-59, so
        // it spans that day's job ids; Calendar carries the minus one day across month and year
        // ends, so the first of a month maps to the last day of the previous month.
        java.util.Date backupJobDate = DateUtil.parse(bJobYearMonthDay.substring(0, "yyyy-MM-dd".length()), "yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(backupJobDate);
        cal.add(Calendar.DATE, -1);
        java.util.Date backupJobDateAfterMinus = cal.getTime();

        String afterPlus = DateUtil.format(backupJobDateAfterMinus, "yyyy-MM-dd") + "-23-59-59";
        String beforePlus = bJobYearMonthDay.substring(0, "yyyy-MM-dd".length()) + "-23-59-59";

        try
        {
            BlockDb db = ServerContext.getUserManager().openBackupJobDb(user, backupSet, false);

            try
            {
                // walk backwards from the end of the selected day to the end of the previous day
                for (Iterator<?> iter = db.iterateRange(new BackupJobKey(beforePlus), new BackupJobKey(afterPlus), true); iter.hasNext();)
                {
                    BackupJobRow row = (BackupJobRow)iter.next();

                    String id = row.getBackupJob();
                    if ("".equals(id))
                    {
                        continue;
                    }
                    if (row.getCustomizedRetentionPolicyJob())
                    {
                        continue;
                    }
                    // All CDP rows of the day collapse into one entry with id 00-00-00-cdp and the
                    // CDP flag, built with the request; regular rows are not deduplicated, and
                    // each keeps its own time.
                    if (row.getCdp())
                    {
                        id = "00-00-00-cdp";
                        boolean isNew = false;
                        for (int i = 0; i < arr.size(); i++)
                        {
                            BackupJobListBeanHourMinuteSecond bean = (BackupJobListBeanHourMinuteSecond)arr.get(i);
                            String name = bean.getId();
                            if (id.equals(name))
                            {
                                isNew = true;
                                break;
                            }
                        }
                        if (!isNew)
                        {
                            arr.add(new BackupJobListBeanHourMinuteSecond(id, true, request));
                        }
                    }

                    else
                    {
                        // Takes characters 11 to 18 of a yyyy-MM-dd-HH-mm-ss id, which is the
                        // HH-mm-ss part after the day and its dash.
                        id = id.substring("yyyy-MM-dd".length() + 1, "yyyy-MM-dd-HH-mm-ss".length());
                        arr.add(new BackupJobListBeanHourMinuteSecond(id, false, null));
                    }
                }

                // Entries are reordered by backupJobListBeanComparator, so the first entry the
                // callers pick is the comparator's first, not the iterator's.
                Collections.sort(arr, CbsComparators.backupJobListBeanComparator);
                backupReportForm.setBackupJobListHourMinuteSecond(arr);
            }
            finally
            {
                db.rollback();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new DbsException(e.getMessage(), e);
        }

    }

    /**
     * Fills the account totals for the report page. Backup data sizes at or below zero are shown
     * as zero, while retained sizes are formatted as given. Remaining quota is quota minus backup
     * data minus retained data, so a 10 GB quota with 6 GB of backup and 1 GB retained shows 3 GB;
     * the unclamped figures are used, so the result can go negative.
     */
    private void setUserSummary(User user, ShowBackupReportForm backupReportForm)
    {
        TotalStatisticsBean statistics = user.getTotalStatistics();
        StatisticsBean totalStat = user.getTotalBackupStatistic();

        if (statistics.backupData > 0)
        {
            backupReportForm.setBackupDataSize(NumberUtil.formatSize(statistics.backupData));
        }
        else
        {
            backupReportForm.setBackupDataSize(NumberUtil.formatSize(0L));
        }

        backupReportForm.setRetainDataSize(NumberUtil.formatSize(statistics.retainData));

        if (statistics.backupDataUncompressed > 0)
        {
            backupReportForm.setBackupDataUncompressed(NumberUtil.formatSize(statistics.backupDataUncompressed));
        }
        else
        {
            backupReportForm.setBackupDataUncompressed(NumberUtil.formatSize(0L));
        }

        backupReportForm.setRetainDataUncompressed(NumberUtil.formatSize(statistics.retainDataUncompressed));
        backupReportForm.setBackupQuota(NumberUtil.formatSize(user.getQuota(GroupPolicyManager.emptyCollection)));
        backupReportForm.setTotalUploadSize(NumberUtil.formatSize(totalStat.getCompressedSize()));
        backupReportForm.setRemainQuota(NumberUtil.formatSize(user.getQuota(GroupPolicyManager.emptyCollection) - statistics.backupData - statistics.retainData));
    }

    /**
     * Overwrites the obsLastVisitedLink cookie with an empty value at path / on the response;
     * other cookies are left alone, and a request without cookies does nothing.
     */
    private void removeCookie(HttpServletRequest req, HttpServletResponse res)
    {
        Cookie[] cookies = req.getCookies();
        for (int i = 0; cookies != null && i < cookies.length; i++)
        {
            Cookie c = cookies[i];
            if ("obsLastVisitedLink".equals(c.getName()))
            {
                c.setValue("");
                c.setPath("/");
                res.addCookie(c);
            }
        }
    }

    /**
     * The single backup-report read check, used for ordinary users and for the system login alike.
     */
    private boolean canAccessBackupReport(HttpServletRequest request, com.ixdaria.afc.cpf.User lgu)
    {
        return Util.canAccess(request, lgu, "OBS-UR-10001", "read");
    }

}
