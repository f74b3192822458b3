/*
 * Keeps the virtual disk paths of a backed-up VM and finds which stored path matches a requested
 * disk. Callers add paths with addVDiskPath and set the datastore base path with setBasePath
 * before calling findVDisk. findVDisk compares paths after normalizing them with
 * VmDiskPathUtil.getTargetVDiskPath and, where both sides carry a mount prefix, after removing
 * that prefix. Paths are kept in insertion order, so the first match wins.
 */
package com.ixdaria.obx.core.restore.vmware;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.afc.vmware.VmDiskPathUtil;
import com.ixdaria.afc.vmware.attrib.VmConfig;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Utility to map vdisk filepath and key
 * 
 */
class VDiskPathResolver
{
	private List<String> oDirPaths = new LinkedList<String>();
	private List<String> oVDiskPaths = new LinkedList<String>();
	private Map<String, String> oByName = new LinkedHashMap<String, String>();
	
	/**
	 * Empty until setBasePath runs, and findVDisk skips the base-path comparison while it is
	 * empty.
	 */
	private String sBasePath = "";
	
	VDiskPathResolver()
	{
		
	}

	final List<String> getDirPaths()
	{
		return this.oDirPaths;
	}

	private void addDirPath(String sDirPath)
	{
		this.oDirPaths.add(sDirPath);
	}

	final void addVDiskPath(String sVDiskPath)
	{
		this.oVDiskPaths.add(sVDiskPath);
	}
	
	/**
	 * Appends the separator when it is missing, so "/vmfs/volumes/ds1" with "/" becomes
	 * "/vmfs/volumes/ds1/"; a null base path throws NullPointerException here.
	 */
	final void setBasePath(String sBasePath, String sSeparator)
	{
		this.sBasePath = sBasePath;
		
		if(!this.sBasePath.endsWith(sSeparator))
		{
			this.sBasePath += sSeparator;
		}
	}
	
	private void mapVDiskNames(VmConfig oVmConfig)
	{
		for(String sVDiskPath : this.oVDiskPaths)
		{
			String sName = oVmConfig.findDeviceKey(sVDiskPath);

			if(!"".equals(sName))
			{
				this.oByName.put(sName, sVDiskPath);
			}
		}
	}

	/**
	 * Returns the first stored path that matches sVDiskPath, or null if none does. Mount stripping
	 * applies only when the raw requested path starts with the separator-terminated mount path and
	 * the stored path starts with the base path; otherwise the full normalized forms are compared.
	 */
	final String findVDisk(VMHostVCenter oVCenter, String sVDiskPath, String sDsMountPath, String sSeparator)
	{
		String sVDiskPathToFind = VmDiskPathUtil.getTargetVDiskPath(sVDiskPath, "VmSourceInfo.getTargetVDiskByPath", oVCenter.getLogger());
		
		String sVDiskPathWithoutMnt = "";
		boolean bSelectedAddNodeWithMnt = false;

		if (sDsMountPath != null && !"".equals(sDsMountPath))
		{
			if (!sDsMountPath.endsWith(sSeparator))
			{
				sDsMountPath = sDsMountPath + sSeparator;
			}

			bSelectedAddNodeWithMnt = sVDiskPath.startsWith(sDsMountPath);
			if (bSelectedAddNodeWithMnt)
			{
				sVDiskPathWithoutMnt = StringUtil.lTrim(sVDiskPathToFind, sDsMountPath);
			}
		}
		
		for(String sVDiskPathToMatch : this.oVDiskPaths)
		{
			String sVDiskPathToMatchWithoutMntId = "";
			boolean bDatastoreAddNodeWithMountId = false;

			if (sBasePath != null && !"".equals(sBasePath))
			{
				bDatastoreAddNodeWithMountId = sVDiskPathToMatch.startsWith(sBasePath);
				if(bDatastoreAddNodeWithMountId)
				{
					sVDiskPathToMatchWithoutMntId = StringUtil.lTrim(sVDiskPathToMatch, sBasePath);
				}
			}
			
			if (bSelectedAddNodeWithMnt && bDatastoreAddNodeWithMountId)
			{
				String sSelectedVDiskPathWithoutMntId = VmDiskPathUtil.getTargetVDiskPath(sVDiskPathToMatchWithoutMntId, "VmSourceInfo.getTargetVDiskByPath", oVCenter.getLogger());
				if (sVDiskPathWithoutMnt.equals(sSelectedVDiskPathWithoutMntId))
				{
					return sVDiskPathToMatch;
				}
			}
			else
			{	
				String sVDiskPathToMatchTarget = VmDiskPathUtil.getTargetVDiskPath(sVDiskPathToMatch, "VmSourceInfo.getTargetVDiskByPath", oVCenter.getLogger());
				if(sVDiskPathToFind.equals(sVDiskPathToMatchTarget))
				{
					return sVDiskPathToMatch;
				}
			}
		}

		return null;
	}
	
	final String getPathByName(String sName)
	{
		return this.oByName.get(sName);
	}
}
