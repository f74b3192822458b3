/*
 * Builds the system status page for a logged-on system admin and fills the form beans that the
 * page renders. execute checks the session, makes sure the form carries dashboard and status
 * beans, and then hands the status bean to editSystemStatus. showSystemInfo first copies single
 * readings onto that bean: OS, CPU load, memory, swap, threads, paths, properties and pools. The
 * list methods then build HTML-bearing table rows for CPU, heap, memory pools, garbage collectors,
 * disks and storage destinations. Each list method resolves a view id (0 means the all view),
 * resets paging to page 1 when the view changed, builds its rows, and stores the rows, current
 * view and view list.
 */
package com.ixdaria.cbs.system.system;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.SystemInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.Comparators;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.MemoryPoolStats;
import com.ixdaria.cbs.MemoryStats;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.OperatingSystemStats;
import com.ixdaria.cbs.Platform;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ThreadStats;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.system.dashboard.ShowDashboardBean;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.sun.management.OperatingSystemMXBean;

import java.io.File;
import java.io.IOException;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryUsage;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.swing.filechooser.FileSystemView;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action behind the status tab; the EditTabs base is typed to Index itself, and the two
 * public static triggers below are single instances shared by every request.
 */
public class Index extends EditTabs<Index> implements IConstant {
    /**
     * Used as the blank label, as the sentinel for an empty disk type or display name, and as the
     * placeholder receiver for reflective static calls, where Java ignores the object passed to
     * Field.get or Method.invoke.
     */
    private final String emptyText = "";
    // constants
    private final int unsetInt = -1;

    /**
     * Returned by the numeric readers when a reading fails, and used as the starting used space in
     * getCloudStorageUsageColumns, so a row without sizes shows empty text.
     */
    private final long unsetLong = -1L;

    /**
     * These class names are looked up with Class.forName at run time, so nothing here links to
     * them when compiled; the sun.nio.fs classes are JDK-internal classes that exist only on a JDK
     * for the matching platform, so every lookup sits inside a try.
     */
    private final String fileSystemsClassName = "java.nio.file.FileSystems";

    private final String fileSystemClassName = "java.nio.file.FileSystem";

    private final String windowsFileStoreClassName = "sun.nio.fs.WindowsFileStore";

    private final String unixFileStoreClassName = "sun.nio.fs.UnixFileStore";

    private final String windowsConstantsClassName = "sun.nio.fs.WindowsConstants";

    private final String unixPathClassName = "sun.nio.fs.UnixPath";

    /**
     * Static and final, so one trigger instance serves every request that reaches this action.
     */
    public static final ITrigger<Index> onLoadTrigger = new IndexClosure();

    public static final ITrigger<Index> onSaveTrigger = new IndexClosure2();

    /**
     * Sessions without a "system" attribute go to the logon forward before the form is touched.
     * Otherwise the base-class getActionForward decides first: a real forward is returned as is,
     * and an ajax cancel returns null so Struts writes no response. Only when neither applies is
     * the status bean filled and "success" forwarded; any exception is logged and maps to
     * "failure".
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        HttpSession session = request.getSession();

        // This check must run first, because the Admin cast further down reads the same attribute
        // and relies on it being present.
        if (session.getAttribute("system") == null) {
            return getActionForward(mapping, "system-logon", request, response);
        }

        final String success = "success";
        final String failure = "failure";

        IndexBean bean = (IndexBean) form;

        // Created lazily so the dashboard part of the page has a bean to render even on the first
        // request.
        if (bean.getShowDashboardBean() == null) {
            bean.setShowDashboardBean(new ShowDashboardBean());
        }

        // The local reference is kept so that editSystemStatus fills the same instance that is
        // attached to the form.
        ShowSystemStatusBean showSystemStatusBean = bean.getShowSystemStatusBean();
        if (showSystemStatusBean == null) {
            showSystemStatusBean = new ShowSystemStatusBean();
            bean.setShowSystemStatusBean(showSystemStatusBean);
        }

        // Set before the base class picks a forward, so the buttons are in place on every path
        // that renders the page.
        setRightButtons(request, bean);

        try {
            // The base class may handle tab or button actions itself and return its own forward;
            // only a non-forward result falls through to the status refresh.
            ActionForward f = getActionForward(this, bean, mapping, request, response);
            if (isForward(f)) {
                return f;
            }
            else if (isAjaxCancel(f)) {
                return null;
            }

            // Non-null here because of the logon check at the top of the method.
            Admin admin = (Admin) session.getAttribute("system");

            if (!admin.getLoginName().equals(ServerContext.getSystemConfig().getSystemUser()) || !StringUtil.encode(admin.getPassword()).equals(ServerContext.getSystemConfig().getSystemPwd())) {
                admin.getLoginName();
            }

            // The reseller flag is stored on the form for the page, and it also decides below
            // whether the disk table is built.
            bean.setReseller(admin.isReseller());
            editSystemStatus(showSystemStatusBean, request, bean.isReseller(), admin);

            return getActionForward(mapping, success, request, response);
        } catch (Exception e) {
            CbsConfig.getSystemLog().logError("", e, SystemLog.Type.SystemConfigError);

            return getActionForward(mapping, failure, request, response);
        }
    }

    /**
     * Order matters: showSystemInfo runs first because listCpuUsage reads the CPU loads and the
     * FreeBSD flag that it stores on the bean. Resellers get no disk table, and the storage list
     * is filtered against the requesting admin.
     */
    private void editSystemStatus(ShowSystemStatusBean showSystemStatusBean, HttpServletRequest request, boolean isReseller, Admin admin) {
        showSystemInfo(showSystemStatusBean);
        listCpuUsage(showSystemStatusBean, request);
        listMemoryUsage(showSystemStatusBean, request);
        listSubMemoryUsage(showSystemStatusBean, request);
        listGarbageCollector(showSystemStatusBean, request);

        if (!isReseller) {
            listDiskUsage(showSystemStatusBean);
        }

        listCloudStorageUsage(showSystemStatusBean, admin, request);
    }

    //------------------------------------ System Status - Java CPU Usage bean -------------------------
    private void listCpuUsage(ShowSystemStatusBean pShowSysStatusBean, HttpServletRequest pReq) {
        // Builds exactly two rows, system then application, from loads that showSystemInfo has
        // already placed on the status bean; nothing is measured here.
        if (pShowSysStatusBean == null) {
            return;
        }

        // Falls back to a new list bean when the status bean holds none.
        ListCpuUsageBean lb = pShowSysStatusBean.getListCpuUsage();
        if (lb == null) {
            lb = new ListCpuUsageBean();
        }

        // A selected id of 0 means no view was picked yet, so the all view is used; when that id
        // differs from the current view, paging restarts at page 1.
        long currentViewId = lb.getSelectViewId() == 0L ? ListCpuUsageView.ALL_VIEW.getId()
            : lb.getSelectViewId();
        if (lb.getCurrentView().getId() != currentViewId) {
            lb.setCurrentPage(1);
        }
        // Only the all view id maps to a view here; any other id yields null.
        ListCpuUsageView cpuUsageView = getCpuUsageCurrentView(currentViewId);

        // Construct table rows
        ArrayList<ListTableRow> listRows = new ArrayList<ListTableRow>();
        int count = 0;
        long rowId;

        // Loads are percentages with up to two decimals, or -1 when reading failed. The chart
        // takes the bare number and the text adds "%", so a load of 12.5 gives "12.5" and "12.5%".
        // On FreeBSD showSystemInfo stores 0 for the system load, so the text shows a localized
        // message instead.
        String systemLoadForChart = Double.toString(pShowSysStatusBean.getSystemCpuLoad());
        String systemLoad = pShowSysStatusBean.isFreeBsd() ? MessageBundle.getMessage(pReq, "jsp.system.system.cpuUsage.UpdatingInFiveSeconds"): systemLoadForChart + "%";
        String appLoadForChart = Double.toString(pShowSysStatusBean.getProcessCpuLoad());
        String appLoad = appLoadForChart + "%";

        // Row for system (OS)
        rowId = count;
        // The span id names the element that holds the load text inside the used column.
        listRows.add(new ListTableRow(getCpuUsageColumns(rowId, count++, MessageBundle.getMessage(pReq, "jsp.system.system.cpuUsage.System"),
            ListCpuUsageView.CpuType.SYSTEM.getId(), "#F90", systemLoadForChart, systemLoad, "spanSysCpuUsage"), rowId++, false, false, false));
        // Row for Application
        listRows.add(new ListTableRow(getCpuUsageColumns(rowId, count++, MessageBundle.getMessage(pReq, "jsp.system.system.cpuUsage.Application"),
            ListCpuUsageView.CpuType.APPLICATION.getId(), "#3C3", appLoadForChart, appLoad, "spanAppsCpuUsage"), rowId++, false, false, false));

        // Rows, current view and view list are stored together, so the page always sees rows that
        // match the view they were built for.
        lb.setRows(listRows);
        lb.setCurrentView(cpuUsageView);
        lb.setViews(ListCpuUsageView.getViews(null));
    }

    /**
     * Returns the all view for its id and null for any other id.
     */
    private ListCpuUsageView getCpuUsageCurrentView(long pViewId) {
        if (pViewId == ListCpuUsageView.ALL_VIEW.getId()) {
            return ListCpuUsageView.ALL_VIEW;
        }
        else {
            return null;
        }
    }

    /**
     * Columns come in a fixed order: a hidden row id, then type and name (sortable per the view),
     * then the bar chart div and the text wrapped in a span with the given id.
     */
    private ArrayList<ListTableColumn> getCpuUsageColumns(long pRowId, long pCount, String pCpuTypeName, String pCpuType, String pColor,
        String pLoad, String pText, String pTextSpanId) {
        ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
        columns.add(new ListTableColumn(new IConstant$Column(ListCpuUsageView.ID_COLUMN, false, true), pRowId)); // row id
        columns.add(new ListTableColumn(new IConstant$Column(ListCpuUsageView.TYPE_COLUMN, true, ListCpuUsageView.SORTABLE), pCpuType)); // type
        columns.add(new ListTableColumn(new IConstant$Column(ListCpuUsageView.NAME_COLUMN, true, ListCpuUsageView.SORTABLE), pCpuTypeName)); // cpu Type Name
        columns.add(new ListTableColumn(new IConstant$Column(ListCpuUsageView.BAR_CHART_COLUMN, true, false), getBarChartLineDiv("barCpuUsage" + pCount, pLoad, pColor))); // barChart
        columns.add(new ListTableColumn(new IConstant$Column(ListCpuUsageView.USED_COLUMN, true, false), "<span id=\"" + pTextSpanId + "\">" + pText + "</span>")); // text

        return columns;
    }

    /**
     * The outer div spans the full cell width; the inner 15px-high div carries the id, the ratio
     * as a value attribute and the color, each concatenated into the markup as given.
     */
    private String getBarChartLineDiv(String pDivId, String pRatio, String pColor) {
        return "<div style=\"width:100%; vertical-align: middle;\"><div id=\"" + pDivId + "\" style=\"height:15px;\" value=\"" + pRatio
            + "\" color=\"" + pColor + "\"></div></div>";
    }

    //------------------------------------ End of System Status - Java CPU Usage bean -------------------------

    //------------------------------------ System Status - Java Memory Usage bean -------------------------
    private void listMemoryUsage(ShowSystemStatusBean pShowSysStatusBean, HttpServletRequest pReq) {
        // Builds two rows, heap then non-heap, each with a used percentage for the bar and
        // formatted used and max sizes.
        if (pShowSysStatusBean == null) {
            return;
        }

        ListMemoryUsageBean lb = pShowSysStatusBean.getListMemoryUsage();
        if (lb == null) {
            lb = new ListMemoryUsageBean();
        }

        long currentViewId = lb.getSelectViewId() == 0L ? ListMemoryUsageView.ALL_VIEW.getId()
            : lb.getSelectViewId();
        if (lb.getCurrentView().getId() != currentViewId) {
            lb.setCurrentPage(1);
        }
        ListMemoryUsageView memoryUsageView = getMemoryUsageCurrentView(currentViewId);

        // Construct table rows
        ArrayList<ListTableRow> listRows = new ArrayList<ListTableRow>();
        int count = 0;
        long rowId;

        // Row for heap memory usage
        long heapUsed = getHeapUsed();
        long heapMax = getMaxHeap();
        // Integer percentage, truncated: 256 MiB used of a 1024 MiB max gives 25.
        long heapUsedPercentage = (heapUsed * 100) / heapMax;

        // Row for non-heap memory usage
        long nonHeapUsed = getNonHeapUsed();
        long nonHeapMax = getMaxNonHeap();
        // The non-heap maximum can be -1 when the JVM leaves it undefined, and the readers return
        // -1 on failure; either case gives 0 here instead of a division. Example: 30 MB used of
        // 120 MB gives 25.
        long nonHeapUsedPercentage = (nonHeapMax > 0 && nonHeapUsed >= 0) ? (nonHeapUsed * 100) / nonHeapMax : 0;

        rowId = count;
        listRows.add(new ListTableRow(getMemoryUsageColumns(rowId, count++, MessageBundle.getMessage(pReq, "jsp.system.system.memoryUsage.HeapSize"),
            ListMemoryUsageView.MemoryType.HEAP.getId(), "#F90", heapUsedPercentage, "spanHeapUsed", NumberUtil.formatSize(heapUsed), "spanMaxHeap",
            NumberUtil.formatSize(heapMax)), rowId++, false, false, false));
        // When the non-heap maximum is negative, the max column shows an empty value instead of a
        // formatted size.
        listRows.add(new ListTableRow(
            getMemoryUsageColumns(rowId, count++, MessageBundle.getMessage(pReq, "jsp.system.system.memoryUsage.NonHeapSize"),
                ListMemoryUsageView.MemoryType.NON_HEAP.getId(), "#3C3", nonHeapUsedPercentage, "spanNonHeapUsed", NumberUtil.formatSize(nonHeapUsed),
                "spanMaxNonHeap", nonHeapMax >= 0 ? NumberUtil.formatSize(nonHeapMax) : emptyText),
            rowId++, false, false, false));

        lb.setRows(listRows);
        lb.setCurrentView(memoryUsageView);
        lb.setViews(ListMemoryUsageView.getViews(null));
    }

    private ListMemoryUsageView getMemoryUsageCurrentView(long pViewId) {
        if (pViewId == ListMemoryUsageView.ALL_VIEW.getId()) {
            return ListMemoryUsageView.ALL_VIEW;
        }
        else {
            return null;
        }
    }

    /**
     * The long percentages widen to double here, so Double.toString turns 25 into "25.0" for the
     * bar's value attribute.
     */
    private ArrayList<ListTableColumn> getMemoryUsageColumns(long pRowId, long pCount, String pMemoryTypeName, String pMemoryType,
        String pColor, double pPercent, String pUsedSpanId, String pUsed, String pMaxSpanId, String pMax) {
        ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
        columns.add(new ListTableColumn(new IConstant$Column(ListMemoryUsageView.ID_COLUMN, false, true), pRowId)); // row id
        columns.add(new ListTableColumn(new IConstant$Column(ListMemoryUsageView.TYPE_COLUMN, true, ListMemoryUsageView.SORTABLE), pMemoryType)); // type
        columns.add(new ListTableColumn(new IConstant$Column(ListMemoryUsageView.NAME_COLUMN, true, ListMemoryUsageView.SORTABLE), pMemoryTypeName)); // memory Type Name
        columns.add(
            new ListTableColumn(new IConstant$Column(ListMemoryUsageView.BAR_CHART_COLUMN, true, false), getBarChartLineDiv("barMemoryUsage" + pCount, Double.toString(pPercent), pColor))); // barChart
        // The formatted size sits in an inner span with its own id, and "B" is appended after it
        // inside the outer span.
        columns.add(new ListTableColumn(new IConstant$Column(ListMemoryUsageView.USED_COLUMN, true, false),
            "<span><span id=" + "\"" + pUsedSpanId + "\"" + ">" + pUsed + "</span>" + "B" + "</span>")); // used
        columns.add(new ListTableColumn(new IConstant$Column(ListMemoryUsageView.MAX_COLUMN, true, false),
            "<span><span id=" + "\"" + pMaxSpanId + "\"" + ">" + pMax + "</span>" + "B" + "</span>")); // max

        return columns;
    }

    //------------------------------------ End of System Status - Java Memory Usage bean -------------------------

    //------------------------------------- System Status - Java Sub-Memory bean -------------------------------
    private void listSubMemoryUsage(ShowSystemStatusBean pShowSysStatusBean, HttpServletRequest pReq) {
        // Builds one row per memory pool, heap pools first and then non-heap pools, so row ids
        // keep rising across both groups.
        if (pShowSysStatusBean == null) {
            return;
        }

        ListMemoryUsageBean lb = pShowSysStatusBean.getListSubMemoryUsage();
        if (lb == null) {
            lb = new ListMemoryUsageBean();
        }

        long currentViewId = lb.getSelectViewId() == 0L ? ListMemoryUsageView.ALL_VIEW.getId()
            : lb.getSelectViewId();
        if (lb.getCurrentView().getId() != currentViewId) {
            lb.setCurrentPage(1);
        }
        ListMemoryUsageView memoryUsageView = getSubMemoryUsageCurrentView(currentViewId);

        // Construct table rows
        ArrayList<ListTableRow> listRows = new ArrayList<ListTableRow>();
        int count = 0;

        // Row for heap memory usage
        List<ShowSystemStatusBean.MemPoolBean> heapMemPoolList = getHeapMemPoolList();
        // count is passed as the row id and then incremented in the same call, so the row itself
        // takes count - 1. Example: the first pool gets column id 0, count becomes 1, and its row
        // id is 1 - 1 = 0.
        for (ShowSystemStatusBean.MemPoolBean heapMempoolBean: heapMemPoolList) {
            listRows.add(new ListTableRow(
                getSubMemoryUsageColumns(count, count++, heapMempoolBean.getPoolName(), ListMemoryUsageView.MemoryType.HEAP.getId(), "#F90",
                    heapMempoolBean.getUsedPercentage(), "spanUsed" + heapMempoolBean.getFormattedPoolName(), heapMempoolBean.getFormattedUsed(),
                    "spanMax" + heapMempoolBean.getFormattedPoolName(), heapMempoolBean.getFormattedMax(), heapMempoolBean.getFormattedPoolName()),
                count - 1, false, false, false));
        }

        // Row for non-heap memory usage
        List<ShowSystemStatusBean.MemPoolBean> nonHeapMemPoolList = getNonHeapMemPoolList();
        // Non-heap pools continue numbering from where the heap pools stopped, for example at 3 if
        // there were three heap pools.
        for (ShowSystemStatusBean.MemPoolBean nonHeapMempoolBean: nonHeapMemPoolList) {
            listRows.add(new ListTableRow(
                getSubMemoryUsageColumns(count, count++, nonHeapMempoolBean.getPoolName(), ListMemoryUsageView.MemoryType.NON_HEAP.getId(),
                    "#3C3", nonHeapMempoolBean.getUsedPercentage(), "spanUsed" + nonHeapMempoolBean.getFormattedPoolName(),
                    nonHeapMempoolBean.getFormattedUsed(), "spanMax" + nonHeapMempoolBean.getFormattedPoolName(),
                    nonHeapMempoolBean.getFormattedMax(), nonHeapMempoolBean.getFormattedPoolName()),
                count - 1, false, false, false));
        }

        lb.setRows(listRows);
        lb.setCurrentView(memoryUsageView);
        lb.setViews(ListMemoryUsageView.getViews(null));
    }

    private ListMemoryUsageView getSubMemoryUsageCurrentView(long pViewId) {
        if (pViewId == ListMemoryUsageView.ALL_VIEW.getId()) {
            return ListMemoryUsageView.ALL_VIEW;
        }
        else {
            return null;
        }
    }

    /**
     * Unlike the heap table, the bar and span ids here are built from the formatted pool name
     * rather than from the row counter.
     */
    private ArrayList<ListTableColumn> getSubMemoryUsageColumns(long pRowId, long pCount, String memType, String memoryType, String pColor,
        double pPercent, String pUsedSpanId, String pUsed, String pMaxSpanId, String pMax, String formattedPoolName) {
        ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
        columns.add(new ListTableColumn(new IConstant$Column(ListMemoryUsageView.ID_COLUMN, false, true), pRowId)); // row id
        columns.add(new ListTableColumn(new IConstant$Column(ListMemoryUsageView.TYPE_COLUMN, true, ListMemoryUsageView.SORTABLE), memoryType)); // type
        columns.add(new ListTableColumn(new IConstant$Column(ListMemoryUsageView.NAME_COLUMN, true, ListMemoryUsageView.SORTABLE), memType)); // memory Type Name
        columns.add(
            new ListTableColumn(new IConstant$Column(ListMemoryUsageView.BAR_CHART_COLUMN, true, false), getBarChartLineDiv("barChart" + formattedPoolName, Double.toString(pPercent), pColor))); // barChart
        columns.add(new ListTableColumn(new IConstant$Column(ListMemoryUsageView.USED_COLUMN, true, false),
            "<span><span id=" + "\"" + pUsedSpanId + "\"" + ">" + pUsed + "</span>" + "B" + "</span>")); // used
        columns.add(new ListTableColumn(new IConstant$Column(ListMemoryUsageView.MAX_COLUMN, true, false),
            "<span><span id=" + "\"" + pMaxSpanId + "\"" + ">" + pMax + "</span>" + "B" + "</span>")); // max

        return columns;
    }

    //------------------------------------ End of System Status - Java SUB-Memory bean -------------------------

    //----------------------------------- System Status - Java Garbage Collector bean ------------------------------
    private void listGarbageCollector(ShowSystemStatusBean pShowSysStatusBean, HttpServletRequest pReq) {
        // Builds one row per garbage collector, with formatted collection time and raw collection
        // count.
        if (pShowSysStatusBean == null) {
            return;
        }

        ListGarbageCollectorBean lb = pShowSysStatusBean.getListGarbageCollector();
        if (lb == null) {
            lb = new ListGarbageCollectorBean();
        }

        long currentViewId = lb.getSelectViewId() == 0L ? GarbageCollectorView.ALL_VIEW.getId()
            : lb.getSelectViewId();
        if (lb.getCurrentView().getId() != currentViewId) {
            lb.setCurrentPage(1);
        }
        GarbageCollectorView cpuUsageView = getGarbageCollectorCurrentView(currentViewId);

        // Construct table rows
        ArrayList<ListTableRow> listRows = new ArrayList<ListTableRow>();
        int count = 0;

        List<ShowSystemStatusBean.GarbageCollectorBean> garbageCollectorList = getGarbageCollectorList();
        // The same count and count - 1 pattern used for the pools keeps the column id and row id
        // equal.
        for (ShowSystemStatusBean.GarbageCollectorBean garbageCollectorBean: garbageCollectorList) {
            listRows.add(new ListTableRow(
                getGarbageCollectorColumns(count, count++, garbageCollectorBean.getType(), garbageCollectorBean.getFormattedType(),
                    garbageCollectorBean.getFormattedTime(), garbageCollectorBean.getCount()),
                count - 1, false, false, false));
        }

        lb.setRows(listRows);
        lb.setCurrentView(cpuUsageView);
        lb.setViews(GarbageCollectorView.getViews(null));
    }

    private GarbageCollectorView getGarbageCollectorCurrentView(long pViewId) {
        if (pViewId == GarbageCollectorView.ALL_VIEW.getId()) {
            return GarbageCollectorView.ALL_VIEW;
        }
        else {
            return null;
        }
    }

    /**
     * Only the row id column is hidden, and the type column here is not marked sortable; the time
     * and count spans get ids made from "gcTime" or "gcCount" plus the formatted collector type.
     */
    private ArrayList<ListTableColumn> getGarbageCollectorColumns(long pRowId, long pCount, String pCollectorType,
        String pFormattedCollectorType, String pFormattedTime, long pCount2) {
        ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
        columns.add(new ListTableColumn(new IConstant$Column(GarbageCollectorView.ID_COLUMN, false, true), pRowId)); // row id
        columns.add(new ListTableColumn(new IConstant$Column(GarbageCollectorView.TYPE_COLUMN, true, false), pCollectorType)); // collector type
        columns.add(new ListTableColumn(new IConstant$Column(GarbageCollectorView.TIME_COLUMN, true, false), "<span id=" + "\"gcTime" + pFormattedCollectorType + "\"" + ">" + pFormattedTime + "</span>")); // time
        columns.add(new ListTableColumn(new IConstant$Column(GarbageCollectorView.COUNT_COLUMN, true, false), "<span id=" + "\"gcCount" + pFormattedCollectorType + "\"" + ">" + pCount2 + "</span>")); // count
        return columns;
    }
    //------------------------------------ End of System Status - Java Garbage Collector bean -------------------------

    private void listDiskUsage(ShowSystemStatusBean pShowSysStatusBean) {
        // Gathers disks, classifies each as hard disk, mapped drive, USB, inaccessible or unknown,
        // and adds one row per disk with total, used and free space. On non-Windows systems the
        // disks come from the default file system's stores; Windows, and any case that yields
        // nothing, falls back to File.listRoots.
        if (pShowSysStatusBean == null) {
            return;
        }

        ListDiskUsageBean lb = pShowSysStatusBean.getListDiskUsage();
        if (lb == null) {
            lb = new ListDiskUsageBean();
        }

        // Same view rule as the other tables: 0 means the all view, and a change of view resets
        // paging to 1.
        long currentViewId = lb.getSelectViewId() == 0L ? ListDiskUsageView.ALL_VIEW.getId() : lb.getSelectViewId();
        if (lb.getCurrentView().getId() != currentViewId) {
            lb.setCurrentPage(1);
        }
        ListDiskUsageView diskUsageView = getDiskUsageCurrentView(currentViewId);

        // The all view keeps disks in the order they were found; the free-space view collects them
        // into a RepBSetList built with the file free-space comparator.
        Collection<File> listDisk = new ArrayList<File>();
        if (currentViewId == ListDiskUsageView.ALL_VIEW.getId()) {
            listDisk = new ArrayList<File>();
        }
        if (currentViewId == ListDiskUsageView.FREE_SPACE_VIEW.getId()) {
            listDisk = new RepBSetList(Comparators.fileFreeSpaceComparator);
        }

        boolean isWindowsOS = false;
        // On Windows the store scan is skipped, so listDisk stays empty and the File.listRoots
        // fallback below supplies the drives.
        if (SystemInfo.IS_WINDOWS) {
            isWindowsOS = true;
        }
        else {
            try {
                Object root;
                Object listFStore = getFileStores();

                // Each store's private "file" field holds a path object whose toString becomes the
                // disk path for a File.
                for (Object fStore: (Iterable) listFStore) {
                    String path;
                    root = null; // reset for reuse
                    Field f;
                    Method m;
                    // The field and method lookups are repeated for every store. They throw if the
                    // class is missing or the store is not a UnixFileStore, and the first
                    // exception ends the whole loop while keeping any disks already added.
                    f = Class.forName(unixFileStoreClassName).getDeclaredField("file");
                    f.setAccessible(true);
                    m = Class.forName(unixPathClassName).getMethod("toString");
                    m.setAccessible(true);

                    root = f.get(fStore);

                    path = (String) m.invoke(root);

                    // A store whose path text is null is skipped rather than added as a disk.
                    if (path == null) {
                        continue;
                    }

                    File fDisk = new File(path);
                    listDisk.add(fDisk);
                }
            } catch (Exception ex) {
                // A failure here is logged and leaves listDisk with only the disks added before
                // it, possibly none.
                CbsConfig.getSystemLog().logException("[listDiskUsage]", ex, SystemLog.Type.SystemStatusError);
            }
        }

        // Taken whenever no disk was gathered: always on Windows, and on other systems when the
        // store scan found nothing or failed before adding anything.
        if (listDisk.size() <= 0) {
            //get the root
            File[] roots = File.listRoots();
            //Iterate through the roots
            for (File f: roots) {
                listDisk.add(f);
            }
        }

        // Reset for each disk further down, so a volume type read for one disk never carries over
        // to the next.
        int volType = unsetInt;

        ArrayList<ListTableRow> listRows = new ArrayList<ListTableRow>();
        int count = 0;

        // These stay at -1 unless the Windows drive-type constants are read below; with an unread
        // constant, no volume type can match it.
        int driveFixed = unsetInt;
        int driveRemote = unsetInt;
        int driveRemovable = unsetInt;

        if (isWindowsOS) {
            try {
                Class<?> clazz = Class.forName(windowsConstantsClassName);
                Field f;
                f = clazz.getDeclaredField("DRIVE_FIXED");
                f.setAccessible(true);
                // The constants are static fields, so Field.get ignores the placeholder object
                // passed in.
                driveFixed = (Integer) f.get(emptyText);

                f = clazz.getDeclaredField("DRIVE_REMOTE");
                f.setAccessible(true);
                driveRemote = (Integer) f.get(emptyText);

                f = clazz.getDeclaredField("DRIVE_REMOVABLE");
                f.setAccessible(true);
                driveRemovable = (Integer) f.get(emptyText);
                if (DebugFlags.systemIndexDebug) {
                    CbsConfig.getSystemLog().logMessage(DebugFlags.systemStatusDebugPrefix + "[listDiskUsage] DRIVE_FIXED: " + driveFixed + ", DRIVE_REMOTE: " + driveRemote
                        + ", DRIVE_REMOVABLE: " + driveRemovable, SystemLog.Type.SystemStatusError);
                }
            } catch (Exception ex) {
                if (DebugFlags.systemIndexDebug) {
                    CbsConfig.getSystemLog().logException(DebugFlags.systemStatusDebugPrefix + "[listDiskUsage] ", ex, SystemLog.Type.SystemStatusError);
                }
            }
        }

        for (File fDisk: listDisk) {
            // Starts as the File's own path text, which is the label used on every system except
            // Windows.
            String rowData = fDisk.toString();

            boolean isProperObj = true;

            if (isWindowsOS) {
                // On Windows the separator is removed and the result wrapped in parentheses, so
                // "C:\" becomes "(C:)". A non-empty display name from FileSystemView then replaces
                // that label.
                rowData = "(" + rowData.replace(File.separator, emptyText) + ")";
                try {
                    FileSystemView fs = FileSystemView.getFileSystemView();
                    rowData = emptyText.equals(fs.getSystemDisplayName(fDisk)) ? rowData : fs.getSystemDisplayName(fDisk);

                    if (DebugFlags.systemIndexDebug) {
                        CbsConfig.getSystemLog().logMessage(DebugFlags.systemStatusDebugPrefix + "[listDiskUsage] SystemDisplayName: " + fs.getSystemDisplayName(fDisk)
                            + ", SystemTypeDescription: " + fs.getSystemTypeDescription(fDisk), SystemLog.Type.SystemStatusInfo);
                    }
                } catch (Exception ex) {
                    // If the display name lookup throws, the flag makes the volume name from the
                    // file store be prefixed to the label later on.
                    isProperObj = false;
                    if (DebugFlags.systemIndexDebug) {
                        CbsConfig.getSystemLog().logException(DebugFlags.systemStatusDebugPrefix + "[listDiskUsage] ", ex, SystemLog.Type.SystemStatusError);
                    }
                }
            }

            String diskType = emptyText;
            // Cleared per disk so that a disk without a matching store keeps -1 and matches no
            // drive constant.
            volType = unsetInt; // reset

            try {
                Field f;
                Object fs;
                Method m;

                // The store list is fetched again for every disk, and each lookup below searches
                // it from the start.
                Object listFStores = getFileStores();
                if (isWindowsOS) {
                    Class<?> windowsFileStoreClass = Class.forName(windowsFileStoreClassName);
                    // Finds the store whose private "root" string equals this File's path text, or
                    // null when none does.
                    Object wfStore = (Object) getFileStore(listFStores, fDisk, windowsFileStoreClass, "root");

                    if (wfStore != null) {
                        f = windowsFileStoreClass.getDeclaredField("volType");
                        f.setAccessible(true);
                        // volType is a private int field, while type() and name() are public
                        // FileStore methods that are called reflectively here.
                        volType = (Integer) f.get(wfStore);

                        m = windowsFileStoreClass.getMethod("type");
                        m.setAccessible(true);
                        String type = (String) m.invoke(wfStore);

                        m = windowsFileStoreClass.getMethod("name");
                        m.setAccessible(true);
                        String name = (String) m.invoke(wfStore);

                        if (!isProperObj) {
                            // Only used when no display name was found: with a volume name "Data"
                            // and label "(D:)" the row reads "Data (D:)"; an empty name leaves the
                            // label as it is.
                            rowData = emptyText.equals(name) ? rowData : name + " " + rowData;
                        }
                        if (DebugFlags.systemIndexDebug) {
                            CbsConfig.getSystemLog().logMessage(DebugFlags.systemStatusDebugPrefix + "[listDiskUsage] fDisk: " + fDisk.toString() + ", volType: "
                                + volType + ", type:" + type + ", name: " + name, SystemLog.Type.SystemStatusInfo);
                        }
                    }

                    // Fixed is checked first, then remote, then removable; a disk whose volume
                    // type matches none of them keeps an empty type for the check below.
                    if (driveFixed != unsetInt && driveFixed == volType) {
                        diskType = ListDiskUsageView.DiskType.HARDDISK.getId();
                    }
                    else if (driveRemote != unsetInt && driveRemote == volType) {
                        diskType = ListDiskUsageView.DiskType.MAP_DRIVE.getId();
                    }
                    else if (driveRemovable != unsetInt && driveRemovable == volType) {
                        diskType = ListDiskUsageView.DiskType.USB.getId();
                    }
                }
                else {
                    // On non-Windows systems the store's type is read only for the debug log; each
                    // disk is classed as a hard disk whether or not a matching store was found.
                    Class<?> unixFileStoreClass = Class.forName(unixFileStoreClassName);
                    Object ufStore = (Object) getFileStore(listFStores, fDisk, unixFileStoreClass, "file");
                    if (ufStore != null) {
                        m = unixFileStoreClass.getMethod("type");
                        m.setAccessible(true);
                        String type = (String) m.invoke(ufStore);

                        if (DebugFlags.systemIndexDebug) {
                            CbsConfig.getSystemLog().logMessage(
                                DebugFlags.systemStatusDebugPrefix + "[listDiskUsage] " + "fDisk: " + fDisk.toString() + ", type: " + type,
                                SystemLog.Type.SystemStatusInfo);
                        }
                    }

                    diskType = ListDiskUsageView.DiskType.HARDDISK.getId();
                }
            } catch (Exception ex) {
                CbsConfig.getSystemLog().logException("[Index.listDiskUsage] ", ex, SystemLog.Type.SystemStatusError);
                // Any reflection failure is logged, and the disk is then classed as a hard disk so
                // the row still appears.
                diskType = ListDiskUsageView.DiskType.HARDDISK.getId();
            }

            // Only reachable on Windows when no drive constant matched. A disk that reports zero
            // total and zero free space, as File does when it cannot find a partition, is
            // inaccessible; any other is unknown.
            if (emptyText.equals(diskType)) {
                // Check if Inaccessible Type
                if (fDisk.getTotalSpace() == 0 && fDisk.getFreeSpace() == 0) {
                    diskType = ListDiskUsageView.DiskType.INNACCESSIBLE.getId();
                }
                else {
                    diskType = ListDiskUsageView.DiskType.UNKNOWN.getId();
                }
            }

            // The row id is the File's hashCode, not the counter; count only numbers the bar ids
            // "barDiskUsage0", "barDiskUsage1" and so on.
            listRows.add(new ListTableRow(getDiskUsageColumns(fDisk.hashCode(), count++, rowData, diskType, fDisk.getTotalSpace(), fDisk.getFreeSpace()),
                fDisk.hashCode(), false, false, false));

        }

        lb.setRows(listRows);
        lb.setCurrentView(diskUsageView);
        lb.setViews(ListDiskUsageView.getViews(null));
    }

    /**
     * Calls FileSystems.getDefault() reflectively, passing the placeholder as receiver since the
     * method is static, then calls getFileStores on the result; the returned Iterable is passed
     * around as a plain Object.
     */
    private Object getFileStores() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method m;
        m = Class.forName(fileSystemsClassName).getMethod("getDefault");
        m.setAccessible(true);
        Object defLyObj = m.invoke(emptyText);

        m = Class.forName(fileSystemClassName).getMethod("getFileStores");
        m.setAccessible(true);

        return m.invoke(defLyObj);
    }

    /**
     * Linear search over the stores for the first one whose key text equals the File's path text,
     * returning null when none does. The named field is a String for the Windows store and a path
     * object, turned into text through toString, otherwise. A store of another class makes f.get
     * throw, which ends the search with an exception that the caller catches.
     */
    private Object getFileStore(Object pListFStores, File pFDisk, Class<?> pFStoreClass, String pFieldName)
        throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        for (Object fStoreObj: (Iterable) pListFStores) {
            Method m;
            Field f = pFStoreClass.getDeclaredField(pFieldName);
            f.setAccessible(true);

            String fStoreStr = null;

            if ("root".equals(pFieldName)) {
                fStoreStr = (String) f.get(fStoreObj);
            }
            else {
                m = Class.forName(unixPathClassName).getMethod("toString");
                m.setAccessible(true);

                fStoreStr = (String) m.invoke(f.get(fStoreObj));
            }

            // The match is exact and case-sensitive string equality between the File's path text
            // and the store's key.
            if (!pFDisk.toString().equals(fStoreStr)) {
                continue;
            }

            return fStoreObj;
        }

        return null;
    }

    /**
     * Maps the all and free-space view ids to their views and returns null for any other id.
     */
    private ListDiskUsageView getDiskUsageCurrentView(long pViewId) {
        if (pViewId == ListDiskUsageView.ALL_VIEW.getId()) {
            return ListDiskUsageView.ALL_VIEW;
        }
        else if (pViewId == ListDiskUsageView.FREE_SPACE_VIEW.getId()) {
            return ListDiskUsageView.FREE_SPACE_VIEW;
        }
        else {
            return null;
        }
    }

    /**
     * Computes used space as total minus free, and the used percentage with integer division. The
     * bar is red above 80, yellow above 50 and green otherwise. Example: 500 GB total with 100 GB
     * free gives 400 GB used and 80 percent, which is yellow because it is not above 80. A total
     * of 0 gives 0 percent.
     */
    private ArrayList<ListTableColumn> getDiskUsageColumns(long pRowId, long pCount, String pDiskPath, String pDiskType, long pTotalSpace,
        long pFreeSpace) {
        long usedSpace = pTotalSpace - pFreeSpace;
        long usedSpacePercent = (pTotalSpace == 0) ? 0 : (usedSpace * 100) / pTotalSpace;
        String appStartColor = "green";
        if (usedSpacePercent > 80) {
            appStartColor = "red";
        }
        else if (usedSpacePercent > 50) {
            appStartColor = "yellow";
        }

        ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
        columns.add(new ListTableColumn(new IConstant$Column(ListDiskUsageView.ID_COLUMN, false, true), pRowId)); // row id
        columns.add(new ListTableColumn(new IConstant$Column(ListDiskUsageView.TYPE_COLUMN, true, ListDiskUsageView.SORTABLE), pDiskType)); // type
        columns.add(new ListTableColumn(new IConstant$Column(ListDiskUsageView.NAME_COLUMN, true, ListDiskUsageView.SORTABLE), pDiskPath)); // path
        columns.add(new ListTableColumn(new IConstant$Column(ListDiskUsageView.BAR_CHART_COLUMN, true, false),
            getBarChartLineDiv("barDiskUsage" + pCount, Long.toString(usedSpacePercent), appStartColor))); // barChart
        columns.add(new ListTableColumn(new IConstant$Column(ListDiskUsageView.USED_COLUMN, true, false), NumberUtil.formatSize(usedSpace) + "B")); // used
        columns.add(new ListTableColumn(new IConstant$Column(ListDiskUsageView.FREE_COLUMN, true, false), NumberUtil.formatSize(pFreeSpace) + "B")); // free

        return columns;
    }

    /**
     * Lists the configured storage destinations that the requesting admin may see, refreshing
     * total and free space only for local destinations, and builds one row each.
     */
    private void listCloudStorageUsage(ShowSystemStatusBean pShowSysStatusBean, Admin pRequestAdmin, HttpServletRequest pReq) {
        if (pShowSysStatusBean == null) {
            return;
        }

        ListCloudStorageUsageBean lb = pShowSysStatusBean.getListCloudStorageUsage();
        if (lb == null) {
            lb = new ListCloudStorageUsageBean();
        }

        long currentViewId = lb.getSelectViewId() == 0L ? CloudStorageUsageView.ALL_VIEW.getId() : lb.getSelectViewId();
        if (lb.getCurrentView().getId() != currentViewId) {
            lb.setCurrentPage(1);
        }
        CloudStorageUsageView cloudStorageUsageView = getCloudStorageUsageView(currentViewId);

        // Same collection choice as the disk table: insertion order for the all view, and a
        // RepBSetList built with the destination free-space comparator for the free-space view.
        Collection<EditDestinationBean> listCloudStorageUsage = new ArrayList<EditDestinationBean>();
        if (currentViewId == CloudStorageUsageView.ALL_VIEW.getId()) {
            listCloudStorageUsage = new ArrayList<EditDestinationBean>();
        }
        if (currentViewId == CloudStorageUsageView.FREE_SPACE_VIEW.getId()) {
            listCloudStorageUsage = new RepBSetList(Comparators.destinationFreeSpaceComparator);
        }

        Collection<EditDestinationBean> destList = CbsConfig.getDestinationSettings().getDestinationsCol();
        for (EditDestinationBean destBean: destList) {
            try {
                AbstractDestination destObj = EditUser.getDestination(destBean);
                // Destinations that EditUser cannot turn into a destination object are left out of
                // the table.
                if (destObj == null) {
                    continue;
                }

                // Destinations whose owner is restricted for this admin are skipped before any
                // sizes are read.
                if (CbsConfig.getAdminManager().isRestricted(pRequestAdmin, destBean.getOwner())) {
                    continue;
                }

                // Sizes are fetched live only for local destinations; any other destination keeps
                // whatever sizes its bean already holds. A failed size read is logged, and the
                // destination is still listed.
                if (destObj instanceof LocalDestination) {
                    try {
                        destBean.setTotalSpace(destObj.getTotalSize());
                        destBean.setFreeSpace(destObj.getFreeSize());
                    } catch (IOException e) {
                        CbsConfig.getSystemLog().logError("[Index.listCloudStorageUsage]", e, SystemLog.Type.SystemConfigError);
                    }
                }

                listCloudStorageUsage.add(destBean);
            } catch (Exception ex) {
                CbsConfig.getSystemLog().logError("[Index.listCloudStorageUsage]", ex, SystemLog.Type.SystemConfigError);
            }
        }

        // Construct table rows
        ArrayList<ListTableRow> listRows = new ArrayList<ListTableRow>();
        int count = 0;
        // The type column gets an image id derived from the destination's type, and ids follow the
        // same count and count - 1 pattern as the other tables.
        for (EditDestinationBean s: listCloudStorageUsage) {
            listRows.add(new ListTableRow(
                getCloudStorageUsageColumns(count, count++, s.getName(), IConstant.DestinationType.getImageId(s.getDestination()), s.getTotalSpace(),
                    s.getFreeSpace(), pReq),
                count - 1, false, false, false));
        }

        lb.setRows(listRows);
        lb.setCurrentView(cloudStorageUsageView);
        // The cast to Connection picks the Connection overload of getViews.
        lb.setViews(CloudStorageUsageView.getViews((Connection) null));
    }

    private CloudStorageUsageView getCloudStorageUsageView(long pViewId) {
        if (pViewId == CloudStorageUsageView.ALL_VIEW.getId()) {
            return CloudStorageUsageView.ALL_VIEW;
        }
        else if (pViewId == CloudStorageUsageView.FREE_SPACE_VIEW.getId()) {
            return CloudStorageUsageView.FREE_SPACE_VIEW;
        }
        else {
            return null;
        }
    }

    /**
     * Used space stays at -1 and the percentage at 0 unless both sizes are non-negative. The text
     * columns also require a non-negative used space, so free larger than total leaves them empty.
     * Example: total 1000 and free 300 give 700 used and 70 percent, shown yellow; a total of -1
     * gives a green 0 bar with empty text.
     */
    private ArrayList<ListTableColumn> getCloudStorageUsageColumns(long pRowId, long pCount, String pDestName, String pDestType, long pTotalSpace,
        long pFreeSpace, HttpServletRequest pReq) {
        long usedSpace = unsetLong;
        long usedSpacePercent = 0;
        if (pTotalSpace >= 0 && pFreeSpace >= 0) {
            usedSpace = pTotalSpace - pFreeSpace;
            usedSpacePercent = (pTotalSpace == 0) ? 0 : (usedSpace * 100) / pTotalSpace;
        }
        String appStartColor = "green";
        if (usedSpacePercent > 80) {
            appStartColor = "red";
        }
        else if (usedSpacePercent > 50) {
            appStartColor = "yellow";
        }
        boolean bHasSpaceInfo = (pTotalSpace >= 0 && pFreeSpace >= 0) && usedSpace >= 0;

        ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
        columns.add(new ListTableColumn(new IConstant$Column(CloudStorageUsageView.ID_COLUMN, false, true), pRowId)); // row id
        // The type column's header name is localized from the request, unlike the fixed names of
        // the other columns.
        columns.add(new ListTableColumn(new IConstant$Column(CloudStorageUsageView.getTypeColumnName(pReq), true, CloudStorageUsageView.SORTABLE), pDestType)); // type
        columns.add(new ListTableColumn(new IConstant$Column(CloudStorageUsageView.NAME_COLUMN, true, CloudStorageUsageView.SORTABLE), pDestName)); // name
        columns
            .add(new ListTableColumn(new IConstant$Column(CloudStorageUsageView.BAR_CHART_COLUMN, true, false),
                getBarChartLineDiv("barCloudUserStorage" + pCount, Long.toString(usedSpacePercent), appStartColor))); // barChart
        columns.add(new ListTableColumn(new IConstant$Column(CloudStorageUsageView.USED_COLUMN, true, false), bHasSpaceInfo ? NumberUtil.formatSize(usedSpace) + "B" : "")); // used
        columns.add(new ListTableColumn(new IConstant$Column(CloudStorageUsageView.FREE_COLUMN, true, false), bHasSpaceInfo ? NumberUtil.formatSize(pFreeSpace) + "B" : "")); // free
        return columns;
    }

    //------------------------------------ System Info bean --------------------------------------------------
    private void showSystemInfo(ShowSystemStatusBean pShowSysStatusBean) {
        // Takes every reading first and then stores them all on the bean. On FreeBSD the system
        // CPU load is fixed at 0 and never measured. The processor count comes straight from
        // OperatingSystemStats rather than from getNoOfProcessors.
        boolean isFreeBsd = Platform.IS_FREEBSD;
        String os = getOs();
        String arch = getArchitecture();
        int noOfProcessors = OperatingSystemStats.getProcessorCount();
        double processCpuLoad = getProcessCpuLoad();
        double systemCpuLoad = isFreeBsd ? 0: getSystemCpuLoad();
        long committedVirtualMemory = getCommittedVirtualMemory();
        long totalPhysicalMemory = getTotalPhysicalMemory();
        long freePhysicalMemory = getFreePhysicalMemory();
        long totalSwapSpace = getTotalSwapSpace();
        long freeSwapSpace = getFreeSwapSpace();
        long heapUsed = getHeapUsed();
        long maxHeap = getMaxHeap();
        long nonHeapUsed = getNonHeapUsed();
        long maxNonHeap = getMaxNonHeap();
        Collection vmArguments = getVmArguments();
        Collection classPath = getClassPath();
        String libraryPath = SystemInfo.getLibraryPath();
        Collection bootClassPath = getBootClassPath();
        Collection systemProperties = getSystemProperties();
        long liveThreads = getLiveThreads();
        long peakThreads = getPeakThreads();
        long daemonThreads = getDaemonThreads();
        long totalThreadsStarted = getTotalThreadsStarted();
        String vm = getVirtualMachine();
        String vmVersion = getVmVersion();
        String vendor = getVendor();
        String javaVersion = getJavaVersion();
        // These pool and collector lists are read here for the bean; listSubMemoryUsage and
        // listGarbageCollector read them again for their tables, so the two can differ slightly.
        Collection heapMemPoolList = getHeapMemPoolList();
        Collection nonHeapMemPoolList = getNonHeapMemPoolList();
        List garbageCollectorList = getGarbageCollectorList();

        // Set values to bean for display
        pShowSysStatusBean.setOperatingSystem(os);
        pShowSysStatusBean.setArchitecture(arch);
        pShowSysStatusBean.setNoOfProcessors(noOfProcessors);
        pShowSysStatusBean.setCommittedVirtualMemory(committedVirtualMemory);
        pShowSysStatusBean.setTotalPhysicalMemory(totalPhysicalMemory);
        pShowSysStatusBean.setFreePhysicalMemory(freePhysicalMemory);
        pShowSysStatusBean.setTotalSwapSpace(totalSwapSpace);
        pShowSysStatusBean.setFreeSwapSpace(freeSwapSpace);
        pShowSysStatusBean.setHeapUsed(heapUsed);
        pShowSysStatusBean.setMaxHeap(maxHeap);
        pShowSysStatusBean.setNonHeapUsed(nonHeapUsed);
        pShowSysStatusBean.setMaxNonHeap(maxNonHeap);
        pShowSysStatusBean.setVmArgumentsList(vmArguments);
        pShowSysStatusBean.setClassPathList(classPath);
        pShowSysStatusBean.setLibraryPath(libraryPath);
        pShowSysStatusBean.setBootClassPathList(bootClassPath);
        pShowSysStatusBean.setSystemPropertiesList(systemProperties);
        pShowSysStatusBean.setLiveThreads(liveThreads);
        pShowSysStatusBean.setPeakThreads(peakThreads);
        pShowSysStatusBean.setDaemonThreads(daemonThreads);
        pShowSysStatusBean.setTotalThreadsStarted(totalThreadsStarted);
        pShowSysStatusBean.setProcessCpuLoad(processCpuLoad);
        pShowSysStatusBean.setSystemCpuLoad(systemCpuLoad);
        pShowSysStatusBean.setVirtualMachine(vm);
        pShowSysStatusBean.setVmVersion(vmVersion);
        pShowSysStatusBean.setVendor(vendor);
        pShowSysStatusBean.setJavaVersion(javaVersion);
        pShowSysStatusBean.setHeapMemPoolList(heapMemPoolList);
        pShowSysStatusBean.setNonHeapMemPoolList(nonHeapMemPoolList);
        // The pool counts are taken from the lists just read, so they are 0 when a reader fell
        // back to an empty list.
        pShowSysStatusBean.setNumHeapPool(heapMemPoolList.size());
        pShowSysStatusBean.setNumNonHeapPool(nonHeapMemPoolList.size());
        pShowSysStatusBean.setGarbageCollectorList(garbageCollectorList);
        pShowSysStatusBean.setFreeBsd(isFreeBsd);
    }

    /**
     * Tries the native system info first and falls back to the Java-side stats, ending with an
     * empty string. Throwable is caught so that linkage errors from a missing native library also
     * reach the fallback.
     */
    private String getOs() {
        try {
            return ServerContext.getNativeSystemInfo().getOSName();
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain operating system using native library", e, SystemLog.Type.SystemConfigError);
            try {
                return OperatingSystemStats.getOsName();
            } catch (Throwable ex) {
                CbsConfig.getSystemLog().logError("Failed to obtain operating system using Java", ex, SystemLog.Type.SystemConfigError);
                return "";
            }
        }
    }

    /**
     * Same two-step fallback as getOs, for the CPU architecture.
     */
    private String getArchitecture() {
        try {
            return ServerContext.getNativeSystemInfo().getOSArch();
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain architecture using native library", e, SystemLog.Type.SystemConfigError);
            try {
                return OperatingSystemStats.getOsArch();
            } catch (Throwable ex) {
                CbsConfig.getSystemLog().logError("Failed to obtain architecture using Java", ex, SystemLog.Type.SystemConfigError);
                return "";
            }
        }
    }

    /**
     * Counts the comma-separated entries in the native CPU model text, so a text with four such
     * entries gives 4; it falls back to the Java processor count, then to -1.
     */
    private int getNoOfProcessors() {
        try {
            String cpuModel = ServerContext.getNativeSystemInfo().getCpuModel();
            return StringUtil.split(cpuModel, ",").length;
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain number of processors using native library", e, SystemLog.Type.SystemConfigError);
            try {
                return OperatingSystemStats.getProcessorCount();
            } catch (Throwable ex) {
                CbsConfig.getSystemLog().logError("Failed to obtain number of processors using Java", ex, SystemLog.Type.SystemConfigError);
                return unsetInt;
            }
        }
    }

    /**
     * On FreeBSD the process load is divided by the core count, which is raised to at least 1.
     * Elsewhere getProcessCpuLoad is called reflectively on the com.sun.management bean, which
     * reports a 0 to 1 fraction, and the result is scaled to a percentage. The percentage is
     * rounded through the "#.##" pattern, so 0.4567 becomes 45.67. Any exception returns -1
     * without logging.
     */
    public double getProcessCpuLoad() {
        OperatingSystemMXBean operatingSystemMXBean = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        DecimalFormat df = new DecimalFormat("#.##");

        try {
            if (Platform.IS_FREEBSD) {
                FreeBsdProcessCpu freeBsdProcCpu = new FreeBsdProcessCpu();
                int noOfCores = OperatingSystemStats.getProcessorCount();
                noOfCores = noOfCores < 1 ? 1: noOfCores;
                return Double.parseDouble(df.format(freeBsdProcCpu.getCpuLoad() / noOfCores));
            }
            else {
                Method m;
                m = Class.forName("com.sun.management.OperatingSystemMXBean").getMethod("getProcessCpuLoad");
                m.setAccessible(true);
                return Double.parseDouble(df.format(((double) m.invoke(operatingSystemMXBean)) * 100));
            }
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Static counterpart for the whole machine; the FreeBSD reading is rounded as is, without
     * dividing by cores, and any exception again returns -1 without logging.
     */
    public static double getSystemCpuLoad() {
        OperatingSystemMXBean operatingSystemMXBean = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        DecimalFormat df = new DecimalFormat("#.##");

        try {
            if (Platform.IS_FREEBSD) {
                return Double.parseDouble(df.format(new FreeBsdSystemCpu().getCpuLoad()));
            }
            else {
                Method m;
                m = Class.forName("com.sun.management.OperatingSystemMXBean").getMethod("getSystemCpuLoad");
                m.setAccessible(true);
                return Double.parseDouble(df.format(((double) m.invoke(operatingSystemMXBean)) * 100));
            }
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Committed virtual memory in bytes as reported by OperatingSystemStats, or -1 with a log
     * entry on failure.
     */
    public long getCommittedVirtualMemory() {
        try {
            return OperatingSystemStats.getCommittedVirtualMemory();
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain amount of committed virtual memory", e, SystemLog.Type.SystemConfigError);
            return unsetLong;
        }
    }

    /**
     * The native RAM size is multiplied by 1024 twice, so 8192 gives 8589934592 bytes. The cast to
     * long comes first because 8192 * 1024 * 1024 does not fit in an int. A missing native info
     * object returns -1 directly, without trying the Java fallback.
     */
    public long getTotalPhysicalMemory() {
        try {
            if (Platform.IS_FREEBSD) {
                return new FreeBsdMemory().getTotal();
            }
            else {
                if (ServerContext.getNativeSystemInfo() == null)
                    return -1;
                else
                    return ((long) ServerContext.getNativeSystemInfo().getRamSize()) * 1024 * 1024;
            }
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain amount of total physical memory using native library", e, SystemLog.Type.SystemConfigError);
            try {
                return OperatingSystemStats.getTotalPhysicalMemory();
            } catch (Throwable ex) {
                CbsConfig.getSystemLog().logError("Failed to obtain amount of total physical memory using Java", ex, SystemLog.Type.SystemConfigError);
                return unsetLong;
            }
        }
    }

    /**
     * FreeBSD reads its own memory stats; every other platform uses OperatingSystemStats, and
     * either failure gives -1.
     */
    public long getFreePhysicalMemory() {
        try {
            if (Platform.IS_FREEBSD) {
                return new FreeBsdMemory().getFree();
            }
            else {
                return OperatingSystemStats.getFreePhysicalMemory();
            }
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain amount of free physical memory", e, SystemLog.Type.SystemConfigError);
            return unsetLong;
        }
    }

    /**
     * Swap readings follow the same FreeBSD-or-Java split as free memory, with -1 on failure.
     */
    public long getTotalSwapSpace() {
        try {
            if (Platform.IS_FREEBSD) {
                return new FreeBsdSwapStats().getTotal();
            }
            else {
                return OperatingSystemStats.getTotalSwapSpace();
            }
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain amount of total swap space", e, SystemLog.Type.SystemConfigError);
            return unsetLong;
        }
    }

    public long getFreeSwapSpace() {
        try {
            if (Platform.IS_FREEBSD) {
                return new FreeBsdSwapStats().getFree();
            }
            else {
                return OperatingSystemStats.getFreeSwapSpace();
            }
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain amount of free swap space", e, SystemLog.Type.SystemConfigError);
            return unsetLong;
        }
    }

    /**
     * Used heap is the heap total from MemoryStats minus the runtime's free heap, taken as two
     * separate reads.
     */
    public long getHeapUsed() {
        try {
            return MemoryStats.getTotalMemory() - Runtime.getRuntime().freeMemory();
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain current heap size", e, SystemLog.Type.SystemConfigError);
            return unsetLong;
        }
    }

    public long getMaxHeap() {
        try {
            return MemoryStats.getMaxMemory();
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain maximum heap size", e, SystemLog.Type.SystemConfigError);
            return unsetLong;
        }
    }

    /**
     * Comes from the non-heap MemoryUsage; its max, read below, can be -1 when the JVM leaves it
     * undefined.
     */
    public long getNonHeapUsed() {
        try {
            return MemoryPoolStats.getNonHeapUsage().getUsed();
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain used non-heap size", e, SystemLog.Type.SystemConfigError);
            return unsetLong;
        }
    }

    public long getMaxNonHeap() {
        try {
            return MemoryPoolStats.getNonHeapUsage().getMax();
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain maximum non-heap size", e, SystemLog.Type.SystemConfigError);
            return unsetLong;
        }
    }

    /**
     * Each thread reader passes a ThreadStats count through and returns -1 with a log entry on
     * failure.
     */
    public long getLiveThreads() {
        try {
            return ThreadStats.getThreadCount2();
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain number of live threads", e, SystemLog.Type.SystemConfigError);
            return unsetLong;
        }
    }

    public long getPeakThreads() {
        try {
            return ThreadStats.getPeakThreadCount2();
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain peak number of threads", e, SystemLog.Type.SystemConfigError);
            return unsetLong;
        }
    }

    public long getDaemonThreads() {
        try {
            return ThreadStats.getDaemonThreadCount2();
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain number of daemon threads", e, SystemLog.Type.SystemConfigError);
            return unsetLong;
        }
    }

    public long getTotalThreadsStarted() {
        try {
            return ThreadStats.getTotalStartedThreadCount2();
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain number of threads started", e, SystemLog.Type.SystemConfigError);
            return unsetLong;
        }
    }

    /**
     * System property reads return null when a property is absent; the empty string is returned
     * only when the read throws.
     */
    public String getVirtualMachine() {
        try {
            return System.getProperties().getProperty("java.vm.name");
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain name of virtual machine", e, SystemLog.Type.SystemConfigError);
            return emptyText;
        }
    }

    public String getVmVersion() {
        try {
            return System.getProperties().getProperty("java.vm.version");
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain version of virtual machine", e, SystemLog.Type.SystemConfigError);
            return emptyText;
        }
    }

    public String getVendor() {
        try {
            return System.getProperties().getProperty("java.vendor");
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain name of vendor", e, SystemLog.Type.SystemConfigError);
            return emptyText;
        }
    }

    public String getJavaVersion() {
        try {
            return System.getProperties().getProperty("java.version");
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain version of Java", e, SystemLog.Type.SystemConfigError);
            return emptyText;
        }
    }

    /**
     * Returns an empty list on failure, so the callers can iterate over it without a null check.
     */
    public List<ShowSystemStatusBean.MemPoolBean> getHeapMemPoolList() {
        try {
            return getMemPoolList(MemoryPoolStats.getHeapPools());
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain the heap memory pool", e, SystemLog.Type.SystemConfigError);
            return new ArrayList<ShowSystemStatusBean.MemPoolBean>();
        }
    }

    public List<ShowSystemStatusBean.MemPoolBean> getNonHeapMemPoolList() {
        try {
            return getMemPoolList(MemoryPoolStats.getNonHeapPools());
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain the non-heap memory pool", e, SystemLog.Type.SystemConfigError);
            return new ArrayList<ShowSystemStatusBean.MemPoolBean>();
        }
    }

    /**
     * Converts each pool to a bean holding name, used bytes, used percentage and max. A max of 0
     * or less, which includes the undefined value -1, gives 0 percent; 30 used of 120 max gives
     * 25.
     */
    private List<ShowSystemStatusBean.MemPoolBean> getMemPoolList(List<MemoryPoolMXBean> pMemoryPoolMXBeanList) {
        List<ShowSystemStatusBean.MemPoolBean> memPoolBeanList = new ArrayList<ShowSystemStatusBean.MemPoolBean>();
        for (MemoryPoolMXBean memoryPoolMXBean: pMemoryPoolMXBeanList) {
            MemoryUsage usage = memoryPoolMXBean.getUsage();
            ShowSystemStatusBean.MemPoolBean memPoolBean = new ShowSystemStatusBean.MemPoolBean(memoryPoolMXBean.getName(), usage.getUsed(),
                usage.getMax() > 0 ? (usage.getUsed() * 100) / usage.getMax() : 0, usage.getMax());

            memPoolBeanList.add(memPoolBean);
        }
        return memPoolBeanList;
    }

    /**
     * One bean per collector, holding its name, total collection time and collection count; any
     * failure gives an empty list.
     */
    public List<ShowSystemStatusBean.GarbageCollectorBean> getGarbageCollectorList() {
        try {
            List<ShowSystemStatusBean.GarbageCollectorBean> garbageCollectorBeanList = new ArrayList<ShowSystemStatusBean.GarbageCollectorBean>();
            for (GarbageCollectorMXBean garbageCollectorMXBean: ManagementFactory.getGarbageCollectorMXBeans()) {
                ShowSystemStatusBean.GarbageCollectorBean garbageCollectorBean = new ShowSystemStatusBean.GarbageCollectorBean(garbageCollectorMXBean.getName(), garbageCollectorMXBean.getCollectionTime(), garbageCollectorMXBean.getCollectionCount());
                garbageCollectorBeanList.add(garbageCollectorBean);
            }
            return garbageCollectorBeanList;
        } catch (Throwable e) {
            CbsConfig.getSystemLog().logError("Failed to obtain the garbage collector", e, SystemLog.Type.SystemConfigError);
            return new ArrayList<ShowSystemStatusBean.GarbageCollectorBean>();
        }
    }

    /**
     * Splits the argument line on " -" and adds the "-" back to every piece after the first, so
     * "-Xmx1g -Dx=1" becomes "-Xmx1g" and "-Dx=1".
     */
    private Collection getVmArguments() {
        return splitString(SystemInfo.getVmArguments(), null, " -");
    }

    /**
     * The path separator depends on the OS: ";" on Windows and ":" elsewhere.
     */
    private Collection getClassPath() {
        String classPath = SystemInfo.getClassPath();
        if (SystemInfo.IS_WINDOWS) {
            return splitString(classPath, ";", null);
        }
        else {
            return splitString(classPath, ":", null);
        }
    }

    private Collection getBootClassPath() {
        String bootClassPath = SystemInfo.getBootClassPath();

        if (SystemInfo.IS_WINDOWS) {
            return splitString(bootClassPath, ";", null);
        }
        else {
            return splitString(bootClassPath, ":", null);
        }
    }

    /**
     * Each entry becomes "key: value", in the order the properties' entry set yields them.
     */
    private Collection getSystemProperties() {
        Collection properties = new ArrayList();

        for (Map.Entry<Object, Object> entry: System.getProperties().entrySet()) {
            properties.add(entry.getKey() + ": " + entry.getValue());
        }

        return properties;
    }

    /**
     * With rToken, each piece gets the token appended back, so "a.jar:b.jar" split on ":" gives
     * "a.jar:" and "b.jar:". rToken2 is used only when rToken is null. Both tokens go to
     * String.split as regular expressions, and the ones used here contain no special characters.
     * When split yields no pieces, as it does for ":" split on ":", the whole input string is
     * returned as the only element.
     */
    private Collection splitString(String s, String rToken, String rToken2) {
        Collection cols = new ArrayList();

        if (rToken != null) {
            for (String str: s.split(rToken)) {
                cols.add(str + rToken);
            }
        }
        else if (rToken2 != null) {
            boolean isFirst = true;
            for (String str: s.split(rToken2)) {
                if (isFirst) {
                    isFirst = false;
                }
                else {
                    str = rToken2.replaceAll(" ", "") + str;
                }

                cols.add(str);
            }
        }

        if (cols.size() == 0) {
            cols.add(s);
        }

        return cols;
    }
    //------------------------------------ End of System Info bean --------------------------------------------

    private void setRightButtons(HttpServletRequest request, IndexBean indexBean) {
        // Picks the button set that includes help only when HelpManager says help is shown for
        // this request.
        if (HelpManager.isShowHelp(request)) {
            indexBean.setRightButtons(IndexBean.RIGHT_BUTTONS_WITH_HELP);
        }
        else {
            indexBean.setRightButtons(IndexBean.RIGHT_BUTTONS);
        }
    }
}
