/*
 * Holds one disk's fdisk results: disk attributes in attrs and PartitionInfo entries keyed by
 * device path in insertion order, with the sector size staying 512.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class DiskInfo2
{
	JSONObject attrs;
	
	private int sectorSize = 512;
	
	Map partitions = new LinkedHashMap();
	
	public DiskInfo2()
	{
		attrs = new JSONObject();
	}
	
	public int getSectorSize()
	{
		return sectorSize;
	}
	
	public PartitionInfo getPartition(String path)
	{
		return (PartitionInfo)partitions.get(path);
	}
}
