/*
 * Holder for metadata values (block size, sector sizes, virtual disk size, parent flag and parent
 * paths) and for a map of entries keyed by string. Its fields are package-visible, so classes in
 * the same package fill them directly.
 */
package com.ixdaria.afc.microsoft;

import java.util.HashMap;

public class MetadataInfo
{
	HashMap<String, MetadataEntry> entries;
	
	int blockSize;
	int logicalSectorSize;
	int physicalSectorSize;
	long virtualDiskSize;
	boolean hasParent;
	String parentRelativePath;
	String parentAbsolutePath;
	
	
	public MetadataInfo()
	{
		entries = new HashMap<String, MetadataEntry>();
	}
	
	public long getVirtualDiskSize()
	{
		return virtualDiskSize;
	}
	
	/**
	 * Returns the int field widened to long.
	 */
	public long getLogicalSectorSize()
	{
		return this.logicalSectorSize;
	}
	
	public boolean getHasParent()
	{
		return hasParent;
	}
	
	public String toString()
	{
		return "[MetadataInfo]"  + "  iBlockSize=" + this.blockSize + " iLogicalSectorSize=" + 
			this.logicalSectorSize + " iPhysicalSectorSize=" + this.physicalSectorSize+ 
			" lVirtualDiskSize=" + this.virtualDiskSize + " bHasParent=" + this.hasParent+
			" sParentRelativePath=" + this.parentRelativePath + " sParentAbsolutePath=" + this.parentAbsolutePath;
	}
}
