/*
 * Static entry points that drive a VddkDiskManager through a session: connect picks a library for
 * the server version and opens a host connection, after which callers grant VM access, connect the
 * VM, open disks, read metadata and sectors, disconnect and close the session. Each VM and disk
 * operation first calls checkAvailable, rejecting a disabled configuration or a null manager.
 * Failures surface as VddkException, an existing one passing through unchanged and others wrapped.
 * Disk opening and metadata and sector reads loop under an optional RetryPolicy, which decides
 * from each failure and its 1-based count whether to wait, retry at once or give up.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.sharepoint.AppException;
import com.ixdaria.sharepoint.NoRetryException;
import com.ixdaria.sharepoint.SystemInfo;
import lombok.SneakyThrows;

import java.util.LinkedList;
import java.util.List;

public class VddkManager
{
    /**
     * Passed as the library path to createHostManager on each connect; null unless assigned.
     */
    public static String libraryPath = null;
    /**
     * Copied from VddkConfig.configPath when this class initializes; reassigning it affects later
     * connects.
     */
    public static String configPath = VddkConfig.configPath;

    /**
     * Library selection happens outside the try, so its failures escape unwrapped; once inside,
     * any failure, including a false result from createHostManager, removes the partial manager's
     * listener and is wrapped in a VddkException naming the library and server version.
     */
    @SneakyThrows
    public static VddkDiskManager connect(VddkLogger vddkLogger, String serverVersion, String serverName, String userName, String password, int port, String thumbPrint, boolean sslRequired) 
    {
        VddkLibraryInfo vddkLibInfo = VddkLibNative.selectLibrary(serverVersion);
        
        VddkDiskManager diskManager = null;
        try
        {
            diskManager = new VddkDiskManager(vddkLibInfo, vddkLogger);
    
            if (vddkLogger != null && vddkLogger.isLogEnabled(1))
            {
                vddkLogger.log("Initial VddkLib with server version: " + serverVersion);
            }

            if (!diskManager.createHostManager(libraryPath, configPath, serverName, userName, password, port, thumbPrint, serverVersion, sslRequired, null))
            {
                throw new VddkException("Fail to connect host");
            }
            return diskManager;
        }
        catch (Throwable t)
        {
            if (diskManager != null)
            {
                diskManager.removeListener();
            }
            
            String errMsg = "Fail to initialize " + vddkLibInfo.describeLibrary() + " with " + vddkLibInfo.describeServerVersion(serverVersion);
            
            // On 32-bit Windows a cause message mentioning ".dll", e.g. "cannot load foo.dll",
            // gets a hint about the vSphere client appended.
            if (SystemInfo.isWindowsPlatform && !SystemInfo.is64Bit)
            {
                if (t.getMessage() != null && t.getMessage().toLowerCase().contains(".dll"))
                {
                    errMsg += ". It is required to install vSphere client to run backup on 32-bit Windows";
                }
            }
            
            throw new VddkException(errMsg, t);
        }
    }

    /**
     * Closes every open disk before removing the listener; a null manager is ignored.
     */
    public static void closeSession(VddkDiskManager diskManager)
    {
        if (diskManager != null)
        {
            diskManager.closeAllDisks();

            diskManager.removeListener();
        }
    }

    /**
     * Only the JVM's bitness chooses the prefix: 64-bit gives "moref=" plus the id, e.g.
     * "moref=vm-42", otherwise "moid=" plus the id.
     */
    protected static String buildVmReference(VddkDiskManager diskManager, String vmMoid)
    {
        return SystemInfo.is64Bit ? "moref=" + vmMoid : "moid=" + vmMoid;
    }

    /**
     * The disable property is checked first, so a disabled configuration is reported even when a
     * manager exists.
     */
    public static void checkAvailable(VddkDiskManager diskManager) throws VddkException
    {
        String errMsg;
        if (VddkConfig.disabled)
        {
            errMsg = "VDDK mode is disabled";
            throw new VddkException(errMsg);
        }

        if (diskManager == null)
        {
            errMsg = "Fail to initialize VDDK library";
            throw new VddkException(errMsg);
        }
    }

    /**
     * A null handle or a zero handle value counts as unconnected; readSectors calls this before
     * any read.
     */
    private static void checkDiskConnected(NativeHandle diskHandler) throws VddkException
    {
        String errMsg;
        if (diskHandler == null || diskHandler.getHandle() == 0)
        {
            errMsg = "Fail to connect VM disk by VDDK library";
            throw new VddkException(errMsg);
        }
    }

    public static void grantVmAccess(VddkDiskManager diskManager, String vmMoid, String key) throws VddkException
    {
        checkAvailable(diskManager);

        // A null or empty key makes the grant a no-op once availability has been checked.
        if (key == null || "".equals(key))
            return;

        String vmMoref;
        vmMoref = buildVmReference(diskManager, vmMoid);
        try
        {
            if (!diskManager.prepareVmAccess(vmMoref, key))
            {
                throw new VddkException("Fail to control VM access by VDDK library");
            }
        }
        catch (Throwable t)
        {
            // A VddkException, including the one for a false result, is rethrown as is; anything
            // else is wrapped.
            throw t instanceof VddkException ? (VddkException)t : new VddkException("Fail to control VM access by VDDK library", t);
        }
    }

    public static void revokeVmAccess(VddkDiskManager diskManager, String vmMoid, String key) throws VddkException
    {
        checkAvailable(diskManager);
        // As in grantVmAccess, a null or empty key skips the native call.
        if (key == null || "".equals(key))
            return;

        String vmMoref;
        vmMoref = buildVmReference(diskManager, vmMoid);
        try
        {
            if (!diskManager.endVmAccess(vmMoref, key))
            {
                throw new VddkException("Fail to control VM access by VDDK library");
            }
        }
        catch (Throwable t)
        {
            throw t instanceof VddkException ? (VddkException)t : new VddkException("Fail to control VM access by VDDK library", t);
        }
    }

    @SneakyThrows
    public static void connectVm(VddkDiskManager diskManager, String vmMoid)
    {
        checkAvailable(diskManager);

        String vmMoref = buildVmReference(diskManager, vmMoid);

        try
        {
            // A false result and any thrown failure both end as VddkException; no retry is
            // attempted.
            if (!diskManager.connectVm(vmMoref))
            {
                throw new VddkException("Fail to connect VM by VDDK library");
            }
        }
        catch (Throwable t)
        {
            throw t instanceof VddkException ? (VddkException)t : new VddkException("Fail to connect VM by VDDK library", t);
        }
    }

    @SneakyThrows
    public static void disconnectVm(VddkDiskManager diskManager, String vmMoid)
    {
        checkAvailable(diskManager);

        String vmMoref = buildVmReference(diskManager, vmMoid);

        try
        {
            if (!diskManager.disconnectVm(vmMoref))
            {
                throw new VddkException("Fail to disconnect VM by VDDK library");
            }
        }
        catch (Throwable t)
        {
            throw t instanceof VddkException ? (VddkException)t : new VddkException("Fail to disconnect VM by VDDK library", t);
        }
    }

    public static NativeHandle openVirtualDisk(VddkDiskManager diskManager, String vmMoid, String diskPath, boolean nbdBackup, RetryPolicy rp) throws VddkException
    {
        checkAvailable(diskManager);

        // A missing moid or disk path fails at once, with the reason in an AppException cause,
        // before any native call or retry.
        if (vmMoid == null || "".equals(vmMoid))
        {
            AppException ae = new AppException("Moid is not defined");
            throw new VddkException("Fail to connect VM disk by VDDK library", ae);
        }
        if (diskPath == null || "".equals(diskPath))
        {
            AppException ae = new AppException("Disk path is not defined");
            throw new VddkException("Fail to connect VM disk by VDDK library", ae);
        }

        String vmMoref = buildVmReference(diskManager, vmMoid);

        int retryCount = 0;
        while (true)
        {
            try
            {
                NativeHandle diskHandle = diskManager.createDisk(vmMoref, diskPath, nbdBackup);

                // Only a positive handle counts as opened; a null or non-positive one becomes a
                // failure that the retry logic below treats like any other.
                if (diskHandle == null || diskHandle.getHandle() <= 0)
                {
                    throw new VddkException("Fail to connect VM disk by VDDK library");
                }

                return diskHandle;
            }
            catch (Throwable t)
            {
                long retryTime = -1;
                // A NoRetryException anywhere in the cause chain, or no policy, leaves retryTime
                // at -1 so the failure is rethrown; otherwise the count is incremented first, so
                // the first failure is reported as 1.
                if (!ExceptionUtil.hasCause(t, NoRetryException.class) && rp != null)
                {
                    retryTime = rp.getRetryAfterMs(t, ++retryCount, "open virtual disk \"" + diskPath + "\"");
                }
                
                if (retryTime < 0)
                {
                    throw t instanceof VddkException ? (VddkException) t : new VddkException("Fail to open virtual disk \"" + diskPath + "\"", t);
                }
                
                // A policy answer of 0 retries immediately; e.g. 2000 sleeps two seconds through
                // Idle before the next createDisk attempt.
                if (retryTime > 0)
                {
                    new Idle().sleep(retryTime);
                }
            }
        }
    }

    public static void disconnectVmDisk(VddkDiskManager diskManager, String vmMoid, String diskPath) throws VddkException
    {
        checkAvailable(diskManager);

        String vmMoref = buildVmReference(diskManager, vmMoid);

        try
        {
            // A false close result is treated as a failure.
            if (!diskManager.closeDisk(vmMoref, diskPath))
            {
                throw new VddkException("Fail to disconnect VM disk by VDDK library");
            }
        }
        catch (Throwable t)
        {
            throw t instanceof VddkException ? (VddkException) t : new VddkException("Fail to disconnect VM disk by VDDK library", t);
        }
    }

    public static boolean supportsFeature(VddkDiskManager diskManager, int logLevel)
    {
        // True only when a manager exists and its logging is enabled at logLevel.
        return diskManager != null && diskManager.isLogEnabled(logLevel);
    }

    public static void logMessage(VddkDiskManager diskManager, String message)
    {
        if (diskManager != null)
        {
            diskManager.log(message);
        }
    }

    /**
     * Tries the manager's full metadata list first and, if that returns null, builds the list key
     * by key; each retry repeats the whole read from the start.
     */
    public static List readMetaData(VddkDiskManager diskManager, String vmMoid, String diskPath, RetryPolicy rp) throws VddkException
    {
        checkAvailable(diskManager);
        String vmMoref = buildVmReference(diskManager, vmMoid);

        int retryCount = 0;
        while (true)
        {
            try
            {
                List metaFileList = diskManager.getDiskMetaData(vmMoref, diskPath, true);

                if (metaFileList == null)
                {
                    // Fallback: fetch only the key names, then read each value; a null name list
                    // is a failure.
                    List<String> names = diskManager.getDiskMetaData(vmMoref, diskPath, false);
                    if (names == null)
                    {
                        throw new VddkException("Fail to read VDDK meta data");
                    }

                    for (String name : names)
                    {
                        logMessage(diskManager, "Meta key = '" + name + "' (" + diskPath + ")");
                    }

                    String dataSeperator = diskManager.getDataSeparator();
                    String name;
                    String value;
                    metaFileList = new LinkedList<String>();
                    for (String aName : names)
                    {
                        name = aName;
                        // Keys named comment, in any letter case, are neither read nor added.
                        if (name.equalsIgnoreCase("comment"))
                            continue;
                        value = diskManager.readDiskMetaData(vmMoref, diskPath, name);
                        if (value != null && !"".equals(value))
                        {
                            logMessage(diskManager, "Meta key value = '" + name + dataSeperator + value + "' (" + diskPath + ")");
                            // E.g. with separator "=", key "uuid" and value "abc" the entry is
                            // "uuid=abc".
                            metaFileList.add(name + dataSeperator + value);
                        }
                        else
                        {
                            // A null or empty value for any other key fails the whole read, which
                            // then goes to the retry policy.
                            throw new VddkException("Fail to read VDDK meta data (" + name + ")");
                        }
                    }
                }

                return metaFileList;
            }
            catch (Throwable t)
            {
                // Each failure is offered to the policy when one is given; without one the first
                // failure is rethrown.
                long retryTime = rp != null ? rp.getRetryAfterMs(t, ++retryCount, "read meta data \"" + diskPath + "\"") : -1;
                
                if (retryTime < 0)
                {
                    throw t instanceof VddkException ? (VddkException) t : new VddkException("Fail to read meta data \"" + diskPath + "\"", t);
                }
                
                if (retryTime > 0)
                {
                    new Idle().sleep(retryTime);
                }
            }
        }
    }

    /**
     * Reads sectorCount sectors from startSector into sectorBuffer, appending at its current fill
     * count and then marking it complete; the array needs room for the data, since setBufferedLen
     * rejects a count past capacity.
     */
    @SneakyThrows
    protected static void readSectors(VddkDiskManager diskManager, NativeHandle diskHandler, long startSector, long sectorCount, RetryPolicy rp, ReadBuffer sectorBuffer)
    {
        checkAvailable(diskManager);
        checkDiskConnected(diskHandler);

        int retryCount = 0;
        while (true)
        {
            try
            {
                // The count changes only after a successful read, so a retry writes again at the
                // same offset; e.g. 512 bytes buffered plus 1024 read gives 1536.
                int bufferedLen = sectorBuffer.bufferedLen;
                int readed = diskManager.readDiskSector(diskHandler, startSector, sectorCount, sectorBuffer.buffer, bufferedLen);
                if (readed < 0)
                {
                    throw new VddkException("Fail to read VDDK data");
                }

                // An overflow here throws ConfigRuntimeException, which the catch below handles
                // like any read failure.
                sectorBuffer.setBufferedLen(bufferedLen + readed);
                sectorBuffer.setComplete(true);

                break;
            }
            catch (Throwable t)
            {
                long retryTime = rp != null ? rp.getRetryAfterMs(t, ++retryCount, "read VDDK sector from \"" + String.valueOf(startSector) + "\"") : -1;
                
                if (retryTime < 0)
                {
                    throw t instanceof VddkException ? (VddkException) t : new VddkException("Fail to read VDDK sector from \"" + String.valueOf(startSector) + "\"", t);
                }
                
                if (retryTime > 0)
                {
                    new Idle().sleep(retryTime);
                }
            }
        }
    }

    /**
     * Failures from loadFileSystemData are not wrapped here, and a false result is returned to the
     * caller rather than thrown.
     */
    public static boolean setDiskOption(VddkDiskManager diskManager, String vmMoid, String diskPath, boolean needVss, boolean ownerMode, VddkDataMap vddkDataMap) throws VddkException
    {
        checkAvailable(diskManager);

        String vmMoref = buildVmReference(diskManager, vmMoid);

        return diskManager.loadFileSystemData(vmMoref, diskPath, needVss, ownerMode, vddkDataMap);
    }


}
