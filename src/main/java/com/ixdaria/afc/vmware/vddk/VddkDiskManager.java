/*
 * Manages VDDK access through a chain of native handles: host, then VM, then disk. All instances
 * share one native library wrapper, one worker thread and the sector size through static fields
 * guarded by sLock. createHostManager must run first: it initializes the library, fixes the sector
 * size used by every conversion, and releases any earlier connection. connectVm then registers a
 * DiskEntry per VM path, and createDisk opens disk handles inside it, all under vmLock. Calls that
 * create or release handles go through VddkLibHandleManager.submit, while metadata, sector reads
 * and mount queries call the native wrapper directly.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.afc.util.BitUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VddkDiskManager
{

    /**
     * Guards the static state shared by every instance: lib, libNative and sectorShift.
     */
    private final static Object sLock = new Object();

    /**
     * Created once by initLibrary and null until then. submit throws on null, so host, VM and disk
     * calls need createHostManager or createMountManager to have run first.
     */
    private static VddkLibHandleManager lib = null;

    private static VddkLibNative libNative = null;

    private NativeHandle rootHandle;

    /**
     * Holds log2 of the native sector size, set once in initLibrary. Until then it is 0, so every
     * conversion treats one byte as one sector.
     */
    private static int sectorShift = 0;

    private int dmMajor = 0;

    private int dmMinor = 0;

    /**
     * Maps a VM server path to its DiskEntry in connection order; it is read and changed only
     * under vmLock.
     */
    private Map disks;

    private final VddkLogger listener;
    
    /**
     * Serializes every change to disks and to the handles stored inside its entries.
     */
    private final Object vmLock = new Object();

    /**
     * The first instance loads the native library; later instances only check that the requested
     * library matches the loaded one. Each instance registers its own listener, which also
     * receives any messages still buffered.
     */
    public VddkDiskManager(VddkLibraryInfo lib, VddkLogger listener)
    {
        rootHandle = new NativeHandle(0);
        dmMajor = 0;
        dmMinor = 0;
        disks = new LinkedHashMap();

        // libNative is static, so the shared lock guards it across every manager.
        synchronized (sLock)
        {
            if (libNative == null)
                libNative = new VddkLibNative(lib);
            else
                libNative.switchLibrary(lib);

            this.listener = listener;
            libNative.addListener(listener);
        }
    }

    /**
     * The static native wrapper keeps this listener until this is called.
     */
    public void removeListener()
    {
        libNative.removeListener(listener);
    }

    public boolean isLogEnabled(int level)
    {
        return listener.isLogEnabled(level);
    }

    public void log(String message)
    {
        listener.log(message);
    }

    /**
     * On first use this creates the worker thread and native library manager, stops message
     * buffering and fixes sectorShift. Later calls only report whether the library handle is
     * non-zero.
     */
    private boolean initLibrary(String pluginVersion, String hostAFAVersion)
    {
        synchronized (sLock)
        {
            if (lib == null)
            {
                lib = VddkLibHandleManager.create(libNative, pluginVersion, hostAFAVersion);
                libNative.stopBuffering();
                sectorShift = BitUtil.log2(libNative.getSectorSize(), false);
            }

            return lib.isConnected();
        }
    }

    public  boolean createHostManager(String pluginVersion, String hostAFAVersion, String serverName, String password, String userName, int port, String thumbprint, String serverApiVersion, boolean flag_32bit, String mountID)
    {
        // A version such as 6.7 gives major 6 and minor 7. Fewer than two parts keeps 5.0, and a
        // non-numeric part throws NumberFormatException.
        String[] ver = StringUtil.split(serverApiVersion, ".");
        int majorVer = 5;
        int minorVer = 0;
        if (ver.length >= 2)
        {
            majorVer = Integer.valueOf(ver[0]).intValue();
            minorVer = Integer.valueOf(ver[1]).intValue();
        }

        // The library result is not checked here. closeAllDisks then releases any earlier host,
        // with its VMs and disks, before the new host handle replaces it.
        initLibrary(pluginVersion, hostAFAVersion);
        closeAllDisks();

        vmManager action = new vmManager(libNative, serverName, password, userName, port, thumbprint, majorVer, minorVer, flag_32bit, mountID,false);
        VddkLibHandleManager.submit(lib, action);

        // A zero handle means the host did not connect. Every host-dependent call then returns
        // false or null.
        this.rootHandle.handle = action.getResult();
        this.dmMajor = majorVer;
        this.dmMinor = minorVer;

        return (this.rootHandle.handle != 0);

    }

    /**
     * Releases handles child first: each disk, then its VM, then the host. Each NativeHandle is
     * zeroed, so other holders of the same object see it closed. Close results are ignored, and
     * nothing happens when no host is connected.
     */
    public void closeAllDisks()
    {
        synchronized (this.vmLock)
        {
            if (this.rootHandle.handle != 0)
            {
                for (Iterator it = disks.values().iterator(); it.hasNext();)
                {
                    DiskEntry v = (DiskEntry) it.next();
                    for (Iterator ite = v.disks.values().iterator(); ite.hasNext();)
                    {
                        NativeHandle disk = (NativeHandle) ite.next();
                        VddkLibHandleManager.submit(lib, new CloseDiskTask(libNative, disk.handle));
                        disk.handle = 0;
                    }
                    v.disks.clear();
                    VddkLibHandleManager.submit(lib, new DisconnectVmAction(libNative, v.vmHandle.handle));
                    v.vmHandle.handle = 0;
                }
                disks.clear();
                VddkLibHandleManager.submit(lib, new DisconnectHostAction(libNative, this.rootHandle.handle));
                this.rootHandle.handle = 0;
            }
        }
    }

    /**
     * Both VM access calls need a connected host and return false without one.
     */
    public  boolean prepareVmAccess(String user, String password)
    {
        if (this.rootHandle.handle != 0)
        {
            PrepareVmAccessAction action = new PrepareVmAccessAction(libNative, this.rootHandle.handle, user, password);
            VddkLibHandleManager.submit(lib, action);
            return action.getResult();
        }
        return false;
    }

    public  boolean endVmAccess(String user, String password)
    {
        if (this.rootHandle.handle != 0)
        {
            EndVmAccessAction action = new EndVmAccessAction(libNative, this.rootHandle.handle, user, password);
            VddkLibHandleManager.submit(lib, action);
            return action.getResult();
        }
        return false;
    }

    public boolean connectVm(String vmServerPath)
    {
      
        // Any earlier connection to the same path is dropped with its disks first. This takes
        // vmLock on its own, before the lock below.
        disconnectVm(vmServerPath);
        synchronized (this.vmLock)
        {
            if (this.rootHandle.handle != 0)
            {
                // The VM is always opened read-write with no credentials.
                ConnectVmTask action = new ConnectVmTask(libNative, this.rootHandle.handle, vmServerPath, false, null, null);
                VddkLibHandleManager.submit(lib, action);
                long handle = action.getResult();
                if (handle != 0)
                {
                    disks.put(vmServerPath, new DiskEntry(this, handle, action.isReadOnly()));
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns true when the path is not connected. Disk close results are not checked. The entry
     * is removed and its handle zeroed only when the native VM disconnect succeeds; otherwise the
     * entry stays with an empty disk map.
     */
    public boolean disconnectVm(String vmServerPath)
    {
        synchronized (this.vmLock)
        {
            DiskEntry v = (DiskEntry) disks.get(vmServerPath);
            if (v == null)
                return true;
    
            for (Iterator ite = v.disks.values().iterator(); ite.hasNext();)
            {
                NativeHandle disk = (NativeHandle) ite.next();
                VddkLibHandleManager.submit(lib, new CloseDiskTask(libNative, disk.handle));
                disk.handle = 0;
            }
            v.disks.clear();
    
            DisconnectVmAction action = new DisconnectVmAction(libNative, v.vmHandle.handle);
            VddkLibHandleManager.submit(lib, action);
    
            boolean result = action.getResult();
    
            if (result)
            {
                disks.remove(vmServerPath);
                v.vmHandle.handle = 0;
            }
            return result;
        }
    }

    /**
     * Returns the live NativeHandle object, so a later close that zeroes it is visible to callers
     * holding it. Returns null when the VM or disk is unknown.
     */
    public NativeHandle getDiskHandle(String vmServerPath, String diskPathOnServer)
    {
        synchronized (this.vmLock)
        {
            DiskEntry v = (DiskEntry) disks.get(vmServerPath);
            if (v != null)
            {
                NativeHandle disk = (NativeHandle) v.disks.get(diskPathOnServer);
                if (disk != null) 
                    return disk;
            }
            return null;
        }
    }

    /**
     * Returns null without opening anything when the VM path has no entry or the entry's handle is
     * zero.
     */
    public NativeHandle createDisk(String vmServerPath, String localDiskPath, boolean writable)
    {
        synchronized (this.vmLock)
        {
            long handle = 0;
            DiskEntry v = (DiskEntry) disks.get(vmServerPath);
            if (v != null && v.vmHandle != null && v.vmHandle.handle != 0)
            {            
                OpenDiskAction action = new OpenDiskAction(libNative, v, localDiskPath, writable);
                VddkLibHandleManager.submit(lib, action);
    
                handle = action.getResult();
                // Only a positive handle counts as success. A second open of the same path
                // closes the earlier handle it replaces in the map.
                if (handle > 0)
                {
                    NativeHandle disk = new NativeHandle(handle);
                    NativeHandle old = (NativeHandle) v.disks.put(localDiskPath, disk);
                    if (old != null && old.handle != 0)
                    {
                        VddkLibHandleManager.submit(lib, new CloseDiskTask(libNative, old.handle));
                        old.handle = 0;
                    }
                    return disk;
                }
            }
            return null;
        }
    }

    /**
     * Returns true only when the native close succeeds. On failure the handle stays registered, so
     * disconnectVm or closeAllDisks can still release it.
     */
    public boolean closeDisk(String vmServerPath, String localDiskPath)
    {
        synchronized (this.vmLock)
        {
            DiskEntry v = (DiskEntry) disks.get(vmServerPath);
            if (v != null)
            {
                NativeHandle disk = (NativeHandle) v.disks.get(localDiskPath);
                if (disk != null && disk.handle != 0)
                {
                    CloseDiskTask action = new CloseDiskTask(libNative, disk.handle);
                    VddkLibHandleManager.submit(lib, action);
    
                    boolean result = action.getResult();
                    if (result)
                    {
                        v.disks.remove(localDiskPath);
                        disk.handle = 0;
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Needs a connected host; returns null without one.
     */
    public  String getDataSeparator()
    {
        if (this.rootHandle.handle != 0)
            return libNative.getDataSeparator();
        else
            return null;
    }

    /**
     * Looks the disk up by VM path and disk path and returns null when it is not open.
     * readDiskMetaData works the same way.
     */
    public  List getDiskMetaData(String pluginServerNameDiskPath, String diskAbsolutePath, boolean skipJapaneseChkNotPC)
    {
    	NativeHandle disk = getDiskHandle(pluginServerNameDiskPath, diskAbsolutePath);
        if (disk != null &&  disk.handle != 0)
            return libNative.getDiskMetaData(disk.handle, skipJapaneseChkNotPC);
        else
            return null;
    }

    public  String readDiskMetaData(String pluginServerNameDiskPath, String diskAbsolutePath, String keyString)
    {
        NativeHandle disk = getDiskHandle(pluginServerNameDiskPath, diskAbsolutePath);
        if (disk != null &&  disk.handle != 0)
            return libNative.readDiskMetaData(disk.handle, keyString);
        else
            return null;
    }

    /**
     * Returns -1 without calling native code when the handle is null or zeroed, the start sector
     * is negative, or the count is not positive.
     */
    public  int readDiskSector(NativeHandle disk, long startSector, long numberSector, byte[] readBuf, int offsetBuf)
    {
        if (disk != null && disk.handle != 0 && startSector >= 0 && numberSector > 0)
            return libNative.readDiskSector(disk.handle, startSector, numberSector, readBuf, offsetBuf);
        else
            return -1;
    }

    /**
     * Negative input gives -1. Other input rounds down, so with 512-byte sectors, byte 1000 falls
     * in sector 1.
     */
    public  long bytesToSectors(long bytes)
    {
        return bytes >= 0 ? (bytes >> sectorShift) : -1;
    }

    /**
     * Zero or negative input gives 0. With 512-byte sectors, 1000 bytes is 1 whole sector plus a
     * 488-byte remainder, so the result is 2.
     */
    public  long bytesToSectorsRoundUp(long bytes)
    {
        if (bytes > 0)
        {
            long result = bytes >> sectorShift;
            long remainder = bytes & ((1 << sectorShift) - 1);
            return remainder > 0 ? result + 1 : result;
        }
        else
            return 0;
    }

    /**
     * Zero or negative input gives 0.
     */
    public  long sectorsToBytes(long sectors)
    {
        return sectors > 0 ? (sectors << sectorShift) : 0;
    }

    /**
     * Rounds a byte count up to a sector multiple: with 512-byte sectors, 1000 becomes 1024 and
     * 1024 stays 1024. The input stream compares a value with this result to test alignment.
     */
    public  long roundUpToSector(long bytes)
    {
        return sectorsToBytes(bytesToSectorsRoundUp(bytes));
    }

    public static String[] getSupportedExtensions()
    {
        return new String[] { ".vmdk" };
    }

    /**
     * Looks up disks by the given path and returns the stored VM handle value of that entry, or 0
     * when there is none.
     */
    public  long getDiskSize(String localDiskPath)
    {
        synchronized (this.vmLock)
        {
            DiskEntry v = (DiskEntry) disks.get(localDiskPath);
            if (v != null)
                return v.vmHandle.getHandle();
            else
                return 0;
        }
    }
    
    /**
     * Holds sLock while initializing the library and submitting the mount, so mount creation is
     * serialized across instances. initLibrary can take the same lock again because Java monitors
     * are reentrant. Returns the native mount handle.
     */
    public long createMountManager(String vddkServerPath , String hostAFAVersion,long handleDisk , String serverName , boolean flag_32bit)
    {
        synchronized (sLock)
        {
            initLibrary(vddkServerPath, hostAFAVersion);
	        MountDiskAction action = new MountDiskAction(libNative, handleDisk, serverName, flag_32bit);
	        VddkLibHandleManager.submit(lib, action);
	        return action.getResult();
        }
    }
    
    /**
     * A zero handle is skipped without submitting anything.
     */
    public  void closeMountManager(long handleMount)
    {
        if (handleMount != 0)
            VddkLibHandleManager.submit(lib, new UnmountDiskHandle(libNative, handleMount));
    }

    /**
     * This and the following mount calls treat a zero handle as absent. They return 0, false or an
     * empty string without calling native code.
     */
    public  int getNumberOfVolumes(long mountHandle)
    {
        int result = 0;
        if (mountHandle != 0)
            result = libNative.getNumberOfMountVolume(mountHandle);
        return result; 
    }
    		
    public  boolean mountVolume(long handleMount, int volumeSerialNumber, boolean readOnly)
    {
        boolean result = false;
        if (handleMount != 0)
            result = libNative.mountVolume(handleMount, volumeSerialNumber, readOnly);
        return result;
    }

    public  boolean dismountVolume(long mountHandle, int volumeSerialNumber, boolean unknowPara)
    {
        boolean result = false;
        if (mountHandle != 0)
            result = libNative.dismountVolume(mountHandle, volumeSerialNumber, unknowPara);
        return result;
    }

    public  String getMountedVolumePath(long handle, int count)
    {
        String result = "";
        if (handle != 0)
        	result = libNative.getMountedVolumePath(handle, count);
        return result;
    }

    /**
     * Passes the byte length of the map's bit buffer so the native loader knows how much it may
     * fill. Returns false when the disk is not open.
     */
    protected boolean loadFileSystemData(String pluginServerNameDiskPath, String diskAbsolutePath,  boolean chkCmdFromAFA , boolean chkCmdRealBlockData , VddkDataMap vector)
    {
        NativeHandle disk = getDiskHandle(pluginServerNameDiskPath, diskAbsolutePath);
        if (disk != null &&  disk.handle != 0)
            return libNative.loadFileSystemData(disk.handle, chkCmdFromAFA, chkCmdRealBlockData, vector, vector.getBufferLength());
        else
            return false;
    }

}
