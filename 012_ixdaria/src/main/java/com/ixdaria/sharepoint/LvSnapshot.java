/*
 * Creates an LVM snapshot of one logical volume on first demand and removes it once enough owners
 * have released it. The constructor picks an unused snapshot name. getDevicePath creates the
 * snapshot once and caches its path, or caches the failure. release counts owners toward
 * keepCount, and run forces removal. The public methods are synchronized on the instance, so the
 * cached path, the failure and the owner list are guarded by the instance lock.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class LvSnapshot extends NixCommandStep
{
	private final File workDir;
	
    private final LogicalVolume logicalVolume;
	
	private String groupName;
	
	private final String snapshotName;
	
	private String devicePath = null;
	
	private Exception failure = null;
	
	private int keepCount;
	
	private final List pending = new LinkedList();
	
	
    public LvSnapshot(LvmLogger logger, File workDir, LogicalVolume volume, DiskLayoutManager mgr, int count)
	{
		super(logger);
		
		this.workDir = workDir;
		
        this.logicalVolume = volume;
		
		// The volume's size label serves as the volume group name, both here and when matching
		// volumes in findVolume.
		groupName = volume.getSizeLabel();
		
		// Pick the first snapshot name not yet used in the volume group
		for (int i = 0; true; i ++)
		{
			String name = snapshotName(volume, i);
			
			if (!hasVolume(mgr, groupName, name))
			{
				this.snapshotName = name;
				this.keepCount = count;
				return;
			}
		}
	}
	
	private static LogicalVolume findVolume(DiskLayoutManager mgr, String groupName, String volumeName)
	{
		for (LvmEntity entity : (Collection<LvmEntity>) mgr.getDevices())
		{
			if (entity instanceof LogicalVolume)
			{
				String label = entity.getSizeLabel();
				
				if (label != null && label.equalsIgnoreCase(groupName))
				{
					label = ((LogicalVolume)entity).getLabel();
					
					if (label != null && label.equalsIgnoreCase(volumeName))
					{
						return (LogicalVolume)entity;
					}
				}
			}
		}
		
		return null;
	}
	
	private static boolean hasVolume(DiskLayoutManager mgr, String groupName, String volumeName)
	{
		if (findVolume(mgr, groupName, volumeName) != null)
		{
			return true;
		}
		
		if (mgr.getVolumeGroup(groupName, volumeName) != null)
		{
			return true;
		}
		
		return false;
	}
	
	private static String snapshotName(LogicalVolume logicalVolume, int i)
	{
		String name = "sn";
		
		if (i > 0)
		{
			name += String.valueOf(i);
		}
		
		name += "_" + logicalVolume.getLabel();
		
		return name;
	}
	
	@Override
	public String getName()
	{
		return "lvsnapshot_" + snapshotName;
	}
	
	@Override
	public void run()
	{
		try
		{
			release(null);
		}
		catch (Throwable t)
		{
			logger.logError(t);
		}
	}
	
	public synchronized String getDevicePath()
		throws Exception
	{
		// After a failure, later calls rethrow the same exception without attempting creation
		// again.
		if (failure != null)
		{
			throw failure;
		}
		
		try
		{
			return createSnapshot();
		}
		catch (Throwable t)
		{
			if (t instanceof Exception)
			{
				failure = (Exception)t;
			}
			else
			{
				failure = new Exception(t);
			}
			
			throw failure;
		}
	}
	
	private synchronized String createSnapshot()
		throws Exception
	{
		if (devicePath != null)
		{
			return devicePath;
		}
		
		long size = 0L;
		
		if (LvmEntry2.snapshotSize != null && !"".equals(LvmEntry2.snapshotSize))
		{
			try
			{
				size = Long.parseLong(LvmEntry2.snapshotSize);
			}
			catch (Throwable t)
			{
				// Ignore
			}
		}
		
		// An unset, unparsable or non-positive configured size falls back to a tenth of the volume
		// and is then clamped to between 512 MiB and 20 GiB; for example, 100 GiB gives "10240M"
		// and 2 GiB gives "512M".
		if (size <= 0L)
		{
			size = logicalVolume.getSizeBytes() / 10L;
		}
		
		if (size < 512 << 20)
		{
			// Minimum 512MB
			size = 512 << 20;
		}
		else if (size > 20L << 30)
		{
			// Maximum 20GB
			size = 20L << 30;
		}
		
		String sizeStr = String.valueOf(size >> 20) + "M";
		
		logger.logInfo(Messages.bundle.getMessage("BS_NIX_BARE_METAL_CREATE_SNAPSHOT", logicalVolume.getName6(), sizeStr));
		
		execute( new String[] { logger.escape("lvcreate"), "-L", sizeStr, "-s", "-n", snapshotName, logicalVolume.getName6() }, null, null, true);
		
		LvmNameList output = new LvsCommand(logger, workDir, this.groupName + "_" + snapshotName).load();
		
		logger.logDebug("[SN JSON INFO '" + this.groupName + " (" + snapshotName + ")'] " + output.toString());
		
		// The device-mapper path is preferred, with the plain LV path as the fallback.
		LvmVolumeId volumeId = LvsCommand.findLogicalVolume(output, this.groupName, this.snapshotName);
		
		devicePath = (volumeId != null) ? volumeId.getLvDmPath() : null;
		
		if (devicePath == null || "".equals(devicePath))
		{
			devicePath = (volumeId != null) ? volumeId.getLvPath() : null;

			if (devicePath == null || "".equals(devicePath))
			{
				// The snapshot was created but cannot be addressed by path, so remove it by name.
				try
				{
					execute( new String[] { logger.escape("lvremove"), "-f", this.groupName + "/" + snapshotName } , null, null, true);
				}
				catch (Throwable t)
				{
					// Ignore
				}
				
				throw new Exception("Fail to parse device path for '" + snapshotName + "'");
			}
		}
		
		return devicePath;
	}
	
	public synchronized void release(Object owner)
	{
		if (devicePath != null && !"".equals(devicePath))
		{
			// A non-null owner only counts toward keepCount: with keepCount 3 the first two
			// releases return and the third removes the snapshot, while a null owner removes it at
			// once.
			if (owner != null)
			{
				pending.add(owner);
				
				if (pending.size() < keepCount)
				{
					return;
				}
			}
			
			pending.clear();
			
			logger.logInfo(Messages.bundle.getMessage("BS_NIX_BARE_METAL_REMOVE_SNAPSHOT", devicePath));

			try
			{
				// A failed unmount does not stop the removal; a failed lvremove throws before
				// devicePath is cleared, so a later release tries again.
				execute(new String[] { logger.escape("umount"), devicePath }, null, null, true);
			
			} catch (Throwable t)
			{
				// Ignore
			}
			
			execute( new String[] { logger.escape("lvremove"), "-f", devicePath } , null, null, true);
			
			devicePath = null;
		}
	}
	
}
