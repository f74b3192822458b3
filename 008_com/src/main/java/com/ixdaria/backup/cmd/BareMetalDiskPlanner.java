package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.ByteFormat;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.Logger;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.SfdiskInfo;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.SizeFormat;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Plans how the partitions of a source disk are laid out on a target disk for a bare metal restore.
 */
class BareMetalDiskPlanner
{
	private final Logger logger;
                                  
	/**
	 * The DiskDevice for the source of our restore.
	 */
	final DiskDevice source;      // Backup from this.

	/**
	 * The DiskDevice for where we intend to restore.
	 */
	final DiskDevice target;      // Restore onto this.
	
	/**
	 * Source device paths mapped to target device paths.
	 */
	private final Map<String, String> mappedPaths = new LinkedHashMap<>();
	
	/**
	 * Whether other disks are merged onto the target disk.
	 */
	final boolean mergeMode;
	
	/**
	 * The layout entries planned for the target disk.
	 */
	final LayoutPlan partitionPlan;

	BareMetalDiskPlanner(Logger logger, DiskDevice from, DiskDevice to, SfdiskInfo layoutTemplate, boolean mergeFlag)
	{   
    	this.logger = logger;
		source = from;  // The disk backed up
		target = to;    // The disk onto which we will restore the backup data
		mergeMode = mergeFlag;
		
        // The plan is built from the source disk's layout.
        partitionPlan = new LayoutPlan(source, layoutTemplate);
	}
	
	/**
	 * Adds another disk entries into existing disk layout plan in merge mode. 
	 * @param other - the other disk being merged into the disk in this plan
	 * @param template - layout data template
	 */
	private void appendDisk(DiskDevice other, SfdiskInfo template) throws Exception
	{
		// Only merge mode may add other disks to the plan.
		if (!mergeMode)
		{
			throw new Exception("Cannot append disk under non-merge mode");
		}
		// A disk without partitions is added whole, in 512-byte sectors.
		if (DiskLayouts.hasPartitions(other))
		{
			LayoutPlan oPlan = new LayoutPlan(other, template);
			
			for (LayoutEntry ao : oPlan.getEntries())
			{
				if (ao instanceof ExtentInfo)
				{
					CopiedEntry ce = CopiedEntry.create((ExtentInfo)ao);
	
					if (ce != null)
					{
						partitionPlan.add(ce);
					}
				}
			}
		}
		else
		{
	        SectorEntry se = SectorEntry.create(other, 512);
	
	        if (se != null)
	        {
	            partitionPlan.add(se);
	        }
		}
	}
	
	/**
	 * Provide mapping of paths in source disk to paths in target disk.
	 * @param bootPaths - in merge mode, devices whose mount point is not listed here are skipped
	 */
	private void mapPaths(List<String> bootPaths)
	{
		// the list is only used in merge mode
		if (!mergeMode)
		{
			// Outside merge mode no device is skipped.
			bootPaths = null;
		}
		// The source disk always maps to the target disk first, so counters start at 1.
		mappedPaths.put(source.getPath(), target.getPath());
		String mbase = DevicePaths.getBasePath(target.getPath());

		for (LayoutEntry ao : partitionPlan.getEntries())
		{
			if (ao instanceof ExtentInfo)
			{
				ExtentInfo ei = (ExtentInfo) ao;
				Device odev = ei.getKind();
				boolean skip = false;
				// Boot devices are never skipped; a device with no mount point is kept too.
				if (bootPaths != null && (!(odev instanceof DeviceGroup) || !((DeviceGroup)odev).isBoot()))
				{
					// boot devices are always kept; other devices only if listed
					String path = odev.getMountPoint();
					if (path != null && !bootPaths.contains(path))
					{
						skip = true;
					}
				}
				// A skipped device gets no mapping
				if (skip)
				{
					ei.markSkipped();
				}
				else
				{
					// map different partitions to newly created target disk device
					String mapTo;
					if (!mergeMode && odev instanceof NamedDevice)
					{
						// for normal restore we keep the partition name the same for clarity
						NamedDevice nd = (NamedDevice)odev;
						DiskDevice odisk = nd.getDisk();
						mapTo = mbase + DevicePaths.getPartitionSuffix(odisk != null ? odisk.getPath() : "", nd.getPath());
					}
					else
					{
						// Numbered in order of mapping, e.g. with base "/dev/sdb" the first
						// partition becomes "/dev/sdb1".
						mapTo = mbase + String.valueOf(mappedPaths.size());
					}
					if (logger != null)
					{
						logger.log(ObcRes.Messages.getMessage("BS_NIX_BARE_METAL_RESTORE_FROM_TO", odev.getPath(), mapTo));
						if (logger.isEnabled(Logger.LogCtrl.NORMAL)) { 
							logger.debug("@Map path '" + odev.getPath() + "' to '" + mapTo + "' (" + odev.getMountPoint() + ")"); 
						}
					}
					mappedPaths.put(odev.getPath(), mapTo);
				}
			}
		}
	}
	
	/**
	 * Calculate the size for each disk, i.e. usage of each disk from each extent
	 * @param usage : disk usage map
	 * @return disk usage, or -1 if there is nothing to restore
	 * @throws Exception
	 */
	private long calculateSize(Map<String, Long> usage) throws Exception
	{
		if (mergeMode)
		{
			// In merge mode, for disk size check we first get the size of each disk to restore, see if the sum is equal or less than the new device
			long sectorSize = partitionPlan.getSectorSize();
			//Collect extents to merge and calculate restore size for each disk:
            List<ExtentInfo> partList = new LinkedList<>();
            // The returned minimum start is the offset at which the summed sizes begin.
            long totalSize = collectPartitions(partList, source.isBootDisk());
			if (totalSize < 0)
			{
				return -1L;
			}
			for (ExtentInfo part : partList)
			{
				long extSize = part.getSize();
				// first calculate size in bytes required by each disk
				if (usage != null)
				{
					Device dev = part.getKind();
					if(dev instanceof DeviceGroup)
					{
						// Usage is counted against the parent disk of a device group.
						dev = ((DeviceGroup) dev).getParent();
					}
					String disk = dev.getPath();
					if (usage.containsKey(disk))
					{
						usage.put(disk, usage.get(disk) + extSize * sectorSize);
					}
					else
					{
						usage.put(disk, extSize * sectorSize);
					}
				}
            	totalSize += extSize;
				// Fails as soon as the running total of offset and sizes, in bytes, exceeds the
				// target.
				if (target.getSize() < totalSize * sectorSize)
				{
					throw new Exception("No valid device with enough size to restore. Required Size=" + SizeFormat.format(totalSize * sectorSize) + ", Current Size=" + SizeFormat.format(target.getSize()) + " (" + target.getPath() + ")");
				}
			}
			return totalSize * sectorSize;
		}
		else
		{
			long size = source.getSize();
			// Outside merge mode usage must not be null.
			usage.putIfAbsent(source.getPath(), size);
			return size;
		}
	}
	
	/**
	 * Collects the extents to restore, boot partitions first
	 * @param parts : receives the extents that are not skipped
	 * @param bootRequired : whether a boot partition must be found
	 * @return the smallest positive start of all extents, or -1 if there is none
	 * @throws Exception
	 */
	private long collectPartitions(List<ExtentInfo> parts, boolean bootRequired) throws Exception
	{
		List<LayoutEntry> entries = partitionPlan.getEntries();
		if (entries.size() == 0)
		{
			return -1L;
		}
		long minStart = -1L;
		for (LayoutEntry ao : entries)
		{
			if (ao instanceof ExtentInfo)
			{
				long start = ((ExtentInfo) ao).getStart();
				// Skipped extents still count towards the minimum start; starts of zero or less
				// are ignored.
				if (start > 0L && (minStart < 0L || start < minStart))
				{
					minStart = start;
				}
				if (ao.isSkipped())
				{
					continue;
				}
				Device dev = ((ExtentInfo) ao).getKind();
				if (dev instanceof DeviceGroup && ((DeviceGroup) dev).isBoot())
				{
					parts.add((ExtentInfo) ao);
				}
			}
		}
		if (bootRequired && parts.size() == 0)
		{
			throw new Exception("Boot partition is not found");
		}
		// Second pass adds the non-boot extents, so boot extents come first in the list.
		for (LayoutEntry ao : entries)
		{
			if (ao instanceof ExtentInfo && !ao.isSkipped())
			{
				Device dev = ((ExtentInfo) ao).getKind();
				if (dev instanceof DeviceGroup && ((DeviceGroup) dev).isBoot())
				{
					continue;
				}
				parts.add((ExtentInfo) ao);
			}
		}
		return minStart;
	}
	
	/**
	 * Lays out the extents one after another on the target disk
	 * @return the extents to restore, or null if the plan is empty
	 * @throws Exception
	 */
	final List<RestoreExtent> buildRestoreDevices() throws Exception
	{
		if (partitionPlan.getEntries().size() == 0)
		{
			return null;
		}
		
	    List<RestoreExtent> extrs = new LinkedList<RestoreExtent>();
		long sectorSize = 512L;
		long offset;
		
		List<ExtentInfo> merge = new LinkedList<ExtentInfo>();
		// The first extent begins at the smallest positive start among the original extents.
		offset = collectPartitions(merge, source.isBootDisk());
		if (offset < 0)
		{
			throw new Exception("Invalid device offset to restore '" + target.getPath() + "'");
		}
		PartitionMap ot = source.getPartitionMap();
		// each extent starts where the previous one ends; sizes are converted to 512-byte sectors
		for (ExtentInfo part : merge)
		{
			part.setStart(offset);
			long size = part.getSize();
			if (size <= 0)
			{
				throw new Exception("Invalid device size '" + size + "'");
			}	
			
			if(sectorSize != part.getSectorSize())
			{
				// Converted to 512-byte sectors, e.g. 100 sectors of 4096 bytes become 800;
				// integer division drops any remainder.
				size = part.getSize() * part.getSectorSize() / sectorSize;
				part.setSize(size);
			}
			
			PartitionEntry dev = null;
			if (ot != null)
				dev = ot.find(part.getKind().getPath());
			
			extrs.add(new RestoreExtent(offset, size, sectorSize, dev == null ? null : dev.getValue()));
			offset += size;
			
			// Fails as soon as the laid-out extents pass the end of the target.
			if(target.getSize() < offset * sectorSize)
			{
				throw new Exception("Invalid device size '" + target.getSize() + "' (" + offset * sectorSize + ")");
			}
		}

		long usedSize = offset * sectorSize;
		if(logger != null && logger.isEnabled(Logger.LogCtrl.NORMAL))
		{
			logger.debug("Used size for '" + target.getPath() + "' after merge = " + String.valueOf(usedSize) + " (" +  ByteFormat.format(usedSize) + "), Total = " + target.getSize() + " (" + ByteFormat.format(target.getSize()) + ")");
		}
						
		return extrs;
	}

	/**
	 * Rewrites the sfdisk lines of the given plan with the mapped device paths.
	 * @param lvPlan : the plan whose lines are rewritten
	 * @param records : receives the disk and partition records; may be null
	 * @return the rewritten sfdisk info, or null if the plan is empty
	 */
	private SfdiskInfo rewriteLayout(LayoutPlan lvPlan, List<LayoutRecord> records) throws Exception
	{
		List<LayoutEntry> entries = lvPlan.getEntries();
		
		if (entries.size() == 0)
		{
			return null;
		}
		// Path rewriting is only defined for a normal restore.
		if (mergeMode)
		{
			throw new Exception("Fail to update sfdisk info under merge mode");
		}
		
		// fix up partition paths
		if (records != null)
		{
			records.add(new DiskRecord(target));
		}
		
		List<String> elements = new LinkedList<String>();
		for (LayoutEntry ao : entries)
		{
			String modified = ao.getLine();
			if (ao instanceof NameValue)
			{
				NameValue nv = (NameValue)ao;
				String key = nv.getKey();
				String value = nv.getValue();

				
				// Both the key and the value are replaced in the line text; the partition record
				// uses the mapped key.
				if (needsRemap(key))
				{
					String newKey = getMappedPath(key);
					modified = StringUtil.StringReplace(modified, key, newKey);
					key = newKey;
				}
				if (needsRemap(value))
				{
					modified = StringUtil.StringReplace(modified, value, getMappedPath(value));
				}
				if (records != null && ao instanceof ExtentInfo)
				{
					records.add(new PartitionRecord(target, key, ((ExtentInfo)ao).getKind()));
				}
			}

			elements.add(modified);
		}
		
		return new SfdiskInfo(elements);
	}
	
	private boolean needsRemap(String path)
	{
		// A path is remapped if it is the source disk or was mapped by mapPaths.
		return path != null && (path.equals(source.getPath()) || mappedPaths.containsKey(path));
	}
	
	final String getMappedPath(String devPath)
	{
		// Returns null for a path that was never mapped.
		return mappedPaths.get(devPath);
	}
}
