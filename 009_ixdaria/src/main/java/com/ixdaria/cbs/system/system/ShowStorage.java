/*
 * Builds the two tables of a system storage page for a Struts request: the usage of local disks
 * and the usage of each pre-defined destination. execute checks for a logged-on admin, fills the
 * form bean and forwards. listDiskUsage finds disks by reflecting into the JDK's internal file
 * store classes, classifies each one and builds rows through getDiskUsageColumns.
 * listCloudStorageUsage filters the configured destinations by admin restriction, adds up dedupe
 * statistics from every user's backup sets into per-ID DedupeTotals, and builds rows through
 * getCloudStorageUsageColumns. Both listings pick a view from the selected view id, reset paging
 * when the view changes, then write rows, current view and view list onto their sub-bean.
 */
package com.ixdaria.cbs.system.system;

import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.SystemInfo;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.ChoiceSorter;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.filechooser.FileSystemView;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class provides the local disk usage and the cloud storage usage of the pre-defined destinations
 */
public class ShowStorage extends EditTabs<ShowStorage> implements IConstant
{

    /**
     * Needs a "system" session attribute holding an Admin, and forwards to "system-logon" without
     * one. Any exception raised while filling the bean, including a form of the wrong class, is
     * logged and turned into the "failure" forward.
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        if (session.getAttribute("system") == null)
        {
            return getActionForward(mapping, "system-logon", request, response);
        }
        
        // Stays false for the configured system user, whose name and hashed password both match
        // the configuration. Any other admin takes its reseller flag, so the disk table is skipped
        // only for a reseller admin.
        boolean isRootAdmin = false;
        try
        {
            Admin adminInfo = (Admin) session.getAttribute("system");

            // The session password is hashed with StringUtil.hashPwd before it is compared with
            // the stored system password, and a mismatch in either name or hash takes this branch.
            if (!adminInfo.getName().equals(ServerContext.getConfig().getSystemUser()) || !StringUtil.hashPwd(adminInfo.getPwd()).equals(ServerContext.getConfig().getSystemPwd()))
            {
                adminInfo.getName();
                isRootAdmin = adminInfo.isResellerSysUser();
            }

            ShowStorageBean showStorageBean = (ShowStorageBean)form;

            // Set from the admin for every caller, so the page gets the reseller flag even when
            // the disk table is built.
            showStorageBean.setReseller(adminInfo.isResellerSysUser());

            // calculate Disk Usage except reseller
            if (!isRootAdmin)
            {
                listDiskUsage(showStorageBean);
            }
            // Cloud usage is listed for every admin; restriction by destination owner happens
            // inside listCloudStorageUsage.
            listCloudStorageUsage(showStorageBean, adminInfo, request);
            return getActionForward(mapping, "success", request, response);
        }

        catch (Exception exp)
        {
            DestinationManager.getLogger().logConfigError("", exp, SystemLog.Type.SystemConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * Fills the disk usage sub-bean with one row per disk. A null bean returns at once, and a view
     * id other than the two known ones throws, which execute turns into a failure forward.
     */
    @SuppressWarnings("unchecked")
    private void listDiskUsage(ShowStorageBean pBean)
    {
        Index.printDebugMessage("[ListDiskUsage] Start listing disk usage");
        if (pBean == null)
        {
            return;
        }

        ListDiskUsageBean listDiskUsage = pBean.getListDiskUsage();

        if (listDiskUsage == null)
        {
            listDiskUsage = new ListDiskUsageBean();
        }

        // A selected view id of 0 means nothing was chosen, so it falls back to the VIEW_ALL id.
        long lViewId = listDiskUsage.getSelectViewId() == 0 ? ListDiskUsageView.VIEW_ALL.getId() : listDiskUsage.getSelectViewId();

        // Reset to page 1 when switching sub-tab
        if (listDiskUsage.getCurrentView().getId() != lViewId)
        {
            listDiskUsage.setCurrentPage(1);
        }

        ListDiskUsageView lViewId2View = getDiskUsageCurrentView(lViewId);

        List<File> disks;
        if (lViewId == ListDiskUsageView.VIEW_ALL.getId())
        {
            // VIEW_ALL collects disks in a plain ArrayList in the order they are found.
            disks = new ArrayList<File>();
        }
        else if (lViewId == ListDiskUsageView.VIEW_SELECTED.getId())
        {
            // VIEW_SELECTED collects disks in a ComparatorUtil built from
            // ChoiceSorter.diskComparator instead of a plain list.
            disks = new ComparatorUtil<File>(ChoiceSorter.diskComparator);
        }
        else
        {
            throw new IllegalArgumentException("[ShowStorage.listDiskUsage] Invalid lViewId '" + lViewId + "'");
        }
        // On non-Windows systems each mount point is read from the private "file" field of
        // sun.nio.fs.UnixFileStore and turned into a path string. Any reflective failure ends the
        // loop, keeps the disks found so far and is logged.
        if (!SystemInfo.IS_WINDOWS)
        {
            try
            {
                for (Object fileStore : ((Iterable) getFileStores()))
                {
                    String fileSystemPath = null;

                    Class unixFileStoreCls = Class.forName("sun.nio.fs.UnixFileStore");
                    Field fileField = unixFileStoreCls.getDeclaredField("file");
                    fileField.setAccessible(true);
                    Class unixPathCls = Class.forName("sun.nio.fs.UnixPath");
                    Method toString = unixPathCls.getMethod("toString");
                    toString.setAccessible(true);
                    fileSystemPath = (String)toString.invoke(fileField.get(fileStore));

                    if (fileSystemPath != null)
                    {
                        disks.add(new File(fileSystemPath));
                    }
                }
            }
            catch (Exception e)
            {
                DestinationManager.getLogger().logException("[listDiskUsage]", e, SystemLog.Type.SystemStatusError);
            }
        }

        // make sure disk list is not empty
        if(disks.isEmpty())
        {
            Collections.addAll(disks, File.listRoots());
        }

        ArrayList<ListTableRow> rowArray = new ArrayList<ListTableRow>();

        // Sequence number that gives each bar div a distinct id; it is incremented while each
        // row's arguments are built.
        int i = 0;
        // -1 means the drive-type constant could not be read; the checks below require a value
        // other than -1, so a failed lookup leaves the type empty.
        int fixedType = -1;
        int remoteType = -1;
        int removableType = -1;

        FileSystemStat fStat = FileSystemStat.getInstance();
        // Reads the drive-type constants from private static fields of
        // sun.nio.fs.WindowsConstants; the argument passed to get is ignored for static fields.
        // Failures are logged only when DebugFlags is enabled.
        if (SystemInfo.IS_WINDOWS)
        {
            try
            {
                // fixedType is for Hard Disk
                Class windowsConstantsCls = Class.forName("sun.nio.fs.WindowsConstants");
                Field valueField = windowsConstantsCls.getDeclaredField("DRIVE_FIXED");
                valueField.setAccessible(true);
                fixedType = (int)valueField.get("");

                // remoteType is for Map Disk
                valueField = windowsConstantsCls.getDeclaredField("DRIVE_REMOTE");
                valueField.setAccessible(true);
                remoteType = (int)valueField.get("");

                // removableType is for USB Disk.
                valueField = windowsConstantsCls.getDeclaredField("DRIVE_REMOVABLE");
                valueField.setAccessible(true);
                removableType = (int)valueField.get("");

                if (DebugFlags.enabled)
                {
                    DestinationManager.getLogger().logStatus(DebugFlags.prefix + "[ShowStorage.ListDiskUsage] DRIVE_FIXED: " + fixedType + ", DRIVE_REMOTE: " + remoteType + ", DRIVE_REMOVABLE: " + removableType, SystemLog.Type.SystemStatusError);
                }
            }
            catch (Exception e)
            {
                if (DebugFlags.enabled)
                {
                    DestinationManager.getLogger().logException(DebugFlags.prefix + "[ShowStorage.ListDiskUsage] ", e, SystemLog.Type.SystemStatusError);
                }
            }
        }

        for (File fDisk : disks)
        {
            String name = fDisk.toString();

            Index.printDebugMessage("[ShowStorage.ListDiskUsage] Start showing disk information name = '" + name);
            boolean isSucc = true;

            if (SystemInfo.IS_WINDOWS)
            {
                // Fallback name built from the root path, for example "C:\" becomes "(C:)"; it is
                // replaced by the shell display name when that name is not empty.
                name = "(" + name.replace(File.separator, "") + ")";

                try
                {
                    FileSystemView fsv = FileSystemView.getFileSystemView();
                    name = "".equals(fsv.getSystemDisplayName(fDisk)) ? name : fsv.getSystemDisplayName(fDisk);
                    if (DebugFlags.enabled)
                    {
                        DestinationManager.getLogger().logStatus(DebugFlags.prefix + "[ShowStorage.ListDiskUsage] SystemDisplayName: " + fsv.getSystemDisplayName(fDisk) + ", SystemTypeDescription: " + fsv.getSystemTypeDescription(fDisk), SystemLog.Type.SystemStatusInfo);
                    }
                }
                catch (Exception e)
                {
                    // A failed display-name lookup leaves the "(C:)" form, and the flag makes the
                    // volume name from the file store get prefixed below.
                    isSucc = false;
                    if (DebugFlags.enabled)
                    {
                        DestinationManager.getLogger().logException(DebugFlags.prefix + "[listDiskUsage] ", e, SystemLog.Type.SystemStatusError);
                    }
                }
            }

            String type = "";
            int volType = -1;
            try
            {
                // The file stores are enumerated again for every disk, because getFileStore walks
                // a fresh iterable each time.
                Object fileStores = getFileStores();
                if (SystemInfo.IS_WINDOWS)
                {
                    // To judge if the disk is Hard Disk, Map Disk or USB
                    Class windowsFileStoreCls = Class.forName("sun.nio.fs.WindowsFileStore");
                    // Matches on the store's private "root" string, such as "C:\". With no match
                    // volType stays -1, no type is chosen, and the empty-type branch further down
                    // decides.
                    Object fileStore = getFileStore(fileStores, fDisk, windowsFileStoreCls, "root");
                    if (fileStore != null)
                    {
                        Field typeField = windowsFileStoreCls.getDeclaredField("volType");
                        typeField.setAccessible(true);
                        volType = (int)typeField.get(fileStore);

                        Method typeM = windowsFileStoreCls.getMethod("type");
                        typeM.setAccessible(true);
                        String driveType = (String) typeM.invoke(fileStore);

                        Method fileStoreName = windowsFileStoreCls.getMethod("name");
                        fileStoreName.setAccessible(true);
                        String name1 = (String)fileStoreName.invoke(fileStore);
                        // Only when the display name failed: for example volume name "Data" and
                        // "(D:)" give "Data (D:)"; an empty volume name leaves "(D:)".
                        if(!isSucc)
                        {
                            if(!"".equals(name1))
                                name = name1 + " " + name;
                        }

                        if (DebugFlags.enabled)
                        {
                            DestinationManager.getLogger().logStatus(DebugFlags.prefix + "[ShowStorage.ListDiskUsage] fDisk: " + fDisk.toString() + ", volType: " + volType + ", type:" + driveType + ", name: " + name1, SystemLog.Type.SystemStatusInfo);
                        }
                    }

                    // volType is compared with each constant in turn: fixed maps to HARDDISK,
                    // remote to MAP_DRIVE, removable to USB.
                    if (fixedType != -1 && fixedType == volType)
                    {
                        type = ListDiskUsageView.DiskType.HARDDISK.getId();
                    }
                    else if (remoteType != -1 && remoteType == volType)
                    {
                        type = ListDiskUsageView.DiskType.MAP_DRIVE.getId();
                    }
                    else if (removableType != -1 && removableType == volType)
                    {
                        type = ListDiskUsageView.DiskType.USB.getId();
                    }
                }
                else
                {
                    // On Unix the store is looked up only to log its type at debug level; every
                    // disk is typed HARDDISK whether or not a store matched.
                    Class unixFileStoreCls = Class.forName("sun.nio.fs.UnixFileStore");
                    Object fileStore = getFileStore(fileStores, fDisk, unixFileStoreCls, "file");
                    if (fileStore != null)
                    {
                        Method typeM = unixFileStoreCls.getMethod("type");
                        typeM.setAccessible(true);
                        String diskType = (String) typeM.invoke(fileStore);
                        if (DebugFlags.enabled)
                        {
                            DestinationManager.getLogger().logStatus(DebugFlags.prefix + "[ShowStorage.ListDiskUsage] fDisk: " + fDisk.toString() + ", type: " + diskType, SystemLog.Type.SystemStatusInfo);
                        }
                    }
                    type = ListDiskUsageView.DiskType.HARDDISK.getId();
                }
            }
            catch (Exception exp)
            {
                DestinationManager.getLogger().logException("[ShowStorage.ListDiskUsage] ", exp, SystemLog.Type.SystemStatusError);
                // Any reflective failure for one disk is logged and the disk is still listed as
                // HARDDISK.
                type = ListDiskUsageView.DiskType.HARDDISK.getId();
            }

            try
            {
                // Type is still empty only on Windows, when volType matched none of the three
                // constants. Zero usable and zero total space is shown as INNACCESSIBLE, anything
                // else as UNKNOWN.
                if("".equals(type))
                {
                    if((fStat.getUsableSpace(fDisk.getAbsolutePath()) == 0) && (fStat.getTotalSpace(fDisk.getAbsolutePath()) == 0))
                    {
                        type = ListDiskUsageView.DiskType.INNACCESSIBLE.getId();
                    }
                    else
                    {
                        type = ListDiskUsageView.DiskType.UNKNOWN.getId();
                    }
                }

                // The disk's hashCode serves as both the row key and the id column. Total and
                // usable space are fetched from FileSystemStat by absolute path, and a Throwable
                // here drops only this row while the loop continues.
                ListTableRow row = new ListTableRow(getDiskUsageColumns(fDisk.hashCode(), i++, name, type, fStat.getTotalSpace(fDisk.getAbsolutePath()), fStat.getUsableSpace(fDisk.getAbsolutePath())), fDisk.hashCode(), false, false, false);
                rowArray.add(row);
            }
            catch (Throwable thr)
            {
                DestinationManager.getLogger().logException("[ShowStorage.ListDiskUsage] ", thr, SystemLog.Type.SystemStatusError);
            }

            Index.printDebugMessage("[ShowStorage.ListDiskUsage] Finished showing disk information name = '" + name);
        }

        // The new rows replace the previous ones, and the current view is stored so the next
        // request can detect a view change.
        listDiskUsage.setRows(rowArray);
        listDiskUsage.setCurrentView(lViewId2View);
        listDiskUsage.setViews(ListDiskUsageView.getViews(null));

        Index.printDebugMessage("[ShowStorage.ListDiskUsage] Finished listing disk usage");
    }

    /**
     * Maps a view id back to its constant, or null for any other id; listDiskUsage has already
     * thrown for such ids before using the result.
     */
    private ListDiskUsageView getDiskUsageCurrentView(long lViewId)
    {
        if (lViewId == ListDiskUsageView.VIEW_ALL.getId())
        {
            return ListDiskUsageView.VIEW_ALL;
        }
        else if (lViewId == ListDiskUsageView.VIEW_SELECTED.getId())
        {
            return ListDiskUsageView.VIEW_SELECTED;
        }

        return null;
    }
    
    // Gets the file stores of the default file system through reflection
    private Object getFileStores() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        Class fileSystemsCls = Class.forName("java.nio.file.FileSystems");
        Method method = fileSystemsCls.getMethod("getDefault");
        method.setAccessible(true);
        Object fileSystem = method.invoke("");

        Class fileSystemCls = Class.forName("java.nio.file.FileSystem");
        Method method2 = fileSystemCls.getMethod("getFileStores");
        method2.setAccessible(true);
        Object fileStores = method2.invoke(fileSystem);
        return fileStores;
    }

    /**
     * Builds the id, type, name, bar, used and free cells. For example total 500 and free 100 give
     * used 400 and 80 percent, which is yellow because red needs more than 80; 51 to 80 is yellow,
     * 50 or less is green, and a zero total shows 0 percent.
     */
    private ArrayList<ListTableColumn> getDiskUsageColumns(long id, long seq, String name, String type, long total, long free)
    {
        long used = total - free;
        // Integer division truncates, so 799 used of 1000 gives 79 rather than 80.
        long percentUsed = total == 0 ? 0 : used * 100 / total;

        String pctSymbol = "green";
        if (percentUsed > 80)
        {
            pctSymbol = "red";
        }
        else if (percentUsed > 50)
        {
            pctSymbol = "yellow";
        }

        List<ListTableColumn> colArray = new ArrayList<ListTableColumn>();
        colArray.add(new ListTableColumn(new IConstant$Column(ListDiskUsageView.ID_COLUMN, false, true), Long.valueOf(id)));
        colArray.add(new ListTableColumn(new IConstant$Column(ListDiskUsageView.TYPE_COLUMN, true, ListDiskUsageView.PARENT_COLUMN), type));
        colArray.add(new ListTableColumn(new IConstant$Column(ListDiskUsageView.NAME_COLUMN, true, ListDiskUsageView.PARENT_COLUMN), name));
        colArray.add(new ListTableColumn(new IConstant$Column(ListDiskUsageView.BAR_COLUMN, true, false), getBarChartLineDiv("barDiskUsage" + seq, Long.toString(percentUsed), pctSymbol)));
        // Sizes are formatted by NumberUtil.formatSize with "B" appended.
        colArray.add(new ListTableColumn(new IConstant$Column(ListDiskUsageView.USED_COLUMN, true, false), NumberUtil.formatSize(used) + "B"));
        colArray.add(new ListTableColumn(new IConstant$Column(ListDiskUsageView.FREE_COLUMN, true, false), NumberUtil.formatSize(free) + "B"));

        return (ArrayList<ListTableColumn>) colArray;
    }

    /**
     * Returns markup only: the bar id, the percentage as a value attribute and the color name as a
     * color attribute on an inner div of fixed height.
     */
    private String getBarChartLineDiv(String id, String percentUsed, String pctSymbol)
    {
        return "<div style=\"width:100%; vertical-align: middle;\""
                + "><div id=\"" + id + "\" style=\"height:15px;\" value=\"" + percentUsed + "\" color=\"" + pctSymbol + "\""
                + "></div></div>";
    }

    // Finds the file store whose root path matches the given disk
    private Object getFileStore(Object fileStores, File fDisk, Class fileStoreCls, String name) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException
    {
        Iterator stores = ((Iterable) fileStores).iterator();
        String fileName = null;
        while(stores.hasNext())
        {
            Object fileStore = stores.next();
            Field rootField = fileStoreCls.getDeclaredField(name);
            rootField.setAccessible(true);
            if ("root".equals(name))
            {
                fileName = (String) rootField.get(fileStore);
            }
            else
            {
                Class unixPathCls = Class.forName("sun.nio.fs.UnixPath");
                Method toString = unixPathCls.getMethod("toString");
                toString.setAccessible(true);
                fileName = (String)toString.invoke(rootField.get(fileStore));
            }
            if (fDisk.toString().equals(fileName))
            {
                return fileStore;
            }
        }

        return null;
    }

    /**
     * Fills the cloud usage sub-bean with one row per pre-defined destination the admin may see,
     * plus a dedupe saving summary for each. Paging reset, view selection and the invalid-id
     * exception behave as in listDiskUsage.
     */
    private void listCloudStorageUsage(ShowStorageBean pBean, Admin pAdmin, HttpServletRequest request)
    {
        Map<String, DedupeTotals> totalsMap = new HashMap<String, DedupeTotals>();

        Index.printDebugMessage("[ShowStorage.ListCloudStorageUsage] Start listing cloud storage usage");

        if (pBean == null)
        {
            return;
        }

        ListCloudStorageUsageBean listCloudStorageUsage = pBean.getListCloudStorageUsage();

        if (listCloudStorageUsage == null)
        {
            listCloudStorageUsage = new ListCloudStorageUsageBean();
        }

        long lViewId = listCloudStorageUsage.getSelectViewId() == 0 ? CloudStorageUsageView.VIEW_ALL.getId() : listCloudStorageUsage.getSelectViewId();

        // Reset to page 1 when switching sub-tab
        if (listCloudStorageUsage.getCurrentView().getId() != lViewId)
        {
            listCloudStorageUsage.setCurrentPage(1);
        }

        CloudStorageUsageView lViewId2View = getCloudStorageUsageView(lViewId);

        List<EditDestinationBean> dests;
        if (lViewId == CloudStorageUsageView.VIEW_ALL.getId())
        {
            dests = new ArrayList<EditDestinationBean>();
        }
        else if (lViewId == CloudStorageUsageView.VIEW_SELECTED.getId())
        {
            dests = new ComparatorUtil<EditDestinationBean>(ChoiceSorter.cloudComparator);
        }
        else
        {
            throw new IllegalArgumentException("[ShowStorage.listCloudStorageUsage] Invalid lViewId '" + lViewId + "'");
        }

        for (EditDestinationBean destBean : DestinationManager.getSettings().getDestinationsCol())
        {
            String id = destBean.getID();
            // The totals entry is created before the try, so an ID still collects statistics when
            // its destination fails to build or is restricted; only beans added to dests get a
            // row. A repeated ID replaces its earlier entry.
            totalsMap.put(id, new DedupeTotals());

            try
            {
                AbstractDestination dest = EditUser.getDestination(destBean, false, "", false, false);

                Index.printDebugMessage("[ShowStorage.ListCloudStorageUsage] Show pre-defined destination ID = '" + (dest == null ? "null" : dest.getID()) + "', Name = '" + (dest == null ? "null" : dest.getName()) + "'");

                // A destination that could not be built, or whose owner is restricted for this
                // admin per AccountManager, is left out of the table.
                if (dest != null && !AccountManager.isAdminRestricted(pAdmin, destBean.getOwner()))
                {
                    // Only local destinations have total and free space refreshed here; other
                    // types keep whatever space values the bean already carries. An IOException is
                    // logged and the bean is still listed.
                    if (dest instanceof LocalDestination)
                    {
                        try
                        {
                            Index.printDebugMessage("[ShowStorage.ListCloudStorageUsage] Start calculating the total size and free space'");

                            destBean.setTotalSpace(dest.getTotalSize());
                            destBean.setFreeSpace(dest.getFreeSize());

                            Index.printDebugMessage("[ShowStorage.ListCloudStorageUsage] Finished calculating the total size and free space'");
                        }
                        catch (IOException exp)
                        {
                            DestinationManager.getLogger().logConfigError("[ShowStorage.ListCloudStorageUsage]", exp, SystemLog.Type.SystemConfigError);
                        }
                    }
                    dests.add(destBean);
                }

                Index.printDebugMessage("[ShowStorage.ListCloudStorageUsage] Finished showing pre-defined destination ID = '" + (dest == null ? "null" : dest.getID()) + "', Name = '" + (dest == null ? "null" : dest.getName()) + "'");
            }
            catch (Exception exp)
            {
                // A failure for one destination is logged as a config error and the loop moves on
                // to the next.
                DestinationManager.getLogger().logConfigError("[ShowStorage.ListCloudStorageUsage]", exp, SystemLog.Type.SystemConfigError);
            }
        }

        // Sum up the dedupe statistics of every user's destinations per pre-defined destination
        for (User u : ServerContext.getUserManager().getUsers())
        {
            Iterator<BackupSet> itr = u.getBackupSetList().iterator();

            while (itr.hasNext())
            {
                BackupSet bs = itr.next();

                for (AbstractDestination dest : bs.getDestinationSettings().getDestinationList())
                {
                    // A user's destination ID is mapped back through
                    // getPreemptedDestinationOriginalID so it can match a pre-defined ID key.
                    String id = User.getPreemptedDestinationOriginalID(dest.getID());
                    DedupeTotals totals = totalsMap.get(id);
                    if (totals == null)
                    {
                        continue; // not a pre-defined destination
                    }
                    StatisticsBean.DedupeSaving dedupeSaving = dest.getStatistics().getDedupeSaving();
                    // Sizes add up across users and backup sets: two sets on the same destination,
                    // each with data 10 and original 40, give totals of 20 and 80.
                    totals.dataSize += dedupeSaving.getDataSize();
                    totals.originalSize += dedupeSaving.getOriginalSize();

                    totalsMap.put(id, totals);
                }
            }
        }

        int i = 0;

        ArrayList<ListTableRow> rowArray = new ArrayList<ListTableRow>();

        for (EditDestinationBean destBean : dests)
        {
            DedupeTotals totals = totalsMap.get(destBean.getID());
            // The loop index fills both the id column and the bar sequence, and the row key is the
            // current time in milliseconds. The type cell shows the image id of the destination
            // type.
            ListTableRow row = new ListTableRow(getCloudStorageUsageColumns(i, i, destBean.getName(), IConstant.DestinationType.getImageId(destBean.getDestination()), destBean.getTotalSpace(), destBean.getFreeSpace(), request, getDedupedSavingSummary(totals)), System.currentTimeMillis(), false, false, false);
            rowArray.add(row);
            i++;
        }

        listCloudStorageUsage.setRows(rowArray);
        listCloudStorageUsage.setCurrentView(lViewId2View);
        // The views come from getViews with a null Connection.
        listCloudStorageUsage.setViews(CloudStorageUsageView.getViews((Connection)null));

        Index.printDebugMessage("[ShowStorage.ListCloudStorageUsage] Finished listing cloud storage usage");
    }

    /**
     * Passes the original size first and the stored data size second. A missing entry is
     * summarized as zero for both sizes.
     */
    private String getDedupedSavingSummary(DedupeTotals pTotals)
    {
        if (pTotals == null)
        {
            return ReportGenerator.buildSummary(0, 0);
        }
        long dataSize = pTotals.dataSize;

        long originalSize = pTotals.originalSize;
        return ReportGenerator.buildSummary(originalSize, dataSize);
    }

    /**
     * Maps a view id back to its constant, or null for any other id; the caller has already thrown
     * for such ids.
     */
    private CloudStorageUsageView getCloudStorageUsageView(long lViewId)
    {
        if (lViewId == CloudStorageUsageView.VIEW_ALL.getId())
        {
            return CloudStorageUsageView.VIEW_ALL;
        }
        else if (lViewId == CloudStorageUsageView.VIEW_SELECTED.getId())
        {
            return CloudStorageUsageView.VIEW_SELECTED;
        }

        return null;
    }
    
    /**
     * A negative total or free marks the sizes invalid: percent stays 0, the bar is green, and the
     * used and free cells are blank. Used space above total, for example total 1000 and free 1200
     * giving used -200 and -20 percent, keeps the green bar but blanks both cells through the
     * check on used. Total 1000 and free 300 give 70 percent, shown yellow.
     */
    private ArrayList<ListTableColumn> getCloudStorageUsageColumns(long id, long seq, String name, String type, long total, long free, HttpServletRequest request, String dedupedSaving)
    {
        long percentUsed = 0;
        long used = -1;
        boolean isValid = true;

        if (total < 0 || free < 0)
        {
            isValid = false;
        }
        
        if (isValid)
        {
            used = total - free;
            percentUsed = total == 0 ? 0 : used * 100 / total;
        }

        String pctSymbol = "green";
        if (percentUsed > 80)
        {
            pctSymbol = "red";
        }
        else if (percentUsed > 50)
        {
            pctSymbol = "yellow";
        }
        
        isValid = isValid && used >= 0;
        
        List<ListTableColumn> colArray = new ArrayList<ListTableColumn>();
        colArray.add(new ListTableColumn(new IConstant$Column(CloudStorageUsageView.ID_COLUMN, false, true), Long.valueOf(id)));
        // The type column header is chosen from the request, while the other columns use fixed
        // constants.
        colArray.add(new ListTableColumn(new IConstant$Column(CloudStorageUsageView.getTypeColumn(request), true, CloudStorageUsageView.PARENT_COLUMN), type));
        colArray.add(new ListTableColumn(new IConstant$Column(CloudStorageUsageView.NAME_COLUMN, true, CloudStorageUsageView.PARENT_COLUMN), name));
        colArray.add(new ListTableColumn(new IConstant$Column(CloudStorageUsageView.BAR_COLUMN, true, false), getBarChartLineDiv("barCloudUserStorage"+seq, Long.toString(percentUsed), pctSymbol)));
        colArray.add(new ListTableColumn(new IConstant$Column(CloudStorageUsageView.USED_COLUMN, true, false), isValid ? (NumberUtil.formatSize(used) + "B") : ""));
        colArray.add(new ListTableColumn(new IConstant$Column(CloudStorageUsageView.FREE_COLUMN, true, false), isValid ? (NumberUtil.formatSize(free) + "B") : ""));
        // The extra dedupe column carries the summary string built by getDedupedSavingSummary.
        colArray.add(new ListTableColumn(new IConstant$Column(CloudStorageUsageView.DEDUPE_COLUMN, true, false), dedupedSaving));

        return (ArrayList<ListTableColumn>) colArray;
    }

}
