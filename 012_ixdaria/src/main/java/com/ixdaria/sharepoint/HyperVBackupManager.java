/*
 * Drives the Hyper-V side of a backup set: it gathers the virtual machine files and disks to back
 * up, manages checkpoints and VM attachment, and runs change block tracking (CBT). A static
 * factory picks an OS-specific subclass. Callers use setSelectedSources, then startBackup, then
 * getComponentFiles or collectFiles, and end with endBackup. Files to back up pass through
 * addBackupPath or addDisk into backupFiles, and progress and errors are reported as events on
 * vssDatabase. The CBT state is shared by getCbtImages, registerCbtDisks, the pending removals and
 * cleanupCbt, and is torn down in endBackup or cancel; it stays null when tracking could not be
 * set up.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.SeekableInput;
import com.ixdaria.afc.microsoft.AbstractChangeBlockTracking;
import com.ixdaria.afc.microsoft.AbstractDiskImage;
import com.ixdaria.afc.microsoft.CbtServiceException;
import com.ixdaria.afc.microsoft.Cluster;
import com.ixdaria.afc.microsoft.ClusterGroup;
import com.ixdaria.afc.microsoft.ExchangeBlankException;
import com.ixdaria.afc.microsoft.ExchangeEmptyMessageException;
import com.ixdaria.afc.microsoft.ExchangeException;
import com.ixdaria.afc.microsoft.ExchangeMessageException;
import com.ixdaria.afc.microsoft.HyperVManager;
import com.ixdaria.afc.microsoft.MSHyperVManager;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.microsoft.SeekableFileStream;
import com.ixdaria.afc.microsoft.VhdImage2;
import com.ixdaria.afc.microsoft.VirtualDisk;
import com.ixdaria.afc.microsoft.VmCheckpoint;
import com.ixdaria.afc.microsoft.VssComponent;
import com.ixdaria.afc.microsoft.VssFileCollector;
import com.ixdaria.afc.microsoft.WindowsVirtualization;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.afc.vssdatabase.VssDatabaseCallback;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.DirectoryIterator;
import com.ixdaria.ani.util.FileInfo;
import com.ixdaria.ani.util.RelatedSource;
import com.ixdaria.ani.util.SelectionPath;
import com.ixdaria.cloudbacko.core.action.PathTransformer;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EventListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import lombok.SneakyThrows;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public abstract class HyperVBackupManager extends AbstractBackupManager implements PathTransformer
{
    /**
     * Read once when the class loads; CBT is skipped only when this system property is exactly
     * "true", ignoring case, and any other value or no value leaves CBT to the backup set's
     * in-file delta setting.
     */
    public final static boolean CBT_DISABLED = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.msvm.cbt.disable"));

    public final static boolean DEBUG_MODE = "true".equalsIgnoreCase(System.getProperty(""));


    /**
     * Matches checkpoint names of the form "<name> - Backup - (<text>)", which is what
     * getSnapshotName builds, so deleteLeftoverSnapshots can find checkpoints left by earlier
     * runs. For example "Web01 - Backup - (x)" matches, but "Web01 - Backup" does not because the
     * bracketed part is required.
     */
    public static final Pattern BACKUP_SNAPSHOT_PATTERN = Pattern.compile("^.+ - Backup - \\(.+\\)$");

    private static final Pattern WILDCARD_FILE_PATTERN = Pattern.compile("");

    /**
     * Fixed list handed out by getBackupTypes: full, incremental and an undefined entry with an
     * empty label. The same array is returned on every call, so callers must not change it.
     */
    private static final BackupTypeInfo[] BACKUP_TYPES = new BackupTypeInfo[] {
                    new BackupTypeInfo("DATABASE", Messages2.BUNDLE.getMessage("UI_V_BACKUP_DB_FULL_BACKUP")), new BackupTypeInfo("INCREMENTAL", Messages2.BUNDLE.getMessage("UI_V_BACKUP_DB_INCREMENTAL_BACKUP")),
                    new BackupTypeInfo("NOTDEFINED", ""), };

    /**
     * Set by cancel and reset to false at the start of startBackup and getComponentFiles;
     * validateVmStatus polls it to stop waiting.
     */
    protected boolean cancelled = false;

    protected BackupSet backupSet = null;

    /**
     * True when the application version names a cluster variant; fixed in the constructor and read
     * again in reset. Several CBT steps and snapshot removal take a different path when it is set.
     */
    protected boolean clusterMode;

    /**
     * Event hub for progress, warning and failure messages; listeners are added and removed
     * through addListener and removeListener.
     */
    protected VSSDatabaseEvent vssDatabase = new VSSDatabaseEvent();

    protected MSHyperVManager hyperVHost = null;

    /**
     * Result list of the current collection: addBackupFile appends to it, getComponentFiles clears
     * and returns it, and isDuplicate scans it.
     */
    protected ArrayList backupFiles = new ArrayList();

    private ArrayList pendingItems = new ArrayList();

    private WindowsVirtualization currentHost = null;

    protected Idle idle = new Idle();

    /**
     * The selected sources; setSelectedSources stores a copy, and takeSnapshots and
     * attachRunningVms read each entry as a SelectedSource.
     */
    protected ArrayList BlockIndex2 = new ArrayList();

    /**
     * Upper-case names of VMs that already got a checkpoint; with failedVms it makes isProcessed
     * skip a VM on later passes.
     */
    protected HashSet processedVms = new HashSet();

    public final static String STOP_DETECTOR_PATH = "" + File.separator + "";

    protected RestoreContext vmManager = null;

    protected HyperVManager hyperVService;

    /**
     * One BackupTypeInfo per attached VM, used only as a holder for the VM name; isAttached
     * compares names ignoring case and detachAll empties it.
     */
    protected ArrayList attachedVms = new ArrayList();

    /**
     * Checkpoints taken by takeSnapshots, removed and cleared again by removeSnapshots.
     */
    protected ArrayList snapshotsTaken = new ArrayList();

    /**
     * Non-null only while CBT is active; isCbtRunning and most CBT methods test it, and endBackup
     * closes it and sets it back to null.
     */
    protected AbstractChangeBlockTracking cbtTracker = null;

    /**
     * Map whose values cleanupCbt reads as lists of VhdImage2; endBackup clears it in its finally
     * block after CBT cleanup.
     */
    protected HashMap backupFileMap = new HashMap();

    private ArrayList cachedList = null;

    /**
     * Disk keys queued by addPendingRemoval and processed by removePendingDisks; entries are added
     * only while cbtTracker exists.
     */
    private ArrayList pendingRemovals = new ArrayList();

    /**
     * Group names of disks added by addDisk, each kept once.
     */
    protected ArrayList backedUpDisks = new ArrayList();

    /**
     * Tracking files that deleteUnusedCbtFiles must not delete.
     */
    protected ArrayList keptFiles = new ArrayList();

    /**
     * Upper-case names of VMs whose checkpoint step failed; removeSnapshots clears it.
     */
    protected ArrayList failedVms = new ArrayList();

    private boolean cbtEnabled = false;

    protected ArrayList pendingPaths = new ArrayList();

    protected CbtStopDetector cbtStopDetector = null;

    /**
     * Set by getCbtImages when a CBT log file it checks is missing.
     */
    protected boolean logsMissing = false;

    protected BackupSession cbtContext = new BackupSession();

    protected BackupListener vmStateListener = new HyperVEventLogger(this);

    protected VssFileCollector vmCallback = new HyperVCallbackAdapter(this);

    protected ArrayList extraNames = new ArrayList();

    /**
     * Component paths (host plus VM name) gathered by getSelectedSources, looked up by
     * isSelectedName.
     */
    ArrayList selectedNames = new ArrayList();

    /**
     * Fails fast on a null backup set, then checks the version through the abstract
     * isSupportedVersion. That check runs from this constructor before subclass fields are
     * initialized, so overrides must not depend on their own instance fields.
     */
    protected HyperVBackupManager(BackupSet backupSet) throws VSSDatabaseException
    {
        if(backupSet == null)
        {
            throw new IllegalArgumentException("[MSVMBackupMgr.constructor] Backup set cannot be NULL.");
        }
        this.backupSet = backupSet;
        String sType = backupSet.getType();
        String appVersion = backupSet.getApplicationVersion();
        // An unsupported version is rejected before any Hyper-V manager is obtained, so a
        // half-built object is never returned.
        if(!isSupportedVersion(appVersion))
        {
            throw new ExchangeException(Messages.BUNDLE.getMessage("BS_HYPER_V_VERSION_MISMATCH"));
        }
        clusterMode = MSHyperVManager.isClusterVersion(appVersion);

        // handleException always throws, so a failure here ends construction with a translated
        // message and no object is returned.
        try
        {
            hyperVHost = MSHyperVManager.getInstance(sType, appVersion);
        }
        catch(ExchangeException e)
        {
            handleException(e);
        }
    }

    /**
     * Checks the OS flags in a fixed order and returns the handler for the first one that is true,
     * from 2008 up to 2025; when no flag matches, an ExchangeException is thrown instead of
     * returning null.
     */
    public static HyperVBackupManager create(BackupSet backupSet) throws VSSDatabaseException
    {
        if(SystemInfo.IS_WINDOWS_2008)
        {
            return new HyperVServerBackup(backupSet);
        }

        if(SystemInfo.IS_WINDOWS_2008_R2)
        {
            return new HyperVServerR2Backup(backupSet);
        }

        if(SystemInfo.IS_WINDOWS_2012)
        {
            return new HyperVServer2012Backup(backupSet);
        }

        if(SystemInfo.IS_WINDOWS_2012_R2)
        {
            return new HyperVServer2012R2Backup(backupSet);
        }

        if(SystemInfo.IS_WINDOWS_2016)
        {
            return new HyperVBackupHandler(backupSet);
        }
        
        if(SystemInfo.IS_WINDOWS_2019)
        {
            return new HyperVServer2019Handler(backupSet);
        }

        if(SystemInfo.IS_WINDOWS_2022)
        {
            return new HyperVServer2022Handler(backupSet);
        }

        if(SystemInfo.IS_WINDOWS_2025)
        {
            return new HyperVServer2025Handler(backupSet);
        }
        // Reached only when the host runs none of the listed Windows Server releases.
        throw new ExchangeException(Messages.BUNDLE.getMessage("BS_HYPERV_OS_NOT_SUPPORTED"));
    }

    public VSSDatabaseEvent getVssDatabase()
    {
        return this.vssDatabase;
    }

    public void addListener(EventListener listener)
    {
        this.vssDatabase.addListener(listener);
    }

    public void removeListener(EventListener listener)
    {
        this.vssDatabase.removeListener(listener);
    }

    public VssFileCollector getVssFileCollector()
    {
        return this.vmCallback;
    }

    public MSHyperVManager getHyperVManager()
    {
        return this.hyperVHost;
    }

    public void setHyperVManager(MSHyperVManager hyperVHost)
    {
        this.hyperVHost = hyperVHost;
    }

    /**
     * Stores a copy, so later changes to the caller's list do not change the selection during a
     * running backup.
     */
    public synchronized void setSelectedSources(ArrayList BlockIndex2)
    {
        this.BlockIndex2 = new ArrayList(BlockIndex2);
    }

    /**
     * Clears the cancel flag, runs the beforeBackup hook, then starts the VSS backup on the host
     * manager and marks it in progress. afterBackup runs in the finally block whether the start
     * worked or not.
     */
    public synchronized void startBackup(String host, String vm) throws VSSDatabaseException, IOException, InterruptedException
    {
        cancelled = false;
        beforeBackup(host, vm);
        // If startBackup throws, setBackupInProgress is never reached, and the exception is
        // translated by handleException, which always throws, so the return below is not reached
        // either.
        try
        {
            hyperVHost.startBackup((VssDatabaseCallback)vmCallback, vssDatabase);
            hyperVHost.setBackupInProgress(true);
        }
        catch(VSSDatabaseException e)
        {
            handleException(e);
            return;
        }
        finally
        {
            afterBackup(host);
        }
    }

    /**
     * Ends the VSS backup first, then cleans up CBT, then removes checkpoints through
     * finishBackup. cleanupCbt reads backupFileMap, so the map is cleared only in the outer
     * finally block after that work is done.
     */
    public synchronized void endBackup(boolean result, String componentName, ArrayList userdata)
    {
        try
        {
            hyperVHost.endBackup(result, vssDatabase);
            // The CBT block's own finally closes the tracker and sets it to null even when cleanup
            // throws, so a later isCbtRunning returns false.
            if(cbtTracker != null)
            {
                try
                {
                    cleanupCbt();
                    clearPreviousVersions(cbtTracker, hyperVHost.getClusterHosts());
                    if(cbtStopDetector != null)
                    {
                        cbtStopDetector.shutdown();
                    }
                }
                finally
                {
                    cbtTracker.closeAll();
                    cbtTracker = null;
                }
            }

            // Errors from checkpoint removal are swallowed here and printed only in debug mode, so
            // endBackup itself does not fail because of them.
            try
            {
                finishBackup();
            }
            catch(Exception e)
            {
                if(MSHyperVManager.debug)
                {
                    e.printStackTrace();
                }
            }
        }
        finally
        {
            backupFileMap.clear();
        }
    }

    /**
     * Walks every related VM under the host node and deletes the CBT image files of its virtual
     * disks. Disks that are not virtual disks are skipped, and when getCbtImages returns null (no
     * tracker) or an empty list nothing is deleted for that disk.
     */
    public void deleteTrackingFiles() throws IOException, InterruptedException
    {
        ArrayList children = new ArrayList();
        collectVms(getHostNode().getPath(), children);
        Iterator i = children.iterator();
        while(i.hasNext())
        {
            WindowsVirtualization wv = (WindowsVirtualization)i.next();
            if(!(wv instanceof VssComponent))
            {
                continue;
            }

            ArrayList vmList = ((VssComponent)wv).getDisks();
            Iterator j = vmList.iterator();
            while(j.hasNext())
            {
                VirtualDisk vm = (VirtualDisk)j.next();
                String path = vm.getPath();
                if(!MSVMManager.isVirtualDisk(path))
                {
                    continue;
                }

                // getCbtImages also opens tracker sessions for the disk, and in cluster mode it
                // can throw if another node is unknown to the tracker, which stops this whole
                // walk.
                List images = getCbtImages(path);
                if(images == null || images.isEmpty())
                {
                    continue;
                }

                Iterator k = images.iterator();
                while(k.hasNext())
                {
                    VhdImage2 image = (VhdImage2)k.next();
                    File target = new File(image.getPath());
                    if(FileUtil.exists(target))
                    {
                        FileUtil.delete(target);
                    }
                }
            }
        }
    }

    /**
     * Writes a fresh components.xml into xmlPath, checks it for a failure message about this
     * component, and deletes it again in all cases. It then asks the host manager to collect the
     * component with vmCallback and returns backupFiles, which was emptied at the start of the
     * call.
     */
    public synchronized ArrayList getComponentFiles(VssComponent component, String xmlPath) throws IOException, InterruptedException
    {
        cancelled = false;
        backupFiles.clear();
        String sComponentName = component.getComponentName();
        // Any old file is deleted first so the failure check cannot read a stale file from an
        // earlier run.
        File xmlFile = new File(xmlPath, "components.xml");
        if(xmlFile.exists())
        {
            xmlFile.delete();
        }
        try
        {
            writeComponentsXml(xmlFile.getAbsolutePath());
            checkComponentFailure(xmlFile, sComponentName);
        }
        finally
        {
            if(xmlFile.exists())
            {
                xmlFile.delete();
            }
        }

        // The host manager is given the component name with a leading separator; for example "VM1"
        // becomes "\VM1" on Windows.
        if(!sComponentName.startsWith(File.separator))
        {
            sComponentName = File.separator + sComponentName;
        }
        hyperVHost.collectComponent(sComponentName, vmCallback);
        return backupFiles;
    }

    private boolean isCancelled()
    {
        return cancelled;
    }

    /**
     * Keeps only the text after the last backslash of filePath. For example host node "HOST1" and
     * "C:\VMs\disk.vhdx" give "Microsoft Windows Virtualization\HOST1\disk.vhdx" with the prefix
     * on, or "HOST1\disk.vhdx" without it.
     */
    public String getSelectionPath(String filePath, boolean bVssPrefixEnabled)
    {
        String sPrefix = getHostNode().getName();
        String sPathName = filePath.substring(filePath.lastIndexOf("\\") + 1);
        return (bVssPrefixEnabled ? "Microsoft Windows Virtualization\\" : "") + sPrefix + "\\" + sPathName;
    }

    /**
     * Builds the backup record for a real file from its FileInfo: modification time, size,
     * permissions, the given group name as owner and the given reference key, with the update flag
     * set to 1.
     */
    protected BackupFileLocal toBackupFile(FileInfo file, String realFilePath, String componentName, String parentFile, String groupName, String fullFilePath, String reference)
    {
        String sType = "";
        if(file.isDirectory())
        {
            sType = "";
        }
        else
        {
            sType = "";
        }
        ExceptionUtil.debug("convertFileToBackupFile sType ", sType);

        long mtime = file.lastModified();
        long size = file.length();
        String filePerms = file.getFilePermission();
        long lastMtimeSince1970 = file.length();
        // File type 0 marks a directory and 2 a regular file.
        int diskType = file.isDirectory() ? 0 : 2;
        String ownerName = groupName;

        String referenceKey = reference;
        int updateFlag = 1;

        BackupFileLocal backupFile = new BackupFileLocal(sType, "", realFilePath, Long.toString(mtime), -1L, "", false, "", size, size, "", -1, -1, "", componentName, "", "", "", "", "", "", "", "", filePerms,
                        parentFile, Long.toString(lastMtimeSince1970), "", fullFilePath, file.getAbsolutePath(), "");
        backupFile.setFileType((byte)diskType);
        backupFile.setOwnerName(ownerName);
        backupFile.setReferenceKey(referenceKey);
        backupFile.setUpdateFlag((byte)updateFlag);
        // For virtual disks the subclass's reference point is looked up; a failure is only
        // reported as an event and the record is still returned without one.
        if(MSHyperVManager.isVirtualDisk(file.getAbsolutePath()))
        {
            try
            {
                String sReferencePoint = getReferencePoint(file.getAbsolutePath());
                if(sReferencePoint != null && !"".equals(sReferencePoint))
                {
                    vssDatabase.fireInitialized("Reference point for disk \"" + realFilePath + "\": " + sReferencePoint);
                    backupFile.setReferencePoint(sReferencePoint);
                }
            }
            catch(Exception e)
            {
                vssDatabase.fireFailed("Failed to get reference point for disk \"" + realFilePath + "\", reason = " + e.getMessage());
            }
        }
        ExceptionUtil.debug("convertFileToBackupFile ", backupFile.toString());
        return backupFile;
    }

    /**
     * Builds a record for a disk that has no local FileInfo: size 0, no permissions, the caller's
     * mtime, and file type 17, which sets it apart from the 0 and 2 used by toBackupFile.
     */
    protected BackupFileLocal toDiskBackupFile(String realFilePath, String componentName, long mtime, String parentFile, String groupName, String fullFilePath)
    {
        String sType = "";
        ExceptionUtil.debug("convertFileToBackupFile sType ", sType);

        long size = 0;
        String filePerms = "";
        long lastMtimeSince1970 = 0;
        int diskType = 17;
        String ownerName = groupName;

        int updateFlag = 1;

        BackupFileLocal backupFile = new BackupFileLocal(sType, "", realFilePath, Long.toString(mtime), -1L, "", false, "", size, size, "", -1, -1, "", componentName, "", "", "", "", "", "", "", "", filePerms,
                        parentFile, Long.toString(lastMtimeSince1970), "", fullFilePath, "", "");
        backupFile.setFileType((byte)diskType);
        backupFile.setOwnerName(ownerName);
        backupFile.setUpdateFlag((byte)updateFlag);
        ExceptionUtil.debug("convertFileToBackupFile ", backupFile.toString());
        return backupFile;
    }

    /**
     * Subclasses can override this to file records per component; here realPath is ignored and the
     * record is appended to backupFiles.
     */
    protected void addBackupFile(String realPath, BackupFileLocal backFile)
    {
        backupFiles.add(backFile);
    }

    public void releaseResources() throws IOException
    {
    }

    public void onDiskImage(AbstractDiskImage image, String fileName)
    {

    }

    public void addBackupPath(String path, String component, String realPath, String vssPath)
    {
        // A trailing backslash is removed so that FileUtil.getName returns the last name and not
        // an empty string.
        if(realPath.endsWith("\\"))
        {
            realPath = realPath.substring(0, realPath.length() - 1);
        }

        // When WILDCARD_FILE_PATTERN finds a match in the file name, its first group is used as an
        // extension filter and each matching file in the parent folder is added through
        // addMatchingFiles instead of this path.
        String sEx = FileUtil.getName(realPath);
        Matcher matcher = WILDCARD_FILE_PATTERN.matcher(sEx);
        if(matcher.find())
        {
            addMatchingFiles(path, component, FileUtil.getParent(realPath), matcher.group(1));
            return;
        }

        // Subclass hook; by default nothing is excluded.
        if(isExcluded(realPath))
        {
            return;
        }

        // When the subclass hook says so, the path is replaced by a bundled default.VMRS file
        // under the home directory's bin\resources folder, but only if that file exists; otherwise
        // the original path is kept.
        if(useDefaultRuntimeFile(realPath))
        {
            File bin = new File(backupSet.getProjectInfo().getHomeDir(), "bin");
            File resources = new File(bin, "resources");
            File subDir = new File(resources, "");
            File defaultFile = new File(subDir, "default.VMRS");
            if(defaultFile.exists())
            {
                realPath = defaultFile.getAbsolutePath();
            }
        }

        // A path that no longer exists is reported as an informational event and skipped, not
        // treated as a failure.
        File f = new File(realPath);
        if(!FileUtil.exists(f))
        {
            vssDatabase.fireInitialized("Snapshot not exist, Path = \"" + realPath + "\"");
            return;
        }

        vssDatabase.fireConnected(Messages2.BUNDLE.getMessage("ADD") + " \"" + vssPath + "\"");

        // parentPath starts as the VSS path; the branches below pick the part of it that becomes
        // the file name under the component.
        FileInfo fileInfo = FileUtil.getFileInfo(realPath, true);
        String parentPath = vssPath;
        try
        {
            String sComponentPath = getComponentPath(path);
            if(MSVMManager.debug)
            {
                System.out.println("addBackupPath sComponentPath= " + sComponentPath + "; sFilePath= " + parentPath);
            }

            String groupName = VssComponent.getGroupName(component);
            String sFileName = "";
            if(parentPath.endsWith(File.separator))
            {
                parentPath = parentPath.substring(0, parentPath.length() - 1);
            }

            // Host components are renamed through getHostComponentName; if the path has no known
            // host component type, the failure is reported and the file is dropped.
            if(MSVMManager.isHostComponent(component))
            {
                try
                {
                    sComponentPath = getComponentPath(getHostComponentName(sComponentPath));
                }
                catch(Exception e)
                {
                    vssDatabase.fireFailed(e.getMessage());
                    return;
                }
            }

            // Disks inside a "Virtual Hard Disks" folder are kept only when their selection key is
            // selected. For example ".\VM1\Virtual Hard Disks\a.vhdx" checks the key "Microsoft
            // Windows Virtualization\HOST1\VM1\" plus the display name of a.vhdx, and its file
            // name becomes "Virtual Hard Disks\a.vhdx".
            if(parentPath.contains("Virtual Hard Disks"))
            {
                String sSubName = VirtualDisk.toDisplayName(FileUtil.getName(parentPath));
                String sKey = "Microsoft Windows Virtualization\\" + sComponentPath + "\\" + sSubName;
                if(MSVMManager.debug)
                {
                    vssDatabase.fireConnected("ComponentPath=" + sComponentPath + "; SelectionPath=" + sKey + "; Case1");
                }
                if(!backupSet.isSelected(new SelectionPath(sKey)))
                {
                    if(MSVMManager.debug)
                    {
                        vssDatabase.fireConnected("SelectionPath " + sKey + " is NOT selected");
                    }
                    return;
                }
                sFileName = parentPath.substring(parentPath.indexOf("Virtual Hard Disks"));
                if(MSVMManager.debug)
                {
                    vssDatabase.fireConnected("SelectionPath " + sKey + " is selected. FileName=" + sFileName);
                }
            }
            else if(MSVMManager.isVirtualDisk(parentPath))
            {
                // A virtual disk stored outside that folder gets the same selection check and is
                // placed under "Virtual Hard Disks\" plus its own name in the record.
                String sSubName = VirtualDisk.toDisplayName(FileUtil.getName(parentPath));
                String sKey = "Microsoft Windows Virtualization\\" + sComponentPath + "\\" + sSubName;
                if(MSVMManager.debug)
                {
                    vssDatabase.fireConnected("ComponentPath=" + sComponentPath + "; SelectionPath=" + sKey + "; Case2");
                }
                if(!backupSet.isSelected(new SelectionPath(sKey)))
                {
                    if(MSVMManager.debug)
                    {
                        vssDatabase.fireConnected("SelectionPath " + sKey + " is NOT selected");
                    }
                    return;
                }
                sFileName = "Virtual Hard Disks\\" + FileUtil.getName(parentPath);
                if(MSVMManager.debug)
                {
                    vssDatabase.fireConnected("SelectionPath " + sKey + " is selected. FileName=" + sFileName);
                }
            }
            else if(parentPath.contains("Resource Types"))
            {
                // Uses the last occurrence of the folder name, so for nested names the shortest
                // tail is kept; no selection check is made for these folders.
                sFileName = parentPath.substring(parentPath.lastIndexOf("Resource Types"));
                if(MSVMManager.debug)
                {
                    vssDatabase.fireConnected("FileName=" + sFileName + "; Case3");
                }
            }
            else if(parentPath.contains("Snapshots"))
            {
                sFileName = parentPath.substring(parentPath.lastIndexOf("Snapshots"));
                if(MSVMManager.debug)
                {
                    vssDatabase.fireConnected("FileName=" + sFileName + "; Case4");
                }
            }
            else if(parentPath.contains("Virtual Machines"))
            {
                sFileName = parentPath.substring(parentPath.lastIndexOf("Virtual Machines"));
                if(MSVMManager.debug)
                {
                    vssDatabase.fireConnected("FileName=" + sFileName + "; Case5");
                }
            }
            else
            {
                // Any other file uses its real path with colons replaced; for example, if
                // toRealPath returns "C:\cfg\vm.xml", the name becomes "C_\cfg\vm.xml", so the
                // drive letter becomes a folder name.
                sFileName = hyperVHost.toRealPath(parentPath);
                sFileName = sFileName.replace(":", "_");
                if(MSVMManager.debug)
                {
                    vssDatabase.fireConnected("FileName=" + sFileName + "; Case6");
                }
            }

            String fullFilePath = hyperVHost.toRealPath(vssPath);

            // For example component path "HOST1\VM1" and file name "Virtual Hard Disks\a.vhdx"
            // give "HOST1\VM1\Virtual Hard Disks\a.vhdx".
            String realFilePath = sComponentPath + "\\" + sFileName;
            String reference = "";
            // Only virtual disks are opened; the stream is closed in the finally block even if
            // reading the header fails.
            if(MSVMManager.isVirtualDisk(parentPath))
            {
                SeekableInput stream = new SeekableFileStream(fileInfo.getPath());
                try
                {
                    // read the disk header to find its parent disk
                    AbstractDiskImage di = AbstractDiskImage.open(parentPath, fileInfo.getSize(), stream, stream);
                    onDiskImage(di, parentPath);
                    // The relative parent path is tried first, resolved against the folder of the
                    // disk's real path and made canonical; it is used only if that file exists.
                    String sDiffPath = di.getRelativeParentPath();
                    if(sDiffPath != null && !"".equals(sDiffPath))
                    {
                        String diffPath = hyperVHost.toRealPath(parentPath);
                        File absoleteFile = new File(diffPath);
                        File realDiskFile = new File(absoleteFile.getParentFile().getAbsolutePath(), sDiffPath);
                        String realDiskPath = realDiskFile.getCanonicalPath();
                        if(new File(realDiskPath).exists())
                        {
                            reference = realDiskPath;
                        }
                    }
                    // Only if the relative lookup gave nothing is the absolute parent path from
                    // the header tried, again only when that file exists; a disk with no parent
                    // keeps an empty reference.
                    if("".equals(reference))
                    {
                        String parentFileName = di.getParentPath();
                        if(parentFileName != null && !"".equals(parentFileName))
                        {
                            String actualParentFile = hyperVHost.toRealPath(parentFileName);
                            File parentFile = new File(actualParentFile);
                            if(parentFile.exists())
                            {
                                reference = actualParentFile;
                            }
                        }
                    }
                }
                finally
                {
                    stream.close();
                }
            }

            BackupFileLocal backupFile = toBackupFile(fileInfo, realFilePath, component, "", fullFilePath, groupName, reference);

            addBackupFile(sComponentPath, backupFile);
        }
        catch(IOException e)
        {
            // Failures while reading the disk header or resolving paths land here, so the file is
            // reported but not added.
            vssDatabase.fireFailed(e.getMessage());
        }
    }

    /**
     * Adds each file in the folder whose name is at least one character, a dot and then the
     * filter, matched against the whole name. With filter "vhd", "a.vhd" matches but ".vhd" and
     * "a.vhdx" do not. The filter is used as a regular expression, and each hit goes back through
     * addBackupPath with its full path as both real and VSS path.
     */
    private void addMatchingFiles(String componentName, String component, String vssPath, String filter)
    {
        DirectoryIterator iter = DirectoryIterator.open(vssPath);
        while(iter.hasNext())
        {
            String fileName = ((ChildFile)iter.next()).getName();
            if(fileName.matches(".+\\." + filter))
            {
                File file = new File(vssPath, fileName);
                addBackupPath(componentName, component, file.getAbsolutePath(), file.getAbsolutePath());
            }
        }
    }

    /**
     * Adds a disk record without a local file; it is added only when componentName is a supported
     * disk and its selection key is selected. The name part of realFilePath becomes the component,
     * so the record path is "<host>\<name>\Virtual Hard Disks\<disk>".
     */
    public void addDisk(String componentName, String realFilePath, long mtime, String parentFile, String groupName, String fullFilePath)
    {
        String child = FileUtil.getName(realFilePath);
        String path = getComponentPath(child);
        if(MSVMManager.isSupportedDisk(componentName))
        {
            String diskName = FileUtil.getName(componentName);
            String key = "Microsoft Windows Virtualization\\" + path + "\\" + diskName;
            if(!backupSet.isSelected(new SelectionPath(key)))
            {
                return;
            }
            // The disks are put under a folder named Virtual Hard Disks
            String sRecoveryPath = "Virtual Hard Disks\\" + diskName;
            BackupFileLocal backupFile = toDiskBackupFile(path + "\\" + sRecoveryPath, child, mtime, parentFile, groupName, fullFilePath);

            addBackupFile(child, backupFile);
            // backedUpDisks keeps each group name once, however many disks share it.
            if(!backedUpDisks.contains(groupName))
            {
                backedUpDisks.add(groupName);
            }
        }
    }

    public HashMap getComponentMap()
    {
        return hyperVHost.getComponentMap();
    }

    public String getComponentPath(String componentName)
    {
        String hostName = getHostNode().getName();
        return buildComponentPath(hostName, componentName);
    }

    /**
     * Keeps only the last name of componentName. For example host "HOST1" and "\x\VM1" give
     * "HOST1\VM1" on Windows.
     */
    public String buildComponentPath(String hostName, String componentName)
    {
        String fileName = FileUtil.getName(componentName);
        return hostName + File.separator + fileName;
    }

    public void writeComponentsXml(String xmlPath) throws IOException
    {
        hyperVHost.writeComponentsXml(xmlPath, vssDatabase);
    }

    public void loadComponentsXml(String xmlPath) throws IOException
    {
        hyperVHost.loadComponentsXml(xmlPath, vssDatabase);
    }

    public static BackupTypeInfo[] getBackupTypes()
    {
        return BACKUP_TYPES;
    }

    /**
     * The base implementation returns null, not an empty list; callers must handle that.
     */
    @Override
    public List listSources(String specifiedStorage, String selectedPath, boolean isGlobalBase)
    {
        return null;
    }

    /**
     * Prepares the manager for another run: re-reads the application version and cluster mode and
     * empties the per-run lists. The selected sources and processedVms are not touched here.
     */
    @Override
    public void reset() throws ExchangeException
    {
        String sAppVersion = backupSet.getApplicationVersion();
        clusterMode = MSHyperVManager.isClusterVersion(sAppVersion);

        hyperVHost.setApplicationVersion(sAppVersion);

        backupFiles.clear();
        pendingItems.clear();
        attachedVms.clear();
        snapshotsTaken.clear();
        backupFileMap.clear();
        pendingRemovals.clear();
        backedUpDisks.clear();
        keptFiles.clear();
        failedVms.clear();
        pendingPaths.clear();
        extraNames.clear();

        if(cachedList != null)
        {
            cachedList.clear();
        }
    }

    @Override
    public String transform(String realPath)
    {
        return getHyperVManager().translatePath(realPath);
    }

    /**
     * Every branch throws. The three known subtypes are replaced by a new exception of the same
     * type with a localized message; any other exception is rethrown as it is.
     */
    protected void handleException(VSSDatabaseException e) throws VSSDatabaseException
    {
        if(e instanceof ExchangeMessageException)
        {
            throw new ExchangeMessageException(Messages.BUNDLE.getMessage("BS_FAIL_RUN_32_BIT", backupSet.getApplicationVersion()));
        }
        else if(e instanceof ExchangeEmptyMessageException)
        {
            throw new ExchangeEmptyMessageException(Messages.BUNDLE.getMessage("BS_HYPER_V_NOT_FOUND"));
        }
        else if(e instanceof ExchangeBlankException)
        {
            throw new ExchangeBlankException(Messages.BUNDLE.getMessage("BS_ADMIN_PRIVILEGE_REQUIRED", backupSet.getType()));
        }
        else
        {
            throw e;
        }
    }

    public WindowsVirtualization getHostNode()
    {
        return hyperVHost.getHostNode();
    }

    public boolean isClusterMode()
    {
        return clusterMode;
    }

    public Collection getVirtualMachines(String hostName)
    {
        return hyperVHost.getVirtualMachines(hostName);
    }

    public ClusterGroup getClusterGroup(String clusterName)
    {
        return hyperVHost.getClusterGroup(clusterName);
    }

    public long getQuorumId(String fileShareQuorum)
    {
        return hyperVHost.getQuorumId(fileShareQuorum);
    }

    /**
     * Convert string to hash value.
     *
     * @param key the key want to hash.
     * @return hashed value.
     */
    public static String hash(String key)
    {
        // This 32-byte buffer is used only by the fallback below; on success it is replaced by the
        // digest's own output.
        byte hash[] = new byte[32];

        // try to use message digest to hash the value.
        try
        {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            messageDigest.update(key.getBytes("UTF-8"), 0, key.length());
            hash = messageDigest.digest();
        }
        // use simple method.
        catch(Exception ex)
        {
            int index;
            // initialize the hash.
            for(index = 0; index < hash.length; index++)
            {
                hash[index] = (byte)index;
            }

            // XOR the key, wrapping around the hash.
            index = -1;
            for(int i = 0; i < key.length(); i++)
            {
                char k = key.charAt(i);
                byte b0 = (byte)(k >> 8);
                byte b1 = (byte)(k & 0x00FF);

                if(index == hash.length - 1)
                {
                    index = -1;
                }
                ++index;
                hash[index] ^= b0;

                if(index == hash.length - 1)
                {
                    index = -1;
                }
                ++index;
                hash[index] ^= b1;
            }
        }

        // convert the hash.
        StringBuffer buffer = new StringBuffer(hash.length << 1);
        // Each byte becomes exactly two hex digits. A negative byte such as -1 gives "ffffffff"
        // from toHexString and is cut to "ff", and 5 gives "5", which is padded to "05", so the
        // fallback always yields 64 characters.
        for(int i = 0; i < hash.length; i++)
        {
            String h = Integer.toHexString(hash[i]);
            if(h.length() < 2)
            {
                buffer.append("0");
            }
            else if(h.length() > 2)
            {
                h = h.substring(h.length() - 2);
            }

            buffer.append(h);
        }

        return buffer.toString();
    }

    /**
     * Reports whether another record, one with a different id, has the same name ignoring case;
     * the record itself is skipped by the id check, so it does not count as its own duplicate.
     */
    public boolean isDuplicate(BackupFileLocal file)
    {
        Iterator it = backupFiles.iterator();
        while(it.hasNext())
        {
            BackupFileLocal temp = (BackupFileLocal)it.next();
            if(temp.getId().equals(file.getId()))
            {
                continue;
            }
            if(temp.getName().equalsIgnoreCase(file.getName()))
            {
                return true;
            }
        }
        return false;
    }

    public Collection getClusterGroups()
    {
        return hyperVHost.getClusterGroups();
    }

    public Collection getClusterNodes()
    {
        return hyperVHost.getClusterNodes();
    }

    public WindowsVirtualization getVirtualization(Cluster virtualizationCluster)
    {
        return hyperVHost.getVirtualization(virtualizationCluster);
    }

    /**
     * Maps a component path to its host component type and fails when there is none. In cluster
     * mode the local host name is appended, for example "Host Component (NODE1)".
     */
    public String getHostComponentName(String componentPath) throws ExchangeException
    {
        String rata = getComponentType(componentPath);
        if("".equals(rata))
        {
            throw new ExchangeException(Messages.BUNDLE.getMessage("MSVM_NOT_CONFIG_COMPONENT_PATH", componentPath));
        }

        if(isClusterMode())
        {
            return rata + " (" + SystemInfo.getHostName() + ")";
        }
        return rata;
    }

    /**
     * An empty path gives the default for the OS: "Host Component" on the 2012 R2 family and 2016,
     * otherwise "Initial Store". Other paths are matched by substring, and no match gives an empty
     * string.
     */
    public String getComponentType(String path)
    {
        if("".equals(path))
        {
            return !SystemInfo.IS_WINDOWS_2012_R2_FAMILY && !SystemInfo.IS_WINDOWS_2016 ? "Initial Store" : "Host Component";
        }

        if(path.indexOf("Host Component") != -1)
        {
            return "Host Component";
        }

        if(path.indexOf("Initial Store") != -1)
        {
            return "Initial Store";
        }

        return "";
    }

    /**
     * Takes the text between the last "(" and the last ")"; for example "VM1 (1234-ab)" gives
     * "1234-ab", and a name with either bracket missing gives an empty string.
     */
    public String extractGuid(String GUID)
    {
        int beginIndex = GUID.lastIndexOf("(");
        int endIndex = GUID.lastIndexOf(")");
        if(beginIndex != -1 && endIndex != -1)
        {
            return GUID.substring(beginIndex + 1, endIndex);
        }
        return "";
    }

    public boolean isClusterHost(String hostName)
    {
        ArrayList al = hyperVHost.getClusterHosts();
        Iterator it = al.iterator();
        while(it.hasNext())
        {
            String host = (String)it.next();
            if(host.equalsIgnoreCase(hostName))
            {
                return true;
            }
        }
        return false;
    }

    protected abstract boolean isSupportedVersion(String string);

    /**
     * Passes true as the last argument and reports through vssDatabase.
     */
    public WindowsVirtualization findVirtualMachine(String vmName) throws IOException, InterruptedException
    {
        return hyperVHost.findVirtualMachine(vmName, vssDatabase, true);
    }

    public boolean isVmExist(String vm)
    {
        try
        {
            return hyperVService.exists("localhost", vm);
        }
        catch(Exception e)
        {
            return false;
        }
    }

    /**
     * Polls every 5 seconds while the VM is in a transition state such as Starting or Saving, and
     * gives up with an IOException after 300000 ms (5 minutes). A stable state such as Running is
     * returned right away.
     */
    public String getVmState(String hostName, String vm) throws IOException, InterruptedException
    {
        String rata = hyperVService.getState(hostName, vm);
        long timeWaited = System.currentTimeMillis();
        while(isTransitionState(rata))
        {
            if(System.currentTimeMillis() - timeWaited > 300000L)
            {
                throw new IOException(rata + " is transition state");
            }
            idle.sleep(5000L);
            rata = hyperVService.getState(hostName, vm);
        }
        return rata;
    }

    private boolean isTransitionState(String state)
    {
        return "Starting".equals(state) || "Saving".equals(state) || "Snapshotting".equals(state) || "Stopping".equals(state) || "Pausing".equals(state) || "Resuming".equals(state);
    }

    /**
     * Attaching is done at most once per VM name, compared ignoring case. A failure is reported as
     * an event and not thrown, so the VM is simply left unattached.
     */
    public void attachVm(String hostName, String vm, boolean isClusteredVm)
    {
        if(isAttached(vm))
        {
            return;
        }

        // Skip a VM that is not available in the cluster
        if(isClusteredVm && !isVmAvailable(vm))
        {
            return;
        }

        try
        {
            hyperVService.attach(hostName, vm);
            attachedVms.add(new BackupTypeInfo(vm, ""));
        }
        catch(Exception e)
        {
            vssDatabase.fireFailed(e.getMessage());
        }
    }

    public boolean isAttached(String vm)
    {
        Iterator it = attachedVms.iterator();
        while(it.hasNext())
        {
            BackupTypeInfo bti = (BackupTypeInfo)it.next();
            if(vm.equalsIgnoreCase(bti.getName()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Detaches in the order the VMs were attached. If one detach throws, the rest stay attached
     * and the list is not cleared.
     */
    public void detachAll(String hostName) throws IOException, InterruptedException
    {
        Iterator it = attachedVms.iterator();
        while(it.hasNext())
        {
            BackupTypeInfo bti = (BackupTypeInfo)it.next();
            hyperVService.detach(hostName, bti.getName());
        }
        attachedVms.clear();
    }

    /**
     * The checkpoint name is passed as the reason, so it appears both in the message and as the
     * name of the Hyper-V checkpoint.
     */
    public VmCheckpoint takeSnapshot(String hostName, String vm, String reason) throws IOException, InterruptedException
    {
        String message = formatMessage(Messages.BUNDLE.getMessage("HYPERV_TAKE_SNAPSHOT", vm), reason);
        vssDatabase.fireConnected(message);
        return hyperVService.takeSnapshot(hostName, vm, reason, false);
    }

    public void removeSnapshot(String hostName, String vm, String reason) throws IOException, InterruptedException
    {
        String message = formatMessage(Messages.BUNDLE.getMessage("HYPERV_REMOVE_SNAPSHOT", vm), reason);
        vssDatabase.fireConnected(message);
        hyperVService.removeSnapshot(hostName, vm, reason);
    }

    public void startVm(String hostName, String vm) throws IOException, InterruptedException
    {
        hyperVService.startVm(hostName, vm);
    }

    public void stopVm(String hostName, String vm) throws IOException, InterruptedException
    {
        hyperVService.stopVm(hostName, vm);
    }

    public String getVmName(String filePath)
    {
        return FileUtil.getName(MSHyperVManager.getComponentPath(filePath));
    }

    /**
     * Falls back to the fixed name "__snapshot_for_backup__" when the VM cannot be found;
     * deleteLeftoverSnapshots looks for both name forms.
     */
    protected String getSnapshotName(String vmName) throws IOException, InterruptedException
    {
        WindowsVirtualization vm = findVirtualMachine(vmName);
        if(vm == null)
        {
            return "__snapshot_for_backup__";
        }
        return MessageFormat.format("{0} - Backup - ({1})", vm.getDisplayName(), DateUtil.format(Locale.getDefault(), new Date(), false));
    }

    /**
     * For each selected VM not yet processed or failed: find its component and stop if it reports
     * an error, skip it if unavailable, start it if it is paused or saved, then take a checkpoint
     * and record it. Any failure marks the VM as failed and reports it, and the loop goes on to
     * the next source.
     */
    protected void takeSnapshots(String hostName)
    {
        Iterator it = BlockIndex2.iterator();

        while(it.hasNext())
        {
            SelectedSource path = (SelectedSource)it.next();
            String vmName = getVmName(path.getPath());
            if(vmName == null || "".equals(vmName))
            {
                return;
            }
            if(isProcessed(vmName))
            {
                continue;
            }
            try
            {

                ArrayList vssMetaDatas = new ArrayList();
                collectVms(getRootPath(), vssMetaDatas);
                Iterator itVssMetaData = vssMetaDatas.iterator();
                while(itVssMetaData.hasNext())
                {
                    WindowsVirtualization vssMetaData = (WindowsVirtualization)itVssMetaData.next();
                    // Names are compared in upper case, so "vm1" and "VM1" are the same VM.
                    if(!vssMetaData.getName().toUpperCase().equals(vmName.toUpperCase()))
                    {
                        continue;
                    }
                    if(!(vssMetaData instanceof VssComponent))
                    {
                        continue;
                    }
                    // Let the component tell us if the vm can be processed or not.
                    String errorMsg = ((VssComponent)vssMetaData).getErrorMessage();
                    if(errorMsg != null)
                    {
                        throw new Exception(errorMsg);
                    }
                    break;
                }

                // An unavailable VM is skipped without being marked failed, so a later pass will
                // try it again.
                if(!isVmAvailable(vmName))
                {
                    continue;
                }
                String state = getVmState(hostName, vmName);
                // Paused or saved VMs are started before the checkpoint is taken.
                if(state.toUpperCase().contains("Paused".toUpperCase()) || state.toUpperCase().contains("Saved".toUpperCase()))
                {
                    startVm(hostName, vmName);
                }
                String snapshotName = getSnapshotName(vmName);
                try
                {
                    VmCheckpoint ccheck = takeSnapshot(hostName, vmName, snapshotName);
                    snapshotsTaken.add(ccheck);
                    processedVms.add(vmName.toUpperCase());
                }
                catch(Throwable e)
                {
                    // A failed checkpoint is removed before the error is rethrown to the outer
                    // catch, so no half-made checkpoint is left behind.
                    removeSnapshot(hostName, vmName, snapshotName);
                    throw e;
                }
            }
            catch(Throwable e)
            {
                // The failed VM's name is stored in upper case, matching what isProcessed looks
                // for.
                failedVms.add(vmName.toUpperCase());
                vssDatabase.fireFailed(Messages2.BUNDLE.getMessage("MSG_WITH_REASON", Messages.BUNDLE.getMessage("FAILED_TO_BACKUP_VM", vmName), e.getMessage()));
            }
        }
    }

    protected boolean isProcessed(String vmName)
    {
        return failedVms.contains(vmName.toUpperCase()) || processedVms.contains(vmName.toUpperCase());
    }

    /**
     * In cluster mode the cluster handle is closed before the checkpoints are removed. Each
     * checkpoint is removed on its cluster name or on "localhost", and one failure does not stop
     * the others.
     */
    protected void removeSnapshots() throws ExchangeException
    {
        if(isClusterMode())
        {
            hyperVHost.closeCluster();
        }
        Iterator it = snapshotsTaken.iterator();
        while(it.hasNext())
        {
            try
            {
                VmCheckpoint checkpoint = (VmCheckpoint)it.next();
                // A VM that does not belong to a cluster gives a null cluster name and is handled
                // on the local host.
                String clusterName = hyperVHost.getClusterName(checkpoint.getVmName());
                if(clusterName == null)
                {
                    clusterName = "localhost";
                }

                removeSnapshot(clusterName, checkpoint.getVmName(), checkpoint.getSnapshotName());
            }
            catch(Throwable e)
            {
                vssDatabase.fireFailed(e.getMessage());
            }
        }
        // Clearing failedVms lets a later run try those VMs again; processedVms is kept.
        snapshotsTaken.clear();
        failedVms.clear();
    }

    /**
     * Outside a cluster the VM must exist on the local host; in cluster mode it must be the name
     * of a cluster group, ignoring case.
     */
    public boolean isVmAvailable(String vmName)
    {
        if(!isClusterMode())
        {
            return isVmExist(vmName);
        }

        Collection col = getClusterGroups();
        Iterator iter = col.iterator();
        while(iter.hasNext())
        {
            ClusterGroup cg = (ClusterGroup)iter.next();
            if(vmName.equalsIgnoreCase(cg.getName()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Also removes CBT tracking files for the selected disks when a tracker is active; with no
     * tracker that step does nothing.
     */
    public void cancel()
    {
        cancelled = true;
        idle.cancel();
        removeCbtFiles(cbtTracker);
    }

    /**
     * Rewrites the UTF-16LE file content after a pattern replacement.
     *
     * @param xmlFile the file to be converted.
     */
    public static void normalizeXmlFile(File xmlFile)
    {
        // Reads the whole file, decodes it as UTF-16LE, applies the replacement and writes it back
        // in the same encoding. Errors are only printed, so a file that cannot be rewritten is
        // left as it was.
        try
        {
            byte[] xml = new byte[(int)xmlFile.length()];
            InputStream in = new FileInputStream(xmlFile);
            try
            {
                in.read(xml);
            }
            finally
            {
                in.close();
            }

            String xmlStr = new String(xml, "UTF-16LE");
            String regex = "";
            String replace = "";
            byte[] converted = xmlStr.replaceAll(regex, replace).getBytes("UTF-16LE");

            OutputStream out = new FileOutputStream(xmlFile);
            try
            {
                out.write(converted);
            }
            finally
            {
                out.close();
            }
        }
        catch(UnsupportedEncodingException ex)
        {
            System.out.println(ex.getMessage());
        }
        catch(IOException ex)
        {
            System.out.println(ex.getMessage());
        }
        catch(Exception ex)
        {
            System.out.println(ex.getMessage());
        }
    }

    public void beforeBackup(String hostName, String componentPath) throws IOException, InterruptedException
    {
    }

    public void afterBackup(String hostName) throws IOException, InterruptedException
    {
    }

    /**
     * CBT starts only when in-file delta is on, the property switch is not set and the set is not
     * a cluster; a tracker that already exists is kept. The stop detector is started first,
     * waiting in 5-second steps while it is locked.
     */
    protected void initCbt()
    {
        if(backupSet.getInFileDeltaSettings().isEnabled())
        {
            if(CBT_DISABLED)
            {
                return;
            }
            if(isClusterMode())
            {
                vssDatabase.fireConnected(Messages.BUNDLE.getMessage("CBT_NOT_RUN_ON_CLUSTER_BACKUP_SET"));
                return;
            }

            // A second call while the tracker exists does nothing, so the detector is not started
            // twice.
            if(cbtTracker == null)
            {
                File homeDir = backupSet.getProjectInfo().getHomeDir();
                cbtStopDetector = new CbtStopDetector("[CBT + StopDetector]", new File(homeDir, STOP_DETECTOR_PATH), null, Resource.LOCALE_EN, null);
                while(cbtStopDetector.isLocked())
                {
                    idle.sleep(5000L);
                }
                // As a daemon thread it does not keep the JVM alive after the backup ends.
                cbtStopDetector.setDaemon(true);
                cbtStopDetector.start();

                try
                {
                    checkCbtFilter();
                    if(isClusterMode())
                    {
                        checkCbtClusterService();
                    }
                    // The tracker is created only after the filter driver check passes; if any
                    // step throws, cbtTracker stays null.
                    cbtTracker = AbstractChangeBlockTracking.create(cbtContext);
                }
                catch(Exception e)
                {
                    // CBT stays off, so a normal backup is done.
                    vssDatabase.fireWarning(Messages2.BUNDLE.getMessage("MSG_WITH_REASON", Messages.BUNDLE.getMessage("CBT_FAIL_TO_LOAD"), e.getMessage()));
                    if(MSHyperVManager.debug)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public boolean isClusterBackup()
    {
        return isClusterMode();
    }

    public abstract void prepare(long block) throws IOException;

    /**
     * Only VMs whose state is exactly "Running", ignoring case, are attached; empty names and
     * unavailable VMs are skipped.
     */
    protected void attachRunningVms(String hostName) throws IOException, InterruptedException
    {
        Iterator it = BlockIndex2.iterator();
        while(it.hasNext())
        {
            SelectedSource path = (SelectedSource)it.next();
            String vmName = getVmName(path.getPath());
            if(vmName == null || "".equals(vmName))
            {
                continue;
            }
            if(!isVmAvailable(vmName))
            {
                continue;
            }

            String state = getVmState(hostName, vmName);
            if("Running".equalsIgnoreCase(state))
            {
                attachVm(hostName, vmName, isClusterMode());
            }
        }
    }

    /**
     * Returns null when no tracker exists, so callers must check for null as well as for an empty
     * list. Otherwise it opens a session on the local tracking file and, in cluster mode, one per
     * other node, creating the node's folder when needed.
     */
    public ArrayList getCbtImages(String vmName) throws IOException
    {
        if(cbtTracker == null)
        {
            return null;
        }

        ArrayList rata = new ArrayList();
        String path = cbtTracker.getWorkingDir();
        if(path == null)
        {
            path = backupSet.getWorkingDir();
        }

        File newfile = AbstractChangeBlockTracking.getTrackingFile(backupSet.getID(), path, SystemInfo.getHostName(), vmName);

        // A null session for the local host is left out of the list instead of failing.
        VhdImage2 aVhd = cbtTracker.newSession(SystemInfo.getHostName(), vmName, newfile.getAbsolutePath());
        if(aVhd != null)
        {
            rata.add(aVhd);
        }

        if(isClusterMode())
        {
            ArrayList hosts = hyperVHost.getClusterHosts();
            if(!hosts.isEmpty())
            {
                Iterator it = hosts.iterator();
                while(it.hasNext())
                {
                    String host = (String)it.next();
                    if(host.equalsIgnoreCase(SystemInfo.getHostName()))
                    {
                        continue;
                    }

                    // An unknown cluster node ends the whole call with an IOException, so no list
                    // is returned.
                    if(!cbtTracker.clusterIsHostExist(host))
                    {
                        throw new IOException(Messages.BUNDLE.getMessage("CBT_CLUSTER_HOST_NOT_EXIST", host));
                    }

                    File file = AbstractChangeBlockTracking.getTrackingFile(backupSet.getID(), path, host, vmName);
                    if(!file.getParentFile().exists())
                    {
                        FileUtil.mkdirs(file.getParentFile());
                    }

                    // check if the node's cbt log exists
                    File cbtFile = AbstractChangeBlockTracking.getLogFile(backupSet.getID(), path, SystemInfo.getHostName(), vmName);
                    if(!cbtFile.exists())
                    {
                        vssDatabase.fireConnected(Messages.BUNDLE.getMessage("CBT_LOGS_MISSING"));
                        logsMissing = true;
                    }

                    VhdImage2 aVhd2 = cbtTracker.newSession(host, vmName, file.getAbsolutePath());
                    rata.add(aVhd2);
                }
            }
        }

        return rata;
    }

    /**
     * Removes the tracking data of every selected disk from the given tracker, including the other
     * cluster nodes taken from the cluster's extras list. Errors are only printed in debug mode,
     * and previous versions are cleared in the finally block in every case.
     */
    public void removeCbtFiles(AbstractChangeBlockTracking cTracker)
    {
        if(cTracker == null)
        {
            return;
        }

        String path = cTracker.getWorkingDir();
        if(path == null)
        {
            path = backupSet.getWorkingDir();
        }

        Cluster cluster = null;
        try
        {
            // In cluster mode the cluster is loaded by the quorum id looked up for the local host
            // name, and its extras list gives the nodes.
            if(isClusterMode())
            {
                long qDisk = getQuorumId(SystemInfo.getHostName());
                cluster = new Cluster();
                loadCluster(qDisk, cluster);
            }
            
            ArrayList vms = getSelectedDisks();
            for(VirtualDisk vm : (ArrayList<VirtualDisk>)vms)
            {
                File cbtFile = AbstractChangeBlockTracking.getTrackingFile(backupSet.getID(), path, SystemInfo.getHostName(), vm.getPath());
                cTracker.removeDisk(vm.getPath(), cbtFile, true);

                if(cluster != null)
                {
                    ArrayList<String> hosts = cluster.getExtras();
                    for(String host : hosts)
                    {
                        File cbtFile2 = AbstractChangeBlockTracking.getTrackingFile(backupSet.getID(), path, host, vm.getPath());
                        if(host.equalsIgnoreCase(SystemInfo.getHostName()))
                        {
                            continue;
                        }
                        cTracker.removeClusterDisk(host, vm.getPath(), cbtFile2, true);
                    }
                }
            }
        }
        catch(Exception e)
        {
            if(MSVMManager.debug)
            {
                System.out.println("Fail to remove CBT files, Reason=" + e.getMessage());
            }
        }
        finally
        {
            // Passes null when there is no cluster, so clearPreviousVersions then clears only the
            // local versions.
            clearPreviousVersions(cTracker, cluster != null ? cluster.getExtras() : null);
        }
    }

    /**
     * Appends the path of each related VM found under hostName to extras.
     */
    public void collectVmPaths(String hostName, ArrayList extras) throws IOException, InterruptedException
    {
        ArrayList vssMDs = new ArrayList();
        collectVms(hostName, vssMDs);
        Iterator it = vssMDs.iterator();
        while(it.hasNext())
        {
            WindowsVirtualization wv = (WindowsVirtualization)it.next();
            extras.add(wv.getPath());
        }
    }

    /**
     * Walks the host tree depth first: VM nodes are added when the backup set relates to them, and
     * any other node is searched again as a parent. A node with no children ends that branch.
     */
    public void collectVms(String hostName, ArrayList vssMDs) throws IOException, InterruptedException
    {
        // A fresh event object is passed instead of vssDatabase, so the listeners added through
        // addListener do not get the events of this walk.
        ArrayList temp = hyperVHost.getChildren(hostName, new VSSDatabaseEvent());
        if(temp == null || temp.isEmpty())
        {
            return;
        }

        for(WindowsVirtualization host : (ArrayList<WindowsVirtualization>)temp)
        {
            String clusterName = host.getPath();
            if(MSHyperVManager.isVirtualMachinePath(clusterName))
            {
                if(backupSet.isRelated(new RelatedSource(clusterName)))
                {
                    vssMDs.add(host);
                }
            }
            else
            {
                collectVms(clusterName, vssMDs);
            }
        }
    }

    /**
     * Lists the children of every related VM and keeps those that are virtual disks whose own path
     * is selected in the backup set.
     */
    public ArrayList getSelectedDisks() throws IOException, InterruptedException
    {
        ArrayList rata = new ArrayList();
        ArrayList vssMDs = new ArrayList();
        ArrayList hostList = new ArrayList();
        collectVmPaths(hyperVHost.getRootNode().getPath(), hostList);
        for(String hostName : (ArrayList<String>)hostList)
        {
            hyperVHost.collectChildren(hostName, vssMDs, new VSSDatabaseEvent());
        }
        
        for(WindowsVirtualization vssMD : (ArrayList<WindowsVirtualization>)vssMDs)
        {
            if(vssMD instanceof VirtualDisk && backupSet.isSelected(new SelectionPath(vssMD.getPath())))
            {
                rata.add((VirtualDisk)vssMD);
            }
        }
        return rata;
    }

    /**
     * Cleans up each image in backupFileMap, processes the queued disk removals, and outside a
     * cluster deletes tracking files not in keptFiles. Any exception stops the remaining steps and
     * is printed only in debug mode.
     */
    public void cleanupCbt()
    {
        try
        {
            Collection col = backupFileMap.values();
            Iterator iter = col.iterator();
            while(iter.hasNext())
            {
                ArrayList images = (ArrayList)iter.next();
                for(VhdImage2 image : (ArrayList<VhdImage2>)images)
                {
                    image.cleanup();
                }
            }
            removePendingDisks();
            if(!isClusterMode())
            {
                deleteUnusedCbtFiles();
            }
        }
        catch(Exception e)
        {
            if(MSHyperVManager.debug)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes a disk from the local tracker and, in cluster mode, from every other node; an
     * unknown node throws before the nodes after it are handled.
     */
    private void removeDiskWithLog(String key) throws IOException
    {
        if(cbtTracker == null)
        {
            return;
        }

        String path = cbtTracker.getWorkingDir();
        if(path == null)
        {
            path = backupSet.getWorkingDir();
        }

        File file = AbstractChangeBlockTracking.getTrackingFile(backupSet.getID(), path, SystemInfo.getHostName(), key);
        boolean removeLastFile = true;

        cbtTracker.removeDisk(key, file, removeLastFile);

        if(isClusterMode())
        {
            ArrayList hosts = hyperVHost.getClusterHosts();
            if(!hosts.isEmpty())
            {
                Iterator it = hosts.iterator();
                while(it.hasNext())
                {
                    String host = (String)it.next();
                    if(host.equalsIgnoreCase(SystemInfo.getHostName()))
                    {
                        continue;
                    }

                    if(!cbtTracker.clusterIsHostExist(host))
                    {
                        throw new IOException(Messages.BUNDLE.getMessage("CBT_CLUSTER_HOST_NOT_EXIST", host));
                    }

                    File file2 = AbstractChangeBlockTracking.getTrackingFile(backupSet.getID(), path, host, key);
                    if(MSHyperVManager.debug)
                    {
                        System.out.println("[MSVMBackupMgr.removeDiskWithLog] remove cluster " + host + ", disk with log" + key);
                    }
                    cbtTracker.removeClusterDisk(host, key, file2, removeLastFile);
                }
            }
        }
    }

    /**
     * Keys are queued only while CBT is active; without a tracker the call does nothing.
     */
    public void addPendingRemoval(String key)
    {
        if(cbtTracker != null)
        {
            pendingRemovals.add(key);
        }
    }

    /**
     * Processes every queued key; the queue itself is not emptied here.
     */
    public void removePendingDisks() throws IOException
    {
        if(cbtTracker != null)
        {
            Iterator it = pendingRemovals.iterator();
            while(it.hasNext())
            {
                String key = (String)it.next();
                removeDiskWithLog(key);
            }
        }
    }

    public void loadCluster(long qDisk, Cluster cluster)
    {
        hyperVHost.loadCluster(qDisk, cluster);
    }

    /**
     * SneakyThrows lets the checked exceptions thrown below leave this method without being
     * declared. For each related VM that is available, leftover backup checkpoints are deleted,
     * then the VM status is validated and its disks reloaded; the first failure ends the whole
     * call.
     */
    @SneakyThrows
    public void deleteLeftoverSnapshots()
    {
        ArrayList children = new ArrayList();
        collectVms(getRootPath(), children);

        Iterator i = children.iterator();
        while(i.hasNext())
        {
            WindowsVirtualization wv = (WindowsVirtualization)i.next();
            if(!(wv instanceof VssComponent))
            {
                continue;
            }
            String vm = wv.getName();
            String target = "localhost";
            if(vm == null || "".equals(vm) || !isVmAvailable(vm))
            {
                continue;
            }

            boolean hybridDisk = false;
            ArrayList backupSnapshots = new ArrayList();
            vssDatabase.fireInitialized("[Start] Listing snapshots of " + vm);

            // Checkpoints are listed on "localhost" only, and each name is logged as it is
            // checked.
            ArrayList snapshots = hyperVService.listSnapshots(target, vm);
            Iterator it = snapshots.iterator();
            while(it.hasNext())
            {
                String snapshot = (String)it.next();
                vssDatabase.fireInitialized(snapshot);
                if("__snapshot_for_backup__".equals(snapshot))
                {
                    hybridDisk = true;
                }
                if(BACKUP_SNAPSHOT_PATTERN.matcher(snapshot).matches())
                {
                    backupSnapshots.add(snapshot);
                }
            }
            vssDatabase.fireInitialized("[End] Listing snapshots of " + vm);

            // A VM with neither kind of leftover checkpoint is skipped, so it is neither validated
            // nor has its disks reloaded.
            if(!hybridDisk && backupSnapshots.isEmpty())
            {
                continue;
            }

            vssDatabase.fireInitialized("Found backup snapshot(s) which is / are created by previous backup.");
            if(hybridDisk)
            {
                vssDatabase.fireInitialized("Try to delete __snapshot_for_backup__");
                try
                {
                    removeSnapshot(target, vm, "__snapshot_for_backup__");
                    vssDatabase.fireInitialized("Deleted __snapshot_for_backup__ of " + vm + " successfully.");
                }
                catch(Exception e)
                {
                    throw new Exception("Failed to delete __snapshot_for_backup__ of " + vm + ". Reason = " + ExceptionUtil.getStackTrace(e, true));
                }
            }

            if(!backupSnapshots.isEmpty())
            {
                vssDatabase.fireInitialized("Try to delete the backup snapshot(s) with pattern '- Backup -'");
                Iterator backupIt = backupSnapshots.iterator();
                while(backupIt.hasNext())
                {
                    String snapshot = (String)backupIt.next();
                    try
                    {
                        removeSnapshot(target, vm, snapshot);
                        vssDatabase.fireInitialized("Deleted backup snapshot'" + snapshot + "" + vm + " successfully.");
                    }
                    catch(Exception e)
                    {
                        throw new Exception("Failed to delete backup snapshot '" + snapshot + "" + vm + ". Reason = " + ExceptionUtil.getStackTrace(e, true));
                    }
                }
            }

            // Waits until any Hyper-V operation such as a merge after the delete has finished
            // before the disks are reloaded.
            try
            {
                validateVmStatus(vm);
            }
            catch(Throwable e)
            {
                throw new Exception("Failed to validate status after delete backup snapshot of " + vm + ". Reason = " + ExceptionUtil.getStackTrace(e, true));
            }

            try
            {
                // Reloading lets the disk list reflect the disks after the checkpoints were
                // removed.
                hyperVHost.reloadDisks(wv.getPath(), wv.getName(), vssDatabase);
            }
            catch(Throwable e)
            {
                throw new Exception("Failed to reload disk of " + vm + ". Reason = " + ExceptionUtil.getStackTrace(e, true));
            }
        }
    }

    public synchronized Collection resolvePaths(String hostName, String componentPath) throws IOException, InterruptedException
    {
        return null;
    }

    public void postProcess() throws IOException, InterruptedException
    {
    }

    /**
     * Hook run at the end of endBackup; the base version removes every checkpoint this run took.
     */
    protected void finishBackup() throws ExchangeException
    {
        removeSnapshots();
    }

    /**
     * Checks components.xml for a failure message of the given component.
     *
     * @param xmlFile the components.xml file.
     * @param componentPath the component name to look for.
     */
    @SneakyThrows
    public void checkComponentFailure(File xmlFile, String componentPath)
    {
        // A missing file is an error, thrown through SneakyThrows. The file is first rewritten by
        // normalizeXmlFile, then parsed with external entities turned off. Parser, I/O and SAX
        // errors are only printed, so a file that cannot be parsed counts as no failure.
        if(!xmlFile.exists())
        {
            throw new Exception(Messages.BUNDLE.getMessage("HYPERV_CONFIG_FILES_NOT_EXIST"));
        }

        normalizeXmlFile(xmlFile);
        InputStream in;
        in = new FileInputStream(xmlFile);
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            dbf.setValidating(false);

            // the file is UTF-16LE without BOM
            Document doc = db.parse(new InputSource(new InputStreamReader(in, "UTF-16LE")));
            doc.getFirstChild();
            // Only the first WRITER_COMPONENTS element and its direct children are checked; a file
            // without it passes.
            Node components = doc.getElementsByTagName("WRITER_COMPONENTS").item(0);
            if(components != null)
            {
                NodeList children = components.getChildNodes();
                for(int i = 0; i < children.getLength(); i++)
                {
                    Node child = children.item(i);
                    // a component with a FailureMsg attribute failed
                    if(!"COMPONENT".equalsIgnoreCase(child.getNodeName()))
                    {
                        continue;
                    }

                    NamedNodeMap nodeMap = child.getAttributes();
                    Node name = nodeMap.getNamedItem("componentName");
                    // The component name is compared ignoring case.
                    if(name != null && name.getNodeValue().equalsIgnoreCase(componentPath))
                    {
                        Node failureMsg = nodeMap.getNamedItem("FailureMsg");
                        if(failureMsg != null)
                        {
                            String reason = failureMsg.getNodeValue();
                            // A failure attribute that is present but empty still fails the
                            // component, with a default message.
                            if("".equals(reason))
                            {
                                reason = Messages.BUNDLE.getMessage("VM_VSS_CONFIG_XML_BACKUP_ERROR");
                            }
                            throw new ExchangeException(reason);
                        }
                    }
                }
            }
        }
        catch(ParserConfigurationException e1)
        {
            e1.printStackTrace();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        catch(SAXException e1)
        {
            e1.printStackTrace();
        }
        finally
        {
            in.close();
        }
    }

    /**
     * Whether Change Block Tracking is enabled.
     *
     * @return true if it is enabled; otherwise, false.
     */
    public boolean isCbtEnabled()
    {
        return cbtEnabled;
    }

    /**
     * Enable/Disable Change Block Tracking.
     *
     * @param enabled true to enable Change Block Tracking.
     */
    protected void setCbtEnabled(boolean enabled) throws ExchangeMessageException, CbtServiceException
    {
        cbtEnabled = enabled;
        if(enabled)
        {
            hyperVHost.enableCbt();
        }
    }

    /**
     * Checks the virtual machine on the local host.
     *
     * @param vmPath virtual machine name.
     * @return false if the virtual machine does not exist.
     */
    public boolean isVmReady(String vmPath) throws IOException, InterruptedException
    {
        // Checks only the local host; a VM that does not exist there gives false without asking
        // whether it is ready.
        if(hyperVService.exists("localhost", vmPath))
        {
            return hyperVService.isReady("localhost", vmPath);
        }

        return false;
    }

    public void revertSnapshots()
    {
        // do nothing.
    }

    /**
     * Get virtual machine state.
     *
     * @param vmName virtual machine name.
     * @return virtual machine state, or 0 if it cannot be read.
     */
    public int getVmEnabledState(String vmName)
    {
        try
        {
            return hyperVService.getEnabledState("localhost", vmName);
        }
        catch(Exception e)
        {
            return 0;
        }
    }

    /**
     * Get virtual machine health state.
     *
     * @param vmName virtual machine name.
     * @return virtual machine health state, or 0 if it cannot be read.
     */
    public int getVmHealthState(String vmName)
    {
        try
        {
            return hyperVService.getHealthState("localhost", vmName);
        }
        catch(Exception e)
        {
            return 0;
        }
    }

    /**
     * Sets up the tracker's directory for this host, then registers each disk key with its own
     * tracking file, and in cluster mode on every other node too. Errors are only printed in debug
     * mode; an error during registration stops the keys after it.
     */
    protected void registerCbtDisks(String hostName, int trackingVersion, ArrayList pathList)
    {
        if(cbtTracker == null)
        {
            return;
        }

        String path = cbtTracker.getWorkingDir();
        if(path == null)
        {
            path = backupSet.getWorkingDir();
        }

        try
        {
            // A failure to initialize is printed but does not stop the registration loop below.
            File file = AbstractChangeBlockTracking.getTrackingDir(backupSet.getID(), path, SystemInfo.getHostName());
            cbtTracker.initialize(file);
        }
        catch(Exception e)
        {
            if(MSHyperVManager.debug)
            {
                e.printStackTrace();
            }
        }

        try
        {
            // Each key's parent folder is created when missing before the tracker is given the
            // file.
            Iterator it = pathList.iterator();
            while(it.hasNext())
            {
                String key = (String)it.next();
                File file = AbstractChangeBlockTracking.getTrackingFile(backupSet.getID(), path, SystemInfo.getHostName(), key);
                if(!file.getParentFile().exists())
                {
                    FileUtil.mkdirs(file.getParentFile());
                }

                cbtTracker.addDisk(key, trackingVersion, file, hostName);

                if(isClusterMode())
                {
                    ArrayList hosts = hyperVHost.getClusterHosts();
                    if(!hosts.isEmpty())
                    {
                        Iterator hostIt = hosts.iterator();
                        while(hostIt.hasNext())
                        {
                            String host = (String)hostIt.next();
                            if(host.equalsIgnoreCase(SystemInfo.getHostName()))
                            {
                                continue;
                            }

                            File file2 = AbstractChangeBlockTracking.getTrackingFile(backupSet.getID(), path, host, key);
                            cbtTracker.addClusterDisk(host, key, trackingVersion, file2, hostName);
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            if(MSHyperVManager.debug)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Get the reference point of a disk. Subclasses override this.
     * 
     * @param key the disk path.
     * @return the reference point, or an empty string.
     */
    public String getReferencePoint(String key)
    {
        return "";
    }

    /**
     * return true if cbt is running or false when cbt is off or stopped.
     */
    public boolean isCbtRunning()
    {
        return cbtTracker != null;
    }

    /**
     * Whether the path is skipped when adding backup paths. Subclasses override this.
     */
    protected boolean isExcluded(String key)
    {
        return false;
    }
    
    /**
     * Whether the default.VMRS file is used in place of the path. Subclasses override this.
     */
    protected boolean useDefaultRuntimeFile(String key)
    {
        return false;
    }

    /**
     * Returns the header unchanged when either part is null or empty; otherwise the reason is
     * appended in quotes, for example "Taking checkpoint" and "VM1" give "Taking checkpoint -
     * \"VM1\"".
     */
    protected String formatMessage(String logsHeader, String usbPath)
    {
        if(logsHeader == null || "".equals(logsHeader) || usbPath == null || "".equals(usbPath))
        {
            return logsHeader;
        }

        return logsHeader + " - \"" + usbPath + "\"";
    }

    /**
     * Deletes every file in the local host's tracking folder that is not in keptFiles. The folder
     * comes from the backup set's working directory, not from the tracker's.
     */
    public void deleteUnusedCbtFiles()
    {
        File[] cbtFiles = AbstractChangeBlockTracking.getTrackingDir(backupSet.getID(), backupSet.getWorkingDir(), SystemInfo.getHostName()).listFiles();
        for(File cbtFile : cbtFiles)
        {
            // keep the files that are still in use
            if(keptFiles.contains(cbtFile))
            {
                continue;
            }
            cbtFile.delete();
        }
    }

    /**
     * Throws when the CBTFilter driver is not installed, naming the installer script under bin.
     * When the service is not running it tries "net start"; any error output becomes an
     * IOException.
     */
    private void checkCbtFilter()
            throws IOException, InterruptedException
    {
        RegistryAccess reg = ProjectInfo.getRegistry();
        // An empty registry value is read as a driver that is not installed.
        String location = reg.getRegistryString("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\services\\CBTFilter\\DefaultLocation");
        if("".equals(location))
        {
            ProjectInfo pi = backupSet.getProjectInfo();
            File bin = new File(pi.getHomeDir(), "bin");
            File installer = new File(bin, "InstallCBTFilter.bat");
            throw new IOException(Messages.BUNDLE.getMessage("HYPERV_CBT_INSTALL_DRIVER", installer.getAbsolutePath(), "CBTFilter"));
        }
        if(!reg.isServiceRunning("CBTFilter"))
        {
            Collection msg = CmdLineRunner.run("net start CBTFilter", null, null).getErrorOutput();
            if(!msg.isEmpty())
            {
                String ret = "";
                Iterator it = msg.iterator();
                while(it.hasNext())
                {
                    ret += (String)it.next();
                }
                // On 2008 R2 an error output containing 577 gives a message about a required patch
                // instead of the generic one.
                if(SystemInfo.IS_WINDOWS_2008_R2 && ret.indexOf("577") != -1)
                {
                    throw new IOException(Messages.BUNDLE.getMessage("HYPERV_CBT_INSTALL_PATCH_3033929"));
                }

                throw new IOException(Messages2.BUNDLE.getMessage("MSG_WITH_REASON", Messages.BUNDLE.getMessage("FAILED_TO_OPEN_DRIVER", "CBTFilter"), ret));
            }
        }
    }

    /**
     * Same check as checkCbtFilter for the CBTCluster service, using its ImagePath registry value
     * and its own installer script.
     */
    private void checkCbtClusterService() throws IOException, InterruptedException
    {
        RegistryAccess reg = ProjectInfo.getRegistry();

        String location = reg.getRegistryString("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\services\\CBTCluster\\ImagePath");

        if("".equals(location))
        {
            ProjectInfo pi = backupSet.getProjectInfo();
            File bin = new File(pi.getHomeDir(), "bin");
            File installer = new File(bin, "InstallCBTClusterService.bat");
            throw new IOException(Messages.BUNDLE.getMessage("HYPERV_CBT_INSTALL_CLUSTER_SERVICE", installer.getAbsolutePath(), "CBTCluster"));
        }
        if(!reg.isServiceRunning("CBTCluster"))
        {
            Collection msg = CmdLineRunner.run("net start CBTCluster", null, null).getErrorOutput();
            if(!msg.isEmpty())
            {
                String ret = "";
                Iterator it = msg.iterator();
                while(it.hasNext())
                {
                    ret += (String)it.next();
                }

                throw new IOException(Messages2.BUNDLE.getMessage("MSG_WITH_REASON", Messages.BUNDLE.getMessage("FAILED_TO_START_SERVICE", "CBTCluster"), ret));
            }
        }
    }

    /**
     * Clears the previous tracking versions, also on the other cluster hosts.
     * 
     * @param ctracker the change block tracker.
     * @param hosts the cluster hosts, or null.
     */
    protected void clearPreviousVersions(AbstractChangeBlockTracking ctracker, ArrayList hosts)
    {
        // Runs only on the 2008 R2 or 2012 R2 families; on other releases, or with a null tracker,
        // nothing is cleared.
        if(!SystemInfo.IS_WINDOWS_2008_R2_FAMILY && SystemInfo.IS_WINDOWS_2012_R2_FAMILY == false)
        {
            return;
        }

        if(ctracker == null)
        {
            return;
        }
        // Local versions are cleared first; other nodes follow only in cluster mode with a
        // non-empty host list, and the local host is skipped there.
        ctracker.clearPreviousVersions();
        if(isClusterMode() && hosts != null && !hosts.isEmpty())
        {
            Iterator it = hosts.iterator();
            while(it.hasNext())
            {
                String host = (String)it.next();
                if(host.equalsIgnoreCase(SystemInfo.getHostName()))
                {
                    continue;
                }
                ctracker.clearClusterPreviousVersions(host);
            }
        }
    }

    public boolean isSingleComponent(String componentPath)
    {
        return false;
    }

    public void collectFiles(VSSDatabaseEvent vssManager) throws IOException, InterruptedException
    {
        hyperVHost.collectFiles(vmCallback, vssManager);
    }

    public HashMap getDiskMap()
    {
        return hyperVHost.getDiskMap();
    }

    /**
     * The VM is removed only after validateVmStatus has waited for any running operation to end.
     */
    public void removeVm(String vmName) throws CloudOperationException, IOException, InterruptedException
    {
        validateVmStatus(vmName);
        hyperVService.removeVm("localhost", vmName);
    }

    /**
     * A state below 32768 returns at once. Otherwise it reports the operation and polls every 5
     * seconds until the state drops below 32768, logging a retry line about once a minute and
     * throwing when cancel has set the flag.
     */
    protected void validateVmStatus(String vmName) throws CloudOperationException, IOException, InterruptedException
    {
        int state = hyperVService.getOperationalState("localhost", vmName);
        if(MSVMManager.debug)
        {
            System.out.println("[MSVMBackupMgr.validateVMStatus] getOperationalState return " + state);
        }
        // states from 32768 on are operations in progress
        if(state >= 32768)
        {
            String msg = Messages.BUNDLE.getMessage("", vmName, getOperationName(state), Integer.valueOf(state));
            vssDatabase.fireConnected(msg);
            int interval = 0;
            while(state >= 32768)
            {
                if(this.isCancelled())
                {
                    throw new CloudOperationException(Messages2.BUNDLE.getMessage("USER_INTERRUPTED"));
                }
                // interval grows by 5000 per pass, so the retry line is written after 12 passes,
                // then counting starts again from zero.
                if(interval >= 60000L)
                {
                    vssDatabase.fireInitialized("Retrying validating status of virtual machine \"" + vmName + "\"");
                    interval = 0;
                }
                Thread.sleep(5000L);
                interval = (int)(interval + 5000L);
                state = hyperVService.getOperationalState("localhost", vmName);
            }
            vssDatabase.fireInitialized("Exit retry validating status of virtual machine \"" + vmName + "\"");
        }
    }

    /**
     * Maps the in-progress operational states to names for the log; for example 32772 gives
     * "Merging Disks", and any code not listed gives "Unknown operation".
     */
    private String getOperationName(int operationalState)
    {
        switch(operationalState)
        {
        case 32768:
            return "Creating Snapshot";
        case 32769:
            return "Applying Snapshot";
        case 32770:
            return "Deleting Snapshot";
        case 32771:
            return "Waiting to Start";
        case 32772:
            return "Merging Disks";
        case 32773:
            return "Exporting Virtual Machine";
        case 32774:
            return "Migrating Virtual Machine";
        case 32778:
            return "Moving Virtual Machine";
        default:
            return "Unknown operation";
        }
    }

    public String getStatus()
    {
        return hyperVHost.getStatus();
    }

    /**
     * The cluster name is not used; this does the same as reset.
     */
    public void resetCluster(String clusterName) throws ExchangeException
    {
        reset();
    }

    public ArrayList getPendingPaths()
    {
        return pendingPaths;
    }
    
    public void addPendingPath(String componentPath)
    {
        pendingPaths.add(componentPath);
    }

    public String getRootPath()
    {
        return hyperVHost.getRootNode().getPath();
    }

    /**
     * Builds one SelectedSource per related VM path under the root, and in cluster mode leaves out
     * VMs that are not available. It also records each VM's component path for isSelectedName.
     */
    public ArrayList getSelectedSources() throws IOException, InterruptedException
    {
        ArrayList components = new ArrayList();
        ArrayList paths = new ArrayList();

        collectVmPaths(getRootPath(), paths);

        for(String path : (ArrayList<String>)paths)
        {
            String vm = getVmName(path);
            if(isClusterMode() && !isVmAvailable(vm))
            {
                continue;
            }
            components.add(new SelectedSource(path));
            if(!selectedNames.contains(path))
            {
                String fileName = getComponentPath(path);
                selectedNames.add(fileName);
            }
        }

        return components;
    }

    /**
     * Check if the file name is in selection.
     * 
     * @param fileName the file name.
     * @return true if it is selected.
     */
    public boolean isSelectedName(String fileName)
    {
        return selectedNames.contains(fileName);
    }
    
    public boolean isCbtScheduled()
    {
        return hyperVHost.isCbtScheduled();
    }

    /**
     * Builds the selection path of a file path under Microsoft Windows Virtualization,
     * leaving out the Virtual Hard Disks, Resource Types, Snapshots and Virtual Machines folders.
     * 
     * @param fullPath full file path
     * @param isFormated whether the last part is kept as it is
     * @return the selection path, or an empty string
     */
    public static String toSelectionPath(String fullPath, boolean isFormated)
    {
        // Splits on backslashes, adds the "Microsoft Windows Virtualization" root unless the path
        // already starts with it, and drops the container folder names. For example
        // "HOST1\VM1\Virtual Hard Disks\disk.vhdx" with isFormated false gives "Microsoft Windows
        // Virtualization\HOST1\VM1\" plus the display name of disk.vhdx.
        boolean ignoreCase = true;
        String[] token = FileUtil.split(fullPath, "\\");
        if(token != null && token.length > 0)
        {
            StringBuffer buff = new StringBuffer();
            if(!StringUtil.isEqual(token[0], "Microsoft Windows Virtualization", ignoreCase))
                buff.append("Microsoft Windows Virtualization");

            // When the first token is already the root, it is kept by this loop, so the root
            // appears only once.
            for(int i = 0; i < token.length; i++)
            {
                String child = token[i];
                if(StringUtil.isEqual(child, "Virtual Hard Disks", ignoreCase) || StringUtil.isEqual(child, "Resource Types", ignoreCase) || StringUtil.isEqual(child, "Snapshots", ignoreCase)
                        || StringUtil.isEqual(child, "Virtual Machines", ignoreCase))
                {
                    continue;
                }
                if(buff.length() > 0)
                    buff.append("\\");

                // Only the last token is converted, and only when isFormated is false; if the last
                // token is a dropped folder, nothing is converted.
                if(i == token.length - 1 && !isFormated)
                {
                    child = VirtualDisk.toDisplayName(child);
                }

                buff.append(child);
            }
            return buff.toString();
        }
        return "";

    }

}
