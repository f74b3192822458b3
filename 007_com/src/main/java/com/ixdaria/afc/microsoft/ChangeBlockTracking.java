/*
 * Drives a native change-block-tracking library for disk images. Construction loads the library
 * (64-bit only), reads the config directory from the registry, opens one native handle shared by
 * every instance, and collects volumes used to rewrite drive paths into device paths. A backup
 * runs startBackupDisk, which renames the live log to a backup log and registers the disk again
 * with a fresh log, and then finishBackupDisk, which unregisters the backup log and, on success,
 * folds its changes into a truncate log. The cluster variants call natives by host name and copy
 * result files back through \\host\X$ paths. Changes are kept as a BitSet of 1 MiB blocks, saved
 * with a job timestamp that ties each truncate log to its chain.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.afc.util.RegistryReader;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.OpenDirectNode;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.FilterOption;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class ChangeBlockTracking extends AbstractChangeBlockTracking
{
    /**
     * Debug output is on only when this system property equals "true", ignoring case.
     */
    private static final String debugProperty = System.getProperty("com.ixdaria.afc.microsoft.ChangeBlockTracking.debug");

    public static final boolean debug = "true".equalsIgnoreCase(debugProperty);

    /**
     * Created only on Windows when the reader reports it is available; any error during creation
     * is swallowed and leaves this null.
     */
    protected static RegistryReader registry;

    static
    {
        try
        {
            if (AppConfig.IS_WINDOWS && RegistryReader.IS_AVAILABLE)
            {
                registry = new RegistryReader();
            }
        }
        catch (Throwable th)
        {
            if (debug) th.printStackTrace();
        }
    }

    /**
     * Volumes with a null or empty display name sort after the others; the rest sort in descending
     * name order, so "C:\Mount\" comes before its prefix "C:\", and normalizePath, which takes the
     * first match, picks the most specific volume.
     */
    public static final Comparator volumeComparator = new Comparator()
    {
        public int compare(Object oParam1, Object oParam2)
        {
            Volume volume1 = (Volume) oParam1;
            Volume volume2 = (Volume) oParam2;

            // check displayname is null or empty first
            String sDisplayName1 = volume1.getDisplayName();
            if (sDisplayName1 == null || "".equals(sDisplayName1))
            {
                return 1;
            }

            String sDisplayName2 = volume2.getDisplayName();
            if (sDisplayName2 == null || "".equals(sDisplayName2))
            {
                return -1;
            }

            return volume2.getDisplayName().compareTo(volume1.getDisplayName());
        }
    };
    
    /**
     * Filled through addVolume and sorted once with volumeComparator in the constructor;
     * normalizePath relies on that order.
     */
    private ArrayList<Volume> vVolumes = new ArrayList<Volume>();

    /**
     * Two volumes are equal when their device names are equal, which is what the duplicate check
     * in addVolume uses.
     */
    class Volume
    {
        String sDisplayName;
        String sDeviceName;

        public Volume(String sDisplayName, String sDeviceName)
        {
            this.sDisplayName = sDisplayName;
            this.sDeviceName = sDeviceName;
        }

        public boolean equals(Object o)
        {
            if (o instanceof Volume)
                return sDeviceName.equals(((Volume) o).sDeviceName);
            else
                return false;
        }

        public String getDisplayName()
        {
            return sDisplayName;
        }

        public String getDeviceName()
        {
            return sDeviceName;
        }
    }
    
    /**
     * Skips a volume whose device name is already listed or whose display name is the empty
     * string; a null display name is still added, and normalizePath then ignores that entry.
     */
    public void addVolume(String sDisplayName, String sDeviceName)
    {
        Volume oVolume = new Volume(sDisplayName, sDeviceName);
        // check duplication
        if (!vVolumes.contains(oVolume) && !"".equals(sDisplayName))
        {
            vVolumes.add(oVolume);
        }
    }
    
    /**
     * Returns the native handle, or -1 on failure as checked in createHandle.
     */
    private native long init(String sConfigFilePath);

    private native void addVMDisk(long lHandle, String vmName, String sDiskPath,
            String sLogFilePath);

    private native void removeVMDisk(long lHandle, String sDiskPath);

    private native void removeVMDiskWithLogFile(long lHandle, String sDiskPath,
            String sLogFilePath);

    private native void renameLogFile(long lHandle, String vmName,
            String sOldLogFilePath, String sNewLogFilePath);

    private native void updateLogFile(long lHandle);

    private native boolean isLogExist(long lHandle, String sDiskPath,
            String sLogFilePath);

    private native void destroy(long lHandle);

    /**
     * The cluster natives address a host by name instead of the local handle.
     */
    private native void clusterAddVMDisk(String sClusterHost, String vmName,
            String sDiskPath, String sLogFilePath);

    private native void clusterRemoveVMDisk(String sClusterHost,
            String sDiskPath);

    private native void clusterRemoveVMDiskWithLogFile(String sClusterHost,
            String sDiskPath, String sLogFilePath);

    private native void clusterRenameLogFile(String sClusterHost, String vmName,
            String sOldLogFilePath, String sNewLogFilePath);

    private native void clusterUpdateLogFile(String sClusterHost);

    private native boolean clusterIsLogExist(String sClusterHost,
            String sDiskPath, String sLogFilePath);

    @Override
    public native boolean clusterIsHostExist(String sClusterHost);

    @Override
    public native boolean clusterDeleteLogFile(String sClusterHost,
            String sFilePath);

    private native void loadVolumes();
    
    public ChangeBlockTracking()
    {
    }
    
    /**
     * Orders files by name, so the base log, whose name is a prefix of the other chain files'
     * names, sorts first in getLogFiles.
     */
    private static final Comparator<File> logFileComparator = new Comparator<File>()
    {
        public int compare(File f1, File f2)
        {
            return f1.getName().compareTo(f2.getName());
        }
    };

    protected String configFilePath;

    protected String configDirPath;

    /**
     * Static, so every instance shares one native handle; -1 means none is open, and destroy on
     * any instance closes it for all.
     */
    private static long handle = -1;

    /**
     * Static, so the library is loaded at most once per JVM.
     */
    private static boolean dllLoaded = false;
    
    private GeneralEvent event;
    
    /**
     * The library must be loaded before any native call, and configFilePath must be set before
     * init uses it; volumes are sorted right after loading so normalizePath sees the prefix order;
     * event is needed later by finishBackupDisk and truncateCBTLogs.
     */
    public ChangeBlockTracking(GeneralEvent event) throws IOException
    {
        loadDll();
        loadConfig();
        createHandle();
        loadVolumes();
        Collections.sort(vVolumes, volumeComparator);
        this.event = event;
    }

    /**
     * On 32-bit it throws; on 64-bit outside Windows nothing is loaded but the flag is still set.
     * A SecurityException is wrapped in IOException, while UnsatisfiedLinkError is rethrown as is;
     * both leave dllLoaded false, so a later constructor tries again.
     */
    private synchronized void loadDll() throws IOException
    {
        if (!dllLoaded)
        {
            String sErrMsg = "";
            if (AppConfig.IS_64BIT)
            {
                String sLinkFile = "ChangeBlockTracking";
                try
                {
                    if (AppConfig.IS_WINDOWS)
                    {
                        if (debug)
                        {
                            System.out.println(LogUtil.getTimestamp()
                                    + " [ChangeBlockTracking.loadDLL] Loading "
                                    + sLinkFile + ".dll");
                        }
                        System.loadLibrary(sLinkFile);
                    }
                }
                catch (SecurityException se)
                {
                    sErrMsg = se.getMessage();
                    if (debug)
                    {
                        System.out
                            .println(LogUtil.getTimestamp()
                                    + " [ChangeBlockTracking.loadDLL][SecurityException] "
                                    + sErrMsg);
                        se.printStackTrace();
                    }
                    throw new IOException(sErrMsg, se);
                }
                catch (UnsatisfiedLinkError ule)
                {
                    sErrMsg = ule.getMessage();
                    if (debug)
                    {
                        System.out
                            .println(LogUtil.getTimestamp()
                                    + " [ChangeBlockTracking.loadDLL][UnsatisfiedLinkError] "
                                    + sErrMsg);
                        ule.printStackTrace();
                    }
                    throw ule;
                }
                dllLoaded = true;

                if (debug)
                {
                    System.out.println(LogUtil.getTimestamp()
                            + " [ChangeBlockTracking.loadDLL] Loaded "
                            + sLinkFile + ".dll successfully");
                }

            }
            else
            {
                throw new IOException("CBT does not support on 32 bit OS");
            }

        }
    }

    /**
     * The config directory comes from the CBTFilter registry value and is created if needed; the
     * native side is given config.ini inside it.
     */
    private void loadConfig()
    {
        if (debug)
        {
            System.out.println(LogUtil.getTimestamp() + " [ChangeBlockTracking.initConfigFile] Load config from registry");
        }
        configDirPath = registry.getRegistryString("HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\services\\CBTFilter\\DefaultLocation");
        FileUtil.prepareDirectory(new File(configDirPath));
        configFilePath = new File(configDirPath, "config.ini").getAbsolutePath();
    }

    @Override
    public String getConfigDirPath()
    {
        return configDirPath;
    }

    @Override
    public void enableCBT(String sDiskPath)
    {

    }

    @Override
    public void removeDisk(String sDiskPath)
    {
        sDiskPath = normalizePath(sDiskPath);
        removeVMDisk(handle, sDiskPath);
    }

    /**
     * The native removal for this log runs only when the native side reports the pair registered,
     * but the log chain is cleaned whenever isCleanLog is set.
     */
    @Override
    public void removeDisk(String sDiskPath, File fLogFile, boolean isCleanLog)
    {
        sDiskPath = normalizePath(sDiskPath);
        if (isLogExist(handle, sDiskPath, fLogFile.getAbsolutePath()))
        {
            removeVMDiskWithLogFile(handle, sDiskPath, fLogFile.getAbsolutePath());
        }

        if (isCleanLog)
        {
            cleanupLogFileChain(fLogFile, true);
        }
    }

    @Override
    public void removeDiskCluster(String sClusterHostName, String sDiskPath)
    {
        sDiskPath = normalizePath(sDiskPath);
        clusterRemoveVMDisk(sClusterHostName, sDiskPath);
    }

    @Override
    public void removeDiskCluster(String sClusterHostName, String sDiskPath,
            File fLogFile, boolean isCleanLog)
    {
        sDiskPath = normalizePath(sDiskPath);
        if (clusterIsLogExist(sClusterHostName, sDiskPath, fLogFile
                .getAbsolutePath()))
        {
            clusterRemoveVMDiskWithLogFile(sClusterHostName, sDiskPath,
                    fLogFile.getAbsolutePath());
        }

        if (isCleanLog)
        {
            cleanupLogFileChain(fLogFile, true);
        }
    }
    
    /**
     * Returns null when no log is registered for the disk, which is the first-backup case; callers
     * must not pass that null to finishBackupDisk. If a log exists, the CBTDisk keeps the raw disk
     * path and the live log is renamed to its backup path; otherwise old chain files are removed
     * or the directory is created. In every case the disk is registered again with the original
     * log path, so new writes go into a fresh log.
     */
    @Override
    public CBTDisk startBackupDisk(String sDiskPath, File fLog,
            String sVmName) throws IOException
    {
        CBTDisk oDisk = null;

        String sNormalizedPath = normalizePath(sDiskPath);
        /** if log exist, change its name to backup log **/
        if (isLogExist(handle, sNormalizedPath, fLog.getAbsolutePath()))
        {
            oDisk = new CBTDisk(this, sDiskPath, fLog.getAbsolutePath());
            String sLogFileName = fLog.getName();
            File fLogDir = fLog.getParentFile();

            File fBackupLog = new File(oDisk.getBackupLogPath());

            renameLogFile(handle, sVmName, fLog.getAbsolutePath(), fBackupLog.getAbsolutePath());
        }
        else if (fLog.getParentFile().exists())
        {
            cleanupLogFileChain(fLog, true);
        }
        else
        {
            fLog.getParentFile().mkdirs();
        }

        /** add disk to config again **/
        addVMDisk(handle, sVmName, sNormalizedPath, fLog.getAbsolutePath());

        return oDisk;
    }

    /**
     * On failure the backup log chain is cleaned when the disk is removed; on success truncateLog
     * folds the backup log into the truncate log and deletes it afterwards.
     */
    @Override
    public void finishBackupDisk(CBTDisk oDisk, boolean bSuccess)
            throws IOException
    {
        String sBackupLogPath = oDisk.getBackupLogPath();

        removeDisk(oDisk.getDiskPath(), new File(sBackupLogPath), !bSuccess);

        if (bSuccess)
        {
            truncateLog(oDisk, event);
        }
    }

    /**
     * Unlike the local version, it first unregisters the disk and log on the host, without
     * cleaning, before renaming the log there.
     */
    @Override
    public CBTDisk startBackupDiskCluster(String sClusterHostName,
            String sDiskPath, File fLog, String sVmName) throws IOException
    {
        CBTDisk oDisk = null;

        String sNormalizedPath = normalizePath(sDiskPath);
        /** if log exist, change its name to backup log **/
        if (clusterIsLogExist(sClusterHostName, sNormalizedPath, fLog.getAbsolutePath()))
        {
            oDisk = new CBTDisk(this, sDiskPath, fLog.getAbsolutePath());
            String sLogFileName = fLog.getName();
            File fLogDir = fLog.getParentFile();
            File fBackupLog = new File(oDisk.getBackupLogPath());

            removeDiskCluster(sClusterHostName, sDiskPath, fLog, false);

            clusterRenameLogFile(sClusterHostName, sVmName, fLog
                    .getAbsolutePath(), fBackupLog.getAbsolutePath());
        }
        else if (fLog.getParentFile().exists())
        {
            cleanupLogFileChain(fLog, true);
        }
        else
        {
            fLog.getParentFile().mkdirs();
        }

        /** add disk to config again **/
        clusterAddVMDisk(sClusterHostName, sVmName, sNormalizedPath, fLog.getAbsolutePath());

        return oDisk;
    }

    /**
     * The backup and truncate paths are local paths on the cluster host. Each is reached by
     * turning the drive colon into "$" after the host name, for example host "node1" with
     * "D:\cbt\a.log" gives "\\node1\D$\cbt\a.log". The file is then copied to the same local path
     * here and deleted on the host, so truncateLog can read it locally. The backup chain is never
     * cleaned here, even on failure.
     */
    @Override
    public void finishBackupDiskCluster(String sClusterHostName, CBTDisk oDisk,
            boolean bSuccess) throws IOException
    {
        String sBackupLogPath = oDisk.getBackupLogPath();

        removeDiskCluster(sClusterHostName, oDisk.getDiskPath(), new File(
                sBackupLogPath), false);
        
        //Map local share like \\localhost\c$ 
        File fBackupLog = new File("\\\\" + sClusterHostName + "\\" + sBackupLogPath.replace(":", "$"));
        if (FileUtil.exists(fBackupLog))
        {
            FileUtil.copy(fBackupLog.getAbsolutePath(), sBackupLogPath);
            FileUtil.remove(fBackupLog);
        }

        File fTruncateTmp = new File("\\\\" + sClusterHostName + "\\" + oDisk.getTruncateTempPath().replace(":", "$"));
        if (FileUtil.exists(fTruncateTmp))
        {
            FileUtil.copy(fTruncateTmp.getAbsolutePath(), oDisk.getTruncateTempPath());
            FileUtil.remove(fTruncateTmp);
        }

        File fTruncateLog = new File("\\\\" + sClusterHostName + "\\" + oDisk.getTruncateLogPath().replace(":", "$"));
        if (FileUtil.exists(fTruncateLog))
        {
            FileUtil.copy(fTruncateLog.getAbsolutePath(), oDisk.getTruncateLogPath());
            FileUtil.remove(fTruncateLog);
        }

        if (bSuccess)
        {
            truncateLog(oDisk, event);
        }
    }

    /**
     * For each VM file node, calls cleanupLogFileChain with false on its log, but only when the
     * log's directory exists.
     */
    public void truncateLogFiles(String sHost, String sVmGuid,
            String sDiskPath, ArrayList<MSVMManager.VMFileNode> vDiskNode)
            throws UnsupportedEncodingException
    {
        for (MSVMManager.VMFileNode oNode : vDiskNode)
        {
            File fLog = getLogFile(sHost, sVmGuid, sDiskPath, oNode.getPath());
            if (fLog.getParentFile().exists())
            {
                cleanupLogFileChain(fLog, false);
            }
        }

    }
    
    public static void main(String[] args)
    {
    }

    /**
     * Only the first instance calls init; later instances reuse the open handle even if their
     * config path differs.
     */
    private void createHandle() throws IOException
    {
        if (handle == -1)
        {
            handle = init(configFilePath);
            if (handle == -1)
            {
                throw new IOException("Fail to create CBT");
            }
        }
    }

    /**
     * Resets handle to -1 so the next constructor opens a new one.
     */
    @Override
    public void destroy()
    {
        if (handle != -1)
        {
            destroy(handle);
            handle = -1;
        }
    }

    /**
     * If the base log does not exist, the list holds just that path; otherwise it holds every file
     * in the directory whose name starts with the base name, with the base log first because of
     * logFileComparator.
     */
    public static ArrayList<File> getLogFiles(String sHost, String sVmGuid,
            String sDiskPath, String sMergedPath)
            throws UnsupportedEncodingException
    {
        File fLogFile = getLogFile(sHost, sVmGuid, sDiskPath, sMergedPath);
        ArrayList<File> aLogFiles = new ArrayList<File>();
        if (!fLogFile.exists()) // return default log name if not exist
        {
            aLogFiles.add(fLogFile);
            return aLogFiles;
        }

        for (File fFile : fLogFile.getParentFile().listFiles())
        {
            if (fFile.getName().startsWith(fLogFile.getName()))
            {
                aLogFiles.add(fFile);
            }
        }

        Collections.sort(aLogFiles, logFileComparator);
        return aLogFiles;
    }

    /**
     * UNC paths are returned unchanged. Otherwise the first volume, in sorted order, whose display
     * name is a case-insensitive prefix of the path has that prefix replaced by its device name
     * with a trailing backslash. For example, display "C:\" and device "\Device\HarddiskVolume2"
     * turn "C:\vm\a.vhdx" into "\Device\HarddiskVolume2\vm\a.vhdx". With no match, or an empty
     * device name, the raw path is returned.
     */
    public String normalizePath(String sRawDiskPath)
    {
        if (sRawDiskPath.startsWith("\\\\"))
        {
            return sRawDiskPath;
        }

        for (Volume element : vVolumes)
        {
            String sDisplayName = element.getDisplayName();
            if (sDisplayName == null || "".equals(sDisplayName))
            {
                continue;
            }
            else if (sRawDiskPath.toUpperCase().startsWith(sDisplayName.toUpperCase()))
            {
                String sNormalizedPath;
                String sDeviceName = element.getDeviceName();
                if (sDeviceName == null || "".equals(sDeviceName))
                {
                    sNormalizedPath = sRawDiskPath;
                }
                else
                {
                    if (!sDeviceName.endsWith("\\"))
                    {
                        sDeviceName = sDeviceName + "\\";
                    }
                    sNormalizedPath = sDeviceName + sRawDiskPath.substring(sDisplayName.length());
                }

                if (MSVMManager.debug)
                {
                    System.out.println(" [ChangeBlockTracking.normalizePath] " + "return ='" + sNormalizedPath + "'");
                }

                return sNormalizedPath;
            }
        }

        return sRawDiskPath;
    }

    @Override
    public void updateConfigFile()
    {
        updateLogFile(handle);
    }

    @Override
    public void clusterUpdateConfigFile(String sHost)
    {
        clusterUpdateLogFile(sHost);
    }

    /**
     * Reads config.ini in getCharsetName, one "diskPath,logPath" pair per line, and skips lines
     * that do not split into exactly two fields. Each log that exists and is at least
     * lThresholdSize bytes goes through truncateLogFile; with a 10 MB threshold a 4 MB log is
     * skipped. A failure on one log becomes an error event and the loop moves on.
     */
    public void truncateCBTLogs(long lThresholdSize) throws IOException
    {
        ArrayList<FilterOption> oParams = new ArrayList<FilterOption>();

        BufferedReader oBR = new BufferedReader(new InputStreamReader(new FileInputStream(configFilePath),
                                                                      getCharsetName()));
        try
        {
            String sLine = "";
            while ((sLine = oBR.readLine()) != null)
            {
                sLine = sLine.trim();
                if ("".equals(sLine))
                {
                    continue;
                }
                else
                {
                    String[] asValue = OpenDirectNode.split(sLine, ",");
                    if (asValue.length != 2)
                    {
                        continue;
                    }
                    else
                    {
                        oParams.add(new FilterOption(asValue[0], asValue[1]));
                    }
                }
            }
        }
        finally
        {
            oBR.close();
        }     
        
        for (FilterOption oFO : oParams)
        {
            String sDiskPath = oFO.getKey();
            String sLogFilePath = oFO.getValue();
            File fLog = new File(sLogFilePath);
            if (!fLog.exists())
            {
                continue;
            }
            
            if (fLog.length() < lThresholdSize)
            {
                continue;
            }

            try
            {
                event.fireInfoEvent("Start to truncate \"" + sLogFilePath + "\"");
                truncateLogFile(sDiskPath, sLogFilePath);
                event.fireInfoEvent("Truncate \"" + sLogFilePath + "\" finished");
            }
            catch (Exception e)
            {
                event.fireErrorEvent("Failed to truncate log File = " + sLogFilePath + ", Error=" + e.getMessage());                
            }
        }
    }
    
    /**
     * The session ID is the second field of the first line whose first field is -1. A non-empty
     * line without three fields before that point aborts with IOException. If no marker is found
     * or the ID does not parse as yyyy-MM-dd-HH-mm-ss, the method returns early; the finally block
     * still deletes the temp file and the backup log in every case. The parsed time is the job
     * stamp that both truncate files must carry.
     */
    protected void truncateLog(CBTDisk oDisk, GeneralEvent oEvent)
            throws IOException
    {
        File fTruncateTmpFile = new File(oDisk.getTruncateTempPath());
        File fBackupLog = new File(oDisk.getBackupLogPath());

        try
        {
            /** read start session ID **/
            String sSessionID = "";
            BufferedReader oBR = new BufferedReader(new InputStreamReader(new FileInputStream(fBackupLog),
                                                                          getCharsetName()));
            try
            {
                String sLine = "";
                while ((sLine = oBR.readLine()) != null)
                {
                    sLine = sLine.trim();
                    if ("".equals(sLine))
                    {
                        continue;
                    }
                    else
                    {
                        String[] asValue = OpenDirectNode.split(sLine, ",");
                        if (asValue.length != 3)
                        {
                            throw new IOException("Log file corrupted");
                        }
                        else
                        {
                            if (Long.parseLong(asValue[0]) == -1)
                            {
                                sSessionID = asValue[1];
                                break;
                            }
                        }
                    }
                }
            }
            finally
            {
                oBR.close();
            }

            Date oStartSessionDate = LogUtil.parseDate(sSessionID,
                                               "yyyy-MM-dd-HH-mm-ss");

            if (oStartSessionDate == null)
            {
                return;
            }

            long lLogBackupJob = oStartSessionDate.getTime();

            /** load bitset block of the whole disk **/
            long lVolumnSize = new File(oDisk.getDiskPath()).length();
            // The block count is the disk file size divided by 1 MiB, rounded up, so a 2.5 MiB
            // file gives 2 full blocks plus a remainder, or 3; the BitSet size is only an initial
            // capacity.
            long lNumberOfBlock = lVolumnSize / 1048576L;
            if ((lVolumnSize % 1048576L) > 0)
            {
                ++lNumberOfBlock;
            }

            BitSet oBitSet = new BitSet((int) lNumberOfBlock);

            /** read from truncate log **/
            File fTruncateFile = new File(oDisk.getTruncateLogPath());
            // Bits from the saved truncate log and from any leftover temp file are merged; a stamp
            // mismatch or read error is only sent as a debug event, and that file then adds no
            // bits.
            if (FileUtil.exists(fTruncateFile))
            {
                oEvent.fireDebugEvent("Loading " + fTruncateFile.getAbsolutePath());

                try
                {
                    loadTruncateLog(fTruncateFile, oBitSet, lLogBackupJob);
                }
                catch (IOException e)
                {
                    oEvent.fireDebugEvent(e.getMessage());
                }
            }

            /** read from current truncate log **/
            if (FileUtil.exists(fTruncateTmpFile))
            {
                oEvent.fireDebugEvent("Loading "
                        + fTruncateTmpFile.getAbsolutePath());
                try
                {
                    loadTruncateLog(fTruncateTmpFile, oBitSet, lLogBackupJob);
                }
                catch (IOException e)
                {
                    oEvent.fireDebugEvent(e.getMessage());
                }
            }

            /** write to current truncate log **/
            writeTruncateLog(fTruncateTmpFile, oBitSet, lLogBackupJob);

            /** delete truncate log **/
            FileUtil.remove(fTruncateFile);

            // The backup log's blocks for this session are added to the merged set, the set is
            // written to the temp file, and the temp file is copied to the truncate log path,
            // which now holds all blocks changed since the session start.
            if (FileUtil.exists(fBackupLog))
            {
                oEvent.fireDebugEvent("Loading " + fBackupLog.getAbsolutePath());
                /** add new changes **/
                loadChanges(oDisk, oBitSet, sSessionID, oEvent);
            }

            oEvent.fireDebugEvent("Write " + fTruncateFile.getAbsolutePath());
            /** write to current truncate log **/
            writeTruncateLog(fTruncateTmpFile, oBitSet, lLogBackupJob);
            
            FileUtil.copyFile(fTruncateTmpFile, fTruncateFile);
        }
        finally
        {
            FileUtil.remove(fTruncateTmpFile);
            FileUtil.remove(fBackupLog);
        }
    }
    
    /**
     * Finds the session ID the same way as truncateLog, with an empty string if there is no
     * marker, then runs a full start and finish cycle, passing the session ID as the VM name. If
     * no log is registered, startBackupDisk returns null and nothing is folded.
     */
    private void truncateLogFile(String sDiskPath, String sLogFilePath) throws IOException
    {
        String sSessionID = "";
        BufferedReader oBR = new BufferedReader(new InputStreamReader(new FileInputStream(sLogFilePath),
                                                                      getCharsetName()));
        try
        {
            String sLine = "";
            while ((sLine = oBR.readLine()) != null)
            {
                sLine = sLine.trim();
                if ("".equals(sLine))
                {
                    continue;
                }
                else
                {
                    String[] asValue = OpenDirectNode.split(sLine, ",");
                    if (asValue.length != 3)
                    {
                        throw new IOException("Log file corrupted");
                    }
                    else
                    {
                        if (Long.parseLong(asValue[0]) == -1)
                        {
                            sSessionID = asValue[1];
                            break;
                        }
                    }
                }
            }
        }
        finally
        {
            oBR.close();
        }
        
        CBTDisk oDisk = startBackupDisk(sDiskPath, new File(sLogFilePath), sSessionID);
        if (oDisk != null)
        {
            finishBackupDisk(oDisk, true);
        }
    }
    
    /**
     * Lines are "offset,length,third" entries; lines without three fields are skipped here rather
     * than failing. A -1 line whose ID differs from sSessionID, ignoring case, ends the read, so
     * only changes up to the next session marker count; an interrupted event also stops early.
     */
    protected void loadChanges(CBTDisk oDisk, BitSet oBitSet, String sSessionID, GeneralEvent oEvent)
            throws IOException
    {
        File fLogFile = new File(oDisk.getBackupLogPath());
        String sLine = "";
        BufferedReader oBR = new BufferedReader(new InputStreamReader(new FileInputStream(fLogFile),
                                                                      getCharsetName()));
        try
        {
            while ((sLine = oBR.readLine()) != null)
            {
                oEvent.fireDebugEvent("sLine =" + sLine);
                if (oEvent.isInterrupted())
                {
                    break;
                }
                else
                {
                    sLine = sLine.trim();
                    if ("".equals(sLine))
                    {
                        continue;
                    }
                    else
                    {
                        String[] asValue = StringUtil.split(sLine, ",");
                        if (asValue.length != 3)
                        {
                            continue;
                        }
                        else
                        {
                            long lOffset = Long.parseLong(asValue[0]);
                            if (lOffset == -1)
                            {
                                // stop at a session ID other than the start one
                                if (!asValue[1].equalsIgnoreCase(sSessionID))
                                {
                                    return;
                                }
                            }
                            else
                            {
                                if (lOffset == -1)
                                {
                                    throw new IOException("Fail to parse offset "
                                            + lOffset);
                                }

                                long lLength = Long.parseLong(asValue[1]);

                                // Each 1 MiB block that the byte range touches is marked. For
                                // offset 1,500,000 and length 1,000,000, the start block is 1 (at
                                // 1,048,576) and the end is 2,500,000, so blocks 1 and 2 are set
                                // and the loop stops at 3,145,728. A zero-length entry aligned to
                                // a block start sets nothing.
                                long lBlockNumber = lOffset / 1048576L;
                                long lBlockOffset = lBlockNumber * 1048576L;
                                long lEndOffset = lOffset + lLength;
                                while (lEndOffset > lBlockOffset)
                                {
                                    oEvent
                                        .fireDebugEvent("[ChangeBlockTracking.loadChanges] add changed block offset="
                                                + lOffset
                                                + ", end offset="
                                                + lEndOffset
                                                + ", Block #="
                                                + lBlockNumber
                                                + ", block start offset="
                                                + lBlockOffset
                                                + ", block end offset="
                                                + (lBlockOffset + 1048576L));
                                    oBitSet.set((int) lBlockNumber);
                                    lBlockOffset += 1048576L;
                                    ++lBlockNumber;
                                }
                            }
                        }
                    }
                }
            }
        }
        finally
        {
            oBR.close();
        }
    }

    /**
     * The file layout is the job stamp as a long, the byte count as an int, then the BitSet bytes;
     * any existing file is overwritten.
     */
    private static void writeTruncateLog(File fTruncateFile, BitSet oBitSet,
            long lLogBackupJob) throws IOException
    {
        DataOutputStream oDOS = new DataOutputStream(
                new FileOutputStream(fTruncateFile, false));
        try
        {
            if (debug)
            {
                System.out.println("[outputFile] fTruncateFile:"
                        + fTruncateFile);
                System.out
                    .println("[outputFile] lLogBackupJob:" + lLogBackupJob);
            }
            oDOS.writeLong(lLogBackupJob);

            byte[] abBitSet = DeltaFileGenerator.toByteArray(oBitSet);

            if (debug)
            {
                System.out.println("[outputFile] abBitSet.length:"
                        + abBitSet.length);
            }

            oDOS.writeInt(abBitSet.length);
            oDOS.write(abBitSet);
        }
        finally
        {
            oDOS.close();
        }
    }

    /**
     * Reads the layout written by writeTruncateLog and throws before setting any bit when the
     * stored stamp differs from lLogBackupJob; the bits read are OR-ed into oBitSet, and bits
     * already set stay set.
     */
    public static void loadTruncateLog(File fTruncateFile, BitSet oBitSet,
            long lLogBackupJob) throws IOException
    {
        DataInputStream oDIS = new DataInputStream(new FileInputStream(
                fTruncateFile));
        try
        {
            long lReadLogBackupJobTmp = oDIS.readLong();
            if (debug)
            {
                System.out.println("[Load truncate log] lLogBackupJob:"
                        + lReadLogBackupJobTmp);
            }

            if (lLogBackupJob != lReadLogBackupJobTmp)
            {
                throw new IOException("CBT log file chain is broken");
            }

            int iBitSetSize = oDIS.readInt();
            if (debug)
            {
                System.out.println("[Load truncate log] iBitSetSize:"
                        + iBitSetSize);
            }
            byte[] abBitSet = new byte[iBitSetSize];
            oDIS.read(abBitSet);

            BitSet oReadBitSet = DeltaFileMerger.loadBitSet(abBitSet);
            for (int i = oReadBitSet.nextSetBit(0); i >= 0; i = oReadBitSet
                .nextSetBit(i + 1))
            {
                if (debug)
                {
                    System.out.println("[Load truncate log] Block no:" + i);
                }

                oBitSet.set(i);
            }
        }
        finally
        {
            oDIS.close();
        }
    }

    /**
     * The config file and the text logs are all read with this charset; subclasses can override
     * it.
     */
    protected String getCharsetName()
    {
        return "UTF-16LE";
    }
}
