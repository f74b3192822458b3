/*
 * Coordinates virtual disk access through one library handle manager and one VddkLib shared by all
 * instances. openDisk connects under a global lock, creating the handle manager on first use and
 * deriving the sector shift from the library sector size, then runs a mount action. The close
 * paths run close, disconnect and unmount actions through the same manager. Per-instance disk
 * handles live in fileMap under fileLock, and helper methods convert between byte offsets and
 * sectors using the shared shift.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.ByteUtil;

import java.util.Map;

public class VddkDiskManager
{
	/**
	 * Guards creation and release of the shared handle manager, and serialises openDisk calls.
	 */
	private static final Object globalLock = new Object();
	private static LibHandleManager handleManager = null;
	private static VddkLib vddkLib = null;
	
	private DiskHandle rootHandle;
	
	/**
	 * Shift used for every byte and sector conversion, derived from the library sector size on
	 * first connect; while it is 0 the conversions map one byte to one sector.
	 */
	private static int sectorShift = 0;
	
	private Map<String, FileEntry> fileMap;
	private Object fileLock;
	private ProgressListener2 listener;
	
	public void attachListener()
	{
		vddkLib.removeListener(listener);
	}
	
	public boolean checkCancelled(int payload)
	{
		return listener.isCancelled(payload);
	}

	public void logMessage(String message)
	{
		listener.log(message);
	}
	
	private boolean connectLib(String host, String port) throws Exception
	{
		synchronized (globalLock)
		{
			// Only the first caller opens the library; later calls reuse the manager, so the host
			// and port passed by later calls are not used.
			if (handleManager == null)
			{
				handleManager = LibHandleManager.openLib(vddkLib, host, port);
				vddkLib.stopBuffering();
				sectorShift = ByteUtil.getBitSize(vddkLib.getSectorSize(), false);
			}
			
			return handleManager.isOpen();
		}
	}
	
	public static void releaseHandleManager()
	{
		synchronized (globalLock)
		{
			// Setting the field back to null lets the next connect open a fresh manager.
			if (handleManager != null)
			{
				LibHandleManager.closeLib(handleManager);
				handleManager = null;
			}
		}
	}
	
	public void closeAllDisks()
	{
		synchronized(fileLock)
		{
			// A zero root handle means nothing is open, so the whole teardown is skipped.
			if (rootHandle.handle != 0L)
			{
				// Close all base and child disks
				for (FileEntry fileEntry : fileMap.values())
				{
					// Child disks are closed before their base disk is disconnected, and the host
					// is disconnected last; handles are zeroed whatever each task reports.
					for (DiskHandle childDisk : fileEntry.childDisks.values())
					{
						CloseDiskTask task = new CloseDiskTask(vddkLib, childDisk.handle);
						LibHandleManager.runTask(handleManager, task);
						childDisk.handle = 0;
					}
					
					fileEntry.childDisks.clear();
					
					DisconnectVmAction action = new DisconnectVmAction(vddkLib, fileEntry.baseDisk.handle);
					LibHandleManager.runTask(handleManager, action);
					fileEntry.baseDisk.handle = 0;
				}
				fileMap.clear();
				
				DisconnectHostAction action = new DisconnectHostAction(vddkLib, rootHandle.handle);
				LibHandleManager.runTask(handleManager, action);
				rootHandle.handle = 0;
			}
		}
	}
	
	public boolean closeDisk(String fileName, String tmpName) throws Exception
	{
		synchronized(fileLock)
		{
			FileEntry fileEntry = fileMap.get(fileName);
			if (fileEntry != null)
			{
				DiskHandle childDisk = fileEntry.childDisks.get(tmpName);
				if (childDisk != null && childDisk.handle != 0L)
				{
					CloseDiskTask task = new CloseDiskTask(vddkLib, childDisk.handle);
					LibHandleManager.runTask(handleManager, task);
					// The entry is removed only when the close succeeds; on failure the handle
					// stays set and false is returned.
					if (task.getResult())
					{
						fileEntry.childDisks.remove(tmpName);
						childDisk.handle = 0;
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	public int readSectors(
		DiskHandle diskHdl, long startSec, long numSec, byte[] buffer, int offset)
	{
		// Returns -1 before touching the library when the handle is missing or zero, the start is
		// negative, or the count is not positive.
		if (diskHdl == null || diskHdl.handle == 0 || startSec < 0 || numSec <= 0)
		{
			return -1;
		}
		return vddkLib.readSectors(diskHdl.handle, startSec, numSec, buffer, offset);
	}
	
	/**
	 * Convert bytes to sector equivalent length
	 */
	public long bytesToSectors(long bytePosition) 
	{
		if (bytePosition >= 0)
		{
			// Example: with a shift of 9, byte 1500 falls in sector 2; negative positions give -1.
			return bytePosition >> sectorShift;
		}
		
		return -1;
	}
	
	/**
	 * Convert bytes to sector equivalent length with rounding
	 */
	public long bytesToSectorsCeil(long bytePosition)
	{
		if (bytePosition > 0)
		{
			long sectors = bytePosition >> sectorShift;
			// The bits below the sector size reveal a partial sector: with shift 9, 1500 leaves
			// 476, so 2 sectors become 3; zero and negatives give 0.
			if ((bytePosition & ((1 << sectorShift) - 1L)) > 0)
			{
				sectors ++;
			}
			return sectors;
		}
		
		return 0;
	}

	/**
	 * Convert sector length to bytes
	 */
	public long sectorsToBytes(long sectors) 
	{
		if (sectors > 0)
		{
			return sectors << sectorShift;
		}
		
		return 0;
	}
	
	/**
	 * Align to sector boundary
	 */
	public long alignToSector(long bytes)
	{
		// Rounds up to whole sectors: with shift 9, 1500 becomes 1536 and 1024 stays 1024.
		return sectorsToBytes(bytesToSectorsCeil(bytes));
	}
	
	public static String[] getSupportedExtensions()
	{
		return new String[] { ".vmdk" };
	}
	
	public long getDiskSize(String fileName)
	{
		synchronized(fileLock)
		{
			FileEntry fileEntry = fileMap.get(fileName);
			if (fileEntry != null)
			{
				return fileEntry.baseDisk.getHandle();
			}
		}
		
		return 0;
	}

	public long openDisk(String host, String port, long backupId, String machineName, boolean forceRegister) throws Exception
	{
		synchronized(globalLock)
		{
			// connectLib takes globalLock again, which is allowed because Java monitors are
			// reentrant.
			connectLib(host, port);
			
			MountDiskAction action = new MountDiskAction(vddkLib, backupId, machineName, forceRegister);
			LibHandleManager.runTask(handleManager, action);
			
			return action.getResult();
		}
	}
	
	public void closeDiskHandle(long handle)
	{
		// A zero handle is ignored and no unmount action is sent.
		if (handle != 0)
		{
			UnmountDiskAction action = new UnmountDiskAction(vddkLib, handle);
			LibHandleManager.runTask(handleManager, action);
		}
	}
	
	/**
	 * Like the option methods below, returns a neutral value (0, false or an empty string) for a
	 * zero handle instead of calling the library.
	 */
	public int getDiskState(long handle)
	{
		if (handle != 0)
		{
			return vddkLib.getDiskState(handle);
		}
		
		return 0;
	}
	
	public boolean setDiskOption(long handle, int optionId, boolean optionValue)
	{
		if (handle != 0)
		{
			return vddkLib.setDiskOption(handle, optionId, optionValue);
		}
		
		return false;
	}
	
	public boolean applyDiskOption(long handle, int optionId, boolean optionEnabled)
	{
		if (handle != 0)
		{
			return vddkLib.applyDiskOption(handle, optionId, optionEnabled);
		}
		
		return false;
	}
	
	public String getDiskOptionValue(long handle, int optionId)
	{
		if (handle != 0)
		{
			return vddkLib.getDiskOptionValue(handle, optionId);
		}
		
		return "";
	}

}
