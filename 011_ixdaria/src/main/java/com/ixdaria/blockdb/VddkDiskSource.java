/*
 * Exposes the volumes inside a VMware virtual disk as a disk source through a VddkConnection.
 * mountDisk opens the item's disk, in the context of the VM named by the stored reference when one
 * was given, and mounts each volume in turn, registering each one that mounted. unmountDisk
 * reverses this: it unmounts the registered volumes, then closes the disk. A VddkMountMonitor tied
 * to the task context supplies the cancellation checks made between volumes.
 */
package com.ixdaria.blockdb;

import com.ixdaria.afc.vmware.vddk.VddkConnection;
import com.ixdaria.afc.vmware.vddk.VddkConstants;
import java.sql.SQLException;
import java.util.ArrayList;
import com.ixdaria.obx.core.backup.file.BackupException;

/**
 * VDDK  compatible disk source
 * 
 *
 */
public class VddkDiskSource extends AbstractDiskSource
{
	private VddkConnection vddk = null;
	private VddkMountMonitor monitor = null;
	private String moRef = null;
	
	public VddkDiskSource(VddkConnection vddk,String vmMoref, String source
			, String destination, String os, TaskContext context)
	{
		super(source,destination,os,context);
		// log levels up to 2 are enabled
		this.monitor = new VddkMountMonitor(this, context, 2);
		this.vddk = vddk;
		this.moRef = VddkDiskSource.buildVmRef(vmMoref);
	}
	
	@Override
	protected long mountDisk(BackupItem item) throws BackupException,InterruptedException,SQLException
	{
		String file = item.getPath();
		if(VddkDiskSource.isDiskFile(file))
		{
			// Without a VM reference, a VM handle of 0 is passed. A returned disk handle of 0
			// means the open failed.
			long vmHandle = vddk.openDisk(VddkConstants.OPEN_MODE
					,VddkConstants.OPEN_FLAGS
					,moRef == null ? 0 : vddk.getVmHandle(moRef)
					,file
					,true);
			if(vmHandle == 0)
				throw new BackupException("Failed to mount disk");
			boolean mounted = false;
			try
			{
			if(monitor.isFailed())
			{
				throw new BackupException("Failed to mount disk");
			}			
			int volumeCount = vddk.getVolumeCount(vmHandle);
			if(volumeCount <= 0)
				throw new BackupException("No valid partition");
			for (int volIndex=0; volIndex < volumeCount; volIndex++)
			{
				if(monitor.isCancelled())
					throw new InterruptedException();
				try
				{
					if(vddk.mountVolume(vmHandle, volIndex, true) == false)
						throw new BackupException("Fail to mount volume=" + String.valueOf(volIndex));
				}
				catch(Throwable t)
				{
					Logger.logError(t.getMessage());
					continue;
				}
				addVolume(vddk.getVolume(vmHandle, volIndex)
						,-1,volIndex,-1,-1);
			}
			mounted = true;
			return vmHandle;
			}
			finally
			{
				// Any exception or cancellation after the open arrives here with mounted false.
				// The volumes mounted so far are then released and the disk closed before the
				// error propagates.
				if(!mounted)
					unmountDisk(vmHandle);
			}
		}
		// Paths without a known disk extension are not mounted and yield -1.
		return -1;
	}
	
	@Override
	protected void unmountDisk(long vmHandle)
	{
		//unmount volumes
		for(VolumeInfo vol:(ArrayList<VolumeInfo>) volumes)
		{
			vddk.unmountVolume(vmHandle, vol.getVolume(), true);
		}
		//unmount vm disks
		vddk.closeDisk(vmHandle);
	}
	
	private static boolean isDiskFile(String path)
	{
		String lower = path.toLowerCase();
		String[] exts = VddkConnection.getDiskExtensions();
		if(exts != null)
		{
			for(String ext:exts)
			{
				if(lower.endsWith(ext.toLowerCase()))
					return true;
			}
		}
		return false;
	}
	
	private static String buildVmRef(String moRef)
	{
		if(moRef == null)
			return null;
		// For example "vm-42" becomes "moref=vm-42" when AppConfig.useMoref is set, else
		// "moid=vm-42".
		return AppConfig.useMoref ? ("moref=" + moRef) : ("moid=" + moRef);		
	}
	
	
}
