package com.ixdaria.cbs.obs.access.user;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileSortUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.LogEvent;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.statistics.EditStatisticsBean;
import com.ixdaria.cbs.obs.access.user.statistics.EditUsageBean;
import com.ixdaria.cbs.obs.access.user.statistics.ListUsageBean;
import com.ixdaria.cbs.obs.access.user.statistics.StatisticsUsageView;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean.DestOptBean;
import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.job.GenerateStatisticJob;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.rpt.UsageReport;
import com.ixdaria.obx.rpt.UsageRecord;
import com.ixdaria.obx.rpt.UsageEntry;
import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Tab bean for a user; the methods shown build the usage statistics, both the graph lines and the
 * table rows.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
    private static final String CUSTOM_VIEW = "custom";

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_INPUT_PATTERN = "dd-MM-yyyy";

    private static final String VIEW_GRAPH = "graph";
    private static final String VIEW_TABLE = "table";

    /**
     * Option values must match the strings tested in getStartEndDate; any other period value makes
     * it return null.
     */
    private ArrayList<SelectOption> getStatisticsPeriodList(HttpServletRequest request)
    {
        ArrayList<SelectOption> periodList = new ArrayList<SelectOption>();

        periodList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.statistics.period.Today"), "today"));
        periodList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.statistics.period.Yesterday"), "yesterday"));
        periodList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.statistics.period.ThisWeek"), "this-week"));
        periodList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.statistics.period.LastWeek"), "last-week"));
        periodList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.statistics.period.ThisMonth"), "this-month"));
        periodList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.statistics.period.LastMonth"), "last-month"));
        periodList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.statistics.period.Custom"), CUSTOM_VIEW));

        return periodList;
    }

    private ArrayList<SelectOption> getStatisticsViewList(HttpServletRequest request)
    {
        ArrayList<SelectOption> viewList = new ArrayList<SelectOption>();

        viewList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.statistics.usage.Graph"), VIEW_GRAPH));
        viewList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.statistics.usage.Table"), VIEW_TABLE));

        return viewList;
    }

    private void listStatisticsUsage(String loginName, List<EditBackupSetBean> backupSetList, HttpServletRequest request, EditStatisticsBean editStatisticsBean, boolean isNewSearch)
    {
        if (loginName == null || backupSetList == null || request == null || editStatisticsBean == null) return;

        EditUsageBean editUsageBean = editStatisticsBean.getEditUsageBean();
        if (editUsageBean == null) return;

        User user;
        try
        {
            // A failed lookup returns silently and leaves the usage beans untouched.
            user = ServerConfig.getInstance().getUser(loginName);
        }
        catch (Exception e)
        {
            return;
        }

        // An unknown period returns before the line list is replaced.
        String[] startEndDate = getStartEndDate(editUsageBean.getPeriod(), editUsageBean.getFrom(), editUsageBean.getTo());

        if (startEndDate == null || startEndDate.length != 2) return;

        List<File> computerNameDirList;
        try
        {
            computerNameDirList = user.getComputerNameDirList();
        }
        catch (IOException e)
        {
            return;
        }

        boolean isGraph = VIEW_GRAPH.equals(editUsageBean.getView());

        final ArrayList<EditUsageBean.LineBean> lineBeanList = new ArrayList<EditUsageBean.LineBean>();
        editUsageBean.setLineBeanList(lineBeanList);

        TreeMap<String, ArrayList<UsageEntry>> totalUsageMap = new TreeMap<String, ArrayList<UsageEntry>>();

        // When this is not a new search, no usage is collected. In table view the rows are then
        // cleared and left empty.
        if (isNewSearch)
        {
            ArrayList<SelectOption> selectedBackupSetList = null;
            // "all" takes every option in the bean's list. Otherwise a one-element list carries
            // the selected backup set id as its value.
            if ("all".equals(editUsageBean.getBackupSetName()))
            {
                selectedBackupSetList = editUsageBean.getBackupSetList();
            }
            else
            {
                selectedBackupSetList = new ArrayList<SelectOption>(1);
                selectedBackupSetList.add(new SelectOption("", editUsageBean.getBackupSetName()));
            }

            for(SelectOption backupSetOpt: selectedBackupSetList)
            {
                // For "today" the date array becomes null, giving a zero entry for today that
                // replaceCurrentUsage then fills with live destination statistics.
                TreeMap<String, UsageEntry> usageMap = addStatisticsLineBean(
                        backupSetList,
                        backupSetOpt.getValue(),
                        editUsageBean.getDestinationInfo(),
                        computerNameDirList,
                        StringUtil.isEqual("today", editUsageBean.getPeriod()) ? null : startEndDate,
                        request,
                        lineBeanList,
                        user,
                        isGraph);

                addTotalUsage(totalUsageMap, usageMap);
            }
        }

        // In graph view addStatisticsLineBean returns null, so totalUsageMap stays empty and no
        // table is built.
        if (isGraph) return;

        ListUsageBean listUsageBean = editStatisticsBean.getListUsageBean();
        if (listUsageBean == null)
        {
            listUsageBean = new ListUsageBean();
            editStatisticsBean.setListUsageBean(listUsageBean);
        }
        else
        {
            listUsageBean.clearRows();
        }
        listUsageBean.setCurrentView(StatisticsUsageView.usageView);

        // Rows and views are set only when some usage was collected.
        if (totalUsageMap.isEmpty()) return;

        final ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
        addUsageRow(rows, backupSetList, user, totalUsageMap, "all".equals(editUsageBean.getBackupSetName()), request);
        listUsageBean.setRows(rows);
        listUsageBean.setViews(StatisticsUsageView.getStatisticsViews(null));
    }

    private TreeMap<String, UsageEntry> addStatisticsLineBean(List<EditBackupSetBean> backupSetList, String backupSetId, String destinationInfo, List<File> computerNameDirList, String[] startEndDate, HttpServletRequest request, ArrayList<EditUsageBean.LineBean> lineBeanList, User user, boolean isGraph)
    {
        if (backupSetList == null || backupSetId == null || destinationInfo == null || request == null || lineBeanList == null) return null;

        EditBackupSetBean editBackupSetBean = getEditBSetBean(backupSetList, backupSetId);
        if (editBackupSetBean == null || editBackupSetBean.getGeneral() == null || editBackupSetBean.getDestinations() == null) return null;

        EditGeneralBean editGeneralBean = editBackupSetBean.getGeneral();
        String backupSetName = editGeneralBean.getId();
        String backupSetType = editGeneralBean.getType();

        EditDestinationsBean editDestinationsBean = editBackupSetBean.getDestinations();
        String destinationId = getDestID(editDestinationsBean.getSystemDestinationList(), editDestinationsBean.getEditDestinationBeanList(), destinationInfo, request, editGeneralBean);
        String destinationName = editDestinationsBean.getDestinationName(destinationId);
        String destinationType = editDestinationsBean.getDestinationType(destinationId);

        TreeMap<String, UsageEntry> usageMap = null;

        // A null or short date array yields a single empty entry dated today.
        if (startEndDate == null || startEndDate.length < 2)
        {
            String endDate = DateUtil.formatDate(new Date(), DATE_PATTERN);
            usageMap = getEmptyUsage(endDate, endDate, backupSetName, destinationId);
        }
        else
        {
            usageMap = getTotalUsage(
                    startEndDate[0],
                    startEndDate[1],
                    backupSetName,
                    destinationId,
                    computerNameDirList,
                    user);
        }

        // Runs for both views, so today's value is the live size in the graph as well as the
        // table.
        replaceCurrentUsage(usageMap, user, backupSetName, destinationId);

        // The table view gets the map back for addTotalUsage; the graph view adds a line and
        // returns null.
        if (!isGraph) return usageMap;

        EditUsageBean.LineBean lineBean = getStatisticsLineBean(
                getLineColor(lineBeanList),
                backupSetName,
                editGeneralBean.getName(),
                backupSetType,
                destinationId,
                destinationName,
                destinationType,
                usageMap);

        lineBeanList.add(lineBean);

        return null;
    }

    private void addTotalUsage(TreeMap<String, ArrayList<UsageEntry>> totalUsageMap, TreeMap<String, UsageEntry> usageMap)
    {
        if (totalUsageMap == null || usageMap == null || usageMap.isEmpty()) return;

        // Groups entries by date across backup sets; the TreeMap keeps the dates ascending for the
        // table.
        for(Map.Entry<String, UsageEntry> usageMapEntry: usageMap.entrySet())
        {
            String key = usageMapEntry.getKey();

            ArrayList<UsageEntry> usageList = totalUsageMap.get(key);

            if (usageList == null)
            {
                usageList = new ArrayList<UsageEntry>();
                totalUsageMap.put(key, usageList);
            }

            usageList.add(usageMapEntry.getValue());
        }
    }

    private void addUsageRow(ArrayList<ListTableRow> rows, List<EditBackupSetBean> backupSetList, User user, TreeMap<String, ArrayList<UsageEntry>> totalUsageMap, boolean isAll, HttpServletRequest request)
    {
        if (backupSetList == null || totalUsageMap == null) return;

        int i = 0;

        // The index keeps counting across dates, and a total row takes its index after its detail
        // rows. Example: two sets on one date give detail rows 0 and 1 and a total row 2, but the
        // total row is added to rows first.
        for(Map.Entry<String, ArrayList<UsageEntry>> totalUsageMapEntry: totalUsageMap.entrySet())
        {
            ArrayList<ListTableRow> usageRowList = new ArrayList<ListTableRow>();

            long fileSize = 0L;

            for(UsageEntry usageEntry: totalUsageMapEntry.getValue())
            {
                EditBackupSetBean editBackupSetBean = getEditBSetBean(
                        backupSetList,
                        usageEntry.getOwner());

                EditGeneralBean editGeneralBean = editBackupSetBean.getGeneral();

                String backupSetName = editGeneralBean.getId();
                String imageId = com.ixdaria.cbs.IConstant$BackupSetType.getImageId(user.getBackupSet(backupSetName).getType());
                LongPair backupSetInfo = new LongPair(
                        this,
                        imageId,
                        editGeneralBean.getName(),
                        "",
                        "");

                usageRowList.add(new ListTableRow(
                        getUsageColumns(
                                i,
                                isAll ? "" : totalUsageMapEntry.getKey(),
                                backupSetInfo.getFirst(),
                                backupSetInfo.getSecond() + "(" + backupSetName + ")",
                                usageEntry.getTotal()),
                        i++, false, false, false));

                fileSize = fileSize + usageEntry.getTotal();
            }

            // Only in "all" mode is a per-date total row added ahead of that date's detail rows.
            if (isAll)
            {
                String user_total = WebResources.getRequestMessage(request, "GLOBAL.UserProfile.Total");

                rows.add(new ListTableRow(
                        getUsageColumns(
                                i,
                                totalUsageMapEntry.getKey(),
                                "",
                                user_total,
                                fileSize),
                        i++, false, false, false));
            }

            rows.addAll(usageRowList);
        }
    }

    private void replaceCurrentUsage(TreeMap<String, UsageEntry> usageMap, User user, String backupSetName, String destinationId)
    {
        String today = DateUtil.formatDate(new Date(), DATE_PATTERN);
        if (usageMap == null || !usageMap.containsKey(today)) return;

        BackupSet backupSet = user.getBackupSet(backupSetName);
        if (backupSet == null) return;

        AbstractDestination destination = backupSet.getDestinationSettings().getDestination(destinationId);
        if (destination == null) return;

        Statistics destStats = destination.getStatistics();
        StatisticsBean dataArea = destStats.getDataArea();
        StatisticsBean retentionArea = destStats.getRetentionArea();
        if (dataArea == null || retentionArea == null) return;

        // Today's entry becomes the data area plus retention area compressed size. Earlier dates
        // keep their logged values, and nothing changes unless today's key is present.
        long currentSize = dataArea.getCompressedSize() + retentionArea.getCompressedSize();

        UsageEntry usageEntry = usageMap.get(today);
        if (usageEntry == null) return;

        usageEntry.setTotal(currentSize);
    }

    private EditBackupSetBean getEditBSetBean(List<EditBackupSetBean> backupSetList, String backupSetId)
    {
        if (backupSetList == null || backupSetId == null) return null;
        for(EditBackupSetBean backupSet: backupSetList)
        {
            EditGeneralBean general = backupSet.getGeneral();
            // Beans without a general part are skipped, and the first match wins.
            if (general != null && general.getId().equals(backupSetId)) return backupSet;
        }

        return null;
    }

    private String getDestID(List<DestOptBean.SystemDestinationBean> systemDestinationBeanList, List<EditDestinationBean> destinationList, String destinationInfo, HttpServletRequest request, EditGeneralBean general)
    {
        if (systemDestinationBeanList != null && destinationList != null && destinationInfo != null && request != null)
        {
            // A value of "-" followed by digits, e.g. "-2", is matched against a preempted system
            // destination's original id. Anything else is matched against getInfo of each backup
            // set destination.
            if (destinationInfo.matches("-\\d+"))
            {
                for(DestOptBean.SystemDestinationBean systemDestinationBean: systemDestinationBeanList)
                {
                    if (StringUtil.isEqual(destinationInfo, User.getPreemptedDestinationOriginalID(systemDestinationBean.getDestinationId()))) return systemDestinationBean.getDestinationId();
                }
            }
            else
            {
                for(EditDestinationBean destionationBean: destinationList)
                {
                    if (StringUtil.isEqual(destinationInfo, getInfo(destionationBean, request, general))) return destionationBean.getID();
                }
            }
        }

        // An empty id is returned when nothing matches or any argument is null, and the name and
        // type lookups then receive it.
        return "";
    }

    private String getLineColor(ArrayList<EditUsageBean.LineBean> lineBeanList)
    {
        if (lineBeanList == null) return "";

        int size = lineBeanList.size();
        // Both branches equal size % length, so colors repeat once the palette is used up. With
        // five colors, the sixth line reuses the first.
        return size < EditUsageBean.LINE_COLORS.length ? EditUsageBean.LINE_COLORS[size] : EditUsageBean.LINE_COLORS[size % EditUsageBean.LINE_COLORS.length];
    }

    /**
     * If the period is predefined, then the {@code startDate} and {@code endDate} parameter is ignored.
     * If the period is {@code Custom Period}, then the {@code startDate} and {@code endDate} parameter must be valid.
     * The values will be converted to date strings and used.
     *
     * @param period The statistics period.
     * @param startDate The start date if the period is {@code Custom Period}.
     * @param endDate The end date if the period is {@code Custom Period}.
     *
     * @return An array with the start date at [0] and end date at [1].
     */
    private String[] getStartEndDate(String period, String startDate, String endDate)
    {
        if (period == null) return null;

        Timestamp date;
        Date sDate;
        String startDateStr;
        Date eDate;
        String endDateStr;

        // Today and yesterday are single days, so start and end are the same.
        if ("today".equals(period))
        {
            date = (Timestamp) TODAY_VIEW_CRITERIA.getParam1().getValue();
            startDateStr = DateUtil.formatDate(new Date(date.getTime()), DATE_PATTERN);
            return new String[]{startDateStr, startDateStr};
        }

        if ("yesterday".equals(period))
        {
            date = (Timestamp) YESTERDAY_VIEW_CRITERIA.getParam1().getValue();
            startDateStr = DateUtil.formatDate(new Date(date.getTime()), DATE_PATTERN);
            return new String[]{startDateStr, startDateStr};
        }

        if ("this-week".equals(period))
        {
            date = (Timestamp) THIS_WEEK_VIEW_CRITERIA.getParam1().getValue();
            startDateStr = DateUtil.formatDate(new Date(date.getTime()), DATE_PATTERN);
            date = (Timestamp) TODAY_VIEW_CRITERIA.getParam1().getValue();
            endDateStr = DateUtil.formatDate(new Date(date.getTime()), DATE_PATTERN);
            return new String[]{startDateStr, endDateStr};
        }

        if ("last-week".equals(period))
        {
            date = (Timestamp) LAST_WEEK_VIEW_CRITERIA.getParam1().getValue();
            startDateStr = DateUtil.formatDate(new Date(date.getTime()), DATE_PATTERN);
            date = ((Timestamp) LAST_WEEK_VIEW_CRITERIA.getParam2().getValue());
            // param2 is the exclusive end of the range. Subtracting 1 ms moves it onto the range's
            // last day, e.g. a bound at 00:00 on Monday yields Sunday's date.
            endDateStr = DateUtil.formatDate(new Date(date.getTime() - 1), DATE_PATTERN);
            return new String[]{startDateStr, endDateStr};
        }

        if ("this-month".equals(period))
        {
            date = (Timestamp) THIS_MONTH_VIEW_CRITERIA.getParam1().getValue();
            startDateStr = DateUtil.formatDate(new Date(date.getTime()), DATE_PATTERN);
            date = (Timestamp) TODAY_VIEW_CRITERIA.getParam1().getValue();
            endDateStr = DateUtil.formatDate(new Date(date.getTime()), DATE_PATTERN);
            return new String[]{startDateStr, endDateStr};
        }

        if ("last-month".equals(period))
        {
            date = (Timestamp) LAST_MONTH_VIEW_CRITERIA.getParam1().getValue();
            startDateStr = DateUtil.formatDate(new Date(date.getTime()), DATE_PATTERN);
            date = ((Timestamp) LAST_MONTH_VIEW_CRITERIA.getParam2().getValue());
            endDateStr = DateUtil.formatDate(new Date(date.getTime() - 1), DATE_PATTERN);
            return new String[]{startDateStr, endDateStr};
        }

        if (CUSTOM_VIEW.equals(period))
        {
            // Custom dates arrive as dd-MM-yyyy and leave as yyyy-MM-dd, e.g. 05-03-2024 becomes
            // 2024-03-05.
            sDate = DateUtil.parseDate(startDate, DATE_INPUT_PATTERN, Locale.US);
            if (DebugFlags.showUserStatisticsDebug) System.out.println("[" + DateUtil.getLogTime() + "] [Debug:ShowUserStatistics] [EditUser.getStartEndDate] From Date = " + (sDate != null ? sDate.toString() : "NULL"));
            startDateStr = DateUtil.formatDate(sDate, DATE_PATTERN);
            if (DebugFlags.showUserStatisticsDebug) System.out.println("[" + DateUtil.getLogTime() + "] [Debug:ShowUserStatistics] [EditUser.getStartEndDate] From String = " + (startDateStr));

            eDate = DateUtil.parseDate(endDate, DATE_INPUT_PATTERN, Locale.US);
            if (DebugFlags.showUserStatisticsDebug) System.out.println("[" + DateUtil.getLogTime() + "] [Debug:ShowUserStatistics] [EditUser.getStartEndDate] To Date = " + (eDate != null ? eDate.toString() : "NULL"));
            endDateStr = DateUtil.formatDate(eDate, DATE_PATTERN);
            if (DebugFlags.showUserStatisticsDebug) System.out.println("[" + DateUtil.getLogTime() + "] [Debug:ShowUserStatistics] [EditUser.getStartEndDate] To String = " + (endDateStr));
            return new String[]{startDateStr, endDateStr};
        }

        return null;
    }

    public static String getMonth(String value, int offset)
    {
        String result = "";

        Calendar calendar = DateUtil.getCalendar();

        // Calendar.add clamps the day to the target month, e.g. 2024-03-31 with offset -1 gives
        // 2024-02-29. MONTH is zero-based, hence the +1 below.
        calendar.setTime(CalendarUtil.toDate(value));

        calendar.add(Calendar.MONTH, offset);

        int _year  = calendar.get(Calendar.YEAR);
        int _month = calendar.get(Calendar.MONTH) + 1;
        int _date  = calendar.get(Calendar.DATE);

        // Zero-padded yyyy-MM-dd, so results compare correctly as strings.
        result = _year + "-" + (_month < 10 ? "0" : "") + _month + "-" + (_date < 10 ? "0" : "") + _date;

        return result;
    }

    private static UsageRecord getPrevRecord(TreeMap<String, UsageRecord> recordsTMap, String date, String backupSetId, String destinationId, File user, User robustUser)
    {
        if (recordsTMap == null || date == null || date.isEmpty()) return null;

        File statisticsDir = new File(user, "statistics");

        File usageDir = new File(statisticsDir, "Usage");

        String _date = date;
        String _yearMonth = _date;

        String minimumYearMonth = "";

        // The first yyyy-MM.log name after sorting sets the lower bound of the backward search.
        // Other file names are ignored.
        if (usageDir.exists())
        {
            File[] listFiles = usageDir.listFiles();
            if (listFiles != null && listFiles.length > 0)
            {
                FileSortUtil.sortFiles(listFiles);
                for(File file: listFiles)
                {
                    String fileName = file.getName();
                    if (!fileName.matches("\\d{4}-\\d{2}\\.log")) continue;
                    minimumYearMonth = fileName.substring(0, fileName.length() - 4);
                    break;
                }
            }
        }

        String minimumDate = recordsTMap.isEmpty() ? "" : recordsTMap.firstKey();
        //  minimumDate is empty string if recordsTMap is empty

        int dateCompare = 0;

        // Steps back one day at a time within the loaded records. Below their first date it loads
        // the previous month and tries again. It returns null once the month drops below the
        // earliest file. _yearMonth starts as a full date, and "2024-03-05" compares greater than
        // "2024-03".
        do
        {
            dateCompare = _date.compareTo(minimumDate);

            if (dateCompare >= 0 && !minimumDate.isEmpty())
            {
                UsageRecord prevRecord = recordsTMap.get(_date);

                if  (prevRecord != null) return prevRecord;
                else
                {
                    _date = CalendarUtil.addDays(_date, -1);
                    continue;
                }
            }

            dateCompare = _yearMonth.compareTo(minimumYearMonth);
            if (dateCompare >= 0 && !minimumYearMonth.isEmpty())
            {
                _yearMonth = getMonth(_yearMonth, -1);
                // Reassigning the parameter changes only this local map; the caller's recordsTMap
                // is left as it was.
                recordsTMap = readConsolidatedRecords(backupSetId + "+" + destinationId, user, _yearMonth, _yearMonth, robustUser);
                minimumDate = recordsTMap.isEmpty() ? "" : recordsTMap.firstKey();
            }
            else return null;
        }
        while(true);
    }

    public static TreeMap<String, UsageEntry> insertMissedRecords(String startDateString, String endDateString, String backupSetId, String destinationId, TreeMap<String, UsageRecord> recordsTMap, File user, User robustUser)
    {
        if (recordsTMap == null) return null;

        TreeMap<String, UsageEntry> usageEntries = new TreeMap<String, UsageEntry>();

        String oneDayAfterEndDate = CalendarUtil.addDays(endDateString, 1);

        UsageRecord record;
        UsageRecord prevRecord;
        // The loop stops only when the date equals the day after endDateString. So the start must
        // not be later than the end, and both must be in the form addDays produces.
        for(String endDate = startDateString; !endDate.equals(oneDayAfterEndDate); endDate = CalendarUtil.addDays(endDate, 1))
        {
            record = recordsTMap.get(endDate);

            // A day without a record reuses the latest earlier record, searching older monthly
            // files if needed. Example: with records on 03-01 and 03-04 and a range of
            // 03-01..03-05, 03-02 and 03-03 repeat 03-01, and 03-05 repeats 03-04.
            if (record== null)
            {
                prevRecord = getPrevRecord( recordsTMap, endDate, backupSetId, destinationId, user, robustUser);

                // When no earlier record exists, the day gets an all-zero record timestamped at
                // midnight of that day.
                if (prevRecord == null) record = new UsageRecord(new File(""), backupSetId, "", "", endDate + "-00-00-00", destinationId, "", "", 0L, 0L, 0L, 0L, 0L, 0L, new LogEvent());
                else record = prevRecord;
            }

            usageEntries.put(
                    endDate,
                    new UsageEntry(
                            backupSetId,
                            record.getBackupSetId(),
                            record.getDestinationName(),
                            destinationId,
                            record.getDestinationType(),
                            record.getBackupSetType(),
                            record.getUsage("TOTAL"),
                            record.getUsage("Backup"),
                            record.getUsage("Restore"),
                            record.getUsage("Utilities"),
                            record.getUsage("OpenDirect"),
                            record.getUsage("RecycleBin")));
        }

        return usageEntries;
    }

    public static TreeMap<String, UsageRecord> readConsolidatedRecords(String backupSetId_destinationId, File user, String startYearMonthString, String endYearMonthString, User robustUser)
    {
        TreeMap<String, UsageRecord> map = new TreeMap<String, UsageRecord>();
        File statisticsDir = new File(user, "statistics");
        File usageDir = new File(statisticsDir, "Usage");
        if (!usageDir.exists())
        {
            // Null here, meaning no Usage directory, differs from the empty map returned for a
            // reversed range.
            return null;
        }

        if (startYearMonthString.compareTo(endYearMonthString) > 0)
        {
            return map;
        }

        // The month advances before the existence check, so skipped months still move the loop
        // forward. On equal keys, putAll lets later months overwrite earlier ones.
        for(String _startYearMonthString = startYearMonthString; _startYearMonthString.compareTo(endYearMonthString) <= 0;)
        {
            File usageFile = new File(usageDir, GenerateStatisticJob.yearMonthOf(_startYearMonthString) + ".log");

            _startYearMonthString = getMonth(_startYearMonthString, 1);

            if (!usageFile.exists() || usageFile.isDirectory()) continue;

            TreeMap<String, UsageRecord> readMap = GenerateStatisticJob.loadUsageMap(usageFile, robustUser, backupSetId_destinationId);
            map.putAll(readMap);
        }

        return map;
    }

    private TreeMap<String, UsageEntry> getTotalUsage(String startDateStr, String endDateStr, String backupSetId, String desinationId, List<File> computerNameDirList, User user)
    {
        if (startDateStr == null || endDateStr == null || backupSetId == null || desinationId == null) return null;

        TreeMap<String, UsageEntry> totalUsageMap = null;

        if (computerNameDirList == null)
            return getEmptyUsage(startDateStr, endDateStr, backupSetId, desinationId);

        String prevID = "";
        HashMap<String, UsageEntry> reportCache = new HashMap<String, UsageEntry>();

        // This sorts the caller's list in place so that files sharing the 17-character identifier
        // sit next to each other, which the caching loop below relies on.
        computerNameDirList.sort(Comparator.naturalOrder());

        int listSize = computerNameDirList.size();

        File defaultUserFacingClientDirFile = new File(new File(user.getHomeDir(), "db"), "ConsolidatedClientLogs");

        // Runs before the consolidated read so that the read sees the records this job writes.
        new GenerateStatisticJob().generateForUser(user);
        
        TreeMap<String, UsageRecord> recordsTMap;
        TreeMap<String, UsageEntry> insertedUsageEntries;
        try
        {
            // The consolidated path reads db/ConsolidatedClientLogs under the user home. A missing
            // Usage directory gives null records, and insertMissedRecords then returns null.
            recordsTMap =
            	readConsolidatedRecords(
                backupSetId + "+" + desinationId,
                defaultUserFacingClientDirFile,
                startDateStr,
                endDateStr,
                user);
            
            insertedUsageEntries = insertMissedRecords(startDateStr, endDateStr, backupSetId, desinationId, recordsTMap, defaultUserFacingClientDirFile, user);
            
            // The per-computer log scan below runs only when the consolidated path yields nothing
            // or throws.
            if (insertedUsageEntries != null && !insertedUsageEntries.isEmpty())
            	return insertedUsageEntries;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        int i = 0;
        for (; i < listSize; i++)
        {
            File obsrLogFile = computerNameDirList.get(i);

            String currentID = getIdentifier(obsrLogFile.getName());

            // Consecutive files with the same identifier share reportCache. Only the last file of
            // such a run is flushed into a usageMap, and the earlier ones continue without adding
            // anything. A file with a unique identifier is read directly, without the cache.
            boolean cacheLogFile = false;
            boolean flush = false;
            // If previous ID and current ID is same
            if (prevID.equals(currentID))
            {
                // If last file OR (next ID is different than current ID)
                if (listSize - 1 == i || (listSize > i + 1 && !currentID.equals(getIdentifier(computerNameDirList.get(i + 1).getName()))))
                    flush = true;
                cacheLogFile = true;
            }
            else
            {
                // Clearing on an identifier change keeps one group's cached usage out of the next
                // group.
                reportCache.clear();
                // If next ID and current ID is same
                if (listSize > i + 1 && currentID.equals(getIdentifier(computerNameDirList.get(i + 1).getName())))
                {
                    cacheLogFile = true;
                }
            }
            prevID = currentID;

            UsageReport report = new UsageReport(obsrLogFile, new LogEvent());

            TreeMap<String, UsageEntry> usageMap = null;
            try
            {
                if (cacheLogFile)
                {
                    // If cacheLogFile is true, then collect usage and cache the report
                    report.collectUsage(startDateStr, endDateStr, backupSetId, desinationId, reportCache);
                    if (flush)
                    {
                        // If flush is true, then we need to flush (called fillUsageMap) the reportCache
                        usageMap = report.fillUsageMap(startDateStr, endDateStr, backupSetId, desinationId, reportCache);
                    }
                    else
                    {
                        continue;
                    }
                }
                else
                {
                    // If cacheLogFile is false, then collect usage - no need to cache the report
                    usageMap = report.collectUsage(startDateStr, endDateStr, backupSetId, desinationId, null);
                }
            }
            catch (IOException e)
            {
                // An unreadable file is skipped. If it is the file that would flush a run, that
                // run's cached usage is not added.
                continue;
            }

            // The first map becomes the accumulator itself. Later maps add only to dates it
            // already holds, and only Total, Backup, Restore and Utilities are summed.
            if (totalUsageMap == null)
            {
                totalUsageMap = usageMap;
            }
            else
            {
                for(String key: totalUsageMap.keySet())
                {
                    UsageEntry totalUageEntry = totalUsageMap.get(key);
                    UsageEntry newUageEntry = usageMap.get(key);

                    if (totalUageEntry == null || newUageEntry == null) continue;

                    totalUageEntry.setTotal(totalUageEntry.getTotal() + newUageEntry.getTotal());
                    totalUageEntry.setBackup(totalUageEntry.getBackup() + newUageEntry.getBackup());
                    totalUageEntry.setRestore(totalUageEntry.getRestore() + newUageEntry.getRestore());
                    totalUageEntry.setUtilities(totalUageEntry.getUtilities() + newUageEntry.getUtilities());
                }
            }
        }

        return totalUsageMap;
    }

    private String getIdentifier(String name)
    {
        if (name == null) return name;

        int nameLen = name.length();
        // The first 17 characters form the grouping key; shorter names are used whole.
        return nameLen < 17 ? name : name.substring(0, 17);
    }
}
